package com.eldanex.live.adapter;

import android.content.Context;
import android.view.View;

import com.eldanex.live.sdk.adapter.ViewPageAdapter;

import java.util.List;

/**
 * Shows the guide's pre-built pages in list order. The context is not needed for that.
 */
public class GuideVPAdapter extends ViewPageAdapter {

    public GuideVPAdapter(List<View> pages, Context context) {
        super(pages);
    }
}
