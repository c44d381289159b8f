/*
 * Reads the build channel from the application meta-data in the manifest.
 */
package com.lansario.newword2.util.newutil;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class UmUtils {

    /**
     * 清单 meta-data "UMENG_CHANNEL"；没有或出错时为 ""
     */
    public static String getChannelName(Context context) {
        // GET_META_DATA is needed for metaData to be filled. NameNotFoundException and any other
        // failure fall through to the catch.
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String channel = info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
            return channel == null ? "" : channel;
        } catch (Exception e) {
            return "";
        }
    }
}
