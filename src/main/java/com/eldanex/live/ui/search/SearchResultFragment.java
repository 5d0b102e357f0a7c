package com.eldanex.live.ui.search;

import android.support.v4.app.Fragment;

/**
 * A page of search results. The host hands it the text being typed, for suggestions, and the
 * keywords to search.
 */
public abstract class SearchResultFragment extends Fragment {

    public interface SearchEventListener {
        void onSuggestionClick(String key);
    }

    /**
     * fillInput puts the keywords into the host's search box first.
     */
    public abstract void search(String keywords, boolean fillInput);

    public abstract void setImagineKeywords(String keywords);
}
