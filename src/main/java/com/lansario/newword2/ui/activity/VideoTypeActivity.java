/*
 * Lists one class's videos in a pull-to-refresh list and opens VideoPlayActivity with the tapped
 * row's link. A refresh reloads page 1 and replaces the adapter's rows, while load-more asks for
 * the next page and appends. The page counter lives in the refresh listener, and each request
 * carries a flag telling the callback which adapter call to make and which empty message to show.
 */
package com.lansario.newword2.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lansario.newword2.R;
import com.lansario.newword2.http.request.VideoListReq;
import com.lansario.newword2.http.response.VideoListResp;
import com.lansario.newword2.ui.adapter.VideoTypeAdapter;
import com.lansario.newword2.util.LogUtil;
import com.lansario.newword2.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.umcrash.UMCrash;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import okhttp3.Call;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 班级视频列表：按 "vedio_type" 的广告位编码分页加载
 */
public class VideoTypeActivity extends TitleBaseActivity {

    /**
     * Read from the intent once in onCreate and reused for every page request and every opened
     * video.
     */
    private String videoType;
    private String title;
    private VideoTypeAdapter videoTypeAdapter;
    private MaterialSmoothRefreshLayout mRefreshLayout;

    @Override
    public int getContentViewId() {
        return R.layout.activity_video_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoType = getIntent().getStringExtra("vedio_type");
        title = getIntent().getStringExtra("title");
        tv_title.setText(title);

        RecyclerView recyclerView = findViewById(R.id.rcl_video_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Builds the play intent from the tapped row's link plus this screen's type and title.
        videoTypeAdapter = new VideoTypeAdapter(this, (holder, data) -> {
            Intent intent = new Intent(this, VideoPlayActivity.class);
            intent.putExtra("video_type", videoType);
            intent.putExtra("title", title);
            intent.putExtra("play_url", data.getLink());
            startActivity(intent);
        });
        recyclerView.setAdapter(videoTypeAdapter);

        mRefreshLayout = findViewById(R.id.smoothRefreshLayout);
        mRefreshLayout.setDisableLoadMore(false);
        mRefreshLayout.materialStyle();
        mRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            // Shared by refresh and load-more: refresh resets it to 1, and each load-more adds 1
            // before asking, so a refresh followed by two load-mores requests pages 1, 2 and 3.
            int page_index = 1;

            @Override
            public void onRefreshing() {
                page_index = 1;
                loadData(0, page_index);
            }

            @Override
            public void onLoadingMore() {
                page_index++;
                loadData(1, page_index);
            }
        });
        // Keeps load-more off while the rows do not fill the screen, so a short first page cannot
        // trigger page 2.
        mRefreshLayout.setDisableLoadMoreWhenContentNotFull(true);
        // Starts the first refresh without a pull, which runs onRefreshing and loads page 1.
        mRefreshLayout.autoRefresh(false);
    }

    /**
     * flag 0 means a refresh that replaces the rows; any other value means load-more, which
     * appends.
     */
    private void loadData(int flag, int pageIndex) {
        VideoListReq.getCodeData(videoType, pageIndex, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d("tag_http", "网络错误：" + e.getMessage());
                mRefreshLayout.refreshComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                // Called on both the error and the success path, so the refresh header or
                // load-more footer stops either way.
                mRefreshLayout.refreshComplete();
                String res = ResponseBaseUtils.getRealResponse(response);
                VideoListResp resp = null;
                try {
                    resp = new Gson().fromJson(res, VideoListResp.class);
                } catch (JsonSyntaxException e) {
                    UMCrash.generateCustomLog("VideoListResp JsonException", res);
                }
                // A null or empty rows list leaves the adapter untouched: on refresh the old rows
                // stay with 暂无数据, and on load-more with 没有更多数据了.
                if (resp != null && CollectionUtils.isNotEmpty(resp.getRows())) {
                    if (flag == 0) {
                        videoTypeAdapter.updateData(resp.getRows());
                    } else {
                        videoTypeAdapter.appendData(resp.getRows());
                    }
                } else {
                    ToastUtils.showShort(flag == 0 ? "暂无数据" : "没有更多数据了");
                }
            }
        });
    }
}
