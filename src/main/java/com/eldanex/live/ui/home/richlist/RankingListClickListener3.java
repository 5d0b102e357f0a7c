/*
 * Butter Knife debounced click listener: each click that passes the debounce is handed to
 * RankingList.onClick, which receives the clicked view.
 */
package com.eldanex.live.ui.home.richlist;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RankingListClickListener3 extends DebouncingOnClickListener {
  final RankingList_ViewBinding binding;
  final RankingList list;

  RankingListClickListener3(RankingList_ViewBinding binding, RankingList list) {
    this.binding = binding;
    this.list = list;
  }

  public void doClick(View view) {
    list.onClick(view);
  }
}
