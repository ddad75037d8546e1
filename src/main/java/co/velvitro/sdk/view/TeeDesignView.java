package co.velvitro.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;

import co.velvitro.shared.model.Cloth;

/**
 * Composes a cloth design: onDraw paints the base bitmap, the ImageEditorView child sits inside
 * the cloth bounds, and dispatchDraw paints the overlay over the child. All three use the same
 * canvas scaling.
 */
public class TeeDesignView extends ViewGroup implements ImageEditorView.ImageChangeListener {

	/**
	 * Reference to the cloth to be drawn to.
	 */
	private Cloth cloth;

	/**
	 * Special Android drawable object that draws the bitmap. Has no further use here other than that.
	 */
	private BitmapDrawable baseDrawable;

	/**
	 * Special Android drawable object that draws the bitmap. Has no further use here other than that.
	 */
	private BitmapDrawable overlayDrawable;

	/**
	 * A convenience field that will receive the bounds of the cloth.
	 */
	protected RectF clothBounds;

	/**
	 * Reference to the image editor view. Only handles a part of the drawing - the image editor.
	 * The rest of the drawing is done by this TeeDesignView.
	 */
	private ImageEditorView imageView;

	/**
	 * Reference to the Paint object used for drawing.
	 */
	private Paint paint;

	/**
	 * Instance of Rect used for placing the overlay drawable over the image editor.
	 */
	private Rect bounds;

	public TeeDesignView(final Context context) {
		super(context);
		initViews();
	}

	public TeeDesignView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public TeeDesignView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	/**
	 * To scale canvas before dispatching draw event to child.
	 * 
	 * @param canvas
	 */
	private void scaleCanvas(final Canvas canvas) {
		if (this.baseDrawable != null) {
			final int vw = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
			final int vh = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
			final int srcW = this.baseDrawable.getIntrinsicWidth();
			final int srcH = this.baseDrawable.getIntrinsicHeight();
			// The scale fits the base bitmap's width to the padded view width. For example, a
			// 640-wide base in a 320-wide view gives 0.5. The height follows the same factor.
			final float scale = (float)vw / srcW;
			// The translate comes before the scale, so the offsets are in view pixels. The
			// horizontal term is zero up to rounding, because srcW * scale equals vw. Only the
			// vertical term moves the drawing.
			canvas.translate((vw - srcW * scale) * 0.5f, (vh - srcH * scale) * 0.5f);
			canvas.scale(scale, scale);
		}
	}

	private void initViews() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		bounds = new Rect();

		// Passing this as the listener makes every image edit call onImageChanged, which redraws
		// the whole composition.
		imageView = new ImageEditorView(getContext(), this);
		addView(imageView);

		// ViewGroups skip onDraw by default. Clearing this flag lets onDraw paint the base bitmap.
		setWillNotDraw(false);
	}

	@Override
	public void onImageChanged() {
		invalidate();
	}

	public void resetImage() {
		imageView.reset();
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Save and restore keep the scaling from reaching anything drawn after this view.
		canvas.save();
		scaleCanvas(canvas);
		// The child draws first so that the overlay lands on top. The overlay uses the child's
		// layout rect, which is in the same base-bitmap coordinates as the scaled canvas.
		super.dispatchDraw(canvas);
		// Draw the overlay over the image editor.
		if (overlayDrawable != null) {
			bounds.left = imageView.getLeft();
			bounds.top = imageView.getTop();
			bounds.right = imageView.getRight();
			bounds.bottom = imageView.getBottom();
			overlayDrawable.setBounds(bounds);
			overlayDrawable.draw(canvas);
		}
		canvas.restore();
	}

	public float getImageRotation() {
		return imageView.getImageRotation();
	}

	public float getImageScaledTranslationX() {
		return imageView.getImageScaledTranslationX();
	}

	public float getImageScaledTranslationY() {
		return imageView.getImageScaledTranslationY();
	}

	public float getImageTranslationX() {
		return imageView.getImageTranslationX();
	}

	public float getImageTranslationY() {
		return imageView.getImageTranslationY();
	}

	public float getScale() {
		return imageView.getScale();
	}

	protected void onDraw(Canvas canvas) {
		// Nothing is drawn until setCloth has supplied both drawables.
		if (overlayDrawable != null && baseDrawable != null) {
			canvas.save();
			scaleCanvas(canvas);
			int w = baseDrawable.getIntrinsicWidth();
			int h = baseDrawable.getIntrinsicHeight();
			baseDrawable.setBounds(0, 0, w, h);
			baseDrawable.draw(canvas);
			super.onDraw(canvas);
			canvas.restore();
		}
	}

	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (clothBounds != null) {
			// clothBounds are multiplied by base width / 320. For example, a 640-wide base gives
			// 2.0, so a left of 50 becomes 100. setCloth sets clothBounds and baseDrawable
			// together.
			final float scale = (float)baseDrawable.getIntrinsicWidth() / 320.0f;
			imageView.layout(Math.round(clothBounds.left * scale), Math.round(clothBounds.top * scale), Math
					.round(clothBounds.right * scale), Math.round(clothBounds.bottom * scale));
		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		MeasureSpec.getSize(widthMeasureSpec);
		if (baseDrawable != null) {
			final float scale = (float)baseDrawable.getIntrinsicWidth() / 320.0f;
			// With a 640-wide base, the editor is measured at exactly 290 x 412.
			imageView.measure(MeasureSpec.makeMeasureSpec(Math.round(145 * scale), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(Math
					.round(206 * scale), MeasureSpec.EXACTLY));
		}
		// This view's own size comes from the default measurement of the specs, independent of the
		// child.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch goes to the editor with this view's coordinates unchanged.
		return imageView.onTouchEvent(event);
	}

	/**
	 * Sets the cloth object.
	 * 
	 * @param cloth
	 * Reference to the cloth object.
	 */
	public void setCloth(Cloth cloth) {
		this.cloth = cloth;

		this.baseDrawable = new BitmapDrawable(getResources(), cloth.getBaseBitmap());
		this.overlayDrawable = new BitmapDrawable(getResources(), cloth.getOverlayBitmap());
		this.clothBounds = cloth.getBounds();

		this.baseDrawable.setGravity(Gravity.FILL);
		this.baseDrawable.setFilterBitmap(true);
		this.baseDrawable.setAntiAlias(true);

		this.overlayDrawable.setGravity(Gravity.FILL);
		this.overlayDrawable.setFilterBitmap(true);
		this.overlayDrawable.setAntiAlias(true);

		// The new base width changes the editor's size and position, so a layout pass is needed.
		requestLayout();
		invalidate();
	}

	public void setImage(Bitmap b) {
		imageView.setImageBitmap(b);
		invalidate();
	}
}
