// Stand-in for the Unity engine's UnityPlayer: the game hears the plug-in through UnitySendMessage; here it is logged.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static void UnitySendMessage(String obj, String method, String msg) {
        Log.i("Unity", obj + "." + method + "(" + msg + ")");
    }
}
