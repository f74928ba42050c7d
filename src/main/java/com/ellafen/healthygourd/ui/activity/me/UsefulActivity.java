/*
 * Shows the signed-in user's "useful" items as a paged list, loaded through UsefulPrestenerImpl,
 * which reports back through getUsefulSuccess, fail or deleteMessageSucc. GetFirstPageData resets
 * CurrentPage to 1, and getUsefulSuccess then replaces the list. GetPageData moves to the next
 * page, stopping once it passes the page count derived from numTotal. Tapping a row marks it read
 * through a second presenter and opens a detail screen chosen by its buzType. Long-pressing a row
 * offers deletion, and a successful delete reloads from page one. Pull-to-refresh, load-more and
 * onResume all feed the same request path.
 */
package com.ellafen.healthygourd.ui.activity.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.UsefulAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.CommunicationBean;
import com.ellafen.healthygourd.bean.ModifyNoticeBean;
import com.ellafen.healthygourd.bean.PageBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.contract.ModifyNoticeContract;
import com.ellafen.healthygourd.contract.UsefulContract;
import com.ellafen.healthygourd.prestener.ModifyNoticePrestenerImpl;
import com.ellafen.healthygourd.prestener.UsefulPrestenerImpl;
import com.ellafen.healthygourd.ui.activity.health.HealthSilkBagDetailActivity;
import com.ellafen.healthygourd.ui.activity.health.disease.ContinUpdateActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TopBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 有用
 */

public class UsefulActivity extends BaseActivity implements UsefulContract.UsefulView {
    /**
     * Assigned by UsefulActivity_ViewBinding from the layout ids, which is why these fields are
     * not private.
     */
    @BindView(R.id.useful_topBar)
    TopBar topBarUseful;
    @BindView(R.id.list_useful)
    ListView listUseful;
    @BindView(R.id.useful_refreshLayout) TwinklingRefreshLayout usefulRefreshLayout;
    private View view;
    private UsefulPrestenerImpl usefulPrestener;
    /**
     * The list handed to the adapter: getUsefulSuccess clears it or appends to it, then calls
     * notifyDataSetChanged.
     */
    private List<CommunicationBean> data;
    private UsefulAdapter adapter;
    /**
     * One-based page number, sent as the "offset" parameter; GetPageData raises it, and it is
     * stepped back when a load fails or runs past the last page.
     */
    private int CurrentPage;
    private AlertDialog alertDialog;
    /**
     * Rebuilt by every list request and by the delete confirmation, so it only ever holds the most
     * recent request.
     */
    private RequestBean requestBean;
    /**
     * Total row count from the last successful page; it stays null until the first response, and
     * load-more counts it as no pages until then.
     */
    private Integer numTotal;
    private ModifyNoticePrestenerImpl modifyNoticePrestener;
    /**
     * Row of the latest long press. The delete dialog is built once and reused, so its confirm
     * handler reads this field rather than the position captured on the first press.
     */
    private int pos;

    @Override
    public int getLayoutId() {
        return R.layout.activity_useful;
    }

