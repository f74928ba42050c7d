/*
 * Shows one diagnosis's medication results as a horizontal stacked bar chart. Each medicine gets
 * one bar with a success segment and a failed segment, labelled with the counts and the success
 * percentage. newInstance puts the bean into the fragment arguments and onCreate reads it back
 * into data. onCreateView inflates the layout and binds the chart and title. onViewCreated then
 * sets the title, styles the chart in initView and builds the entries in setData. The axis and
 * value formatters read data, and each entry's attached string, each time the chart draws, so data
 * must stay set while the chart is shown.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.HealthArchivesAnalysisBean;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.UIUtils;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 健康档案分析 --约诊用药情况
 */

public class HealthAnalysisDataFragment extends Fragment implements OnChartValueSelectedListener {

    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null on unbind, so these views
     * are usable only between those two points.
     */
    @BindView(R.id.HealthDataAnalysis_chart)
    HorizontalBarChart HealthDataBarChart;
    @BindView(R.id.HealthDataAnalysis_title1)
    TextView title;
    private View RootView;

    protected RectF mOnValueSelectedRectF = new RectF();
    /**
     * Bean taken from the arguments; it supplies the diagnosis name for the title and the medicine
     * list that setData reverses and charts.
     */
    private HealthArchivesAnalysisBean data;
    private List<HealthArchivesAnalysisBean.MedicineBean> disname;

    /**
     * Fragment arguments are kept by the framework when the fragment is re-created, so the bean
     * travels in the Bundle under "data" instead of through a constructor.
     */
    public static HealthAnalysisDataFragment newInstance(HealthArchivesAnalysisBean data) {
        HealthAnalysisDataFragment newFragment = new HealthAnalysisDataFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // data is set only when arguments exist, yet onViewCreated uses it without a check, so the
        // fragment must be created through newInstance.
        if (args != null) {
            data = args.getParcelable("data");
            disname = data.getMedicine();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RootView = inflater.inflate(R.layout.fragment_heath_data_one, container, false);
        // Binding has to happen here, before onViewCreated, because both initView and the title
        // line use the bound views.
        ButterKnife.bind(this, RootView);
        return RootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //用药名称
        title.setText(data.getDiagnosisName() + "用药");
        // initView runs before setData, so the setDrawValueAboveBar(true) in setData's first build
        // replaces the false set here.
        initView();
        setData();
    }

    private void initView() {
        HealthDataBarChart.setOnChartValueSelectedListener(this);
        HealthDataBarChart.setDrawBarShadow(false);
        HealthDataBarChart.setDrawValueAboveBar(false);
        HealthDataBarChart.getDescription().setEnabled(false);//隐藏描述说明
        HealthDataBarChart.setMaxVisibleValueCount(200);// 扩展到多大时取消显示数据
        HealthDataBarChart.setPinchZoom(false);//x轴、y轴分别缩放
        HealthDataBarChart.setGridBackgroundColor(UIUtils.getColor(R.color.chart_bg_color));//图表内容区背景色
        HealthDataBarChart.setDrawGridBackground(true);
        XAxis xl = HealthDataBarChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawAxisLine(true);
        xl.setDrawGridLines(false);
        xl.setGranularity(1f);
        // Adds 26 x-units of room below the first bar position and above the last one, more than
        // half the 10-unit bar width, so the end bars are not clipped.
        xl.setSpaceMax(26f);

        xl.setSpaceMin(26f);
        xl.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {


                // Maps an axis position back to a medicine index, since bars sit at index*20. A
                // position gets a name only if it is a whole multiple of 20 inside the list. With
                // 3 medicines, 40 gives index 2, while 30 or 100 give an empty label.
                int len = (int) (value / 20);
                int s = 0;
                if (data != null && data.getMedicine() != null)
                    s = data.getMedicine().size();

                if (len >= 0 && len < s && (int) value % 20 == 0)
                    return data.getMedicine().get((int) value / 20).getMedicineName();
                else
                    return "";
            }
        });

