/*
 * Opens CircleNoticeActivity with a "notice" extra and checks that its notice text view shows that
 * string unchanged after setup.
 */
package com.eldanex.live.ui.circle;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.eldanex.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CircleNoticeActivityTest {

    @Test
    public void showsTheNoticeItWasOpenedWith() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleNoticeActivity.class).putExtra("notice", "Meet at eight");
        CircleNoticeActivity activity = Robolectric.buildActivity(CircleNoticeActivity.class, intent).setup().get();
        assertEquals("Meet at eight", ((TextView) activity.findViewById(R.id.ui_circle_notice)).getText().toString());
    }
}
