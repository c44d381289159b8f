/*
 * Only code is readable; msg has no getter.
 */
package com.lansario.newword2.http.response;

/**
 * 通用返回 {code, msg}
 */
public class CommonResp {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }
}
