// Stand-in for the Unity engine's player class, which a Unity game supplies and which can't be had
// here. It holds the game's activity and hands each message meant for a game object to
// android.util.Log under the tag "Unity", where the example and the tests read it.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static final String TAG = "Unity";

    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + ": " + message);
    }
}
