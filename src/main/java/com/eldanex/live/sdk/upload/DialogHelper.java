/*
 * Static factory for the room's dialogs: a loading spinner that cannot be cancelled, a dismiss
 * that tolerates null, and a confirm-dialog builder that the two recharge shortcuts reuse with
 * fixed strings. buildAlertDialog shows the dialog itself, so callers get back a dialog that is
 * already visible, or null.
 */
package com.eldanex.live.sdk.upload;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.widget.ui.ConfirmDialog;
import com.eldanex.live.lib.widget.ui.LoadingDialog;

/**
 * 类描述：封装Dialog的创建
 */
public class DialogHelper {


	//创建默认的loading框
	public static Dialog buildLoadingDialog(Context context){
		// Neither the back key nor a touch outside closes this spinner, so the caller must close
		// it, for example through dismissSafely.
		Dialog dialog = new LoadingDialog(context).withCancelable(false).withCancelOutside(false).withProgress(true);
		return dialog;
	}

    public static void  dismissSafely(Dialog dialog){
        // Accepts null and dialogs that are already hidden, so it can be called more than once
        // from any cleanup path.
        if(null == dialog){
            return;
        }
        if(dialog.isShowing()){
            dialog.dismiss();
        }
    }

	/**
	 * 创建一个消息框（可自定义按钮及按钮的文字），所有按钮点击的事件由外部传入
	 * 
	 * @param title 可不传
	 * @return 创建失败时返回 null
	 */
    public static ConfirmDialog buildAlertDialog(Context context, CharSequence title,
                                                 CharSequence message, CharSequence positiveText, CharSequence negativeText,
                                                 DialogInterface.OnClickListener onClickListener, ConfirmDialog.ConfirmButtonListener buttonListener, boolean bCancelable) {
        ConfirmDialog dialog = null;
        try {

            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(context);
            if(title != null)
                builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveText(positiveText);   //确定
            builder.setNegativeText(negativeText);    //取消
            builder.setListener(onClickListener);
            builder.setButtonListener(buttonListener);
            builder.setCancelable(bCancelable);
            // show() both builds and displays the dialog; any exception on the way is logged and
            // the method returns null instead of throwing.
            dialog = builder.show();

        } catch (Exception e) {
            Logger2.logException(e);
        }
        return dialog;
    }

	public static void showDefaultRechargeDialog(Context context) {
		// The positive button posts a guard recharge request through RechargeClickListener; the
		// returned dialog is not kept.
		DialogHelper.buildAlertDialog(context, context.getString(R.string.li_room_recharge), context.getString(R.string.li_room_gift_error_no_money), context.getString(R.string.li_room_recharge), context.getString(R.string.li_sdk_btn_cancel), new RechargeClickListener(), null, true);
	}

	public static void showRechargeDialog(Context context, DialogInterface.OnClickListener clickListener){
		// Same texts as the default variant, but the caller's listener decides what both buttons
		// do.
		DialogHelper.buildAlertDialog(context, context.getString(R.string.li_room_recharge), context.getString(R.string.li_room_gift_error_no_money), context.getString(R.string.li_room_recharge), context.getString(R.string.li_sdk_btn_cancel), clickListener, null, true);
	}



}
