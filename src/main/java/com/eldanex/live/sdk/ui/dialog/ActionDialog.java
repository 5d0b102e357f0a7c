/*
 * A bottom-anchored, full-width dialog that shows one action label above a cancel control. Tapping
 * the action passes the label's current text to the registered listener, and a tap on either
 * control closes the dialog. setAction may be called before or after onCreate: it always stores
 * the text, and it also updates the view once onCreate has looked it up.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldanex.live.R;

public class ActionDialog extends Dialog implements View.OnClickListener {
    private TextView actionView;
    private String action;
    private OnActionListener actionListener;

    public ActionDialog(Context context) {
        super(context);
        action = "";
        // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before onCreate sets the
        // content view.
        requestWindowFeature(1);
        setCanceledOnTouchOutside(true);
    }

    public void setOnGenderSelectListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.li_blacklist_dialog);
        actionView = (TextView) findViewById(R.id.tv_action);
        actionView.setText(action);
        actionView.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.dialogAnim);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent_color);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the window fills the screen width and is
        // only as tall as its content.
        lp.width = -1;
        lp.height = -2;
        dialogWindow.setAttributes(lp);
    }

    public void setAction(String action){
        this.action = action;
        if(actionView != null){
            actionView.setText(action);
        }
    }

    public void onClick(View v) {
        // The listener gets the text read back from the view, not the stored field, so it reports
        // exactly what was shown.
        if (v.getId() == R.id.tv_action && actionListener != null) {
            actionListener.onAction(actionView.getText().toString());
        }
        dismiss();
    }

    public interface OnActionListener {
        void onAction(String str);
    }
}
