/*
 * RxJava success consumer for the area-code load. It dismisses the loading dialog, wraps the
 * parsed list in a new AreaAdapter, sends row clicks to AreaCodeSelectCallback and installs the
 * adapter on the activity's list.
 */
package com.eldanex.live.ui.home;

import java.util.ArrayList;

class AreaCodeListCallback implements io.reactivex.functions.Consumer {
    final AreaCodeChooseActivity activity;

    AreaCodeListCallback(AreaCodeChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object param)  throws Exception
    {
        showAreaCodes((ArrayList) param);
    }

    public void showAreaCodes(ArrayList<AreaCode> areacodes) throws Exception
    {
        activity.loadingDialog.dismiss();
        // AreaAdapter is an inner class, so it is built with the activity as its outer instance.
        AreaCodeChooseActivity.AreaAdapter areaadapter = activity.new AreaAdapter(areacodes);
        areaadapter.setOnItemClickListener(new AreaCodeSelectCallback(this));
        activity.recyclerView.setAdapter(areaadapter);
    }
}
