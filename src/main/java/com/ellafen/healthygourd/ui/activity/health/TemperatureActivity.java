/*
 * Entry screen for temperature: sets up the top bar and routes three buttons, which open the line
 * chart screen, open the add-data screen, or show a toast for edit.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TopBar;

/**
 * 体温主页面
 */
public class TemperatureActivity extends BaseActivity {

    @BindView(R.id.temperature_topBar)
    TopBar topBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_temperature;
    }

    @Override
    public void initView() {

        topBar.setTitle("体温");
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Hides the right-hand text, so this screen has no save action.
        topBar.setRightTextGone();
        topBar.setLeftTxt("李明");
    }

    @OnClick(R.id.temperature_Chart)
    public void temperatureChartOnclick() {

        // Starts the screen through ActivityUtils without passing any extras.
        ActivityUtils.startActivity(TemperatureLineChartActivity.class);
    }

    @OnClick(R.id.temperature_Add)
    public void temperatureAddOnclick() {
        ActivityUtils.startActivity(TemperatureAddActivity.class);
    }

    @OnClick(R.id.temperature_Edit)
    public void temperatureEditOnclick() {
        // Editing only shows a toast; no screen is opened.
        ToastUtil.showToast(this, "编辑数据");
    }

}
