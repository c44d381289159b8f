/*
 * Fetches ad-slot settings from a remote ad service and then shows a splash, interstitial, banner,
 * native or rewarded-video ad. The ad is shown either through the ATSDK classes, when the reply
 * names the platform "toponad", or through AdCommonUtils for other platforms. Each public get*Ad
 * method builds a ReqPlatAdBean and sends it with RequestPlatAd.getAdsenseData. It unwraps the
 * reply with ResponseBaseUtils.getRealResponse, tests it with ResponseUtils.isSuccess and parses
 * it into RespPlatAdBean before choosing a path. The splash flow hands its outcomes to
 * goToMainActivity, which opens MainActivity one second later and finishes the splash activity.
 * Two static fields keep the last ATSDK splash and interstitial objects so that goToMainActivity
 * and destroy can detach their listeners afterwards.
 */
package com.lansario.newword2.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lansario.newword2.MyApplication;
import com.lansario.newword2.ad.AdConfig;
import com.lansario.newword2.ui.activity.MainActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCallBackListener;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.request.RequestPlatAd;

import okhttp3.Call;

/**
 * Static-only helper; apart from the two ad fields at the end of the class, it keeps no state
 * between calls.
 */
public class PlatFormAdUtil {

    /**
     * Used both for Log calls and as the third argument of every AdToponUtils constructor here.
     */
    private static final String TAG = "PlatFormAdUtil";


