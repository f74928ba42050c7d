/*
 * Form that adds a drug and optional reminder clocks to the disease passed in as the "bean" extra.
 * initView registers with EventBus, reads that extra, sets default dosage values and wires up the
 * buttons, the image picker and the clock list. Taps on the rows open other screens, and their
 * results come back as MyEventMessage events. handlerMsg and handleData filter these by type and
 * store them in fields. On save, saveData checks that a name is set, then compresses and uploads
 * any images, or calls handLoadData(null) directly if there are none. handLoadData copies the
 * fields into drugBean and getCommitData sends the request. setDataSucc posts drugBean with type
 * 57 and closes the screen.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.ClockAdapter;
import com.ellafen.healthygourd.adapter.ImagePickerAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.BaseBean;
import com.ellafen.healthygourd.bean.ChooseTypeBean;
import com.ellafen.healthygourd.bean.ClockBean;
import com.ellafen.healthygourd.bean.DiseaseDetailBean;
import com.ellafen.healthygourd.bean.DrugBean;
import com.ellafen.healthygourd.bean.DrugSearchBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.DiseaseAddDataDetailContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.luban.Luban;
import com.ellafen.healthygourd.luban.OnMultiCompressListener;
import com.ellafen.healthygourd.prestener.DiseaseDetailAddMediPrestenerImpl;
import com.ellafen.healthygourd.ui.activity.health.ChooseTypeActivity;
import com.ellafen.healthygourd.ui.activity.home.DrugSearchActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.FullyLinearLayoutManager;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiseaseDetailAddDrugActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener, DiseaseAddDataDetailContract.DiseaseAddMediView {
    @BindView(R.id.add_drug_topbar)
    TopBar topBar;
    @BindView(R.id.add_drug_name_stv)
    SuperTextView add_drug_name_stv;
    @BindView(R.id.add_drug_num_stv)
    SuperTextView add_drug_num_stv;
    @BindView(R.id.add_drug_price_stv)
    SuperTextView add_drug_price_stv;
    @BindView(R.id.add_drug_count_stv)
    SuperTextView add_drug_count_stv;
    @BindView(R.id.add_drug_rv)
    RecyclerView add_drug_rv;
    @BindView(R.id.add_drug_alem_cb)
    CheckBox add_drug_alem_cb;
    @BindView(R.id.add_drug_keep_time_stv)
    SuperTextView add_drug_keep_time_stv;
    @BindView(R.id.add_drug_alem_ll)
    LinearLayout add_drug_alem_ll;
    @BindView(R.id.add_drug_clock_rv)
    RecyclerView add_drug_clock_rv;

    /**
     * clockAdapter and clockList are updated together on every add and delete, so list positions
     * and adapter positions stay in step.
     */
    private ClockAdapter clockAdapter;
    private List<ClockBean> clockList;
    /**
     * These hold the values picked on other screens. All start null or 0 except drug_num and
     * drug_count, which initView sets.
     */
    private String drug_num;
    private int drug_count;
    private String drug_price;
    private String keep_time;
    private String drug_name;
    private DiseaseAddDataDetailContract.DiseaseAddMediPresenter addMediPresenter;
    /**
     * Stays null if the extra is missing or is not a DiseaseDetailBean; getCommitData then refuses
     * to send.
     */
    DiseaseDetailBean diseaseDetailBean;
    /**
     * Created in initView, filled in handLoadData, then posted to subscribers by setDataSucc.
     */
    private DrugBean drugBean;


    @Override
    public void initView() {
        // Registration happens before any picker screen can reply, and onDestroy undoes it.
        EventBus.getDefault().register(this);
        // A wrong extra type throws ClassCastException here; it is only logged and
        // diseaseDetailBean stays null.
        try {
            diseaseDetailBean = (DiseaseDetailBean) getIntent().getSerializableExtra("bean");
        } catch (Exception e) {
            LogUtils.e("zns", "" + e.getMessage());
        }

        drugBean=new DrugBean();
        drug_num = "每次1片";
        drug_count = 1;
        // The defaults go into drugBean right away, so they still hold if the user never changes
        // the dosage or count.
        drugBean.setMedicineNums(drug_count);
        drugBean.setNums(drug_num);

        topBar.setTitle("添加药物");
        topBar.setRightTxtListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initClock();
        initImagesPicker();
        initImagesWidget(add_drug_rv, topBar);
        // The same checkbox is read again in handLoadData to decide whether reminder data is sent.
        add_drug_alem_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    add_drug_alem_ll.setVisibility(View.VISIBLE);
                } else {
                    add_drug_alem_ll.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initClock() {
        add_drug_clock_rv.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //设置item不会改变布局的大小
        add_drug_clock_rv.setHasFixedSize(true);
        //设置item的动画
        add_drug_clock_rv.setItemAnimator(new DefaultItemAnimator());
        clockList = new ArrayList<ClockBean>();
        // The placeholder entry has flag 0. handLoadData joins only flag-1 entries, so this
        // placeholder never reaches the remind string.
        clockList.add(0, new ClockBean(null, 0));
        clockAdapter = new ClockAdapter(this, clockList);
        add_drug_clock_rv.setAdapter(clockAdapter);

        clockAdapter.setOnClockAddListener(new ClockAdapter.OnClockAddListener() {
            @Override
            public void onClockAdd() {
                ToastUtil.showToast(DiseaseDetailAddDrugActivity.this, "添加闹钟");
                // New clocks go in at index 0 with a fixed time and flag 1, so the placeholder
                // stays last. The whole list is passed to the adapter.
                clockList.add(0, new ClockBean("10:35", 1));
                clockAdapter.addClockData(clockList);
            }

            @Override
            public void onClockDelete(int position) {
                ToastUtil.showToast(DiseaseDetailAddDrugActivity.this, "删除闹钟" + position);
                // The entry is removed from both the list and the adapter at the same position to
                // keep them aligned.
                clockList.remove(position);
                clockAdapter.deleteClockData(position);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_drug;
    }

    @OnClick(R.id.add_drug_name_stv)
    void onDrugNameItemClick() {
        // The search screen's pick comes back as message type 69 in handlerMsg.
        ActivityUtils.startActivity(DrugSearchActivity.class);
    }

    @OnClick(R.id.add_drug_num_stv)
    void onDrugNumItemClick() {
        InputTempActivity.gotoThisAct(5);
    }

    @OnClick(R.id.add_drug_price_stv)
    void onDrugPriceItemClick() {
        InputTempActivity.gotoThisAct(4);
    }

    @OnClick(R.id.add_drug_keep_time_stv)
    void onDrugKeepTimeItemClick() {
        InputTempActivity.gotoThisAct(3);
    }

    @OnClick(R.id.add_drug_count_stv)
    void onDrugCountItemCllick() {
        Bundle bundle = new Bundle();
        // The chooser is opened with TYPE 36, and handleData accepts the reply under the same
        // message type 36.
        bundle.putInt("TYPE", 36);
        ActivityUtils.startActivity(ChooseTypeActivity.class, bundle);
    }

    private void saveData() {
        // drug_name is set only by messages of type 8 or 69, so saving is blocked until one of
        // them has arrived.
        if(TextUtils.isEmpty(drug_name)){
            ToastUtil.showToast(this, "药物名称不能为空!");
            return;
        }
        // A new presenter is created on every save, with this activity as its view.
        addMediPresenter = new DiseaseDetailAddMediPrestenerImpl(this);
        if (imageadapter.getImages() != null && imageadapter.getImages().size() > 0) {
            compressMultiListener();
        } else {
            handLoadData(null);
        }
    }

    private void compressMultiListener() {
        // If createFiles yields nothing, this returns with no dialog, no toast and no save.
        if (createFiles().isEmpty()) {
            return;
        }
        showProgressDialog("正在保存...");
        // Compression targets JPEG output with a size cap of 500 and at most 1080 by 1920.
        // onSuccess hands the compressed files to the presenter's upload.
        Luban.compress(this, createFiles())
                .putGear(4)
                .setMaxSize(500)
                .setMaxHeight(1920)
                .setMaxWidth(1080)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {
                        Log.i("wei", "start");
                    }

                    @Override
                    public void onSuccess(List<File> fileList) {
                        for (int i = 0; i < fileList.size(); i++) {
                            Log.i("wei", "success:" + fileList.get(i).getAbsolutePath());
                        }
                        addMediPresenter.upload(fileList, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error prints the stack trace, closes the progress dialog
                        // shown above and tells the user that saving stopped.
                        e.printStackTrace();
                        closeProgressDialog();
                        ToastUtil.showToast(DiseaseDetailAddDrugActivity.this, "图片压缩失败,请重试");
                    }
                });
    }

    /**
     * Both subscriber methods receive every MyEventMessage, and each acts only on the types it
     * checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMsg(MyEventMessage myEventMessage) {
        if (myEventMessage.getMsgType() == 8) {
            drug_name = (String) myEventMessage.getData();
            add_drug_name_stv.setRightString("" + myEventMessage.getData());
        }
        // Type 69 carries a DrugSearchBean and sets the name, the price and the medicine id. A
        // name from type 8 leaves the id untouched.
        if (myEventMessage.getMsgType() == 69&&drugBean!=null) {
            drug_name = ((DrugSearchBean) myEventMessage.getData()).getName();
            drug_price = ((DrugSearchBean) myEventMessage.getData()).getPrice()+"";
            add_drug_price_stv.setRightString("￥ " + drug_price);
            add_drug_name_stv.setRightString("" + drug_name);
            drugBean.setMedicineId(((DrugSearchBean) myEventMessage.getData()).getId());
        }
        // Types 9, 16 and 17 set the dosage text, the price and the duration. The duration must be
        // all digits, because handLoadData passes it to Integer.parseInt.
        if (myEventMessage.getMsgType() == 9) {
            drug_num = (String) myEventMessage.getData();
            add_drug_num_stv.setRightString("" + myEventMessage.getData());
        }
        if (myEventMessage.getMsgType() == 16) {
            drug_price = (String) myEventMessage.getData();
            add_drug_price_stv.setRightString("￥ " + myEventMessage.getData());
        }
        if (myEventMessage.getMsgType() == 17) {
            keep_time = (String) myEventMessage.getData();
            add_drug_keep_time_stv.setRightString(myEventMessage.getData() + "天");
        }
    }

    /**
     * These presenter callbacks do nothing, so failures and empty results give the user no
     * feedback here.
     */
    @Override
    public void setPresenter(DiseaseAddDataDetailContract.DiseaseAddMediPresenter presenter) {

    }

    @Override
    public void fail(String msg) {

    }

    @Override
    public void noData() {

    }

    @Override
    public void showProgress() {
        showProgressDialog("正在保存...");
    }

    @Override
    public void hideProgress() {
        closeProgressDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleData(MyEventMessage myEventMessage) {
        // The label shown on the row comes from getTypename, while the stored count comes from
        // getType.
        if (myEventMessage.getMsgType() == 36) {
            ChooseTypeBean chooseTypeBean = (ChooseTypeBean) myEventMessage.getData();
            add_drug_count_stv.setRightString(chooseTypeBean.getTypename());
            drug_count = chooseTypeBean.getType();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setDataSucc(BaseBean data) {
        // Subscribers receive the filled drugBean under message type 57 before the screen closes.
        EventBus.getDefault().post(new MyEventMessage<DrugBean>(drugBean, 57));
        finish();
    }

    @Override
    public void handLoadData(ResponseData<String> data) {
        // Image data is set only when a non-null result is present. The no-image path passes null
        // and skips this.
        if (data!=null&&data.getResult()!=null){
            drugBean.setImages(data.getResult());
        }
        drugBean.setMedicineName(drug_name);
        drugBean.setNums(drug_num);
        drugBean.setMedicineNums(drug_count);
        // Price is copied only if one was picked; otherwise drugBean keeps whatever price it
        // already had.
        if (drug_price!=null){
            drugBean.setPrice(drug_price);
        }
        if (add_drug_alem_cb.isChecked()){
            drugBean.setIsRemind(1);
            if (keep_time!=null)
            drugBean.setContinued(Integer.parseInt(keep_time));
            // Flag-1 times are joined with ';' and the last separator is then cut off. For
            // example, two clocks at 10:35 plus the placeholder give "10:35;10:35;", which becomes
            // "10:35;10:35".
            StringBuilder clockBuilder = new StringBuilder();
            for (int i = 0; i < clockList.size(); i++) {
                if (clockList.get(i).getFlag() == 1) {
                    clockBuilder.append(clockList.get(i).getTime() + ";");
                }
            }
            // If no flag-1 clock exists, setRemind is not called even though isRemind is 1.
            if (!TextUtils.isEmpty(clockBuilder.toString())) {
                clockBuilder.delete(clockBuilder.length() - 1, clockBuilder.length());
                drugBean.setRemind(clockBuilder.toString());
            }
        }else{
            drugBean.setIsRemind(0);
        }
        getCommitData();
    }

    private void getCommitData() {
        // Without the disease from the intent, no request is built or sent.
        if (diseaseDetailBean == null) {
            ToastUtil.showToast(activity, "刷新重进");
            return;
        }
        RequestBean requestBean = new RequestBean();
        // The disease id and name come from the passed-in bean. The other fields are read back
        // from drugBean, including unit, which this class never sets.
        requestBean.addParams("diseaseId", diseaseDetailBean.getDisease().getId());
        requestBean.addParams("diseaseName", diseaseDetailBean.getDisease().getName());
        requestBean.addParams("medicineName", drugBean.getMedicineName());
        requestBean.addParams("medicineNums", drugBean.getMedicineNums());
        requestBean.addParams("nums", drugBean.getNums());
        requestBean.addParams("price", drugBean.getPrice());
        requestBean.addParams("unit", drugBean.getUnit());
        requestBean.addParams("isRemind", drugBean.getIsRemind());
        requestBean.addParams("remind", drugBean.getRemind());
        requestBean.addParams("continued", drugBean.getContinued());

        addMediPresenter.commitData(requestBean, true);
    }
}
