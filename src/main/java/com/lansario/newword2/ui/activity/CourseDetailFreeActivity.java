/*
 * Fetches page 1 of category 3486, ten items per page, and shows the title and picture of the item
 * at the clickPosition index. super.onCreate must run first, since it sets the layout and finds
 * tv_title, which the callback writes to.
 */
package com.lansario.newword2.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lansario.newword2.R;
import com.lansario.newword2.util.LogUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetVideo;

import okhttp3.Call;

/**
 * 免费课程详情：首页免费课程列表 (分类 3486) 中 "clickPosition" 处的课程
 */
public class CourseDetailFreeActivity extends TitleBaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0, the first item, when the extra is missing.
        int position = getIntent().getIntExtra("clickPosition", 0);
        ImageView ivPicture = findViewById(R.id.iv_picture);

        // 与首页相同的请求，保证位置对应同一条课程
        ReqVideoBean reqVideoBean = new ReqVideoBean();
        reqVideoBean.setCategoryId("3486");
        reqVideoBean.setPageSize(String.valueOf(10));
        reqVideoBean.setPageIndex(String.valueOf(1));
        reqVideoBean.setAppId("word_handle2");
        RequestGetVideo.getData(reqVideoBean, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are only logged; the title and picture keep their layout defaults.
                LogUtil.d("tag_http", "网络错误:" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                RespVideoBean resp = new Gson().fromJson(ResponseBaseUtils.getRealResponse(response), RespVideoBean.class);
                // A null body, a missing list or an index out of range leaves the screen
                // unchanged; for example, clickPosition 12 against a ten-row page shows nothing.
                if (resp != null && resp.getRows() != null && position >= 0 && position < resp.getRows().size()) {
                    VideoInfoBean bean = resp.getRows().get(position);
                    tv_title.setText(bean.getTitle());
                    // Tied to this activity through Glide.with; the placeholder shows until the
                    // picture loads.
                    Glide.with(CourseDetailFreeActivity.this).load(bean.getPicture()).placeholder(R.drawable.shape_placeholder).into(ivPicture);
                }
            }
        });
    }
}
