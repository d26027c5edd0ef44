/*
 * Draws a list of strings as a vertical wheel around a fractional position, pos, and turns touches
 * into changes of pos. A drag moves pos by the finger's travel divided by the row height. A
 * release rounds pos to the nearest row, and settle records that row as selected, calling the
 * listener only when it changed. In cyclic mode, indexes wrap modulo the item count; otherwise pos
 * is clamped to the list. setItems and setSeletion move pos and selected together without calling
 * the listener.
 */
package com.gardetix.shangkatong.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker of strings. The selected row sits between two lines in the middle, with offset
 * rows shown above and below it. Dragging scrolls it; a tap on a row picks that row.
 */
public class WheelView extends View {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> items = new ArrayList<>();
    private final float density;
    private final int touchSlop;
    /**
     * onMeasure asks for 2 × offset + 1 rows, e.g. 3 rows, or 120dp, at the default of 1.
     */
    private int offset = 1;
    private boolean cyclic;
    /**
     * Last settled index; settle compares against it to decide whether the listener fires.
     */
    private int selected;
    // Row index shown in the middle; fractional while dragging.
    private float pos;
    /**
     * downY tells a tap from a drag on UP; lastY is the previous MOVE position, so each move
     * scrolls by its own step.
     */
    private float downY, lastY;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    /**
     * Rows shown on each side of the selected row.
     */
    public void setOffset(int offset) {
        this.offset = offset;
        // Only the measured height depends on offset, so a new layout is requested rather than
        // just a redraw.
        requestLayout();
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        selected = 0;
        pos = 0;
        invalidate();
    }

    public void setSeletion(int index) {
        if (index >= 0 && index < items.size()) {
            selected = index;
            pos = index;
            invalidate();
        }
    }

    /**
     * -1 while there are no items.
     */
    public int getSeletedIndex() {
        return items.isEmpty() ? -1 : selected;
    }

    /**
     * Cyclic wheels run on from the last row to the first.
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        onWheelViewListener = listener;
    }

    private int itemHeight() {
        return (int) (40 * density);
    }

    private int wrap(int index) {
        int n = items.size();
        // The double modulo keeps negative indexes in range: with 5 items, -1 gives ((-1 % 5) + 5)
        // % 5 = 4. Callers reach it only when items is not empty.
        return ((index % n) + n) % n;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight() * (offset * 2 + 1), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int ih = itemHeight();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(0xffdddddd);
        paint.setStrokeWidth(density);
        canvas.drawLine(0, cy - ih / 2f, getWidth(), cy - ih / 2f, paint);
        canvas.drawLine(0, cy + ih / 2f, getWidth(), cy + ih / 2f, paint);
        if (items.isEmpty()) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Covers half the height plus one row, so partly shown edge rows are drawn. For example,
        // 120 px at 40 px rows gives cy 60 and rows 2, so k runs from base−2 to base+2.
        int rows = (int) (cy / ih) + 1;
        int base = Math.round(pos);
        for (int k = base - rows; k <= base + rows; k++) {
            if (!cyclic && (k < 0 || k >= items.size())) {
                continue;
            }
            // Row k's centre is (k − pos) rows from the middle: at pos 2.3, row 2 is 0.3 rows
            // above it and row 3 is 0.7 rows below.
            float y = cy + (k - pos) * ih;
            // Only the row within half a row of the middle gets the first colour.
            paint.setColor(Math.abs(k - pos) < 0.5f ? 0xff333333 : 0xffaaaaaa);
            // drawText takes the baseline; subtracting the mean of ascent and descent centres the
            // glyphs on y.
            canvas.drawText(items.get(wrap(k)), cx, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                lastY = y;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger down lowers pos and brings earlier rows to the middle; a 40 px
                // move at 40 px rows shifts it by one row.
                pos -= (y - lastY) / itemHeight();
                lastY = y;
                clampPos();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Less travel than touchSlop between DOWN and UP counts as a tap.
                if (Math.abs(y - downY) < touchSlop) {
                    // A tap moves the tapped row to the middle.
                    pos += Math.round((y - getHeight() / 2f) / itemHeight());
                    clampPos();
                }
                settle();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void clampPos() {
        if (!cyclic) {
            // Non-cyclic pos stays within 0..size−1; cyclic pos is left unbounded, and wrap maps
            // it onto an item.
            pos = Math.max(0, Math.min(items.size() - 1, pos));
        }
    }

    private void settle() {
        // Nearest row wins: pos 2.5 rounds to 3, and a cyclic pos of -1.2 rounds to -1, which
        // wraps to the last item.
        int index = wrap(Math.round(pos));
        // Snapping pos to the wrapped index keeps a cyclic wheel's pos within 0..size−1 after each
        // release.
        pos = index;
        invalidate();
        if (index != selected) {
            selected = index;
            if (onWheelViewListener != null) {
                onWheelViewListener.onSelected(index, items.get(index));
            }
        }
    }
}
