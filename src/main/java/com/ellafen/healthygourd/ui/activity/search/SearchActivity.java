/*
 * Search entry screen that hosts a SearchFragment in fl_content; tapping the search box asks that
 * fragment to go to the result screen with an empty query, and cancel closes the screen.
 */
package com.ellafen.healthygourd.ui.activity.search;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.iv_search_clear)
    ImageView ivSearchClear;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    SearchFragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // After a restore the fragment manager has already re-added the fragment, so it is reused
        // instead of adding a second copy.
        if (savedInstanceState != null) {
            fragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        }
        if (fragment == null) {
            fragment = new SearchFragment();
            // commitAllowingStateLoss lets the transaction go through even if state has already
            // been saved, at the cost of it being lost in that case.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).show(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void initView() {

    }


    @OnClick(R.id.tv_cancel)
    public void clickTvCancel() {
        finish();
    }

    @OnClick(R.id.et_search)
    public void clickTvSearch() {
        // fragment is set on every path through onCreate, either restored or newly created.
        fragment.gotoResultAct("");
    }

}
