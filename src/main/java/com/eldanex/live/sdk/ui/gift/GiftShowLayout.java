/*
 * Displays one gift slot: the sender's head and name, an animated gift image, and a count that
 * runs from giftStartNumber toward giftEndNumber. setGiftBean binds a bean and calls scheduleNext,
 * which posts handler message 0 after 100 ms while count remains and no animation is running. When
 * the number view's animation ends, AnimatorEndListener posts message 0 again if count remains, or
 * otherwise message 2 after 3 seconds. show() slides the view in from the left, fadeOut() fades it
 * and moves it up, and reset() clears child images and reports onEndHide to the listener.
 */
package com.eldanex.live.sdk.ui.gift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.eldanex.live.R;
import com.eldanex.live.sdk.bean.GiftShowBean;

public class GiftShowLayout extends RelativeLayout {

	/**
	 * The container treats INITIAL and HIDING as a free slot, and START_SHOW and SHOWING as a slot
	 * it may merge into. Within this class, only hide() assigns a value, HIDING.
	 */
	public static enum AnimationState {
		INITIAL, START_SHOW, SHOWING, START_HIDE, HIDING
	}

	public static interface OnViewChangeListener {

		void onStartShow(GiftShowLayout view);

		void onEndShow(GiftShowLayout view);

		void onStartHide(GiftShowLayout view);

		void onEndHide(GiftShowLayout view);
	}

	private SimpleDraweeView userHead;

	private TextView userName, giftName;

	GiftNumberView2 giftNumberView;

	private SimpleDraweeView giftImage;

	/**
	 * 礼物的内容。
	 */
	GiftShowBean giftBean;

	private AnimatorEndListener animatorEndListener;

	Handler handler;

	private ObjectAnimator translateAnimator;

	private AnimatorSet fadeAnimator;
	boolean paused = false;
	/**
	 * 页面是否在动画中
	 */
	volatile boolean animating = false;
	/**
	 * Starts at 1023, the same code resumeAll sends. setState stores any value, and only 1025
	 * clears the handler; AnimatorEndListener also checks for it.
	 */
	private int state = 1023;
	AnimationState animationState = AnimationState.INITIAL;

	OnViewChangeListener listener;
	/**
	 * 当前页面显示的是第几个礼物展示区域。
	 */
	int index;

	public GiftShowLayout(Context context) {
		super(context);
		initListeners();
		initViews();
	}

