/*
 * Shows the recharge screen: on creation it asks the server for products and for recent successful
 * orders, then fills a horizontal product list and a flipping order ticker. Picking a product
 * calls clickShowXy, which shows the renewal or service agreement links and the WeChat and Alipay
 * rows according to the product's sign type and the InitPayConfig flags, and may switch payType.
 * The pay button is debounced and requires the agreement checkbox; it then calls toPay, which
 * creates an order for the product at currentPosition. toPay hands that order to a WeChat H5 page,
 * the WeChat utility or Alipay, or opens login first. onActivityResult stores the token that the
 * login screen returns.
 */
package com.lansario.newword2.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.lansario.newword2.R;
import com.lansario.newword2.auth.LoginUtils;
import com.lansario.newword2.ui.adapter.RechargeAdapter;
import com.lansario.newword2.util.LogUtil;
import com.lansario.newword2.util.ResponseUtils;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.SuccOrderBean;
import com.zsxf.framework.bean.SuccOrderDataBean;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.bean.req.ReqRechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;
import com.zsxf.framework.bean.resp.RespRechageBean;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.pay.alipay.AlipayUtils;
import com.zsxf.framework.pay.alipay.NotifyListener;
import com.zsxf.framework.pay.wxpay.WXPayUtil;
import com.zsxf.framework.request.RequestGetOrderInfo;
import com.zsxf.framework.request.RequestGetProductInfo;
import com.zsxf.framework.ui.LoginBaseActivity;
import com.zsxf.framework.ui.PayWebBaseActivity;
import com.zsxf.framework.util.EmptyUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.apache.commons.collections4.CollectionUtils;

/**
 * @description 充值页面
 */
public class RechargeActivity extends TitleBaseActivity {
    @BindView(R.id.iv_back)
    protected ImageView iv_back;
    @BindView(R.id.layout_weixin)
    RelativeLayout layout_weixin;
    @BindView(R.id.layout_zhifubao)
    RelativeLayout layout_zhifubao;
    @BindView(R.id.rechage_rec_view)
    protected RecyclerView rechageRecView;
    private RechargeAdapter rechargeAdapter;
    /**
     * Replaced wholesale by the server list in getProductDataList; every index read in showXy,
     * clickShowXy and toPay goes through this field and currentPosition.
     */
    private List<RechageBean> rechargeList = new ArrayList<>();
    /**
     * Index of the chosen product in rechargeList; it is 0 until an item is clicked, so the first
     * product is the default, and the click handler only stores indexes that are in range.
     */
    private int currentPosition = 0;

    private String TAG = "RechargeActivity";
    @BindView(R.id.iv_pay_type_weixin)
    ImageView ivWeiXin;
    @BindView(R.id.iv_pay_type_zhifubao)
    ImageView ivZhiFuBao;

    /**
     * 1 sends the order down the WeChat branch of toPay and 2 down the Alipay branch; any other
     * value makes updatePayChoose highlight WeChat. The payment rows set it, and the agreement
     * logic switches it to 2 when only Alipay applies.
     */
    private int payType = 1;
    private PromptDialog promptDialog;

    @BindView(R.id.btn_pay)
    Button btn_pay;

    /**
     * 防快速双击
     */
    private int MIN_CLICK_DELAY_TIME = 2500;

    /**
     * Time in milliseconds of the last accepted pay press; starting at 0 lets the first press pass
     * the 2500 ms check.
     */
    private long lastClickTime = 0;

    /**
     * Hidden until updateSuccOrder receives rows; each page added to it holds three order lines.
     */
    @BindView(R.id.vf_succ_order)
    ViewFlipper vf_succ_order;

    /**
     * Agreement checkbox; the pay button will not call toPay while it is unchecked.
     */
    private CheckBox cb;
    /**
     * Looked up by id in initView. tvNext shows the renewal price after the trial and, like
     * tvDyxy, is visible only for auto-renew products.
     */
    private TextView tvDyxy, tvFwxy, tvYhxy, tvYszc, tvNext;

