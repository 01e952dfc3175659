// Stand-in for Baidu's game SDK, a sign-in and billing service that no registry serves: only the
// members this project calls. pay always answers unpaid.
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.Application;

import java.util.UUID;

public class BDGameSDK {
    private static boolean sApplicationReady;
    private static String sUid;
    private static String sAccessToken;

    public static void initApplication(Application application) {
        sApplicationReady = true;
    }

    public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
        if (sApplicationReady) {
            response.onResponse(0, "初始化成功", null);
        } else {
            response.onResponse(-1, "未调用initApplication", null);
        }
    }

    public static void login(Activity activity, IResponse<Void> response) {
        sUid = UUID.randomUUID().toString();
        sAccessToken = UUID.randomUUID().toString();
        response.onResponse(0, "登录成功", null);
    }

    public static String getLoginUid() { return sUid; }

    public static String getLoginAccessToken() { return sAccessToken; }

    public static void logout() {
        sUid = null;
        sAccessToken = null;
    }

    /** On success extraData is the order's signature; this stand-in never takes payment. */
    public static void pay(Activity activity, String orderInfo, IResponse<String> response) {
        response.onResponse(-1, "支付未完成", null);
    }

    public static void gameExit(Activity activity, IResponse<Void> response) {
        response.onResponse(0, "退出游戏", null);
    }
}
