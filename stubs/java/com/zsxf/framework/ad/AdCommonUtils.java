// Stand-in for the maker's framework (com.zsxf.framework): ads; shows a plain "AD" label or reports no fill.
package com.zsxf.framework.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;
import java.util.Arrays;

public class AdCommonUtils {
    public static void sendAdRequest(ReqAdParamBean bean, Context context, Activity activity, FrameLayout layout,
                                     AdCallBackListener callback) {
        sendAdRequest(bean, context, activity, layout, callback, false);
    }

    public static void sendAdRequest(ReqAdParamBean bean, Context context, Activity activity, FrameLayout layout,
                                     AdCallBackListener callback, boolean isInit) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String code = bean == null ? null : bean.getAdCodeId();
            if (code == null || code.isEmpty()) {
                if (callback != null) callback.fail("no fill");
                return;
            }
            if (layout != null) {
                TextView ad = new TextView(layout.getContext());
                ad.setText("AD");
                ad.setTextColor(Color.BLACK);
                ad.setBackgroundColor(Color.LTGRAY);
                ad.setPadding(16, 8, 16, 8);
                layout.addView(ad);
            }
            if (callback != null) {
                callback.success(code);
                // Full-screen kinds close right after showing.
                if (Arrays.asList("splash", "inscreen", "video").contains(bean.getAdType())) callback.close("closed");
            }
        });
    }
}
