/*
 * Lists saved diagnosis searches from the local LitePal table, newest first and at most ten, and
 * lets the user rerun or clear them. updateHistoryData reloads the list and switches between the
 * no-data view and the clear button. It runs when the view is built, after a type 1 EventBus
 * message, and after clearing. Tapping a row opens SearchDiagnosisResultActivity with a copy of
 * the fragment's arguments plus the row text. The EventBus registration made in onCreateView is
 * removed in onDestroyView, so events reload the list only while the view exists.
 */
package com.ellafen.healthygourd.ui.activity.search;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.SearchHistoryAdapter;
import com.ellafen.healthygourd.bean.SearchHistoryBean;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.UIUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 诊断搜索历史: the last ten diagnosis searches (SearchHistoryBean type 3, written by
 * SearchDiagnosisResultActivity); a row reopens the search. The arguments (isgotoAct) are passed on
 * to the result screen.
 */
public class SearchDiagnosisHistoryFragment extends Fragment implements SearchHistoryFun.SearchContent {

    /**
     * Shown when the history is empty, the reverse of the clear button below.
     */
    private View llNodata;
    private View tvClearHistory;
    private SearchHistoryAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mroot = inflater.inflate(R.layout.fragment_search_history, container, false);
        // Paired with the unregister in onDestroyView, so each created view registers once and is
        // removed when the view goes.
        EventBus.getDefault().register(this);
        return mroot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rcHistory = (RecyclerView) view.findViewById(R.id.rc_history);
        llNodata = view.findViewById(R.id.ll_nodata);
        tvClearHistory = view.findViewById(R.id.tv_clear_history);
        tvClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickDeleteData();
            }
        });
        rcHistory.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rcHistory.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).size(1).color(UIUtils.getColor(R.color.gray_line)).build());
        // The anonymous adapter routes a tapped row's text to gotoResultAct.
        adapter = new SearchHistoryAdapter(getActivity()) {
            @Override
            public void clickItemListener(String string) {
                gotoResultAct(string);
            }
        };
        rcHistory.setAdapter(adapter);
        updateHistoryData();
    }

    private void gotoResultAct(String content) {
        // A copy keeps the added keys out of the fragment's own arguments; with no arguments the
        // bundle lacks isgotoAct, which the result screen then reads as false.
        Bundle bundle = getArguments() == null ? new Bundle() : new Bundle(getArguments());
        bundle.putString("content", content);
        // The same text goes under both keys: content fills the search field and search starts the
        // result fragment's query.
        bundle.putString("search", content);
        ActivityUtils.startActivity(SearchDiagnosisResultActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(MyEventMessage message) {
        // Type 1: a search was saved
        if (message.getMsgType() == 1) {
            updateHistoryData();
        }
    }

    private void updateHistoryData() {
        // The type is compared as text; with 12 saved diagnosis searches, the rows with the 10
        // highest ids are shown, newest first.
        List<SearchHistoryBean> list = SearchHistoryBean.order("id desc").limit(10)
                .where("type = ?", "" + SearchDiagnosisResultActivity.HISTORY_TYPE).find(SearchHistoryBean.class);
        adapter.setmList(list);
        adapter.notifyDataSetChanged();
        // Both views follow the same flag: empty shows the no-data view and hides the clear
        // button.
        boolean empty = list == null || list.isEmpty();
        llNodata.setVisibility(empty ? View.VISIBLE : View.GONE);
        tvClearHistory.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    public void clickDeleteData() {
        // The cancel button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle("提示信息")
                .setMessage("确认删除？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteAllContent();
                    }
                })
                .setNegativeButton("取消", null)
                .create().show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void deleteAllContent() {
        // Only type 3 rows are removed; other search histories in the same table stay.
        SearchHistoryBean.deleteAll(SearchHistoryBean.class, "type = ?", "" + SearchDiagnosisResultActivity.HISTORY_TYPE);
        updateHistoryData();
    }

    /**
     * Searches are saved by SearchDiagnosisResultActivity, so nothing is added here.
     */
    @Override
    public void addSearch(String param) {

    }
}
