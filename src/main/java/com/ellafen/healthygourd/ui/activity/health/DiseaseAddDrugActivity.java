/*
 * Builds one drug entry for a disease record and hands it back to the calling screen. Drug name,
 * dose, price, duration and frequency are picked on other screens, and their results come back as
 * EventBus messages. The subscribers here sort those messages by msgType and store the values in
 * fields. Saving needs a drug name. If images were chosen, they are compressed with Luban and
 * uploaded through the presenter, which calls back into handData; if not, handData is called
 * directly. handData fills the DrugBean, posts it as message 51 and closes the screen. The
 * activity registers on EventBus in initView and unregisters in onDestroy.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.ellafen.healthygourd.base.BaseDrugActivity;
import com.ellafen.healthygourd.bean.ChooseTypeBean;
import com.ellafen.healthygourd.bean.ClockBean;
import com.ellafen.healthygourd.bean.DrugBean;
import com.ellafen.healthygourd.bean.DrugSearchBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.DiseaseImagesUploadContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.luban.Luban;
import com.ellafen.healthygourd.luban.OnMultiCompressListener;
import com.ellafen.healthygourd.prestener.UploadImagesPrestenerImpl;
import com.ellafen.healthygourd.ui.activity.health.disease.InputTempActivity;
import com.ellafen.healthygourd.ui.activity.home.DrugSearchActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.FullyLinearLayoutManager;
import com.ellafen.healthygourd.widget.TimePicker.TimePicker;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用药相关
 */

