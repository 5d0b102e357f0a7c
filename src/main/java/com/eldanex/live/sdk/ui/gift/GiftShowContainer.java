/*
 * Queues gift-display beans and feeds them to two stacked GiftShowLayout slots, merging repeated
 * sends of the same gift into one running count. showGift builds a GiftShowBean from the sender
 * and the gift. It then adds the count to a slot already showing that gift, or to a matching
 * queued bean, or to a bean parked in hiddenGifts by onStartHide; failing all three, it enqueues
 * the new bean. addGift gives queued beans to any slot in INITIAL or HIDING state, and onEndHide
 * pulls the next queued bean into the slot that just finished. While attached, the container is
 * registered on the event bus and has a delayed handler message pending; detaching undoes both.
 */
package com.eldanex.live.sdk.ui.gift;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.sdk.bean.Gift;
import com.eldanex.live.sdk.bean.GiftShowBean;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.ui.RoomBaseActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 主要功能是笼统控制所有是否还要再显示了
 */
public class GiftShowContainer extends LinearLayout implements GiftShowLayout.OnViewChangeListener {

    /**
     * The two display slots: init gives them indexes 1 and 2. addGift checks secondLayout first,
     * so a lone gift lands in the second slot.
     */
    private GiftShowLayout firstLayout, secondLayout;

    // 当前的礼物，下一次要显示的礼物
    private LinkedList<GiftShowBean> pendingGifts;

    // 开始隐藏的礼物，按用户、礼物和位置缓存
    HashMap<String, GiftShowBean> hiddenGifts;

    /**
     * onAttachedToWindow posts message 102400 to this handler after 60 seconds, and
     * onDetachedFromWindow drops every message still pending on it.
     */
    Handler handler = new GiftCacheCleanHandler(this);

    private RoomBaseActivity activity;

    public GiftShowContainer(Context context) {
        super(context);
        init(context);
    }

