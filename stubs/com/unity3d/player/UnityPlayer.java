/*
 * Stand-in for the Unity engine's player: an empty view in place of the game, and UnitySendMessage,
 * which logs and prints each message the game side would receive.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class UnityPlayer extends View {
    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String object, String method, String message) {
        Log.i("UnityPlayer", object + "." + method + " " + message);
        System.out.println("unity: " + object + "." + method + " " + message);
    }
}
