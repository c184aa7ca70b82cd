// Stand-in for Unity's UnityPlayer (the engine is not served): it keeps the current activity and
// writes each message meant for the game to the log.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    private static final String TAG = "Unity";

    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        currentActivity = activity;
    }

    public void quit() {
        Log.i(TAG, "quit");
    }

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i(TAG, "UnitySendMessage(" + gameObject + ", " + methodName + ", \"" + message + "\")");
    }
}
