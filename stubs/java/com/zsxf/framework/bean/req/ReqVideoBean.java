// Stand-in for the maker's framework (com.zsxf.framework): video list request bean.
package com.zsxf.framework.bean.req;

public class ReqVideoBean {
    private String categoryId;
    private String pageSize;
    private String pageIndex;
    private String appId;

    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
    public void setPageSize(String pageSize) { this.pageSize = pageSize; }
    public void setPageIndex(String pageIndex) { this.pageIndex = pageIndex; }
    public void setAppId(String appId) { this.appId = appId; }
}
