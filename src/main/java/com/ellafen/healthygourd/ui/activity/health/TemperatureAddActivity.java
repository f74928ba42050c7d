/*
 * Form for adding a temperature reading: the date and time rows open wheel pickers, and each pick
 * is written back as text into its row. The save button only shows a toast.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TimePicker.DatePicker;
import com.ellafen.healthygourd.widget.TimePicker.TimePicker;
import com.ellafen.healthygourd.widget.TopBar;

import java.util.Calendar;

/**
 * 体温数据新增
 */
public class TemperatureAddActivity extends BaseActivity {

    @BindView(R.id.temperature_add_TopBar)
    TopBar topBar;

    @BindView(R.id.temperature_add_Date_number)
    TextView Tv_Data;

    @BindView(R.id.temperature_add_time_number)
    TextView Tv_Time;

    @BindView(R.id.temperature_add_temp_number)
    TextView Tv_Temp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_temperature_add;
    }

    @Override
    public void initView() {
        topBar.setTitle("新增数据");
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Saving only shows a toast; the date, time and temperature on screen are not stored.
        topBar.setRightTxtListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showToast(BaseActivity.getActivity(),"点击了保存按钮");
            }
        });
    }

    /**
     * The generated binding calls these handlers when the matching row is tapped.
     */
    @OnClick(R.id.temperature_add_Date)
    public void DataOnclick(){
        onYearMonthDayPicker();
    }

    @OnClick(R.id.temperature_add_time)
    public void TimeOnclick(){
        onTimePicker();
    }

    @OnClick(R.id.temperature_add_temp)
    public void TempOnclick(){

    }

    /**
     * Opens a date picker whose range starts at a fixed day and uses setRangeLessNow for its end.
     * The picked year, month and day strings are joined with hyphens, in that order, exactly as
     * the picker passes them.
     */
    public void onYearMonthDayPicker() {
        final DatePicker picker = new DatePicker(this);
        picker.setTitleText("选择日期");
        picker.setTopPadding(2);
        picker.setRangeStart(2011, 8, 29);
        picker.setRangeLessNow();
        picker.setSelectedItem(2050, 10, 14);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                Tv_Data.setText(year+"-"+month+"-"+day);
            }
        });
        picker.show();
    }

    /**
     * Offers any time from 00:00 to 23:59 and starts on the current hour and minute. The pick is
     * shown as hour:minute, so "08" and "05" give "08:05".
     */
    public void onTimePicker() {
        final TimePicker picker = new TimePicker(this, 3);
        picker.setTitleText("选择时间");
        picker.setRangeStart(0, 0);
        picker.setRangeEnd(23, 59);
        // The hour is read in 24-hour form to match the 0 to 23 range set above.
        int currentHour =  Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
        picker.setSelectedItem(currentHour, currentMinute);
        picker.setTopLineVisible(false);
        picker.setLineVisible(false);
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
               Tv_Time.setText(hour+":"+minute);
            }
        });
        picker.show();
    }

}
