/*
 * Shows one featured topic passed in as the serializable "featured_info" extra. It closes at once
 * if the intent or that topic is missing. The content is a FeaturedDetailFragment added as a
 * full-size child of layoutRoot, and a ShareDialog built from the topic opens from the right
 * toolbar button. Stopping the activity pauses the IjkAudioPlayer instance returned by
 * getInstance.
 */
package com.eldanex.live.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldanex.live.R;
import com.eldanex.live.model.Topic;
import com.eldanex.live.ui.LiveBaseFragmentActivity;
import com.eldanex.live.ui.share.ShareDialog;
import com.eldanex.medialibrary.player.IjkAudioPlayer;

public class FeaturedListActivity extends LiveBaseFragmentActivity {

    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;
    public Topic featuredInfo;
    public ShareDialog shareDialog;
    FeaturedDetailFragment headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.li_activity_featured_list);
        addRightButton(R.drawable.li_icon_share);
        // Binding comes before initContent, which adds a view to layoutRoot.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            // Returning after finish keeps initContent and the share setup from running without a
            // topic.
            return;
        } else {
            if (intent.hasExtra("featured_info")) {
                featuredInfo = (Topic) intent.getSerializableExtra("featured_info");
            }
            if (featuredInfo == null) {
                finish();
                return;
            }
        }
        initContent();
        // The share link ends with the topic id as its niceId parameter.
        String url = "https://share.example/app/i/post/nicelist.html?niceId=" + featuredInfo.id;
        shareDialog = new ShareDialog(this, url, featuredInfo.notice, featuredInfo.picture, featuredInfo.name);
    }

    private void initContent() {
        // The title stays unchanged when the topic has no name.
        if (!TextUtils.isEmpty(featuredInfo.name)) {
            setTitle(featuredInfo.name);
        }
        headerView = new FeaturedDetailFragment(this, featuredInfo.id);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        headerView.setLayoutParams(params);
        layoutRoot.addView(headerView);
    }

    @Override
    public void onRightBtnClick(View view) {
        super.onRightBtnClick(view);
        // shareDialog exists whenever onCreate got past its checks.
        shareDialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        IjkAudioPlayer.getInstance(this).pausePlay();
    }
}
