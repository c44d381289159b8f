// Stand-in for the maker's framework (com.zsxf.framework): order requests.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqOrderBean;

public class RequestGetOrderInfo {
    public static void getData(ReqOrderBean body, StringCallback callback) {
        FwHttp.post("https://app.service.example/api/fw/order", body, callback);
    }

    public static void getSuccListData(ReqOrderBean body, StringCallback callback) {
        FwHttp.post("https://app.service.example/api/fw/order/succList", body, callback);
    }
}
