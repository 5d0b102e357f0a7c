/*
 * Wires the four switch buttons of MessageSwitchActivity to its fields and gives each button its
 * own click listener, built from this binding and the activity. The constructor fills the fields
 * and keeps each view so that unbind can detach its listener later. unbind then clears the
 * activity's fields and this binding's references, and it may run only once.
 */
package com.eldanex.live.ui.message;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanex.live.R;

public class MessageSwitchActivity_ViewBinding implements Unbinder {
  private MessageSwitchActivity target;

  private View btnAllView;
  private View btnPraiseView;
  private View btnReplyRewardView;
  private View btnFeaturedView;

  /**
   * Utils.findRequiredView throws if an id is missing from source, using the description string in
   * its message; castView checks that each view is a Button.
   */
  public MessageSwitchActivity_ViewBinding(MessageSwitchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onClick'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", Button.class);
    btnAllView = view;
    view.setOnClickListener(new MessageSwitchFirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_praise, "field 'btnPraise' and method 'onClick'");
    target.btnPraise = Utils.castView(view, R.id.btn_praise, "field 'btnPraise'", Button.class);
    btnPraiseView = view;
    view.setOnClickListener(new MessageSwitchSecondClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_reply_reward, "field 'btnReplyReward' and method 'onClick'");
    target.btnReplyReward = Utils.castView(view, R.id.btn_reply_reward, "field 'btnReplyReward'", Button.class);
    btnReplyRewardView = view;
    view.setOnClickListener(new MessageSwitchThirdClickListener( this, target));
    view = Utils.findRequiredView(source, R.id.btn_fretured, "field 'btnFretured' and method 'onClick'");
    target.btnFretured = Utils.castView(view, R.id.btn_fretured, "field 'btnFretured'", Button.class);
    btnFeaturedView = view;
    view.setOnClickListener(new MessageSwitchFourthClickListener(this, target));
  }

  @Override
  public void unbind() {
    MessageSwitchActivity target = this.target;
    // A second unbind finds target null and throws instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAll = null;
    target.btnPraise = null;
    target.btnReplyReward = null;
    target.btnFretured = null;

    // Listeners are removed through the views kept here because the activity's fields were set to
    // null just above.
    btnAllView.setOnClickListener(null);
    btnAllView = null;
    btnPraiseView.setOnClickListener(null);
    btnPraiseView = null;
    btnReplyRewardView.setOnClickListener(null);
    btnReplyRewardView = null;
    btnFeaturedView.setOnClickListener(null);
    btnFeaturedView = null;
  }
}