public class DiseaseAddDrugActivity extends BaseDrugActivity implements
        ImagePickerAdapter.OnRecyclerViewItemClickListener, DiseaseImagesUploadContract.UploadView {
    /**
     * The view fields are filled by DiseaseAddDrugActivity_ViewBinding and set to null again by
     * its unbind.
     */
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
     * Created anew on each save; the presenter reports back through the UploadView methods below,
     * which end in handData or fail.
     */
    private UploadImagesPrestenerImpl uploadImagesPrestener;
    private ClockAdapter clockAdapter;
    /**
     * Holds the reminder rows: one ClockBean with flag 0 added in initClock, plus one flag-1 entry
     * per picked time. Only flag-1 entries reach the reminder string.
     */
    private List<ClockBean> clockList;
    /**
     * Duration in days, kept as text because message 17 delivers a string; it must be decimal
     * digits, since initView and handData pass it to Integer.parseInt.
     */
    private String keep_time = "1";
    private DrugBean drugBean;
    private String drug_name; //药物名称
    private int drug_id; //药物ID
    private String drug_num; //单次用量
    private int drug_count; //用药频率
    private String drug_price; //用药价格

    @Override
    public void initView() {
        // Registered first so the result messages from the picker screens reach the subscribers;
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Defaults of "1片", frequency 1 and a duration of 1 day are set on the bean up front, so
        // they hold if the user never opens those pickers.
        drugBean = new DrugBean();
        drug_num = "1片";
        drug_count = 1;
        drugBean.setMedicineNums(drug_count);
        drugBean.setNums(drug_num);
        drugBean.setContinued(Integer.parseInt(keep_time));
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
        initClock();
        initImagesPicker();
        initImagesWidget(add_drug_rv, topBar);

        // Only shows or hides the reminder panel; handData reads isChecked again at save time to
        // decide whether reminders are stored.
        add_drug_alem_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    add_drug_alem_ll.setVisibility(View.VISIBLE);
                } else {
                    add_drug_alem_ll.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 添加提醒
     */
    private void initClock() {
        add_drug_clock_rv.setLayoutManager(new FullyLinearLayoutManager(this, 1, false));
        add_drug_clock_rv.setHasFixedSize(true);
        add_drug_clock_rv.setItemAnimator(new DefaultItemAnimator());
        clockList = new ArrayList<>();
        // The flag-0 entry at index 0 carries no time, so handData's flag check leaves it out of
        // the reminder string.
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
                // The row is removed by position both from this list and through the adapter, so
                // the list handData reads matches what is shown.
                clockList.remove(position);
                clockAdapter.deleteClockData(position);
            }
        });
    }

    /**
     * 时间选择弹窗
     */
    public void onTimePicker() {
        // Hours and minutes can range from 00:00 to 23:59, and the picker opens at the current
        // time of day.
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
                // Each picked time goes to the front of the list, so the newest reminder is listed
                // first.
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
        ActivityUtils.startActivity(DrugSearchActivity.class);
    }

    @OnClick(R.id.add_drug_num_stv)
    void onDrugNumItemClick() {
        // The input screen's value is expected back as an EventBus message that handlerMsg
        // handles.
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
        // TYPE 36 matches the msgType that handleData waits for to read the chosen frequency.
        bundle.putInt("TYPE", 36);
        ActivityUtils.startActivity(ChooseTypeActivity.class, bundle);
    }

    private void saveData() {
        // drug_name is set only by message 69 in handmsg, so saving is refused until a drug has
        // been picked from the search screen.
        if (TextUtils.isEmpty(drug_name)) {
            ToastUtil.showToast(this, "药物名称不能为空!");
        } else {
            uploadImagesPrestener = new UploadImagesPrestenerImpl(this);
            // imageadapter comes from the base class. Any chosen image sends the save through
            // compression and upload; with none, the bean is built at once.
            if (imageadapter.getImages() != null && imageadapter.getImages().size() > 0) {
                compressMultiListener();
            } else {
                handData(null);

            }
        }
    }

    private void compressMultiListener() {
        // If createFiles yields no files, nothing else runs: no dialog is shown and nothing is
        // saved.
        if (!createFiles().isEmpty()) {
            showProgressDialog("正在保存...");
            // Images are re-encoded as JPEG within 1080 by 1920 with a size limit of 500, then
            // passed to upload with true. The presenter's callback then decides between handData
            // and fail.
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
                            uploadImagesPrestener.upload(fileList, true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a compression error the dialog is closed and the screen stays
                            // open, so the user can save again.
                            e.printStackTrace();
                            closeProgressDialog();
                            ToastUtil.showToast(DiseaseAddDrugActivity.this, "图片压缩失败，请重试");
                        }
                    });
        }
    }

    /**
     * handlerMsg, handmsg and handleData all take MyEventMessage. Because the generic type is
     * erased, EventBus hands every such post to all three on the main thread, and each one acts
     * only on its own msgType values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMsg(MyEventMessage<String> myEventMessage) {
        if (myEventMessage.getMsgType() == 9) {
            // Message 9 carries the dose text; "1片" is shown as "1片/次".
            drug_num = myEventMessage.getData();
            add_drug_num_stv.setRightString(myEventMessage.getData() + "/次");
        }
        if (myEventMessage.getMsgType() == 16) {
            // Empty data becomes a price of "0"; for example, "" is shown as "￥ 0" and later
            // stored as "0".
            if ("" + myEventMessage.getData() == null || TextUtils.isEmpty("" + myEventMessage.getData())) {
                drug_price = "0";
                add_drug_price_stv.setRightString("￥ " + "0");
            } else {
                drug_price = "" + myEventMessage.getData();
                add_drug_price_stv.setRightString("￥ " + myEventMessage.getData());
            }
        }
        if (myEventMessage.getMsgType() == 17) {
            // Message 17 sets the duration; "7" is shown as "7天" and parsed to 7 in handData.
            keep_time = myEventMessage.getData();
            add_drug_keep_time_stv.setRightString(myEventMessage.getData() + "天");
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handmsg(MyEventMessage myEventMessage) {
        if (myEventMessage.getMsgType() == 69) {
            // Message 69 carries the search result: name and id are stored, an empty price falls
            // back to "0", and the name text is turned black.
            DrugSearchBean drugSearchBean = (DrugSearchBean) myEventMessage.getData();
            drug_name = drugSearchBean.getName();
            drug_id = drugSearchBean.getId();
            if ("" + drugSearchBean.getPrice() == null || TextUtils.isEmpty("" + drugSearchBean.getPrice())) {
                drug_price = "0";
                add_drug_price_stv.setRightString("￥ " + drug_price);
            } else {
                drug_price = "" + drugSearchBean.getPrice();
                add_drug_price_stv.setRightString("￥ " + drug_price);
            }
            add_drug_name_stv.setRightString(drug_name);
            ((TextView) add_drug_name_stv.findViewById(add_drug_name_stv.getViewId(4))).setTextColor(getResources().getColor(R.color.black_color));
        }
    }

    @Override
    public void setPresenter(DiseaseImagesUploadContract.UploadPresenter upload) {


    }

    @Override
    public void showProgress() {
        showProgressDialog("正在保存...");
    }

    @Override
    public void hideProgress() {
        closeProgressDialog();
    }

    @Override
    public void fail(String msg) {
        closeProgressDialog();
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void noData() {

    }

    /**
     * Reached in one of two ways: with null when there are no images, or from the presenter after
     * an upload, where a non-null result becomes the bean's images.
     */
    @Override
    public void handData(ResponseData<String> data) {
        if (data != null && data.getResult() != null) {
            drugBean.setImages(data.getResult());
        }
        drugBean.setMedicineId(drug_id);
        drugBean.setMedicineName(drug_name);
        drugBean.setNums(drug_num);
        drugBean.setMedicineNums(drug_count);
        // A price that was never set stays null here and is stored as "0".
        if (drug_price == null || TextUtils.isEmpty(drug_price)) {
            drugBean.setPrice("0");
        } else {
            drugBean.setPrice(drug_price);
        }


        // With reminders on, each flag-1 time is joined with ";" and the trailing ";" is cut:
        // "20:00" then "08:30" gives "20:00;08:30". If no time was picked, setRemind is skipped.
        // With reminders off, the flag, duration and reminder text are all cleared.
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
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.delete(builder.length() - 1, builder.length());
                drugBean.setRemind(builder.toString());
            }
        } else {
            drugBean.setIsRemind(0);
            drugBean.setContinued(0);
            drugBean.setRemind("");
        }
        // The finished bean goes out as message 51 to whatever subscriber listens for it, and the
        // screen closes.
        EventBus.getDefault().post(new MyEventMessage(drugBean, 51));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleData(MyEventMessage myEventMessage) {
        // Message 36 carries the ChooseTypeBean picked on ChooseTypeActivity: its label is shown
        // and its type becomes the frequency.
        if (myEventMessage.getMsgType() == 36) {
            ChooseTypeBean chooseTypeBean = (ChooseTypeBean) myEventMessage.getData();
            add_drug_count_stv.setRightString(chooseTypeBean.getTypename());
            drug_count = chooseTypeBean.getType();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops this finished activity from receiving further messages.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
