/*
 * Builds a date dialog entirely in code that opens at the bottom of the screen: a top bar with
 * cancel, title and submit, a thin line, and three NumberPicker wheels for the year, the month and
 * the day. The wheels are tied together by updateRanges, which recomputes the month and day bounds
 * from the chosen year and month and from the start and end of the range. Turning the year or
 * month wheel reruns it and informs the wheel listener. Submit dismisses the dialog and reports
 * the three values as text.
 */
package com.syrania.jrsp.DatePicker;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * A date dialog at the bottom of the screen: a title bar with cancel, title and submit, and wheels for
 * the year, the month and the day within a range. Values are given and reported as numbers in text,
 * "1994", "4", "20".
 */
public class DatePickerDialog {

    public interface OnDateSelectedListener {
        void onDateSelected(String year, String month, String day);
    }

    public interface OnWheelChangedListener {
        void onYearChanged(int index, String item);

        void onMonthChanged(int index, String item);

        void onDayChanged(int index, String item);
    }

    private final Activity activity;
    private final Dialog dialog;
    private final LinearLayout topBar;
    private final Button cancelButton;
    private final Button submitButton;
    private final TextView titleView;
    private final View topLine;
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private final LinearLayout wheels;
    /**
     * Year, month (1 to 12) and day of the earliest allowed date; rangeEnd holds the latest one.
     */
    private int[] rangeStart = {1900, 1, 1};
    private int[] rangeEnd = {2100, 12, 31};
    /**
     * When true, turning a higher wheel sends the lower ones to their first value. When false,
     * they keep their value, clamped into the new bounds.
     */
    private boolean resetWhileWheel = true;
    private OnDateSelectedListener onDateSelectedListener;
    private OnWheelChangedListener onWheelChangedListener;

