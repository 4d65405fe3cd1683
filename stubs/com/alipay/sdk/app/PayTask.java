// Stand-in for Alipay's PayTask (a billing service: it hands payment to the Alipay app, not here).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers every payment as unpaid (resultStatus 6001), unless a test's own call to
 * answerNextAsPaid set a paid answer for the next one.
 */
public class PayTask {
    private static volatile String nextPaidResult;

    public PayTask(Activity activity) {
    }

    public static void answerNextAsPaid(String result) {
        nextPaidResult = result;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = new HashMap<>();
        String paidResult = nextPaidResult;
        nextPaidResult = null;
        if (paidResult != null) {
            answer.put("resultStatus", "9000");
            answer.put("result", paidResult);
            answer.put("memo", "");
        } else {
            answer.put("resultStatus", "6001");
            answer.put("result", "");
            answer.put("memo", "未支付：此处没有支付宝");
        }
        return answer;
    }
}
