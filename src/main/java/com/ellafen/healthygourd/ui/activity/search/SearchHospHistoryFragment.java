/*
 * Lists the saved search-history rows whose type column is "2" and opens SearchResultActivity with
 * a tapped entry as the query. The list loads once the view is ready and reloads whenever an
 * EventBus message of type 1 arrives. The clear button asks for confirmation and then deletes
 * those rows. The fragment registers with EventBus in onCreateView and unregisters in
 * onDestroyView, so it only gets events while it has a view. Its arguments supply "cityId" and
 * "Type", which are copied into every result request.
 */
package com.ellafen.healthygourd.ui.activity.search;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.SearchHistoryAdapter;
import com.ellafen.healthygourd.bean.SearchHistoryBean;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.utils.UIUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * addSearch from SearchHistoryFun.SearchContent does nothing here; deleteAllContent is also
 * reached from the confirmation dialog.
 */
public class SearchHospHistoryFragment extends Fragment implements SearchHistoryFun.SearchContent {

    @BindView(R.id.rc_history)
    RecyclerView rcHistory;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.tv_clear_history)
    TextView tvClearHistory;
    /**
     * Assigned in onViewCreated; updateHistoryData uses it, so loading works only after that
     * point.
     */
    private SearchHistoryAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mroot = inflater.inflate(R.layout.fragment_search_history, null, false);
        ButterKnife.bind(this, mroot);
        // Registration makes handlerEvent live; the matching unregister in onDestroyView keeps a
        // re-created view from registering twice.
        EventBus.getDefault().register(this);
        return mroot;
    }

    /**
     * The bundle carries two keys that differ only in case: "type" is fixed at 2 and "Type" is
     * copied from the arguments, together with the arguments' "cityId" and the tapped text as
     * "content".
     */
    private void gotoresultAct(String content) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putString("cityId", getArguments().getString("cityId"));
        bundle.putInt("Type", getArguments().getInt("Type"));
        bundle.putString("content", content);
        Intent intent = new Intent(getActivity(), SearchResultActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Same bundle as the one-argument overload, except that "Type" comes from the caller. Example:
     * arguments cityId "10", Type 48, tap "abc" gives type 2, cityId "10", Type 48, content "abc".
     */
    private void gotoresultAct(String content,int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putString("cityId", getArguments().getString("cityId"));
        bundle.putInt("Type", type);
        bundle.putString("content", content);
        Intent intent = new Intent(getActivity(), SearchResultActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcHistory.setLayoutManager(linearLayoutManager);
        rcHistory.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).size(1).color(UIUtils.getColor(R.color.gray_line)).build());
        adapter = new SearchHistoryAdapter(getActivity()) {
            @Override
            public void clickItemListener(String string) {
                if (getArguments() != null) {
                    // An argument Type of 48 takes the overload with an explicit type; any other
                    // Type goes through the one-argument overload.
                    if (getArguments().getInt("Type") == 48) {
                        gotoresultAct(string, getArguments().getInt("Type"));
                    } else {
                        gotoresultAct(string);
                    }
                } else {
                    gotoresultAct(string);
                }

            }
        };
        rcHistory.setAdapter(adapter);
        // First load, run after the adapter is attached so notifyDataSetChanged reaches the
        // RecyclerView.
        updateHistoryData();
    }


    /**
     * MAIN delivery keeps the adapter and visibility changes on the UI thread; messages of any
     * type other than 1 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(MyEventMessage message) {
        if (message.getMsgType() == 1) {
            updateHistoryData();
        }
    }

    private void updateHistoryData() {
        // Only rows with type "2" are read, ordered by descending id, so the row with the highest
        // id is listed first.
        List<SearchHistoryBean> searchHistoryBeen = SearchHistoryBean.order("id desc").where("type = ?", "2").find(SearchHistoryBean.class);
        // On an empty result the adapter list is emptied, and the empty view and the clear
        // button change.
        if (searchHistoryBeen != null && searchHistoryBeen.size() > 0) {
            // A non-empty result replaces the adapter list, hides the no-data view and shows the
            // clear button.
            adapter.setmList(searchHistoryBeen);
            adapter.notifyDataSetChanged();
            llNodata.setVisibility(View.GONE);
            tvClearHistory.setVisibility(View.VISIBLE);
        } else {
            adapter.setmList(new ArrayList<SearchHistoryBean>());
            adapter.notifyDataSetChanged();
            llNodata.setVisibility(View.VISIBLE);
            tvClearHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Only the positive button deletes; the negative button has no listener, so it just closes the
     * dialog.
     */
    @OnClick(R.id.tv_clear_history)
    public void clickDeleteData() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("确认删除？");

        builder.setTitle("提示信息");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                deleteAllContent();
            }
        });

        builder.setNegativeButton("取消", null);

        builder.create().show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void deleteAllContent() {
        // Deletes only rows of type "2", leaving other history types intact, then reloads, which
        // shows the no-data view and hides the clear button.
        SearchHistoryBean.deleteAll(SearchHistoryBean.class, "type = ?", "2");
        updateHistoryData();
    }

    @Override
    public void addSearch(String param) {

    }
}
