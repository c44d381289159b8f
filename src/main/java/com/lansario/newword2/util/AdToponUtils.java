/*
 * Wraps TopOn splash, banner and interstitial ads for one Activity. Splash and interstitial ads
 * are shown as soon as they load, and the caller's listener is told afterwards. Load failures are
 * logged under tag and passed on as onNoAdError. The last splash and interstitial objects are kept
 * in fields so the SDK callbacks can reach them; each new call replaces the earlier one.
 */
package com.lansario.newword2.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;

/**
 * TopOn 开屏、横幅、插屏广告；ATSDK 须已初始化。结果经 StartListener / InterstitialListener 回调
 */
public class AdToponUtils {

    private final Activity activity;
    /**
     * activity is used to show ads and build banners, while context is used to create splash and
     * interstitial objects.
     */
    private final Context context;
    private final String tag;
    private ATSplashAd splashAd;
    private ATInterstitial interstitialAd;

    public AdToponUtils(Activity activity, Context context, String tag) {
        this.activity = activity;
        this.context = context;
        this.tag = tag;
    }

    public interface StartListener {
        void onAdLoaded(ATSplashAd atSplashAd);

        void onNoAdError(ATSplashAd atSplashAd);

        void onAdLoadTimeout(ATSplashAd atSplashAd);

        void onAdDismiss(ATSplashAd atSplashAd);
    }

    public interface InterstitialListener {
        void onAdLoaded(ATInterstitial atInterstitial);

        void onNoAdError(ATInterstitial atInterstitial);
    }

    /**
     * 开屏：加载成功即展示在 container 中再回调 onAdLoaded
     */
    public void showSplashAd(String adCodeId, String adPosition, FrameLayout container, String adSetting, StartListener listener) {
        // The anonymous listener reads the splashAd field. That field is assigned when this
        // constructor returns, and loadAd starts only afterwards, so the callbacks see the new
        // object.
        splashAd = new ATSplashAd(context, adCodeId, new ATSplashAdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown before the listener is told, so onAdLoaded receives an ad that
                // is already in container.
                splashAd.show(activity, container);
                listener.onAdLoaded(splashAd);
            }

            @Override
            public void onNoAdError(AdError adError) {
                Log.e(tag, "splash: " + adError.getFullErrorInfo());
                listener.onNoAdError(splashAd);
            }
        });
        splashAd.loadAd();
    }

    /**
     * 横幅：替换 container 中的内容
     */
    public void showBanner(String adCodeId, FrameLayout container) {
        ATBannerView bannerView = new ATBannerView(activity);
        bannerView.setPlacementId(adCodeId);
        // Clearing first leaves only the new banner in the container across repeated calls.
        container.removeAllViews();
        container.addView(bannerView);
        bannerView.loadAd();
    }

    /**
     * 插屏：加载成功即展示
     */
    public void showATInterstitialAd(String adCodeId, String adPosition, InterstitialListener listener) {
        // As with the splash ad, the listener below reads this field, so it has to be set before
        // load is called.
        interstitialAd = new ATInterstitial(context, adCodeId);
        interstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                interstitialAd.show(activity);
                listener.onAdLoaded(interstitialAd);
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.e(tag, "interstitial: " + adError.getFullErrorInfo());
                listener.onNoAdError(interstitialAd);
            }
        });
        interstitialAd.load();
    }
}
