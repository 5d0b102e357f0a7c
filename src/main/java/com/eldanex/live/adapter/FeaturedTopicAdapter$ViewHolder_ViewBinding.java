/*
 * Connects a featured-topic row holder to its views: for each of five view ids it finds the
 * required view in the row, casts it into the matching holder field and makes its clicks call the
 * holder's onClick through a debouncing listener. The views are also kept in fields of this
 * object, so unbind can detach the listeners after clearing the holder's fields. A view missing
 * from the row makes the lookup throw while the holder is being bound. Unbinding twice throws,
 * because the first call clears the target.
 */
package com.eldanex.live.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;

public class FeaturedTopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private FeaturedTopicAdapter.ViewHolder target;

  private View viewTvTitle;

  private View viewSdvImg;

  private View viewTvContent;

  private View viewTvMore;

  private View viewTvTime;

  public FeaturedTopicAdapter$ViewHolder_ViewBinding(final FeaturedTopicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The description text names the field and method for the error message when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    // The debouncing listener drops clicks that come too soon after an earlier one, so a double
    // tap opens the topic only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sdv_img, "field 'sdvImg' and method 'onClick'");
    target.sdvImg = Utils.castView(view, R.id.sdv_img, "field 'sdvImg'", SimpleDraweeView.class);
    viewSdvImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onClick'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    viewTvContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeaturedTopicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.sdvImg = null;
    target.tvContent = null;
    target.tvMore = null;
    target.tvTime = null;

    // The listeners are removed so the row views no longer reference the holder through its click
    // callbacks.
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewSdvImg.setOnClickListener(null);
    viewSdvImg = null;
    viewTvContent.setOnClickListener(null);
    viewTvContent = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
  }
}
