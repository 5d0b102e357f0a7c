/*
 * Constants shared by the mic, capture and live-room code: a capture-type enum, media server
 * connection values, window sizes and margins, string keys for audio and video settings, watermark
 * file names, HTTP endpoint paths and the mic window layout. Every field declared directly in the
 * interface is implicitly public static final, so its primitive and string values are compile-time
 * constants inlined into the code that reads them. Only the fields of KSYView_Config can be
 * reassigned.
 */
package com.eldanex.medialibrary.mic;

public interface MediaConstants {

    /**
     * Because it is nested in an interface, this enum is implicitly public and static and is
     * referred to as MediaConstants.MediaCaptureType.
     */
    enum MediaCaptureType{
        QIJU_CAPTURE,
        OTHER_CAPTURE
    }

    /*
    当前是否运行国际版
     */
    public static final boolean  internationalVersion = true;

    public static final byte micType = 0;
    /**
     * Although written without final, this field is final because it is declared in an interface,
     * so it always reads false and no code can assign it.
     */
    public static boolean CMS_LOCAL = false;
    public static final String CMS_ADDR = "203.0.113.10";  //地址

    public static final int CMS_PORT = 9222;  //音视频接入端口

    public static final int WINDOW_WIDTH = 176;

    public static final int WINDOW_HEIGHT = 112;

    public static final int WINDOW_X = 256;

    public static final int WINDOW_Y = 390;

    public static final int LEFT_MARGIN = 0;

    public static final int HOME_TIME_LIMIT = 40;

    public static final int CANCEL_BTN_BOTTOM_MARGIN = 190;

    public static final int CANCEL_WINDOW_WIDTH = 158;

    public static final int CANCEL_WINDOW_HEIGHT = 150;

    public static final String MEDIA_CAPTURE = "mediaCapture";

    public static final String VIDEO_PUSH = "videoUp";

    public static final String CONNECT_ABLE = "connectable";

    /**
     * The strings from here to KSY_PREVIEW_RESOLUTION each hold a distinct key name for an audio
     * or video setting, so code that writes a setting and code that reads it use the same
     * spelling.
     */
    public static final  String VIDEO_CODE_TYPE        = "videoCodeType";
    public static final  String VIDEO_Frames_PS        = "videoFramesPerSecond";
    public static final  String VIDEO_COLOR_SPACE    = "videoColorSpace";
    public static final  String VIDEO_QUALITY        = "videoQuality";
    public static final  String AUDIO_CODE_TYPE       = "audioCodeType";
    public static final  String AUDIO_BANDWIDTH       = "audioBandWidth";
    public static final  String AUDIO_SAMPLE_RATE    = "audioSampleRate";
    public static final  String AUDIO_BITSPERSAMPLE = "audioBitsPerSample";
    public static final  String AUDIO_CHANNELS         = "audioChannels";
    public static final  String AUDIO_PER_PACKTIMES    = "audioPerPackTimes";
    public static final  String KSY_VIDIO_INIT_BITRATE    = "ksyInitBitrate";
    public static final  String KSY_VIDIO_Min_BITRATE       = "ksyMinBitrate";
    public static final  String KSY_VIDIO_MAX_BITRATE      = "ksyMaxBitrate";
    public static final  String KSY_VIDEO_FRAME          = "ksyVideoFrame";
    public static final  String KSY_TARGET_RESOLUTION      = "ksyTargetResolution";
    public static final  String KSY_AUTIO_BITRATE     = "ksyAudioBitrate";
    public static final  String KSY_AUDIO_SAMPLE    = "ksyAudioSample";
    public static final  String KSY_AUDIO_CHANNEL        = "ksyAudioChannel";
    public static final  String KSY_PREVIEW_FRAME = "ksyPreviewFrame";
    public static final  String KSY_PREVIEW_RESOLUTION = "ksyPreviewResolution";
    /**
     * These two are image file names rather than setting keys.
     */
    public static final  String KSY_WATER_MARK_FILE = "logo_water_mark.png";
    public static final  String QIJU_WATER_MARK_FILE = "water_mark_90x30.png";

    public static final short VER = 0;
    public static final String TAG = "connect_mic";

     /**
      * This class is implicitly public and static as a member of the interface, and all its fields
      * are final strings. It holds a base URL plus relative paths with no leading slash, so
      * whatever joins them must add the separator.
      */
     class ALIC_HttpConfig {
        //HTTP请求
        public static final String HTTP_BASE_URL = "http://203.0.113.20:3000";
        public static final String URL_LOGIN = "login";//登录

        public static final String URL_CREATE_LIVE = "live/create";//创建
        public static final String URL_CLOSE_LIVE = "live/leave";//关闭直播间

        public static final String URL_LIST_LIVE = "live/list";//获取直播间列表

        public static final String URL_WATCH_LIVE = "live/play";//观看者进入直播间

        public static final String URL_EXIT_WATCHING = "live/audience/leave";//观看者离开直播间

        public static final String URL_WATCHER_LIST = "im/room/users";//获取房间成员列表

        public static final String URL_INVITE_VIDEO = "videocall/invite";//观看者申请视频连麦

        public static final String URL_INVITE_FEEDBACK = "videocall/feedback";//主播应答

        public static final String URL_LEAVE_VIDEO_CALL = "videocall/leave";//观看者取消视频通话

        public static final String URL_CLOSE_VIDEO_CALL = "videocall/close";//主播取消视频通话
    }

     /**
      * Unlike every other field in this file, these are not final, so any code may change them at
      * run time and the change is seen everywhere in the process. Left plus width gives 0.7 + 0.3
      * = 1.0, and top plus height gives 0.62 + 0.27 = 0.89.
      */
     class KSYView_Config{
        //设置Mic窗口的样式
        public static float WINDOW_LEFT = 0.7f;
        public static float WINDOW_TOP = 0.62f;
        public static float WINDOW_WIDTH = 0.3f;
        public static float WINDOW_HEIGHT = 0.27f;
    }


}
