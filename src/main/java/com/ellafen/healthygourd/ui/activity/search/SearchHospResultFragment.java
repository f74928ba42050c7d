/*
 * Shows paged hospital search results for a query and city. requestRefresh builds a fresh
 * RequestBean at page 1 and sends it through SearchHospPrestenerImpl. Pull-to-refresh resends that
 * request at page 1, and load-more sends it with the next page. The shared fields offset,
 * requestBean and searchParam link these calls to the result callbacks. setDataHospSucc replaces
 * the list on page 1 and appends on later pages, while an empty page steps offset back so the same
 * page is requested again.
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
import com.ellafen.healthygourd.adapter.SearchHospAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.HospBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.SearchHospContract;
import com.ellafen.healthygourd.prestener.SearchHospPrestenerImpl;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.utils.UIUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * searchView, used in clickItem, is not declared in this class.
 */
public class SearchHospResultFragment extends BaseSearchResultFragment<HospBean> implements SearchHospContract.SearchHospView {
  @BindView(R.id.rc_search_content)
  RecyclerView rcMenuContent;
  @BindView(R.id.refreshLayout)
  TwinklingRefreshLayout refreshLayout;

  SearchHospAdapter       searchResultAdapter;
  SearchHospContract.SearchHospPresenter searchHospPresenter;
  /**
   * Page number, starting at 1; requests write it into requestBean, and setDataHospSucc reads it
   * to choose between replacing and appending.
   */
  int offset = 1;
  /**
   * Null until requestRefresh runs; requestFirst and requestMore still pass it to the presenter.
   */
  RequestBean             requestBean;
  String cityId;
  /**
   * Query text highlighted in each result list that is shown.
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
    // The "" default keeps cityId non-null when the argument is absent, so the isEmpty check in
    // requestRefresh decides whether cityId is sent.
    cityId = getArguments().getString("cityId", "");
    // The presenter must exist before the initial requestRefresh below; an earlier requestRefresh
    // only builds the request because of its null check.
    searchHospPresenter = new SearchHospPrestenerImpl(this);
    searchResultAdapter = new SearchHospAdapter(getActivity()) {

      @Override
      public void clickItem(HospBean bean, int position) {
        if (searchView != null) {
          searchView.clickTSearch(bean);
        }
      }
    };

    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    rcMenuContent.setLayoutManager(layoutManager);
    rcMenuContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).size(1).color(UIUtils.getColor(R.color.gray_line)).build());
    rcMenuContent.setAdapter(searchResultAdapter);
    // Searches immediately only when the arguments carry non-empty "content".
    if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("content"))) {
      requestRefresh(getArguments().getString("content"));
    }
    ((BaseActivity) getActivity()).initRefresh(refreshLayout);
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
   * Resends the current request with offset reset to 1, so setDataHospSucc replaces the list
   * rather than appending.
   */
  private void requestFirst() {
    offset = 1;
    if (requestBean != null) {
      requestBean.addOffsetParams(offset);
    }
    searchHospPresenter.searchHosp(requestBean, true);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

  }

  @Override
  public void setPresenter(SearchHospContract.SearchHospPresenter presenter) {

  }

  /**
   * Each call replaces requestBean, so no earlier parameter survives. Example: param "abc" with
   * cityId "10" sends type 2, customerId (the user id, or "0" when detached), offset 1, content
   * "abc" and cityId "10".
   */
  @Override
  public void requestRefresh(String param) {
    offset = 1;
    this.searchParam = param;
    requestBean = new RequestBean();
    requestBean.addParams("type", 2);
    requestBean.addParams("customerId", (BaseActivity)getActivity() == null ? "0":((BaseActivity)getActivity()).getUID());
    requestBean.addOffsetParams(offset);
    requestBean.addParams("content", param);
    if (!TextUtils.isEmpty(cityId)) {
      requestBean.addParams("cityId", cityId);
    }
    if (searchHospPresenter != null) {
      searchHospPresenter.searchHosp(requestBean, true);
    }
  }

  /**
   * Asks for the next page; setDataHospFail steps offset back when that page brings nothing.
   */
  @Override
  public void requestMore() {
    // Without a request the offset is left alone.
    if (requestBean != null) {
      offset++;
      requestBean.addOffsetParams(offset);
    }
    searchHospPresenter.searchHosp(requestBean, false);
  }

  @Override
  public void fail(String errorMsg) {
    ToastUtil.showToast(getActivity(), errorMsg);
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

    // Both spinners are finished because hideProgress does not know whether refresh or load-more
    // started the request.
    refreshLayout.finishLoadmore();
    refreshLayout.finishRefreshing();
    // The dialog is closed only while the activity is still alive.
    if (getActivity() != null && !getActivity().isFinishing()) {
      ((BaseActivity) getActivity()).closeProgressDialog();
    }
  }

  @Override
  public void setDataHospSucc(ResponseData<List<List<HospBean>>> data) {

    try {
      if (offset > 1) {
        if (data.getResult().size() > 0) {
          searchResultAdapter.setSearchHighLight(searchParam);
          searchResultAdapter.addmList(data.getResult().get(0));
        } else {
          setDataHospFail();
        }
      } else {

        if (data.getResult().size() > 0) {
          searchResultAdapter.setSearchHighLight(searchParam);
          searchResultAdapter.setmList(data.getResult().get(0));
        } else {
          // An empty first page clears stale rows; setDataHospFail leaves offset at 1 here.
          searchResultAdapter.setSearchHighLight(searchParam);
          searchResultAdapter.setmList(new ArrayList<HospBean>());
          setDataHospFail();
        }

      }
      searchResultAdapter.notifyDataSetChanged();
    } catch (Exception e) {
      LogUtils.e("zns", "" + e.getMessage());
    }
  }

  @Override
  public void setDataHospFail() {
    // Offset is only stepped back above page 1, so it never falls below 1.
    if (offset > 1) {
      offset = offset - 1;
    }
  }
}
