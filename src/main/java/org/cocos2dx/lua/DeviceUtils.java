/*
 * Static helpers that read device facts from android.os.Build and the screen size from an
 * activity's display metrics.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;

public class DeviceUtils {

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /** 系统版本号，如 "14" */
    public static String getSDKVersion() {
        // This is the release name, not the API level; the tests expect "15" here.
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /** 屏幕像素宽x高，如 "1080x1920" */
    public static String getScreenMetrics(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Width comes first, so a 320 by 470 pixel display gives "320x470".
        return dm.widthPixels + "x" + dm.heightPixels;
    }
}
