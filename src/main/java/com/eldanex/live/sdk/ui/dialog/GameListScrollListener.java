/*
 * Scroll listener that has GameListDialog refresh its arrow state after every scroll movement, in
 * either direction, through the static accessor that GameListDialog exposes.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.support.v7.widget.RecyclerView;

public final class GameListScrollListener extends RecyclerView.OnScrollListener {
    final GameListDialog gameListDialog;

    @Override
    public void onScrolled( RecyclerView recyclerView, int dx, int dy ) {
        super.onScrolled( recyclerView, dx, dy );
        GameListDialog.access$updateArrowState( gameListDialog );
    }

    @Override
    public void onScrollStateChanged( RecyclerView recyclerView, int newState ) {
        // Changes in scroll state only reach the superclass. Arrow updates depend on onScrolled
        // alone.
        super.onScrollStateChanged( recyclerView, newState );
    }

    GameListScrollListener( GameListDialog gameListDialog ) {
        super();
        this.gameListDialog = gameListDialog;
    }
}
