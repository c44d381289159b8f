/*
 * Calls each request class of the app and of the framework against the test backend and checks the
 * JSON answers. The inherited answer helper is given a call that takes a callback and yields the
 * answered body as a string. The json and rows helpers parse that body with Gson to read a field
 * or to count a named array. Expected counts rest on the backend's seeded data, such as two videos
 * in category 3481 and three in 3486. Some steps build on earlier ones: the outTradeNo from
 * GetOrderInfoReq feeds OrderNotifyReq, and the bought flag turns true only after that notify.
 */
package com.lansario.newword2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.telephony.TelephonyManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lansario.newword2.auth.LoginUtils;
import com.lansario.newword2.http.bean.FeedbackList;
import com.lansario.newword2.http.bean.OrderNotifyReqBean;
import com.lansario.newword2.http.bean.OrderReqBean;
import com.lansario.newword2.http.bean.ReqCheckMobile;
import com.lansario.newword2.http.request.AdCodeListReq;
import com.lansario.newword2.http.request.ConfigListReq;
import com.lansario.newword2.http.request.DeviceAddReq;
import com.lansario.newword2.http.request.FeedbackAddReq;
import com.lansario.newword2.http.request.FeedbackListReq;
import com.lansario.newword2.http.request.GetOrderInfoReq;
import com.lansario.newword2.http.request.GetProductInfoReq;
import com.lansario.newword2.http.request.GetUserInfoReq;
import com.lansario.newword2.http.request.OrderNotifyReq;
import com.lansario.newword2.http.request.RequestCheckMoblieConfig;
import com.lansario.newword2.http.request.RequestCoupon;
import com.lansario.newword2.http.request.VideoListReq;
import com.lansario.newword2.util.DeviceUuidFactory;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.request.RequestGetOrderInfo;
import com.zsxf.framework.request.RequestGetVideo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The app's requests (http/request) and the framework's, each against the backend stand-in. */
public class RequestTest extends AppTestBase {

