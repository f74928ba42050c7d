/*
 * Diagnosis search-history screen. initView registers with EventBus, adds a
 * SearchDiagnosisHistoryFragment carrying this activity's intent extras unless a fragment is
 * already in fl_content, and sets the search hint. Tapping the search box opens
 * SearchDiagnosisResultActivity with the same extras, an event of type 65 closes this screen, and
 * onDestroy unregisters.
 */
package com.ellafen.healthygourd.ui.activity.search;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.utils.ActivityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 诊断搜索历史页面
 */
public class SearchDiagnosisHistoryActivity extends BaseActivity {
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


    @Override
    public int getLayoutId() {
        return R.layout.activity_search_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // Must be balanced by the unregister in onDestroy, otherwise EventBus keeps a reference to
        // the finished activity.
        EventBus.getDefault().register(this);

        // Skipping when a fragment already exists keeps a restored instance from getting a
        // duplicate.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            SearchDiagnosisHistoryFragment searchHistoryFragment = new SearchDiagnosisHistoryFragment();
            searchHistoryFragment.setArguments(getIntent().getExtras());
            ft.add(R.id.fl_content, searchHistoryFragment);
            ft.show(searchHistoryFragment);
            ft.commit();
        }
        searchTv.setText("搜索诊断...");
    }

    @OnClick(R.id.tv_cancel)
    public void clickTvCancel() {
        finish();
    }

    @OnClick(R.id.et_search)
    public void clickTvSearch() {
        ActivityUtils.startActivity(SearchDiagnosisResultActivity.class, getIntent().getExtras());
    }

    /**
     * Starts this screen with isgotoAct in its extras, which initView hands to the fragment and
     * clickTvSearch forwards to the result screen.
     */
    public static void gotoThisAct(boolean isGotoAct) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isgotoAct", isGotoAct);
        ActivityUtils.startActivity(SearchDiagnosisHistoryActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handResult(MyEventMessage myEventMessage) {
        // Delivered on the main thread; ignored once the activity is finishing so finish is not
        // requested twice.
        if (myEventMessage != null && !isFinishing()) {
            if (myEventMessage.getMsgType() == 65) {
                finish();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
