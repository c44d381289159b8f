// Stand-in for Umeng share (com.umeng.socialize), not rebuilt: nothing to share through.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    // Umeng common looks for a field of this name to tell a share SDK of 7.1 or later from an older one; without it,
    // UMConfigure.init shows a toast asking for a newer share SDK
    public static boolean isZyb;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
