// Stand-in for the maker's framework (com.zsxf.framework): common answer {code, msg}.
package com.zsxf.framework.bean;

public class RespCommon {
    private String code;
    private String msg;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
}
