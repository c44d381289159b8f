// Stand-in for the maker's framework (com.zsxf.framework): user info request.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqUser;

public class RequestGetUserInfo {
    public static void getUserInfo(ReqUser body, StringCallback callback) {
        FwHttp.post("https://app.service.example/api/fw/user", body, callback);
    }
}
