/*
 * Collects the pieces of a new disease record for one patient on a single form and submits it
 * through a save presenter. Every row of the form opens a separate editing screen. Most of those
 * screens send their result back as an EventBus MyEventMessage, and handleData matches it by
 * message type; the share choice alone returns through onActivityResult. Each result is shown in
 * its row and written into the shared bodybean, which is the request body that saveData submits.
 * After a successful save, handData sets up medicine reminders for the saved record and opens the
 * patient's health overview.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.ArgsBean;
import com.ellafen.healthygourd.bean.ChooseTypeBean;
import com.ellafen.healthygourd.bean.DiagnosisDepartBean;
import com.ellafen.healthygourd.bean.DiseaseBean;
import com.ellafen.healthygourd.bean.DrugBean;
import com.ellafen.healthygourd.bean.HospAllDocBean;
import com.ellafen.healthygourd.bean.IatrologyBean;
import com.ellafen.healthygourd.bean.LabSubBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.bean.SaveDiseaseBean;
import com.ellafen.healthygourd.bean.ShareTypeBean;
import com.ellafen.healthygourd.bean.SymptomBean;
import com.ellafen.healthygourd.contract.SaveDiseaseContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.prestener.SaveDiseasePrestenerImpl;
import com.ellafen.healthygourd.ui.activity.health.disease.DiagnosisActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.DiseaseAddActivity;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;
import com.ellafen.healthygourd.ui.activity.search.SearchHospitalAndDoctorActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.DateUtils;
import com.ellafen.healthygourd.utils.ParamStringUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TimePicker.DatePicker;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of SaveDiseaseContract, so the presenter reports progress, failure and the
 * save response back through the overrides at the bottom.
 */
public class DiseaseAddNewActivity extends BaseActivity implements SaveDiseaseContract.SaveDiseaseView {

    /**
     * Created fresh on each save in saveData rather than in initView, so it is null until the
     * first save.
     */
    private SaveDiseasePrestenerImpl saveDiseasePrestener;
    @BindView(R.id.disease_add_new_topbar)
    TopBar topBar;
    @BindView(R.id.disease_add_new_diagnose_type)
    SuperTextView diagnose_type;
    @BindView(R.id.disease_add_new_diagnose_date_stv)
    SuperTextView diagnose_date_stv;
    @BindView(R.id.disease_add_new_diagnose_share_top_tv)
    TextView share_top_tv;
    @BindView(R.id.disease_add_new_diagnose_share_bottom_tv)
    TextView share_bottom_tv;
    @BindView(R.id.disease_add_new_diagnose_share_rl)
    RelativeLayout share_rl;

    @BindView(R.id.disease_add_new_diagnose_symptom_stv)
    SuperTextView diagnose_symptom_stv;
    @BindView(R.id.disease_add_new_diagnose_zhenduan_stv)
    SuperTextView zhenduan_stv;
    @BindView(R.id.disease_add_new_diagnose_medical_image_stv)
    SuperTextView diagnose_medical_image_stv;
    @BindView(R.id.disease_add_new_diagnose_body_temperature_stv)
    SuperTextView diagnose_body_temp_stv;
    @BindView(R.id.disease_add_new_diagnose_blood_pressure_stv)
    SuperTextView diagnose_blood_pressure_stv;
    @BindView(R.id.disease_add_new_diagnose_pulse_rate_stv)
    SuperTextView diagnose_pulse_rate_stv;
    @BindView(R.id.disease_add_new_diagnose_lab_report_stv)
    SuperTextView diagnose_lab_report_stv;
    @BindView(R.id.disease_add_new_diagnose_pesticide_stv)
    SuperTextView diagnose_pesticide_stv;
    @BindView(R.id.disease_add_new_diagnose_health_checkup_stv)
    SuperTextView diagnose_health_checkup_stv;
    @BindView(R.id.disease_add_new_diagnose_therapeutic_method_stv)
    SuperTextView diagnose_therapeutic_method_stv;
    @BindView(R.id.disease_add_new_diagnose_cost_stv)
    SuperTextView diagnose_cost_stv;
    @BindView(R.id.disease_add_new_diagnose_drug_stv)
    SuperTextView diagnose_drug_stv;
    @BindView(R.id.disease_add_new_diagnose_hospital_stv)
    SuperTextView diagnose_hospital_stv;

