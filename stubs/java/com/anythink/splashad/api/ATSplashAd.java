// Stand-in for the TopOn (AnyThink) ad SDK, not rebuilt: splash ad; fills when the placement id is non-empty.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAppDownloadListener;
import com.anythink.core.api.AdError;

public class ATSplashAd {
    private final String placementId;
    private ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    public void setAdDownloadListener(ATAppDownloadListener listener) {
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(placementId)) {
                listener.onNoAdError(new AdError("no fill"));
            } else {
                listener.onAdLoaded();
            }
        });
    }

    // Shows a plain "AD" label in the container.
    public void show(Activity activity, ViewGroup container) {
        // No show or dismiss event reaches the listener here, while the real SDK reports both
        // through its splash listener.
        TextView ad = new TextView(activity);
        ad.setText("AD");
        ad.setBackgroundColor(Color.LTGRAY);
        container.addView(ad);
    }
}
