package com.eldanex.live.lib.widget.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldanex.live.sdk.ui.dialog.DialogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfirmDialogTest {

    private final List<Integer> pressed = new ArrayList<>();
    private final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            pressed.add(which);
        }
    };

    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void factoryDialogShowsItsTextsAndReportsTheButtonPressed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmDialog dialog = DialogFactory.showConfirmDialogWithTitle(activity, "Leave?", "The room closes.",
                "Yes", "No", listener);
        assertTrue(dialog.isShowing());
        List<String> texts = new ArrayList<>();
        collectTexts(dialog.getWindow().getDecorView(), texts);
        assertTrue(texts.containsAll(java.util.Arrays.asList("Leave?", "The room closes.", "Yes", "No")));

        dialog.getConfirmButton().performClick();
        assertEquals(DialogInterface.BUTTON_POSITIVE, (int) pressed.get(0));
        assertFalse(dialog.isShowing());

        ConfirmDialog second = DialogFactory.showConfirmDialog(activity, "Delete?", "Yes", "No", listener);
        second.getCancelButton().performClick();
        assertEquals(DialogInterface.BUTTON_NEGATIVE, (int) pressed.get(1));
    }

    @Test
    public void aButtonWithoutTextIsNotShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmDialog dialog = DialogFactory.showConfirmDialog(activity, "Saved", "OK", "", null);
        assertEquals(View.GONE, dialog.getCancelButton().getVisibility());
        assertEquals(View.VISIBLE, dialog.getConfirmButton().getVisibility());
        // A click with no listener only closes the dialog.
        dialog.getConfirmButton().performClick();
        assertFalse(dialog.isShowing());
    }
}
