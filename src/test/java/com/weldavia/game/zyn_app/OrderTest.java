/*
 * Walks the order page through each payment route and checks the request each route sends to the
 * test server. openPayDialog waits for the page's images, clicks order 1 and then clears the
 * server's recordings, so later lookups see only the requests made by the pay click. orderParams
 * waits for the first createOrderParamMobile request and returns its params. The Alipay test swaps
 * the page's private handler for one that copies messages, and the WeChat app test swaps
 * MyApplication.wxApi for an IWXAPI that records requests. The QR test follows the started
 * PayActivity while it polls queryOrder.
 */
package com.weldavia.game.zyn_app;

import static com.weldavia.game.zyn_app.AccountTest.dialogWith;
import static com.weldavia.game.zyn_app.AccountTest.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.weldavia.game.zyn_app.activity.DingGouActivity;
import com.weldavia.game.zyn_app.activity.PayActivity;
import com.weldavia.game.zyn_app.stub.StandInServer;
import com.weldavia.game.zyn_app.utile.DisplayUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Ordering (DingGouActivity, the home hub's 订购) and paying. Every payment stand-in
 * answers unpaid; only this test makes the QR payment succeed, by answering queryOrder with result 0.
 */
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class OrderTest extends ScreenTestBase {

    /**
     * Setting userId alone is not enough: initHttpClient runs again so the order requests carry
     * 10001 as userId.
     */
    @Before
    public void guest() {
        MyApplication.userId = "10001";
        MyApplication.initHttpClient();
    }

    /** The order page with its three orders shown, and the pay dialog of order 1 open. */
    private DingGouActivity openPayDialog() throws Exception {
        DingGouActivity order = open(DingGouActivity.class).get();
        // Each of the three images gets its own 5 s wait, so the loop can take up to 15 s. A
        // drawable on each shows the page's data arrived before order 1 is clicked.
        for (int id : new int[]{R.id.dinggou_title, R.id.dinggou_order1, R.id.dinggou_order2}) {
            ImageView v = order.findViewById(id);
            assertTrue(waitFor(() -> v.getDrawable() != null, 5000));
        }
        order.findViewById(R.id.dinggou_order1).performClick();
        assertNotNull(dialogWith(R.id.dialog_pay_zhifubao));
        // Clearing here means the recorded lookups see only requests made after the pay choice,
        // not the page's loading requests.
        server.reset();
        return order;
    }

    private static Map<String, String> orderParams() throws InterruptedException {
        // The order request is sent asynchronously, hence the wait. Only the first recorded
        // request is read, so a second one would go unchecked.
        assertTrue(waitFor(() -> !server.recorded("/api/createOrderParamMobile").isEmpty(), 5000));
        return server.recorded("/api/createOrderParamMobile").get(0).params;
    }

    @Test
    public void alipayAnswersUnpaidAndNothingChanges() throws Exception {
        DingGouActivity order = openPayDialog();
        // watch what reaches the page's pay-result handler (PayResultHandler itself ignores it)
        List<Message> results = new ArrayList<>();
        // The field is replaced after the page is built, so only messages sent after this point
        // are caught. Message.obtain copies each message because the looper recycles the original
        // once handleMessage returns.
        Field handler = DingGouActivity.class.getDeclaredField("handler");
        handler.setAccessible(true);
        handler.set(order, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                results.add(Message.obtain(msg));
            }
        });
        Dialog pay = dialogWith(R.id.dialog_pay_zhifubao);
        pay.findViewById(R.id.dialog_pay_zhifubao).performClick();
        Map<String, String> params = orderParams();
        assertEquals("ali", params.get("payType"));
        assertEquals("APP", params.get("type"));
        assertEquals("2", params.get("orderId")); // order1 is item 1 of the list
        assertEquals("10001", params.get("userId"));
        assertEquals(String.valueOf(DisplayUtils.getSdkVersion()), params.get("version"));
        // PayTask runs on its own thread; its result (unpaid: 6001) comes back as message 9999
        assertTrue(waitFor(() -> !results.isEmpty(), 5000));
        assertEquals(9999, results.get(0).what);
        assertEquals("6001", ((Map<?, ?>) results.get(0).obj).get("resultStatus"));
        assertTrue(pay.isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void wechatAppPaySendsThePayReq() throws Exception {
        IWXAPI before = MyApplication.wxApi;
        List<BaseReq> sent = new ArrayList<>();
        MyApplication.wxApi = new IWXAPI() { // a device with the WeChat app (only this test says so)
            public boolean registerApp(String appId) { return true; }
            public boolean isWXAppInstalled() { return true; }
            // Returning false from sendReq does not matter here: the test only checks the PayReq
            // that was handed over.
            public boolean sendReq(BaseReq req) { sent.add(req); return false; }
        };
        // The finally puts back the shared static wxApi, which other tests read through
        // MyApplication.
        try {
            openPayDialog();
            Dialog pay = dialogWith(R.id.dialog_pay_weixin);
            pay.findViewById(R.id.dialog_pay_weixin).performClick();
            // The dialog closes on the click itself, before the order reply has come back.
            assertFalse(pay.isShowing());
            Map<String, String> params = orderParams();
            assertEquals("weixin", params.get("payType"));
            assertEquals("APP", params.get("type"));
            assertTrue(waitFor(() -> !sent.isEmpty(), 5000));
            PayReq req = (PayReq) sent.get(0);
            assertEquals("standin-app-id", req.appId);
            assertEquals("wx-prepay-0001", req.prepayId);
            assertEquals("wx-prepay-0001", req.partnerId);
            assertEquals("Sign=WXPay", req.packageValue);
            assertEquals("5K8264ILTKCH16CQ", req.nonceStr);
            assertEquals("1704067200", req.timeStamp);
            assertEquals("C380BEC2BFD727A4B6845133519F3AD6", req.sign);
            // In app mode the page never calls unifiedorder, unlike the QR route below.
            assertTrue(server.recorded("/wxpay/pay/unifiedorder").isEmpty());
            assertNull(nextStarted());
        } finally {
            MyApplication.wxApi = before;
        }
    }

    @Test
    public void wechatQrPayPollsUntilPaid() throws Exception {
        openPayDialog();
        dialogWith(R.id.dialog_pay_weixin).findViewById(R.id.dialog_pay_weixin).performClick();
        // Without the wxApi swap the WeChat app counts as not installed (StartTest checks this),
        // so the same click takes the QR route with type SM.
        assertEquals("SM", orderParams().get("type"));
        Intent[] next = new Intent[1];
        // The array lets the lambda keep the Intent, because nextStarted removes it from the queue
        // and a second call would return null.
        assertTrue(waitFor(() -> (next[0] = nextStarted()) != null, 5000));
        StandInServer.Recorded unified = server.recorded("/wxpay/pay/unifiedorder").get(0);
        // Passing the body as the message prints the whole XML if the check fails.
        assertTrue(unified.body, unified.body.startsWith("<xml><appid><![CDATA[standin-app-id]]></appid><body>"));
        assertTrue(unified.body, unified.body.contains("<out_trade_no><![CDATA[ZYN0001]]></out_trade_no>"));
        assertEquals(PayActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("weixin://wxpay/bizpayurl?pr=standin0001", next[0].getStringExtra("shortKey"));
        assertEquals("ZYN0001", next[0].getStringExtra("orderNo"));

        PayActivity qr = open(PayActivity.class, next[0]).get();
        BitmapDrawable code = (BitmapDrawable) ((ImageView) qr.findViewById(R.id.pay_pic1)).getDrawable();
        // The expected width is 314 passed through DisplayUtils.toPx, so it follows the density of
        // this class's xhdpi qualifier.
        assertEquals(DisplayUtils.toPx(314), code.getBitmap().getWidth());
        // Two recorded queries show that polling repeats instead of asking once.
        assertTrue(waitFor(() -> server.recorded("/api/queryOrder").size() >= 2, 5000));
        assertEquals("ZYN0001", server.recorded("/api/queryOrder").get(0).params.get("orderNo"));
        assertFalse(qr.isFinishing()); // unpaid (result 1): polling goes on
        // From here on queryOrder answers result 0, and the page finishes on that answer.
        server.answer("/api/queryOrder", "{\"code\":200,\"data\":{\"result\":0}}");
        assertTrue(waitFor(qr::isFinishing, 5000));
    }

    @Test
    public void qrPayFailsAfterThirtyMinutes() throws Exception {
        // Carries the same two extras the order page puts on the PayActivity intent, so the
        // timeout is tested without the payment steps.
        Intent intent = new Intent().putExtra("shortKey", "weixin://wxpay/bizpayurl?pr=standin0001").putExtra("orderNo", "ZYN0001");
        PayActivity qr = open(PayActivity.class, intent).get();
        // After 29 minutes the page is still open. One more minute and a second puts the clock
        // just past thirty, and the page finishes with a failure toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));
        assertFalse(qr.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1).plusSeconds(1));
        assertTrue(qr.isFinishing());
        assertEquals("[支付失败]", lastToast());
    }
}