    @Override
    public void initView() {
        initRefresh(usefulRefreshLayout);
        topBarUseful.setTitle("有用");
        topBarUseful.setRightTextGone();
        topBarUseful.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        usefulPrestener = new UsefulPrestenerImpl(this,this);
        data = new ArrayList<>();
        adapter = new UsefulAdapter(this,data);
        listUseful.setDivider(null);
        listUseful.setAdapter(adapter);
        listUseful.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // buzType "1" opens ContinUpdateActivity with buzId, "2" opens
                // HealthSilkBagDetailActivity with buzId as "id" and isEdit false, null shows a
                // toast, and any other value does nothing.
                String type = data.get(position).getBuzType();
                String code = data.get(position).getBuzId();
                String isReadId = data.get(position).getId();
                RequestBean requestBeanUseful = new RequestBean();
                // The id and isRead parameters are only added when the row has a non-empty buzId.
                if(!TextUtils.isEmpty(code)){
                    requestBeanUseful.addParams("id",isReadId);
                    requestBeanUseful.addParams("isRead","1");
                }
                if ("1".equals(type)) {
                    //跳转方式
                    modifyNoticePrestener.changeIsRead(requestBeanUseful);
                    ContinUpdateActivity.gotoThisAct(code);
                } else if ("2".equals(type)) {
                    modifyNoticePrestener.changeIsRead(requestBeanUseful);
                    Bundle bundle = new Bundle();
                    String buzId = data.get(position).getBuzId().toString();
                    bundle.putString("id", buzId);
                    bundle.putBoolean("isEdit",false);
                    ActivityUtils.startActivity(HealthSilkBagDetailActivity.class, bundle);
                } else if (type == null) {
                    ToastUtil.showToast(activity, "没有数据");
                }
            }
        });

        //长按删除
        listUseful.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                if (data != null) {
                    pos = position;
                    AlertDialog.Builder builder = new AlertDialog.Builder(UsefulActivity.this);
                    // The dialog is only built on the first long press; while it is already
                    // showing, nothing is rebuilt and show is still called.
                    if (alertDialog != null && alertDialog.isShowing()) {
                        //取消
                    } else {
                        if (alertDialog == null) {
                            alertDialog = builder.setMessage("确认删除").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    requestBean = new RequestBean();
                                    // Reads pos, so a reused dialog deletes the row most recently
                                    // long-pressed, not the one from when the dialog was created.
                                    requestBean.addParams("id",data.get(pos).getId());
                                    usefulPrestener.deleteMessage(requestBean);
                                }
                            }).setNegativeButton("取消",null).create();
                        }
                    }
                    alertDialog.show();
                }else {
                    Toast.makeText(getApplicationContext(), "请刷新..", Toast.LENGTH_SHORT).show();
                }
                // Returning true consumes the long press, so the item click listener does not also
                // fire and open a detail screen.
                return true;
            }
        });

        GetFirstPageData();
        //改成已经已经读
        modifyNoticePrestener = new ModifyNoticePrestenerImpl(new ModifyNoticeContract.ModifyNoticeView() {
            @Override
            public void changeIsReadSuccess(ModifyNoticeBean data) {

            }

            @Override
            public void setPresenter(ModifyNoticeContract.ModifyNoticePresenter presenter) {

            }

            @Override
            public void fail(String msg) {
                ToastUtil.showToast(getActivity(),msg);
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
        });
        // Pulling down reloads page one; pulling up at the end asks GetPageData for the next page.
        usefulRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter(){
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

    @Override
    protected void onResume() {
        super.onResume();
        // The first page is requested again every time the screen resumes, for example when
        // returning from a detail screen.
        GetFirstPageData();
    }

    /**
     * Sends customerId, type 1, rows = Constants.ROWS and offset 1. Without a logged-in user it
     * only shows the login toast and sends nothing.
     */
    private void GetFirstPageData() {
        if (getAppUserBean() != null) {
            requestBean = new RequestBean();
            requestBean.addParams("customerId", getAppUserBean().getId());
            requestBean.addParams("type",1);
            requestBean.addParams("rows",Constants.ROWS);
            requestBean.clearParam("offset");
            CurrentPage = 1;
            requestBean.addParams("offset",CurrentPage);
            usefulPrestener.getUsefulList(requestBean);
        }else {
            ToastUtil.showToast(activity,Constants.LOGIN_TOAST);
        }
    }
    private void GetPageData() {
        // Incremented before the bounds check, so the check and the request both use the page
        // being asked for.
        CurrentPage++;
        // Ceiling division: 45 rows with ROWS = 10 gives 5 pages, and 40 rows gives 4. A null
        // numTotal counts as no pages.
        Integer numPage = (numTotal == null) ? 0 : (numTotal % Constants.ROWS == 0) ? numTotal / Constants.ROWS : numTotal / Constants.ROWS + 1;
        // With numTotal 45 and ROWS 10 there are 5 pages: from page 5 the counter becomes 6, which
        // fails this test, so the else branch takes it back to 5.
        if (CurrentPage <= numPage) {
            if (getAppUserBean() != null) {
                requestBean = new RequestBean();
                requestBean.addParams("customerId", getAppUserBean().getId());
                requestBean.addParams("type", 1);
                requestBean.addParams("rows", Constants.ROWS);
                requestBean.clearParam("offset");
                requestBean.addParams("offset", CurrentPage);
                usefulPrestener.getUsefulList(requestBean);
            } else {
                ToastUtil.showToast(activity, Constants.LOGIN_TOAST);
            }
        } else {
            // Undo the increment so later load-more attempts start again from the last page
            // actually loaded.
            --CurrentPage;
            ToastUtil.showToast(activity, Constants.dataList);
            usefulRefreshLayout.finishRefreshing();
            usefulRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void setPresenter(UsefulContract.UsefulPresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        // Roll back a failed load-more. Page one is never taken below 1.
        if(CurrentPage > 1){
            --CurrentPage;
        }
        ToastUtil.showToast(activity,msg);
        usefulRefreshLayout.finishRefreshing();
        usefulRefreshLayout.finishLoadmore();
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
    public void getUsefulSuccess(PageBean<CommunicationBean> Data) {
        // Both indicators are stopped first, whichever gesture started the request.
        usefulRefreshLayout.finishRefreshing();
        usefulRefreshLayout.finishLoadmore();
        if (Data != null) {
            // Page one replaces the list and later pages append to it. A null response leaves the
            // list untouched.
            if (CurrentPage == 1) {
                data.clear();
            }
            // Refreshed on every response, so later page-count checks in GetPageData use the
            // newest total.
            numTotal = Data.getTotal();
            if (Data.getContent() != null) {
                data.addAll(Data.getContent());
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(activity, Constants.noData);
            }
        }
    }

    /**
     * 删除接口
     * @param data
     */
    @Override
    public void deleteMessageSucc(String data) {
        // Only the reply "1" counts as success; reloading page one removes the deleted row and
        // resets paging to 1.
        if(data.equals("1")){
            GetFirstPageData();
            Toast.makeText(getContext(),"删除成功",Toast.LENGTH_SHORT).show();
        }
    }
}
