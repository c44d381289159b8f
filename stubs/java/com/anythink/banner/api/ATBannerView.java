// Stand-in for the TopOn (AnyThink) ad SDK, not rebuilt: banner view; shows a plain "AD" label when the placement id is non-empty.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ATBannerView extends FrameLayout {
    private String placementId;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!TextUtils.isEmpty(placementId)) {
                TextView ad = new TextView(getContext());
                ad.setText("AD");
                ad.setBackgroundColor(Color.LTGRAY);
                addView(ad);
            }
        });
    }
}
