/*
 * Shows the physical examination screen with a top bar titled 体格检查. Its left button closes the
 * activity, and the right side shows a 保存 text with its own click listener; the content comes from
 * the activity_symptom_add layout.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.view.View;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.widget.TopBar;

/**
 * 体格检查
 */

public class HealthCheckupActivity extends BaseActivity {


    @BindView(R.id.health_checkup_topbar)
    TopBar topBar;
    @Override
    public void initView() {
        topBar.setTitle("体格检查");
        topBar.setRightTxtListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_symptom_add;
    }
}
