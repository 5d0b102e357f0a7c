/*
 * Links the alphabet side bar to the area-code list. While a letter is touched, it shows that
 * letter in an overlay and jumps the list to the first area under it; on release it hides and
 * clears the overlay.
 */
package com.eldanex.live.ui.home;

import android.view.View;

import com.eldanex.live.lib.widget.ui.SideBar;

class SideBarTouchListener implements SideBar.OnTouchingLetterChangedListener {
    final AreaCodeChooseActivity activity;
    SideBarTouchListener(AreaCodeChooseActivity areacodechooseactivity) {
        activity = areacodechooseactivity;
    }

    @Override
    public void onTouchingLetterChanged(String letter)
    {
        activity.indexLayout.setVisibility(View.VISIBLE);
        activity.indexText.setText(letter);
        // Expects the AreaAdapter that AreaCodeListCallback installs once the list has loaded.
        AreaCodeChooseActivity.AreaAdapter adapter = (AreaCodeChooseActivity.AreaAdapter) activity.recyclerView.getAdapter();
        int i = activity.indexOfLetter(adapter.areas, letter);
        // -1 means no area starts with that letter, so the list stays where it is.
        if(i != -1)
        {
            activity.recyclerView.scrollToPosition(i);
            // An offset of 0 puts the matching row at the very top of the list, not just somewhere
            // on screen.
            activity.layoutManager.scrollToPositionWithOffset(i, 0);
        }
    }

    @Override
    public void onTouchingReleased()
    {
        activity.indexLayout.setVisibility(View.INVISIBLE);
        activity.indexText.setText("");
    }
}
