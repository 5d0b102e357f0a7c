/*
 * Drives the publish screen end to end under Robolectric: a circle screen opens
 * TopicPublishActivity, the test fills in the post, taps publish and idles the main looper until
 * the screen finishes. It then checks the result against the server's fresh list for that circle
 * and against the post page that was started. publishInCircle covers text-only and voice posts.
 * The photo test also hands picked files back as a picker result, fetches each uploaded address
 * through the app's HTTP client and follows the pictures into the detail and picture screens.
 * startedFrom pops queued started intents, so each call sees only intents started since the
 * previous pop.
 */
package com.eldanex.live.sdk.room.pubtopic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.eldanex.live.R;
import com.eldanex.live.lib.http.client.HttpClientHolder;
import com.eldanex.live.lib.widget.ui.ConfirmDialog;
import com.eldanex.live.model.PagedList;
import com.eldanex.live.model.PostDetail;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.request.RequestDispatcher;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.bean.CirclesBean;
import com.eldanex.live.sdk.event.EventBusHelper;
import com.eldanex.live.sdk.bean.UploadTaskBean;
import com.eldanex.live.sdk.photopicker.PhotoPicker;
import com.eldanex.live.sdk.photopicker.model.PhotoItem;
import com.eldanex.live.ui.circle.CircleActivity;
import com.eldanex.live.ui.home.MainActivity;
import com.eldanex.live.ui.home.topic.PicCheckActivity;
import com.eldanex.live.ui.topic.TopicDetailActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Every test runs on a screen 360dp wide and 2000dp tall.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TopicPublishActivityTest {

    @Test
    public void aPostWrittenInACircleReachesTheServerAndItsList() throws Exception {
        // Text only: no recording and zero seconds.
        PostDetail first = publishInCircle("8613000000043", null, 0);
        assertEquals("Rain", first.title);
        assertEquals("all day long", first.content);
    }

    @Test
    public void aPostWithVoiceCarriesTheUploadedRecording() throws Exception {
        // A four-byte file in the cache directory is uploaded as the voice; the assertion below
        // looks for its name at the end of the published audio address.
        File recording = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice-1.mp3");
        FileOutputStream out = new FileOutputStream(recording);
        out.write(new byte[] {1, 2, 3, 4});
        out.close();
        PostDetail first = publishInCircle("8613000000045", recording.getPath(), 12);
        // The published audio keeps the file's name, and the duration is the 12 seconds handed to
        // onAudioConfirmed.
        assertTrue(first.audioUrl, first.audioUrl.endsWith("/voice-1.mp3"));
        assertEquals(12, first.duration);
    }

    /** Opens the publish screen from a circle, writes a post (with the recording, if given, as
     * the recorder hands it on) and publishes it, which opens the post's page; the newest post of
     * the circle afterwards. */
    private PostDetail publishInCircle(String phone, String recording, long seconds) throws Exception {
        // The given phone logs in, and RequestDispatcher gets the sdk EventBusHelper as its
        // manager before any screen is built.
        StandInSession session = new StandInSession();
        session.login(phone);
        RequestDispatcher.getInstance().setManager(EventBusHelper.getInstance());
        // MainActivity serves as the handle that startedFrom reads started intents through once
        // the post is published.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Circle is an inner class, so it is created through a CirclesBean instance; id 3 is also
        // the circle whose fresh list is read at the end.
        CirclesBean.Circle circle = new CirclesBean().new Circle();
        circle.id = 3;
        circle.name = "Daily life";
        circle.color = "#6ad28a";
        // The circle reaches CircleActivity as the "circle" extra; its publish button starts
        // TopicPublishActivity, which is built from that started intent.
        CircleActivity circleScreen = Robolectric.buildActivity(CircleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleActivity.class).putExtra("circle", circle)).setup().get();

        circleScreen.findViewById(R.id.ui_circle_publish).performClick();
        TopicPublishActivity activity = Robolectric.buildActivity(TopicPublishActivity.class,
                shadowOf(circleScreen).getNextStartedActivity()).setup().get();
        // The publish screen shows the circle it was opened from.
        assertEquals("Daily life", ((TextView) activity.findViewById(R.id.tvSelectCircle)).getText().toString());
        ((EditText) activity.findViewById(R.id.etTopicTitle)).setText("Rain");
        ((EditText) activity.findViewById(R.id.etTopicContent)).setText("all day long");
        if (recording != null) {
            // No voice row until a voice is recorded; a first take deleted takes the row away again.
            View voice = activity.findViewById(R.id.audioPlayView);
            assertFalse(voice.isShown());
            // The first take is a separate copy, so whatever deleting the take does to its own
            // file, the recording handed on afterwards is a different file.
            File take = new File(recording + ".take");
            Files.copy(new File(recording).toPath(), take.toPath());
            activity.onAudioConfirmed(take.getPath(), seconds);
            assertTrue(voice.isShown());
            // Deleting asks for confirmation; pressing the latest dialog's confirm button removes
            // the take.
            activity.findViewById(R.id.ibDelAudio).performClick();
            ((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
            assertFalse(voice.isShown());
            activity.onAudioConfirmed(recording, seconds);
            // The audio row slides in over a second; it ends before the post is sent.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        }
        // Publishing completes asynchronously, so the loop idles the main looper every 50 ms until
        // the screen is finishing and gives up after ten seconds; the next assertion catches a
        // timeout.
        activity.findViewById(R.id.right_layout).performClick();
        for (long end = System.currentTimeMillis() + 10000; !activity.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        // Publishing started TopicDetailActivity; its "topic_id" extra must equal the newest post
        // of circle 3.
        Intent page = startedFrom(main, TopicDetailActivity.class);

        session = new StandInSession();
        // Circle 3 is the circle the post was written in; the other two arguments are zero.
        new HomeRequest().getFreshPostsInCircle(0, 3, 0);
        PostDetail newest = session.next(PagedList.CircleFreshPostList.class).items.get(0);
        assertEquals(newest.postId, page.getLongExtra("topic_id", 0));
        return newest;
    }

    /** The last screen of the type that the app started. */
    private static Intent startedFrom(Activity screen, Class<? extends Activity> type) {
        Intent started = null;
        // Pops every queued started intent and keeps the last one whose component class is the
        // given type, or null if none matched; intents of other types popped along the way are
        // gone for later calls.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            started = type.getName().equals(next.getComponent().getClassName()) ? next : started;
        }
        return started;
    }

    /**
     * Native graphics give bitmaps real pixels, which the decoded widths, centre colours and 4:3
     * row heights below depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photosPostedAreServedBackToTheDetailAndPictureScreens() throws Exception {
        StandInSession session = new StandInSession();
        // This test signs in with signIn and leaves RequestDispatcher's manager as it finds it.
        session.signIn("8613000003003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CirclesBean.Circle circle = new CirclesBean().new Circle();
        circle.id = 1;
        circle.name = "Music";
        circle.color = "#ff6a6a";
        CircleActivity circleScreen = Robolectric.buildActivity(CircleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleActivity.class).putExtra("circle", circle)).setup().get();
        circleScreen.findViewById(R.id.ui_circle_publish).performClick();
        TopicPublishActivity activity = Robolectric.buildActivity(TopicPublishActivity.class,
                shadowOf(circleScreen).getNextStartedActivity()).setup().get();

        // Two photos chosen in the picker, handed back as the picker hands them; the first, the
        // larger, is compressed the later.
        ArrayList<PhotoItem> chosen = new ArrayList<PhotoItem>();
        // chosen is empty only on the first pass, so red becomes a 1600 by 1200 photo and blue a
        // 40 by 30 one; both are 4:3, the ratio the detail rows are checked against.
        for (int colour : new int[]{Color.RED, Color.BLUE}) {
            File photo = new File(activity.getFilesDir(), colour + ".png");
            Bitmap bitmap = Bitmap.createBitmap(chosen.isEmpty() ? 1600 : 40, chosen.isEmpty() ? 1200 : 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colour);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // PNG is lossless, so the quality argument has no effect and each file holds its
                // colour exactly.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            chosen.add(new PhotoItem(photo.getPath()));
        }
        // The picker's started intent is answered with RESULT_OK and the chosen items, a
        // serializable list inside the bundle stored under PhotoPicker.KEY_BUNDLE.
        activity.onAddPhotoClicked();
        Bundle picked = new Bundle();
        picked.putSerializable(PhotoPicker.KEY_SELECTED_PHOTOS, chosen);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(PhotoPicker.KEY_BUNDLE, picked));
        // A chosen photo tapped opens the picture screen at it.
        ((AdapterView<?>) activity.findViewById(R.id.rclPhotoView)).performItemClick(null, 1, 1);
        // Tapping position 1, the blue photo, started PicCheckActivity on both chosen photos,
        // opened at page 1.
        PicCheckActivity chosenScreen = Robolectric.buildActivity(PicCheckActivity.class, startedFrom(main, PicCheckActivity.class)).setup().get();
        ViewPager chosenPager = (ViewPager) chosenScreen.findViewById(R.id.vp_photos);
        assertEquals(2, chosenPager.getAdapter().getCount());
        assertEquals(1, chosenPager.getCurrentItem());
        ((EditText) activity.findViewById(R.id.etTopicTitle)).setText("Colours");
        activity.findViewById(R.id.right_layout).performClick();
        // A photo post gets up to twenty seconds to finish, twice the text post's limit.
        for (long end = System.currentTimeMillis() + 20000; !activity.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());

        // The published addresses serve the uploaded files, through the app's HTTP setting.
        ArrayList<String> urls = new ArrayList<String>();
        ArrayList<Integer> widths = new ArrayList<Integer>();
        // Each upload item's remark holds the address it was published at; fetching it must return
        // exactly the bytes of the item's file, and the decoded width shows which photo it was.
        for (UploadTaskBean upload : activity.photoUploadItems) {
            urls.add(upload.remark);
            byte[] served = HttpClientHolder.getInstance().getClient()
                    .newCall(new Request.Builder().url(upload.remark).build()).execute().body().bytes();
            assertArrayEquals(Files.readAllBytes(upload.file.toPath()), served);
            widths.add(BitmapFactory.decodeByteArray(served, 0, served.length).getWidth());
        }
        // Two distinct addresses, one for each photo.
        assertEquals(2, new HashSet<String>(urls).size());
        // In the order chosen: the larger photo first.
        assertTrue(widths.toString(), widths.get(0) > widths.get(1));

        // The published post's page opens.
        Activity detail = Robolectric.buildActivity(TopicDetailActivity.class, startedFrom(main, TopicDetailActivity.class)).setup().get();
        ViewGroup pictures = null;
        // The detail page fills its picture layout asynchronously, so the view is looked up again
        // on every pass, up to 200 passes of 50 ms, until it exists with two children.
        for (int i = 0; i < 200 && (pictures == null || pictures.getChildCount() < 2); i++, Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            pictures = (ViewGroup) detail.findViewById(R.id.layout_topic_detail_imgs);
        }
        // After that, up to 100 more passes wait until both rows have a positive height.
        assertEquals(2, pictures.getChildCount());
        // Each picture row takes its height from the 4:3 image the pipeline fetched and decoded.
        for (int i = 0; i < 100 && (pictures.getChildAt(0).getLayoutParams().height <= 0 || pictures.getChildAt(1).getLayoutParams().height <= 0); i++, Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 2; i++) {
            ViewGroup.LayoutParams size = pictures.getChildAt(i).getLayoutParams();
            assertTrue(size.width > 0);
            // Height is width times 30 over 40 in integer arithmetic, the 4:3 shape of both
            // photos; a row 1000 pixels wide must be 750 high.
            assertEquals(size.width * 30 / 40, size.height);
        }
        assertTrue(pictures.getChildAt(1).getTop() > pictures.getChildAt(0).getTop()); // one under the other
        // Tapping the second picture opens the picture screen with the published addresses in
        // upload order.
        pictures.getChildAt(1).performClick();
        Intent picCheck = shadowOf(detail).getNextStartedActivity();
        assertEquals(urls, picCheck.getBundleExtra(PicCheckActivity.EXTRA_BUNDLE).getStringArrayList(PicCheckActivity.EXTRA_PIC_URLS));
        PicCheckActivity pictureScreen = Robolectric.buildActivity(PicCheckActivity.class, picCheck).setup().get();
        ViewPager pager = (ViewPager) pictureScreen.findViewById(R.id.vp_photos);
        assertEquals(2, pager.getAdapter().getCount());
        // Both pages show the served photos' bitmaps, once Glide replaces the placeholders.
        HashSet<Integer> colours = new HashSet<Integer>();
        // Up to 100 passes; the set is rebuilt on each pass from the pages that hold a
        // GlideBitmapDrawable, whose centre pixel gives the page's colour. ViewPager's default
        // offscreen limit of one keeps both pages attached as children.
        for (int i = 0; i < 100 && colours.size() < 2; i++, Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            colours.clear();
            for (int page = 0; page < pager.getChildCount(); page++) {
                if (((ImageView) pager.getChildAt(page)).getDrawable() instanceof GlideBitmapDrawable) {
                    Bitmap shown = ((GlideBitmapDrawable) ((ImageView) pager.getChildAt(page)).getDrawable()).getBitmap();
                    colours.add(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
                }
            }
        }
        // Red and blue both present means each page shows a different one of the two photos.
        assertEquals(new HashSet<Integer>(Arrays.asList(Color.RED, Color.BLUE)), colours);
    }
}
