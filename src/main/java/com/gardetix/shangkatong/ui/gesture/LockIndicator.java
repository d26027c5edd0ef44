/*
 * Draws a small 3×3 dot grid for a gesture path; setPath stores the string and asks for a redraw,
 * and onDraw fills the dots whose digit appears in that string.
 */
package com.gardetix.shangkatong.ui.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small 3×3 preview of a gesture: the points named in the path (indexes "0" to "8") are filled.
 */
public class LockIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private String path = "";

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(density);
    }

    public void setPath(String path) {
        // Null becomes "", so onDraw can call indexOf without a check, and every dot is then drawn
        // empty.
        this.path = path == null ? "" : path;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 36 dp square; resolveSize lets an exact or smaller spec from the parent
        // override it.
        int size = (int) (36 * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The grid is the largest centred square. On a 120×90 px view, cell is 30, left is 15 and
        // top is 0, so dot 4 is centred at (60, 45) with radius 9.
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float left = (getWidth() - cell * 3) / 2;
        float top = (getHeight() - cell * 3) / 2;
        for (int i = 0; i < 9; i++) {
            // '0' + i is an int character code, so this looks for the digit character itself, not
            // the number i as text.
            boolean on = path.indexOf('0' + i) >= 0;
            paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(on ? 0xff339ee2 : 0xffcccccc);
            canvas.drawCircle(left + cell * (i % 3 + 0.5f), top + cell * (i / 3 + 0.5f), cell * 0.3f, paint);
        }
    }
}
