/*
 * Connects RankingList's annotated fields and click handler to the views of a layout. The
 * constructor finds each required view by id, casts it to the field's type and stores it in the
 * target. The three clickable views get a listener that forwards to target.onClick, and they are
 * kept so that unbind can detach them. unbind clears the target's fields and those listeners; a
 * second call throws because target is already null.
 */
package com.eldanex.live.ui.home.richlist;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanex.live.R;

public class RankingList_ViewBinding implements Unbinder {
  private RankingList target;

  private View ivBackView;

  private View tvCharmView;

  private View tvRichView;

  public RankingList_ViewBinding(final RankingList target, View source) {
    this.target = target;

    View view;
    // If the id is absent from source, this fails with the quoted description, so a layout without
    // these views breaks at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_charm, "field 'tvCharm' and method 'onClick'");
    target.tvCharm = Utils.castView(view, R.id.tv_charm, "field 'tvCharm'", TextView.class);
    tvCharmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivCharm = Utils.findRequiredViewAsType(source, R.id.iv_charm, "field 'ivCharm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_rich, "field 'tvRich' and method 'onClick'");
    target.tvRich = Utils.castView(view, R.id.tv_rich, "field 'tvRich'", TextView.class);
    tvRichView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivRich = Utils.findRequiredViewAsType(source, R.id.iv_rich, "field 'ivRich'", ImageView.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RankingList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCharm = null;
    target.ivCharm = null;
    target.tvRich = null;
    target.ivRich = null;
    target.vpContainer = null;

    // Removing the listeners releases the anonymous classes, each of which captures target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCharmView.setOnClickListener(null);
    tvCharmView = null;
    tvRichView.setOnClickListener(null);
    tvRichView = null;
  }
}
