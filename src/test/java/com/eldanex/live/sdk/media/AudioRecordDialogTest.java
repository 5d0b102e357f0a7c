/*
 * Tests AudioRecordDialog together with its Mp3RecordButton. Before each test, an activity is
 * pushed onto ActivityStack and the dialog is shown over a FrameLayout root. A first click then
 * starts recording, once the main looper has run for 500 ms. A second click stops it. Under one
 * second, the recording is dropped with a toast and the result view stays hidden. A longer
 * recording shows that view, keeps its file in the record directory, and on confirm hands its path
 * and length in seconds to the listener. The stack is finished after each test.
 */
package com.eldanex.live.sdk.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.app.ActivityStack;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AudioRecordDialogTest {

    private Activity activity;
    private AudioRecordDialog dialog;
    private Mp3RecordButton button;
    private String confirmedPath;
    /**
     * -1 until the confirm listener runs.
     */
    private long confirmedSeconds = -1;

    @Before
    public void openRecorder() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStack.push(activity);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        dialog = new AudioRecordDialog(activity, root);
        dialog.setAudioConfirmListener(new AudioRecordDialog.AudioConfirmListener() {
            @Override
            public void onAudioConfirmed(String pathName, long duration) {
                confirmedPath = pathName;
                confirmedSeconds = duration;
            }
        });
        dialog.show();
        button = (Mp3RecordButton) root.findViewById(R.id.chat_audio_record_button);
        button.performClick();
        // The press animation ends and the count starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // A start time above zero shows that recording began. The longer test moves it back to
        // fake elapsed time.
        assertTrue(button.recordStartTime > 0);
    }

    @After
    public void clear() {
        ActivityStack.finishAll();
    }

    @Test
    public void aRecordingUnderOneSecondIsDroppedWithATip() {
        // Stopped right after it started, so the recording lasts less than one second.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.li_room_sound_recording_time_short), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, dialog.recordCompView.getVisibility());
        assertNull(dialog.recordFilePath);
        assertFalse(button.isRecording());
    }

    @Test
    public void aLongerRecordingIsOfferedForListeningAndConfirmedWithItsLength() {
        // Moving the start 2500 ms earlier makes the recording about 2.5 s long without waiting.
        // The dialog then counts whole seconds: 2, not 3.
        button.recordStartTime -= 2500;
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, dialog.recordCompView.getVisibility());
        assertEquals(2, dialog.recordTime);
        String path = dialog.recordFilePath;
        // The file sits directly in the record directory RecordUtils names.
        assertEquals(RecordUtils.getRecordDirectory(), new File(path).getParentFile());

        dialog.recordCompView.findViewById(R.id.ibActionConfirm).performClick();
        assertEquals(path, confirmedPath);
        // The listener gets the same path the dialog holds and the same 2 seconds as recordTime.
        assertEquals(2, confirmedSeconds);
    }
}
