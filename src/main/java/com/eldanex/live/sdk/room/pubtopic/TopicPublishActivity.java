/*
 * Runs a screen for writing a post with a title, a body, up to 18 photos, one audio recording, an
 * optional place name and a chosen circle. Publishing goes publish, then startUpload: photos are
 * compressed on a background executor and audio goes to OssUploadManager, whose callback hands the
 * uploaded beans to publishTopic, which calls CircleApi.publishPost. The result arrives later as a
 * TopicPublishBean event on the main thread. photoItems, photoPaths and photoUploadItems are
 * parallel lists that are rebuilt together so their indexes match. saveDraft writes the whole form
 * to SharedPreferences and restoreDraft reads it back into the views and lists.
 */
package com.eldanex.live.sdk.room.pubtopic;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.ClickGuard;
import com.eldanex.live.lib.util.ErrorMessages;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.util.PreferenceUtils;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.adapter.PhotoPickerAdapter;
import com.eldanex.live.sdk.bean.CirclesBean;
import com.eldanex.live.sdk.bean.TimedItemBean;
import com.eldanex.live.sdk.bean.TopicPublishBean;
import com.eldanex.live.sdk.bean.UploadTaskBean;
import com.eldanex.live.sdk.media.AudioPlayView;
import com.eldanex.live.sdk.media.AudioRecordDialog;
import com.eldanex.live.sdk.photopicker.HorizontalListView;
import com.eldanex.live.sdk.photopicker.PhotoPicker;
import com.eldanex.live.sdk.photopicker.model.PhotoItem;
import com.eldanex.live.sdk.request.CircleApi;
import com.eldanex.live.sdk.request.ClickTracker;
import com.eldanex.live.sdk.ui.dialog.DialogFactory;
import com.eldanex.live.sdk.ui.dialog.LoadingDialog;
import com.eldanex.live.sdk.upload.core.MediaType;
import com.eldanex.live.sdk.upload.core.OssUploadManager;
import com.eldanex.live.sdk.view.EaseTitleBar;
import com.eldanex.medialibrary.player.IjkAudioPlayer;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the picker, adapter, upload, recorder and location callback interfaces itself, so
 * every callback writes into the same shared lists and fields of this one instance.
 */
public class TopicPublishActivity extends BaseFragmentActivity implements LocationListener, PhotoPickerAdapter.DataChangedListener, PhotoPickerAdapter.PhotoPickerListener, PhotoPickerAdapter.PreviewPhotoListener, OssUploadManager.UploadCallback, AudioRecordDialog.AudioConfirmListener {

    // Compresses each selected photo and hands the result to the upload consumers.
    class ImageCompressTask implements Runnable {
        /**
         * Gives anyone holding this task a direct reference to the outer activity.
         */
        final TopicPublishActivity activity = TopicPublishActivity.this;
        private ImageCompressTask() {
        }

