/*
 * Builds the home topic screen. It is a two-page ViewPager: page 0 holds one of two FireLayouts
 * (hot or newest), and page 1 holds the circle list. Above the pager sit tab texts, dots, a search
 * entry and a popup that picks which FireLayout sits in page 0. createContentView binds the views,
 * builds the pages and sets up a Handler whose MSG_REFRESH loop refreshes the visible page every
 * 10 seconds while the fragment is resumed. Changing page restyles the tabs and dots and pauses
 * any playing audio. A scroll listener is also registered with the hosting MainActivity.
 */
package com.eldanex.live.ui.home.topic;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.adapter.HomePagerAdapter;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.ClickGuard;
import com.eldanex.live.lib.util.Logger;
import com.eldanex.live.lib.widget.ui.PopupMenu;
import com.eldanex.live.lib.widget.ui.PopupMenu.PopupMenuItem;
import com.eldanex.live.sdk.media.AudioPlayView;
import com.eldanex.live.ui.home.LifeControlFragment;
import com.eldanex.live.ui.home.MainActivity;
import com.eldanex.live.ui.home.SearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页话题界面，包含直播列表和圈子列表两个页面
 */
public class HomeTopicTabFragment extends LifeControlFragment implements Handler.Callback, ViewPager.OnPageChangeListener, View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * handleMessage reposts this message every 10 seconds. Removing it in onPause therefore stops
	 * the refresh loop, and onResume starts it again.
	 */
	private static final int MSG_REFRESH = 1;

	ViewPager viewPager;

	private ImageButton leftButton, searchButton, switchButton;

	private ImageView hotDot, newestDot;

	private TextView hotTab, newestTab;

	private RelativeLayout searchLayout, switchLayout;

	private RelativeLayout rootLayout, tabLayout;

	private ArrayList<ImageView> dots;

	private ArrayList<TextView> tabs;

	private MainActivity.BottomBarScrollListener tabListener;

	boolean busy = false;

	/**
	 * True while page 0 shows hotView. It decides which FireLayout the hot tab refreshes and which
	 * popup item is marked.
	 */
	private boolean hotSelected = true;

	private HomePagerAdapter pagerAdapter;

	/**
	 * Index 0 holds hotView or newestView and index 1 holds circleList. handleMessage and
	 * onItemClick both index into this list.
	 */
	private ArrayList<ViewGroup> pages;;

	private FireLayout newestView, hotView;

	private CircleListFragment circleList;

	private PopupMenu topicPopup;

	private List<PopupMenuItem> popupItems;

	private ClickGuard clickFilter;

	private Handler handler;

	boolean isNeedRefersh = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.log(HomeTopicTabFragment.class.getSimpleName(), "onCreateView");
		handler = new Handler(this);
		// onResume removes pending MSG_REFRESH messages and posts one at once, so this delayed one
		// is replaced when the fragment resumes.
		handler.sendEmptyMessageDelayed(1, 10000L);
		// Must exist before bindViews, which calls clickFilter.setViews.
		clickFilter = new ClickGuard();
		View root = inflater.inflate(R.layout.li_fragment_tabmain_home, null);
		// bindViews must run before initPages, because initPages reads the tab, dot and pager
		// fields it sets.
		bindViews(root);
		initPages();
		handler.sendEmptyMessageDelayed(2, 200);
		return root;
	};

	private void initPages() {

		tabs = new ArrayList<TextView>();
		tabs.add(hotTab);
		tabs.add(newestTab);

		dots = new ArrayList<ImageView>();
		dots.add(hotDot);
		dots.add(newestDot);

		pages = new ArrayList<ViewGroup>();

		hotView = new FireLayout(getContext(), 0);
		newestView = new FireLayout(getContext(), 1);
		circleList = new CircleListFragment(getContext());

		// 热门直播界面
		pages.add(hotView);
		// newestView is built but only enters the page list when the popup swaps it into index 0.
		pages.add(circleList);
		pagerAdapter = new HomePagerAdapter(pages);
		viewPager.setOnPageChangeListener(this);
		// With only two pages, a limit of 3 keeps both pages alive, so the circle list is not torn
		// down when the user switches tabs.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(pagerAdapter);
		// Tab and dot styling for page 0 is applied directly here rather than left to
		// onPageSelected.
		selectTab(0);
		selectDot(0);
		viewPager.setCurrentItem(0);
		// getActivity() must be a MainActivity, or the cast in addTabScrollListener throws.
		addTabScrollListener();
	}

	private void bindViews(View root) {
		rootLayout = (RelativeLayout) root.findViewById(R.id.rl_root);
		viewPager = (ViewPager) root.findViewById(R.id.vp_tabmain_home);
		// 热门和最新tab
		tabLayout = (RelativeLayout) root.findViewById(R.id.tab_layout);
		hotTab = (TextView) root.findViewById(R.id.tab_home_hot);
		newestTab = (TextView) root.findViewById(R.id.tab_home_newest);
		hotTab.setOnClickListener(this);
		newestTab.setOnClickListener(this);
		hotDot = (ImageView) root.findViewById(R.id.dot_home_hot);
		newestDot = (ImageView) root.findViewById(R.id.dot_home_newest);

		// 搜索
		searchLayout = (RelativeLayout) root.findViewById(R.id.layout_home_seach);
		searchButton = (ImageButton) root.findViewById(R.id.ib_home_left_seach);
		searchLayout.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		// 热门和最新切换
		switchLayout = (RelativeLayout) root.findViewById(R.id.rl_home_switch); // 切换按钮
		switchButton = (ImageButton) root.findViewById(R.id.ib_left_switch);
		switchLayout.setOnClickListener(this);
		switchButton.setOnClickListener(this);
		clickFilter.setViews(new View[]{leftButton, searchButton});
		initTopicPopup();
	}

	private void initTopicPopup() {
		popupItems = new ArrayList<PopupMenuItem>();
		topicPopup = new PopupMenu(getContext(), 157, 105);
		topicPopup.setOffset(15);
		PopupMenuItem menuItem1 = topicPopup.new PopupMenuItem(getString(R.string.li_app_topic_new), false);
		// Order matters: onItemClick treats position 1 as hot and any other position as newest.
		// The boolean flags match the initial hotSelected value of true.
		PopupMenuItem menuItem2 = topicPopup.new PopupMenuItem(getString(R.string.li_app_topic_hot), true);
		popupItems.add(menuItem1);
		popupItems.add(menuItem2);
		topicPopup.setItems(popupItems);
		topicPopup.setOnItemClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		handler.removeMessages(MSG_REFRESH);
		// Removing first means only one refresh loop runs, and the visible page refreshes
		// immediately on resume.
		handler.sendEmptyMessage(MSG_REFRESH);
	}

	@Override
	public void onPause() {
		// Stops the refresh loop and pauses audio before the fragment pauses.
		handler.removeMessages(MSG_REFRESH);
		pausePlayingAudio();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Clears every pending message, including the delayed ones posted in createContentView.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Paired with unregister in onDetach, so the fragment receives bus events only while it is
		// attached.
		EventBusHelper.getInstance().register(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		EventBusHelper.getInstance().unregister(this);
	}

	private void addTabScrollListener() {
		tabListener = new TabFragmentBackListener(this);
		((MainActivity) getActivity()).addScrollListener(tabListener);
	}

	/**
	 * 根据滑动动画显示或者隐藏顶部tab栏
	 *
	 * @param isInAnimate true为隐藏
	 */
	void animateTabBar(boolean isInAnimate) {
		// Index 0 is the start value and index 1 the end value. For a tab bar 120 px tall, hiding
		// moves translationY from 0 to -120 while the content value runs from 120 to 0; showing
		// reverses both.
		float[] tabCurPos = new float[2];
		int[] paddingPos = new int[2];
		RelativeLayout.LayoutParams rootLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		if (isInAnimate) {
			tabCurPos[0] = 0f;
			tabCurPos[1] = -tabLayout.getHeight();
			paddingPos[0] = tabLayout.getHeight();
			paddingPos[1] = 0;
		} else {
			tabCurPos[0] = -tabLayout.getHeight();
			tabCurPos[1] = 0f;
			paddingPos[0] = 0;
			paddingPos[1] = tabLayout.getHeight();
		}

		ObjectAnimator tabBarAnim = ObjectAnimator.ofFloat(tabLayout, "translationY", tabCurPos);
		ValueAnimator contentAnim = ValueAnimator.ofInt(paddingPos);
		contentAnim.setDuration(199L);
		tabBarAnim.setInterpolator(new AccelerateDecelerateInterpolator());
		tabBarAnim.setDuration(200L);
		tabBarAnim.addListener(new TopicTabAnimatorListener(this));
		// The content values go to LayoutMarginUpdateListener together with rootLp, a new
		// MATCH_PARENT params object created on each call.
		contentAnim.addUpdateListener(new LayoutMarginUpdateListener(this, rootLp));
		contentAnim.start();
		tabBarAnim.start();

	}

	@Override
	public void onClick(View view) {
		// Clicks the guard rejects are dropped before any dispatch.
		if (clickFilter.shouldBlock(view)) {
			return;
		}
		switch (view.getId()) {
			case R.id.tab_home_hot:
				viewPager.setCurrentItem(0); // 0
				(hotSelected ? hotView : newestView).refresh();
				break;
			case R.id.tab_home_newest:
				// Page 1 holds the circle list.
				viewPager.setCurrentItem(1); // 1
				break;
			// 搜索
			case R.id.layout_home_seach:
			case R.id.ib_home_left_seach:
				Intent intent = new Intent(getContext(), SearchActivity.class);
				getContext().startActivity(intent);
				break;
			// 热门最新选择
			case R.id.rl_home_switch:
			case R.id.ib_left_switch:
				if (topicPopup.isShowing()) {
					topicPopup.dismiss();
				} else {
					// The popup is rebuilt on every open so that the marked item follows
					// hotSelected. The new-then-hot order keeps the positions used by onItemClick
					// valid.
					popupItems.clear();
					popupItems.add(topicPopup.new PopupMenuItem(getString(R.string.li_app_topic_new), hotSelected ? false : true));
					popupItems.add(topicPopup.new PopupMenuItem(getString(R.string.li_app_topic_hot), hotSelected ? true : false));
					topicPopup.setItems(popupItems);
					topicPopup.show(view);
				}
				break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);
		selectDot(position);
		// Any page change pauses audio, not just a change away from page 0.
		pausePlayingAudio();
	}

	/**
	 * 暂停热门和最新界面中正在播放的语音
	 */

	private void pausePlayingAudio() {
		// Both FireLayouts are checked, even the one not currently in the pager. A null view is
		// skipped, and only a view whose state reports 1 is paused.
		AudioPlayView apv1 = hotView.getmAudioPlayView();
		AudioPlayView apv2 = newestView.getmAudioPlayView();
		if (apv1 != null && apv1.getCurrentSate() == 1) {
			apv1.pausePlay(false);
		}
		if (apv2 != null && apv2.getCurrentSate() == 1) {
			apv2.pausePlay(false);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	private void selectTab(int position) {

		// Resets every tab and then highlights one. position must be 0 or 1, or get throws.
		for (int i = 0; i < tabs.size(); i++) {
			tabs.get(i).setTextColor(getResources().getColor(R.color.li_text_color_not_main_2));
			tabs.get(i).getPaint().setFakeBoldText(false);
		}
		tabs.get(position).setTextColor(getResources().getColor(R.color.Black));
		tabs.get(position).getPaint().setFakeBoldText(true);

	}

	private void selectDot(int position) {
		for (int i = 0; i < dots.size(); i++) {
			// Resource 0 clears the image, so only the selected dot shows the drawable.
			dots.get(i).setImageResource(0);
		}

		dots.get(position).setImageResource(R.drawable.li_home_tab_dot_bg);

		// 只是在热门界面显示更换栏
		if (position == 0) {
			switchLayout.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the switch area's space, so the tab row does not shift when it is
			// hidden on page 1.
			switchLayout.setVisibility(View.INVISIBLE);
		}
	}

	// --------------------------------------------------------------------------------
	// ---------------------------------刷新
	// --------------------------------------------------------------------------------

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case MSG_REFRESH:
				int current = viewPager.getCurrentItem();
				// Returning without reposting ends the loop until the next onResume. This covers
				// pages being null and an out-of-range current item.
				if (pages == null || current < 0 || current >= pages.size()) {
					return true;
				}
				View view = pages.get(current);
				// Pages of any other type are not refreshed, but the loop is still rescheduled.
				if (view instanceof HomeTabBaseFrameLayout) {
					((HomeTabBaseFrameLayout) view).refresh();
				}
				handler.sendEmptyMessageDelayed(MSG_REFRESH, 10000L);
				return true;
		}
		// Any other message code is reported as unhandled.
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 1 is the hot item. Page 0 is replaced in the shared list, and reassigning the
		// adapter makes the ViewPager drop its pages and build them again, so the swapped view
		// appears.
		if (position == 1) {
			hotSelected = true;
			hotView.scrollToPosition(0);
			pages.set(0, hotView);
			pagerAdapter.setList(pages);
			viewPager.setAdapter(pagerAdapter);
		} else {
			hotSelected = false;
			newestView.scrollToPosition(0);
			pages.set(0, newestView);
			pagerAdapter.setList(pages);
			viewPager.setAdapter(pagerAdapter);
		}
		// The view that was just swapped out may still be playing, so audio is paused after every
		// choice.
		pausePlayingAudio();
		topicPopup.dismiss();
	}
}
