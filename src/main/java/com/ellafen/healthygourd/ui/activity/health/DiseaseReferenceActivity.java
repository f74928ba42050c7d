/*
 * Creates a new illness record for a patient by copying an existing record, fetched by diseaseId,
 * and lets the user change each section before saving it. initView checks the logged-in user,
 * builds the request body bodybean with sharing and result defaults, and asks the detail presenter
 * for the reference record. The presenter's success callback hands the record to updateUi, which
 * blanks its images, cost and time, fills the row labels, and seeds bodybean and the per-section
 * beans. Each row opens an editor screen. Edits come back as EventBus MyEventMessage posts to
 * handleData, which switches on the message type and updates both the label and bodybean. The save
 * button posts bodybean through the save presenter; on success handData schedules drug reminders
 * and opens the health overview.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.MedAdapterNew;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.ArgsBean;
import com.ellafen.healthygourd.bean.AttentionBean;
import com.ellafen.healthygourd.bean.BaseBean;
import com.ellafen.healthygourd.bean.ChooseTypeBean;
import com.ellafen.healthygourd.bean.DiagnosisDepartBean;
import com.ellafen.healthygourd.bean.DiseaseBean;
import com.ellafen.healthygourd.bean.DiseaseDetailBean;
import com.ellafen.healthygourd.bean.DrugBean;
import com.ellafen.healthygourd.bean.HospAllDocBean;
import com.ellafen.healthygourd.bean.IatrologyBean;
import com.ellafen.healthygourd.bean.LabSubBean;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.bean.SaveDiseaseBean;
import com.ellafen.healthygourd.bean.ShareTypeBean;
import com.ellafen.healthygourd.bean.SymptomBean;
import com.ellafen.healthygourd.contract.DiseaseDetailContract;
import com.ellafen.healthygourd.contract.SaveDiseaseContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.prestener.DiseaseDetailPrestenerImpl;
import com.ellafen.healthygourd.prestener.SaveDiseasePrestenerImpl;
import com.ellafen.healthygourd.ui.activity.health.disease.DiagnosisActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.DiseaseAddActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.LaboratoryReportAddActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.MedicalImageAddActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.MyDrugListActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.PesticideDiseaseDetailAddActivity;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;
import com.ellafen.healthygourd.ui.activity.search.SearchHospitalAndDoctorActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.DateUtils;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.ParamStringUtils;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.utils.UIUtils;
import com.ellafen.healthygourd.widget.FullyLinearLayoutManager;
import com.ellafen.healthygourd.widget.TimePicker.DatePicker;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;
import com.google.gson.Gson;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;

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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 参考自己其他
 */
public class DiseaseReferenceActivity extends BaseActivity implements SaveDiseaseContract.SaveDiseaseView {

    /**
     * Diagnosis status row. Tapping it opens the type chooser, whose choice comes back as message
     * 33; status 2 also refills the doctor and diagnosis rows from the reference.
     */
    @BindView(R.id.disease_add_reference_diagnose_type)
    SuperTextView diagnose_type;
    /**
     * Shows "doctor hospital department". Its right-hand text, read through getViewId(4), must be
     * non-empty before saving.
     */
    @BindView(R.id.disease_add_reference_diagnose_hospital_stv)
    SuperTextView diagnose_hospital_stv;
    /**
     * Medicine list shown through medAdapter; the rows come from the reference or from message 52.
     */
    @BindView(R.id.disease_add_reference_drug_rv)
    RecyclerView drug_rv;
    @BindView(R.id.disease_add_reference_diagnose_symptom_tv)
    TextView diagnose_symptom_tv;
    /**
     * Diagnosis name row. Like the hospital row, its right-hand text is checked by the save
     * button.
     */
    @BindView(R.id.disease_add_reference_diagnose_zhenduan_stv)
    SuperTextView zhenduan_stv;
    /**
     * Shows, as yyyy-MM-dd, the time of the first imaging entry of the reference or of the entry
     * returned by message 24.
     */
    @BindView(R.id.disease_add_reference_diagnose_medical_image_stv)
    SuperTextView diagnose_medical_image_stv;
    /**
     * The label shows the record's time as yyyy-MM-dd once message 20 delivers a temperature bean.
     */
    @BindView(R.id.disease_add_reference_diagnose_body_temperature_stv)
    SuperTextView diagnose_body_temp_stv;//体温
    /**
     * Filled only by message 21; the label shows the record's time, not the pressure value.
     */
    @BindView(R.id.disease_add_reference_diagnose_blood_pressure_stv)
    SuperTextView diagnose_blood_pressure_stv;//血压
    /**
     * Filled only by message 22, with the record's time as yyyy-MM-dd.
     */
    @BindView(R.id.disease_add_reference_diagnose_pulse_rate_stv)
    SuperTextView diagnose_pulse_rate_stv;//脉率
    /**
     * Shows the lab report's date, parsed from the JSON result, or stays empty when that date is
     * not a number.
     */
    @BindView(R.id.disease_add_reference_diagnose_lab_report_stv)
    SuperTextView diagnose_lab_report_stv;//化验单
    /**
     * Shows the text StringUtils.GetEffect gives for the track's effect after message 39.
     */
    @BindView(R.id.disease_add_reference_diagnose_pesticide_stv)
    SuperTextView diagnose_pesticide_stv;//农药相关
    /**
     * Holds the physique text from the reference or from message 25.
     */
    @BindView(R.id.disease_add_reference_diagnose_health_checkup_stv)
    SuperTextView diagnose_health_checkup_stv;//体质
    /**
     * Holds the treatment text from the reference or from message 32.
     */
    @BindView(R.id.disease_add_reference_therapeutic_method_tv)
    TextView diagnose_therapeutic_method_tv; //治疗方式
    /**
     * Set only when message 38 brings both a cost and a time.
     */
    @BindView(R.id.disease_add_reference_cost_money_tv)
    TextView cost_money_tv;
    @BindView(R.id.disease_add_reference_cost_time_tv)
    TextView cost_time_tv;
    /**
     * This label and the one below show the current share choice and change together in
     * onActivityResult.
     */
    @BindView(R.id.disease_add_reference_share_title_top_tv)
    TextView share_top_tv;
    @BindView(R.id.disease_add_reference_share_title_bottom_tv)
    TextView share_bottom_tv;
    /**
     * Shows the diagnosis date as yyyy-MM-dd; updateUi sets it to today on the first load, and the
     * picker can change it.
     */
    @BindView(R.id.disease_add_reference_diagnose_date_stv)
    SuperTextView diagnose_date_stv;
    @BindView(R.id.disease_add_reference_drug_rl)
    RelativeLayout diagnose_drug_rl;
    @BindView(R.id.disease_add_reference_diagnose_symptom_rl)
    RelativeLayout diagnose_symptom_rl;
    @BindView(R.id.disease_add_reference_therapeutic_method_rl)
    RelativeLayout diagnose_therapeutic_method_rl;
    @BindView(R.id.disease_add_reference_cost_rl)
    RelativeLayout diagnose_cost_rl;
    @BindView(R.id.disease_add_reference_share_rl)
    RelativeLayout share_rl;
    @BindView(R.id.disease_reference_topbar)
    TopBar topBar;

