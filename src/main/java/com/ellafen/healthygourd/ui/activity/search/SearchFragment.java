/*
 * Shows the search landing screen: the newest local search history, a located or chosen city, and
 * up to three tag shortcuts loaded through a presenter. onViewCreated builds the presenter,
 * history adapter and location click, seeds the city from MyApplication, then loads history, hides
 * tags for UID "0", starts a one-shot location fix and requests tags. cityName and cityId are
 * shared state: the location callback sets cityName, type-2 events set both, and both
 * gotoResultAct variants forward them to SearchResultActivity. EventBus registration in
 * onCreateView is paired with unregistration in onDestroyView.
 */
package com.ellafen.healthygourd.ui.activity.search;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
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

import com.ellafen.healthygourd.MyApplication;
import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.SearchHistoryAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.CityListBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.bean.SearchHistoryBean;
import com.ellafen.healthygourd.bean.TagBean;
import com.ellafen.healthygourd.contract.SearchHospContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.prestener.SearchMainTagPrestenerImpl;
import com.ellafen.healthygourd.ui.activity.home.PatientListByDiseaseActivity;
import com.ellafen.healthygourd.ui.activity.search.location.SelectLocActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.StringUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.utils.UIUtils;
import com.allen.library.SuperTextView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view of the search-main presenter; clickTSearch from SearchHistoryFun is left
 * empty.
 */
