package com.ellafen.healthygourd.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;

/**
 * 标题栏: inflates widget_top_bar into itself, with a left icon button and label, a centred title
 * and a right text button. The right text starts visible (screens put an icon on it through
 * getRightTxt()); setRightTextGone hides it.
 * It is a RelativeLayout because several screens give the TopBar itself the id topbarlayout, and
 * the binding's lookup of that id then finds the TopBar first.
 */
public class TopBar extends RelativeLayout {

    @BindView(R.id.topbarlayout)
    RelativeLayout topbarlayout;

    @BindView(R.id.left_button)
    ImageView leftButton;

    @BindView(R.id.left_txt)
    TextView leftTxt;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.right_txt)
    TextView rightTxt;

    public TopBar(Context context) {
        super(context);
        initView(context);
    }

    public TopBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TopBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Attached to this view, so the inflated children sit inside the TopBar. Binding must
        // follow inflation so the ids can be found.
        LayoutInflater.from(context).inflate(R.layout.widget_top_bar, this, true);
        ButterKnife.bind(this);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * Shows the left button with the given icon; the listener gets the button's clicks.
     */
    public void setLeftButtonListener(int iconRes, OnClickListener listener) {
        // Also shows the button again after setLeftButtonNoPic.
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setImageResource(iconRes);
        leftButton.setOnClickListener(listener);
    }

    /**
     * 不显示左侧按钮 (tab pages have no way back).
     */
    public void setLeftButtonNoPic() {
        leftButton.setVisibility(View.GONE);
    }

    public void setLeftTxt(String text) {
        leftTxt.setText(text);
    }

    public void setRightTextGone() {
        rightTxt.setVisibility(View.GONE);
    }

    public void setRightTxt(String text) {
        // Also shows the text again after setRightTextGone.
        rightTxt.setVisibility(View.VISIBLE);
        rightTxt.setText(text);
    }

    /**
     * Setting the text first also makes the button visible.
     */
    public void setRightTxtListener(String text, OnClickListener listener) {
        setRightTxt(text);
        rightTxt.setOnClickListener(listener);
    }

    /**
     * Returns the view itself, so screens can put a drawable or other styling on it.
     */
    public TextView getRightTxt() {
        return rightTxt;
    }
}
