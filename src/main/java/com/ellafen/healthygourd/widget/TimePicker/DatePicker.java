/*
 * Stores the range, the selection and the listener through setters, and builds the wheels only
 * when makeCenterView runs on show. makeCenterView clamps the selection into the range, then fills
 * the wheels top-down: the year, then the months of that year, then the days of that month, with
 * each range read from the wheel above it. Value-change listeners repeat this cascade when the
 * year or month wheel turns. onSubmit reads the wheels and formats them for whichever listener
 * interface was set.
 */
package com.ellafen.healthygourd.widget.TimePicker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 日期选择器: year, month and day wheels (year and month only in YEAR_MONTH mode) limited to a
 * date range. The listener gets the year as 4 digits and the month and day as 2 ("2018", "03",
 * "07"). Without a range it offers 1900-01-01 to today; the selection starts at the range start
 * and is kept inside the range.
 */
public class DatePicker extends WheelPicker {

    /**
     * Mode values for the constructor; any mode other than YEAR_MONTH_DAY builds no day wheel.
     */
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;

    /**
     * The mode's listener: OnYearMonthDayPickListener or, in YEAR_MONTH mode, OnYearMonthPickListener.
     */
    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    private final int mode;
    /**
     * Range start, 1900-01-01 by default; months count 1-12 here, not from 0 as in Calendar.
     */
    private int startYear = 1900, startMonth = 1, startDay = 1;
    /**
     * Zero until the constructor sets them to today through setRangeLessNow.
     */
    private int endYear, endMonth, endDay;
    /**
     * Read only when the wheels are built, where it is clamped, so the 1900-01-01 default lands on
     * the range start.
     */
    private int selectedYear = 1900, selectedMonth = 1, selectedDay = 1;
    private OnDatePickListener onDatePickListener;
    /**
     * dayView stays null in YEAR_MONTH mode, which updateDays and onSubmit check for.
     */
    private WheelView yearView, monthView, dayView;

    public DatePicker(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    public DatePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
        setRangeLessNow();
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setDateRangeStart(int year, int month, int day) {
        setRangeStart(year, month, day);
    }

    public void setDateRangeStart(int year, int month) {
        setRangeStart(year, month, 1);
    }

    public void setDateRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    /**
     * Up to the month's last day.
     */
    public void setDateRangeEnd(int year, int month) {
        // The 31 is trimmed to the real month length in updateDays, so (2018, 2) ends on the 28th.
        setDateRangeEnd(year, month, 31);
    }

    /**
     * The range ends today.
     */
    public void setRangeLessNow() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the + 1.
        setDateRangeEnd(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setSelectedItem(int year, int month) {
        setSelectedItem(year, month, 1);
    }

    /**
     * Selects today.
     */
    public void setCurrentDate() {
        Calendar now = Calendar.getInstance();
        setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        onDatePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        yearView = createWheel();
        monthView = createWheel();
        monthView.setFormatter(WheelView.TWO_DIGITS);
        layout.addView(yearView);
        layout.addView(createLabel("年"));
        layout.addView(monthView);
        layout.addView(createLabel("月"));
        if (mode == YEAR_MONTH_DAY) {
            dayView = createWheel();
            dayView.setFormatter(WheelView.TWO_DIGITS);
            layout.addView(dayView);
            layout.addView(createLabel("日"));
        }

        // The selection is brought into the range: a date before the start or after the end
        // starts at that end of the range.
        int selected = Math.max(toNumber(startYear, startMonth, startDay),
                Math.min(toNumber(endYear, endMonth, endDay), toNumber(selectedYear, selectedMonth, selectedDay)));
        yearView.setRange(startYear, endYear);
        // toNumber packs a date as yyyymmdd, so 20180307 / 10000 = 2018, / 100 % 100 = 3 and % 100
        // = 7.
        yearView.setValue(selected / 10000);
        // updateMonths reads yearView and updateDays reads monthView, so each must follow setting
        // the wheel above it, or the ranges would belong to the old values.
        updateMonths();
        monthView.setValue(selected / 100 % 100);
        updateDays();
        if (dayView != null) {
            dayView.setValue(selected % 100);
        }

        // Turning the year can change the month range (at the range's ends), and that in turn
        // changes the days.
        yearView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateMonths();
                updateDays();
            }
        });
        monthView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        });
        return layout;
    }

    /**
     * The months of the selected year that lie in the range.
     */
    private void updateMonths() {
        int year = yearView.getValue();
        // Example: the range 2017-05-10 to 2018-03-07 gives months 5-12 in 2017 and 1-3 in 2018; a
        // year strictly inside the range gets 1-12.
        monthView.setRange(year == startYear ? startMonth : 1, year == endYear ? endMonth : 12);
    }

    /**
     * The days of the selected month that lie in the range.
     */
    private void updateDays() {
        if (dayView == null) {
            return;
        }
        int year = yearView.getValue();
        int month = monthView.getValue();
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so the Calendar holds just the first of the month,
        // and getActualMaximum then gives that month's length, leap years included.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == endYear && month == endMonth) {
            last = Math.min(last, endDay);
        }
        // With the same example, 2017-05 offers days 10-31 and 2018-03 offers days 1-7.
        dayView.setRange(year == startYear && month == startMonth ? startDay : 1, last);
    }

    private static int toNumber(int year, int month, int day) {
        // Integer order matches date order because month and day stay below 100, which the clamp
        // in makeCenterView relies on.
        return year * 10000 + month * 100 + day;
    }

    @Override
    protected void onSubmit() {
        String year = String.valueOf(yearView.getValue());
        String month = WheelView.TWO_DIGITS.format(monthView.getValue());
        // The listener's type, not the mode, chooses the call: a day listener in YEAR_MONTH mode
        // gets day "01", and with no listener nothing is called.
        if (onDatePickListener instanceof OnYearMonthDayPickListener) {
            String day = WheelView.TWO_DIGITS.format(dayView != null ? dayView.getValue() : 1);
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(year, month, day);
        } else if (onDatePickListener instanceof OnYearMonthPickListener) {
            ((OnYearMonthPickListener) onDatePickListener).onDatePicked(year, month);
        }
    }
}
