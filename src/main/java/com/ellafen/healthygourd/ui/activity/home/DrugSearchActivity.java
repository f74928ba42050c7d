/*
 * Lets the user search drugs by name, pick one, and hand the choice back through an EventBus event
 * carrying the drug with the value 69 before closing. Each text change with non-empty content
 * resets to page 1 and sends a request through a fresh presenter. Pulling up for more advances the
 * page and requests the next one. Results arrive through the view callbacks: handData replaces the
 * adapter's rows on page 1 and appends them on later pages. fail and empty pages step current_page
 * back, so the next pull asks for the same page again.
 */
package com.ellafen.healthygourd.ui.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.SearchDrugListAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.DrugSearchBean;
import com.ellafen.healthygourd.bean.PageBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.contract.SearchDrugListContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.prestener.SearchDrugListPresenterImpl;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TopBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.greenrobot.eventbus.EventBus;

public class DrugSearchActivity extends BaseActivity implements SearchDrugListContract.SearchDrugListView {


    @BindView(R.id.drug_search_topbar)
    TopBar topBar;

    @BindView(R.id.drug_search_et)
    TextView search_et;

    @BindView(R.id.drug_search_rv)
    RecyclerView search_rv;
    @BindView(R.id.drug_search_empty_tv)
    TextView search_empty_tv;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    private SearchDrugListAdapter adapter;
    private SearchDrugListPresenterImpl searchDrugListPresenter;

    /**
     * One-based page of the latest request; for example, if a load-more for page 3 fails, it falls
     * back to 2, and the next pull requests 3 again.
     */
    private int current_page = 1;
    /**
     * Set together with drugSearchBean when an item is tapped; the confirm text refuses to post an
     * event until then.
     */
    private boolean is_click = false;
    DrugSearchBean drugSearchBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_drug_search;
    }

    @Override
    public void setPresenter(SearchDrugListContract.SearchDrugListPresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast(this, msg);
        refreshLayout.finishLoadmore();
        // Undoes the increment made by searchMoreData; page 1 is set directly, never incremented,
        // so it is not lowered.
        if(current_page>1) current_page--;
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
        // Also ends the load-more animation, so the footer stops whenever progress is hidden,
        // whatever result follows.
        refreshLayout.finishLoadmore();
    }

    @Override
    public void handData(ResponseData<PageBean<DrugSearchBean>> data) {
        // A null content list means there are no results at all: the list area is hidden and the
        // empty text is shown in its place.
        if(data.getResult().getContent()==null){
            refreshLayout.setVisibility(View.GONE);
            search_empty_tv.setVisibility(View.VISIBLE);
            if(current_page>1) current_page--;
            return;
        }else{
            refreshLayout.setVisibility(View.VISIBLE);
            search_empty_tv.setVisibility(View.GONE);
        }
        if(data.getResult().getContent().size()>0){
            // Page 1 replaces the shown rows, so a new search term does not keep the previous
            // term's results; later pages are appended.
            if(current_page==1){
                adapter.setmList(data.getResult().getContent());
            }else {
                adapter.addmList(data.getResult().getContent());
            }
            adapter.notifyDataSetChanged();
        }else{
            // An empty first page still clears the previous rows; an empty later page keeps the
            // rows already loaded and steps the page back.
            if(current_page==1){
                adapter.setmList(data.getResult().getContent());
                adapter.notifyDataSetChanged();
            }
            ToastUtil.showToast(this,"没有更多数据啦");
            if(current_page>1) current_page--;
        }
        refreshLayout.finishLoadmore();
    }

    @Override
    public void initView() {
        topBar.setTitle("添加药物");
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        topBar.setRightTxtListener("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm only works once a drug has been chosen; otherwise it asks the user to
                // pick one.
                if(!is_click){
                    ToastUtil.showToast(DrugSearchActivity.this,"请选择药物");
                    return;
                }else{
                    //利用EventBus 将 药物 类型 传递过去
                    EventBus.getDefault().post(new MyEventMessage<>(drugSearchBean, 69));
                    finish();
                }

            }
        });
        initRefresh(refreshLayout);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        search_rv.setLayoutManager(manager);
        // Tapping a row records the choice and posts it at once, closing the screen without
        // needing the confirm text.
        adapter = new SearchDrugListAdapter(this) {
            @Override
            public void clickItem(DrugSearchBean drugSearchBean,int position) {
                DrugSearchActivity.this.drugSearchBean=drugSearchBean;
                is_click = true;
                EventBus.getDefault().post(new MyEventMessage<>(drugSearchBean, 69));
                finish();//RecyclerView 的ITEM 被点击
            }
        };
        search_rv.setAdapter(adapter);
        // 输入框搜索
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty input sends no request, so clearing the box leaves the last results on
                // screen.
                String content = search_et.getText().toString();
                if ( ! TextUtils.isEmpty(content)){
                    // Resetting to page 1 makes handData replace the list rather than append to
                    // it.
                    current_page = 1;
                    searchData(content);
                }
            }
        });
        //不用刷新,数据可以直接页码逐加
        refreshLayout.setEnableRefresh(false);
        // Only load-more is active; each pull requests the next page for whatever text is
        // currently in the box.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter()
        {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                searchMoreData(search_et.getText().toString());
            }
        });
    }

    /**
     * Builds a request with the page offset and the name term, and sends it through a newly
     * created presenter with this activity as its view.
     */
    private void searchData(String content) {
        searchDrugListPresenter = new SearchDrugListPresenterImpl(this);
        RequestBean requestbean=new RequestBean();
        requestbean.addOffsetParams(current_page);
        requestbean.addParams("name", content);
        searchDrugListPresenter.searchDrugList(requestbean, false);
    }
    private void searchMoreData(String content) {
        // The page advances before the request; fail or an empty result in handData steps it back.
        current_page ++ ;
        searchDrugListPresenter = new SearchDrugListPresenterImpl(this);
        RequestBean requestbean=new RequestBean();
        requestbean.addOffsetParams(current_page);
        requestbean.addParams("name", content);
        searchDrugListPresenter.searchDrugList(requestbean, false);
    }
}