public class SearchFragment extends Fragment implements SearchHistoryFun<CityListBean>, SearchHospContract.SearchMainView {
    /**
     * Both start empty so a search started before any location or city event still forwards
     * non-null strings.
     */
    private String cityName="";
    private String cityId="";
    /**
     * Shows the city on its right side and opens SelectLocActivity when tapped.
     */
    @BindView(R.id.stv_loc)
    SuperTextView stvLoc;
    @BindView(R.id.rc_history)
    RecyclerView rcHistory;
    /**
     * llNodata and tvClearHistory swap visibility in updateHistoryData: the first shows only for
     * an empty history, the second only for a non-empty one.
     */
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.tv_clear_history)
    TextView tvClearHistory;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * The three tag views carry their TagBean as the view tag, set in setDataSucc and read back in
     * clickTag.
     */
    @BindView(R.id.tv_tag1)
    TextView tvTag1;

    @BindView(R.id.tv_tag2)
    TextView tvTag2;

    @BindView(R.id.tv_tag3)
    TextView tvTag3;
    /**
     * Opens the patient list for the tapped tag's id; a view whose tag was never set to a TagBean
     * does nothing.
     */
    @OnClick({R.id.tv_tag1, R.id.tv_tag2, R.id.tv_tag3})
    public void clickTag(TextView v) {
        if (v.getTag() instanceof  TagBean) {

            TagBean bean = (TagBean) v.getTag();
            if (bean != null) {
                Bundle bundle=new Bundle();
                bundle.putInt("diagnosisId",bean.getId());
                ActivityUtils.startActivity(PatientListByDiseaseActivity.class, bundle);
            }
        }
        switch (v.getId()) {

        }
    }
    /**
     * Created in onViewCreated, so updateHistoryData must not run before that point.
     */
    private SearchHistoryAdapter adapter;
    private AMapLocationClient mLocationClient;
    /**
     * Built in onViewCreated; setPresenter does not replace it.
     */
    SearchHospContract.SearchMainPresenter searchMainPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mroot = inflater.inflate(R.layout.fragment_search_showhistory, null, false);
        ButterKnife.bind(this, mroot);
        // Registration here is undone in onDestroyView, so events reach this fragment only while
        // its view exists.
        EventBus.getDefault().register(this);
        return mroot;
    }

    /**
     * Sends type 1, the query under both content and search, and the current city name and id; the
     * overload below adds an index.
     */
    public void gotoResultAct(String content) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("content", content);
        bundle.putString("search", content);
        bundle.putString("regionName", cityName);
        bundle.putString("cityId",cityId);
        ActivityUtils.startActivity(SearchResultActivity.class, bundle);
    }

    public void gotoResultAct(String content, int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("content", content);
        bundle.putString("search", content);
        bundle.putInt("index", index);
        bundle.putString("regionName", cityName);
        bundle.putString("cityId",cityId);
        ActivityUtils.startActivity(SearchResultActivity.class, bundle);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before getTagData runs at the end of this method.
        searchMainPresenter = new SearchMainTagPrestenerImpl(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcHistory.setLayoutManager(linearLayoutManager);
        // One-pixel gray dividers inset by 10 on each side.
        rcHistory.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).size(1).color(UIUtils.getColor(R.color.gray_line)).margin(10, 10).build());
        // History rows call back with their query text, which starts a search for it.
        adapter = new SearchHistoryAdapter(getActivity()) {
            @Override
            public void clickItemListener(String search) {
                gotoResultAct(search);
            }
        };
        rcHistory.setAdapter(adapter);
        stvLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(SelectLocActivity.class);
            }
        });
        // Application-wide city values are used until a location fix or a city event replaces
        // them.
        cityId= MyApplication.cityId;
        cityName=MyApplication.cityName;
        // Runs after the adapter is set, since updateHistoryData writes into it.
        updateHistoryData();

        isTagVisiable();
        initLocation();
        getTagData();
    }

    /**
     * Hides all three tags when the host's UID is "0"; the cast requires the host activity to be a
     * BaseActivity.
     */
    private void isTagVisiable() {
        if ("0".equals(((BaseActivity) getActivity()).getUID())) {
            tvTag1.setVisibility(View.GONE);
            tvTag2.setVisibility(View.GONE);
            tvTag3.setVisibility(View.GONE);
        }
    }

    /**
     * The UID goes as customerId, and true is passed unchanged to the presenter.
     */
    private void getTagData() {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("customerId", ((BaseActivity) getActivity()).getUID());
        searchMainPresenter.getData(requestBean, true);

    }

    /**
     * Requests a single high-accuracy fix; on success cityName takes the city and the label shows
     * city plus district, on error the label shows a fixed failure text.
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(getActivity());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One-shot mode delivers one result and then stops, so the listener runs once per call.
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    LogUtils.e("zns---", aMapLocation.getErrorInfo());
                    if (aMapLocation.getErrorCode() == 0) {//0,定位成功
                        String city = aMapLocation.getCity();
                        String add = aMapLocation.getAddress();
                        String dis= aMapLocation.getDistrict();

                        String tempCity = StringUtils.extractLocation(city, dis);
                        LogUtils.e("zns111222", city);
                        cityName=city;
                        stvLoc.setRightString(city+dis);
                    } else {
                        LogUtils.e("zns---", aMapLocation.getErrorInfo());
                        stvLoc.setRightString("定位失败");
                    }

                }
            }
        });
        mLocationClient.startLocation();
    }

    /**
     * Runs on the main thread so it may touch views. Type 1 reloads history; type 2 carries the
     * chosen CityListBean whose name and id replace the shown and forwarded city; other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(MyEventMessage<CityListBean> event) {
        if (event.getMsgType() == 1) {
            updateHistoryData();
        } else if (event.getMsgType() == 2) {
            // Appending "" turns a null name into the text "null" rather than failing.
            stvLoc.setRightString(event.getData().getName() + "");
            cityName=event.getData().getName();
            cityId = event.getData().getId() + "";
        }
    }

    private void updateHistoryData() {
        // Newest first by descending id, at most ten rows, and only those whose type column is
        // "1".
        List<SearchHistoryBean> searchHistoryBeen = SearchHistoryBean.order("id desc").limit(10).where("type = ?", "1").find(SearchHistoryBean.class);
        if (searchHistoryBeen != null && searchHistoryBeen.size() > 0) {
            adapter.setmList(searchHistoryBeen);
            adapter.notifyDataSetChanged();
            // Jumps back to the top so the refreshed list is seen from its first row.
            scrollView.smoothScrollTo(0, 0);
            llNodata.setVisibility(View.GONE);
            tvClearHistory.setVisibility(View.VISIBLE);
        } else {
            // An empty list clears the old rows from the adapter.
            adapter.setmList(new ArrayList<SearchHistoryBean>());
            adapter.notifyDataSetChanged();
            llNodata.setVisibility(View.VISIBLE);
            tvClearHistory.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_clear_history)
    public void clickDeleteData() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Only the positive button deletes; the negative one has no listener and just closes the
        // dialog.
        builder.setMessage("确认清空所有记录?").setNegativeButton("取消", null).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // deleteAll removes every SearchHistoryBean row, not only type 1, and the reload
                // then shows the empty state.
                SearchHistoryBean.deleteAll(SearchHistoryBean.class);
                updateHistoryData();
            }
        }).create().show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void clickTSearch(CityListBean data) {
    }

    @Override
    public void setPresenter(SearchHospContract.SearchMainPresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        // Shows the presenter's failure message as a toast.
        ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public void noData() {

    }

    @Override
    public void showProgress() {
        ((SearchActivity) getActivity()).showProgressDialog("");
    }

    @Override
    public void hideProgress() {
        ((SearchActivity) getActivity()).closeProgressDialog();
    }

    @Override
    public void setDataSucc(ResponseData<List<List<TagBean>>> data) {
        // Uses only the first inner list of the result. For UID "0" nothing changes, since
        // isTagVisiable already hid the tags. Otherwise views fill in order: 0 items hide all, 1
        // fills tvTag1, 2 fill tvTag1 and tvTag2 and hide tvTag3, and 5 items show only the first
        // three.
        if ("0".equals(((BaseActivity) getActivity()).getUID())) {

        } else {
            if (data.getResult().get(0).size() == 0) {
                tvTag1.setVisibility(View.GONE);
                tvTag2.setVisibility(View.GONE);
                tvTag3.setVisibility(View.GONE);
            } else if (data.getResult().get(0).size() < 2) {
                tvTag1.setText("" + data.getResult().get(0).get(0).getName() + "");
                tvTag1.setTag(data.getResult().get(0).get(0));
                tvTag1.setVisibility(View.VISIBLE);
                tvTag2.setVisibility(View.GONE);
                tvTag3.setVisibility(View.GONE);
            } else if (data.getResult().get(0).size() < 3) {
                tvTag1.setText("" + data.getResult().get(0).get(0).getName() + "");
                tvTag2.setText("" + data.getResult().get(0).get(1).getName() + "");
                tvTag1.setTag(data.getResult().get(0).get(0));
                tvTag2.setTag(data.getResult().get(0).get(1));
                tvTag1.setVisibility(View.VISIBLE);
                tvTag2.setVisibility(View.VISIBLE);
                tvTag3.setVisibility(View.GONE);
            } else if (data.getResult().get(0).size() > 2) {
                tvTag1.setText("" + data.getResult().get(0).get(0).getName() + "");
                tvTag2.setText("" + data.getResult().get(0).get(1).getName() + "");
                tvTag3.setText("" + data.getResult().get(0).get(2).getName() + "");
                tvTag1.setVisibility(View.VISIBLE);
                tvTag2.setVisibility(View.VISIBLE);
                tvTag3.setVisibility(View.VISIBLE);
                tvTag1.setTag(data.getResult().get(0).get(0));
                tvTag2.setTag(data.getResult().get(0).get(1));
                tvTag3.setTag(data.getResult().get(0).get(2));
            }
        }
    }

    @Override
    public void setDataFail() {

    }
}
