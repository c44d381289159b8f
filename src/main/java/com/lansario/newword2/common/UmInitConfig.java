/*
 * Initialises UMConfigure for phones, with the channel saved under app_channel_no, or "Umeng" when
 * none is saved.
 */
package com.lansario.newword2.common;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟初始化，须在用户同意隐私政策之后调用
 */
public class UmInitConfig {

    public static void init(Context context) {
        UMConfigure.init(context, "YOUR_UMENG_APPKEY", SPUtils.getInstance().getString("app_channel_no", "Umeng"),
                UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
