/*
 * Lists a department's doctors in a pull-to-refresh, load-more list, paging through
 * HospAllDocPrestenerImpl. initView reads the Type, data and title extras, wires the list and
 * refresh callbacks, then loads the first page. getData resets offset to 1 and getMore increments
 * it, and setDataHospKindSucc replaces or appends according to offset. A tap either broadcasts the
 * chosen doctor and closes the selection screens when Type is 48, the default, or opens that
 * doctor's detail page.
 */
package com.ellafen.healthygourd.ui.activity.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.HospAllDocAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.HospAllDocBean;
import com.ellafen.healthygourd.bean.HospKindSecondBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.SearchHospContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.prestener.HospAllDocPrestenerImpl;
import com.ellafen.healthygourd.ui.activity.home.DoctorEffectDetailActivity;
import com.ellafen.healthygourd.ui.activity.search.kindmenu.SelectHospActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.utils.UIUtils;
import com.ellafen.healthygourd.widget.TopBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 医院所有医生列表页面
 */
public class HospAllDocActivity extends BaseActivity implements SearchHospContract.HospAllDocView {

    @BindView(R.id.topbarlayout)
    TopBar topbarlayout;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    private HospAllDocPrestenerImpl hospAllDocPrestener;
    private int mType;
    HospAllDocAdapter hospAllDocAdapter;
    HospKindSecondBean hospKindSecondBean;
    /**
     * Page number sent with each request; 1 is the first page, so offset above 1 selects append
     * mode in setDataHospKindSucc and rollback in setDataHospFail.
     */
    int offset = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_hospalldoc_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // Type defaults to 48 when the extra is absent, so the select-and-return branch of the
        // click handler is the default behaviour.
        mType = getIntent().getIntExtra("Type", 48);
        // May be null; getData and getMore then send an empty depart2Id.
        hospKindSecondBean = (HospKindSecondBean) getIntent().getSerializableExtra("data");

        topbarlayout.setRightTextGone();
        topbarlayout.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Concatenating with an empty string turns a missing title extra into the text null
        // instead of passing null.
        topbarlayout.setTitle(getIntent().getStringExtra("title") + "");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);

        rvContent.setLayoutManager(linearLayoutManager);
        rvContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(1)
                .color(UIUtils.getColor(R.color.line_color))
                .build());
        hospAllDocAdapter = new HospAllDocAdapter(this);
        rvContent.setAdapter(hospAllDocAdapter);
        hospAllDocPrestener = new HospAllDocPrestenerImpl(this);
        hospAllDocAdapter.setOnIteClickListener(new HospAllDocAdapter.OnItemViewClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Type 48 posts the bean twice, as event types 48 and 71, then closes the two
                // earlier screens through their static instance fields and finally this one; both
                // instance fields must be non-null here or the finish calls throw.
                if (mType == 48) {
                    HospAllDocBean bean = hospAllDocAdapter.getData(pos);

                    EventBus.getDefault().post(new MyEventMessage(bean, 48));
                    EventBus.getDefault().post(new MyEventMessage(bean, 71));
                    SearchHospitalAndDoctorActivity.instance.finish();
                    SelectHospActivity.instance.finish();
                    //退出此页面
                    finish();
                } else {
                    HospAllDocBean bean = hospAllDocAdapter.getData(pos);
                    Bundle bundle = new Bundle();
                    // The numeric id is passed to the detail page as a string under doctorId.
                    bundle.putString("doctorId", bean.getId() + "");
                    ActivityUtils.startActivity(DoctorEffectDetailActivity.class, bundle);
                }
            }
        });
        initRefresh(refreshLayout);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                getMore();
            }
        });
        // Loads page 1 as soon as the screen is set up.
        getData();

    }

    private void getData() {
        // Reset before building the request so a pull-to-refresh always restarts from page 1 and
        // the success handler replaces the list.
        offset = 1;
        RequestBean requestBean = new RequestBean();
        requestBean.addOffsetParams(offset);
        requestBean.addParams("depart2Id", hospKindSecondBean == null ? "" : hospKindSecondBean.getId());
        // Passing true here and false in getMore tells the presenter whether this is a first-page
        // request.
        hospAllDocPrestener.getData(requestBean, true);
    }

    private void getMore() {
        // Incremented before the request; if it fails, setDataHospFail steps it back so the next
        // load-more retries the same page. Example: after two good loads offset is 2, a failing
        // third load makes it 3, then back to 2.
        offset++;
        RequestBean requestBean = new RequestBean();
        requestBean.addOffsetParams(offset);
        requestBean.addParams("depart2Id", hospKindSecondBean == null ? "" : hospKindSecondBean.getId());
        hospAllDocPrestener.getData(requestBean, false);
    }

    @Override
    public void setPresenter(SearchHospContract.HospAllDocPresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast(activity, msg);
        // Both indicators are stopped because either a refresh or a load-more may have been the
        // failing request.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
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
        // Ends both pull indicators as well as the dialog, whichever kind of request was running.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void setDataHospKindSucc(ResponseData<List<HospAllDocBean>> data) {
        // Offset 1 replaces the adapter's list with the page; any later page is appended, then the
        // whole list is redrawn.
        if (offset > 1) {
            hospAllDocAdapter.addmList(data.getResult());
        } else {
            hospAllDocAdapter.setmList(data.getResult());
        }
        hospAllDocAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDataHospFail() {
        // Only pages above 1 are rolled back, so offset never drops below 1.
        if (offset > 1) {
            offset--;
        }
    }

}
