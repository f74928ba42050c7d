/*
 * Edits one drug entry of a disease: initView reads the drug and its disease from intent extras
 * and fills the form rows, the reminder-time list and the image picker. Values chosen on other
 * screens come back as MyEventMessage events, and handlerMsg and handleData copy them into both
 * the displayed rows and the cached fields. Saving checks the name, compresses any picked images
 * and gives them to the presenter's upload; saveData calls handLoadData directly when there are no
 * files. handLoadData writes the cached fields into drugBean, reschedules local pushes and sends
 * the update through commitData. setDataSucc then tells other screens and closes the activity.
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
import android.widget.TextView;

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
import com.ellafen.healthygourd.prestener.DiseaseDetailModifyDrugPrestenerImpl;
import com.ellafen.healthygourd.ui.activity.health.ChooseTypeActivity;
import com.ellafen.healthygourd.ui.activity.home.DrugSearchActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.DateUtils;
import com.ellafen.healthygourd.utils.ParamStringUtils;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.FullyLinearLayoutManager;
import com.ellafen.healthygourd.widget.TimePicker.TimePicker;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;
import com.lzy.imagepicker.bean.ImageItem;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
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
 * 编辑药物
 */
public class MyDiseaseEditDrugActivity extends BaseDrugActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener, DiseaseAddDataDetailContract.DiseaseModifyDrugView {

    @BindView(R.id.add_drug_topbar)
    TopBar topBar;
    @BindView(R.id.add_drug_rv)
    RecyclerView add_drug_rv;
    @BindView(R.id.add_drug_name_stv)
    SuperTextView add_drug_name_stv;
    @BindView(R.id.add_drug_count_stv)
    SuperTextView add_drug_count_stv;
    @BindView(R.id.add_drug_num_stv)
    SuperTextView add_drug_num_stv;
    @BindView(R.id.add_drug_price_stv)
    SuperTextView add_drug_price_stv;
    @BindView(R.id.add_drug_keep_time_stv)
    SuperTextView add_drug_keep_time_stv;
    /**
     * When checked, the listener set in initView shows add_drug_alem_ll (the reminder section);
     * when unchecked, it hides it.
     */
    @BindView(R.id.add_drug_alem_cb)
    CheckBox     add_drug_alem_cb;
    @BindView(R.id.add_drug_clock_rv)
    RecyclerView add_drug_clock_rv;
    @BindView(R.id.add_drug_alem_ll)
    LinearLayout add_drug_alem_ll;
    /**
     * The record being edited, taken from the "drugbean" extra; handLoadData changes it in place
     * and setDataSucc posts it back.
     */
    private DrugBean drugBean;

    /**
     * Type code picked on ChooseTypeActivity (message 36), sent as medicineNums; its label is
     * shown on add_drug_count_stv.
     */
    private int                                   drug_count;
    private String                                drug_name;
    private String                                drug_num;
    private String                                drug_price;
    /**
     * Duration in days, kept as text; handLoadData and startPush pass it to Integer.parseInt, so
     * it must hold digits when it is not null.
     */
    private String                                keep_time = "1";
    private DiseaseDetailModifyDrugPrestenerImpl diseaseDetailModifyDrugPrestener;
    /**
     * Supplies the disease id and name used in the request and in every push call.
     */
    DiseaseDetailBean                 diseaseDetailBean;
    private   ClockAdapter clockAdapter;
    /**
     * Reminder rows: each flag-1 entry holds an "HH:mm" time, and a single flag-0 entry with a
     * null time sits last as the add row.
     */
    private List<ClockBean> clockList;
    /**
     * Images split from the drug's stored images string; this stays null when no drugBean extra
     * was given.
     */
    List<ImageItem> oldImagesUrl;


