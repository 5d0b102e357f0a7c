/*
 * Bottom dialog that lists pending mic requests for the anchor, with an accept and a refuse button
 * on each row. setApplyLists merges the viewer list and the anchor list into one list, remembers
 * where the anchor part begins, and redraws the RecyclerView through its adapter. A row button
 * passes its adapter position to answer. answer uses that boundary to send the row's user to
 * onMicApplyResult or onAnchorApplyResult, with true for accept. Rows change only when
 * setApplyLists is called again.
 */
package com.eldanex.live.sdk.ui.multimic.apply;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.sdk.bean.RoomUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchor's list of mic applications: viewers asking for the mic first, then anchors asking
 * for a link. Each row is accepted or refused through the callback.
 */
public class MultimicApplyListDialog extends Dialog {

    /**
     * Each method gets the row's user, and true when the accept button was pressed or false for
     * refuse.
     */
    public interface ApplyListCallback {
        void onMicApplyResult(RoomUserInfo user, boolean success);

        void onAnchorApplyResult(RoomUserInfo user, boolean success);
    }

    private ApplyListCallback callback;
    /**
     * Viewer requests come first and anchor requests after; the adapter reads this list directly.
     */
    private final ArrayList<RoomUserInfo> users = new ArrayList<>();
    /** Rows from this index on are anchors. */
    private int anchorStart;
    private final ApplyAdapter adapter = new ApplyAdapter();
    /**
     * Null until onCreate, so setApplyLists skips the empty-state toggle before then, and onCreate
     * sets it from the current list.
     */
    private View emptyView;

    public MultimicApplyListDialog(Context context) {
        super(context, R.style.li_BottomPopupDialogTheme);
        setCanceledOnTouchOutside(true);
    }

    public void setMultimicApplyListCallback(ApplyListCallback callback) {
        this.callback = callback;
    }

    /**
     * Either list may be null.
     */
    public void setApplyLists(List<RoomUserInfo> micApplyList, List<RoomUserInfo> anchorApplyList) {
        // Example: two viewer requests and one anchor request give 3 rows with anchorStart 2, so
        // rows 0 and 1 are viewers and row 2 is an anchor.
        users.clear();
        if (micApplyList != null) {
            users.addAll(micApplyList);
        }
        // Taken after the viewer list only. With a null or empty viewer list it is 0, and every
        // row counts as an anchor.
        anchorStart = users.size();
        if (anchorApplyList != null) {
            users.addAll(anchorApplyList);
        }
        // Works before onCreate too, since the adapter exists from construction and is attached to
        // the list later.
        adapter.notifyDataSetChanged();
        if (emptyView != null) {
            emptyView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MultimicApplyDialog.setBottomContent(this, R.layout.room_dialog_multimic_apply_list);
        emptyView = findViewById(R.id.room_multimic_list_empty);
        // Applies lists that were set before the dialog was first shown.
        emptyView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView list = (RecyclerView) findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    private void answer(int position, boolean accepted) {
        // getAdapterPosition gives -1 while a row is being laid out again; that value, and
        // positions past a shrunken list, are dropped.
        if (callback == null || position < 0 || position >= users.size()) {
            return;
        }
        RoomUserInfo user = users.get(position);
        // Rows at or after the boundary are anchor requests.
        if (position >= anchorStart) {
            callback.onAnchorApplyResult(user, accepted);
        } else {
            callback.onMicApplyResult(user, accepted);
        }
    }

    private class ApplyAdapter extends RecyclerView.Adapter<ApplyHolder> {
        @Override
        public ApplyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ApplyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.room_item_multimic_apply, parent, false));
        }

        @Override
        public void onBindViewHolder(ApplyHolder holder, int position) {
            RoomUserInfo user = users.get(position);
            // Rows are recycled, so an empty URI clears the image instead of keeping an earlier
            // row's picture.
            if (!TextUtils.isEmpty(user.headImgSmall)) {
                holder.head.setImageURI(user.headImgSmall);
            } else {
                // The cast picks the String overload of setImageURI for the null argument.
                holder.head.setImageURI((String) null);
            }
            holder.name.setText(user.nickname);
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }

    private class ApplyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final SimpleDraweeView head;
        final TextView name;

        ApplyHolder(View itemView) {
            super(itemView);
            head = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            // The holder listens to both buttons, and onClick tells them apart by view id.
            itemView.findViewById(R.id.room_multimic_item_accept).setOnClickListener(this);
            itemView.findViewById(R.id.room_multimic_item_reject).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Any view other than the accept button counts as a refusal.
            answer(getAdapterPosition(), v.getId() == R.id.room_multimic_item_accept);
        }
    }
}
