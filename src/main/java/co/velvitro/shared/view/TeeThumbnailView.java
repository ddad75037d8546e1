/*
 * Renders a still preview of a design on a cloth by compositing three bitmaps into an offscreen
 * buffer and then drawing that buffer scaled to the view. setCloth supplies the base and overlay
 * bitmaps and the cloth bounds, and setImage supplies the design. onDraw draws nothing until both
 * have been called. The cloth bounds are in a space 320 units wide, which is mapped onto the base
 * bitmap's pixel width.
 */
package co.velvitro.shared.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import co.velvitro.shared.model.Cloth;

public class TeeThumbnailView extends View {
    private Cloth cloth;

    private BitmapDrawable baseDrawable;

    private BitmapDrawable overlayDrawable;

    protected RectF clothBounds;

    private Bitmap buffer;

    private Paint paint;

    private BitmapDrawable imageDrawable;

    public TeeThumbnailView(Context context) {
        super(context);
        init();
    }

    public TeeThumbnailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TeeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (overlayDrawable != null && imageDrawable != null && baseDrawable != null && cloth != null) {

            // The buffer takes the base bitmap's intrinsic size. setCloth drops it, so a new base
            // gets a buffer of its own size. eraseColor clears it to transparent so the previous
            // frame does not show through.
            if(buffer == null) {
                buffer = Bitmap.createBitmap(baseDrawable.getIntrinsicWidth(), baseDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            }
            else {
                buffer.eraseColor(Color.TRANSPARENT);
            }

            // These settings are applied on every draw because setCloth and setImage create new
            // drawables each time without them.
            baseDrawable.setFilterBitmap(true);
            overlayDrawable.setFilterBitmap(true);
            imageDrawable.setFilterBitmap(true);
            baseDrawable.setAntiAlias(true);
            baseDrawable.setGravity(Gravity.FILL);
            overlayDrawable.setAntiAlias(true);
            overlayDrawable.setGravity(Gravity.FILL);
            imageDrawable.setAntiAlias(true);
            imageDrawable.setGravity(Gravity.FILL);

            canvas.save();

            final int vw = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
            final int vh = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();

            // scale fits the buffer to the view's inner width, and clothScale turns cloth-bound
            // units into base-bitmap pixels. With a 640 px wide base in a 320 px wide view, scale
            // is 0.5 and clothScale is 2, so a bound left of 80 lands at 160 in the buffer and at
            // 80 on screen.
            final float scale = (float) vw / this.baseDrawable.getIntrinsicWidth();
            final float clothScale = (float)baseDrawable.getIntrinsicWidth() / 320.0f;
            Canvas buffCanvas = new Canvas(buffer);
            baseDrawable.setBounds(0, 0, baseDrawable.getIntrinsicWidth(), baseDrawable.getIntrinsicHeight());
            baseDrawable.draw(buffCanvas);

            // The design is stretched to fill the scaled cloth bounds, and the overlay then takes
            // the same rect so it lies exactly over the design.
            imageDrawable.setBounds(Math.round(clothBounds.left * clothScale), Math
                    .round(clothBounds.top * clothScale), Math
                    .round(clothBounds.right * clothScale), Math.round(clothBounds.bottom * clothScale));
            imageDrawable.draw(buffCanvas);
            overlayDrawable.setBounds(imageDrawable.getBounds());
            overlayDrawable.draw(buffCanvas);

            // The offsets are applied before the scale, so they are in view pixels. The horizontal
            // one is zero up to rounding, and the vertical one centers the scaled buffer within
            // the full view height.
            canvas.translate((vw - buffer.getWidth() * scale) * 0.5f, (getHeight() - buffer.getHeight() * scale) * 0.5f);
            canvas.scale(scale, scale);
            canvas.drawBitmap(buffer, 0, 0, paint);

            canvas.restore();
        }
    }

    public void setCloth(Cloth cloth) {
        this.cloth = cloth;
        this.baseDrawable = new BitmapDrawable(getResources(), cloth.getBaseBitmap());
        this.overlayDrawable = new BitmapDrawable(getResources(), cloth.getOverlayBitmap());
        this.clothBounds = cloth.getBounds();
        this.buffer = null;

        requestLayout();
        invalidate();
    }

    public void setImage(Bitmap b) {
        this.imageDrawable = new BitmapDrawable(getResources(), b);
        invalidate();
    }

}
