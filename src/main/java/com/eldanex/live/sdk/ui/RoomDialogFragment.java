/*
 * Shows a room message dialog chosen by an integer type that newInstance stores in the arguments.
 * Types 2 and 3 use a plain AlertDialog; every other type uses a ConfirmDialog whose button text
 * and listener depend on the type, and several types turn on finishOnDismiss. When the dialog is
 * dismissed with that flag set, the host activity, cast to RoomBaseActivity in onCreate, is
 * finished once and the reference is dropped.
 */
package com.eldanex.live.sdk.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.Html;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.ui.ConfirmDialog;
import com.eldanex.live.sdk.LiveSdkManager;

public class RoomDialogFragment extends DialogFragment {
    private Handler handler;
    /**
     * Set by setFinishOnDismiss, or by onCreateDialog for types 4, 6, 9, 10, 13, 10001 and 10002;
     * read in onDismiss.
     */
    private boolean finishOnDismiss = false;
    RoomBaseActivity activity;

    /**
     * The type and message live in the arguments Bundle so they survive the fragment being
     * recreated; onCreateDialog reads them back.
     */
    public static RoomDialogFragment newInstance(int type, String msg) {
        RoomDialogFragment fragment = new RoomDialogFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("msg", msg);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A value set here decides the outcome for types that don't touch the flag; for the types
     * listed above, onCreateDialog forces it to true, and nothing here ever clears it.
     */
    public void setFinishOnDismiss(boolean finish) {
        finishOnDismiss = finish;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        // The host must be a RoomBaseActivity, or this cast throws.
        activity=(RoomBaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        int type = args.getInt("type");
        CharSequence msg = args.getString("msg");
        Dialog dialog;
        // Types 2 and 3 get a single-button layout applied on show and leave finishOnDismiss as
        // the caller set it.
        if (2 == type || 3 == type) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(msg);
            dialog = builder.create();
            dialog.setOnShowListener(new SingleLineButtonShowListener(this));
        } else {
            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(getActivity());
            switch (type) {
                case 1:
                    builder.setPositiveText(getActivity().getString(R.string.li_sdk_btn_ok));
                    String msgStr = msg.toString();
                    String msgFailStr = LiveSdkManager.getInstance().getApplication().getString(R.string.li_room_msg_send_fail_30_second);
                    String msgSpeedStr = LiveSdkManager.getInstance().getApplication().getString(R.string.li_room_msg_send_fast);
                    // A message equal to one of the two known texts gets the generic send-failure
                    // text put in front of it; for example, the send-too-fast text becomes the
                    // failure text, a space, and then the send-too-fast text.
                    if (msgStr.equals(msgFailStr)) {
                        String failStr = LiveSdkManager.getInstance().getApplication().getString(R.string.li_room_msg_send_fail);
                        msgStr = failStr + " " + LiveSdkManager.getInstance().getApplication().getString(R.string.li_room_msg_send_fail_30_second);
                    } else if (msgStr.equals(msgSpeedStr)) {
                        String failStr = LiveSdkManager.getInstance().getApplication().getString(R.string.li_room_msg_send_fail);
                        msgStr = failStr + " " + LiveSdkManager.getInstance().getApplication().getString(R.string.li_room_msg_send_fast);
                    }
                    // Full-width exclamation marks are removed before the text is parsed as HTML.
                    msgStr = msgStr.replace("！", "");
                    msg = Html.fromHtml(msgStr);
                    break;
                case 4:
                case 6:
                    // Types 4 and 6 offer only a negative button, whose listener is a
                    // CancelFinishListener, and they finish the activity on dismiss.
                    setCancelButton(builder, R.string.li_sdk_btn_ok);
                    finishOnDismiss = true;
                    break;
                case 5:
                    builder.setPositiveText(getActivity().getString(R.string.li_sdk_btn_ok));
                    break;
                case 9:
                    setConfirmButton(builder, R.string.li_sdk_btn_ok);
                    finishOnDismiss = true;
                    break;
                case 10:
                    setConfirmButton(builder, R.string.li_room_text_login);
                    finishOnDismiss = true;
                    break;
                case 13:
                    setConfirmButton(builder, R.string.li_sdk_btn_confirm);
                    finishOnDismiss = true;
                    break;
                case 10001:
                    setConfirmButton(builder, R.string.li_sdk_btn_ok);
                    finishOnDismiss = true;
                    break;
                case 10002:
                    builder.setPositiveText(getActivity().getString(R.string.li_sdk_btn_ok));
                    // Applies the same stripping and HTML parse as type 1, but without the failure
                    // prefix.
                    msg = msg.toString().replace("！","");
                    msg = Html.fromHtml((String) msg);
                    finishOnDismiss = true;
                    break;
                default:
                    // Unknown types get a ConfirmDialog with the message and no button set here.
                    break;
            }
            builder.setMessage(msg);
            dialog = builder.create();
            dialog.setOnShowListener(new SingleLineGButtonShowListener(this));
        }
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Nulling the reference makes the finish happen at most once, even if onDismiss runs
        // again.
        if (finishOnDismiss && activity != null) {
            activity.finish();
            activity = null;
        }
    }

    /**
     * Confirm types show a positive button handled by a ConfirmFinishListener; setCancelButton
     * below is its negative-button counterpart.
     */
    private void setConfirmButton(ConfirmDialog.ConfirmDialogBuilder builder, int resId) {
        builder.setPositiveText(getActivity().getString(resId));
        builder.setButtonListener(new ConfirmFinishListener(this));
    }

    private void setCancelButton(ConfirmDialog.ConfirmDialogBuilder builder, int resId) {
        builder.setNegativeText(getActivity().getString(resId));
        builder.setButtonListener(new CancelFinishListener(this));
    }
}
