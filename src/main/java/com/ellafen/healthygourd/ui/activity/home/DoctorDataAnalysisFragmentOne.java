/*
 * Shows one doctor's success and failure counts as a single stacked horizontal bar, labelled with
 * the success rate. newInstance packs the bean into the fragment arguments and onCreate unpacks
 * it. onViewCreated then styles the chart and calls setData, so the bean is set by the time the
 * data is built. setData turns the two counts into one two-segment BarEntry at x = 20 and stores
 * the formatted rate in the entry's data slot. The value formatter reads that rate back when it
 * draws the top segment.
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
import com.ellafen.healthygourd.bean.DoctorQueryVoBean;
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

/**
 * @ Description: 两次成功率柱状图
 **/
public class DoctorDataAnalysisFragmentOne extends Fragment implements OnChartValueSelectedListener {
    private View                           RootView;
    /**
     * Bound to the layout's chart in onCreateView through ButterKnife, so it is null before the
     * view is inflated.
     */
    @BindView(R.id.DoctorDataAnalysis_chart) HorizontalBarChart DoctorDataBarChart;//柱状图
    /**
     * Read from the "doctor" argument in onCreate. It stays null when no arguments were set, and
     * setData then shows the no-data text.
     */
    private DoctorQueryVoBean                               doctorBean;
    /**
     * Scratch rectangle that onValueSelected fills in place on each selection instead of
     * allocating a new one.
     */
    protected RectF mOnValueSelectedRectF = new RectF();