    /**
     * topon 激励视频
     */
    private static void showTopOnVideoAd(final Activity context, String adCodeId, final AdListener listener) {
        // A one-element array lets the anonymous listener below change the flag, which a plain
        // final local boolean would not allow. It records whether onReward fired before the video
        // closed.
        final boolean[] rewarded = {false};
        final ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(context, adCodeId);
        // Of these callbacks, only onRewardedVideoAdClosed calls the caller's AdListener; load
        // failure, play failure, start, end and click only write to the log.
        rewardVideoAd.setAdListener(new ATRewardVideoListener() {

            @Override
            public void onRewardedVideoAdLoaded() {
                Log.e(TAG, "onRewardedVideoAdLoaded:");
                if (rewardVideoAd != null) {
                    // The video is shown as soon as loading finishes, but only if the ad reports
                    // itself ready; otherwise nothing is shown and the AdListener is not called.
                    if (rewardVideoAd.isAdReady()) {
                        rewardVideoAd.show(context);
                    }
                }

            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                Log.e(TAG, "onRewardedVideoAdFailed:" + errorCode.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayStart:");
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayEnd:");
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + errorCode.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdClosed:");
                // 只有拿到奖励才算成功
                if (rewarded[0]) {
                    // Example: the user closes the video before onReward fires, so rewarded[0] is
                    // still false and error() runs instead of success().
                    listener.success();
                } else {
                    listener.error();
                }
            }

            @Override
            public void onReward(ATAdInfo entity) {
                Log.e(TAG, "onReward:");
                // Read in onRewardedVideoAdClosed. It needs no reset, because each call of
                // showTopOnVideoAd creates its own array and ad object.
                rewarded[0] = true;
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayClicked:");
            }
        });
        // load() only starts loading; the ad is shown later from onRewardedVideoAdLoaded, so this
        // method returns before any callback has run.
        rewardVideoAd.load();

    }


    /**
     * 开屏广告
     */
    public static void getStartAd(Activity activity, FrameLayout mRootLayout) {
        // Splash flow: request the splash slot settings, show the ad from the platform the reply
        // names, and from the handled outcomes call goToMainActivity, which clears mRootLayout. An
        // exception while building or sending the request lands in the catch below, which still
        // moves on to MainActivity.
        try {

            ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
            reqPlatAdBean.setAdType("splash");
            reqPlatAdBean.setAppId("word_handle2");
            // If nothing is saved under app_channel_no, the channel falls back to "huawei" here
            // and in the native and video requests; the interstitial and banner requests fall back
            // to "xiaomi".
            reqPlatAdBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqPlatAdBean.setAppCode("1.0.4");
            reqPlatAdBean.setAdsenseCode("1100083501048266752");
            // The user token is sent only by the splash and interstitial requests.
            reqPlatAdBean.setToken(com.lansario.newword2.auth.ResponseUtils.getUserToken());


            //获取注册id
            String deviceNo = DeviceUuidFactory.getInstance(activity).getDeviceUuid() + "";
            // A saved app_aoid takes priority; the device UUID is sent only when app_aoid is
            // empty. Because of the + "", a null UUID becomes the text "null" rather than null.
            String aoid = SPUtils.getInstance().getString("app_aoid");
            reqPlatAdBean.setDeviceNo(!StringUtils.isEmpty(aoid) ? aoid : deviceNo);


            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e("PlatFormAdUtil", "ERROR:" + e.getMessage());
                    // A network failure still takes the user from the splash screen to
                    // MainActivity.
                    PlatFormAdUtil.goToMainActivity(activity, mRootLayout);

                }

                @Override
                public void onResponse(String response, int id) {
                    // The unwrapped string is used twice: first to test the code, then to parse
                    // the full RespPlatAdBean.
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(resp)) {
                        RespPlatAdBean adBean = new Gson().fromJson(resp, RespPlatAdBean.class);
                        // A success reply without data also leaves the splash screen at once.
                        if (adBean == null || adBean.getData() == null) {
                            PlatFormAdUtil.goToMainActivity(activity, mRootLayout);
                            return;
                        }
                        //参数
                        ReqAdParamBean retparams = adBean.getData();
                        // The splash turns off both the download popup and the permission request;
                        // the interstitial and banner flows turn the download popup on.
                        retparams.setDownloadPopup(false);
                        retparams.setReqPermission(false);

                        // This match ignores case, so "TOPONAD" also takes this branch; getVideoAd
                        // uses equals and is case-sensitive.
                        if (StringUtils.equalsIgnoreCase(adBean.getData().getAdPlatform(), "toponad")) {
                            //是否允许SDK向上游开发者提供用户的个性化广告数据
                            ATSDK.setPersonalizedAdStatus(1);
                            //初始化SDK
                            ATSDK.init(activity, adBean.getData().getAdAppId(), StringUtils.isEmpty(adBean.getData().getRemark()) ? adBean.getData().getAdKey() : adBean.getData().getRemark());
                            // The SDK was initialised just above with the remark as its key, or
                            // with adKey when the remark is empty; only the splash path has this
                            // fallback. Each of the four StartListener outcomes stores the ad in
                            // splashAd and then calls goToMainActivity, whose delayed step
                            // detaches that ad's listeners.
                            new AdToponUtils(activity, activity,TAG).showSplashAd(adBean.getData().getAdCodeId(), adBean.getData().getAdPosition(), mRootLayout, adBean.getData().getAdSetting(), new AdToponUtils.StartListener() {
                                @Override
                                public void onAdLoaded(ATSplashAd atSplashAd) {
                                    splashAd = atSplashAd;
                                    PlatFormAdUtil.goToMainActivity(activity, mRootLayout);
                                }

                                @Override
                                public void onNoAdError(ATSplashAd atSplashAd) {
                                    splashAd = atSplashAd;
                                    PlatFormAdUtil.goToMainActivity(activity, mRootLayout);
                                }

                                @Override
                                public void onAdLoadTimeout(ATSplashAd atSplashAd) {
                                    splashAd = atSplashAd;
                                    PlatFormAdUtil.goToMainActivity(activity, mRootLayout);
                                }

                                @Override
                                public void onAdDismiss(ATSplashAd atSplashAd) {
                                    splashAd = atSplashAd;
                                    PlatFormAdUtil.goToMainActivity(activity, mRootLayout);
                                }
                            });

                        } else {
                               // Other platforms go through AdCommonUtils with the adjusted
                               // retparams. The trailing false sits where getScreenAd and
                               // getBannerAd pass their isInit argument.
                               AdCommonUtils.sendAdRequest(retparams, activity, activity, mRootLayout,
                                    new AdCallBackListener() {
                                        @Override
                                        public void success(String code) {
                                            if (mRootLayout != null) {
                                                mRootLayout.removeAllViews();
                                            }
                                            // goToMainActivity only queues the switch to run one
                                            // second later, so show logs before MainActivity
                                            // opens.
                                            PlatFormAdUtil.goToMainActivity(activity, mRootLayout);
                                            show("splash success");
                                        }

                                        @Override
                                        public void fail(String msg) {
                                            mRootLayout.removeAllViews();
                                            PlatFormAdUtil.goToMainActivity(activity, mRootLayout);
                                            show("splash fail is= " + msg);
                                        }

                                        @Override
                                        public void error(String msg) {
                                            mRootLayout.removeAllViews();
                                            PlatFormAdUtil.goToMainActivity(activity, mRootLayout);
                                            show("splash error");
                                        }

                                        @Override
                                        public void onTimeout(String msg) {
                                            mRootLayout.removeAllViews();
                                            PlatFormAdUtil.goToMainActivity(activity, mRootLayout);
                                            show("splash timeout");
                                        }

                                        // close does nothing here; leaving the splash screen
                                        // depends on the other four outcomes.
                                        @Override
                                        public void close(String msg) {
                                        }
                                    }, false);
                        }
                    } else {
                        // A non-success reply is parsed again only to read its code, which selects
                        // one of three fallbacks.
                        RespPlatAdBean respBean = new Gson().fromJson(resp, RespPlatAdBean.class);
                        // For code "66", the slot settings are not used. A bare ReqAdParamBean
                        // with adType "splash" and platform "customad" is sent instead, and all
                        // five outcomes, close included, clear the layout and move on.
                        if ("66".equals(respBean.getCode())) {
                            //，开屏可以用聚合即可
                            ReqAdParamBean bean = new ReqAdParamBean();
                            bean.setDownloadPopup(false);
                            bean.setReqPermission(false);
                            bean.setAdType("splash");
                            bean.setAdPlatform("customad");
                            AdCommonUtils.sendAdRequest(bean, activity, activity, mRootLayout, new AdCallBackListener() {
                                @Override
                                public void success(String code) {
                                    mRootLayout.removeAllViews();
                                    PlatFormAdUtil.goToMainActivity(activity,mRootLayout);
                                }

                                @Override
                                public void fail(String msg) {
                                    mRootLayout.removeAllViews();
                                    PlatFormAdUtil.goToMainActivity(activity,mRootLayout);
                                }

                                @Override
                                public void error(String msg) {
                                    mRootLayout.removeAllViews();
                                    PlatFormAdUtil.goToMainActivity(activity,mRootLayout);
                                }

                                @Override
                                public void onTimeout(String msg) {
                                    mRootLayout.removeAllViews();
                                    PlatFormAdUtil.goToMainActivity(activity,mRootLayout);
                                }

                                @Override
                                public void close(String msg) {
                                    mRootLayout.removeAllViews();
                                    PlatFormAdUtil.goToMainActivity(activity,mRootLayout);
                                }
                            });
                        }else if ("77".equals(respBean.getCode())) {

                            // For code "77", the reply still carries slot data, which is passed to
                            // AdCommonUtils as parsed, without the popup and permission overrides
                            // of the success path. Each outcome, close included, goes to
                            // MainActivity.
                            RespPlatAdBean adBean = new Gson().fromJson(resp, RespPlatAdBean.class);
                            if (adBean == null || adBean.getData() == null) {
                                PlatFormAdUtil.goToMainActivity(activity, mRootLayout);
                                return;
                            }
                            //参数
                            ReqAdParamBean retparams = adBean.getData();

                            AdCommonUtils.sendAdRequest(retparams, activity, activity, mRootLayout,
                                    new AdCallBackListener() {
                                        @Override
                                        public void success(String code) {
                                            PlatFormAdUtil.goToMainActivity(activity,mRootLayout);
                                        }

                                        @Override
                                        public void fail(String msg) {
                                            PlatFormAdUtil.goToMainActivity(activity,mRootLayout);
                                        }

                                        @Override
                                        public void error(String msg) {
                                            PlatFormAdUtil.goToMainActivity(activity,mRootLayout);
                                        }

                                        @Override
                                        public void onTimeout(String msg) {
                                            PlatFormAdUtil.goToMainActivity(activity,mRootLayout);
                                        }

                                        @Override
                                        public void close(String msg) {
                                            PlatFormAdUtil.goToMainActivity(activity,mRootLayout);
                                        }
                                    });
                        } else {
                            // Any other code shows no ad and goes straight to MainActivity.
                            PlatFormAdUtil.goToMainActivity(activity, mRootLayout);
                        }
                    }


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getPlatformAd" + e.getMessage());
            // Even when the request cannot be built or sent, the splash screen still hands over to
            // MainActivity.
            PlatFormAdUtil.goToMainActivity(activity, mRootLayout);
        }

    }

