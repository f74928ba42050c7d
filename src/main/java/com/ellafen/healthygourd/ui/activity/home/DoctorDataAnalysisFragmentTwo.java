/*
 * Draws one stacked horizontal bar per diagnosis, showing its success and failure counts and its
 * success rate. Data arrives through the public SetData, not through arguments. onViewCreated
 * styles the chart and plots whatever Data already holds, while SetData stores new data and plots
 * it at once. setData reverses the diagnosis list and places entry i at x = i * 20. The x-axis
 * formatter maps those positions back to names from the same reversed list. With more than five
 * diagnoses, the chart is zoomed so roughly five bars fit on screen.
 */
package com.ellafen.healthygourd.ui.activity.home;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.BaseDoctorData;
import com.ellafen.healthygourd.bean.DoctorData;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.UIUtils;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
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
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DoctorDataAnalysisFragmentTwo extends Fragment implements OnChartValueSelectedListener {
    private View                     RootView;
    /**
     * Shared by setData and the x-axis formatter; null until SetData receives a non-null value.
     */
    private BaseDoctorData           Data;//成功率详情
    @BindView(R.id.DoctorDataAnalysis_chart_two)
    HorizontalBarChart               DoctorDataBarChart_two;
    protected RectF mOnValueSelectedRectF = new RectF();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RootView = inflater.inflate(R.layout.fragment_doctor_data_two, container, false);
        ButterKnife.bind(this, RootView);
        return RootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DoctorDataBarChart_two.setOnChartValueSelectedListener(this);
        DoctorDataBarChart_two.setDrawBarShadow(false);
        // setData switches this to true once it builds a new data set.
        DoctorDataBarChart_two.setDrawValueAboveBar(false);
        DoctorDataBarChart_two.getDescription().setEnabled(false);

        DoctorDataBarChart_two.setMaxVisibleValueCount(100);
        DoctorDataBarChart_two.setPinchZoom(false);
        DoctorDataBarChart_two.setGridBackgroundColor(UIUtils.getColor(R.color.chart_bg_color));
        DoctorDataBarChart_two.setDrawGridBackground(true);


        XAxis xl = DoctorDataBarChart_two.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawAxisLine(true);
        xl.setDrawGridLines(false);
        // A granularity of 1 lets the formatter be asked about every multiple of 20, which is
        // where the names go.
        xl.setGranularity(1);
        // 20 x units of padding on each side, one bar spacing, keeps the first and last bars off
        // the edges.
        xl.setSpaceMax(20);
        xl.setSpaceMin(20);
        // Only non-negative multiples of 20 that fall inside the list get a name. With three
        // diagnoses, 40 gives index 2 and its name, while 30, 60 or -20 give an empty label.
        xl.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String label = "";
                if (Data != null) {
                    if (value < 0) {
                       return label;
                    }
                    //柱子之间的间距为20，只在每根柱子所在的位置显示病症名称
                    if (value % 20 == 0) {
                        int index = (int) (value / 20);

                        if (index >= 0 &&  index < Data.getDoctorData().size()) {
                            label = Data.getDoctorData().get((int) (value / 20)%Data.getDoctorData().size()).getDiagnosisName();
                        }
                    }
                }

                return label;
            }
        });
        YAxis yl = DoctorDataBarChart_two.getAxisLeft();
        yl.setDrawAxisLine(true);
        yl.setDrawGridLines(false);
        yl.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        yl.setSpaceMin(20);
        yl.setLabelCount(0,true);
        // Leaves 40 percent headroom above the longest stack for the value text.
        yl.setSpaceTop(40);
        // Keeps only the integer part and hides zero and negatives, as in the single-bar chart.
        yl.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return   (int) value > 0 ? ""+(int) value :"";
            }
        });
        yl.setEnabled(false);
        YAxis yr = DoctorDataBarChart_two.getAxisRight();
        yr.setDrawAxisLine(true);
        yr.setDrawGridLines(false);
        yr.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        yr.setLabelCount(0,true);
        yr.setSpaceMin(20);
        yr.setSpaceTop(40);
        yr.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return   (int) value > 0 ? ""+(int) value :"";
            }
        });
        yr.setEnabled(false);
        // Plots only if SetData already supplied a non-empty list; otherwise the no-data text
        // stays until SetData is called.
        if (Data != null && Data.getDoctorData() != null && Data.getDoctorData().size()  > 0) {
            setData();
        } else {
            DoctorDataBarChart_two.setNoDataText(Constants.ErrorToast_one);
        }
        DoctorDataBarChart_two.setFitBars(true);
        DoctorDataBarChart_two.animateY(2000);
        Legend l = DoctorDataBarChart_two.getLegend();
        l.setEnabled(false);
    }

    /**
     *  设置柱状图数据
     */
    private void setData() {
        // 设置柱状图宽度
        float barWidth = 10f;
        float spaceForBar = 20f;//柱状图之前的间距
        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        List<Integer> colors = new ArrayList<>();
        colors.add(-8280593);
        colors.add(-3615777);
        // Reverses the list held by Data in place, so entries and axis labels follow the same
        // order. Each call to setData flips it again.
        Collections.reverse(Data.getDoctorData());
        for (int i = 0; i < Data.getDoctorData().size(); i++) {
            float[] vas = new float[2];
            vas[0] = (float) (Data.getDoctorData().get(i).getSuccess());
            // The offset turns a zero failure count into a tiny positive top segment that the
            // formatter's equality test picks out. For example, 4 successes and 0 failures give
            // labels "4  " and " ;    100.0%".
            vas[1] = (float) (Data.getDoctorData().get(i).getFailed()+1.3141e-8);
            // When both counts are zero, the top segment is reset to 0 and no rate is stored.
            if (vas[0] == 0f && Data.getDoctorData().get(i).getFailed() == 0) {
                vas[1] =0f;
            }
            // Diagnoses sit 20 x units apart, the step the x-axis formatter divides by.
            BarEntry bar = new BarEntry(i * spaceForBar, vas);
            NumberFormat num = new DecimalFormat("0.0");
            if (vas[0] == 0f  && Data.getDoctorData().get(i).getFailed() == 0) {
                bar.setData("");
            } else {
                // Uses the raw failure count: 2 successes and 3 failures give 2 / 5 * 100 = 40.0.
                float data = vas[0] /(vas[0]+Data.getDoctorData().get(i).getFailed())* 100;
                bar.setData(num.format(data));
            }
            yVals1.add(bar);
        }
        // If a data set already exists, its values are replaced and both the data and the chart
        // are notified; the styling and zoom from the first build are left alone.
        if (DoctorDataBarChart_two.getData() != null && DoctorDataBarChart_two.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) DoctorDataBarChart_two.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            DoctorDataBarChart_two.getData().notifyDataChanged();
            DoctorDataBarChart_two.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(yVals1,"");
            set1.setStackLabels(new String[]{"", ""});
            set1.setValueTextColor(Color.rgb(15, 15, 15));//标签文字的颜色
            set1.setValueTextSize(15);//标签文字的大小
            set1.setColors(UIUtils.getColor(R.color.chart_leng_bg1), UIUtils.getColor(R.color.chart_leng_bg2));
            set1.setDrawIcons(false);
            // Same labels as the single-bar chart: the count alone for the lower segment, the
            // count plus the rate for the top one, and nothing when both counts are zero.
            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value,  Entry entry, int dataSetIndex,  ViewPortHandler viewPortHandler) {
                    BarEntry barEntry = (BarEntry) entry;
                    float[] yvals = barEntry.getYVals();
                    String txt = "";
                    if (value == yvals[yvals.length - 1]) {
                        if ("".equals(barEntry.getData())) {
                            txt = "";
                        } else {
                            if ((int) value == 0)
                                txt = " ;    " + barEntry.getData() + "%";
                            else
                                txt = (int) value + " ;   " + barEntry.getData() + "%";
                        }
                    } else {
                        txt = (int) value + "  ";
                    }
                    return txt;
                }
            });
            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // Bars 10 units wide at a 20-unit spacing leave a gap one bar wide between neighbours.
            data.setBarWidth(barWidth);
            DoctorDataBarChart_two.setData(data);
            DoctorDataBarChart_two.setDrawValueAboveBar(true);
            // Zoom factor along the diagnosis axis. For example, 10 diagnoses give s = 2, so about
            // five bars show and the rest scroll.
            float s = Data.getDoctorData().size() * 1.0f / 5;
            if (Data.getDoctorData().size() > 5) {
                // Applied only when the data set is first built and there are more than five
                // diagnoses, that is, when s exceeds 1.
                DoctorDataBarChart_two.zoom(1,s,0,DoctorDataBarChart_two.getHighestVisibleX(), YAxis.AxisDependency.RIGHT);
                // Stops further zooming in once fewer than 4 x units would remain visible.
                DoctorDataBarChart_two.setVisibleXRangeMinimum(4.0f);
            }
        }
    }

    /**
     * 设置柱状图数据
     *
     * @param Data       成功率详情
     */
    public void SetData(BaseDoctorData Data) {
        // A null argument keeps any earlier data and only sets the text the chart shows when it
        // has no data.
        if (Data == null) {
            DoctorDataBarChart_two.setNoDataText(Constants.ErrorToast_one);
            return;
        }
        // Stored before plotting, so the x-axis formatter and a later onViewCreated read the same
        // list.
        this.Data = Data;
        // Needs the chart already bound, because setData works on it directly.
        setData();//设置数据

    }

    @SuppressLint("NewApi")
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null)
            return;

        // Fills the shared rectangle with the selected bar's bounds.
        RectF bounds = mOnValueSelectedRectF;
        DoctorDataBarChart_two.getBarBounds((BarEntry) e, bounds);
        // The point comes from the MPPointF pool for the entry's axis side and is returned with
        // recycleInstance straight after.
        MPPointF position = DoctorDataBarChart_two.getPosition(e,
                DoctorDataBarChart_two.getData()
                        .getDataSetByIndex(h.getDataSetIndex())
                        .getAxisDependency());

        MPPointF.recycleInstance(position);
    }

    /**
     * Nothing is held for a selection, so there is nothing to clear here.
     */
    @Override
    public void onNothingSelected() {

    }

}
