package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's player, which is not rebuilt here. UnitySendMessage logs
 * "<object>.<method>: <message>" at tag "Unity" instead of calling into a GameObject.
 */
public class UnityPlayer {

    public static void UnitySendMessage(String objectName, String methodName, String message) {
        Log.d("Unity", objectName + "." + methodName + ": " + message);
    }
}
