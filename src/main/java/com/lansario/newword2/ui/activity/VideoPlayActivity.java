/*
 * Shows a video player above a paged list of videos and plays whichever item is picked. The list
 * loads through the refresh layout: a refresh loads page 1 and replaces the list, while load-more
 * fetches the next page and appends it. The first non-empty page loaded into an empty list also
 * starts playing its first row. Each play goes through playUrl, which rebuilds the controller and,
 * when payments are on, plays only for VIP users. Items whose author matches one fixed name first
 * resolve a stream URL asynchronously.
 */
package com.lansario.newword2.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lansario.newword2.R;
import com.lansario.newword2.auth.LoginUtils;
import com.lansario.newword2.http.request.VideoListReq;
import com.lansario.newword2.http.response.VideoListResp;
import com.lansario.newword2.pay.PayConfig;
import com.lansario.newword2.ui.adapter.VideoTypeAdapter;
import com.lansario.newword2.ui.adapter.holder.VideoTypeViewHolder;
import com.lansario.newword2.util.BiliUtil;
import com.lansario.newword2.util.HomeKeyWatcher;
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

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.player.VideoView;

public class VideoPlayActivity extends TitleBaseActivity {


    private static final String TAG = "VideoPlayActivity";

    @BindView(R.id.player)
    VideoView player;
    /**
     * Used by onBackPressed to tell whether the player is full screen; replaced together with the
     * controller on every playUrl call.
     */
    private ControlWrapper wrapper;

    @BindView(R.id.smoothRefreshLayout)
    MaterialSmoothRefreshLayout mRefreshLayout;
    @BindView(R.id.rcl_video_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.iv_play)
    ImageView ivPlay;

    private VideoTypeAdapter videoTypeAdapter;
    private StandardVideoController controller;

    /**
     * Set first from the intent extras and then overwritten by each playOne call.
     */
    private String title;
    private String play_url;

    private FrameLayout mExpressContainer;

    private boolean isPlayer;
    private HomeKeyWatcher mHomeKeyWatcher;
    private boolean pressedHome;

    /**
     * For the matching author, the lookup key is the video id joined to itself with an underscore;
     * an id of 42 gives "42_42". That branch plays the resolved URL, while play_url keeps the
     * item's link.
     */
    protected void playOne(VideoListResp.RowsBean data){
       title= data.getTitle();
        play_url=data.getLink();

        if ("bilibili".equalsIgnoreCase(data.getAuthor())){
            BiliUtil.getUrl(data.getVideoId()+"_"+data.getVideoId(), data.getSourceLink(), new BiliUtil.BiliListener() {
                @Override
                public void success(String url) {
                    Log.d("xxxxxxx","id=========: "+data.getVideoId()+"_"+data.getVideoId()+"    url = "+url);
                    // Playback touches views, so it is posted to the UI thread; a screen already
                    // closed or closing plays nothing.
                    runOnUiThread(()->{
                        // The result arrives asynchronously; a screen already closed or closing
                        // plays nothing.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        playUrl(data.getTitle(),url);
                    });

                }

                @Override
                public void error(String msg) {
                    // The current player is left untouched, so whatever was playing keeps playing.
                    ToastUtils.showShort("播放地址错误");
                }
            });
        }else{

            playUrl(title,play_url);
        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        mExpressContainer = findViewById(R.id.express_container);

        tv_title.setText(R.string.course);

        // video_type chooses which list request loadDataStart sends; items_id is used only when
        // video_type is empty.
        video_type = getIntent().getStringExtra("video_type");
        items_id = getIntent().getStringExtra("items_id");
        title = getIntent().getStringExtra("title");
        play_url = getIntent().getStringExtra("play_url");

        // Only attaches a titled controller; no URL is set, so nothing plays until a list load or
        // a tap calls playOne.
        initController(title, play_url,false);

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(
                1,
                StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        videoTypeAdapter = new VideoTypeAdapter(this, new VideoTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(VideoTypeViewHolder holder, VideoListResp.RowsBean data) {
                // An exception from one row is logged and swallowed, so a bad item cannot crash
                // the screen.
                try {
                    playOne(data);
                } catch (Exception e) {
                    Log.d(TAG, "onClick: ================出错了!");
                }
            }
        });
        mRecyclerView.setAdapter(videoTypeAdapter);

        mRefreshLayout.setDisableLoadMore(false);
        mRefreshLayout.materialStyle();
        mRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            // The page counter lives in the listener. A refresh resets it to 1, and each load-more
            // increments it before the request: a refresh then two load-mores request pages 1, 2
            // and 3.
            int page_index = 1;

            @Override
            public void onRefreshing() {
                page_index = 1;
                // Flag 0 tells setData to replace the list; flag 1 tells it to append.
                loadDataStart(0, page_index);
            }

            @Override
            public void onLoadingMore() {
                page_index++;
                loadDataStart(1, page_index);
            }
        });

