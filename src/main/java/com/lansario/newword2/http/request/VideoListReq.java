/*
 * Loads pages of videos, either directly by category or through a two-step lookup. In the two-step
 * path, an ad code list request first resolves an ad position to a category id, and only then is
 * the video list requested for that id. The caller's callback gets the final video response, or an
 * empty success string when the first reply has no usable data. Network errors from the first step
 * are logged and passed straight through.
 */
package com.lansario.newword2.http.request;

import com.lansario.newword2.auth.LoginUtils;
import com.lansario.newword2.http.response.AdCodeListResp;
import com.lansario.newword2.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.umcrash.UMCrash;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;

import okhttp3.Call;

public class VideoListReq {
    /**
     * Videos are ordered with order_by "0" and fetched 20 per page, and pageIndex is sent as its
     * decimal string.
     */
    public static void getData(String category_id, int pageIndex, StringCallback callback) {
        OkHttpUtils.get().url("https://app.service.example/api/video/list")
                .addParams("app_id", "YOUR_APP_ID")
                .addParams("category_id", category_id)
                .addParams("order_by", "0")
                .addParams("page_index", "" + pageIndex)
                .addParams("page_size", "20")
                .addHeader("token", LoginUtils.getUserToken())
                .build().execute(callback);
    }

    /**
     * The caller's callback is not given to the first request. It is wrapped so that a successful
     * lookup can start the second request, which then answers the callback directly.
     */
    public static void getCodeData(String ad_posid, int pageIndex, StringCallback callback) {
        OkHttpUtils.get().url("https://app.service.example/api/ad/codeList")
                .addParams("app_id", "YOUR_APP_ID")
                .addParams("code", ad_posid)
                .addParams("page_index", "" + pageIndex)
                .addHeader("token", LoginUtils.getUserToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d("tag_http", "网络错误：" + e.getMessage());
                // First-step failures reach the caller unchanged, with the same call and id.
                callback.onError(call, e, id);
            }

            @Override
            public void onResponse(String s, int id) {
                // The body is unwrapped through ResponseBaseUtils before parsing, and it may come
                // back null or empty.
                s = ResponseBaseUtils.getRealResponse(s);
                LogUtil.d("tag_http", "返回：" + s);
                // A null or empty body is answered as success with no data, like a missing data below.
                if (s == null || "".equals(s)) {
                    callback.onResponse("", id);
                    return;
                }
                AdCodeListResp resp = null;
                try {
                    // Malformed JSON is logged to the crash reporter, and resp stays null, so it
                    // is handled like the missing-data case.
                    resp = new Gson().fromJson(s, AdCodeListResp.class);
                } catch (JsonSyntaxException e1) {
                    UMCrash.generateCustomLog("AdCodeListResp JsonException", s);
                }
                // On success the same pageIndex is reused for the video request. For example, page
                // 2 of an ad code list leads to page 2 of the videos for the category id from
                // getItemsId.
                if (resp == null || resp.getData() == null) {
                    // resp出错或resp.data为空，则返回成功但是数据为空
                    callback.onResponse("", id);
                } else {
                    // 成功
                    OkHttpUtils.get().url("https://app.service.example/api/video/list")
                            .addParams("app_id", "YOUR_APP_ID")
                            .addParams("category_id", resp.getData().getItemsId())
                            .addParams("order_by", "0")
                            .addParams("page_index", "" + pageIndex)
                            .addParams("page_size", "20")
                            .addHeader("token", LoginUtils.getUserToken())
                            .build().execute(callback);
                }
            }
        });
    }
}
