/*
 * Shows an agreement page. onCreate sets the title from the "title" extra, then asks ConfigListReq
 * for the config rows of the "keyword" extra. When the callback answers, it loads the first row's
 * config value into the WebView. Network errors and parse failures are only logged, so in those
 * cases the page stays blank.
 */
package com.lansario.newword2.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.lansario.newword2.R;
import com.lansario.newword2.http.request.ConfigListReq;
import com.lansario.newword2.http.response.ConfigListResp;
import com.lansario.newword2.util.LogUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;

import okhttp3.Call;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 协议页面：标题来自 "title"，网址是配置 "keyword" 的第一个值
 */
public class WebViewActivity extends TitleBaseActivity {

    private WebView webView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.web_view);

        // The request is asynchronous. webView has to be assigned before this call because
        // onResponse reads it.
        ConfigListReq.getData(getIntent().getStringExtra("keyword"), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d("tag_http", "网络错误：" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ConfigListResp resp = new Gson().fromJson(ResponseBaseUtils.getRealResponse(response), ConfigListResp.class);
                    // A missing or empty data list leaves the WebView unloaded. When several rows
                    // come back, only index 0 is used.
                    if (resp != null && CollectionUtils.isNotEmpty(resp.getData())) {
                        webView.loadUrl(resp.getData().get(0).getConfigValue());
                    }
                } catch (Exception e) {
                    LogUtil.e("tag_http", e);
                }
            }
        });
    }
}
