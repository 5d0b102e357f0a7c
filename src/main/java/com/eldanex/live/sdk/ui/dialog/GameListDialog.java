/*
 * Presents a bottom sheet with a horizontally scrolling list of game items and left and right
 * arrow controls. The item list is built lazily from a provider on the first getGameList call and
 * handed to the adapter in initViews. onCreate runs initViews only after setContentView, so
 * findViewById can find the views. Taps come back to onItemClick, where position 0 calls the enter
 * listener and dismisses the dialog. The scroll and arrow listeners receive this dialog and can
 * reach its private state, including updateArrowState, through the static accessors.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.eldanex.live.R;
import com.eldanex.live.sdk.adapter.GameListAdapter;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class GameListDialog extends Dialog implements GameListAdapter.GameClickListener {
   /**
    * Lazy list backed by the provider; the provider runs on first access and its result is reused
    * after that.
    */
   private final Lazy gameList$delegate;
   private GameListAdapter gameListAdapter;
   /**
    * Must be set before position 0 is tapped, because onItemClick calls it without a check.
    */
   public GameListDialog.EnterListener enterListener;
   private RecyclerView recvGame;
   private View tvLeft;
   private View tvRight;
   private View layoutLeft;
   private View layoutRight;
   private SpeedScrollHorizontallyLayoutManager layoutManager;

   private final void setupWindow() {
   }

   private final void initViews() {
      View view = this.findViewById(R.id.recv_game_list);
      this.recvGame = (RecyclerView) view;
      Context context = this.getContext();
      this.layoutManager = new SpeedScrollHorizontallyLayoutManager(context);
      RecyclerView recyclerView = this.recvGame;
      recyclerView.setLayoutManager(this.layoutManager);
      List<GameItem> gameList = this.getGameList();
      this.gameListAdapter = new GameListAdapter(gameList);
      this.gameListAdapter.setMClickListener(this);
      recyclerView = this.recvGame;
      recyclerView.setAdapter(this.gameListAdapter);
      recyclerView = this.recvGame;
      // Mode 2 is View.OVER_SCROLL_NEVER, so no overscroll effect shows at either end.
      recyclerView.setOverScrollMode(2);
      recyclerView = this.recvGame;
      recyclerView.addOnScrollListener(new GameListScrollListener(this));
      view = this.findViewById(R.id.tv_left_game);
      this.tvLeft = view;
      view = this.findViewById(R.id.layout_left_game);
      this.layoutLeft = view;
      this.layoutLeft.setOnClickListener(new ScrollUpClickListener(this));
      view = this.findViewById(R.id.tv_right_game);
      this.tvRight = view;
      view = this.findViewById(R.id.layout_right_game);
      this.layoutRight = view;
      this.layoutRight.setOnClickListener(new ScrollDownClickListener(this));
   }

   private final void updateArrowState() {
      // With three or fewer items both arrows are disabled, whatever the scroll position.
      if (this.getGameList().size() <= 3) {
         this.tvLeft.setEnabled(false);
         this.layoutLeft.setEnabled(false);
         this.tvRight.setEnabled(false);
         this.layoutRight.setEnabled(false);
      } else {
         SpeedScrollHorizontallyLayoutManager manager = this.layoutManager;
         // Both arrows are enabled only when items are hidden both before the first fully visible
         // one and after the last fully visible one.
         if (manager.findFirstCompletelyVisibleItemPosition() > 0) {
            manager = this.layoutManager;
            if (manager.findLastCompletelyVisibleItemPosition() < this.getGameList().size() - 1) {
               this.tvLeft.setEnabled(true);
               this.layoutLeft.setEnabled(true);
               this.tvRight.setEnabled(true);
               this.layoutRight.setEnabled(true);
               return;
            }
         }

         manager = this.layoutManager;
         // Otherwise one end has been reached. For example, 6 items showing 0 to 2 gives left off
         // and right on, while showing 3 to 5 gives left on and right off. A first position of -1,
         // meaning no item is fully visible, also counts as the start.
         if (manager.findFirstCompletelyVisibleItemPosition() <= 0) {
            this.tvLeft.setEnabled(false);
            this.layoutLeft.setEnabled(false);
            this.tvRight.setEnabled(true);
            this.layoutRight.setEnabled(true);
         } else {
            this.tvLeft.setEnabled(true);
            this.layoutLeft.setEnabled(true);
            this.tvRight.setEnabled(false);
            this.layoutRight.setEnabled(false);
         }
      }

   }

   @Override
   public void onItemClick(int position) {
      // Only position 0 does anything, and its listener runs before dismiss; other positions are
      // ignored.
      switch(position) {
      case 0:
         this.enterListener.onEnter();
         this.dismiss();
         break;
      default:
      }

   }

   @Override
   public void show() {
      Window window = this.getWindow();
      // The animation style is set on the window before each show.
      window.setWindowAnimations(R.style.AnimationBottomShow);
      super.show();
   }

   @Override
   public void dismiss() {
      Window window = this.getWindow();
      window.setWindowAnimations(R.style.AnimationBottomShow);
      super.dismiss();
   }

   public final void setEnterListener(GameListDialog.EnterListener listener) {
      this.enterListener = listener;
   }

   public GameListDialog(Context context) {
      super(context, R.style.li_PublishDialogTheme);
      this.gameList$delegate = LazyKt.lazy((Function0) new GameItemsProvider(context));
      this.requestWindowFeature(1);
      this.setCancelable(true);
      this.setCanceledOnTouchOutside(true);
   }

   /**
    * These static accessors let other classes in the package call updateArrowState and read the
    * private recycler and layout manager.
    */
   public static final void access$updateArrowState(GameListDialog dialog) {
      dialog.updateArrowState();
   }

   public static final RecyclerView access$getRecvGame$p(GameListDialog dialog) {
      return dialog.recvGame;
   }

   public static final SpeedScrollHorizontallyLayoutManager access$getLayoutManager$p(GameListDialog dialog) {
      return dialog.layoutManager;
   }

   @SuppressWarnings("unchecked")
   public final List<GameItem> getGameList() {
      // The cast is unchecked, so the provider's value is taken to be a list of GameItem.
      return (List<GameItem>) this.gameList$delegate.getValue();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(this.getLayoutInflater().inflate(R.layout.li_room_game_list_dialog, null));

      Window window = this.getWindow();
      // Full width (-1 is MATCH_PARENT) and a fixed height of 504 pixels.
      window.setLayout(-1, 504);
      window = this.getWindow();
      WindowManager.LayoutParams attributes = window.getAttributes();
      // 80 is Gravity.BOTTOM; a dim amount of 0.3 darkens what lies behind the dialog but leaves
      // it visible.
      attributes.gravity = 80;
      attributes.alpha = 1.0F;
      attributes.dimAmount = 0.3F;
      window = this.getWindow();
      window.setAttributes(attributes);
      this.setupWindow();
      // Runs last because it looks up views in the content set above.
      this.initViews();
   }

   public static final class GameItem {
      private String name;
      private int type;

      public final String getName() {
         return this.name;
      }

      public final int getType() {
         return this.type;
      }

      public final void setName(String name) {
         this.name = name;
      }

      public GameItem(String name, int type) {
         this.name = name;
         this.type = type;
      }
   }

   public static final class SpeedScrollHorizontallyLayoutManager extends LinearLayoutManager {
      public SpeedScrollHorizontallyLayoutManager(Context context) {
         // 0 is the horizontal orientation; false keeps items in normal, not reversed, order.
         super(context, 0, false);
      }
   }

   public interface EnterListener {
      void onEnter();
   }
}
