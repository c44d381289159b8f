// Stand-in for the TopOn (AnyThink) ad SDK, not rebuilt: splash ad load result.
package com.anythink.splashad.api;

import com.anythink.core.api.AdError;

public interface ATSplashAdListener {
    void onAdLoaded();

    void onNoAdError(AdError adError);
}
