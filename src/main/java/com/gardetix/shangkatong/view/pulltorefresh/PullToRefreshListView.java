package com.gardetix.shangkatong.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Pull-to-refresh ListView. The refresh header is the list's first header row, so item positions
 * count it. Reports the last item once scrolling stops with it in view.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    private OnLastItemVisibleListener onLastItemVisibleListener;
    private AbsListView.OnScrollListener onScrollListener;
    private boolean lastItemVisible;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The layout's list attributes (divider, selector...) apply to the inner list.
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        listView.setHeaderDividersEnabled(false);
        listView.addHeaderView(headerLayout, null, false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && lastItemVisible && onLastItemVisibleListener != null) {
                    onLastItemVisibleListener.onLastItemVisible();
                }
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The row before the last counts too, so a footer row does not hide the end.
                lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
        return listView;
    }

    @Override
    protected boolean isReadyForPull() {
        ListView listView = getRefreshableView();
        if (listView.getChildCount() == 0) {
            return true;
        }
        if (listView.getChildAt(0).getTop() < listView.getPaddingTop()) {
            return false;
        }
        // A list laid out from a lower row leaves out the rows above it that have no height (the
        // closed refresh header, an empty header); only such rows may lie above the first shown.
        for (int p = 0; p < listView.getFirstVisiblePosition(); p++) {
            if (p >= listView.getHeaderViewsCount() || listView.getAdapter().getView(p, null, listView).getHeight() > 0) {
                return false;
            }
        }
        return true;
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        onLastItemVisibleListener = listener;
    }

    /**
     * The listener gets the list's scroll events; last-item reporting goes on as before.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        onScrollListener = listener;
    }
}
