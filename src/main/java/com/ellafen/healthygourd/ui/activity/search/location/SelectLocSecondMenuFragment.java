/*
 * Lists the child regions of one top-level region. The first list comes from the "data" Parcelable
 * argument when the view is created. After that, the parent fragment calls setCityListBean to show
 * another region's children without recreating this fragment.
 */
package com.ellafen.healthygourd.ui.activity.search.location;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.SelectLocSecondMenuAdapter;
import com.ellafen.healthygourd.bean.CityListBean;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class SelectLocSecondMenuFragment extends Fragment {
    @BindView(R.id.rc_menu_content)
    RecyclerView rcMenuContent;

    SelectLocSecondMenuAdapter selectLocSecondAdapter;

    /**
     * onViewCreated must have run first, since the adapter is created there; this method shows the
     * bean's getC list as built by the parent.
     */
    public void setCityListBean(CityListBean cityListBean) {
        selectLocSecondAdapter.setmList(cityListBean.getC());
        selectLocSecondAdapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mroot = inflater.inflate(R.layout.fragment_loc_second_menu, container, false);
        ButterKnife.bind(this, mroot);
        return mroot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This applies a software layer on API 11 and up; below that level setLayerType does not
        // exist, so the check skips it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            rcMenuContent.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        rcMenuContent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        selectLocSecondAdapter = new SelectLocSecondMenuAdapter(getActivity());
        // The adapter also serves as the paint and margin provider, so it decides each divider's
        // look per item.
        FlexibleDividerDecoration flexibleDividerDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .paintProvider(selectLocSecondAdapter).marginProvider(selectLocSecondAdapter).build();
        rcMenuContent.addItemDecoration(flexibleDividerDecoration);
        rcMenuContent.setAdapter(selectLocSecondAdapter);

        // With no arguments the adapter gets no data until setCityListBean is called.
        if (getArguments() != null) {
            CityListBean cityListBean = getArguments().getParcelable("data");
            selectLocSecondAdapter.setmList(cityListBean.getC());
            selectLocSecondAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
