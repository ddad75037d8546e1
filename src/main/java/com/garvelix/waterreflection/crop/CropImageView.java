/*
 * Highlights are kept in image pixels and mapped to view pixels, through the image matrix plus
 * padding, only to draw and hit-test them. A down picks the first highlight whose slop-widened
 * view rectangle holds the finger and records which of its edges are within slop. Each following
 * move then reshapes that highlight in image pixels.
 */
package com.garvelix.waterreflection.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * An ImageView that draws its crop highlights, rectangles in image coordinates, over the image. A
 * touch inside a highlight moves it, a touch near its edges resizes it; it stays inside the image.
 */
public class CropImageView extends ImageView {
	public ArrayList<RectF> highlightViews = new ArrayList<RectF>();

	private final Paint paint = new Paint();
	private final float slop;
	private RectF active;
	// Edges being dragged: 1 left, 2 top, 4 right, 8 bottom; none moves the whole highlight.
	private int edges;
	private float lastX;
	private float lastY;

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Slop is 16 dp in pixels: at density 2 it is 32 px, which makes the stroke about 5.3 px.
		slop = 16 * getResources().getDisplayMetrics().density;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(slop / 6);
		paint.setColor(Color.rgb(255, 136, 0));
	}

	private RectF toView(RectF r) {
		RectF v = new RectF();
		getImageMatrix().mapRect(v, r);
		v.offset(getPaddingLeft(), getPaddingTop());
		return v;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (RectF r : highlightViews) {
			canvas.drawRect(toView(r), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getDrawable() == null) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				active = null;
				for (RectF r : highlightViews) {
					RectF v = toView(r);
					// Reset for each highlight, so after the break the flags belong to the chosen
					// one; with no hit, active stays null and moves do nothing.
					edges = 0;
					if (Math.abs(x - v.left) < slop) {
						edges |= 1;
					}
					if (Math.abs(y - v.top) < slop) {
						edges |= 2;
					}
					if (Math.abs(x - v.right) < slop) {
						edges |= 4;
					}
					if (Math.abs(y - v.bottom) < slop) {
						edges |= 8;
					}
					v.inset(-slop, -slop);
					if (v.contains(x, y)) {
						active = r;
						break;
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (active != null) {
					float[] m = new float[9];
					getImageMatrix().getValues(m);
					// Dividing by the matrix scale turns view pixels into image pixels: at scale
					// 0.5, a 10 px drag moves the highlight 20 image pixels.
					drag((x - lastX) / m[Matrix.MSCALE_X], (y - lastY) / m[Matrix.MSCALE_Y]);
					invalidate();
				}
				break;
			default:
				active = null;
		}
		lastX = x;
		lastY = y;
		return true;
	}

	private void drag(float dx, float dy) {
		float w = getDrawable().getIntrinsicWidth();
		float h = getDrawable().getIntrinsicHeight();
		float min = Math.min(slop * 2, Math.min(w, h));
		RectF r = active;
		if (edges == 0) {
			// The offset is clamped so no edge leaves the image: left 5 and dx -8 give an offset
			// of -5.
			r.offset(clamp(dx, -r.left, w - r.right), clamp(dy, -r.top, h - r.bottom));
			return;
		}
		if ((edges & 1) != 0) {
			// Each dragged edge stays between the image border and the opposite edge, with at
			// least min between them.
			r.left = clamp(r.left + dx, 0, r.right - min);
		}
		if ((edges & 2) != 0) {
			r.top = clamp(r.top + dy, 0, r.bottom - min);
		}
		if ((edges & 4) != 0) {
			r.right = clamp(r.right + dx, r.left + min, w);
		}
		if ((edges & 8) != 0) {
			r.bottom = clamp(r.bottom + dy, r.top + min, h);
		}
	}

	private static float clamp(float value, float low, float high) {
		return Math.max(low, Math.min(high, value));
	}
}
