/*
 * Shows and hides an instruction overlay that is inflated lazily from a ViewStub. The constructor
 * prepares a stub for view_game_compare_size_instruction, and attachTo adds it at MATCH_PARENT
 * size to a container. The first show inflates the stub, wires the close view to hide the panel,
 * and looks up the instruction text. Later calls only toggle visibility, and a panel supplied
 * through setView is shown as it is, without inflation or binding.
 */
package com.eldanex.live.sdk.ui.game.instruction;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.eldanex.live.R;

public final class InstructionPanel {
    private View panelView;
    private TextView textView;
    private ViewStub viewStub;

    public InstructionPanel(Context context) {
        this.viewStub = new ViewStub(context, R.layout.view_game_compare_size_instruction);
    }

    public final void setView(View view) {
        this.panelView = view;
    }

    public final void setViewStub(ViewStub viewStub) {
        this.viewStub = viewStub;
    }

    /**
     * Must come before the first show, because ViewStub.inflate requires the stub to have a
     * parent.
     */
    public void attachTo(ViewGroup viewGroup) {
        viewGroup.addView(this.viewStub, -1, -1);
    }

    // The stub is inflated on the first show.
    public void show() {
        if (this.panelView == null) {
            this.panelView = this.viewStub.inflate();
            bindViews();
        }
        View view = this.panelView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs once, right after inflation: the close view gets a listener that calls hide, and the
     * text view gets the shared InstructionLayoutChangeListener.
     */
    private final void bindViews() {
        View view = this.panelView;
        View closeView = view != null ? view.findViewById(R.id.iv_close) : null;
        if (closeView != null) {
            closeView.setOnClickListener(new InstructionPanelCloseListener(this));
        }
        View view2 = this.panelView;
        this.textView = view2 != null ? (TextView) view2.findViewById(R.id.tv_instruction) : null;
        TextView textView = this.textView;
        textView.addOnLayoutChangeListener(InstructionLayoutChangeListener.INSTANCE);
    }

    /**
     * Before the first show there is no panel, so hide does nothing.
     */
    public void hide() {
        View view = this.panelView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
