/*
 * Bottom dialog that shows a viewer's mic state and offers one button whose meaning follows that
 * state. The owner builds it with the location text and the anchor's head image URI, then calls
 * setState with 0, 1 or 2 whenever the room's state changes. setState stores the value, and
 * refresh redraws both texts once the views exist. A click closes the dialog, then calls one
 * listener method chosen by the state held at that moment.
 */
package com.eldanex.live.sdk.ui.multimic.apply;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;

/**
 * The viewer's mic dialog. State 0: not applied (the button applies), 1: applied and waiting (the
 * button cancels), 2: on the mic (the button leaves). The room sets the state; the button only
 * tells the listener and closes the dialog.
 */
public class MultimicApplyDialog extends Dialog implements View.OnClickListener {

    /**
     * Exactly one method runs per click. State 1 gives onCancelApply, state 2 gives
     * onBreakMultimic, and 0 or any other value gives onApply.
     */
    public interface ActionListener {
        void onApply();

        void onCancelApply();

        void onBreakMultimic();
    }

    private final String location;
    private final String anchorHead;
    /**
     * Stays 0 until setState is called.
     */
    private int state;
    private ActionListener listener;
    private TextView stateText;
    /**
     * Null until onCreate runs; refresh takes a null button as the sign that the layout is not
     * built yet.
     */
    private TextView actionButton;

    public MultimicApplyDialog(Context context, String location, String anchorHead) {
        super(context, R.style.li_BottomPopupDialogTheme);
        this.location = location;
        this.anchorHead = anchorHead;
        setCanceledOnTouchOutside(true);
    }

    public void setOnMultimicApplyDialogActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    /**
     * May be called before the dialog is shown; the value is kept and drawn by the refresh in
     * onCreate.
     */
    public void setState(int state) {
        this.state = state;
        refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBottomContent(this, R.layout.room_dialog_multimic_apply);
        SimpleDraweeView head = (SimpleDraweeView) findViewById(R.id.room_multimic_anchor_head);
        // An empty URI leaves the layout's own head image in place.
        if (!TextUtils.isEmpty(anchorHead)) {
            head.setImageURI(anchorHead);
        }
        ((TextView) findViewById(R.id.room_multimic_location)).setText(location);
        stateText = (TextView) findViewById(R.id.room_multimic_state);
        actionButton = (TextView) findViewById(R.id.room_multimic_action);
        actionButton.setOnClickListener(this);
        // Draws a state that was set before the dialog was created.
        refresh();
    }

    /**
     * Sets the dialog's layout, without a title, and lays its window full width along the bottom.
     * The apply list dialog is laid the same way.
     */
    static void setBottomContent(Dialog dialog, int layoutRes) {
        // Must come before setContentView, because a window feature cannot be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutRes);
        Window window = dialog.getWindow();
        if (window != null) {
            // The width fills the screen and the height wraps the layout; gravity BOTTOM then pins
            // the window to the bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    private void refresh() {
        // Before onCreate the views do not exist, so only the stored state changes.
        if (actionButton == null) {
            return;
        }
        switch (state) {
            case 1:
                stateText.setText(R.string.room_multimic_waiting);
                actionButton.setText(R.string.room_multimic_cancel);
                break;
            case 2:
                stateText.setText(R.string.room_multimic_connected);
                actionButton.setText(R.string.room_multimic_break);
                break;
            // Any value other than 1 or 2, 0 included, shows the apply button and an empty state
            // line.
            default:
                stateText.setText("");
                actionButton.setText(R.string.room_multimic_apply);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog closes even when no listener is set.
        dismiss();
        if (listener == null) {
            return;
        }
        // Reads the state at click time, so a setState after showing changes which callback runs.
        switch (state) {
            case 1:
                listener.onCancelApply();
                break;
            case 2:
                listener.onBreakMultimic();
                break;
            default:
                listener.onApply();
                break;
        }
    }
}
