/*
 * Robolectric tests of video playback and of the recharge screen. The player helper opens
 * VideoPlayActivity for a category id and waits until the list has rows and the player holds a
 * URL. playing and overlay read the player's private mUrl field and the ivPlay view by reflection.
 * The recharge helper runs MyApplication.initConfig and waits for InitPayConfig.ALI_INIT_FLAG
 * before building RechargeActivity, then waits for the products to appear. The After hook turns
 * the Alipay test-paid flag back off, so each test starts with payment failing even after one has
 * turned it on.
 */
package com.lansario.newword2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.lansario.newword2.auth.LoginUtils;
import com.lansario.newword2.ui.activity.RechargeActivity;
import com.lansario.newword2.ui.activity.VideoPlayActivity;
import com.lansario.newword2.ui.activity.WebViewActivity;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.pay.alipay.AlipayUtils;
import com.zsxf.framework.ui.LoginBaseActivity;
import com.zsxf.framework.ui.PayWebBaseActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class PlayRechargeTest extends AppTestBase {

    @After
    public void unpaid() {
        AlipayUtils.setTestPaid(false);
    }

    private static VideoPlayActivity player(String itemsId) throws InterruptedException {
        // items_id selects the category whose videos fill the list; the title extra travels with
        // it.
        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent().putExtra("items_id", itemsId).putExtra("title", "课程")).setup().get();
        RecyclerView list = play.findViewById(R.id.rcl_video_list);
        // Rows and the player URL arrive separately, so the wait covers both before the activity
        // is handed back.
        waitFor(() -> list.getChildCount() > 0 && ReflectionHelpers.getField(play.findViewById(R.id.player), "mUrl") != null);
        return play;
    }

    private static String playing(VideoPlayActivity play) {
        // mUrl is a private field of the player view, reached by reflection.
        return ReflectionHelpers.getField(play.findViewById(R.id.player), "mUrl");
    }

    /** The play overlay bound by the activity (the player's own controls use the same id name). */
    private static int overlay(VideoPlayActivity play) {
        // GONE means the video plays directly; VISIBLE means playback is held behind the overlay.
        return ReflectionHelpers.<View>getField(play, "ivPlay").getVisibility();
    }

    @Test
    public void playerListsPlaysTheFirstAndPagesWhenPayIsOff() throws Exception {
        // A token is set so the player treats the user as signed in. The pay switch is left unset,
        // so playback is not gated.
        LoginUtils.setUserToken("signed-in");
        VideoPlayActivity play = player("3481");
        // The first row plays at once. Category 3481 has two rows, and its first video is 10001.
        assertEquals("https://media.example/v/10001.mp4", playing(play));
        assertEquals(View.GONE, overlay(play));
        RecyclerView list = play.findViewById(R.id.rcl_video_list);
        assertEquals(2, list.getAdapter().getItemCount());

        // Clicking the second row switches the player to that row's URL.
        list.getChildAt(1).performClick();
        assertEquals("https://media.example/v/10002.mp4", playing(play));
        me.dkzwm.widget.srl.MaterialSmoothRefreshLayout refresh = play.findViewById(R.id.smoothRefreshLayout);
        // autoLoadMore is retried through waitFor until the layout accepts it. With both rows
        // already shown, the next page is empty and the no-more-data toast appears.
        waitFor(() -> refresh.autoLoadMore(false));
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void payOnSendsANonVipToRechargeAndPlaysForAVip() throws Exception {
        LoginUtils.setUserToken("signed-in");
        // Storing "0" under app.pay.switch turns the pay gate on. A signed-in common user then
        // sees the overlay and is sent to RechargeActivity.
        SPUtils.getInstance().put("app.pay.switch", "0");
        VideoPlayActivity play = player("3481");
        assertEquals(View.VISIBLE, overlay(play));
        assertTrue(isA(nextStarted(), RechargeActivity.class));

        // Both values are needed, because VIP status also depends on the end date. With a VIP type
        // and an end date far ahead, the same category plays without the overlay.
        LoginUtils.setUserType(LoginUtils.USER_VIP);
        LoginUtils.setExpiresDate("2099-01-01 00:00:00");
        play = player("3481");
        assertEquals(View.GONE, overlay(play));
    }

    @Test
    public void bilibiliRowPlaysItsResolvedLink() throws Exception {
        LoginUtils.setUserToken("signed-in");
        // Category 3486 has three rows. The third is a Bilibili link that must be resolved before
        // it plays, so its URL is awaited rather than asserted.
        VideoPlayActivity play = player("3486");
        RecyclerView list = play.findViewById(R.id.rcl_video_list);
        waitFor(() -> list.getChildCount() == 3);
        list.getChildAt(2).performClick();
        waitFor(() -> playing(play).equals("https://media.example/bili/BV1wd4y1x7Kq.mp4"));

        // closed before the link resolves: it is not played
        VideoPlayActivity closed = player("3486");
        RecyclerView rows = closed.findViewById(R.id.rcl_video_list);
        waitFor(() -> rows.getChildCount() == 3);
        rows.getChildAt(2).performClick();
        // The activity is finished right after the click, before the link resolves.
        closed.finish();
        // The sleep gives the lookup time to answer, and idling the main looper runs any callback
        // it posted. The player must still hold the first video, 10009.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://media.example/v/10009.mp4", playing(closed));
    }

    private static RechargeActivity recharge() throws InterruptedException {
        MyApplication.initConfig();
        waitFor(() -> InitPayConfig.ALI_INIT_FLAG);
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView products = recharge.findViewById(R.id.rechage_rec_view);
        // Two products must be on screen before the helper returns. The first one starts selected.
        waitFor(() -> products.getChildCount() == 2);
        return recharge;
    }

    @Test
    public void rechargeListsProductsAndSwitchesTermsAndPayTypes() throws Exception {
        RechargeActivity recharge = recharge();
        // the first product renews itself: renewal terms and Alipay only
        assertEquals(View.GONE, recharge.findViewById(R.id.layout_weixin).getVisibility());
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.tv_dyxy).getVisibility());
        assertTrue(recharge.findViewById(R.id.iv_pay_type_zhifubao).isSelected());
        // The pay button text carries the first product's price, 18.00 per month.
        assertTrue(((TextView) recharge.findViewById(R.id.tv_next)).getText().toString().contains("18.00元/月"));

        ((RecyclerView) recharge.findViewById(R.id.rechage_rec_view)).getChildAt(1).performClick();
        // Selecting the second product brings back the WeChat row and swaps the renewal terms for
        // the service terms.
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.layout_weixin).getVisibility());
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.tv_fwxy).getVisibility());
        assertEquals(View.GONE, recharge.findViewById(R.id.tv_dyxy).getVisibility());

        ViewFlipper ticker = recharge.findViewById(R.id.vf_succ_order);
        // The recent-orders ticker fills after its own request, so it is awaited. Its rows show a
        // masked phone number starting "1*****31".
        waitFor(() -> ticker.getChildCount() > 0);
        TextView first = ticker.getChildAt(0).findViewById(R.id.item_content);
        assertTrue(first.getText().toString().startsWith("1*****31"));
    }

    @Test
    public void payNeedsTheAgreementAndALoginThenOrdersAndEndsUnpaid() throws Exception {
        RechargeActivity recharge = recharge();
        View pay = recharge.findViewById(R.id.btn_pay);
        pay.performClick();
        // With the agreement box not ticked, the click only shows a toast asking for it.
        assertEquals("请先勾选相关协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) recharge.findViewById(R.id.cb)).setChecked(true);
        // Each later pay click follows a 2600 ms sleep and a looper idle, so successive pay taps
        // are more than 2.6 seconds apart.
        Thread.sleep(2600);
        shadowOf(Looper.getMainLooper()).idle();
        pay.performClick();
        // Ticked but signed out, pay opens the login page instead of placing an order.
        assertTrue(isA(nextStarted(), LoginBaseActivity.class));

        // After signing in, the order goes through Alipay. With the test-paid flag off, it ends in
        // the failure toast and the user is still not a VIP.
        signIn("13900000002");
        Thread.sleep(2600);
        shadowOf(Looper.getMainLooper()).idle();
        pay.performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!LoginUtils.isVipUser());

        // With the flag on, the same flow shows the success toast. The VIP state is awaited only
        // after updateLogin refreshes the session.
        AlipayUtils.setTestPaid(true);
        Thread.sleep(2600);
        shadowOf(Looper.getMainLooper()).idle();
        pay.performClick();
        waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        Thread.sleep(300);
        LoginUtils.updateLogin();
        waitFor(LoginUtils::isVipUser);
    }

    @Test
    public void weChatH5OrderOpensThePayPage() throws Exception {
        // Signing in first lets the pay click go straight to ordering. The second product and the
        // WeChat row are chosen before the agreement is ticked.
        signIn("13900000003");
        RechargeActivity recharge = recharge();
        ((RecyclerView) recharge.findViewById(R.id.rechage_rec_view)).getChildAt(1).performClick();
        recharge.findViewById(R.id.layout_weixin).performClick();
        ((CheckBox) recharge.findViewById(R.id.cb)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        recharge.findViewById(R.id.btn_pay).performClick();
        // A WeChat order opens PayWebBaseActivity with the H5 pay address under the "url" extra.
        Intent page = nextStarted();
        assertTrue(isA(page, PayWebBaseActivity.class));
        assertEquals("https://pay.example/h5/pay.html", page.getStringExtra("url"));
    }

    @Test
    public void agreementLinkShowsTheConfiguredPage() throws Exception {
        RechargeActivity recharge = recharge();
        // The privacy link opens WebViewActivity. Its intent is then used to build that page,
        // whose title is checked at once.
        recharge.findViewById(R.id.tv_yszc).performClick();
        Intent link = nextStarted();
        assertTrue(isA(link, WebViewActivity.class));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, link).setup().get();
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        WebView view = web.findViewById(R.id.web_view);
        // The web view loads its address later, so the last loaded URL is awaited rather than read
        // at once.
        waitFor(() -> "https://app.service.example/page/privacy.html".equals(shadowOf(view).getLastLoadedUrl()));
    }
}
