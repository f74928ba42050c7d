package com.ellafen.healthygourd.widget.TimePicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * What DatePicker, TimePicker and OptionPicker share: a dialog at the bottom of the screen with a
 * 取消 / title / 确定 row, a line under it, and the subclass's wheels. 确定 hands the wheels'
 * values to the subclass's listener and closes the dialog; 取消 only closes it.
 */
public abstract class WheelPicker {

    protected final Activity activity;
    private String titleText = "";
    private int topPadding = 0;
    private boolean topLineVisible = true;
    private int topLineHeight = 1;
    private boolean lineVisible = true;
    /**
     * One LineConfig is shared by every wheel this picker creates, so changing it later changes
     * all their lines on the next redraw.
     */
    private WheelView.LineConfig lineConfig = new WheelView.LineConfig();
    private boolean cycleDisable = true;
    private Dialog dialog;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    /**
     * Space above the title row, in dp.
     */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setTopLineVisible(boolean topLineVisible) {
        this.topLineVisible = topLineVisible;
    }

    /**
     * Height of the line under the title row, in pixels.
     */
    public void setTopLineHeight(int topLineHeight) {
        this.topLineHeight = topLineHeight;
    }

    /**
     * Whether the wheels draw their selection lines.
     */
    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public void setLineConfig(WheelView.LineConfig lineConfig) {
        this.lineConfig = lineConfig;
    }

    /**
     * true (the default): a wheel stops at its first and last value instead of going round.
     */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    protected WheelView createWheel() {
        WheelView wheel = new WheelView(activity);
        // A null config means no selection lines are drawn.
        wheel.setLineConfig(lineVisible ? lineConfig : null);
        wheel.setCycle(!cycleDisable);
        return wheel;
    }

    /**
     * A unit label such as 年 or 时 placed after a wheel.
     */
    protected TextView createLabel(String text) {
        TextView label = new TextView(activity);
        label.setText(text);
        label.setTextColor(0xff333333);
        label.setPadding(dp(4), 0, dp(12), 0);
        return label;
    }

    /**
     * The row of wheels; made on each show.
     */
    protected abstract View makeCenterView();

    /**
     * Called by 确定 with the wheels as they stand.
     */
    protected abstract void onSubmit();

    /**
     * Each call builds a new view tree and a new dialog and calls makeCenterView again, so only
     * the settings made before the call take effect.
     */
    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(activity);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(0, dp(topPadding), 0, 0);
        TextView cancel = createButton("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView title = new TextView(activity);
        title.setText(titleText);
        title.setTextColor(0xff333333);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER);
        TextView submit = createButton("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onSubmit runs before dismiss, while the wheels still hold the values shown.
                onSubmit();
                dialog.dismiss();
            }
        });
        header.addView(cancel);
        // Width 0 with weight 1 gives the title all the space the buttons leave, which keeps the
        // buttons at either end.
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(submit);
        root.addView(header);

        View topLine = new View(activity);
        topLine.setBackgroundColor(0xffdddddd);
        // GONE rather than INVISIBLE, so the hidden line takes no height.
        topLine.setVisibility(topLineVisible ? View.VISIBLE : View.GONE);
        root.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topLineHeight));

        View center = makeCenterView();
        center.setPadding(0, dp(8), 0, dp(8));
        root.addView(center, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(activity);
        // Must precede setContentView, because a window feature cannot be requested once content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // The window is sized after the content is set: full width along the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView createButton(String text) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextColor(0xff3f9ef6);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setPadding(dp(16), dp(12), dp(16), dp(12));
        return button;
    }

    protected int dp(int value) {
        // Rounds to the nearest pixel. Example: 3dp at density 1.5 is 4.5, and adding 0.5 gives 5.
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
