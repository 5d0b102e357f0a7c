/*
 * Dialog button listener that forwards each click to the wrapped listener and does nothing when
 * that listener is null.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.content.DialogInterface;

final class DialogClickListenerWrapper implements DialogInterface.OnClickListener {
    final DialogInterface.OnClickListener listener;

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        if ( listener != null ) {
            listener.onClick( dialog, which );
        }
    }

    DialogClickListenerWrapper( DialogInterface.OnClickListener listener ) {
        this.listener = listener;
    }
}
