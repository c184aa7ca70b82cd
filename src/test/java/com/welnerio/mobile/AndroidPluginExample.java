/*
 * Runs AndroidPlugin once under Robolectric and prints what it observes instead of asserting
 * anything. It prints the dialog and system UI flags after launch, the share chooser started for a
 * result, and the service started for a push-message intent.
 */
package com.welnerio.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.welnerio.mobile.firebase.FirebaseBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The start: Robolectric plays Android launching AndroidPlugin, then the game's calls. */
@RunWith(RobolectricTestRunner.class)
public class AndroidPluginExample {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        // setup takes the activity through creation until it is resumed and visible. The later
        // focus change is what sets the printed flags, which stay 0 without it, as the tests show.
        ActivityController<AndroidPlugin> controller =
                Robolectric.buildActivity(AndroidPlugin.class).setup().windowFocusChanged(true);
        AndroidPlugin activity = controller.get();
        System.out.println("Launched " + activity.getLocalClassName() + "; dialog on resume: "
                + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage() + "; system UI flags: 0x"
                + Integer.toHexString(activity.getWindow().getDecorView().getSystemUiVisibility()));

        NativeShare.Share("Look at my album", "https://example.com/album", "My stickers");
        // The chooser is the outer intent, and the send intent carrying text and subject sits
        // inside it as EXTRA_INTENT.
        IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        System.out.println("Started for result " + chooser.requestCode + ": " + chooser.intent + " over " + send
                + " " + send.getExtras());
        // Returns the chooser's own request code, which the tests expect to reach the game as an
        // OnShare message.
        activity.onActivityResult(192736710, Activity.RESULT_OK, null);

        FirebaseBridge.EnableTracking();

        // The google.message_id extra is what makes the activity forward this intent to a service.
        controller.newIntent(new Intent().putExtra("google.message_id", "0:1234").putExtra("body", "New stickers!")
                .setData(Uri.parse("stickers://album")));
        Intent forwarded = shadowOf(activity).getNextStartedService();
        System.out.println("Started service: " + forwarded + " " + forwarded.getExtras());
    }
}
