/*
 * Checks that a CardInfo posted on the shared event bus updates an already running
 * MyLostArkActivity, which then shows the card count and one list row per parsed address.
 */
package com.eldanex.live.ui.home;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.model.CardInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyLostArkActivityTest {

    @Test
    public void showsTheCardsAndAddressesOfTheMallIndex() throws Exception {
        // setup() runs create, start and resume, so anything the activity registers in those
        // callbacks is in place before the post below.
        MyLostArkActivity activity = Robolectric.buildActivity(MyLostArkActivity.class).setup().get();
        CardInfo info = new CardInfo();
        info.parse(new JSONObject("{\"state\":0,\"content\":{\"cardNums\":3,\"addressList\":["
                + "{\"id\":1,\"name\":\"Ann\",\"mobile\":5551234,\"address\":\"1 Main St\",\"isDef\":1}]}}"));
        // No looper idling follows, so the assertions rely on the views being updated during the
        // post call itself.
        EventBusHelper.getInstance().post(info);

        assertEquals("3", ((TextView) activity.findViewById(R.id.ui_lost_ark_cards)).getText().toString());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.ui_lost_ark_addresses)).getAdapter().getItemCount());
    }
}
