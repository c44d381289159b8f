/*
 * Runs the launch screen: it checks whether consent was already given, shows a consent dialog if
 * not, and then starts the app's remote setup. Once consent is given, initData reports the device,
 * asks the server for the ad switch and the filing switch, and stores the results in shared
 * preferences. Only the ad-switch request decides what happens next: it either loads a launch ad
 * into the splash container or calls goMain, which opens MainActivity after a short delay. A
 * refused consent reports the refusal and exits the app.
 */
package com.lansario.newword2.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lansario.newword2.MyApplication;
import com.lansario.newword2.R;
import com.lansario.newword2.ad.AdConfig;
import com.lansario.newword2.auth.LoginUtils;
import com.lansario.newword2.common.UmInitConfig;
import com.lansario.newword2.dialog.YsDialog;
import com.lansario.newword2.http.request.DeviceAddReq;
import com.lansario.newword2.http.response.CommonResp;
import com.lansario.newword2.util.DeviceUuidFactory;
import com.lansario.newword2.util.LogUtil;
import com.lansario.newword2.util.PlatFormAdUtil;
import com.lansario.newword2.util.ResponseUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ss.android.socialbase.downloader.logger.Logger;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;
import com.zsxf.framework.util.EmptyUtils;

import okhttp3.Call;

public class SplashActivtiy extends AppCompatActivity implements YsDialog.YsListener{

    private static final String TAG = "SplashActivtiy";

    /**
     * Holds the launch ad when one is shown; goMain empties it before leaving the screen.
     */
    private FrameLayout mSplashContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        mSplashContainer = findViewById(R.id.splash_container);

