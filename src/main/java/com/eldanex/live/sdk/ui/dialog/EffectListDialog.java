/*
 * A bottom sheet that lists beauty effect items in a horizontal RecyclerView. The dialog is the
 * adapter's click listener: each click is first passed on to an outside listener, then only the
 * clicked item is flagged enabled, the hint text is updated and the whole list is redrawn. The
 * dialog keeps its own reference to the list it hands to the adapter and changes the enabled flags
 * of the items in that list. hintView is looked up only in onCreate, so clicks are expected only
 * after the dialog has been created.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.sdk.adapter.BeautyEffectAdapter;
import com.eldanex.live.sdk.adapter.BeautyEffectAdapter.BeautyEffectClickListener;
import com.eldanex.live.sdk.bean.BeautyEffectItem;
import com.eldanex.live.sdk.room.BeautyConfig;

import java.util.List;

public class EffectListDialog extends Dialog implements BeautyEffectClickListener {
    private BeautyEffectAdapter effectAdapter;
    private BeautyEffectClickListener clickListener;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private TextView hintView;
    private boolean enabledFlag = true;
    private List<BeautyEffectItem> effectList;

    public EffectListDialog(Context context, List<BeautyEffectItem> data) {
        super(context, R.style.li_AlertDialogTheme);

        // Feature 1 is Window.FEATURE_NO_TITLE, requested before any content view is set.
        requestWindowFeature(1);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        effectList = data;
        effectAdapter = new BeautyEffectAdapter(effectList);
        // Registers this dialog, not the outside listener, so every click passes through
        // onEffectClick before it is forwarded.
        effectAdapter.setBeautyEffectClickListener(this);

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.li_dialog_beauty_effect);
        initRecycler();
        // Full width (-1) and wrap-content height (-2); together with the bottom gravity the
        // dialog sits on the lower edge.
        getWindow().setLayout(-1, -2);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;
        // A dim amount of zero leaves the screen behind the dialog undimmed.
        lp.dimAmount = 0.0f;
        getWindow().setAttributes(lp);

    }

    private void initRecycler() {
        recyclerView = (RecyclerView) findViewById(R.id.rcv_list);
        hintView = (TextView) findViewById(R.id.tv_hint);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(effectAdapter);
        // Runs on each onCreate, after the adapter has been attached to the list.
        BeautyConfig.getInstance().resetEffectItemSelection();
    }

    public void show() {
        super.show();
    }


    public void setItemEffectClickListener(BeautyEffectClickListener listener) {
        // A null argument is ignored, so an already registered listener stays in place.
        if (listener != null) {
            this.clickListener = listener;
        }
    }

    @Override
    public void onEffectClick(BeautyEffectItem item) {
        // A null item is ignored completely: nothing is forwarded and the flags stay as they are.
        if (item != null) {
            if (clickListener != null) {
                clickListener.onEffectClick(item);
            }
            // Items are matched with equals, so if several entries equal the clicked one, all of
            // them are enabled; null entries are skipped and every other item is disabled.
            for (int i = 0; i < effectList.size(); i++) {
                BeautyEffectItem effectItem = effectList.get(i);
                if (effectItem != null && effectItem.equals(item)) {
                    effectItem.enabled = true;
                } else if (effectItem != null) {
                    effectItem.enabled = false;
                }
            }
            // A positive type goes to TextView.setText(int), which reads it as a string resource
            // id; zero or a negative value clears the hint.
            if (item.type <= 0) {
                hintView.setText("");
            } else {
                hintView.setText(item.type);
            }
            // A full refresh is needed because both the new and the previously selected items have
            // changed.
            effectAdapter.notifyDataSetChanged();

        }
    }
}
