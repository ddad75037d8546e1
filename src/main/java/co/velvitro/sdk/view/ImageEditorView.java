package co.velvitro.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the image fitted to the view and centred, then moved by one finger and scaled and rotated
 * by two. Each change is told to the ImageChangeListener.
 */
public class ImageEditorView extends View {

	/**
	 * Told of every change of the image's translation, scale or rotation.
	 */
	public interface ImageChangeListener {
		void onImageChanged();
	}

	private final ImageChangeListener listener;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	private Bitmap bitmap;

	private float translationX, translationY, scale = 1, rotation;

	private float lastX, lastY, startDistance, startAngle, startScale, startRotation;

	public ImageEditorView(final Context context, final ImageChangeListener listener) {
		super(context);
		this.listener = listener;
	}

	public void setImageBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		invalidate();
	}

	/**
	 * Puts the image back in the middle, unscaled and unrotated.
	 */
	public void reset() {
		translationX = translationY = rotation = 0;
		scale = 1;
		invalidate();
	}

	public float getImageRotation() {
		return rotation;
	}

	public float getScale() {
		return scale;
	}

	public float getImageTranslationX() {
		return translationX;
	}

	public float getImageTranslationY() {
		return translationY;
	}

	/**
	 * The translation as a share of the view's width.
	 */
	public float getImageScaledTranslationX() {
		return translationX / getWidth();
	}

	/**
	 * The translation as a share of the view's height.
	 */
	public float getImageScaledTranslationY() {
		return translationY / getHeight();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null) {
			final float fit = Math.min((float)getWidth() / bitmap.getWidth(), (float)getHeight() / bitmap.getHeight());
			canvas.save();
			canvas.translate(getWidth() * 0.5f + translationX, getHeight() * 0.5f + translationY);
			canvas.rotate(rotation);
			canvas.scale(fit * scale, fit * scale);
			canvas.drawBitmap(bitmap, -bitmap.getWidth() * 0.5f, -bitmap.getHeight() * 0.5f, paint);
			canvas.restore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			startDistance = distance(event);
			startAngle = angle(event);
			startScale = scale;
			startRotation = rotation;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger that stays goes on dragging from where it is.
			final int rest = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(rest);
			lastY = event.getY(rest);
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				if (startDistance > 0) {
					scale = startScale * distance(event) / startDistance;
				}
				rotation = startRotation + angle(event) - startAngle;
			} else {
				translationX += event.getX() - lastX;
				translationY += event.getY() - lastY;
				lastX = event.getX();
				lastY = event.getY();
			}
			invalidate();
			listener.onImageChanged();
			break;
		}
		return true;
	}

	private static float distance(MotionEvent event) {
		return (float)Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
	}

	private static float angle(MotionEvent event) {
		return (float)Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
	}
}
