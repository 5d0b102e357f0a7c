package com.handmark.pulltorefresh.library.extras.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.eldanex.live.sdk.view.HomePullRefreshHeader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PullToRefreshRecyclerViewTest {

    @Test
    public void aPullDownPastTheHeaderRefreshesUntilComplete() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshRecyclerView refreshView = new PullToRefreshRecyclerView(activity);
        HomePullRefreshHeader header = new HomePullRefreshHeader(activity);
        refreshView.setHeaderLayout(header);
        refreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(activity));
        final int[] pulls = new int[2];
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void a(PullToRefreshBase<RecyclerView> view) {
                pulls[0]++;
            }

            @Override
            public void b(PullToRefreshBase<RecyclerView> view) {
                pulls[1]++;
            }
        });
        activity.setContentView(refreshView);
        shadowOf(Looper.getMainLooper()).idle();
        int size = header.getContentSize();

        float far = 100 + 3 * size + 100;
        touch(refreshView, MotionEvent.ACTION_DOWN, 100);
        touch(refreshView, MotionEvent.ACTION_MOVE, 150);
        touch(refreshView, MotionEvent.ACTION_MOVE, far);
        touch(refreshView, MotionEvent.ACTION_UP, far);

        assertEquals(1, pulls[0]);
        assertEquals(0, pulls[1]);
        assertEquals(-size, refreshView.getScrollY());
        refreshView.onRefreshComplete();
        assertEquals(0, refreshView.getScrollY());
    }

    private static void touch(PullToRefreshRecyclerView view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 50, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
