/*
 * Robolectric tests of the crop screen. start puts a 200×100 gradient into CropActivity's static
 * pendingBitmap, with red twice the row and green the column, so any output pixel shows where it
 * came from. drag turns image coordinates into view ones through the view's image matrix, sends
 * down, move and up, and returns the first highlight rounded in image pixels. The main test
 * follows Next into ReflectionActivity and checks the crop and its mirrored half.
 */
package com.garvelix.waterreflection;

import static android.graphics.Matrix.*;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.*;
import android.widget.ImageView;
import com.garvelix.waterreflection.crop.CropImageView;
import com.garvelix.waterreflection.util.ProFlags;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropFlowTest {
	static CropActivity start(boolean ads) {
		// The static flag is set before the activity is built, so the activity reads this value.
		ProFlags.adsEnabled = ads;
		Bitmap p = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		for (int i = 0; i < 20000; i++) {
			p.setPixel(i % 200, i / 200, Color.rgb(i / 200 * 2, i % 200, 0)); // red: 2y, green: x
		}
		CropActivity.pendingBitmap = p;
		CropActivity a = Robolectric.buildActivity(CropActivity.class).setup().get();
		// Runs what setup posted to the main looper before the test touches the view.
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	static Rect drag(CropImageView v, float x, float y, float dx, float dy) {
		float[] m = new float[9];
		v.getImageMatrix().getValues(m);
		// A view point is the translation plus the image coordinate times the scale. The move uses
		// the same scale, so dx and dy are in image pixels.
		x = m[MTRANS_X] + x * m[MSCALE_X];
		y = m[MTRANS_Y] + y * m[MSCALE_Y];
		v.dispatchTouchEvent(obtain(0, 0, ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(obtain(0, 0, ACTION_MOVE, x + dx * m[MSCALE_X], y + dy * m[MSCALE_Y], 0));
		v.dispatchTouchEvent(obtain(0, 0, ACTION_UP, 0, 0, 0));
		Rect r = new Rect();
		v.highlightViews.get(0).round(r);
		return r;
	}

	@Test
	public void dragMovesAndResizesTheHighlight_nextShowsTheReflection() {
		CropActivity a = start(true);
		assertEquals(View.VISIBLE, a.findViewById(R.id.adView).getVisibility());
		CropImageView v = a.findViewById(R.id.bitmapView);
		// The starting highlight covers (20,10) to (180,90), 10 percent in from each side of the
		// 200×100 image.
		assertEquals(1, v.highlightViews.size());
		assertEquals(new Rect(20, 10, 180, 90), drag(v, 0, 0, 50, 50)); // a touch outside moves nothing
		// A touch in the middle moves the whole rectangle by (10,4).
		assertEquals(new Rect(30, 14, 190, 94), drag(v, 100, 50, 10, 4));
		// x 30 is on the left edge, so only that edge moves. 30−99 would be −69, which is clamped
		// to 0.
		assertEquals(new Rect(0, 14, 190, 94), drag(v, 30, 50, -99, 0)); // left edge, stops at the image's
		a.findViewById(R.id.next).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		ViewGroup content = Robolectric.buildActivity(ReflectionActivity.class, next).setup().get()
				.findViewById(android.R.id.content);
		Bitmap out = ((BitmapDrawable) ((ImageView) content.getChildAt(0)).getDrawable()).getBitmap();
		// The output is the crop's 190 width and twice its 80 height, the crop plus its mirror.
		assertEquals(190, out.getWidth());
		assertEquals(160, out.getHeight());
		// The crop's top row 14 gives red 2×14=28, and column 0 gives green 0.
		assertEquals(Color.rgb(28, 0, 0), out.getPixel(0, 0)); // the crop's top left is (0, 14)
		boolean rippled = false;
		for (int y = 0; y < 80; y++) {
			// Row 79−y pairs with row 80+y. Red, the source row, must match, so the flip is
			// vertical. Green, the source column, must differ somewhere.
			int top = out.getPixel(95, 79 - y), mirror = out.getPixel(95, 80 + y);
			assertEquals(Color.red(top), Color.red(mirror));
			rippled |= Color.green(top) != Color.green(mirror);
		}
		assertTrue(rippled);
	}

	@Test
	public void bannerIsGoneWithoutAds() {
		assertEquals(View.GONE, start(false).findViewById(R.id.adView).getVisibility());
	}
}
