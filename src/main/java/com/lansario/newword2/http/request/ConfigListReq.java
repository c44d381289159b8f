/*
 * Fetches config entries for one key with an authenticated GET, tagging the request with a fixed
 * app_code and the stored channel; the result goes to the caller's callback.
 */
package com.lansario.newword2.http.request;

import com.blankj.utilcode.util.SPUtils;
import com.lansario.newword2.auth.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class ConfigListReq {
    public static void getData(String config_key, StringCallback callback) {
        // A null config_key is sent as an empty parameter rather than dropped. The channel comes
        // from stored preferences, with a built-in name when none is stored.
        OkHttpUtils.get().url("https://app.service.example/api/config/list")
                .addParams("app_id", "YOUR_APP_ID")
                .addParams("app_code", "1.0.4")
                .addParams("channel_number", SPUtils.getInstance().getString("channel_no", "huawei"))
                .addParams("config_key", config_key == null ? "" : config_key)
                .addHeader("token", LoginUtils.getUserToken())
                .build().execute(callback);
    }
}
