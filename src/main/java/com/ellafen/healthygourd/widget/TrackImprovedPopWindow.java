/*
 * Popup window that fills the screen over a translucent dark background. It shows a message with
 * one text button, taken from an inflated layout whose views Butter Knife binds into the annotated
 * fields. After construction the setters change the button's text, click handler and colour, and
 * the message text and its colour.
 */
package com.ellafen.healthygourd.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;

public class TrackImprovedPopWindow extends PopupWindow {

    private Context myContext;
    @BindView(R.id.tv_hint_title)
    TextView tvHintTitle;
    @BindView(R.id.pop_message_content)
    TextView popMessageContent;
    @BindView(R.id.txt_btn)
    TextView txtBtn;

    public TrackImprovedPopWindow(Context context) {
        super(context);

        this.myContext = context;

        initView();
    }

    private void initView() {
        // Inflating with no parent drops the root's layout params, which is why the width and
        // height are set on the window below.
        View parentView = LayoutInflater.from(myContext).inflate(R.layout.dialog_track_good_message, null);
        setContentView(parentView);
        // Fills the three @BindView fields, which all the setters below depend on.
        ButterKnife.bind(this, parentView);


        // 设置外部不可点击
        this.setOutsideTouchable(false);
        // 设置弹出窗口的宽
        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗口的高
        this.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗口可聚焦
        parentView.setFocusable(true);
        parentView.setFocusableInTouchMode(true);
        // A focusable popup receives key events, so the back key can dismiss it.
        this.setFocusable(true);

        // 设置弹出窗口的背景
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        this.setBackgroundDrawable(dw);

    }

    /**
     * color is a colour resource id, not a colour value, and it is resolved through the context's
     * resources.
     */
    public void setbtnCenterColor(int color) {
        txtBtn.setTextColor(myContext.getResources().getColor(color));
    }


    public void setBtn_centerOnclick(String txt, View.OnClickListener listener) {
        txtBtn.setOnClickListener(listener);

        // 设置按钮文字
        txtBtn.setText(txt);
    }

    public void setContent(String content) {
        popMessageContent.setText(content);
    }

    /**
     * Despite its name, this sets the message text colour, again from a colour resource id.
     */
    public void setMyContextColor(int color) {
        popMessageContent.setTextColor(myContext.getResources().getColor(color));
    }
}
