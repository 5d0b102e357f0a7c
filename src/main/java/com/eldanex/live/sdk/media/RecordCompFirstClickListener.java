package com.eldanex.live.sdk.media;

import android.view.View;

class RecordCompFirstClickListener implements View.OnClickListener
{
    /** 引用RecordCompView */
    final RecordCompView view;

    RecordCompFirstClickListener(RecordCompView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v)
    {
        // Forwards to onStart (the confirm side), and is ignored when no dialog click listener is set.
        if (view.audioDialogClickListener != null)
        {
            view.audioDialogClickListener.onStart();
        }
    }
}
