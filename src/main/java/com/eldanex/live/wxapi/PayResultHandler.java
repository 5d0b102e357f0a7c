/*
 * Handler that turns the Alipay payV2 result map, which WXPayEntryActivity sends with what 1, into
 * a toast or an order check. The status string is parsed to an int, and that number decides the
 * outcome. Codes 6001 and 6002 show their own toasts, and 8000, 9000 and 6004 ask the activity to
 * verify its current orderId. Any other code shows the payment-failed toast.
 */
package com.eldanex.live.wxapi;

import android.os.Handler;
import android.os.Message;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.pay.PayResult;

import java.util.Map;

class PayResultHandler extends Handler {
    final WXPayEntryActivity activity;

    PayResultHandler(WXPayEntryActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                PayResult payResult = new PayResult((Map) msg.obj);
                String rawResult = payResult.getResultStatus();
                // A status that is not a number leaves resultStatus at 0, which reaches the
                // default branch and the failure toast.
                int resultStatus = 0;

                try {
                    resultStatus = Integer.valueOf(rawResult).intValue();
                } catch (Exception ignored) {
                }

                switch (resultStatus) {
                    case 6001:
                        ToastUtils.showToast(this.activity, this.activity.getString(R.string.li_app_pay_cancel));
                        break;
                    case 6002:
                        ToastUtils.showToast(this.activity, this.activity.getString(R.string.li_room_net_error));
                        break;
                    case 8000:
                    case 9000:
                        WXPayEntryActivity.verifyOrder(this.activity, this.activity.orderId);
                        break;
                    default:
                        ToastUtils.showToast(this.activity, this.activity.getString(R.string.li_app_pay_fail));
                        break;
                    // Case order does not matter in a switch, so 6004 is matched directly even
                    // though it follows default. As the last branch it needs no break.
                    case 6004:
                        WXPayEntryActivity.verifyOrder(this.activity, this.activity.orderId);
                }

                return;
            default:
        }
    }
}
