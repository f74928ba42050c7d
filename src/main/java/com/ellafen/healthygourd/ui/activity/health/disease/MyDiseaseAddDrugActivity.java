/*
 * Screen for adding a drug to a disease record: name, dose count, per-dose quantity, price,
 * duration, optional reminder times and images. The pickers open other screens, which answer
 * through EventBus messages; the two subscribers match on a message-type number and store the
 * value in fields. Saving checks the name first. If files were picked, it compresses them with
 * Luban and hands them to the presenter's upload; otherwise it calls handLoadData with null.
 * handLoadData copies the fields into drugBean, schedules reminders off the main thread and
 * commits the request, and setDataSucc broadcasts the bean and closes the screen. EventBus
 * registration starts in initView and ends in onDestroy.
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
import com.ellafen.healthygourd.base.BaseDrugActivity;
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
import com.ellafen.healthygourd.utils.DateUtils;
import com.ellafen.healthygourd.utils.ParamStringUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.FullyLinearLayoutManager;
import com.ellafen.healthygourd.widget.TimePicker.TimePicker;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of the add-medicine contract; the presenter reports back through fail,
 * showProgress, hideProgress, handLoadData and setDataSucc.
 */
public class MyDiseaseAddDrugActivity extends BaseDrugActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener, DiseaseAddDataDetailContract.DiseaseAddMediView {
    /**
     * The one bean built up across events and handLoadData; the same instance is later posted to
     * other subscribers.
     */
    private DrugBean drugBean;
    @BindView(R.id.add_drug_name_stv)
    SuperTextView add_drug_name_stv;//药名
    @BindView(R.id.add_drug_count_stv)
    SuperTextView add_drug_count_stv;//用量
    @BindView(R.id.add_drug_num_stv)
    SuperTextView add_drug_num_stv; //每次数量
    @BindView(R.id.add_drug_price_stv)
    SuperTextView add_drug_price_stv;//药价
    @BindView(R.id.add_drug_keep_time_stv)
    SuperTextView add_drug_keep_time_stv;//时长
    @BindView(R.id.add_drug_alem_cb)
    CheckBox add_drug_alem_cb;
    @BindView(R.id.add_drug_alem_ll)
    LinearLayout add_drug_alem_ll;
    @BindView(R.id.add_drug_clock_rv)
    RecyclerView add_drug_clock_rv;
    @BindView(R.id.add_drug_topbar)
    TopBar topBar;

    @BindView(R.id.add_drug_rv)
    RecyclerView add_drug_rv;

    private DiseaseAddDataDetailContract.DiseaseAddMediPresenter addMediPresenter;
    private String drug_name;
    /**
     * Holds the type code from the chosen ChooseTypeBean and is sent as medicineNums; it defaults
     * to 1.
     */
    private int drug_count;
    /**
     * Free text such as the default "1片"; it is replaced by the type-9 message.
     */
    private String drug_num;
    private String drug_price;
    /**
     * Number of days as text. It is parsed with Integer.parseInt in handLoadData and startPush, so
     * it must hold digits.
     */
    private String keep_time = "1";

    /**
     * Taken from the intent extra "bean"; its disease id and name tag both the reminders and the
     * request.
     */
    DiseaseDetailBean diseasebean;

