/*
 * Hosts a ViewPager that holds a single ChatListView page, plus a back area that closes the
 * screen. onCreate removes the window title and finds the views. onResume then calls initPager, so
 * the pager has an adapter only after the first resume. The page-change callbacks are registered
 * but do nothing.
 */
package com.eldanex.live.ui.message;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;
import com.eldanex.live.sdk.bean.MessageWrapper2;
import com.eldanex.live.sdk.ui.ChatPagerAdapter;
import com.eldanex.live.ui.home.ChatListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 私信聊天选择界面
 * 
 */
public class ChatSelectActivity extends BaseFragmentActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	/**
	 * 界面主对象
	 */
	private ViewPager viewPager;

	/**
	 * 页面视图列表
	 */
	private ArrayList<ViewGroup> pageViews;

	private ChatListView listView;

	/**
	 * 绑定ViewPager的Adapter
	 */
	private ChatPagerAdapter pagerAdapter;

	private List<MessageWrapper2> items;

	private View backLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.li_activity_chat_select);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		initPager();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private void initPager() {
		// This runs on every resume, so each return to the screen builds a new item list, page
		// view and adapter and drops the state of the previous page.
		pageViews = new ArrayList<ViewGroup>(2);

		// The list starts empty and is handed to the ChatListView page.
		items = new ArrayList<MessageWrapper2>();

		listView = new ChatListView(this, items, false);
		 pageViews.add(listView);
		pagerAdapter = new ChatPagerAdapter(pageViews);

		viewPager.setAdapter(pagerAdapter);
	}



	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int idx) {
	}

	private void initView() {
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		viewPager.addOnPageChangeListener(this);

		backLayout = findViewById(R.id.layout_back);
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both layout_back and ib_back close the activity. In this class the listener is attached
		// only to layout_back.
		final int id = v.getId();
	        if (id == R.id.layout_back || id == R.id.ib_back) {
			finish();
		}
	}

}
