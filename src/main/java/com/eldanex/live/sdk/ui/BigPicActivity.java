/*
 * Shows a swipeable, full-screen set of pictures whose URLs and start position come in a bundle on
 * the starting intent. A counter shows the 1-based position and follows page changes. The inner
 * adapter makes a PhotoView per page, loads it with Glide only when storage access is granted, and
 * adds a long-press handler only for http URLs; its saveImage and loadImageForPicker offer saving
 * through an action sheet and a bitmap target. The activity registers with the event bus while
 * attached to its window.
 */
package com.eldanex.live.sdk.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.ActionSheet.ActionSheetBuilder;
import com.eldanex.live.sdk.photopicker.photoview.PhotoView;
import com.eldanex.live.sdk.photopicker.utils.PermissionUtils;
import com.eldanex.live.sdk.photopicker.utils.PhotoUtils;

import java.io.File;
import java.util.ArrayList;

public class BigPicActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener{

    /**
     * The intent must carry a bundle under BUNDLE_KEY that holds the URL list under PIC_URLS_KEY
     * and the start index under CURRENT_POSITION_KEY; without the bundle, getBundleExtra returns
     * null and onCreate fails.
     */
    public static String BUNDLE_KEY = "bundle_constant";
    public static String PIC_URLS_KEY = "picUrls_constant";
    public static String CURRENT_POSITION_KEY = "current_position";

    private ArrayList<String> picUrls;
    private int currentPosition;

    private TextView tvNumber;
    private ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.li_big_pic_activity);
        picUrls = getIntent().getBundleExtra(BUNDLE_KEY).getStringArrayList(PIC_URLS_KEY);
        // A missing index reads as 0, the first picture.
        currentPosition = getIntent().getBundleExtra(BUNDLE_KEY).getInt(CURRENT_POSITION_KEY);
        tvNumber = (TextView) findViewById(R.id.tvNumber);
        // Shown 1-based: index 2 of 5 pictures formats with 3 and 5.
        tvNumber.setText(getString(R.string.li_room_picker_image_index, (currentPosition + 1), picUrls.size()));

        viewPager = (ViewPager) findViewById(R.id.vp_photos);
        viewPager.setOnClickListener(this);
        viewPager.setOnPageChangeListener(this);
        PhotoCheckAdapter adapter = new PhotoCheckAdapter(Glide.with(this), picUrls);
        viewPager.setAdapter(adapter);
        // Set after the adapter so the pager has pages to move to.
        viewPager.setCurrentItem(currentPosition);
    }

    public class PhotoCheckAdapter extends PagerAdapter {
        final BigPicActivity activity = BigPicActivity.this;

        /**
         * This field and isLocalSource hold only the values from the latest instantiateItem call,
         * because every page overwrites them.
         */
        private PhotoView photoView;
        private ArrayList<String> picUrls = new ArrayList<>();
        private boolean isLocalSource = true;

        private RequestManager glideManager;

        public PhotoCheckAdapter(RequestManager glideManager, ArrayList<String> urls) {
            this.picUrls = urls;
            this.glideManager = glideManager;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Context context = container.getContext();
            photoView = new PhotoView(context);

            String url = picUrls.get(position);
            Uri uri;
            // The "http" prefix also covers https. Strings starting with "file" are parsed as
            // URIs, and anything else is taken as a plain path, so /sdcard/a.jpg becomes a file
            // URI.
            if (url.startsWith("http")) {
                isLocalSource = false;
                uri = Uri.parse(url);
            } else if (url.startsWith("file")){
                isLocalSource = true;
                uri = Uri.parse(url);
            } else {
                isLocalSource = true;
                uri = Uri.fromFile(new File(url));
            }
            if(PhotoUtils.hasStorageAccess(context)) {
                // Without storage access the page keeps an empty PhotoView. The same drawable
                // serves as placeholder and error image, and the picture is fitted within 800 by
                // 800 after a tenth-size thumbnail.
                glideManager.load(uri).thumbnail(0.1f).dontAnimate().fitCenter().override(800,800).placeholder(R.drawable.li_default_head_square).error(R.drawable.li_default_head_square).into(photoView);
            }

            photoView.setOnClickListener(new BackClickListener(this, context));

            if(!isLocalSource){
                photoView.setOnLongClickListener(new TextLongClickListener(this, url));
            }


            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public int getCount() {
            return picUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Clearing the view stops any pending Glide load for the page being removed.
            Glide.clear((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping the
            // existing ones.
            return PagerAdapter.POSITION_NONE;
        }

        public void saveImage(String url) {
            // 图片保存
            ActionSheetBuilder actionSheetBuilderc = new ActionSheetBuilder(BigPicActivity.this);
            actionSheetBuilderc.addItem(getString(R.string.li_room_save_pic),
                    4, null, new TextCallbackListener(PhotoCheckAdapter.this,
                            url));
            actionSheetBuilderc.show();
        }

        public void loadImageForPicker(final String imageUrl){
            // When the write-storage check fails, the user gets a toast and nothing loads;
            // otherwise the URL is loaded as an untransformed bitmap into a SaveBitmapTarget.
            if (!PermissionUtils.checkAndRequestWriteStorageActivity(BigPicActivity.this)) {
                ToastUtils.showToast(BigPicActivity.this, getResources().getString(R.string.li_room_alwaysdenied_sdcard_permission));
            }else {
                final com.bumptech.glide.request.target.Target futureTarget =
                glideManager
                        .load(imageUrl)
                        .asBitmap()
                        .dontTransform()
                        .dontAnimate()
                        .into(new SaveBitmapTarget(this, Integer.MIN_VALUE, Integer.MIN_VALUE));
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        tvNumber.setText(getString(R.string.li_room_picker_image_index, (position + 1), picUrls.size()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.vp_photos){
            finish();
        }
    }

    /**
     * Registered on attach and unregistered on detach, so the two calls stay paired.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.getDefault().unregister(this);
    }
}