    @Override
    public void initView() {
        diseasebean = (DiseaseDetailBean) getIntent().getSerializableExtra("bean");
        addMediPresenter = new DiseaseDetailAddMediPrestenerImpl(this);
        // Needed before any picker screen answers; handlerMsg and handleData receive on the main
        // thread until onDestroy unregisters.
        EventBus.getDefault().register(this);
        drugBean = new DrugBean();

        // The defaults let a save with untouched pickers still send quantity "1片" and count 1.
        drug_num = "1" + "片";
        drug_count = 1;
        images = "";
        drugBean.setMedicineNums(drug_count);
        drugBean.setNums(drug_num);
        topBar.setTitle("添加药物");
        topBar.setRightTxtListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveData();
            }
        });
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        initClock();//提醒时间
        initImagesPicker();//图片选择配置
        initImagesWidget(add_drug_rv, topBar);

        // Only shows or hides the reminder section; handLoadData reads the same checkbox to decide
        // whether reminder data is sent.
        add_drug_alem_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    add_drug_alem_ll.setVisibility(View.VISIBLE);
                } else {
                    add_drug_alem_ll.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Reminder entries: flag 0 marks the entry seeded in initClock, and flag 1 marks a picked
     * time. Only flag-1 entries become reminders.
     */
    private List<ClockBean> clockList;
    private ClockAdapter clockAdapter;

    private void initClock() {
        add_drug_clock_rv.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        add_drug_clock_rv.setHasFixedSize(true);
        add_drug_clock_rv.setItemAnimator(new DefaultItemAnimator());
        clockList = new ArrayList<>();
        // The seed has a null time and flag 0, so handLoadData and startPush skip it.
        clockList.add(0, new ClockBean(null, 0));
        clockAdapter = new ClockAdapter(this, clockList);
        add_drug_clock_rv.setAdapter(clockAdapter);
        clockAdapter.setOnClockAddListener(new ClockAdapter.OnClockAddListener() {
            @Override
            public void onClockAdd() {
                onTimePicker();
            }

            @Override
            public void onClockDelete(int position) {
                // The position comes from the adapter and indexes clockList directly, so both must
                // keep the same order.
                clockList.remove(position);
                clockAdapter.deleteClockData(position);
            }
        });
    }

    public void onTimePicker() {
        TimePicker picker = new TimePicker(this, 3);
        picker.setTitleText("选择时间");
        picker.setRangeStart(0, 0);//00:00
        picker.setRangeEnd(23, 59);//23:59
        // Opens the picker on the current time.
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
        picker.setSelectedItem(currentHour, currentMinute);
        picker.setTopLineVisible(false);
        picker.setLineVisible(false);

        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                // Inserting at 0 puts the newest time first. Picking 08:30 and then 20:00 gives
                // [20:00, 08:30, seed], which later becomes the remind string "20:00;08:30".
                clockList.add(0, new ClockBean(hour + ":" + minute, 1));
                clockAdapter.addClockData(clockList);
            }
        });
        picker.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_diseasedetail_add_drug;
    }


    @OnClick(R.id.add_drug_name_stv)
    void onDrugNameItemClick() {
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

    /**
     * The answer comes back as a type-36 message, which handleData handles.
     */
    @OnClick(R.id.add_drug_count_stv)
    void onDrugCountItemCllick() {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE",36);
        ActivityUtils.startActivity(ChooseTypeActivity.class,bundle);
    }

    // 放入图片
    private String images;

    /**
     * A name is required, set either by a type-8 message or a type-69 message. With no picked
     * files the upload is skipped and handLoadData is called with null.
     */
    private void saveData() {
        if (TextUtils.isEmpty(drug_name)) {
            ToastUtil.showToast(this, "药物名称不能为空!");
            return;
        }
        if (!createFiles().isEmpty()) {
            compressMultiListener();
        } else {
            handLoadData(null);
        }
    }

    private void compressMultiListener() {
        List<File> file_list = createFiles();
        if (!file_list.isEmpty()) {
            // On a compression error the dialog is closed in onError; otherwise it stays open
            // while the presenter works.
            showProgressDialog("正在保存...");
            // Compresses to JPEG at no more than 1080x1920 and 500 size before upload; onError
            // closes the progress dialog and tells the user.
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

                            // Uploads the compressed copies rather than the originals.
                            addMediPresenter.upload(fileList, true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            closeProgressDialog();
                            ToastUtil.showToast(activity, "图片压缩失败");
                        }
                    });
        }
    }

    /**
     * Handles type 8 (plain name), 69 (DrugSearchBean from the search screen), 9 (per-dose
     * quantity), 16 (price) and 17 (days). handleData subscribes to the same message class, so
     * every message reaches both methods and each ignores types it does not match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMsg(MyEventMessage myEventMessage) {
        if (myEventMessage.getMsgType() == 8) {
            drug_name = myEventMessage.getData() + "";
            add_drug_name_stv.setRightString(myEventMessage.getData() + "");
        }
        // Only a search result sets medicineId; a type-8 name changes the name but leaves any
        // earlier id in place.
        if (myEventMessage.getMsgType() == 69 && drugBean != null) {
            images = ((DrugSearchBean) myEventMessage.getData()).getImages();
            drug_name = ((DrugSearchBean) myEventMessage.getData()).getName();
            if (((DrugSearchBean) myEventMessage.getData()).getPrice() + "" != null && !TextUtils.isEmpty(((DrugSearchBean) myEventMessage.getData()).getPrice() + "")) {
                drug_price = ((DrugSearchBean) myEventMessage.getData()).getPrice() + "";
                add_drug_price_stv.setRightString("￥ " + drug_price);
            } else {
                // An empty price is stored as "0", so a price is always shown.
                drug_price = "0";
                add_drug_price_stv.setRightString("￥ 0");
            }
            add_drug_name_stv.setRightString(drug_name + "");
            drugBean.setMedicineId(((DrugSearchBean) myEventMessage.getData()).getId());
        }
        if (myEventMessage.getMsgType() == 9) {
            drug_num = myEventMessage.getData() + "";
            // The raw text is stored; "/次" is added only for display.
            add_drug_num_stv.setRightString(myEventMessage.getData() + "/次");
        }
        if (myEventMessage.getMsgType() == 16) {
            if (myEventMessage.getData()+"" != null && !TextUtils.isEmpty(myEventMessage.getData()+"")) {
                drug_price = myEventMessage.getData() + "";
                add_drug_price_stv.setRightString("￥ " + myEventMessage.getData());
            } else {
                drug_price = "0";
                add_drug_price_stv.setRightString("￥ 0");
            }
        }
        if (myEventMessage.getMsgType() == 17) {
            keep_time = myEventMessage.getData() + "";
            // The suffix "天" is only for display; the stored text is parsed as an integer later.
            add_drug_keep_time_stv.setRightString(myEventMessage.getData() + "天");
        }
    }

    /**
     * The presenter is created in initView with this view, so nothing needs to be stored here.
     */
    @Override
    public void setPresenter(DiseaseAddDataDetailContract.DiseaseAddMediPresenter presenter) {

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
        showProgressDialog("正在保存...");

    }

    @Override
    public void hideProgress() {
        closeProgressDialog();
    }


    /**
     * Type 36 carries a ChooseTypeBean: its name is shown on the row and its int type becomes the
     * dose count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleData(MyEventMessage myEventMessage) {
        if (myEventMessage.getMsgType() == 36){
            ChooseTypeBean chooseTypeBean = ((ChooseTypeBean) myEventMessage.getData());
            add_drug_count_stv.setRightString(chooseTypeBean.getTypename());
            drug_count = chooseTypeBean.getType();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so a closed screen no longer receives
        // messages.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setDataSucc(BaseBean data) {
        // The same bean is posted under types 57 and 53, so subscribers of either type receive it
        // before the screen closes.
        EventBus.getDefault().post(new MyEventMessage<>(drugBean, 57));
        EventBus.getDefault().post(new MyEventMessage<>(drugBean, 53));
        finish();
    }

    /**
     * Fills drugBean from the fields, then starts reminders and the commit. For example, with
     * reminders on, keep_time "7" and clocks [20:00, 08:30, seed], isRemind is 1, continued is 7
     * and remind is "20:00;08:30". With reminders off, the values are 0, 0 and "".
     */
    @Override
    public void handLoadData(ResponseData<String> data) {
        drugBean.setImages(getImgPickerUrls(data));
        drugBean.setMedicineName(drug_name);
        drugBean.setNums(drug_num);
        drugBean.setMedicineNums(drug_count);

        if (drug_price != null && !TextUtils.isEmpty(drug_price)) {
            drugBean.setPrice(drug_price);
        } else {
            // A missing price is sent as "0".
            drugBean.setPrice("0");

        }
        if (add_drug_alem_cb.isChecked()) {
            drugBean.setIsRemind(1);
            if (keep_time != null)
                drugBean.setContinued(Integer.parseInt(keep_time));
            StringBuilder remindsb = new StringBuilder();
            for (int i = 0; i < clockList.size(); i++) {
                if (clockList.get(i).getFlag() == 1)
                    remindsb.append(clockList.get(i).getTime()).append(";");
            }
            // If no time was picked, setRemind is not called and remind keeps its earlier value.
            if (!TextUtils.isEmpty(remindsb.toString())) {
                // Drops the trailing ";" left by the loop.
                remindsb.delete(remindsb.length() - 1, remindsb.length());
                drugBean.setRemind(remindsb.toString());
            }
        } else {
            drugBean.setIsRemind(0);
            drugBean.setContinued(0);
            drugBean.setRemind("");
        }
        startPush();//开启叫醒
        // The commit does not wait for startPush, which runs on an io thread.
        commitData();

    }

    /**
     * Schedules one push per flag-1 clock, using today's date plus the clock time. All reminders
     * from one save share the same timeStart.
     */
    private void startPush() {
        final int year = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH counts from 0 for January, so 1 is added to get the calendar month.
        final int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        final int day = Calendar.getInstance().get(Calendar.DATE);
        final long timeStart = System.currentTimeMillis();
        Observable
                .create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {
                        for (int i = 0; i < clockList.size(); i++) {
                            if (clockList.get(i).getFlag() == 1) {
                                // Builds year-month-day followed by a space and the clock time,
                                // for example a day part ending in " 20:00". ParamStringUtils then
                                // turns it into the time value passed to setJpush.
                                String time_str = year + "-" + DateUtils.fillZero(month) + "-" + DateUtils.fillZero(day) + " " + clockList.get(i).getTime();
                                ActivityUtils.setJpush(diseasebean.getDisease().getId(), diseasebean.getDisease().getName(), BaseActivity.getActivity(),drugBean, ParamStringUtils.getTimeMString(time_str)
                                        , keep_time == null ? 1 : Integer.parseInt(keep_time), timeStart);
                            }
                        }
                        // A single empty item marks completion; the consumer ignores it.
                        e.onNext("");
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(@NonNull String s) throws Exception {

                               }
                           },
                        new Consumer<Throwable>() {
                            // Errors thrown while setting reminders end here and are dropped, so
                            // they do not stop the save.
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {

                            }
                        });

    }


    /**
     * Without a disease it only shows a toast and sends nothing. Otherwise it copies drugBean's
     * fields into request parameters, and null images are sent as "".
     */
    private void commitData() {
        if (diseasebean == null) {
            ToastUtil.showToast(activity, "刷新重进");
        } else {
            RequestBean requestBean = new RequestBean();
            requestBean.addParams("diseaseId", diseasebean.getDisease().getId());
            requestBean.addParams("diseaseName", diseasebean.getDisease().getName());
            requestBean.addParams("medicineId", drugBean.getMedicineId());
            requestBean.addParams("medicineName", drugBean.getMedicineName());
            requestBean.addParams("medicineNums", drugBean.getMedicineNums());
            requestBean.addParams("nums", drugBean.getNums());
            requestBean.addParams("price", drugBean.getPrice());
            requestBean.addParams("unit", drugBean.getUnit());
            requestBean.addParams("isRemind", drugBean.getIsRemind());
            requestBean.addParams("remind", drugBean.getRemind());
            requestBean.addParams("continued", drugBean.getContinued());
            requestBean.addParams("images", drugBean.getImages() == null ? "" : drugBean.getImages());

            addMediPresenter.commitData(requestBean, true);
        }

    }
}
