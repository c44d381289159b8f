/*
 * Builds the home screen: a two-column recommendation grid paged through a pull-to-refresh layout,
 * a list of at most two hot courses, a promotion entry whose visibility comes from a remote config
 * value, and a banner ad area. onCreateView binds the views, sets up the refresh listener and
 * starts an automatic refresh; then initData fires the config and hot-course requests, and
 * showBannerAd fires the ad request. Each request answers through a StringCallback that parses
 * JSON with Gson and updates the views or adapters. The refresh listener keeps the page number,
 * and loadDataStart passes its mode on to setData, so a refresh replaces the grid while a
 * load-more appends to it. Clicks on the course-level buttons, the hotkey icon and the promotion
 * views all go through clickClass.
 */
package com.lansario.newword2.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.lansario.newword2.R;
import com.lansario.newword2.ad.AdConfig;
import com.lansario.newword2.auth.LoginUtils;
import com.lansario.newword2.http.request.AdCodeListReq;
import com.lansario.newword2.http.request.ConfigListReq;
import com.lansario.newword2.http.response.AdCodeListResp;
import com.lansario.newword2.http.response.ConfigListResp;
import com.lansario.newword2.ui.activity.CourseDetailFreeActivity;
import com.lansario.newword2.ui.activity.HotkeyActivity;
import com.lansario.newword2.ui.activity.VideoTypeActivity;
import com.lansario.newword2.ui.activity.WelfareActivity;
import com.lansario.newword2.ui.activity.WordWebEditActivity;
import com.lansario.newword2.ui.adapter.HomeAdapter;
import com.lansario.newword2.ui.adapter.IndexHotCourseFreeAdapter;
import com.lansario.newword2.util.LogUtil;
import com.lansario.newword2.util.SizeUtils;
import com.lansario.newword2.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.umeng.umcrash.UMCrash;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetVideo;
import com.zsxf.framework.request.RequestPlatAd;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import okhttp3.Call;

import org.apache.commons.collections4.CollectionUtils;
import org.wordpress.android.editor.lib.dao.DaoManager;
import org.wordpress.android.editor.lib.dao.Note;

/**
 * 首页
 */
public class HomeFragment extends Fragment{

    private static final String TAG = "HomeFragment";

    /**
     * Bundle key under which newInstance stores the text that onCreate reads back into
     * mContentText.
     */
    private static final String ARG_SHOW_TEXT = "text";
    @BindView(R.id.btn_introduction)
    View btn_introduction;
    @BindView(R.id.btn_advanced)
    View btn_advanced;
    @BindView(R.id.btn_senior)
    View btn_senior;
    @BindView(R.id.iv_hotkey)
    View iv_hotkey;

    @BindView(R.id.smoothRefreshLayout)
    MaterialSmoothRefreshLayout mRefreshLayout;

    @BindView(R.id.rcl_video_group)
    RecyclerView mRecyclerView;

    @BindView(R.id.promotion_item)
    RelativeLayout promotion_item;
    @BindView(R.id.promotion_close_img)
    ImageView promotion_close_img;
    @BindView(R.id.promotion_logo_img)
    ImageView promotion_logo_img;


    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;                  /** Banner广告的容器*/


    /**
     * Assigned at the end of initData, so createNote relies on the view having been created first.
     */
    private DaoManager daoManager;
    private HomeAdapter homeAdapter;
    private IndexHotCourseFreeAdapter indexHotCourseAdapter;
    /**
     * Backing list shared with indexHotCourseAdapter; setDataList clears and refills it in place,
     * so the adapter keeps the same list object and notifyDataSetChanged is enough to redraw.
     */
    private List<VideoInfoBean> hotCourseList = new ArrayList<>();
    /**
     * Found with a plain findViewById rather than a binding, so unbind does not clear it.
     */
    private RecyclerView rvFree;
    private String mContentText;

