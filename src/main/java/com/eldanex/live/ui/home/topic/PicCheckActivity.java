/*
 * Shows a full-screen image pager. The launching Intent carries a Bundle with a URL list, a
 * 1-based start position, a post id and the post owner's id. PhotoCheckAdapter loads each image
 * with Glide from either an http URL or a local file path, and the label shows the current index.
 * Long-pressing a remote image opens an action sheet to save it, plus a report item when the post
 * owner is not the current user. Report results arrive as DefaultResponse events on the main
 * thread and are shown as toasts.
 */
package com.eldanex.live.ui.home.topic;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.model.DefaultResponse;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.ActionSheet;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.photopicker.photoview.PhotoView;
import com.eldanex.live.sdk.photopicker.utils.PermissionUtils;
import com.eldanex.live.sdk.photopicker.utils.PhotoUtils;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PicCheckActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Key of the Bundle extra. The other four keys are read from inside that Bundle, not from the
     * Intent itself.
     */
    public static String EXTRA_BUNDLE = "bundle_constant";
    public static String EXTRA_PIC_URLS = "picUrls_constant";
    public static String EXTRA_POSITION = "current_position";
    public static String EXTRA_POST_ID = "current_postId";
    public static String EXTRA_POST_USER_ID = "current_post_userId";

    private ArrayList<String> picUrls;
    private ViewPager photoPager;
    private TextView numberText;
    private int position;
    long postId;
    private long postUserId;

    public HomeRequest loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.li_big_pic_activity);
        // The Intent must carry the Bundle and a URL list, because both are dereferenced without
        // checks.
        picUrls = getIntent().getBundleExtra(EXTRA_BUNDLE).getStringArrayList(EXTRA_PIC_URLS);
        position = getIntent().getBundleExtra(EXTRA_BUNDLE).getInt(EXTRA_POSITION);
        postId = getIntent().getBundleExtra(EXTRA_BUNDLE).getLong(EXTRA_POST_ID);
        postUserId = getIntent().getBundleExtra(EXTRA_BUNDLE).getLong(EXTRA_POST_USER_ID);
        numberText = (TextView) findViewById(R.id.tvNumber);
        // position is 1-based. With position 3 and five URLs, the label gets 3 and 5 and the pager
        // opens at item 2.
        numberText.setText(getString(R.string.li_room_picker_image_index, position, picUrls.size()));
        photoPager = (ViewPager) findViewById(R.id.vp_photos);
        photoPager.setOnClickListener(this);
        photoPager.setOnPageChangeListener(this);
        photoPager.setAdapter(new PhotoCheckAdapter(com.bumptech.glide.Glide.with(this), picUrls));
        photoPager.setCurrentItem(position - 1);
        loader = new HomeRequest();
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // The pager index is 0-based, so adding 1 keeps the label consistent with onCreate.
        numberText.setText(getString(R.string.li_room_picker_image_index, i + 1, picUrls.size()));
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onClick(View v) {
        // Only a click on the pager view itself finishes the activity.
        if (v.getId() == R.id.vp_photos) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReportTopic(DefaultResponse resp) {
        if (resp.isSuccess()) {
            ToastUtils.showToast(this, R.string.li_room_topic_detail_report_success);
        } else {
            // A server-provided message takes priority over the generic failure text.
            if (resp.hasMessage()) {
                ToastUtils.showToast(this, resp.getMessage());
            } else {
                ToastUtils.showToast(this, R.string.li_room_topic_detail_report_fail);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows the window, so report toasts appear only while the activity is
        // attached.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.getInstance().unregister(this);
    }

    public class PhotoCheckAdapter extends PagerAdapter {
        final PicCheckActivity activity = PicCheckActivity.this;
        /**
         * Holds only the most recently instantiated page, because each instantiateItem call
         * replaces it.
         */
        private PhotoView photoView;
        private com.bumptech.glide.RequestManager glide;
        private ArrayList<String> urls = new ArrayList<>();
        /**
         * Rewritten for every page, so its value only matters within a single instantiateItem
         * call.
         */
        private boolean local = true;

        public PhotoCheckAdapter(com.bumptech.glide.RequestManager glide, ArrayList<String> urls) {
            this.urls = urls;
            this.glide = glide;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            final Context context = container.getContext();
            photoView = new PhotoView(context);
            final Uri uri;
            final String requestUrl = urls.get(position);
            // The "http" prefix also matches https. Any other string is treated as a file path.
            if (requestUrl.startsWith("http")) {
                local = false;
                uri = Uri.parse(requestUrl);
            } else {
                local = true;
                uri = Uri.fromFile(new File(requestUrl));
            }
            if (PhotoUtils.isContextValid(context)) {
                // thumbnail(0.1f) shows a 10% preview first, and override caps the decoded size at
                // 800 by 800. The load is skipped for an invalid context, but the view is still
                // added.
                glide.load(uri).thumbnail(0.1f).dontAnimate().fitCenter().override(800, 800).placeholder(R.drawable.li_default_head_square).error(R.drawable.li_default_head_square).into(photoView);
            }
            photoView.setOnClickListener(new BackClickListener(this, context));
            // Only remote images get the long-press menu, so save and report never apply to local
            // files.
            if (!local) {
                photoView.setOnLongClickListener(new PhotoLongClickListener(this, requestUrl));
            }
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Cancels any pending Glide load for the removed view, so it is not filled after it
            // leaves the pager.
            com.bumptech.glide.Glide.clear((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager rebuild every page whenever the adapter reports a
            // data change.
            return POSITION_NONE;
        }

        public void showPicMenu(final String url) {
            ActionSheet.ActionSheetBuilder builder = new ActionSheet.ActionSheetBuilder(PicCheckActivity.this);
            builder.addItem(PicCheckActivity.this.getString(R.string.li_room_save_pic), 4, null, new PhotoSaveDialogListener(this, url));
            // The report item is added only when the post owner's id differs from the logged-in
            // uid.
            if (postUserId != LiveSdkManager.getInstance().getUid()) {
                builder.addItem(PicCheckActivity.this.getString(R.string.li_room_report), 4, null, new PhotoDeleteDialogListener(this));
            }
            builder.show();
        }

        public void showReportMenu() {
            ActionSheet.ActionSheetBuilder builder = new ActionSheet.ActionSheetBuilder(PicCheckActivity.this);
            builder.addItem(PicCheckActivity.this.getString(R.string.li_app_report_ad), 4, null, new ReportAdListener(this));
            builder.addItem(PicCheckActivity.this.getString(R.string.li_app_report_porn), 4, null, new ReportPornListener(this));
            builder.addItem(PicCheckActivity.this.getString(R.string.li_app_report_fd), 4, null, new ReportFraudListener(this));
            builder.show();
        }

        public void savePic(final String requestUrl) {
            if (PermissionUtils.checkAndRequestWriteStorageActivity(PicCheckActivity.this)) {
                // Integer.MIN_VALUE is Glide's original-size marker, so the saved bitmap is
                // decoded at full size. Display loads are capped at 800 pixels. The raw URL string
                // is loaded here rather than the parsed Uri.
                com.bumptech.glide.request.target.Target target = glide.load(requestUrl).asBitmap().dontTransform().dontAnimate().into(new BitmapSaveTarget(this, Integer.MIN_VALUE, Integer.MIN_VALUE));
            } else {
                // A failed check is reported with a toast, and nothing is saved.
                ToastUtils.showToast(PicCheckActivity.this, getResources().getString(R.string.li_room_alwaysdenied_sdcard_permission));
            }
        }
    }
}
