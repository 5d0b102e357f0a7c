package com.eldanex.live.sdk.utils.googlepay;

/**
 * Outcome of a billing step: the store's response code (0 is success; the helper's own failures
 * are negative) and a message that also names the code.
 */
public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = (message == null ? "" : message) + " (response: " + response + ")";
    }


    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == BillingHelper.RESPONSE_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message;
    }
}
