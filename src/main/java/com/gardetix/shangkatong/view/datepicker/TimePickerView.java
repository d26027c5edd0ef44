/*
 * Builds its whole view tree in code and attaches it to the activity's content frame only while
 * shown. The wheels hold labels, not values: startYear plus the year index, the month index read
 * as Calendar's zero-based month, and the day index plus one together give the date. setTime fills
 * the wheels and sets startYear, updateDays rebuilds the day list whenever the year or month
 * moves, and getTime reads the three indexes back. The constructor calls setTime, so a new picker
 * already shows today.
 */
package com.gardetix.shangkatong.view.datepicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardetix.shangkatong.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Date picker laid over the bottom of the calling activity: year, month and day wheels under a
 * bar with cancel, title, an optional custom button and confirm. Confirm and the custom button
 * close it through their own listeners; cancel, a tap outside (when cancelable) and dismiss()
 * close it through the dismiss listener.
 */
public class TimePickerView {

    /**
     * Wheels shown: YEAR_MONTH_DAY is year, month and day.
     */
    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    public interface OnTimeCustomListener {
        void onTimeCustom();
    }

    public interface OnDismissListener {
        void onDismiss(TimePickerView picker);
    }

    private final Activity activity;
    private final FrameLayout rootView;
    private final TextView titleTxt;
    private final TextView customBtn;
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    /**
     * The year shown at index 0 of yearWheel. setTime sets it; getTime and updateDays add the year
     * index to it.
     */
    private int startYear;
    /**
     * False until setCancelable(true) is called, so by default taps on the backdrop do nothing.
     */
    private boolean cancelable;
    private OnTimeSelectListener onTimeSelectListener;
    private OnTimeCustomListener onTimeCustomListener;
    private OnDismissListener onDismissListener;

    /**
     * context must be the activity the picker shows in; cyclic as in setCyclic.
     */
    public TimePickerView(Context context, Type type, boolean cyclic) {
        // The cast throws ClassCastException for a non-Activity context.
        activity = (Activity) context;
        float density = context.getResources().getDisplayMetrics().density;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x66000000);
        rootView.setOnClickListener(v -> {
            if (cancelable) {
                dismiss();
            }
        });
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // Taps on the panel do not reach the backdrop.
        panel.setClickable(true);
        rootView.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(button(context, "取消", v -> dismiss()));
        titleTxt = new TextView(context);
        titleTxt.setGravity(Gravity.CENTER);
        titleTxt.setTextColor(0xff333333);
        bar.addView(titleTxt, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // Uses close, not dismiss, so the dismiss listener is not called, and the picker is
        // already detached when onTimeCustom runs.
        customBtn = button(context, "", v -> {
            close();
            if (onTimeCustomListener != null) {
                onTimeCustomListener.onTimeCustom();
            }
        });
        customBtn.setVisibility(View.GONE);
        bar.addView(customBtn);
        bar.addView(button(context, "确定", v -> {
            // The wheels keep their selection after the view is detached, so getTime still reads
            // the chosen date after close.
            close();
            if (onTimeSelectListener != null) {
                onTimeSelectListener.onTimeSelect(getTime());
            }
        }));
        // The bar is 48 dp tall, converted to pixels with the display density.
        panel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        LinearLayout wheels = new LinearLayout(context);
        yearWheel = new WheelView(context);
        monthWheel = new WheelView(context);
        dayWheel = new WheelView(context);
        for (WheelView wheel : new WheelView[]{yearWheel, monthWheel, dayWheel}) {
            wheel.setOffset(2);
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // The day count follows the chosen year and month.
        yearWheel.setOnWheelViewListener((index, item) -> updateDays());
        monthWheel.setOnWheelViewListener((index, item) -> updateDays());
        panel.addView(wheels);
        // setTime must come after all three wheels exist, because it fills them and sets the
        // startYear that updateDays relies on.
        setCyclic(cyclic);
        setTime(new Date());
    }

    private TextView button(Context context, String text, View.OnClickListener l) {
        TextView btn = new TextView(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        btn.setPadding(pad, 0, pad, 0);
        btn.setGravity(Gravity.CENTER);
        btn.setText(text);
        btn.setTextColor(0xff339ee2);
        btn.setOnClickListener(l);
        return btn;
    }

    public void setTitle(String title) {
        titleTxt.setText(title);
    }

    /**
     * Shows date's year, month and day; years run from 1990 (or earlier) to 2100 (or later).
     */
    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int year = c.get(Calendar.YEAR);
        // A year before 1990 becomes startYear itself and sits at index 0. Any later year y sits
        // at index y - 1990, and the list runs to 2100, or to y if y is later.
        startYear = Math.min(1990, year);
        List<String> years = new ArrayList<>();
        for (int y = startYear; y <= Math.max(2100, year); y++) {
            years.add(y + "年");
        }
        List<String> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            months.add(m + "月");
        }
        yearWheel.setItems(years);
        yearWheel.setSeletion(year - startYear);
        monthWheel.setItems(months);
        // Calendar.MONTH is zero-based, so it is already the month wheel's index.
        monthWheel.setSeletion(c.get(Calendar.MONTH));
        // Days are rebuilt after the year and month are set and before the day is selected,
        // because the length of the day list depends on them.
        updateDays();
        dayWheel.setSeletion(c.get(Calendar.DAY_OF_MONTH) - 1);
    }

    private void updateDays() {
        // GregorianCalendar months are zero-based too, so the month index goes in unchanged.
        // getActualMaximum gives 28 to 31, for example 29 for February in a leap year.
        int max = new GregorianCalendar(startYear + yearWheel.getSeletedIndex(), monthWheel.getSeletedIndex(), 1)
                .getActualMaximum(Calendar.DAY_OF_MONTH);
        // Keeps the current day across rebuilds; a negative index becomes day 1.
        int day = Math.max(0, dayWheel.getSeletedIndex());
        List<String> days = new ArrayList<>();
        for (int d = 1; d <= max; d++) {
            days.add(d + "日");
        }
        dayWheel.setItems(days);
        // The old day is clamped to the new month: with day 31 selected, moving to a 30-day month
        // gives index 29, which is day 30.
        dayWheel.setSeletion(Math.min(day, max - 1));
    }

    /**
     * The chosen day at 00:00 local time.
     */
    private Date getTime() {
        // The month index goes in unchanged as a zero-based month, and the day index gets one
        // added back.
        return new GregorianCalendar(startYear + yearWheel.getSeletedIndex(), monthWheel.getSeletedIndex(),
                dayWheel.getSeletedIndex() + 1).getTime();
    }

    public void setCyclic(boolean cyclic) {
        yearWheel.setCyclic(cyclic);
        monthWheel.setCyclic(cyclic);
        dayWheel.setCyclic(cyclic);
    }

    /**
     * Whether a tap outside the panel dismisses the picker.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        onTimeSelectListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    /**
     * Shows an extra button with this text in the bar; see setOnTimeCustomListener.
     */
    public void setCustomBtn(String text) {
        customBtn.setText(text);
        customBtn.setVisibility(View.VISIBLE);
    }

    public void setOnTimeCustomListener(OnTimeCustomListener listener) {
        onTimeCustomListener = listener;
    }

    public void show() {
        // Showing twice does not add the view twice.
        if (rootView.getParent() == null) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(rootView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Closes the picker and tells the dismiss listener.
     */
    public void dismiss() {
        // The listener is called even when the picker was not showing.
        close();
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    private void close() {
        // Does nothing when the picker is already detached.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
