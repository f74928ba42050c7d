package com.ellafen.healthygourd.widget.TimePicker;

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
 * 性别选择框: a bottom sheet offering 男, 女 and 取消. The male and female actions are attached
 * from outside; 取消 and a tap on the dimmed area close the popup.
 */
public class CommonPopWindow extends PopupWindow {

    private Context MyContext;
    private TextView btn_male, btn_female;

    /**
     * The activity is not needed: the popup is shown over the view given to showAtLocation.
     */
    public CommonPopWindow(Context context, Activity activity) {
        super(context);
        MyContext = context;
        InitView();
    }

    private void InitView() {
        FrameLayout parentView = new FrameLayout(MyContext);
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

        btn_male = addItem(sheet, "男", 0);
        btn_female = addItem(sheet, "女", 1);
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
        setFocusable(true);
        setOutsideTouchable(true);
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
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (50 * density));
        lp.topMargin = (int) (topMarginDp * density);
        sheet.addView(item, lp);
        return item;
    }

    /**
     * The listener is responsible for dismissing the popup.
     */
    public void SetMaleOnclick(View.OnClickListener listener) {
        btn_male.setOnClickListener(listener);
    }

    public void SetFeMaleOnclick(View.OnClickListener listener) {
        btn_female.setOnClickListener(listener);
    }
}