    /**
     * The presenter is created and EventBus registration done before the form is filled; onDestroy
     * removes the registration again.
     */
    @Override
    public void initView() {

        diseaseDetailModifyDrugPrestener = new DiseaseDetailModifyDrugPrestenerImpl(this);
        EventBus.getDefault().register(this);
        drugBean = (DrugBean) getIntent().getSerializableExtra("drugbean");
        diseaseDetailBean = (DiseaseDetailBean) getIntent().getSerializableExtra("bean");

        if (drugBean != null) {
            drug_name = drugBean.getMedicineName();
            drug_count = drugBean.getMedicineNums();
            drug_num = drugBean.getNums();
            add_drug_name_stv.setRightString(drug_name);
            add_drug_count_stv.setRightString(ParamStringUtils.getMedicineNums(drug_count));
            add_drug_num_stv.setRightString(drug_num);

            // A missing or empty price is shown as zero; the cached drug_price is set separately
            // below.
            if (drugBean.getPrice() != null && !TextUtils.isEmpty(drugBean.getPrice())) {
                add_drug_price_stv.setRightString("¥ " + drugBean.getPrice());
            } else {
                add_drug_price_stv.setRightString("¥ " + 0);
            }
            try {
                drug_price = String.valueOf(drugBean.getPrice());
            } catch (Exception e) {
                drug_price = "0";
            }
            // Any non-zero isRemind value counts as reminders on.
            add_drug_alem_cb.setChecked(drugBean.getIsRemind() == 0 ? false : true);
            add_drug_keep_time_stv.setRightString(drugBean.getContinued() + "天");
            // The duration is also cached as text so a save that doesn't touch that row keeps the
            // stored value.
            keep_time = drugBean.getContinued() + "";
            oldImagesUrl = StringUtils.getSplitImage(drugBean.getImages());
        }
        topBar.setTitle("编辑药物");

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
        // The clock list and picker widgets are set up before saved images are applied to the
        // inherited selection and imageadapter.
        add_drug_rv.setVisibility(View.VISIBLE); //加载图片view
        initClock();
        initImagesPicker();
        initImagesWidget(add_drug_rv, topBar);
        if (oldImagesUrl != null) {
            SetSelectImages(oldImagesUrl);
            imageadapter.setImages(oldImagesUrl);
        }

        // The reminder section appears and disappears with the checkbox, but clockList keeps its
        // rows either way.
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

    /**
     * Rebuilds reminder rows from the drug's remind string split on ";": "08:00;20:30" gives two
     * flag-1 rows followed by the flag-0 add row. The adapter's add callback opens the time
     * picker, and its delete callback runs clear.
     */
    private void initClock() {
        add_drug_clock_rv.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        add_drug_clock_rv.setHasFixedSize(true);
        add_drug_clock_rv.setItemAnimator(new DefaultItemAnimator());
        clockList = new ArrayList<>();
        // TextUtils.isEmpty also covers a null remind string, which leaves only the add row.
        if (!TextUtils.isEmpty(drugBean.getRemind())) {
            String[] remind = drugBean.getRemind().split(";");
            if (remind.length > 0) {
                for (int i = 0; i < remind.length; i++) {
                    clockList.add(new ClockBean(remind[i], 1));
                }
            }
        }
        clockList.add(new ClockBean(null, 0));

        clockAdapter = new ClockAdapter(this, clockList);
        add_drug_clock_rv.setAdapter(clockAdapter);
        clockAdapter.setOnClockAddListener(new ClockAdapter.OnClockAddListener() {
            @Override
            public void onClockAdd() {
                onTimePicker();
            }

            @Override
            public void onClockDelete(int position) {
                clear(position);
            }
        });
    }

    /**
     * Turns the deleted row's time into today's date plus that time, converts it to milliseconds,
     * and cancels the matching push off the main thread. The row leaves clockList and the adapter
     * only after the cancel emits. If the cancel fails, the row stays and the error is dropped.
     */
    private void clear(int position) {
        String time = clockList.get(position).getTime();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        String time_str = year + "-" + DateUtils.fillZero(month) + "-" + DateUtils.fillZero(day) + " " + time;
        long ori_time = ParamStringUtils.getTimeMString(time_str);
        // ori_time and position are read inside the callbacks, so the row index must still be
        // valid when the io work finishes.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> e) throws Exception {
                // This drug's pushes at this clock time go, of any day (the drug may have been
                // saved on an earlier day); another drug's at the same time stay.
                ActivityUtils.cancelJpush(MyDiseaseEditDrugActivity.this, diseaseDetailBean.getDisease().getId(), drugBean.getMedicineName(), ori_time);
                e.onNext("");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull String s) throws Exception {
                clockList.remove(position);
                clockAdapter.deleteClockData(position);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * Offers any time from 00:00 to 23:59, with the current hour and minute preselected.
     */
    public void onTimePicker() {
        TimePicker picker = new TimePicker(this, 3);
        picker.setTitleText("选择时间");
        picker.setRangeStart(0, 0);
        picker.setRangeEnd(23, 59);
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
        picker.setSelectedItem(currentHour, currentMinute);
        picker.setTopLineVisible(false);
        picker.setLineVisible(false);
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                // New times are inserted at index 0, so the flag-0 add row stays last; a time
                // already in the list is not checked for.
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

    /**
     * Each row click opens another screen. The name, dose, price and duration replies are read in
     * handlerMsg, and the count reply in handleData.
     */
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

    @OnClick(R.id.add_drug_count_stv)
    void onDrugCountItemCllick() {
        Bundle bundle = new Bundle();
        // The TYPE value here matches the message type that handleData reads back for the count
        // row.
        bundle.putInt("TYPE", 36);
        ActivityUtils.startActivity(ChooseTypeActivity.class, bundle);
    }

    /**
     * The name is the only required field. When createFiles finds images, the save goes through
     * compression and upload; otherwise handLoadData is called with null, so getImgPickerUrls must
     * accept a null response.
     */
    private void saveData() {
        if (TextUtils.isEmpty(drug_name)) {
            ToastUtil.showToast(this, "药物名称不能为空!");
        } else {
            // A fresh presenter replaces the one built in initView before each save.
            diseaseDetailModifyDrugPrestener = new DiseaseDetailModifyDrugPrestenerImpl(this);
            if (!createFiles().isEmpty()) {
                compressMultiListener();
            } else {
                handLoadData(null);
            }
        }
    }

    private void compressMultiListener() {
        if (!createFiles().isEmpty()) {
            showProgressDialog("正在保存...");
            // Images are shrunk to JPEG within 1080x1920 and a 500 size limit before upload. A
            // compression error prints a stack trace, closes the progress dialog set here and
            // shows a message.
            Luban.compress(this, createFiles())
                    .putGear(4)
                    .setMaxSize(500)
                    .setMaxHeight(1920)
                    .setMaxWidth(1080)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .clearCache()
                    .launch(new OnMultiCompressListener() {
                        @Override
                        public void onStart() {
                            Log.i("wei", "start");
                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            // Each compressed file path is logged before the list goes to upload.
                            for (int i = 0; i < fileList.size(); i++) {
                                Log.i("wei", "success:" + fileList.get(i).getAbsolutePath());
                            }
                            // The compressed files go to the presenter for upload; the progress
                            // dialog opened above stays up through this step.
                            diseaseDetailModifyDrugPrestener.upload(fileList, true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            closeProgressDialog();
                            ToastUtil.showToast(activity, "保存失败");
                        }
                    });
        }
    }
    /**
     * EventBus delivers each MyEventMessage to both handlerMsg and handleData on the main thread,
     * and each method checks the type it wants.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMsg(MyEventMessage myEventMessage) {
        if (myEventMessage.getMsgType() == 69) {
            //更新药物名称
            DrugSearchBean drugSearchBean = ((DrugSearchBean) myEventMessage.getData());
            drug_name = drugSearchBean.getName();
            // The chosen drug's id replaces medicineId, so commitData sends the new drug as well
            // as its name.
            drugBean.setMedicineId(drugSearchBean.getId());
            // A price from the search result replaces any price entered by hand; an empty one is
            // stored as "0".
            if ("" + drugSearchBean.getPrice() != null && !TextUtils.isEmpty("" + drugSearchBean.getPrice())) {
                drug_price = "" + drugSearchBean.getPrice();
                add_drug_price_stv.setRightString("￥ " + drug_price);
            } else {
                drug_price = 0 + "";
                add_drug_price_stv.setRightString("￥ " + 0);
            }

            add_drug_name_stv.setRightString(drug_name);
            // Once a drug is picked, the name row's right-side text view is switched to the black
            // colour.
            TextView text = (TextView) add_drug_name_stv.findViewById(add_drug_name_stv.getViewId(4));
            text.setTextColor(getResources().getColor(R.color.black_color));
        }
        if (myEventMessage.getMsgType() == 9) {
            //用药量
            drug_num = (String) myEventMessage.getData();
            add_drug_num_stv.setRightString("" + myEventMessage.getData());
        }
        // An empty or null price reply is stored and shown as "0".
        if (myEventMessage.getMsgType() == 16) {
            //价格
            if ((String) myEventMessage.getData() != null && !TextUtils.isEmpty((String) myEventMessage.getData())) {
                drug_price = (String) myEventMessage.getData();
                add_drug_price_stv.setRightString("" + myEventMessage.getData());
            } else {
                drug_price = 0 + "";
                add_drug_price_stv.setRightString("" + 0);
            }
        }
        if (myEventMessage.getMsgType() == 17) {
            //持续时间
            keep_time = (String) myEventMessage.getData();
            add_drug_keep_time_stv.setRightString("" + myEventMessage.getData() + "天");
        }
    }


    @Override
    public void setPresenter(DiseaseAddDataDetailContract.DiseaseModifyDrugPresenter presenter) {

    }

    /**
     * Shows the message the presenter passes on failure.
     */
    @Override
    public void fail(String msg) {
        ToastUtil.showToast(activity, msg);
    }

    @Override
    public void noData() {

    }

    /**
     * The progress dialog is shared with the compression step, which opens it with the same text.
     */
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
        // Message 36 is the reply from ChooseTypeActivity: the label goes on the row and the
        // numeric type into drug_count.
        if (myEventMessage.getMsgType() == 36) {
            ChooseTypeBean chooseTypeBean = (ChooseTypeBean) myEventMessage.getData();
            add_drug_count_stv.setRightString(chooseTypeBean.getTypename());
            drug_count = chooseTypeBean.getType();
        }
    }

    @Override
    protected void onDestroy() {
        // This removes the registration made in initView, so the destroyed activity gets no
        // further events.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts the edited drugBean as message 67 and a bare message 53 for other screens, then closes
     * this one.
     */
    @Override
    public void setDataSucc(BaseBean data) {
        ToastUtil.showToast(activity, "保存成功");
        EventBus.getDefault().post(new MyEventMessage(drugBean, 67));
        EventBus.getDefault().post(new MyEventMessage(53));
        finish();
    }

    @Override
    public void handLoadData(ResponseData<String> data) {
        // the name the drug's scheduled reminders were kept under, before an edit renames it
        String remindedName = drugBean.getMedicineName();
        // The image list comes from the upload response when there was one, and from
        // getImgPickerUrls(null) when no files were picked.
        drugBean.setImages(getImgPickerUrls(data));
        drugBean.setMedicineName(drug_name);
        drugBean.setNums(drug_num);
        drugBean.setMedicineNums(drug_count);
        // An empty or null cached price is saved as "0".
        if (drug_price != null && !TextUtils.isEmpty(drug_price)) {
            drugBean.setPrice(drug_price);
        } else {
            drugBean.setPrice("0");
        }
        // With reminders on, the remind string joins flag-1 times in list order. For rows "20:30",
        // "08:00" and the add row, the loop builds "20:30;08:00;" and the trailing ";" is cut.
        if (add_drug_alem_cb.isChecked()) {
            drugBean.setIsRemind(1);
            if (keep_time != null) {
                drugBean.setContinued(Integer.parseInt(keep_time));
            }
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < clockList.size(); i++) {
                if (clockList.get(i).getFlag() == 1) {
                    builder.append(clockList.get(i).getTime()).append(";");
                }
            }
            // If reminders are on but no time is chosen, remind is cleared.
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.delete(builder.length() - 1, builder.length());
                drugBean.setRemind(builder.toString());
            } else {
                drugBean.setRemind("");
            }
        } else {
            // With reminders off, the flag, duration and remind times are all cleared before the
            // request is built.
            drugBean.setIsRemind(0);
            drugBean.setContinued(0);
            drugBean.setRemind("");
        }
        // startPush only schedules work on the io thread, so commitData is sent without waiting
        // for pushes to be set.
        startPush(remindedName);
        commitData();
    }

    /**
     * Cancels the drug's earlier pushes (kept under remindedName), then schedules a local push for
     * every flag-1 time. It runs on the io thread and ignores both its result and any error.
     */
    private void startPush(String remindedName) {
        // The date parts are read on the calling thread, so every push is set for today's date at
        // its row's time.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The same moment is passed to every setJpush call in this save.
        final long current = System.currentTimeMillis();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> e) throws Exception {
                ActivityUtils.cancelJpush(MyDiseaseEditDrugActivity.this, diseaseDetailBean.getDisease().getId(), remindedName, 0);
                for (int i = 0; i < clockList.size(); i++) {
                    if (clockList.get(i).getFlag() == 1) {
                        // Each row's "HH:mm" is prefixed with today's year, month and day before
                        // getTimeMString turns it into milliseconds.
                        String time_str = year + "-" + DateUtils.fillZero(month) + "-" + DateUtils.fillZero(day) + " " + clockList.get(i).getTime();
                        // A null keep_time is treated as one day.
                        ActivityUtils.setJpush(diseaseDetailBean.getDisease().getId(), diseaseDetailBean.getDisease().getName(), BaseActivity.getActivity(), drugBean, ParamStringUtils.getTimeMString(time_str), keep_time == null ? 1 : Integer.parseInt(keep_time), current);
                    }
                }
                e.onNext("");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull String s) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * Sends every drugBean field, plus the disease id and name, as request parameters. A null
     * images value is sent as an empty string, and the request goes through the presenter created
     * in saveData.
     */
    private void commitData() {
        RequestBean requestbean = new RequestBean();
        requestbean.addParams("id", drugBean.getId());
        requestbean.addParams("diseaseId", diseaseDetailBean.getDisease().getId());
        requestbean.addParams("diseaseName", diseaseDetailBean.getDisease().getName());
        requestbean.addParams("medicineId", drugBean.getMedicineId());
        requestbean.addParams("medicineName", drugBean.getMedicineName());
        requestbean.addParams("medicineNums", drugBean.getMedicineNums());
        requestbean.addParams("nums", drugBean.getNums());
        requestbean.addParams("price", drugBean.getPrice());
        requestbean.addParams("unit", drugBean.getUnit());
        requestbean.addParams("isRemind", drugBean.getIsRemind());
        requestbean.addParams("remind", drugBean.getRemind());
        requestbean.addParams("continued", drugBean.getContinued());
        requestbean.addParams("images", drugBean.getImages() == null ? "" : drugBean.getImages());
        diseaseDetailModifyDrugPrestener.commitData(requestbean, true);
    }

}