    @Override
    public int getContentViewId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView and initListen use the bound views, so binding must come before both.
        ButterKnife.bind(this);

        // initView must run before initListen, because the listeners are set on TextViews that
        // initView looks up; in the reverse order those fields would still be null.
        initView();
        initListen();

        // Registered here, before toPay can reach WXPayUtil.startPay.
        WXPayUtil.registerApp(this);

    }

    private void initListen() {
        // Each agreement link opens WebViewActivity with a title and a keyword string rather than
        // a URL.
        tvYhxy.setOnClickListener(v->{
            Intent intent = new Intent(RechargeActivity.this, WebViewActivity.class);
        intent.putExtra("title", getString(R.string.title_user_agreement));
        intent.putExtra("keyword", "app.protocol.url");
        startActivity(intent);

        });
        tvYszc.setOnClickListener(v->{
            Intent intent = new Intent(RechargeActivity.this, WebViewActivity.class);
        intent.putExtra("title", getString(R.string.title_privacy_policy));
        intent.putExtra("keyword", "app.privacy.url");
        startActivity(intent);

        });
        tvDyxy.setOnClickListener(v->{
            startActivity(new Intent(RechargeActivity.this, WebViewActivity.class)
                    .putExtra("keyword", "app.renewal.agreement")
                    .putExtra("title", "自动订阅协议"));

        });
        tvFwxy.setOnClickListener(v->{
            startActivity(new Intent(RechargeActivity.this, WebViewActivity.class)
                    .putExtra("keyword", "app.vip.service.protocol")
                    .putExtra("title", "会员服务协议"));

        });

    }

    /**
     * 初始化
     */
    private void initView() {


        tvYhxy = findViewById(R.id.tv_yhxy);
        tvDyxy = findViewById(R.id.tv_dyxy);
        tvYszc = findViewById(R.id.tv_yszc);
        tvNext = findViewById(R.id.tv_next);
        tvFwxy = findViewById(R.id.tv_fwxy);
        cb = findViewById(R.id.cb);

        // One dialog shared by the pay flow's error and success messages and by the network check.
        promptDialog = new PromptDialog(this);
        promptDialog.setViewAnimDuration(1000);

        // One row scrolling horizontally, so the products sit side by side.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);

        rechargeAdapter = new RechargeAdapter(this, rechargeList);

        // This only starts the request. The callback fills the adapter and calls showXy when the
        // response arrives, so the manager and adapter set just below are in place by then.
        getProductDataList();


        rechageRecView.setLayoutManager(manager);
        rechageRecView.setAdapter(rechargeAdapter);

        // 设置下标
        rechargeAdapter.setOnItemClickListener(position -> {
            try {
                // Positions outside the current list are ignored, so currentPosition is a valid
                // index at the moment of the click.
                if (position >= 0 && position < rechargeList.size()) {
                    currentPosition = position;

                    // Reapplies the payment-row and agreement visibility for the newly chosen
                    // product.
                    clickShowXy();

                }
            } catch (Exception e) {
                LogUtil.e("recharge_vip", "Error:" + e);
            }

        });

        // Recent orders are fetched independently of the products; the ticker stays hidden if none
        // come back.
        getSuccOrderList();


    }

    /**
     * 监听
     */
    @OnClick({R.id.iv_back, R.id.btn_pay, R.id.layout_weixin, R.id.layout_zhifubao})
    protected void clickBack(View v) {
        // One handler for the back arrow, the pay button and the two payment rows bound by
        // @OnClick.
        switch (v.getId()) {
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;

            case R.id.btn_pay:

                // 预防重复点击，2.5秒之内不能重复点击
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // Example: presses at 10 000 ms and 11 000 ms are 1 000 ms apart, so the second is
                // dropped without updating lastClickTime; a press at 12 600 ms passes.
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;


                    // The chosen method must be initialised: WeChat (either flag) for payType 1,
                    // Alipay for payType 2. Otherwise the user is told to check the network and
                    // restart.
                    if (((InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) && payType == 1)
                            || (InitPayConfig.ALI_INIT_FLAG && payType == 2)) {
                        if (cb.isChecked()) {
                            toPay(payType);
                        } else {
                            Toast.makeText(this, "请先勾选相关协议", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        promptDialog.showError("请检查网络后重启应用");
                    }


                }
                break;
            case R.id.layout_weixin:
                // Only the field and the icon highlight change; the next pay press reads payType.
                payType = 1;
                updatePayChoose(payType);
                break;

            case R.id.layout_zhifubao:
                payType = 2;
                updatePayChoose(payType);
                break;
        }
    }

    /**
     * 显示续期协议
     */
    private void showXy() {
        // Runs after products load, for the product at currentPosition. Sign type 1 (auto-renew)
        // hides the WeChat row and the service link, shows the renewal link and the price line,
        // and forces Alipay when it is initialised. Any other sign type hides the renewal items
        // and shows each method's row only if its init flag is set. With WeChat available the
        // WeChat icon is highlighted and payType is left as is; with only Alipay available,
        // payType becomes 2.
        if (rechargeList.get(currentPosition).getSignType() == 1) {//自动续期
            layout_weixin.setVisibility(View.GONE);
            tvFwxy.setVisibility(View.GONE);
            tvDyxy.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.VISIBLE);

            if (InitPayConfig.ALI_INIT_FLAG) {
                payType = 2;
                updatePayChoose(payType);
                layout_zhifubao.setVisibility(View.VISIBLE);
            } else {
                layout_zhifubao.setVisibility(View.GONE);
            }
        } else {

            tvFwxy.setVisibility(View.VISIBLE);

            tvDyxy.setVisibility(View.GONE);
            tvNext.setVisibility(View.GONE);

            if (InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) {
                layout_weixin.setVisibility(View.VISIBLE);

                updatePayChoose(1);

                if (InitPayConfig.ALI_INIT_FLAG) {
                    layout_zhifubao.setVisibility(View.VISIBLE);

                } else {
                    layout_zhifubao.setVisibility(View.GONE);

                }
            } else {
                layout_weixin.setVisibility(View.GONE);
                if (InitPayConfig.ALI_INIT_FLAG) {
                    payType = 2;
                    layout_zhifubao.setVisibility(View.VISIBLE);

                    updatePayChoose(payType);

                } else {
                    layout_zhifubao.setVisibility(View.GONE);

                }

            }
        }
    }

    /**
     * 点击显示续期协议
     */
    private void clickShowXy() {
        // Applies the same visibility rules as showXy, on item clicks. The difference: when WeChat
        // is available it changes neither payType nor the highlighted icon, so an Alipay choice
        // forced earlier stays selected.
        if (rechargeList.get(currentPosition).getSignType() == 1) {//自动续期
            layout_weixin.setVisibility(View.GONE);
            tvFwxy.setVisibility(View.GONE);
            tvDyxy.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.VISIBLE);
            if (InitPayConfig.ALI_INIT_FLAG) {
                payType = 2;
                updatePayChoose(payType);
                layout_zhifubao.setVisibility(View.VISIBLE);
            } else {
                layout_zhifubao.setVisibility(View.GONE);
            }
        } else {

            tvFwxy.setVisibility(View.VISIBLE);

            tvDyxy.setVisibility(View.GONE);
            tvNext.setVisibility(View.GONE);

            if (InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) {
                layout_weixin.setVisibility(View.VISIBLE);

                if (InitPayConfig.ALI_INIT_FLAG) {
                    layout_zhifubao.setVisibility(View.VISIBLE);

                } else {
                    layout_zhifubao.setVisibility(View.GONE);

                }
            } else {
                layout_weixin.setVisibility(View.GONE);
                if (InitPayConfig.ALI_INIT_FLAG) {
                    payType = 2;
                    layout_zhifubao.setVisibility(View.VISIBLE);

                    updatePayChoose(payType);

                } else {
                    layout_zhifubao.setVisibility(View.GONE);

                }

            }
        }
    }

    private void updatePayChoose(int payType) {
        // Only the selected state of the two icons changes. The parameter shadows the field, so
        // callers must set payType themselves for the pay flow to match the highlight.
        if (payType == 1) {
            ivWeiXin.setSelected(true);
            ivZhiFuBao.setSelected(false);
        } else if (payType == 2) {
            ivWeiXin.setSelected(false);
            ivZhiFuBao.setSelected(true);
        } else {
            ivWeiXin.setSelected(true);
            ivZhiFuBao.setSelected(false);
        }
    }

    /**
     * 获取产品信息
     */
    public void getProductDataList() {
        try {

            // Product query for this app id with use type "0".
            ReqRechageBean body = new ReqRechageBean();
            body.setUseType("0");

            body.setAppId("word_handle2");

            RequestGetProductInfo.getData(body, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.d(TAG, "h返回:" + response);
                    // The raw body is replaced by the unwrapped response before it is checked and
                    // parsed.
                    response = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(response)) {
                        Gson gson = new Gson();
                        RespRechageBean productBean = gson.fromJson(response, RespRechageBean.class);

                        if (productBean.getData() != null) {
                            // The server list replaces rechargeList before showXy reads it at
                            // currentPosition.
                            rechargeList = productBean.getData();
                            rechargeAdapter.updateData(productBean.getData());

                            showXy();
                            // Each auto-renew product overwrites the price line, so the last one
                            // in the list wins. For example, a single amount of 15 gives
                            // "体验结束后15元/月" followed by the price_next string.
                            for (RechageBean rechargeBean : rechargeList) {
                                if (rechargeBean.getSignType() == 1) {
                                    tvNext.setText("体验结束后" + rechargeBean.getSingleAmount() + "元/月" + RechargeActivity.this.getResources().getString(R.string.price_next));
                                }
                            }
                        }
                    }
                }
            });

        } catch (Exception e) {
            LogUtil.e("recharge_vip", "Error:" + e);

        }
    }

    /**
     * 获取最近交易列表
     */
    public void getSuccOrderList() {

        try {

            // Asks for the first page of at most 20 successful orders for this app id; both
            // numbers are sent as strings.
            ReqOrderBean body = new ReqOrderBean();

            body.setAppId("word_handle2");
            body.setPageIndex("1");
            body.setPageSize("20");

            RequestGetOrderInfo.getSuccListData(body, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d("tag_http", "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // Unwrapped before logging, unlike the product request, which logs the raw
                    // body.
                    response = ResponseBaseUtils.getRealResponse(response);
                    Log.d("tag_http", "返回:" + response);


                    if (ResponseBaseUtils.isSuccess(response)) {
                        Gson gson = new Gson();
                        SuccOrderDataBean beanData = gson.fromJson(response, SuccOrderDataBean.class);
                        // Null or empty rows leave the ticker hidden.
                        if (beanData != null && CollectionUtils.isNotEmpty(beanData.getRows())) {
                            updateSuccOrder(beanData.getRows());
                        }

                    }
                }
            });

        } catch (Exception e) {
            Log.e("recharge_vip", "Error:" + e);
        }

    }


    /**
     * 更新交易滚动
     * @param rows
     */
    private void updateSuccOrder(List<SuccOrderBean> rows) {
        try {


            // The flipper is shown and started before its pages exist; the pages appended in the
            // loop become its children.
            vf_succ_order.setVisibility(View.VISIBLE);
            vf_succ_order.startFlipping();

            // 这里ViewFlipper里面套linearlayout，三个child
            for (int i = 0; i < rows.size(); i++) {
                SuccOrderBean succBean = rows.get(i);
                View viewParent = View.inflate(this, R.layout.item_flipper_base, null);

                LinearLayout layout = viewParent.findViewById(R.id.item_container);

                // 第一个child
                View viewFirstChild = View.inflate(this, R.layout.item_flipper_child_base, null);
                // The line text is the masked user name, the time and the product name, separated
                // by three spaces.
                String itemStr = getPhone(succBean.getUserName()) + "   " + succBean.getTimes() + "   购买" + succBean.getName();
                ImageView ivHead = viewFirstChild.findViewById(R.id.item_avatar);
                TextView tvItem = viewFirstChild.findViewById(R.id.item_content);
                tvItem.setText(itemStr);

                // The avatar is loaded only when its URL string is non-empty; otherwise the image
                // view stays as inflated.
                if (!StringUtils.isEmpty(succBean.getAvatar())) {
                    Glide.with(this).load(succBean.getAvatar()).into(ivHead);

                }
                layout.addView(viewFirstChild);

                for (int j = 1; j < 3; j++) {
                    addSuccOrder(rows, i + j, layout);
                }

                vf_succ_order.addView(viewParent);

            }
        } catch (Exception e) {
            Log.e("recharge_vip", "Error:" + e);
        }
    }

    /**
     * 添加订单
     * @param rows
     * @param i
     * @param layout
     */
    private void addSuccOrder(List<SuccOrderBean> rows, int i, LinearLayout layout) {

        // Adds one order line for index i, mapping indexes past the end back toward the start.
        if (rows != null && rows.size() > 0) {
            SuccOrderBean succBean = null;
            // An i at or past the size is mapped to |size - i|: with 5 rows, i = 5 gives 0 and i =
            // 6 gives 1.
            if ((i + 1) > rows.size()) {
                succBean = rows.get(Math.abs(rows.size() - i));
            } else {
                succBean = rows.get(i);
            }

            if (succBean != null) {

                View viewFirstChild = View.inflate(this, R.layout.item_flipper_child_base, null);
                String itemStr = getPhone(succBean.getUserName()) + "   " + succBean.getTimes() + "   购买" + succBean.getName();
                ImageView ivHead = viewFirstChild.findViewById(R.id.item_avatar);
                TextView tvItem = viewFirstChild.findViewById(R.id.item_content);
                tvItem.setText(itemStr);

                if (!StringUtils.isEmpty(succBean.getAvatar())) {
                    Glide.with(this).load(succBean.getAvatar()).into(ivHead);

                }
                layout.addView(viewFirstChild);
            }

        }

    }

    private String getPhone(String name) {

        // Keeps the first character and the last two, with five asterisks between them; "abcdefg"
        // becomes "a*****fg". Names shorter than three characters come back unchanged.
        if (EmptyUtils.isNotEmpty(name) && name.length() >= 3) {
            return name.substring(0, 1) + "*****" + name.substring(name.length() - 2);
        }
        return name;
    }

    /**
     * 支付
     */
    private void toPay(int payType) {
        try {

            // With no products the error is shown and execution continues. A logged-in user then
            // fails the bounds check below and no order is made, while a logged-out user is still
            // sent to login.
            if (rechargeList == null || rechargeList.size() == 0) {
                promptDialog.showError("获取不到支付产品");
            }
            // When not logged in, the login screen opens instead; nothing here resumes payment
            // afterwards, so the user presses pay again.
            if (LoginUtils.isLogin()) {

                if (currentPosition >= 0 && currentPosition < rechargeList.size()) {

                    RechageBean rechageBean = rechargeList.get(currentPosition);


                    //订单
                    ReqOrderBean body = new ReqOrderBean();
                    // The order carries the method, the token, the app id, the stored channel
                    // number and the selected product's id.
                    body.setPayType(payType);

                    body.setToken(LoginUtils.getUserToken());
                    body.setAppId("word_handle2");

                    body.setChannelNumber(SPUtils.getInstance().getString("app_channel_no"));
                    body.setPayType(payType);

                    body.setProductId(rechageBean.getProductId());

                    RequestGetOrderInfo.getData(body, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtil.d("tag_http", "getPrepayId error==" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            response = ResponseBaseUtils.getRealResponse(response);
                            LogUtil.d("tag_http", "getPrepayId success==" + response);
                            if (!TextUtils.isEmpty(response)) {
                                RespCommon respCommon = new Gson().fromJson(response, RespCommon.class);
                                if (respCommon != null) {


                                    // Code "0" means success at both parsing levels: first for the
                                    // common response, then for the order response that carries
                                    // the payment data.
                                    if ("0".equals(respCommon.getCode())) {
                                        RespOrderBean orderBean = new Gson().fromJson(response, RespOrderBean.class);

                                        if (orderBean != null) {

                                            if ("0".equals(orderBean.getCode())) {
                                                // WeChat: a non-blank mweb URL means H5 payment in
                                                // PayWebBaseActivity, started for result with code
                                                // 2184. Without that URL the order goes to
                                                // WXPayUtil.startPay.
                                                if (payType == 1) {

                                                    if (!StringUtils.isTrimEmpty(orderBean.getData().getMwebUrl())) {

                                                        Intent i = new Intent(RechargeActivity.this, PayWebBaseActivity.class);
                                                        i.putExtra("appId", "word_handle2");
                                                        i.putExtra("title", "正在支付...");
                                                        i.putExtra("url", orderBean.getData().getMwebUrl());
                                                        i.putExtra("outTradeNo", orderBean.getData().getOutTradeNo());
                                                        i.putExtra("domain", orderBean.getData().getPayDomain());
                                                        i.putExtra("requestCode", 2184);
                                                        i.putExtra("resultKey", "resultKey");

                                                        RechargeActivity.this.startActivityForResult(i, 2184);

                                                    } else {

                                                        WXPayUtil.startPay(orderBean, rechageBean);

                                                    }
                                                } else if (payType == 2) {


                                                    // Alipay reports back through NotifyListener. On
                                                    // success the order's prepay id is passed to
                                                    // notifyOrder and the login data is refreshed; on
                                                    // failure a message is shown.
                                                    AlipayUtils alipayUtils = new AlipayUtils(RechargeActivity.this, new NotifyListener() {
                                                        @Override
                                                        public void success(Object obj) {
                                                            promptDialog.showSuccess("支付成功");


                                                            AlipayUtils.notifyOrder(orderBean.getData().getPrepayid());

                                                            LoginUtils.updateLogin();
                                                        }

                                                        @Override
                                                        public void error(Object obj) {
                                                            promptDialog.showError("支付失败");
                                                        }
                                                    });

                                                    alipayUtils.startPay(orderBean, rechageBean);

                                                }
                                            } else {
                                                // An order-level error code shows the server's
                                                // message.
                                                promptDialog.showError(orderBean.getMsg());
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Reached when the unwrapped body is empty.
                                promptDialog.showError("支付异常");
                            }
                        }
                    });

                }
            } else {
                //登录
                Intent intent = new Intent(this, LoginBaseActivity.class);
                // The login screen gets this app id, request code 2457 and the extra name
                // "resultKey", which onActivityResult reads back.
                intent.putExtra("myAppId", "word_handle2");
                intent.putExtra("requestCode", 2457);
                intent.putExtra("resultKey", "resultKey");
                // Falls back to "Umeng" when no channel number is stored; the order request above
                // uses the stored value without a fallback.
                intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "Umeng"));
                intent.putExtra("appVersion", "1.0.4");
                intent.putExtra("platform", "android");
                startActivityForResult(intent, 2457);
            }

        } catch (Exception e) {
            // Exceptions thrown while building or sending the order are logged and shown as a
            // generic payment failure. Exceptions inside the asynchronous callbacks run later and
            // are not caught here.
            LogUtil.e("recharge_vip", "Error:" + e);

            promptDialog.showError("支付失败，请稍后重试");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded to the share SDK first, whatever its request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Login result: a non-empty resultKey extra is saved as the user token.
        if (requestCode == 2457) {//登录返回
            try {

                if (data != null) {
                    String resultKey = data.getStringExtra("resultKey");

                    if (!StringUtils.isEmpty(resultKey)) {
                        LoginUtils.setUserToken(resultKey);

                    }

                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
