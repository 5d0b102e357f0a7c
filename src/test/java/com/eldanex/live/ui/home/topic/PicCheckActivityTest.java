/*
 * Opens PicCheckActivity through UIUtils.openPicCheck from a plain activity and checks it starts
 * at the chosen picture, labels it among the total and keeps the post id passed in.
 */
package com.eldanex.live.ui.home.topic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PicCheckActivityTest {

    @Test
    public void opensAtThePictureTappedAndCountsThem() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Position 2 is one-based here: the label below reads 2 of 3 and the pager shows item 1.
        UIUtils.openPicCheck(caller, new ArrayList<>(Arrays.asList("/tmp/a.png", "/tmp/b.png", "/tmp/c.png")), 2, 7L, 9L);
        Intent started = shadowOf(caller).getNextStartedActivity();

        PicCheckActivity activity = Robolectric.buildActivity(PicCheckActivity.class, started).setup().get();

        // The label is the formatted string resource with index 2 and the list's size 3.
        assertEquals(activity.getString(R.string.li_room_picker_image_index, 2, 3),
                ((TextView) activity.findViewById(R.id.tvNumber)).getText().toString());
        // The pager counts from zero, so picture 2 is item 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_photos)).getCurrentItem());
        // The fourth argument comes through as postId; the last argument is not checked.
        assertEquals(7L, activity.postId);
    }
}
