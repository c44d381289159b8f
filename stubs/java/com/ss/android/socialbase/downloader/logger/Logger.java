// Stand-in for the ByteDance downloader's logger (com.ss.android.socialbase.downloader.logger).
package com.ss.android.socialbase.downloader.logger;

import android.util.Log;

public class Logger {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
