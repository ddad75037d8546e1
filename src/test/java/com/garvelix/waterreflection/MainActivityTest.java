/*
 * Robolectric tests for MainActivity's photo flows and links. photo writes a real JPEG with a
 * chosen EXIF orientation. pick taps the pick button, answers the chooser with that file's URI and
 * returns whatever MainActivity starts next. The tests check the shrink size against the display,
 * the EXIF turn and the error toast. They also check camera capture through the static captureUri
 * and saved state, the one-time dialog when ads are off, and the store links.
 */
package com.garvelix.waterreflection;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.Display;
import com.garvelix.waterreflection.util.ProFlags;
import java.io.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
	@Before
	public void reset() {
		// Both statics outlive a test in the same JVM, so each test starts from these values.
		ProFlags.adsEnabled = true;
		MainActivity.captureUri = null;
	}

	// A JPEG, stored left half red and right half blue, with this EXIF orientation.
	static File photo(File f, int w, int h, String orientation) throws Exception {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.BLUE);
		Canvas c = new Canvas(b);
		// Clipping to the left half makes drawColor paint only that half red.
		c.clipRect(0, 0, w / 2, h);
		c.drawColor(Color.RED);
		f.getParentFile().mkdirs();
		b.compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(f));
		ExifInterface exif = new ExifInterface(f.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
		// saveAttributes rewrites the file with the new orientation tag.
		exif.saveAttributes();
		return f;
	}

	static MainActivity start() {
		return buildActivity(MainActivity.class).setup().get();
	}

	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	static Intent pick(MainActivity a, File f) {
		a.findViewById(R.id.pick).performClick();
		Intent chooser = next(a);
		assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
		// receiveResult delivers the result to onActivityResult under the chooser's request code.
		shadowOf(a).receiveResult(chooser, RESULT_OK, new Intent().setData(Uri.fromFile(f)));
		return next(a);
	}

	@Test
	public void pickedPhotoIsShrunkTurnedAndCropped_badOneToasts() throws Exception {
		MainActivity a = start();
		File bad = new File(a.getCacheDir(), "bad.jpg");
		// A one-byte file can't be decoded, so nothing is started and a toast appears.
		new FileOutputStream(bad).write(1);
		assertNull(pick(a, bad));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error when loading"));

		// 6 is the EXIF value for a 90-degree turn.
		Intent crop = pick(a, photo(new File(a.getCacheDir(), "p.jpg"), 1000, 600, "6"));
		assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
		Display d = a.getWindowManager().getDefaultDisplay();
		int side = (int) (Math.max(d.getWidth(), d.getHeight()) * 0.6); // landscape rule, before the turn
		Bitmap b = CropActivity.pendingBitmap;
		// Example: on a 480×800 display side is 480, so the stored 600 rows shrink to 480 and 1000
		// columns to 800. After the turn that gives a 480×800 bitmap.
		assertEquals(1000 * side / 600, b.getHeight());
		assertEquals(side, b.getWidth());
		// After the turn the stored left half, red, lands on top.
		assertTrue(Color.red(b.getPixel(9, 9)) > 200); // the stored left side is on top
		assertTrue(Color.blue(b.getPixel(9, b.getHeight() - 9)) > 200);
	}

	@Test
	public void takenPhotoIsReadFromCapturePathAlsoAfterRestore() throws Exception {
		ActivityController<MainActivity> c = buildActivity(MainActivity.class).setup();
		c.get().findViewById(R.id.take).performClick();
		Intent capture = next(c.get());
		// The photo is written where the camera intent asked, 400×600 with orientation 1, which is
		// normal.
		photo(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 400, 600, "1");
		Display d = c.get().getWindowManager().getDefaultDisplay();
		int side = (int) (Math.min(d.getWidth(), d.getHeight()) * 0.8); // portrait rule
		Bundle state = new Bundle();
		// State is saved before the result arrives, so it holds the capture path.
		c.saveInstanceState(state);
		shadowOf(c.get()).receiveResult(capture, RESULT_OK, null);
		assertEquals(side, CropActivity.pendingBitmap.getWidth());

		CropActivity.pendingBitmap = null;
		MainActivity.captureUri = null; // the process died while the camera was in front
		MainActivity restored = buildActivity(MainActivity.class).setup(state).get();
		// The result intent is null, so the path has to come from the restored state. Example:
		// side 384 gives 600×384/400=576.
		restored.onActivityResult(2, RESULT_OK, null);
		assertEquals(600 * side / 400, CropActivity.pendingBitmap.getHeight());
		assertEquals(CropActivity.class.getName(), next(restored).getComponent().getClassName());
	}

	@Test
	public void proDialogOnlyIfFirstRunFoundAdsOff_notAfterOk() {
		// The first start, with ads on, shows no dialog. Its preferences are then cleared, so the
		// next start begins without them.
		start().getSharedPreferences("pref_name_feb_3rd", 0).edit().clear().commit();
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		ProFlags.adsEnabled = false;
		start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		start();
		// After OK, the third start adds no dialog, so the count stays at 1.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void infoAndOtherAppsStartTheirIntents() {
		MainActivity a = start();
		a.findViewById(R.id.info).performClick();
		assertEquals(InfoActivity.class.getName(), next(a).getComponent().getClassName());
		a.findViewById(R.id.cartoon_maker).performClick();
		assertEquals("market://details?id=com.example.apps.cartoonmaker", next(a).getDataString());
		Activity g = buildActivity(GarveLixAppsActivity.class).setup().get();
		// Each app's button must open a store link whose id is the app name with the underscores
		// removed.
		for (String app : new String[] {"pencil_sketch", "focus_effect", "android_toolbox", "portrait_sketch"}) {
			g.findViewById(g.getResources().getIdentifier(app, "id", g.getPackageName())).performClick();
			assertEquals("market://details?id=com.example.apps." + app.replace("_", ""), next(g).getDataString());
		}
	}
}
