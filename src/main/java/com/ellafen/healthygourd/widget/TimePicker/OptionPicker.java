package com.ellafen.healthygourd.widget.TimePicker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 单项选择器: one wheel over the given options; the listener gets the picked index and text.
 */
public class OptionPicker extends WheelPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final String[] items;
    private int selectedIndex = 0;
    private int itemWidth = 0;
    private OnOptionPickListener onOptionPickListener;
    private WheelView wheelView;

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        this.items = items;
    }

    /**
     * Width of the wheel in dp; 0 (the default) fits the longest option.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    /**
     * An index outside the options is ignored: the first option stays selected.
     */
    public void setSelectedIndex(int index) {
        // The check needs items to be set, which the constructor does. An index set before
        // makeCenterView is what the wheel opens at.
        if (index >= 0 && index < items.length) {
            selectedIndex = index;
        }
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        onOptionPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        wheelView = createWheel();
        wheelView.setRange(0, items.length - 1);
        // Set after the range, which must cover every displayed value.
        wheelView.setDisplayedValues(items);
        // The wheel's value is the index into items, because the range is 0 to length - 1 and the
        // options are shown as its display text.
        wheelView.setValue(selectedIndex);
        // dp rounds to whole pixels. 0 or less falls back to WRAP_CONTENT.
        layout.addView(wheelView, new LinearLayout.LayoutParams(
                itemWidth > 0 ? dp(itemWidth) : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    protected void onSubmit() {
        // Without a listener 确定 only closes the dialog.
        if (onOptionPickListener != null) {
            int index = wheelView.getValue();
            onOptionPickListener.onOptionPicked(index, items[index]);
        }
    }
}
