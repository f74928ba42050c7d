/*
 * Hosts a search screen: it sets the title, adds a SearchHospHistoryFragment into fl_content with
 * type 2 plus the received Type and cityId extras, and finishes on cancel. Tapping the search
 * field starts SearchResultActivity with the same three values. It listens on EventBus from
 * initView until onDestroy and closes itself on messages of type 71 or 72.
 */
package com.ellafen.healthygourd.ui.activity.search;

import android.content.Intent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchHospHistoryActivity extends BaseActivity {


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

    @OnClick({R.id.tv_cancel})
    public void clickTvCancel() {
        finish();
    }

    @OnClick({R.id.et_search})
    public void clickTvSearch() {
        // Keys differ only in case: "type" is fixed at 2 while "Type" forwards the caller's value,
        // defaulting to 0.
        Bundle bundle=new Bundle();
        bundle.putInt("type",2);
        bundle.putString("cityId",getIntent().getStringExtra("cityId"));
        bundle.putInt("Type",getIntent().getIntExtra("Type",0));
        Intent intent=new Intent(SearchHospHistoryActivity.this,SearchResultActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void initView() {
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        searchTv.setText("搜索医生");
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            SearchHospHistoryFragment searchHistoryFragment = new SearchHospHistoryFragment();
            Bundle bundle = new Bundle();
            // Same three values that clickTvSearch sends, so the fragment and the result screen
            // share type and city.
            bundle.putInt("Type", getIntent().getIntExtra("Type", 0));
            bundle.putInt("type", 2);
            bundle.putString("cityId", getIntent().getStringExtra("cityId"));
            searchHistoryFragment.setArguments(bundle);
            // Adds the fragment unless a restored one is already there.
            ft.add(R.id.fl_content, searchHistoryFragment);
            ft.show(searchHistoryFragment);
            ft.commit();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_search_main;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and wires the cancel and search-field clicks.
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessageT(MyEventMessage myEventMessage) {
        if (myEventMessage != null) {
            if (myEventMessage.getMsgType() == 71) {
                finish();
            }
            if (myEventMessage.getMsgType() == 72) {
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
