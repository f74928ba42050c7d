/*
 * Two-list category picker that fills both sides itself: the left list shows KindMenuBean entries
 * and the right list shows the getSeconds() items of the selected entry. Data comes either from
 * the "data" argument when the view is created or later through setData, and in both cases the
 * first entry is selected and its second level shown. Tapping a left entry swaps the right list,
 * and a tap on the right list goes to OnSecondListener. Selection is stored in each bean's
 * isSelect flag, so it is written into the list objects passed in.
 */
package com.ellafen.healthygourd.ui.activity.search.kindmenu;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.KindTitleAdapter;
import com.ellafen.healthygourd.adapter.SecondKindMenuAdapter;
import com.ellafen.healthygourd.bean.KindMenuBean;
import com.ellafen.healthygourd.bean.SecondKindMenuBean;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KindMenuMainFragment extends Fragment {
    @BindView(R.id.rc_menu_name)
    RecyclerView rcMenuName;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.rc_menu_content)
    RecyclerView rcMenuContent;
    KindTitleAdapter kindTitleAdapter;
    SecondKindMenuAdapter secondMenuAdapter;
    /**
     * The same list object the title adapter displays; the beans in it carry the selection flags.
     */
    List<KindMenuBean> allList;
    private OnSecondListener onSecondListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View mroot = inflater.inflate(R.layout.fragment_kindmenu_main, null);
        ButterKnife.bind(this, mroot);
        return mroot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcMenuName.setLayoutManager(linearLayoutManager);
        rcMenuContent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        if (Build.VERSION.SDK_INT > 11) {
            rcMenuContent.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        secondMenuAdapter = new SecondKindMenuAdapter(getActivity()) {
            @Override
            public void clickSecondItem(int position, SecondKindMenuBean secondKindMenuBean) {
                if (onSecondListener != null)
                    onSecondListener.secondSelect(position, secondKindMenuBean);
            }
        };
        rcMenuContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .paintProvider(secondMenuAdapter)
                .marginProvider(secondMenuAdapter)
                .build());
        rcMenuContent.setAdapter(secondMenuAdapter);
        kindTitleAdapter = new KindTitleAdapter(getActivity()) {
            @Override
            public void clickItem(int pos) {
                // Selects only the tapped entry and shows its second level. Example: with three
                // entries and pos 2, entries 0 and 1 are cleared, entry 2 is selected and the
                // right list is set to entry 2's seconds, after which both lists redraw.
                for (int i = 0; i < mList.size(); i++) {
                    if (i == pos) {
                        mList.get(i).isSelect = true;
                        secondMenuAdapter.setmList(mList.get(pos).getSeconds());
                    } else
                        mList.get(i).isSelect = false;
                }
                secondMenuAdapter.notifyDataSetChanged();
                notifyDataSetChanged();
            }
        };
        rcMenuName.setAdapter(kindTitleAdapter);

        getData();
    }

    private void getData() {
        if (getArguments() != null) {
            // The argument must be an ArrayList of KindMenuBean, or the cast fails. A missing
            // value gives null, which is handed to the title adapter while the right list is left
            // untouched.
            allList = (ArrayList<KindMenuBean>) getArguments().getSerializable("data");
            kindTitleAdapter.setmList(allList);
            if (allList != null && allList.size() > 0) {
                allList.get(0).isSelect = true;
                secondMenuAdapter.setmList(allList.get(0).getSeconds());
                secondMenuAdapter.notifyDataSetChanged();
                kindTitleAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setData(List<KindMenuBean> data) {
        // Ignored when data is null or when onViewCreated has not yet created the adapters. An
        // empty list replaces only the titles; the right list changes only when there is a first
        // entry.
        if (data != null && kindTitleAdapter != null) {
            allList = data;
            kindTitleAdapter.setmList(allList);
            if (allList != null && allList.size() > 0) {
                allList.get(0).isSelect = true;
                secondMenuAdapter.setmList(allList.get(0).getSeconds());
                secondMenuAdapter.notifyDataSetChanged();
                kindTitleAdapter.notifyDataSetChanged();
            }
        }
    }
    public void setOnSecondListener(OnSecondListener onSecondListener) {
        this.onSecondListener = onSecondListener;
    }

    public interface OnSecondListener<S extends Serializable> {
        void secondSelect(int position, SecondKindMenuBean<S> secondKindMenuBean);
    }
}
