/*
 * Shows the guard purchase screen for one anchor: the three guard levels with their perks and
 * price, the viewer's balance, and up to nine current guards. onCreate registers on the event bus
 * and builds the views from intent extras. onAttachedToWindow then creates the RoomRequest and
 * sends the anchor-info, guard-goods, balance and guard-list requests behind a loading dialog.
 * Answers arrive as main-thread bus events that fill the level views, the balance text and the
 * head slots. Tapping a level redraws the perk panel, and the open button compares the cached
 * balance with the price before showing the buy dialog or a recharge prompt; the bus registration
 * is dropped when the window detaches.
 */
package com.eldanex.live.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.RoomParams;
import com.eldanex.live.sdk.SdkConfig;
import com.eldanex.live.sdk.bean.BalanceBean;
import com.eldanex.live.sdk.bean.GoodsBean;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.bean.ShowGiftList;
import com.eldanex.live.sdk.bean.UserBean;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.room.event.BalanceRequests.GuardRechargeRequest;
import com.eldanex.live.sdk.room.event.BalanceRequests.LoginRequiredEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.GuardBuyResponse;
import com.eldanex.live.sdk.room.event.RoomEvents2.GuardListRequest;
import com.eldanex.live.sdk.room.event.RoomEvents2.GuardListResponse;
import com.eldanex.live.sdk.room.event.RoomEvents;
import com.eldanex.live.sdk.ui.gift.dialog.GuardBuyDialog;
import com.eldanex.live.sdk.upload.DialogHelper;
import com.eldanex.live.sdk.upload.GuardAnimPrefs;
import com.eldanex.live.sdk.view.GuardHeadLayoutItemView;
import com.eldanex.live.sdk.view.GuardItemChangeView;
import com.eldanex.live.sdk.view.GuardItemViewSubView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主播守护房界面。
 */
