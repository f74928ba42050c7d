/*
 * Patient filter popup: it builds a full-screen panel of choice chips and text boxes for age
 * range, sex, hospital level, city, medicine, treatment and effect rating. Each choice is kept in
 * a string field, and all eight strings go to an OnCompleteClickListener when confirm is tapped.
 * Age and effect chips are single-choice groups run by setAgeSelect and setEffectSelect, which
 * restyle the whole group and write minAge/maxAge or result. The hospital level grid tracks its
 * one selected bean through SelectBean. The city label comes from MyApplication.cityName at start
 * and later from handlerEvent, which receives the location screen's EventBus message.
 */
package com.ellafen.healthygourd.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellafen.healthygourd.MyApplication;
import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.HosLevelScreenRyAdapter;
import com.ellafen.healthygourd.bean.CityListBean;
import com.ellafen.healthygourd.bean.HospitalLeveBean;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.ui.activity.search.location.SelectLocActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能: 患者筛选
 */

public class PatientScreenPop extends PopupWindow {
    /**
     * The twelve age chips. initView adds them to ageList in this order, so age1 is index 0 and
     * age12 is index 11, the index setAgeSelect treats as the open-ended top bracket.
     */
    private TextView age1, age2, age3, age4, age5, age6, age7, age8, age9, age10, age11, age12;
    private Activity context;
    private View contentView;
    private RecyclerView hos_level_ry;
    private ImageView agemore;
    private LinearLayout allage;
    private RelativeLayout areamore;
    private TextView sexmal, sexformal;//性别
    /**
     * Stored in effectList as indices 0 to 3; the chosen index plus one becomes result.
     */
    private TextView Effect1, Effect2, Effect3, Effect4;//疗效评估
    private TextView filterReset, filterSure;//重置 和确定
    private ArrayList<TextView> ageList;//存放年龄条目的集合
    private ArrayList<TextView> effectList;//疗效评估
    private View goodsNoView; //空白部分;
    private HosLevelScreenRyAdapter ry_adapter;
    private List<HospitalLeveBean> hospitalLeveData; //数据源
    /**
     * Currently selected hospital level bean. It starts as a fresh bean outside the list, becomes
     * a list item on the first grid tap, and is null after reset; only this bean should carry the
     * select flag.
     */
    private HospitalLeveBean SelectBean;
    private EditText agemin, agemax;//年龄范围
    private TextView area;
    private TextView showarea;
    /**
     * All start as "" and are reset to "", and confirm passes them on as they stand, so a filter
     * the user never touched reaches the listener as an empty string.
     */
    private String maxAge, minAge, genderGroup, city, level, medicineName, treatment, result;//年龄范围上限、下限、性别、城市、医院等级、药品名称、诊疗名称、效果结果
    private EditText medicinename, treatmentnam;//药物,治疗方案


    /**
     * Receives the eight filter strings on confirm; it must be set before confirm is tapped,
     * because the click handler calls it directly.
     */
    private OnCompleteClickListener mListener;

    public interface OnCompleteClickListener {
        /**
         * Max age comes before min age, matching the order used in the confirm handler.
         */
        void onOnCompleteClickListenerClick(String MaxAge, String MinAge, String GenderGroup, String MedicineName, String Treatment, String Result, String Level, String City);
    }

    /**
     * 设置数据传递
     *
     * @param itemOnCompleteListener
     */
    public void setOnCompleteClickListener(OnCompleteClickListener itemOnCompleteListener)
    {
        mListener = itemOnCompleteListener;
    }

    /**
     * Replaces the level list only while it is empty. The constructor already copies hodata in, so
     * a later call changes nothing unless the constructor got an empty list. The list is the one
     * the adapter holds, so the notify refreshes the grid.
     */
    public void SetData(List<HospitalLeveBean> hodata) {
        if (hospitalLeveData == null || hospitalLeveData.size() <= 0) {
            if (hospitalLeveData == null) hospitalLeveData = new ArrayList<>();
            hospitalLeveData.clear();
            hospitalLeveData.addAll(hodata);
            ry_adapter.notifyDataSetChanged();
        }
    }


