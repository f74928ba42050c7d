/*
 * Screen for entering one reading of blood pressure, pulse or temperature, chosen by the int type
 * extra, with a date row, a time row and value rows built from SuperTextView widgets. initView
 * reads the extras and calls setUIData, which labels the rows, creates or restores the bean for
 * that type and prefills the date and time. Tapping save runs savaData, which checks the row texts
 * and copies them into the bean. It then either posts the bean over EventBus and closes, or, when
 * isCommitData is set, builds a RequestBean in getCommitData and hands it to the presenter, whose
 * setDataSucc callback closes the screen. handlerMsg writes text received in events with codes 4
 * to 7 into the value rows.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.BaseBean;
import com.ellafen.healthygourd.bean.DiseaseBean;
import com.ellafen.healthygourd.bean.DiseaseDetailBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.contract.DiseaseAddDataDetailContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.prestener.DiseaseAddDataDetailPrestenerImpl;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.ParamStringUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TimePicker.DatePicker;
import com.ellafen.healthygourd.widget.TimePicker.TimePicker;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;

import java.io.Serializable;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the view side of the add-data contract so the presenter can report progress, failure
 * and success back to this screen.
 */
public class DiseaseAddActivity extends BaseActivity implements DiseaseAddDataDetailContract.DiseaseAddView {
    @BindView(R.id.topbarlayout)
    TopBar topbarlayout;


    @BindView(R.id.stv_1)
    SuperTextView stv1;
    @BindView(R.id.stv_2)
    SuperTextView stv2;
    @BindView(R.id.stv_3)
    SuperTextView stv3;
    @BindView(R.id.stv_4)
    SuperTextView stv4;
    @BindView(R.id.stv_5)
    SuperTextView stv5;
    @BindView(R.id.edt_input_3)
    EditText edtInput3;
    @BindView(R.id.edt_input_4)
    EditText edtInput4;

    /**
     * Only the bean matching type is created in setUIData; the other two stay null, and savaData
     * and getCommitData touch only the one for the current type.
     */
    private DiseaseBean.BodyBean.TemperatureBean temperatureBean;
    private DiseaseBean.BodyBean.PulseBean pulseBean;
    private DiseaseBean.BodyBean.BloodPressureBean bloodPressureBean;
    /**
     * Set only when isCommitData is true; getCommitData reads the disease's name and ids from it.
     */
    DiseaseDetailBean detailBean;
    /**
     * Defaults to 9 when the extra is missing; any other value leaves every bean null and makes
     * save do nothing.
     */
    int type; //类型. 8.血压 9.脉搏  10.体温

    private String getStringTitle() {
        return "新增数据";
    }

    /**
     * Opens the screen in local mode: isCommitData stays false, so save posts the bean over
     * EventBus instead of submitting it.
     */
    public static void gotoThisAct(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ActivityUtils.startActivity(DiseaseAddActivity.class, bundle);
    }

    /**
     * Chooses between posting the bean locally and submitting it through the presenter; read from
     * the intent in initView.
     */
    boolean isCommitData = false;

    /**
     * In submit mode serializable must be a DiseaseDetailBean, because initView casts the bean
     * extra to that type.
     */
    public static void gotoThisAct(int type, boolean isCommitData, Serializable serializable) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("bean", serializable);
        bundle.putBoolean("isCommitData", isCommitData);
        ActivityUtils.startActivity(DiseaseAddActivity.class, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_disease_add_main;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind runs, so any code that touches the rows
        // must come after it.
        ButterKnife.bind(this);
    }


    /**
     * Created only in submit mode; getCommitData relies on it being non-null.
     */
    DiseaseAddDataDetailPrestenerImpl diseaseAddDataDetailPrestener;
    RequestBean requestBean;

