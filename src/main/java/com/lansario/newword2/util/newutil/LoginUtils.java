/*
 * Starts the framework login screen from MainActivity, passing this app's id, channel, version and
 * platform as extras. The channel comes from the SPUtils key "app_channel_no" and falls back to
 * "Umeng" when that key is unset.
 */
package com.lansario.newword2.util.newutil;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.lansario.newword2.ui.activity.MainActivity;
import com.zsxf.framework.ui.LoginBaseActivity;

/**
 * 打开框架登录页，结果（token 在 "resultKey"）以 2457 返回到 MainActivity
 */
public class LoginUtils {

    private final MainActivity activity;

    public LoginUtils(MainActivity activity) {
        this.activity = activity;
    }

    public void authLogin() {
        // MainActivity may not exist yet
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LoginBaseActivity.class);
        intent.putExtra("myAppId", "word_handle2");
        intent.putExtra("requestCode", 2457);
        intent.putExtra("resultKey", "resultKey");
        intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "Umeng"));
        intent.putExtra("appVersion", "1.0.4");
        intent.putExtra("platform", "android");
        // The same 2457 is passed both as an extra and as the request code, so the two must change
        // together.
        activity.startActivityForResult(intent, 2457);
    }
}