        YAxis yl = HealthDataBarChart.getAxisLeft();
        yl.setDrawAxisLine(true);
        yl.setDrawGridLines(false);
        yl.setAxisMinimum(0f);
        yl.setSpaceMin(1f);
        yl.setSpaceMax(1f);
        yl.setLabelCount(0, true);
        // The axis starts at 0 and leaves 40 percent headroom above the tallest bar, giving room
        // for the value labels drawn past the bar end.
        yl.setSpaceTop(40f);
        yl.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if ((int) value > 0) {
                    return (int) value + "";
                } else {
                    return "";
                }
            }
        });
        yl.setDrawLabels(false);
        yl.setEnabled(false);

        YAxis yr = HealthDataBarChart.getAxisRight();
        yr.setDrawAxisLine(true);
        yr.setDrawGridLines(false);
        yr.setAxisMinimum(0f);
        yr.setMinWidth(1f);
        yr.setLabelCount(0, true);
        yr.setSpaceTop(40f);
        yr.setDrawLabels(false);
        yr.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if ((int) value > 0) {
                    return (int) value + "";
                } else {
                    return "";
                }
            }
        });
        yr.setEnabled(false);
        HealthDataBarChart.setFitBars(false);
        // Bars grow along the value axis over 2000 ms when the chart first appears.
        HealthDataBarChart.animateY(2000);
        HealthDataBarChart.getLegend().setEnabled(false);
        //设置点击哪里不会有蒙版出现
        HealthDataBarChart.setPressed(false);

    }

    private void setData() {
        // With no medicine entries no data set is built, and the chart shows
        // Constants.ErrorToast_one as its empty-state text.
        if (data == null || data.getMedicine() == null || data.getMedicine().size() == 0)
            HealthDataBarChart.setNoDataText(Constants.ErrorToast_one);
        else {


            // A horizontal bar chart puts x = 0 at the bottom, so reversing the list moves the
            // first medicine to the top. The later getMedicine() calls, including the axis
            // formatter's, index into the order returned after this step.
            if (data.getMedicine() != null)
                Collections.reverse(data.getMedicine());   //逆转一下序

            // Bars are 10 units wide at a 20-unit step, which leaves a 10-unit gap; the x-axis
            // formatter depends on the same step of 20.
            float barWidth = 10f;
            float spaceForBar = 20f;
            ArrayList<BarEntry> yVals1 = new ArrayList<>();
            for (int i = 0; i < data.getMedicine().size(); i++) {
                float[] vas = new float[2];
                vas[0] = data.getMedicine().get(i).getSuccess();//成功数
                vas[1] = data.getMedicine().get(i).getFailed();//失败数
                // When both counts are zero the failed slot stays 0. Otherwise it becomes the
                // failed count plus a tiny offset, which the value formatter's (int) cast drops.
                if (vas[0] == 0 && vas[1] == 0)
                    vas[1] = 0;
                else
                    vas[1] = (float) (data.getMedicine().get(i).getFailed() + 1.314054e-07);

                BarEntry barEntry = new BarEntry(i * spaceForBar, vas);
                NumberFormat formatter = new DecimalFormat("0.0");//格式化设置
                // Entries with no outcomes are tagged "&&" so the value formatter prints nothing
                // for them, and this also avoids dividing by zero. Other entries carry the success
                // share with one decimal: 3 successes and 1 failure give 3/(3+1)*100, which is
                // "75.0".
                if (vas[0] == 0 && data.getMedicine().get(i).getFailed() == 0)
                    barEntry.setData("&&");
                else
                    barEntry.setData(formatter.format((vas[0] / (data.getMedicine().get(i).getFailed() + vas[0])) * 100));
                //设置百分比

                yVals1.add(barEntry);
            }

            BarDataSet set1;

            // If the chart already holds a data set, only its values are swapped and the chart
            // recomputes. Formatter, colors, text size and zoom are applied only when the set is
            // first created.
            if (HealthDataBarChart.getData() != null &&
                    HealthDataBarChart.getData().getDataSetCount() > 0) {
                set1 = (BarDataSet) HealthDataBarChart.getData().getDataSetByIndex(0);
                set1.setValues(yVals1);
                HealthDataBarChart.getData().notifyDataChanged();
                HealthDataBarChart.notifyDataSetChanged();
            } else {
                set1 = new BarDataSet(yVals1, "");
                //形状标签,由于没有带自定义数据，这里可以随便使用。
                set1.setStackLabels(new String[]{"", ""});
                set1.setValueTextColor(Color.rgb(0, 0, 0));
                set1.setValueTextSize(15f);// 设置值的文字大小
                //设置每根柱子的对应颜色
                set1.setColors(new int[]{UIUtils.getColor(R.color.chart_leng_bg1), UIUtils.getColor(R.color.chart_leng_bg2)});
                // 是否绘制图标
                set1.setDrawIcons(false);
                // 设置值的显示格式
                set1.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        BarEntry barEntry = (BarEntry) entry;
                        String s;

                        float[] ys = barEntry.getYVals();
                        //  与堆叠最后一个值相同时显示数据值和百分比
                        if (value == ys[ys.length - 1]) {
                            if ("&&".equals(barEntry.getData())) {
                                s = "";
                            } else {
                                if ((int) value == 0) {
                                    s = " ;  " + barEntry.getData() + "%";
                                } else {
                                    s = ((int) value) + " ;    " + barEntry.getData() + "%";
                                }
                            }
                        }
                        else {
                            s = (int) value + "   ";
                        }
                        return s;
                    }
                });
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);
                // This local BarData hides the field, which is why the zoom lines below reach the
                // bean through this.data.
                BarData data = new BarData(dataSets);
                data.setValueTextSize(10f);
                data.setBarWidth(barWidth);
                HealthDataBarChart.setData(data);
                HealthDataBarChart.setClipValuesToContent(true);//数值不超出内容区
                HealthDataBarChart.setDoubleTapToZoomEnabled(false);//禁用双击放大
                HealthDataBarChart.setDrawValueAboveBar(true);
                // For 10 medicines the ratio is 2, so the item axis (vertical in this chart) is
                // zoomed twofold and about 5 bars fit. With 5 or fewer medicines no zoom is
                // applied.
                float ratio = this.data.getMedicine().size() * 1f / 5f;//每屏约显示5项
                if (this.data.getMedicine().size() > 5) {
                    HealthDataBarChart.zoom(1f, ratio,
                            0, HealthDataBarChart.getHighestVisibleX(), YAxis.AxisDependency.RIGHT);
                    HealthDataBarChart.setVisibleXRangeMinimum((int) 4);
                }
            }
        }
    }

    /**
     * Registered as the chart's selection listener in initView; selecting or clearing a bar takes
     * no action here.
     */
    @SuppressLint("NewApi")
    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {

    }
}
