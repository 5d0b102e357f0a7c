/*
 * Checks the rich lists reached from the ranking screen: a gift makes its giver appear in both
 * lists, and a pull-up while offline leaves the current page unchanged. openRichLists builds
 * RankingList, taps the rich entry, gathers every RichBaseView in the window and waits until each
 * has items. Login state is static, so logOut clears it after every test.
 */
package com.eldanex.live.ui.home.richlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.eldanex.live.R;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.model.TopUsersResponse;
import com.eldanex.live.model.UserInfo2;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.request.RequestDispatcher;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.UserBean2;
import com.eldanex.live.sdk.event.EventBusHelper;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RankingListTest {

    /**
     * Depth-first walk that stops at each RichBaseView, so a list's own children are never
     * searched for nested lists.
     */
    private static void collect(View view, ArrayList<RichBaseView> lists) {
        if (view instanceof RichBaseView) {
            lists.add((RichBaseView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), lists);
            }
        }
    }

    /** The rich lists as the square's ranking entry opens them, once each shows its senders. */
    private static ArrayList<RichBaseView> openRichLists() throws InterruptedException {
        // Request results are routed through EventBusHelper before the activity is built, so the
        // lists receive their replies.
        RequestDispatcher.getInstance().setManager(EventBusHelper.getInstance());
        RankingList ranking = Robolectric.buildActivity(RankingList.class).setup().get();
        ranking.findViewById(R.id.tv_rich).performClick();
        // lets Butter Knife take taps again (its debounce is reset by a posted task)
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<RichBaseView> lists = new ArrayList<RichBaseView>();
        collect(ranking.getWindow().getDecorView(), lists);
        for (RichBaseView list : lists) {
            // Polls each list for up to 10 s, idling the looper every 50 ms; on timeout it returns
            // the list still empty and the caller's assertions fail.
            for (long end = System.currentTimeMillis() + 10000; list.items.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        return lists;
    }

    @After
    public void logOut() {
        LoginManager.clearLogin();
        LiveSdkManager.getInstance().setWebToken("");
    }

    @Test
    public void theRichListsShowTheSendersOfTheWeekAndOfAllTime() throws Exception {
        StandInSession session = new StandInSession();
        UserInfo2 anchor = session.login("8613000002707");
        // The second login becomes the session's user, so the gift below is sent by giver to
        // anchor.
        UserInfo2 giver = session.login("8613000002708");
        new HomeRequest().presentGift(anchor.uid, "3", 9, 0, 0, 0);
        // The test goes on only after the gift request's reply has come.
        session.next(TopUsersResponse.class);

        // the week's and the all-time list each name the giver
        ArrayList<RichBaseView> lists = openRichLists();
        assertEquals(2, lists.size());
        for (RichBaseView list : lists) {
            boolean named = false;
            for (UserBean2 sender : list.items) {
                // The or-assignment keeps named true once any sender's uid matches.
                named |= sender.uid == giver.uid;
            }
            assertTrue(named);
        }
    }

    @Test
    public void aPullUpWhileOfflineLeavesTheNextPageToBeAskedForAgain() throws Exception {
        StandInSession session = new StandInSession();
        UserInfo2 anchor = session.login("8613000007000");
        // one sender more than a page holds, so the lists have a second page
        for (int i = 1; i <= 21; i++) {
            // Pads i below 10 with a zero: i = 5 gives 8613000007005, i = 21 gives 8613000007021,
            // so each of the 21 senders is a distinct account.
            session.login("86130000070" + (i < 10 ? "0" : "") + i);
            new HomeRequest().presentGift(anchor.uid, "1", 1, 0, 0, 0);
            session.next(TopUsersResponse.class);
        }
        RichBaseView list = openRichLists().get(0);
        assertEquals(1, list.currentPage);
        assertTrue(list.totalPages > 1);

        // A null active network makes the device offline for the listener's check.
        shadowOf((ConnectivityManager) list.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The pull-up is called directly rather than through a gesture; currentPage staying 1
        // means the next pull asks for page 2 again.
        new RefreshListener(list, list.refreshView).onPullUpToRefresh(list.refreshView);
        assertEquals(1, list.currentPage);
    }
}
