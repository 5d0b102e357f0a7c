/*
 * Coordinates a child pager (id pager_container) with this layout's ancestors during a drag. The
 * pager is looked up on dispatch until found, and then takes this layout's own touch and intercept
 * calls. dispatchTouchEvent blocks ancestor interception on touch-down and releases it on a clear
 * vertical drag. With disableLoop set, it also releases it on a horizontal drag outward past the
 * first or last page.
 */
package com.eldanex.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.ui.ViewPagerModify;

public class EnableChildSlideFrameLayout extends FrameLayout {
	private float downX, downY;
	private ViewPagerModify pagerContainer;
	private boolean isVerticalScroll = false;
	private boolean disableLoop = true;

	public EnableChildSlideFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDisableLoop(boolean disableLoop) {
		this.disableLoop = disableLoop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (pagerContainer == null) {
			return super.onTouchEvent(event);
		}
		return pagerContainer.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (pagerContainer == null) {
			return super.onInterceptTouchEvent(event);
		}
		return pagerContainer.onInterceptTouchEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (pagerContainer == null) {
			pagerContainer = (ViewPagerModify) findViewById(R.id.pager_container);
		}
		if (pagerContainer == null) {
			return super.dispatchTouchEvent(ev);
		}
		float deltaX, deltaY;
		// Vertical travel needed on middle pages before ancestors may intercept; the edge-page
		// checks use 10 px instead.
		float yLimit = 50;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			isVerticalScroll = false;
			// Each gesture starts with ancestors blocked until a later move releases them.
			requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_UP:
			isVerticalScroll = false;
			break;
		case MotionEvent.ACTION_MOVE:
			deltaX = ev.getX() - downX;
			deltaY = ev.getY() - downY;
			// Rightward drag on the first page: if it is past 10 px and mostly horizontal,
			// ancestors are released and false is returned without dispatching to children.
			if (pagerContainer.getCurrentItem() == 0 && disableLoop
					&& deltaX >= 0) {
				if (!isVerticalScroll) {
					if (deltaX > 10 && deltaX > Math.abs(deltaY)) {
						requestDisallowInterceptTouchEvent(true);
						// Calling true and then false leaves interception allowed, since the later
						// call is the one in effect.
						requestDisallowInterceptTouchEvent(false);
						return false;
					} else if (Math.abs(deltaY) > Math.abs(deltaX)
							&& Math.abs(deltaY) > 10) {
						isVerticalScroll = true;
						requestDisallowInterceptTouchEvent(true);
						requestDisallowInterceptTouchEvent(false);
					} else {
						if (deltaX < -10 && Math.abs(deltaX) > Math.abs(deltaY)) {
							requestDisallowInterceptTouchEvent(true);
						} else {
							requestDisallowInterceptTouchEvent(true);
						}
					}
				}
			} else if (pagerContainer.getCurrentItem() == pagerContainer
					.getAdapter().getCount() - 1 && disableLoop && deltaX <= 0) {
				// Leftward drag on the last page mirrors the first-page case. For example, moving
				// 12 px left and 3 px down releases ancestors and returns false.
				if (!isVerticalScroll) {
					if (deltaX > 10 && deltaX > Math.abs(deltaY)) {
						requestDisallowInterceptTouchEvent(true);
					} else if (Math.abs(deltaY) > Math.abs(deltaX)
							&& Math.abs(deltaY) > 10) {
						isVerticalScroll = true;
						requestDisallowInterceptTouchEvent(true);
						requestDisallowInterceptTouchEvent(false);
					} else {
						if (deltaX < -10 && Math.abs(deltaX) > Math.abs(deltaY)) {
							requestDisallowInterceptTouchEvent(true);
							requestDisallowInterceptTouchEvent(false);
							return false;
						} else {
							requestDisallowInterceptTouchEvent(true);
						}
					}
				}
			} else if (Math.abs(deltaY) > Math.abs(deltaX)
					&& Math.abs(deltaY) > yLimit) {
				// Elsewhere, a move more vertical than horizontal and over 50 px (for example dy
				// 60, dx 20) releases ancestors; anything else keeps them blocked.
				requestDisallowInterceptTouchEvent(false);
				return super.dispatchTouchEvent(ev);
			} else {
				requestDisallowInterceptTouchEvent(true);
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
