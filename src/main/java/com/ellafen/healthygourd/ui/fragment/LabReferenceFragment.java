/*
 * Shows lab results in an expandable list with three groups: blood, urine and other. The data
 * comes from a JSON string passed as the test_result argument or, when that is absent or empty,
 * from a request through LabReportPrestenerImpl. Both paths end in handData, which fills the three
 * groups and hands them to the adapter. getLabResult reads the edited groups back from the adapter
 * and packs them into a LabSubBean.
 */
package com.ellafen.healthygourd.ui.fragment;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.MyResultExpandableListAdapter;
import com.ellafen.healthygourd.base.LazyLoadFragment;
import com.ellafen.healthygourd.bean.LabReportBean;
import com.ellafen.healthygourd.bean.LabSubBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.LabReportContract;
import com.ellafen.healthygourd.prestener.LabReportPrestenerImpl;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.CustomExpandableListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class LabReferenceFragment extends LazyLoadFragment implements LabReportContract.LabReportView {

    @BindView(R.id.lab_report_list)
    CustomExpandableListView mlistView;

    private LabReportPrestenerImpl labReportPrestener;
    private List<LabReportBean.LabReportSubBean> bloodList;
    private List<LabReportBean.LabReportSubBean> urinesList;
    private List<LabReportBean.LabReportSubBean> customList;
    /**
     * Group list shared with the adapter; handData appends the groups in the order blood, urine,
     * other, and getLabResult depends on that order.
     */
    private List<LabReportBean> labList = new ArrayList<>();
    private MyResultExpandableListAdapter adapter;
    private LabReportBean bloodbean = new LabReportBean();
    private LabReportBean urisbean = new LabReportBean();
    private LabReportBean custombean = new LabReportBean();
    /**
     * Optional LabSubBean JSON from the arguments; when it is present, no request is made.
     */
    private String test_result;

    @Override
    protected void initView() {
        if (getArguments() != null) {
            test_result = getArguments().getString("test_result");
        }
        // The adapter receives the list view and labList before any data exists, and handData
        // fills them later.
        adapter = new MyResultExpandableListAdapter(getActivity(), mlistView, labList);
        mlistView.setAdapter(adapter);
        mlistView.expandGroup(0);

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_lab_report_layout;
    }

    @Override
    protected void lazyLoad() {

        // Use the passed-in result when present, otherwise request it
        if (test_result != null && !"".equals(test_result)) {
            // The argument JSON is wrapped in a ResponseData so that it takes the same path as a
            // server result.
            LabSubBean labSubBean = new Gson().fromJson(test_result, LabSubBean.class);
            ResponseData<LabSubBean> responseData = new ResponseData<>();
            responseData.setResult(labSubBean);
            handData(responseData);

        } else {
            initData();
        }

    }

    private void initData() {
        labReportPrestener = new LabReportPrestenerImpl(this);
        RequestBean requestBean = new RequestBean();
        // customerId is always sent, but patientId is added only when a stored user exists.
        requestBean.addParams("customerId", getUID());
        if (getAppUserBean() != null) {
            requestBean.addParams("patientId", getAppUserBean().getPatientId());
        }
        labReportPrestener.getLabData(requestBean, true);
    }

    @Override
    public void setPresenter(LabReportContract.LabReportPresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast(mActivity, msg);
    }

    @Override
    public void noData() {

    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void hideProgress() {
        closeProgressDialog();
    }

    @Override
    public void handData(ResponseData<LabSubBean> data) {
        bloodList = data.getResult().getBloods();
        urinesList = data.getResult().getUrines();
        customList = data.getResult().getCustom();
        // Missing groups become empty lists, so all three groups are still shown and the adapter
        // never receives null.
        if (customList == null) {
            customList = new ArrayList<>();
        }
        if (bloodList == null) {
            bloodList = new ArrayList<>();
        }
        if (urinesList == null) {
            urinesList = new ArrayList<>();
        }
        bloodbean.setName("血常规");
        // Each group gets its own type code: 10 for blood, 11 for urine and 12 for other.
        bloodbean.setTypeItem(10);
        bloodbean.setLabReportSubBeenList(bloodList);
        urisbean.setName("尿常规");
        urisbean.setTypeItem(11);
        urisbean.setLabReportSubBeenList(urinesList);
        custombean.setName("其他");
        custombean.setTypeItem(12);
        custombean.setLabReportSubBeenList(customList);
        labList.add(bloodbean);
        labList.add(urisbean);
        labList.add(custombean);
        adapter.updateData(labList, true);
    }

    public LabSubBean getLabResult() {
        // savaData must return at least three groups, because indices 0, 1 and 2 are read as
        // blood, urine and other.
        List<LabReportBean> list = adapter.savaData();
        List<LabReportBean.LabReportSubBean> listblood = list.get(0).getLabReportSubBeenList();
        List<LabReportBean.LabReportSubBean> listuris = list.get(1).getLabReportSubBeenList();
        List<LabReportBean.LabReportSubBean> listcustom = list.get(2).getLabReportSubBeenList();
        // Every item in the custom group has its mtype set to 0 before it is packed.
        if (listcustom != null && listcustom.size() > 0) {
            for (int i = 0; i < listcustom.size(); i++) {
                listcustom.get(i).setMtype(0);
            }
        }
        LabSubBean labSubBean = new LabSubBean();
        labSubBean.setUrines(listuris);
        labSubBean.setBloods(listblood);
        labSubBean.setCustom(listcustom);
        return labSubBean;
    }

}