	public GiftShowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initListeners();
		initViews();
	}

	public void setState(int s) {
		this.state = s;
		// 1025 表示退出房间，清掉所有待处理的消息
		if (state == 1025) {
			if (handler != null)
				handler.removeCallbacksAndMessages(null);
		}
	}

	public AnimationState getAnimationState() {
		return this.animationState;
	}

	private void initListeners() {
		animatorEndListener = new AnimatorEndListener();
		handler = new GiftShowLayoutHandler(this);
	}

	/**
	 * Attached to giftNumberView in initViews. Once state is 1025, an ending animation posts
	 * nothing, so the slot schedules no further steps.
	 */
	private class AnimatorEndListener extends GiftNumberView2.SimpleAnimatorListener {
		@Override
		public void onAnimationEnd(Animator animation) {

			if (state != 1025) {
				// 让动画可以执行，不再会阻碍
				animating = false;

				// 显示下一个动作
				if (giftBean.giftStartNumber < giftBean.giftEndNumber) {
					// Example: start 2 and end 5 post message 0 after 100 ms; start 5 and end 5
					// post message 2 after 3000 ms.
					handler.sendEmptyMessageDelayed(0, 100);
				} else {
					handler.sendEmptyMessageDelayed(2, 3 * 1000);
				}
			}
		}
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.li_gift_show_item, this);
		userHead = (SimpleDraweeView) findViewById(R.id.user_head);
		userName = (TextView) findViewById(R.id.user_name);
		giftName = (TextView) findViewById(R.id.gift_name);
		giftNumberView = (GiftNumberView2) findViewById(R.id.gift_num);
		giftNumberView.setSimpleAnimatorListener(animatorEndListener);
		giftImage = (SimpleDraweeView) findViewById(R.id.gift_img);
	}

	/**
	 * 设置当前页面是第几个礼物展示区域。
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return this.index;
	}

	/**
	 * A null bean is ignored, and the slot keeps its previous bean and images. The animated gift
	 * image is loaded through Fresco from the bean's giftName field, with autoplay and the small
	 * image cache.
	 */
	public void setGiftBean(GiftShowBean giftBean) {
		if (null != giftBean) {
			setmCurrentGiftBean(giftBean);
			userHead.setImageURI(Uri.parse(this.giftBean.userHead));
			userName.setText(giftBean.nickname);
			giftName.setText(getContext().getString(R.string.li_room_tip_gift_one) + " ");
			Uri requestUri = Uri.parse(giftBean.giftName);
			ImageRequest request = ImageRequestBuilder.newBuilderWithSource(requestUri).setCacheChoice(ImageRequest.CacheChoice.SMALL).build();

			DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setImageRequest(request).build();
			giftImage.setController(controller);
			scheduleNext();
		}
	}

	/**
	 * The animating flag stops a second step being posted while the number view is still
	 * animating. A bean must be set before this is called, since giftBean is dereferenced.
	 */
	public void scheduleNext() {
		// 没有动画在播放并且还有数量没显示时，继续显示
		if (!animating && giftBean.giftStartNumber < giftBean.giftEndNumber) {
			handler.sendEmptyMessageDelayed(0, 100);
		}
	}

	public GiftShowBean getCurrentGiftBean() {
		return this.giftBean;
	}

	public void setmCurrentGiftBean(GiftShowBean giftBean) {
		this.giftBean = giftBean;
	}

	/**
	 * 这个方法被调用的时候，说明当前页面正在一个隐藏的过程当中。
	 */
	public void hide() {

		// Posts message 2 immediately rather than after the 3-second delay, and marks the slot
		// HIDING so the container can reuse it.
		handler.sendEmptyMessage(2);
		animationState = AnimationState.HIDING;
	}

	/**
	 * 显示动画
	 */
	public void show() {
		// Runs only when the view is not already visible. The animator is built once, so the
		// starting offset uses the width measured on the first call.
		if (getVisibility() != View.VISIBLE) {
			if (translateAnimator == null) {
				translateAnimator = ObjectAnimator.ofFloat(this, "translationX", -getWidth(), 0);
				translateAnimator.setDuration(300);
				translateAnimator.addListener(new GiftShowStartListener(this));
			}
			translateAnimator.start();

			setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏动画
	 */
	public void fadeOut() {
		// The set's duration applies to both child animators, so the fade takes 1 ms. The upward
		// offset uses the height at the first call.
		if (getVisibility() != View.INVISIBLE) {
			if (fadeAnimator == null) {

				fadeAnimator = new AnimatorSet();
				fadeAnimator.setDuration(1);
				fadeAnimator.setInterpolator(new LinearInterpolator());
				fadeAnimator.addListener(new GiftHideStartListener(this));

				ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
				ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, -getHeight());
				fadeAnimator.play(alphaAnimator).with(translateAnimator);
			}
			fadeAnimator.start();
		}
	}

	/**
	 * 重置子控件，释放资源。
	 */
	final void reset() {
		// Child images are cleared before onEndHide, so the next bean the container sets lands on
		// cleared views.
		giftNumberView.setVisibility(View.GONE);
		// These views are cleared before the listener's onEndHide, because the container may bind
		// the next bean from inside that callback.
		giftImage.setImageURI("");
		giftImage.setTag(null);

		userHead.setImageURI("");
		if (null != listener) {
			listener.onEndHide(this);
		}
	}

	/**
	 * 设置监听，监听View是否开始和结束显示和隐藏。
	 */
	public void setOnViewChangeListener(OnViewChangeListener listener) {
		this.listener = listener;
	}

}
