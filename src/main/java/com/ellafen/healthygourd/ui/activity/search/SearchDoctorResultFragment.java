/*
 * Shows paged doctor search results in a vertical list with pull-to-refresh and load-more. A
 * search starts from the "content" argument or from requestRefresh. requestRefresh builds a
 * reusable RequestBean with the query, type, customer id, the region and city arguments and the
 * page offset, then passes it to the presenter. Replies come back through setDataDoctorSucc and
 * setDataDoctorFail, which use only the first inner list of the result. The offset, requestBean
 * and searchParam fields are shared by these calls. Tapping a row passes its DoctorBean to the
 * inherited searchView, if one is set.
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
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.SearchHospContract;
import com.ellafen.healthygourd.prestener.SearchDoctorPrestenerImpl;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.utils.UIUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生的
 */
public class SearchDoctorResultFragment extends BaseSearchResultFragment<DoctorBean> implements SearchHospContract.SearchDoctorView {

    /**
     * Bound in onCreateView; hideProgress stops both its refresh and load-more animations.
     */
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.rc_search_content)
    RecyclerView rcMenuContent;

    /**
     * Filled by requestRefresh; requestFirst and requestMore change only its offset, so later
     * pages repeat the same query and region filter.
     */
    RequestBean requestBean;

    SearchHospContract.SearchDoctorPresenter searchDocPresenter;

    SearchDoctorResultAdapter searchResultAdapter;
    /**
     * 1-based page number. At 2, load-more sends 3, and an empty reply sets it back to 2 through
     * setDataDoctorFail.
     */
    int offset = 1;
    /**
     * Kept so the adapter highlights the term that produced the current rows.
     */
    String searchParam = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //只加载总的xml
        View mroot = inflater.inflate(R.layout.fragment_search_result, container, false);
        // Binding must happen before onViewCreated uses the bound views.
        ButterKnife.bind(this, mroot);

        return mroot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchDocPresenter = new SearchDoctorPrestenerImpl(this);
        searchResultAdapter = new SearchDoctorResultAdapter(getActivity()) {
            @Override
            public void clickItem(DoctorBean doctorBean, int position) {
                // Taps are ignored when no searchView is attached.
                if (searchView != null) {
                    searchView.clickTSearch(doctorBean);
                }
            }
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcMenuContent.setLayoutManager(linearLayoutManager);
        //添加分割线
        rcMenuContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(1).color(UIUtils.getColor(R.color.gray_line))
                .build());
        rcMenuContent.setAdapter(searchResultAdapter);

        // The initial search reads the "content" key here, not the "search" key.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("content"))) {
            requestRefresh(getArguments().getString("content"));
        }

        ((BaseActivity) getActivity()).initRefresh(refreshLayout);
        // Pulling down reloads page 1, and pulling up asks for the next page of the same request.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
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
     * Unlike requestMore, this passes true to the presenter, the same flag requestRefresh uses.
     */
    private void requestFirst() {
        offset = 1;
        if (requestBean == null) requestBean = new RequestBean();
        requestBean.addOffsetParams(offset);
        searchDocPresenter.searchDoctor(requestBean, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void requestRefresh(String condition) {
        // A new query always restarts paging at page 1.
        searchParam = condition;
        offset = 1;
        if (requestBean == null) requestBean = new RequestBean();
        requestBean.addOffsetParams(offset);
        requestBean.addParams("content", condition);
        requestBean.addParams("type", 1);
        // The cast assumes the host activity is a BaseActivity.
        requestBean.addParams("customerId", ((BaseActivity) getActivity()).getUID());

        // Missing region or city arguments default to empty strings. Any exception while reading
        // them is swallowed, so the search is still sent without them.
        try {
            if (getArguments() != null) {
                requestBean.addParams("regionName", getArguments().getString("regionName", ""));
                requestBean.addParams("cityId", getArguments().getString("cityId", ""));
            }
        } catch (Exception e) {
        }
        searchDocPresenter.searchDoctor(requestBean, true);
    }

    @Override
    public void requestMore() {
        // If no search has run yet, this sends a request that carries only the offset.
        if (requestBean == null) requestBean = new RequestBean();
        offset++;
        requestBean.addOffsetParams(offset);
        searchDocPresenter.searchDoctor(requestBean, false);
    }

    @Override
    public void setPresenter(SearchHospContract.SearchDoctorPresenter presenter) {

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

    @Override
    public void hideProgress() {
        // Both finish calls always run, so whichever animation started the request stops.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        // The dialog is closed only while the activity is still alive and not finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BaseActivity) getActivity()).closeProgressDialog();
        }
    }

    /**
     * The result is a list of lists, and only its first inner list is shown. For a result like
     * [[a, b], [c]], only a and b reach the adapter.
     */
    @Override
    public void setDataDoctorSucc(ResponseData<List<List<DoctorBean>>> data) {
        try {

            // An offset above 1 means the reply answers a load-more, so rows are appended;
            // otherwise they replace the list.
            if (offset > 1) {
                if (data.getResult().size() > 0 && data.getResult().get(0) != null && data.getResult().get(0).size() > 0) {

                    searchResultAdapter.setSearchHighLight(searchParam);
                    searchResultAdapter.addmList(data.getResult().get(0));
                } else {
                    // An empty page undoes the offset step made by requestMore.
                    setDataDoctorFail();
                }
            } else {
                if (data.getResult().size() > 0 && data.getResult().get(0) != null && data.getResult().get(0).size() > 0) {
                    searchResultAdapter.setSearchHighLight(searchParam);
                    searchResultAdapter.setmList(data.getResult().get(0));

                } else {
                    // On an empty first page the offset stays at 1, and clearing the list removes
                    // rows left from an earlier query.
                    setDataDoctorFail();
                    searchResultAdapter.setSearchHighLight(searchParam);
                    searchResultAdapter.setmList(new ArrayList<>());
                }

            }
            searchResultAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // A null result or an adapter error is only logged, so the list keeps its previous
            // rows.
            LogUtils.e("zns", "" + e.getMessage());
        }

    }

    @Override
    public void setDataDoctorFail() {
        // Never lowers the offset below 1.
        if (offset > 1) {
            offset--;
        }
    }
}
