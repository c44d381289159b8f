// Stand-in for the TopOn (AnyThink) ad SDK, not rebuilt: SDK setup, nothing to set up here.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static void setPersonalizedAdStatus(int status) {
    }

    public static void init(Context context, String appId, String appKey) {
    }
}
