/*
 * Checks AndroidPlugin under Robolectric. It exposes the app context and itself to plugins, and
 * turns on immersive mode on focus. It relays later lifecycle and result calls to registered
 * plugins in order, and finishes when the resume dialog's result is a cancel. It also forwards
 * intents carrying google.message_id and answers the game after a share chooser.
 */
package com.welnerio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.google.firebase.messaging.MessageForwardingService;
import com.welnerio.mobile.firebase.FirebaseBridge;
import com.welnerio.mobile.plugin.PluginRegistry;
import com.welnerio.mobile.plugin.PluginWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AndroidPluginTest {
    /**
     * A field initializer, so JUnit's fresh instance per test gives each test its own resumed,
     * visible activity.
     */
    private final ActivityController<AndroidPlugin> controller =
            Robolectric.buildActivity(AndroidPlugin.class).create().start().resume().visible();
    private final AndroidPlugin activity = controller.get();

    /**
     * True if any log line under the tag equals the message exactly, so it tells only whether the
     * line appeared, not when.
     */
    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void launchJoinsThePluginsAndFocusTurnsOnImmersiveMode() {
        assertSame(activity.getApplicationContext(), activity.getCurrentContext());
        assertSame(activity, activity.getCurrentActivity());

        View decorView = activity.getWindow().getDecorView();
        // Losing focus leaves the flags at 0, so the immersive flags come only from gaining focus.
        controller.windowFocusChanged(false);
        assertEquals(0, decorView.getSystemUiVisibility());
        controller.windowFocusChanged(true);
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION, decorView.getSystemUiVisibility());

        FirebaseBridge.EnableTracking();
        assertTrue(logged("FirebaseAnalytics", "Analytics collection enabled: true"));
    }

    @Test
    public void everyLaterLifecycleCallReachesThePlugins() {
        List<String> calls = new ArrayList<>();
        // The registry field is private, so it is read by reflection. The plugin is added once the
        // activity is already resumed, so the first call it sees is onPause.
        PluginRegistry registry = ReflectionHelpers.getField(activity, "pluginRegistry");
        registry.registerPlugin(new PluginWrapper() {
            @Override public void onStart() { calls.add("onStart"); }
            @Override public void onResume() { calls.add("onResume"); }
            @Override public void onPause() { calls.add("onPause"); }
            @Override public void onStop() { calls.add("onStop"); }
            @Override public void onDestroy() { calls.add("onDestroy"); }
            @Override public void onWindowFocusChanged(boolean hasFocus) { calls.add("focus " + hasFocus); }
            @Override public void onActivityResult(int request, int result, Intent intent) {
                calls.add("result " + request + " " + result);
            }
            @Override public void onRequestPermissionsResult(int request, String[] permissions, int[] grants) {
                calls.add("permissions " + request + " " + permissions[0] + " " + grants[0]);
            }
        });
        // The restart itself has no registry call, so only onStart and onResume follow it in the
        // expected list.
        controller.pause().stop().restart().resume().windowFocusChanged(true);
        activity.onActivityResult(5, 6, null);
        activity.onRequestPermissionsResult(7, new String[] {"CAMERA"}, new int[] {8});
        controller.pause().stop().destroy();

        assertEquals(Arrays.asList("onPause", "onStop", "onStart", "onResume", "focus true", "result 5 6",
                "permissions 7 CAMERA 8", "onPause", "onStop", "onDestroy"), calls);
    }

    @Test
    public void resumeShowsThePlayServicesDialogAndCancellingItFinishes() {
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Only request code 9000 with RESULT_CANCELED counts. OK on 9000 and a cancel on another
        // code both leave the activity running with no toast.
        activity.onActivityResult(9000, Activity.RESULT_OK, null);
        activity.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertNull(ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());

        activity.onActivityResult(9000, Activity.RESULT_CANCELED, null);
        assertEquals("Google Play Services must be installed.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newIntentWithGoogleMessageIdIsForwarded() {
        // The service intent is expected to keep the id, the body and the data URI, and to take
        // the RECEIVE action.
        Intent push = new Intent().putExtra("google.message_id", "m1").putExtra("body", "hello")
                .setData(Uri.parse("app://push"));
        controller.newIntent(push);
        Intent forwarded = shadowOf(activity).getNextStartedService();
        assertEquals(MessageForwardingService.class.getName(), forwarded.getComponent().getClassName());
        assertEquals("com.google.android.c2dm.intent.RECEIVE", forwarded.getAction());
        assertEquals("m1", forwarded.getStringExtra("google.message_id"));
        assertEquals("hello", forwarded.getStringExtra("body"));
        assertEquals(push.getData(), forwarded.getData());
        assertSame(push, activity.getIntent());

        // A differently named id key and an intent with no extras start no service. The test
        // expects the extra-less intent not to replace the current one, so other stays.
        Intent other = new Intent().putExtra("message_id", "m2");
        controller.newIntent(other);
        controller.newIntent(new Intent());
        assertNull(shadowOf(activity).getNextStartedService());
        assertSame(other, activity.getIntent());
    }

    @Test
    public void shareStartsTheChooserAndItsResultAnswersTheGame() {
        // Expected under request code 192736710. Text and URL are joined by a newline in
        // EXTRA_TEXT, giving text\nurl, and the subject is reused as the chooser title.
        NativeShare.Share("text", "url", "subject");
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(192736710, started.requestCode);
        Intent send = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("text\nurl", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("subject", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("subject", started.intent.getCharSequenceExtra(Intent.EXTRA_TITLE));

        String answer = "UnitySendMessage(NativeShareBridge, OnShare, \"\")";
        // A result for another code, here 9001, sends nothing. The chooser's code sends an empty
        // OnShare message even when cancelled.
        activity.onActivityResult(9001, Activity.RESULT_OK, null);
        assertFalse(logged("Unity", answer));
        activity.onActivityResult(192736710, Activity.RESULT_CANCELED, null);
        assertTrue(logged("Unity", answer));
    }

    @Test
    public void shareTextAndTitleFallBack() {
        // With no subject, the title falls back to the text, or to an empty string. String.valueOf
        // would print a missing title as "null", so "" means an empty title is set.
        String[][] cases = {
            // text, url, expected EXTRA_TEXT, expected title
            {"text", null, "text", "text"},
            {null, "url", "url", ""},
            {null, null, null, ""},
        };
        for (String[] c : cases) {
            NativeShare.Share(c[0], c[1], null);
            // Each Share call starts a new chooser, and this getter takes them one at a time, so
            // each case reads its own.
            Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(c[2], send.getStringExtra(Intent.EXTRA_TEXT));
            assertFalse(send.hasExtra(Intent.EXTRA_SUBJECT));
            assertEquals(c[3], String.valueOf(chooser.getCharSequenceExtra(Intent.EXTRA_TITLE)));
        }
    }
}