        // Everything after the layout is set up depends on the consent answer, so no network or
        // SDK work runs before it.
        showYsDialog();
    }

    private void showYsDialog(){
        // Only the exact stored value "1" counts as consent; the default "0" makes a first run
        // show the dialog.
        String str=SPUtils.getInstance().getString("ysxy","0");
        if (str.equals("1")){
            initData();
        }else{
            // The activity is passed as the dialog's listener, so the user's answer comes back
            // through agree().
            new YsDialog.Builder(this,this).create().show();
        }
    }

    /**
     * A positive answer takes the same path as a returning user who already consented. A negative
     * answer reports the refusal and closes the app, so nothing else on this screen runs.
     */
    @Override
    public void agree(boolean isAgree) {

        if (isAgree) {
            initData();
        } else {
            UMConfigure.submitPolicyGrantResult(getApplicationContext(),false);
            AppUtils.exitApp();
        }
    }

    private void initData() {

        // 友盟初始化类
        UMConfigure.submitPolicyGrantResult(getApplicationContext(),true);
        // The policy grant is submitted before the analytics setup runs, so the setup starts with
        // consent already recorded.
        UmInitConfig.init(getApplicationContext());

        MyApplication.initConfig();

        // The device report and both switch requests run asynchronously and in parallel. Their
        // callbacks may finish in any order, and only the ad-switch callback moves the user off
        // this screen.
        deviceInit();

        //广告开关
        checkSplashAd("app.ad.switch");

        MyApplication.initConfig();

        //备案开关
        getSwitchData("app.filing.switch");// 是否备案标识
    }

    /**
     * 获取广告开关、广告平台和支付开关，并决定是否展示开屏广告
     */
    private void checkSplashAd(String keyword) {
        try {
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("word_handle2");
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no","oppo"));
            reqConfig.setAppCode("1.0.4");
            reqConfig.setKeyword(keyword);//app.ad.switch
            // Concatenating with "" turns the UUID into a String, so a null UUID becomes the text
            // "null".
            String deviceUuid = DeviceUuidFactory.getInstance(this).getDeviceUuid()+"";
            String aoid = SPUtils.getInstance().getString("app_aoid");
            // A stored aoid is preferred as the device number; a missing or empty aoid falls back
            // to the UUID.
            reqConfig.setDeviceNo(StringUtils.isEmpty(aoid) ? deviceUuid : aoid);
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network failure skips the ad and goes straight to the main screen.
                    goMain();
                }

                @Override
                public void onResponse(String response, int id) {
                    String result = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(result)) {
                        Log.d(TAG, result);
                        ConfigBean entity = new Gson().fromJson(result, ConfigBean.class);

                        // These defaults are stored whenever the response has no entries. Only the
                        // first entry is read, and its ad type replaces the default only when it
                        // is non-empty.
                        String open_adtype = "csjad";//adtype
                        String open_adstatus = "-1";//广告状态
                        String open_paystatus = "-1";//支付状态
                        if (entity != null && entity.getData() != null && entity.getData().size() > 0) {
                            open_adstatus = entity.getData().get(0).getConfigValue();//广告开关
                            String adtype = entity.getData().get(0).getAdType();
                            open_paystatus = entity.getData().get(0).getPayType();
                            if (!EmptyUtils.isEmpty(adtype)) {
                                open_adtype = adtype;
                            }
                        }
                        // The values are written on every successful response, defaults included,
                        // so they replace whatever an earlier launch stored under the same keys.
                        SPUtils.getInstance().put( "app.ad.switch", open_adstatus);//广告开关0为开
                        SPUtils.getInstance().put( "app.ad.type", open_adtype);// 平台
                        SPUtils.getInstance().put( "app.pay.switch", open_paystatus);// 支付开关
                        Log.d("dddddd", "payType===== " + open_paystatus);

                        // The ad is loaded only when the switch equals AD_OPEN; this branch does
                        // not call goMain itself.
                        if (AdConfig.AD_OPEN.equals(open_adstatus)) {
                            //开始请求开屏广告
                            PlatFormAdUtil.getStartAd(SplashActivtiy.this, mSplashContainer);
                        } else {
                            //跳转主页面
                            goMain();
                        }
                    } else {
                        // A failed or empty answer skips the ad like a network failure.
                        goMain();
                    }
                }
            });
        } catch (Exception e ) {
        }

    }

    /**
     * 获取开关和是否备案
     */
    private void getSwitchData(String keyword) {
        // Unlike checkSplashAd, this request never navigates: errors are only logged, and a failed
        // or unsuccessful response leaves the stored value unchanged.
        try {
            ReqConfig reqConfig = new ReqConfig();
            //获取 AppId
            reqConfig.setAppId("word_handle2");
            //获取渠道
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no","Umeng"));
            reqConfig.setAppCode("1.0.4");
            reqConfig.setKeyword(keyword);
            String deviceUuid = DeviceUuidFactory.getInstance(this).getDeviceUuid()+"";
            String aoid = SPUtils.getInstance().getString("app_aoid");
            reqConfig.setDeviceNo(StringUtils.isEmpty(aoid) ? deviceUuid : aoid);

            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Logger.e(TAG, "ERROR:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String result = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(result)) {
                        Log.d(TAG, result);
                        ConfigBean entity = new Gson().fromJson(result, ConfigBean.class);

                        // With no entries in the response, an empty string is stored, replacing
                        // any earlier value under this keyword.
                        String keywordValue = "";
                        if (entity != null && entity.getData() != null && entity.getData().size() > 0) {
                            keywordValue = entity.getData().get(0).getConfigValue();
                        }

                        Log.d(TAG, "开关----"+ keyword+keywordValue);
                        // The value is stored under the request keyword itself, so one method can
                        // serve any switch key.
                        SPUtils.getInstance().put( keyword, keywordValue);
                    }
                }
            });
        } catch (Exception e ) {

        }
    }


    /**
     * 上报设备信息，返回 500 时退出登录
     */

    private void deviceInit() {
        // The only outcome that acts on the app is a response code of "500", which logs the user
        // out; every other code is ignored.
        try {
            DeviceAddReq.getData(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.d("tag_http", "网络错误:" + e.getMessage());

                }

                @Override
                public void onResponse(String response, int id) {
                    String res = ResponseBaseUtils.getRealResponse(response);
                    LogUtil.d("tag_http", res);
                    if (!TextUtils.isEmpty(res)) {

                        CommonResp resp = null;
                        try {
                            // A malformed body is sent as a custom crash log and leaves resp null,
                            // so the logout check is skipped.
                            resp = new Gson().fromJson(res, CommonResp.class);
                        } catch (JsonSyntaxException jsonSyntaxException) {
                            UMCrash.generateCustomLog("CommonResp JsonException", res);
                        }
                        if (resp != null) {
                            if ("500".equals(resp.getCode())) {
                                LoginUtils.loginOut();

                            }
                        }
                    }

                }
            });


        } catch (Exception e) {
            LogUtil.e("tag_http", e);
        }

    }


    /**
     * Public so code outside this class can end the splash. Removing the ad views first clears the
     * container before the 1.5-second delay runs out.
     */
    public  void goMain(){
        mSplashContainer.removeAllViews();

        new Handler().postDelayed(this::toMainActivity, 1500);
    }

    /**
     * finish() removes the splash from the back stack, so pressing back in MainActivity does not
     * return here.
     */
    private void toMainActivity() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }
}
