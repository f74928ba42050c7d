/*
 * Full-screen, dimmed message box with one content text and two buttons. The caller sets the
 * message, the button labels and listeners, and optional text colors after construction. The
 * buttons do nothing beyond the listeners the caller passes, so dismissing the window is up to
 * those listeners.
 */
package com.ellafen.healthygourd.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellafen.healthygourd.R;

/**
 * 消息提醒框
 */

public class MessagePopWindow extends PopupWindow  {
    private TextView TvContent;
    private TextView btn_left,btn_right;
    private Context MyContext;
    private Activity Myactivity;


    /**
     * The context is used for inflating the layout and the activity for resolving color resources.
     * The view is built immediately, so the setters can be called right after construction.
     */
    public  MessagePopWindow(Context context,Activity activity){
        super(context);
        MyContext=context;
        Myactivity=activity;
        InitView();
    }


    private void InitView(){
        View parentView= LayoutInflater.from(MyContext).inflate(R.layout.pop_takemessage,null);
        setContentView(parentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        parentView.setFocusable(true);
        parentView.setFocusableInTouchMode(true);

        btn_left = (TextView) parentView.findViewById(R.id.pop_message_left);
        btn_right = (TextView) parentView.findViewById(R.id.pop_message_right);
        TvContent=(TextView) parentView.findViewById(R.id.pop_message_content);
        setFocusable(true);
        setOutsideTouchable(false);
        // A semi-transparent dark background that covers the whole screen behind the dialog.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
    }

    /**
     * Replaces any earlier listener on the left button and sets its label.
     */
    public void  setBtn_leftOnclick(String leftName,View.OnClickListener listener){
        btn_left.setOnClickListener(listener);
        btn_left.setText(leftName);
    }
    public void  setBtn_rightOnclick(String RightName,View.OnClickListener listener){
        btn_right.setOnClickListener(listener);
        btn_right.setText(RightName);
    }
    public void SetContent(String content){
        TvContent.setText(content);
    }
    /**
     * Takes a color resource id, not an ARGB value; it is resolved through the activity's
     * resources.
     */
    public void setMyContextColor(int color){
        TvContent.setTextColor(Myactivity.getResources().getColor(color));
    }
    public void setBtn_leftColor(int color){
        btn_left.setTextColor(Myactivity.getResources().getColor(color));
    }
    public void setBtn_rightColor(int color){
        btn_right.setTextColor(Myactivity.getResources().getColor(color));
    }

}
