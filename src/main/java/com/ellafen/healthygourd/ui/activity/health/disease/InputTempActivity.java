/*
 * A single input field whose title, hint, unit and keyboard all follow the intent type. When the
 * user saves, the trimmed text is posted on the default EventBus under the message type that
 * matches the same type, and the page closes. Each getter switches over the same type, so the
 * labels and the message type stay paired for each value.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.event.MessageType;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TopBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 输入一个值 (费用、历时、天数、价格、用量、药名、血压、脉搏、体温)。type 取 DiseaseTypeUi 的值；
 * 保存时把输入的文字作为 MyEventMessage&lt;String&gt; 发出 (消息类型见 MessageType) 并关闭页面。
 */
public class InputTempActivity extends BaseActivity {

    TopBar topBar;
    EditText edtInput;
    TextView tvUnit;

    /**
     * Read once in initView; every getter below switches on it.
     */
    int type;

    public static void gotoThisAct(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ActivityUtils.startActivity(InputTempActivity.class, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_temp;
    }

    @Override
    public void initView() {
        topBar = (TopBar) findViewById(R.id.input_temp_topbar);
        edtInput = (EditText) findViewById(R.id.input_temp_edt);
        tvUnit = (TextView) findViewById(R.id.input_temp_unit);
        // A missing extra falls back to temperature, which matches the default branch of each
        // switch.
        type = getIntent().getIntExtra("type", DiseaseTypeUi.TEMP);

        topBar.setTitle(getTitleText());
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.setRightTxtListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
        // The hint reuses the title, for example "请输入体温" for temperature.
        edtInput.setHint("请输入" + getTitleText());
        edtInput.setInputType(getInputType());
        tvUnit.setText(getUnit());
    }

    /**
     * Empty or whitespace-only input shows a toast and keeps the page open.
     */
    private void saveData() {
        String value = edtInput.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            ToastUtil.showToast(this, getTitleText() + "不能为空!");
            return;
        }
        // Only subscribers registered when this is posted receive the value. The page closes right
        // after posting.
        EventBus.getDefault().post(new MyEventMessage<>(value, getMsgType()));
        finish();
    }

    //回传的消息类型
    private int getMsgType() {
        // Any type not listed, including temperature, is sent as the temperature message.
        switch (type) {
            case DiseaseTypeUi.DISEASE_COST_MONEY:
                return MessageType.INPUT_DISEASE_COST_MONEY;
            case DiseaseTypeUi.DISEASE_COST_TIME:
                return MessageType.INPUT_DISEASE_COST_TIME;
            case DiseaseTypeUi.KEEP_TIME:
                return MessageType.INPUT_KEEP_TIME_TYPE;
            case DiseaseTypeUi.DRUG_PRICE:
                return MessageType.INPUT_DRUG_PRICE_TYPE;
            case DiseaseTypeUi.DRUG_NUM:
                return MessageType.INPUT_DRUG_NUM_TYPE;
            case DiseaseTypeUi.DRUG:
                return MessageType.INPUT_DRUG_TYPE;
            case DiseaseTypeUi.INPUTMIN_BLOODPRESS:
                return MessageType.INPUT_BLOODMIN_TYPE;
            case DiseaseTypeUi.BLOODPRESS:
                return MessageType.INPUT_BLOOD_TYPE;
            case DiseaseTypeUi.PULSE:
                return MessageType.INPUT_PULS_TYPE;
            default:
                return MessageType.INPUT_TEMP_TYPE;
        }
    }

    private String getTitleText() {
        // Unknown types are titled as temperature, matching getMsgType.
        switch (type) {
            case DiseaseTypeUi.DISEASE_COST_MONEY:
                return "看病费用";
            case DiseaseTypeUi.DISEASE_COST_TIME:
                return "看病历时";
            case DiseaseTypeUi.KEEP_TIME:
                return "持续天数";
            case DiseaseTypeUi.DRUG_PRICE:
                return "药物价格";
            case DiseaseTypeUi.DRUG_NUM:
                return "每次用量";
            case DiseaseTypeUi.DRUG:
                return "药物名称";
            case DiseaseTypeUi.INPUTMIN_BLOODPRESS:
                return "舒张压(低)";
            case DiseaseTypeUi.BLOODPRESS:
                return "收缩压(高)";
            case DiseaseTypeUi.PULSE:
                return "脉搏";
            default:
                return "体温";
        }
    }

    private String getUnit() {
        // Dose amount, drug name and any type not listed get an empty unit.
        switch (type) {
            case DiseaseTypeUi.DISEASE_COST_MONEY:
            case DiseaseTypeUi.DRUG_PRICE:
                return "元";
            case DiseaseTypeUi.DISEASE_COST_TIME:
                return "小时";
            case DiseaseTypeUi.KEEP_TIME:
                return "天";
            case DiseaseTypeUi.INPUTMIN_BLOODPRESS:
            case DiseaseTypeUi.BLOODPRESS:
                return "mmHg";
            case DiseaseTypeUi.PULSE:
                return "次/分";
            case DiseaseTypeUi.TEMP:
                return "摄氏度";
            default:
                return "";
        }
    }

    //天数、血压、脉搏只能是整数 (接收方用 parseInt)；用量和药名是文字
    private int getInputType() {
        // The plain number class accepts digits only, with no decimal point. Temperature, cost,
        // duration and price fall to the default, which allows decimals such as 36.5.
        switch (type) {
            case DiseaseTypeUi.KEEP_TIME:
            case DiseaseTypeUi.INPUTMIN_BLOODPRESS:
            case DiseaseTypeUi.BLOODPRESS:
            case DiseaseTypeUi.PULSE:
                return InputType.TYPE_CLASS_NUMBER;
            case DiseaseTypeUi.DRUG_NUM:
            case DiseaseTypeUi.DRUG:
                return InputType.TYPE_CLASS_TEXT;
            default:
                return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        }
    }
}
