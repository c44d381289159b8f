// Stand-in for the maker's framework (com.zsxf.framework): WeChat billing; answers unpaid.
package com.zsxf.framework.pay.wxpay;

import android.content.Context;
import android.widget.Toast;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;

public class WXPayUtil {
    private static Context appContext;

    public static void registerApp(Context context) { appContext = context.getApplicationContext(); }

    public static void startPay(RespOrderBean orderBean, RechageBean rechageBean) {
        if (appContext != null) Toast.makeText(appContext, "支付未完成", Toast.LENGTH_SHORT).show();
    }
}
