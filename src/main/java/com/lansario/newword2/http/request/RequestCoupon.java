/*
 * Checks a coupon code with an authenticated form POST that also sends the fixed app_code and
 * stored channel; the reply goes to the caller's callback.
 */
package com.lansario.newword2.http.request;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.lansario.newword2.auth.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class RequestCoupon {
    //优惠券接口
    public static void checkData(String coupon, StringCallback callback) {
        // An empty or null coupon is sent as an empty string, so the coupon parameter is always
        // present.
        OkHttpUtils.post().url("https://app.service.example/api/coupon/check")
                .addParams("app_id", "YOUR_APP_ID")
                .addParams("coupon", TextUtils.isEmpty(coupon) ? "" : coupon)
                .addParams("app_code", "1.0.4")
                .addParams("channel_number", SPUtils.getInstance().getString("channel_no", "huawei"))
                .addHeader("token", LoginUtils.getUserToken())
                .build().execute(callback);
    }
}
