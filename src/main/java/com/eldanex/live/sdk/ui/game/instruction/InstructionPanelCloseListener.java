/*
 * Click listener for the instruction panel's close view; each click hides the panel it was built
 * with, and a later show makes the panel visible again.
 */
package com.eldanex.live.sdk.ui.game.instruction;

import android.view.View;

final class InstructionPanelCloseListener implements View.OnClickListener {
    final InstructionPanel panel;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.panel.hide();
    }

    InstructionPanelCloseListener(InstructionPanel instructionPanel) {
        this.panel = instructionPanel;
    }
}
