/*
 * Robolectric tests for the cloud collection screens. Storage is a temporary folder whose path is
 * passed through the cloud.storage.dir system property. putImage writes small PNG files under the
 * names the screens look up, and start builds an activity and drains the main looper. awaitImage
 * waits for Picasso to load on its threads. The tests cover which thumbnails and editor's choices
 * show for found and missing files, the love category's ad slot, the no-network dialog, an
 * out-of-range category and the pager's temporary files.
 */
package com.garvelix.waterreflection.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvelix.waterreflection.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudCollectionTest {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void setUp() {
        // Set before each test, so the screens read from this test's fresh folder.
        System.setProperty("cloud.storage.dir", storage.getRoot().getPath());
    }

    private File putImage(String path) throws Exception {
        File file = new File(storage.getRoot(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // These are 8×8 PNG bytes under a .jpg name. BitmapFactory decodes by content, not by
            // extension.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setClass fills in the component, so callers pass only extras.
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Activity startCategory(int category) {
        return start(CloudCollectionActivity.class, new Intent().putExtra("collectionCategory", category));
    }

    /** Lets Picasso's threads run until the view shows an image. */
    private static ImageView awaitImage(ImageView... views) throws InterruptedException {
        // Up to 500 rounds, each sleeping 10 ms and running 100 ms of looper time. It returns the
        // first view with a drawable, or null.
        for (int i = 0; i < 500; i++) {
            for (ImageView view : views) {
                if (view.getDrawable() != null) return view;
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    @Test
    public void showsFoundFilesHidesMissingAndTapOpensImage() throws Exception {
        // Only item 1 of the nature folder has files, an editor's choice and a thumbnail.
        putImage("collection_nature/editor_choice_1.jpg");
        putImage("collection_nature/thumbnail_1.jpg");
        Activity activity = startCategory(1);
        ImageView thumbnail = activity.findViewById(R.id.collection_1);
        assertNotNull(awaitImage(thumbnail));
        assertEquals("Nature", activity.getTitle().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.collection_2).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.editor_choice_1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.editor_choice_2).getVisibility());
        ViewGroup container = activity.findViewById(R.id.collectionContainer);
        assertEquals(3, container.indexOfChild(thumbnail)); // no ad outside the love category

        thumbnail.performClick();
        // The thumbnail tap opens collection_1.jpg, not thumbnail_1.jpg, with the folder as the
        // storage path.
        assertOpened(activity, "collection_1.jpg");
        activity.findViewById(R.id.editor_choice_1).performClick();
        assertOpened(activity, "editor_choice_1.jpg");
    }

    private static void assertOpened(Activity activity, String fileName) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CloudCollectionImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("collection_nature", next.getStringExtra("cloudStoragePath"));
        assertEquals(fileName, next.getStringExtra("cloudFileName"));
    }

    @Test
    public void loveCategoryGetsNativeAdAtIndexThree() {
        Activity activity = startCategory(0);
        ViewGroup container = activity.findViewById(R.id.collectionContainer);
        assertEquals("Love", activity.getTitle().toString());
        // collection_1 sits at index 4 instead of 3 as in Nature, so one more view comes before
        // it.
        assertEquals(4, container.indexOfChild(activity.findViewById(R.id.collection_1)));
    }

    @Test
    public void noNetworkShowsErrorDialogAndLoadsNothing() throws Exception {
        putImage("collection_nature/editor_choice_1.jpg");
        // The shadow reports a disconnected Wi-Fi network as the active one.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Activity activity = startCategory(1);
        shadowOf(Looper.getMainLooper()).idle();
        // A file exists, yet no image is loaded without a network.
        assertNull(((ImageView) activity.findViewById(R.id.editor_choice_image_view)).getDrawable());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The activity stays open until OK is clicked.
        assertTrue(dialog.isShowing() && !activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void categoryOutsideRangeFinishes() {
        // Category 10 is outside the known ones, and the activity finishes during setup.
        assertTrue(startCategory(10).isFinishing());
    }

    @Test
    public void pagerOpensTappedFileInTempFileAndBackDeletesIt() throws Exception {
        File image = putImage("collection_food/collection_5.jpg");
        CloudCollectionImageActivity activity = start(CloudCollectionImageActivity.class, new Intent()
                .putExtra("cloudStoragePath", "collection_food").putExtra("cloudFileName", "collection_5.jpg"));
        ViewPager pager = activity.findViewById(R.id.pager);
        // The tapped file name chooses the starting page, and collection_5 lands on item 7.
        assertEquals(7, pager.getCurrentItem());
        ImageView[] pages = new ImageView[pager.getChildCount()];
        // The pager's children are only the pages it has built so far.
        for (int i = 0; i < pages.length; i++) pages[i] = (ImageView) pager.getChildAt(i);
        assertNotNull(awaitImage(pages));
        // Only the existing file's page keeps a temp file, not its missing neighbours' pages.
        File[] temps = activity.getCacheDir().listFiles((dir, name) -> name.startsWith("collection"));
        assertEquals(1, temps.length);
        // The same length shows the temp file is a copy of the stored image.
        assertEquals(image.length(), temps[0].length());

        // Going back deletes the temp file.
        activity.onBackPressed();
        assertFalse(temps[0].exists());
    }
}
