/*
 * Thin wrappers over android.util.Log. The Throwable form logs the exception's toString as the
 * message, together with its stack trace.
 */
package com.lansario.newword2.util;

import android.util.Log;

/**
 * 日志；null 消息记为 "null"
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable tr) {
        Log.e(tag, String.valueOf(tr), tr);
    }
}
