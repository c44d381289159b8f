// Stand-in for the maker's framework (com.zsxf.framework): posts a request bean as JSON.
package com.zsxf.framework.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import okhttp3.MediaType;

public class FwHttp {
    public static void post(String url, Object bean, StringCallback callback) {
        OkHttpUtils.postString().url(url)
                .content(new Gson().toJson(bean))
                .mediaType(MediaType.parse("application/json;charset=UTF-8"))
                .build().execute(callback);
    }

    // The answer's data object when its code is "0", else null.
    public static JsonObject okData(String response) {
        try {
            JsonObject o = JsonParser.parseString(response).getAsJsonObject();
            JsonElement data = o.get("data");
            return "0".equals(o.get("code").getAsString()) && data.isJsonObject() ? data.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
