/*
 * Wraps a single UserInfo and exposes only its userType and endDate; getData returns null when no
 * data was set, so check it before use.
 */
package com.lansario.newword2.http.response;

/**
 * 用户信息返回，未知 token 时无 data
 */
public class GetUserInfoResp {
    private String code;
    private String msg;
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public static class UserInfo {
        private String loginAccount;
        private String userType;
        private String endDate;
        private String token;

        public String getUserType() {
            return userType;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