    /**
     * Holds the current share choice in the form DiagnoseShareTypeActivity expects, kept in step
     * with bodybean's isShare flag in onActivityResult.
     */
    private ShareTypeBean typeBean;

    private ChooseTypeBean chooseTypeBean;
    private SymptomBean symptomBean;
    private DiagnosisDepartBean.ResultBean resultBean;
    private IatrologyBean iatrologyBean;
    /**
     * The request body that collects every edited field. initView creates it, each result handler
     * writes into it, and saveData sends it as is.
     */
    private DiseaseBean.BodyBean bodybean;
    private DiseaseBean.BodyBean.TemperatureBean temperatureBean;
    private DiseaseBean.BodyBean.BloodPressureBean bloodPressureBean;
    private DiseaseBean.BodyBean.PulseBean pulseBean;
    private DiseaseBean.BodyBean.TrackBean trackBean;

    private SymptomBean healthCheckBean;
    private SymptomBean treatMethodBean;

    private String patientName;

    /**
     * The last lab report as Gson JSON; it is sent back into LaboratoryReportActivity so the
     * report can be edited again.
     */
    private String test_result;

    private String customerId;
    private String patientId;
    private LabSubBean subBean;
    private ArgsBean argsBean;
    /**
     * Null until a type-52 event arrives; it is passed, as a Serializable cast, to
     * DrugListActivity so the current list can be edited.
     */
    private List<DrugBean> druglist;
    /**
     * Together with resultBean, this gates saving: the save button refuses to submit while either
     * is null.
     */
    private HospAllDocBean hospAllDocBean;

    /**
     * Converted form of the chosen visit date. Several child screens receive it, and the date
     * picker updates it together with bodybean's diagnosis time.
     */
    private String diagnose_time;

