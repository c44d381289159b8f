// Stand-in for the maker's framework (com.zsxf.framework): product list request.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqRechageBean;

public class RequestGetProductInfo {
    public static void getData(ReqRechageBean body, StringCallback callback) {
        FwHttp.post("https://app.service.example/api/fw/product", body, callback);
    }
}
