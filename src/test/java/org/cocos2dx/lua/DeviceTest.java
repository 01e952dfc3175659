/*
 * Checks device and app facts, network state, battery, orientation and root detection through the
 * PSNative entry points. Robolectric shadows set the inputs: Build fields, secure settings,
 * connectivity entries and a sticky battery broadcast. Each test starts from the activities
 * AppTest builds.
 */
package org.cocos2dx.lua;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static android.os.BatteryManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 to 6, 11 and 12. */
public class DeviceTest extends AppTest {

    /** Screen and MAC are Robolectric's. */
    @Test
    public void deviceFacts() {
        Settings.Secure.putString(mApp.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // getHttpUserAgentJNI is expected to return this system property as set.
        System.setProperty("http.agent", "Dalvik/2.1.0");
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowBuild.setModel("23013RK75C");
        ShadowBuild.setBrand("Redmi");
        // Expects the eight values in call order, joined by single spaces. "15" and "320x470" come
        // from Robolectric, not from this test.
        assertEquals("9774d56d682e549c Xiaomi 15 320x470 23013RK75C Redmi 02:00:00:00:00:00 Dalvik/2.1.0",
                String.join(" ", PSNative.getDeviceIDJNI(), PSNative.getManufacturerJNI(), PSNative.getSDKVersionJNI(),
                        PSNative.getScreenMetricsJNI(), PSNative.getModelJNI(), PSNative.getBrandJNI(),
                        PSNative.getMacAddressJNI(), PSNative.getHttpUserAgentJNI()));
    }

    @Test
    public void appFactsFromManifest() {
        assertEquals(1001, PSNative.getChannelIDJNI());
        assertEquals("1.0.0", PSNative.getAppVersionJNI());
    }

    @Test
    public void networkTypeAndReachability() {
        // With Robolectric's default connection the reachability check shows no toast, and the
        // type is 1.
        PSNative.checkReachabilityJNI();
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, PSNative.getNetConnectTypeJNI());
        network(TYPE_WIFI, NetworkInfo.State.CONNECTING);
        // A WiFi entry that is only CONNECTING already changes the type to 2.
        assertEquals(2, PSNative.getNetConnectTypeJNI());
        network(TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
        // A null state removes the mobile entry entirely. With WiFi disconnected as well, the type
        // is -1 and the reachability check then shows a toast.
        network(TYPE_MOBILE, null);
        assertEquals(-1, PSNative.getNetConnectTypeJNI());
        PSNative.checkReachabilityJNI();
        idle();
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    private void network(int type, NetworkInfo.State state) {
        // A null NetworkInfo clears that connection type. Otherwise a new info is built with the
        // given type and state and marked available.
        shadowOf(mApp.getSystemService(ConnectivityManager.class)).setNetworkInfo(type,
                state == null ? null : ShadowNetworkInfo.newInstance(null, type, 0, true, state));
    }

    @Test
    public void batteryChargingAndFullCountAsCharging() {
        // Before any battery broadcast, the level reads 0 and charging reads false.
        assertEquals(0, PSNative.getBatteryLevel());
        assertFalse(PSNative.getBatteryChargingState());
        for (int status : new int[] {BATTERY_STATUS_CHARGING, BATTERY_STATUS_FULL, BATTERY_STATUS_DISCHARGING}) {
            // Sent sticky so a later registration for ACTION_BATTERY_CHANGED still receives it.
            // The level stays 57 every pass; only FULL and CHARGING should count as charging.
            mApp.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(EXTRA_LEVEL, 57).putExtra(EXTRA_STATUS, status));
            assertEquals(57, PSNative.getBatteryLevel());
            assertEquals(status != BATTERY_STATUS_DISCHARGING, PSNative.getBatteryChargingState());
        }
    }

    @Test
    public void orientation() {
        PSNative.setScreenJNI(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, mActivity.getRequestedOrientation());
    }

    @Test
    public void rootFollowsBuildTags() {
        ShadowBuild.setTags("release-keys");
        // Relies on neither su path existing on the test machine, so the result follows the tags
        // alone.
        assertFalse(PSNative.isRootedJNI());
        ShadowBuild.setTags("test-keys");
        assertTrue(PSNative.isRootedJNI());
    }
}
