/*
 * Lists one kind of measurement row taken from a DiseaseDetailBean passed in the start bundle, and
 * lets the user switch into an edit mode to delete rows. gotoThisAct packs a type and the bean;
 * initView reads both, builds DeleteDiseaseBean rows into mList and gives them to the adapter.
 * Tapping a row's delete button makes MyAdapter store that row's index and show a confirm dialog.
 * Confirming calls deleteData, which sends the row's ids to the presenter. On success, setDataSucc
 * removes that row, posts two EventBus messages and closes the screen.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.DiseaseModifyAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.DeleteDiseaseBean;
import com.ellafen.healthygourd.bean.DiseaseDetailBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.contract.DiseaseAddDataDetailContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.prestener.DiseaseDeleteDataDetailPrestenerImpl;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.ParamStringUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.utils.UIUtils;
import com.ellafen.healthygourd.widget.TopBar;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DiseaseModifyActivity extends BaseActivity implements DiseaseAddDataDetailContract.DiseaseDeleteView {
    @BindView(R.id.topbarlayout)
    TopBar topbarlayout;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    private MyAdapter diseaseModifyAdapter;
    DiseaseAddDataDetailContract.DiseaseDeletePresenter diseaseDeletePresenter;
    List<DiseaseDetailBean.DiseaseBean.PulseListBean> pulseListBeanList;
    List<DiseaseDetailBean.DiseaseBean.TemperatureListBean> temperatureListBeanList;
    List<DiseaseDetailBean.DiseaseBean.BloodPressureListBean> bloodPressureListBeanList;
    List<DeleteDiseaseBean> mList;
    int type;
    boolean isEdit = false;

    /**
     * type picks the list: 8 for blood pressure, 10 for temperature, and any other value for
     * pulse. data must be a DiseaseDetailBean, because initView casts it without a check.
     */
    public static void gotoThisAct(int type, Serializable data) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("data", data);
        ActivityUtils.startActivity(DiseaseModifyActivity.class, bundle);
    }

    /**
     * The right button's text follows the current mode: "完成" while editing, "编辑" otherwise.
     */
    private String getTitleStr() {
        return isEdit ? "完成" : "编辑";
    }

    @Override
    public void initView() {
        diseaseDeletePresenter = new DiseaseDeleteDataDetailPrestenerImpl(this, this);
        // If no type was passed, it defaults to 10, so the temperature rows are shown.
        type = getIntent().getIntExtra("type", 10);
        // The extra is read and cast once per list, so a missing or differently typed extra throws
        // on this first read.
        temperatureListBeanList = ((DiseaseDetailBean) getIntent().getSerializableExtra("data")).getDisease().getTemperatureList();
        pulseListBeanList = ((DiseaseDetailBean) getIntent().getSerializableExtra("data")).getDisease().getPulseList();
        bloodPressureListBeanList = ((DiseaseDetailBean) getIntent().getSerializableExtra("data")).getDisease().getBloodPressureList();
        topbarlayout.setTitle("数据编辑");
        topbarlayout.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbarlayout.setRightTxtListener(getTitleStr(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows get !isEdit before the flag flips, so rows and flag end up in the same
                // state. For example, with isEdit false, every row's delete button is shown,
                // isEdit becomes true and the label becomes "完成". The null check covers a tap
                // before mList has been built.
                if (mList != null) {
                    for (DeleteDiseaseBean bean : mList) {
                        bean.setShowDelete(!isEdit);
                    }
                    if (diseaseModifyAdapter != null) {
                        diseaseModifyAdapter.notifyDataSetChanged();
                    }
                }
                isEdit = isEdit ? false : true;
                topbarlayout.setRightTxt(getTitleStr());
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvContent.setLayoutManager(linearLayoutManager);
        rvContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(UIUtils.getColor(R.color.gray_line))
                .size(1)
                .build());
        diseaseModifyAdapter = new MyAdapter(this);
        rvContent.setAdapter(diseaseModifyAdapter);
        mList = new ArrayList<>();
        // A blood pressure row's name joins the two readings, for example 120 and 80 give "120 ~
        // 80". paramIdName becomes the request key in deleteData.
        if (type == 8) {
            if (bloodPressureListBeanList != null) {
                for (int i = 0; i < bloodPressureListBeanList.size(); i++) {
                    DeleteDiseaseBean deleteDiseaseBean = new DeleteDiseaseBean(8);
                    deleteDiseaseBean.setName(bloodPressureListBeanList.get(i).getHigh() + " ~ " + bloodPressureListBeanList.get(i).getLower());
                    deleteDiseaseBean.setTime("" + ParamStringUtils.getTimeYYYY_MM_DD(bloodPressureListBeanList.get(i).getUpdateTime()));
                    deleteDiseaseBean.setDiseaseId("" + bloodPressureListBeanList.get(i).getDiseaseId());
                    deleteDiseaseBean.setParamId("" + bloodPressureListBeanList.get(i).getId());
                    deleteDiseaseBean.setParamIdName("pressureId");
                    // isEdit is false on first display, so rows start without delete buttons.
                    deleteDiseaseBean.setShowDelete(isEdit);
                    mList.add(deleteDiseaseBean);
                }

            }
        } else if (type == 10) {
            if (temperatureListBeanList != null) {
                for (int i = 0; i < temperatureListBeanList.size(); i++) {
                    DeleteDiseaseBean deleteDiseaseBean = new DeleteDiseaseBean(10);
                    deleteDiseaseBean.setName("" + temperatureListBeanList.get(i).getTemperature());
                    deleteDiseaseBean.setTime("" + ParamStringUtils.getTimeYYYY_MM_DD(temperatureListBeanList.get(i).getUpdateTime()));
                    deleteDiseaseBean.setDiseaseId("" + temperatureListBeanList.get(i).getDiseaseId());
                    deleteDiseaseBean.setParamId("" + temperatureListBeanList.get(i).getId());
                    deleteDiseaseBean.setParamIdName("temperatureId");
                    deleteDiseaseBean.setShowDelete(isEdit);
                    mList.add(deleteDiseaseBean);
                }
            }
        } else {
            if (pulseListBeanList != null) {
                for (int i = 0; i < pulseListBeanList.size(); i++) {
                    // This branch always tags rows with 9, whatever type held. deleteData later
                    // passes that tag to the presenter.
                    DeleteDiseaseBean deleteDiseaseBean = new DeleteDiseaseBean(9);
                    deleteDiseaseBean.setName(pulseListBeanList.get(i).getNum() + "");
                    deleteDiseaseBean.setTime("" + ParamStringUtils.getTimeYYYY_MM_DD(pulseListBeanList.get(i).getUpdateTime()));
                    deleteDiseaseBean.setDiseaseId("" + pulseListBeanList.get(i).getDiseaseId());
                    deleteDiseaseBean.setParamId("" + pulseListBeanList.get(i).getId());
                    deleteDiseaseBean.setParamIdName("pulseId");
                    deleteDiseaseBean.setShowDelete(isEdit);
                    mList.add(deleteDiseaseBean);
                }
            }
        }
        // setDataSucc later removes a row from mList by position and calls notifyDataSetChanged.
        diseaseModifyAdapter.setmList(mList);
        diseaseModifyAdapter.notifyDataSetChanged();
    }

    /**
     * The presenter is created directly in initView, so this callback ignores the one it is given.
     */
    @Override
    public void setPresenter(DiseaseAddDataDetailContract.DiseaseDeletePresenter presenter) {
    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast(activity, msg);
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
     * The row to drop is the one whose index equals the position saved when the delete dialog
     * was opened; at most one row is removed.
     */
    @Override
    public void setDataSucc(Integer data) {
        ToastUtil.showToast(activity, "删除成功");
        // Walking with the iterator and removing through it avoids a
        // ConcurrentModificationException. With position 2, indexes 0 and 1 are skipped and the
        // third row is removed. The data argument is not used.
        Iterator<DeleteDiseaseBean> it = mList.iterator();
        int i = 0;
        while (it.hasNext()) {
            it.next();
            if (diseaseModifyAdapter.position == i) {
                it.remove();
                diseaseModifyAdapter.notifyDataSetChanged();
                break;
            }
            i++;
        }

        // Both messages carry no data; subscribers tell them apart only by the type numbers 68 and
        // 53.
        EventBus.getDefault().post(new MyEventMessage<Integer>(68));
        EventBus.getDefault().post(new MyEventMessage<Integer>(53));
        this.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_disease_modify_main;
    }


    /**
     * Shows a confirm dialog before deleting and remembers the tapped row index for
     * setDataSucc.
     */
    class MyAdapter extends DiseaseModifyAdapter {
        /**
         * The dialog is built once and reused. Its confirm button reads position when it is
         * pressed, not when the dialog was built.
         */
        private AlertDialog alertDialog;
        int position;

        public MyAdapter(Activity mAct) {
            super(mAct);
        }


        @Override
        public void clickDeleteBtn(DeleteDiseaseBean bean, int pos) {
            // A new Builder is made on every call but only used the first time, when alertDialog
            // is still null.
            AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
            // A tap while the dialog is already showing is ignored, so position can't change under
            // a pending confirmation. position is set before show so that the confirm handler sees
            // the tapped row.
            if (alertDialog == null || !alertDialog.isShowing()) {
                if (alertDialog == null) {
                    alertDialog = builder.setMessage("确定删除?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The row index is read from position, which each tap sets
                                    // before the dialog is shown.
                                    deleteData(mList.get(position));
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create();
                }
                position = pos;
                alertDialog.show();
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields topbarlayout and rvContent from the inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * A null bean sends nothing. Otherwise the request carries diseaseId plus one key named by
     * paramIdName (pressureId, temperatureId or pulseId) with the row's id, and the row's type
     * goes to the presenter.
     */
    public void deleteData(DeleteDiseaseBean deleteDiseaseBean) {
        if (deleteDiseaseBean != null) {
            RequestBean requestBean = new RequestBean();
            requestBean.addParams("diseaseId", deleteDiseaseBean.getDiseaseId());
            requestBean.addParams(deleteDiseaseBean.getParamIdName(), deleteDiseaseBean.getParamId());
            diseaseDeletePresenter.commitDeleteData(requestBean, true, deleteDiseaseBean.getType());
        }
    }
}
