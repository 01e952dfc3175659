package org.cocos2dx.lua;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

public class NetworkUtils {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_MOBILE = 1;
    public static final int NETWORK_WIFI = 2;


    /**
     * Returns one of the NETWORK_* codes. Wi-Fi is checked first, so it wins when both are up.
     * CONNECTING counts as up, and a null NetworkInfo counts as down.
     */
    public static int getNetworkState(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        //wifi的连接状态
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        State wifi = wifiInfo == null ? null : wifiInfo.getState();

        if (wifi == State.CONNECTED || wifi == State.CONNECTING) {
            return NETWORK_WIFI;
        }

        // 没有移动网络的设备上可能为null
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        State mobile = mobileInfo == null ? null : mobileInfo.getState();
        if(mobile == State.CONNECTED || mobile == State.CONNECTING){
            return NETWORK_MOBILE;
        }

        return NETWORK_NONE;
    }
}
