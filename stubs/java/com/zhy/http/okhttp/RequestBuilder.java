// Stand-in for okhttputils (com.zhy.http.okhttp): one builder for GET, form POST and string POST.
package com.zhy.http.okhttp;

import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RequestBuilder {
    static final int GET = 0, FORM = 1, STRING = 2;
    private final int kind;
    private String url;
    private String content = "";
    private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    RequestBuilder(int kind) { this.kind = kind; }

    public RequestBuilder url(String url) { this.url = url; return this; }
    public RequestBuilder content(String content) { this.content = content == null ? "" : content; return this; }
    public RequestBuilder mediaType(MediaType mediaType) { this.mediaType = mediaType; return this; }

    public RequestBuilder addParams(String key, String value) {
        if (value != null) params.put(key, value);
        return this;
    }

    public RequestBuilder addHeader(String key, String value) {
        if (value != null) headers.put(key, value);
        return this;
    }

    public RequestCall build() { return new RequestCall(this); }

    Request toRequest() {
        // The URL first passes through OkHttpUtils.rewrite, which can swap the service host; real
        // okhttputils sends the URL as given.
        HttpUrl parsed = HttpUrl.get(OkHttpUtils.rewrite(url));
        Request.Builder b = new Request.Builder();
        if (kind == GET) {
            HttpUrl.Builder ub = parsed.newBuilder();
            params.forEach(ub::addQueryParameter);
            b.url(ub.build());
        } else if (kind == FORM) {
            FormBody.Builder fb = new FormBody.Builder();
            params.forEach(fb::add);
            b.url(parsed).post(fb.build());
        } else {
            b.url(parsed).post(RequestBody.create(mediaType, content));
        }
        headers.forEach(b::addHeader);
        return b.build();
    }
}
