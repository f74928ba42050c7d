/*
 * Runs the region picker screen. It sets up the top bar, whose left button closes the screen, and
 * adds a SelectLocMainFragment to fl_content, which does the loading and selection work.
 */
package com.ellafen.healthygourd.ui.activity.search.location;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.widget.TopBar;

public class SelectLocActivity extends BaseActivity {

    @BindView(R.id.topbarlayout)
    TopBar topbarlayout;

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @Override
    public void initView() {
        topbarlayout.setTitle("选择地区");
        topbarlayout.setRightTextGone();
        topbarlayout.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A new fragment is added only when none is already attached to fl_content.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved, at the cost of the change not being kept in that saved state.
        SelectLocMainFragment kindMainFragment = new SelectLocMainFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_content, kindMainFragment)
                .show(kindMainFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_selectloc_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This binding fills topbarlayout and flContent from the inflated layout, and initView
        // reads topbarlayout, so it depends on this binding being in place.
        ButterKnife.bind(this);
    }
}