        @Override
        public void run() {
            // A one-element array because captured locals must be effectively final; the
            // completion action it is passed to can still change its slot.
            final int[] count = {0};
            int index = 0;
            for (UploadTaskBean bean : TopicPublishActivity.this.photoUploadItems) {
                // The photo's position in photoUploadItems, captured per iteration so each
                // stream's consumer fills the bean at the matching index.
                final int photo = index++;
                // bean.fileName still holds the original picked path here; it is the source for
                // both compressions.
                final File tempFile = new File(bean.fileName);
                try {
                    // Compresses synchronously at quality 50 to PNG in the cache directory. The
                    // result goes in a one-element array so the save consumer can replace it with
                    // the streamed result. An IOException here skips the stream for this photo.
                    final File[] currentFile = {new Compressor(TopicPublishActivity.this.getApplicationContext()).setQuality(50).setCompressFormat(Bitmap.CompressFormat.PNG).setDestinationDirectoryPath(TopicPublishActivity.this.getCacheDir().getAbsolutePath()).compressToFile(tempFile)};
                    // Compresses the same file again as a stream. The consumers write each result
                    // into the UploadTaskBean at the photo's index, so the order of
                    // photoUploadItems must not change while this runs.
                    io.reactivex.disposables.Disposable compressInstance = new Compressor(TopicPublishActivity.this.getApplicationContext()).compressToFileAsFlowable(tempFile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FileSaveConsumer(this, currentFile, tempFile, photo), new ErrorConsumer(this), new UploadCompleteAction(this, count));
                    // Registering the stream here lets onDestroy dispose any compression still
                    // running when the screen closes.
                    TopicPublishActivity.this.compositeDisposable.add(compressInstance);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The two values saveDraft writes under the cacheType key; the other constants below are
     * preference keys for draft fields.
     */
    private final int CACHE_TYPE_CLEAR = 0;
    private final int CACHE_TYPE_SAVE = 1;
    private final String CACHE_TYPE_SAVE_KEY = "cacheType";
    private final String CIRCLE_COLOR = "circle_color";
    private final String CIRCLE_ID = "circle_id";
    private final String CIRCLE_NAME = "circle_name";
    private final String IMG_PREF = "imageType";
    private final String AUDIO_PREF = "audioType";
    private final String LOCATION_PREF = "location";
    private final String LATITUDE_PREF = "lat";
    private final String LONGITUDE_PREF = "lng";
    private final String SAVE_KEY = "save";
    private final String TITLE_PREF = "topicTitle";
    private final String TOPI_CCONTENT_PREF = "topicContent";
    private final String USER_ID_KEY = "user_id";
    private final int MAX_TITLE_COUNT = 30;
    private final int MAX_CONTENT_COUNT = 1000;
    private String TAG = TopicPublishActivity.class.getSimpleName();
    TextView locationView;
    AudioPlayView audioPlayView;
    private PhotoPickerAdapter photoAdapter;
    private EditText contentEdit;
    private HorizontalListView photoListView;
    private TextView circleView;
    ImageButton audioButton;
    ImageButton cancelLocationButton;
    private RelativeLayout audioParentLayout;
    private ImageView deleteAudioButton;
    private AudioRecordDialog audioRecordView;
    private LoadingDialog loadingDialog;
    private RelativeLayout rootView;
    /**
     * The photos shown in the strip; the adapter holds this same list instance, so changes here
     * appear after notifyDataSetChanged.
     */
    ArrayList<PhotoItem> photoItems = new ArrayList<>();
    /**
     * Holds at most one recording, since onAudioConfirmed clears it before adding; saved to prefs
     * as the audio draft.
     */
    ArrayList<TimedItemBean> audioItems = new ArrayList<>();
    /**
     * The batch handed to OssUploadManager; startUpload clears it before each publish.
     */
    ArrayList<UploadTaskBean> uploadItems = new ArrayList<>();
    /**
     * One bean per entry of photoItems, in the same order, rebuilt whenever the photo list
     * changes.
     */
    ArrayList<UploadTaskBean> photoUploadItems = new ArrayList<>();
    ArrayList<UploadTaskBean> audioUploadItems = new ArrayList<>();
    ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Runs ImageCompressTask; finishPublish calls shutdownNow on it, interrupting a compression
     * still in progress.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();
    private Handler handler = new Handler();
    private SharedPreferences prefs;
    /**
     * Only index 1 is used: the vertical target for the audio panel's slide-in animation, stored
     * in prefs under locationX.
     */
    private int[] location = new int[2];
    EaseTitleBar titleBar;
    private LocationManager locationManager;

    /**
     * The circle passed in the launching intent, if any.
     */
    private CirclesBean.Circle initialCircle;

    /**
     * The circle the post will go to; publish refuses to continue while this is null.
     */
    private CirclesBean.Circle selectedCircle;

    EditText titleEdit;
    TextView maxHintView;
    /**
     * gpsEnabled and networkEnabled are refreshed by each acquireLocation call.
     */
    boolean gpsEnabled = false;
    boolean networkEnabled = false;
    private Location lastLocation;
    boolean locationAvailable = false;
    LinearLayout lll_audio;
    /**
     * longitude, latitude and address stay empty until a fix with a readable locality arrives;
     * publishTopic sends 0 for an empty coordinate.
     */
    String longitude = "";
    String latitude = "";
    String address = "";
    /**
     * Collects the compression streams so onDestroy can dispose them together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initViews, but applied only after it, because applyInitialCircle needs
        // circleView.
        initialCircle = (CirclesBean.Circle) this.getIntent().getSerializableExtra(
                "param_circle");
        EventBusHelper.getInstance().register(this);
        prefs = PreferenceUtils.getPrefs(getApplicationContext());
        setContentView(R.layout.topic_publish_activity_layout);
        initViews();
        // May already call acquireLocation, which fetches the LocationManager itself while the
        // field assigned below is still null.
        checkSavedDraft();
        this.applyInitialCircle();
        locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);

    }

    /**
     * Shows the launching circle as the selection: white text on the circle's own colour, parsed
     * with Color.parseColor.
     */
    private void applyInitialCircle() {
        if (initialCircle != null) {
            this.selectedCircle = initialCircle;
            GradientDrawable circleBg = (GradientDrawable) circleView.getBackground();
            this.circleView.setText(this.selectedCircle.name);
            this.circleView.setTextColor(Color.parseColor("#FFFFFFFF"));
            circleBg.setColor(Color.parseColor(this.selectedCircle.color));
        }
    }

    /**
     * Offers the saved draft only when the save flag is set and the draft's stored uid equals the
     * current one; a missing uid defaults to -1. Otherwise it tries to fill the location at once.
     * The return value is the raw save flag.
     */
    private boolean checkSavedDraft() {
        boolean isSave = prefs.getBoolean(SAVE_KEY, false);
        long cLiveUserId = LiveSdkManager.getInstance().getUid();
        long saveUserId = prefs.getLong(USER_ID_KEY, -1);
        if (isSave && saveUserId == cLiveUserId) {
            DialogFactory.showConfirmDialog(this,
                    getString(R.string.li_room_personal_post_continue_use),
                    getString(R.string.li_sdk_btn_ok),
                    getString(R.string.li_sdk_btn_cancel),
                    new ExitDialogClickListener(this));
        } else {
            this.fillLocationFromGps();
        }
        return isSave;
    }

    /**
     * Rebuilds the form from the saved draft. A circle is restored only for a positive id, since
     * -1 is the missing default. For audio only the first saved item is shown, and locationX is
     * restored into location[1] before showAudioItem so the slide-in ends at the saved offset.
     */
    final void restoreDraft() {
        String title = prefs.getString(TITLE_PREF, "");
        String content = prefs.getString(TOPI_CCONTENT_PREF, "");
        int circleId = prefs.getInt(CIRCLE_ID, -1);
        String circleName = prefs.getString(CIRCLE_NAME, "");
        String circleColor = prefs.getString(CIRCLE_COLOR, "");
        String location = prefs.getString(LOCATION_PREF, "");
        // The TypeToken subclasses give Gson the list's element type, which erasure would
        // otherwise hide.
        List<TimedItemBean> audios = this.loadListFromPrefs(AUDIO_PREF, prefs, new CircleListTypeToken(this));
        List<PhotoItem> photos = this.loadListFromPrefs(IMG_PREF, prefs, new com.eldanex.live.sdk.room.pubtopic.PhotoListTypeToken(this));
        titleEdit.setText(TextUtils.isEmpty(title) ? "" : title);
        contentEdit.setText(TextUtils.isEmpty(content) ? "" : content);
        if (!TextUtils.isEmpty(location)) {
            this.address = location;
            this.longitude = prefs.getString(LONGITUDE_PREF, "");
            this.latitude = prefs.getString(LATITUDE_PREF, "");
            this.locationView.setText(address);
            this.cancelLocationButton.setVisibility(View.VISIBLE);
        }
        if (circleId > 0) {
            this.selectedCircle = new CirclesBean().new Circle();
            this.selectedCircle.id = circleId;
            this.selectedCircle.color = circleColor;
            this.selectedCircle.name = circleName;
            GradientDrawable bg = (GradientDrawable) this.circleView.getBackground();
            this.circleView.setText(this.selectedCircle.name);
            this.circleView.setTextColor(Color.parseColor("#FFFFFFFF"));
            bg.setColor(Color.parseColor(this.selectedCircle.color));
        }
        // Photos are appended to photoUploadItems in saved order, one IMAGE bean per path, keeping
        // the three photo lists index-aligned.
        if (photos != null && !photos.isEmpty()) {
            this.photoPaths.clear();
            for (PhotoItem pi : photos) {
                UploadTaskBean item = new UploadTaskBean();
                item.uploadInfo = MediaType.IMAGE;
                item.fileName = pi.getPath();
                item.finished = false;
                this.photoUploadItems.add(item);
                this.photoPaths.add(pi.getPath());
            }
            this.photoItems.clear();
            this.photoItems.addAll(photos);
            this.photoAdapter.notifyDataSetChanged();
        }
        if (audios != null && audios.size() > 0) {
            this.audioUploadItems.clear();
            for (TimedItemBean audio : audios) {
                UploadTaskBean item = new UploadTaskBean();
                item.uploadInfo = MediaType.AUDIO;
                // The saved key is the file path and the timestamp is the duration; the bean keeps
                // the duration in size and the file's name in mimeType, the same layout
                // onAudioConfirmed builds.
                item.file = new File(audio.key);
                item.size = audio.timestamp;
                item.mimeType = item.file.getName();
                item.fileName = audio.key;
                this.audioUploadItems.add(item);
            }
            this.audioItems.clear();
            this.audioItems.addAll(audios);
            UploadTaskBean item1 = this.audioUploadItems.get(0);
            int locX = prefs.getInt("locationX", 0);
            this.location[1] = locX;
            this.showAudioItem(item1.size, item1);
        }
    }

    /**
     * Clears every key in the preferences file from PreferenceUtils, not only draft keys; commit
     * writes synchronously.
     */
    final void clearDraftPrefs() {
        SharedPreferences pref = PreferenceUtils.getPrefs(this);
        SharedPreferences.Editor edit = pref.edit();
        edit.clear().commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(this.TAG, "onDestroy");
        // Disposing stops compression streams that would otherwise call back into a destroyed
        // activity.
        this.compositeDisposable.dispose();
        // Matches the register call in onCreate so the event bus drops this subscriber.
        EventBusHelper.getInstance().unregister(this);
        if (locationManager != null) {
            // Stops the periodic updates requested in acquireLocation.
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name; returns 0 when the resource is
     * not found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = this.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On gaining focus, layout is done, so the audio panel's on-screen rectangle is valid.
        // Example: a top of 900 px with a 60 px status bar gives location[1] = 840.
        if (hasFocus) {
            Rect loc = new Rect();
            audioParentLayout.getGlobalVisibleRect(loc);
            this.location[1] = loc.top - this.getStatusBarHeight();
        }
    }

    private void initViews() {
        this.loadingDialog = new LoadingDialog(this);
        // The same guard object is handed to the right-button listener, so setting ignored ids
        // afterwards still reaches that listener.
        ClickGuard clickGuard = new ClickGuard();
        this.titleBar = (EaseTitleBar) this.findViewById(R.id.titleBar);
        this.rootView = (RelativeLayout) this.findViewById(R.id.rootView);
        audioParentLayout = (RelativeLayout) this.findViewById(R.id.rlAudioParent);
        // A tap on the empty root area goes to SaveClickListener.
        this.rootView.setOnClickListener(new SaveClickListener(this));
        this.titleBar.setLeftLayoutClickListener(new BackClickListener(this));
        this.titleBar.setRightLayoutClickListener(new TitleBarClickListener(this,
                clickGuard));
        clickGuard.setIgnoredViewIds(new int[]{R.id.right_layout});
        maxHintView = (TextView) findViewById(R.id.tvMaxHint);
        titleEdit = (EditText) findViewById(R.id.etTopicTitle);
        titleEdit.setOnEditorActionListener(new TopicEditorActionListener(this));
        contentEdit = (EditText) findViewById(R.id.etTopicContent);
        contentEdit.setOnEditorActionListener(new ContentEditorActionListener(this));
        bindTextWatchers(titleEdit, contentEdit);
        photoListView = (HorizontalListView) findViewById(R.id.rclPhotoView);
        photoListView.setOnItemClickListener(new PhotoItemClickListener(this));
        setupPhotoList();
        audioButton = (ImageButton) findViewById(R.id.ibAudio);
        audioPlayView = (AudioPlayView) findViewById(R.id.audioPlayView);
        this.circleView = (TextView) findViewById(R.id.tvSelectCircle);
        // The background must be a GradientDrawable for this cast; it starts grey until a circle
        // is chosen.
        GradientDrawable bg = (GradientDrawable) this.circleView.getBackground();
        bg.setColor(Color.parseColor("#FFEAEAEA"));
        this.circleView.setOnClickListener(new SelectCircleClickListener(this));
        this.locationView = (TextView) findViewById(R.id.tvLocation);
        // Placeholder text until a locality is found.
        this.locationView.setText(getString(R.string.li_room_topic_get_location));
        this.locationView.setOnClickListener(new LocationClickListener(this));
        cancelLocationButton = (ImageButton) findViewById(R.id.ibCancelLocation);
        cancelLocationButton.setOnClickListener(new LocationClearClickListener(this));
        lll_audio = (LinearLayout) findViewById(R.id.lllayout);
        deleteAudioButton = (ImageView) findViewById(R.id.ibDelAudio);
        audioButton.setOnClickListener(new SendClickListener(this));
    }


    /**
     * Checks run in order: network, then non-empty text, then a chosen circle. Only when all pass
     * is the loading dialog shown and the upload started; a missing circle shows a dialog with a
     * single confirm button.
     */
    final void publish() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            if (validateContent()) {
                if (this.selectedCircle != null) {
                    this.loadingDialog.show();
                    this.startUpload();
                } else {
                    DialogFactory.showConfirmDialog(
                            this,
                            getString(R.string.li_room_topic_select_circle),
                            getString(R.string.li_sdk_btn_ok), "", new EmptyDialogClickListener(this)
                    );
                }
            }
        } else {
            ToastUtils.showToast(getApplicationContext(),
                    R.string.li_room_net_error);
        }
    }


    /**
     * Chooses one of three paths. With photos, any audio is queued into uploadItems first and the
     * photos go to ImageCompressTask. With audio only, the audio is uploaded straight away. With
     * neither, publishTopic gets the empty list, so the post has an empty audio URL and the image
     * list "[]".
     */
    private void startUpload() {
        this.uploadItems.clear();
        if (photoUploadItems != null && photoUploadItems.size() > 0) {
            if (audioUploadItems.size() > 0) {
                uploadItems.addAll(audioUploadItems);
            }
            executor.execute(new ImageCompressTask());
        } else if (audioUploadItems.size() > 0) {
            uploadItems.addAll(audioUploadItems);
            uploadAudioFiles();
        } else {
            publishTopic(uploadItems);
        }
    }

    /**
     * Passes when either field has at least one character. Lengths count raw text, while
     * publishTopic trims, so a title of only spaces passes here but is sent as "".
     */
    private boolean validateContent() {
        boolean valid = true;
        int titleLen = titleEdit.getText().length();
        int bodyLen = contentEdit.getText().length();
        if (titleLen <= 0 && bodyLen <= 0) {
            valid = false;
        }
        if (!valid) {
            ToastUtils.showToast(getApplicationContext(),
                    getString(R.string.li_room_topic_edit_content));
        }
        return valid;
    }

    /**
     * Asks the Geocoder for one address and returns its locality. Any exception, including an
     * empty result list, is caught and leaves "" as the result, and getLocality itself may return
     * null. Callers test with TextUtils.isEmpty, which treats both as empty.
     */
    public String getLocalityName(Context context, double lat, double lng) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        String locality = "";

        try {
            List addresses = geocoder.getFromLocation(lat, lng, 1);
            locality = ((Address) addresses.get(0)).getLocality();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return locality;
    }

    private void publishTopic(List<UploadTaskBean> items) {
        Log.d(TAG, "topicPublish" + titleEdit.getText().toString().trim()
                + "," + contentEdit.getText().toString().trim());
        // Title and body are trimmed for sending; the log above uses the same trimmed text.
        final String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        String address1 = "" + this.address;
        double lng = 0.0D;
        double lat = 0D;
        // The coordinates were stored as text built from doubles, so parsing them back gives the
        // original values; empty text becomes 0.
        if (!TextUtils.isEmpty(longitude)) {
            lng = Double.parseDouble(longitude);
        }

        if (!TextUtils.isEmpty(latitude)) {
            lat = Double.parseDouble(latitude);
        }



        int circleId;
        if (selectedCircle != null) {
            circleId = this.selectedCircle.id;
        } else {
            circleId = -1;
        }
        String circleName;
        if (selectedCircle != null) {
            circleName = this.selectedCircle.name;
        } else {
            circleName = "";
        }

        String audioUrl = "";
        ArrayList images = new ArrayList();
        long duration = 0;
        // Each AUDIO bean sets the audio URL and duration, so with several the last one wins.
        // Every other bean becomes a JSON object with picUrl from remark, width from progress and
        // height from retryCount, the values prepareImageItem filled in.
        if (items != null && items.size() > 0) {
            Iterator it = items.iterator();

            while (it.hasNext()) {
                UploadTaskBean map = (UploadTaskBean) it.next();
                if (map.uploadInfo == MediaType.AUDIO) {
                    audioUrl = map.remark;
                    duration = map.size;
                } else {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("picUrl", map.remark);
                        obj.put("width", map.progress);
                        obj.put("height", map.retryCount);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    images.add(obj);
                }
            }
        }

        // images.toString() joins each JSONObject's JSON text inside brackets, giving JSON array
        // text such as "[{...}, {...}]". The response comes back later through
        // onEventTopicPubCallback.
        CircleApi.getInstance().publishPost(title, content, audioUrl, duration, images.toString(), address1, lng, lat, circleId, circleName, new TopicPublishBean());
        ClickTracker.getInstance();
        ClickTracker.trackCreatePostClick(circleId, title, circleName);
    }

    /**
     * Runs on the main thread. state 0 counts as success: the draft prefs are cleared, user info
     * is requested with the new post id and the screen closes. Any other state shows the server
     * message, and a missing publishBean shows the message for the response code. The loading
     * dialog is dismissed in every case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTopicPubCallback(TopicPublishBean resp) {
        if (resp.publishBean != null) {
            if (resp.publishBean.state == 0) {
                ToastUtils.showToast(getApplicationContext(),
                        getString(R.string.li_room_topic_publish_tip));
                this.clearDraftPrefs();
                LiveSdkManager.getInstance();
                LiveSdkManager.requestUserInfo(resp.publishBean.content.postId);
                this.finishPublish();
            } else {
                ToastUtils.showToast(getApplicationContext(),
                        resp.publishBean.msg);
            }
        } else {
            ToastUtils.showToast(getApplicationContext(),
                    ErrorMessages.getMessage(resp.getCode()));
        }

        this.loadingDialog.dismiss();
    }

    /**
     * Each watcher receives both fields, body first and title second; the title field gets the
     * first watcher and the body field the second.
     */
    private void bindTextWatchers(EditText editText1, EditText editText2) {
        WordCountWatcher first = new WordCountWatcher(this, editText2, editText1);
        WordCountWatcherAlt second = new WordCountWatcherAlt(this, editText2,
                editText1);
        editText1.addTextChangedListener(first);
        editText2.addTextChangedListener(second);
    }

    final void showAudioRecorder() {
        // Creates a new recorder each time, attached to R.id.root; a confirmed recording comes
        // back through onAudioConfirmed.
        this.audioRecordView = new AudioRecordDialog(this, (ViewGroup) this.findViewById(R.id.root));
        this.audioRecordView.setAudioConfirmListener(this);
        this.audioRecordView.show();
    }

    /**
     * The adapter is created and wired once; later calls only rebind it to the shared photoItems
     * list.
     */
    private void setupPhotoList() {
        if (photoAdapter == null) {
            photoAdapter = new PhotoPickerAdapter(this);
            photoAdapter.setPhotoPickerListener(this);
            photoAdapter.setDataChangedListener(this);
            photoAdapter.setPreviewPhotoListener(this);
        }
        photoAdapter.setmDataList(photoItems);
        photoListView.setAdapter(photoAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request codes 233 and 666 return picked photos in the PHOTO bundle; 256 returns a
            // chosen circle.
            if (requestCode == 233
                    || requestCode == 666) {
                ArrayList<PhotoItem> photos = null;
                if (data != null) {
                    Bundle bu = data.getBundleExtra("PHOTO");
                    photos = (ArrayList<PhotoItem>) bu.getSerializable("SELECTED_PHOTOS");
                }
                // The total is capped at 18 photos. Example: 15 already picked plus 4 new makes
                // 19, so a toast is shown and nothing is added.
                if (this.photoItems != null && this.photoItems.size() + photos.size() > 18) {
                    ToastUtils.showToast(getApplicationContext(),
                            getString(R.string.li_room_topic_max_photo_count));
                } else {
                    if (photos != null) {
                        // photoPaths and photoUploadItems are rebuilt from the whole photoItems
                        // list rather than appended to, so earlier photos get fresh, unfinished
                        // beans and the indexes stay aligned.
                        this.photoPaths.clear();
                        this.photoUploadItems.clear();
                        this.photoItems.addAll(photos);
                        Iterator it = photoItems.iterator();
                        while (it.hasNext()) {
                            PhotoItem p = (PhotoItem) it.next();
                            this.photoPaths.add(p.getPath());
                            UploadTaskBean item = new UploadTaskBean();
                            item.fileName = p.getPath();
                            item.finished = false;
                            item.uploadInfo = MediaType.IMAGE;
                            this.photoUploadItems.add(item);
                        }
                        this.photoAdapter.setmDataList(photoItems);
                        this.photoAdapter.notifyDataSetChanged();
                    }
                }
            } else if (requestCode == 256 && data != null) {
                Bundle bu = data.getBundleExtra("bundle");
                // The chosen circle replaces any earlier one; the chip is recoloured only when it
                // is non-null.
                this.selectedCircle = (CirclesBean.Circle) bu.getSerializable("selectCircle");
                if (this.selectedCircle != null) {
                    GradientDrawable bg = (GradientDrawable) this.circleView.getBackground();
                    this.circleView.setText(this.selectedCircle.name);
                    this.circleView.setTextColor(Color.parseColor("#FFFFFFFF"));
                    bg.setColor(Color.parseColor(this.selectedCircle.color));
                }
            }
        }
    }

    /**
     * Uploads whatever uploadItems holds, images included. The callback is registered before the
     * upload starts so results reach onFilesUploaded or onFileUploaded. With an empty list nothing
     * is started.
     */
    final void uploadAudioFiles() {
        if (this.uploadItems.size() > 0) {
            OssUploadManager.getInstance().setUploadFileResultCallBack(this);
            OssUploadManager.getInstance().upload(uploadItems);
        }

    }

    /**
     * Called by the adapter when a photo is removed. The photo is removed at position, then both
     * parallel lists are rebuilt. Example: removing index 1 of three photos leaves two, each with
     * a fresh bean whose finished flag is false.
     */
    @Override
    public void onDataChanged(int position) {
        this.photoPaths.clear();
        this.photoUploadItems.clear();
        this.photoItems.remove(position);
        Iterator it = photoItems.iterator();
        while (it.hasNext()) {
            PhotoItem p = (PhotoItem) it.next();
            this.photoPaths.add(p.getPath());
            UploadTaskBean item = new UploadTaskBean();
            item.fileName = p.getPath();
            item.finished = false;
            item.uploadInfo = MediaType.IMAGE;
            this.photoUploadItems.add(item);
        }
        this.photoAdapter.setmDataList(photoItems);
        this.photoAdapter.notifyDataSetChanged();
    }

    /**
     * Updates the shown address together with longitude and latitude, so they stay matched.
     */
    @Override
    public void onLocationChanged(Location location) {
        // The fix is kept even when no locality is found; the shown place and coordinates change
        // only when one is.
        this.lastLocation = location;
        String addressString = this.getLocalityName(this, location.getLatitude(),
                location.getLongitude());
        if (!TextUtils.isEmpty(addressString)) {
            this.address = addressString;
            this.locationView.setText(this.address);
            this.longitude = "" + location.getLongitude();
            this.latitude = "" + location.getLatitude();
            this.cancelLocationButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Provider status changes are ignored; only fixes delivered to onLocationChanged are used.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * Fills the upload bean at index count from one compressed image. Setting inJustDecodeBounds
     * reads only the width and height, without allocating the bitmap's pixels. The upload name is
     * the uid, then the current millis, then the photo's index, then the original suffix, so two
     * photos prepared in the same millisecond do not share one object. For example, uid 1234 at
     * millis 1000 with "a.png" as photo 0 gives "12341000_0.png". A name with no dot gives a suffix equal to the whole
     * name, because lastIndexOf returns -1 and the substring starts at 0.
     */
    final void prepareImageItem(File compressedImage, File[] currentFile, File tempFile, int count, List<UploadTaskBean> items) {
        // count must be a valid index into items, which is the photo's position captured in
        // ImageCompressTask.
        UploadTaskBean item = items.get(count);
        currentFile[0] = compressedImage;
        item.uploadInfo = MediaType.IMAGE;
        // file points to the compressed output while fileName keeps the original path.
        item.file = currentFile[0];
        item.fileName = tempFile.getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.file.getAbsolutePath(), options);
        item.progress = options.outWidth;
        item.retryCount = options.outHeight;
        // token is the path the compressed file would have inside the cache directory.
        item.token = this.getCacheDir().getAbsolutePath() + File.separator + item.file.getName();
        String suffix = tempFile.getName().substring(tempFile.getName().lastIndexOf(".") + 1, tempFile.getName().length());
        item.mimeType = LiveSdkManager.getInstance().getUid() + "" + System.currentTimeMillis() + "_" + count + "." + suffix;
    }

    @Override
    public void onAddPhotoClicked() {
        // Lets the picker choose only what is left under the cap of 18; for example, with 5 photos
        // already picked the picker allows 13.
        PhotoPicker.getInstance().setShowCamera(false)
                .setMaxCount(photoItems != null ? 18 - photoItems.size() : 18)
                .setColumnCount(3).start(this);
    }

    /**
     * Allows a single recording: any earlier one is dropped from both lists before the new one is
     * added. The bean keeps the duration in size and the file's name in mimeType.
     */
    @Override
    public void onAudioConfirmed(String pathName, long duration) {
        this.audioItems.clear();
        this.audioUploadItems.clear();
        TimedItemBean audioBean = new TimedItemBean();
        audioBean.key = pathName;
        audioBean.timestamp = duration;
        this.audioItems.add(audioBean);
        this.audioButton.setVisibility(View.GONE);
        UploadTaskBean item = new UploadTaskBean();
        item.fileName = pathName;
        item.file = new File(pathName);
        item.size = duration;
        item.mimeType = item.file.getName();
        item.uploadInfo = MediaType.AUDIO;
        this.audioUploadItems.add(item);
        this.showAudioItem(duration, item);
    }

    /**
     * Loads the recording into the player view and binds the delete button to this exact bean,
     * then reveals the panel.
     */
    private void showAudioItem(long duration, UploadTaskBean item) {
        this.audioPlayView.setFileDataSource(item.file.getPath());
        this.audioPlayView.setTvRecordTime(duration);
        this.audioPlayView.onStatusChanged(8);
        this.deleteAudioButton.setOnClickListener(new DeleteVoiceClickListener(this, item));
        this.startAudioAnimation();
    }

    /**
     * Fades the audio panel in while its translationY moves from 300 px above location[1] to
     * location[1] over 1000 ms. Example: with location[1] = 840 it moves from 540 to 840.
     */
    private void startAudioAnimation() {
        lll_audio.setVisibility(View.VISIBLE);
        audioButton.setVisibility(View.INVISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(lll_audio, "alpha", 0, 1);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(lll_audio, "translationY", this.location[1] - 300, this.location[1]);
        animatorSet.play(alpha).with(translationY);
        animatorSet.setDuration(1000);
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        animatorSet.setInterpolator(interpolator);
        animatorSet.start();
    }

    /**
     * Uses only the fix acquireLocation returns right away. Later fixes arrive through
     * onLocationChanged, which updates the same fields the same way.
     */
    final void fillLocationFromGps() {
        Location location = this.acquireLocation();
        if (location != null) {
            String addressString = this.getLocalityName(this, location.getLatitude(),
                    location.getLongitude());
            if (!TextUtils.isEmpty(addressString)) {
                this.address = addressString;
                this.locationView.setText(this.address);
                this.longitude = "" + location.getLongitude();
                this.latitude = "" + location.getLatitude();
                this.cancelLocationButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * With both providers off, permissions are requested and a toast shown only when
     * shouldShowRequestPermissionRationale returns true. Otherwise GPS is tried first, with
     * updates every 60000 ms or 10 m and its last known fix, falling back to the best enabled
     * coarse provider. The network provider is used only while no fix has been found. Exceptions
     * are only logged, and the method returns the lastLocation field, which may come from an
     * earlier call.
     */
    public Location acquireLocation() {
        try {
            if (locationManager == null) {
                locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            }

            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.
                    isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (!gpsEnabled && !networkEnabled) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                    // Request code 1 is the one onRequestPermissionsResult checks before retrying
                    // the location.
                    ActivityCompat.requestPermissions(this, perms, 1);
                }

                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_NETWORK_STATE)) {
                    String[] perms = {Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_FINE_LOCATION};
                    ActivityCompat.requestPermissions(this, perms, 1);
                }

                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_NETWORK_STATE) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                ) {
                    ToastUtils.showToast(this, getString(R.string.li_room_local_permissions));
                }

            } else {
                locationAvailable = true;
                boolean isGpsPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                boolean isNetworkPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                if (isGpsPermission && gpsEnabled) {
                    locationManager.requestLocationUpdates("gps", 60000L, 10.0F, this);
                    if (locationManager != null) {
                        this.lastLocation = locationManager.getLastKnownLocation("gps");
                        if (this.lastLocation == null) {
                            Criteria criteria = new Criteria();
                            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                            String provider = locationManager.getBestProvider(criteria, true);
                            this.lastLocation = locationManager.getLastKnownLocation(provider);
                        }
                    }
                }

                if (isNetworkPermission && networkEnabled && this.lastLocation == null) {
                    locationManager.requestLocationUpdates("network", 60000L, 10.0F, this);
                    if (locationManager != null) {
                        this.lastLocation = locationManager.getLastKnownLocation("network");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this.lastLocation;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The fix refreshed here is stored only; the views change only through fillLocationFromGps
        // or onLocationChanged.
        boolean isGpsPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean isNetworkPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Refreshes the cached fix from GPS when the fine location permission is granted.
        if (isGpsPermission && locationManager != null) {
            this.lastLocation = locationManager.getLastKnownLocation("gps");
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; on a grant the location fill runs again.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.fillLocationFromGps();
        }
    }

    @Override
    public void onFilesUploaded(List<UploadTaskBean> result) {
        // The uploaded beans, with their remote URLs in remark, go straight into publishTopic.
        publishTopic(result);
    }

    @Override
    public void onFileUploaded(UploadTaskBean result) {
        // Shows the upload-failure text and closes the loading dialog without publishing.
        ToastUtils.showToast(getApplicationContext(), getString(R.string.li_room_topic_detail_upload_file_fail));
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; handleBackAction decides.
        this.loadingDialog.dismiss();
        handleBackAction(0);

    }

    /**
     * Pauses playback if the player reports state 1, and shuts down the executor with shutdownNow,
     * which interrupts a compression still running. It then closes the screen with the
     * slide-to-bottom exit animation.
     */
    final void finishPublish() {
        if (this.audioPlayView != null && this.audioPlayView.getCurrentSate() == 1) {
            this.audioPlayView.pausePlay(false);
        }

        this.executor.shutdownNow();
        this.finish();
        this.overridePendingTransition(0, R.anim.li_sdk_current_to_bottom);
    }

    /**
     * An empty form, with no title, body, photos, recording or circle, closes at once. Otherwise
     * type 0 asks whether to keep the draft, and any other type saves it without closing.
     */
    private void handleBackAction(int type) {
        String title = titleEdit.getText().toString();
        String content = contentEdit.getText().toString();
        int photoSize = photoItems.size();
        int audioSize = audioUploadItems.size();
        if (TextUtils.isEmpty(title)
                && TextUtils.isEmpty(content)
                && photoSize <= 0
                && audioSize <= 0
                && selectedCircle == null) {
            this.finishPublish();
        } else {
            if (type == 0) {
                showSaveDraftDialog();
            } else {
                this.saveDraft(CACHE_TYPE_SAVE);
            }
        }
    }

    /**
     * The dialog's buttons are handled by DraftDialogClickListener with this activity.
     */
    private void showSaveDraftDialog() {
        DialogFactory.showConfirmDialog(
                this,
                this.getString(R.string.li_room_topic_save_edit_tip),
                this.getString(R.string.li_room_topic_save),
                this.getString(R.string.li_room_topic_not_save),
                new DraftDialogClickListener(this)
        );
    }

    /**
     * Writes every draft field plus the current uid and the save flag that checkSavedDraft tests.
     * Circle keys are written only when a circle is selected, so otherwise any stored values are
     * left as they are. commit writes synchronously.
     */
    final void saveDraft(int isSaved) {
        SharedPreferences.Editor edit = prefs.edit();
        switch (isSaved) {
            case CACHE_TYPE_CLEAR:
                edit.putInt(CACHE_TYPE_SAVE_KEY, CACHE_TYPE_CLEAR);
                break;
            case CACHE_TYPE_SAVE:
                edit.putInt(CACHE_TYPE_SAVE_KEY, CACHE_TYPE_SAVE);
                break;
            default:
        }
        String title = titleEdit.getText().toString();
        String content = contentEdit.getText().toString();
        edit.putString(TITLE_PREF, title);
        edit.putString(TOPI_CCONTENT_PREF, content);
        this.saveListToPrefs(IMG_PREF, photoItems, edit);
        this.saveListToPrefs(AUDIO_PREF, audioItems, edit);
        edit.putInt("locationX", location[1]);
        // The empty-string prefix turns a null value into the text "null" instead of storing null.
        edit.putString(LOCATION_PREF, "" + this.address);
        edit.putString(LONGITUDE_PREF, "" + this.longitude);
        edit.putString(LATITUDE_PREF, "" + this.latitude);
        if (selectedCircle != null) {
            edit.putString(CIRCLE_COLOR, this.selectedCircle.color);
            edit.putString(CIRCLE_NAME, this.selectedCircle.name);
            edit.putInt(CIRCLE_ID, this.selectedCircle.id);
        }
        edit.putLong(USER_ID_KEY, LiveSdkManager.getInstance().getUid());
        edit.putBoolean(SAVE_KEY, true);
        edit.commit();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses the shared player instance when the screen is no longer visible.
        IjkAudioPlayer.getInstance(getApplicationContext()).pausePlay();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Stores the list as Gson JSON text, or "" for a null or empty list. Example: an empty photo
     * list saves "".
     */
    public <T> void saveListToPrefs(String key, List<T> dataList, SharedPreferences.Editor editor) {
        Gson gson = new Gson();
        String json = gson.toJson(dataList);
        if (dataList != null && dataList.size() > 0) {
            editor.putString(key, json);
        } else {
            editor.putString(key, "");
        }
    }

    /**
     * Parses the stored JSON with the token's element type. Gson yields null for empty text, which
     * is why restoreDraft checks the lists for null before using them.
     */
    public <T> List<T> loadListFromPrefs(String key, SharedPreferences pref, TypeToken<List<T>> token) {
        List<T> dataList = new ArrayList<>();
        String json = pref.getString(key, null);
        if (null != json || TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            dataList = gson.fromJson(json, token.getType());
        }
        return dataList;
    }

    final void hideKeyboard() {
        // Asks the window to keep the keyboard hidden, then hides it directly when the input
        // method is active and rootView is attached to a window.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && rootView.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
    }
}
