// Stand-in for com.alipay.sdk.app.PayTask (Alipay payment SDK, billing): there is no payment
// service here, so every payment answers unpaid, as a user who cancelled (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "unpaid");
        return result;
    }
}
