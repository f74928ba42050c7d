/*
 * Shows the body temperature screen: getLayoutId names the layout, and initView sets the top bar
 * title, puts save text on its right side and makes the left back icon close the activity with
 * finish.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.view.View;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.widget.TopBar;

/**
 * 体温
 */

public class BodyTemperatureActivity extends BaseActivity {
    @BindView(R.id.body_temperature_topbar)
    TopBar topBar;

    @Override
    public void initView() {
        topBar.setTitle("体温");
        topBar.setRightTxtListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        // Closes without setting any result.
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_body_temperature;
    }
}
