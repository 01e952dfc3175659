/*
 * Exercises the WeChat and Baidu wrappers through PSNative. WeChat registration is observed as a
 * recorded broadcast. Each later request is observed as a started activity aimed at
 * com.tencent.mm, rebuilt from the intent's extras with the SDK's Bundle constructors. Installed
 * apps are faked through the shadow package manager. Account and payment flows run against the
 * Baidu stub.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 14 to 18. */
public class WeChatSdkTest extends AppTest {
    private static final String APP_ID = "wx8a6c1f2e";

    @Test
    public void weChatRegisterLoginShare() {
        PSNative.WXRegisterJNI(APP_ID);
        idle();
        List<Intent> broadcasts = shadowOf(mApp).getBroadcastIntents();
        // Registration shows up as the latest broadcast, whose content extra names this app id.
        assertEquals("weixin://registerapp?appid=" + APP_ID,
                broadcasts.get(broadcasts.size() - 1).getStringExtra("_mmessage_content"));
        PSNative.WXLoginJNI();
        idle();
        assertEquals("snsapi_userinfo", new SendAuth.Req(sentToWeChat()).scope);
        // shareToWXJNI takes no description, and the expected text shows the title arriving as the
        // description too.
        PSNative.shareToWXJNI(SendMessageToWX.Req.WXSceneTimeline, "周末活动", "https://example.com/event");
        idle();
        assertShared("1 周末活动 周末活动 https://example.com/event");
    }

    @Test
    public void otherSdkShareGoesThroughWeChat() {
        PSNative.WXRegisterJNI(APP_ID);
        // The 1 is passed as the SDK code; the share still goes to WeChat, with the session scene
        // giving 0 in the expected text.
        PSNative.otherSdkShareJNI(SendMessageToWX.Req.WXSceneSession, 1, "来玩", "一起组队", "https://example.com/team");
        idle();
        assertShared("0 来玩 一起组队 https://example.com/team");
    }

    private Bundle sentToWeChat() {
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        // Every request carries the sendreq address with this app id.
        assertEquals("weixin://sendreq?appid=" + APP_ID, intent.getStringExtra("_mmessage_content"));
        return intent.getExtras();
    }

    /** Scene, title, description and address of the message sent. */
    private void assertShared(String expected) {
        SendMessageToWX.Req req = new SendMessageToWX.Req(sentToWeChat());
        assertEquals(expected, String.join(" ", "" + req.scene, req.message.title, req.message.description,
                ((WXWebpageObject) req.message.mediaObject).webpageUrl));
    }

    @Test
    public void installedApps() {
        // Before anything is installed, all four checks are false, in the order WeChat, JD, QQ and
        // Alipay.
        assertEquals("[false, false, false, false]", installed());
        for (String name : new String[] {"com.tencent.mm", "com.jingdong.app.mall", "com.tencent.mobileqq", "com.eg.android.AlipayGphone"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(mApp.getPackageManager()).installPackage(info);
        }
        assertEquals("[true, true, true, true]", installed());
    }

    private static String installed() {
        return Arrays.toString(new boolean[] {PSNative.isWXInstall(), PSNative.isJDInstall(), PSNative.isQQInstall(), PSNative.isAlipayInstall()});
    }

    @Test
    public void otherSdkAccount() throws Exception {
        // The user is "" before the first login.
        assertEquals("", PSNative.getOtherSdkLoginUserJNI(1));
        PSNative.otherSdkLoginJNI(1);
        idle();
        JSONObject user = new JSONObject(PSNative.getOtherSdkLoginUserJNI(1));
        assertFalse(user.getString("uid").isEmpty() || user.getString("token").isEmpty());
        PSNative.switchOtherSdkAccountJNI(1);
        idle();
        // The stub makes fresh random ids on each login, so switching accounts must change the
        // uid.
        assertNotEquals(user.getString("uid"), new JSONObject(PSNative.getOtherSdkLoginUserJNI(1)).getString("uid"));
        PSNative.otherSdkLogoutJNI(1);
        idle();
        assertEquals("", PSNative.getOtherSdkLoginUserJNI(1));
    }

    /** Calling the native verifier here would throw UnsatisfiedLinkError. */
    @Test
    public void otherSdkPayUnpaidToasts() {
        // The stub's pay always answers with a non-zero code, so only the toast path runs.
        PSNative.otherSdkPayJNI(1, "{\"orderId\":\"20261216001\",\"amount\":600}");
        idle();
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
