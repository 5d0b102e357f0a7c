/*
 * Shows a dialog with two radio buttons that report a pay-method code to a PayWayListener: 2048
 * for rb_weichat and 1024 for rb_zhifubao. The dialog is dismissed before the listener is called.
 */
package com.eldanex.live.ui.personal;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

import com.eldanex.live.R;

public class PayWayDialog extends Dialog implements View.OnClickListener {


    private RadioButton alipayButton;
    private RadioButton wechatButton;

    public PayWayDialog(Context context) {
        // The back key or a touch outside cancels the dialog, and neither path calls the listener.
        super(context, R.style.li_recharge_dialog_style);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public interface PayWayListener {
        void onPayWaySelected(int payWay);
    }

    /**
     * Public, so it can be set directly or through setWayPayListener; while it is null, a
     * selection only dismisses the dialog.
     */
    public PayWayListener listener;

    public void setWayPayListener(PayWayListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.li_recharge_dialog);
        // These views exist only after setContentView, so the lookups must follow it.
        alipayButton = (RadioButton) findViewById(R.id.rb_zhifubao);
        wechatButton = (RadioButton) findViewById(R.id.rb_weichat);
        alipayButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_weichat:
                this.dismiss();
                if (listener != null)
                    listener.onPayWaySelected(2048);
                break;
            case R.id.rb_zhifubao:
                this.dismiss();
                if (listener != null)
                    listener.onPayWaySelected(1024);
                break;
        }
    }
}
