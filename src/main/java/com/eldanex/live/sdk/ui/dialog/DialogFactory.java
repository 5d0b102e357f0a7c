/*
 * Helpers that build and show a ConfirmDialog through its builder from plain strings and one click
 * listener.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.eldanex.live.lib.widget.ui.ConfirmDialog;

public class DialogFactory {
    
    public static ConfirmDialog showConfirmDialog( Context context, String message, String positiveText,
            String negetiveText, DialogInterface.OnClickListener listener ) {
        // Same as the titled version, with an empty string given as the title.
        return showConfirmDialogWithTitle( context, "", message, positiveText, negetiveText, listener );
    }

    public static ConfirmDialog showConfirmDialogWithTitle( Context context, String title, String message,
            String positiveText, String negetiveText, DialogInterface.OnClickListener listener ) {

        // The listener is wrapped so a null one is allowed. The dialog is shown and returned.
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveText(positiveText);
        builder.setNegativeText(negetiveText);
        builder.setListener(new DialogClickListenerWrapper( listener));
        // The builder's show() both displays the dialog and returns it, so the caller can dismiss
        // it later.
        return builder.show();
    }
    
}