public class GuardListActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Perk panel that showGuardInfo redraws for the selected level; its extra row is hidden for
     * silver.
     */
    private GuardItemChangeView itemChangeView;

    String userName;
    /**
     * True when the intent marks the viewer as the anchor; the anchor gets no open button and does
     * not save the buy state in initData.
     */
    private boolean anchor;
    private TextView guardMoneyText;
    private TextView openTextView;
    private TextView rechargeText;
    private TextView allGuardText;
    private RelativeLayout guardEmptyLayout;
    private RelativeLayout guardListLayout;
    private com.eldanex.live.sdk.view.GuardHeadLayoutItemView headFirst;
    private com.eldanex.live.sdk.view.GuardHeadLayoutItemView headSecond;
    private com.eldanex.live.sdk.view.GuardHeadLayoutItemView headThird;
    private com.eldanex.live.sdk.view.GuardHeadLayoutItemView headFourth;
    private com.eldanex.live.sdk.view.GuardHeadLayoutItemView headFifth;
    private com.eldanex.live.sdk.view.GuardHeadLayoutItemView headSixth;
    private com.eldanex.live.sdk.view.GuardHeadLayoutItemView headSeventh;
    private com.eldanex.live.sdk.view.GuardHeadLayoutItemView headEighth;
    private com.eldanex.live.sdk.view.GuardHeadLayoutItemView headNinth;
    private SimpleDraweeView anchorHeadImage;
    private SimpleDraweeView emptyGuardHeadImage;
    /**
     * Maps slot index 0 to 8 to the nine head views, so updateHeadViews can reach the slot for
     * guard i directly by its index.
     */
    private LinkedHashMap<Integer, com.eldanex.live.sdk.view.GuardHeadLayoutItemView> headViewMap = new LinkedHashMap<>();
    /**
     * Level views in the order silver, gold, diamond; updateGuardItems fills them by position from
     * guardItems.
     */
    private ArrayList<GuardItemViewSubView> guardItemViews;
    /**
     * The one level view currently checked; its goods are what the open button tries to buy.
     */
    private GuardItemViewSubView selectedItemView;
    private GuardItemViewSubView silverItemView;
    private GuardItemViewSubView goldItemView;
    private GuardItemViewSubView diamondItemView;
    private LinearLayout itemLayout;
    /**
     * Guard goods from the last ShowGiftList tagged for this screen, taken from one of its two
     * lists depending on SdkConfig.
     */
    private List<GoodsBean> guardItems;
    /**
     * Guards last shown in the head slots; kept across answers so an empty reply does not clear a
     * list already on screen.
     */
    private List<UserBean> headUsers = new ArrayList<UserBean>();
    private Dialog loadingDialog;

    private static Handler handler = new Handler();
    private ImageView ivIndicatorSilver;
    private ImageView ivIndicatorGold;
    private ImageView ivIndicatorDiamond;
    /**
     * Indicator of the level whose info is shown; it is hidden before the next one is made
     * visible, so only one shows at a time.
     */
    private ImageView currentIndicatorV;
    /**
     * Created on the first purchase attempt and reused afterwards with new goods.
     */
    private GuardBuyDialog guardBuyDialog;
    /**
     * Created in onAttachedToWindow, so no request can be sent before that point.
     */
    private com.eldanex.live.sdk.request.RoomRequest guardManager;
    private RoomUserInfo userInfo;
    String anchorHead;
    long anchorId;
    /**
     * Set once a ClosePlayRoomEvent arrives; after that the open button refuses to buy and closes
     * the screen.
     */
    private boolean roomClosed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before any request goes out, so no answer is missed; the matching unregister
        // is in onDetachedFromWindow.
        EventBusHelper.getInstance().register(this);

        setContentView(R.layout.guard_list_activity_layout);
        // initData reads the intent and builds the views, which must exist before the answers to
        // startLoading arrive.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        guardManager = new RoomRequest();
        // startLoading uses guardManager, so it can only run after the line above has created it.
        startLoading();
    }

    private void startLoading() {
        loadingDialog = DialogHelper.buildLoadingDialog(this);
        loadingDialog.show();

        // Answers to these requests come back as bus events handled below; only the guard-list
        // answer dismisses the loading dialog.
        guardManager.getUserInfo(anchorId);
        // The class name tags this request so onEventGuardInfo can ignore guard-goods answers
        // meant for other screens.
        guardManager.getGuardInfo(GuardListActivity.class.getSimpleName());
        fetchGuardInfo();
        requestGuardList();
    }

    private void fetchGuardInfo() {
        guardManager.getAccountBalance();
    }

    private void requestGuardList() {
        // Asks for guard range 0 to 15; at most the first nine results are shown in the head
        // slots.
        EventBusHelper.getInstance().post(new GuardListRequest(0, 15));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.getInstance().unregister(this);
    }

    private void initData() {
        anchor = getIntent().getBooleanExtra("isAnchor", false);

        // Only a viewer saves the guard buy state here; the anchor skips it.
        if (!anchor)
            GuardAnimPrefs.saveGuardBuyState(this);
        userName = getIntent().getStringExtra("user_name");
        anchorId = getIntent().getLongExtra("anchor_id", -1);
        anchorHead = getIntent().getStringExtra("anchor_head");
        // The title carries the anchor name shortened by abbreviateName, which expects a non-null
        // user_name extra.
        setTitle(getString(R.string.li_room_title_guard, abbreviateName(userName)));

        initViews();
    }

    private void openRecharge() {
        EventBusHelper.getInstance().post(new GuardRechargeRequest());
    }

    private void initViews() {
        silverItemView = (GuardItemViewSubView) findViewById(R.id.guard_item_silver);
        goldItemView = (GuardItemViewSubView) findViewById(R.id.guard_item_gold);
        diamondItemView = (GuardItemViewSubView) findViewById(R.id.guard_item_diamond);
        itemChangeView = (GuardItemChangeView) findViewById(R.id.itemChangeView);

        ivIndicatorDiamond = (ImageView) findViewById(R.id.ivIndicatorDiamond);
        ivIndicatorGold = (ImageView) findViewById(R.id.ivIndicatorGold);
        ivIndicatorSilver = (ImageView) findViewById(R.id.ivIndicatorSilver);
        guardMoneyText = (TextView) findViewById(R.id.tv_guard_money);
        openTextView = (TextView) findViewById(R.id.tvOpen);
        rechargeText = (TextView) findViewById(R.id.tv_recharge);
        allGuardText = (TextView) findViewById(R.id.tvAllGuard);
        anchorHeadImage = (SimpleDraweeView) findViewById(R.id.ivAnchorHeadImage);
        emptyGuardHeadImage = (SimpleDraweeView) findViewById(R.id.ivEmptyGuardHeadView);
        guardEmptyLayout = (RelativeLayout) findViewById(R.id.guard_empty_layout);
        guardListLayout = (RelativeLayout) findViewById(R.id.guard_list_layout);
        headFirst = (com.eldanex.live.sdk.view.GuardHeadLayoutItemView) findViewById(R.id.ivHeadFirst);
        headSecond = (com.eldanex.live.sdk.view.GuardHeadLayoutItemView) findViewById(R.id.ivHeadSecond);
        headThird = (com.eldanex.live.sdk.view.GuardHeadLayoutItemView) findViewById(R.id.ivHeadThird);
        headFourth = (com.eldanex.live.sdk.view.GuardHeadLayoutItemView) findViewById(R.id.ivHeadFourth);
        headFifth = (com.eldanex.live.sdk.view.GuardHeadLayoutItemView) findViewById(R.id.ivHeadFifth);
        headSixth = (com.eldanex.live.sdk.view.GuardHeadLayoutItemView) findViewById(R.id.ivHeadSixth);
        headSeventh = (com.eldanex.live.sdk.view.GuardHeadLayoutItemView) findViewById(R.id.ivHeadSeventh);
        headEighth = (com.eldanex.live.sdk.view.GuardHeadLayoutItemView) findViewById(R.id.ivHeadEigth);
        headNinth = (com.eldanex.live.sdk.view.GuardHeadLayoutItemView) findViewById(R.id.ivHeadNineth);
        headViewMap.put(0, headFirst);
        headViewMap.put(1, headSecond);
        headViewMap.put(2, headThird);
        headViewMap.put(3, headFourth);
        headViewMap.put(4, headFifth);
        headViewMap.put(5, headSixth);
        headViewMap.put(6, headSeventh);
        headViewMap.put(7, headEighth);
        headViewMap.put(8, headNinth);
        rechargeText.setOnClickListener(this);
        openTextView.setOnClickListener(this);
        // The open button is hidden for the anchor and shown to viewers.
        if (anchor) {
            openTextView.setVisibility(View.GONE);
        } else {
            openTextView.setVisibility(View.VISIBLE);
        }
        allGuardText.setOnClickListener(new GuardListClickListener(this));
        // Cleared rather than recreated when it already exists, so the three views are never added
        // twice.
        if (guardItemViews == null) {
            guardItemViews = new ArrayList<>();
        } else {
            guardItemViews.clear();
        }
        guardItemViews.add(silverItemView);
        guardItemViews.add(goldItemView);
        guardItemViews.add(diamondItemView);
        itemLayout = (LinearLayout) findViewById(R.id.itemLayout);
        silverItemView.setOnClickListener(this);
        goldItemView.setOnClickListener(this);
        diamondItemView.setOnClickListener(this);
        // Diamond is checked by default; its info is drawn only once goods have been bound to it.
        selectItem(diamondItemView);

        silverItemView.setEnabled(true);
        goldItemView.setEnabled(true);
        diamondItemView.setEnabled(true);

        RoomParams params = new RoomParams();
        params.anchorHead = anchorHead;
        itemChangeView.bindData(params);
        // An empty or null anchor head leaves both head images unset.
        if (!TextUtils.isEmpty(anchorHead)) {
            anchorHeadImage.setImageURI(Uri.parse(anchorHead));
            emptyGuardHeadImage.setImageURI(Uri.parse(anchorHead));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomUserInfo(RoomUserInfo event) {
        if (event.isSuccess()) {
            // Only user info for this screen's anchor is kept; answers about other users are
            // ignored.
            if (event.uid == anchorId) {
                userInfo = event;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGuardInfo(ShowGiftList event) {
        if (!GuardListActivity.class.getSimpleName().equals(event.name)) {
            return;
        }
        if (!event.isSuccess()) {
            ToastUtils.showToast(this, getResources().getString(R.string.li_room_circle_loading_fail));
        } else {

            // The goods list depends on SdkConfig: jufanGifts when it is enabled, qxiuGifts
            // otherwise.
            if(SdkConfig.getInstance().isEnabled()){
                guardItems = event.jufanGifts;
            }else{
                guardItems = event.qxiuGifts;
            }
            updateGuardItems();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserBalance(BalanceBean event) {
        if (event.isSuccess()) {
            if(event != null) {
                setGuardMoney(event.moneyBalance);
                // The balance string is stored here and parsed with Double.parseDouble when the
                // open button is clicked.
                LiveSdkManager.getInstance().setCoin(event.moneyBalance);
            }
        } else {
            // Any other failure code is ignored and leaves the previous balance on screen.
            if (event.getCode() == 200300) {//未登录 请登入
                EventBusHelper.getInstance().post(new LoginRequiredEvent());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomGuardBuyCallback(GuardBuyResponse event) {
        // Code 401 asks the user to recharge, 0 means the purchase went through and the screen
        // closes, and any other code shows a failure toast.
        if (event.code == 401) {
            DialogHelper.showDefaultRechargeDialog(this);
            return;
        }
        else if (event.code == 0) {
            finish();
            return;
        }else{
            ToastUtils.showToast(GuardListActivity.this, getString(R.string.li_room_guard_open_fail));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomGuardList(GuardListResponse event) {
        // The loading dialog closes on this answer whether or not it contains guards.
        DialogHelper.dismissSafely(loadingDialog);
        // A null list changes nothing; an empty one shows the empty layout only when no guards
        // were shown before.
        if (event.guards != null) {
            if (event.guards.size() > 0) {
                headUsers.clear();
                headUsers.addAll(event.guards);
                guardListLayout.setVisibility(View.VISIBLE);
                guardEmptyLayout.setVisibility(View.GONE);
                allGuardText.setVisibility(View.VISIBLE);
                updateHeadViews();
            } else if (headUsers.isEmpty()) {
                guardListLayout.setVisibility(View.GONE);
                guardEmptyLayout.setVisibility(View.VISIBLE);
                allGuardText.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandleClosePlayRoom(
            RoomEvents.ClosePlayRoomEvent event) {
        // 当前主播已经结束直播，不能再开通守护。

        roomClosed = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 with RESULT_OK reloads the guard list; any other result is ignored.
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            requestGuardList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void updateHeadViews() {
        if (headUsers == null || headUsers.size() <= 0) {
            return;
        }
        // Fills at most nine slots; for example, four guards fill slots 0 to 3.
        for (int i = 0; i < (headUsers.size() > 9 ? 9 : headUsers.size()); i++) {
            UserBean bean = headUsers.get(i);
            headViewMap.get(i).bindData(bean);
            headViewMap.get(i).setVisibility(View.VISIBLE);
        }
        // Hides the unused slots, 4 to 8 in the four-guard case; with nine or more guards this
        // loop does not run.
        for (int i = headUsers.size(); i < 9; i++) {
            headViewMap.get(i).setVisibility(View.INVISIBLE);
        }
    }

    private void updateGuardItems() {
        if (guardItemViews == null || guardItemViews.size() == 0) {
            return;
        }
        if (guardItems == null || guardItems.size() == 0) {
            return;
        }

        // Goods are bound by position: the first to silver, the second to gold and the third to
        // diamond.
        for (int i = 0; i < guardItems.size(); i++) {
            guardItemViews.get(i).setGuardItem(guardItems.get(i));
        }

        // Selecting diamond again redraws the perk panel now that the views hold goods.
        selectItem(diamondItemView);
    }

    private void selectItem(GuardItemViewSubView itemView) {
        // Switching unchecks the old view and checks the new one; tapping the same view again only
        // redraws its info.
        if (selectedItemView != itemView) {
            if (selectedItemView != null) {
                selectedItemView.setChecked(false);
            }

            selectedItemView = itemView;
            selectedItemView.setChecked(true);
        }

        // Nothing is drawn while the view has no goods bound.
        GoodsBean itemBean = selectedItemView.getGuardItem();
        if (itemBean != null) {
            showGuardInfo(itemBean);
        }
    }

    protected void showGuardInfo(GoodsBean goods) {
        if (currentIndicatorV != null) {
            currentIndicatorV.setVisibility(View.INVISIBLE);
        }
        // 白银守护
        if (goods.name.contains(getString(R.string.li_room_guard_level_silver))) {
            // Silver is matched by its localized level word appearing in the goods name; its extra
            // perk row is hidden.
            itemChangeView.icon1.setImageResource(R.drawable.guard_icon_silver);
            itemChangeView.logoIcon.setImageResource(R.drawable.li_icon_guard_silver);
            itemChangeView.setVisible(View.GONE);
            currentIndicatorV = ivIndicatorSilver;
        }
        // 黄金守护
        if (goods.name.contains(getString(R.string.li_room_guard_level_gold))) {
            // Gold shows the extra row, with the multiplier 1.1 formatted into both of its texts.
            itemChangeView.setVisible(View.VISIBLE);
            itemChangeView.icon1.setImageResource(R.drawable.guard_icon_gold);
            itemChangeView.logoIcon.setImageResource(R.drawable.li_icon_guard_gold);
            itemChangeView.title4.setText(String.format(getResources().getString(R.string.li_room_guard_title4), 1.1));
            itemChangeView.text4.setText(String.format(getResources().getString(R.string.li_room_guard_tv4), 1.1));
            currentIndicatorV = ivIndicatorGold;
        }
        // 钻石守护
        if (goods.name.contains(getString(R.string.li_room_guard_level_diamond))) {
            // Diamond does the same with 1.2; the three level checks are independent, so a name
            // containing several level words ends on the last match.
            itemChangeView.setVisible(View.VISIBLE);
            itemChangeView.icon1.setImageResource(R.drawable.guard_icon_diamond);
            itemChangeView.logoIcon.setImageResource(R.drawable.li_icon_guard_diamond);
            itemChangeView.title4.setText(String.format(getResources().getString(R.string.li_room_guard_title4), 1.2));
            itemChangeView.text4.setText(String.format(getResources().getString(R.string.li_room_guard_tv4), 1.2));
            currentIndicatorV = ivIndicatorDiamond;
        }
        // The price goes into the fifth row for every level.
        itemChangeView.title5.setText(String.format(getResources().getString(R.string.li_room_guard_title5), goods.price));
        itemChangeView.text5.setText(String.format(getResources().getString(R.string.li_room_guard_tv5), goods.price));
        currentIndicatorV.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The three level views share one listener; tapping one of them selects it.
        if (id == R.id.guard_item_silver || id == R.id.guard_item_diamond || id == R.id.guard_item_gold) {
            selectItem((GuardItemViewSubView) v);
        } else if (id == R.id.tv_recharge) {
            openRecharge();
        } else if (id == R.id.tvOpen) {
            // Buys the selected level; if its goods have not loaded yet they are null and neither
            // dialog opens.
            GoodsBean goodsBean = selectedItemView.getGuardItem();
            if (!roomClosed) {
                    // An empty balance, or a price above it, opens the recharge dialog instead of
                    // buying; for example price 800 with balance "500" recharges and price 300
                    // shows the buy dialog. The stored balance must parse as a number.
                    if (goodsBean != null && (TextUtils.isEmpty(LiveSdkManager.getInstance().getCoin()) || goodsBean.price > Double.parseDouble(LiveSdkManager.getInstance().getCoin()))) {
                        DialogHelper.showDefaultRechargeDialog(this);
                    }else{
                        if (goodsBean != null) {
                            showBuyDialog(goodsBean);
                        }
                    }
            } else {
                // Once the anchor has ended the live room no guard can be opened, so the user is
                // told and the screen closes.
                ToastUtils.showToast(this, getString(R.string.li_room_guard_cannot_open));
                finish();
            }
        }
    }

    private void showBuyDialog(GoodsBean goodsBean) {
        // A single dialog is kept, and later opens only swap its goods.
        if (guardBuyDialog == null) {
            guardBuyDialog = new GuardBuyDialog(this, goodsBean);
        }else{
            guardBuyDialog.setGuardItem(goodsBean);
        }
        guardBuyDialog.show();
    }

    public String abbreviateName(String name){
        // Names of eight or more characters keep their first six plus an ellipsis: abcdefgh
        // becomes abcdef..., while a seven-character name stays unchanged.
        if(name.length()>=8){
            return name.substring(0,6)+"...";
        }
        return name;
    }
    public void setGuardMoney(String guardMoney1) {
        // An empty value leaves the shown balance as it is; a non-empty one must parse as a
        // number.
        if (!TextUtils.isEmpty(guardMoney1)) {
            if (guardMoneyText != null) {
                double dv = Double.parseDouble(guardMoney1);
                // Values below 1, negatives included, show as 0; other values are truncated, so
                // 1234.9 shows as 1234.
                if (dv < 1) {
                    dv = 0;
                }
                guardMoneyText.setText(String.valueOf((long)dv));
            }
        }
    }
}
