/*
 * Feeds SearchActivity a SearchPage parsed from a JSON literal, posted over the event bus, and
 * checks that the results list shows it. The first test reads the found user's name from a
 * laid-out row. The second recreates the screen, types into and clears the search box, and then
 * checks the results still become visible.
 */
package com.eldanex.live.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.model.SearchPage;
import com.eldanex.live.ui.home.SearchActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UserSearchFragmentTest {

    @Test
    public void searchResultsListTheFoundUsers() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchPage page = new SearchPage();
        // The JSON is one page (curpage 0 of totalpage 1) listing one user, uid 5, named Zoe.
        page.parse(new JSONObject("{\"page\":{\"curpage\":0,\"totalpage\":1},\"list\":[{\"uid\":5,\"nickname\":\"Zoe\"}]}"));
        EventBusHelper.getInstance().post(page);
        // Idles the main looper so the page posted on the bus reaches the screen before the list
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView results = (RecyclerView) activity.findViewById(R.id.ui_search_results);
        assertEquals(View.VISIBLE, results.getVisibility());
        // Measured and laid out so that the row exists; before this, getChildAt(0) returns null.
        results.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 480, 800);
        assertEquals("Zoe", ((TextView) results.getChildAt(0).findViewById(R.id.ui_search_prompt_name)).getText().toString());
    }

    @Test
    public void afterARotationTheSearchBoxStillClearsAndResultsStillShow() throws Exception {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        // recreate replaces the activity as a configuration change would, and controller.get
        // returns the new instance.
        controller.recreate();
        SearchActivity activity = controller.get();
        EditText box = (EditText) activity.findViewById(R.id.et_search);
        // Typing and then clearing the box comes first, so the results must still show after the
        // box has been emptied.
        box.setText("Zo");
        box.setText("");
        SearchPage page = new SearchPage();
        page.parse(new JSONObject("{\"page\":{\"curpage\":0,\"totalpage\":1},\"list\":[{\"uid\":5,\"nickname\":\"Zoe\"}]}"));
        EventBusHelper.getInstance().post(page);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ui_search_results).getVisibility());
    }
}
