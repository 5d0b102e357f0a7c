/*
 * Dialog shown when the user is late, with close, invite and watch-by-self actions forwarded to a
 * BeLateListener. The constructor inflates the layout, binds the three clickable views to this
 * dialog's onClick and then sets the window to 85% of the display width, centred horizontally. A
 * listener set through setLateListener receives every action; with none set, only closing works.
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
import android.widget.TextView;

import com.eldanex.aqlib.R;
import com.eldanex.aqlib.inter.BeLateListener;

public class AQLateDialog extends Dialog implements View.OnClickListener{

    private ImageButton closeButton;
    private Button inviteButton;
    private TextView selfWatchView;

    private BeLateListener lateListener;

    /**
     * Window sizing runs after setContentView and bindViews, so it applies to the inflated layout.
     */
    public AQLateDialog(Context context) {
        super(context, R.style.aqDialogTheme);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.aq_dialog_late, null);
        setContentView(rootView);
        bindViews(rootView);

        Window dialogWindow = this.getWindow();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A 720 px wide display gives a 612 px wide dialog (720 × 0.85).
        lp.width = (int) (display.getWidth() * 0.85);
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        dialogWindow.setAttributes(lp);
    }

    private void bindViews(View containerView) {
        closeButton = (ImageButton) containerView.findViewById(R.id.ib_close);
        inviteButton = (Button) containerView.findViewById(R.id.btn_invite);
        // The watch-by-self entry is a TextView, but it gets the same click handling as the two
        // buttons.
        selfWatchView = (TextView) containerView.findViewById(R.id.tv_self_watch);
        closeButton.setOnClickListener(this);
        inviteButton.setOnClickListener(this);
        selfWatchView.setOnClickListener(this);
    }

    public void setLateListener(BeLateListener lateListener) {
        this.lateListener = lateListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if( R.id.ib_close == id) {
            dismiss();
            if(lateListener != null) {
                lateListener.dismiss();
            }
        }

        if( R.id.btn_invite == id){
            if(lateListener != null) {
                lateListener.invite();
            }
        }

        if( R.id.tv_self_watch == id){
            if(lateListener != null) {
                lateListener.selfWatch();
            }
        }
    }
}
