/*
 * Asks the server to check a mobile number against a product with an authenticated form POST built
 * from a ReqCheckMobile bean.
 */
package com.lansario.newword2.http.request;

import com.lansario.newword2.auth.LoginUtils;
import com.lansario.newword2.http.bean.ReqCheckMobile;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class RequestCheckMoblieConfig {
    public static void getData(ReqCheckMobile reqCheckMobile, StringCallback callback) {
        // Mobile and product id are taken from the bean unchanged, without the empty-value
        // fallbacks that some other requests apply.
        OkHttpUtils.post().url("https://app.service.example/api/order/checkMobile")
                .addParams("app_id", "YOUR_APP_ID")
                .addParams("mobile", reqCheckMobile.getMobile())
                .addParams("product_id", reqCheckMobile.getProductId())
                .addHeader("token", LoginUtils.getUserToken())
                .build().execute(callback);
    }
}
