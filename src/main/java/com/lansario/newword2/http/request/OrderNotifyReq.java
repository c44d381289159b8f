/*
 * Sends an order notification by posting the bean as a JSON body; the reply goes to the caller's
 * callback.
 */
package com.lansario.newword2.http.request;

import com.lansario.newword2.http.bean.OrderNotifyReqBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.MediaType;

public class OrderNotifyReq {
    public static void notify(OrderNotifyReqBean orderNotifyReqBean, StringCallback callback) {
        Gson gson = new Gson();
        String json = gson.toJson(orderNotifyReqBean);
        // No token header is attached; the notification depends only on what the serialized bean
        // carries.
        OkHttpUtils.postString().url("https://app.service.example/api/order/notify")
                .content(json)
                .mediaType(MediaType.parse("application/json;charset=UTF-8"))
                .build().execute(callback);
    }
}