        mRefreshLayout.setDisableLoadMoreWhenContentNotFull(true);
        // Starts the first refresh as soon as the screen opens, which loads page 1 through
        // onRefreshing.
        mRefreshLayout.autoRefresh(false);
    }

    /**
     * Builds a controller with the default components for the given title, links it to the player
     * and turns off audio-focus handling.
     */
    private void initController(String title, String play_url,boolean isVip) {

        controller = new StandardVideoController(this);
        controller.setMediaPlayer(player);
        wrapper = new ControlWrapper(player, controller);

        player.setEnableAudioFocus(false);
        player.setVideoController(controller);
        controller.addDefaultControlComponent(title, false);
    }
    /**
     * The previous playback is released and a fresh controller is built on every call, so the
     * title components always belong to the new item. When payments are on and the user is not a
     * VIP, the URL is set but the player is not started. Instead the play icon is shown and the
     * recharge screen opens, and no default components are added.
     */
    private void playUrl(String title, String play_url) {

        if (player!=null){
            player.release();
        }

        controller = new StandardVideoController(this);
        controller.setMediaPlayer(player);
        wrapper = new ControlWrapper(player, controller);

        player.setUrl(play_url);
        player.setEnableAudioFocus(false);
        player.setVideoController(controller);

        if(PayConfig.getInstance().isPayOpen()){//有支付的情况
            if(LoginUtils.isVipUser()){//会员用户
                controller.addDefaultControlComponent(title, false);
                ivPlay.setVisibility(View.GONE);
                player.start();
            }else{//非会员用户
                ivPlay.setVisibility(View.VISIBLE);
                startActivity(new Intent(VideoPlayActivity.this, RechargeActivity.class));
            }
        }else{//没有支付的情况播放
            controller.addDefaultControlComponent(title, false);
            ivPlay.setVisibility(View.GONE);
            player.start();
        }
    }

    private void initPlayer(String title, String play_url) {
    }

    String items_id;
    String video_type;

    public void loadDataStart(int flag, int pageIndex) {
        // A null or empty video_type loads by items_id; any other value loads by the video_type
        // code.
        if (TextUtils.isEmpty(video_type)) {
            VideoListReq.getData(items_id, pageIndex, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.d("tag_http", "网络错误：" + e.getMessage());
                    // The refresh indicator is stopped on failure as well as success, so the
                    // spinner cannot stay stuck.
                    if (mRefreshLayout != null) {
                        mRefreshLayout.refreshComplete();
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    String res = ResponseBaseUtils.getRealResponse(response);
                    LogUtil.d("tag_http", "返回：" + res);
                    if (mRefreshLayout != null) {
                        mRefreshLayout.refreshComplete();
                    }
                    // An empty body leaves the list and the current playback untouched.
                    if (res != null && !"".equals(res)) {
                        setData(flag, res);
                    }
                }
            });
        } else {
            VideoListReq.getCodeData(video_type, pageIndex, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.d("tag_http", "网络错误：" + e.getMessage());
                    if (mRefreshLayout != null) {
                        mRefreshLayout.refreshComplete();
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    String res = ResponseBaseUtils.getRealResponse(response);
                    LogUtil.d("tag_http", "返回：" + res);
                    if (mRefreshLayout != null) {
                        mRefreshLayout.refreshComplete();
                    }
                    if (res != null && !"".equals(res)) {
                        setData(flag, res);
                    }
                }
            });
        }

    }




    /**
     * A body that fails to parse is logged and then handled like an empty result. Autoplay depends
     * on the adapter being empty before this update: a first page of 10 rows plays row 0 and then
     * fills the list, while later refreshes do not autoplay. With no rows, the message depends on
     * the flag, and the list is left as it is.
     */
    private void setData(int flag, String res) {
        VideoListResp resp = null;
        try {
            resp = new Gson().fromJson(res, VideoListResp.class);
        } catch (JsonSyntaxException jsonSyntaxException) {
            UMCrash.generateCustomLog("VideoListResp JsonException", res);
        }
        if (resp != null && CollectionUtils.isNotEmpty(resp.getRows())) {
            if (videoTypeAdapter.getmDataList().isEmpty() && !resp.getRows().isEmpty()){
                playOne(resp.getRows().get(0));
            }
            if (flag == 0) {
                videoTypeAdapter.updateData(resp.getRows());
            } else if (flag == 1) {
                videoTypeAdapter.appendData(resp.getRows());
            }
        } else {
            if (flag == 0) {
              ToastUtils.showShort("暂无数据");
            } else if (flag == 1) {
                ToastUtils.showShort("没有更多数据了");
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_vedio_play;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pausing in onStop and resuming in onResume keeps audio from playing while the screen is
        // hidden.
        player.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放播放器防止内存泄漏
        player.release();
    }


    @Override
    public void onBackPressed() {
        // While full screen, back only leaves full screen; otherwise it closes the screen.
        if (wrapper == null || !wrapper.isFullScreen()) {
            finish();
        } else {
            wrapper.toggleFullScreen(this);
        }
    }

    private void initHomeKey() {
    }
}
