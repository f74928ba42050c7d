/*
 * Shows one disease record for the signed-in user: the disease id from the launching bundle goes
 * to DiseaseDetailPrestenerImpl with the customer id. The returned DiseaseDetailBean is stored in
 * diseaseDetailBean, and updateUi spreads it across labels, image grids and three lists. The
 * record is fetched again on every onResume, on pull-to-refresh, after a diagnosis update or a
 * drug or track delete, and on EventBus message type 53, so edits made in the screens this
 * activity launches appear when the user comes back. Most clicks, popup actions and floating-menu
 * buttons open another activity with the current diseaseDetailBean under "bean"; it is null until
 * the first load succeeds. Deletes and the follow toggle go through a dialog or the popup to the
 * presenter, whose callbacks in the view-contract section reload the record, finish the screen or
 * flip isFollow.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.DiagnosisMedAdapter;
import com.ellafen.healthygourd.adapter.DiseaseDetailContinuUpdateAdapterNew;
import com.ellafen.healthygourd.adapter.MediImagedAdapter;
import com.ellafen.healthygourd.adapter.MyImagePickerAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.AttentionBean;
import com.ellafen.healthygourd.bean.BaseBean;
import com.ellafen.healthygourd.bean.DiagnosisDepartBean;
import com.ellafen.healthygourd.bean.DiseaseDetailBean;
import com.ellafen.healthygourd.bean.DrugBean;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.DiseaseDetailContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.prestener.DiseaseDetailPrestenerImpl;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.ParamStringUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.utils.UIUtils;
import com.ellafen.healthygourd.widget.CommonImageTxtView;
import com.ellafen.healthygourd.widget.FullyGridLayoutManager;
import com.ellafen.healthygourd.widget.FullyLinearLayoutManager;
import com.ellafen.healthygourd.widget.GlideNetImageLoader;
import com.ellafen.healthygourd.widget.MyDiseasePopW;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiseaseDetailActivity extends BaseActivity implements DiseaseDetailContract.DiseaseDetailView {

    /**
     * Starts this screen with the disease id under the "id" key. getData reads it back with
     * getIntent().getStringExtra("id"), so a caller that skips this helper must use the same key.
     */
    public static void gotoThisAct(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ActivityUtils.startActivity(DiseaseDetailActivity.class, bundle);
    }

    /**
     * Filled by updateUi from getDepart2Name of the loaded disease.
     */
    @BindView(R.id.keshi)
    TextView tvkeshi;
    @BindView(R.id.rl_hosp_office)
    RelativeLayout rl_hosp_office;

    /**
     * Opens DiseaseDetailInfoModifyActivity with whatever record is loaded at click time. Before
     * the first successful load, the bundle carries a null bean.
     */
    @OnClick(R.id.rl_hosp_office)
    public void clickOffice() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", diseaseDetailBean);
        ActivityUtils.startActivity(DiseaseDetailInfoModifyActivity.class, bundle);
    }

    @OnClick(R.id.stv_zhenduan)
    public void clickZhenduan() {
        // The literal argument is passed through to DiagnosisActivity unchanged. This click sends
        // no request itself; a new diagnosis is applied here only through handMyMessage when a
        // type-50 message arrives.
        DiagnosisActivity.gotoThisAct("诊断");
    }

    /**
     * Routes eight bound views by id to their editor screens. The ints under "Type" (23, 25 or 32)
     * and the codes 10, 8 and 9 are only passed on; SymptomModifyActivity and
     * DiseaseTypeUiActivity decide what they mean. clickListener sets the same 23/25/32 routes on
     * the rows' inner SuperTextViews, so a change to one path needs the matching change in the
     * other.
     */
    @OnClick({R.id.imgtxt_zhenzhuang, R.id.imgtxt_huayanjieguo
            , R.id.imgtxt_tigejiancha, R.id.stv_temp
            , R.id.stv_blood, R.id.stv_plus
            , R.id.imgtxt_zhiliaofangfa, R.id.ll_pricetime})
    public void clickStvType(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.imgtxt_zhenzhuang:
                bundle.putInt("Type", 23);
                bundle.putSerializable("bean", diseaseDetailBean);
                ActivityUtils.startActivity(SymptomModifyActivity.class, bundle);
                break;
            case R.id.imgtxt_huayanjieguo:
                // The false flag is the second argument to
                // LaboratoryReportAddActivity.gotoThisAct. The floating menu's lab button passes
                // true to the same method.
                LaboratoryReportAddActivity.gotoThisAct(diseaseDetailBean, false);
                break;
            case R.id.imgtxt_tigejiancha:
                bundle.putInt("Type", 25);
                bundle.putSerializable("bean", diseaseDetailBean);
                ActivityUtils.startActivity(SymptomModifyActivity.class, bundle);
                break;
            case R.id.stv_temp:
                // Only these three DiseaseTypeUiActivity routes are skipped while no record is
                // loaded. The other cases launch even with a null bean.
                if (diseaseDetailBean != null) {
                    DiseaseTypeUiActivity.gotoThisAct(10, diseaseDetailBean);
                }
                break;
            case R.id.stv_blood:
                if (diseaseDetailBean != null) {
                    DiseaseTypeUiActivity.gotoThisAct(8, diseaseDetailBean);
                }
                break;
            case R.id.stv_plus:
                if (diseaseDetailBean != null) {
                    DiseaseTypeUiActivity.gotoThisAct(9, diseaseDetailBean);
                }
                break;
            case R.id.imgtxt_zhiliaofangfa:
                bundle.putInt("Type", 32);
                bundle.putSerializable("bean", diseaseDetailBean);
                ActivityUtils.startActivity(SymptomModifyActivity.class, bundle);
                break;
            // Cost and duration are edited together from this row. updateUi refills
            // tvKanbingfeiyong and tvKanbinglishi after the reload that onResume triggers on
            // return.
            case R.id.ll_pricetime:
                bundle.putSerializable("bean", diseaseDetailBean);
                ActivityUtils.startActivity(DiseaseModifyCostActivity.class, bundle);
                break;
        }
    }


    @BindView(R.id.topbarlayout)
    TopBar topbarlayout;//标题栏
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    @BindView(R.id.tv_hospgride)
    TextView tvHospgride;
    @BindView(R.id.tv_name)
    TextView tvName;//主治医生
    @BindView(R.id.tv_zhiwei)
    TextView tvZhiwei;//职位
    @BindView(R.id.tv_hospname)
    TextView tvHospname;//医院
    @BindView(R.id.tv_diagnosis_time)
    TextView tvDiagnosisTime;//问诊时间

    @BindView(R.id.tv_tag)
    TextView tvTag;//tag

    @BindView(R.id.stv_zhenduan)
    SuperTextView stvZhenduan;//诊断

    /**
     * Grid for the cost images; updateUi fills it through render from the disease's consume
     * images.
     */
    @BindView(R.id.rc_img_cost)
    RecyclerView rcImg;

    @BindView(R.id.stv_temp)
    SuperTextView stvTemp;
    @BindView(R.id.stv_blood)
    SuperTextView stvBlood;
    @BindView(R.id.stv_plus)
    SuperTextView stvPlus;

    @BindView(R.id.tv_kanbingfeiyong)
    TextView tvKanbingfeiyong;
    @BindView(R.id.tv_kanbinglishi)
    TextView tvKanbinglishi;
    @BindView(R.id.ll_pricetime)
    LinearLayout llPricetime;


    @BindView(R.id.rc_yaowu)
    RecyclerView rcYaowu;
    @BindView(R.id.tv_yaowu_num)
    TextView tvYaowuNum;

    @BindView(R.id.line1)
    View line1;//用药下面的分割线

    @BindView(R.id.rc_continupdate)
    RecyclerView rcContinupdate;//持续更新

    @BindView(R.id.rc_yixueyingxiang)
    RecyclerView rc_yixueyingxiang;//医学影像

    @BindView(R.id.imgtxt_zhenzhuang)
    CommonImageTxtView imgtxtZhenzhuang;//症状
    @BindView(R.id.imgtxt_huayanjieguo)
    CommonImageTxtView imgtxtHuayanjieguo;//化验结果
    @BindView(R.id.imgtxt_tigejiancha)
    CommonImageTxtView imgtxtTigejiancha;//体格检查
    @BindView(R.id.imgtxt_zhiliaofangfa)
    CommonImageTxtView imgtxtZhiliaofangfa;//治疗方法
    /**
     * Holds only the adapter created by the most recent render call. Each call replaces it, so
     * after updateUi it refers to the last grid rendered, not to every grid.
     */
    private MyImagePickerAdapter mAdapter;
    /**
     * Image items built by the latest render call, each path being BaseUrl.BASEIMGURL followed by
     * one relative url. Like mAdapter, it is replaced on every call.
     */
    List<ImageItem> data;
    DiagnosisMedAdapter diagnosisMedAdapter;
    DiseaseDetailContinuUpdateAdapterNew updateAdapter;//持续更新适配器

    MediImagedAdapter mediImagedAdapter;

    /**
     * Created in initView. Every network request of this screen goes through it, and the results
     * come back through the DiseaseDetailView callbacks below.
     */
    DiseaseDetailPrestenerImpl diseaseDetailPrestener;
    /**
     * Popup for share, delete and follow. It is built on the first showPop and reused afterwards.
     */
    MyDiseasePopW mypop;

    /**
     * Last record delivered by setDataSucc, and null until the first load succeeds. Launch bundles
     * and the delete, follow and diagnosis requests read it at click time, not at load time.
     */
    private DiseaseDetailBean diseaseDetailBean;
    /**
     * Follow state: updateUi sets it from the record's attention flag, and setFollow flips it
     * after each follow reply. onClickFollow sends its opposite as the requested state.
     */
    boolean isFollow = false;//是否关注

    @Override
    public int getLayoutId() {
        return R.layout.activity_disease_detail_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers above to this activity's layout.
        ButterKnife.bind(this);


        // The floating menu is built in code from new ImageViews, so it reads none of the bound
        // layout fields.
        initFloatingMenu();
    }


    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; handMyMessage receives events only between the
        // two calls.
        EventBus.getDefault().register(this);
        initRefresh(refreshLayout);
        // The activity is passed both as the context and as the view that receives the presenter's
        // callbacks.
        diseaseDetailPrestener = new DiseaseDetailPrestenerImpl(this, this);
        // The right title text becomes an icon-only button, with its drawable set and its text
        // cleared, that opens the action popup.
        topbarlayout.getRightTxt().setCompoundDrawablesWithIntrinsicBounds(UIUtils.getDrawable(R.mipmap.btn_other), null, null, null);
        topbarlayout.getRightTxt().setText("");
        topbarlayout.getRightTxt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop(v);
            }
        });
        topbarlayout.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }

        });
        topbarlayout.setTitle("病症");


        // Sets the loader on the shared ImagePicker instance, so any later getInstance() caller
        // gets this Glide-based loader.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideNetImageLoader());

        //症状
        imgtxtZhenzhuang.getStv().setLeftString("症状");
        // Each of the four rows gets its label, a gray arrow and an empty detail text here.
        // updateUi fills the detail texts and image grids once data arrives.
        imgtxtZhenzhuang.getStv().setRightIcon(UIUtils.getDrawable(R.mipmap.btn_right_arrow_gray));
        imgtxtZhenzhuang.getTvDetail().setText("");


        //化验结果
        imgtxtHuayanjieguo.getStv().setLeftString("化验结果");
        imgtxtHuayanjieguo.getStv().setRightIcon(UIUtils.getDrawable(R.mipmap.btn_right_arrow_gray));
        imgtxtHuayanjieguo.getTvDetail().setText("");


        //体格检查
        imgtxtTigejiancha.getStv().setLeftString("体格检查");
        imgtxtTigejiancha.getStv().setRightIcon(UIUtils.getDrawable(R.mipmap.btn_right_arrow_gray));
        imgtxtTigejiancha.getTvDetail().setText("");


        //治疗方法
        imgtxtZhiliaofangfa.getStv().setLeftString("治疗方法");
        imgtxtZhiliaofangfa.getTvDetail().setText("");
        imgtxtZhiliaofangfa.getStv().setRightIcon(UIUtils.getDrawable(R.mipmap.btn_right_arrow_gray));


        // Tapping any drug opens the full drug list, not that drug. A long press asks for deletion
        // through the private deleteDrug(DrugBean) dialog, not through the presenter callback of
        // the same name.
        diagnosisMedAdapter = new DiagnosisMedAdapter(this) {
            @Override
            public void clickItem(DrugBean drugBean) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", diseaseDetailBean);
                ActivityUtils.startActivity(MyDrugListActivity.class, bundle);
            }

            @Override
            public void longclickItem(DrugBean drugBean) {
                deleteDrug(drugBean);
            }
        };
        // The three lists all use a vertical FullyLinearLayoutManager. This one and the
        // medical-image list get a gray divider of size 1.
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcYaowu.setLayoutManager(linearLayoutManager);
        rcYaowu.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).size(1).color(UIUtils.getColor(R.color.gray_line)).build());
        rcYaowu.setAdapter(diagnosisMedAdapter);

        // 适配器
        mediImagedAdapter = new MediImagedAdapter(this) {
            @Override
            public void clickItem(DiseaseDetailBean.IatrologyListBean iatrologyListBean) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", diseaseDetailBean);
                // A null item opens MedicalImageAddActivity. Any other item opens
                // MedicalImageModifyActivity with the item under "data" and isShowData set to
                // true.
                if (iatrologyListBean == null) {
                    ActivityUtils.startActivity(MedicalImageAddActivity.class, bundle);
                } else {
                    bundle.putSerializable("data", iatrologyListBean);
                    bundle.putBoolean("isShowData", true);
                    ActivityUtils.startActivity(MedicalImageModifyActivity.class, bundle);
                }
            }

            // Long presses on medical images are ignored. Drug and track entries do have a
            // long-press delete path on this screen.
            @Override
            public void longlickItem(DiseaseDetailBean.IatrologyListBean iatrologyListBean) {

            }
        };
        FullyLinearLayoutManager mediImagefll = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rc_yixueyingxiang.setLayoutManager(mediImagefll);
        rc_yixueyingxiang.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).size(1).color(UIUtils.getColor(R.color.gray_line)).build());
        rc_yixueyingxiang.setAdapter(mediImagedAdapter);


        // Tapping a track entry opens PesticideModifyActivity with both the record and the entry.
        // A long press goes through deleteTrack's confirmation.
        updateAdapter = new DiseaseDetailContinuUpdateAdapterNew(this) {
            @Override
            public void clickItem(DiseaseDetailBean.TrackListBean trackListBean) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", diseaseDetailBean);
                bundle.putSerializable("data", trackListBean);
                ActivityUtils.startActivity(PesticideModifyActivity.class, bundle);

            }

            @Override
            public void longclickItem(DiseaseDetailBean.TrackListBean updateBean) {
                deleteTrack(updateBean);
            }
        };
        FullyLinearLayoutManager rcContinupdateManager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcContinupdate.setLayoutManager(rcContinupdateManager);
        // This list is spaced with a transparent 10dp gap, converted to pixels, instead of a
        // visible line.
        rcContinupdate.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).size(UIUtils.dip2px(this, 10)).color(UIUtils.getColor(R.color.transparent)).build());
        rcContinupdate.setAdapter(updateAdapter);

        // Both run after all adapters exist. The refresh callback calls getData, and the loaded
        // record reaches those adapters through updateUi.
        clickListener();
        setRefreshListener();
    }

    /**
     * Sets listeners on the SuperTextView inside each CommonImageTxtView, so a tap on the label
     * itself gets the same destination that clickStvType gives the outer view.
     */
    private void clickListener() {
        imgtxtTigejiancha.getStv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("Type", 25);
                bundle.putSerializable("bean", diseaseDetailBean);
                ActivityUtils.startActivity(SymptomModifyActivity.class, bundle);
            }

        });
        imgtxtHuayanjieguo.getStv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LaboratoryReportAddActivity.gotoThisAct(diseaseDetailBean, false);
            }
        });
        imgtxtZhiliaofangfa.getStv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("Type", 32);
                bundle.putSerializable("bean", diseaseDetailBean);
                ActivityUtils.startActivity(SymptomModifyActivity.class, bundle);
            }
        });
        imgtxtZhenzhuang.getStv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("Type", 23);
                bundle.putSerializable("bean", diseaseDetailBean);
                ActivityUtils.startActivity(SymptomModifyActivity.class, bundle);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the screen after any launched editor returns. It is also the
        // initial load, since neither onCreate nor initView fetches data.
        getData();
    }

    private void getData() {
        RequestBean requestBean = new RequestBean();
        // If the "id" extra is missing, the concatenation turns it into the text "null" and the
        // request is still sent. The type 4 here is the same value that onClickFollow sends as the
        // follow type.
        requestBean.addParams("diseaseId", "" + getIntent().getStringExtra("id"));
        requestBean.addParams("customerId", getUID());
        requestBean.addParams("type", 4);
        diseaseDetailPrestener.getData(requestBean, true);
    }

    private void setRefreshListener() {
        // Pull-down reloads the record. Pull-up has nothing to page, so it only ends the loading
        // state through hideProgress.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                hideProgress();
            }
        });
    }

    //图片网格列表
    public void render(RecyclerView recyclerView, List<String> mUrls) {
        // Builds a fresh item list and a fresh adapter for the given RecyclerView on every call,
        // so a reload replaces the grid instead of appending to it. An empty list gives an empty
        // grid, which is how updateUi clears rows with no images. Example: ["a.jpg", "b.jpg"]
        // gives two items whose paths are BaseUrl.BASEIMGURL followed by each name.
        data = new ArrayList<>();
        for (String url : mUrls) {
            ImageItem imageItem = new ImageItem();
            imageItem.path = BaseUrl.BASEIMGURL + url;
            data.add(imageItem);
        }

        // The third argument 4 is handed to MyImagePickerAdapter as is; the grid layout below also
        // uses four columns.
        mAdapter = new MyImagePickerAdapter(this, data, 4);
        mAdapter.setOnItemClickListener(new MyImagePickerAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Any exception from the tag cast or the preview launch is logged, so a bad tag
                // does not crash the click.
                try {
                    // The preview list comes from the clicked view's R.id.imagedatas tag, which
                    // the adapter sets; without a tag the click does nothing.
                    if (position >= 0 && view.getTag(R.id.imagedatas) != null) {
                        gotoPreviewImageAct((List) view.getTag(R.id.imagedatas), position);
                    }
                } catch (Exception e) {
                    LogUtils.e("zns", e.getMessage());
                }
            }
        });

        recyclerView.setLayoutManager(new FullyGridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 以下是MVP部分
     */
    @Override
    public void setPresenter(DiseaseDetailContract.DiseaseDetailPresenter presenter) {

    }

    /**
     * Shows the presenter's failure message as a toast; no field or view state changes here.
     */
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

    /**
     * Ends the refresh animation, the load-more animation and the dialog together, whichever of
     * them is active. onLoadMore relies on this to stop at once.
     */
    @Override
    public void hideProgress() {
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        closeProgressDialog();
    }

    @Override
    public void setDataSucc(ResponseData<DiseaseDetailBean> data) {
        // The record is stored before updateUi runs, so launch bundles carry it even if updateUi
        // stops partway on an exception.
        diseaseDetailBean = data.getResult();
        updateUi(data.getResult());
    }

    @Override
    public void setUpdateDiagnosisSucc(ResponseData<BaseBean> data) {
        // Once the server accepts a new diagnosis, the whole record is reloaded instead of
        // patching fields locally.
        getData(); //获取新的数据
    }

    @Override
    public void setDelete(ResponseData<Integer> data) {
        // A successful delete of the record shows the server's message and closes this screen.
        ToastUtil.showToast(activity, data.getMessage());
        finish();
    }

    @Override
    public void setFollow(ResponseData<AttentionBean> data) {
        // The reply's attention flag decides which EventBus event and toast follow: "1" announces
        // a follow, and any other value announces a cancel.
        if (data.getResult().getIsAttention().equals("1")) {//关注
            EventBus.getDefault().post(new MyEventMessage(Constants.ATTENTION_FOUCES_DISEASE));
            ToastUtil.showToast(getActivity(), Constants.ATTENTION_SUCESS);
        } else {
            EventBus.getDefault().post(new MyEventMessage(Constants.ATTENTION_FOUCES_CANCEL_DISEASE));
            ToastUtil.showToast(getActivity(), Constants.ATTENTION_CANCLE);
        }
        // Flipped here rather than read from the reply. onClickFollow always requests the opposite
        // of isFollow, so a successful reply moves it to the state that was requested.
        isFollow = !isFollow;
    }

    @Override
    public void setShare(ResponseData<BaseBean> data) {

    }


    @Override
    public void setDataFail() {

    }

    /**
     * Presenter callback after a drug delete, separate from the private deleteDrug(DrugBean) that
     * asks for confirmation. It reloads unless the activity is finishing, so a closing screen
     * starts no request.
     */
    @Override
    public void deleteDrug(ResponseData<Integer> data) {
        ToastUtil.showToast(activity, "刪除成功");
        if (!isFinishing()) {
            getData();
        }
    }

    /**
     * Presenter callback after a track delete. It reloads the same way unless the activity is
     * finishing.
     */
    @Override
    public void deleteContin(ResponseData<Integer> data) {
        ToastUtil.showToast(activity, "刪除成功");
        if (!isFinishing()) {
            getData();
        }
    }

    // ===================更新ui===========================

    /**
     * 更新版图
     */
    private void updateUi(DiseaseDetailBean bean) {
        // Fills every section from one record, in a fixed order, inside a single try block. If any
        // step throws, for example when getDisease() is null on the first calls below, the later
        // sections keep their previous contents and the error is only logged.
        try {
            LoginBean loginBean = getAppUserBean();
            if (loginBean != null) {
                // Copies the record's patient id into the stored login bean and saves it back with
                // setAppUser. A null patient throws here, before any view is filled.
                loginBean.setPatientId("" + bean.getPatient().getId());
                setAppUser(loginBean);
            }
            //医院
            tvHospname.setText(bean.getDisease().getHospitalName() == null ? "" : "" + bean.getDisease().getHospitalName().trim());
            // Shows empty text when the level or its name is missing; otherwise the names are
            // trimmed.
            tvHospgride.setText(bean.getLevel() == null || bean.getLevel().getHospitalLevelName() == null ? "" : "" + bean.getLevel().getHospitalLevelName().trim());
            //就诊时间
            tvDiagnosisTime.setText("" + ParamStringUtils.getTimeYYYY_MM_DD(bean.getDisease().getDiagnosisTime()));
            //doctorName
            tvName.setText("" + bean.getDisease().getDoctorName());
            // tvZhiwei falls back to a fixed placeholder when no doctor is attached. tvName always
            // shows the disease's doctor name, as the text "null" if it is missing.
            if (bean.getDoctor() != null) {
                tvZhiwei.setText("" + bean.getDoctor().getTitle());
            } else {
                tvZhiwei.setText("暂无");
            }
            //科室
            tvkeshi.setText("" + bean.getDisease().getDepart2Name());
            // Status values 1 to 4 each pick a tag background, and any other value keeps the
            // background from the previous load. The tag text always comes from
            // ParamStringUtils.getStatus.
            int strStatus = bean.getDisease().getStatus();
            if (1 == strStatus) {
                tvTag.setBackgroundResource(R.drawable.tag_bg_blue);
            } else if (strStatus == 2) {
                tvTag.setBackgroundResource(R.drawable.tag_bg_pblue);
            } else if (3 == strStatus) {
                tvTag.setBackgroundResource(R.drawable.tag_bg_yellow);
            } else if (strStatus == 4) {
                tvTag.setBackgroundResource(R.drawable.tag_bg_green);
            }

            tvTag.setText(ParamStringUtils.getStatus(strStatus));

            //诊断
            stvZhenduan.setRightString("" + bean.getDisease().getName());

            //症状
            imgtxtZhenzhuang.getTvDetail().setText(bean.getDisease().getSymptom() == null ? "" : "" + bean.getDisease().getSymptom());
            // The image fields hold relative paths joined by ';'. Example: "x.png;y.png" splits
            // into two grid items; a trailing ';' adds nothing because String.split drops trailing
            // empty strings, but "x.png;;y.png" gives an empty middle entry whose path is the bare
            // base URL. Null and empty values both render an empty grid, so old images are
            // cleared.
            if (bean.getDisease() != null && bean.getDisease().getSymptomImages() != null) {
                if (!TextUtils.isEmpty(bean.getDisease().getSymptomImages())) {
                    render(imgtxtZhenzhuang.getRcImg(), Arrays.asList(bean.getDisease().getSymptomImages().split(";")));
                } else
                    render(imgtxtZhenzhuang.getRcImg(), new ArrayList<>());
            } else {
                render(imgtxtZhenzhuang.getRcImg(), new ArrayList<>());
            }

            //化验结果
            if (bean.getDisease() != null && bean.getDisease().getTestResult() != null) {
                // For lab results the detail text is hidden and only images are shown. The field
                // is a JSON string parsed into MyTestResultBean, whose images use the same ';'
                // format. When testResult is null this block is skipped, and the row keeps what it
                // showed before.
                imgtxtHuayanjieguo.getTvDetail().setVisibility(View.GONE);  //去掉info
                try {
                    // This inner try keeps a JSON parse error from ending updateUi. The error is
                    // logged and the following sections still render.
                    DiseaseDetailBean.MyTestResultBean labSubBean = new Gson().fromJson(bean.getDisease().getTestResult(), DiseaseDetailBean.MyTestResultBean.class);
                    if (labSubBean != null && labSubBean.getImages() != null) {
                        if (!TextUtils.isEmpty(labSubBean.getImages())) {
                            render(imgtxtHuayanjieguo.getRcImg(), Arrays.asList(labSubBean.getImages().split(";")));
                        } else
                            render(imgtxtHuayanjieguo.getRcImg(), new ArrayList<>());
                    } else {
                        render(imgtxtHuayanjieguo.getRcImg(), new ArrayList<>());
                    }
                } catch (Exception e) {
                    LogUtils.e("zns", "" + e.getMessage());
                }
            }

            //tigejiancha
            imgtxtTigejiancha.getTvDetail().setText(bean.getDisease().getPhysique() == null ? "" : "" + bean.getDisease().getPhysique());
            //tigejiancha
            if (bean.getDisease() != null && bean.getDisease().getPhysiqueImages() != null) {
                if (!TextUtils.isEmpty(bean.getDisease().getPhysiqueImages())) {
                    render(imgtxtTigejiancha.getRcImg(), Arrays.asList(bean.getDisease().getPhysiqueImages().split(";")));
                } else
                    render(imgtxtTigejiancha.getRcImg(), new ArrayList<>());
            } else {
                render(imgtxtTigejiancha.getRcImg(), new ArrayList<>());
            }


            //治疗方法
            imgtxtZhiliaofangfa.getTvDetail().setText(bean.getDisease().getTreatment() == null ? "" : "" + bean.getDisease().getTreatment());
            //治疗方法图片
            if (bean.getDisease() != null && bean.getDisease().getTreatmentImgs() != null) {
                if (!TextUtils.isEmpty(bean.getDisease().getTreatmentImgs())) {
                    String[] fangfaImgs = bean.getDisease().getTreatmentImgs().split(";");
                    render(imgtxtZhiliaofangfa.getRcImg(), Arrays.asList(fangfaImgs));
                } else
                    render(imgtxtZhiliaofangfa.getRcImg(), new ArrayList<>());
            } else {
                render(imgtxtZhiliaofangfa.getRcImg(), new ArrayList<>());
            }

            //用药
            if (bean.getMedicineList() == null) {
                // A null medicine list shows a count of 0, and the null list is still handed to
                // the adapter below.
                tvYaowuNum.setText("0");
            } else {
                tvYaowuNum.setText("" + bean.getMedicineList().size());
            }
            diagnosisMedAdapter.setmList(bean.getMedicineList());
            diagnosisMedAdapter.notifyDataSetChanged();

            // 就诊费用
            tvKanbingfeiyong.setText("看病费用 " + (TextUtils.isEmpty(bean.getDisease().getCost()) ? "0" : bean.getDisease().getCost()));
            // Both values show 0 when null or empty. The cost is shown as sent, and the duration
            // gets the hour suffix.
            tvKanbinglishi.setText("看病历时 " + (TextUtils.isEmpty(bean.getDisease().getConsumeTime()) ? "0" : bean.getDisease().getConsumeTime()) + "小时");
            if (bean.getDisease() != null && bean.getDisease().getConsumeImgs() != null) {
                if (!TextUtils.isEmpty(bean.getDisease().getConsumeImgs()) && !"".equals(bean.getDisease().getConsumeImgs())) {
                    render(rcImg, Arrays.asList(bean.getDisease().getConsumeImgs().split(";")));
                } else
                    render(rcImg, new ArrayList<>());
            } else {
                render(rcImg, new ArrayList<>());
            }

            // 持续更新
            updateAdapter.setmList(bean.getTrackList());
            updateAdapter.notifyDataSetChanged();

            //医学影像
            mediImagedAdapter.setmList(bean.getIatrologyList());
            mediImagedAdapter.notifyDataSetChanged();

            // Compares with the number 1 to set the follow state used by the popup and by the next
            // follow request. A record without attention data throws here, after every view above
            // is already filled.
            isFollow = bean.getAttention().getIsAttention() == 1;
        } catch (Exception e) {
            LogUtils.e("zns", e.getMessage());
        }
    }


    /**
     * One listener class serves all four floating sub-buttons and tells them apart by the Integer
     * tag, 1 to 4, set in initFloatingMenu. It closes the menu with animation before launching
     * anything.
     */
    private class MyClickMenu implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (floatingActionMenu != null) {
                floatingActionMenu.close(true);
            }
            // The tag is unboxed from Integer, so a button without an Integer tag would throw
            // here. Tags outside 1 to 4 do nothing.
            switch ((int) v.getTag()) {
                case 1:
                    Bundle b = new Bundle();
                    b.putSerializable("bean", diseaseDetailBean);
                    ActivityUtils.startActivity(PesticideDiseaseDetailAddActivity.class, b);
                    break;
                case 2:
                    Bundle drugB = new Bundle();
                    drugB.putSerializable("bean", diseaseDetailBean);
                    ActivityUtils.startActivity(MyDrugListActivity.class, drugB);
                    break;
                case 3:
                    Bundle medicalB = new Bundle();
                    medicalB.putSerializable("bean", diseaseDetailBean);
                    ActivityUtils.startActivity(MedicalImageAddActivity.class, medicalB);
                    break;
                case 4:
                    // LaboratoryReportAddActivity is also opened from the lab-results row, which
                    // passes false instead of this true.
                    LaboratoryReportAddActivity.gotoThisAct(diseaseDetailBean, true);
                    break;
            }
        }


    }

    /**
     * 打开按钮
     */
    FloatingActionMenu floatingActionMenu;

    /**
     * Builds a circular floating menu in code: a 75dp main button and four 65dp sub-buttons that
     * MyClickMenu routes by tag. The main button's icon swaps between add and minus as the menu
     * opens and closes.
     */
    private void initFloatingMenu() {
        ImageView imageView = new ImageView(this);
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_add));
        ImageView imageView1 = new ImageView(this);
        imageView1.setImageDrawable(getResources().getDrawable(R.mipmap.icon_cxgx));
        ImageView imageView2 = new ImageView(this);
        imageView2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_yw));
        ImageView imageView3 = new ImageView(this);
        imageView3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_ylyx));
        ImageView imageView4 = new ImageView(this);
        imageView4.setImageDrawable(getResources().getDrawable(R.mipmap.icon_hyjg));

        FloatingActionButton actionButton = new FloatingActionButton.Builder(this)
                .setContentView(imageView, new FloatingActionButton.LayoutParams(UIUtils.dip2px(this, 75), UIUtils.dip2px(this, 75)))
                .build();
        // Transparent backgrounds on the main and sub-buttons leave only their icons visible.
        actionButton.setBackgroundColor(UIUtils.getColor(R.color.transparent));

        SubActionButton button1 = new SubActionButton.Builder(this).setContentView(imageView1).build();//持续更新
        button1.setBackgroundColor(UIUtils.getColor(R.color.transparent));
        SubActionButton button2 = new SubActionButton.Builder(this).setContentView(imageView2).build();//用药
        button2.setBackgroundColor(UIUtils.getColor(R.color.transparent));
        SubActionButton button3 = new SubActionButton.Builder(this).setContentView(imageView3).build();//医学影像
        button3.setBackgroundColor(UIUtils.getColor(R.color.transparent));
        SubActionButton button4 = new SubActionButton.Builder(this).setContentView(imageView4).build();//化验结果
        button4.setBackgroundColor(UIUtils.getColor(R.color.transparent));

        // These tags must match the cases in MyClickMenu.onClick; a new button needs both a tag
        // and a case.
        button1.setTag(1);
        button2.setTag(2);
        button3.setTag(3);
        button4.setTag(4);


        button1.setOnClickListener(new MyClickMenu());
        button2.setOnClickListener(new MyClickMenu());
        button3.setOnClickListener(new MyClickMenu());
        button4.setOnClickListener(new MyClickMenu());

        floatingActionMenu = new FloatingActionMenu.Builder(this)
                .addSubActionView(button1, UIUtils.dip2px(this, 65), UIUtils.dip2px(this, 65))
                .addSubActionView(button2, UIUtils.dip2px(this, 65), UIUtils.dip2px(this, 65))
                .addSubActionView(button3, UIUtils.dip2px(this, 65), UIUtils.dip2px(this, 65))
                .addSubActionView(button4, UIUtils.dip2px(this, 65), UIUtils.dip2px(this, 65)).attachTo(actionButton).build();


        // The listener captures imageView, so the same main icon view is updated on every open and
        // close.
        floatingActionMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
            @Override
            public void onMenuOpened(FloatingActionMenu menu) {
                imageView.setImageResource(R.mipmap.icon_minus);
            }

            @Override
            public void onMenuClosed(FloatingActionMenu menu) {
                imageView.setImageResource(R.mipmap.icon_add);

            }
        });
    }

    /**
     * Asks for confirmation before deleting the whole record by its disease id; the negative
     * button only dismisses. With no record loaded, the exception is caught and logged and no
     * request is sent. A successful delete arrives in setDelete, which closes the screen.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认删除？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                RequestBean requestBean = new RequestBean();
                try {
                    requestBean.addParams("id", diseaseDetailBean.getDisease().getId());
                    diseaseDetailPrestener.deleteData(requestBean, true);
                } catch (Exception e) {
                    LogUtils.e("zns", "" + e.getMessage());
                }
            }
        });

        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * Creates the popup once and reuses it. Its listeners read diseaseDetailBean and isFollow when
     * tapped, so they use the latest loaded record. A tap while the popup is already showing does
     * nothing.
     */
    private void showPop(View view) {
        if (mypop == null) {
            mypop = new MyDiseasePopW(this);
            mypop.setClickItemListener(new MyDiseasePopW.ClickItemListener() {
                @Override
                public void onClickShare(View v) {
                    mypop.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", diseaseDetailBean);
                    ActivityUtils.startActivity(DiagnoseDetailModifyShareTypeActivity.class, bundle);
                }

                @Override
                public void onClickDelete(View v) {
                    mypop.dismiss();
                    showDeleteDialog();
                }

                @Override
                public void onClickFollow(View v) {
                    mypop.dismiss();
                    // The request asks for the opposite of the current state, and setFollow
                    // handles the reply. Without a loaded record the exception is caught and
                    // logged and nothing is sent.
                    RequestBean requestBean = new RequestBean();
                    try {
                        requestBean.addParams("customerId", getUID()); // 用户id
                        requestBean.addParams("type", 4);  //关注类型
                        requestBean.addParams("isAttention", isFollow ? 0 : 1);  // 是否关注（1：关注；0:未关注）
                        requestBean.addParams("buzId", diseaseDetailBean.getDisease().getId());  //关注的业务id
                        diseaseDetailPrestener.followData(requestBean, true);
                    } catch (Exception e) {
                        LogUtils.e("zns", e.getMessage());
                    }
                }
            });
        }
        if (!mypop.isShowing()) {
            mypop.show(view);
            // Pushes the follow state into the popup only once a record with attention data is
            // loaded; before that, the popup keeps whatever it showed before.
            if (diseaseDetailBean != null && diseaseDetailBean.getAttention() != null)
                mypop.setFollow(isFollow);
        }
    }

    /**
     * Main-thread EventBus handler for two message types. Type 50 carries a chosen diagnosis,
     * which is shown on stvZhenduan at once and then sent through updateDiagnosis; type 53 only
     * triggers a reload. Both are ignored once the activity is finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handMyMessage(MyEventMessage<DiagnosisDepartBean.ResultBean> my) {
        if (my != null && my.getMsgType() == 50
                && !isFinishing() && stvZhenduan != null) {
            // The label changes before the server replies. The reload in setUpdateDiagnosisSucc
            // then replaces it with the stored value.
            stvZhenduan.setRightString("" + my.getData().getName());
            updateDiagnosis(my.getData());
        }
        //刷新界面
        if (my != null && my.getMsgType() == 53
                && !isFinishing()) {
            getData();
        }
    }

    /**
     * Sends the new diagnosis with the disease, hospital, doctor and patient ids the record
     * already holds. With no record loaded, it only shows a short toast and sends nothing.
     */
    private void updateDiagnosis(DiagnosisDepartBean.ResultBean diagnosisbean) {
        if (diseaseDetailBean == null) {
            ToastUtil.showToast(activity, "刷新重进");
            return;
        }
        RequestBean requestBean = new RequestBean();
        // name and diagnosisName both come from the chosen bean, through getName and
        // getDiagnosisName respectively.
        requestBean.addParams("name", diagnosisbean.getName());   //诊断名称
        requestBean.addParams("id", diseaseDetailBean.getDisease().getId());   //疾病id
        requestBean.addParams("hospitalId", diseaseDetailBean.getDisease().getHospitalId());   //医院id
        requestBean.addParams("doctorId", diseaseDetailBean.getDisease().getDoctorId());   //医生id
        requestBean.addParams("customerId", getUID());   //用户id
        requestBean.addParams("diagnosisId", diagnosisbean.getId());   //诊断id
        requestBean.addParams("diagnosisName", diagnosisbean.getDiagnosisName());   //诊断名称
        requestBean.addParams("patientId", diseaseDetailBean.getPatient().getId());   //患者id
        diseaseDetailPrestener.updateDiagnosis(requestBean, true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, the instance no longer receives the events handled in handMyMessage.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Confirmation dialog for removing one drug from this record. It sends the disease id and the
     * drug's getDrugUseId, and the reply comes to the public deleteDrug(ResponseData) callback,
     * which reloads.
     */
    private void deleteDrug(DrugBean drugBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认删除？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                RequestBean requestBean = new RequestBean();
                try {
                    requestBean.addParams("diseaseId", diseaseDetailBean.getDisease().getId());
                    requestBean.addParams("medicineId", drugBean.getDrugUseId());
                    diseaseDetailPrestener.deleteDrug(requestBean, true);
                } catch (Exception e) {
                    LogUtils.e("zns", "" + e.getMessage());
                }
            }
        });

        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * Same confirmation flow for a track entry: the disease id and the entry's id go to
     * deleteContin, and the deleteContin callback reloads the record.
     */
    private void deleteTrack(DiseaseDetailBean.TrackListBean trackBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认删除？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                RequestBean requestBean = new RequestBean();
                try {
                    requestBean.addParams("diseaseId", diseaseDetailBean.getDisease().getId());
                    requestBean.addParams("trackId", trackBean.getId());
                    diseaseDetailPrestener.deleteContin(requestBean, true);
                } catch (Exception e) {
                    LogUtils.e("zns", "" + e.getMessage());
                }
            }
        });

        builder.setNegativeButton("取消", null);
        builder.create().show();
    }
}
