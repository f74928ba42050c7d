/*
 * Edits an existing drug record passed in the intent under "drugbean". On start it fills the rows
 * from the bean and builds the reminder list, whose last entry is an add-button placeholder. Row
 * clicks open other screens, and the new values come back as EventBus messages; handlerMsg and
 * handleData copy them into the drug_* and keep_time fields. Saving needs a name. If createFiles
 * returns local images, they are compressed and sent to the upload presenter; otherwise
 * handData(null) runs at once. handData rebuilds the image string, writes the fields and reminder
 * settings into the same bean, posts it as message type 67 and finishes. The activity assumes
 * drugBean is non-null, because initClock and handData read it.
 */
package com.ellafen.healthygourd.ui.activity.health;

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

import cn.jpush.android.api.JPushInterface;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.ClockAdapter;
import com.ellafen.healthygourd.adapter.ImagePickerAdapter;
import com.ellafen.healthygourd.base.BaseDrugActivity;
import com.ellafen.healthygourd.bean.ChooseTypeBean;
import com.ellafen.healthygourd.bean.ClockBean;
import com.ellafen.healthygourd.bean.DrugBean;
import com.ellafen.healthygourd.bean.DrugSearchBean;
import com.ellafen.healthygourd.bean.LocalPushBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.DiseaseImagesUploadContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.luban.Luban;
import com.ellafen.healthygourd.luban.OnMultiCompressListener;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.prestener.UploadImagesPrestenerImpl;
import com.ellafen.healthygourd.ui.activity.health.disease.InputTempActivity;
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
import org.litepal.crud.DataSupport;

