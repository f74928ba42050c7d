package com.ellafen.healthygourd.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 头像选择框: a bottom sheet offering 拍照 (camera), 从相册选择 (album) and 取消. The camera and album
 * actions are attached from outside; 取消 and a tap on the dimmed area close the popup.
 */
public class PhotoPopWindow extends PopupWindow {

    private Context MyContext;
    private TextView btn_camera, btn_album;

    /**
     * The activity is not needed: the popup is shown over the view given to showAtLocation.
     */
    public PhotoPopWindow(Context context, Activity activity) {
        this(context, "拍照", "从相册选择");
    }

    /** A bottom sheet of the same form with other labels for its two actions. */
    protected PhotoPopWindow(Context context, String first, String second) {
        super(context);
        MyContext = context;
        InitView(first, second);
    }

    private void InitView(String first, String second) {
        FrameLayout parentView = new FrameLayout(MyContext);
        // The content fills the whole window, so a tap anywhere outside the sheet lands here and
        // closes the popup.
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout sheet = new LinearLayout(MyContext);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(0xffeeeeee);
        // Clicks on the sheet itself must not reach the dismissing background.
        sheet.setClickable(true);
        parentView.addView(sheet, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        btn_camera = addItem(sheet, first, 0);
        btn_album = addItem(sheet, second, 1);
        // An 8dp gap sets 取消 apart from the two actions.
        TextView btn_cancel = addItem(sheet, "取消", 8);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(parentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Focusable so the back key closes the popup. The non-null background set below also lets
        // outside touches dismiss it on older Android versions.
        setFocusable(true);
        setOutsideTouchable(true);
        // A translucent black background dims the screen behind the sheet.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    private TextView addItem(LinearLayout sheet, String text, int topMarginDp) {
        float density = MyContext.getResources().getDisplayMetrics().density;
        TextView item = new TextView(MyContext);
        item.setText(text);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setTextColor(0xff333333);
        item.setGravity(Gravity.CENTER);
        item.setBackgroundColor(Color.WHITE);
        // Each row is 50dp high, truncated to whole pixels.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (50 * density));
        lp.topMargin = (int) (topMarginDp * density);
        sheet.addView(item, lp);
        return item;
    }

    /**
     * The listener is responsible for dismissing the popup.
     */
    public void SetCameraOnclick(View.OnClickListener listener) {
        // Replaces any earlier listener; the popup stays open unless the listener dismisses it.
        btn_camera.setOnClickListener(listener);
    }

    public void SetAlbumOnclick(View.OnClickListener listener) {
        // Replaces any earlier listener; as with the camera action, the listener must dismiss the
        // popup.
        btn_album.setOnClickListener(listener);
    }
}
