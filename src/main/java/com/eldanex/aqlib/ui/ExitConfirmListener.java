/*
 * Positive-button handler of the exit confirmation: releases the shared AQController before
 * finishing AQManagerActivity, so the controller is released before the screen goes away.
 */
package com.eldanex.aqlib.ui;

import android.content.DialogInterface;

import com.eldanex.aqlib.AQController;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final AQManagerActivity activity;

    ExitConfirmListener(AQManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AQController.getInstance().release();
        activity.finish();
    }
}
