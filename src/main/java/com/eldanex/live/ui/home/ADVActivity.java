/*
 * Decides whether today's splash ad may still be shown by comparing the ad's adCount with the
 * daily show count kept by AdvManager. If it may, the screen shows either the image from
 * adResource or a cached video file named after createTime. A shown ad adds one to the stored
 * count. The screen then waits for a countdown when waitTime is positive, or posts a delayed
 * message to AdvHandler when it is not. Countdown, player and touch callbacks all leave through
 * gotoHome, which forwards scheme and the launching intent's data to MainActivity.
 */
package com.eldanex.live.ui.home;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.model.AdInfo;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.SafeHandler;
import com.eldanex.live.sdk.storage.FilePaths;
import com.eldanex.live.sdk.upload.RoomLog;
import com.eldanex.live.ui.LiveBaseFragmentActivity;
import com.eldanex.live.utils.EventReporter;
import com.eldanex.live.widget.CircleTextProgressbar;
import com.eldanex.live.widget.CustomizeVideoView;
import com.eldanex.live.widget.media.IjkVideoView;
import com.eldanex.live.widget.media.VideoPlayerController;

import java.io.File;

import org.json.JSONObject;

/**
 * Splash ad screen shown before MainActivity. It leaves through gotoHome when there is no ad, the
 * show limit is reached, the countdown ends, the video completes, skip is pressed, or an ad with a
 * link is touched.
 */
