/*
 * Serves as the app's main activity on top of the Unity player activity and passes its lifecycle
 * on to a set of plugins. onCreate builds a PluginRegistry with this activity as its Main,
 * registers four plugin singletons in a fixed order and then calls the registry's onCreate. Every
 * later lifecycle, focus, activity-result and permission callback runs the superclass first and
 * then the registry. Activity results also go to NativeShare, which is not registered, and new
 * intents carrying a Firebase message id are handed to the Firebase message forwarding service.
 */
package com.welnerio.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.MessageForwardingService;
import com.welnerio.appinfo.IntentInfo;
import com.welnerio.mobile.firebase.FirebaseBridge;
import com.welnerio.mobile.plugin.Main;
import com.welnerio.mobile.plugin.PluginRegistry;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class AndroidPlugin extends UnityPlayerActivity implements Main {
    /**
     * Created in onCreate; all the later lifecycle overrides dereference it, so they depend on
     * onCreate having run first.
     */
    private PluginRegistry pluginRegistry;

    @Override
    public void onCreate(Bundle bundle) {
        // Quits any player still held in the inherited field and clears it before super.onCreate
        // runs.
        if (mUnityPlayer != null) {
            mUnityPlayer.quit();
            mUnityPlayer = null;
        }
        super.onCreate(bundle);
        pluginRegistry = new PluginRegistry(this);
        pluginRegistry.registerPlugin(IntentInfo.getInstance());
        pluginRegistry.registerPlugin(ImmersiveMode.getInstance());
        pluginRegistry.registerPlugin(PlayServices.getInstance());
        pluginRegistry.registerPlugin(FirebaseBridge.getInstance());
        // Called after all four registrations, so each plugin is already in the registry when the
        // registry's onCreate is triggered.
        pluginRegistry.onCreate();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }

        // Extract the original message id from the extras and forward the intent to
        // com.google.firebase.messaging.MessageForwardingService.
        String originalMessageId = extras.getString("google.message_id");
        // Falls back to the plain "message_id" key, but the check below still requires the
        // "google.message_id" value, so an intent with only the plain key is not forwarded.
        String messageId = originalMessageId != null
                ? originalMessageId
                : extras.getString("message_id");

        // Only forward the intent if we have both values
        if (originalMessageId != null && messageId != null) {
            Intent forwardedIntent = new Intent(this, MessageForwardingService.class);

            // Copy everything from the original extras
            forwardedIntent.setAction("com.google.android.c2dm.intent.RECEIVE");
            forwardedIntent.putExtras(intent);
            forwardedIntent.setData(intent.getData());

            // Hands the copied intent to the service as queued background work instead of handling
            // the message here.
            MessageForwardingService.enqueueWork(this, forwardedIntent);
        }
        // Reached only when extras exist; it replaces the stored intent so later getIntent calls
        // return this one, whether or not it was forwarded.
        setIntent(intent);
    }

    @Override
    public Context getCurrentContext() {
        // Returns the application context rather than the activity, so callers get a context that
        // is not tied to this activity instance.
        return this.getApplicationContext();
    }

    @Override
    public Activity getCurrentActivity() {
        // Reads Unity's static current activity instead of returning this.
        return UnityPlayer.currentActivity;
    }

    @Override
    public void onStart() {
        super.onStart();
        pluginRegistry.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        pluginRegistry.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        pluginRegistry.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        pluginRegistry.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pluginRegistry.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        pluginRegistry.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        pluginRegistry.onActivityResult(requestCode, resultCode, intent);
        // NativeShare is called directly because it is not in the registry; it ignores every
        // request code but its own.
        NativeShare.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        pluginRegistry.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
