/*
 * Click handler that smooth-scrolls the game list to one item past the last fully visible item.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ScrollDownClickListener implements View.OnClickListener {
    final GameListDialog dialog;

    public final void onClick( View view ) {
        RecyclerView recyclerView = GameListDialog.access$getRecvGame$p( dialog );
        // For example, if item 4 is the last fully visible one, the list scrolls to 5. If no item
        // is fully visible, the position is -1 and the target becomes 0.
        recyclerView.smoothScrollToPosition( GameListDialog.access$getLayoutManager$p( dialog )
                .findLastCompletelyVisibleItemPosition() + 1 );
    }

    ScrollDownClickListener( GameListDialog dialog ) {
        this.dialog = dialog;
    }
}
