/*
 * Runs a search screen for finding a room user to send a PK request to. Typing queries HomeRequest
 * for suggestions, and submitting a query requests paged results. Both answers come back as
 * EventBus events that decide which view area is shown: suggestions, results, history or the empty
 * message. Submitted queries are kept in a per-account history file as a serialized string list,
 * newest first. Tapping the PK action on a result applies through PkApplyManager and closes the
 * screen on success.
 */
package com.eldanex.live.sdk.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.CloseUtils;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.GEditText;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.model.DecoratedNames;
import com.eldanex.live.model.PagedGiftList;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.personal.PkApplyManager;
import com.eldanex.live.sdk.room.RoomServerManager;
import com.eldanex.live.sdk.room.event.RoomEvents2;
import com.eldanex.live.sdk.ui.pk.PkSearchAdapter;
import com.eldanex.live.ui.search.PromptAdapter;
import com.eldanex.live.ui.search.SearchResultFragment;
import com.eldanex.live.utils.UIUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MultimicPkSearchActivity extends BaseFragmentActivity implements View.OnClickListener,
		TextView.OnEditorActionListener, PkSearchAdapter.SearchItemListener,
		SearchResultFragment.SearchEventListener {
	/**
	 * The logged-in uid is appended to this prefix, so each account reads and writes its own
	 * history file in the app's private files directory.
	 */
	private static final String SEARCH_KEY_PK = "pk_search_";

	GEditText searchEdit;
	protected RecyclerView searchResultView;
	protected RecyclerView promptView;
	protected View historyLayout;
	protected FlowLayout historyFlow;
	private View emptyView;
	private TextView emptyText;

	/**
	 * Zero-based page index and page count from the last successful result event; a further page
	 * is requested only while currentPage < totalPages - 1, so with 3 pages, page 2 is the last
	 * one fetched.
	 */
	protected int currentPage;
	protected int totalPages;
	/**
	 * Trimmed text of the last submitted query; paging reuses it, so scrolling keeps loading the
	 * same query even after the edit box changes.
	 */
	protected String lastSearch;
	/**
	 * Raw current text of the edit box; suggestion responses are shown only when their uid equals
	 * it.
	 */
	protected String keyword;
	private List<RoomUserInfo> results;
	private PkSearchAdapter resultAdapter;
	private PkApplyManager pkManager;
	private HomeRequest searchService = new HomeRequest();
	/**
	 * Set when a page request goes out and cleared by any result event, success or failure; it
	 * stops the scroll listener from sending a second request while one is pending.
	 */
	private boolean loading;
	private LinearLayoutManager resultLayoutManager;
	private PromptAdapter promptAdapter;
	/**
	 * One-shot flag set by search() before it writes into the edit box, so the afterTextChanged
	 * caused by that write skips the suggestion request.
	 */
	private boolean ignoreNextChange;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.li_dialog_multimic_pk_search);
		pkManager = PkApplyManager.getInstance();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registration happens on each resume and unregistration only in onDestroy, so the event
		// handlers below receive nothing before the first resume.
		EventBusHelper.getInstance().register(this);
		focusSearchDelayed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusHelper.getInstance().unregister(this);
	}

	private void initViews() {
		searchEdit = (GEditText) findViewById(R.id.et_search);
		searchEdit.setOnEditorActionListener(this);
		searchEdit.addTextChangedListener(new SearchTextWatcher());
		View backView = findViewById(R.id.tv_cancel);
		backView.setOnClickListener(this);

		searchResultView = (RecyclerView) findViewById(R.id.rv_search);
		searchResultView.setHasFixedSize(true);
		promptView = (RecyclerView) findViewById(R.id.rv_imagine);
		promptView.setHasFixedSize(true);
		historyLayout = findViewById(R.id.ll_search_history);
		findViewById(R.id.iv_search_history_delete).setOnClickListener(this);
		historyFlow = (FlowLayout) findViewById(R.id.fl_search_history);

		emptyView = findViewById(R.id.rl_empty);
		emptyText = (TextView) findViewById(R.id.tv_empty);
		emptyText.setText(R.string.li_app_search_empty);

		promptView.setLayoutManager(new LinearLayoutManager(this));
		promptAdapter = new PromptAdapter(this);
		promptAdapter.setOnSearchListener(this);
		promptView.setAdapter(promptAdapter);

		resultLayoutManager = new LinearLayoutManager(this);
		searchResultView.setLayoutManager(resultLayoutManager);
		results = new ArrayList<RoomUserInfo>();
		resultAdapter = new PkSearchAdapter(results);
		resultAdapter.setOnClickListener(this);
		searchResultView.setAdapter(resultAdapter);
		searchResultView.addOnScrollListener(new PagingScrollListener());

		showHistory();
	}

	public void focusSearchDelayed() {
		Runnable runnable = new ShowKeyboardRunnable(this);
		// The runnable is posted on the edit view, so it runs on the UI thread about 350 ms later.
		searchEdit.postDelayed(runnable, 350);
	}

	/**
	 * Loads the next result page once the list is scrolled to its last item.
	 */
	class PagingScrollListener extends RecyclerView.OnScrollListener {
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			// Checked only when scrolling settles to idle, not on every scroll frame, so one
			// settled fling at the end of the list sends at most one request.
			if (!loading && newState == RecyclerView.SCROLL_STATE_IDLE) {
				int lastVisibleItemPosition = resultLayoutManager.findLastVisibleItemPosition();
				if (currentPage < totalPages - 1
						&& lastVisibleItemPosition == resultAdapter.getItemCount() - 1) {
					// Uses lastSearch rather than the edit text, so the appended page belongs to
					// the list already shown.
					requestSearch(lastSearch, currentPage + 1);
				}
			}
		}
	}

	private void requestSearch(String key, int page) {
		loading = true;
		searchService.searchLmResults(key, page);
	}

	/**
	 * show search history list here
	 */
	private void showHistory() {
		// Null means no file or an unreadable one; both cases fall into the empty state.
		final ArrayList<String> list = loadHistory();
		if (list == null || list.isEmpty()) {
			showView(STATE_EMPTY);
		} else {
			showView(STATE_HISTORY);
			historyFlow.removeAllViews();
			// Sizes in dp converted to pixels: 10 dp horizontal and 7 dp vertical padding inside
			// each history item, with 12 dp right and top margins between items.
			int padding = NetworkUtils.dip2px(this, 10);
			int paddingV = NetworkUtils.dip2px(this, 7);
			for (final String item : list) {
				TextView itemView = new TextView(this);
				ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.rightMargin = NetworkUtils.dip2px(this, 12);
				params.topMargin = NetworkUtils.dip2px(this, 12);
				itemView.setLayoutParams(params);
				itemView.setPadding(padding, paddingV, padding, paddingV);
				itemView.setText(item != null ? item : "");
				itemView.setTextColor(getResources().getColor(
						R.color.li_text_color_main));
				itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				itemView.setBackgroundResource(R.drawable.li_bg_search_history_item);
				itemView.setOnClickListener(new SearchHistoryClickListener(this, item));
				historyFlow.addView(itemView);
			}
		}
	}

	public void saveHistory(String keyword) {
		// Blank or whitespace-only keywords are never stored; keyword must be non-null because
		// trim is called on it.
		if (!TextUtils.isEmpty(keyword.trim())) {
			ArrayList<String> results = loadHistory();
			if (results == null) {
				results = new ArrayList<String>();
			}

			// An existing entry moves to the front, e.g. ["b","a"] saving "a" gives ["a","b"]; if
			// it is already first, the method returns without rewriting the file.
			if (results.contains(keyword)) {
				int index = results.indexOf(keyword);
				if (index == 0) {
					return;
				}
				results.remove(index);
			}
			results.add(0, keyword);

			writeHistory(results);
		}
	}

	private static final int SEARCH_HISTORY_MAX_NUM = 8;

	/**
	 * Synchronized on the activity together with loadHistory, so a read cannot run between the
	 * file being recreated and the list being written.
	 */
	private synchronized void writeHistory(ArrayList<String> history) {
		if (history == null) {
			return;
		}
		ArrayList<String> temp = new ArrayList<String>();
		ObjectOutputStream out = null;
		try {
			// The file is deleted and recreated on every save, so the whole list is rewritten each
			// time.
			File file = getFileStreamPath(SEARCH_KEY_PK + LoginManager.getUid());
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			out = new ObjectOutputStream(new FileOutputStream(file));
			// Only the first 8 entries, the newest, are written; saveHistory adds one entry at a
			// time, so a 9-entry list loses its oldest item here.
			if (history.size() > SEARCH_HISTORY_MAX_NUM || history.size() < 0) {
				temp.addAll(history.subList(0, SEARCH_HISTORY_MAX_NUM));
				out.writeObject(temp);
			} else {
				out.writeObject(history);
			}
			out.close();
		} catch (Exception e) {
		} finally {
			CloseUtils.closeQuietly(out);
		}
	}

	private synchronized ArrayList<String> loadHistory() {
		File file = getFileStreamPath(SEARCH_KEY_PK + LoginManager.getUid());
		if (file.exists()) {
			ObjectInputStream in = null;
			ArrayList<String> history = null;
			try {
				in = new ObjectInputStream(new FileInputStream(file));
				// The stored object is cast without a type check; a file that does not hold a list
				// throws, is logged, and yields null, which callers treat as no history.
				history = (ArrayList<String>) in.readObject();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				CloseUtils.closeQuietly(in);
			}
			return history;
		}
		return null;
	}

	final boolean clearHistory() {
		boolean successed = false;
		File file = getFileStreamPath(SEARCH_KEY_PK + LoginManager.getUid());
		if (file.exists()) {
			// The return value reports only whether the file was deleted; the chips are cleared,
			// the toast shown and the empty state entered either way.
			successed = file.delete();
		}
		historyFlow.removeAllViews();
		ToastUtils.showToast(this, R.string.li_app_search_clear_history_tip);
		showView(STATE_EMPTY);
		return successed;
	}

	/**
	 * Screen states for showView; each one sets the visibility of all four areas: history,
	 * results, suggestions and the empty message.
	 */
	private static final int STATE_PROMPT = 0x00;
	private static final int STATE_SEARCHED = 0x01;
	private static final int STATE_HISTORY = 0x02;
	private static final int STATE_NO_RESULT = 0x03;
	private static final int STATE_EMPTY = 0x04;

	protected void showView(int state) {
		switch (state) {
		case STATE_PROMPT:
			historyLayout.setVisibility(View.GONE);
			searchResultView.setVisibility(View.GONE);
			promptView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			break;

		case STATE_SEARCHED:
			historyLayout.setVisibility(View.GONE);
			searchResultView.setVisibility(View.VISIBLE);
			promptView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			break;

		case STATE_HISTORY:
			historyLayout.setVisibility(View.VISIBLE);
			searchResultView.setVisibility(View.GONE);
			promptView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			break;

		case STATE_NO_RESULT:
			historyLayout.setVisibility(View.GONE);
			searchResultView.setVisibility(View.GONE);
			promptView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			break;

		// Hides every area, including the empty message, leaving only the search bar;
		// STATE_NO_RESULT differs by showing that message.
		case STATE_EMPTY:
			historyLayout.setVisibility(View.GONE);
			searchResultView.setVisibility(View.GONE);
			promptView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventSearchAutoPromptFinish(DecoratedNames decoratedNames) {
		// Drops responses for text that has since changed, e.g. typing "ab" quickly ignores the
		// late response for "a"; a matching failed response still shows the suggestion area with
		// its old rows.
		if (decoratedNames.uid.equals(keyword)) {
			showView(STATE_PROMPT);
			if (decoratedNames.isSuccess()) {
				// The adapter is normally built in initViews; this branch only rebuilds it if it
				// is missing.
				if (promptAdapter == null) {
					promptAdapter = new PromptAdapter(this);
					promptView.setLayoutManager(new LinearLayoutManager(this));
					promptView.setAdapter(promptAdapter);
				}

				if (decoratedNames.names != null && decoratedNames.names.size() != 0) {
					promptAdapter.setData(decoratedNames.names, decoratedNames.uid);
				} else {
					promptAdapter.clear();
				}
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventPKSearchResult(PagedGiftList gifts) {
		// Cleared before the success check, so a failed page does not block later paging.
		loading = false;
		if (gifts.isSuccess()) {
			currentPage = gifts.curPage;
			totalPages = gifts.totalPage;
			// Page 0 replaces the list and picks between results and no-result; later pages
			// append. A failure on any page switches to the no-result view, hiding rows already
			// loaded.
			if (currentPage == 0) {
				if (gifts.gifts == null || gifts.gifts.size() == 0) {
					showView(STATE_NO_RESULT);
				} else {
					showView(STATE_SEARCHED);
					results.clear();
					results.addAll(gifts.gifts);
					resultAdapter.notifyDataSetChanged();
				}
			} else {
				showView(STATE_SEARCHED);
				results.addAll(gifts.gifts);
				resultAdapter.notifyDataSetChanged();
			}
		} else {
			showView(STATE_NO_RESULT);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventPkApplyResult(RoomEvents2.PkApplyEvent event) {
		// Any PK apply event closes the screen, whichever path raised it.
		finish();
	}

	private class SearchTextWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {

			if (ignoreNextChange) {
				ignoreNextChange = false;
				return;
			}
			// Empty text returns to history; any other text, including whitespace, requests
			// suggestions.
			keyword = s.toString();
			if (TextUtils.isEmpty(keyword)) {
				showHistory();
			} else {
				requestPrompt(keyword);
			}
		}

	}

	private void requestPrompt(String key) {
		searchService.searchAutoPrompt(key);
	}

	protected void search(String key, boolean fillInputater) {
		// The trimmed key decides emptiness and goes to history, while the request itself is sent
		// with key as passed in.
		String trimmedKey = key.trim();
		if (!TextUtils.isEmpty(trimmedKey)) {
			lastSearch = trimmedKey;
			if (fillInputater) {
				// Set before setText so the text watcher consumes this single change instead of
				// requesting suggestions.
				ignoreNextChange = true;
				searchEdit.setText(key);
				searchEdit.setSelection(searchEdit.getText().length());
			}
			// When offline, only a toast is shown: nothing is saved to history and no request goes
			// out, though lastSearch is already updated.
			if (!NetworkUtils.isNetworkAvailable(this)) {
				ToastUtils.showToast(this, R.string.li_room_network_unreachable, true);
			} else {
				saveHistory(lastSearch);
				// Page 0 makes the result handler replace the current list rather than append to
				// it.
				requestSearch(key, 0);
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_cancel:
			finish();
			break;

		case R.id.iv_search_history_delete:
			Resources resources = getResources();
			UIUtils.showConfirmDialog(this, resources.getString(R.string.li_app_search_clear_sure),
					resources.getString(R.string.li_app_search_clear_tip),
					resources.getString(R.string.li_app_search_clear_sure),
					resources.getString(R.string.li_app_search_retention),
					new PkSearchDialogListener(this), null, true);
			break;
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Other editor actions do nothing, but the method still returns true, consuming them.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String keyword = v.getText().toString();
			search(keyword, false);
			// The keyboard is hidden for any non-empty text, even whitespace that search()
			// ignores.
			if (!TextUtils.isEmpty(keyword)) {
				NetworkUtils.hideKeyboard(v.getWindowToken(), this);
			}
		}
		return true;
	}

	@Override
	public void onSuggestionClick(String key) {
		// Passing true writes the suggestion into the edit box without triggering a new suggestion
		// request.
		handleQuery(key, true);
	}

	public void handleQuery(String key, boolean fillInputater) {
		if (TextUtils.isEmpty(key)) {
			showHistory();
		} else {
			search(key, fillInputater);
		}
	}

	@Override
	public void onPkClick(RoomUserInfo userInfo) {

		// Only when the application is accepted is the user flagged on the room server and the
		// screen closed; otherwise the screen stays open.
		boolean result = pkManager.applyForPk(this, userInfo);
		if (result) {
			RoomServerManager.getInstance().sendRoomUserFlag(userInfo.uid, true);
			finish();
		}
	}

	@Override
	public void onAvatarClick(long uid) {
		LiveSdkManager.openPersonalPage(this, uid);
	}

}
