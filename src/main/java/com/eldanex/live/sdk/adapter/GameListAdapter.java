/*
 * Shows game entries as icon-and-name tiles in a RecyclerView. The raw-typed adapter overrides
 * hand off to onCreateGameViewHolder and onBindGameViewHolder, which do the typed work. Creation
 * sizes each tile to a third of the parent's measured width. Binding sets the icon and name and
 * attaches a fresh GameItemClickListener. That listener asks the adapter for its click listener on
 * each tap, so one set later with setMClickListener still takes effect for rows already bound.
 */
package com.eldanex.live.sdk.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.sdk.ui.dialog.GameListDialog;

import java.util.List;

public final class GameListAdapter extends RecyclerView.Adapter {

    public static interface GameClickListener {
        public abstract void onItemClick(int position);
    }

    /**
     * Swaps the list reference; bound rows show the new data once they are bound again.
     */
    public void setMDatas(List<GameListDialog.GameItem> mDatas) {
        this.games = mDatas;
    }


    public GameClickListener getClickListener() {
        return this.clickListener;
    }

    public void setMClickListener(GameClickListener mClickListener) {
        this.clickListener = mClickListener;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder produces only GameViewHolder instances.
        onBindGameViewHolder((GameListAdapter.GameViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateGameViewHolder(parent, viewType);
    }


    private List<GameListDialog.GameItem> games;

    private GameClickListener clickListener;


    public final static class GameViewHolder extends RecyclerView.ViewHolder {

        private ImageView gameIcon;

        private TextView gameNameView;

        public ImageView getGameIcon() {
            return this.gameIcon;
        }

        public void setMGameIcon(ImageView mGameIcon) {
            this.gameIcon = mGameIcon;
        }

        public TextView getGameName() {
            return this.gameNameView;
        }

        public void setMGameName(TextView mGameName) {
            this.gameNameView = mGameName;
        }


        public GameViewHolder(View view) {
            super(view);
            View child = view.findViewById(R.id.img_game);
            gameIcon = (ImageView) child;
            child = view.findViewById(R.id.tv_game);
            gameNameView = (TextView) child;
        }
    }


    public GameListAdapter(List<GameListDialog.GameItem> mDatas) {
        super();
        games = mDatas;
    }


    public GameViewHolder onCreateGameViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root usually has no layout params and the null branch
        // below builds them.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_list, (ViewGroup) null);
        // each item takes a third of the list's width
        ViewGroup.LayoutParams paramsl = view.getLayoutParams();
        if (paramsl == null) {
            // The -1 height is MATCH_PARENT; a parent measured at 900 pixels wide gives tiles 300
            // wide.
            paramsl = new ViewGroup.LayoutParams(parent.getMeasuredWidth() / 3, -1);
        } else {
            paramsl.width = parent.getMeasuredWidth() / 3;
        }

        view.setLayoutParams(paramsl);
        return new GameListAdapter.GameViewHolder(view);
    }

    public int getItemCount() {
        // Requires a non-null list from the constructor or setMDatas.
        return this.games.size();
    }

    public void onBindGameViewHolder(GameViewHolder holder, int position) {
        GameListDialog.GameItem game = this.games.get(position);
        // The item's type value is used as the icon's drawable resource id.
        holder.getGameIcon().setImageResource(game.getType());
        holder.getGameName().setText((CharSequence) game.getName());
        // A new listener replaces the previous one each time the recycled item view is bound.
        holder.itemView.setOnClickListener((View.OnClickListener) (new GameItemClickListener(this, holder)));
    }

}