    /**
     * Use this instead of the constructor: the bean travels as a Parcelable under the key
     * "doctor", the same key onCreate reads back.
     */
    public static DoctorDataAnalysisFragmentOne newInstance(DoctorQueryVoBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("doctor", bean);
        DoctorDataAnalysisFragmentOne fragment = new DoctorDataAnalysisFragmentOne();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            doctorBean = bundle.getParcelable("doctor");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RootView = inflater.inflate(R.layout.fragment_doctor_data_one, container, false);
        ButterKnife.bind(this, RootView);
        return RootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bar taps are delivered to this fragment's onValueSelected.
        DoctorDataBarChart.setOnChartValueSelectedListener(this);
        DoctorDataBarChart.setDrawBarShadow(false);
        DoctorDataBarChart.getDescription().setEnabled(false);

        DoctorDataBarChart.setMaxVisibleValueCount(100);
        DoctorDataBarChart.setPinchZoom(false);
        DoctorDataBarChart.setGridBackgroundColor(UIUtils.getColor(R.color.chart_bg_color));
        DoctorDataBarChart.setDrawGridBackground(true);


        XAxis xl = DoctorDataBarChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawAxisLine(true);
        xl.setDrawGridLines(false);
        // The only bar sits at x = 20, so label steps are kept at least 10 units apart and the
        // formatter can still meet 20.
        xl.setGranularity(10f);
        // Pads 28 x units on each side of the data range so the lone 10-unit-wide bar does not
        // fill the whole axis.
        xl.setSpaceMax(28);
        xl.setSpaceMin(28);

        // Only x = 20 gives 20 / 20 == 1, so the fixed label appears beside the bar and ticks such
        // as 0 or 40 get an empty string.
        xl.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                //只在柱子所在的位置（x = 20）显示标签
                return (value/20 ) == 1 ? "病症" : "";
            }
        });

        YAxis yl = DoctorDataBarChart.getAxisLeft();
        yl.setDrawAxisLine(true);
        yl.setDrawGridLines(false);
        yl.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        yl.setLabelCount(0,true);
        // Leaves 40 percent of the value range as headroom above the bar, so the text drawn past
        // its end has room.
        yl.setSpaceTop(40f);
        // Keeps only the integer part and hides zero and negatives: 7.8 shows "7", and 0.0 shows
        // "".
        yl.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return   (int) value > 0 ? ""+(int) value :"";
            }
        });
        // Both value axes end up hidden, so the bar's own value labels are the only numbers on
        // screen.
        yl.setEnabled(false);
        YAxis yr = DoctorDataBarChart.getAxisRight();
        yr.setDrawAxisLine(true);
        yr.setDrawGridLines(false);
        yr.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        yr.setLabelCount(0,true);
        yr.setSpaceTop(40f);
        yr.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return   (int) value > 0 ? ""+(int) value :"";
            }
        });
        yr.setEnabled(false);
        // Builds the data after the axes are styled. setFitBars then pads the x range by half a
        // bar width on each side, and animateY grows the bar over 2000 ms.
        setData();
        DoctorDataBarChart.setFitBars(true);
        DoctorDataBarChart.animateY(2000);
        Legend l = DoctorDataBarChart.getLegend();
        l.setEnabled(false);
    }


    private void setData() {

        // With no bean there is nothing to plot, so the chart only shows the no-data text.
        if (doctorBean == null ) {
            DoctorDataBarChart.setNoDataText(Constants.ErrorToast_one);
            return;
        }

// 设置柱状图宽度
        float barWidth = 10f;
        // x position of the single bar; the x-axis formatter looks for exactly this value.
        float spaceForBar = 20f;//柱状图之前的间距
        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        // Two stack segments: index 0 holds the success count and index 1 the failure count.
        float[] vas = new float[2];
        vas[0] = doctorBean.getSuccessNumber();
        // The small offset keeps the top segment apart from the lower one for the formatter's
        // value == yvals[1] test. For example, 3 and 3 become 3 and about 3.0000013, and 5 and 0
        // become 5 and about 0.0000013.
        vas[1] = (float) (doctorBean.getFailureNumber()+1.314e-6);
        // When both counts are zero, the offset is dropped so the bar has no length at all.
        if (vas[0] == 0f && doctorBean.getFailureNumber() == 0) {
            vas[1] =0f;
        }
        // A single entry with a float array makes one stacked bar rather than two separate bars.
        BarEntry bar = new BarEntry(spaceForBar, vas);
        NumberFormat num = new DecimalFormat("0.0");
        // An empty data string tells the formatter to print nothing, and it also avoids the 0 / 0
        // rate.
        if (vas[0] == 0f && doctorBean.getFailureNumber() == 0) {
            bar.setData("");
        } else {
            // Uses the raw failure count rather than the offset one: 3 successes and 1 failure
            // give 3 / 4 * 100 = 75.0 after the "0.0" pattern.
            float data = vas[0]/ (vas[0]+doctorBean.getFailureNumber())*100;
            bar.setData(num.format(data));
        }

        yVals1.add(bar);
        // If a data set already exists, its values are swapped and both the data and the chart are
        // notified, so the styling set below is kept.
        if (DoctorDataBarChart.getData() != null && DoctorDataBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) DoctorDataBarChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            DoctorDataBarChart.getData().notifyDataChanged();
            DoctorDataBarChart.notifyDataSetChanged();

        } else {
            BarDataSet set1 = new BarDataSet(yVals1, "");
            set1.setStackLabels(new String[]{"", ""});
            set1.setValueTextColor(Color.rgb(0, 0, 0));//标签文字的颜色
            set1.setValueTextSize(15);//标签文字的大小
            // One color per stack segment, in order: success first, then failure.
            set1.setColors(UIUtils.getColor(R.color.chart_leng_bg1), UIUtils.getColor(R.color.chart_leng_bg2));
            set1.setDrawIcons(false);
            // Called once per segment. The segment equal to the last y value gets its count plus
            // the rate, and the other gets only its count. With 3 and 1 the labels read "3  " and
            // "1 ;   75.0%". When the top count truncates to 0, only the separator and the rate
            // remain.
            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    BarEntry barEntry = (BarEntry) entry;
                    float[] yvals = barEntry.getYVals();
                    String txt = "";
                    if (value == yvals[yvals.length - 1]) {
                        if ("".equals(barEntry.getData())) {
                            txt = "";
                        } else {
                            if ((int) value == 0)
                                txt = " ;  " + barEntry.getData() + "%";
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
            // The width of 10 is in x units, the same scale as the x = 20 position and the 28-unit
            // padding.
            data.setBarWidth(barWidth);
            DoctorDataBarChart.setData(data);
             // Value text is placed beyond the segment ends instead of inside them.
             DoctorDataBarChart.setDrawValueAboveBar(true);

        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null)
            return;

        // Fills the shared rectangle with the selected bar's bounds.
        RectF bounds = mOnValueSelectedRectF;
        DoctorDataBarChart.getBarBounds((BarEntry) e, bounds);
        // The point comes from the MPPointF pool for the entry's axis side and is handed back with
        // recycleInstance straight after.
        MPPointF position = DoctorDataBarChart.getPosition(e, DoctorDataBarChart.getData()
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
