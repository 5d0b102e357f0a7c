/*
 * Switches one screen between a suggestion list and a results list, with an empty message for
 * searches that found nobody. Typing goes through setImagineKeywords, which asks for suggestions,
 * and search asks for page 0 of matching users; both replies arrive as event bus events on the
 * main thread while the view exists. Tapping a suggestion runs a search that also writes the
 * suggestion into the host's search box.
 */
package com.eldanex.live.ui.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.model.DecoratedNames;
import com.eldanex.live.model.SearchPage;
import com.eldanex.live.model.SearchResult;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.ui.home.SearchActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * User search: suggestions while typing, the first page of matching users on search. A tapped
 * user opens the personal page.
 */
public class UserSearchFragment extends SearchResultFragment implements SearchResultFragment.SearchEventListener {
    private SearchActivity activity;
    private final HomeRequest homeRequest = new HomeRequest();
    private final ArrayList<SearchResult> results = new ArrayList<SearchResult>();
    private PromptAdapter promptAdapter;
    private ResultAdapter resultAdapter;
    private RecyclerView promptView;
    private RecyclerView resultView;
    private TextView emptyView;
    /**
     * The text suggestions were last asked for; replies for older text are dropped.
     */
    private String keyword;

    public UserSearchFragment() {
    }

    public UserSearchFragment(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After the no-argument constructor, as used when the system re-creates a fragment,
        // activity is still null and is taken from the host here.
        if (activity == null) {
            activity = (SearchActivity) getActivity();
        }
        View root = inflater.inflate(R.layout.ui_fragment_user_search, container, false);
        promptView = (RecyclerView) root.findViewById(R.id.ui_search_prompts);
        promptView.setLayoutManager(new LinearLayoutManager(activity));
        promptAdapter = new PromptAdapter(activity);
        promptAdapter.setOnSearchListener(this);
        promptView.setAdapter(promptAdapter);
        resultView = (RecyclerView) root.findViewById(R.id.ui_search_results);
        resultView.setLayoutManager(new LinearLayoutManager(activity));
        resultAdapter = new ResultAdapter();
        resultView.setAdapter(resultAdapter);
        emptyView = (TextView) root.findViewById(R.id.ui_search_empty);
        // Registering here and unregistering in onDestroyView means replies only touch views that
        // exist.
        EventBusHelper.getInstance().register(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void setImagineKeywords(String keywords) {
        // keyword is updated even for empty text, so a late reply for earlier text no longer
        // matches and is dropped.
        keyword = keywords;
        if (TextUtils.isEmpty(keywords)) {
            // Empty text clears suggestions without a request.
            promptAdapter.clear();
        } else {
            homeRequest.searchAutoPrompt(keywords);
        }
    }

    @Override
    public void search(String keywords, boolean fillInput) {
        if (fillInput) {
            // The box gets the untrimmed text, while the request below uses the trimmed copy.
            activity.setSearchBoxText(keywords);
        }
        String key = keywords.trim();
        // Whitespace-only input, such as "  ", trims to empty and sends no request, leaving the
        // current view as it is.
        if (!TextUtils.isEmpty(key)) {
            homeRequest.searchResults(key, 0);
        }
    }

    @Override
    public void onSuggestionClick(String key) {
        search(key, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSearchAutoPromptFinish(DecoratedNames decoratedNames) {
        // The reply's uid holds the text it answers; after typing "ab" then "abc", a reply for
        // "ab" fails this check because keyword is "abc". Failed replies are ignored too.
        if (decoratedNames.uid.equals(keyword) && decoratedNames.isSuccess()) {
            promptView.setVisibility(View.VISIBLE);
            resultView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            // A reply without names leaves the suggestion list visible but empty.
            if (decoratedNames.names != null) {
                promptAdapter.setData(decoratedNames.names, decoratedNames.uid);
            } else {
                promptAdapter.clear();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSearchResult(SearchPage page) {
        // A result reply always replaces suggestions, even when it failed.
        promptView.setVisibility(View.GONE);
        results.clear();
        // A failed search counts as no results and shows the empty message.
        if (page.isSuccess()) {
            results.addAll(page.items);
        }
        resultAdapter.notifyDataSetChanged();
        // Exactly one of the results list and the empty message is visible after each reply.
        resultView.setVisibility(results.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private class ResultAdapter extends RecyclerView.Adapter<ResultHolder> {
        @Override
        public ResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Result rows reuse the suggestion item layout and its name view.
            return new ResultHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_search_prompt, parent, false));
        }

        @Override
        public void onBindViewHolder(ResultHolder holder, int position) {
            // The bound user is stored on the holder so a tap opens the personal page of the row's
            // current user.
            holder.user = results.get(position);
            holder.nameView.setText(holder.user.nickname);
        }

        @Override
        public int getItemCount() {
            return results.size();
        }
    }

    private class ResultHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView nameView;
        SearchResult user;

        ResultHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.ui_search_prompt_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            LiveSdkManager.openPersonalPage(v.getContext(), user.uid);
        }
    }
}
