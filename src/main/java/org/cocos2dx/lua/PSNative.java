/*
 * Static bridge between the game's script or native side and the running AppActivity. init stores
 * the activity in a shared static field that many methods then read, so init has to run before
 * them. Queries that return a value call the activity, DeviceUtils, NetworkUtils or system
 * services synchronously on the caller's thread. Actions that touch the UI or third-party SDKs are
 * instead queued to the main thread through a Handler or runOnUiThread and return at once, so
 * their outcome never comes back through a return value. One native method passes two strings from
 * Java into native code.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public class PSNative {
    /**
     * Null until init runs; a method that reads it before then throws NullPointerException, on the
     * caller's thread for direct calls or on the main thread for posted work.
     */
    private static AppActivity mActivity;

    /**
     * A later call replaces the stored instance for all later calls, including runnables already
     * posted but not yet run, since they read the field only when they execute.
     */
    public static void init(AppActivity activity){
        mActivity = activity;
    }

    /** 获取设备唯一标识 */
    public static String getDeviceIDJNI() {
        // Runs on the caller's thread, unlike the posting methods below.
        return mActivity.getDeviceID();
    }
    /** 展示退出确认框 */
    public static void showExitDialogJNI() {
        // Handler.post always queues the runnable on the main thread, even when called from it, so
        // the dialog appears only after this method has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                mActivity.showExitDialog();
            }
        });
    }
    /** 展示退出确认框 */
    public static void showSdkConfirmExitJNI(final int nCode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                mActivity.showOtherSdkConfirmExit(nCode);
            }
        });
    }
    /** 获取后台状态 */
    public static void LFBackGroundUpdateJNI(final String ShowName, final boolean bShow) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
            }
        });
    }
    /** 获取设备厂商 */
    public static String getManufacturerJNI() {
        return DeviceUtils.getManufacturer();
    }
    /** 获取系统版本 */
    public static String getSDKVersionJNI() {
        return DeviceUtils.getSDKVersion();
    }
    /** 获取设备分辨率 */
    public static String getScreenMetricsJNI() {
        return DeviceUtils.getScreenMetrics(mActivity);
    }
    /** 获取渠道包的渠道ID */
    public static int getChannelIDJNI() {
        return mActivity.getAppChannelID();
    }
    /** 获取App包名 */
    public static String getBundleIDJNI() {
        return mActivity.getAppBundleID();
    }
    /** 获取App版本 */
    public static String getAppVersionJNI() {
        return mActivity.getAppVersion();
    }
    /** 获取设备名称 */
    public static String getModelJNI() {
        return DeviceUtils.getModel();
    }
    /** 获取设备品牌 */
    public static String getBrandJNI() {
        return DeviceUtils.getBrand();
    }
    /** 获取网络连接类型：2 wifi，1 移动网络，-1 无网络 */
    public static int getNetConnectTypeJNI() {
        // Maps NetworkUtils codes to this bridge's codes: WIFI (2) gives 2, MOBILE (1) keeps the
        // default 1, and NONE (0) fails both checks and gives -1.
        int type = 1;
        if (NetworkUtils.getNetworkState(mActivity) == NetworkUtils.NETWORK_WIFI) {
            type = 2;
        } else if (NetworkUtils.getNetworkState(mActivity) != NetworkUtils.NETWORK_MOBILE) {
            type = -1;
        }
        return type;
    }
    /** 获取剪贴板内容 */
    public static String GetClipTextJNI() {
        return mActivity.getClipText();
    }
    /** 设置剪贴板内容 */
    public static void SetCopyJNI(final String content) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                mActivity.setCopy(content);
            }
        });
    }
    /** 获取手机充值地址 */
    public static String getRechageUrl(String urlTxt) {
        Log.d("369","getRechageUrl: 暂未实现");
        return "";
    }
    /** 获取手机充值相关数字 */
    public static String getRechageMetaData() {
        Log.d("369","getRechageMetaData: 暂未实现");
        return "";
    }
    public static String getHttpUserAgentJNI()
    {
        // Returns the JVM's http.agent system property, or null when that property is not set.
        return  System.getProperty("http.agent"); //android下的httpUserAgent
    }
    /** 在主线程上显示Toast */
    public static void showToast(final String strToast) {
        // runOnUiThread runs the toast at once when already on the UI thread and queues it
        // otherwise, whereas the Handler.post calls elsewhere always queue.
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(mActivity, strToast, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /** 打开网址 */
    public static void OpenURL(final String url) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("cocos2d-x debug info", "OpenURL"+"  url= "+url);
                mActivity.OpenURL(url);
            }
        });

    }

    /** 注册微信 */
    public static void WXRegisterJNI(final String Str_APP_ID) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                mActivity.WXRegister(Str_APP_ID);
            }
        });
    }
    /** 微信登录 */
    public static void WXLoginJNI() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                mActivity.WXLogin();
            }
        });
    }
    /** 判断 是否安装微信 */
    public static boolean isWXInstall() {
        // The logged value and the returned value come from two separate calls to the activity;
        // the same holds for the JD, QQ and Alipay checks below.
        Log.d("cocos2d-x debug info", "mActivity.isWeChatInstall()"+"  = "+mActivity.isWeChatInstall());
        return mActivity.isWeChatInstall();
    }
    /** 判断 是否安装京东 */
    public static boolean isJDInstall() {
        Log.d("cocos2d-x debug info", "mActivity.isJDInstall()"+"  = "+mActivity.isJDInstall());
        return mActivity.isJDInstall();
    }
    /** 判断 是否安装QQ */
    public static boolean isQQInstall() {
        Log.d("cocos2d-x debug info", "mActivity.isQQInstall()"+"  = "+mActivity.isQQInstall());
        return mActivity.isQQInstall();
    }
    /** 判断 是否安装支付宝 */
    public static boolean isAlipayInstall() {
        Log.d("cocos2d-x debug info", "mActivity.isAlipayInstall()"+"  = "+mActivity.isAlipayInstall());
        return mActivity.isAlipayInstall();
    }


    /** 分享到微信 */
    public static void shareToWXJNI(final int type, final String title, final String targetUrl) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                mActivity.shareToWX(type, title, title, targetUrl);

            }
        });
    }

    /** 获取设置的电池电量 */
    public static int getBatteryLevel() {
        // Returned whenever the battery intent cannot be read.
        int level = 0; //default
        try {
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // With a null receiver nothing is registered; the call only returns the current sticky
            // ACTION_BATTERY_CHANGED intent, which can be null, in which case the next line throws
            // and the catch leaves level at 0.
            Intent batteryInfoIntent = mActivity.registerReceiver(null,ifilter);
            // This is the raw EXTRA_LEVEL value, not divided by EXTRA_SCALE, so it reads as a
            // percentage only when the scale is 100.
            level = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_LEVEL,0);
        } catch (Exception e) {
        }
        return level;
    }

    public static boolean getBatteryChargingState() {
        boolean isCharging = false;
        try {
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Same sticky-intent read as getBatteryLevel, so a null intent lands in the catch and
            // isCharging stays false.
            Intent batteryInfoIntent = mActivity.registerReceiver(null, ifilter);
            // A full battery also counts as charging. Failures return false.
            int status = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            // 2 充电中，5 已充满
            if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {

                isCharging = true;
            }
        } catch (Exception e) {

        }

        return isCharging;
    }

    /** 重力感应，设置手机横屏竖屏显示 */
    public static void setScreenJNI(final int type) {
        // Posted so the orientation change runs on the main thread; type reaches the activity
        // unchanged.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                mActivity.setScreenOrientation(type);
            }
        });
    }
    //获取是否越狱
    public static boolean isRootedJNI() {
        return mActivity.getRootStatus();
    }
    //检测互联网连通性
    public static void checkReachabilityJNI() {
        // Unlike most actions here, this one is not posted to the main thread, so it runs on
        // whichever thread calls it.
        mActivity.startCheckNetReachability();
    }

    //保存图片到本地相册
    public static void saveToAlbumJNI(final String strFileName,final String strVerifyToken,final int luaFunctionId){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                mActivity.onSaveToAlbum(strFileName, luaFunctionId);
            }
        });
    }
    //第三方sdk登录跳转状态
    public static void showOtherSdkFloatViewJNI(final int nCode, final boolean bShow) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
            }
        });
    }
    /**
     * Synchronous: returns the activity's answer on the caller's thread, while the login, account
     * switch, logout, share and pay calls below are posted and return nothing.
     */
    public static String getOtherSdkLoginUserJNI(final int nCode) {
        Log.d("第三方SDK","获取SDK登录用户信息");
        return mActivity.getOtherSdkLoginUser(nCode);
    }
    public static void otherSdkLoginJNI(final int nCode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Log.d("第三方SDK","开始第三方SDK登录: "+nCode);
                mActivity.otherSdkLogin(nCode);
            }
        });
    }
    public static void switchOtherSdkAccountJNI(final int nSdkCode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Log.d("第三方SDK","切换用户账号");
                mActivity.switchOtherSdkAccount(nSdkCode);
            }
        });
    }
    public static void otherSdkLogoutJNI(final int nCode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                mActivity.otherSdkLogout(nCode);
            }
        });
    }

    public static void otherSdkShareJNI(final int ntype, final int nSdkCode, final String title, final String content, final String url) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Log.d("第三方SDK","使用第三方分享");
                mActivity.otherSdkShare(ntype, nSdkCode, title, content, url);
            }
        });
    }

    /**
     * Declared native, so its body comes from a native library; calling it before that library is
     * loaded throws UnsatisfiedLinkError.
     */
    public static native void NativeVerifyOrder(String orderInfo, String orderSign);
    public static void otherSdkPayJNI(final int nCode, final String accessTimeStr) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                // String.format renders a null accessTimeStr as the text null, so this log line
                // does not fail on a null argument.
                Log.d("第三方SDK",String.format("使用支付，参数：%s",accessTimeStr));
                mActivity.otherSdkPay(nCode, accessTimeStr);
            }
        });
    }

    /**
     * Runs on the caller's thread and returns whatever string the activity gives.
     */
    public static String getMacAddressJNI()
    {
        return mActivity.getMacString();
    }
}
