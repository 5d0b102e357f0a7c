package com.eldanex.live.ui;

import android.support.v4.app.Fragment;

/**
 * Base of the home screen's tab fragments. The host calls onSelected when the fragment's tab is
 * opened; a fragment implementing FragmentCallback hears of it through onFragmentAttached.
 */
public class LiveBaseFragment extends Fragment {

    public interface FragmentCallback {
        void onFragmentAttached(Fragment fragment);
    }

    public void onSelected() {
        if (this instanceof FragmentCallback) {
            ((FragmentCallback) this).onFragmentAttached(this);
        }
    }
}
