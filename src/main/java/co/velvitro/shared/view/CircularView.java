/*
 * Draws a filled circle that gains a red ring while it is selected or checked. onMeasure fixes the
 * radius that onDraw uses, and setChecked, toggle and setColor each call invalidate so the change
 * shows on the next draw.
 */
package co.velvitro.shared.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Checkable;

public class CircularView extends View implements Checkable {
    private boolean checked;

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int radius;

    private float strokeWidth;

    public CircularView(Context context) {
        super(context);
        init();
    }


    public CircularView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CircularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSelected(false);

        // The ring width is 2 dp converted to pixels, for example 4 px on a density-2 screen.
        strokeWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, getContext().getResources().getDisplayMetrics()
        );

        fillPaint.setColor(Color.WHITE);
        selectedPaint.setColor(Color.RED);
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The ring is a full circle with radius plus strokeWidth, drawn first, so the fill drawn
        // on top leaves only its outer band visible.
        if(isSelected() || checked) {
            canvas.drawCircle(getPaddingLeft() + radius + strokeWidth, getPaddingTop() + radius + strokeWidth, radius + strokeWidth, selectedPaint);
        }

        canvas.drawCircle(getPaddingLeft() + radius + strokeWidth, getPaddingTop() + radius + strokeWidth, radius, fillPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec is read, and the same size is used for both dimensions, so the view
        // always comes out square.
        int size = MeasureSpec.getSize(widthMeasureSpec);

        // With size 100 and strokeWidth 4, radius is 46, the center sits 50 px inside the padding,
        // and the ring reaches radius 50, so it fills the box edge to edge.
        radius = (size / 2) - (int)strokeWidth;

        int width = getPaddingLeft() + size + getPaddingRight();
        int height = getPaddingTop() + size + getPaddingBottom();

        setMeasuredDimension(width, height);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;

        invalidate();
    }

    public void setColor(int color) {
        this.fillPaint.setColor(color);

        invalidate();
    }

    @Override
    public void toggle() {
        this.checked = !this.checked;

        invalidate();
    }
}
