/*
 * Checks LoginUtils and the auth ResponseUtils, which keep session values such as token, user type
 * and VIP end date. Also covered are AdConfig, PlatFormAdUtil and smaller helpers. The VIP tests
 * build end dates with daysFromNow, so the expected values move with the clock. The ad tests show
 * that PlatFormAdUtil acts on the app.ad.switch value stored through SPUtils. They also show that
 * AdConfig.init replaces the defaults read before it with what its request answers.
 */
package com.lansario.newword2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lansario.newword2.ad.AdConfig;
import com.lansario.newword2.auth.LoginUtils;
import com.lansario.newword2.auth.ResponseUtils;
import com.lansario.newword2.common.AdType;
import com.lansario.newword2.util.BiliUtil;
import com.lansario.newword2.util.PlatFormAdUtil;
import com.lansario.newword2.util.ProjectUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Session state, ad configuration and ads, as the app's classes offer them. */
public class SessionAdTest extends AppTestBase {

    private static String daysFromNow(int days) {
        // The extra hour puts the end a little past a whole number of days. Time spent running the
        // test therefore cannot pull a 10-day count down to 9.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + days * 86400000L + 3600000L));
    }

    @Test
    public void vipCountsOnlyUntilItsEndDate() {
        LoginUtils.setUserType(LoginUtils.USER_VIP);
        LoginUtils.setExpiresDate(daysFromNow(-2));
        // Two days past the end date, isVip and the auth isVipUser still report a VIP, while
        // LoginUtils.isVipUser also checks the date and reports false.
        assertTrue(LoginUtils.isVip());
        assertTrue(ResponseUtils.isVipUser());
        assertFalse(LoginUtils.isVipUser());

        LoginUtils.setExpiresDate(daysFromNow(10));
        assertTrue(LoginUtils.isVipUser());
        // With the end 10 days and an hour ahead, the remaining days read "10". The yyyy-MM-dd
        // form matches the first ten characters of the stored string.
        assertEquals("10", ResponseUtils.getExpiresDateDays());
        assertEquals(daysFromNow(10).substring(0, 10), LoginUtils.getExpiresDate("yyyy-MM-dd"));
        // An empty end date counts as zero remaining days and a zero timestamp.
        LoginUtils.setExpiresDate("");
        assertEquals("0", ResponseUtils.getExpiresDateDays());
        assertEquals(0, LoginUtils.getExpiresDate());
    }

    @Test
    public void logoutsDifferInWhatTheyClear() {
        LoginUtils.setUserToken("t");
        LoginUtils.setAccountType(LoginUtils.ACCOUNT_WEIXIN);
        // The auth loginOut drops the login but keeps the account type and leaves the
        // user-data-update flag false. LoginUtils.loginOut clears the account type and sets that
        // flag.
        ResponseUtils.loginOut();
        assertFalse(ResponseUtils.isLogin());
        assertEquals(LoginUtils.ACCOUNT_WEIXIN, LoginUtils.getAccountType());
        assertFalse(ResponseUtils.isUserDataUpdate());

        LoginUtils.setUserToken("t");
        LoginUtils.loginOut();
        assertEquals("", LoginUtils.getAccountType());
        assertTrue(LoginUtils.isUserDataUpdate());
    }

    @Test
    public void updateLoginRefreshesAKnownUserAndLogsOutAnUnknownOne() throws Exception {
        signIn("13600000005");
        LoginUtils.setUserType(LoginUtils.USER_VIP);
        // This user is answered as a common user, so the refresh overwrites the VIP type set
        // locally while the user stays logged in.
        LoginUtils.updateLogin();
        waitFor(() -> LoginUtils.USER_COMMON.equals(SPUtils.getInstance().getString("user_type")));
        assertTrue(LoginUtils.isLogin());

        // An unknown token makes either updateLogin log the user out. The token is set again
        // before the second call because the first logout may have cleared it.
        LoginUtils.setUserToken("unknown");
        ResponseUtils.updateLogin();
        waitFor(() -> !ResponseUtils.isLogin());
        LoginUtils.setUserToken("unknown");
        LoginUtils.updateLogin();
        waitFor(() -> !LoginUtils.isLogin());
    }

    @Test
    public void thirdPartyUserInfoBecomesALoginRequest() {
        Map<String, String> info = new HashMap<>();
        info.put("uid", "u1");
        info.put("gender", "女");
        String req = new Gson().toJson(ResponseUtils.getUserInfo(info, LoginUtils.ACCOUNT_QQ));
        // The third-party uid becomes loginAccount, and a gender of 女 becomes sex "1". With no
        // info at all, sex falls back to "2".
        assertTrue(req.contains("\"loginAccount\":\"u1\"") && req.contains("\"sex\":\"1\""));
        assertTrue(new Gson().toJson(ResponseUtils.getUserInfo(Collections.emptyMap(), "3")).contains("\"sex\":\"2\""));
    }