    /**
     * Request code matched in onRequestPermissionsResult; a grant for this code leads to
     * createNote.
     */
    private static final int RC_EXTERNAL_STORAGE_PERM = 123;

    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    /**
     * Passes the text through the arguments Bundle instead of a constructor, so the value is still
     * there when the platform recreates the fragment.
     */
    public static HomeFragment newInstance(String text) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SHOW_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built without newInstance; mContentText then
        // stays null.
        if (getArguments() != null) {
            mContentText = getArguments().getString(ARG_SHOW_TEXT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before any use of the annotated fields below; until it runs,
        // mRecyclerView and mRefreshLayout are null.
        ButterKnife.bind(this, view);

        // Two-column recommendation grid; homeAdapter is filled later by setData.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        homeAdapter = new HomeAdapter(getContext());
        mRecyclerView.setAdapter(homeAdapter);

        rvFree =  view.findViewById(R.id.rv_free);

        /** 初始化刷新Layout*/
        mRefreshLayout.setDisableLoadMore(false);
        mRefreshLayout.materialStyle();
        mRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {

            // Page counter lives inside the listener: a refresh resets it to 1 and each load-more
            // raises it by one. For example, a refresh followed by two load-mores requests pages
            // 1, 2 and 3.
            private int page_index = 1;

            @Override
            public void onRefreshing() {
                page_index = 1;
                loadDataStart(LOAD_DATA_REFRESH,page_index);
            }

            @Override
            public void onLoadingMore() {
                page_index++;
                loadDataStart(LOAD_DATA_LOADMORE,page_index);
            }
        });
        // Load-more stays off while the content does not fill the view.
        mRefreshLayout.setDisableLoadMoreWhenContentNotFull(true);

        // Starts the first refresh without a user pull; this ends up in onRefreshing and loads
        // page 1.
        mRefreshLayout.autoRefresh(false);

        // initData runs after the refresh setup; its requests and the page-1 request are
        // asynchronous and may complete in any order.
        initData();

        showBannerAd();

        return view;
    }

