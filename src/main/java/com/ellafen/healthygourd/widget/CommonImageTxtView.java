/*
 * Compound view that inflates a layout holding a SuperTextView header, a detail TextView and an
 * image RecyclerView into itself, then binds those children to its fields through ButterKnife.
 * Each of the three constructors stores the context and runs the same initView, so the view works
 * both when built in code and when inflated from XML; callers reach the children through the
 * getters.
 */
package com.ellafen.healthygourd.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.allen.library.SuperTextView;

public class CommonImageTxtView extends LinearLayout {

    private Context context;

    @BindView(R.id.stv)
    SuperTextView stv;

    @BindView(R.id.tv_detail)
    TextView tvDetail;

    @BindView(R.id.rc_img)
    RecyclerView rcImg;


    public CommonImageTxtView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the layout's children become children of this LinearLayout, and
        // ButterKnife.bind(this) can only find them by id after this call; binding first would
        // leave the fields null.
        LayoutInflater.from(context).inflate(R.layout.widget_common_imgtxt_item, this, true);
        ButterKnife.bind(this);
    }

    public CommonImageTxtView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CommonImageTxtView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * GONE removes the header from layout so the views below move up, whereas INVISIBLE would keep
     * its space.
     */
    public void setGoneSuperText() {
        stv.setVisibility(View.GONE);
    }

    public void setShowSuperText() {
        stv.setVisibility(View.VISIBLE);
    }

    public SuperTextView getStv() {
        return stv;
    }

    public TextView getTvDetail() {
        return tvDetail;
    }

    public RecyclerView getRcImg() {
        return rcImg;
    }

}
