/*
 * Checks that LogUpService, when created, reads the temp log starting at the saved cursor and
 * stores the size of the batch it read under size2.
 */
package com.eldanex.live.lib.logUtils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.eldanex.live.lib.util.PreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LogUpServiceTest {

    @After
    public void reset() {
        // Undoes overrideExecutor so later tests get the normal AsyncTask executor back.
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void batchStartsAtTheSavedCursorAndItsSizeIsSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File temp = new File(LogFile.getTempLogPath());
        temp.getParentFile().mkdirs();
        FileWriter out = new FileWriter(temp);
        out.write("ab\ncde\nxyz\n");
        out.close();
        // Cursor 3 equals the length of "ab\n", so reading starts at "cde".
        PreferenceUtils.putInt(app, ".service.StatisticsService2", "cursor2", 3);
        // AsyncTask background work runs inline on the calling thread, so it completes during
        // create and idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        Robolectric.buildService(LogUpService.class).create();
        // Runs whatever the task posted to the main thread before the preference is read.
        shadowOf(Looper.getMainLooper()).idle();

        // "ab\n" is skipped; "cde" and "xyz" count 4 each.
        assertEquals(8, PreferenceUtils.getInt(app, ".service.StatisticsService2", "size2"));
    }
}
