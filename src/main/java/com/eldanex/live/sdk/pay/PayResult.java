package com.eldanex.live.sdk.pay;

import java.util.Map;

/**
 * The outcome of an Alipay payment, from the map the pay task returns.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    /**
     * The status code as text (for example "9000"), null when the pay task gave none.
     */
    public String getResultStatus() {
        return resultStatus;
    }
}
