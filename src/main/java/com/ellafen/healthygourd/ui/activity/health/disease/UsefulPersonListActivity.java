/*
 * Shows a vertical list in a RecyclerView under a top bar with a fixed title and a back button.
 * initView sets up the layout manager, a divider and DiseaseUsefulAdapter, then fills the adapter
 * with five UsefulInfo entries all named "user01". onCreate binds the annotated views with
 * ButterKnife after the base class's onCreate.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.DiseaseUsefulAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.UsefulInfo;
import com.ellafen.healthygourd.utils.UIUtils;
import com.ellafen.healthygourd.widget.TopBar;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class UsefulPersonListActivity extends BaseActivity {
    @BindView(R.id.topbarlayout)
    TopBar topbarlayout;
    @BindView(R.id.rv_useful)
    RecyclerView rvUseful;
    DiseaseUsefulAdapter diseaseUsefulAdapter;

    @Override
    public void initView() {
        topbarlayout.setTitle("10人觉得有用");
        // The bar's right-hand text is hidden, leaving the back button as its only action.
        topbarlayout.setRightTextGone();
        topbarlayout.setLeftButtonListener(R.mipmap.btn_return_to, v -> {
            finish();
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvUseful.setLayoutManager(linearLayoutManager);
        // Dividers are 1 pixel tall in gray_line, inset on the left by 58 dp converted with
        // UIUtils.dip2px and not inset on the right; at density 2 that inset is 116 pixels.
        rvUseful.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(1)
                .color(UIUtils.getColor(R.color.gray_line))
                .margin(UIUtils.dip2px(this, 58.0F), 0)
                .build());
        diseaseUsefulAdapter = new DiseaseUsefulAdapter(this);
        rvUseful.setAdapter(diseaseUsefulAdapter);
        List<UsefulInfo> mList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            UsefulInfo usefulInfo = new UsefulInfo();
            usefulInfo.setName("user01");
            mList.add(usefulInfo);
        }
        // notifyDataSetChanged makes the list rebind its rows for the new data.
        diseaseUsefulAdapter.setmList(mList);
        diseaseUsefulAdapter.notifyDataSetChanged();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_disease_userful_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
