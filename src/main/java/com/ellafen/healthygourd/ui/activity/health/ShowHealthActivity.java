/*
 * Shows a patient's health record screen. The activity reads a patient id and an origin flag from
 * its launch extras, asks the presenter for the record on every resume, and fills the header, an
 * allergy grid and a disease list when the presenter calls back with getShowHealthySucess. The
 * fetched bean is shared state: the header, list and navigation handlers and the add-options popup
 * all read it, and while it is null they do nothing or send partial data. The popup's add and
 * reference entries first check the displayed gender and age, and open a completion dialog instead
 * when either is blank or unknown.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.ShowHealthAdapter;
import com.ellafen.healthygourd.adapter.ShowPersonalHealthAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ShowHealthyBean;
import com.ellafen.healthygourd.contract.ShowHealthyContract;
import com.ellafen.healthygourd.dialog.CompleteInfoDialog;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.prestener.ShowHealthyPrestenerImpl;
import com.ellafen.healthygourd.ui.MainActivityNew;
import com.ellafen.healthygourd.ui.activity.health.disease.DiseaseDetailActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.DateUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ShowHealthActivity extends BaseActivity implements View.OnClickListener, ShowHealthyContract.ShowHealthyView {

    /**
     * Latest record from the presenter; it is null until the first successful fetch, which is why
     * the click handlers guard on it.
     */
    private ShowHealthyBean bean;

    @BindView(R.id.gridView_show_health)
    RecyclerView rvShowHealth;
    @BindView(R.id.rcView_personal_health)
    RecyclerView rvPersonalHealth;
    @BindView(R.id.show_healthy_topBar_right_add)
    ImageView imageAdd;

    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.tv_age)
    TextView tvAge;

    @BindView(R.id.tv_gender)
    TextView tvGender;

    @BindView(R.id.tv_content)
    TextView tvContent;


    @BindView(R.id.image_header)
    ImageView imageHeader;

    private ShowHealthAdapter adapter;

    private ShowPersonalHealthAdapter adapterPesonal;
    private PopupWindow mPopWindow;
    private ShowHealthyPrestenerImpl showHealthyPrestener;
    private RequestBean requestBean;
    /**
     * Taken from the "from" extra; a value of 1 makes both back paths return to MainActivityNew
     * instead of just finishing.
     */
    private int fromPage;
    private String patientId;
    /**
     * Stays 1 here and is passed as the "type" extra to the add and reference screens.
     */
    private int type = 1;
    /**
     * Nickname copied from the last record; it stays null when the record had none, and the popup
     * actions pass it on as it is.
     */
    private String patientName;

    private List<String> data;
    private String diseaseId;
    private CompleteInfoDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_health_file;
    }

    @Override
    public void initView() {
        // getExtras is read without a null check, so the screen expects to be started with a
        // bundle carrying "from" and "patientId".
        Bundle bundle = getIntent().getExtras();
        fromPage = bundle.getInt("from");
        patientId = bundle.getString("patientId");
        showHealthyPrestener = new ShowHealthyPrestenerImpl(this);
        adapter = new ShowHealthAdapter(this);
        // Allergy entries are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvShowHealth.setLayoutManager(gridLayoutManager);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvPersonalHealth.setLayoutManager(linearLayoutManager);
        adapterPesonal = new ShowPersonalHealthAdapter();
        adapterPesonal.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are the record's disease list entries, which getShowHealthySucess feeds to
                // this adapter, so the cast matches.
                ShowHealthyBean.DiseaseListBean diseaseListBean = (ShowHealthyBean.DiseaseListBean) adapter.getItem(position);
                diseaseId = diseaseListBean.getId().toString();
                if (diseaseId != null) {
                    DiseaseDetailActivity.gotoThisAct(diseaseId);
                }

            }
        });
        // Both lists sit inside a scrolling parent; turning off nested scrolling lets the parent
        // scroll them together.
        rvShowHealth.setNestedScrollingEnabled(false);
        rvPersonalHealth.setNestedScrollingEnabled(false);
        rvShowHealth.setAdapter(adapter);
        rvPersonalHealth.setAdapter(adapterPesonal);
    }

    /**
     * Fills the header views from bean.getPatient(). Each missing field gets a fallback text: "未知"
     * for age or gender and "祝福语" for the greeting. The avatar is loaded only when present.
     */
    private void initData() {
        if (bean != null) {
            if (bean.getPatient() != null) {
                if (bean.getPatient().getNickName() != null)
                    tvNickName.setText(bean.getPatient().getNickName().toString());
                else
                    tvNickName.setText("");
                if (bean.getPatient().getBirth() != null) {

                    // The birth value is formatted by DateUtils.timeStamp2Str to "yyyy-MM-dd" and
                    // then parsed back to a Date for DateUtils.getAge. For example, a stamp
                    // rendered as "1990-05-01" parses to that day, and getAge turns it into the
                    // shown age.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String dstr = DateUtils.timeStamp2Str(bean.getPatient().getBirth().toString(), "yyyy-MM-dd");
                    Date date = null;
                    try {
                        date = sdf.parse(dstr);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tvAge.setText(DateUtils.getAge(date));
                } else
                    tvAge.setText("未知");
                if (bean.getPatient().getGender()!=null){
                    // Gender codes are matched as strings: "1" shows 男, "2" shows 女 and "3" shows
                    // 未知.
                    if (bean.getPatient().getGender().toString().equals("1"))
                        tvGender.setText("男");
                    else if(bean.getPatient().getGender().toString().equals("2"))
                        tvGender.setText("女");
                    else if(bean.getPatient().getGender().toString().equals("3"))
                        tvGender.setText("未知");
                }else
                    tvGender.setText("未知");
                if (bean.getPatient().getBlessing() != null)
                    tvContent.setText(bean.getPatient().getBlessing().toString());
                else
                    tvContent.setText("祝福语");
                if (bean.getPatient().getAvatar() != null) {
                    // The avatar path is appended to BaseUrl.BASEIMGURL. The head-portrait image
                    // is shown while loading and on error, and dontAnimate skips the fade-in.
                    Glide.with(this).
                            load(BaseUrl.BASEIMGURL + bean.getPatient().getAvatar().toString())
                            .dontAnimate().
                            placeholder(R.mipmap.img_head_portrait).
                            error(R.mipmap.img_head_portrait).
                            into(imageHeader);
                }

            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取数据
        requestBean = new RequestBean();
        requestBean.addParams("patientId", patientId);
        showHealthyPrestener.getShowHealthyList(requestBean);
    }

    @OnClick(R.id.show_healthy_topBar_left_button)
    public void leftButtonClick() {
        // Origin 1 starts MainActivityNew with the "ShowHealthDetail" extra;
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above it when it is already in the back
        // stack.
        if (fromPage == 1) {
            Intent intent = new Intent(this, MainActivityNew.class);
            intent.putExtra("ShowHealthDetail", 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else
            finish();
    }

    @Override
    public void onBackPressed() {
        // This uses the same routing as the top-bar back button, so both ways out behave alike.
        if (fromPage == 1) {
            Intent intent = new Intent(this, MainActivityNew.class);
            intent.putExtra("ShowHealthDetail", 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        } else
            finish();
    }

    @OnClick(R.id.rlPersonal)
    public void goPersonal() {
        // When no record has loaded yet, the personal screen still opens, but with an empty
        // bundle.
        Bundle bundle = new Bundle();
        if (bean != null) {
            if (bean.getPatient() != null) {
                bundle.putParcelable("bean", bean);
                bundle.putString("patientId", patientId);
            }
        }

        ActivityUtils.startActivity(HealthyPersonalActivity.class, bundle);
    }


    /**
     * The dialog's confirm callback opens the personal screen, where gender and age can be filled
     * in.
     */
    private void showCompleteDialog() {
        dialog = new CompleteInfoDialog(this, R.style.custom_dialog, R.layout.dialog_layout_complete, new CompleteInfoDialog.DialogListener() {
            @Override
            public void comfirm() {
                goPersonal();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.show_healthy_topBar_right_add)
    public void rightImageClick() {
        showPopWindow();

    }

    @OnClick(R.id.icon_jn)
    public void iconJnClick() {
        if (bean != null) {
            if (bean.getPatient() != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("Patient", bean.getPatient());
                ActivityUtils.startActivity(HealthSilkBagListActivity.class, bundle);
            }
        }
    }


    @OnClick(R.id.layout_analysis)
    public void goAnalysis() {
        if (bean != null) {
            if (bean.getPatient() != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("Patient", bean.getPatient());
                ActivityUtils.startActivity(HealthArchivesAnalysisActivity.class, bundle);
            }
        }
    }

    /**
     * 显示添加选项弹窗（新增病例、参考病例、过敏源）
     */
    private void showPopWindow() {
        // The popup and its item listeners are built on the first tap and reused on later ones.
        if (mPopWindow == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_show_healthy_add_item, null);
            //窗口宽高为固定dp值
            mPopWindow = new PopupWindow(view, ActivityUtils.toPx(this, 141.0F), ActivityUtils.toPx(this, 142.0F), true);

            mPopWindow.setContentView(view);
            // 设置PopupWindow外部区域是否可触摸
            mPopWindow.setFocusable(true);
            mPopWindow.setOutsideTouchable(true);
            // A background drawable is set so that, together with setOutsideTouchable, touches
            // outside the popup dismiss it.
            mPopWindow.setBackgroundDrawable(new BitmapDrawable());
            RelativeLayout addLayout = view.findViewById(R.id.layout_add);
            RelativeLayout referLayout = view.findViewById(R.id.layout_refer);
            RelativeLayout allergicLayout = view.findViewById(R.id.layout_allergic);
            addLayout.setOnClickListener(this);
            referLayout.setOnClickListener(this);
            allergicLayout.setOnClickListener(this);

        }

        //显示窗口，并设置偏移值

        if (mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
        int[] location = new int[2];
        imageAdd.getLocationOnScreen(location);
        // Gravity 0 with fixed offsets of 262 dp and 60 dp from the window origin sets where the
        // popup appears.
        mPopWindow.showAtLocation(imageAdd, 0, ActivityUtils.toPx(this, 262.0F), ActivityUtils.toPx(this, 60.0F));

    }

    /**
     * Splits the patient's allergy string on ';' into grid items, so "A;B;C" gives three cells. An
     * empty allergy string sends null to the adapter, and with no record loaded the adapter gets
     * an empty list.
     */
    private void getData() {
        data = new ArrayList<>();
        if (bean != null) {
            if (bean.getPatient() != null) {
                if (!TextUtils.isEmpty(bean.getPatient().getAllergy())) {
                    String imgs = bean.getPatient().getAllergy().toString();
                    String[] imgarray = imgs.split("\\;");
                    if (imgarray != null && imgarray.length != 0) {
                        data = Arrays.asList(imgarray);
                    }
                } else
                    data = null;

            }
        }
        adapter.setList(data);
    }


    @Override
    public void onClick(View v) {
        // Any choice in the popup closes it first.
        if (mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
        switch (v.getId()) {

            case R.id.layout_add:
                // When gender or age is unknown, the completion dialog opens instead of the add
                // screen.
                if (!isGotoCompletUserInfo()) {
                    Bundle bundleNew = new Bundle();
                    bundleNew.putString("patientId", patientId);
                    bundleNew.putString("patientName", patientName);
                    bundleNew.putInt("type", type);
                    ActivityUtils.startActivity(DiseaseAddNewActivity.class, bundleNew);
                }
                break;
            case R.id.layout_refer:
                if (!isGotoCompletUserInfo()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("patientId", patientId);
                    bundle.putString("patientName", patientName);
                    bundle.putInt("type", type);
                    ActivityUtils.startActivity(ChooseReferenceDiseaseActivity.class, bundle);
                }
                break;
            case R.id.layout_allergic:
                // The raw allergy string and the patient id are passed so the allergen screen can
                // edit the existing entries.
                if (bean != null) {
                    if (bean.getPatient() != null) {
                        Bundle bundleallergic = new Bundle();
                        bundleallergic.putString("Allergy", bean.getPatient().getAllergy());
                        bundleallergic.putString("PatientId", bean.getPatient().getId());
                        ActivityUtils.startActivity(AddAllergenActivity.class, bundleallergic);
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Reads the displayed header texts rather than the bean, so it depends on initData having
     * filled them. It shows the dialog and returns true when either text is empty or 未知.
     */
    private boolean isGotoCompletUserInfo() {
        String sex = tvGender.getText().toString();
        String age = tvAge.getText().toString();
        if (TextUtils.isEmpty(sex) || TextUtils.isEmpty(age) || sex.equals("未知") || age.equals("未知")) {
            showCompleteDialog();
            return true;
        } else
            return false;
    }

    @Override
    public void setPresenter(ShowHealthyContract.ShowHealthyPresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        // Shows the presenter's message and closes any progress dialog the request opened.
        ToastUtil.showToast(activity, msg);
        hideProgress();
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
    public void getShowHealthySucess(ShowHealthyBean Data) {
        // A null result is ignored, and the previous record stays on screen.
        if (Data != null) {
            this.bean = Data;
            if (Data.getPatient() != null && Data.getPatient().getNickName() != null) {
                patientName = Data.getPatient().getNickName().toString();
            }
            initData();
            getData();
            // The disease list replaces the adapter's data; these are the items the click listener
            // opens through DiseaseDetailActivity.
            adapterPesonal.setNewData(bean.getDiseaseList());

        }
    }
}
