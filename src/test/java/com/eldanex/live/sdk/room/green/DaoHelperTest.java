package com.eldanex.live.sdk.room.green;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DaoHelperTest {

    @Test
    public void keepsUsersAndFollowsByUid() {
        DaoHelper.init(RuntimeEnvironment.getApplication());
        LiveUserInfo user = new LiveUserInfo();
        user.uid = 501;
        user.userName = "anna";
        user.level = 7;
        long id = DaoHelper.saveEntry(user);

        LiveUserInfo stored = DaoHelper.loadUserInfo(501);
        assertEquals(Long.valueOf(id), stored.getId());
        assertEquals("anna", stored.userName);
        stored.userName = "anna'); DROP TABLE users; --";
        DaoHelper.updateEntry(stored);
        assertEquals("anna'); DROP TABLE users; --", DaoHelper.loadUserInfo(501).userName);
        assertNull(DaoHelper.loadUserInfo(502));

        DaoHelper.addUserRelationShip(1, 501);
        assertTrue(DaoHelper.getUserRelationShip(1, 501));
        assertFalse(DaoHelper.getUserRelationShip(501, 1));
        DaoHelper.deleteRelationShip(1, 501);
        assertFalse(DaoHelper.getUserRelationShip(1, 501));
    }
}
