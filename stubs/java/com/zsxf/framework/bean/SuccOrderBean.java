// Stand-in for the maker's framework (com.zsxf.framework): paid order row bean.
package com.zsxf.framework.bean;

public class SuccOrderBean {
    private String userName;
    private String times;
    private String name;
    private String avatar;

    public String getUserName() { return userName; }
    public String getTimes() { return times; }
    public String getName() { return name; }
    public String getAvatar() { return avatar; }
}
