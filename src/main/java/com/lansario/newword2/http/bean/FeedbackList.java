/*
 * Holds the device and paging fields for a feedback-list query. The paging getters fall back to
 * defaults when a field is unset, so callers can read them without setting them first.
 */
package com.lansario.newword2.http.bean;

public class FeedbackList {
    private String appId;
    private String imei;
    private String pageIndex;
    private String pageSize;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPageIndex() {
        // An unset page index reads as "1", so a fresh object asks for the first page; an unset
        // size reads as "30".
        return pageIndex == null ? "1" : pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getPageSize() {
        return pageSize == null ? "30" : pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
