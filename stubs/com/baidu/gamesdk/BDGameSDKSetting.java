// Stand-in for Baidu's game SDK (no registry serves it): the settings WelcomeActivity hands to init.
package com.baidu.gamesdk;

public class BDGameSDKSetting {
    public enum Domain { RELEASE }
    public enum Orientation { LANDSCAPE }

    private int mAppID;
    private String mAppKey;
    private Domain mDomain;
    private Orientation mOrientation;

    public void setAppID(int appID) { mAppID = appID; }
    public void setAppKey(String appKey) { mAppKey = appKey; }
    public void setDomain(Domain domain) { mDomain = domain; }
    public void setOrientation(Orientation orientation) { mOrientation = orientation; }
}