public class ADVActivity extends LiveBaseFragmentActivity implements MediaPlayer.OnCompletionListener, View.OnClickListener, View.OnTouchListener, CircleTextProgressbar.OnCountdownListener,
        VideoPlayerController.PlayerStateListener{
    /**
     * Created only for a video ad whose cached file matches the current createTime; it stays null
     * for image ads.
     */
    private VideoPlayerController mediaController;
    private SimpleDraweeView adImageView;
    private IjkVideoView videoView;
    private CustomizeVideoView videoAdBackground;
    private CircleTextProgressbar countProgressBar;
    private SafeHandler<ADVActivity> handler;
    /**
     * Starts as the "scheme" extra of the launching intent and is replaced by the ad's adUrl when
     * a video view is touched, so MainActivity receives the ad link instead.
     */
    String scheme;
    /**
     * Guards gotoHome so MainActivity starts at most once, even when several exit triggers fire
     * one after another.
     */
    boolean canGoHome = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.li_activity_adv);
        scheme = getIntent().getStringExtra("scheme");
        // Created before initViews because initViews may post a delayed message on it when the ad
        // has no countdown.
        handler = new AdvHandler(this,this);
        initViews();
    }

    private void initViews() {
        countProgressBar = (CircleTextProgressbar) findViewById(R.id.ctp_count);
        videoView = (IjkVideoView) findViewById(R.id.video_view);
        adImageView = (SimpleDraweeView) findViewById(R.id.sdv_adv_bg);
        videoAdBackground = (CustomizeVideoView) findViewById(R.id.video_adv_bg);
        adImageView.setOnClickListener(this);
        videoAdBackground.setOnTouchListener(this);
        videoView.setOnClickListener(this);
        videoView.setOnTouchListener(this);
        AdInfo advInfo = AdvManager.getInstance().getAdvertisement();
        if(advInfo == null){
            RoomLog.logAdv("ADVActivity", "initView(),advInfo == null");
            gotoHome();
            finish();
            return;
        }
        // Read before any increment, so it is the number of shows already recorded today.
        int lastShowCount = AdvManager.getTodayShowCount();
        RoomLog.logAdv("ADVActivity", "initView(),advInfo.adCount:" + advInfo.adCount + "lastShowCount:" + lastShowCount);
        // The ad is shown only while adCount is above 0 and above the stored count. For
        // example, with adCount 3 it shows while the stored count is 0 to 2.
        if(advInfo.adCount > 0 && advInfo.adCount > lastShowCount){
            //展示次数未超过上限时才展示广告，否则直接进入主页
            if(advInfo.waitTime>0){
                // waitTime is in seconds: for example, waitTime 5 gives a 5000 ms countdown, and
                // onTick leaves the screen when leftTime reaches 0.
                countProgressBar.setTimeMillis(advInfo.waitTime * 1000);
                countProgressBar.setProgressColor(-1);
                countProgressBar.setTextColor(-1);
                countProgressBar.setOutLineColor(getResources().getColor(R.color.P30_WHITE));
                countProgressBar.setCountdownListener(0,this);
                countProgressBar.setOnClickListener(this);
                // The skip state given here is checked again in onClick before the skip button
                // leaves the screen.
                countProgressBar.setHasJump(advInfo.canSkip());
                countProgressBar.start();
            }
            else{
                countProgressBar.setVisibility(View.GONE);
                // With no countdown, message 1000 reaches AdvHandler after 2000 ms; what it does
                // then is decided there, and finish() drops it if the screen has already closed.
                handler.sendEmptyMessageDelayed(1000,2000);
            }
            if(!advInfo.isVideoAd()){
                videoAdBackground.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(advInfo.adResource)){
                    RoomLog.logAdv("ADVActivity", "initView(),TextUtils.isEmpty(advInfo.adResource) = false");
                    adImageView.setImageURI(Uri.parse(advInfo.adResource));
                    // The show is counted only once an image URI is actually set. For example, a
                    // stored count of 1 becomes 2.
                    int todayShowCount = AdvManager.getTodayShowCount();
                    AdvManager.saveTodayShowCount(++todayShowCount);
                }else{
                    RoomLog.logAdv("ADVActivity", "initView(),TextUtils.isEmpty(advInfo.adResource) = true");
                    gotoHome();//如果没有广告图片，直接进入主页
                }
            }
            else{
                adImageView.setVisibility(View.GONE);
                //如果是视频广告
                boolean flag = AdvManager.isVersionSame(advInfo.createTime+"");
                if(flag){
                    RoomLog.logAdv("ADVActivity", "initView(),compareADVVersion() = true");
                    int todayShowCount = AdvManager.getTodayShowCount();
                    AdvManager.saveTodayShowCount(++todayShowCount);
                    mediaController = new VideoPlayerController(this);
                    mediaController.setAutoPlay(true);
                    // Autoplay is muted, and the end of playback arrives through onPlayerCompleted
                    // because this activity is the state listener.
                    mediaController.setMute(true);
                    mediaController.setPlayerStateListener(this);
                    mediaController.setVideoView(videoView);
                    String path = FilePaths.getAdvVideoDir() + File.separator + advInfo.createTime + ".mp4";
                    mediaController.play(path);
                }else{
                    RoomLog.logAdv("ADVActivity", "initView(),compareADVVersion() = false");
                    // A version mismatch goes home without counting a show, because nothing was
                    // displayed.
                    gotoHome();
                }
            }

        }else{
            //显示超过最大显示次数
            RoomLog.logAdv("ADVActivity", "initView(),show count is enough");
            gotoHome();
            finish();
        }
    }

    /**
     * canGoHome is cleared before the intent is built, so later triggers do nothing. The scheme
     * extra is added only when non-empty. The launching intent's data URI is copied in every case,
     * so an incoming deep link passes through to MainActivity.
     */
    private void gotoHome(){
        Logger2.log("ADVActivity", "gotoHome()");
        if (canGoHome) {
            canGoHome = false;
            Intent intent = new Intent(this, MainActivity.class);
            if (!TextUtils.isEmpty(scheme)) {
                intent.putExtra("scheme", scheme);
            }
            intent.setData(getIntent().getData());
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onTick(int allTime, int leftTime) {
        //倒计时
        if (leftTime == 0) {
            gotoHome();
        }
    }

    /**
     * An image or video click only reports the event. Touch navigation for the video views happens
     * in onTouch. The skip button leaves only when the ad allows skipping, and the jump event is
     * reported whether or not it leaves.
     */
    @Override
    public void onClick(View v) {
        AdInfo adinfo = AdvManager.getInstance().getAdvertisement();
        JSONObject object = new JSONObject();
        try {
            object.put("adTitle", adinfo.title);
            object.put("adUrl", adinfo.adUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (v.getId()) {
            case R.id.sdv_adv_bg://点击图片或视频，上报点击
            case R.id.video_view:
                RoomLog.logAdv("ADVActivity", "onClick(),sdv_adv_bg || video_adv_bg");
                EventReporter.getInstance().reportLaunchAdClicked(adinfo.title,adinfo.adUrl);
                break;
            case R.id.ctp_count://点击跳过上报点击跳过，跳过广告，进入主页面
                if(adinfo!=null && adinfo.canSkip()){
                    gotoHome();
                    finish();
                }
                EventReporter.getInstance().reportLaunchJumpClicked(adinfo.title, adinfo.adUrl);
                break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {//播放视频完成结束
        RoomLog.logAdv("ADVActivity", "onCompletion()");
        gotoHome();
    }

    /**
     * Pending handler messages are removed on every finish, so the delayed message posted for ads
     * without a countdown cannot fire after this screen is gone.
     */
    @Override
    public void finish() {
        super.finish();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Any touch event on a video view, including the first down event, counts when the ad has a
     * non-empty adUrl. Returning false lets the view's own touch handling continue, so videoView's
     * click listener can still run.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        RoomLog.logAdv("ADVActivity", "onTouch()");
        switch (view.getId()) {
            case R.id.video_adv_bg://带着广告链接进入主页
            case R.id.video_view:
                AdInfo advInfo = AdvManager.getInstance().getAdvertisement();
                if(advInfo!=null && !TextUtils.isEmpty(advInfo.adUrl)){
                    scheme = AdvManager.getInstance().getAdvertisement().adUrl;
                    gotoHome();
                }
                break;
        }
        return false;
    }

    @Override
    public void onPlayerStarted() {

    }

    @Override
    public void onPlayerPaused() {

    }

    /**
     * Unlike onCompletion, this path also calls finish() itself after gotoHome.
     */
    @Override
    public void onPlayerCompleted() {
        RoomLog.logAdv("ADVActivity", "onCompletion()");
        gotoHome();
        finish();
    }

    @Override
    public void onPlayerStopped() {

    }
}
