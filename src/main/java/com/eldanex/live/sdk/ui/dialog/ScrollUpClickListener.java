/*
 * Click handler that smooth-scrolls the game list to one item before the first fully visible item,
 * never going below 0.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ScrollUpClickListener implements View.OnClickListener {
    final GameListDialog dialog;

    public final void onClick( View view ) {
        RecyclerView recyclerView = GameListDialog.access$getRecvGame$p( dialog );
        // For example, if the first fully visible item is 3, the target is 2. A first item of 0,
        // or -1 when no item is fully visible, both give a target of 0 through the max.
        recyclerView.smoothScrollToPosition( Math.max( GameListDialog.access$getLayoutManager$p( dialog )
                .findFirstCompletelyVisibleItemPosition() - 1, 0 ) );
    }

    ScrollUpClickListener( GameListDialog dialog ) {
        this.dialog = dialog;
    }
}
