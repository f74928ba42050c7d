/*
 * Feeds an expandable list of lab reports. Each LabReportBean is a group row showing its name and
 * an arrow, and each LabReportSubBean under it is a child row using one of two layouts, chosen by
 * its mtype. Type 0 rows display an entered result beside a numeric range or a text reference, and
 * derive a status with an H or L marker and blue or red colouring. Type 1 rows are either a target
 * already added (flag 1) or a blank form for adding one (flag 0). Edits flow back into the beans
 * through text watchers that find their bean via the edited view's tag, so savaData returns the
 * edited list, and add and delete taps are handed to OnTargetAddListener.
 */
package com.ellafen.healthygourd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.LabReportBean;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.utils.UIUtils;
import com.ellafen.healthygourd.widget.CustomExpandableListView;
import com.ellafen.healthygourd.widget.TimePicker.OptionPicker;
import com.ellafen.healthygourd.widget.TimePicker.WheelView;

import java.util.ArrayList;
import java.util.List;

public class MyResultExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Shared by every type 1 row, not kept per row. It is true while the text reference option was
     * last chosen in a blank add form, and checkShowSaveImg reads it to decide which fields must
     * be filled.
     */
    boolean isSelectTxt = false;
    Context context;
    private CustomExpandableListView listView;
    private LayoutInflater inflater;
    /**
     * Backs all positions, and null makes getGroupCount return 0. After updateData it is a new
     * ArrayList holding the same bean objects as the caller's list, so watcher edits reach those
     * beans.
     */
    private List<LabReportBean> data;
    /**
     * When true, type 0 rows show the editable reference and status section. It is set only
     * through updateData and starts false.
     */
    private boolean isShowReference;

    /**
     * Receives add and delete taps from type 1 rows. It may stay null, in which case those taps do
     * nothing.
     */
    private OnTargetAddListener onTargetAddListener;

    public MyResultExpandableListAdapter(Context context, CustomExpandableListView listView, List<LabReportBean> data) {
        this.context = context;
        this.listView = listView;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.data = data;
    }


    /**
     * Returns the live list rather than a copy, so its beans carry every value the watchers have
     * written back.
     */
    public List<LabReportBean> savaData() {
        return data;
    }


    @Override
    public int getGroupCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero when there is no data at all, or when the group's sub list is null or empty;
        // otherwise the sub list size. The group position itself is not range-checked.
        return data == null || data.size() == 0 || data.get(groupPosition).getLabReportSubBeenList() == null || data.get(groupPosition).getLabReportSubBeenList().size() == 0 ? 0 : data.get(groupPosition).getLabReportSubBeenList().size();
    }

    @Override
    public LabReportBean getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public LabReportBean.LabReportSubBean getChild(int groupPosition, int childPosition) {
        // Throws if the group's sub list is null, so callers must only ask for positions that
        // getChildrenCount reported.
        return data.get(groupPosition).getLabReportSubBeenList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are simply positions. A child's id is its index within its group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentViewHolder parentViewHolder;
        // A holder is inflated and created only for a new row. A recycled row reuses the holder
        // kept in its tag, so lookups run once per view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lab_report_list_parent_item, parent, false);
            parentViewHolder = new ParentViewHolder(convertView);
            convertView.setTag(parentViewHolder);
        } else {
            parentViewHolder = (ParentViewHolder) convertView.getTag();
        }

        LabReportBean labReportBean = data.get(groupPosition);
        parentViewHolder.tv_collocation_name.setText(labReportBean.getName());
        // The arrow follows the expanded state passed in by the list, so it changes whenever the
        // list redraws the group.
        parentViewHolder.iv_status.setImageResource(isExpanded ? R.mipmap.btn_down_arrow_gray : R.mipmap.btn_right_arrow_gray);
        return convertView;
    }


    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // The child's mtype picks the layout. It must be 0 or 1, because getChildTypeCount reports
        // two types and getChildView handles only these two.
        return getChild(groupPosition, childPosition).getMtype();
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    public void updateData(List<LabReportBean> mList, boolean isShowReference) {
        if (mList != null) {
            // A null list keeps the current data but still applies the new reference flag and
            // refreshes. A non-null list is copied into a new ArrayList, so later adds or removals
            // in the caller's list are not seen here, while the beans themselves are shared.
            data = new ArrayList<LabReportBean>(mList);
        }
        this.isShowReference = isShowReference;
        notifyDataSetChanged();
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolderNormal childViewHoldernormal = null;
        ChildViewHolderAdd childViewHolderadd = null;
        // Type and flag are read before the view is created or reused. flag is final so the tap
        // handler below keeps the value from this bind.
        int type = getChildType(groupPosition, childPosition);
        final int flag = getChild(groupPosition, childPosition).getFlag();
        // Each type stores its holder under its own tag key. A recycled view is expected to come
        // from the same type, which the list arranges through getChildType.
        if (convertView == null) {
            switch (type) {
                case 0:
                    convertView = inflater.inflate(R.layout.lab_report_result_list_child_item, parent, false);
                    childViewHoldernormal = new ChildViewHolderNormal(convertView, context);
                    convertView.setTag(R.id.tv_tag, childViewHoldernormal);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.adapter_add_lab_target_item, parent, false);
                    childViewHolderadd = new ChildViewHolderAdd(convertView, context);
                    convertView.setTag(R.id.tv_tag1, childViewHolderadd);
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    childViewHoldernormal = (ChildViewHolderNormal) convertView.getTag(R.id.tv_tag);
                    break;
                case 1:
                    childViewHolderadd = (ChildViewHolderAdd) convertView.getTag(R.id.tv_tag1);
                    break;
            }
        }


        switch (type) {
            case 0:
                //是否需要参考值
                addShowReferenceListener(groupPosition, childPosition, childViewHoldernormal);


                // The tag is set before the watcher is added and before the setText calls below.
                // The watcher reads the bean from the tag when text changes, so a recycled row
                // writes into the bean it currently shows.
                childViewHoldernormal.lab_result_et.setTag(getChild(groupPosition, childPosition));
                childViewHoldernormal.lab_result_et.addTextChangedListener(new MyTextWatcher(childViewHoldernormal.lab_result_et) {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String txt = s.toString();
                        LabReportBean.LabReportSubBean labReportSubBean = (LabReportBean.LabReportSubBean) mView.getTag();
                        // typeItem 11 keeps the entered result in value, and every other typeItem
                        // keeps it in suggestion. The same split decides which field is displayed
                        // below.
                        if (labReportSubBean.getTypeItem() == 11) {
                            labReportSubBean.setValue(txt);
                        } else {
                            labReportSubBean.setSuggestion(txt);
                        }
                        LogUtils.e("zns=====getSuggestion", labReportSubBean.getSuggestion());
                    }
                });

                //有显示名称则用显示名称作标题，否则用名称
                if (!TextUtils.isEmpty(getChild(groupPosition, childPosition).getShowName())) {
                    childViewHoldernormal.lab_result_title.setText(getChild(groupPosition, childPosition).getShowName());
                } else {
                    childViewHoldernormal.lab_result_title.setText(getChild(groupPosition, childPosition).getName());

                }

                if (getChild(groupPosition, childPosition).getTypeItem() == 11) {
                    // This setText fires the watcher just added, which writes the same text back
                    // into the bean.
                    childViewHoldernormal.lab_result_et.setText(getChild(groupPosition, childPosition).getValue());
                } else {
                    childViewHoldernormal.lab_result_et.setText(getChild(groupPosition, childPosition).getSuggestion());
                }

                LogUtils.e("zns00000", getChild(groupPosition, childPosition).toString() + "\n");


                // sugess is the entered result, picked by the same typeItem rule. min and max are
                // the bean's range bounds as strings.
                String stadus = getChild(groupPosition, childPosition).getStatus();
                String min = getChild(groupPosition, childPosition).getMins();
                String max = getChild(groupPosition, childPosition).getMaxs();
                String sugess = "";
                if (getChild(groupPosition, childPosition).getTypeItem() == 11) {
                    sugess = getChild(groupPosition, childPosition).getValue();
                } else {
                    sugess = getChild(groupPosition, childPosition).getSuggestion();
                }
                String apptext = getChild(groupPosition, childPosition).getAppText();
                LogUtils.e("zns11111", "groupPosition=" + groupPosition + "；childPosition=" + childPosition + ";apptext=" + apptext + "；sugess=" + sugess + "；max=" + max + "；min=" + min + "；data.sise()" + data.size());
                // The numeric range path needs a result, a min and a max. If any of them is empty,
                // the row falls to the text reference path in the final else.
                if (!TextUtils.isEmpty(sugess) && !TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
                    LogUtils.e("zns", "num=====");
                    // The pattern must match the whole string: an optional minus, one or more
                    // digits, an optional point, then more digits. So 12, -3, 4.5 and 7. pass,
                    // while .5, 1e3 and strings with spaces fail and send the row to the text
                    // path.
                    Boolean str_min = min.matches("-?[0-9]+\\.?[0-9]*");
                    Boolean str_max = max.matches("-?[0-9]+\\.?[0-9]*");
                    Boolean str_sugess = sugess.matches("-?[0-9]+\\.?[0-9]*");
                    if (str_min && str_max && str_sugess) {
                        childViewHoldernormal.range_txt_ll.setVisibility(View.GONE);
                        childViewHoldernormal.lab_result_range_ll.setVisibility(View.VISIBLE);
                        //显示参考值
                        childViewHoldernormal.lab_result_range_min_et.setText(min);
                        childViewHoldernormal.lab_result_range_max_et.setText(max);
                        // Worked example with min 3.5 and max 5.5. A result of 4 lies within the
                        // bounds and shows 正常 (normal) in blue with no marker. A result of 6.1
                        // exceeds max and gets H with 高 (high), and 2 falls below min and gets L
                        // with 低 (low), both in red. The bounds are inclusive, so 5.5 itself
                        // counts as normal.
                        if (Double.valueOf(min) <= Double.valueOf(sugess) && Double.valueOf(sugess) <= Double.valueOf(max)) {

                            childViewHoldernormal.lab_result_status_et.setText("正常");
                            childViewHoldernormal.unit_tv.setText("");
                            childViewHoldernormal.lab_result_et.setText(sugess);
                            childViewHoldernormal.lab_result_et.setTextColor(context.getResources().getColor(R.color.blue_color));
                            childViewHoldernormal.lab_result_status_et.setTextColor(context.getResources().getColor(R.color.blue_color));
                        } else {
                            if (Double.valueOf(sugess) > Double.valueOf(max)) {
                                childViewHoldernormal.unit_tv.setText("H");
                                childViewHoldernormal.lab_result_status_et.setText("高");
                            } else {
                                if (Double.valueOf(sugess) < Double.valueOf(min)) {
                                    childViewHoldernormal.unit_tv.setText("L");
                                    childViewHoldernormal.lab_result_status_et.setText("低");
                                } else {
                                    childViewHoldernormal.unit_tv.setText("");
                                    childViewHoldernormal.lab_result_status_et.setText("异常");
                                }
                            }
                            childViewHoldernormal.lab_result_et.setTextColor(context.getResources().getColor(R.color.red));
                            childViewHoldernormal.lab_result_status_et.setTextColor(context.getResources().getColor(R.color.red));

                        }

                    } else {

                        // At least one of result, min or max is not a plain number, so the numeric
                        // range is hidden and the text reference is shown instead.
                        LogUtils.e("zns", "txt=====");

                        //文字描述
                        childViewHoldernormal.unit_tv.setText("");


                        //显示参考值
                        childViewHoldernormal.range_txt_ll.setVisibility(View.VISIBLE);
                        // For typeItem 11 the text reference comes from suggestion, since value
                        // holds the result. Other typeItems take it from appText.
                        if (getChild(groupPosition, childPosition).getTypeItem() == 11) {
                            childViewHoldernormal.range_txt_et.setText(getChild(groupPosition, childPosition).getSuggestion());
                        } else {
                            childViewHoldernormal.range_txt_et.setText(getChild(groupPosition, childPosition).getAppText());
                        }
                        //隐藏数值范围
                        childViewHoldernormal.lab_result_range_ll.setVisibility(View.GONE);
                        childViewHoldernormal.lab_result_et.setTextColor(context.getResources().getColor(R.color.blue_color));
                        childViewHoldernormal.lab_result_status_et.setTextColor(context.getResources().getColor(R.color.blue_color));
                        // Shows the stored status as it is. A non-blank status is then styled
                        // below, and a blank one is replaced by 正常 only when the check further
                        // down passes.
                        childViewHoldernormal.lab_result_status_et.setText(getChild(groupPosition, childPosition).getStatus());
                        // A stored status wins over any derived one. 正常 is blue with no marker, 高
                        // and 低 get H and L in red, and any other text is red with no marker.
                        if (stadus != null && !TextUtils.isEmpty(stadus.trim())) {
                            childViewHoldernormal.lab_result_status_et.setText(stadus + "");
                            if (stadus.equals("正常")) {
                                childViewHoldernormal.unit_tv.setText("");
                                childViewHoldernormal.lab_result_et.setText(sugess);
                                childViewHoldernormal.lab_result_et.setTextColor(context.getResources().getColor(R.color.blue_color));
                                childViewHoldernormal.lab_result_status_et.setTextColor(context.getResources().getColor(R.color.blue_color));
                            } else {
                                if (stadus.equals("高")) {
                                    childViewHoldernormal.unit_tv.setText("H");
                                } else {
                                    if (stadus.equals("低")) {
                                        childViewHoldernormal.unit_tv.setText("L");
                                    } else {
                                        childViewHoldernormal.unit_tv.setText("");
                                    }
                                }
                                childViewHoldernormal.lab_result_et.setTextColor(context.getResources().getColor(R.color.red));
                                childViewHoldernormal.lab_result_status_et.setTextColor(context.getResources().getColor(R.color.red));

                            }
                        } else {
                            // With no stored status, the row reads 正常 only when both the result
                            // and the reference text are non-empty. Both fields were filled
                            // earlier in this same bind from the bean, so the check reflects the
                            // bean rather than text left from another row. Otherwise the colours
                            // stay blue and the status keeps what was set above.
                            if (!TextUtils.isEmpty(childViewHoldernormal.lab_result_et.getText().toString()) && !TextUtils.isEmpty(childViewHoldernormal.range_txt_et.getText().toString())) {
                                childViewHoldernormal.lab_result_status_et.setText("正常");
                                childViewHoldernormal.unit_tv.setText("");
                                childViewHoldernormal.lab_result_et.setText(sugess);
                                childViewHoldernormal.lab_result_et.setTextColor(context.getResources().getColor(R.color.blue_color));
                                childViewHoldernormal.lab_result_status_et.setTextColor(context.getResources().getColor(R.color.blue_color));
                            }
                        }

                    }
                } else {
                    //文字描述
                    childViewHoldernormal.unit_tv.setText("");


                    //显示参考值
                    childViewHoldernormal.range_txt_ll.setVisibility(View.VISIBLE);
                    // The same text reference path as the non-numeric branch above, reached here
                    // when the result, min or max is empty.
                    if (getChild(groupPosition, childPosition).getTypeItem() == 11) {
                        childViewHoldernormal.range_txt_et.setText(getChild(groupPosition, childPosition).getSuggestion());
                    } else {
                        childViewHoldernormal.range_txt_et.setText(getChild(groupPosition, childPosition).getAppText());
                    }
                    //隐藏数值范围
                    childViewHoldernormal.lab_result_range_ll.setVisibility(View.GONE);
                    childViewHoldernormal.lab_result_et.setTextColor(context.getResources().getColor(R.color.blue_color));
                    childViewHoldernormal.lab_result_status_et.setTextColor(context.getResources().getColor(R.color.blue_color));
                    childViewHoldernormal.lab_result_status_et.setText(getChild(groupPosition, childPosition).getStatus());
                    // Status styling and the fallback to 正常 work exactly as in the branch above.
                    if (stadus != null && !TextUtils.isEmpty(stadus.trim())) {
                        childViewHoldernormal.lab_result_status_et.setText(stadus + "");
                        if (stadus.equals("正常")) {
                            childViewHoldernormal.unit_tv.setText("");
                            childViewHoldernormal.lab_result_et.setText(sugess);
                            childViewHoldernormal.lab_result_et.setTextColor(context.getResources().getColor(R.color.blue_color));
                            childViewHoldernormal.lab_result_status_et.setTextColor(context.getResources().getColor(R.color.blue_color));
                        } else {
                            if (stadus.equals("高")) {
                                childViewHoldernormal.unit_tv.setText("H");
                            } else {
                                if (stadus.equals("低")) {
                                    childViewHoldernormal.unit_tv.setText("L");
                                } else {
                                    childViewHoldernormal.unit_tv.setText("");
                                }
                            }
                            childViewHoldernormal.lab_result_et.setTextColor(context.getResources().getColor(R.color.red));
                            childViewHoldernormal.lab_result_status_et.setTextColor(context.getResources().getColor(R.color.red));

                        }
                    } else {
                        if (!TextUtils.isEmpty(childViewHoldernormal.lab_result_et.getText().toString()) && !TextUtils.isEmpty(childViewHoldernormal.range_txt_et.getText().toString())) {
                            childViewHoldernormal.lab_result_status_et.setText("正常");
                            childViewHoldernormal.unit_tv.setText("");
                            childViewHoldernormal.lab_result_et.setText(sugess);
                            childViewHoldernormal.lab_result_et.setTextColor(context.getResources().getColor(R.color.blue_color));
                            childViewHoldernormal.lab_result_status_et.setTextColor(context.getResources().getColor(R.color.blue_color));
                        }
                    }
                }

                break;
            case 1:
                // Copied to a final local so that the tap handler can reach this row's views.
                final ChildViewHolderAdd finalChildViewHolderadd = childViewHolderadd;
                // flag 0 rows start on btn_jian_unclick until checkShowSaveImg switches the image.
                // flag 1 rows are set to btn_jia again at the end of their branch.
                childViewHolderadd.target_add_iv.setImageResource(flag == 0 ? R.mipmap.btn_jian_unclick : R.mipmap.btn_jia);
                // Range bounds in add rows accept only integer digits, unlike the decimal bounds
                // in type 0 rows.
                childViewHolderadd.target_range_start_et.setInputType(InputType.TYPE_CLASS_NUMBER);
                childViewHolderadd.target_range_end_et.setInputType(InputType.TYPE_CLASS_NUMBER);
                // flag 1 means the row shows a target already added, filled from its bean. The
                // watchers attached here do nothing on change, so edits in this row are not
                // written back to the bean.
                if (flag == 1) {
                    childViewHolderadd.target_input_et.addTextChangedListener(new MyTextWatcher(childViewHolderadd.target_input_et));
                    childViewHolderadd.target_output_et.addTextChangedListener(new MyTextWatcher(childViewHolderadd.target_output_et));
                    childViewHolderadd.target_range_start_et.addTextChangedListener(new MyTextWatcher(childViewHolderadd.target_range_start_et));
                    childViewHolderadd.target_range_start_et.addTextChangedListener(new MyTextWatcher(childViewHolderadd.target_range_start_et));
                    childViewHolderadd.target_txt_et.addTextChangedListener(new MyTextWatcher(childViewHolderadd.target_txt_et));

                    // Each radio button carries the holder in its tag so its listener can reach
                    // the other button. Checking one then unchecks the other.
                    childViewHolderadd.target_txt_rb.setTag(finalChildViewHolderadd);
                    childViewHolderadd.target_txt_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            RadioButton radioButton = ((ChildViewHolderAdd) buttonView.getTag()).target_range_rb;
                            if (isChecked)
                                radioButton.setChecked(false);
                        }
                    });
                    childViewHolderadd.target_range_rb.setTag(finalChildViewHolderadd);
                    childViewHolderadd.target_range_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            RadioButton radioButton = ((ChildViewHolderAdd) buttonView.getTag()).target_txt_rb;
                            if (isChecked) {
                                radioButton.setChecked(false);
                            }
                        }
                    });

                    // The concatenation turns a null showName into the text null instead of
                    // failing.
                    childViewHolderadd.target_input_et.setText("" + getChild(groupPosition, childPosition).getShowName());
                    if (getChild(groupPosition, childPosition).getTypeItem() == 11) {
                        childViewHolderadd.target_output_et.setText(getChild(groupPosition, childPosition).getValue());
                    } else {
                        childViewHolderadd.target_output_et.setText(getChild(groupPosition, childPosition).getSuggestion());
                    }
                    //无上下限时选中文字描述，否则显示范围
                    if (TextUtils.isEmpty(getChild(groupPosition, childPosition).getMins()) && TextUtils.isEmpty(getChild(groupPosition, childPosition).getMaxs())) {
                        childViewHolderadd.target_txt_rb.setChecked(true);
                        childViewHolderadd.target_range_rb.setChecked(false);
                    } else {
                        childViewHolderadd.target_range_start_et.setText(getChild(groupPosition, childPosition).getMins());
                        childViewHolderadd.target_range_end_et.setText(getChild(groupPosition, childPosition).getMaxs());
                        childViewHolderadd.target_range_rb.setChecked(true);
                        childViewHolderadd.target_txt_rb.setChecked(false);
                    }
                    childViewHolderadd.target_add_iv.setImageResource(R.mipmap.btn_jia);
                } else {

                    // flag 0 is the blank form. Listeners are added before the fields are cleared,
                    // so the clearing setText calls already re-evaluate the add icon.
                    addInputListener(childViewHolderadd);

                    childViewHolderadd.target_input_et.setText("");
                    childViewHolderadd.target_output_et.setText("");
                    childViewHolderadd.target_range_start_et.setText("");
                    childViewHolderadd.target_range_end_et.setText("");
                    childViewHolderadd.target_txt_et.setText("");
                    // Resets the form to the range option, and isSelectTxt is cleared to match
                    // this choice.
                    childViewHolderadd.target_range_rb.setChecked(true);
                    isSelectTxt = false;

                    childViewHolderadd.target_txt_rb.setTag(finalChildViewHolderadd);
                    childViewHolderadd.target_txt_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            RadioButton radioButton = ((ChildViewHolderAdd) buttonView.getTag()).target_range_rb;
                            if (isChecked) {
                                // Records the choice in the shared flag before re-checking the
                                // icon, because checkShowSaveImg reads the flag to pick the
                                // required fields.
                                isSelectTxt = true;
                                radioButton.setChecked(false);

                                ChildViewHolderAdd mChildViewHolderAdd = (ChildViewHolderAdd) buttonView.getTag();
                                checkShowSaveImg(mChildViewHolderAdd);


                            }
                        }
                    });
                    childViewHolderadd.target_range_rb.setTag(finalChildViewHolderadd);
                    childViewHolderadd.target_range_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            RadioButton radioButton = ((ChildViewHolderAdd) buttonView.getTag()).target_txt_rb;
                            if (isChecked) {
                                isSelectTxt = false;
                                radioButton.setChecked(false);

                                ChildViewHolderAdd mChildViewHolderAdd = (ChildViewHolderAdd) buttonView.getTag();
                                checkShowSaveImg(mChildViewHolderAdd);
                            }
                        }
                    });
                }

                // The child position travels in the tag, so the handler reports the row this view
                // was last bound to.
                childViewHolderadd.target_add_iv.setTag(childPosition);
                childViewHolderadd.target_add_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the flag captured at bind time. A value of 1 deletes the target at
                        // this child position through the listener; 0 validates the blank form and
                        // builds a new target.
                        if (flag == 1) {
                            if (onTargetAddListener != null) {
                                onTargetAddListener.onTargetDelete((int) v.getTag());
                            }
                        } else {
                            if (onTargetAddListener != null) {
                                LabReportBean.LabReportSubBean subBean = new LabReportBean.LabReportSubBean();
                                String target_input = finalChildViewHolderadd.target_input_et.getText().toString().trim();
                                String target_output = finalChildViewHolderadd.target_output_et.getText().toString().trim();
                                // Name and result are both required after trimming. Range mode
                                // also needs both bounds and text mode needs the text; otherwise a
                                // toast with the empty-data message appears and nothing is added.
                                // Example: name and result filled, range chosen, start 0 and end
                                // empty gives the toast and no bean.
                                if (!TextUtils.isEmpty(target_input) && !TextUtils.isEmpty(target_output)) {
                                    if (finalChildViewHolderadd.target_range_rb.isChecked()) {
                                        String target_range_start = finalChildViewHolderadd.target_range_start_et.getText().toString().trim();
                                        String target_range_end = finalChildViewHolderadd.target_range_end_et.getText().toString().trim();
                                        if (TextUtils.isEmpty(target_range_start) || TextUtils.isEmpty(target_range_end)) {
                                            ToastUtil.showToast(context, "数据不能为空!");
                                            return;
                                        }
                                        // Range targets carry an empty appText, and text targets
                                        // below carry empty bounds, so each new bean stores one
                                        // kind of reference.
                                        subBean.setMins(target_range_start);
                                        subBean.setMaxs(target_range_end);
                                        subBean.setAppText("");
                                    } else {
                                        String target_txt = finalChildViewHolderadd.target_txt_et.getText().toString().trim();
                                        if (TextUtils.isEmpty(target_txt)) {
                                            ToastUtil.showToast(context, "数据不能为空!");
                                            return;
                                        }
                                        subBean.setMins("");
                                        subBean.setMaxs("");
                                        subBean.setAppText(target_txt);
                                    }
                                    subBean.setShowName(target_input);

                                    // The result goes into suggestion. flag 1 and mtype 1 make the
                                    // bean render as an added target row if the listener places it
                                    // in the list.
                                    subBean.setSuggestion(target_output);
                                    subBean.setFlag(1);
                                    subBean.setMtype(1);
                                    onTargetAddListener.onTargetAdd(subBean);
                                } else {
                                    ToastUtil.showToast(context, "数据不能为空!");
                                }
                            }
                        }
                    }
                });
                break;

        }


        return convertView;
    }

    /**
     * Watcher for the blank add form. After every change, including clearing a field, it reads the
     * holder from the edited view's tag and re-evaluates the add icon. The tag must hold the
     * ChildViewHolderAdd, which addInputListener sets before attaching the watcher.
     */
    private class MyAddTargetListener extends MyTextWatcher {

        ChildViewHolderAdd mChildViewHolderAdd;

        public MyAddTargetListener(View view) {
            super(view);

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mChildViewHolderAdd = ((ChildViewHolderAdd) mView.getTag());
            if (s.length() > 0) {
                checkShowSaveImg(mChildViewHolderAdd);
            } else {
                checkShowSaveImg(mChildViewHolderAdd);
            }
        }
    }

    /**
     * Switches the add icon between btn_jian and btn_jian_unclick using untrimmed field text. With
     * isSelectTxt true it needs name, result and text filled; otherwise it needs name, result,
     * start and end. Example: in range mode with name, result and start filled but end empty, the
     * icon stays btn_jian_unclick.
     */
    private void checkShowSaveImg(ChildViewHolderAdd mChildViewHolderAdd) {

        String target_input_etStr = mChildViewHolderAdd.target_input_et.getText().toString();
        String target_output_etStr = mChildViewHolderAdd.target_output_et.getText().toString();
        String target_range_start_etStr = mChildViewHolderAdd.target_range_start_et.getText().toString();
        String target_range_end_etStr = mChildViewHolderAdd.target_range_end_et.getText().toString();
        String target_txt_etStr = mChildViewHolderAdd.target_txt_et.getText().toString();

        if (isSelectTxt) {

            if (!TextUtils.isEmpty(target_input_etStr) && !TextUtils.isEmpty(target_output_etStr) && !TextUtils.isEmpty(target_txt_etStr)) {
                mChildViewHolderAdd.target_add_iv.setImageResource(R.mipmap.btn_jian);
            } else {
                mChildViewHolderAdd.target_add_iv.setImageResource(R.mipmap.btn_jian_unclick);
            }
        } else {


            if (!TextUtils.isEmpty(target_input_etStr) && !TextUtils.isEmpty(target_output_etStr)
                    && !TextUtils.isEmpty(target_range_end_etStr) && !TextUtils.isEmpty(target_range_start_etStr)) {
                mChildViewHolderAdd.target_add_iv.setImageResource(R.mipmap.btn_jian);
            } else {
                mChildViewHolderAdd.target_add_iv.setImageResource(R.mipmap.btn_jian_unclick);
            }
        }

    }

    /**
     * Tags every input and both radio buttons with the holder first, because MyAddTargetListener
     * and the radio listeners read the holder back from these tags.
     */
    private void addInputListener(ChildViewHolderAdd childViewHolderadd) {
        childViewHolderadd.target_input_et.setTag(childViewHolderadd);
        childViewHolderadd.target_output_et.setTag(childViewHolderadd);
        childViewHolderadd.target_range_start_et.setTag(childViewHolderadd);
        childViewHolderadd.target_range_end_et.setTag(childViewHolderadd);
        childViewHolderadd.target_txt_et.setTag(childViewHolderadd);
        childViewHolderadd.target_range_rb.setTag(childViewHolderadd);
        childViewHolderadd.target_txt_rb.setTag(childViewHolderadd);

        childViewHolderadd.target_input_et.addTextChangedListener(new MyAddTargetListener(childViewHolderadd.target_input_et));
        childViewHolderadd.target_output_et.addTextChangedListener(new MyAddTargetListener(childViewHolderadd.target_output_et));
        childViewHolderadd.target_range_start_et.addTextChangedListener(new MyAddTargetListener(childViewHolderadd.target_range_start_et));
        childViewHolderadd.target_range_end_et.addTextChangedListener(new MyAddTargetListener(childViewHolderadd.target_range_end_et));
        childViewHolderadd.target_txt_et.addTextChangedListener(new MyAddTargetListener(childViewHolderadd.target_txt_et));
    }

    /**
     * Prepares the reference section of a type 0 row. When isShowReference is true it shows the
     * section, limits the bounds to decimals, and tags the bound, text and status views with this
     * child's bean. It also attaches watchers that write edits into that bean, and makes the
     * status text and icon open the status picker. Otherwise it hides the section.
     */
    private void addShowReferenceListener(final int groupPosition, final int childPosition, ChildViewHolderNormal childViewHoldernormal) {
        if (isShowReference) {
            childViewHoldernormal.child_item_reference_ll.setVisibility(View.VISIBLE);
            // The number class with the decimal flag allows digits and a point but no sign.
            childViewHoldernormal.lab_result_range_min_et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            childViewHoldernormal.lab_result_range_max_et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // Tags are set before the watchers are added and before getChildView writes text into
            // these fields, so every watcher on each view writes into the bean shown now.
            childViewHoldernormal.lab_result_range_min_et.setTag(getChild(groupPosition, childPosition));
            childViewHoldernormal.lab_result_range_max_et.setTag(getChild(groupPosition, childPosition));
            childViewHoldernormal.lab_result_status_et.setTag(getChild(groupPosition, childPosition));
            childViewHoldernormal.range_txt_et.setTag(getChild(groupPosition, childPosition));
            childViewHoldernormal.lab_result_status.setTag(getChild(groupPosition, childPosition));
            childViewHoldernormal.lab_result_range_min_et.addTextChangedListener(new MyTextWatcher(childViewHoldernormal.lab_result_range_min_et) {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String txt = s.toString();
                    LabReportBean.LabReportSubBean labReportSubBean = (LabReportBean.LabReportSubBean) mView.getTag();
                    // Stored as typed, without validation. getChildView treats it as a number only
                    // if it matches the numeric pattern.
                    labReportSubBean.setMins(txt);
                    LogUtils.e("zns=== min ", labReportSubBean.getMins() + "====");
                }
            });
            childViewHoldernormal.lab_result_range_max_et.addTextChangedListener(new MyTextWatcher(childViewHoldernormal.lab_result_range_max_et) {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String txt = s.toString();
                    LabReportBean.LabReportSubBean labReportSubBean = (LabReportBean.LabReportSubBean) mView.getTag();
                    labReportSubBean.setMaxs(txt);
                    LogUtils.e("zns=== max ", labReportSubBean.getMaxs() + "====");
                }
            });

            childViewHoldernormal.range_txt_et.addTextChangedListener(new MyTextWatcher(childViewHoldernormal.range_txt_et) {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String txt = s.toString();

                    LabReportBean.LabReportSubBean labReportSubBean = (LabReportBean.LabReportSubBean) mView.getTag();
                    if (labReportSubBean.getTypeItem() == 11) {
                        // Follows the same typeItem rule as the display: 11 stores the text
                        // reference in suggestion, and other typeItems store it in appText.
                        labReportSubBean.setSuggestion(txt);
                    } else {
                        labReportSubBean.setAppText(txt);
                    }
                    LogUtils.e("zns=== range_txt_et ", labReportSubBean.getSuggestion() + "====");
                }
            });


            final ChildViewHolderNormal finalChildViewHoldernormal = childViewHoldernormal;
            childViewHoldernormal.lab_result_status_et.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean comes from the tapped view's tag, so the picked status goes to the
                    // bean bound at tap time.
                    final LabReportBean.LabReportSubBean labReportSubBean = (LabReportBean.LabReportSubBean) v.getTag();
                    onConstellationPicker(new OptionPicker.OnOptionPickListener() {
                        @Override
                        public void onOptionPicked(int index, String item) {
                            // Picking updates both the status text and the bean. For example,
                            // picking 低 sets marker L and red colours, while 正常 also rewrites the
                            // result text from the bean, which fires the result watcher with the
                            // same value.
                            finalChildViewHoldernormal.lab_result_status_et.setText(item);
                            labReportSubBean.setStatus(item);
                            if (item.equals("正常")) {
                                finalChildViewHoldernormal.unit_tv.setText("");
                                String sugess = "";
                                if (getChild(groupPosition, childPosition).getTypeItem() == 11) {
                                    sugess = getChild(groupPosition, childPosition).getValue();
                                } else {
                                    sugess = getChild(groupPosition, childPosition).getSuggestion();
                                }
                                finalChildViewHoldernormal.lab_result_et.setText(sugess);
                                finalChildViewHoldernormal.lab_result_et.setTextColor(context.getResources().getColor(R.color.blue_color));
                                finalChildViewHoldernormal.lab_result_status_et.setTextColor(context.getResources().getColor(R.color.blue_color));
                            } else {
                                if (item.equals("高")) {
                                    finalChildViewHoldernormal.unit_tv.setText("H");
                                } else {
                                    if (item.equals("低")) {
                                        finalChildViewHoldernormal.unit_tv.setText("L");
                                    } else {
                                        finalChildViewHoldernormal.unit_tv.setText("");
                                    }
                                }
                                finalChildViewHoldernormal.lab_result_et.setTextColor(context.getResources().getColor(R.color.red));
                                finalChildViewHoldernormal.lab_result_status_et.setTextColor(context.getResources().getColor(R.color.red));
                            }

                        }
                    });
                }
            });
            // The status icon opens the same picker, and its pick is handled the same way as a
            // pick from the status text.
            childViewHoldernormal.lab_result_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final LabReportBean.LabReportSubBean labReportSubBean = (LabReportBean.LabReportSubBean) v.getTag();
                    onConstellationPicker(new OptionPicker.OnOptionPickListener() {
                        @Override
                        public void onOptionPicked(int index, String item) {
                            finalChildViewHoldernormal.lab_result_status_et.setText(item);
                            labReportSubBean.setStatus(item);
                            if (item.equals("正常")) {
                                finalChildViewHoldernormal.unit_tv.setText("");
                                String sugess = "";
                                if (getChild(groupPosition, childPosition).getTypeItem() == 11) {
                                    sugess = getChild(groupPosition, childPosition).getValue();
                                } else {
                                    sugess = getChild(groupPosition, childPosition).getSuggestion();
                                }
                                finalChildViewHoldernormal.lab_result_et.setText(sugess);
                                finalChildViewHoldernormal.lab_result_et.setTextColor(context.getResources().getColor(R.color.blue_color));
                                finalChildViewHoldernormal.lab_result_status_et.setTextColor(context.getResources().getColor(R.color.blue_color));
                            } else {
                                if (item.equals("高")) {
                                    finalChildViewHoldernormal.unit_tv.setText("H");
                                } else {
                                    if (item.equals("低")) {
                                        finalChildViewHoldernormal.unit_tv.setText("L");
                                    } else {
                                        finalChildViewHoldernormal.unit_tv.setText("");
                                    }
                                }
                                finalChildViewHoldernormal.lab_result_et.setTextColor(context.getResources().getColor(R.color.red));
                                finalChildViewHoldernormal.lab_result_status_et.setTextColor(context.getResources().getColor(R.color.red));

                            }
                        }
                    });
                }
            });
        } else {
            // While the section is hidden, no new watchers or picker listeners are added.
            childViewHoldernormal.child_item_reference_ll.setVisibility(View.GONE);
            // Watchers from earlier binds stay attached, so point them at the bean shown now.
            childViewHoldernormal.lab_result_range_min_et.setTag(getChild(groupPosition, childPosition));
            childViewHoldernormal.lab_result_range_max_et.setTag(getChild(groupPosition, childPosition));
            childViewHoldernormal.range_txt_et.setTag(getChild(groupPosition, childPosition));
        }
    }


    /**
     * Must be set for the add and delete taps in type 1 rows to have any effect.
     */
    public void setOnTargetAddListener(OnTargetAddListener onTargetAddListener) {
        this.onTargetAddListener = onTargetAddListener;
    }

    /**
     * Callbacks for type 1 rows. onTargetAdd receives a new bean with flag 1 and mtype 1, and
     * onTargetDelete receives the child position of the tapped row. The adapter changes no list
     * for either call.
     */
    public interface OnTargetAddListener {
        void onTargetAdd(LabReportBean.LabReportSubBean labReportSubBean);

        void onTargetDelete(int position);
    }


    /**
     * No-op watcher that keeps the view it watches, so subclasses can read that view's tag when
     * its text changes.
     */
    public class MyTextWatcher implements TextWatcher {

        View mView;

        public MyTextWatcher(View view) {
            mView = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Shows a wheel picker over the four status options (正常, 高, 低, 异常), with cycling disabled, on
     * the activity from UIUtils.getActivity. It hands the chosen index and string to listener.
     */
    public void onConstellationPicker(OptionPicker.OnOptionPickListener listener) {
        OptionPicker picker = new OptionPicker(UIUtils.getActivity(), new String[]{
                "正常", "高", "低", "异常"
        });
        picker.setCycleDisable(true);
        picker.setTopLineHeight(1);
        picker.setTitleText("");
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(0xffee0000);//线颜色
        config.setAlpha(140);//线透明度
        config.setRatio((float) (1.0 / 8.0));//线比率
        picker.setLineConfig(config);
        picker.setItemWidth(200);
        picker.setSelectedIndex(7);
        picker.setOnOptionPickListener(listener);
        picker.show();
    }


    /**
     * Caches the group row's arrow image and name text so getGroupView avoids repeated lookups.
     */
    static class ParentViewHolder {

        private ImageView iv_status;
        private TextView tv_collocation_name;

        private ParentViewHolder(View view) {

            iv_status = (ImageView) view.findViewById(R.id.iv_status);
            tv_collocation_name = (TextView) view.findViewById(R.id.tv_collocation_name);
        }


    }

    //普通
    static class ChildViewHolderNormal {
        /**
         * Every field is filled by ButterKnife in the constructor, and getChildView uses them
         * without null checks.
         */
        @BindView(R.id.lab_result_ll)
        LinearLayout lab_result_ll;
        @BindView(R.id.lab_result_title)
        TextView lab_result_title;
        @BindView(R.id.child_item_rv)
        RecyclerView lab_target_rv;

        @BindView(R.id.lab_result_et)
        EditText lab_result_et;
        @BindView(R.id.child_item_unit_tv)
        TextView unit_tv;

        @BindView(R.id.lab_result_range_ll)
        LinearLayout lab_result_range_ll;
        @BindView(R.id.lab_result_range_title)
        TextView lab_result_range_title;
        @BindView(R.id.lab_result_range_min_et)
        EditText lab_result_range_min_et;
        @BindView(R.id.lab_result_range_max_et)
        EditText lab_result_range_max_et;
        @BindView(R.id.lab_result_range_line)
        View line;
        @BindView(R.id.lab_result_range_txt_ll)
        LinearLayout range_txt_ll;
        @BindView(R.id.lab_result_range_txt_title)
        TextView range_txt_title;
        @BindView(R.id.lab_result_range_txt_et)
        EditText range_txt_et;

        @BindView(R.id.child_item_reference_ll)
        LinearLayout child_item_reference_ll;
        @BindView(R.id.lab_result_status_ll)
        LinearLayout lab_result_status_ll;
        @BindView(R.id.lab_result_status_title)
        TextView lab_result_status_title;
        @BindView(R.id.lab_result_status_et)
        TextView lab_result_status_et;
        @BindView(R.id.lab_result_status)
        ImageView lab_result_status;

        public ChildViewHolderNormal(View itemView, Context context) {

            // ButterKnife.bind fills the annotated fields through the matching ViewBinding class,
            // throwing if a required view is missing.
            ButterKnife.bind(this, itemView);
        }
    }

    //增加
    static class ChildViewHolderAdd {

        @BindView(R.id.target_root_ll)
        LinearLayout root_ll;
        @BindView(R.id.target_input_et)
        EditText target_input_et;
        @BindView(R.id.target_output_et)
        EditText target_output_et;
        @BindView(R.id.target_range_rb)
        RadioButton target_range_rb;
        @BindView(R.id.target_range_start_et)
        EditText target_range_start_et;
        @BindView(R.id.target_range_end_et)
        EditText target_range_end_et;
        @BindView(R.id.target_txt_rb)
        RadioButton target_txt_rb;
        /**
         * The field name and the id differ: target_txt_et is bound to target_text_et.
         */
        @BindView(R.id.target_text_et)
        EditText target_txt_et;
        @BindView(R.id.target_add_iv)
        ImageView target_add_iv;


        public ChildViewHolderAdd(View itemView, Context context) {

            // Binds all nine annotated fields at construction, so the holder is complete before
            // getChildView reads it.
            ButterKnife.bind(this, itemView);
        }

    }

}
