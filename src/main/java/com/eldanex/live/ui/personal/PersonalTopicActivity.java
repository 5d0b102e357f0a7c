/*
 * Shows three topic pages in a ViewPager, each with a text tab and a dot indicator. Index 0 is
 * MyTopicView, 1 is PersonalTopicParticipationView and 2 is MyCollectionTopicView. Tab clicks move
 * the pager, and onPageSelected recolors and bolds the tabs, moves the dot and pauses the shared
 * IjkAudioPlayer. The activity subscribes to the event bus from onCreate to onDestroy, and it also
 * ends the participation page's subscription there.
 */
package com.eldanex.live.ui.personal;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.adapter.HomePagerAdapter;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.sdk.event.LongEvents;
import com.eldanex.live.ui.LiveBaseFragmentActivity;
import com.eldanex.medialibrary.player.IjkAudioPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalTopicActivity extends LiveBaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	private ViewPager viewPager;
	private List<ViewGroup> pages;

	private int textColorMain, textColorNotMain;
	private int indicatorColor, transparentColor;
	private TextView issueTab, participationTab, collectTab;
	private TextView issueDot, participationDot, collectDot;
	/**
	 * Kept as a field so onDestroy can unregister it from the event bus.
	 */
	PersonalTopicParticipationView topicListFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.li_activity_personal_topic);
		EventBusHelper.getInstance().register(this);
		initViews();
	}

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.vp_personal_topic);
		viewPager.setOnPageChangeListener(this);
		// With three pages, a limit of 3 keeps every page alive off screen, so each page's state
		// survives switching tabs.
		viewPager.setOffscreenPageLimit(3);
		pages = new ArrayList<ViewGroup>();
		// Insertion order fixes the page index that each tab and each switch case relies on.
		pages.add(new MyTopicView(this));
		topicListFragment = new PersonalTopicParticipationView(this);
		pages.add(topicListFragment);
		pages.add(new MyCollectionTopicView(this));

		viewPager.setAdapter(new HomePagerAdapter(pages));
		textColorMain = getResources().getColor(R.color.li_text_color_main);
		textColorNotMain = getResources().getColor(R.color.li_text_color_not_main_1);
		indicatorColor = getResources().getColor(R.color.li_text_color_main);
		transparentColor = getResources().getColor(R.color.transparent_color);
		issueTab = (TextView) findViewById(R.id.tab_personal_topic_issue);
		participationTab = (TextView) findViewById(R.id.tab_personal_topic_participation);
		collectTab = (TextView) findViewById(R.id.tab_personal_topic_collect);
		issueTab.setOnClickListener(this);
		participationTab.setOnClickListener(this);
		collectTab.setOnClickListener(this);
		issueDot = (TextView) findViewById(R.id.dot_personal_topic_issue);
		participationDot = (TextView) findViewById(R.id.dot_personal_topic_participation);
		collectDot = (TextView) findViewById(R.id.dot_personal_topic_collect);
		// Dots are recolored only from onPageSelected, so their first state comes from the layout.
		updateTabs(0);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		updateTabs(position);
		updateDots(position);
		// Switching pages pauses audio started from any page. onStop does the same when the screen
		// leaves view.
		IjkAudioPlayer.getInstance(this.getApplicationContext()).pausePlay();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_back:
			case R.id.ib_back:
				finish();
				break;
			case R.id.tab_personal_topic_issue:
				// When the index changes, onPageSelected also runs, repeating updateTabs and
				// adding updateDots.
				viewPager.setCurrentItem(0);
				updateTabs(0);
				break;
			case R.id.tab_personal_topic_participation:
				viewPager.setCurrentItem(1);
				updateTabs(1);
				break;
			case R.id.tab_personal_topic_collect:
				viewPager.setCurrentItem(2);
				updateTabs(2);
				break;
		}
	}

	/**
	 * Exactly one tab gets the main color and bold text. An index outside 0–2 changes nothing.
	 */
	private void updateTabs(int currentTabIndex) {
		switch (currentTabIndex) {
			case 0:
				issueTab.setTextColor(textColorMain);
				participationTab.setTextColor(textColorNotMain);
				collectTab.setTextColor(textColorNotMain);
				setTabBold(collectTab, false);
				setTabBold(issueTab, true);
				setTabBold(participationTab, false);
				break;
			case 1:
				issueTab.setTextColor(textColorNotMain);
				participationTab.setTextColor(textColorMain);
				collectTab.setTextColor(textColorNotMain);
				setTabBold(collectTab, false);
				setTabBold(issueTab, false);
				setTabBold(participationTab, true);
				break;
			case 2:
				issueTab.setTextColor(textColorNotMain);
				participationTab.setTextColor(textColorNotMain);
				collectTab.setTextColor(textColorMain);
				setTabBold(collectTab, true);
				setTabBold(issueTab, false);
				setTabBold(participationTab, false);
				break;
		}
	}

	private void updateDots(int currentTabIndex) {
		switch (currentTabIndex) {
			case 0:
				issueDot.setBackgroundColor(indicatorColor);
				participationDot.setBackgroundColor(transparentColor);
				collectDot.setBackgroundColor(transparentColor);
				break;
			case 1:
				issueDot.setBackgroundColor(transparentColor);
				participationDot.setBackgroundColor(indicatorColor);
				collectDot.setBackgroundColor(transparentColor);
				break;
			case 2:
				issueDot.setBackgroundColor(transparentColor);
				participationDot.setBackgroundColor(transparentColor);
				collectDot.setBackgroundColor(indicatorColor);
				break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		IjkAudioPlayer.getInstance(this.getApplicationContext()).pausePlay();
	}

	public void setTabBold(TextView textView, boolean bold) {
		if (textView != null) {
			// Fake bold is drawn on the view's own paint, which changes the weight without loading
			// a new typeface.
			TextPaint textPaint = textView.getPaint();
			if (bold) {

				textPaint.setFakeBoldText(true);
			} else {

				textPaint.setFakeBoldText(false);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The participation page holds its own event bus subscription, which is ended here
		// alongside the activity's own.
		if (topicListFragment != null)
			topicListFragment.unregisterEventBus();
		EventBusHelper.getInstance().unregister(this);
	}

	/**
	 * These public wrappers let other classes reach the inherited loading indicator.
	 */
	public void showLoading2() {
		showLoading();
	}

	public void hideLoading2() {
		hideLoading();
	}

	/**
	 * Both delete handlers only log the event fields; nothing in the pages is refreshed here.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventDeleteTopic(LongEvents.TimestampEvent event) {
		Logger2.debug("PersonalTopicActivity", "onEventDeleteTopic()," + "event.topicId:" + event.timestamp);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventDeleteComments(LongEvents.TimeRangeEvent event) {
		Logger2.debug("PersonalTopicActivity", "onEventDeleteComments()," + "event.topicId:" + event.start + ","
				+ "event.commentsId:" + event.end);
	}

}
