/*
 * Creates an order with an authenticated form POST built from an OrderReqBean and the stored
 * channel; the server's reply goes to the caller's callback.
 */
package com.lansario.newword2.http.request;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.lansario.newword2.auth.LoginUtils;
import com.lansario.newword2.http.bean.OrderReqBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class GetOrderInfoReq {
    public static void getData(OrderReqBean orderReqBean, StringCallback callback) {
        // The channel is read from preferences; the default is used only when no value is stored.
        String channel_id = SPUtils.getInstance().getString("channel_no", "huawei");

        if (channel_id.isEmpty()) {
            channel_id = "";
        }
        // A null pay type is sent as "1" and an empty mobile as an empty string. A null product id
        // is passed on as null, not replaced.
        OkHttpUtils.post().url("https://app.service.example/api/order/add")
                .addParams("app_id", "YOUR_APP_ID")
                .addParams("product_id", orderReqBean.getProductId() != null ? String.valueOf(orderReqBean.getProductId()) : null)
                .addParams("pay_type", orderReqBean.getPayType() != null ? String.valueOf(orderReqBean.getPayType()) : "1")
                .addParams("mobile", !TextUtils.isEmpty(orderReqBean.getMobile()) ? String.valueOf(orderReqBean.getMobile()) : "")
                .addParams("channel_number", channel_id)
                .addHeader("token", LoginUtils.getUserToken())
                .build().execute(callback);
    }
}
