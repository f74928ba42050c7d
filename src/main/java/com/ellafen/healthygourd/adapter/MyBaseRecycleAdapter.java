/*
 * Base for list adapters. It holds the item list and the Activity, forwards RecyclerView's create
 * and bind calls to getVH and setBindViewContent, and can color a substring in a TextView.
 * Subclasses return their holder type and fill it for each position. The cast in onBindViewHolder
 * relies on getVH having produced a VH.
 */
package com.ellafen.healthygourd.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class MyBaseRecycleAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {
    public List<T> mList = new ArrayList<>();
    protected Activity mAct;

    public MyBaseRecycleAdapter(Activity mAct) {
        this.mAct = mAct;
    }

    /**
     * Appends to the current list and ignores null. It sends no change notification, so the caller
     * must refresh the view.
     */
    public void addmList(List<T> data) {
        if (data != null) {
            this.mList.addAll(data);
        }
    }

    /**
     * Replaces the list with a copy, so later changes to the caller's list are not seen. null
     * gives an empty list. No change notification is sent.
     */
    public void setmList(List<T> datas) {
        if (datas == null) {
            this.mList = new ArrayList<>();
        } else {
            this.mList = new ArrayList<>(datas);
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return getVH(parent, viewType);
    }

    public abstract VH getVH(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setBindViewContent((VH) holder, position);
    }

    public abstract void setBindViewContent(VH viewHolder, int position);

    public void onClickItem(T data) {
    }

    /**
     * 设置字体高亮
     *
     * @param textView  显示的标签
     * @param content   文字
     * @param lightText 高亮色字体
     */
    public void setTextLightColor(TextView textView, String content, String lightText) {
        // Only the first match is colored: content "abcab" with lightText "ab" colors indices 0 up
        // to 2. When either string is null, the TextView keeps its previous text.
        if (lightText == null || content == null) {
            return;
        } else if (content.contains(lightText)) {
            int length = lightText.length();
            int i = content.indexOf(lightText);
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.blue)), i, i + length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } else
            textView.setText("" + content);

    }
}
