/*
 * Opens BigPicActivity the way the chat's message list does, with three picture paths and a
 * starting position in a bundle. It then checks that the counter text and the pager both show the
 * second picture.
 */
package com.eldanex.live.sdk.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.eldanex.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The plain Application replaces the app's own, so its onCreate wiring never runs and the test
 * wires the bus itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BigPicActivityTest {

    @Test
    public void showsTheChosenPictureOfTheChat() {
        // The bus as the application wires it (LiveApplication.onCreate).
        com.eldanex.live.lib.event.EventBusHelper.getInstance().setManager(com.eldanex.live.sdk.event.EventBusHelper.getInstance());
        // As the chat's message list opens it: a zero-based position inside the bundle.
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(BigPicActivity.PIC_URLS_KEY, new ArrayList<>(Arrays.asList("/tmp/a.png", "/tmp/b.png", "/tmp/c.png")));
        bundle.putInt(BigPicActivity.CURRENT_POSITION_KEY, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigPicActivity.class).putExtra(BigPicActivity.BUNDLE_KEY, bundle);

        BigPicActivity activity = Robolectric.buildActivity(BigPicActivity.class, intent).setup().get();

        // The zero-based position 1 appears one-based in the counter: the string resource is
        // formatted as picture 2 of 3.
        assertEquals(activity.getString(R.string.li_room_picker_image_index, 2, 3),
                ((TextView) activity.findViewById(R.id.tvNumber)).getText().toString());
        // The pager opens on the same zero-based position it was handed.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_photos)).getCurrentItem());
    }
}
