/*
 * Menu screen for one measurement of a disease record, with rows that open a chart, an add screen
 * or a modify screen. gotoThisAct puts the type, the patient's nickname and the DiseaseDetailBean
 * into the extras. initView reads them back to set the title and left text, and each row passes
 * the same type and serialized bean on to the next activity. The activity is registered with
 * EventBus from initView until onDestroy, and it closes when a type-68 message arrives.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.DiseaseDetailBean;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.ui.activity.health.TemperatureLineChartActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiseaseTypeUiActivity extends BaseActivity {
    @BindView(R.id.topbarlayout)
    TopBar topbarlayout;
    @BindView(R.id.stv_chart)
    SuperTextView stvChart;
    @BindView(R.id.stv_add)
    SuperTextView stvAdd;
    @BindView(R.id.stv_dic)
    SuperTextView stvDic;

    private int type;


    /**
     * mDataBean and its patient must be non-null, because the nickname is read through both of
     * them.
     */
    public static void gotoThisAct(int type, DiseaseDetailBean mDataBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("name", mDataBean.getPatient().getNickName());
        bundle.putSerializable("bean", mDataBean);
        ActivityUtils.startActivity(DiseaseTypeUiActivity.class, bundle);
    }


    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // If the extra is missing, the type defaults to BLOODPRESS, so the screen titles itself as
        // blood pressure.
        type = getIntent().getIntExtra("type", DiseaseTypeUi.BLOODPRESS);
        // Only BLOODPRESS and TEMP get their own titles. Any other value, for example PULSE (9) or
        // KEEP_TIME (3), falls through to the pulse title "脉搏".
        topbarlayout.setTitle(type == DiseaseTypeUi.BLOODPRESS ? "血压" : type == DiseaseTypeUi.TEMP ? "体温" : "脉搏");
        topbarlayout.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        topbarlayout.setRightTextGone();
        // Appending "" turns a missing name into the text "null" instead of passing null to the
        // top bar.
        topbarlayout.setLeftTxt(getIntent().getStringExtra("name") + "");

        ClickListener mClickListener = new ClickListener();
        stvAdd.setOnClickListener(mClickListener);
        stvChart.setOnClickListener(mClickListener);
        stvDic.setOnClickListener(mClickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.actvity_disease_type_ui;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handMessage(MyEventMessage myEventMessage) {
        // The null check and the isFinishing check keep a type-68 event from calling finish on an
        // activity that is already closing.
        if (myEventMessage != null && myEventMessage.getMsgType() == 68 && !isFinishing()) {
            finish();
        }
    }

    /**
     * Declared as an inner class so each click reads the current type and this activity's intent
     * extras.
     */
    class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.stv_chart:
                    // The bean is forwarded still serialized, without being cast, so the target
                    // screen gets the same record this screen received.
                    TemperatureLineChartActivity.gotoThisAct(type, getIntent().getSerializableExtra("bean"));
                    break;
                case R.id.stv_add:
                    // The true argument is passed only on the add path.
                    DiseaseAddActivity.gotoThisAct(type, true, getIntent().getSerializableExtra("bean"));
                    break;
                case R.id.stv_dic:
                    DiseaseModifyActivity.gotoThisAct(type, getIntent().getSerializableExtra("bean"));
                    break;
            }
        }
    }

}