    /**
     * customerId comes from the logged-in user; patientId and diseaseId come from intent extras.
     * customerId and patientId must be numeric strings, because initView parses both with
     * Integer.parseInt.
     */
    private String customerId, patientId, patientName, diseaseId;
    /**
     * Set by message 33. While it is non-null, updateUi no longer resets the status from the
     * reference.
     */
    private ChooseTypeBean chooseTypeBean;
    /**
     * symptomBean, treatMethodBean and healthCheckBean each hold one section's text and image
     * paths. A null bean lets updateUi write that section from the reference; once set, reloads
     * leave it alone. Each is sent to its editor screen.
     */
    private SymptomBean symptomBean;
    private SymptomBean treatMethodBean;
    private SymptomBean healthCheckBean;
    /**
     * The three vital-sign beans are only set by messages 20 to 22, so their editors get null
     * until the user has saved a value once.
     */
    private DiseaseBean.BodyBean.TemperatureBean temperatureBean;
    private DiseaseBean.BodyBean.BloodPressureBean bloodPressureBean;
    private DiseaseBean.BodyBean.PulseBean pulseBean;
    /**
     * Built by updateUi from the first imaging entry, or replaced by message 24. It goes into
     * bodybean only through message 24.
     */
    private IatrologyBean iatrologyBean;
    /**
     * Diagnosis id and name. updateUi always creates one from the reference, so the pesticide
     * editor's null check only stops taps made before the first load.
     */
    private DiagnosisDepartBean.ResultBean resultBean;
    private DiseaseBean.BodyBean.TrackBean trackBean;
    /**
     * Whole reference record as returned by the presenter. updateUi changes this same object, so
     * its images and cost are blanked here too. Read by message 33 and by the floating menu.
     */
    private DiseaseDetailBean diseasebean;
    /**
     * drugsPicked turns true after the first message 52. From then on, reloads in updateUi no
     * longer replace the medicines or the adapter rows.
     */
    private List<DrugBean> druglist;
    private boolean drugsPicked;
    private MedAdapterNew medAdapter;
    /**
     * JSON text of the lab report. It is passed to the lab editor and copied into bodybean.
     */
    private String test_result;
    /**
     * Starts as the reference's creation time in string form. The date picker replaces it with the
     * picked date's converted string. Passed to the imaging and lab editors.
     */
    private String diagnose_time;
    /**
     * Milliseconds at the time the reference loaded, as a string; the vital-sign editors receive
     * it as diagnose_time.
     */
    private String currentTime;
    /**
     * Cost data. Its map uses the keys "cost_time" and "cost_money", and its image paths sit
     * beside the map.
     */
    private ArgsBean argsBean;
    /**
     * A new instance is created for each save, bound to this activity as its view.
     */
    private SaveDiseasePrestenerImpl saveDiseasePrestener;
    private DiseaseDetailPrestenerImpl diseaseDetailPrestener;
    private LabSubBean subBean;
    /**
     * Request body built up by initView, updateUi and every handleData branch, then sent unchanged
     * by saveData.
     */
    private DiseaseBean.BodyBean bodybean;
    private HospAllDocBean hospAllDocBean;
    /**
     * Current share choice, passed to the share screen: type "1" is anonymous public and anything
     * else is private.
     */
    private ShareTypeBean typeBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_disease_reference_add;
    }

    /**
     * The order of steps matters here: customerId must be read before bodybean parses it, and
     * diseaseDetailPrestener must exist before getReferenceDisease runs at the end.
     */
    @Override
    public void initView() {
        patientId = getIntent().getStringExtra("patientId");
        patientName = getIntent().getStringExtra("patientName");
        diseaseId = getIntent().getStringExtra("diseaseId");
        if (getAppUserBean() != null) {
            customerId = getAppUserBean().getId();
            LoginBean loginBean = getAppUserBean();
            if (null != loginBean) {
                // The stored user bean gets the current patient id and is written back through
                // setAppUser.
                loginBean.setPatientId(patientId);
                setAppUser(loginBean);
            }
        } else {
            // Without a logged-in user a login screen is started and this screen closes, since
            // customerId is needed below.
            ToastUtil.showToast(this, Constants.LOGIN_TOAST);
            LoginRegisterActivity.gotoThisAct(new Bundle());
            finish();
            return;
        }
        // Registering here lets editor screens opened from this one deliver their results to
        // handleData.
        EventBus.getDefault().register(this);
        initFloatingMenu();
        topBar.setTitle("参考方式创建病症");
        // Validates the hospital row first, then the diagnosis row, so at most one toast shows;
        // only when both have text does saveData run.
        topBar.setRightTxtListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String hosp_doc_str = ((TextView) diagnose_hospital_stv.findViewById(diagnose_hospital_stv.getViewId(4))).getText().toString();
                String zhenduan_str = ((TextView) zhenduan_stv.findViewById(zhenduan_stv.getViewId(4))).getText().toString();
                if (hosp_doc_str.isEmpty()) {
                    ToastUtil.showToast(DiseaseReferenceActivity.this, "请选择医院和医生!");
                } else if (zhenduan_str.isEmpty()) {
                    ToastUtil.showToast(DiseaseReferenceActivity.this, "请选择诊断!");
                } else {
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


        // Defaults to anonymous public sharing: text, typeBean "1" and isShare 1 match the "1"
        // branch of onActivityResult.
        share_top_tv.setText("匿名公开");
        share_bottom_tv.setText("可匿名分享给其他病人");
        typeBean = new ShareTypeBean();
        typeBean.setType("1");
        typeBean.setNameTitle("可匿名分享给其他病人");
        typeBean.setNameShare("匿名公开");
        // Body defaults: type 1, share 1, no track and result 5. Result stays 5 until message 39
        // sets it to the track's effect.
        bodybean = new DiseaseBean.BodyBean();
        bodybean.setType(1);
        bodybean.setCustomerId(Integer.parseInt(customerId));
        bodybean.setPatientId(Integer.parseInt(patientId));
        bodybean.setIsShare(1);
        bodybean.setTrack(null);
        bodybean.setResult(5);

        // Vertical list that is not reversed, backed by an adapter whose rows are set later by
        // updateUi or message 52.
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        drug_rv.setLayoutManager(manager);
        medAdapter = new MedAdapterNew(this);
        drug_rv.setAdapter(medAdapter);

        // Detail callbacks. Only fail, the progress pair, setDataSucc and setFollow do anything;
        // the rest are empty.
        diseaseDetailPrestener = new DiseaseDetailPrestenerImpl(new DiseaseDetailContract.DiseaseDetailView() {
            @Override
            public void setPresenter(DiseaseDetailContract.DiseaseDetailPresenter presenter) {

            }

            @Override
            public void fail(String msg) {
                ToastUtil.showToast(getActivity(), msg);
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
            public void setDataSucc(ResponseData<DiseaseDetailBean> data) {
                // Keeps the record before updateUi runs, but both point to the same object, so the
                // blanking in updateUi shows up in diseasebean as well.
                diseasebean = data.getResult();
                updateUi(data.getResult());
            }

            @Override
            public void setDataFail() {

            }

            @Override
            public void setUpdateDiagnosisSucc(ResponseData<BaseBean> data) {

            }

            @Override
            public void setDelete(ResponseData<Integer> data) {
            }

            @Override
            public void setFollow(ResponseData<AttentionBean> diseaseResultResponseData) {
                // An attention value of "1" shows the success toast; any other value shows the
                // cancel toast.
                if (diseaseResultResponseData.getResult().getIsAttention().equals("1")) {
                    ToastUtil.showToast(getActivity(), Constants.ATTENTION_SUCESS);

                } else {
                    ToastUtil.showToast(getActivity(), Constants.ATTENTION_CANCLE);
                }
            }

            @Override
            public void setShare(ResponseData<BaseBean> data) {

            }

            @Override
            public void deleteDrug(ResponseData<Integer> data) {

            }

            @Override
            public void deleteContin(ResponseData<Integer> data) {

            }
        }, this);
        // First load. Later reloads come from message 53.
        getReferenceDisease(diseaseId);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Turns the reference into a fresh record. Every image field, each medicine's images, the cost
     * and the consume time are cleared to "" or "0" before anything is copied. The copy therefore
     * never carries the old pictures or spending, and the beans built at the end hold those
     * blanked values.
     */
    private void updateUi(DiseaseDetailBean result) {
        // Seeded from the reference diagnosis, so the pesticide row works without choosing a
        // diagnosis first.
        if (resultBean == null) {
            resultBean = new DiagnosisDepartBean.ResultBean();
        }
        result.getDisease().setSymptomImages("");
        result.getDisease().setPhysiqueImages("");
        result.getDisease().setImages("");
        result.getDisease().setTreatmentImgs("");
        result.getDisease().setAssayImgs("");
        result.getDisease().setConsumeImgs("");
        result.getDisease().setCost("0");
        result.getDisease().setConsumeTime("0");
        // The null check sits in the loop condition, so a record without medicines skips the loop.
        for (int i = 0; result.getMedicineList() != null && i < result.getMedicineList().size(); i++) {
            result.getMedicineList().get(i).setImages("");
        }
        resultBean.setId(result.getDisease().getDiagnosisId());
        resultBean.setName(result.getDisease().getDiagnosisName());
        try {
            // diagnose_time takes the reference's creation time on every load, which also
            // overwrites a date chosen earlier with the picker.
            diagnose_time = String.valueOf(result.getDisease().getCreateTime());
            currentTime = String.valueOf(new Date().getTime());
            // On a reload, values the user has already picked are kept.
            if (chooseTypeBean == null) {
                diagnose_type.setRightString(ParamStringUtils.getStatus(result.getDisease().getStatus()));
                bodybean.setStatus(result.getDisease().getStatus());
            }
            // The diagnosis date is filled with today's yyyy-MM-dd only while bodybean has none,
            // so a picked date survives reloads.
            if (bodybean.getDiagnosisTime() == null) {
                diagnose_date_stv.setRightString(DateUtils.getTimeString("yyyy-MM-dd"));
                bodybean.setDiagnosisTime(ParamStringUtils.getTimeString(DateUtils.getTimeString("yyyy-MM-dd")));
            }
            // Unlike status and symptom, the diagnosis label and diagnosisId are rewritten from
            // the reference on every load, including after a message 50 choice.
            zhenduan_stv.setRightString(String.valueOf(result.getDisease().getName()));
            bodybean.setDiagnosisId(result.getDisease().getDiagnosisId());
            if (symptomBean == null) {
                diagnose_symptom_tv.setText(result.getDisease().getSymptom());
                bodybean.setSymptom(result.getDisease().getSymptom());
                bodybean.setSymptomImages(result.getDisease().getSymptomImages());
            }
            test_result = result.getDisease().getTestResult();
            // The lab result is stored as JSON. It is parsed, its images are blanked and it is
            // written back, so the copy keeps the values but not the pictures. A subBean.getDate()
            // that is not numeric milliseconds leaves the label empty.
            if (test_result != null) {
                subBean = new Gson().fromJson(test_result, LabSubBean.class);
                subBean.setImages("");
                test_result = new Gson().toJson(subBean);
                try {
                    diagnose_lab_report_stv.setRightString(ParamStringUtils.getTimeYYYY_MM_DD(Long.parseLong(subBean.getDate())));
                } catch (Exception e) {
                    diagnose_lab_report_stv.setRightString("");
                }
                bodybean.setTestResult(test_result);
            }
            // Only the first imaging entry is shown; an empty or null list leaves the label as it
            // was.
            if (result.getIatrologyList() != null && result.getIatrologyList().size() > 0) {
                diagnose_medical_image_stv.setRightString(ParamStringUtils.getTimeYYYY_MM_DD(result.getIatrologyList().get(0).getIatrologyTime()));
            }
            if (healthCheckBean == null) {
                diagnose_health_checkup_stv.setRightString(result.getDisease().getPhysique());
                bodybean.setPhysique(result.getDisease().getPhysique());
                bodybean.setPhysiqueImages(result.getDisease().getPhysiqueImages());
            }
            if (treatMethodBean == null) {
                diagnose_therapeutic_method_tv.setText(result.getDisease().getTreatment());
                bodybean.setTreatment(result.getDisease().getTreatment());
                bodybean.setTreatmentImgs(result.getDisease().getTreatmentImgs());
            }
        } catch (Exception e) {
            // An exception anywhere in this block skips its remaining steps, but the drug step
            // below still runs.
            e.printStackTrace();
            LogUtils.e(e.toString());
        }
        // druglist is only replaced when the reference has medicines. With none, it keeps its
        // previous value, and that value is what the drug list screen receives. Drugs the user
        // picked are kept on a reload.
        if (!drugsPicked) {
            bodybean.setMedicines(result.getMedicineList());
            if (result.getMedicineList() != null && result.getMedicineList().size() > 0) {
                druglist = new ArrayList<>();
                druglist.addAll(result.getMedicineList());
            }
            // The adapter gets the reference's list even when it is null or empty.
            medAdapter.setmList(result.getMedicineList());
            medAdapter.notifyDataSetChanged();
        }
        // Builds the editor beans from the already blanked reference, so their image paths are ""
        // and the cost map holds "0". An exception ends the block silently, and beans after the
        // failing step stay null.
        try {
            if (symptomBean == null) {
                symptomBean = new SymptomBean();
                symptomBean.setName(result.getDisease().getSymptom());
                symptomBean.setImagepaths(result.getDisease().getSymptomImages());
            }
            if (trackBean == null) {
                // An empty track bean, so the pesticide editor receives a non-null bean.
                trackBean = new DiseaseBean.BodyBean.TrackBean();
            }
            if (treatMethodBean == null) {
                treatMethodBean = new SymptomBean();
                treatMethodBean.setImagepaths(result.getDisease().getTreatmentImgs());
                treatMethodBean.setName(result.getDisease().getTreatment());
            }
            if (healthCheckBean == null) {
                healthCheckBean = new SymptomBean();
                healthCheckBean.setName(result.getDisease().getPhysique());
                healthCheckBean.setImagepaths(result.getDisease().getPhysiqueImages());
            }
            if (iatrologyBean == null) {
                iatrologyBean = new IatrologyBean();
                // Copies name, description and diagnosis of the first imaging entry; the time is
                // not copied.
                iatrologyBean.setIatrologyName(result.getIatrologyList().get(0).getIatrologyName());
                iatrologyBean.setIatrologyShow(result.getIatrologyList().get(0).getIatrologyShow());
                iatrologyBean.setIatrologyDiagnosis(result.getIatrologyList().get(0).getIatrologyDiagnosis());
            }
            if (argsBean == null) {
                // For example, the map becomes cost_time "0" and cost_money "0", because those
                // fields were reset above.
                argsBean = new ArgsBean();
                argsBean.setImagespaths(result.getDisease().getConsumeImgs());
                Map<String, String> map = new HashMap<>();
                map.put("cost_time", result.getDisease().getConsumeTime());
                map.put("cost_money", result.getDisease().getCost());
                argsBean.setMap(map);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 复制之前的病症数据
     *
     * @param diseaseid
     */
    private void getReferenceDisease(String diseaseid) {
        // Sends a single diseaseId parameter; the presenter's callbacks above receive the result.
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("diseaseId", diseaseid);
        diseaseDetailPrestener.getData(requestBean, true);
    }


    /**
     * Wraps bodybean in a DiseaseBean with an empty sign and token; the result arrives in handData
     * or fail.
     */
    private void saveData() {
        saveDiseasePrestener = new SaveDiseasePrestenerImpl(this, this);
        DiseaseBean diseaseBeanSave = new DiseaseBean();
        diseaseBeanSave.setSign("");
        diseaseBeanSave.setToken("");
        diseaseBeanSave.setBody(bodybean);
        saveDiseasePrestener.saveDisease(diseaseBeanSave, true);
    }

    @OnClick(R.id.disease_add_reference_diagnose_type)
    void OnDiagnoseTypeClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 33);
        ActivityUtils.startActivity(ChooseTypeActivity.class, bundle);
    }

    @OnClick(R.id.disease_add_reference_diagnose_symptom_rl)
    void OnDiagnoseSymptomClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("Type", 23);
        bundle.putSerializable("symptom", symptomBean);
        ActivityUtils.startActivity(SymptomAddActivity.class, bundle);
    }

    @OnClick(R.id.disease_add_reference_diagnose_zhenduan_stv)
    void OnZhenduanClick() {
        DiagnosisActivity.gotoThisAct("诊断");
    }

    @OnClick(R.id.disease_add_reference_diagnose_medical_image_stv)
    void OnMedicalImageClick() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("medical_image", iatrologyBean);
        bundle.putString("diagnose_time", diagnose_time);
        ActivityUtils.startActivity(MedicalImageActivity.class, bundle);
    }

    @OnClick(R.id.disease_add_reference_diagnose_body_temperature_stv)
    void OnBodyTempClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 10);//10代表体温
        bundle.putSerializable("temp", temperatureBean);
        bundle.putString("diagnose_time", currentTime);
        ActivityUtils.startActivity(DiseaseAddActivity.class, bundle);
    }

    @OnClick(R.id.disease_add_reference_diagnose_blood_pressure_stv)
    void OnBloodPressureClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 8);//8代表血压
        bundle.putSerializable("blood", bloodPressureBean);
        bundle.putString("diagnose_time", currentTime);
        ActivityUtils.startActivity(DiseaseAddActivity.class, bundle);
    }

    @OnClick(R.id.disease_add_reference_diagnose_pulse_rate_stv)
    void OnPulseRateClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 9);//9代表脉率
        bundle.putSerializable("pulse", pulseBean);
        bundle.putString("diagnose_time", currentTime);
        ActivityUtils.startActivity(DiseaseAddActivity.class, bundle);
    }

    @OnClick(R.id.disease_add_reference_diagnose_lab_report_stv)
    void OnLabReportClick() {
        Bundle bundle = new Bundle();
        bundle.putString("test_result", test_result);
        bundle.putString("diagnose_time", diagnose_time);
        ActivityUtils.startActivity(LaboratoryReportActivity.class, bundle);
    }

    @OnClick(R.id.disease_add_reference_diagnose_pesticide_stv)
    void OnPesticideClick() {
        if (resultBean == null) {
            ToastUtil.showToast(this, "请先选择诊断!");
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("track", trackBean);
            bundle.putSerializable("resultBean", resultBean);
            bundle.putString("patientId", patientId);
            ActivityUtils.startActivity(PesticideAddActivity.class, bundle);
        }
    }

    @OnClick(R.id.disease_add_reference_diagnose_health_checkup_stv)
    void OnHealthCheckUpClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("Type", 25);
        bundle.putSerializable("symptom", healthCheckBean);
        ActivityUtils.startActivity(SymptomAddActivity.class, bundle);
    }

    @OnClick(R.id.disease_add_reference_diagnose_hospital_stv)
    void OnHospitalClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("Type", 48);
        ActivityUtils.startActivity(SearchHospitalAndDoctorActivity.class, bundle);
    }

    @OnClick(R.id.disease_add_reference_share_rl)
    void OnShareClick() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", typeBean);
        Intent intent = new Intent(this, DiagnoseShareTypeActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 100);
    }

    @OnClick(R.id.disease_add_reference_diagnose_date_stv)
    void OnDateClick() {
        onYearMonthDayPicker();
    }

    @OnClick(R.id.disease_add_reference_therapeutic_method_rl)
    void OnTherapeuticMethodClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("Type", 32);
        bundle.putSerializable("symptom", treatMethodBean);
        ActivityUtils.startActivity(SymptomAddActivity.class, bundle);
    }

    @OnClick(R.id.disease_add_reference_cost_rl)
    void OnCostClick() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("argsbean", argsBean);
        ActivityUtils.startActivity(DiseaseCostActivity.class, bundle);
    }

    @OnClick(R.id.disease_add_reference_drug_rl)
    void OnDrugClick() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("druglist", (Serializable) druglist);
        ActivityUtils.startActivity(DrugListActivity.class, bundle);
    }

    /**
     * Lets the user pick a date between a fixed start date and now, starting on today.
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

                // The label gets the raw string, while diagnose_time and the body get the same
                // ParamStringUtils conversion of it.
                diagnose_date_stv.setRightString(year + "-" + month + "-" + day);
                diagnose_time = ParamStringUtils.getTimeString(year + "-" + month + "-" + day);
                bodybean.setDiagnosisTime(ParamStringUtils.getTimeString(year + "-" + month + "-" + day));
            }
        });
        picker.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 100 with result code 1 is handled; a type other than "1" is treated as
        // private, which sets isShare to 2.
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

    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行
    public void handleData(MyEventMessage ms) {
        if (ms.getMsgType() == 33) {  //诊断类型
            chooseTypeBean = (ChooseTypeBean) ms.getData();
            diagnose_type.setRightString(chooseTypeBean.getTypename());
            bodybean.setStatus(chooseTypeBean.getType());
            // Status 2 restores doctor, hospital and diagnosis from the reference. Any other
            // status clears them and sets the ids to 0, so the save button again asks for a
            // hospital and a diagnosis.
            if (chooseTypeBean.getType() == 2) {
                diagnose_hospital_stv.setRightString(diseasebean.getDisease().getDoctorName() + " " + diseasebean.getDisease().getHospitalName() + " " + diseasebean.getDisease().getDepart2Name());
                zhenduan_stv.setRightString(diseasebean.getDisease().getName());
                bodybean.setDoctorId(diseasebean.getDisease().getDoctorId());
                bodybean.setHospitalId(diseasebean.getDisease().getHospitalId());
                bodybean.setName(diseasebean.getDisease().getName());
                bodybean.setDiagnosisId(diseasebean.getDisease().getDiagnosisId());
            } else {
                diagnose_hospital_stv.setRightString("");
                zhenduan_stv.setRightString("");
                bodybean.setDoctorId(0L);
                bodybean.setHospitalId(0L);
                bodybean.setName("");
                bodybean.setDiagnosisId(0L);
            }
        } else if (ms.getMsgType() == 23) { //症状
            symptomBean = (SymptomBean) ms.getData();
            diagnose_symptom_tv.setText(symptomBean.getName());
            bodybean.setSymptom(symptomBean.getName());
            bodybean.setSymptomImages(symptomBean.getImagepaths());

        } else if (ms.getMsgType() == 50) {//诊断
            // Replaces the reference diagnosis, but a later reload writes the reference name and
            // id back.
            resultBean = (DiagnosisDepartBean.ResultBean) ms.getData();
            zhenduan_stv.setRightString(resultBean.getName());
            bodybean.setName(resultBean.getName());
            bodybean.setDiagnosisId(resultBean.getId());
        } else if (ms.getMsgType() == 24) { //影像
            iatrologyBean = (IatrologyBean) ms.getData();
            // The imaging time must be a numeric millisecond string, because Long.parseLong reads
            // it.
            diagnose_medical_image_stv.setRightString(ParamStringUtils.getTimeYYYY_MM_DD(Long.parseLong(iatrologyBean.getIatrologyTime())));
            bodybean.setIatrology(iatrologyBean);
        } else if (ms.getMsgType() == 25) {//体质
            healthCheckBean = (SymptomBean) ms.getData();
            diagnose_health_checkup_stv.setRightString(healthCheckBean.getName());
            bodybean.setPhysique(healthCheckBean.getName());
            bodybean.setPhysiqueImages(healthCheckBean.getImagepaths());
        } else if (ms.getMsgType() == 32) {//诊疗方式
            treatMethodBean = (SymptomBean) ms.getData();
            diagnose_therapeutic_method_tv.setText(treatMethodBean.getName());
            bodybean.setTreatment(treatMethodBean.getName());
            bodybean.setTreatmentImgs(treatMethodBean.getImagepaths());
        } else if (ms.getMsgType() == 20) {//体温
            temperatureBean = (DiseaseBean.BodyBean.TemperatureBean) ms.getData();
            // The three vital-sign branches all parse the record's time as milliseconds and store
            // the whole bean in the body.
            diagnose_body_temp_stv.setRightString(ParamStringUtils.getTimeYYYY_MM_DD(Long.parseLong(temperatureBean.getTime())));
            bodybean.setTemperature(temperatureBean);
        } else if (ms.getMsgType() == 21) {
            bloodPressureBean = (DiseaseBean.BodyBean.BloodPressureBean) ms.getData();
            diagnose_blood_pressure_stv.setRightString(ParamStringUtils.getTimeYYYY_MM_DD(Long.parseLong(bloodPressureBean.getTime())));
            bodybean.setBloodPressure(bloodPressureBean);
        } else if (ms.getMsgType() == 22) {//脉率
            pulseBean = (DiseaseBean.BodyBean.PulseBean) ms.getData();
            diagnose_pulse_rate_stv.setRightString(ParamStringUtils.getTimeYYYY_MM_DD(Long.parseLong(pulseBean.getTime())));
            bodybean.setPulse(pulseBean);
        } else if (ms.getMsgType() == 38) {//费用
            argsBean = (ArgsBean) ms.getData();
            String cost_money = argsBean.getMap().get("cost_money");
            String cost_time = argsBean.getMap().get("cost_time");

            // Both values are needed, for example cost_money "120" with cost_time "2", which shows
            // "看病费用: ¥120" and "看病历时: 2小时" and stores a cost of 120.0. If either value is empty,
            // the labels and body keep their old values, but non-null image paths are still
            // copied.
            if (!TextUtils.isEmpty(cost_money) && !TextUtils.isEmpty(cost_time)) {
                cost_money_tv.setText("看病费用: ¥" + cost_money);
                cost_time_tv.setText("看病历时: " + cost_time + "小时");
                bodybean.setConsumeTime(cost_time);
                bodybean.setCost(Double.parseDouble(cost_money));
            }
            if (argsBean.getImagespaths() != null) {
                bodybean.setConsumeImgs(argsBean.getImagespaths());
            }
        } else if (ms.getMsgType() == 39) {//农药等
            trackBean = (DiseaseBean.BodyBean.TrackBean) ms.getData();

            try {
                // If GetEffect throws, the label is cleared, and the track and its effect are
                // still stored below.
                diagnose_pesticide_stv.setRightString(StringUtils.GetEffect(trackBean.getEffect()));
            } catch (Exception e) {
                diagnose_pesticide_stv.setRightString("");
            }
            bodybean.setTrack(trackBean);
            bodybean.setResult(trackBean.getEffect());

        } else if (ms.getMsgType() == 41) {
            subBean = (LabSubBean) ms.getData();
            // The same report is turned into JSON twice: once for the lab editor and once for the
            // body.
            test_result = new Gson().toJson(subBean);
            try {
                diagnose_lab_report_stv.setRightString(ParamStringUtils.getTimeYYYY_MM_DD(Long.parseLong(subBean.getDate())));
            } catch (Exception e) {
                diagnose_lab_report_stv.setRightString("");
            }
            bodybean.setTestResult(new Gson().toJson(subBean));
        } else if (ms.getMsgType() == 48) {//医生
            hospAllDocBean = (HospAllDocBean) ms.getData();

            diagnose_hospital_stv.setRightString(hospAllDocBean.getDoctorName() + " " + hospAllDocBean.getHospitalName() + " " + hospAllDocBean.getDepartTwoName());
            // The doctor id is the bean's own getId(); the hospital id comes from its own field.
            bodybean.setDoctorId(hospAllDocBean.getId());
            bodybean.setHospitalId(hospAllDocBean.getHospitalId());
        } else if (ms.getMsgType() == 52) {
            // Marks the drug list as chosen by the user, so updateUi leaves it alone on reloads. A
            // null list is replaced by an empty one for both the adapter and the body.
            drugsPicked = true;
            druglist = (List<DrugBean>) ms.getData();
            if (druglist != null && druglist.size() > 0) {
                medAdapter.setmList(druglist);
                medAdapter.notifyDataSetChanged();
                bodybean.setMedicines(druglist);
            } else {
                medAdapter.setmList((druglist == null ? new ArrayList<DrugBean>() : druglist));
                medAdapter.notifyDataSetChanged();
                bodybean.setMedicines((druglist == null ? new ArrayList<DrugBean>() : druglist));
            }
        }
        // Sits outside the else-if chain, so it is checked for every message. Message 53 reloads
        // the reference unless the screen is closing.
        if (ms != null && ms.getMsgType() == 53 && !isFinishing()) {
            getReferenceDisease(diseaseId);
        }
    }

    @Override
    public void setPresenter(SaveDiseaseContract.SaveDiseasePresenter presenter) {

    }

    /**
     * Save failure: shows the presenter's message and keeps the screen and bodybean as they are.
     */
    @Override
    public void fail(String msg) {
        ToastUtil.showToast(this, msg);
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
    public void handData(final ResponseData<SaveDiseaseBean> data) {
        if (data != null && data.getResult() != null) {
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
     * Builds reminders for every saved medicine whose remind string is non-empty. The string is
     * split on ';' and each part is taken as a time of day.
     */
    private void convertData(final SaveDiseaseBean diseaseBean) {
        if (bodybean.getMedicines() != null && bodybean.getMedicines().size() > 0) {
            for (int i = 0; i < bodybean.getMedicines().size(); i++) {
                // Copies loop values into final locals, because the background callback captures
                // them.
                final int keep_days = bodybean.getMedicines().get(i).getContinued();
                if (bodybean.getMedicines().get(i).getRemind() != null && !"".equals(bodybean.getMedicines().get(i).getRemind())) {
                    final String[] remind = bodybean.getMedicines().get(i).getRemind().split(";");
                    // Year, month (Calendar.MONTH plus 1) and day are read once on the calling
                    // thread, so every reminder for this medicine starts today.
                    final int year = Calendar.getInstance().get(Calendar.YEAR);
                    final int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
                    final int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                    final int finalI = i;
                    Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {
                            for (int j = 0; j < remind.length; j++) {
                                // For example, remind "08:00;20:00" yields two strings: today's
                                // date, passed through DateUtils.fillZero, followed by " 08:00"
                                // and " 20:00".
                                String time_str = year + "-" + DateUtils.fillZero(month) + "-" + DateUtils.fillZero(day) + " " + remind[j];
                                long current = System.currentTimeMillis();
                                // Each time gets one setJpush call with the saved disease's id and
                                // name, this medicine, the time converted by getTimeMString, the
                                // number of days to continue, and the current millis.
                                ActivityUtils.setJpush(diseaseBean.getDisease().getId(), diseaseBean.getDisease().getName(), getActivity(), bodybean.getMedicines().get(finalI), ParamStringUtils.getTimeMString(time_str), keep_days, current);
                            }
                            // One empty item signals completion; the subscriber ignores it, and
                            // the error consumer ignores failures.
                            e.onNext("");
                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(@NonNull String s) throws Exception {

                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(@NonNull Throwable throwable) throws Exception {

                                }
                            });
                }
            }
        }
    }

    /**
     * Builds a round add button with four sub-buttons. Tags 1 to 4 tell one shared click class
     * which screen to open.
     */
    private void initFloatingMenu() {
        ImageView fabIconNew = new ImageView(this);
        fabIconNew.setImageDrawable(getResources().getDrawable(R.mipmap.icon_add));

        ImageView menuedit = new ImageView(this);
        menuedit.setImageDrawable(getResources().getDrawable(R.mipmap.icon_cxgx));
        ImageView menuyw = new ImageView(this);
        menuyw.setImageDrawable(getResources().getDrawable(R.mipmap.icon_yw));
        ImageView menuYl = new ImageView(this);
        menuYl.setImageDrawable(getResources().getDrawable(R.mipmap.icon_ylyx));
        ImageView hyjg = new ImageView(this);
        hyjg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_hyjg));


        // The main button is 75dp square with a transparent background; each sub-button below is
        // 65dp.
        FloatingActionButton rightLowerButton = new FloatingActionButton.Builder(this)
                .setContentView(fabIconNew, new FloatingActionButton.LayoutParams(UIUtils.dip2px(this, 75), UIUtils.dip2px(this, 75)))
                .build();
        rightLowerButton.setBackgroundColor(UIUtils.getColor(R.color.transparent));

        SubActionButton addCxgx = new SubActionButton.Builder(this).setContentView(menuedit).build();
        addCxgx.setBackgroundColor(UIUtils.getColor(R.color.transparent));

        SubActionButton addYw = new SubActionButton.Builder(this).setContentView(menuyw).build();
        addYw.setBackgroundColor(UIUtils.getColor(R.color.transparent));

        SubActionButton addYl = new SubActionButton.Builder(this).setContentView(menuYl).build();
        addYl.setBackgroundColor(UIUtils.getColor(R.color.transparent));

        SubActionButton addHyjg = new SubActionButton.Builder(this).setContentView(hyjg).build();
        addHyjg.setBackgroundColor(UIUtils.getColor(R.color.transparent));

        addCxgx.setTag(1);
        addYw.setTag(2);
        addYl.setTag(3);
        addHyjg.setTag(4);
        addCxgx.setOnClickListener(new MyClickMenu());
        addYw.setOnClickListener(new MyClickMenu());
        addYl.setOnClickListener(new MyClickMenu());
        addHyjg.setOnClickListener(new MyClickMenu());

        FloatingActionMenu actionMenu = new FloatingActionMenu.Builder(this)
                .addSubActionView(addCxgx, UIUtils.dip2px(this, 65), UIUtils.dip2px(this, 65))
                .addSubActionView(addYw, UIUtils.dip2px(this, 65), UIUtils.dip2px(this, 65))
                .addSubActionView(addYl, UIUtils.dip2px(this, 65), UIUtils.dip2px(this, 65))
                .addSubActionView(addHyjg, UIUtils.dip2px(this, 65), UIUtils.dip2px(this, 65))
                .attachTo(rightLowerButton)
                .build();

        // The centre icon shows minus while the menu is open and add once it closes.
        actionMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
            @Override
            public void onMenuOpened(FloatingActionMenu menu) {
                fabIconNew.setImageResource(R.mipmap.icon_minus);
            }

            @Override
            public void onMenuClosed(FloatingActionMenu menu) {
                fabIconNew.setImageResource(R.mipmap.icon_add);
            }
        });
    }

    /**
     * Every choice passes diseasebean, which is null until the reference has loaded and afterwards
     * carries the blanked images and cost.
     */
    private class MyClickMenu implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // The tags are the Integers set in initFloatingMenu; no other value reaches this
            // switch.
            switch ((Integer) v.getTag()) {
                case 1://Cxgx
                    Bundle bean = new Bundle();
                    bean.putSerializable("bean", diseasebean);
                    ActivityUtils.startActivity(PesticideDiseaseDetailAddActivity.class, bean);

                    break;
                case 2://yw
                    Bundle drugB = new Bundle();
                    drugB.putSerializable("bean", diseasebean);
                    ActivityUtils.startActivity(MyDrugListActivity.class, drugB);
                    break;
                case 3://yl
                    Bundle medicalB = new Bundle();
                    medicalB.putSerializable("bean", diseasebean);
                    ActivityUtils.startActivity(MedicalImageAddActivity.class, medicalB);
                    break;
                case 4://hyjg
                    // The lab report screen is opened through its own helper, with the record and
                    // true.
                    LaboratoryReportAddActivity.gotoThisAct(diseasebean, true);
                    break;
            }

        }
    }


}
