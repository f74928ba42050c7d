/*
 * Shows symptom search results in a paged, pull-to-refresh list and talks to a presenter through
 * the SearchSymView contract. A search starts in requestRefresh, which fills one reused
 * RequestBean and asks for page 1. Pull-down goes through requestFirst and pull-up through
 * requestMore, and both only change the page in that bean. The presenter answers with setDataSucc
 * or setDataFail and wraps its work in showProgress and hideProgress. The page counter offset is
 * shared by all of these: it decides whether results replace or extend the list, and it is rolled
 * back when a later page brings nothing.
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
import com.ellafen.healthygourd.adapter.SearchSymptomResultAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.IndexSearchSymBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.bean.SymptomBean;
import com.ellafen.healthygourd.contract.SearchHospContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.prestener.SearchSymPrestenerImpl;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.utils.UIUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("unchecked")
public class SearchSymptomResultFragment
        extends BaseSearchResultFragment<SymptomBean>
        implements SearchHospContract.SearchSymView {
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.rc_search_content)
    RecyclerView rcMenuContent;
    SearchHospContract.SearchSymPresenter searchSymPresenter;
    SearchSymptomResultAdapter searchResultAdapter;
    /**
     * Page number of the last request, starting at 1; a value above 1 means the last request was a
     * load-more.
     */
    int offset = 1;
    RequestBean requestBean;
    /**
     * Text of the last search, kept so each new batch of rows is highlighted with the query that
     * produced it.
     */
    String searchParam = "";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mroot = inflater.inflate(R.layout.fragment_search_result, container, false);
        ButterKnife.bind(this, mroot);
        // Registered here and unregistered in onDestroyView, so each EventBus registration is tied
        // to the life of one view.
        EventBus.getDefault().register(this);
        return mroot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchSymPresenter = new SearchSymPrestenerImpl(this);
        // A row tap is passed to searchView from the base class; nothing happens while that field
        // is null.
        searchResultAdapter = new SearchSymptomResultAdapter(getActivity()) {
            @Override
            public void clickItem(SymptomBean symptomBean, int position) {
                if (searchView != null) {
                    searchView.clickTSearch(symptomBean);
                }
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcMenuContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(1).color(UIUtils.getColor(R.color.gray_line))
                .build());
        rcMenuContent.setLayoutManager(linearLayoutManager);
        rcMenuContent.setAdapter(searchResultAdapter);
        // A non-empty content argument starts the first search as soon as the list is set up.
        if(getArguments()!=null){
            if(!TextUtils.isEmpty(getArguments().getString("content")))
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
     * Reloads page 1 of the current search on pull-down, keeping the content and customerId
     * already in the bean.
     */
    private void requestFirst() {
        offset = 1;
        if (requestBean != null) {
            requestBean.addOffsetParams(offset);
        }

        searchSymPresenter.getData(requestBean, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEventShowContent(MyEventMessage<Integer> myEventMessage) {
        if (myEventMessage.getMsgType() == 10) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Resets paging for a new query. The same RequestBean is reused, and content, type and
     * customerId are set again on each call before page 1 is asked for. Only this path passes true
     * as the second getData argument.
     */
    @Override
    public void requestRefresh(String searchParam) {
        offset = 1;
        this.searchParam=searchParam;
        if (requestBean == null) {
            requestBean = new RequestBean();
        }
        requestBean.addParams("content", searchParam);
        requestBean.addParams("type", 2);
        // Casts the host to BaseActivity, so this fragment has to be placed in one.
        requestBean.addParams("customerId", ((BaseActivity) getActivity()).getUID());
        requestBean.addOffsetParams(offset);
        searchSymPresenter.getData(requestBean, true);
    }


    /**
     * If no search has run yet, requestBean is still null and is passed as is, like requestFirst
     * does. If this page comes back empty or
     * fails, setDataFail moves offset back so the next load-more asks for the same page again.
     */
    @Override
    public void requestMore() {
        if (requestBean != null) {
            offset++;
            requestBean.addOffsetParams(offset);
        }
        searchSymPresenter.getData(requestBean, false);
    }

    @Override
    public void setPresenter(SearchHospContract.SearchSymPresenter presenter) {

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
        // Ends whichever of the pull-down or pull-up animations is running, so one method serves
        // both gestures.
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefreshing();
        ((BaseActivity) getActivity()).closeProgressDialog();
    }

    /**
     * offset tells the two cases apart: after a load-more (offset > 1) rows are appended, and
     * otherwise they replace the list. Example: at offset 3 an empty page calls setDataFail,
     * offset drops to 2, and the rows already shown stay as they were.
     */
    @Override
    public void setDataSucc(ResponseData<IndexSearchSymBean> data) {
        if (offset > 1) {
            if (data.getResult().getObject() != null && data.getResult().getObject().size() > 0) {
                searchResultAdapter.setSearchHighLight(searchParam);
                searchResultAdapter.addmList(data.getResult().getObject());
            } else {
                setDataFail();
            }
        } else {
            if (data.getResult().getObject() != null && data.getResult().getObject().size() > 0) {
                searchResultAdapter.setSearchHighLight(searchParam);
                searchResultAdapter.setmList(data.getResult().getObject());
            } else {
                // An empty first page still replaces the list with an empty one, so rows from an
                // earlier query do not remain; setDataFail leaves offset at 1 here.
                setDataFail();
                searchResultAdapter.setSearchHighLight(searchParam);
                searchResultAdapter.setmList(new ArrayList<SymptomBean>());
            }
        }
        searchResultAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDataFail() {
        if (offset > 1)
            offset--;
    }
}
