/*
 * Runs the quiz version of the live room. It hides the room's usual controls, shows a question
 * area, a chat panel and a count label, and connects the shared AQController singleton to this
 * activity as its view host and listener. The controller's callbacks drive the screen: late and
 * spectator-answer events open dialogs, picture events show or hide an image, and the session
 * result is packed into JSON that a result web page receives once it has loaded. Keyboard show and
 * hide events move the question view, web view and image together by changing their top margin.
 * The controller is started in onCreate and is stopped and released in onDestroy.
 */
package com.eldanex.live.sdk.ui;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.eldanex.aqlib.AQListener;
import com.eldanex.aqlib.view.AQView;
import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.LifeCountBean;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.room.event.FloatEvents;
import com.eldanex.live.sdk.room.event.RoomEvents2;
import com.eldanex.live.sdk.web.ActivityWebCmdHandler;
import com.eldanex.live.sdk.web.BaseWebViewClient;
import com.eldanex.model.Prize;
import com.eldanex.model.Question;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 问答直播间页面
 */
public class RoomAQActivity extends RoomActivity implements AQListener {

    /**
     * Both dialogs are built on first need and then reused: lateDialog by onLate, answerDialog by
     * onSendAnswer.
     */
    com.eldanex.aqlib.ui.AQLateDialog lateDialog;
    com.eldanex.aqlib.ui.AQFailureDialog answerDialog;

    /**
     * Guards that keep onSendAnswer and onLate from showing their dialogs again; late also stops
     * onSendAnswer once the late dialog has shown.
     */
    private boolean answered;
    private boolean late;

    private AQView aqView;
    WebView webView;
    private SimpleDraweeView imageView;

    /**
     * Built in onCreate around a RoomAQMessageHandler for this activity; the result page's web
     * client posts its delayed message through it.
     */
    private static Handler delayHandler;
    private TextView resurgenceText;

    private AQMessagePanel messagePanel2;
    private View questionChatLayout;
    /**
     * JSON text built by onSessionResultUserList and handed to the result page once it loads; it
     * stays null until a result arrives.
     */
    private String resultJson;//保存返回信息

