/*
 * Shows a patient's blood-pressure, pulse or temperature records as a line chart. The launcher
 * packs a type and a disease bean into the intent, and initView reads both. readPoints copies the
 * matching record list into points and sorts it by time. initChart then turns each point's index
 * into an x value and labels the axis with that point's date. The x-axis formatter and the month
 * header read the same sorted list, so readPoints must run before initChart.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.DiseaseDetailBean;
import com.ellafen.healthygourd.ui.activity.health.disease.DiseaseTypeUi;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.DateUtils;
import com.ellafen.healthygourd.widget.TopBar;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 体温 / 血压 / 脉搏 折线图：type 8 血压 (收缩压、舒张压两条线), 9 脉搏, 10 体温 (默认)。
 * 数据是传入的 DiseaseDetailBean 里病症的记录，按记录时间排序；没有 bean 时显示 "暂无数据"。
 */
public class TemperatureLineChartActivity extends BaseActivity {

    LineChart mChart;
    TopBar topBar;
    TextView emperatureLineChartWendu;
    TextView emperatureLineChartMonth;

    /**
     * Picks which record list readPoints reads, and which title, unit and series labels are shown.
     * Any value other than blood pressure or pulse is treated as temperature.
     */
    private int type;
    /**
     * Holds one entry per record, in ascending time order. The position in this list is the chart
     * x value, and the axis formatter maps an x value back to a date through this list. The list
     * stays empty when there is no bean or disease, and initChart relies on that to show its
     * no-data state.
     */
    private final List<Point> points = new ArrayList<>();

    /**
     * serializable 为 DiseaseDetailBean
     */
    public static void gotoThisAct(int type, Serializable serializable) {
        // initView casts the "bean" extra back to DiseaseDetailBean, so anything else passed as
        // serializable fails at that cast.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("bean", serializable);
        ActivityUtils.startActivity(TemperatureLineChartActivity.class, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_temperature_line_chart;
    }

    @Override
    public void initView() {
        // A missing "type" extra falls back to the temperature chart.
        type = getIntent().getIntExtra("type", DiseaseTypeUi.TEMP);
        DiseaseDetailBean bean = (DiseaseDetailBean) getIntent().getSerializableExtra("bean");
        topBar.setTitle(type == DiseaseTypeUi.BLOODPRESS ? "血压" : type == DiseaseTypeUi.PULSE ? "脉搏" : "体温");
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.setRightTextGone();
        if (bean != null && bean.getPatient() != null) {
            topBar.setLeftTxt(bean.getPatient().getNickName() + "");
        }
        emperatureLineChartWendu.setText(type == DiseaseTypeUi.BLOODPRESS ? "血压(mmHg)" : type == DiseaseTypeUi.PULSE ? "脉搏(次/分)" : "体温(℃)");
        // Without a disease, points stays empty and initChart returns before setting any data.
        if (bean != null && bean.getDisease() != null) {
            readPoints(bean.getDisease());
        }
        initChart();
    }

    private void readPoints(DiseaseDetailBean.DiseaseBean disease) {
        // Pulse and temperature points put 0 in value2, because only the blood-pressure branch has
        // a second value.
        if (type == DiseaseTypeUi.BLOODPRESS) {
            if (disease.getBloodPressureList() != null) {
                for (DiseaseDetailBean.DiseaseBean.BloodPressureListBean b : disease.getBloodPressureList()) {
                    // The high reading becomes the first series (systolic) and the lower reading
                    // the second (diastolic).
                    points.add(new Point(b.getUpdateTime(), b.getHigh(), b.getLower()));
                }
            }
        } else if (type == DiseaseTypeUi.PULSE) {
            if (disease.getPulseList() != null) {
                for (DiseaseDetailBean.DiseaseBean.PulseListBean b : disease.getPulseList()) {
                    points.add(new Point(b.getUpdateTime(), b.getNum(), 0));
                }
            }
        } else if (disease.getTemperatureList() != null) {
            for (DiseaseDetailBean.DiseaseBean.TemperatureListBean b : disease.getTemperatureList()) {
                points.add(new Point(b.getUpdateTime(), (float) b.getTemperature(), 0));
            }
        }
        // Sorting after all records are added keeps index order the same as time order. That is
        // what makes the first and last points the earliest and latest months. Collections.sort is
        // stable, so records with equal times keep their list order.
        Collections.sort(points, new Comparator<Point>() {
            @Override
            public int compare(Point a, Point b) {
                // Compares the long times directly rather than subtracting them, which avoids
                // casting a long difference to int. For example, times 1000 and 2000 return -1.
                return a.time < b.time ? -1 : a.time == b.time ? 0 : 1;
            }
        });
    }

    private void initChart() {
        // This text is what the chart shows on the empty path, because setData is never called
        // when there are no points.
        mChart.setNoDataText("暂无数据");
        mChart.getDescription().setEnabled(false);
        mChart.getAxisRight().setEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDoubleTapToZoomEnabled(false);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps labels on whole indices, so each label belongs to exactly one
        // record.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Truncates the axis value to an index. Values outside the list, such as axis
                // padding at -1 or size, get an empty label instead of throwing.
                int i = (int) value;
                return i >= 0 && i < points.size() ? DateUtils.timeStamp2Str(points.get(i).time + "", "MM-dd") : "";
            }
        });
        // With no points, the month header is cleared and the chart keeps no data.
        if (points.isEmpty()) {
            emperatureLineChartMonth.setText("");
            return;
        }
        // If the earliest and latest records fall in the same month, only that month shows;
        // otherwise the header reads "first - last".
        String first = DateUtils.timeStamp2Str(points.get(0).time + "", "yyyy年MM月");
        String last = DateUtils.timeStamp2Str(points.get(points.size() - 1).time + "", "yyyy年MM月");
        emperatureLineChartMonth.setText(first.equals(last) ? first : first + " - " + last);

        // The x value is the index, not the timestamp, so records are spaced evenly however far
        // apart in time they are.
        List<Entry> values1 = new ArrayList<>();
        List<Entry> values2 = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            values1.add(new Entry(i, points.get(i).value1));
            // value2 entries are built for every type, but only the blood-pressure branch puts
            // them in a data set.
            values2.add(new Entry(i, points.get(i).value2));
        }
        List<ILineDataSet> dataSets = new ArrayList<>();
        if (type == DiseaseTypeUi.BLOODPRESS) {
            dataSets.add(createSet(values1, "收缩压", Color.rgb(255, 102, 102)));
            dataSets.add(createSet(values2, "舒张压", Color.rgb(82, 160, 255)));
        } else {
            // Single-series charts reuse the blue colour that blood pressure uses for diastolic.
            dataSets.add(createSet(values1, type == DiseaseTypeUi.PULSE ? "脉搏" : "体温", Color.rgb(82, 160, 255)));
        }
        mChart.setData(new LineData(dataSets));
        mChart.animateX(500);
    }

    /**
     * Gives every series the same line width, circle size and value text size; only the label and
     * colour differ.
     */
    private LineDataSet createSet(List<Entry> values, String label, int color) {
        LineDataSet set = new LineDataSet(values, label);
        set.setColor(color);
        set.setCircleColor(color);
        set.setLineWidth(1.5f);
        set.setCircleRadius(3f);
        set.setValueTextSize(10f);
        return set;
    }

    //一次记录：时间 (毫秒) 和数值 (血压时 value2 为舒张压)
    private static class Point {
        long time;
        float value1;
        float value2;

        Point(long time, float value1, float value2) {
            this.time = time;
            this.value1 = value1;
            this.value2 = value2;
        }
    }
}
