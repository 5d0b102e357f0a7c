/*
 * Runs a three-page swipe guide made of two full-screen images and a final inflated page whose
 * start button leaves the guide. onCreate reads a login flag from the launch extras, builds the
 * pages, hands them to the pager adapter and then asks for permissions. The login flag is kept
 * until the button click picks the next screen. The page-change callbacks are registered but do
 * nothing.
 */
package com.eldanex.live.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.eldanex.live.R;
import com.eldanex.live.adapter.GuideVPAdapter;
import com.eldanex.live.lib.util.StatusBarUtil;
import com.eldanex.live.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener {


    private List<View> pages;
    private ViewPager viewPager;
    private Button startButton;
    /**
     * Read once from the "isLogSuccess" extra, defaulting to false; onClick uses it to choose
     * between MainActivity and LoginActivity.
     */
    boolean loggedIn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.li_activity_guide);

        StatusBarUtil.setStatusBar(this, null);
        this.loggedIn = this.getIntent().getExtras().getBoolean("isLogSuccess", false);
        this.viewPager = (ViewPager) this.findViewById(R.id.vp_guide);
        // One params object is shared by both image pages, and -1 (MATCH_PARENT) on both sides
        // makes each image fill the pager; FIT_XY then stretches the drawable to that size,
        // ignoring its aspect ratio.
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        params.width = -1;
        params.height = -1;
        this.pages = new ArrayList<>();
        ImageView image = new ImageView(this);
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageResource(R.drawable.li_img_guide_1);
        this.pages.add(image);
        image = new ImageView(this);
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageResource(R.drawable.li_img_guide_2);
        this.pages.add(image);

        // 引导页结束页
        View endPage = LayoutInflater.from(this).inflate(R.layout.li_layout_guide_end, null);
        this.startButton = (Button) endPage.findViewById(R.id.btn_guide_start);
        // Only the start button on the last page is wired to onClick, so swiping alone never
        // leaves the guide.
        this.startButton.setOnClickListener(this);
        this.pages.add(endPage);
        this.viewPager.setAdapter(new GuideVPAdapter(this.pages, this));
        this.viewPager.setOnPageChangeListener(this);
        this.requestStoragePermission();

    }

    private void requestStoragePermission() {
        PermissionUtils permissionUtils = PermissionUtils.INSTANCE;
        Activity activity = this;
        String message = this.getString(R.string.li_grant_storage_and_phone_permission);
        permissionUtils = PermissionUtils.INSTANCE;
        int flags = 4;
        permissionUtils = PermissionUtils.INSTANCE;
        // Hands the explanation string and the two numeric arguments to requestPermissionsByFlags
        // on the PermissionUtils singleton.
        permissionUtils.requestPermissionsByFlags(activity, message, flags, 6);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        if (this.loggedIn) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        // The launch Intent's data URI is forwarded so the next screen receives whatever the guide
        // was opened with; finish() then removes the guide so Back does not return to it.
        intent.setData(this.getIntent().getData());
        this.startActivity(intent);
        this.finish();

    }
}
