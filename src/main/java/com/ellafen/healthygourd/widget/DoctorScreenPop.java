/*
 * Full-screen doctor filter popup. It inflates one layout, wires age chips, effect chips, gender
 * toggles, free-text inputs and a three-column disease grid, and records each choice in string
 * fields plus SelectBean. Age chips and the age inputs both write minAge/maxAge, so the last one
 * used wins. When confirm is tapped, all values go in one call to the OnCompleteClickListener.
 * That listener must be set with setOnCompleteClickListener before confirm is tapped, because the
 * confirm handler calls it directly.
 */
package com.ellafen.healthygourd.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.DoctorScreenRyAdapter;
import com.ellafen.healthygourd.bean.DoctorScreenDisBean;
import com.ellafen.healthygourd.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生筛选的popupWindow
 */

public class DoctorScreenPop extends PopupWindow {

    private Context context;
    private OnCompleteClickListener mListener;
    private View contentView;
    //年龄的按钮list
    private ArrayList<TextView> ageList;
    //疗效的按钮list
    private ArrayList<TextView> effectList;
    //疾病类型
    private List<DoctorScreenDisBean> disBeenData;
    private RecyclerView dis_ry;
    private DoctorScreenRyAdapter ry_adapter;
    /**
     * The disease bean currently marked selected. It is the same object held in disBeenData, so
     * toggling its flag changes what the adapter shows. It is null after a reset until another
     * grid item is tapped.
     */
    private DoctorScreenDisBean SelectBean;
    private Activity MyActivity;
    //年龄按钮
    private TextView age1, age2, age3, age4, age5, age6, age7, age8, age9, age10, age11, age12;
    //选中更多
    private ImageView agemore, dismore;
    //全部年龄的展示
    private LinearLayout allage;
    //疗效按钮
    private TextView Effect1, Effect2, Effect3, Effect4;

    private TextView filterReset, filterSure;
    //没有view用于关闭popwindow
    private View goodsNoView;

    //性别
    private TextView sexmal, sexformal;

    //筛选要传的值
    private String maxAge, minAge, genderGroup, medicineName, treatment, result;

    private EditText agemin, agemax, medicinename, treatmentnam;


    /**
     * Builds the adapter on an empty list, then inflates the layout. initView must run before the
     * cancel listener is attached, because it is initView that looks up goodsNoView. The two -1
     * calls start every age and effect chip in the dimmed state.
     */
    public DoctorScreenPop(Activity context) {
        this.context = context;
        MyActivity = context;

        disBeenData = new ArrayList<>();
        SelectBean = new DoctorScreenDisBean();
        ry_adapter = new DoctorScreenRyAdapter(context, disBeenData);
        // The disease grid starts with show-more off; the dismore arrow's rotation of -90 set in
        // initView matches this collapsed state.
        ry_adapter.setShowMore(false);

        ageList = new ArrayList<TextView>();
        effectList = new ArrayList<>();
        contentView = ((LayoutInflater) MyActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_doctor_screen, null);
        initView(contentView);
        goodsNoView.setOnClickListener(new CancelOnClickListener());

        setAgeSelect(-1);
        setEffectSelect(-1);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.anim_show_pop);

