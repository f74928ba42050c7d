/*
 * Edits the cost and duration of a disease record together with a list of attached images, then
 * hands the updated ArgsBean back through EventBus. initView fills the money and time rows and the
 * old images from the "argsbean" intent extra. Tapping a row opens InputTempActivity, and the
 * value the user enters comes back as an event to handlerMsg. Saving compresses and uploads any
 * new images first when createFiles() is not empty; otherwise it calls handData(null) straight
 * away. handData writes the values and the ';'-joined image paths into the bean, posts it with
 * message type 38 and closes the screen.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.ImagePickerAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.ArgsBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.DiseaseImagesUploadContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.luban.Luban;
import com.ellafen.healthygourd.luban.OnMultiCompressListener;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.prestener.UploadImagesPrestenerImpl;
import com.ellafen.healthygourd.ui.activity.health.disease.InputTempActivity;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 费用与历时
 */
public class DiseaseCostActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener,
    DiseaseImagesUploadContract.UploadView {
  @BindView(R.id.disease_cost_topbar) TopBar topBar;
  @BindView(R.id.disease_cost_rv) RecyclerView cost_rv;
  @BindView(R.id.disease_cost_money_stv) SuperTextView cost_money_stv;
  @BindView(R.id.disease_cost_time_stv) SuperTextView cost_time_stv;

  /**
   * Carries money and time in its map under "cost_money" and "cost_time", and the images as one
   * ';'-separated string; the same bean is posted back in handData.
   */
  private ArgsBean argsBean;
  /**
   * Null when the bean holds no parseable image paths, in which case no old images are shown.
   */
  private List<ImageItem> oldImgUrl;
  /**
   * Kept as raw values, without the "¥" or "小时" shown on screen, because handData stores them in
   * the map as is. A value the user never set stays null.
   */
  private String time, money;
  private UploadImagesPrestenerImpl uploadImagesPrestener;

  @Override public int getLayoutId() {
    return R.layout.activity_cost_time;
  }

  @Override public void initView() {
    EventBus.getDefault().register(this);
    topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    topBar.setTitle("费用与历时");
    topBar.setRightTxtListener("保存", new View.OnClickListener() {
      @Override public void onClick(View view) {
        saveData();
      }
    });
    // With no extra a fresh bean is used and the rows are left as the layout defines them, so
    // money and time stay null until edited.
    argsBean = (ArgsBean) getIntent().getSerializableExtra("argsbean");
    if (argsBean == null) {
      argsBean = new ArgsBean();
    } else {
      // The map values are cast to String, so the bean must hold strings under these keys.
      money = (String) argsBean.getMap().get("cost_money");
      time = (String) argsBean.getMap().get("cost_time");
      cost_money_stv.setRightString(money);
      cost_time_stv.setRightString(time);
    }
    // Runs after the null check, so argsBean is never null here.
    oldImgUrl = StringUtils.getSplitImage(argsBean.getImagespaths());
    //图片选择
    initImagesPicker();
    //图片展示样式
    initImagesWidget(cost_rv, topBar);
    //旧图
    if (oldImgUrl != null) {
      // The old images are given to both the picker selection and the adapter, so they are shown
      // and also take part in the next selection.
      SetSelectImages((ArrayList) oldImgUrl);
      imageadapter.setImages(oldImgUrl);
    }
  }

  private void saveData() {
    // A new presenter is made on each save, and it must exist before the compression callback
    // below calls upload.
    uploadImagesPrestener = new UploadImagesPrestenerImpl(this);
    if (!createFiles().isEmpty()) {
      compressMultiListener();
    } else {
      handData(null);
    }
  }

  /**
   * 压缩图片(鲁班)
   */
  private void compressMultiListener() {
    if (!createFiles().isEmpty()) {
      showProgressDialog("正在保存...");
      // Output is JPEG, capped at 1920 high and 1080 wide; the other limits are passed through as
      // given.
      Luban.compress(this, createFiles()).putGear(4).setMaxSize(500).setMaxHeight(1920).setMaxWidth(1080)
          .setCompressFormat(Bitmap.CompressFormat.JPEG).launch(new OnMultiCompressListener() {
        @Override public void onStart() {
          Log.i("wei", "start");
        }

        @Override public void onSuccess(List<File> fileList) {
          for (int i = 0; i < fileList.size(); i++) {
            Log.i("wei", "success:" + fileList.get(i).getAbsolutePath());
          }
          // Upload runs with the compressed files; the dialog opened above stays open until the
          // presenter calls hideProgress, and the result comes back through handData.
          uploadImagesPrestener.upload(fileList, true);
        }

        // Compression errors are printed, the progress dialog opened above is closed and the user is told.
        @Override public void onError(Throwable e) {
          e.printStackTrace();
          closeProgressDialog();
          Toast.makeText(DiseaseCostActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
        }
      });
    }
  }


  /**
   * Only opens the input screen; the entered time comes back later as an event handled by
   * handlerMsg.
   */
  @OnClick(R.id.disease_cost_time_stv) void OnCostTimeItemClick() {
    InputTempActivity.gotoThisAct(2);
  }

  /**
   * Like the time row but with argument 1; the entered amount also returns through handlerMsg.
   */
  @OnClick(R.id.disease_cost_money_stv) void OnCostMoneyItemClick() {
    InputTempActivity.gotoThisAct(1);
  }

  /**
   * Runs on the main thread because it writes to views. Type 19 sets money and shows it with a "¥"
   * prefix; type 18 sets time and shows it with a "小时" suffix; any other type is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void handlerMsg(MyEventMessage<String> object) {
    if (object.getMsgType() == 19) {
      money = object.getData();
      cost_money_stv.setRightString("¥" + money);
    }
    if (object.getMsgType() == 18) {
      time = object.getData();
      cost_time_stv.setRightString(time + "小时");
    }
  }

  @Override public void setPresenter(DiseaseImagesUploadContract.UploadPresenter presenter) {

  }

  /**
   * The message from the presenter is shown as is; the activity stays open so the user can save
   * again.
   */
  @Override public void fail(String msg) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
  }

  @Override public void noData() {

  }

  @Override public void showProgress() {
    showProgressDialog("正在保存...");
  }

  @Override public void hideProgress() {
    closeProgressDialog();
  }

  /**
   * Called with null when there were no new files, or with the upload result. Example: net images
   * BASEIMGURL+"a.jpg" and BASEIMGURL+"b.jpg" build ";a.jpg;b.jpg", which is trimmed to
   * "a.jpg;b.jpg". A result of "c.jpg" then makes it "a.jpg;b.jpg;c.jpg".
   */
  @Override public void handData(ResponseData<String> responseData) {
    Map<String, String> map = new HashMap<>();
    map.put("cost_money", money);
    map.put("cost_time", time);
    argsBean.setMap(map);
    StringBuilder stringBuilderNet = new StringBuilder("");
    for (ImageItem imageItem : imageadapter.getImages()) {
      // Only images already on the server are taken from the adapter; newly picked local images
      // are covered by the upload result instead.
      if (imageItem.isNetImg) {
        stringBuilderNet.append(";" + imageItem.getPath().replaceFirst(BaseUrl.BASEIMGURL, ""));
      }
    }
    String imgsPath = stringBuilderNet.toString();
    if (imgsPath.startsWith(";")) {
      imgsPath = imgsPath.replaceFirst(";", "");
    }
    // With no net images the path is still "" here, so appending gives ";c.jpg". The second trim
    // below removes that leading ';' and leaves "c.jpg".
    if (responseData != null && responseData.getResult() != null) {
      imgsPath = imgsPath + ";" + responseData.getResult();
    }
    if (imgsPath.startsWith(";")) {
      imgsPath = imgsPath.replaceFirst(";", "");
    }
    argsBean.setImagespaths(imgsPath);
    // Type 38 carries the whole updated bean to whichever screen is subscribed; finish() follows,
    // so the screen closes even if nothing receives the event.
    EventBus.getDefault().post(new MyEventMessage<ArgsBean>(argsBean, 38));
    finish();
  }
}
