/*
 * Covers the clipboard, toasts, opening addresses, both exit paths and saving an image to the
 * album, each driven through PSNative. Effects are read from Robolectric shadows: the started
 * intent, the latest toast or dialog, and the log lines the bridge stub writes.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7 to 10 and 13. */
public class UiTest extends AppTest {

    @Test
    public void clipboard() {
        // A fresh test clipboard holds no clip, so the read gives "".
        assertEquals("", PSNative.GetClipTextJNI());
        PSNative.SetCopyJNI("邀请码 8848");
        idle();
        assertEquals("邀请码 8848", PSNative.GetClipTextJNI());
    }

    @Test
    public void toast() {
        PSNative.showToast("已复制");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openUrl() {
        PSNative.OpenURL("https://example.com/notice?id=3");
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/notice?id=3", intent.getDataString());
    }

    @Test
    public void exitDialogCancelKeepsConfirmFinishes() {
        // Cancel is tried first because a finished activity cannot show that cancelling kept it
        // alive. The second pass confirms, and the activity should then be finishing.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            PSNative.showExitDialogJNI();
            idle();
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            idle();
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, mActivity.isFinishing());
        }
    }

    @Test
    public void sdkConfirmExitFinishes() {
        // The stub's gameExit answers code 0, so the activity finishes.
        PSNative.showSdkConfirmExitJNI(1);
        idle();
        assertTrue(mActivity.isFinishing());
    }

    /**
     * NATIVE graphics mode makes the PNG written below a real encoded image that insertImage can
     * read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveToAlbumAnswersLua() throws Exception {
        File image = new File(mApp.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PSNative.saveToAlbumJNI(image.getPath(), "", 7);
        // No file is created at this path, so this call must report fail.
        PSNative.saveToAlbumJNI(new File(mApp.getCacheDir(), "missing.png").getPath(), "", 8);
        idle();
        // Both answers come back in call order, each followed by its release, read from the bridge
        // stub's log tag.
        assertEquals(Arrays.asList("callLuaFunctionWithString 7 success", "releaseLuaFunction 7",
                "callLuaFunctionWithString 8 fail", "releaseLuaFunction 8"),
                ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge").stream().map(item -> item.msg).toList());
    }
}
