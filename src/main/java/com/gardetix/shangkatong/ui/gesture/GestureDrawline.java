package com.gardetix.shangkatong.ui.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 3×3 grid of points that records a drawn gesture as the touched points' indexes, "0" to "8"
 * from top left to bottom right, e.g. "0124". Each point counts once. After the finger lifts the
 * drawing stays, and touches are ignored, until clearDrawlineState.
 */
public class GestureDrawline extends View {

    public interface GestureCallBack {
        /**
         * Edit mode: the finished drawing.
         */
        void onGestureCodeInput(String inputCode);

        /**
         * Verify mode: the drawing equals the given code.
         */
        void checkedSuccess();

        /**
         * Verify mode: the drawing differs; it is shown in red.
         */
        void checkedFail();
    }

    private static final int COLOR_NORMAL = 0xffcccccc;
    private static final int COLOR_ON = 0xff339ee2;
    private static final int COLOR_ERROR = 0xfff75949;

    private final boolean isVerify;
    private final String passWord;
    private final GestureCallBack callBack;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float[] pointX = new float[9];
    private final float[] pointY = new float[9];
    private float radius;
    private final StringBuilder code = new StringBuilder();
    private float touchX, touchY;
    private boolean drawing, locked, error;
    private final Runnable clearRunnable = () -> {
        code.setLength(0);
        drawing = false;
        locked = false;
        error = false;
        invalidate();
    };

    /**
     * isVerify true checks each drawing against passWord; false hands it to onGestureCodeInput.
     */
    public GestureDrawline(Context context, boolean isVerify, String passWord, GestureCallBack callBack) {
        super(context);
        this.isVerify = isVerify;
        this.passWord = passWord;
        this.callBack = callBack;
        density = getResources().getDisplayMetrics().density;
    }

    /**
     * Clears the drawing after delayTime milliseconds and accepts touches again.
     */
    public void clearDrawlineState(long delayTime) {
        removeCallbacks(clearRunnable);
        postDelayed(clearRunnable, delayTime);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The grid is the largest centred square.
        float cell = Math.min(w, h) / 3f;
        radius = cell * 0.3f;
        for (int i = 0; i < 9; i++) {
            pointX[i] = (w - cell * 3) / 2 + cell * (i % 3 + 0.5f);
            pointY[i] = (h - cell * 3) / 2 + cell * (i / 3 + 0.5f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = error ? COLOR_ERROR : COLOR_ON;
        paint.setStrokeWidth(2 * density);
        for (int i = 0; i < 9; i++) {
            boolean on = code.indexOf(String.valueOf(i)) >= 0;
            paint.setColor(on ? color : COLOR_NORMAL);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(pointX[i], pointY[i], radius, paint);
            if (on) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(pointX[i], pointY[i], radius / 3, paint);
            }
        }
        paint.setColor(color);
        paint.setStrokeWidth(3 * density);
        for (int k = 1; k < code.length(); k++) {
            int a = code.charAt(k - 1) - '0';
            int b = code.charAt(k) - '0';
            canvas.drawLine(pointX[a], pointY[a], pointX[b], pointY[b], paint);
        }
        if (drawing && code.length() > 0) {
            int last = code.charAt(code.length() - 1) - '0';
            canvas.drawLine(pointX[last], pointY[last], touchX, touchY, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return true;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                code.setLength(0);
                drawing = true;
                // falls through: the first touch may already be on a point
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; drawing && i < 9; i++) {
                    if (code.indexOf(String.valueOf(i)) < 0
                            && Math.hypot(touchX - pointX[i], touchY - pointY[i]) <= radius) {
                        code.append(i);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                if (code.length() > 0) {
                    locked = true;
                    String inputCode = code.toString();
                    if (!isVerify) {
                        callBack.onGestureCodeInput(inputCode);
                    } else if (inputCode.equals(passWord)) {
                        callBack.checkedSuccess();
                    } else {
                        error = true;
                        callBack.checkedFail();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                code.setLength(0);
                break;
        }
        invalidate();
        return true;
    }
}
