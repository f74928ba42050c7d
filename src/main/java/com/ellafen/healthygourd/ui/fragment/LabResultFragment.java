/*
 * Shows lab test results as an expandable list with three groups: blood routine, urine routine and
 * "other". The data comes from a JSON string passed in the "test_result" argument (parsed with
 * Gson) or, when that is absent, from a request made through the presenter. Both paths end in
 * handData, which builds the three group beans and passes them to the adapter. handData appends a
 * placeholder item to the "other" group. Adapter callbacks insert new items in front of it, and
 * getLabResult strips it off when it returns the edited data.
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

/**
 * 检验单查看
 */
public class LabResultFragment extends LazyLoadFragment implements LabReportContract.LabReportView {

    @BindView(R.id.lab_report_list)
    CustomExpandableListView listView;
    private MyResultExpandableListAdapter adapter;
    /**
     * Groups in fixed order: blood at index 0, urine at 1, other at 2. getLabResult reads by these
     * indices, and the add/delete callbacks always act on the last group.
     */
    private List<LabReportBean> labList=new ArrayList<>();
    private LabReportBean bloodbean=new LabReportBean();//血常规
    private LabReportBean urisbean=new LabReportBean();//尿常规
    private LabReportBean custombean=new LabReportBean();//其他
    private List<LabReportBean.LabReportSubBean> bloodList=new ArrayList<>();//血常规
    private List<LabReportBean.LabReportSubBean> urinesList=new ArrayList<>() ;//尿常规
    private List<LabReportBean.LabReportSubBean> customList=new ArrayList<>() ;//其他
    private LabReportPrestenerImpl labReportPrestener;
    /**
     * Serialized LabSubBean from the fragment arguments; when it is non-empty, lazyLoad shows it
     * without any network request.
     */
    private String test_result;

    @Override
    protected void initView() {
      if(getArguments()!=null){
          test_result = getArguments().getString("test_result");
      }
        adapter = new MyResultExpandableListAdapter(getActivity(), listView, labList);
        listView.setAdapter(adapter);
        listView.expandGroup(0);

        adapter.setOnTargetAddListener(new MyResultExpandableListAdapter.OnTargetAddListener() {
            @Override
            public void onTargetAdd(LabReportBean.LabReportSubBean labBean) {

                // Inserts in front of the trailing placeholder. For a group [a, b, placeholder],
                // size is 2, so the new item lands at index 2, giving [a, b, new, placeholder].
                int size=labList.get(labList.size()-1).getLabReportSubBeenList().size()-1;
                labList.get(labList.size()-1).getLabReportSubBeenList().add(size,labBean);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onTargetDelete(int pos) {
                // pos is an index into the last group's item list, as reported by the adapter.
                labList.get(labList.size()-1).getLabReportSubBeenList().remove(pos);
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_lab_report_layout;
    }

    @Override
    protected void lazyLoad() {
        // Null and "" both fall through to the presenter request.
        if(test_result!=null&&!test_result.equals("")){
            LabSubBean labSubBean=new Gson().fromJson(test_result, LabSubBean.class);
            // Wraps the parsed object in a ResponseData so it takes the same handData path as a
            // network result.
            ResponseData<LabSubBean> data1=new ResponseData<LabSubBean>();
            data1.setResult(labSubBean);
            handData(data1);
        }else{
            initData();
        }

    }

    private void initData() {
        labReportPrestener=new LabReportPrestenerImpl(this);
        RequestBean bean=new RequestBean();
        // patientId is sent only when a user bean exists; customerId is always sent.
        bean.addParams("customerId",getUID());
        if(getAppUserBean()!=null){
            bean.addParams("patientId",getAppUserBean().getPatientId());
        }
        labReportPrestener.getLabData(bean,true);
    }

    @Override
    public void setPresenter(LabReportContract.LabReportPresenter presenter) {

    }

    @Override
    public void fail(String errorMsg) {
        ToastUtil.showToast(mActivity,errorMsg);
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

    /**
     * When the result is null, the three list fields keep their previous values, which start as
     * empty lists.
     */
    @Override
    public void handData(ResponseData<LabSubBean> labsubBean) {
        if(labsubBean.getResult()!=null){
            bloodList=labsubBean.getResult().getBloods();
            urinesList=labsubBean.getResult().getUrines();
            customList=labsubBean.getResult().getCustom();

        }

        bloodbean.setName("血常规");
        // Each group gets its own typeItem value, which is handed to the adapter with the group.
        bloodbean.setTypeItem(10);
        bloodbean.setLabReportSubBeenList(bloodList);

        urisbean.setName("尿常规");
        urisbean.setTypeItem(11);
        urisbean.setLabReportSubBeenList(urinesList);

        custombean.setName("其他");
        custombean.setTypeItem(12);

        // Placeholder entry for the "other" group, marked with mtype 1. getLabResult removes it
        // and sets real items back to mtype 0.
        LabReportBean.LabReportSubBean subBean=new LabReportBean.LabReportSubBean();
        subBean.setMtype(1);
        subBean.setFlag(0);
        if (customList==null){
            customList=new ArrayList<>();
        }

        if (bloodList==null){
            bloodList=new ArrayList<>();
        }
        if (urinesList==null){
            urinesList=new ArrayList<>();
        }
        customList.add(subBean);
        custombean.setLabReportSubBeenList(customList);
        labList.add(bloodbean);
        labList.add(urisbean);
        labList.add(custombean);
        adapter.updateData(labList,false);
    }

    /**
     * Collects the edited groups from the adapter into one LabSubBean. It expects the third
     * group's last entry to be the placeholder added in handData, because that entry is removed
     * unconditionally. Example: custom [x, placeholder] becomes [x], with x.mtype set to 0.
     */
    public LabSubBean getLabResult(){
       List<LabReportBean>  list= adapter.savaData();
       List<LabReportBean.LabReportSubBean> listblood=list.get(0).getLabReportSubBeenList();
       List<LabReportBean.LabReportSubBean> listuris=list.get(1).getLabReportSubBeenList();
       List<LabReportBean.LabReportSubBean> listcustom=list.get(2).getLabReportSubBeenList();
        listcustom.remove(listcustom.size()-1);
        if(listcustom !=null && listcustom.size()>0){
            for(int i=0;i<listcustom.size();i++) {
                listcustom.get(i).setMtype(0);
            }
        }
        LabSubBean labSubBean=new LabSubBean();
        labSubBean.setUrines(listuris);
        labSubBean.setBloods(listblood);
        labSubBean.setCustom(listcustom);
        return  labSubBean;

    }
}
