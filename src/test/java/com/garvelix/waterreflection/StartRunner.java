/*
 * A single test that starts MainActivity, or the receipt from ReceiptExample's order when the
 * start property is receipt. render prints the view tree before drawing the decor view into a PNG.
 * print walks the visible views depth-first and skips whole hidden subtrees.
 */
package com.garvelix.waterreflection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import co.velvitro.sdk.ReceiptActivity;
import co.velvitro.sdk.ReceiptExample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does, prints the window's visible views and writes target/start.png.
 * Run: mvn -B test -Dtest=StartRunner
 * With -Dstart=receipt it starts the SDK's receipt as a host would (ReceiptExample) and writes
 * target/receipt.png instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {
	@Test
	public void start() throws Exception {
		// Calling equals on the constant means a missing property gives false instead of throwing.
		if ("receipt".equals(System.getProperty("start"))) {
			Intent order = ReceiptExample.order(RuntimeEnvironment.getApplication());
			render(Robolectric.buildActivity(ReceiptActivity.class, order).setup().get(), "target/receipt.png");
			return;
		}
		render(Robolectric.buildActivity(MainActivity.class).setup().get(), "target/start.png");
	}

	private static void render(Activity activity, String png) throws Exception {
		View root = activity.getWindow().getDecorView();
		print(root);
		// setup() has laid out the window, so the decor view has a size. A zero size would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote " + png);
	}

	private static void print(View v) {
		// Returning before the recursion skips a hidden view's children too.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = "";
		if (v.getId() != View.NO_ID) {
			// getResourceEntryName gives the bare name, without package or type.
			id = v.getResources().getResourceEntryName(v.getId());
		}
		// Only views with an id or text get a line, but every visible group is still walked.
		if (!id.isEmpty() || v instanceof TextView) {
			System.out.println(v.getClass().getSimpleName() + " " + id
					+ (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : ""));
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
