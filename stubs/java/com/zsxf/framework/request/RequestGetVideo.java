// Stand-in for the maker's framework (com.zsxf.framework): video list request.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqVideoBean;

public class RequestGetVideo {
    public static void getData(ReqVideoBean body, StringCallback callback) {
        FwHttp.post("https://app.service.example/api/fw/video", body, callback);
    }
}
