/*
 * Fetches the signed-in user's profile, but only when a login token is present.
 */
package com.lansario.newword2.http.request;

import com.lansario.newword2.auth.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class GetUserInfoReq {
    public static void getUserInfo(StringCallback callback) {
        String token = LoginUtils.getUserToken();
        // With an empty token no request is made and the callback is never called, so callers must
        // not wait on it in that case.
        if (!token.equals("")) {
            OkHttpUtils.get().url("https://app.service.example/api/user/get")
                    .addParams("app_id", "YOUR_APP_ID")
                    .addHeader("token", token)
                    .build().execute(callback);
        }
    }
}
