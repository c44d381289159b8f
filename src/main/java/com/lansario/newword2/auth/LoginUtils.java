/*
 * Tracks the signed-in user in SharedPreferences through SPUtils: a login token, the login method,
 * the user type and the membership end date, plus a "user_data_update" flag that marks cached user
 * data as stale. A non-empty token means logged in. VIP status comes from the stored user type,
 * and isVipUser also requires the end date to lie after the current time. updateLogin asks the
 * server for fresh user info when a token exists and rewrites type and end date from the reply; a
 * network error, an unparsable reply, missing data or an absent token resets everything through
 * loginOut. ResponseUtils in the same package reads and writes the same keys.
 */
package com.lansario.newword2.auth;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.lansario.newword2.http.request.GetUserInfoReq;
import com.lansario.newword2.http.response.GetUserInfoResp;
import com.lansario.newword2.util.DateUtils;
import com.lansario.newword2.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.umcrash.UMCrash;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;

import okhttp3.Call;

public class LoginUtils {

    /**
     * 普通用户
     */
    public static final String USER_COMMON = "0";

    /**
     * 会员用户
     */
    public static final String USER_VIP = "1";

    /**
     * 手机号码登录-密码
     */
    public static final String ACCOUNT_MOBILE_CIPHER = "0";
    /**
     * 手机号码登录-短信
     */
    public static final String ACCOUNT_MOBILE_SMS = "1";
    /**
     * 微信登录
     */
    public static final String ACCOUNT_WEIXIN = "2";
    /**
     * QQ登录
     */
    public static final String ACCOUNT_QQ = "3";
    /**
     * 邮箱登录
     */
    public static final String ACCOUNT_EMAIL = "4";

    /**
     * 判断是否登录
     */
    public static boolean isLogin() {
        // An empty token counts as logged out, so loginOut ends the session by storing "" rather
        // than removing the key.
        String token = SPUtils.getInstance().getString("login_token", "");
        if (!TextUtils.isEmpty(token)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 设置token
     */
    public static void setUserToken(String token){
        SPUtils.getInstance().put("login_token", token);
    }

    /**
     * 获取Token
     */
    public static String getUserToken(){
        return SPUtils.getInstance().getString("login_token", "");
    }

    /**
     * 设置登录身份
     */
    public static void setAccountType(String type) {
        SPUtils.getInstance().put("account_type", type);
    }

    /**
     * 获取登录方式
     */
    public static String getAccountType(){
        return SPUtils.getInstance().getString("account_type", "");
    }

    /**
     * 设置用户类型
     */
    public static void setUserType(String type) {
        SPUtils.getInstance().put("user_type", type);
    }

    /**
     * 获取是否为VIP
     */
    public static boolean isVip() {
        String userType = SPUtils.getInstance().getString("user_type", "");
        if (!TextUtils.isEmpty(userType) && USER_VIP.equals(userType)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是 VIP 且未过期
     */
    public static boolean isVipUser() {
        String userType = SPUtils.getInstance().getString("user_type", "");
        // Compares in seconds: getExpiresDate returns seconds and the current milliseconds are
        // divided by 1000. With no stored date getExpiresDate returns 0, so the user then never
        // counts as an unexpired VIP; an end date of 1,700,000,000 seconds passes only while the
        // current time is below it.
        if (!TextUtils.isEmpty(userType) && USER_VIP.equals(userType) && getExpiresDate() > System.currentTimeMillis() / 1000) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * 设置过期时间
     */
    public static void setExpiresDate(String date) {
        SPUtils.getInstance().put("expires_date", date);
    }

    /**
     * 获取过期时间
     * @return 秒
     */
    public static long getExpiresDate() {
        try {
            // Without a default, SPUtils returns an empty string for a missing key, which the
            // emptiness check treats as no date.
            String date = SPUtils.getInstance().getString("expires_date");
            if (!TextUtils.isEmpty(date)) {
                // Parses the stored date with the yyyy-MM-dd pattern and converts the millisecond
                // result to seconds; a parse failure is logged and falls through to 0.
                return DateUtils.getDataTime(date, "yyyy-MM-dd") / 1000;
            }
        }catch (Exception e){
            LogUtil.e("umeng_oss", e);
        }
        return 0;
    }

    /**
     * 获取过期时间
     */
    public static String getExpiresDate(String targetFormat) {
        try {
            String date = SPUtils.getInstance().getString("expires_date");
            if (!TextUtils.isEmpty(date)) {
                // Reformats the stored date into targetFormat; with no stored date or on any
                // failure the method returns an empty string.
                return DateUtils.dateToString(date, targetFormat);
            }
        }catch (Exception e){
            LogUtil.e("umeng_oss", e);
        }
        return "";
    }

    /**
     * 设置用户数据是否需要更新 1:需要更新
     */
    public static void setUserDataUpdate(){
        SPUtils.getInstance().put("user_data_update", "1");
    }

    public static void clearUserDataUpdate(){
        SPUtils.getInstance().put("user_data_update", "0");
    }

    public static boolean isUserDataUpdate(){
        if ("1".equals(SPUtils.getInstance().getString("user_data_update", "0"))) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * 注销登录
     */
    public static void loginOut(){
        // Resets every session field and raises the update flag so screens that show user data
        // know to refresh; the user type goes back to USER_COMMON rather than to an empty string.
        setUserToken("");
        setAccountType("");
        setUserType(USER_COMMON);
        setExpiresDate("");
        setUserDataUpdate();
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
                // Asynchronous: the stored values change only when one of the callbacks runs,
                // after updateLogin has returned.
                GetUserInfoReq.getUserInfo(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error logs the user out, not only a rejected or expired token.
                        loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String realResponse = ResponseBaseUtils.getRealResponse(response);

                        GetUserInfoResp getUserInfoResp = null;
                        try {
                            getUserInfoResp = new Gson().fromJson(realResponse, GetUserInfoResp.class);
                        } catch (JsonSyntaxException e) {
                            UMCrash.generateCustomLog("GetUserInfoResp JsonException", realResponse);
                        }
                        GetUserInfoResp.UserInfo userInfo = null;
                        // Type and end date are overwritten only when the reply parses and carries
                        // a data object; otherwise userInfo stays null and the session is cleared
                        // below.
                        if (getUserInfoResp != null && getUserInfoResp.getData() != null) {
                            userInfo = getUserInfoResp.getData();
                            setUserType(userInfo.getUserType());
                            setExpiresDate(userInfo.getEndDate());
                            setUserDataUpdate();
                        }

                        if (userInfo == null) {
                            loginOut();
                        }
                    }
                });
            } else {
                // Without a token the session fields are still reset, which also raises the update
                // flag.
                loginOut();
            }
        }catch (Exception e){
            LogUtil.e("umeng_oss", e);
        }

    }

}
