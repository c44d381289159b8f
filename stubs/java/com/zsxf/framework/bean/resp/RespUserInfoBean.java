// Stand-in for the maker's framework (com.zsxf.framework): user info answer.
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.RespCommon;

public class RespUserInfoBean extends RespCommon {
    private UserInfo data;

    public UserInfo getData() { return data; }

    public static class UserInfo {
        private String loginAccount;
        private String userType;
        private String endDate;
        private String token;

        public String getUserType() { return userType; }
        public String getEndDate() { return endDate; }
    }
}
