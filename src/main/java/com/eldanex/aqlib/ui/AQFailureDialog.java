/*
 * Two-step dialog that reports a failed outcome and offers close, share and continue-watching
 * actions to a caller-supplied BeOutListener. The constructor inflates the layout, wires the three
 * buttons to this dialog's onClick, then sizes the window. Callers should set the listener before
 * the user can tap; without one, only the close button has an effect.
 */
package com.eldanex.aqlib.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import com.eldanex.aqlib.R;
import com.eldanex.aqlib.inter.BeOutListener;

public class AQFailureDialog extends Dialog implements View.OnClickListener{

    private ImageButton closeButton;
    private Button shareButton;
    private Button continueButton;

    private BeOutListener outListener;

    /**
     * The window attributes are adjusted after setContentView, so the layout is in place before
     * the width is overridden.
     */
    public AQFailureDialog(Context context) {
        super(context, R.style.aqDialogTheme);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.aq_dialog_failure, null);
        setContentView(rootView);
        bindViews(rootView);

        Window dialogWindow = this.getWindow();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 85% of the display width, truncated to int: a 1080 px wide display gives 918
        // px.
        lp.width = (int) (display.getWidth() * 0.85);
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        dialogWindow.setAttributes(lp);
    }

    /**
     * All three views send clicks to this dialog's onClick, which tells them apart by view id.
     */
    private void bindViews(View containerView) {
        closeButton = (ImageButton) containerView.findViewById(R.id.ib_close);
        shareButton = (Button) containerView.findViewById(R.id.btn_share);
        continueButton = (Button) containerView.findViewById(R.id.btn_continue);
        closeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
    }

    public void setOutListener(BeOutListener outListener) {
        this.outListener = outListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if( R.id.ib_close == id) {
            dismiss();
            if(outListener != null) {
                outListener.dismiss();
            }
        }

        if( R.id.btn_share == id){
            if(outListener != null) {
                outListener.share();
            }
        }

        if( R.id.btn_continue == id){
            if(outListener != null) {
                outListener.continueWatch();
            }
        }
    }
}
