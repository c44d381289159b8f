/*
 * Decides whether an unwrapped server reply is a success: its JSON code field must equal the
 * string "0".
 */
package com.lansario.newword2.util;

import com.google.gson.Gson;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.util.EmptyUtils;

public class ResponseUtils {

    public static boolean isSuccess(String resp) {
        try {
            // Empty input, JSON that fails to parse, or a missing code all give false; parse
            // errors are printed, not thrown.
            if (!EmptyUtils.isEmpty(resp)) {
                RespCommon common = new Gson().fromJson(resp, RespCommon.class);
                if ("0".equals(common.getCode())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
