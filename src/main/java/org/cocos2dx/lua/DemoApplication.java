/*
 * Application whose onCreate passes itself to BDGameSDK.initApplication before any activity of the
 * app starts.
 */
package org.cocos2dx.lua;

import android.app.Application;

import com.baidu.gamesdk.BDGameSDK;

public class DemoApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		BDGameSDK.initApplication(this);
	}
}
