/*
 * Requests one page of past feedback with an authenticated form POST, reading the paging values
 * and IMEI from a FeedbackList bean.
 */
package com.lansario.newword2.http.request;

import android.text.TextUtils;

import com.lansario.newword2.auth.LoginUtils;
import com.lansario.newword2.http.bean.FeedbackList;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class FeedbackListReq {
    public static void getData(FeedbackList feedbackList, StringCallback callback) {
        // Unset paging fields go out as "1" and "30" through the bean's getters. An empty or null
        // IMEI is sent as "11".
        OkHttpUtils.post().url("https://app.service.example/api/feedback/get")
                .addParams("app_id", "YOUR_APP_ID")
                .addParams("page_index", feedbackList.getPageIndex())
                .addParams("page_size", feedbackList.getPageSize())
                .addParams("imei", TextUtils.isEmpty(feedbackList.getImei()) ? "11" : String.valueOf(feedbackList.getImei()))
                .addHeader("token", LoginUtils.getUserToken())
                .build().execute(callback);
    }
}