    public GiftShowContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        try {
            // If the context is not a RoomBaseActivity, the ClassCastException is caught and
            // ignored, and activity stays null.
            activity = (RoomBaseActivity) context;
        } catch (Exception e) {

        }
        pendingGifts = new LinkedList<GiftShowBean>();
        hiddenGifts = new HashMap<String, GiftShowBean>();
        // Inflation has to come before the lookups below, and the layout must contain gift_show1
        // and gift_show2 as GiftShowLayout views.
        LayoutInflater.from(getContext()).inflate(R.layout.li_gift_show, this);
        firstLayout = (GiftShowLayout) findViewById(R.id.gift_show1);
        firstLayout.setIndex(1);
        firstLayout.setOnViewChangeListener(this);
        secondLayout = (GiftShowLayout) findViewById(R.id.gift_show2);
        secondLayout.setIndex(2);
        secondLayout.setOnViewChangeListener(this);
    }

    /**
     * Appends the bean, then at once drains up to two queued beans into slots that are INITIAL or
     * HIDING. Example: both slots INITIAL and an empty queue; one added bean goes to secondLayout,
     * and firstLayout finds the queue empty. If neither slot is free, the bean waits in the queue
     * until some slot's onEndHide.
     */
    public void addGift(GiftShowBean giftBean) {
        pendingGifts.add(giftBean);

        if (secondLayout.getAnimationState() == GiftShowLayout.AnimationState.HIDING || secondLayout.getAnimationState() == GiftShowLayout.AnimationState.INITIAL) {
            if (pendingGifts.peek() != null) {
                secondLayout.setGiftBean(pendingGifts.poll());
                secondLayout.show();
            }
        }
        if (firstLayout.getAnimationState() == GiftShowLayout.AnimationState.HIDING || firstLayout.getAnimationState() == GiftShowLayout.AnimationState.INITIAL) {
            if (pendingGifts.peek() != null) {
                firstLayout.setGiftBean(pendingGifts.poll());
                firstLayout.show();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.getInstance().register(this);
        handler.sendEmptyMessageDelayed(102400, 60 * 1000);
    }

    /**
     * Example: number 5 enqueues one bean counting from 0 to 5 and posts tagged messages 1 through
     * 5. Example: number 1 while firstLayout is SHOWING the same gift with end 3 raises that end
     * to 4 and posts one tagged message with 4.
     */
    public void showGift(RoomUserInfo userInfo, Gift good, int number, int index) {
        GiftShowBean giftBean = new GiftShowBean();
        giftBean.nickname = userInfo.nickname;
        // This writes the empty string back into the caller's userInfo, so the bean never carries
        // a null head URL.
        if (null == userInfo.headImgSmall) {
            userInfo.headImgSmall = "";
        }
        giftBean.userHead = userInfo.headImgSmall;
        giftBean.userId = String.valueOf(userInfo.uid);
        giftBean.sendCount = userInfo.level;
        giftBean.giftSendNumber = number;
        giftBean.giftImage = good.imageUrl;
        giftBean.userName = good.name;
        giftBean.giftId = good.goodId;
        // Every merge below copies this timestamp onto the bean it merges into.
        giftBean.giftTime = System.currentTimeMillis();
        giftBean.giftName = good.gifUrl1;
        giftBean.anchorId = good.gifUrl2;
        giftBean.senderName = good.gifUrl3;
        giftBean.index = index;
        Logger2.info("GiftShowContainer", giftBean.toString());
        // Multi-unit sends skip merging and always go to the queue as a new bean, with one tagged
        // message for each unit from 1 to number.
        if (number > 1) {
            // 连送显示多条消息
            giftBean.showType = 100;
            giftBean.giftStartNumber = 0;
            giftBean.giftEndNumber = number;
            addGift(giftBean);

            for (int i = 1; i <= number; i++) {
                activity.addTaggedMessage(userInfo, good.name, good.imageUrl, i);
            }

        } else {

            // 上 当前有1倍的消息显示
            if ((firstLayout.getAnimationState() == GiftShowLayout.AnimationState.START_SHOW || firstLayout.getAnimationState() == GiftShowLayout.AnimationState.SHOWING)
                    && firstLayout.getCurrentGiftBean().isSameGift(giftBean)) {
                // This merges into the bean the slot is showing right now. If no number animation
                // is running, scheduleNext posts the next step; if one is running,
                // AnimatorEndListener sees start below end when it finishes and continues.
                GiftShowBean giftBean1 = firstLayout.getCurrentGiftBean();

                giftBean1.giftEndNumber = giftBean1.giftEndNumber + number;

                giftBean1.giftTime = giftBean.giftTime;
                firstLayout.scheduleNext();
                activity.addTaggedMessage(userInfo, good.name, good.imageUrl, giftBean1.giftEndNumber);

                // 下 当前有1倍的消息显示
            } else if ((secondLayout.getAnimationState() == GiftShowLayout.AnimationState.START_SHOW || secondLayout.getAnimationState() == GiftShowLayout.AnimationState.SHOWING)
                    && secondLayout.getCurrentGiftBean().isSameGift(giftBean)) {

                GiftShowBean giftBean1 = secondLayout.getCurrentGiftBean();
                giftBean1.giftEndNumber = giftBean1.giftEndNumber + number;
                giftBean1.giftTime = giftBean.giftTime;
                secondLayout.scheduleNext();
                activity.addTaggedMessage(userInfo, good.name, good.imageUrl, giftBean1.giftEndNumber);

                // 表示当前没有1倍的消息
            } else {

                // 在队列中查找相同的礼物，找到就合并数量
                Iterator<GiftShowBean> iterator = pendingGifts.descendingIterator();
                // The descending iterator walks from the newest queued bean to the oldest, so the
                // latest matching bean gets the count. The return skips creating a new bean.
                while (iterator.hasNext()) {
                    GiftShowBean next = iterator.next();
                    if (giftBean.isSameGift(next)) {
                        next.giftEndNumber += number;
                        next.giftTime = giftBean.giftTime;
                        activity.addTaggedMessage(userInfo, good.name, good.imageUrl, next.giftEndNumber);
                        return;
                    }
                }

                // 从成列中没有找到礼物，可能队列中没有，或者存在一个隐藏队列当中
                String hashCode = giftBean.userId + giftBean.giftId + giftBean.index;
                // Removing the entry means a parked bean is revived at most once. The revived bean
                // keeps its giftStartNumber, so counting resumes where it stopped.
                GiftShowBean giftBean1 = hiddenGifts.remove(hashCode);

                // 取出隐藏队列当中的礼物
                if (giftBean1 != null) {
                    giftBean1.giftEndNumber += number;
                    giftBean1.giftTime = giftBean.giftTime;
                    addGift(giftBean1);
                    activity.addTaggedMessage(userInfo, good.name, good.imageUrl, giftBean1.giftEndNumber);
                    return;
                }

                // 然后走到这里是没办法合并，直接添加到队列当中
                giftBean.giftStartNumber = 0;
                giftBean.giftEndNumber = number;
                addGift(giftBean);

                activity.addTaggedMessage(userInfo, good.name, good.imageUrl, giftBean.giftEndNumber);
            }
        }
    }

    /**
     * Clears only the queue; hiddenGifts is left as is, and clearAll clears both.
     */
    public void clearGifts() {
        try {
            pendingGifts.clear();
        } catch (Exception ex) {

        }
    }

    /**
     * onStartShow and onEndShow need no work here.
     */
    @Override
    public void onStartShow(GiftShowLayout view) {
    }

    @Override
    public void onEndShow(GiftShowLayout view) {
    }

    @Override
    public void onStartHide(GiftShowLayout view) {
        // Parks the bean that is starting to hide, so a matching gift that arrives later resumes
        // its count instead of starting over. A later hide under the same key replaces the earlier
        // entry.
        Logger2.debug("GiftShowContainer", "onStartHide() called");
        GiftShowBean curBean = view.getCurrentGiftBean();
        String hashCode = curBean.userId + curBean.giftId + curBean.index;
        hiddenGifts.put(hashCode, curBean);
    }

    @Override
    public void onEndHide(GiftShowLayout view) {
        Logger2.debug("GiftShowContainer", "onEndHide() called");
        // Refills the slot that just finished hiding from the head of the queue; with an empty
        // queue the slot stays idle until addGift.
        if (pendingGifts.peek() != null) {
            view.setGiftBean(pendingGifts.poll());
            view.show();
        }
    }

    /**
     * pauseAll, resumeAll and stopAll pass the codes 1024, 1023 and 1025 to both slots unchanged.
     * In setState only 1025 has an immediate effect.
     */
    public void pauseAll() {
        if (firstLayout != null)
            firstLayout.setState(1024);
        if (secondLayout != null)
            secondLayout.setState(1024);
    }

    public void resumeAll() {
        if (firstLayout != null)
            firstLayout.setState(1023);
        if (secondLayout != null)
            secondLayout.setState(1023);
    }

    public void stopAll() {
        if (firstLayout != null)
            firstLayout.setState(1025);
        if (secondLayout != null)
            secondLayout.setState(1025);
    }

    /**
     * Empties both caches, then calls hide() on each slot, which sets HIDING, so addGift treats
     * both slots as free right away.
     */
    public void clearAll() {
        clearGifts();
        hiddenGifts.clear();
        if (firstLayout != null)
            firstLayout.hide();
        if (secondLayout != null)
            secondLayout.hide();
    }

}
