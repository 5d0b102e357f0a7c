/*
 * Builds an ActionSheet in a live Robolectric activity, finds its rows by their text in the
 * window's view tree and clicks them. One item is a hint with no listener; the other is a normal
 * item whose listener records its text. The test shows that clicking the listened item calls its
 * listener and dismisses the sheet. It then shows a second sheet from the same builder and checks
 * that its listener-less item also dismisses the sheet.
 */
package com.eldanex.live.lib.widget.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActionSheetTest {

    /**
     * Searches depth first: a node is checked before its children, and children in index order. It
     * returns the first TextView whose text equals text exactly, or null if none does, so a
     * missing row fails at the performClick that follows.
     */
    private static View rowWithText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void choosingAnItemClosesTheSheetAndCallsThatItemsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> chosen = new ArrayList<>();
        ActionSheet.ActionSheetBuilder builder = new ActionSheet.ActionSheetBuilder(activity);
        builder.addItem("Notices are off", ActionSheet.TYPE_HINT, null, null);
        builder.addItem("Report", ActionSheet.TYPE_NORMAL, null, new ActionSheet.DialogItemListener() {
            @Override
            public void onItemClick(ActionSheet.DialogItem item) {
                chosen.add(item.text);
            }
        });
        ActionSheet sheet = builder.show();

        rowWithText(sheet.getWindow().getDecorView(), "Report").performClick();
        // Exactly one entry, so the listener ran once for this click, and with the clicked item's
        // text.
        assertEquals(java.util.Collections.singletonList("Report"), chosen);
        assertFalse(sheet.isShowing());

        // An item without a listener only closes the sheet.
        ActionSheet second = builder.show();
        rowWithText(second.getWindow().getDecorView(), "Notices are off").performClick();
        assertFalse(second.isShowing());
        // The list still holds only the first sheet's "Report", so the hint row's click called no
        // listener.
        assertEquals(1, chosen.size());
    }
}
