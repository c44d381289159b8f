/*
 * Sends an authenticated GET for one page of the ad code list and hands the raw response string to
 * the caller's callback.
 */
package com.lansario.newword2.http.request;

import com.lansario.newword2.auth.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class AdCodeListReq {
    public static void getData(String ad_posid, int pageIndex, StringCallback callback) {
        // pageIndex is sent as its decimal string, and the token header is read at call time.
        OkHttpUtils.get().url("https://app.service.example/api/ad/codeList")
                .addParams("app_id", "YOUR_APP_ID")
                .addParams("code", ad_posid)
                .addParams("page_index", "" + pageIndex)
                .addHeader("token", LoginUtils.getUserToken())
                .build().execute(callback);
    }
}
