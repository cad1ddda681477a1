/*
 * Runs the game's entry point once under Robolectric against a local config server and prints what
 * happens: the SDK's log lines through ShadowLog and the text of each dialog as it appears. The
 * loop drives the main looper until the HykbFcm tag logs the init outcome or 10 s pass.
 */
package com.cocos.elfadventure;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.m3839.sdk.stub.AntiConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.File;
import java.time.Duration;

/**
 * The start: the game's activity calls HykbSdkHelper as the host would, against the config server
 * stand-in, and prints the SDK's log and each dialog's text. Run with
 * {@code mvn -q test -Dtest=HykbSdkExample}; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class HykbSdkExample {

    @Test
    public void run() throws Exception {
        // Port 0 lets the system pick a free port.
        AntiConfigServer server = new AntiConfigServer(new File("stubs/games.tsv"), 0);
        // GlobalManager.ApiConfig reads this property, so it must be set before init.
        System.setProperty("hykb.api.host", server.host());
        ShadowLog.stream = System.out;

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HykbSdkHelper.init(activity);

        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 10000;
        Dialog printed = null;
        // The first HykbFcm log marks that init has finished, with either success or failure.
        while (ShadowLog.getLogsForTag("HykbFcm").isEmpty() && System.currentTimeMillis() < deadline) {
            // poll waits for posts from the HTTP thread; idleFor moves the fake clock on so
            // delayed tasks run.
            looper.poll(100);
            looper.idleFor(Duration.ofMillis(100));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Each dialog is printed once, when it first shows.
            if (dialog != null && dialog != printed && dialog.isShowing()) {
                printed = dialog;
                System.out.println("dialog shows:");
                printTexts(dialog.getWindow().getDecorView());
            }
        }

        HykbSdkHelper.onDestroy(activity);
        server.stop();
    }

    /**
     * Walks depth-first and skips empty TextViews; button labels print too, since Button extends
     * TextView.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
