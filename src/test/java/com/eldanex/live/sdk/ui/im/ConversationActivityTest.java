/*
 * Runs the in-app chat end to end. Accounts sign in through the session and connect the IM client,
 * and a private chat is opened the way the app starts one. The tests then send text, a photo or a
 * voice message, or take in a peer's plain text. Each checks the outcome in ConversationActivity's
 * message list or, after signing in as the peer, in ConversationListActivity's rows. settle lets
 * background work finish before each check, and the login is cleared after every test.
 */
package com.eldanex.live.sdk.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.model.TokenResult;
import com.eldanex.live.model.UserInfo2;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.photopicker.PhotoPicker;
import com.eldanex.live.sdk.photopicker.PhotoPickerActivity;
import com.eldanex.live.sdk.photopicker.model.PhotoItem;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {
    /**
     * signIn and the token lookup both go through this session, and each test method gets its own.
     */
    private final StandInSession session;

    public ConversationActivityTest() throws Exception {
        session = new StandInSession();
    }

    @After
    public void logOut() {
        LoginManager.clearLogin();
    }

    /** Logs in as the login screen does, then connects the IM client as MainActivity does. */
    private UserInfo2 signIn(String phone) throws Exception {
        // The tests rely on the latest sign-in being the account the app acts as. That is why the
        // peer signs in first, only to learn its uid and nickname, and the sender signs in second.
        UserInfo2 user = session.login(phone);
        new HomeRequest().getRongToken();
        // The token is read back through the session from the response that the HomeRequest call
        // just produced. Idling the main looper lets the connect callbacks run before the caller
        // goes on.
        StandInSession.connectIm(session.next(TokenResult.class).token);
        shadowOf(Looper.getMainLooper()).idle();
        return user;
    }

    /** Opens the private chat with the peer as the app's startConversation does. */
    private static ConversationActivity openChatWith(UserInfo2 peer) {
        // A bare activity calls startConversation. The intent it would start is captured and used
        // to build ConversationActivity, so the chat gets the same extras the app passes.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveSdkManager.getInstance().startConversation(home, Conversation.ConversationType.PRIVATE,
                String.valueOf(peer.uid), peer.nickname);
        return Robolectric.buildActivity(ConversationActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * Five rounds of a 100 ms sleep followed by a main-looper idle give work on other threads
     * about half a second to post its results, and let those results run before the assertions.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aTextSentInTheConversationIsListedUnreadForThePeer() throws Exception {
        UserInfo2 peer = signIn("8613000001102");
        UserInfo2 me = signIn("8613000001101");
        ConversationActivity chat = openChatWith(peer);
        ((EditText) chat.findViewById(R.id.et_content)).setText("Hello there");
        chat.findViewById(R.id.iv_emoji_keyboard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        chat.findViewById(R.id.tv_send).performClick();
        settle();
        assertEquals(1, chat.messages.size());

        // Signing back in as the peer shows the conversation from their side. There is one row,
        // named after the sender, with the text as its preview and a badge of 1 unread.
        signIn("8613000001102");
        ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        settle();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        assertEquals(me.nickname, ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        assertEquals("Hello there", ((TextView) row.findViewById(R.id.content)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.badge)).getText().toString());

        row.performClick();
        assertEquals(String.valueOf(me.uid), shadowOf(list).getNextStartedActivity().getStringExtra("targetId"));
    }

    @Test
    public void aPhotoChosenInThePickerGoesOutAsAnImageMessage() throws Exception {
        UserInfo2 peer = signIn("8613000001104");
        signIn("8613000001103");
        ConversationActivity chat = openChatWith(peer);
        chat.findViewById(R.id.iv_panel_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        chat.findViewById(R.id.iv_choose_photo).performClick();
        // Tapping choose photo sends nothing yet; it only starts PhotoPickerActivity, whose answer
        // the test then feeds back into the chat.
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());

        // what PhotoPickerActivity answers when one photo is chosen
        ArrayList<PhotoItem> chosen = new ArrayList<PhotoItem>();
        chosen.add(new PhotoItem("/sdcard/DCIM/beach.jpg"));
        Bundle bundle = new Bundle();
        bundle.putSerializable(PhotoPicker.KEY_SELECTED_PHOTOS, chosen);
        // The chosen list sits in a bundle under KEY_SELECTED_PHOTOS, and that bundle sits under
        // KEY_BUNDLE. One path yields one ImageMessage, whose status reaches SENT.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(PhotoPicker.KEY_BUNDLE, bundle));
        settle();
        assertEquals(1, chat.messages.size());
        assertTrue(chat.messages.get(0).message.getContent() instanceof ImageMessage);
        assertEquals(Message.SentStatus.SENT, chat.messages.get(0).message.getSentStatus());
    }

    @Test
    public void holdingTheRecordButtonSendsAVoiceMessageThePeerReceives() throws Exception {
        UserInfo2 peer = signIn("8613000001106");
        UserInfo2 me = signIn("8613000001105");
        ConversationActivity chat = openChatWith(peer);
        chat.findViewById(R.id.iv_voice_keyboard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VoiceExtensionFragment voice = (VoiceExtensionFragment) chat.getSupportFragmentManager()
                .findFragmentByTag("VoiceExtensionFragment");
        Rect button = new Rect();
        // The touch goes to the window's decor view at the button's on-screen centre, so it is
        // routed through the view hierarchy the way a real press is.
        voice.recordButton.getGlobalVisibleRect(button);
        View window = chat.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, button.centerX(), button.centerY(), 0));
        // Recording may not start at once. The loop idles the main looper and polls every 20 ms
        // until the state is RECORDING or 5 seconds of wall time pass.
        for (long end = System.currentTimeMillis() + 5000; voice.recordState != VoiceExtensionFragment.RecordState.RECORDING
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The host's recorder (Robolectric's MediaRecorder shadow) writes nothing to its output
        // file; the test writes there what a phone's microphone would have.
        Files.write(Paths.get(shadowOf(voice.recordThread.recorder).getOutputPath()), new byte[] {1, 2, 3});
        // Looper time moves on 2500 ms while recording, then the finger lifts with an event time
        // of 3000 ms. The peer's copy is later expected to report a duration of 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, button.centerX(), button.centerY(), 0));
        settle();
        assertEquals(1, chat.messages.size());
        assertEquals(Message.SentStatus.SENT, chat.messages.get(0).message.getSentStatus());

        signIn("8613000001106");
        // Opening the chat with the sender as the peer loads the received voice message as the
        // first entry.
        ConversationActivity received = openChatWith(me);
        settle();
        assertEquals(2, ((VoiceMessage) received.messages.get(0).message.getContent()).getDuration());
    }

    @Test
    public void aPeersTextWithoutAnExtraIsListedAndShownInTheChat() throws Exception {
        UserInfo2 peer = signIn("8613000001107");
        UserInfo2 me = signIn("8613000001108");
        // another client sends its text without the profile extra that this app adds
        RongIMClient.deliverMessage(String.valueOf(peer.uid), String.valueOf(me.uid),
                Conversation.ConversationType.PRIVATE, TextMessage.obtain("plain words"));
        settle();
        ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        settle();
        View row = ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("plain words", ((TextView) row.findViewById(R.id.content)).getText().toString());

        ConversationActivity chat = openChatWith(peer);
        settle();
        assertEquals(1, chat.messages.size());
        // The text must also be visible inside the message list view, not only held in messages.
        assertTrue(shows(chat.findViewById(R.id.message_list_view), "plain words"));
    }

    /**
     * Searches depth-first for a TextView whose whole text equals the string. A match answers with
     * its own isShown, which also needs every ancestor to be visible. A hidden match lets the
     * search go on, so the result is true only if some matching view is actually shown.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
