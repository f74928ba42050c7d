/*
 * Shows the signed-in user's communication notices as a paged list with pull-to-refresh and
 * load-more, and lets the user open or delete an entry. GetFirstPageData and GetPageData build a
 * request that carries the page number in "offset" and hand it to CommunicationPrestenerImpl. The
 * presenter answers through getCommunicationListSucess or fail, and these adjust CurrentPage,
 * numTotal and the shared data list behind the adapter. A tap marks the notice read through a
 * second presenter and opens a detail screen chosen by the business type. A long press asks for
 * confirmation and deletes the entry, and a successful delete reloads page 1.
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
import com.ellafen.healthygourd.adapter.CommmunicationAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.CommunicationBean;
import com.ellafen.healthygourd.bean.ModifyNoticeBean;
import com.ellafen.healthygourd.bean.PageBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.contract.CommunicationContract;
import com.ellafen.healthygourd.contract.ModifyNoticeContract;
import com.ellafen.healthygourd.prestener.CommunicationPrestenerImpl;
import com.ellafen.healthygourd.prestener.ModifyNoticePrestenerImpl;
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

public class ComunicationActivity extends BaseActivity<CommunicationContract.CommunicationPresenter> implements CommunicationContract.CommunicationView {
    @BindView(R.id.communication_topBar)
    TopBar topBarCommunication;
    @BindView(R.id.list_communication)
    ListView listCommunication;
    @BindView(R.id.communicate_refreshLayout)
    TwinklingRefreshLayout communicateRefreshLayout;


    /**
     * Created in initView before the first GetFirstPageData call, which uses it to send the
     * request.
     */
    private CommunicationPrestenerImpl communicationPrestener;
    /**
     * Wraps the same list object held in data, so changes to data show only after
     * notifyDataSetChanged.
     */
    private CommmunicationAdapter adapter;
    /**
     * Rows shown in the list; page 1 replaces its contents and later pages append to it, and item
     * clicks and deletes index it by list position.
     */
    private List<CommunicationBean> data;
    /**
     * Replaced by a new object before each list or delete request, so one request's parameters do
     * not carry into the next.
     */
    private RequestBean requestBean;
    /**
     * Used only to mark a notice read; it is built near the end of initView with an inline view
     * that shows failures as toasts and ignores the other callbacks.
     */
    private ModifyNoticePrestenerImpl modifyNoticePrestener;
    /**
     * Position of the last long-pressed row; the delete dialog's confirm button reads it at click
     * time.
     */
    private int pos;
    /**
     * Kept once built, so later long presses show the same dialog, whose confirm handler finds the
     * row through pos.
     */
    private AlertDialog alertDialog;

    /**
     * Total row count from the last successful page; stays null until a first page arrives, and
     * GetPageData counts it as no pages until then.
     */
    private Integer numTotal;
    /**
     * Page number currently loaded, starting at 1; it is sent as the "offset" parameter and rolled
     * back when no further page exists or a load fails.
     */
    private int CurrentPage;

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the list from page 1 each time the screen comes back to the foreground, for
        // example after returning from a detail screen.
        GetFirstPageData();
    }

    @Override
    public void initView() {
        initRefresh(communicateRefreshLayout);
        topBarCommunication.setTitle("沟通");
        topBarCommunication.setRightTextGone();

        topBarCommunication.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        //沟通信息
        communicationPrestener = new CommunicationPrestenerImpl(this, this);
        //初始化获取第一页数据
        GetFirstPageData();
        data = new ArrayList<>();
        adapter = new CommmunicationAdapter(this, data);
        //去掉分割线
        listCommunication.setDivider(null);
        listCommunication.setAdapter(adapter);
        listCommunication.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // buzType picks the target: "2" opens HealthSilkBagDetailActivity with buzId, "1"
                // opens ContinUpdateActivity with buzId, null shows a "no data" toast, and any
                // other value does nothing.
                String type = data.get(position).getBuzType();
                String code =  data.get(position).getBuzId();
                //改变是否阅读是传递的是通知信息的Id，不是业务标识Id
                String isReadId = data.get(position).getId();
                //改变是否是阅读的请求参数
                RequestBean requestBeanIsRead = new RequestBean();
                // When the notice id is empty, the read request is still sent for types "1" and
                // "2", but it carries no parameters.
                if (!TextUtils.isEmpty(isReadId)) {
                    requestBeanIsRead.addParams("id", isReadId);
                    requestBeanIsRead.addParams("isRead", "1");
                }
                if (type == null) {
                    ToastUtil.showToast(activity, "没有数据");
                } else if (type.equals("2")) {
                    //改变是否阅读信息
                    modifyNoticePrestener.changeIsRead(requestBeanIsRead);
                    // The mark-read request goes out before navigation; the detail screen gets the
                    // business id and isEdit set to false.
                    Bundle b = new Bundle();
                    String buzId = data.get(position).getBuzId().toString();
                    b.putString("id", buzId);
                    b.putBoolean("isEdit", false);
                    ActivityUtils.startActivity(HealthSilkBagDetailActivity.class, b);
                    //健康丝袋
                } else if(type.equals("1")){
                    modifyNoticePrestener.changeIsRead(requestBeanIsRead);
                    ContinUpdateActivity.gotoThisAct(code);
                }
            }
        });

        //长按事件
        listCommunication.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
                if (data != null) {
                    //当前长按listView的 at
                    pos = position;
                    // A new builder is made on every long press, but it is used only when no
                    // dialog has been built yet.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(ComunicationActivity.this);
                    if (alertDialog == null || !alertDialog.isShowing() && alertDialog == null) {
                        alertDialog = dialog.setMessage("确认删除")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        requestBean = new RequestBean();
                                        // Deletes by the notice id of the row at pos and stores
                                        // the request in the shared requestBean field.
                                        requestBean.addParams("id", data.get(pos).getId());
                                        communicationPrestener.deleteMessage(requestBean);
                                    }
                                })
                                .setNegativeButton("取消", null).create();
                    }
                    // Shows the cached dialog; because pos is read when confirm is clicked, the
                    // dialog deletes the row from the latest long press.
                    alertDialog.show();
                } else {
                    Toast.makeText(getApplicationContext(), "请刷新..", Toast.LENGTH_SHORT).show();
                }
                // Returning true consumes the long press, so the normal item click does not also
                // fire.
                return true;
            }


        });
        // Created after the click listener is registered; the field is read only when a row is
        // tapped, which happens after initView has finished.
        modifyNoticePrestener = new ModifyNoticePrestenerImpl(new ModifyNoticeContract.ModifyNoticeView() {
            @Override
            public void setPresenter(ModifyNoticeContract.ModifyNoticePresenter presenter) {

            }

            @Override
            public void fail(String msg) {
                ToastUtil.showToast(BaseActivity.getActivity(), msg);
            }

            @Override
            public void noData() {

            }

            @Override
            public void changeIsReadSuccess(ModifyNoticeBean data) {

            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }
        });
        //下拉刷新与上拉加载
        communicateRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-down reloads from page 1, which clears the old rows when the result
                // arrives.
                GetFirstPageData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Pull-up asks for the next page, or stops the spinner if no page remains.
                GetPageData();
            }
        });
    }

    /**
     * 获取第一页的数据
     */
    private void GetFirstPageData() {
        // Without a signed-in user no request is sent and only a login toast appears.
        if (getAppUserBean() != null) {
            requestBean = new RequestBean();
            requestBean.addParams("targetId", getAppUserBean().getId());
            requestBean.addParams("type", 2);
            requestBean.addParams("rows", Constants.ROWS);
            requestBean.clearParam("offset");
            // Resetting to page 1 makes getCommunicationListSucess clear the old rows before
            // adding the new ones.
            CurrentPage = 1;
            requestBean.addParams("offset", CurrentPage);
            communicationPrestener.getCommunicationList(requestBean);
        } else {
            ToastUtil.showToast(activity, Constants.LOGIN_TOAST);
        }
    }

    /**
     * 获取之后的数据
     */
    private void GetPageData() {
        // The page is advanced before the check and undone below if it runs past the end.
        CurrentPage++;
        Integer numPage = 0;
        // The page count is the ceiling of total over Constants.ROWS. For example, with 25 rows in
        // total and 10 per page, 25 % 10 = 5, so numPage = 2 + 1 = 3 and page 4 is refused; with a
        // total of 20, numPage = 2. Before any successful load total is 0, so numPage is 0 and
        // every load-more is refused.
        int total = numTotal == null ? 0 : numTotal;
        if (total % Constants.ROWS == 0) {
            numPage = total / Constants.ROWS;
        } else {
            numPage = total / Constants.ROWS + 1;
        }
        if (CurrentPage <= numPage) {
            if (getAppUserBean() != null) {
                requestBean = new RequestBean();
                requestBean.addParams("targetId", getAppUserBean().getId());
                requestBean.addParams("type", 2);
                requestBean.addParams("rows", Constants.ROWS);
                requestBean.clearParam("offset");
                requestBean.addParams("offset", CurrentPage);
                communicationPrestener.getCommunicationList(requestBean);
            } else {
                ToastUtil.showToast(activity, Constants.LOGIN_TOAST);
            }
        } else {
            // Past the last page: undo the increment, show the end-of-list toast and stop both
            // spinners, since no request is sent and no callback will end them.
            CurrentPage--;
            ToastUtil.showToast(activity, Constants.dataList);
            communicateRefreshLayout.finishRefreshing();
            communicateRefreshLayout.finishLoadmore();
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_communication;
    }

    @Override
    public void setPresenter(CommunicationContract.CommunicationPresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        // A failed load-more steps back one page, so the next pull retries the same page; page 1
        // stays at 1.
        if (CurrentPage > 1) {
            CurrentPage--;
        }
        ToastUtil.showToast(activity, msg);
        // Both spinners are stopped because the failure may come from either a refresh or a
        // load-more.
        communicateRefreshLayout.finishRefreshing();
        communicateRefreshLayout.finishLoadmore();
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
    public void getCommunicationListSucess(PageBean<CommunicationBean> Data) {

        // Both spinners are stopped first, since this callback serves both refresh and load-more.
        communicateRefreshLayout.finishRefreshing();
        communicateRefreshLayout.finishLoadmore();
        if (Data != null) {
            if (CurrentPage == 1) {
                data.clear();
            }
            // Updates the total that GetPageData uses to count pages.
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

    @Override
    public void deleteMessageSucc(String data) {
        // Only the reply "1" counts as success and reloads page 1, so the deleted row disappears
        // and paging restarts; any other reply is ignored with no message.
        if (data.equals("1")) {
            GetFirstPageData();
            Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
        }
    }
}
