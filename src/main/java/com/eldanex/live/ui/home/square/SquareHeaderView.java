/*
 * Builds the top of the square screen: a search entry, a cycling pager of followed live rooms with
 * dot indicators and a "more" link, and a podium of the top three charm users with a link to the
 * full ranking. setGuanzhuData replaces the pager adapter, rebuilds the dots and attaches a fresh
 * SquareHeaderPageListener. That listener then moves the highlighted dot through the package-level
 * indicators, viewPager and currentPage fields. setCharmListTOP3Data fills the three podium slots,
 * which stay hidden and disabled until data arrives. One onClick routes every tap to search, the
 * followed list, the ranking screen or a user's personal page.
 */
package com.eldanex.live.ui.home.square;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.DateFormatUtils;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.InfiniteViewPager.HorizontalInfiniteCycleViewPager;
import com.eldanex.live.request.PageListResult;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.CharmListBean;
import com.eldanex.live.ui.home.AttentionLivingActivity;
import com.eldanex.live.ui.home.SearchActivity;
import com.eldanex.live.ui.home.richlist.RankingList;
import com.eldanex.live.utils.EventReporter;

import java.util.ArrayList;
import java.util.List;

public class SquareHeaderView extends LinearLayout implements View.OnClickListener{

	/**
	 * The dots are in adapter order and shared with SquareHeaderPageListener, which only swaps
	 * their images.
	 */
	List<ImageView> indicators;
	HorizontalInfiniteCycleViewPager viewPager;
	private View guanzhuMore;
	private LinearLayout indicatorContainer;
	private SquareBangdanView firstView;
	private SquareBangdanView secondView;
	private SquareBangdanView thirdView;
	private View bangdanMore;
	private SquareHeaderPageListener pageListener;

	/**
	 * Adapter index of the highlighted dot; it is reset to 0 whenever a new adapter is set.
	 */
	int currentPage = 0;


	public SquareHeaderView(Context context) {
		super(context);
		initView(null, 0);
	}