    /**
     * Order matters: the adapter is built on hospitalLeveData before initView attaches it to the
     * grid, and initView must run before the chips are styled and goodsNoView gets its listener,
     * since those views are only found there.
     */
    public PatientScreenPop(final Activity context, List<HospitalLeveBean> hodata) {
        // Registers with EventBus so the city chosen in the location screen comes back through
        // handlerEvent. The activity that owns the popup unregisters it in onDestroy.
        EventBus.getDefault().register(this);
        this.context = context;
        SelectBean = new HospitalLeveBean();
        ageList = new ArrayList<>();
        effectList = new ArrayList<>();
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(
                R.layout.pop_patient_screen, null);
        hospitalLeveData = new ArrayList<>();
        hospitalLeveData.addAll(hodata);
        ry_adapter = new HosLevelScreenRyAdapter(context, hospitalLeveData);
        initView(contentView);
        goodsNoView.setOnClickListener(new CancelOnClickListener());
        // Start with every age and effect chip in the unselected look, without writing any filter
        // value.
        setAgeSelect(-1);
        setEffectSelect(-1);
        // Neither sex is chosen at start, so both chips get the faded outline look.
        sexmal.setBackgroundResource(R.drawable.round_box_blue);
        sexmal.setTextColor(context.getResources().getColor(R.color.black));
        sexmal.setAlpha(0.5f);
        sexformal.setBackgroundResource(R.drawable.round_box_blue);
        sexformal.setTextColor(context.getResources().getColor(R.color.black));
        sexformal.setAlpha(0.5f);
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.anim_show_pop);
        // Focusable so the age, medicine and treatment boxes can take keyboard input. Outside
        // touches do not dismiss, so closing relies on the blank area's CancelOnClickListener or a
        // second showFilterPopup call.
        this.setFocusable(true);//是否响应点击事件
        this.setOutsideTouchable(false);//设置点击外部是否能消失
        this.update();
        // Filter values start empty rather than null, so the listener receives "" for any filter
        // left unset.
        minAge = "";
        maxAge = "";
        genderGroup = "";
        city = "";
        level = "";
        medicineName = "";
        treatment = "";
        result = "";

    }

    /**
     * Looks up every view, registers the chips into ageList and effectList in display order, and
     * wires all click handlers. It must run once, after ageList, effectList and ry_adapter exist.
     */
    private void initView(View contentView) {
        age1 = contentView.findViewById(R.id.pop_patient_screen_age1);
        {
            ageList.add(age1);
        }
        age2 = contentView.findViewById(R.id.pop_patient_screen_age2);
        {
            ageList.add(age2);
        }
        age3 = contentView.findViewById(R.id.pop_patient_screen_age3);
        {
            ageList.add(age3);
        }
        age4 = contentView.findViewById(R.id.pop_patient_screen_age4);
        {
            ageList.add(age4);
        }
        age5 = contentView.findViewById(R.id.pop_patient_screen_age5);
        {
            ageList.add(age5);
        }
        age6 = contentView.findViewById(R.id.pop_patient_screen_age6);
        {
            ageList.add(age6);
        }
        age7 = contentView.findViewById(R.id.pop_patient_screen_age7);
        {
            ageList.add(age7);
        }
        age8 = contentView.findViewById(R.id.pop_patient_screen_age8);
        {
            ageList.add(age8);
        }
        age9 = contentView.findViewById(R.id.pop_patient_screen_age9);
        {
            ageList.add(age9);
        }
        age10 = contentView.findViewById(R.id.pop_patient_screen_age10);
        {
            ageList.add(age10);
        }
        age11 = contentView.findViewById(R.id.pop_patient_screen_age11);
        {
            ageList.add(age11);
        }
        age12 = contentView.findViewById(R.id.pop_patient_screen_age12);
        {
            ageList.add(age12);
        }
        hos_level_ry = contentView.findViewById(R.id.pop_hos_level_screen_ry);
        agemore = contentView.findViewById(R.id.pop_patient_screen_agemore);
        allage = contentView.findViewById(R.id.pop_patient_screen_allage);

        areamore = contentView.findViewById(R.id.pop_patient_screen_areamore);
        showarea = contentView.findViewById(R.id.pop_patient_screen_area);

        Effect1 = contentView.findViewById(R.id.pop_patient_screen_Effect1);
        {
            effectList.add(Effect1);
        }
        Effect2 = contentView.findViewById(R.id.pop_patient_screen_Effect2);
        {
            effectList.add(Effect2);
        }
        Effect3 = contentView.findViewById(R.id.pop_patient_screen_Effect3);
        {
            effectList.add(Effect3);
        }
        Effect4 = contentView.findViewById(R.id.pop_patient_screen_Effect4);
        {
            effectList.add(Effect4);
        }
        sexmal = contentView.findViewById(R.id.pop_patient_screen_sex_mal);
        sexformal = contentView.findViewById(R.id.pop_patient_screen_sex_formal);
        filterReset = contentView.findViewById(R.id.pop_patient_screen_reset);
        filterSure = contentView.findViewById(R.id.pop_patient_screen_sure);
        goodsNoView = contentView.findViewById(R.id.pop_patient_screen_noview);
        agemin = contentView.findViewById(R.id.pop_patient_screen_agemin);
        agemax = contentView.findViewById(R.id.pop_patient_screen_agemax);
        medicinename = contentView.findViewById(R.id.pop_patient_screen_medicinename);
        treatmentnam = contentView.findViewById(R.id.pop_patient_screen_treatmentname);
        // The city label starts as the app-wide current city, or empty when none is set.
        showarea.setText(MyApplication.cityName == null ? "" : MyApplication.cityName);
        // Toggles the full age chip panel: the arrow sits at 0° when open and is turned to -90°
        // when collapsed.
        agemore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allage.getVisibility() == View.GONE) {
                    allage.setVisibility(View.VISIBLE);
                    agemore.setRotation(0);
                } else {
                    agemore.setRotation(-90);
                    allage.setVisibility(View.GONE);
                }
            }
        });
        // Opens the location picker; the chosen city comes back through handlerEvent rather than
        // as an activity result.
        areamore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(SelectLocActivity.class);
            }
        });
        // Three hospital-level chips per row in a vertical grid.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(context, 3);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        hos_level_ry.setLayoutManager(layoutManager);
        hos_level_ry.setAdapter(ry_adapter);
        // Single choice: clears the flag on the previous bean unless it is the tapped one, flags
        // the tapped bean and stores its id as level. Tapping the selected chip again keeps it
        // selected.
        ry_adapter.setOnItemClickListener(new HosLevelScreenRyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                HospitalLeveBean bean = hospitalLeveData.get(pos);
                if (SelectBean != null) {
                    if (bean != SelectBean) {
                        SelectBean.setIsselect(false);
                    }
                }
                bean.setIsselect(true);
                SelectBean = bean;
                level = SelectBean.getId();
                ry_adapter.notifyDataSetChanged();
            }
        });
        // Picking one sex highlights that chip, fades the other and stores the chip's own label
        // text as genderGroup.
        sexmal.setOnClickListener(new View.OnClickListener() {  //男
            @Override
            public void onClick(View v) {
                sexmal.setTextColor(context.getResources().getColor(R.color.white));
                sexmal.setBackgroundResource(R.drawable.ground_blue);
                sexmal.setAlpha(1.0f);
                sexformal.setBackgroundResource(R.drawable.round_box_blue);
                sexformal.setTextColor(context.getResources().getColor(R.color.black));
                sexformal.setAlpha(0.5f);
                genderGroup = sexmal.getText().toString();
            }
        });
        sexformal.setOnClickListener(new View.OnClickListener() { //女
            @Override
            public void onClick(View v) {
                sexformal.setTextColor(context.getResources().getColor(R.color.white));
                sexformal.setBackgroundResource(R.drawable.ground_blue);
                sexformal.setAlpha(1.0f);
                sexmal.setBackgroundResource(R.drawable.round_box_blue);
                sexmal.setTextColor(context.getResources().getColor(R.color.black));
                sexmal.setAlpha(0.5f);
                genderGroup = sexformal.getText().toString();
            }
        });
        sexmal.setBackgroundResource(R.drawable.round_box_blue);
        sexmal.setTextColor(context.getResources().getColor(R.color.black));
        sexmal.setAlpha(0.5f);
        sexformal.setBackgroundResource(R.drawable.round_box_blue);
        sexformal.setTextColor(context.getResources().getColor(R.color.black));
        sexformal.setAlpha(0.5f);


        // Reset clears the chip groups, text boxes, sex look, level selection and city label, and
        // sets every filter string to "". It neither calls the listener nor dismisses the popup.
        filterReset.setOnClickListener(new View.OnClickListener() {//重置
            @Override
            public void onClick(View v) {
                ActivityUtils.closeSyskeyBroad();
                setAgeSelect(-1);//年龄的重置
                setEffectSelect(-1);//效果评估的重置
                agemax.setText("");
                agemin.setText("");
                minAge = "";
                maxAge = "";
                genderGroup = "";
                city = "";
                level = "";
                medicineName = "";
                treatment = "";
                result = "";
                sexmal.setBackgroundResource(R.drawable.round_box_blue);
                sexmal.setTextColor(context.getResources().getColor(R.color.black));
                sexmal.setAlpha(0.5f);
                sexformal.setBackgroundResource(R.drawable.round_box_blue);
                sexformal.setTextColor(context.getResources().getColor(R.color.black));
                sexformal.setAlpha(0.5f);
                // Unflag the old level bean before dropping the reference, or the grid would still
                // show it highlighted.
                if (SelectBean != null) {
                    SelectBean.setIsselect(false);
                    ry_adapter.notifyDataSetChanged();
                }
                SelectBean = null;
                medicinename.setText("");//药物
                treatmentnam.setText("");//治疗方案
                showarea.setText("");
            }
        });

        // Typed ages override a chosen age chip. With both boxes filled, e.g. 30 and 50, min is 30
        // and max is 50; with only max 50, min is "" and max is 50; with both empty, the values
        // setAgeSelect stored stay. City, medicine and treatment are then read from their views
        // and all eight values go to mListener, while the popup stays open.
        filterSure.setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View v) {
                ActivityUtils.closeSyskeyBroad();
                if (!TextUtils.isEmpty(agemax.getText().toString()) && !TextUtils.isEmpty(agemin.getText().toString())) {
                    minAge = agemin.getText().toString();
                    maxAge = agemax.getText().toString();
                } else if (!TextUtils.isEmpty(agemax.getText().toString()) && TextUtils.isEmpty(agemin.getText().toString())) {
                    minAge = "";
                    maxAge = agemax.getText().toString();
                } else if (TextUtils.isEmpty(agemax.getText().toString()) && !TextUtils.isEmpty(agemin.getText().toString())) {
                    minAge = agemin.getText().toString();
                    maxAge = "";
                }
                // City is read from the label text, so a city shown at start or picked later is
                // sent even if unchanged, and "" is sent after reset.
                city = showarea.getText().toString() == null ? "" : showarea.getText().toString();
                medicineName = medicinename.getText().toString() == null ? "" : medicinename.getText().toString();
                treatment = treatmentnam.getText().toString() == null ? "" : treatmentnam.getText().toString();
                mListener.onOnCompleteClickListenerClick(maxAge, minAge, genderGroup, medicineName, treatment, result, level, city);

            }
        });
        //以下为按钮的点击事件
        age1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAgeSelect(0);
            }
        });

        age2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAgeSelect(1);

            }
        });

        age3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAgeSelect(2);
            }
        });

        age4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAgeSelect(3);

            }
        });

        age5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAgeSelect(4);

            }
        });

        age6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAgeSelect(5);

            }
        });

        age7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAgeSelect(6);

            }
        });

        age8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAgeSelect(7);

            }
        });

        age9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAgeSelect(8);

            }
        });

        age10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAgeSelect(9);
            }
        });

        age11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAgeSelect(10);

            }
        });

        age12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAgeSelect(11);

            }
        });
        // Each effect chip passes its effectList index, and result becomes that index plus one.
        Effect4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEffectSelect(3);

            }
        });

        Effect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEffectSelect(2);

            }
        });

        Effect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEffectSelect(1);
            }
        });

        Effect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEffectSelect(0);
            }
        });

    }

    /**
     * Restyles the age group around one selected index, or clears every highlight when tag is
     * negative. Clearing leaves minAge and maxAge as they were; only reset, confirm or another
     * chip overwrite them.
     */
    private void setAgeSelect(int tag) {
        if (tag < 0){
            for (TextView tv : ageList) {
                tv.setBackgroundResource(R.drawable.round_box_blue);
                tv.setTextColor(context.getResources().getColor(R.color.black));
                tv.setAlpha(0.5f);
            }
        }else {
            for (int i = 0; i < ageList.size(); i++) {
                if (i == tag) {
                    ageList.get(i).setBackgroundResource(R.drawable.ground_blue);
                    ageList.get(i).setTextColor(context.getResources().getColor(R.color.white));
                    ageList.get(i).setAlpha(1.0f);
                    // Index 11 is the open-ended top chip: min 80 and no max.
                    if (i == 11) {
                        minAge = "80";
                        maxAge = "";
                    } else {
                        // Other chips are parsed from their label, which must contain a full-width
                        // tilde and end in one character to drop. A label of the form 20～29 plus
                        // one trailing unit character yields min "20" and max "29".
                        String[] imgarray = ageList.get(i).getText().toString().split("\\～");
                        minAge = imgarray[0];
                        maxAge = imgarray[1].substring(0, imgarray[1].length() - 1);
                    }

                } else {
                    ageList.get(i).setBackgroundResource(R.drawable.round_box_blue);
                    ageList.get(i).setTextColor(context.getResources().getColor(R.color.black));
                    ageList.get(i).setAlpha(0.5f);
                }
            }
        }
    }
    /**
     * Same pattern as setAgeSelect for the four effect chips; a negative tag clears the styling
     * but leaves result as it was.
     */
    private void setEffectSelect(int tag){
        if (tag < 0){
            for (TextView tv : effectList) {
                tv.setBackgroundResource(R.drawable.round_box_blue);
                tv.setTextColor(context.getResources().getColor(R.color.black));
                tv.setAlpha(0.5f);
            }
        }else {
            for (int i = 0; i < effectList.size(); i++) {
                if (i == tag) {
                    effectList.get(i).setBackgroundResource(R.drawable.ground_blue);
                    effectList.get(i).setTextColor(context.getResources().getColor(R.color.white));
                    effectList.get(i).setAlpha(1.0f);
                    // The rating is 1-based: Effect1 at index 0 gives "1", and Effect4 at index 3
                    // gives "4".
                    result = "" + (i + 1);
                } else {
                    effectList.get(i).setBackgroundResource(R.drawable.round_box_blue);
                    effectList.get(i).setTextColor(context.getResources().getColor(R.color.black));
                    effectList.get(i).setAlpha(0.5f);
                }
            }
        }
    }
    /**
     * Toggles the popup: it is shown below parent when hidden and dismissed when already showing.
     */
    public void showFilterPopup(View parent) {  //展示弹出的在的View的位置
        if (!isShowing()) {
            showAsDropDown(parent);
        } else {
            dismiss();
        }
    }

    /**
     * Closes the popup when the blank area beside the panel is tapped.
     */
    public class CancelOnClickListener implements View.OnClickListener {

        public void onClick(View v) {
            dismiss();
        }

    }

    /**
     * Runs on the main thread because it updates a view. Only message type 2 is handled; its
     * data's name replaces the city label, which the next confirm then sends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(MyEventMessage<CityListBean> myEventMessage) {
        if (myEventMessage.getMsgType() == 2) {
            showarea.setText("" + myEventMessage.getData().getName());//选中的地区
        }
    }
}
