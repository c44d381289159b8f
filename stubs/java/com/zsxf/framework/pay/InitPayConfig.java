// Stand-in for the maker's framework (com.zsxf.framework): pay switches read from the server.
package com.zsxf.framework.pay;

import com.google.gson.JsonObject;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqPayConfig;
import com.zsxf.framework.request.FwHttp;
import okhttp3.Call;

public class InitPayConfig {
    public static boolean WX_INIT_FLAG;
    public static boolean WX_H5_INIT_FLAG;
    public static boolean ALI_INIT_FLAG;

    public static void initConfig(ReqPayConfig body) {
        FwHttp.post("https://app.service.example/api/fw/payConfig", body, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                JsonObject data = FwHttp.okData(response);
                if (data == null) return;
                WX_INIT_FLAG = flag(data, "wxPay");
                WX_H5_INIT_FLAG = flag(data, "wxH5Pay");
                ALI_INIT_FLAG = flag(data, "aliPay");
            }
        });
    }

    private static boolean flag(JsonObject data, String key) {
        return data.has(key) && data.get(key).getAsBoolean();
    }
}
