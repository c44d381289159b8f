// Stand-in for the TopOn (AnyThink) ad SDK, not rebuilt: interstitial ad load result.
package com.anythink.interstitial.api;

import com.anythink.core.api.AdError;

public interface ATInterstitialListener {
    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFail(AdError adError);
}