public class DiseaseEditDrugActivity extends BaseDrugActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener,
        DiseaseImagesUploadContract.UploadView {


    @BindView(R.id.add_drug_topbar)
    TopBar topBar;
    @BindView(R.id.add_drug_name_stv)
    SuperTextView add_drug_name_stv;

    @BindView(R.id.add_drug_count_stv)
    SuperTextView add_drug_count_stv;

    @BindView(R.id.add_drug_num_stv)
    SuperTextView add_drug_num_stv;

    @BindView(R.id.add_drug_price_stv)
    SuperTextView add_drug_price_stv;

    @BindView(R.id.add_drug_alem_cb)
    CheckBox add_drug_alem_cb;

    @BindView(R.id.add_drug_keep_time_stv)
    SuperTextView add_drug_keep_time_stv;

    @BindView(R.id.add_drug_alem_ll)
    LinearLayout add_drug_alem_ll;

    @BindView(R.id.add_drug_rv)
    RecyclerView add_drug_rv;

    @BindView(R.id.add_drug_clock_rv)
    RecyclerView add_drug_clock_rv;

    /**
     * Numeric code for the dosage form. initView shows it through
     * ParamStringUtils.getMedicineNums, and handleData replaces it with ChooseTypeBean.getType.
     */
    private int drug_count;
    private String drug_name;
    private String drug_num;
    private String drug_price;
    /**
     * Stays a string until handData runs Integer.parseInt on it while reminders are on, so it must
     * hold digits. It is set from getContinued in initView and from message type 17.
     */
    private String keep_time = "1";
    /**
     * The bean being edited. It is changed in place and posted back as a whole, so fields the
     * screen never touches keep their values.
     */
    private DrugBean drugBean;

    /**
     * Reminder rows. Flag 1 marks a chosen time; flag 0 marks the single placeholder that
     * initClock adds last. handData saves only the flag-1 times.
     */
    private List<ClockBean> clockList;
    private ClockAdapter clockAdapter;

    private UploadImagesPrestenerImpl uploadImagesPrestener;
    private List<File> localFileList = new ArrayList<>();
    private List<File> netFileList = new ArrayList<>();
    //原始图片路径
    private List<ImageItem> oldImgUrl;


    /**
     * Registers with EventBus before anything else so the message handlers can receive results;
     * onDestroy unregisters.
     */
    @Override
    public void initView() {

        EventBus.getDefault().register(this);

        drugBean = (DrugBean) getIntent().getSerializableExtra("drugbean");
        if (drugBean != null) {
            drug_name = drugBean.getMedicineName();
            drug_count = drugBean.getMedicineNums();
            drug_num = drugBean.getNums();
            add_drug_name_stv.setRightString(drug_name);
            add_drug_count_stv.setRightString(ParamStringUtils.getMedicineNums(drug_count));
            add_drug_num_stv.setRightString(drug_num);
            if (drugBean.getPrice() != null && !TextUtils.isEmpty(drugBean.getPrice())) {
                add_drug_price_stv.setRightString("¥ " + drugBean.getPrice());
            } else {
                add_drug_price_stv.setRightString("¥ 0");
            }
            // If the bean has no price, drug_price stays null here; handData turns null or empty
            // into "0".
            drug_price = drugBean.getPrice() != null ? String.valueOf(drugBean.getPrice()) : null;
            // Any nonzero isRemind checks the box. The change listener is attached further down,
            // so this first setChecked does not change the visibility of add_drug_alem_ll.
            add_drug_alem_cb.setChecked(!(drugBean.getIsRemind() == 0));
            add_drug_keep_time_stv.setRightString(drugBean.getContinued() + "天");
            keep_time = drugBean.getContinued() + "";
            oldImgUrl = StringUtils.getSplitImage(drugBean.getImages());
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

        // initClock reads drugBean.getRemind, so it must run after the bean has been loaded above.
        initClock();
        initImagesPicker();
        initImagesWidget(add_drug_rv, topBar);

        if (oldImgUrl != null) {
            // Existing images go into both the picker selection and the adapter, so they show up
            // and are counted when saving.
            SetSelectImages((ArrayList<ImageItem>) oldImgUrl);
            imageadapter.setImages(oldImgUrl);
        }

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
     * Splits the bean's remind string on ';'. For example, "08:00;20:30" gives two flag-1 entries,
     * and the placeholder then makes the list size 3. An empty remind gives only the placeholder.
     */
    private void initClock() {

        add_drug_clock_rv.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        add_drug_clock_rv.setHasFixedSize(true);
        add_drug_clock_rv.setItemAnimator(new DefaultItemAnimator());
        clockList = new ArrayList<>();
        if (!TextUtils.isEmpty(drugBean.getRemind())) {
            String[] remind = drugBean.getRemind().split(";");
            if (remind.length > 0) {
                for (int i = 0; i < remind.length; i++) {
                    clockList.add(new ClockBean(remind[i], 1));
                }
            }
        }
        // The placeholder goes last. onTimePicker inserts at index 0, so it stays at the end.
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
     * 清除当天的条目
     */
    private void clear(final int position) {
        final long ori_time;
        String time = clockList.get(position).getTime();
        String time_str;
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Joins today's year, month and day with the row's time, giving "year-month-day time".
        // getTimeMString turns this into the long key that LocalPushBean rows are stored under.
        time_str = year + "-" + DateUtils.fillZero(month) + "-"
                + DateUtils.fillZero(day) + " " + time;
        ori_time = ParamStringUtils.getTimeMString(time_str);

        // Database and JPush work runs on the io thread. The row is removed on the main thread
        // only after onNext, so if the query throws, the empty error consumer runs and the row
        // stays.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {
                List<LocalPushBean> list = DataSupport.where("origalTime=?", ori_time + "").find(LocalPushBean.class);
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        // Each match loses its JPush local notification and then its own
                        // LocalPushBean row, found by no_id.
                        JPushInterface.removeLocalNotification(DiseaseEditDrugActivity.this, list.get(i).getNo_id());
                        DataSupport.deleteAll(LocalPushBean.class, "no_id=" + list.get(i).getNo_id());
                    }
                }
                e.onNext("");
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        clockList.remove(position);
                        clockAdapter.deleteClockData(position);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Shows a 00:00–23:59 picker that starts at the current hour and minute. The picked hour and
     * minute, joined by a colon, become a new flag-1 entry at index 0, ahead of the placeholder,
     * and the whole list is handed to the adapter.
     */
    public void onTimePicker() {
        TimePicker picker = new TimePicker(this, 3);
        picker.setTitleText("选择时间");
        picker.setRangeStart(0, 0);//00:00
        picker.setRangeEnd(23, 59);
        int selectedHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int selectedMin = Calendar.getInstance().get(Calendar.MINUTE);
        picker.setSelectedItem(selectedHour, selectedMin);
        picker.setTopLineVisible(false);
        picker.setLineVisible(false);
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                clockList.add(0, new ClockBean(hour + ":" + minute, 1));
                clockAdapter.addClockData(clockList);
            }
        });
        picker.show();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_drug;
    }

    @OnClick(R.id.add_drug_name_stv)
    void onDrugNameItemClick() {
        // The four row handlers below open other screens and do not wait for a result. New values
        // arrive later through handlerMsg or handleData.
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
        // TYPE 36 matches the message type that handleData listens for.
        bundle.putInt("TYPE", 36);
        ActivityUtils.startActivity(ChooseTypeActivity.class, bundle);
    }

    /**
     * Creates a new upload presenter on each save. When local files exist, the result comes back
     * through the UploadView callbacks; otherwise the upload is skipped and handData receives
     * null.
     */
    private void saveData() {
        if (TextUtils.isEmpty(drug_name)) {
            ToastUtil.showToast(this, "药物名称不能为空!");
        } else {
            uploadImagesPrestener = new UploadImagesPrestenerImpl(this);
            List<File> localfile = new ArrayList<>();
            localfile = createFiles();
            if (!localfile.isEmpty()) {
                compressMultiListener();
            } else {
                handData(null);
            }
        }
    }

    /**
     * Compresses the current local files. onSuccess passes the compressed list to the presenter,
     * and the upload result later reaches handData.
     */
    private void compressMultiListener() {
        if (!createFiles().isEmpty()) {
            showProgressDialog("正在保存...");
            // Images are limited to 1080x1920 and a JPEG size of 500. On compression failure the
            // progress dialog closes, a message is shown and nothing is saved.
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
                            for (int i = 0; i < fileList.size(); i++) {
                                Log.i("wei", "success:" + fileList.get(i).getAbsolutePath());
                            }
                            uploadImagesPrestener.upload(fileList, true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            closeProgressDialog();
                            ToastUtil.showToast(DiseaseEditDrugActivity.this, "图片压缩失败,保存失败");
                        }
                    });
        }
    }


    /**
     * Both this method and handleData receive every MyEventMessage and each reacts only to its own
     * type codes. Type 69 carries a DrugSearchBean and is applied only when drugBean exists. Types
     * 8, 9, 16 and 17 carry plain strings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMsg(MyEventMessage myEventMessage) {
        if (myEventMessage.getMsgType() == 8) {
            drug_name = (String) myEventMessage.getData();
            add_drug_name_stv.setRightString(myEventMessage.getData() + "");
            // View id 4 of the SuperTextView is the right-hand text; it is recoloured black once a
            // name is set.
            TextView right_edit = (TextView) add_drug_name_stv.findViewById(add_drug_name_stv.getViewId(4));
            right_edit.setTextColor(getResources().getColor(R.color.black_color));
        }

        if (myEventMessage.getMsgType() == 69 && drugBean != null) {
            drug_name = ((DrugSearchBean) myEventMessage.getData()).getName();
            drug_price = ((DrugSearchBean) myEventMessage.getData()).getPrice() + "";
            if (drug_price == null || TextUtils.isEmpty(drug_price)) {
                drug_price = "0";
            }
            add_drug_price_stv.setRightString("￥ " + drug_price);
            add_drug_name_stv.setRightString(drug_name + "");
            // A search result also replaces the medicine id on the bean, so the saved record
            // points at the chosen search entry.
            drugBean.setMedicineId(((DrugSearchBean) myEventMessage.getData()).getId());
        }

        if (myEventMessage.getMsgType() == 9) {
            drug_num = (String) myEventMessage.getData();
            add_drug_num_stv.setRightString(myEventMessage.getData() + "");
        }

        if (myEventMessage.getMsgType() == 16) {
            drug_price = (String) myEventMessage.getData();
            if (drug_price == null || TextUtils.isEmpty(drug_price)) {
                drug_price = "0";
            }
            // The row shows the raw message data, while the field falls back to "0". For example,
            // an empty string leaves the row blank but saves a price of "0".
            add_drug_price_stv.setRightString(myEventMessage.getData() + "");
        }

        if (myEventMessage.getMsgType() == 17) {
            keep_time = (String) myEventMessage.getData();
            add_drug_keep_time_stv.setRightString(myEventMessage.getData() + "天");
        }
    }



    /**
     * setPresenter and noData are required by UploadView and do nothing here.
     */
    @Override
    public void setPresenter(DiseaseImagesUploadContract.UploadPresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast(this, msg);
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
     * Builds the images value from network images with BaseUrl.BASEIMGURL removed. For example,
     * "a.jpg" and "b.jpg" give ";a.jpg;b.jpg", which becomes "a.jpg;b.jpg"; an upload result of
     * "c.jpg" makes it "a.jpg;b.jpg;c.jpg".
     */
    @Override
    public void handData(ResponseData<String> data) {
        StringBuilder stringBuilderNet = new StringBuilder("");

        for (ImageItem imageItem : imageadapter.getImages()) {
            if (imageItem.isNetImg) {
                //网络图片,拼接数据
                stringBuilderNet.append(";" + imageItem.getPath().replaceFirst(BaseUrl.BASEIMGURL, ""));
            }
        }

        String imgsPath = stringBuilderNet.toString();
        if (imgsPath.startsWith(";")) {
            imgsPath = imgsPath.replaceFirst(";", "");
        }

        if (data != null && data.getResult() != null) {
            imgsPath = imgsPath + ";" + data.getResult();
        }
        // Needed a second time for the case with no network images. There, "" plus ";c.jpg" would
        // otherwise keep its leading ';'.
        if (imgsPath.startsWith(";")) {
            imgsPath = imgsPath.replaceFirst(";", "");
        }
        drugBean.setImages(imgsPath);
        drugBean.setMedicineName(drug_name);
        drugBean.setNums(drug_num);
        drugBean.setMedicineNums(drug_count);
        if (drug_price == null || TextUtils.isEmpty(drug_price)) {
            drug_price = "0";
        }
        drugBean.setPrice(drug_price);
        // Reminders on: isRemind becomes 1, continued is parsed from keep_time, and remind becomes
        // the flag-1 times joined by ';'. Reminders off: isRemind, continued and remind are all
        // reset.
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
            // With reminders on but no times chosen, remind is cleared.
            if (!TextUtils.isEmpty(builder.toString())) {
                // Drops the trailing ';' left by the loop; for example, "08:00;20:30;" becomes
                // "08:00;20:30".
                builder.delete(builder.length() - 1, builder.length());
                drugBean.setRemind(builder.toString());
            } else {
                drugBean.setRemind("");
            }
        } else {
            drugBean.setIsRemind(0);
            drugBean.setContinued(0);
            drugBean.setRemind("");
        }
        // The updated bean goes out as message type 67, and the activity then closes.
        EventBus.getDefault().post(new MyEventMessage<DrugBean>(drugBean, 67));

        finish();

    }

    /**
     * Applies the choice from ChooseTypeActivity, which was opened with TYPE 36. It sets both the
     * row text and the numeric drug_count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleData(MyEventMessage myEventMessage) {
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


}
