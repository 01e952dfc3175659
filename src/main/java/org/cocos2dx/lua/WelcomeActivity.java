/*
 * Configures the Baidu game SDK settings, initializes the SDK, and once the SDK reports success
 * opens AppActivity and closes itself.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;

public class WelcomeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        initBDGameSDK();
	}

    private void initBDGameSDK() {
        BDGameSDKSetting params = new BDGameSDKSetting();
        // 设置参数
        params.setAppID(0);//百度游戏平台为游戏分配的ID
        params.setAppKey("YOUR_BAIDU_APP_KEY");//百度游戏平台为游戏分配的key
        params.setDomain(BDGameSDKSetting.Domain.RELEASE);//游戏所属的域
        params.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE); //设置横竖屏

        // 调用init()初始化SDK
        BDGameSDK.init(this, params, new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc,
                    Void extraData) {
                switch (resultCode) {
                    case 0: // 初始化成功后进入游戏主界面
                    Intent intent = new Intent(WelcomeActivity.this,  AppActivity.class);
                    startActivity(intent);
                    // Finishing removes this activity from the back stack, so pressing back in
                    // AppActivity does not return here.
                    finish();
                        break;
                }

            }

        });
    }
}
