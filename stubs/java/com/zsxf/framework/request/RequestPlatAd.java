// Stand-in for the maker's framework (com.zsxf.framework): adsense request.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqPlatAdBean;

public class RequestPlatAd {
    public static void getAdsenseData(ReqPlatAdBean body, StringCallback callback) {
        FwHttp.post("https://app.service.example/api/fw/adsense", body, callback);
    }
}
