/*
 * Base dialog that inflates its content view from the subclass's layout id inside the constructor,
 * and provides an empty click handler that subclasses may override.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public abstract class BaseLayoutDialog extends Dialog implements View.OnClickListener {
	
    public abstract int getLayoutResId();
	
    public BaseLayoutDialog(Context context, int theme) {
    	
        super(context, theme);
        setContentView(getLayoutResId());
    }
    
    @Override
    public void onClick(View v) {
    }
    
}