    /** 初始化数据*/
    private void initData() {

        // Fetches the config for the activity switch key; the reply decides whether promotion_item
        // is shown.
        getConfigData("app.activity.switch");

        // Asks for the hot course rows of the given category. The adapter created below is built
        // on hotCourseList itself, so rows added by the reply appear after notifyDataSetChanged.
        setDataList("3486");

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        indexHotCourseAdapter = new IndexHotCourseFreeAdapter(getActivity(), hotCourseList);
        rvFree.setLayoutManager(gridLayoutManager);
        rvFree.setAdapter(indexHotCourseAdapter);
        // Turning off focus and nested scrolling lets the list scroll with its parent and keeps it
        // from pulling the page to itself.
        rvFree.setFocusable(false);
        rvFree.setNestedScrollingEnabled(false);
        // Each cell gets 5dp above and 2.5dp on the other sides, converted to pixels for the
        // current density. Neighbouring cells therefore sit 5dp apart side by side and 7.5dp apart
        // between rows.
        rvFree.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = SizeUtils.dip2px(getContext(), 5f);
                outRect.bottom = SizeUtils.dip2px(getContext(), 2.5f);
                outRect.left = SizeUtils.dip2px(getContext(), 2.5f);
                outRect.right = SizeUtils.dip2px(getContext(),2.5f);
            }
        });

        // The detail screen receives only the clicked index, as clickPosition. An index outside
        // hotCourseList throws in get, is caught and printed, and no screen opens.
        indexHotCourseAdapter.setOnItemClickListener(position -> {
            try {
                VideoInfoBean bean = hotCourseList.get(position);

                Intent intent = new Intent(getContext(), CourseDetailFreeActivity.class);
                intent.putExtra("clickPosition", position);
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        });

        daoManager = DaoManager.getInstance(getActivity());

    }

    /** 设置HOT列表数据*/
    private void setDataList(String categoryId) {

        try {

            // Always asks for page 1 with 10 rows; only the first two rows are kept below.
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setCategoryId(categoryId);
            reqVideoBean.setPageSize("10");
            reqVideoBean.setPageIndex("1");
            reqVideoBean.setAppId("word_handle2");

            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.d(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // Unwraps the raw reply with ResponseBaseUtils before parsing. A parse failure
                    // is reported as a custom crash log carrying the body and leaves respVideoBean
                    // null.
                    response = ResponseBaseUtils.getRealResponse(response);
                    LogUtil.d(TAG,"返回:" + response);
                    RespVideoBean respVideoBean = null;
                    try {
                        respVideoBean = new Gson().fromJson(response, RespVideoBean.class);
                    } catch (JsonSyntaxException e) {
                        UMCrash.generateCustomLog("RespVideoBean JsonException", response);
                    }
                    // A code of "0" counts as success. Any other code, null rows, an empty body
                    // (Gson returns null) or malformed JSON leaves hotCourseList untouched.
                    if (respVideoBean != null && "0".equals(respVideoBean.getCode()) && respVideoBean.getRows() != null) {
                        // A view made again asks again: its rows replace the earlier ones.
                        hotCourseList.clear();
                        // 最多显示前两条
                        if (respVideoBean.getRows().size() > 2) {
                            // Copies rows 0 and 1 only, so 10 rows give 2 entries; lists of 1 or 2
                            // rows are copied whole by addAll instead.
                            for (int i = 0; i < respVideoBean.getRows().size(); i++) {
                                if (i < 2) {
                                    hotCourseList.add(respVideoBean.getRows().get(i));
                                }
                            }
                        } else {
                            hotCourseList.addAll(respVideoBean.getRows());
                        }
                        indexHotCourseAdapter.notifyDataSetChanged();
                    }
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single handler for six views. The binding class wires each of them to call this method with
     * the clicked view, and the switch tells them apart by id.
     */
    @OnClick({R.id.btn_introduction, R.id.btn_advanced, R.id.btn_senior, R.id.iv_hotkey, R.id.promotion_close_img, R.id.promotion_logo_img})
    protected void clickClass(View view) {
        switch (view.getId()) {
            // 跳转入门班列表
            case R.id.btn_introduction:
                // The three course-level buttons open the same list screen and differ only in the
                // type key and title passed along.
                startClassActivity("introduction", getString(R.string.title_introduction), VideoTypeActivity.class);
                break;
            case R.id.btn_advanced:
                startClassActivity("advanced", getString(R.string.title_advanced), VideoTypeActivity.class);
                break;
            case R.id.btn_senior:
                startClassActivity("senior", getString(R.string.title_senior), VideoTypeActivity.class);
                break;
            case R.id.iv_hotkey:
                startActivity(new Intent(getContext(), HotkeyActivity.class));
                break;
            case R.id.promotion_close_img:
                // Hides the promotion entry for this view only; a config reply in a newly created
                // view can show it again.
                promotion_item.setVisibility(View.GONE);
                break;
            case R.id.promotion_logo_img:

                Intent intent = new Intent(getContext(), WelfareActivity.class);
                intent.putExtra("sourceTitle","活动");
                startActivity(intent);

                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the storage request code is handled; any other code goes no further than the
        // superclass call.
        if (requestCode == RC_EXTERNAL_STORAGE_PERM) {

            // An empty result array means the request was interrupted, so it is treated like a
            // denial and shows the notice dialog.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                createNote();
            } else {
                // The confirm handler does nothing; the dialog only tells the user that document
                // editing will not work.
                new XPopup.Builder(requireActivity())
                        .asConfirm("提示", "您拒绝了授权存储权限,将不能正常使用文档编写功能", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {

                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Creates an empty note through daoManager and opens the editor on its id. A null note or a
     * non-positive id counts as failure, and nothing opens.
     */
    public void createNote() {

            Note noteData = daoManager.createNote("",1L);
            if (noteData != null && noteData.getId() > 0) {

                Intent intent = new Intent(getActivity(), WordWebEditActivity.class);
                intent.putExtra("noteId",noteData.getId());
                startActivity(intent);
            }

    }

    /**
     * The target activity class is passed in; the type key goes under vedio_type alongside the
     * title. Starting through getContext() requires the fragment to be attached.
     */
    private void startClassActivity(String key, String title, Class clazz) {
        Intent intent = new Intent();
        intent.setClass(getContext(), clazz);
        intent.putExtra("vedio_type", key);
        intent.putExtra("title", title);
        getContext().startActivity(intent);
    }


    /**
     * Mode flags passed from the refresh listener through loadDataStart to setData.
     */
    private static final int LOAD_DATA_REFRESH = 0;
    private static final int LOAD_DATA_LOADMORE = 1;

    /**
     * 加载列表数据
     * LOAD_DATA_REFRESH 刷新表格下面数据
     * LOAD_DATA_LOADMORE 加载更多数据
     */
    public void loadDataStart(final int mode,int index){
        // Requests the given page of the home_recommend list. Both callbacks end the refresh or
        // load-more animation, and each first checks that the layout field has not been unbound to
        // null.
        AdCodeListReq.getData("home_recommend", index, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d("tag_http","网络错误："+e.getMessage());
                if(null != mRefreshLayout){
                    mRefreshLayout.refreshComplete();
                }
            }
            @Override
            public void onResponse(String response, int id) {
                if(null != mRefreshLayout){
                    mRefreshLayout.refreshComplete();
                }
                // A null or empty body is dropped without any message; otherwise setData decides
                // between replacing and appending.
                if (null != response && !"".equals(response)) {
                    setData(mode,response);
                }
            }
        });
    }

    /** 设置数据*/
    private void setData(final int mode, String responseStr) {
        AdCodeListResp resp = null;
        try {
            // Unlike the other replies in this class, this body is parsed without getRealResponse.
            resp = new Gson().fromJson(responseStr, AdCodeListResp.class);
        } catch (JsonSyntaxException e) {
            UMCrash.generateCustomLog("AdCodeListResp JsonException",responseStr);
        }


        // A missing or empty list is the end condition: a refresh then shows a no-data toast, and
        // a load-more shows a no-more-data toast.
        if(resp != null && resp.getData() != null
                && CollectionUtils.isNotEmpty(resp.getData().getDataList())){

            if(mode == LOAD_DATA_REFRESH){
                homeAdapter.updateData(resp.getData().getDataList());
            }else if(mode == LOAD_DATA_LOADMORE){
                homeAdapter.appendData(resp.getData().getDataList());
            }

        }else{
            if(mode == LOAD_DATA_REFRESH){
                ToastUtils.showShort("暂无数据");
            }else if(mode == LOAD_DATA_LOADMORE){
                ToastUtils.showShort("没有更多数据了");
            }
        }
    }


    /** 获取活动入口的配置数据*/
    private void getConfigData(String key){
        try {
            // Network errors are ignored, which leaves promotion_item as the layout defines it.
            ConfigListReq.getData(key, new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) { }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);
                    ConfigListResp resp = null;
                    try {
                        resp = new Gson().fromJson(response, ConfigListResp.class);
                    } catch (JsonSyntaxException e) {
                        UMCrash.generateCustomLog("ConfigListResp JsonException",response);
                    }

                    if(resp != null && CollectionUtils.isNotEmpty(resp.getData())){
                        // Only the first entry is read. A configValue of "0" shows the promotion
                        // entry; any other value, including null, hides it.
                        ConfigListResp.DataBean bean = resp.getData().get(0);
                        if(bean != null){
                            if ("0".equals(bean.getConfigValue())) {
                                promotion_item.setVisibility(View.VISIBLE);
                            } else {
                                promotion_item.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
        }catch(Exception e){
            LogUtil.e(TAG,"error=====" + e.getMessage());
        }
    }

    /** 请求平台广告*/
    private void showBannerAd() {
        try {
            // Ads load only when the ad switch is on and the user is not VIP; otherwise the
            // container stays empty.
            if (AdConfig.getInstance().isAdOpen()) {
                if (LoginUtils.isVipUser()) {
                    LogUtil.d(TAG, "不加载广告");
                } else {
                    getPlatformAdBanner();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** * 获取平台广告*/
    private void getPlatformAdBanner() {
        try {
            ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
            reqPlatAdBean.setAdType("banner");
            reqPlatAdBean.setAppId("word_handle2");
            // Fixed request values are the banner type, the app id, an adsense code and an app
            // code string; the channel number comes from saved preferences, with a default when
            // none is stored.
            reqPlatAdBean.setAdsenseCode("1078262701278363648");
            reqPlatAdBean.setChannelNumber(SPUtils.getInstance().getString("channel_no", "huawei"));
            reqPlatAdBean.setAppCode("1.0.4");

            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.e(TAG, "ERROR:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);
                    LogUtil.d(TAG, "返回" + response);
                    // Only a reply that ResponseBaseUtils judges successful is parsed. Its ad
                    // parameters go to AdCommonUtils together with mExpressContainer as the place
                    // for the ad.
                    if (ResponseBaseUtils.isSuccess(response)) {
                        RespPlatAdBean respPlatAdBean = new Gson().fromJson(response, RespPlatAdBean.class);
                        if (respPlatAdBean != null && respPlatAdBean.getData() != null) {
                            ReqAdParamBean reqAdParamBean = respPlatAdBean.getData();
                            // For the csjad platform the size is set to 330 by 45 before sending;
                            // other platforms keep the values from the reply.
                            if ("csjad".equals(reqAdParamBean.getAdPlatform())) {
                                reqAdParamBean.setWidth(330);
                                reqAdParamBean.setHeight(45);
                            }

                            AdCommonUtils.sendAdRequest(reqAdParamBean, getContext(), getActivity(), mExpressContainer, null, false);
                        }
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.d(TAG, "getPlatformAd" + e.getMessage());
        }
    }
}
