/*
 * Shows the user's system notices as a paged list with pull-to-refresh and load-more. Requests go
 * to SystemNoticePrestenerImpl with rows, userId and an offset holding the 1-based page number.
 * The success callback replaces contentBean for page 1 and appends for later pages, then hands the
 * list to the adapter. Shared state ties the steps together: CurrentPage and numTotal decide
 * whether load-more may ask for another page, and position links a long press to the delete that
 * follows it. Tapping an item opens ContentActivity with its id; a confirmed long press asks the
 * server to delete it.
 */
package com.ellafen.healthygourd.ui.activity.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.SystemNoticeAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.SystemNoticeBean;
import com.ellafen.healthygourd.contract.SystemNoticeContract;
import com.ellafen.healthygourd.prestener.SystemNoticePrestenerImpl;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TopBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SystemNoticeActivity extends BaseActivity implements SystemNoticeContract.SystemNoticeView {

    @BindView(R.id.notice_topBar)
    TopBar topBarNotice;
    @BindView(R.id.rlView_notice)
    RecyclerView mRecyclerView;
    @BindView(R.id.notice_refreshLayout)
    TwinklingRefreshLayout noticeRefreshLayout;
    private RequestBean requestBean;
    private SystemNoticePrestenerImpl systemNoticePrestener;
    private SystemNoticeAdapter adapter;
    private List<SystemNoticeBean.ContentBean> contentBean;
    private SystemNoticeBean bean;
    private AlertDialog alertDialog;
    /**
     * Index of the last long-pressed item. Both the delete confirmation and delSysNoSucc read it.
     */
    private int position;

    //当前数据页码
    private int CurrentPage;
    /**
     * Total count from the last successful response. While it is still null, load-more computes
     * zero pages and reports the end of the list.
     */
    private Integer numTotal;
    @Override
    public void initView() {
        initRefresh(noticeRefreshLayout);
        topBarNotice.setTitle("系统通知");
        topBarNotice.setRightTextGone();
        topBarNotice.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemNoticeActivity.this.finish();
            }
        });
        systemNoticePrestener = new SystemNoticePrestenerImpl(this);
        contentBean = new ArrayList<>();
        GetFirstPageData();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        adapter = new SystemNoticeAdapter(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SystemNoticeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // A position outside the list, or an item with a null id, throws; the exception is
                // caught, so the tap does nothing.
                try {
                    String messageId =contentBean.get(pos).getId().toString();
                    Bundle bundle =new Bundle();
                    bundle.putString("messageId",messageId);
                    ActivityUtils.startActivity(ContentActivity.class,bundle);
                }catch (Exception e){

                }

                //pos为点击位置
            }
        });
        //长按删除
        adapter.setOnLongItemClickListener(new SystemNoticeAdapter.OnItemLongClickListener() {
            @Override
            public void onLongItemClick(final int pos) {
                if (contentBean != null){
                    position = pos;
                    final AlertDialog.Builder builder = new AlertDialog.Builder(SystemNoticeActivity.this);
                    //判断dailog是否显示，没显示则显示。并且是第一次
                    if ((alertDialog == null || !alertDialog.isShowing()) && alertDialog == null) {
                        alertDialog = builder.setMessage("确认删除").setPositiveButton("确认", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestBean =new RequestBean();
                                requestBean.addParams("customerId", getUID());
                                // Deletes the item at the most recently long-pressed position,
                                // with the logged-in user's id as customerId.
                                requestBean.addParams("buzId",contentBean.get(position).getId());
                                systemNoticePrestener.delSysNo(requestBean);

                            }
                        }).setNegativeButton("取消", null).create();
                    }
                    alertDialog.show();
                }else {
                    Toast.makeText(getApplicationContext(), "请刷新..", Toast.LENGTH_SHORT);
                }
            }
        });


        noticeRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

                super.onRefresh(refreshLayout);
                // Pull-to-refresh reloads page 1, which replaces the whole list on success.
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
        GetFirstPageData();
    }

    //获取第一页数据
    private void GetFirstPageData(){
        // With no user, only the login toast is shown and no request is made.
        if (getAppUserBean() !=null){
            requestBean =new RequestBean();
            requestBean.addParams("rows",Constants.ROWS);
            requestBean.addParams("userId",getAppUserBean().getId());
            // offset is cleared before it is set so it holds a single value, the page number, not
            // a row index.
            requestBean.clearParam("offset");
            // Setting page 1 makes the success callback clear the list instead of appending.
            CurrentPage =1;
            requestBean.addParams("offset",CurrentPage);
            systemNoticePrestener.getSystemNoticeList(requestBean);
        }else {
            ToastUtil.showToast(activity, Constants.LOGIN_TOAST);
        }
    }
    //获取后面的数据
    private void GetPageData(){
        // The page is advanced before the check and stepped back in the else branch, so
        // CurrentPage only stays raised when a request is sent.
        CurrentPage ++;
        //计算页数
        Integer numPage =numTotal == null ? 0 : (numTotal % Constants.ROWS ==0 ? numTotal/Constants.ROWS : (numTotal/Constants.ROWS +1));
        if (CurrentPage <=numPage ){
            if (getAppUserBean() !=null){
                requestBean =new RequestBean();
                requestBean.addParams("rows",Constants.ROWS);
                requestBean.addParams("userId",getAppUserBean().getId());
                requestBean.clearParam("offset");
                requestBean.addParams("offset",CurrentPage);
                systemNoticePrestener.getSystemNoticeList(requestBean);
            }else {
                ToastUtil.showToast(activity, Constants.LOGIN_TOAST);
            }
        }else {
            CurrentPage--;
            ToastUtil.showToast(activity,Constants.dataList);
            // Past the last page, both refresh indicators are stopped here, because no response
            // will arrive to stop them.
            noticeRefreshLayout.finishRefreshing();
            noticeRefreshLayout.finishLoadmore();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_me_notice;
    }

    @Override
    public void setPresenter(SystemNoticeContract.SystemNoticePresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        // Undoes the load-more step so the same page can be requested again; page 1 is never
        // lowered.
        if (CurrentPage >1){
            CurrentPage --;
        }
        ToastUtil.showToast(activity,msg);
        noticeRefreshLayout.finishRefreshing();
        noticeRefreshLayout.finishLoadmore();
        hideProgress();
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
    }

    @Override
    public void getSystemNoticeListSucess(SystemNoticeBean Data) {
        // Both indicators are stopped first, whichever action started the request.
        noticeRefreshLayout.finishLoadmore();
        noticeRefreshLayout.finishRefreshing();
        if (Data != null){
            numTotal  =new Integer(Data.getTotal());
            if (Data.getContent() !=null){
                // Later pages are appended to what is already shown; page 1 replaces it.
                if (CurrentPage >1){
                    contentBean.addAll(Data.getContent());
                    adapter.setData(contentBean);
                }else {
                    contentBean.clear();
                    contentBean.addAll(Data.getContent()) ;
                    adapter.setData(contentBean);
                }
            }else {
                // A response without content empties the list and shows the no-data toast.
                contentBean.clear();
                adapter.setData(contentBean);
                ToastUtil.showToast(activity, Constants.noData);
            }
        }else {
            contentBean.clear();
            adapter.setData(contentBean);
            ToastUtil.showToast(activity,Constants.noData );
        }

    }

    @Override
    public void delSysNoSucc(String data) {
        // Removes the item recorded at long press, then notifies the adapter of that single
        // removal so only that row animates out.
        contentBean.remove(position);
        adapter.upDate(contentBean);
        adapter.notifyItemRemoved(position);
    }
}
