/*
 * Shows a two-pane region picker: top-level regions on the left and, inside content_ll, a child
 * fragment listing the chosen region's cities. convertCity reads city.json from assets off the
 * main thread and groups the entries into level-1 regions, each carrying its level-2 children.
 * Back on the main thread it fills the title adapter and opens SelectLocSecondMenuFragment for the
 * first region. Later taps arrive as CityListBean events through EventBus, and clickItem updates
 * isSelect on the shared list and feeds the child fragment.
 */
package com.ellafen.healthygourd.ui.activity.search.location;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.SelectLocTitleAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.CityListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectLocMainFragment extends Fragment {

    @BindView(R.id.rc_menu_name)
    RecyclerView rcMenuName;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;

    /**
     * The adapter is given the same list reference as cityListBeens, so isSelect changes show
     * after notifyDataSetChanged.
     */
    SelectLocTitleAdapter kindTitleAdapter;
    /**
     * This fragment is created only by the first successful load and is then reused by clickItem
     * rather than replaced.
     */
    SelectLocSecondMenuFragment kindSecondMenuFragment;
    /**
     * Holds the level-1 regions built by convertCity, indexed by the position carried in click
     * events.
     */
    List<CityListBean> cityListBeens;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mroot = inflater.inflate(R.layout.fragment_selectloc_main, null);
        ButterKnife.bind(this, mroot);
        // It is registered here and unregistered in onDestroyView, so events arrive only while the
        // view exists.
        EventBus.getDefault().register(this);
        return mroot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcMenuName.setLayoutManager(linearLayoutManager);
        kindTitleAdapter = new SelectLocTitleAdapter(getActivity());
        rcMenuName.setAdapter(kindTitleAdapter);

        convertCity();
    }

    /**
     * Both progress helpers check isAdded because the Rx callbacks can run after the fragment has
     * left its activity; the host must be a BaseActivity for the cast.
     */
    public void showProgress() {
        if (isAdded()) {
            ((BaseActivity) getActivity()).showProgressDialog("");
        }
    }

    public void hideProgress() {
        if (isAdded()) {
            ((BaseActivity) getActivity()).closeProgressDialog();
        }
    }

    /**
     * The progress dialog stays up until either the success consumer or the error consumer runs.
     */
    private void convertCity(){
        showProgress();
        Observable.create(new ObservableOnSubscribe<List<CityListBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<CityListBean>> e) throws Exception {
                // If the asset is missing or the JSON is malformed, the exception reaches the
                // subscriber's error handler, which hides the progress dialog.
                InputStream inputStream = getResources().getAssets().open("city.json");
                InputStreamReader inputStreamReader = null;
                inputStreamReader = new InputStreamReader(inputStream, "utf-8");
                BufferedReader reader = new BufferedReader(inputStreamReader);
                StringBuilder sb = new StringBuilder("");
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();
                inputStreamReader.close();
                String jsoncontent = sb.toString();
                Gson gson = new Gson();
                List<CityListBean> citys = gson.fromJson(jsoncontent, new TypeToken<List<CityListBean>>() {
                }.getType());
                e.onNext(citys);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<List<CityListBean>, List<CityListBean>>() {
                    @Override
                    public List<CityListBean> apply(@NonNull List<CityListBean> cityListBeen) throws Exception {
                        // Only level-1 entries become top-level items; level 2 and 3 are skipped,
                        // and any other level matches neither branch. A direct entry (isDirect 1)
                        // gets itself as its only child; otherwise it collects each level-2 entry
                        // whose parentId equals its id. For example, level-1 id 5 with isDirect 0,
                        // plus level-2 entries with parentId 5 and 7 and a level-3 entry with
                        // parentId 5, gets just the first level-2 entry. The inner scan makes this
                        // quadratic in entry count.
                        List<CityListBean> pLists = new ArrayList<>();
                        for (CityListBean city : cityListBeen) {
                            if (city.getLevel() == 3 || city.getLevel() == 2) {
                            } else if (city.getLevel() == 1) {
                                pLists.add(city);
                                List<CityListBean> cityLists = new ArrayList<>();
                                if (city.getIsDirect() == 1) {
                                    cityLists.add(city);
                                } else {
                                    for (CityListBean bean : cityListBeen) {
                                        if (!(bean.getLevel() == 3 || bean.getLevel() == 1)) {
                                            if (bean.getParentId() == city.getId()) {
                                                if (bean.getLevel() == 2) {
                                                    cityLists.add(bean);
                                                }
                                            }
                                        }
                                    }
                                }
                                // SelectLocSecondMenuFragment later reads this child list through
                                // getC.
                                city.setC(cityLists);
                            }
                        }
                        return pLists;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CityListBean>>() {
            @Override
            public void accept(@NonNull List<CityListBean> cityListBeen) throws Exception {
                if (cityListBeen != null) {
                    cityListBeens=cityListBeen;
                    // isAdded guards use of the child fragment manager when the load finishes
                    // after detachment.
                    if (isAdded()) {
                        //默认选中
                        int i = 0;
                        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                        for (CityListBean cityListBean : cityListBeen) {
                            if (i != 0) {
                                cityListBean.isSelect = false;
                                i++;
                            } else {
                                cityListBean.isSelect = true;
                                // The first region is marked selected and passed as the "data"
                                // argument to a new second-menu fragment, which replaces whatever
                                // content_ll held; the loop stops there.
                                kindSecondMenuFragment = new SelectLocSecondMenuFragment();
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("data", cityListBean);
                                kindSecondMenuFragment.setArguments(bundle);
                                ft.replace(R.id.content_ll, kindSecondMenuFragment).show(kindSecondMenuFragment);
                                break;
                            }
                        }
                        ft.commitAllowingStateLoss();
                    }
                }
                kindTitleAdapter.setmList(cityListBeen);
                kindTitleAdapter.notifyDataSetChanged();
                hideProgress();
            }}, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                // On a read or parse failure only the dialog is closed, and cityListBeens stays
                // unset.
                hideProgress();
            }
        });
    }

    /**
     * Handles a tapped region on the main thread with priority 10. The event's position picks the
     * index to select, and every other index is cleared; for example, position 2 in a list of five
     * leaves only index 2 true. The second-menu fragment then receives that region's children. It
     * relies on convertCity having set cityListBeens and kindSecondMenuFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 10)
    public void clickItem(CityListBean dateBean) {
        for (int i=0;i<cityListBeens.size();i++){
            if (i==dateBean.getPosition()){
                cityListBeens.get(i).isSelect=true;
                kindSecondMenuFragment.setCityListBean(cityListBeens.get(i));
            }else{
                cityListBeens.get(i).isSelect=false;
            }
        }
        kindTitleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
