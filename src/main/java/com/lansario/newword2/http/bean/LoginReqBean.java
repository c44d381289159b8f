/*
 * Setter-only holder for the login account, its account type and the app id; any field left unset
 * stays null.
 */
package com.lansario.newword2.http.bean;

/**
 * 登录请求，整体以 JSON 发送
 */
public class LoginReqBean {
    private String loginAccount;
    private String accountType;
    private String appId;

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
