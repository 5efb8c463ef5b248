/*
 * Static pass-through to android.util.Log at debug and error level, with no formatting of its own.
 */
package com.hc.fullscreennative;

import android.util.Log;

public class LogServices {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
