/*
 * Shows a paged, pull-to-refresh list of the current user's patient entries and returns the tapped
 * one to the calling screen. initView sets up the top bar, reads any preselected patient from the
 * intent, builds the adapter over the shared data list with a footer button, and asks the
 * presenter for page one. Refresh and load-more call GetFirstPageData and GetPageData, which share
 * CurrentPage. The presenter answers through getWhosCaseListSucess or fail, which update data and
 * stop the spinners.
 */
package com.ellafen.healthygourd.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.WhosCaseAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.contract.ShowWhosCaseContract;
import com.ellafen.healthygourd.prestener.ShowWhosCasePresenterIml;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TopBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 谁的病例
 */

public class WhosCaseActivity extends BaseActivity implements ShowWhosCaseContract.WhosCaseView {


    @BindView(R.id.who_topBar)
    TopBar topBarWhosCase;
    @BindView(R.id.list_who_case)
    ListView listWhoCase;
    @BindView(R.id.who_refreshLayout)
    TwinklingRefreshLayout whoRefreshLayout;
    /**
     * Backing list shared with the adapter; it is only assigned once in initView and afterwards
     * cleared and refilled in place, so notifyDataSetChanged sees every change.
     */
    private List<LoginBean> data;
    private ShowWhosCasePresenterIml showWhosCasePresenterIml;
    private WhosCaseAdapter adapter;
    private RequestBean requestBean;
    /**
     * Page number sent as the offset parameter: 1 after a refresh, raised by one on each
     * load-more, and lowered again by fail when a later page fails.
     */
    private int CurrentPage;
    private String name;
    /**
     * Starts as the caller's passId extra and later becomes the tapped patient; the adapter is
     * given this value so it can mark the selected row.
     */
    private String patientId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_whoscase;
    }

    @Override
    public void initView() {
        initRefresh(whoRefreshLayout);
        // Any non-null type extra selects the 病症 title; without one the title is 病历.
        String type = getIntent().getStringExtra("type");
        if (type != null) {
            topBarWhosCase.setTitle("谁的病症");
        } else {
            topBarWhosCase.setTitle("谁的病历");
        }
        topBarWhosCase.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // initData must run before the adapter is built below, because the adapter receives
        // patientId at construction. An exception while reading extras, for instance when the
        // intent has no extras bundle, is caught, so patientId and name stay null.
        try {
            initData();
        } catch (Exception e) {
        }
        topBarWhosCase.setRightTxtListener("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        showWhosCasePresenterIml = new ShowWhosCasePresenterIml(this);
        data = new ArrayList<>();
        adapter = new WhosCaseAdapter(this, data, patientId);
        listWhoCase.setDivider(null);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_whocase_button, null);
        Button btnMember = (Button) view.findViewById(R.id.btn_add_member);
        listWhoCase.addFooterView(view);
        listWhoCase.setAdapter(adapter);

        listWhoCase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer sits after the last row, so its position equals data.size(). For
                // example, with 3 rows the footer is position 3 and a tap on it is ignored here.
                if (position >= data.size()) {
                    return;
                }
                TextView textName = (TextView) view.findViewById(R.id.text_home_share);
                name = (String) textName.getText();
                patientId = data.get(position).getId();
                // Marks only the tapped row as checked and clears the rest, and tells the adapter
                // the selected patient before setType refreshes it.
                for (int i = 0; i < data.size(); i++) {
                    if (position == i) {
                        data.get(i).setCheck(true);
                        adapter.patientId = patientId;
                    } else {
                        data.get(i).setCheck(false);
                    }
                }
                adapter.setType();
                Intent intent = new Intent();
                intent.putExtra("name", name);
                intent.putExtra("patientId", patientId);
                // Result code 7 carries the name and patientId back. The name is read from the
                // row's text view, not from the bean.
                WhosCaseActivity.this.setResult(7, intent);
                WhosCaseActivity.this.finish();
            }
        });
        btnMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BaseActivity.getActivity(), CreateHealthRecordsActivity.class);
                intent.putExtra("CODE", "3");
                startActivity(intent);
            }
        });
        GetFirstPageData();
        whoRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                GetFirstPageData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                GetPageData();
            }
        });
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        patientId = bundle.getString("passId");
        name = bundle.getString("passName");
    }

    /**
     * Reloads page one each time the screen comes back to the foreground, so entries created
     * elsewhere in the meantime show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GetFirstPageData();
    }

    /**
     * Starts over at page 1 with a fresh request: customerId is the user's id, rows is
     * Constants.ROWS, and offset is 1. GetPageData passes false where this passes true. Without a
     * logged-in user, no request is sent and a login toast is shown.
     */
    private void GetFirstPageData() {
        if (getAppUserBean() != null) {
            requestBean = new RequestBean();
            requestBean.addParams("customerId", getAppUserBean().getId());
            requestBean.addParams("rows", Constants.ROWS);
            requestBean.clearParam("offset");
            CurrentPage = 1;
            requestBean.addParams("offset", CurrentPage);
            showWhosCasePresenterIml.getWhosCaseList(requestBean, true);
        } else {
            ToastUtil.showToast(activity, Constants.LOGIN_TOAST);
        }

    }

    /**
     * Raises CurrentPage before building the request, so after page 1 has loaded the request asks
     * for offset 2.
     */
    private void GetPageData() {
        if (getAppUserBean() != null) {
            CurrentPage++;
            requestBean = new RequestBean();
            requestBean.addParams("customerId", getAppUserBean().getId());
            requestBean.addParams("rows", Constants.ROWS);
            requestBean.clearParam("offset");
            requestBean.addParams("offset", CurrentPage);
            showWhosCasePresenterIml.getWhosCaseList(requestBean, false);
        } else {
            ToastUtil.showToast(activity, Constants.LOGIN_TOAST);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen without calling setResult, so the caller receives
        // RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setPresenter(ShowWhosCaseContract.WhosCasePresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        // Undoes the load-more increment so the next load-more asks for the same page again. For
        // example, a failed request for page 3 leaves CurrentPage at 2, and the retry sends 3.
        // Page 1 is never lowered.
        if (CurrentPage > 1) {
            CurrentPage--;
        }
        ToastUtil.showToast(activity, msg);
        whoRefreshLayout.finishRefreshing();
        whoRefreshLayout.finishLoadmore();
    }

    @Override
    public void noData() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getWhosCaseListSucess(List<LoginBean> Data) {
        // Both spinners stop even when Data is null, and a null result leaves the list as it was.
        // Page 1 replaces the list; any later page is appended.
        whoRefreshLayout.finishLoadmore();
        whoRefreshLayout.finishRefreshing();
        if (Data != null) {
            if (CurrentPage == 1) {
                data.clear();
            }
            data.addAll(Data);
            adapter.notifyDataSetChanged();
        }
    }
}
