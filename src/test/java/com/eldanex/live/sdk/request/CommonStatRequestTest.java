/*
 * Checks that the common parameters CommonStatRequest builds carry, under the key "version", the
 * version name NetworkUtils reads for the running application.
 */
package com.eldanex.live.sdk.request;

import static org.junit.Assert.assertEquals;

import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.app.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonStatRequestTest {

    @Test
    public void statsCarryTheAppsVersion() {
        assertEquals(NetworkUtils.getVersionName(BaseApplication.getInstance()),
                new CommonStatRequest().buildCommonParams().get("version"));
    }
}
