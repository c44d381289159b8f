/*
 * Keeps a static reference to the running application so other code can reach a Context and
 * Resources, and sets up startup state in onCreate. It prepares the QR scanning library, stores
 * the distribution channel name under "app_channel_no" with "Umeng" as the fallback, and registers
 * a lifecycle hook. That hook runs on every activity creation; when no login token is stored and
 * the activity is one of the listed screens, it starts a login flow and finishes the activity.
 * initConfig sets up payment from the package name and dereferences the static reference, so it
 * must run after onCreate.
 */
package com.lansario.newword2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.lansario.newword2.auth.ResponseUtils;
import com.lansario.newword2.ui.activity.MainActivity;
import com.lansario.newword2.util.newutil.LoginUtils;
import com.lansario.newword2.util.newutil.UmUtils;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.zsxf.framework.bean.req.ReqPayConfig;
import com.zsxf.framework.pay.InitPayConfig;

import org.wordpress.android.editor.lib.base.BaseApplication;

import java.util.Arrays;

public class MyApplication extends BaseApplication {

    /**
     * Set in onCreate; before that getAppContext returns null and getAppResources throws a
     * NullPointerException.
     */
    private static MyApplication baseApplication;

    public static Context getAppContext() {
        return baseApplication;
    }

    public static Resources getAppResources() {
        return baseApplication.getResources();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned right after super.onCreate so the static accessors and initConfig work for
        // everything that runs afterwards.
        baseApplication = this;
        ZXingLibrary.initDisplayOpinion(this);

        //获取渠道
        String channelName = UmUtils.getChannelName(this);
        // TextUtils.isEmpty covers both null and "", so a missing channel falls back to "Umeng".
        if (TextUtils.isEmpty(channelName)) {
            channelName = "Umeng";
        }
        SPUtils.getInstance().put("app_channel_no", channelName);

        /**
         * 强制必须登录
         */
        mustLogin();
    }

    /**
     * True only for classes inside this app's package whose full name contains one of the listed
     * names. Because contains is used, "com.lansario.newword2.ui.VideoPlayActivity" matches, and so
     * would any class whose name merely includes that text.
     */
    private boolean shouldIntercept(Activity act) {
        String aClass = act.getClass().getName();
        if (aClass.startsWith(getPackageName())) {
            for (String s : Arrays.asList(
                    "VideoPlayActivity",
                    "WordWebEditActivity",
                    "HotkeyActivity",
                    "CourseDetailFreeActivity")
            ) {
                if (aClass.contains(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void mustLogin() {
        // Registered once in onCreate; only onActivityCreated does any work, and the other
        // callbacks are empty.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The login state is checked first, so for logged-in users the class-name scan
                // never runs.
                if (!ResponseUtils.isLogin() && shouldIntercept(activity)) {
                    //登录功能
                    LoginUtils loginUtils = new LoginUtils(instance);
                    loginUtils.authLogin();
                    // The guarded activity is closed right after the login flow starts, so the
                    // user has to open it again once logged in.
                    activity.finish();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public static MainActivity instance;

    /**
     * Any exception from building or applying the config is printed and swallowed, so callers
     * cannot tell whether payment setup succeeded.
     */
    public static void initConfig() {
        try {
            ReqPayConfig reqPayConfig = new ReqPayConfig();
            // The provider authority is derived from the package name, e.g.
            // "com.lansario.newword2.fileprovider".
            reqPayConfig.setAppProvider(baseApplication.getPackageName() + ".fileprovider");
            // Same app id string that ResponseUtils sends with user and login requests.
            reqPayConfig.setAppId("word_handle2");
            InitPayConfig.initConfig(reqPayConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
