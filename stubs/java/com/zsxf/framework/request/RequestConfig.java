// Stand-in for the maker's framework (com.zsxf.framework): config request.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqConfig;

public class RequestConfig {
    public static void getData(ReqConfig body, StringCallback callback) {
        FwHttp.post("https://app.service.example/api/fw/config", body, callback);
    }
}
