/*
 * Shows the pulse-rate screen from activity_pulse_rate. initView titles the top bar, adds a
 * right-hand text button and makes the left button finish the activity.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.view.View;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.widget.TopBar;

/**
 * 脉搏
 */

public class PulseRateActivity extends BaseActivity{

    @BindView(R.id.pulse_rate_topbar)
    TopBar topBar;



    @Override
    public void initView() {
        topBar.setTitle("脉搏");
        topBar.setRightTxtListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pulse_rate;
    }
}
