/*
 * Robolectric tests for the "NativeAlipay" module. Each test starts a payment and reads the
 * "AlipayManager" events that reach JS, checking the code and the serialized pay result for an
 * unpaid and a paid answer. One test also checks that payments keep being answered after
 * MainActivity is destroyed and rebuilt.
 */
package cn.pellabex.app.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.pellabex.app.JsSide;
import cn.pellabex.app.MainActivity;

import com.alipay.sdk.app.PayTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlipayManagerTest {
    private AlipayManager alipay;

    private ActivityController<MainActivity> mainActivity;

    @Before
    public void startApp() {
        mainActivity = Robolectric.buildActivity(MainActivity.class).setup();
        alipay = JsSide.module("NativeAlipay");
    }

    /**
     * The payment runs on its own thread and answers on the main looper.
     */
    private static List<String> awaitEvents() throws InterruptedException {
        // Polls at most 100 times, 20 ms apart, so about two seconds in all; idling the main
        // looper on each round runs the event posted from the payment thread.
        for (int i = 0; i < 100 && JsSide.events("AlipayManager").isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return JsSide.events("AlipayManager");
    }

    @Test
    public void unpaidPaymentSendsMinus1WithThePayResult() throws InterruptedException {
        alipay.startPayment("app_id=2021&biz_content=order-1");

        // A 6001 status gives code -1, and the pay result is nested inside the event as a JSON
        // string.
        assertEquals(List.of("{code=-1, result={\"resultStatus\":\"6001\",\"result\":\"\",\"memo\":\"未支付：此处没有支付宝\"}}"),
                awaitEvents());
    }

    @Test
    public void aPaymentAfterMainActivityIsRecreatedIsAnswered() throws InterruptedException {
        alipay.startPayment("app_id=2021&biz_content=order-1");
        awaitEvents();
        // Held weakly so the test can confirm that nothing keeps the destroyed first activity
        // alive before it pays again.
        WeakReference<MainActivity> first = new WeakReference<>(mainActivity.get());
        mainActivity.pause().stop().destroy();
        mainActivity = Robolectric.buildActivity(MainActivity.class).setup();
        // Up to 50 collection attempts; assertNull then fails the test if the old activity is
        // still reachable.
        for (int i = 0; i < 50 && first.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull(first.get());

        alipay.startPayment("app_id=2021&biz_content=order-2");
        // Waits for a second event, counting the one already sent for order-1.
        for (int i = 0; i < 100 && JsSide.events("AlipayManager").size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, JsSide.events("AlipayManager").size());
    }

    @Test
    public void paidPaymentSends0() throws InterruptedException {
        // Makes the next PayTask answer a paid 9000 status carrying this result string, which
        // appears escaped inside the event.
        PayTask.answerNextAsPaid("{\"trade_no\":\"2024\"}");

        alipay.startPayment("app_id=2021&biz_content=order-2");

        assertEquals(List.of("{code=0, result={\"resultStatus\":\"9000\",\"result\":\"{\\\"trade_no\\\":\\\"2024\\\"}\",\"memo\":\"\"}}"),
                awaitEvents());
    }
}
