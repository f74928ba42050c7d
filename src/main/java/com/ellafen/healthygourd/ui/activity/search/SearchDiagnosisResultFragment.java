/*
 * Shows paged diagnosis search results in a vertical list with pull-to-refresh and load-more. A
 * search starts from the "search" argument or from requestRefresh, which fills a reusable
 * RequestBean with the query, type, customer id and page offset and passes it to the presenter.
 * The presenter reports back through showProgress, hideProgress, setDataSucc, setDataFail and
 * fail. The offset, requestBean and searchParam fields are shared by all these calls. Tapping a
 * row passes its DiagnosisBean to the inherited searchView, if one is set.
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
import com.ellafen.healthygourd.adapter.SearchDiagnosisResultAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.DiagnosisBean;
import com.ellafen.healthygourd.bean.IndexSearchDiagnosisBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.SearchHospContract;
import com.ellafen.healthygourd.prestener.SearchDiagnosisPrestenerImpl;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.utils.UIUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

/**
 * 搜索结果
 */
public class SearchDiagnosisResultFragment extends BaseSearchResultFragment<DiagnosisBean> implements SearchHospContract.SearchDiagnosisView {

    /**
     * Bound in onCreateView; hideProgress stops both its refresh and load-more animations.
     */
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.rc_search_content)
    RecyclerView rcMenuContent;

    /**
     * Reused across requests: requestRefresh sets the query parameters, while requestFirst and
     * requestMore change only the offset, so later pages repeat the same query.
     */
    RequestBean requestBean;

    SearchDiagnosisPrestenerImpl searchDiagnosisPrestener;

    SearchDiagnosisResultAdapter searchResultAdapter;

    /**
     * 1-based page number. setDataFail rolls it back after an empty page: at 3, load-more sends 4,
     * and an empty reply resets it to 3, so the next load-more asks for 4 again.
     */
    int offset = 1;

    /**
     * Kept so the adapter highlights the term that produced the rows it shows.
     */
    String searchParam = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //只加载总的xml
        View mroot = inflater.inflate(R.layout.fragment_search_result, container, false);
        // Binding must happen here, before onViewCreated uses refreshLayout and rcMenuContent.
        ButterKnife.bind(this, mroot);
        return mroot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        searchDiagnosisPrestener = new SearchDiagnosisPrestenerImpl(this);
        // The null check leaves taps ignored when no searchView is attached.
        searchResultAdapter = new SearchDiagnosisResultAdapter(getActivity()) {
            @Override
            public void clickItem(DiagnosisBean diagnosisBean, int position) {
                if (searchView != null) {
                    searchView.clickTSearch(diagnosisBean);
                }
            }
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcMenuContent.setLayoutManager(linearLayoutManager);
        //添加分割线
        rcMenuContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(1).color(UIUtils.getColor(R.color.gray_line))
                .margin(10, 10).build());
        rcMenuContent.setAdapter(searchResultAdapter);

        // With no argument or an empty "search" value, the list stays empty until requestRefresh
        // is called from outside.
        if (getArguments() != null) {
            String search = getArguments().getString("search");
            if (!TextUtils.isEmpty(search)) {
                requestRefresh(search);
            }
        }

        ((BaseActivity) getActivity()).initRefresh(refreshLayout);
        // Pulling down reloads page 1 of the current request, and pulling up asks for the next
        // page.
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


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void requestRefresh(String condition) {
        // A new query always starts again from the first page.
        offset = 1;
        searchParam = condition;
        if (requestBean == null)
            requestBean = new RequestBean();
        requestBean.addParams("content", condition);
        requestBean.addParams("type", 1);
        // The cast assumes the host activity is a BaseActivity; the id is re-read on each new
        // search.
        requestBean.addParams("customerId", ((BaseActivity) getActivity()).getUID());
        requestBean.addOffsetParams(offset);
        searchDiagnosisPrestener.getData(requestBean, true);
    }


    @Override
    public void requestMore() {
        // If no search has run yet, this sends a request that carries only the offset.
        if (requestBean == null) requestBean = new RequestBean();
        offset++;
        requestBean.addOffsetParams(offset);
        searchDiagnosisPrestener.getData(requestBean, false);
    }

    /**
     * Keeps the last query's parameters and resets only the offset, so a pull-down refresh repeats
     * the current search.
     */
    public void requestFirst() {
        offset = 1;
        if (requestBean == null)
            requestBean = new RequestBean();
        requestBean.addOffsetParams(offset);
        searchDiagnosisPrestener.getData(requestBean, false);
    }

    @Override
    public void setPresenter(SearchHospContract.SearchDiagnosisPresenter presenter) {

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

    @Override
    public void setDataSucc(ResponseData<IndexSearchDiagnosisBean> data) {
        // An offset above 1 means the reply answers a load-more, so rows are appended; otherwise
        // they replace the list.
        if (offset > 1) {
            if (data.getResult().getObject() != null && data.getResult().getObject().size() > 0) {

                searchResultAdapter.setSearchHighLight(searchParam);
                searchResultAdapter.addmList(data.getResult().getObject());
            } else {
                // An empty or null page undoes the offset step that requestMore made.
                setDataFail();
            }
        } else {
            if (data.getResult().getObject() != null && data.getResult().getObject().size() > 0) {
                searchResultAdapter.setSearchHighLight(searchParam);
                searchResultAdapter.setmList(data.getResult().getObject());

            } else {
                // The offset stays at 1 here because setDataFail only lowers values above 1.
                // Clearing the list removes rows left over from an earlier query.
                setDataFail();
                searchResultAdapter.setSearchHighLight(searchParam);
                searchResultAdapter.setmList(new ArrayList<>());
            }

        }
        // A full redraw is used for both the append and the replace paths.
        searchResultAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDataFail() {
        // Never lowers the offset below 1.
        if (offset > 1) {
            offset--;
        }
    }
}
