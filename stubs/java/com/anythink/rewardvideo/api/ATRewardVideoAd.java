// Stand-in for the TopOn (AnyThink) ad SDK, not rebuilt: rewarded video; fills when the placement id is non-empty.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    private final String placementId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        main.post(() -> {
            // Fill is decided from the placement id alone, with no network request, unlike the
            // real SDK, which asks its ad networks for an ad.
            ready = !TextUtils.isEmpty(placementId);
            if (listener == null) {
                return;
            }
            if (ready) {
                listener.onRewardedVideoAdLoaded();
            } else {
                listener.onRewardedVideoAdFailed(new AdError("no fill"));
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    // A shown ad plays through at once: start, reward, end, closed.
    public void show(Activity activity) {
        boolean wasReady = ready;
        ready = false;
        main.post(() -> {
            if (listener == null) {
                return;
            }
            ATAdInfo info = new ATAdInfo();
            if (!wasReady) {
                listener.onRewardedVideoAdPlayFailed(new AdError("not ready"), info);
                return;
            }
            listener.onRewardedVideoAdPlayStart(info);
            listener.onReward(info);
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onRewardedVideoAdClosed(info);
        });
    }
}