    /**
     * Reads the patient id and name from the launching intent. Without a user it bails out before
     * doing any other setup. With a user it sets default form values and builds bodybean with type
     * 2, status 1, share 1 and result 5.
     */
    @Override
    public void initView() {
        patientId = getIntent().getStringExtra("patientId");
        patientName = getIntent().getStringExtra("patientName");
        // Without a logged-in user a login screen is started and this screen closes, since
        // customerId is needed below. patientId must also be a numeric
        // string.
        if(getAppUserBean()!=null){
            customerId=getAppUserBean().getId();
        }else{
            ToastUtil.showToast(this, Constants.LOGIN_TOAST);
            LoginRegisterActivity.gotoThisAct(new Bundle());
            finish();
            return;
        }
        // Registration happens only after the login check, so a screen that closes early never
        // subscribes to results.
        EventBus.getDefault().register(this);
        topBar.setLeftTxt(patientName);
        topBar.setTitle("添加全新病症");
        // The save action checks the hospital/doctor first and then the diagnosis, showing one
        // toast at a time; only when both are chosen does it call saveData.
        topBar.setRightTxtListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(hospAllDocBean==null){
                    ToastUtil.showToast(DiseaseAddNewActivity.this,"请选择医院和医生!");
                }else if(resultBean==null){
                    ToastUtil.showToast(DiseaseAddNewActivity.this,"请选择诊断!");
                }else{
                    saveData();
                }
            }
        });
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        diagnose_type.setRightString("初诊");
        // The date row starts at today, and diagnose_time and bodybean's diagnosis time are both
        // derived from that same formatted string, so all three agree until the picker changes
        // them.
        diagnose_date_stv.setRightString(DateUtils.getTimeString("yyyy-MM-dd"));
        diagnose_time=ParamStringUtils.getTimeString(DateUtils.getTimeString("yyyy-MM-dd"));
        share_top_tv.setText("匿名公开");
        share_bottom_tv.setText("可匿名分享给其他病人");

        // Starts out matching the "anonymous public" texts above and bodybean's isShare of 1.
        // onActivityResult later moves all three together.
        typeBean=new ShareTypeBean();
        typeBean.setType("1");
        typeBean.setNameTitle("可匿名分享给其他病人");
        typeBean.setNameShare("匿名公开");


        bodybean=new DiseaseBean.BodyBean();
        bodybean.setType(2);
        bodybean.setCustomerId(Integer.parseInt(customerId));
        bodybean.setPatientId(Integer.parseInt(patientId));
        bodybean.setStatus(1);
        bodybean.setIsShare(1);
        bodybean.setDiagnosisTime(ParamStringUtils.getTimeString(DateUtils.getTimeString("yyyy-MM-dd")));//诊断时间

        // The track stays null and the result stays 5 until a type-39 event brings an effect from
        // the efficacy screen.
        bodybean.setTrack(null);
        bodybean.setResult(5);//初诊->疗效;
    }


    /**
     * Wraps bodybean in a DiseaseBean with empty sign and token strings and hands it to a new
     * presenter. The response comes back through showProgress, hideProgress, fail and handData.
     */
    private void saveData() {
        saveDiseasePrestener=new SaveDiseasePrestenerImpl(this,this);
        DiseaseBean diseaseBean = new DiseaseBean();
        diseaseBean.setSign("");
        diseaseBean.setToken("");
        diseaseBean.setBody(bodybean);
        saveDiseasePrestener.saveDisease(diseaseBean,true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_disease_add_new;
    }

    /**
     * 诊断类型点击
     */
    @OnClick(R.id.disease_add_new_diagnose_type)
    void OnDiagnoseTypeClick(){
        // ChooseTypeActivity is opened with TYPE 33; handleData picks up the chosen type from a
        // type-33 event and stores its type in bodybean's status.
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 33);
        ActivityUtils.startActivity(ChooseTypeActivity.class, bundle);
    }

    /**
     * 症状点击
     */
    @OnClick(R.id.disease_add_new_diagnose_symptom_stv)
    void OnDiagnoseSymptomClick(){
        // Passes the current symptomBean, possibly null, so the shared SymptomAddActivity can
        // prefill. Its "Type" of 23 matches the event type handled for symptoms.
        Bundle bundle = new Bundle();
        bundle.putInt("Type", 23);
        bundle.putSerializable("symptom",symptomBean);
        ActivityUtils.startActivity(SymptomAddActivity.class, bundle);
    }

    /**
     * 诊断点击
     */
    @OnClick(R.id.disease_add_new_diagnose_zhenduan_stv)
    void OnZhenduanClick(){
        // The diagnosis picked here returns as a type-50 event, which sets resultBean and so
        // enables both saving and the efficacy row.
        DiagnosisActivity.gotoThisAct("诊断");
    }

    /**
     * 医学影像点击
     */
    @OnClick(R.id.disease_add_new_diagnose_medical_image_stv)
    void OnMedicalImageClick(){
        // The current imaging entry and the visit date go to MedicalImageActivity; its result
        // arrives as a type-24 event.
        Bundle bundle = new Bundle();
        bundle.putSerializable("medical_image",iatrologyBean);
        bundle.putString("diagnose_time",diagnose_time);
        ActivityUtils.startActivity(MedicalImageActivity.class, bundle);
    }

    /**
     * 体温点击
     */
    @OnClick(R.id.disease_add_new_diagnose_body_temperature_stv)
    void OnBodyTempClick(){
        // DiseaseAddActivity serves temperature, blood pressure and pulse, told apart by "type"
        // 10, 8 and 9. Their results return as events 20, 21 and 22 respectively.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 10);
        bundle.putSerializable("temp",temperatureBean);
        bundle.putString("diagnose_time",diagnose_time);
        ActivityUtils.startActivity(DiseaseAddActivity.class, bundle);
    }

    /**
     * 血压点击
     */
    @OnClick(R.id.disease_add_new_diagnose_blood_pressure_stv)
    void OnBloodPressureClick(){
        Bundle bundle = new Bundle();
        bundle.putInt("type", 8);
        bundle.putSerializable("blood",bloodPressureBean);
        bundle.putString("diagnose_time",diagnose_time);
        ActivityUtils.startActivity(DiseaseAddActivity.class, bundle);
    }

    /**
     * 脉搏点击
     */
    @OnClick(R.id.disease_add_new_diagnose_pulse_rate_stv)
    void OnPulseRateClick(){
        Bundle bundle = new Bundle();
        bundle.putInt("type", 9);
        bundle.putSerializable("pulse",pulseBean);
        bundle.putString("diagnose_time",diagnose_time);
        ActivityUtils.startActivity(DiseaseAddActivity.class, bundle);
    }

    /**
     * 化验报告点击
     */
    @OnClick(R.id.disease_add_new_diagnose_lab_report_stv)
    void OnLabReportClick(){
        // Sends the stored JSON text rather than the LabSubBean object; the result returns as a
        // type-41 event.
        Bundle bundle = new Bundle();
        bundle.putString("test_result",test_result);
        bundle.putString("diagnose_time",diagnose_time);
        ActivityUtils.startActivity(LaboratoryReportActivity.class, bundle);
    }

    /**
     * 疗效点击
     */
    @OnClick(R.id.disease_add_new_diagnose_pesticide_stv)
    void OnPesticideClick(){
        // Efficacy can only be recorded after a diagnosis, because PesticideAddActivity receives
        // resultBean along with the current track and patientId. The result comes back as a
        // type-39 event.
        if(resultBean==null){
            ToastUtil.showToast(this,"请先选择诊断!");
        }else{
            Bundle bundle = new Bundle();
            bundle.putSerializable("track",trackBean);
            bundle.putSerializable("resultBean",resultBean);
            bundle.putString("patientId",patientId);
            ActivityUtils.startActivity(PesticideAddActivity.class, bundle);
        }

    }

    /**
     * 体格检查点击
     */
    @OnClick(R.id.disease_add_new_diagnose_health_checkup_stv)
    void OnHealthCheckUpClick(){
        // Reuses SymptomAddActivity with Type 25 for the physical examination; the type-25 event
        // then fills the physique fields instead of the symptom fields.
        Bundle bundle = new Bundle();
        bundle.putInt("Type", 25);
        bundle.putSerializable("symptom",healthCheckBean);
        ActivityUtils.startActivity(SymptomAddActivity.class, bundle);
    }

    /**
     * 就诊医院点击
     */
    @OnClick(R.id.disease_add_new_diagnose_hospital_stv)
    void OnHospitalClick(){
        // SearchHospitalAndDoctorActivity is opened with Type 48, and the type-48 event supplies
        // the doctor and hospital ids that saving requires.
        Bundle bundle = new Bundle();
        bundle.putInt("Type", 48);
        ActivityUtils.startActivity(SearchHospitalAndDoctorActivity.class, bundle);
    }

    /**
     * 分享状态点击
     */
    @OnClick(R.id.disease_add_new_diagnose_share_rl)
    void OnShareClick(){
        // Unlike the other rows, this one uses startActivityForResult with request code 100 and
        // passes typeBean as a Parcelable under "bean".
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", typeBean);
        Intent intent = new Intent(this, DiagnoseShareTypeActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 100);
    }

    /**
     * 就诊日期点击
     */
    @OnClick(R.id.disease_add_new_diagnose_date_stv)
    void OnDateClick(){
        onYearMonthDayPicker();
    }

    /**
     * 治疗方式点击
     */
    @OnClick(R.id.disease_add_new_diagnose_therapeutic_method_stv)
    void OnTherapeuticMethodClick(){
        // Type 32 sends SymptomAddActivity into treatment mode; the matching type-32 event fills
        // bodybean's treatment text and images.
        Bundle bundle = new Bundle();
        bundle.putInt("Type", 32);
        bundle.putSerializable("symptom",treatMethodBean);
        ActivityUtils.startActivity(SymptomAddActivity.class, bundle);
    }


    /**
     * 就诊费用点击
     */
    @OnClick(R.id.disease_add_new_diagnose_cost_stv)
    void OnCostClick(){
        // The previous cost entry travels in argsBean so DiseaseCostActivity can prefill it; the
        // result returns as a type-38 event.
        Bundle bundle = new Bundle();
        bundle.putSerializable("argsbean",argsBean);
        ActivityUtils.startActivity(DiseaseCostActivity.class, bundle);
    }

    /**
     * 药品点击
     */
    @OnClick(R.id.disease_add_new_diagnose_drug_stv)
    void OnDrugClick(){
        Bundle bundle = new Bundle();
        bundle.putSerializable("druglist", (Serializable) druglist);
        ActivityUtils.startActivity(DrugListActivity.class, bundle);
    }




    /**
     * 年月日选择器
     */
    public void onYearMonthDayPicker() {
        // The selectable range starts at a fixed date and is capped by setRangeLessNow, and the
        // picker opens on the current date.
        DatePicker picker = new DatePicker(this);
        picker.setTitleText("选择日期");
        picker.setTopPadding(2);

        picker.setRangeStart(2011, 8, 29);
        picker.setRangeLessNow();

        picker.setCurrentDate();
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Builds one "year-month-day" string from the picked parts and uses it for three
                // things: the row text, diagnose_time for the child screens, and bodybean's
                // diagnosis time.
                diagnose_date_stv.setRightString(year + "-" + month + "-" + day);
                diagnose_time=ParamStringUtils.getTimeString(year + "-" + month + "-" + day);

                bodybean.setDiagnosisTime(ParamStringUtils.getTimeString(year + "-" + month + "-" + day));
            }
        });
        picker.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription that initView made, so events stop reaching a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on request code 100 with result code 1, reading a ShareTypeBean from the
        // "Bean" extra. Type "1" maps to isShare 1 (anonymous public), and any other type maps to
        // isShare 2 (visible only to self).
        if (requestCode == 100 && resultCode == 1) {
            ShareTypeBean bean = data.getParcelableExtra("Bean");
            if (bean.getType().equals("1")) {
                share_top_tv.setText("匿名公开");
                share_bottom_tv.setText("可匿名分享给其他病人");
                bodybean.setIsShare(1);

                typeBean.setType("1");
                typeBean.setNameShare("匿名公开");
                typeBean.setNameTitle("可匿名分享给其他病人");
            } else {
                share_top_tv.setText("仅自己可见");
                share_bottom_tv.setText("仅自己分析记录");

                bodybean.setIsShare(2);

                typeBean.setType("2");
                typeBean.setNameShare("仅自己可见");
                typeBean.setNameTitle("仅自己分析记录");
            }
        }
    }

    /**
     * Runs on the main thread so it can update the rows directly. Each branch casts getData to the
     * type that screen sends, keeps it for reopening that screen, shows a summary and copies the
     * values into bodybean. Unmatched types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleData(MyEventMessage myEventMessage) {
        if (myEventMessage.getMsgType() == 33) {
            chooseTypeBean = (ChooseTypeBean) myEventMessage.getData();
            diagnose_type.setRightString(chooseTypeBean.getTypename());
            // The chosen type's code replaces the default status of 1 set in initView.
            bodybean.setStatus(chooseTypeBean.getType());

        } else if (myEventMessage.getMsgType() == 23) {
            symptomBean = (SymptomBean) myEventMessage.getData();
            diagnose_symptom_stv.setRightString(symptomBean.getName());
            bodybean.setSymptom(symptomBean.getName());
            bodybean.setSymptomImages(symptomBean.getImagepaths());

        } else if (myEventMessage.getMsgType() == 50) {
            // Stores the diagnosis name and id in bodybean, and keeping resultBean non-null also
            // unlocks saving and the efficacy row.
            resultBean = (DiagnosisDepartBean.ResultBean) myEventMessage.getData();
            zhenduan_stv.setRightString(resultBean.getName());
            bodybean.setName(resultBean.getName());
            bodybean.setDiagnosisId(resultBean.getId());

        }else if (myEventMessage.getMsgType() == 24) {

           iatrologyBean = (IatrologyBean) myEventMessage.getData();
            // getIatrologyTime must hold a string that Long.parseLong accepts; otherwise a
            // NumberFormatException is thrown on the main thread. The same holds for the time
            // fields in events 20, 21, 22 and 41.
            diagnose_medical_image_stv.setRightString(ParamStringUtils.getTimeYYYY_MM_DD(Long.parseLong(iatrologyBean.getIatrologyTime())));
            bodybean.setIatrology(iatrologyBean);

        }else if (myEventMessage.getMsgType() == 25) {

            healthCheckBean = (SymptomBean) myEventMessage.getData();
            diagnose_health_checkup_stv.setRightString(healthCheckBean.getName());
            bodybean.setPhysique(healthCheckBean.getName());
            bodybean.setPhysiqueImages(healthCheckBean.getImagepaths());

        }else if (myEventMessage.getMsgType() == 32) {

            treatMethodBean = (SymptomBean) myEventMessage.getData();
            diagnose_therapeutic_method_stv.setRightString(treatMethodBean.getName());
            bodybean.setTreatment(treatMethodBean.getName());
            bodybean.setTreatmentImgs(treatMethodBean.getImagepaths());

        }else if (myEventMessage.getMsgType() == 20) {

            temperatureBean = (DiseaseBean.BodyBean.TemperatureBean) myEventMessage.getData();
            diagnose_body_temp_stv.setRightString(ParamStringUtils.getTimeYYYY_MM_DD(Long.parseLong(temperatureBean.getTime())));
            bodybean.setTemperature(temperatureBean);


        }else if (myEventMessage.getMsgType() == 21) {

            bloodPressureBean = (DiseaseBean.BodyBean.BloodPressureBean) myEventMessage.getData();
            diagnose_blood_pressure_stv.setRightString(ParamStringUtils.getTimeYYYY_MM_DD(Long.parseLong(bloodPressureBean.getTime())));
            bodybean.setBloodPressure(bloodPressureBean);

        }else if (myEventMessage.getMsgType() == 22) {

            pulseBean = (DiseaseBean.BodyBean.PulseBean) myEventMessage.getData();
            diagnose_pulse_rate_stv.setRightString(ParamStringUtils.getTimeYYYY_MM_DD(Long.parseLong(pulseBean.getTime())));
            bodybean.setPulse(pulseBean);

        }else if (myEventMessage.getMsgType() == 38) {

            argsBean = (ArgsBean) myEventMessage.getData();
            String cost_money=(String)argsBean.getMap().get("cost_money");
            String cost_time=(String)argsBean.getMap().get("cost_time");
            // The row text and the cost fields change only when both values are present. For
            // example, a money value of "120" and a time of "2" show "¥120/2小时" and set the cost
            // to 120.0. Image paths are copied whenever they are non-null, even without money or
            // time.
            if (!TextUtils.isEmpty(cost_money) && !TextUtils.isEmpty(cost_time)) {
                diagnose_cost_stv.setRightString("¥" + cost_money + "/" + cost_time + "小时");

                bodybean.setConsumeTime(cost_time);
                bodybean.setCost(Double.parseDouble(cost_money));

            }
            if(argsBean.getImagespaths()!=null){
                bodybean.setConsumeImgs(argsBean.getImagespaths());
            }
        }else if (myEventMessage.getMsgType() == 39) {

            trackBean = (DiseaseBean.BodyBean.TrackBean) myEventMessage.getData();
            // Effects 1 to 4 map to cured, improved, unchanged and ineffective. Any other value
            // leaves the row text as it was, but it is still stored as bodybean's result in place
            // of the initial 5.
            switch (trackBean.getEffect()){
                case 1:
                    diagnose_pesticide_stv.setRightString("痊愈");
                    break;
                case 2:
                    diagnose_pesticide_stv.setRightString("好转");
                    break;
                case 3:
                    diagnose_pesticide_stv.setRightString("没变化");
                    break;
                case 4:
                    diagnose_pesticide_stv.setRightString("无效");
                    break;
            }
            bodybean.setTrack(trackBean);
            bodybean.setResult(trackBean.getEffect());

        }else if (myEventMessage.getMsgType() == 41) {

            subBean = (LabSubBean) myEventMessage.getData();
            // The same JSON is kept twice: in test_result for reopening the lab screen and in
            // bodybean's test result for saving.
            test_result=new Gson().toJson(subBean);
            diagnose_lab_report_stv.setRightString(ParamStringUtils.getTimeYYYY_MM_DD(Long.parseLong(subBean.getDate())));

            bodybean.setTestResult(new Gson().toJson(subBean));

        }else if (myEventMessage.getMsgType() == 48) {

            hospAllDocBean = (HospAllDocBean) myEventMessage.getData();
            // The row shows doctor, hospital and second-level department separated by spaces,
            // while bodybean stores the doctor id and the hospital id.
            diagnose_hospital_stv.setRightString(hospAllDocBean.getDoctorName()+" "+hospAllDocBean.getHospitalName()+" "+hospAllDocBean.getDepartTwoName());

            bodybean.setDoctorId(hospAllDocBean.getId());
            bodybean.setHospitalId(hospAllDocBean.getHospitalId());

        }else if (myEventMessage.getMsgType() == 52) {

            druglist = (List<DrugBean>) myEventMessage.getData();
            // A non-empty list shows the first medicine's name. An empty or null list clears the
            // row and stores an empty list, so bodybean's medicines never becomes null through
            // this path.
            if(druglist!=null&&druglist.size()>0){
                diagnose_drug_stv.setRightString(druglist.get(0).getMedicineName());
                bodybean.setMedicines(druglist);
            }else{
                diagnose_drug_stv.setRightString("");
                bodybean.setMedicines(druglist==null ? new ArrayList<>() : druglist);
            }

        }
    }

    @Override
    public void setPresenter(SaveDiseaseContract.SaveDiseasePresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void noData() {

    }

    @Override
    public void showProgress() {
        // Shown while the save request runs and closed by hideProgress.
        showProgressDialog("正在保存...");
    }

    @Override
    public void hideProgress() {
        closeProgressDialog();
    }

    @Override
    public void handData(ResponseData<SaveDiseaseBean> data) {
        if(data!=null&&data.getResult()!=null){
            convertData(data.getResult());
        }
        Bundle bundle = new Bundle();
        bundle.putString("patientId", patientId);
        bundle.putInt("from", 1);
        Intent intent = new Intent(this, ShowHealthActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * For each medicine that has a non-empty remind string, this schedules one reminder per entry
     * split on ";". The saved disease's id and name, the medicine, its continued day count and the
     * current time go to ActivityUtils.setJpush.
     */
    private void convertData(SaveDiseaseBean diseaseBean) {
        if(bodybean.getMedicines()!=null&&bodybean.getMedicines().size()>0){
            for(int i=0;i<bodybean.getMedicines().size();i++){
                int keep_days=bodybean.getMedicines().get(i).getContinued();
                if(!TextUtils.isEmpty(bodybean.getMedicines().get(i).getRemind())){
                    String[] remind=bodybean.getMedicines().get(i).getRemind().split(";");
                    // The date prefix comes from the device's current day, not the chosen
                    // diagnosis date. For a remind value of "08:00;20:00" that gives two strings,
                    // today's date followed by " 08:00" and by " 20:00".
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    // Calendar.MONTH counts from 0, so adding 1 gives the calendar month; the
                    // month and day are then passed through DateUtils.fillZero when the string is
                    // built.
                    int month = Calendar.getInstance().get(Calendar.MONTH) + 1; //注意Calendar.MONTH从0开始计
                    int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                    // The anonymous subscriber can only capture effectively final locals, so the
                    // changing loop index i is copied into finalI, just as remind, keep_days and
                    // the date parts are captured.
                    int finalI = i;
                    // setJpush runs on an io thread, and a single empty item is emitted to the
                    // main thread once all entries are scheduled. An exception from setJpush
                    // reaches the empty error consumer, so nothing is shown to the user.
                    Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> e) throws Exception {
                            for(int j=0;j<remind.length;j++) {
                                String time_str = year + "-" + DateUtils.fillZero(month) + "-" + DateUtils.fillZero(day) + " " + remind[j];
                                long current = System.currentTimeMillis();
                                ActivityUtils.setJpush(diseaseBean.getDisease().getId(), diseaseBean.getDisease().getName(), getActivity(), bodybean.getMedicines().get(finalI), ParamStringUtils.getTimeMString(time_str), keep_days, current);
                            }
                            e.onNext("");
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull String s) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {

                        }
                    });
                }

            }
        }
    }
}
