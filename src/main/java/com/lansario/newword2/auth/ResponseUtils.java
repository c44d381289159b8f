/*
 * Session helpers over the same SharedPreferences keys as LoginUtils (login_token, user_type,
 * expires_date, user_data_update), built on the payment and user framework's request and date
 * classes. isSuccess decides whether a server reply carries code "0", and updateLogin uses it to
 * either clear the session or copy user type and end date from the parsed reply. getUserInfo turns
 * a social login's profile map into a login request. Unlike LoginUtils, loginOut here leaves the
 * account type and the update flag untouched, and isVipUser ignores the end date.
 */
package com.lansario.newword2.auth;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.util.DateUtils;
import com.zsxf.framework.util.EmptyUtils;

import java.util.Date;
import java.util.Map;

import okhttp3.Call;

public class ResponseUtils {

    /**
     * 判断是否成功
     */
    public static boolean isSuccess(String response) {
        try {
            if (!EmptyUtils.isEmpty(response)) {
                RespCommon respCommon = new Gson().fromJson(response, RespCommon.class);
                // A parse error or an empty body means failure; a JSON null literal makes fromJson
                // return null, so getCode throws and is caught the same way.
                if ("0".equals(respCommon.getCode())) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 设置token
     */
    public static void setUserToken(String token) {
        SPUtils.getInstance().put("login_token", token);
    }

    /**
     * 获取Token
     */
    public static String getUserToken() {
        return SPUtils.getInstance().getString("login_token", "");
    }

    /**
     * 判断是否登录
     */
    public static boolean isLogin() {
        if (EmptyUtils.isNotEmpty(SPUtils.getInstance().getString("login_token", ""))) {
            return true;
        }

        return false;
    }

    /**
     * 设置用户类型
     */
    public static void setUserType(String type) {
        SPUtils.getInstance().put("user_type", type);
    }

    /**
     * 设置过期时间
     */
    public static void setExpiresDate(String date) {
        SPUtils.getInstance().put("expires_date", date);
    }


    /**
     * 获取过期时间
     */
    public static String getExpiresDate(String targetFormat) {
        try {
            String date = SPUtils.getInstance().getString("expires_date");
            if (EmptyUtils.isNotEmpty(date)) {
                return DateUtils.dateToString(date, targetFormat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 获取过期时间 返回剩余天数
     */
    public static String getExpiresDateDays() {
        try {
            // The stored date is first normalized to yyyy-MM-dd HH:mm:ss and parsed back into a
            // Date, so differentDays receives a full timestamp.
            String date = getExpiresDate("yyyy-MM-dd HH:mm:ss");
            if (EmptyUtils.isNotEmpty(date)) {
                Date dateTime = DateUtils.parseDate(date, "yyyy-MM-dd HH:mm:ss");
                // Counts the days from now to the end date, with sign and rounding decided by
                // differentDays; no stored date or any failure yields "0".
                return String.valueOf(com.lansario.newword2.util.newutil.DateUtils.differentDays(new Date(), dateTime));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * 是否是 VIP
     */
    public static boolean isVipUser() {
        String userType = SPUtils.getInstance().getString("user_type", "");
        // Unlike LoginUtils.isVipUser, the end date is not checked here, so an expired VIP still
        // returns true.
        if (EmptyUtils.isNotEmpty(userType) && LoginUtils.USER_VIP.equals(userType)) {
            return true;
        }
        return false;
    }

    /**
     * 注销登录
     */
    public static void loginOut() {
        // Clears only the token, user type and end date; the account type and the update flag keep
        // their values.
        setUserToken("");
        setUserType(LoginUtils.USER_COMMON);
        setExpiresDate("");
    }

    /**
     * 刷新登录
     */
    public static void updateLogin() {
        try {
            /**
             * 更新用户信息
             */
            if (isLogin()) {

                ReqUser reqUser = new ReqUser();
                reqUser.setToken(getUserToken());
                reqUser.setAppId("word_handle2");

                // The framework request sends the stored token together with the app id; the
                // results arrive asynchronously in the callbacks.
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String realResponse = ResponseBaseUtils.getRealResponse(response);
                        // A reply whose code is not "0" is treated like a network error and ends
                        // the session.
                        if (!ResponseUtils.isSuccess(realResponse)) {
                            ResponseUtils.loginOut();
                        } else {
                            RespUserInfoBean getUserInfoResp = new Gson().fromJson(realResponse, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo userInfo = getUserInfoResp.getData();
                            setUserType(userInfo.getUserType());
                            setExpiresDate(userInfo.getEndDate());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Reads the keys uid, gender, iconurl and screen_name from the profile map; a missing key
     * becomes a null field on the request.
     */
    public static ReqLoginBean getUserInfo(Map<String,String> userInfo, String accountType) {
        ReqLoginBean req = new ReqLoginBean();


            String uid = userInfo.get("uid");
            String gender = userInfo.get("gender");
            String iconUrl = userInfo.get("iconurl");
            String nickName = userInfo.get("screen_name");


            req.setAccountType(accountType);
            req.setAvatar(iconUrl);
            req.setLoginAccount(uid);
            req.setNickName(nickName);
            req.setAppId("word_handle2");
            // Gender is mapped from the Chinese labels for male and female to "0" and "1"; any
            // other value, including null, becomes "2".
            if ("男".equals(gender)) {
                req.setSex("0");
            }else if ("女".equals(gender)) {
                req.setSex("1");
            }else {
                req.setSex("2");
            }

        return req;
    }

    /**
     * 设置用户数据是否需要更新 1:需要更新
     */
    public static void setUserDataUpdate(String updateFlag) {
        // Stores the flag exactly as given; isUserDataUpdate treats only "1" as needing an update.
        SPUtils.getInstance().put("user_data_update", updateFlag);
    }

    public static void clearUserDataUpdate() {
        SPUtils.getInstance().put("user_data_update", "0");
    }

    public static boolean isUserDataUpdate() {
        if ("1".equals(SPUtils.getInstance().getString("user_data_update", "0"))) {
            return true;
        } else {
            return false;
        }
    }
}
