/*
 * Posts the login bean as a JSON body and passes the reply to the callback.
 */
package com.lansario.newword2.http.request;

import com.lansario.newword2.http.bean.LoginReqBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.MediaType;

public class LoginReq {
    public static void login(LoginReqBean loginReqBean, StringCallback callback) {
        Gson gson = new Gson();
        String json = gson.toJson(loginReqBean);
        // No token header is added here, unlike the authenticated requests, since the body carries
        // the login data.
        OkHttpUtils.postString().url("https://app.service.example/api/login")
                .content(json)
                .mediaType(MediaType.parse("application/json;charset=UTF-8"))
                .build().execute(callback);
    }
}
