/*
 * Reacts to LogcatView events for LogcatService by editing the service's shared window state.
 * Closing detaches the panel and stops the service; toggling swaps the panel and its open button
 * in the WindowManager, reusing one layoutParams object whose gravity and height are rewritten on
 * each swap.
 */
package com.eldanex.live.sdk.service;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import com.eldanex.live.sdk.ui.LogcatView;

class LogcatServiceViewListener implements LogcatView.LogcatListener {


    final LogcatService service;
    LogcatServiceViewListener(LogcatService a) {
        this.service = a;
    }

    @Override
    public void onClose(){
        // The panel is removed here, so the removal of it in onDestroy then fails and is ignored
        // there.
        service.windowManager.removeView(service.logView.getView());
        service.stopSelf();
    }

    @Override
    public void onPanelVisibilityChanged(boolean show){
        if(show == true){
            //显示为悬浮按钮
            service.layoutParams.gravity = Gravity.TOP | Gravity.RIGHT; // 让悬浮按钮处于右上角的位置
            service.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;// 设置高度为wrap_content
            // Removal comes before adding the other view and throws if the panel is not attached,
            // so calls must alternate with the other branch.
            service.windowManager.removeView(service.logView.getView());
            service.windowManager.addView(service.logView.getOpenButton(), service.layoutParams);
        }else{
            // 显示Log面板
            service.layoutParams.gravity = Gravity.CENTER;
            DisplayMetrics dm = new DisplayMetrics();
            service.windowManager.getDefaultDisplay().getMetrics(dm);
            // The panel returns at 70% of screen height, taller than the 60% set in onCreate; e.g.
            // 1344 px on a 1920 px display.
            service.layoutParams.height = (int) (dm.heightPixels * 0.7f);
            service.windowManager.removeView(service.logView.getOpenButton());
            service.windowManager.addView(service.logView.getView(), service.layoutParams);
        }
    }
}
