/*
 * Passes JSON replies to handle on a freshly made response model. With code 0 the model returns
 * itself, reports success and fills its fields from the rs object, including rmb_amt into rmbAmt.
 * With any other code it keeps the code and msg as its error and reads nothing from rs.
 */
package com.eldanex.live.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.eldanex.live.model.Balance;
import com.eldanex.live.model.WxUserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Replies of the order server read through JsonParser and ApiResultHandler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiResultHandlerTest {

    @Test
    public void codeZeroFillsTheParserFromRs() throws Exception {
        Balance balance = new Balance();
        Object result = balance.handle(new JSONObject("{\"code\":0,\"rs\":{\"amount\":\"30\",\"rmb_amt\":\"3.0\"}}"));

        // handle returns the very model it was called on, not a copy.
        assertSame(balance, result);
        assertTrue(balance.isSuccess());
        assertEquals("30", balance.amount);
        assertEquals("3.0", balance.rmbAmt);
    }

    @Test
    public void anotherCodeSetsTheErrorWithTheServersMessage() throws Exception {
        WxUserInfo info = new WxUserInfo();
        info.handle(new JSONObject("{\"code\":105,\"msg\":\"bind first\",\"rs\":{\"nickname\":\"n\"}}"));

        assertFalse(info.isSuccess());
        assertEquals(105, info.getErrorCode());
        assertEquals("bind first", info.getErrorMessage());
        // nickname stays null although rs carries one: a failing code leaves rs unread.
        assertNull(info.nickname);
    }
}
