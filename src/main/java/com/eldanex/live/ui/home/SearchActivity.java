/*
 * Search screen with a text box above a ViewPager of SearchResultFragment pages. onCreate builds
 * the views, then schedules a ShowSearchKeyboardTask to run 350 ms later. Each edit is passed to
 * the current fragment's setImagineKeywords unless setSearchBoxText made it, and the keyboard's
 * search action runs search on that fragment. selectTab switches the current fragment by position
 * and repeats the box's query on it. Back and the cancel button both finish the activity; back
 * goes through a message to the activity's own Handler.
 */
package com.eldanex.live.ui.home;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.util.StatusBarUtil;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;
import com.eldanex.live.lib.widget.ui.GEditText;
import com.eldanex.live.ui.search.UserSearchFragment;

import java.util.ArrayList;

public class SearchActivity extends BaseFragmentActivity implements Handler.Callback, View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Built with this activity as its Callback, so its messages reach handleMessage; it also runs
     * the delayed task.
     */
    private Handler handler;
    InputMethodManager inputMethodManager;
    GEditText searchEditText;
    private View topicTabView;
    private View userTabView;
    private TextView topicTabText;
    private TextView userTabText;
    private View topicTabIndicator;
    private View userTabIndicator;
    /**
     * Set by setSearchBoxText just before it writes the box and cleared by the next
     * afterTextChanged, so that one write skips setImagineKeywords.
     */
    private boolean ignoreTextChange;
    private UserSearchFragment userFragment;
    /**
     * Receives every search and edit; it starts as userFragment and is replaced only by selectTab.
     */
    private com.eldanex.live.ui.search.SearchResultFragment currentFragment;
    /**
     * Pages indexed by position for selectTab; initViews adds the user fragment at index 0.
     */
    ArrayList<com.eldanex.live.ui.search.SearchResultFragment> fragments;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature has to come before setContentView, as the platform requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.li_activity_search);
        this.handler = new Handler(this);
        this.inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initViews();
        // postDelayedSearch needs the handler and views in place, so it runs last.
        postDelayedSearch();
    }

    private void initViews() {
        StatusBarUtil.adjustTitleBar(this, findViewById(R.id.rl_title));
        StatusBarUtil.setLightMode(this);
        this.searchEditText = (GEditText) findViewById(R.id.et_search);
        this.searchEditText.setOnEditorActionListener(this);
        this.searchEditText.addTextChangedListener(new SearchTextWatcher());
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        this.userTabView = findViewById(R.id.rl_tab_user);
        this.userTabView.setOnClickListener(this);
        this.userTabText = (TextView) findViewById(R.id.tv_tab_user);
        this.userTabIndicator = findViewById(R.id.v_tab_user_indicator);
        this.topicTabView = findViewById(R.id.rl_tab_topic);
        this.topicTabView.setOnClickListener(this);
        this.topicTabText = (TextView) findViewById(R.id.tv_tab_topic);
        this.topicTabIndicator = findViewById(R.id.v_tab_topic_indicator);

        this.viewPager = (ViewPager) findViewById(R.id.vp_search);
        viewPager.addOnPageChangeListener(new SearchPageChangeListener(this));
        // After a restore the pager shows the fragment the manager re-created, so that one is used.
        android.support.v4.app.Fragment restored = getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_search + ":0");
        // instanceof is also false for null, so a first launch with nothing restored builds a new
        // fragment.
        this.userFragment = restored instanceof UserSearchFragment ? (UserSearchFragment) restored : new UserSearchFragment(this);
        this.fragments = new ArrayList<com.eldanex.live.ui.search.SearchResultFragment>();
        fragments.add(userFragment);
        viewPager.setAdapter(new SearchPagerAdapter(this));
        // currentFragment has to be set before any edit or search action, since both call it
        // without a null check.
        this.currentFragment = userFragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending delayed task keeps it from running after the activity is destroyed.
        if (searchDelayRunnable != null && this.handler != null) {
            handler.removeCallbacks(searchDelayRunnable);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is inspected, and the event always goes on to super afterwards, so the
        // touch still reaches its target.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            Rect rect = new Rect();
            searchEditText.getGlobalVisibleRect(rect);
            Rect topicRect = new Rect();
            topicTabView.getGlobalVisibleRect(topicRect);
            Rect userRect = new Rect();
            userTabView.getGlobalVisibleRect(userRect);
            // a touch outside the search box and the tabs hides the keyboard
            if (!rect.contains(x, y) && !topicRect.contains(x, y) && !userRect.contains(x, y)) {
                NetworkUtils.hideSoftInput(searchEditText, this);
                searchEditText.clearFocus();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private Runnable searchDelayRunnable;

    public void postDelayedSearch() {
        // The task is created once and reused. Removing it before posting means repeated calls
        // restart the 350 ms wait rather than queue several runs.
        if (searchDelayRunnable == null) {
            searchDelayRunnable = new ShowSearchKeyboardTask(this);
        }
        handler.removeCallbacks(searchDelayRunnable);
        handler.postDelayed(searchDelayRunnable, 350);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish here directly; MSG_CLOSE_SEARCH makes handleMessage call
        // closeSearch on a later loop turn.
        handler.sendEmptyMessage(MSG_CLOSE_SEARCH);
    }

    private void closeSearch() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                closeSearch();
                break;
            case R.id.rl_tab_user:
                // Tab clicks only change the pager page; this method restyles nothing.
                viewPager.setCurrentItem(0);
                break;
            case R.id.rl_tab_topic:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Makes the fragment at position current and, if the box is non-empty, repeats its text as a
     * search there. It then restyles the tabs: 0 highlights users with the user hint, and 1
     * highlights topics with the topic hint. Any other position changes the fragment but leaves
     * the tabs as they are.
     */
    final void selectTab(int position) {
        currentFragment = fragments.get(position);
        String keywords = searchEditText.getText().toString();
        if (!TextUtils.isEmpty(keywords)) {
            currentFragment.search(keywords, false);
        }
        switch (position) {
            case 0:
                searchEditText.setHint(R.string.li_app_search_edit_user_hint);
                userTabText.setTextColor(getResources().getColor(R.color.li_text_color_main));
                userTabIndicator.setVisibility(View.VISIBLE);
                topicTabText.setTextColor(getResources().getColor(R.color.li_text_color_not_main_2));
                topicTabIndicator.setVisibility(View.INVISIBLE);
                break;
            case 1:
                searchEditText.setHint(R.string.li_app_search_edit_topic_hint);
                userTabText.setTextColor(getResources().getColor(R.color.li_text_color_not_main_2));
                userTabIndicator.setVisibility(View.INVISIBLE);
                topicTabText.setTextColor(getResources().getColor(R.color.li_text_color_main));
                topicTabIndicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    private static final int MSG_CLOSE_SEARCH = 1;


    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Every editor action is reported as handled, but only IME_ACTION_SEARCH searches. An
        // empty query is still passed to search, and only a non-empty one hides the keyboard.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keywords = textView.getText().toString();
            currentFragment.search(keywords, false);
            if (!TextUtils.isEmpty(keywords)) {
                NetworkUtils.hideSoftInputFromWindow(textView.getWindowToken(), this);
            }
        }
        return true;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returning false for unknown codes lets the Handler fall back to its own handleMessage.
        boolean result = true;
        switch (message.what) {
            case MSG_CLOSE_SEARCH:
                closeSearch();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    private class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charsequecne, int startPos, int beforeTextLen, int afterLen) {
        }

        @Override
        public void onTextChanged(CharSequence charsequecne, int startPos, int beforeTextLen, int afterLen) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String keywords = editable.toString();
            // The change made by setSearchBoxText is swallowed once and the flag reset. Every
            // other edit, including clearing the box, goes to setImagineKeywords.
            if (ignoreTextChange) {
                ignoreTextChange = false;
            } else {
                currentFragment.setImagineKeywords(keywords);
            }
        }
    };

    /**
     * The flag is set before setText so the resulting afterTextChanged consumes it; the cursor
     * then moves to the end, for example to 3 for "abc".
     */
    public void setSearchBoxText(String text) {
        this.ignoreTextChange = true;
        searchEditText.setText(text);
        searchEditText.setSelection(searchEditText.getText().length());
    }

}