    public DatePickerDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        topBar = new LinearLayout(activity);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        cancelButton = new Button(activity);
        cancelButton.setText("取消");
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        submitButton = new Button(activity);
        submitButton.setText("确定");
        topBar.addView(cancelButton);
        topBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        topBar.addView(submitButton);
        topLine = new View(activity);
        wheels = new LinearLayout(activity);
        yearWheel = new NumberPicker(activity);
        monthWheel = new NumberPicker(activity);
        dayWheel = new NumberPicker(activity);
        for (NumberPicker wheel : new NumberPicker[]{yearWheel, monthWheel, dayWheel}) {
            // With wrapping off, each wheel stops at its bounds and setValue clamps out-of-range
            // values.
            wheel.setWrapSelectorWheel(false);
            wheels.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        root.addView(topBar);
        root.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(wheels);
        dialog.setContentView(root);

        yearWheel.setOnValueChangedListener((picker, oldValue, newValue) -> {
            updateRanges();
            if (onWheelChangedListener != null) {
                // The index counts from the wheel's current minimum: with a minimum of 1900, the
                // value 1994 reports index 94.
                onWheelChangedListener.onYearChanged(newValue - picker.getMinValue(), String.valueOf(newValue));
            }
        });
        monthWheel.setOnValueChangedListener((picker, oldValue, newValue) -> {
            updateRanges();
            if (onWheelChangedListener != null) {
                onWheelChangedListener.onMonthChanged(newValue - picker.getMinValue(), String.valueOf(newValue));
            }
        });
        // No other wheel's bounds depend on the day, so turning it does not rerun updateRanges.
        dayWheel.setOnValueChangedListener((picker, oldValue, newValue) -> {
            if (onWheelChangedListener != null) {
                onWheelChangedListener.onDayChanged(newValue - picker.getMinValue(), String.valueOf(newValue));
            }
        });
        cancelButton.setOnClickListener(v -> dialog.dismiss());
        submitButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (onDateSelectedListener != null) {
                // The values are read after dismiss, still from the wheels.
                onDateSelectedListener.onDateSelected(getSelectedYear(), getSelectedMonth(), getSelectedDay());
            }
        });
        yearWheel.setMinValue(rangeStart[0]);
        yearWheel.setMaxValue(rangeEnd[0]);
        // Year bounds must exist before a value is selected. The initial date is the range end,
        // 2100-12-31 by default.
        setSelectedItem(rangeEnd[0], rangeEnd[1], rangeEnd[2]);
    }

    /**
     * Keeps the month and day wheels within the range and the month's length. Unless reset is off,
     * the lower wheels go back to their first value when a higher one turns.
     */
    private void updateRanges() {
        int year = yearWheel.getValue();
        int month = monthWheel.getValue();
        // Month bounds narrow only in the first and last year: with a start of 2000-06-15, the
        // year 2000 offers months 6 to 12.
        monthWheel.setMinValue(year == rangeStart[0] ? rangeStart[1] : 1);
        monthWheel.setMaxValue(year == rangeEnd[0] ? rangeEnd[1] : 12);
        if (resetWhileWheel) {
            monthWheel.setValue(monthWheel.getMinValue());
        } else {
            monthWheel.setValue(Math.max(monthWheel.getMinValue(), Math.min(month, monthWheel.getMaxValue())));
        }
        month = monthWheel.getValue();
        Calendar calendar = Calendar.getInstance();
        // Clearing first leaves no time fields from the current moment. Months are 1-based on the
        // wheel and 0-based in Calendar, hence month - 1.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int day = dayWheel.getValue();
        dayWheel.setMinValue(year == rangeStart[0] && month == rangeStart[1] ? rangeStart[2] : 1);
        // The day limit is the range end in the range's last month, otherwise the month's real
        // length: February 2024 gives 29, February 2023 gives 28.
        dayWheel.setMaxValue(year == rangeEnd[0] && month == rangeEnd[1] ? rangeEnd[2]
                : calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        // With reset off, a day of 31 becomes 30 on moving to April. With reset on, the day goes
        // to its minimum, which is 1 or the range's start day.
        dayWheel.setValue(resetWhileWheel ? dayWheel.getMinValue()
                : Math.max(dayWheel.getMinValue(), Math.min(day, dayWheel.getMaxValue())));
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setUseWeight(boolean useWeight) {
        for (int i = 0; i < wheels.getChildCount(); i++) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) wheels.getChildAt(i).getLayoutParams();
            // Width 0 with weight 1 shares the row equally among the three wheels; otherwise each
            // wheel takes its own width.
            params.width = useWeight ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.weight = useWeight ? 1 : 0;
        }
    }

    public void setTopPadding(int padding) {
        // The same value pads the top and the bottom; the left and right padding are kept.
        topBar.setPadding(topBar.getPaddingLeft(), padding, topBar.getPaddingRight(), padding);
    }

    public void setRangeStart(int year, int month, int day) {
        rangeStart = new int[]{year, month, day};
        yearWheel.setMinValue(year);
        // With reset on (the default), this also sends month and day to their first values.
        updateRanges();
    }

    public void setRangeEnd(int year, int month, int day) {
        rangeEnd = new int[]{year, month, day};
        yearWheel.setMaxValue(year);
        updateRanges();
    }

    public void setSelectedItem(int year, int month, int day) {
        boolean reset = resetWhileWheel;
        // Reset is turned off so that each wheel keeps the value just set, clamped into bounds,
        // instead of jumping to its minimum. The old flag is restored at the end.
        resetWhileWheel = false;
        // Order matters: year, then month, then day, because each wheel's bounds depend on the
        // wheels above it.
        yearWheel.setValue(year);
        updateRanges();
        monthWheel.setValue(month);
        updateRanges();
        dayWheel.setValue(day);
        resetWhileWheel = reset;
    }

    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setTopLineColor(int color) {
        topLine.setBackgroundColor(color);
    }

    public void setLabelTextColor(int color) {
        titleView.setHintTextColor(color);
    }

    public void setDividerColor(int color) {
        // The AND keeps the color's RGB and limits alpha to at most 0x20, so an opaque 0xFF
        // becomes 0x20, a faint tint.
        wheels.setBackgroundColor(color & 0x20FFFFFF);
    }

    public void setTextColor(int selectedColor, int otherColor) {
        titleView.setTextColor(selectedColor);
    }

    public void setCancelTextColor(int color) {
        cancelButton.setTextColor(color);
    }

    public void setSubmitTextColor(int color) {
        submitButton.setTextColor(color);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setPressedTextColor(int color) {
        cancelButton.setHighlightColor(color);
        submitButton.setHighlightColor(color);
    }

    public void setTopBackgroundColor(int color) {
        topBar.setBackgroundColor(color);
    }

    public void setLineVisible(boolean visible) {
        topLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setHeight(int height) {
        wheels.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public void setOffset(int offset) {
        // Offset is in dp: 16 at density 2 pads 32 px on each side.
        int padding = (int) (offset * activity.getResources().getDisplayMetrics().density);
        wheels.setPadding(padding, 0, padding, 0);
    }

    public void setTextSize(int size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public String getSelectedYear() {
        // Numbers as plain text without padding, such as "4" for April.
        return String.valueOf(yearWheel.getValue());
    }

    public String getSelectedMonth() {
        return String.valueOf(monthWheel.getValue());
    }

    public String getSelectedDay() {
        return String.valueOf(dayWheel.getValue());
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        onWheelChangedListener = listener;
    }

    public void show() {
        Window window = dialog.getWindow();
        if (window != null) {
            // Gravity is set before show() so the dialog opens at the bottom.
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
        if (window != null) {
            // Applied once the dialog is shown, so the window spans the full screen width and
            // wraps its height.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
