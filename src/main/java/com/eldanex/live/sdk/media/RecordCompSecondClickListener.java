package com.eldanex.live.sdk.media;

import android.view.View;

class RecordCompSecondClickListener implements View.OnClickListener
{
    /** 引用RecordCompView */
    final RecordCompView view;

    RecordCompSecondClickListener(RecordCompView view) {
        this.view = view;
    }
    @Override
    public void onClick(View v)
    {
        // Forwards to onStop (the cancel side), and is ignored when no dialog click listener is set.
        if (view.audioDialogClickListener != null)
        {
            view.audioDialogClickListener.onStop();
        }
    }
}
