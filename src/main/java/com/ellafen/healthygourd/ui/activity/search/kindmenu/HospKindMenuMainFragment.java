/*
 * Two-list category picker: the left list shows top-level KindMenuBean entries and the right list
 * shows second-level items, but this fragment never fills the right list itself. When a top entry
 * is selected, either by a tap or through setData, that entry, its index and the right-hand
 * adapter are handed to OnFirstListener, which leaves filling the right list to the listener. Taps
 * on the right list go to OnSecondListener. The initial selection made by setData is reported only
 * if the first listener is set before that call.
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
import java.util.List;

public class HospKindMenuMainFragment extends Fragment {
    @BindView(R.id.rc_menu_name)
    RecyclerView rcMenuName;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.rc_menu_content)
    RecyclerView rcMenuContent;
    KindTitleAdapter kindTitleAdapter;
    SecondKindMenuAdapter secondMenuAdapter;
    private OnSecondListener onSecondListener;
    private OnFirstListener onFirstListener;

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
        // Divider paint and margins for each row come from the second-level adapter itself.
        rcMenuContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .paintProvider(secondMenuAdapter)
                .marginProvider(secondMenuAdapter)
                .build());
        rcMenuContent.setAdapter(secondMenuAdapter);
        kindTitleAdapter = new KindTitleAdapter(getActivity()) {
            @Override
            public void clickItem(int pos) {
                // Marks only the tapped entry as selected and clears the rest, and the listener
                // fires once, for that entry. Example: with three entries and pos 1, entries 0 and
                // 2 are cleared and firstSelect gets entry 1, index 1 and secondMenuAdapter.
                for (int i = 0; i < mList.size(); i++) {
                    if (i == pos) {
                        mList.get(i).isSelect = true;
                        if (onFirstListener != null)
                            onFirstListener.firstSelect(mList.get(i), i, secondMenuAdapter);
                    }
                    else
                        mList.get(i).isSelect = false;
                }
                kindTitleAdapter.notifyDataSetChanged();
            }
        };
        rcMenuName.setAdapter(kindTitleAdapter);
    }

    /**
     * Uses kindTitleAdapter, which exists only after onViewCreated. A non-empty list gets its
     * first entry marked selected and reported to OnFirstListener; a null or empty list is only
     * handed to the adapter.
     */
    public void setData(List<KindMenuBean> menuBeanList) {
        kindTitleAdapter.setmList(menuBeanList);
        if (menuBeanList != null && menuBeanList.size() > 0) {
            menuBeanList.get(0).isSelect=true;
            if(onFirstListener!=null)
                onFirstListener.firstSelect(menuBeanList.get(0),0,secondMenuAdapter);
            kindTitleAdapter.notifyDataSetChanged();
        }
    }

    public void setOnSecondListener(OnSecondListener onSecondListener) {
        this.onSecondListener = onSecondListener;
    }

    public void setOnFirstListener(OnFirstListener onFirstListener) {
        this.onFirstListener = onFirstListener;
    }

    /**
     * Returns null until onViewCreated has run.
     */
    public SecondKindMenuAdapter getSecondMenuAdapter() {
        return secondMenuAdapter;
    }

    public interface OnFirstListener<K extends Serializable,V extends Serializable>{
        void firstSelect(KindMenuBean<K,V> kindMenuBean,int position,SecondKindMenuAdapter secondKindMenuAdapter);
    }
    public interface OnSecondListener<S extends Serializable> {
        void secondSelect(int position, SecondKindMenuBean<S> secondKindMenuBean);
    }
}
