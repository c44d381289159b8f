// Stand-in for okhttputils (com.zhy.http.okhttp): runs a built request on the shared client.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.callback.StringCallback;
import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RequestCall {
    private final RequestBuilder builder;

    RequestCall(RequestBuilder builder) { this.builder = builder; }

    // Answers arrive on the main thread; a non-2xx status is an error. A null callback is allowed.
    public void execute(StringCallback callback) {
        Call call;
        try {
            call = OkHttpUtils.CLIENT.newCall(builder.toRequest());
        } catch (Exception e) {
            fail(callback, null, e);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) { fail(callback, c, e); }

            @Override
            public void onResponse(Call c, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) throw new IOException("HTTP status " + r.code());
                    String body = r.body() == null ? "" : r.body().string();
                    // The id passed is always 0 here, while real okhttputils passes the id set on
                    // the request builder.
                    if (callback != null) OkHttpUtils.onMain(() -> callback.onResponse(body, 0));
                } catch (Exception e) {
                    fail(callback, c, e);
                }
            }
        });
    }

    private static void fail(StringCallback callback, Call call, Exception e) {
        if (callback != null) OkHttpUtils.onMain(() -> callback.onError(call, e, 0));
    }
}
