/*
 * Zero-argument function that builds the game list for GameListDialog. The list has three entries:
 * one game with a localised name and its own icon, and two entries with an empty title and the
 * empty-game icon.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.content.Context;

import com.eldanex.live.R;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GameItemsProvider extends Lambda<List<? extends GameListDialog.GameItem>> implements Function0<List<? extends GameListDialog.GameItem>> {
    final Context context;
    public final List<GameListDialog.GameItem> getGameItems() {
        // The order here is the display order: the real game is first, followed by the two
        // placeholder entries.
        GameListDialog.GameItem[] gameItemArr3 = new GameListDialog.GameItem[3];
        GameListDialog.GameItem gameItem = new GameListDialog.GameItem(context.getString(R.string.li_room_game_compare_size), R.drawable.li_ic_game_compare_size);
        gameItemArr3[0] = gameItem;
        gameItem = new GameListDialog.GameItem("", R.drawable.li_ic_game_empty);
        gameItemArr3[1] = gameItem;
        gameItem = new GameListDialog.GameItem("", R.drawable.li_ic_game_empty);
        gameItemArr3[2] = gameItem;
        // listOf keeps the array order. A new list and new items are built on every call.
        return kotlin.collections.CollectionsKt.listOf(gameItemArr3);
    }

    /**
     * invoke simply delegates, so each evaluation of the function builds a fresh list.
     */
    public List<? extends GameListDialog.GameItem> invoke() {
       return getGameItems();
    }

    GameItemsProvider(Context context) {
        super(0);
        this.context = context;
    }
}
