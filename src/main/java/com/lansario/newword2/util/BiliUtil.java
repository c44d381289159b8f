/*
 * Asks the app's service for a playable address of a Bilibili source link. It reports the outcome
 * through BiliListener, calling success or error once for each answer.
 */
package com.lansario.newword2.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;

import okhttp3.Call;

/**
 * 取 B 站视频的播放地址
 */
public class BiliUtil {

    public interface BiliListener {
        void success(String url);

        void error(String msg);
    }

    /**
     * Gson fills these fields by name from the unwrapped JSON, for example
     * {"code":"0","data":{"url":"..."}}.
     */
    private static class UrlResp {
        String code;
        String msg;
        UrlData data;
    }

    private static class UrlData {
        String url;
    }

    /**
     * code "0" 且有 data.url 时 success，其余（含网络错误）error
     */
    public static void getUrl(String key, String sourceLink, BiliListener listener) {
        // key and source are sent as query parameters of a GET request.
        OkHttpUtils.get().url("https://app.service.example/api/bili/url")
                .addParams("key", key)
                .addParams("source", sourceLink)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.error(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        UrlResp resp;
                        try {
                            // A body that is not valid JSON throws here and goes to error with the
                            // parser's message.
                            resp = new Gson().fromJson(ResponseBaseUtils.getRealResponse(response), UrlResp.class);
                        } catch (Exception e) {
                            listener.error(e.getMessage());
                            return;
                        }
                        // All four checks must pass; an empty url counts as a failure.
                        if (resp != null && "0".equals(resp.code) && resp.data != null && !TextUtils.isEmpty(resp.data.url)) {
                            listener.success(resp.data.url);
                        } else {
                            // When resp was parsed but failed a check, its msg is passed on, and
                            // that msg may be null.
                            listener.error(resp == null ? "empty response" : resp.msg);
                        }
                    }
                });
    }
}
