/*
 * Fetches the product list with an authenticated GET. One overload adds a use_type filter and the
 * other sends only the app id.
 */
package com.lansario.newword2.http.request;

import android.text.TextUtils;

import com.lansario.newword2.auth.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class GetProductInfoReq {
    /**
     * Same endpoint without the use_type parameter.
     */
    public static void getData(StringCallback callback) {
        OkHttpUtils.get().url("https://app.service.example/api/product/list")
                .addParams("app_id", "YOUR_APP_ID")
                .addHeader("token", LoginUtils.getUserToken())
                .build().execute(callback);
    }

    /**
     * An empty or null user_type is sent as use_type "0".
     */
    public static void getData(String user_type, StringCallback callback) {
        OkHttpUtils.get().url("https://app.service.example/api/product/list")
                .addParams("app_id", "YOUR_APP_ID")
                .addParams("use_type", TextUtils.isEmpty(user_type) ? "0" : user_type)
                .addHeader("token", LoginUtils.getUserToken())
                .build().execute(callback);
    }
}
