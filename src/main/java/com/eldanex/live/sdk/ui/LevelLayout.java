/*
 * Renders a user level as a badge made of a background container, an icon and a number. Both
 * constructors inflate the same layout into this frame and look up the three child views. setLevel
 * then picks one of five background and icon pairs from the level band and sets the container's
 * side padding.
 */
package com.eldanex.live.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;

/**
 * 用户等级标签
 */

public class LevelLayout extends FrameLayout {
    /**
     * Container whose background drawable and horizontal padding change with the level band.
     */
    private final View layoutLevel;
    private final ImageView levelIcon;
    private TextView levelText;

    public LevelLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.li_layout_level, this);
        layoutLevel = findViewById(R.id.layout_level);
        levelIcon = findViewById(R.id.iv_level_icon);
        levelText = findViewById(R.id.tv_level);
    }

    public LevelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.li_layout_level, this);
        layoutLevel = findViewById(R.id.layout_level);
        levelIcon = findViewById(R.id.iv_level_icon);
        levelText = findViewById(R.id.tv_level);
    }

    /**
     * Levels below 1, including 0 and negatives, are shown as 1. The bands are 1–20, 21–40, 41–60,
     * 61–80 and 81 and up, checked from the top down. For example, 45 fails the checks for 100, 80
     * and 60 but passes the check for 40, so it gets the level_3 background and icon.
     */
    public void setLevel(int level) {
        if (level < 1)
            level = 1;
        levelText.setText(String.valueOf(level));
        // Levels of 100 and up use the same level_5 drawables as 81–99, but get 1.0F side padding
        // instead of 2.0F.
        if (level >= 100) {
            layoutLevel.setBackgroundResource(R.drawable.user_level_bg_level_5);
            levelIcon.setImageResource(R.drawable.user_level_icon_5);
            // Left and right padding come from NetworkUtils.dp2px for this view's context; top and
            // bottom padding stay zero.
            layoutLevel.setPadding(NetworkUtils.dp2px(getContext(), 1.0F), 0, NetworkUtils.dp2px(getContext(), 1.0F), 0);
        } else if (level > 80) {
            layoutLevel.setBackgroundResource(R.drawable.user_level_bg_level_5);
            levelIcon.setImageResource(R.drawable.user_level_icon_5);
            layoutLevel.setPadding(NetworkUtils.dp2px(getContext(), 2.0F), 0, NetworkUtils.dp2px(getContext(), 2.0F), 0);
        } else if (level > 60) {
            layoutLevel.setBackgroundResource(R.drawable.user_level_bg_level_4);
            levelIcon.setImageResource(R.drawable.user_level_icon_4);
            layoutLevel.setPadding(NetworkUtils.dp2px(getContext(), 2.0F), 0, NetworkUtils.dp2px(getContext(), 2.0F), 0);
        } else if (level > 40) {
            layoutLevel.setBackgroundResource(R.drawable.user_level_bg_level_3);
            levelIcon.setImageResource(R.drawable.user_level_icon_3);
            layoutLevel.setPadding(NetworkUtils.dp2px(getContext(), 2.0F), 0, NetworkUtils.dp2px(getContext(), 2.0F), 0);
        } else if (level > 20) {
            layoutLevel.setBackgroundResource(R.drawable.user_level_bg_level_2);
            levelIcon.setImageResource(R.drawable.user_level_icon_2);
            layoutLevel.setPadding(NetworkUtils.dp2px(getContext(), 2.0F), 0, NetworkUtils.dp2px(getContext(), 2.0F), 0);
        } else {
            layoutLevel.setBackgroundResource(R.drawable.user_level_bg_level_1);
            levelIcon.setImageResource(R.drawable.user_level_icon_1);
            layoutLevel.setPadding(NetworkUtils.dp2px(getContext(), 2.0F), 0, NetworkUtils.dp2px(getContext(), 2.0F), 0);
        }
    }
}