    @Override
    public void initView() {
        // Registration here pairs with unregister in onDestroy and lets handlerMsg receive events
        // while the screen is alive.
        EventBus.getDefault().register(this);
        // Both extras are read before setUIData runs, since it branches on type.
        type = getIntent().getIntExtra("type", 9);
        isCommitData = getIntent().getBooleanExtra("isCommitData", false);
        if (isCommitData) {
            // The cast throws ClassCastException if the bean extra is not a DiseaseDetailBean.
            detailBean = (DiseaseDetailBean) getIntent().getSerializableExtra("bean");
            diseaseAddDataDetailPrestener = new DiseaseAddDataDetailPrestenerImpl(this, this);
        }
        topbarlayout.setTitle(getStringTitle());
        topbarlayout.setRightTxtListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savaData();
            }
        });
        topbarlayout.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setUIData();
    }

    /**
     * Builds the request from the disease identity in detailBean, the user id and the fields of
     * the current type's bean, then hands it to the presenter; the outcome arrives in fail or
     * setDataSucc. Called only from savaData after the bean has been filled.
     */
    private void getCommitData() {
        requestBean = new RequestBean();
        requestBean.addParams("name", detailBean.getDisease().getName());
        requestBean.addParams("diseaseId", detailBean.getDisease().getId());
        requestBean.addParams("hospitalId", detailBean.getDisease().getHospitalId());
        requestBean.addParams("doctorId", detailBean.getDisease().getDoctorId());
        requestBean.addParams("diagnosisId", detailBean.getDisease().getDiagnosisId());
        requestBean.addParams("customerId", getUID());
        // Any type other than 8 or 9 falls into the temperature branch.
        if (type == 9) {
            requestBean.addParams("num", pulseBean.getNum());
            requestBean.addParams("unit", pulseBean.getUnit());
            requestBean.addParams("time", pulseBean.getTime());
        } else if (type == 8) {
            requestBean.addParams("high", bloodPressureBean.getHigh());
            requestBean.addParams("lower", bloodPressureBean.getLower());
            requestBean.addParams("unit", bloodPressureBean.getUnit());
            requestBean.addParams("time", bloodPressureBean.getTime());
        } else {
            requestBean.addParams("temperature", temperatureBean.getTemperature());
            requestBean.addParams("unit", temperatureBean.getUnit());
            requestBean.addParams("time", temperatureBean.getTime());
        }
        // The screen stays open here; it closes in setDataSucc once the presenter reports success.
        diseaseAddDataDetailPrestener.commitData(requestBean, type, true);
    }

    /**
     * Checks the date and time rows first, then for each type checks the value rows, copies them
     * into the reading bean and either submits or posts it.
     */
    private void savaData() {
        String time1 = ((TextView) stv1.findViewById(stv1.getViewId(4))).getText().toString().trim(); //日期
        String time2 = ((TextView) stv2.findViewById(stv2.getViewId(4))).getText().toString().trim(); //时间
        // Joins the two row texts with a space: a picked date of year, month and day plus a picked
        // hour and minute give "year-month-day hour:minute", which getTimeMString converts before
        // it is stored as the bean's time string.
        String strTime = time1 + " " + time2;
        if (TextUtils.isEmpty(time1) || TextUtils.isEmpty(time2)) {
            ToastUtil.showToast(this, "日期时间不能为空!");
            return;
        }
        // A type outside 8, 9 and 10 matches no case, so save does nothing.
        switch (type) {

            //脉搏
            case 9:
                String pulse_num = ((TextView) stv3.findViewById(stv3.getViewId(4))).getText().toString().trim();
                String pulse_unit = ((TextView) stv5.findViewById(stv4.getViewId(4))).getText().toString().trim();
                if (TextUtils.isEmpty(pulse_num)) {
                    ToastUtil.showToast(this, "次数不能为空!");
                } else {
                    pulseBean.setTime(ParamStringUtils.getTimeMString(strTime) + "");
                    // Only emptiness is checked; text that is not a whole number makes parseInt
                    // throw NumberFormatException.
                    pulseBean.setNum(Integer.parseInt(pulse_num));
                    pulseBean.setUnit(pulse_unit);
                    if (isCommitData) {
                        getCommitData();
                    } else {
                        // Local mode hands the filled bean to subscribers and closes at once; each
                        // reading type uses its own code: 22 here, 21 for blood pressure and 20
                        // for temperature.
                        EventBus.getDefault().post(new MyEventMessage<>(pulseBean, 22));
                        finish();
                    }
                }
                break;
            //血压
            case 8:
                String blood_high = ((TextView) stv3.findViewById(stv3.getViewId(4))).getText().toString().trim();
                String blood_low = ((TextView) stv4.findViewById(stv4.getViewId(4))).getText().toString().trim();
                String blood_unit = ((TextView) stv5.findViewById(stv5.getViewId(4))).getText().toString().trim();
                // Both pressures must be present; the unit row is not checked.
                if (TextUtils.isEmpty(blood_high) || TextUtils.isEmpty(blood_low)) {
                    ToastUtil.showToast(this, "血压不能为空!");
                } else {
                    bloodPressureBean.setTime(ParamStringUtils.getTimeMString(strTime) + "");
                    bloodPressureBean.setHigh(Integer.parseInt(blood_high));
                    bloodPressureBean.setLower(Integer.parseInt(blood_low));
                    bloodPressureBean.setUnit(blood_unit);

                    if (isCommitData) {
                        getCommitData();
                    } else {
                        EventBus.getDefault().post(new MyEventMessage<>(bloodPressureBean, 21));
                        finish();
                    }
                }
                break;
            //体温
            case 10: //体温
                String temp_temperature = ((TextView) stv3.findViewById(stv3.getViewId(4))).getText().toString().trim();
                String temp_unit = ((TextView) stv5.findViewById(stv5.getViewId(4))).getText().toString().trim();
                if (TextUtils.isEmpty(temp_temperature)) {
                    ToastUtil.showToast(this, "温度不能为空!");
                } else {
                    temperatureBean.setTime(ParamStringUtils.getTimeMString(strTime) + "");
                    // Parsed as a double, so decimals are accepted; non-numeric text makes
                    // parseDouble throw.
                    temperatureBean.setTemperature(Double.parseDouble(temp_temperature));
                    temperatureBean.setUnit(temp_unit);
                    if (isCommitData) {
                        getCommitData();
                    } else {
                        EventBus.getDefault().post(new MyEventMessage<>(temperatureBean, 20));
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Optional extra holding a timestamp as a decimal string; when present it prefills the date
     * and time for a new reading.
     */
    private String diagnose_time;

    /**
     * Configures the rows for the current type and creates or restores its bean. A bean found in
     * the intent (extras blood, pulse or temp) fills the rows from its own time and values;
     * otherwise a new bean is made, and the date and time come from diagnose_time if it is given.
     * Row four is used only for blood pressure; the other types hide it together with the second
     * edit field.
     */
    void setUIData() {

        diagnose_time = getIntent().getStringExtra("diagnose_time");
        if (type == 8) {
            stv5.setVisibility(View.VISIBLE);
            stv3.setLeftString("收缩压(高)");
            stv4.setLeftString("舒张压(低)");
            stv5.setLeftString("单位");
            stv5.setRightString("mmHg");
            stv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes 7, the code that handlerMsg routes to row four.
                    InputTempActivity.gotoThisAct(7);
                }
            });
            bloodPressureBean = (DiseaseBean.BodyBean.BloodPressureBean) getIntent().getSerializableExtra("blood");
            if (bloodPressureBean == null) {
                bloodPressureBean = new DiseaseBean.BodyBean.BloodPressureBean();
                if (!TextUtils.isEmpty(diagnose_time)) {
                    // Long.parseLong throws if diagnose_time is not a whole number. The formatted
                    // string is split at its space: the first piece goes to the date row and the
                    // second to the time row.
                    String[] times = ParamStringUtils.getTimeYYYY_MM_DD_HH_mm(Long.parseLong(diagnose_time)).split(" ");
                    stv1.setRightString(times[0]);
                    stv2.setRightString(times[1]);
                }
            } else {
                if (null != bloodPressureBean.getTime()) {
                    String[] times = ParamStringUtils.getTimeYYYY_MM_DD_HH_mm(Long.parseLong(bloodPressureBean.getTime())).split(" ");
                    stv1.setRightString(times[0]);
                    stv2.setRightString(times[1]);
                }
                stv3.setRightString("" + bloodPressureBean.getHigh());
                stv4.setRightString(bloodPressureBean.getLower() + "");
            }

        } else {
            // This else covers types 9 and 10 and any other value, so the type checks below are
            // separate ifs rather than else-if branches.
            stv4.setVisibility(View.GONE);
            stv5.setVisibility(View.VISIBLE);
            edtInput4.setVisibility(View.GONE);
        }

        if (type == 9) {
            stv3.setLeftString("次数");
            stv5.setLeftString("单位");
            stv5.setRightString("次/分");
            pulseBean = (DiseaseBean.BodyBean.PulseBean) getIntent().getSerializableExtra("pulse");
            if (pulseBean == null) {
                pulseBean = new DiseaseBean.BodyBean.PulseBean();
                if (!TextUtils.isEmpty(diagnose_time)) {
                    String[] times = ParamStringUtils.getTimeYYYY_MM_DD_HH_mm(Long.parseLong(diagnose_time)).split(" ");
                    stv1.setRightString(times[0]);
                    stv2.setRightString(times[1]);
                }
            } else {
                if (null != pulseBean.getTime()) {
                    String[] times = ParamStringUtils.getTimeYYYY_MM_DD_HH_mm(Long.parseLong(pulseBean.getTime())).split(" ");
                    stv1.setRightString(times[0]);
                    stv2.setRightString(times[1]);
                }
                stv3.setRightString(pulseBean.getNum() + "");
            }
        }

        if (type == 10) {
            stv3.setLeftString("温度");
            stv5.setLeftString("单位");
            stv5.setRightString("摄氏度");
            temperatureBean = (DiseaseBean.BodyBean.TemperatureBean) getIntent().getSerializableExtra("temp");
            if (temperatureBean == null) {
                temperatureBean = new DiseaseBean.BodyBean.TemperatureBean();

                if (!TextUtils.isEmpty(diagnose_time)) {
                    String[] times = ParamStringUtils.getTimeYYYY_MM_DD_HH_mm(Long.parseLong(diagnose_time)).split(" ");
                    stv1.setRightString(times[0]);
                    stv2.setRightString(times[1]);
                }
            } else {
                if (null != temperatureBean.getTime()) {
                    String[] times = ParamStringUtils.getTimeYYYY_MM_DD_HH_mm(Long.parseLong(temperatureBean.getTime())).split(" ");
                    stv1.setRightString(times[0]);
                    stv2.setRightString(times[1]);
                }
                stv3.setRightString(temperatureBean.getTemperature() + "");
            }
        }
        stv1.setLeftString("日期");
        stv2.setLeftString("时间");

        stv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onYearMonthDayPicker();
            }
        });
        stv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTimePicker();
            }
        });
        stv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current type on to the input screen.
                InputTempActivity.gotoThisAct(type);
            }
        });
    }

    /**
     * Shows a date picker whose range starts at a fixed date and writes the pick into the date row
     * as year-month-day, the form that savaData joins with the time.
     */
    public void onYearMonthDayPicker() {
        DatePicker picker = new DatePicker(this);
        picker.setTitleText("选择日期");
        picker.setTopPadding(2);
        picker.setRangeStart(2011, 8, 29);
        picker.setRangeLessNow();
        picker.setCurrentDate();

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {

            @Override
            public void onDatePicked(String year, String month, String day) {
                stv1.setRightString(year + "-" + month + "-" + day);
            }
        });


        picker.show();
    }

    /**
     * Shows an hour-minute picker covering a whole day, preselected on the current time, and
     * writes hour:minute into the time row.
     */
    public void onTimePicker() {
        TimePicker picker = new TimePicker(this, 3);
        picker.setTitleText("选择时间");
        picker.setRangeStart(0, 0);//00:00
        picker.setRangeEnd(23, 59);
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);

        picker.setSelectedItem(currentHour, currentMinute);
        picker.setTopLineVisible(false);

        picker.setLineVisible(false);
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                stv2.setRightString(hour + ":" + minute);
            }
        });

        picker.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the finished screen and go on calling
        // handlerMsg.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it updates views. Codes 4, 5 and 6 all set row three, code 7
     * sets row four, and any other code is ignored. The data is appended to an empty string, so a
     * null payload shows as the text null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void handlerMsg(MyEventMessage<String> myEventMessage) {
        if (myEventMessage.getMsgType() == 4)
            stv3.setRightString("" + myEventMessage.getData());
        if (myEventMessage.getMsgType() == 6)
            stv3.setRightString("" + myEventMessage.getData());
        if (myEventMessage.getMsgType() == 5)
            stv3.setRightString("" + myEventMessage.getData());
        if (myEventMessage.getMsgType() == 7)
            stv4.setRightString("" + myEventMessage.getData());

    }

    /**
     * Left empty; the presenter is created directly in initView instead of being passed in here.
     */
    @Override
    public void setPresenter(DiseaseAddDataDetailContract.DiseaseAddPresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast(activity, msg);

    }

    @Override
    public void noData() {

    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void hideProgress() {
        closeProgressDialog();
    }


    @Override
    public void setDataSucc(BaseBean data) {
        ToastUtil.showToast(activity, "提交成功");
        EventBus.getDefault().post(new MyEventMessage<>(53));
        EventBus.getDefault().post(new MyEventMessage<>(68));
        finish();
    }
}