    /**
     * Interstitial flow. It returns at once when AdConfig has ads switched off or the user is a
     * VIP; otherwise it requests the "inscreen" slot. It never navigates, and a network error is
     * ignored. adPosition is sent only when non-empty, and isInit reaches AdCommonUtils unchanged.
     */
    public static void getScreenAd(Activity activity, String adPosition, boolean isInit) {
        try {
            if (!AdConfig.getInstance().isAdOpen() || com.lansario.newword2.auth.ResponseUtils.isVipUser()) {
                return;
            }
            ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
            reqPlatAdBean.setAppCode("1.0.4");
            reqPlatAdBean.setAppId("word_handle2");
            reqPlatAdBean.setAdType("inscreen");
            reqPlatAdBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "xiaomi"));
            reqPlatAdBean.setAdsenseCode("1100083512788123648");
            reqPlatAdBean.setToken(com.lansario.newword2.auth.ResponseUtils.getUserToken());
            if (!StringUtils.isEmpty(adPosition)) {
                reqPlatAdBean.setAdPosition(adPosition);
            }

            //获取注册id
            String deviceNo = DeviceUuidFactory.getInstance(activity).getDeviceUuid() + "";
            String aoid = SPUtils.getInstance().getString("app_aoid");
            reqPlatAdBean.setDeviceNo(!StringUtils.isEmpty(aoid) ? aoid : deviceNo);

            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(resp)) {
                        RespPlatAdBean adBean = new Gson().fromJson(resp, RespPlatAdBean.class);
                        // Without data, no interstitial is attempted and nothing is reported.
                        if (adBean == null || adBean.getData() == null) {
                            return;
                        }
                        //参数
                        ReqAdParamBean retparams = adBean.getData();
                        retparams.setReqPermission(false);
                        retparams.setDownloadPopup(true);
                        if (StringUtils.equalsIgnoreCase(adBean.getData().getAdPlatform(), "toponad")) {
                            //是否允许SDK向上游开发者提供用户的个性化广告数据
                            ATSDK.setPersonalizedAdStatus(1);
                            //初始化SDK
                            ATSDK.init(activity, adBean.getData().getAdAppId(), adBean.getData().getRemark());
                            // Here the SDK key is the remark alone. Both listener outcomes keep
                            // the interstitial in mInterstitialAd, and in this class only destroy
                            // reads that field.
                            new AdToponUtils(activity, activity,TAG).showATInterstitialAd(adBean.getData().getAdCodeId(), adBean.getData().getAdPosition(), new AdToponUtils.InterstitialListener() {
                                @Override
                                public void onAdLoaded(ATInterstitial atInterstitial) {
                                    mInterstitialAd = atInterstitial;
                                }

                                @Override
                                public void onNoAdError(ATInterstitial atInterstitial) {
                                    mInterstitialAd = atInterstitial;
                                }
                            });

                        } else {
                            // The application context and a null container are passed here, so no
                            // layout is given for the ad. Every outcome is only logged through
                            // show.
                            AdCommonUtils.sendAdRequest(retparams, MyApplication.getAppContext(), activity, null, new AdCallBackListener() {
                                @Override
                                public void success(String code) {
                                    PlatFormAdUtil.show(code);
                                }

                                @Override
                                public void fail(String msg) {
                                    PlatFormAdUtil.show(msg);
                                }

                                @Override
                                public void error(String msg) {
                                    PlatFormAdUtil.show(msg);
                                }

                                @Override
                                public void onTimeout(String msg) {
                                    PlatFormAdUtil.show(msg);
                                }

                                @Override
                                public void close(String msg) {
                                }
                            }, isInit);
                        }


                    } else {
                        // Failure replies are read as RespCommon for their code. Only "66"
                        // triggers a fallback: a bare "customad" interstitial request with no
                        // listener. Other codes show nothing.
                        RespCommon common = new Gson().fromJson(resp, RespCommon.class);
                        if ("66".equals(common.getCode())) {//，插屏可以用聚合即可
                            ReqAdParamBean bean = new ReqAdParamBean();
                            bean.setDownloadPopup(false);
                            bean.setReqPermission(false);
                            bean.setAdType("inscreen");
                            bean.setAdPlatform("customad");
                            AdCommonUtils.sendAdRequest(bean, activity, activity, null, null, false);
                        }
                    }


                }
            });
        } catch (Exception e) {
            // The exception is only printed; no ad follows.
            e.printStackTrace();
        }
    }

    /**
     * Banner flow into mRootLayout, gated like the interstitial by AdConfig and VIP status. Unlike
     * the splash and interstitial requests, this request sets no token and no device number.
     */
    public static void getBannerAd(Activity activity, String adPosition, FrameLayout mRootLayout, boolean isInit) {
        try {

            if (!AdConfig.getInstance().isAdOpen() || com.lansario.newword2.auth.ResponseUtils.isVipUser()) {
                return;
            }
            ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
            reqPlatAdBean.setAppCode("1.0.4");
            reqPlatAdBean.setAppId("word_handle2");
            reqPlatAdBean.setAdType("banner");
            reqPlatAdBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "xiaomi"));
            // getNativeAd and getVideoAd send the same adsense code; only the adType field differs
            // between the three requests.
            reqPlatAdBean.setAdsenseCode("1174294082114027520");
            if (!StringUtils.isEmpty(adPosition)) {
                reqPlatAdBean.setAdPosition(adPosition);
            }
            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    Log.e("聚合SDK banner", resp);
                    if (ResponseUtils.isSuccess(resp)) {
                        RespPlatAdBean adBean = new Gson().fromJson(resp, RespPlatAdBean.class);
                        if (adBean == null || adBean.getData() == null) {
                            return;
                        }
                        //参数
                        ReqAdParamBean retparams = adBean.getData();
                        retparams.setReqPermission(false);
                        retparams.setDownloadPopup(true);
                        if (StringUtils.equalsIgnoreCase(adBean.getData().getAdPlatform(), "toponad")) {
                            //是否允许SDK向上游开发者提供用户的个性化广告数据
                            ATSDK.setPersonalizedAdStatus(1);
                            //初始化SDK
                            ATSDK.init(activity, adBean.getData().getAdAppId(), adBean.getData().getRemark());
                            // The ATSDK banner is placed directly into mRootLayout, and the return
                            // skips the size override and the AdCommonUtils call below.
                            new AdToponUtils(activity, activity,TAG).showBanner(adBean.getData().getAdCodeId(), mRootLayout);
                            return;
                        }

                        // For "csjad" the banner size becomes 340 by 90, while getNativeAd uses
                        // 320 by 120. This check is case-sensitive, unlike the "toponad" check
                        // above.
                        if ("csjad".equals(retparams.getAdPlatform())) {
                            retparams.setWidth(340);
                            retparams.setHeight(90);
                        }

                        // Like the interstitial, this path passes the application context and the
                        // caller's isInit, and only logs the outcomes.
                        AdCommonUtils.sendAdRequest(retparams, MyApplication.getAppContext(), activity, mRootLayout, new AdCallBackListener() {
                            @Override
                            public void success(String code) {
                                PlatFormAdUtil.show(code);
                            }

                            @Override
                            public void fail(String msg) {
                                PlatFormAdUtil.show(msg);
                            }

                            @Override
                            public void error(String msg) {
                                PlatFormAdUtil.show(msg);
                            }

                            @Override
                            public void onTimeout(String msg) {
                                PlatFormAdUtil.show(msg);
                            }

                            @Override
                            public void close(String msg) {
                            }
                        }, isInit);

                    }


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Native ad flow into mRootLayout. It has no AdConfig or VIP gate and no ATSDK branch: every
     * platform goes through AdCommonUtils with no listener. Network errors are logged, and
     * non-success replies are dropped.
     */
    public static void getNativeAd(Activity activity, FrameLayout mRootLayout) {
        try {
            ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
            reqPlatAdBean.setAdType("native");
            reqPlatAdBean.setAppId("word_handle2");
            reqPlatAdBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqPlatAdBean.setAppCode("1.0.4");
            reqPlatAdBean.setAdsenseCode("1174294082114027520");

            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回" + resp);
                    if (ResponseUtils.isSuccess(resp)) {
                        RespPlatAdBean adBean = new Gson().fromJson(resp, RespPlatAdBean.class);
                        if (adBean == null || adBean.getData() == null) {
                            return;
                        }
                        //参数
                        ReqAdParamBean retparams = adBean.getData();

                        // For "csjad" the size becomes 320 by 120 before the request is sent.
                        if ("csjad".equals(retparams.getAdPlatform())) {
                            retparams.setWidth(320);
                            retparams.setHeight(120);
                        }

                        // This call uses the five-argument overload with a null listener, so no
                        // outcome comes back to this class.
                        AdCommonUtils.sendAdRequest(retparams, activity, activity, mRootLayout, null);
                    }


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getPlatformAd" + e.getMessage());
        }
    }

    /**
     * 激励视频广告
     */
    public static void getVideoAd(Activity activity, AdListener adListener) {
        // Rewarded-video flow that reports to adListener. When ads are off or the user is a VIP,
        // it calls success() at once and sends no request. A failed request, a non-success reply,
        // missing data, or an ad failure or timeout calls error(). An exception caught below is
        // only logged.
        try {
            if (!AdConfig.getInstance().isAdOpen() || com.lansario.newword2.auth.ResponseUtils.isVipUser()) {
                adListener.success();
                return;
            }
            ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
            reqPlatAdBean.setAdType("video");
            reqPlatAdBean.setAppId("word_handle2");
            reqPlatAdBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqPlatAdBean.setAppCode("1.0.4");
            reqPlatAdBean.setAdsenseCode("1174294082114027520");
            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network error is reported as an error, like a failed answer.
                    Log.e(TAG, "ERROR:" + e.getMessage());
                    adListener.error();
                }

                @Override
                public void onResponse(String response, int id) {
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回" + resp);
                    if (ResponseUtils.isSuccess(resp)) {
                        RespPlatAdBean adBean = new Gson().fromJson(resp, RespPlatAdBean.class);
                        // Missing data in a success reply is reported to the caller as an error.
                        if (adBean == null || adBean.getData() == null) {
                            adListener.error();
                            return;
                        }
                        //参数
                        ReqAdParamBean retparams = adBean.getData();

                        // Exact, case-sensitive match, unlike the ignore-case checks in the
                        // splash, interstitial and banner flows. The ATSDK path passes adListener
                        // to showTopOnVideoAd, which reports only when the video closes.
                        if ("toponad".equals(retparams.getAdPlatform())) {
                            //是否允许SDK向上游开发者提供用户的个性化广告数据
                            ATSDK.setPersonalizedAdStatus(1);
                            //初始化SDK
                            ATSDK.init(activity, adBean.getData().getAdAppId(), adBean.getData().getRemark());
                            showTopOnVideoAd(activity, adBean.getData().getAdCodeId(), adListener);
                        } else {
                            AdCommonUtils.sendAdRequest(retparams, activity, activity, null, new AdCallBackListener() {
                                @Override
                                public void success(String code) {
                                    // Success counts only when retparams says the reward is valid;
                                    // otherwise this outcome calls no adListener method.
                                    if (retparams.isRewardValid()) {
                                        adListener.success();
                                    }
                                }

                                @Override
                                public void fail(String msg) {
                                    adListener.error();
                                }

                                @Override
                                public void error(String msg) {
                                    adListener.error();
                                }

                                @Override
                                public void onTimeout(String msg) {
                                    adListener.error();
                                }

                                @Override
                                public void close(String msg) {
                                    // Closing is passed on as close(), separately from success()
                                    // and error().
                                    adListener.close();
                                }
                            }, false);

                        }


                    } else {
                        // A reply whose code is not "0", as ResponseUtils.isSuccess checks, is
                        // reported as an error.
                        adListener.error();
                    }

                }
            });
        }

        catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getPlatformAd" + e.getMessage());
        }
    }

    /**
     * Result callback for getVideoAd. success comes after a rewarded play, or at once when ads are
     * off or the user is a VIP. error covers failed requests, failed ads and ATSDK videos closed
     * without a reward.
     */
    public interface AdListener {
        void success();

        void error();

        void close();
    }

    /**
     * Posts on a Handler bound to the calling thread's Looper and runs 1000 ms later. It detaches
     * splashAd's listeners, starts MainActivity, clears mRootLayout and finishes the activity.
     * Each call posts its own runnable, so each call starts MainActivity once.
     */
    public static void goToMainActivity(Activity activity, FrameLayout mRootLayout) {
        new Handler().postDelayed(() -> {
            // Only the ATSDK splash callbacks set splashAd; on other platforms it stays null
            // unless an earlier run set it, and this block is skipped.
            if (splashAd != null) {
                splashAd.setAdListener(null);
                splashAd.setAdDownloadListener(null);
                splashAd.setAdSourceStatusListener(null);

            }
            activity.startActivity(new Intent(activity, MainActivity.class));
            mRootLayout.removeAllViews();
            activity.finish();
        }, 1000);
    }

    /**
     * Static, so the splash object stays referenced after its activity finishes; goToMainActivity
     * detaches its listeners but keeps the reference.
     */
    private static ATSplashAd splashAd;
    /**
     * Set only by getScreenAd's ATSDK path.
     */
    private static ATInterstitial mInterstitialAd;

    /**
     * Detaches the interstitial's three listeners but leaves the field set, so a second call
     * repeats the same calls. splashAd is not touched here.
     */
    public static void destroy() {
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdSourceStatusListener(null);
            mInterstitialAd.setAdDownloadListener(null);
            mInterstitialAd.setAdListener(null);
        }
    }

    /**
     * Only writes to the error log under TAG; nothing is shown on screen.
     */
    private static void show(String s){
        Log.e(TAG, "show: "+s);
    }
}
