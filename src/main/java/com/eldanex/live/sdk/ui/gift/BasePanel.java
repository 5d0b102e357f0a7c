package com.eldanex.live.sdk.ui.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Base for gift panels. Each subclass decides what loading its data and resetting mean.
 */
public abstract class BasePanel extends RelativeLayout {

    /**
     * 加载数据
     */
    public abstract void loadData();

    public abstract void reset();

    public BasePanel(Context context) {
        super(context);
    }

    public BasePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
