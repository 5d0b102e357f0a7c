package com.eldanex.live.sdk.adapter;

/**
 * Called by the list adapters when the follow toggle of a row is tapped: checked is the state the
 * user asked for, uid the user of the row.
 */
public interface AnchorCheckListener {

    void onAnchorChecked(boolean checked, long uid);
}
