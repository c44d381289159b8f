// Stand-in for okhttputils (com.zhy.http.okhttp): a small replacement on okhttp 3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;
import okhttp3.OkHttpClient;

public class OkHttpUtils {
    static final OkHttpClient CLIENT = new OkHttpClient();
    private static final String SERVICE = "https://app.service.example";

    public static RequestBuilder get() { return new RequestBuilder(RequestBuilder.GET); }
    public static RequestBuilder post() { return new RequestBuilder(RequestBuilder.FORM); }
    public static RequestBuilder postString() { return new RequestBuilder(RequestBuilder.STRING); }

    // Sends the stand-in service host to the app.service.url property when it is set.
    static String rewrite(String url) {
        String base = System.getProperty("app.service.url");
        return base != null && url != null && url.startsWith(SERVICE) ? base + url.substring(SERVICE.length()) : url;
    }

    static void onMain(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
