/*
 * Keeps a horizontally scrolling row of text tabs in step with a ViewPager, in both directions.
 * setViewPager must run before notifyDataSetChanged, because the rebuild reads the pager's adapter
 * and current item. It also hooks a page listener so swipes reach setCurrentItem. A tap on a tab
 * sets the pager's item, and the pager's page callback then comes back through the same
 * setCurrentItem. The selected index is shared: setCurrentItem updates it, and dispatchDraw reads
 * it to place the underline.
 */
package com.gardetix.shangkatong.view.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of tabs over a ViewPager, one per page, titled by the adapter's getPageTitle. A tap on a
 * tab shows its page; the current page's tab is coloured and underlined.
 */
public class TabPageIndicator extends HorizontalScrollView {
    /**
     * Holds one TextView per page in page order, so child index equals page index; setCurrentItem
     * and dispatchDraw rely on that.
     */
    private final LinearLayout tabLayout;
    private final Paint paint = new Paint();
    private final float density;
    private ViewPager viewPager;
    /**
     * Page index of the underlined tab; if no child has that index, getChildAt returns null and no
     * underline is drawn.
     */
    private int selected;

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setHorizontalScrollBarEnabled(false);
        paint.setColor(0xff339ee2);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentItem(position);
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // 16dp side padding in pixels, e.g. 32 px at density 2.
        int pad = (int) (16 * density);
        for (int i = 0; i < count; i++) {
            // A final copy of i, because the click lambda may only capture an effectively final
            // variable.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            tab.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(v -> viewPager.setCurrentItem(index));
            tabLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Reapplies the pager's current page so the new tabs get their colours and the underline.
        setCurrentItem(viewPager.getCurrentItem());
    }

    private void setCurrentItem(int item) {
        selected = item;
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            ((TextView) tabLayout.getChildAt(i)).setTextColor(i == item ? 0xff339ee2 : 0xff444444);
        }
        // Null when item is past the last tab, e.g. with an empty adapter, so no scroll is posted.
        final View tab = tabLayout.getChildAt(item);
        if (tab != null) {
            // Posted so the tab has been laid out; centres it in the row.
            post(() -> smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0));
        }
        // The underline belongs to this view, not the tabs, so this view must redraw.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabLayout.getChildAt(selected);
        if (tab != null) {
            // Drawn after super so it lies over the tabs, along the bottom edge and as wide as the
            // tab; at density 2 it is 4 px high.
            canvas.drawRect(tab.getLeft(), getHeight() - 2 * density, tab.getRight(), getHeight(), paint);
        }
    }
}
