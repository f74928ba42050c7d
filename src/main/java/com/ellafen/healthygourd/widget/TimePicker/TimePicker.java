/*
 * Holds the range and the selection until makeCenterView builds the wheels. There the selection is
 * clamped as minutes since midnight and the hour wheel gets the start-to-end hours. updateMinutes
 * narrows the minute wheel to the part of the selected hour inside the range, and does so again
 * whenever the hour turns. onSubmit formats both wheels for the listener.
 */
package com.ellafen.healthygourd.widget.TimePicker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * 时间选择器: hour and minute wheels of a 24-hour clock limited to a time range (00:00 to 23:59
 * unless set). The listener gets both as 2 digits ("08", "05"). The selection is kept inside the
 * range.
 */
public class TimePicker extends WheelPicker {

    /**
     * The 24-hour mode, the only one there is.
     */
    public static final int HOUR_24 = 3;

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }

    private int startHour = 0, startMinute = 0;
    private int endHour = 23, endMinute = 59;
    private int selectedHour = 0, selectedMinute = 0;
    private OnTimePickListener onTimePickListener;
    private WheelView hourView, minuteView;

    /**
     * mode is HOUR_24 (3), as every screen passes.
     */
    public TimePicker(Activity activity, int mode) {
        super(activity);
    }

    public void setRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setSelectedItem(int hour, int minute) {
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        onTimePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        hourView = createWheel();
        hourView.setFormatter(WheelView.TWO_DIGITS);
        minuteView = createWheel();
        minuteView.setFormatter(WheelView.TWO_DIGITS);
        layout.addView(hourView);
        layout.addView(createLabel("时"));
        layout.addView(minuteView);
        layout.addView(createLabel("分"));

        // Example: range 08:30-18:00 and selection 07:15 give max(510, min(1080, 435)) = 510, so
        // the wheels start at 510 / 60 = 8 and 510 % 60 = 30.
        int selected = Math.max(startHour * 60 + startMinute,
                Math.min(endHour * 60 + endMinute, selectedHour * 60 + selectedMinute));
        hourView.setRange(startHour, endHour);
        hourView.setValue(selected / 60);
        // Must follow setting the hour, since updateMinutes reads the hour wheel.
        updateMinutes();
        minuteView.setValue(selected % 60);
        hourView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateMinutes();
            }
        });
        return layout;
    }

    /**
     * The minutes of the selected hour that lie in the range.
     */
    private void updateMinutes() {
        int hour = hourView.getValue();
        // With the range 08:30-18:00, hour 8 offers minutes 30-59, hour 18 offers only 00, and the
        // hours between offer 0-59.
        minuteView.setRange(hour == startHour ? startMinute : 0, hour == endHour ? endMinute : 59);
    }

    @Override
    protected void onSubmit() {
        // Without a listener, 确定 only closes the dialog.
        if (onTimePickListener != null) {
            onTimePickListener.onTimePicked(WheelView.TWO_DIGITS.format(hourView.getValue()),
                    WheelView.TWO_DIGITS.format(minuteView.getValue()));
        }
    }
}
