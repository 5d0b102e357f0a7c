/*
 * Shows a bottom-anchored dialog with two choices and a cancel, and passes the choice to a
 * registered GenderSelectListener as an index. Every click closes the dialog. The window setup
 * happens in onCreate, so it applies when the dialog is first shown.
 */
package com.eldanex.live.ui.personal;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.eldanex.live.R;

public class GenderDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives 0 for the tv_male view and 1 for tv_female, and is never called for cancel.
     */
    public interface GenderSelectListener {
        void onGenderSelected(int position);
    }


    public GenderDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    /**
     * May stay null, in which case clicks only dismiss.
     */
    private GenderSelectListener listener;

    public void setOnGenderSelectListener(GenderSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.li_gender_dialog);
        findViewById(R.id.tv_male).setOnClickListener(this);
        findViewById(R.id.tv_female).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        // A transparent background, BOTTOM gravity, full width and wrap height together pin the
        // content to the bottom edge.
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialogAnim);
        window.setBackgroundDrawableResource(R.color.transparent_color);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = FrameLayout.LayoutParams.MATCH_PARENT;
        wl.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_male:
                if (listener != null) listener.onGenderSelected(0);
                break;
            case R.id.tv_female:
                if (listener != null) listener.onGenderSelected(1);
                break;
        }
        // Runs for all three views after any callback, so cancel only closes the dialog.
        dismiss();
    }
}
