/*
 * Lets the user change an existing disease record's status, diagnosis date and hospital or doctor,
 * then submits the change through the modify presenter. initView reads the DiseaseDetailBean
 * passed under "bean", shows its current values and copies them into bodyBean. bodyBean then
 * serves as the working copy that the date picker and incoming events update. The status and
 * hospital choices come back from other screens as EventBus messages of types 33 and 48, the same
 * numbers this screen puts in the launching bundles. Saving checks bodyBean, builds a RequestBean,
 * and on success posts a type 53 message and closes the screen.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.BaseBean;
import com.ellafen.healthygourd.bean.ChooseTypeBean;
import com.ellafen.healthygourd.bean.DiseaseBean;
import com.ellafen.healthygourd.bean.DiseaseDetailBean;
import com.ellafen.healthygourd.bean.HospAllDocBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.DiseaseAddDataDetailContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.prestener.DiseaseMotifyDataDetailPrestenerImpl;
import com.ellafen.healthygourd.ui.activity.health.ChooseTypeActivity;
import com.ellafen.healthygourd.ui.activity.search.SearchHospitalAndDoctorActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.ParamStringUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TimePicker.DatePicker;
import com.ellafen.healthygourd.widget.TimePicker.TimePicker;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//  病症信息修改
public class DiseaseDetailInfoModifyActivity
        extends BaseActivity implements DiseaseAddDataDetailContract.DiseaseModifyView {
    /**
     * These views are filled by the matching _ViewBinding class when onCreate calls
     * ButterKnife.bind.
     */
    @BindView(R.id.disease_add_new_topbar)
    TopBar topBar;
    @BindView(R.id.disease_add_new_diagnose_type)
    SuperTextView diseaseAddNewDiagnoseType;
    @BindView(R.id.disease_add_new_diagnose_date_stv)
    SuperTextView diseaseAddNewDiagnoseDateStv;
    @BindView(R.id.disease_add_new_diagnose_hospital_stv)
    SuperTextView diseaseAddNewDiagnoseHospitalStv;
    /**
     * Record passed in by the launching screen. It supplies the fields that saving sends
     * unchanged.
     */
    private DiseaseDetailBean diseaseDetailBean;
    /**
     * Latest status choice, received as a type 33 message.
     */
    ChooseTypeBean chooseTypeBean;
    /**
     * Latest hospital and doctor choice, received as a type 48 message.
     */
    HospAllDocBean  hospAllDocBean;
    //  修改参数提交bean
    DiseaseBean.BodyBean bodyBean;
    private DiseaseAddDataDetailContract.DiseaseModifyPresenter diseaseModifyPresenter;

    @Override
    public void initView() {
        // This is null when the extra is absent. In that case nothing below runs, so no values are
        // shown and no save button is wired.
        diseaseDetailBean = (DiseaseDetailBean) getIntent().getSerializableExtra("bean");
        diseaseModifyPresenter = new DiseaseMotifyDataDetailPrestenerImpl(this, this);
        bodyBean = new DiseaseBean.BodyBean();
        // Registered here and unregistered in onDestroy. handleData only receives results while
        // registered.
        EventBus.getDefault().register(this);
        if (diseaseDetailBean != null) {
            // Concatenating with "" turns a null nickname into the text "null" instead of
            // throwing.
            topBar.setLeftTxt("" + diseaseDetailBean.getPatient().getNickName());
            topBar.setTitle("病症信息");
            diseaseAddNewDiagnoseType.setRightString(ParamStringUtils.getStatus(diseaseDetailBean.getDisease().getStatus()));
            diseaseAddNewDiagnoseDateStv.setRightString(ParamStringUtils.getTimeYYYY_MM_DD(diseaseDetailBean.getDisease().getDiagnosisTime()));
            // Any null part of this concatenation shows as "null" between the spaces.
            diseaseAddNewDiagnoseHospitalStv.setRightString("" + diseaseDetailBean.getDisease().getDoctorName() + " " + diseaseDetailBean.getDisease().getHospitalName() + " " + diseaseDetailBean.getDisease().getDepart2Name());
            bodyBean.setDoctorId(diseaseDetailBean.getDisease().getDoctorId());
            // Stored as text, so the empty check on save tests this string form.
            bodyBean.setDiagnosisTime("" + diseaseDetailBean.getDisease().getDiagnosisTime());
            bodyBean.setHospitalId(diseaseDetailBean.getDisease().getHospitalId());
            bodyBean.setStatus(diseaseDetailBean.getDisease().getStatus());
            topBar.setRightTxtListener("保存", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The date is checked first. A hospital id of 0 then counts as no hospital
                    // chosen. saveData runs only when both checks pass.
                    if (TextUtils.isEmpty(bodyBean.getDiagnosisTime()))
                        ToastUtil.showToast(DiseaseDetailInfoModifyActivity.this, "请选择日期!");
                    else if (bodyBean.getHospitalId() == 0)
                        ToastUtil.showToast(DiseaseDetailInfoModifyActivity.this, "请选择医院和医生!");
                    else {
                        saveData();
                    }
                }
            });
            topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    private void saveData() {
        getCommitData();
    }

    private void getCommitData() {

        if (diseaseDetailBean == null) {
            ToastUtil.showToast(activity, "刷新重进");
        }
        // name, id, diagnosisId and patientId come unchanged from the passed record.
        // diagnosisTime, status, doctorId and hospitalId come from bodyBean, so they carry any
        // edits. customerId comes from getUID.
        RequestBean map = new RequestBean();
        map.addParams("name", diseaseDetailBean.getDisease().getName());
        map.addParams("id", diseaseDetailBean.getDisease().getId());
        map.addParams("diagnosisId", diseaseDetailBean.getDisease().getDiagnosisId());
        map.addParams("customerId", getUID());
        map.addParams("patientId", diseaseDetailBean.getPatient().getId());
        map.addParams("diagnosisTime", bodyBean.getDiagnosisTime());
        map.addParams("status", bodyBean.getStatus());
        map.addParams("doctorId", bodyBean.getDoctorId());
        map.addParams("hospitalId", bodyBean.getHospitalId());
        diseaseModifyPresenter.commitData(map, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_disease_detail_info;
    }

    @OnClick(R.id.disease_add_new_diagnose_type)
    void OnDiagnoseTypeClick() {
        Bundle bundle = new Bundle();
        // The 33 matches the msgType that handleData checks for the status reply.
        bundle.putInt("TYPE", 33);
        ActivityUtils.startActivity(ChooseTypeActivity.class, bundle);
    }

    @OnClick(R.id.disease_add_new_diagnose_hospital_stv)
    void OnHospitalClick() {
        Bundle bundle = new Bundle();
        // This bundle uses the key "Type", not "TYPE". The 48 matches the hospital branch of
        // handleData.
        bundle.putInt("Type", 48);
        ActivityUtils.startActivity(SearchHospitalAndDoctorActivity.class, bundle);
    }

    @OnClick(R.id.disease_add_new_diagnose_date_stv)
    void OnDateClick() {
        onYearMonthDayPicker();
    }

    public void onYearMonthDayPicker() {
        DatePicker picker = new DatePicker(this);
        picker.setTitleText("选择日期");
        picker.setTopPadding(2);
        // The picker's range starts at (2011, 8, 29) and is capped at now, and it opens on the
        // current date.
        picker.setRangeStart(2011, 8, 29);
        picker.setRangeLessNow();
        picker.setCurrentDate();
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The row shows the raw year-month-day text, but bodyBean stores the getTimeString
                // form, which is what saving sends. For example, picking 2020, 03, 05 shows
                // "2020-03-05".
                diseaseAddNewDiagnoseDateStv.setRightString(year + "-" + month + "-" + day);
                bodyBean.setDiagnosisTime(ParamStringUtils.getTimeString(year + "-" + month + "-" + day));
            }
        });
        picker.show();
    }

    public void onTimePicker() {
        // Offers times from 00:00 to 23:59 and opens on the current hour and minute.
        TimePicker picker = new TimePicker(this, 3);
        picker.setTitleText("选择时间");
        picker.setRangeStart(0, 0);
        picker.setRangeEnd(23, 59);
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
        picker.setSelectedItem(currentHour, currentMinute);
        picker.setTopLineVisible(false);
        picker.setLineVisible(false);
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
            }
        });
        picker.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleData(com.ellafen.healthygourd.event.MyEventMessage myEventMessage) {

        // Events that arrive while the screen is finishing are ignored, so a closing screen's
        // views are not updated.
        if (isFinishing())
            return;
        if (myEventMessage != null) {
            if (myEventMessage.getMsgType() == 33) {
                // The cast expects a type 33 message to carry a ChooseTypeBean. Any other payload
                // throws a ClassCastException.
                chooseTypeBean = (ChooseTypeBean) myEventMessage.getData();
                diseaseAddNewDiagnoseType.setRightString(chooseTypeBean.getTypename());
                bodyBean.setStatus(chooseTypeBean.getType());
            } else if (myEventMessage.getMsgType() == 48) {
                hospAllDocBean = (HospAllDocBean) myEventMessage.getData();
                diseaseAddNewDiagnoseHospitalStv.setRightString(hospAllDocBean.getDoctorName() + " " + hospAllDocBean.getHospitalName() + " " + hospAllDocBean.getDepartTwoName());
                // One event supplies both ids. The doctor id is the bean's own id, and the
                // hospital id is a separate field.
                bodyBean.setDoctorId(hospAllDocBean.getId());
                bodyBean.setHospitalId(hospAllDocBean.getHospitalId());

            }
        }
    }

    @Override
    public void setPresenter(DiseaseAddDataDetailContract.DiseaseModifyPresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        // Concatenating with "" shows a null message as "null".
        ToastUtil.showToast(activity, "" + msg);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick methods through
        // DiseaseDetailInfoModifyActivity_ViewBinding.
        ButterKnife.bind(this);

    }

    @Override
    public void handLoadData(ResponseData<String> result) {

    }

    @Override
    public void setDataSucc(BaseBean result) {
        // Posts a type 53 message before finishing, so other subscribers can react to the update.
        ToastUtil.showToast(activity, "更新成功");
        EventBus.getDefault().post(new MyEventMessage(53));
        finish();
    }

    @Override
    public void AddSilkBagSucess(String data) {

    }
}
