// Stand-in for the maker's framework (com.zsxf.framework): answer helpers.
package com.zsxf.framework.bean;

import com.google.gson.Gson;

public class ResponseBaseUtils {
    // The stand-in server answers plain JSON, so nothing is unwrapped.
    public static String getRealResponse(String response) { return response; }

    public static boolean isSuccess(String response) {
        try {
            if (response == null || response.isEmpty()) return false;
            RespCommon common = new Gson().fromJson(response, RespCommon.class);
            return common != null && "0".equals(common.getCode());
        } catch (Exception e) {
            return false;
        }
    }
}
