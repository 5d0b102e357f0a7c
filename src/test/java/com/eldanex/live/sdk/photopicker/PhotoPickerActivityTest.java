package com.eldanex.live.sdk.photopicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.eldanex.live.R;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.request.RequestDispatcher;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.CirclesBean;
import com.eldanex.live.sdk.event.EventBusHelper;
import com.eldanex.live.sdk.photopicker.model.PhotoItem;
import com.eldanex.live.sdk.room.pubtopic.TopicPublishActivity;
import com.eldanex.live.ui.circle.CircleActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {
    /** The device's pictures, as the media store lists them. */
    static final List<String> PICTURES = new ArrayList<String>();

    /** The media store of the device: the pictures' paths, newest first. */
    public static class DeviceMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query gets one DATA column holding each path, in PICTURES order. uri,
            // projection, selection and sort order are ignored.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : PICTURES) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        /**
         * Only query returns data; type, insert, delete and update do nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Runs the main looper every 50 ms until done returns true or 10 s pass. It returns either
     * way, so the caller asserts afterwards.
     */
    private static void idleUntil(Activity activity, java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !done.call() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void logOut() {
        // Login and web token are held globally, so they are cleared for the tests that follow.
        LoginManager.clearLogin();
        LiveSdkManager.getInstance().setWebToken("");
    }

    @Test
    public void theAddPhotoTileListsTheDevicesPicturesAndHandsThePickedOneToThePost() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        for (String name : new String[]{"beach.png", "hill.png"}) {
            File picture = new File(dir, name);
            // Each listed path names an actual 64 by 48 image file.
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
            PICTURES.add(picture.getAbsolutePath());
        }
        Robolectric.buildContentProvider(DeviceMediaStore.class).create(MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        StandInSession session = new StandInSession();
        session.login("8613000002706");
        RequestDispatcher.getInstance().setManager(EventBusHelper.getInstance());
        // Circle is an inner class, so it is created through a CirclesBean instance.
        CirclesBean.Circle circle = new CirclesBean().new Circle();
        circle.id = 1;
        circle.name = "Music";
        circle.color = "#ff6a6a";
        CircleActivity circleScreen = Robolectric.buildActivity(CircleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleActivity.class).putExtra("circle", circle)).setup().get();
        circleScreen.findViewById(R.id.ui_circle_publish).performClick();
        // Built from the intent the circle screen started, as the system would launch it.
        final TopicPublishActivity publish = Robolectric.buildActivity(TopicPublishActivity.class,
                shadowOf(circleScreen).getNextStartedActivity()).setup().get();

        publish.findViewById(R.id.ibAddPhoto).performClick();
        Intent toPicker = shadowOf(publish).getNextStartedActivity();
        final PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, toPicker).setup().get();
        final GridView grid = findGrid(picker.getWindow().getDecorView());
        // The grid fills only after loading, so the looper is pumped until its adapter holds both
        // pictures.
        idleUntil(picker, () -> grid.getAdapter().getCount() == 2);
        assertEquals(2, grid.getAdapter().getCount());

        // Position 1 is the second row the store returned, PICTURES.get(1).
        grid.performItemClick(null, 1, 1);
        findDone(picker.getWindow().getDecorView()).performClick();
        // Robolectric does not carry results between activities by itself. The picker's result
        // code and intent are therefore handed to the publish screen as the answer to toPicker.
        shadowOf(publish).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // the picked photo stands in the post's photo list, before the add tile
        PhotoItem picked = (PhotoItem) ((HorizontalListView) publish.findViewById(R.id.rclPhotoView)).getAdapter().getItem(0);
        assertEquals(PICTURES.get(1), picked.getPath());
    }

    /**
     * Depth first: returns the first GridView under view, or null if there is none.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                GridView found = findGrid(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The Done button: the text view in the bar above the grid. */
    private static View findDone(View decor) {
        GridView grid = findGrid(decor);
        // Depends on the picker's layout: the grid's parent's first child is the bar, and that
        // bar's first child is Done.
        return ((android.view.ViewGroup) ((android.view.ViewGroup) grid.getParent()).getChildAt(0)).getChildAt(0);
    }
}
