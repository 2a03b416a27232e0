/*
 * Plain billing stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), written from this app's call.
 * Alipay can't be reached here and nothing is ever paid: payV2 always answers that the user did not pay
 * (resultStatus 6001, cancelled by the user).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Blocking in the real SDK, so the app calls it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消支付");
        return result;
    }
}
