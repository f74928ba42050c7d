// Stand-in for SuperTextView 1.1.x (com.allen.library, Jitpack only, not served by Maven Central): only the members this app calls.
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A row with a label TextView on the left and a value TextView (with an optional icon after it) on the right,
 * built in code.
 * getViewId(4) gives the id of the right TextView and getViewId(0) that of the left one, as in 1.x.
 * In a layout the texts may be given with app:sLeftTextString / app:sRightTextString (string or @string),
 * when the app declares those attributes.
 */
public class SuperTextView extends RelativeLayout {

    private static final String NS = "http://schemas.android.com/apk/res-auto";
    private static final int LEFT_TEXT_VIEW = 0;
    private static final int RIGHT_TEXT_VIEW = 4;
    /**
     * As in 1.x, every row gives its left (right) TextView the same id, so one row's getViewId finds another's view;
     * fixed values far above what View.generateViewId hands out (it counts up from 1) and below aapt's ids.
     */
    private static final int LEFT_ID = 0x00FFFF00 + LEFT_TEXT_VIEW, RIGHT_ID = 0x00FFFF00 + RIGHT_TEXT_VIEW;

    private TextView leftTV;
    private TextView rightTV;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

        leftTV = new TextView(context);
        leftTV.setId(LEFT_ID);
        leftTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftTV.setTextColor(0xFF373737);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        leftParams.leftMargin = margin;
        addView(leftTV, leftParams);

        rightTV = new TextView(context);
        rightTV.setId(RIGHT_ID);
        rightTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightTV.setTextColor(0xFF666666);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        rightParams.rightMargin = margin;
        addView(rightTV, rightParams);

        if (attrs != null) {
            leftTV.setText(attrText(attrs, "sLeftTextString"));
            rightTV.setText(attrText(attrs, "sRightTextString"));
        }
    }

    private CharSequence attrText(AttributeSet attrs, String name) {
        int resId = attrs.getAttributeResourceValue(NS, name, 0);
        if (resId != 0) {
            return getResources().getText(resId);
        }
        String value = attrs.getAttributeValue(NS, name);
        return value == null ? "" : value;
    }

    public SuperTextView setLeftString(String string) {
        leftTV.setText(string);
        return this;
    }

    public SuperTextView setRightString(String string) {
        rightTV.setText(string);
        return this;
    }

    /** An icon at the right end, after the right text. */
    public SuperTextView setRightIcon(Drawable drawable) {
        rightTV.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        rightTV.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                getResources().getDisplayMetrics()));
        return this;
    }

    /** The id of a child view: 0 the left TextView, 4 the right TextView; NO_ID for the views the stand-in lacks. */
    public int getViewId(int viewName) {
        switch (viewName) {
            case LEFT_TEXT_VIEW:
                return leftTV.getId();
            case RIGHT_TEXT_VIEW:
                return rightTV.getId();
            default:
                return View.NO_ID;
        }
    }
}
