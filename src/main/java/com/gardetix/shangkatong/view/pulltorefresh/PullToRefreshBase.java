/*
 * Recognises a downward pull on a wrapped view, lets the header grow with the finger, and on
 * release either starts a refresh or closes the header. The subclass supplies the view through
 * createRefreshableView, which this constructor calls before any subclass field initialisers run.
 * The subclass also decides, through isReadyForPull, when a pull may begin. onInterceptTouchEvent
 * watches moves until a pull is recognised, then takes the gesture so onTouchEvent can size the
 * header. The refreshing flag is set by setRefreshing and cleared only by onRefreshComplete, and
 * while it is set no new pull can start.
 */
package com.gardetix.shangkatong.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps a scrolling view. Pulling it down while it is at its top opens the header; letting go
 * past the refresh height starts a refresh, which runs until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /**
     * Holds the header text; the subclass places it at the top of the refreshable view.
     */
    protected final FrameLayout headerLayout;
    private final TextView headerTxt;
    private final T refreshableView;
    /**
     * 50dp in pixels: the header height while refreshing, and how far the header must be open at
     * release to start a refresh.
     */
    private final int refreshHeight;
    /**
     * Minimum downward travel before a move counts as a pull, so taps and small jitters still
     * reach the child.
     */
    private final int touchSlop;
    /**
     * Touch position at ACTION_DOWN; every pull distance is measured from here.
     */
    private float initialX, initialY;
    /**
     * True once a pull is recognised in the current gesture; cleared on DOWN in
     * onInterceptTouchEvent and on UP or CANCEL.
     */
    private boolean beingDragged;
    private boolean refreshing;
    private OnRefreshListener<T> onRefreshListener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshHeight = (int) (50 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new FrameLayout(context);
        headerTxt = new TextView(context);
        headerTxt.setGravity(Gravity.CENTER);
        headerTxt.setText("下拉刷新");
        // Height 0 keeps the header closed.
        headerLayout.addView(headerTxt, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Runs after headerLayout exists, so the subclass can place the header while it builds its
        // view.
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the view shows its top, so a downward drag is a pull.
     */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    /**
     * Shows the refreshing header and calls onRefresh, unless a refresh is already running.
     */
    public final void setRefreshing() {
        // A second call during a refresh returns without calling onRefresh again.
        if (refreshing) {
            return;
        }
        refreshing = true;
        headerTxt.setText("正在刷新...");
        setHeaderHeight(refreshHeight);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    public final void onRefreshComplete() {
        refreshing = false;
        headerTxt.setText("下拉刷新");
        setHeaderHeight(0);
    }

    private void setHeaderHeight(int height) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) headerTxt.getLayoutParams();
        lp.height = height;
        // Reassigning the params makes the view request a new layout at the new height.
        headerTxt.setLayoutParams(lp);
    }

    private boolean isPullStart(MotionEvent ev) {
        float dy = ev.getY() - initialY;
        // Needs no refresh running, more than touchSlop of downward travel, more down than
        // sideways movement, and the view at its top. With a slop of 16, dy 30 and dx 10
        // qualifies; dy 30 and dx 40 does not.
        return !refreshing && dy > touchSlop && dy > Math.abs(ev.getX() - initialX) && isReadyForPull();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = ev.getX();
                initialY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    beingDragged = isPullStart(ev);
                }
                break;
        }
        // Once this returns true, the child loses the rest of the gesture and later events come to
        // onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = ev.getX();
                initialY = ev.getY();
                // Claims the gesture when no child took the DOWN, so the following MOVE events
                // still arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    beingDragged = isPullStart(ev);
                }
                if (beingDragged) {
                    // The header opens at half the finger's travel.
                    setHeaderHeight((int) Math.max(0, (ev.getY() - initialY) / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // The half travel must reach refreshHeight, so the finger must move at least
                    // twice that far, e.g. 200 px for 50dp at density 2; a CANCEL always closes
                    // the header.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && (ev.getY() - initialY) / 2 >= refreshHeight) {
                        setRefreshing();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