        // Focusable so the EditTexts inside the popup can receive keyboard input.
        setFocusable(true);
        setOutsideTouchable(false);
        update();
    }

    /**
     * Replaces the disease list shown in the grid. A null or empty argument is ignored, so the
     * previous entries stay on screen.
     */
    public void SetDisData(List<DoctorScreenDisBean> disData){
        if(disData!=null&&disData.size()>0){
            if(disBeenData==null){
                disBeenData=new ArrayList<>();
            }
            // Clears and refills the existing list instead of assigning a new one. The item-click
            // handler reads disBeenData.get(pos), so it and the adapter must keep sharing the same
            // instance.
            disBeenData.clear();
            disBeenData.addAll(disData);
            ry_adapter.setMydata(disBeenData);

            ry_adapter.notifyDataSetChanged();

        }

    }

    /**
     * 初始化控件
     *
     * @param view
     */
    private void initView(View view) {
        // 全部年龄
        age1 = (TextView) view.findViewById(R.id.pop_doctor_screen_age1);
        // Insertion order fixes each chip's index: age1 is 0 and age12 is 11. These are the tag
        // values the chip listeners pass to setAgeSelect, which treats index 11 specially.
        ageList.add(age1);
        age2 = (TextView) view.findViewById(R.id.pop_doctor_screen_age2);
        ageList.add(age2);
        age3 = (TextView) view.findViewById(R.id.pop_doctor_screen_age3);
        ageList.add(age3);
        age4 = (TextView) view.findViewById(R.id.pop_doctor_screen_age4);
        ageList.add(age4);
        age5 = (TextView) view.findViewById(R.id.pop_doctor_screen_age5);
        ageList.add(age5);
        age6 = (TextView) view.findViewById(R.id.pop_doctor_screen_age6);
        ageList.add(age6);
        age7 = (TextView) view.findViewById(R.id.pop_doctor_screen_age7);
        ageList.add(age7);
        age8 = (TextView) view.findViewById(R.id.pop_doctor_screen_age8);
        ageList.add(age8);
        age9 = (TextView) view.findViewById(R.id.pop_doctor_screen_age9);
        ageList.add(age9);
        age10 = (TextView) view.findViewById(R.id.pop_doctor_screen_age10);
        ageList.add(age10);
        age11 = (TextView) view.findViewById(R.id.pop_doctor_screen_age11);
        ageList.add(age11);
        age12 = (TextView) view.findViewById(R.id.pop_doctor_screen_age12);
        ageList.add(age12);

        //全部疾病
        dis_ry = (RecyclerView) view.findViewById(R.id.pop_doctor_screen_ry);

        //选择更多
        agemore = (ImageView) view.findViewById(R.id.pop_doctor_screen_agemore);
        dismore = (ImageView) view.findViewById(R.id.pop_doctor_screen_dismore);
        allage = (LinearLayout) view.findViewById(R.id.pop_doctor_screen_allage);
        //全部疗效
        Effect1 = (TextView) view.findViewById(R.id.pop_doctor_screen_Effect1);
        effectList.add(Effect1);
        Effect2 = (TextView) view.findViewById(R.id.pop_doctor_screen_Effect2);
        effectList.add(Effect2);
        Effect3 = (TextView) view.findViewById(R.id.pop_doctor_screen_Effect3);
        effectList.add(Effect3);
        Effect4 = (TextView) view.findViewById(R.id.pop_doctor_screen_Effect4);
        effectList.add(Effect4);
        //性别
        sexmal = (TextView) view.findViewById(R.id.pop_doctor_screen_sex_mal);
        sexformal = (TextView) view.findViewById(R.id.pop_doctor_screen_sex_formal);
        //重置和确定
        filterReset = (TextView) view.findViewById(R.id.pop_doctor_screen_reset);
        filterSure = (TextView) view.findViewById(R.id.pop_doctor_screen_sure);
        //关闭popwindow的view
        goodsNoView = view.findViewById(R.id.pop_doctor_screen_noview);

        //输入框
        agemin = (EditText) view.findViewById(R.id.pop_doctor_screen_agemin);
        agemax = (EditText) view.findViewById(R.id.pop_doctor_screen_agemax);
        medicinename = (EditText) view.findViewById(R.id.pop_doctor_screen_medicinename);
        treatmentnam = (EditText) view.findViewById(R.id.pop_doctor_screen_treatmentname);


        // Toggles the full age panel. The arrow is rotated 0 while the panel is expanded and -90
        // while it is collapsed.
        agemore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (allage.getVisibility() == View.GONE) {
                    allage.setVisibility(View.VISIBLE);
                    ViewCompat.setRotation(agemore, 0);
                } else {
                    ViewCompat.setRotation(agemore, -90);
                    allage.setVisibility(View.GONE);
                }
            }
        });

        // The grid stays VISIBLE in both branches. Only the adapter's show-more flag and the arrow
        // rotation flip, using the same 0/-90 convention as the age arrow.
        dismore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ry_adapter.isShowMore()) {
                    dis_ry.setVisibility(View.VISIBLE);
                    ViewCompat.setRotation(dismore, 0);
                    ry_adapter.setShowMore(true);
                } else {
                    ViewCompat.setRotation(dismore, -90);
                    dis_ry.setVisibility(View.VISIBLE);
                    ry_adapter.setShowMore(false);

                }
            }
        });
        // Highlights male, dims female, and stores the chip's displayed text as genderGroup.
        // Whatever the layout shows is therefore what the listener receives.
        sexmal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexmal.setTextColor(MyActivity.getResources().getColor(R.color.white));
                sexmal.setBackgroundResource(R.drawable.ground_blue);
                sexmal.setAlpha(1.0f);
                sexformal.setBackgroundResource(R.drawable.round_box_blue);
                sexformal.setTextColor(MyActivity.getResources().getColor(R.color.black));
                sexformal.setAlpha(0.5f);
                genderGroup=sexmal.getText().toString();
            }
        });
        sexformal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexformal.setTextColor(MyActivity.getResources().getColor(R.color.white));
                sexformal.setBackgroundResource(R.drawable.ground_blue);
                sexformal.setAlpha(1.0f);
                sexmal.setBackgroundResource(R.drawable.round_box_blue);
                sexmal.setTextColor(MyActivity.getResources().getColor(R.color.black));
                sexmal.setAlpha(0.5f);
                genderGroup=sexformal.getText().toString();
            }
        });
        // Both gender chips start dimmed and genderGroup stays "" until one is tapped.
        sexmal.setBackgroundResource(R.drawable.round_box_blue);
        sexmal.setTextColor(MyActivity.getResources().getColor(R.color.black));
        sexmal.setAlpha(0.5f);

        sexformal.setBackgroundResource(R.drawable.round_box_blue);
        sexformal.setTextColor(MyActivity.getResources().getColor(R.color.black));
        sexformal.setAlpha(0.5f);

        // Every filter value starts as an empty string, so an untouched filter reaches the
        // listener as "" rather than null.
        minAge="";
        maxAge="";
        genderGroup="";
        medicineName="";
        treatment="";
        result="";

        //重置
        filterReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.closeSyskeyBroad();
                setAgeSelect(-1);
                setEffectSelect(-1);
                agemax.setText("");
                agemin.setText("");
                sexmal.setBackgroundResource(R.drawable.round_box_blue);
                sexmal.setTextColor(MyActivity.getResources().getColor(R.color.black));
                sexmal.setAlpha(0.5f);

                sexformal.setBackgroundResource(R.drawable.round_box_blue);
                sexformal.setTextColor(MyActivity.getResources().getColor(R.color.black));
                sexformal.setAlpha(0.5f);

                medicinename.setText("");
                treatmentnam.setText("");


                // The old bean is unmarked and the grid redrawn before SelectBean is nulled.
                // Otherwise that item would stay highlighted with no reference left to clear it.
                if(SelectBean!=null){
                    SelectBean.setIsselect(false);
                    ry_adapter.notifyDataSetChanged();
                }

                minAge="";
                maxAge="";
                genderGroup="";
                medicineName="";
                treatment="";
                result="";
                SelectBean=null;

            }
        });

        //确定
        filterSure.setOnClickListener(new View.OnClickListener() {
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

                medicineName = medicinename.getText().toString() == null ? "" : medicinename.getText().toString();
                treatment = treatmentnam.getText().toString() == null ? "" : treatmentnam.getText().toString();

                // Sends all values, including a possibly null SelectBean. The popup stays open;
                // closing it is left to the caller or the empty-area tap. Argument order is max
                // before min.
                mListener.onOnCompleteClickListenerClick(maxAge, minAge, genderGroup, medicineName, treatment, result, SelectBean);
            }
        });
        // Each chip passes its own ageList index, so a chip's position in ageList and its tag must
        // stay in step.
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
        //疗效选择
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

        // Vertical grid with three disease items per row.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(MyActivity, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dis_ry.setLayoutManager(layoutManager);
        dis_ry.setAdapter(ry_adapter);
        // Single selection: the previously selected bean is unmarked, the tapped one is marked and
        // stored. Tapping the already selected item keeps it selected; nothing here deselects it.
        // Example: select item 2, then tap item 5, and only item 5 stays marked.
        ry_adapter.setOnItemClickListener(new DoctorScreenRyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {

                DoctorScreenDisBean bean=disBeenData.get(pos);
                if((SelectBean!=null)&&(bean!=SelectBean)){
                    SelectBean.setIsselect(false);
                }
                bean.setIsselect(true);
                SelectBean=bean;
                ry_adapter.notifyDataSetChanged();
            }
        });

        // The disease arrow starts rotated -90, matching the collapsed show-more state set in the
        // constructor.
        ViewCompat.setRotation(dismore, -90);
        dis_ry.setVisibility(View.VISIBLE);
    }

    /**
     * 选中年龄
     *
     * @param tag
     */
    private void setAgeSelect(int tag) {
        // A negative tag only dims every chip. minAge/maxAge are left alone, which is why reset
        // clears them itself.
        if (tag < 0) {
            for (TextView tv : ageList) {
                tv.setBackgroundResource(R.drawable.round_box_blue);
                tv.setTextColor(context.getResources().getColor(R.color.black));
                tv.setAlpha(0.5f);
            }
        } else {
            for (int i = 0; i < ageList.size(); i++) {
                if (i == tag) {
                    ageList.get(i).setBackgroundResource(R.drawable.ground_blue);
                    ageList.get(i).setTextColor(MyActivity.getResources().getColor(R.color.white));
                    ageList.get(i).setAlpha(1.0f);
                    // The last chip is open-ended: minAge "80" and no upper bound.
                    if(i==11){
                        minAge="80";
                        maxAge="";
                    }else {
                        // Other chips are parsed from their label. The text is split on the
                        // full-width tilde "～"; part 0 becomes minAge, and part 1 without its
                        // final character becomes maxAge. Example: a label 20～30 followed by one
                        // unit character yields "20" and "30". A label without "～" would leave no
                        // part 1.
                        String imgarray[] = ageList.get(i).getText().toString().split("～");
                        minAge = imgarray[0];
                        maxAge = imgarray[1].substring(0, imgarray[1].length() - 1);
                    }
                } else {
                    ageList.get(i).setBackgroundResource(R.drawable.round_box_blue);
                    ageList.get(i).setTextColor(MyActivity.getResources().getColor(R.color.black));
                    ageList.get(i).setAlpha(0.5f);
                }
            }
        }
    }


    /**
     * 选中疗效
     *
     * @param tag
     */
    private void setEffectSelect(int tag) {
        // Like setAgeSelect: a negative tag dims every effect chip but keeps result, so reset
        // clears result separately.
        if (tag < 0) {
            for (TextView tv : effectList) {
                tv.setBackgroundResource(R.drawable.round_box_blue);
                tv.setTextColor(context.getResources().getColor(R.color.black));
                tv.setAlpha(0.5f);
            }
        } else {
            for (int i = 0; i < effectList.size(); i++) {
                if (i == tag) {
                    effectList.get(i).setBackgroundResource(R.drawable.ground_blue);
                    effectList.get(i).setAlpha(1.0f);
                    effectList.get(i).setTextColor(MyActivity.getResources().getColor(R.color.white));
                    // One-based code for the chosen effect: Effect1 gives "1" and Effect4 gives
                    // "4".
                    result = (i+1)+"";
                } else {
                    effectList.get(i).setBackgroundResource(R.drawable.round_box_blue);
                    effectList.get(i).setTextColor(MyActivity.getResources().getColor(R.color.black));
                    effectList.get(i).setAlpha(0.5f);
                }
            }
        }
    }


    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showFilterPopup(View parent) {
        // Acts as a toggle. It shows the popup below parent when hidden and dismisses it when
        // already visible.
        if (!this.isShowing()) {
            showAsDropDown(parent);
        } else {
            this.dismiss();
        }

    }

    /**
     * 设置按钮监听
     *
     * @param listener
     */
    public void setOnCompleteClickListener(OnCompleteClickListener listener) {
        this.mListener = listener;
    }


    /**
     * Attached to the empty area of the layout, so tapping outside the filter panel closes the
     * popup.
     */
    public class CancelOnClickListener implements View.OnClickListener {
        public void onClick(View v) {
            dismiss();
        }
    }

    public interface OnCompleteClickListener {
        void onOnCompleteClickListenerClick(String maxAge, String minAge, String genderGroup, String medicineName,
                                            String treatment, String result, DoctorScreenDisBean SelectBean);
    }


}
