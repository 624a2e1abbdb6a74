/*
 * Sends messages to the Android log under one fixed tag, at error, debug or info level; the
 * varargs overloads first join each argument's string form, each preceded by a space.
 */
package hu.dalsalia.judoinside.utils;

import android.util.Log;

/**
 * Utility class to log to the terminal
 * Message can be text or list of objects
 */
public final class Logger {

    static final String TAG = "JudoInside FREE";

    public static void E(String s) { Log.e(TAG, s);}

    public static void D(String s) { Log.d(TAG, s);}

    public static void I(String s) {Log.i(TAG, s);}

    public static void I(Object... s) {
        // For the arguments ("id", 5) the message becomes " id 5"; a null argument prints as
        // "null".
        String sLog = "";
        for (int i =0; i<s.length; i++) {
            sLog += " " + s[i];
        }
        Log.i(TAG, sLog);
    }
    public static void D(Object... s) {
        String sLog = "";
        for (int i =0; i<s.length; i++) {
            sLog += " " + s[i];
        }
        Log.d(TAG, sLog);
    }

    public static void E(Object... s) {
        String sLog = "";
        for (int i =0; i<s.length; i++) {
            sLog += " " + s[i];
        }
        Log.e(TAG, sLog);
    }

}
