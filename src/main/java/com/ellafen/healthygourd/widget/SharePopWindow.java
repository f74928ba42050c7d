/*
 * Full-screen share sheet: the share layout is inflated over a dark translucent background, and
 * one setter per share target lets the caller supply each click action. Tapping the top area
 * dismisses it.
 */
package com.ellafen.healthygourd.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellafen.healthygourd.R;

public class SharePopWindow extends PopupWindow {

    private Context MyContext;
    private Activity Myactivity;
    private   LinearLayout share_qq;
    private   LinearLayout share_wechat;
    private  LinearLayout share_wechat_moments;
    private   LinearLayout share_sinaweibo;
    private  TextView Album;
    private  View  top_bg;
    /**
     * Builds the view at once, so the share setters can be called right after construction.
     */
    public  SharePopWindow(Context context, Activity activity){
        super(context);
        MyContext = context;
        Myactivity = activity;
        InitView();
    }

    private void InitView() {
        View parentView = LayoutInflater.from(MyContext).inflate(R.layout.pop_share, null);
        setContentView(parentView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        parentView.setFocusable(true);
        parentView.setFocusableInTouchMode(true);
        share_qq = parentView.findViewById(R.id.pop_share_qq_ll);
        share_wechat = parentView.findViewById(R.id.pop_share_wechat_ll);
        share_wechat_moments = parentView.findViewById(R.id.pop_share_wechat_moments_ll);
        share_sinaweibo = parentView.findViewById(R.id.pop_share_sinaweibo_ll);
        top_bg = parentView.findViewById(R.id.top_bg);
        // The top background view acts as the cancel area.
        top_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Focusable and outside-touchable, so touches outside the window can dismiss it; the
        // colour drawable dims the screen beneath the content.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);


    }



    /**
     * These setters only attach the caller's listener to the matching row; the popup does not
     * dismiss itself on these taps.
     */
    public void ShareQQOnclick(View.OnClickListener listener){
        share_qq.setOnClickListener(listener);
    }


    public void ShareWechatOnclick(View.OnClickListener listener){
        share_wechat.setOnClickListener(listener);
    }
    public void ShareWechatMomentsOnclick(View.OnClickListener listener){
        share_wechat_moments.setOnClickListener(listener);
    }
    public void ShareSinaWeiBoOnclick(View.OnClickListener listener){
        share_sinaweibo.setOnClickListener(listener);
    }

}