	public SquareHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs, 0);
	}

	public SquareHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(attrs, defStyle);
	}

	private void initView(AttributeSet attrs, int defStyle) {
		View.inflate(getContext(), R.layout.layout_square_header_view, this);
		findViewById(R.id.ll_search).setOnClickListener(this);
		guanzhuMore = findViewById(R.id.ll_guanzhu_more);
		guanzhuMore.setOnClickListener(this);

		bangdanMore = findViewById(R.id.ll_bangdan_more);
		bangdanMore.setOnClickListener(this);

		firstView = (SquareBangdanView) findViewById(R.id.bangdan_first);
		firstView.setRankImageRes(R.drawable.li_square_ic_first);

		// Only the first slot gets an 80dp avatar and a 5dp name margin; the second and third keep
		// the sizes from the layout.
		firstView.setHeadSize(NetworkUtils.dip2px(getContext(), 80), NetworkUtils.dip2px(getContext(), 80));
		firstView.setHeaderNameMargin(NetworkUtils.dip2px(getContext(), 5));
		firstView.setHeadImgBorderColor(getResources().getColor(R.color.li_charm_top1_color));

		secondView = (SquareBangdanView) findViewById(R.id.bangdan_second);
		secondView.setRankImageRes(R.drawable.li_square_ic_second);
		secondView.setHeadImgBorderColor(getResources().getColor(R.color.li_charm_top2_color));

		thirdView = (SquareBangdanView) findViewById(R.id.bangdan_third);
		thirdView.setRankImageRes(R.drawable.li_square_ic_third);
		thirdView.setHeadImgBorderColor(getResources().getColor(R.color.li_charm_top3_color));

		// Slots start invisible and disabled, so they neither show nor respond until
		// setCharmListTOP3Data fills them.
		firstView.setOnClickListener(this);
		firstView.setVisibility(INVISIBLE);
		firstView.setEnabled(false);

		secondView.setOnClickListener(this);
		secondView.setVisibility(INVISIBLE);
		secondView.setEnabled(false);

		thirdView.setOnClickListener(this);
		thirdView.setVisibility(INVISIBLE);
		thirdView.setEnabled(false);

		indicatorContainer = (LinearLayout)findViewById(R.id.ll_guanzhu_indicator_container);
		viewPager = (HorizontalInfiniteCycleViewPager)findViewById(R.id.hic_viewpager);

	}



	public void setCharmListTOP3Data(CharmListBean charmListBean) {
		// A null list leaves the podium as it was.
		if (null != charmListBean.charmList.list) {
			List<CharmListBean.CharmBean> list = charmListBean.charmList.list;
			// Every slot is hidden first, then shown one by one. list.get throws once the list
			// runs out, and the catch stops there. With two users, the first and second slots
			// appear and the third stays hidden and disabled.
			firstView.setVisibility(INVISIBLE);
			firstView.setEnabled(false);
			secondView.setVisibility(INVISIBLE);
			secondView.setEnabled(false);
			thirdView.setVisibility(INVISIBLE);
			thirdView.setEnabled(false);
			try {
				firstView.setCharmUserInfo(list.get(0));
				firstView.setVisibility(VISIBLE);
				firstView.setEnabled(true);
				secondView.setCharmUserInfo(list.get(1));
				secondView.setVisibility(VISIBLE);
				secondView.setEnabled(true);
				thirdView.setCharmUserInfo(list.get(2));
				thirdView.setVisibility(VISIBLE);
				thirdView.setEnabled(true);
			}catch (Exception e){
				Logger2.error("SquareHeaderView","",e);
			}

		}
	}


	public void setGuanzhuData(PageListResult.TaggedPageList pageList) {
		// More followed pages exist while curPage < totalPage - 1. For example, curPage 0 with
		// totalPage 2 shows "more", and curPage 1 hides it.
		if (pageList.curPage < pageList.totalPage - 1) {
			guanzhuMore.setVisibility(VISIBLE);
		} else {
			guanzhuMore.setVisibility(GONE);
		}
		// This is reset before the dots are rebuilt, because updateIndicators lights index 0 and
		// the listener clears the dot at currentPage on the next selection.
		currentPage = 0;
		viewPager.setAdapter(new SquarePagerAdapter(pageList.items));
		updateIndicators();
		// The old listener is removed so that listeners don't pile up on the pager across calls.
		if (pageListener != null) {
			viewPager.removeOnPageChangeListener(pageListener);
		}
		pageListener = new SquareHeaderPageListener(this);
		viewPager.addOnPageChangeListener(pageListener);
	}



	private void updateIndicators() {
		indicatorContainer.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		// SquarePagerAdapter always adds a trailing page, so one followed room already gives a
		// count of 2 and two dots. Below 2, the container is left empty and indicators keeps its
		// earlier value, which the listener's count guard never reaches.
		if (adapter != null && adapter.getCount() >= 2) {
			int itemCount = adapter.getCount();
			indicators = new ArrayList<>(itemCount);
			for (int i = 0;i < itemCount;i++) {
				ImageView imageView = new ImageView(getContext());
				Application app = LiveSdkManager.getInstance().getApplication();

				// The dimensions come back in pixels and are truncated to int; each dot gets a
				// left margin only.
				int height = (int) app.getResources().getDimension(R.dimen.li_face_select_index_width);
				int margin = (int)app.getResources().getDimension(R.dimen.li_face_select_index_margin);
				LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, height);

				params.setMargins(margin, 0, 0, 0);
				imageView.setLayoutParams(params);

				// Dot 0 starts lit to match currentPage 0.
				if (i == 0) {
					imageView.setImageResource(R.drawable.li_view_page_dot);
				} else {
					imageView.setImageResource(R.drawable.li_square_ic_dot_unchecked);
				}
				indicators.add(imageView);
				indicatorContainer.addView(imageView, i);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_search:
				Intent searchIntent = new Intent(getContext(), SearchActivity.class);
				getContext().startActivity(searchIntent);
				break;
			case R.id.ll_guanzhu_more:
				Intent attentionIntent = new Intent(getContext(), AttentionLivingActivity.class);
				getContext().startActivity(attentionIntent);
				break;
			case R.id.ll_bangdan_more:
				// The click is reported with the current time before the ranking screen opens.
				EventReporter.getInstance().reportMoreButtonInSquare(DateFormatUtils.getCurrentTime());

				Intent bangdanIntent = new Intent(getContext(), RankingList.class);
				getContext().startActivity(bangdanIntent);
				break;

			// The rank numbers 1 to 3 are used only in the click report.
			case R.id.bangdan_first:
				onRankItemClick(v, 1);
				break;
			case R.id.bangdan_second:
				onRankItemClick(v, 2);
				break;
			case R.id.bangdan_third:
				onRankItemClick(v, 3);
				break;
		}
	}

	private void onRankItemClick(View view, int rankClicked) {
		// A slot without user info ignores the click. Otherwise the personal page opens and the
		// click is reported with the user's id, name and rank.
		if (view instanceof SquareBangdanView) {
			SquareBangdanView userView = (SquareBangdanView) view;
			CharmListBean.CharmBean userInfo = userView.getUserInfo();
			if (userInfo != null) {
				LiveSdkManager.openPersonalPage(getContext(), userInfo.userid);
				EventReporter.getInstance().reportThreeRankInSquare(userInfo.userid, userInfo.nickname, rankClicked, DateFormatUtils.getCurrentTime());
			}
		}
	}
}
