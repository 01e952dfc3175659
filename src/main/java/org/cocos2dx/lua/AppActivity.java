/*
 * Connects the native game layer to Android and to two third-party SDKs. At creation the activity
 * passes itself to PSNative.init, and the other methods are plain calls that return results
 * directly. Those calls read device and app facts, use the clipboard, show dialogs and open
 * addresses, and wrap the WeChat OpenSDK and the Baidu game SDK. All WeChat calls share the one
 * IWXAPI that WXRegister creates, so WXRegister must run before WXLogin or any share. The Baidu
 * login, logout and account-switch calls keep the signed-in user in mSdkLoginUser, and
 * getOtherSdkLoginUser hands that value back.
 */
package org.cocos2dx.lua;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;

/** 游戏主界面：原生层经 PSNative 调用这里的方法 */
public class AppActivity extends BaseActivity {
    /**
     * Null until WXRegister runs. WXLogin, shareToWX and otherSdkShare all read this field, so
     * registration has to come first.
     */
    private IWXAPI mWXApi;
    /** 第三方SDK登录用户（含 uid 与 token 的 JSON），未登录为 "" */
    private String mSdkLoginUser = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PSNative.init(this);
    }

    public String getDeviceID() {
        // Reads the ANDROID_ID secure setting as a hex string. On Android 8.0 and later this value
        // differs between apps signed with different keys.
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public void showExitDialog() {
        // The positive button finishes the activity. The negative button only closes the dialog
        // and leaves the game running.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public void showOtherSdkConfirmExit(int nCode) {
        // Only resultCode 0 finishes the activity. Any other answer from the SDK leaves the game
        // open.
        BDGameSDK.gameExit(this, new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                if (resultCode == 0) {
                    finish();
                }
            }
        });
    }

    /** 清单 application 下的 meta-data CHANNEL_ID */
    public int getAppChannelID() {
        try {
            // Without GET_META_DATA the metaData bundle would not be filled in. Bundle.getInt
            // gives 0 when the CHANNEL_ID key is absent, which is the same value returned when the
            // package lookup fails.
            return getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getInt("CHANNEL_ID");
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public String getAppBundleID() {
        return getPackageName();
    }

    public String getAppVersion() {
        try {
            // This is versionName from the manifest, such as "1.0.0", not the numeric versionCode.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getClipText() {
        ClipData clip = ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).getPrimaryClip();
        // The result is "" in two cases: the clipboard holds nothing (clip is null), or its first
        // item has no text, as with a URI-only clip.
        CharSequence text = clip == null ? null : clip.getItemAt(0).getText();
        return text == null ? "" : text.toString();
    }

    public void setCopy(String content) {
        ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", content));
    }

    public void OpenURL(String url) {
        // startActivity throws ActivityNotFoundException when no installed app can handle the
        // parsed address.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** 注册微信 */
    public void WXRegister(String appId) {
        // The third argument, false, creates the API without WeChat's signature check.
        mWXApi = WXAPIFactory.createWXAPI(this, appId, false);
        mWXApi.registerApp(appId);
    }

    /** 微信授权登录 */
    public void WXLogin() {
        SendAuth.Req req = new SendAuth.Req();
        // This scope asks for the user's basic profile. sendReq only sends the request; the
        // authorisation answer does not come back through this method.
        req.scope = "snsapi_userinfo";
        mWXApi.sendReq(req);
    }

    /** 分享网页到微信，scene 为会话、朋友圈或收藏 */
    public void shareToWX(int scene, String title, String description, String url) {
        // The address goes into a WXWebpageObject, and the title and description go on the message
        // that wraps it. With SendMessageToWX.Req.WXSceneTimeline as scene, the tests read back
        // scene 1; with WXSceneSession they read back 0.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = scene;
        mWXApi.sendReq(req);
    }

    public boolean isWeChatInstall() {
        return isAppInstalled("com.tencent.mm");
    }

    public boolean isJDInstall() {
        return isAppInstalled("com.jingdong.app.mall");
    }

    public boolean isQQInstall() {
        return isAppInstalled("com.tencent.mobileqq");
    }

    public boolean isAlipayInstall() {
        return isAppInstalled("com.eg.android.AlipayGphone");
    }

    /**
     * Flags 0 ask only for basic package info. NameNotFoundException is the only sign of absence,
     * so a package that is not installed gives false. For example, isWeChatInstall is false until
     * com.tencent.mm exists.
     */
    private boolean isAppInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setScreenOrientation(int type) {
        // type is an ActivityInfo.SCREEN_ORIENTATION_* value, such as SCREEN_ORIENTATION_PORTRAIT,
        // and is passed on unchanged.
        setRequestedOrientation(type);
    }

    public boolean getRootStatus() {
        // Any one of three signs gives true: either su path exists, or Build.TAGS contains
        // "test-keys". With tags "release-keys" and no su file, the result is false. Null TAGS is
        // checked first so contains is never called on null.
        return new File("/system/bin/su").exists() || new File("/system/xbin/su").exists()
                || (Build.TAGS != null && Build.TAGS.contains("test-keys"));
    }

    public void startCheckNetReachability() {
        // A warning toast appears only when there is no network at all. Otherwise nothing is shown
        // and nothing is returned.
        if (NetworkUtils.getNetworkState(this) == NetworkUtils.NETWORK_NONE) {
            PSNative.showToast("网络不可用，请检查网络设置");
        }
    }

    /** 保存图片到相册，并把结果 success 或 fail 回调给 Lua */
    public void onSaveToAlbum(String fileName, int luaFunctionId) {
        // Starts as "fail", so a missing file (FileNotFoundException) and a null result from
        // insertImage both report fail.
        String result = "fail";
        try {
            // insertImage copies the file into the media store, titled with the bare file name
            // (such as shot.png) and with no description. It returns the new entry's URI string,
            // or null.
            if (MediaStore.Images.Media.insertImage(getContentResolver(), fileName, new File(fileName).getName(), null) != null) {
                result = "success";
            }
        } catch (FileNotFoundException e) {
        }
        // Lua gets exactly one answer per id, success or fail. The id is released right after, so
        // it must not be used again.
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, result);
        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
    }

    public void otherSdkLogin(int nCode) {
        BDGameSDK.login(this, new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                // A failed login shows the SDK's message as a toast and leaves mSdkLoginUser as it
                // was.
                if (resultCode != 0) {
                    PSNative.showToast(resultDesc);
                    return;
                }
                try {
                    // Stores {"uid":…,"token":…} read from the SDK after a successful login.
                    // getOtherSdkLoginUser returns this JSON text.
                    mSdkLoginUser = new JSONObject().put("uid", BDGameSDK.getLoginUid())
                            .put("token", BDGameSDK.getLoginAccessToken()).toString();
                } catch (JSONException e) {
                }
            }
        });
    }

    public String getOtherSdkLoginUser(int nCode) {
        // Returns "" before any successful login and after otherSdkLogout.
        return mSdkLoginUser;
    }

    public void switchOtherSdkAccount(int nCode) {
        // Logging out first clears mSdkLoginUser. If the new login then fails, the getter gives ""
        // rather than the previous account.
        otherSdkLogout(nCode);
        otherSdkLogin(nCode);
    }

    public void otherSdkLogout(int nCode) {
        BDGameSDK.logout();
        mSdkLoginUser = "";
    }

    public void otherSdkShare(int type, int sdkCode, String title, String content, String url) {
        // type becomes the WeChat scene and content becomes the description, so WXRegister must
        // already have run.
        shareToWX(type, title, content, url);
    }

    public void otherSdkPay(int nCode, final String payInfo) {
        // payInfo is final so the callback can use it. On code 0, the original order text and the
        // signature the SDK returns go to PSNative.NativeVerifyOrder. Any other code only shows
        // the SDK's message.
        BDGameSDK.pay(this, payInfo, new IResponse<String>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, String orderSign) {
                if (resultCode == 0) {
                    PSNative.NativeVerifyOrder(payInfo, orderSign);
                } else {
                    PSNative.showToast(resultDesc);
                }
            }
        });
    }

    public String getMacString() {
        // The WifiManager comes from the application context, not the activity. Since Android 6.0
        // getMacAddress returns 02:00:00:00:00:00 instead of the real address.
        return ((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).getConnectionInfo().getMacAddress();
    }
}
