/*
 * RxJava error consumer for the area-code load. It casts the failure to Throwable and only
 * dismisses the activity's loading dialog, leaving the list as it was.
 */
package com.eldanex.live.ui.home;

class AreaCodeErrorCallback implements io.reactivex.functions.Consumer {
    final AreaCodeChooseActivity activity;

    AreaCodeErrorCallback(AreaCodeChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object param)  throws Exception
    {
        handleError((Throwable) param);
    }

    public void handleError(Throwable throwable) throws Exception
    {
        activity.loadingDialog.dismiss();
    }
}