    private static JsonObject json(String body) {
        // Throws if the body is not a JSON object, which fails the test. An empty body, for
        // example, parses to JSON null and cannot be read as an object.
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private static int rows(String body, String list) {
        // Counts the entries of the top-level array named list. A missing array makes
        // getAsJsonArray return null, so the size call throws.
        return json(body).getAsJsonArray(list).size();
    }

    @Test
    public void contentRequestsAnswerByTheirParameters() throws Exception {
        assertTrue(answer(cb -> ConfigListReq.getData("app.privacy.url", cb)).contains("privacy.html"));
        assertTrue(answer(cb -> ConfigListReq.getData("app.protocol.url", cb)).contains("protocol.html"));
        // The ad code list pages its entries: four on page 1 and two on page 2.
        assertEquals(4, json(answer(cb -> AdCodeListReq.getData("home_recommend", 1, cb))).getAsJsonObject("data").getAsJsonArray("dataList").size());
        assertEquals(2, json(answer(cb -> AdCodeListReq.getData("home_recommend", 2, cb))).getAsJsonObject("data").getAsJsonArray("dataList").size());
        assertEquals(2, rows(answer(cb -> VideoListReq.getData("3481", 1, cb)), "rows"));
        assertEquals(3, rows(answer(cb -> VideoListReq.getData("3486", 1, cb)), "rows"));
        // by ad code: the code's category; an unknown code answers empty
        assertTrue(answer(cb -> VideoListReq.getCodeData("senior", 1, cb)).contains("邮件合并"));
        // An unknown code gives an empty body, so it is compared as a string instead of parsed.
        assertEquals("", answer(cb -> VideoListReq.getCodeData("no_such_code", 1, cb)));
        // With no argument all three products come back. Id "1" narrows this to one, and an empty
        // id gives two.
        assertEquals(3, rows(answer(GetProductInfoReq::getData), "data"));
        assertEquals(1, rows(answer(cb -> GetProductInfoReq.getData("1", cb)), "data"));
        assertEquals(2, rows(answer(cb -> GetProductInfoReq.getData("", cb)), "data"));

        ReqVideoBean video = new ReqVideoBean();
        video.setCategoryId("3486");
        video.setPageIndex("2");
        video.setPageSize("2");
        // Category 3486 has three rows, so page 2 with page size 2 holds the one row left over.
        assertEquals(1, rows(answer(cb -> RequestGetVideo.getData(video, cb)), "rows"));
        ReqOrderBean page = new ReqOrderBean();
        page.setPageIndex("1");
        page.setPageSize("1");
        // One page of size 1 from the successful-order list holds exactly one row.
        assertEquals(1, rows(answer(cb -> RequestGetOrderInfo.getSuccListData(page, cb)), "rows"));

        // an empty ad code answer still reaches the caller, as no data
        override("/api/ad/codeList", 200, "");
        assertEquals("", answer(cb -> VideoListReq.getCodeData("senior", 1, cb)));
    }

    @Test
    public void deviceAndFeedbackAreRecorded() throws Exception {
        DeviceUuidFactory devices = DeviceUuidFactory.getInstance(RuntimeEnvironment.getApplication());
        // Two reads give the same UUID, so the id stays stable within the run.
        assertEquals(devices.getDeviceUuid(), devices.getDeviceUuid());
        // Adding the device answers code "0" at first, and "500" once the token names no user.
        assertEquals("0", json(answer(DeviceAddReq::getData)).get("code").getAsString());
        LoginUtils.setUserToken("no-such-user");
        assertEquals("500", json(answer(DeviceAddReq::getData)).get("code").getAsString());

        // the device id is sent once it can be read
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        // With the phone permission granted and a device id set, feedback is stored under that id.
        // Empty content is refused with code "1".
        assertEquals("0", json(answer(cb -> FeedbackAddReq.getData("播放卡顿", "13800000000", "7", cb))).get("code").getAsString());
        assertEquals("1", json(answer(cb -> FeedbackAddReq.getData("", "13800000000", "7", cb))).get("code").getAsString());
        FeedbackList list = new FeedbackList();
        list.setImei("860000000000001");
        // Listing by the same id finds the entry just added; another id finds no rows.
        assertTrue(answer(cb -> FeedbackListReq.getData(list, cb)).contains("播放卡顿"));
        list.setImei("another-device");
        assertEquals(0, rows(answer(cb -> FeedbackListReq.getData(list, cb)), "rows"));
    }

    @Test
    public void ordersPayAndMakeTheUserVip() throws Exception {
        signIn("13700000004");
        OrderReqBean order = new OrderReqBean();
        order.setProductId("no-such-product");
        // An unknown product answers "404". Product 202 with the signed-in mobile gives an order
        // whose outTradeNo is used below.
        assertEquals("404", json(answer(cb -> GetOrderInfoReq.getData(order, cb))).get("code").getAsString());
        order.setProductId("202");
        order.setMobile("13700000004");
        String outTradeNo = json(answer(cb -> GetOrderInfoReq.getData(order, cb))).getAsJsonObject("data").get("outTradeNo").getAsString();

        ReqCheckMobile check = new ReqCheckMobile();
        check.setMobile("13700000004");
        check.setProductId("202");
        // Before the notify, the check for this mobile and product has no bought flag. After it,
        // the flag is set and the user type reads "1".
        assertFalse(answer(cb -> RequestCheckMoblieConfig.getData(check, cb)).contains("\"bought\":true"));
        OrderNotifyReqBean notify = new OrderNotifyReqBean();
        notify.setOutTradeNo(outTradeNo);
        assertEquals("0", json(answer(cb -> OrderNotifyReq.notify(notify, cb))).get("code").getAsString());
        assertTrue(answer(cb -> RequestCheckMoblieConfig.getData(check, cb)).contains("\"bought\":true"));
        assertEquals("1", json(answer(GetUserInfoReq::getUserInfo)).getAsJsonObject("data").get("userType").getAsString());

        // Coupon WORD2024 passes with code "0"; an empty coupon fails with "1".
        assertEquals("0", json(answer(cb -> RequestCoupon.checkData("WORD2024", cb))).get("code").getAsString());
        assertEquals("1", json(answer(cb -> RequestCoupon.checkData("", cb))).get("code").getAsString());
    }
}