    @Test
    public void adSwitchFromInitIsTheOneAdsRead() throws Exception {
        // Before init the ad flag is off and the type is TT. After init's success callback the
        // flag is on and the type is CUSTOM.
        assertFalse(AdConfig.getInstance().isAdOpen());
        assertEquals(AdType.TT, AdConfig.getInstance().getAdTypeEnum());
        // A one-element array lets the anonymous listener set a flag that the test can read.
        boolean[] done = new boolean[1];
        AdConfig.getInstance().init(new AdConfig.InitListener() {
            @Override
            public void success() {
                done[0] = true;
            }

            @Override
            public void error() {
            }
        });
        waitFor(() -> done[0]);
        assertTrue(AdConfig.getInstance().isAdOpen());
        assertEquals(AdType.CUSTOM, AdConfig.getInstance().getAdTypeEnum());
        // fromString maps "toponad" to TOPON.
        assertEquals(AdType.TOPON, AdType.fromString("toponad"));
        assertTrue(AdConfig.getInstance().isOpenRecommendFlag());
    }

    @Test
    public void adsShowWhenOnAndAreSkippedWhenOffOrVip() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] video = new String[1];
        PlatFormAdUtil.AdListener listener = new PlatFormAdUtil.AdListener() {
            @Override
            public void success() {
                video[0] = "success";
            }

            @Override
            public void error() {
                video[0] = "error";
            }

            @Override
            public void close() {
            }
        };
        PlatFormAdUtil.getVideoAd(activity, listener);
        assertEquals("success", video[0]); // ads off: rewarded at once

        // Storing "0" under app.ad.switch turns ads on, so the reward now arrives later and has to
        // be awaited.
        SPUtils.getInstance().put("app.ad.switch", "0");
        video[0] = null;
        PlatFormAdUtil.getVideoAd(activity, listener);
        waitFor(() -> "success".equals(video[0])); // rewarded by the ad
        // An error status on the adsense path makes the next request fail. The context is removed
        // afterwards so later calls reach the normal handler.
        override("/api/fw/adsense", 500, "");
        video[0] = null;
        PlatFormAdUtil.getVideoAd(activity, listener);
        waitFor(() -> "error".equals(video[0])); // a failed request is reported
        server.removeContext("/api/fw/adsense");

        FrameLayout banner = new FrameLayout(activity);
        // With ads on, a banner adds one child view holding the text AD.
        PlatFormAdUtil.getBannerAd(activity, "", banner, false);
        waitFor(() -> banner.getChildCount() == 1);
        assertEquals("AD", ((TextView) banner.getChildAt(0)).getText().toString());

        // A VIP gets neither a banner nor a screen ad. The sleep and looper idle let any posted
        // work run before the empty container is checked.
        LoginUtils.setUserType(LoginUtils.USER_VIP);
        FrameLayout vip = new FrameLayout(activity);
        PlatFormAdUtil.getBannerAd(activity, "", vip, false);
        PlatFormAdUtil.getScreenAd(activity, "", false);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, vip.getChildCount());
        PlatFormAdUtil.destroy();
    }

    @Test
    public void helpersAnswerAsTheCodeExpects() throws Exception {
        // Two classes share the name ResponseUtils: the util one is written out in full here, and
        // the imported auth one handles the empty string below. Only a body with code "0" counts
        // as success; other codes and text that is not JSON give false.
        assertTrue(com.lansario.newword2.util.ResponseUtils.isSuccess("{\"code\":\"0\"}"));
        assertFalse(com.lansario.newword2.util.ResponseUtils.isSuccess("{\"code\":\"500\"}"));
        assertFalse(com.lansario.newword2.util.ResponseUtils.isSuccess("not json"));
        assertFalse(ResponseUtils.isSuccess(""));
        // Both bar heights must come out positive under Robolectric.
        assertTrue(ProjectUtil.getStatusBarHeight() > 0);
        assertTrue(ProjectUtil.getNavigationBarHeight() > 0);

        String[] url = new String[1];
        BiliUtil.BiliListener bili = new BiliUtil.BiliListener() {
            @Override
            public void success(String link) {
                url[0] = link;
            }

            @Override
            public void error(String msg) {
                url[0] = "error";
            }
        };
        // A known Bilibili video resolves to its media link through success. An unknown one ends
        // in error, which the listener records as "error".
        BiliUtil.getUrl("11_11", "https://www.bilibili.com/video/BV1wd4y1x7Kq", bili);
        waitFor(() -> "https://media.example/bili/BV1wd4y1x7Kq.mp4".equals(url[0]));
        BiliUtil.getUrl("9_9", "https://www.bilibili.com/video/unknown", bili);
        waitFor(() -> "error".equals(url[0]));
    }
}
