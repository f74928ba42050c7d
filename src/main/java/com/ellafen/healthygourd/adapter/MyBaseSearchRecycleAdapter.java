/*
 * Same base adapter as MyBaseRecycleAdapter, but it keeps the search term itself.
 * setSearchHighLight stores the term, and setTextLightColor colors its first match in each text
 * and forces that text onto a single line. Set the term before rows bind, because binding reads
 * it.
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

public abstract class MyBaseSearchRecycleAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {
    public List<T> mList = new ArrayList<>();
    protected Activity mAct;
    /**
     * Search term read by setTextLightColor. If it is set to null, texts passed in are left
     * unchanged.
     */
    String lightStr="";

    public MyBaseSearchRecycleAdapter(Activity mAct) {
        this.mAct = mAct;
    }

    /**
     * Appends without copying or notifying, and ignores null.
     */
    public void addmList(List<T> data) {
        if (data != null) {
            this.mList.addAll(data);
        }
    }

    /**
     * Stores a copy of the given list, or an empty list for null. No notification is sent.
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

    public void setSearchHighLight(String searchLight){
        lightStr = searchLight;
    }

    /**
     * 设置字体高亮
     *
     * @param textView  显示的标签
     * @param content   文字
     */
    public void setTextLightColor(TextView textView, String content) {
        // Null term or content returns before setSingleLine, so only views whose text is set here
        // are forced to one line. For example, the term "ab" in "xaby" colors indices 1 up to 3.
        if (lightStr == null || content == null) {
            return;
        } else if (content.contains(lightStr)) {
            int length = lightStr.length();
            int i = content.indexOf(lightStr);
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.blue)), i, i + length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } else {
            textView.setText("" + content);
        }
        textView.setSingleLine(true);

    }
}
