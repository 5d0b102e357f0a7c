/*
 * Returns the tapped AreaCode to the caller: it puts it under the extra "area_code", sets result
 * -1 (Activity.RESULT_OK) and finishes the activity.
 */
package com.eldanex.live.ui.home;

import android.content.Intent;

class AreaCodeSelectCallback implements AreaCodeChooseActivity.OnItemClickListener {
    final AreaCodeListCallback callback;
    AreaCodeSelectCallback(AreaCodeListCallback areacodelistcallback) {
        callback = areacodelistcallback;
    }

    @Override
    public void onItemClick(AreaCode areacode)
    {
        Intent intent = new Intent();
        intent.putExtra("area_code", areacode);
        callback.activity.setResult(-1, intent);
        callback.activity.finish();
    }
}
