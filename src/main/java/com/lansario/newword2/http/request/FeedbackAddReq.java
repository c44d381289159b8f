/*
 * Submits user feedback as a JSON body rather than as form parameters. The body joins fixed app
 * fields, the stored channel, the device IMEI and the caller's feedback, phone number and user id.
 * The request carries the login token, and the reply goes to the caller's callback.
 */
package com.lansario.newword2.http.request;

import com.blankj.utilcode.util.SPUtils;
import com.lansario.newword2.MyApplication;
import com.lansario.newword2.auth.LoginUtils;
import com.lansario.newword2.util.PhoneUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.MediaType;

public class FeedbackAddReq {
    public static void getData(String feedback, String mobile, String userId, StringCallback callback) {
        // A null IMEI becomes an empty string below, so the JSON always carries the imei key.
        String imeiStr = PhoneUtils.getIMEIDeviceId(MyApplication.getAppContext());

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("app_id", "YOUR_APP_ID");
        hashMap.put("channel_number", SPUtils.getInstance().getString("channel_no", "huawei"));
        hashMap.put("app_code", "1.0.4");
        hashMap.put("imei", imeiStr == null ? "" : imeiStr);
        // feedback, mobile and userId are put in exactly as given, with no empty or null fallback.
        hashMap.put("feed_back", feedback);
        hashMap.put("phone_num", mobile);
        hashMap.put("user_id", userId);
        Gson gson = new Gson();
        String json = gson.toJson(hashMap);

        // The body is posted as a JSON string with an explicit UTF-8 media type, and the token
        // goes in a header.
        OkHttpUtils.postString().url("https://app.service.example/api/feedback/add")
                .content(json)
                .mediaType(MediaType.parse("application/json;charset=UTF-8"))
                .addHeader("token", LoginUtils.getUserToken())
                .build().execute(callback);
    }
}
