/*
 * Shows a patient's per-medicine outcome counts as a horizontal stacked bar chart. initView reads
 * the diagnosis id and title from the intent extras and asks the GetPatientDataListImpl presenter
 * for data when the id is not -1. It then configures the chart and its axes. The presenter reports
 * back through the view callbacks: GetPatientDataListSucess copies the result into ListData and
 * calls setData. setData turns each item into a two-part bar of success and failed counts,
 * labelled with the success percentage. ListData is shared with the X axis label formatter, which
 * reads it every time labels are drawn.
 */
package com.ellafen.healthygourd.ui.activity.home;

import android.annotation.SuppressLint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.PatientDataAnalysisBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.contract.GetPatientDataListContract;
import com.ellafen.healthygourd.prestener.GetPatientDataListImpl;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.utils.UIUtils;
import com.ellafen.healthygourd.widget.TopBar;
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
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PatientDataAnalysisActivity extends BaseActivity implements OnChartValueSelectedListener,GetPatientDataListContract.GetPatientDataListView{

    @BindView(R.id.PatientDataAnalysis_chart)
    HorizontalBarChart PatientDataChart;
    @BindView(R.id.PatientDataAnalysis_topbar)
    TopBar topBar;
    @BindView(R.id.PatientDataAnalysis_tv)
    TextView tvTitle;
    /**
     * Diagnosis id taken from the intent; -1 means no data request is made.
     */
    private int diseaseId;
    private String title;
    private GetPatientDataListImpl getPatientDataListImpl;
    /**
     * Items behind the bars, in the reversed order setData leaves them; the X axis formatter
     * indexes into this list.
     */
    private List<PatientDataAnalysisBean> ListData ;
    /**
     * Reused by onValueSelected to receive bar bounds instead of allocating a rectangle per
     * selection.
     */
    protected RectF mOnValueSelectedRectF = new RectF();
    @Override
    public void initView() {
        topBar.setTitle("诊断数据统计");
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.setRightTextGone();
        // getExtras() returns null when the intent carries no extras, which throws here. The
        // fallback then sets a default title, and diseaseId keeps its field default of 0, which is
        // not -1, so the request below still runs.
        try {
            diseaseId = getIntent().getExtras().getInt("diagnosisId",-1);
            title = getIntent().getExtras().getString("title");
        }catch (Exception e){
            title = "用药情况统计";
        }
        tvTitle.setText(title);
        ListData = new ArrayList<>();
        if(-1 != diseaseId){
            // Sends the diagnosis id and the current user id to the presenter; results come back
            // through GetPatientDataListSucess or fail.
            getPatientDataListImpl  = new GetPatientDataListImpl(this);
            RequestBean requestBean = new RequestBean();
            requestBean.addParams("diagnosisId",diseaseId);
            requestBean.addParams("customerId",getUID());
            getPatientDataListImpl.GetPatientDataList(requestBean);

        }
        PatientDataChart.setOnChartValueSelectedListener(PatientDataAnalysisActivity.this);
        PatientDataChart.setDrawBarShadow(false);
        PatientDataChart.getDescription().setEnabled(false);
        // Value labels are drawn only while the number of visible entries stays below this limit.
        PatientDataChart.setMaxVisibleValueCount(60);
        PatientDataChart.setPinchZoom(false);
        PatientDataChart.setGridBackgroundColor(UIUtils.getColor(R.color.chart_bg_color));
        PatientDataChart.setDrawGridBackground(true);
        XAxis xl = PatientDataChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawAxisLine(true);
        xl.setDrawGridLines(false);
        // Bars sit 20 x units apart (see setData); granularity 1 lets the axis ask for labels
        // between them, which the formatter below leaves blank.
        xl.setGranularity(1.f);
        // Pads both ends of the axis by one bar slot so the first and last bars are not cut off at
        // the edge.
        xl.setSpaceMax(20f);
        xl.setSpaceMin(20f);
        xl.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Maps an axis position back to a list index: bar i is placed at x = i * 20, so
                // value 40 gives index 2. Positions that are not multiples of 20, or that fall
                // outside the list, get an empty label.
                int len = (int) (value / 20);
                int s = 0;
                if (ListData != null)
                    s = ListData.size();

                String name = "";
                if (len >= 0 && len < s && value % 20 == 0) {
                    name =  ListData.get(len).getMedicineName();
                    LogUtils.e("name = "+name);
                }
                return name;
            }
        });

        YAxis yl = PatientDataChart.getAxisLeft();
        yl.setDrawAxisLine(true);
        yl.setDrawGridLines(false);
        yl.setAxisMinimum(0f);
        yl.setSpaceMin(1f);
        yl.setLabelCount(3,true);

        // Adds 40 percent of the range as headroom above the longest bar, leaving room for the
        // value labels drawn past the bar end.
        yl.setSpaceTop(40);
        yl.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // Whole numbers only; zero and negative values show no label.
                int s = (int)value;
                return s>0?s+"":"";
            }
        });
        yl.setEnabled(false);
        YAxis yr = PatientDataChart.getAxisRight();
        yr.setDrawAxisLine(true);
        yr.setDrawGridLines(false);
        yr.setAxisMinimum(0f);
        yr.setSpaceMin(1f);
        yr.setSpaceTop(40);
        yr.setLabelCount(3,true);
        yr.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int s = (int)value;
                return s>0?s+"":"";
            }
        });
        yr.setEnabled(false);

        PatientDataChart.setFitBars(false);
        // Bars grow in over two seconds along the value axis.
        PatientDataChart.animateY(2000);

        PatientDataChart.getLegend().setEnabled(false);

        PatientDataChart.setPressed(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_analysis_layout;
    }
    private void setData() {
        // Without items the chart only gets the shared no-data text and keeps whatever data it
        // already had.
        if((ListData == null) || (ListData.size() == 0)){
            PatientDataChart.setNoDataText(Constants.ErrorToast_one);
            return;
        }

        // Reverses ListData in place, so bar i and the X axis label at i * 20 both follow the
        // reversed order. GetPatientDataListSucess refills the list before each call, so each
        // result is flipped exactly once.
        Collections.reverse(ListData);

        // Spacing between bars on the x axis; a bar width of 10 fills half of each slot. The X
        // axis formatter divides by the same 20.
        float groupSpace = 20f;
        float barWidth = 10f;
        int groupCount = ListData.size();

                ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry> ();
                for (int i = 0; i < groupCount; i++) {
                    float val1 = ListData.get(i).getSuccess();
                    // Two stacked parts per bar, success first and failed second; colors and stack
                    // labels follow the same order.
                    float[] vas = new float[2];
                    vas[0] = val1;
                    vas[1] = (float) (ListData.get(i).getFailed() + 1.31405432e-06); //此处增加一个数，让堆叠柱中全部为0，时，柱子不受影响。
                    NumberFormat formatter = new DecimalFormat("0.0");
                    BarEntry barEntry = new BarEntry(i*groupSpace,vas);
                    // With both counts at zero no percentage is attached. Otherwise the entry
                    // carries the success share with one decimal: success 3 and failed 1 give 3 /
                    // 4 * 100 = "75.0". The raw failed count is used here, not the padded stack
                    // value.
                    if(vas[0] == 0 && ListData.get(i).getFailed() == 0){
                        barEntry.setData("");

                    }else{
                        barEntry.setData(formatter.format((vas[0])/(vas[0]+ListData.get(i).getFailed())*100));
                    }
                    yVals1.add(barEntry);
                }
        BarDataSet set1;

        // On a later result the existing dataset is refilled and the chart is told to recompute.
        // The else branch builds the dataset, its formatter and the BarData only on first use.
        if (PatientDataChart.getData() != null &&
                PatientDataChart.getData().getDataSetCount() > 0) {
            set1 =(BarDataSet) PatientDataChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            PatientDataChart.getData().notifyDataChanged();
            PatientDataChart.notifyDataSetChanged();

        } else {
            set1 = new BarDataSet(yVals1, "");
            set1.setStackLabels(new String[]{"hello ", "zns" });
            set1.setValueTextColor(UIUtils.getColor(R.color.chart_leng_bg1));
            set1.setValueTextSize(15f);
            set1.setColors(new int[]{UIUtils.getColor(R.color.chart_leng_bg1), UIUtils.getColor(R.color.chart_leng_bg2)});
            set1.setDrawIcons(false);
            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Called once per stack part. The part equal to the last stack value gets the
                    // count plus the percentage, and the other part shows only its count. Success
                    // 3 and failed 1 give "3  " and "1  ;   75.0%". Success 2 and failed 0 give "2
                    // " and " ;  100.0%", because the padded failed value truncates to 0. Both
                    // zero give "0  " and an empty label.
                    BarEntry barEntry = (BarEntry) entry;
                    float[] ys = barEntry.getYVals();
                    String txt = "";
                    if(value == ys[ys.length - 1]){
                        txt = "".equals(barEntry.getData())?"":
                                ((int)value==0)? " ;  "+barEntry.getData()+"%": (int)value+"  ;   "+barEntry.getData()+"%";
                    }else{
                        txt = (int)value+"  ";
                    }
                    return txt;
                }
            });




        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(barWidth);
        PatientDataChart.setData(data);
        PatientDataChart.setClipValuesToContent(true);
        PatientDataChart.setDoubleTapToZoomEnabled(false);
        PatientDataChart.setDrawValueAboveBar(true);//true显示在上面
        // With more than five items, zoom(1, 3, ...) leaves the first scale unchanged and triples
        // the second, starting from the left edge. At least 4 x units then stay visible.
        if(ListData.size()>5) {
            PatientDataChart.zoom(1, 3, 0, PatientDataChart.getY(), YAxis.AxisDependency.RIGHT);
            PatientDataChart.setVisibleXRangeMinimum(4);

        }
        }



    }
    @SuppressLint("NewApi")
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Nothing to measure without a selected entry.
        if (e == null)
            return;

        // Fills the reused rectangle with the selected bar's bounds and looks up the entry's
        // screen position on its dataset's axis. The pooled MPPointF is handed back with
        // recycleInstance once it has been read.
        RectF bounds = mOnValueSelectedRectF;
        PatientDataChart.getBarBounds((BarEntry) e, bounds);
        MPPointF position = PatientDataChart.getPosition(e, PatientDataChart.getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency());
        MPPointF.recycleInstance(position);
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void noData() {

    }

    @Override
    public void setPresenter(GetPatientDataListContract.GetPatientDataListPresenter presenter) {

    }

    @Override
    public void showProgress() {
        // Shows a progress dialog with empty text while the presenter's request runs.
        showProgressDialog("");
    }

    @Override
    public void hideProgress() {
        closeProgressDialog();
    }

    @Override
    public void fail(String msg) {
        // Sets the text the chart draws when it holds no data, then shows the presenter's message.
        PatientDataChart.setNoDataText(Constants.ErrorToast_one);
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void GetPatientDataListSucess(List<PatientDataAnalysisBean> Data) {
        // A null or empty result leaves ListData and the chart's current data unchanged.
        if(Data == null || Data.size() == 0 ){
            PatientDataChart.setNoDataText(Constants.ErrorToast_one);
            return;
        }
        // Refills the shared list in place; setData then reverses it and builds the bars.
        ListData.clear();
        ListData.addAll(Data);
        setData();
    }
}