    @Override
    protected boolean resetDiceGame() {
        return false;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler must exist before any page load can post to it from onPageFinished.
        delayHandler = new Handler(new RoomAQMessageHandler(this));
        // Paired with stop and release in onDestroy on the same shared controller.
        com.eldanex.aqlib.AQController.getInstance().startWatch();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResurgenceCoin(LifeCountBean bean) {
        resurgenceText.setText("× " + bean.lifeCount);
    }

    @Override
    protected void initBottomBar() {
        // Hides the room's normal close control and layout so that only the quiz layout is
        // visible.
        rootContainer.findViewById(R.id.rl_close_container).setVisibility(View.GONE);
        rootContainer.findViewById(R.id.room_root_layout).setVisibility(View.GONE);

        ResizeLayout layoutQuestion = (ResizeLayout) rootContainer.findViewById(R.id.layout_question);
        layoutQuestion.setVisibility(View.VISIBLE);
        layoutQuestion.setOnResizeListener(resizeListener);
        rootContainer.findViewById(R.id.iv_back).setOnClickListener(this);
        rootContainer.findViewById(R.id.iv_share).setOnClickListener(this);

        resurgenceText = (TextView) rootContainer.findViewById(R.id.tv_resurgence);
        messagePanel2 = (AQMessagePanel) rootContainer.findViewById(R.id.aq_message_panel);
        questionChatLayout = rootContainer.findViewById(R.id.rl_question_chat);
        rootContainer.findViewById(R.id.iv_question_chat).setOnClickListener(this);
        aqView = (AQView) rootContainer.findViewById(R.id.aqview);
        // Gives the shared controller this activity's question view and this activity as listener,
        // then the server and the user identity taken from the SDK and the room.
        com.eldanex.aqlib.AQController aqController = com.eldanex.aqlib.AQController.getInstance();
        aqController.setAQView(aqView);
        aqController.setAQLinstener(this);
        aqController.setServer("203.0.113.19", 7777);
        aqController.setUserInfo(LiveSdkManager.getInstance().getUid(), LiveSdkManager.getInstance().getUserName(), getRoomInfo().roomId, "suibian");

        webView = (WebView) rootContainer.findViewById(R.id.webview_question);
        // JavaScript must be on because onPageFinished calls the page's resultInfo function.
        webView.getSettings().setJavaScriptEnabled(true);
        // 设置背景透明
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getBackground().setAlpha(0);
        // The custom client hands the result JSON to each loaded page and routes page commands to
        // ActivityWebCmdHandler.
        webView.setWebViewClient(new AQWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        imageView = (SimpleDraweeView) rootContainer.findViewById(R.id.sdv_question_image);
        // The room's own bottom bar, which the room's state changes update, stays in the hidden
        // room layout.
        super.initBottomBar();
    }


    @Override
    protected void onDestroy() {
        // Stops and releases the shared controller before the base class tears the room down.
        com.eldanex.aqlib.AQController.getInstance().stop();
        com.eldanex.aqlib.AQController.getInstance().release();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Back closes the room; the chat icon opens the chat input, which in turn hides the chat
        // entry layout.
        int id = v.getId();
        if (id == R.id.iv_back) {
            RoomAQActivity.this.finish();
        }
        if (id == R.id.iv_question_chat) {
            setInputVisible(true);
        }
    }

    @Override
    protected void setBottomVisibility(int sig) {
    }

    @Override
    public void onAnchorShown(com.eldanex.live.sdk.bean.VoiceRoomUserInfo event) {

    }

    @Override
    public void handleSendGift(RoomEvents2.SendGiftEvent event) {

    }

    @Override
    public void handleUserLevelUp(FloatEvents.UserLevelUpEvent event) {
    }

    /********************************* AQChat start ****************************/

    @Override
    public void addUserMessage(RoomUserInfo user, String content, int type) {
        messagePanel2.addChatMessage(user, content, type);
    }

    /** The room's chat lines show in the quiz panel, as the room's own panel is hidden here. */
    @Override
    public void addMessage(RoomUserInfo user, String content, int openGuardLevel, int message_from) {
        messagePanel2.addChatMessage(user, content, openGuardLevel);
    }

    @Override
    public void addWarning(String message) {
        messagePanel2.addTipMessage(message);
    }

    @Override
    public void addSystemTip(String message) {
        messagePanel2.addSystemMessage(message);
    }

    @Override
    public void addChatMessage(String nickName, long getuUid, int level, String content, int type, int sendUid) {
        messagePanel2.addCommentMessage(nickName, getuUid, level, content, type, sendUid);
    }

    /********************************* AQChat end ****************************/

    @Override
    public void setInputVisible(boolean visible) {
        // The panel's input and the chat entry layout are shown by turns: while the input is
        // visible the entry layout is gone, and the other way round.
        messagePanel2.setInputDisplay(visible);
        if (visible) {
            questionChatLayout.setVisibility(View.GONE);
        } else {
            questionChatLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean hideInputOnTouch(MotionEvent ev) {
        // A touch outside the open input closes it; returning true tells the caller that the touch
        // was used to hide the input.
        if (messagePanel2.isInputVisible()
                && !messagePanel2.containsPoint((int) ev.getRawX(), (int) ev.getRawY())) {
            setInputVisible(false);
            return true;
        }
        return false;
    }

    @Override
    public void onKeyboardHidden(int keyboardHeight) {
        setInputVisible(false);
        // Restores the quiz views to a top margin of 50 dp converted to pixels.
        switchRoomType(NetworkUtils.dpToPx(this, 50.0F));
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        // Lifts the views by the keyboard height; for example, 50 dp is 150 px at 3x density, and
        // with a 600 px keyboard the top margin becomes -450.
        switchRoomType(NetworkUtils.dpToPx(this, 50.0F) - keyboardHeight);
    }

    /**
     * Gives the question view, the web view and the image the same top margin so they move as one;
     * each must sit in a RelativeLayout, or the cast of its layout params throws.
     */
    public void switchRoomType(int height) {
        {
            // 答题视图
            RelativeLayout.LayoutParams qp = (RelativeLayout.LayoutParams) aqView.getLayoutParams();
            qp.topMargin = height;
            aqView.setLayoutParams(qp);
        }
        {
            // h5
            RelativeLayout.LayoutParams qp = (RelativeLayout.LayoutParams) webView.getLayoutParams();
            qp.topMargin = height;
            webView.setLayoutParams(qp);
        }
        {
            // 图片
            RelativeLayout.LayoutParams qp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            qp.topMargin = height;
            imageView.setLayoutParams(qp);
        }
    }

    /**
     * Web client for the result page: commands from the page go to ActivityWebCmdHandler, and each
     * finished load pushes resultJson into the page.
     */
    class AQWebViewClient extends BaseWebViewClient {

        public AQWebViewClient() {
            setWebCmdHandler(new ActivityWebCmdHandler(RoomAQActivity.this));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The JSON is passed as a quoted JavaScript string, so resultInfo receives text and
            // not an object; for example, {"isWin":1} arrives as "{\"isWin\":1}".
            webView.loadUrl("javascript:resultInfo(" + toJsStringLiteral(resultJson) + ")");

            // 15 秒后向页面处理器发送消息 1023
            delayHandler.sendEmptyMessageDelayed(1023, 15000);
        }
    }

    private static String toJsStringLiteral(String value) {
        String literal = new JsonPrimitive(String.valueOf(value)).toString();
        return literal.replace("%", "\\u0025");
    }

    @Override
    public void onLoginTimeout() {
    }

    @Override
    public void onLoginSuccess(boolean login, long leftTime) {
        // On a successful login the current controller is released and startManager is called with
        // this activity, which is the same pair onIsManager runs.
        if (login) {
            com.eldanex.aqlib.AQController.getInstance().release();
            com.eldanex.aqlib.AQController.startManager(this);
        }
    }

    @Override
    public void onLoginFailure(final String reason) {
    }

    @Override
    public void onServerDisconnect(String reason) {
    }

    @Override
    public void onOnlineUsersCount(long count) {
    }

    @Override
    public void onRCoinsCount(long rCoins) {
        // Shows the count in the same "× n" form as onEventResurgenceCoin.
        resurgenceText.setText("× " + rCoins);
    }

    @Override
    public void onSendQuestion(Question question) {
    }

    @Override
    public void onSendAnswer(Question question) {
        // Reacts only while no spectator answer has been seen and the late dialog has not shown. A
        // spectator answer shows the failure dialog and sets answered, so the dialog appears at
        // most once; a non-spectator answer leaves answered false and changes nothing.
        if (!answered && !late) {
            if (question.isSpectator) {
                if (answerDialog == null) {
                    answerDialog = new com.eldanex.aqlib.ui.AQFailureDialog(this);
                    answerDialog.setOutListener(new RoomAQOutListener(RoomAQActivity.this));
                }
                answerDialog.show();
            }
            answered = question.isSpectator;
        }
    }

    @Override
    public void onChatMsg(String Name, String Message) {
    }

    @Override
    public void onSessionResultUserList(List<com.eldanex.model.Prize> sessionResultList, long Count, boolean isWin, int id) {
        // Builds the result payload from totalWinCount, isWin as 1 or 0, sessionId and one list
        // entry per prize made from its id, name and price; for example, two prizes with isWin
        // true give "isWin":1 and a two-element list.
        JsonObject json = new JsonObject();
        json.addProperty("totalWinCount", Count);
        json.addProperty("isWin", isWin ? 1 : 0);
        json.addProperty("sessionId", id);
        JsonArray list = new JsonArray();
        for (Prize prize : sessionResultList) {
            JsonObject object = new JsonObject();
            object.addProperty("uid", prize.id);
            object.addProperty("headImg", prize.name);
            object.addProperty("money", prize.price);
            list.add(object);
        }
        json.add("list", list);
        // Stored rather than sent now, because the page can only receive it after it has loaded;
        // onPageFinished delivers it.
        resultJson = json.toString();

        // Swaps the question view for the web view before the result page starts loading.
        aqView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl("https://h.quiz-live.example/jf/i/answer/result.html");
    }


    @Override
    public void onStartTime(long lastSession, long startTime) {
    }

    @Override
    public void onPictureShow(boolean isShow, String url) {
        // Showing sets the image from the URL before making the view visible; hiding uses
        // INVISIBLE, which keeps the view's space in the layout, and then resets its image URI.
        if (isShow) {
            imageView.setImageURI(Uri.parse(url));
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
            imageView.setImageURI("");
        }
    }

    @Override
    public void onSysMessage(int mLevel, List<String> messageList) {
    }

    @Override
    public void onLate(boolean isLate) {
        // Shows the late dialog the first time isLate arrives true and then sets late, which also
        // stops onSendAnswer from reacting; later calls, true or false, do nothing.
        if (!late && isLate) {
            if (lateDialog == null) {
                lateDialog = new com.eldanex.aqlib.ui.AQLateDialog(this);
                lateDialog.setLateListener(new RoomAQLateListener(RoomAQActivity.this));
            }
            lateDialog.show();
            late = true;
        }
    }

    @Override
    public void onIsManager(boolean isManager) {
        // A manager role restarts the controller in manager mode: it is released first and then
        // startManager is called with this activity.
        if (isManager) {
            com.eldanex.aqlib.AQController.getInstance().release();
            com.eldanex.aqlib.AQController.startManager(this);
        }
    }

    @Override
    public void onAnswerQuestionResult(boolean isSucess, boolean isEnd) {
    }
}
