/*
 * Base class for the Robolectric tests. Before each test it resolves the app's launcher intent
 * from the manifest and builds that activity through setup. It then builds whichever activity the
 * launcher activity started next and casts it to AppActivity. Subclasses then drive PSNative as
 * the native side would, and call idle to run posted main-thread work before checking results.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android's launcher does, then lets a test act as the native side. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application mApp;
    protected Activity mWelcome;
    protected AppActivity mActivity;

    @Before
    public void startApp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        mWelcome = start(mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName()));
        // Throws if the launcher activity started nothing, or if what it started is not an
        // AppActivity.
        mActivity = (AppActivity) start(shadowOf(mWelcome).getNextStartedActivity());
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so it is ready for the test
        // when returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void idle() {
        // Runs every task queued on the main looper, so effects of posted work are visible before
        // an assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
