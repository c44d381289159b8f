// Stand-in for the maker's framework (com.zsxf.framework): Alipay billing; answers unpaid.
package com.zsxf.framework.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;
import com.zsxf.framework.request.FwHttp;
import java.util.Collections;
import okhttp3.Call;

public class AlipayUtils {
    private static boolean testPaid;
    private final NotifyListener listener;

    public AlipayUtils(Activity activity, NotifyListener listener) { this.listener = listener; }

    // Only tests call this: makes startPay report success.
    public static void setTestPaid(boolean paid) { testPaid = paid; }

    public void startPay(RespOrderBean orderBean, RechageBean rechageBean) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (testPaid) listener.success(orderBean);
            else listener.error("unpaid");
        });
    }

    public static void notifyOrder(String prepayid) {
        FwHttp.post("https://app.service.example/api/fw/order/notify", Collections.singletonMap("prepayid", prepayid),
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) { Log.w("AlipayUtils", "notify: " + e); }

                    @Override
                    public void onResponse(String response, int id) { Log.d("AlipayUtils", "notify: " + response); }
                });
    }
}
