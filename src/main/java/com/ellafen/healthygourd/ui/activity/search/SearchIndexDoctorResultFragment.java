/*
 * Shows doctor search results in a paged list with pull-to-refresh and load-more. requestRefresh
 * builds a RequestBean from the search text and the fragment arguments and sends it through the
 * presenter. Pull-down and load-more reuse that bean and change only the page offset. The
 * presenter reports back through setDataSucc, setDataFail and hideProgress. setDataSucc replaces
 * the list for page 1 and appends for later pages, and an empty later page rolls the offset back
 * so the same page is asked for again. Row clicks are forwarded to the searchView set by the host
 * activity.
 */
package com.ellafen.healthygourd.ui.activity.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.SearchDoctorResultAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.DoctorBean;
import com.ellafen.healthygourd.bean.IndexSearchDocBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.SearchHospContract;
import com.ellafen.healthygourd.prestener.SearchIndexDocPrestenerImpl;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.utils.UIUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

/**
 * 主页搜索医生结果
 */
public class SearchIndexDoctorResultFragment extends BaseSearchResultFragment<DoctorBean> implements SearchHospContract.SearchDocView {

    @BindView(R.id.rc_search_content)
    RecyclerView rcMenuContent;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Page number of the last request. It starts at 1, is reset to 1 by requestRefresh and
     * requestFirst, is raised by requestMore and is lowered by setDataFail.
     */
    int offset = 1;
    SearchHospContract.SearchDocPresenter searchDocPresenter;
    SearchDoctorResultAdapter searchResultAdapter;
    /**
     * Kept across calls so that refresh and load-more send the same content and region params as
     * the last search, with only the offset rewritten.
     */
    RequestBean requestBean;
    /**
     * Last search text, applied as the adapter highlight whenever results arrive.
     */
    String searchParam = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mroot = inflater.inflate(R.layout.fragment_search_result, container, false);
        ButterKnife.bind(this, mroot);
        return mroot;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchDocPresenter = new SearchIndexDocPrestenerImpl(this);
        // Clicks go to searchView, which the host sets with setSearchView; if none is set, a click
        // does nothing.
        searchResultAdapter = new SearchDoctorResultAdapter(getActivity()) {
            @Override
            public void clickItem(DoctorBean doctorBean, int position) {
                if (searchView != null) {
                    searchView.clickTSearch(doctorBean);
                }
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcMenuContent.setLayoutManager(linearLayoutManager);
        rcMenuContent.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(getActivity())
                .size(1)
                .color(UIUtils.getColor(R.color.gray_line))
                .build());
        rcMenuContent.setAdapter(searchResultAdapter);
        // The first search runs here only when the arguments carry non-empty "content". Otherwise
        // the list stays empty until the activity calls requestRefresh.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("content"))) {

            requestRefresh(getArguments().getString("content"));
        }
        ((BaseActivity) getActivity()).initRefresh(refreshLayout);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                // Pull-down re-runs the last search from page 1.
                requestFirst();

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                requestMore();
            }
        });
    }

    /**
     * Reuses the params built by the last requestRefresh and sets only the offset back to 1.
     */
    private void requestFirst() {
        offset = 1;
        if (requestBean != null) {
            requestBean.addOffsetParams(offset);
        }
        searchDocPresenter.getData(requestBean, false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Called on first view creation and by the activity on each search text change. The same keys
     * are written on each call, and the offset goes back to page 1.
     */
    @Override
    public void requestRefresh(String searchParam) {
        offset = 1;
        this.searchParam = searchParam;
        if (requestBean == null) {

            requestBean = new RequestBean();
        }
        requestBean.addParams("content", searchParam);
        requestBean.addParams("type", 3);
        requestBean.addParams("customerId", ((BaseActivity) getActivity()).getUID());
        requestBean.addOffsetParams(offset);
        // regionName defaults to "" when the argument is absent; cityId is passed as read. If
        // reading them throws, the error is only logged and the request still goes out.
        try {
            if (getArguments() != null) {
                requestBean.addParams("regionName", getArguments().getString("regionName", ""));
                requestBean.addParams("cityId", getArguments().getString("cityId"));
            }
        } catch (Exception e) {
            LogUtils.e("zns", "" + e.getMessage());
        }
        searchDocPresenter.getData(requestBean, true);


    }

    /**
     * Asks for the next page, using the params of the last search; setDataFail steps offset back
     * when that page brings nothing.
     */
    @Override
    public void requestMore() {

        if (requestBean == null) {

            requestBean = new RequestBean();

        }
        // The offset is raised before the request, so after page 1 the next call asks for page 2.
        offset++;
        requestBean.addOffsetParams(offset);

        searchDocPresenter.getData(requestBean, false);
    }

    @Override
    public void setPresenter(SearchHospContract.SearchDocPresenter presenter) {

    }

    @Override
    public void fail(String msg) {

        ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public void noData() {
    }

    @Override
    public void showProgress() {
        ((BaseActivity) getActivity()).showProgressDialog("");

    }

    /**
     * Both animations are stopped whichever one started, along with the progress dialog.
     */
    @Override
    public void hideProgress() {
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefreshing();
        ((BaseActivity) getActivity()).closeProgressDialog();

    }

    @Override
    public void setDataSucc(ResponseData<IndexSearchDocBean> data) {
        // An offset above 1 means this answers a load-more request.
        if (offset > 1) {
            if (data.getResult().getObject() != null && data.getResult().getObject().size() > 0) {
                searchResultAdapter.setSearchHighLight(searchParam);
                // A non-empty later page is appended; the highlight is set first so the new rows
                // use the current term.
                searchResultAdapter.addmList(data.getResult().getObject());
            } else {
                // An empty later page steps the offset back.
                setDataFail();
            }

        } else {
            if (data.getResult().getObject() != null && data.getResult().getObject().size() > 0) {
                searchResultAdapter.setSearchHighLight(searchParam);
                searchResultAdapter.setmList(data.getResult().getObject());

            } else {
                // With offset 1, setDataFail changes nothing. Setting an empty list clears the
                // rows left by the previous query.
                setDataFail();
                searchResultAdapter.setSearchHighLight(searchParam);
                searchResultAdapter.setmList(new ArrayList<DoctorBean>());

            }

        }
        // The adapter is notified on every path, including an empty later page where the list is
        // unchanged.
        searchResultAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDataFail() {
        // The offset never drops below 1. For example, if page 3 comes back empty, the offset goes
        // to 2, and the next load-more asks for page 3 again.
        if (offset > 1) {
            offset--;
        }
    }


}
