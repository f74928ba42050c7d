/*
 * A drop-down popup menu with three text items (follow, delete, share) that forwards each tap to
 * an optional ClickItemListener. Every constructor stores the context and then calls initPopW,
 * which inflates the layout, binds the views, wires the click handlers and fixes the popup's size
 * and touch behaviour. Calling show anchors the popup under a view and dims the host window to 0.7
 * alpha. Dismissing it restores full alpha. The context must be an Activity, because both show and
 * the dismiss handler cast it to reach the window.
 */
package com.ellafen.healthygourd.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.utils.UIUtils;

public class MyDiseasePopW extends PopupWindow {

    @BindView(R.id.tv_about)
    public TextView tvAbout;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.tv_share)
    public TextView tvShare;
    private Context context;
    /**
     * Stays null until setClickItemListener is called; taps made before then are silently dropped.
     */
    private ClickItemListener clickItemListener;

    public MyDiseasePopW(Context context) {
        super(context);
        // Must be assigned before initPopW, because initPopW reads this.context for inflation,
        // sizing and the window casts.
        this.context = context;
        initPopW();
    }

    public MyDiseasePopW(Context context, AttributeSet attrs) {
        super(context, attrs);
this.context = context;
        initPopW();
    }

    public MyDiseasePopW(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
this.context = context;
        initPopW();
    }

    public MyDiseasePopW(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
this.context = context;
        initPopW();
    }

    private void initPopW() {

        Context context = this.context;

        View view = LayoutInflater.from(context).inflate(R.layout.widget_pop_window, null,false);
        // Fills the three TextView fields from the inflated view; they are null until this runs,
        // so listeners can only be attached after it.
        ButterKnife.bind(this,view);
        setContentView(view);

        // Each item hands the tapped TextView to its matching callback; the about item maps to
        // onClickFollow.
        tvAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickItemListener !=null){
                    clickItemListener.onClickFollow(v);
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickItemListener !=null){
                    clickItemListener.onClickDelete(v);
                }
            }
        });

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickItemListener !=null){
                    clickItemListener.onClickShare(v);
                }
            }
        });

        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Width is fixed at 126 dp converted to pixels for the device density, while height
        // follows the content.
        setWidth(UIUtils.dip2px(context,126));
        setOutsideTouchable(true);
        setFocusable(true);
        // Gives the popup a background so that, together with setOutsideTouchable, a touch outside
        // it dismisses it.
        setBackgroundDrawable(new BitmapDrawable());

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.7 dimming applied in show, whether the popup was closed by a tap
                // outside or by dismiss().
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });

    }

    public void setFollow(boolean follow){
       // Puts the follow or unfollow icon to the left of the about item's text, at the icon's own
       // size.
       int resId = follow?R.mipmap.icon_follow:R.mipmap.icon_unfollow;
        tvAbout.setCompoundDrawablesWithIntrinsicBounds(UIUtils.getDrawable(resId), null, null, null);
    }

    public void show(View parent){
        if (parent!=null){
            // Drops below parent, shifted 20 px up, then dims the window; a null parent neither
            // shows the popup nor dims the window.
            showAsDropDown(parent,0,-20);
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = 0.7f;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }


    public void setClickItemListener(ClickItemListener clickItemListener) {
        this.clickItemListener = clickItemListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface  ClickItemListener{
       void onClickFollow(View view);
       void onClickDelete(View view);
       void onClickShare(View view);
    }
}
