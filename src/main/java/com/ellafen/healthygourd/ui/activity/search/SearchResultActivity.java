/*
 * Hosts the search box and a tabbed ViewPager of result fragments. The tab set is chosen by the
 * "type" extra: 2 gives hospital and doctor tabs, and any other value gives diagnosis, symptom and
 * doctor tabs. Every non-empty edit of the search box calls requestRefresh on each fragment
 * already added, and onStart fills the box from the "content" extra, which starts the first search
 * through the same watcher. Result clicks save the term to search history off the main thread and
 * open a detail screen. In hospital mode with "Type" 48, a doctor click is instead posted over
 * EventBus and the activity closes. A posted message of type 71 closes this activity.
 */
package com.ellafen.healthygourd.ui.activity.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.DiagnosisBean;
import com.ellafen.healthygourd.bean.DoctorBean;
import com.ellafen.healthygourd.bean.HospAllDocBean;
import com.ellafen.healthygourd.bean.HospBean;
import com.ellafen.healthygourd.bean.SearchHistoryBean;
import com.ellafen.healthygourd.bean.SymptomBean;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.ui.activity.health.disease.DiseaseDetailActivity;
import com.ellafen.healthygourd.ui.activity.home.DoctorEffectDetailActivity;
import com.ellafen.healthygourd.ui.activity.home.PatientListByDiseaseActivity;
import com.ellafen.healthygourd.ui.activity.search.kindmenu.SelectHospActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.flyco.tablayout.SlidingTabLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索结果
 */
public class SearchResultActivity extends BaseSearchResultActivity {


    @BindView(R.id.btn_search_delete)
    ImageView btnSearchDelete;
    @BindView(R.id.edt_search_content)
    EditText edtSearchContent;
    @BindView(R.id.btn_search_cancel)
    TextView btnSearchCancel;
    @BindView(R.id.search_content_topbar)
    LinearLayout searchContentTopbar;
    @BindView(R.id.stl_title_search)
    SlidingTabLayout stlTitleSearch;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    /**
     * Search mode from the "type" extra, passed to getBuilder and stored with each history row.
     */
    int type;
    private MyViewPageAdapter myViewPageAdapter;
    /**
     * Initial search text from the "content" extra; onStart writes it into the search box.
     */
    String inputString = "";

    @OnClick({R.id.activity_common_back, R.id.btn_search_cancel})
    public void clickBack() {
        finish();
    }

    @OnClick({R.id.btn_search_delete})
    public void onClickCancel() {
        edtSearchContent.setText("");
    }

    @Override
    public void initView() {
        // These fields are set before super.initView() because builder is read right after it, and
        // initBuilder passes type to getBuilder.
        type = getIntent().getIntExtra("type", 1);
        inputString = getIntent().getStringExtra("content");

        super.initView();
        btnSearchDelete.setVisibility(View.INVISIBLE);


        myViewPageAdapter = new MyViewPageAdapter(getSupportFragmentManager(), builder.getmList());

        vpContent.setAdapter(myViewPageAdapter);
        stlTitleSearch.setViewPager(vpContent, builder.getTitles());

        // The limit equals the tab count, so every fragment stays attached and the watcher's
        // isAdded check passes for each one.
        vpContent.setOffscreenPageLimit(builder.getOffsetLimit());
        // Opens the tab given by the "index" extra, or the first tab by default.
        vpContent.setCurrentItem(getIntent().getIntExtra("index", 0), true);
        edtSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete button shows only while there is text.
                if (s.length() > 0)
                    btnSearchDelete.setVisibility(View.VISIBLE);
                else
                    btnSearchDelete.setVisibility(View.INVISIBLE);

                String content = edtSearchContent.getText().toString();
                // Every non-empty change, each keystroke included, sends a new request to every
                // added fragment. Clearing the box sends nothing, so the old results stay on
                // screen.
                if (!TextUtils.isEmpty(content)) {
                    if (builder.getSearchContent() != null) {
                        builder.getSearchContent().addSearch(content);
                    }
                    for (BaseSearchResultFragment baseSearchResultFragment : builder.getmList()) {
                        // A fragment that is not yet added is skipped. It does its own first
                        // search from its "content" argument when its view is created.
                        if (baseSearchResultFragment.isAdded()) {
                            baseSearchResultFragment.requestRefresh(content);
                        }

                    }
                }


            }
        });
        if (type == 2) {
            edtSearchContent.setHint("搜索医生");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
   // setText fires the text watcher and starts the search. Because onStart runs each time the
   // activity comes back to the foreground, the initial text is set and searched again each time.
   // With no initial text, the box only takes focus.
   if (!TextUtils.isEmpty(inputString)&&inputString!=null) {
       if (edtSearchContent != null) {
           edtSearchContent.setText(inputString);
       }
   }else {
     edtSearchContent.setFocusable(true);
       edtSearchContent.requestFocus();
   }



    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMessage(MyEventMessage myEventMessage) {
        if (myEventMessage != null) {
            // Type 71 closes this screen. The doctor click in "Type" 48 mode posts 71, so this
            // activity also receives its own post.
            if (myEventMessage.getMsgType() == 71) {
                finish();
            }
        }
    }

    @Override
    protected Builder initBuilder() {

        // Delegates to getBuilder with the type read in initView.
        return SearchResultActivity.this.getBuilder(type);
    }

    @Override
    public void saveHistorySearch(String content) {
        final String searchContent = content;
        // The history write runs on the io scheduler; the event is posted back on the main thread.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> e) throws Exception {

                // Existing rows with the same name and type are removed first, so a repeated term
                // is stored only once, as a new row.
                SearchHistoryBean.deleteAll(SearchHistoryBean.class,
                        "name = ? and type = ?",
                        searchContent, "" + type);
                SearchHistoryBean searchHistoryBean = new SearchHistoryBean(searchContent);
                searchHistoryBean.setType(type);
                searchHistoryBean.save();
                // The count covers the whole table, across all types. When it goes over 10, the
                // rows matching the first stored record's name and the current type are deleted.
                // For example, saving an 11th entry removes the entries sharing that first row's
                // name.
                if (SearchHistoryBean.count(SearchHistoryBean.class) > 10) {
                    SearchHistoryBean.deleteAll(SearchHistoryBean.class,
                            "name = ? and type = ?",
                            SearchHistoryBean.findFirst(SearchHistoryBean.class).getName(), "" + type);
                }
                e.onNext(0);

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                //激活通知
                EventBus.getDefault().post(new MyEventMessage<>(1));


            }
        });
    }

    /**
     * 1疾病 2 找医院
     */
    public Builder getBuilder(int type) {
        Builder myBuilder;
        // The same extras Bundle from this call becomes the arguments of every fragment, so each
        // one sees the same "content", "regionName" and "cityId".
        Bundle bundle = getIntent().getExtras();
        if (type == 2) {
            String[] titles = {"医院", "医生"};
            List<BaseSearchResultFragment> fragments = new ArrayList<>();
            SearchHospResultFragment searchResultFragment = new SearchHospResultFragment();
            //选定医院
            searchResultFragment.setSearchView(new SearchFun.SearchView<HospBean>() {
                @Override
                public void clickTSearch(HospBean data) {
                    // A null hospital shows a toast and saves nothing.
                    if (data == null) {
                        ToastUtil.showToast(BaseActivity.activity, "刷新重进");
                    } else {
                        saveHistorySearch("" + data.getName().trim());
                        //保存医院并且设置跳转Type
                        if (getIntent().getIntExtra("Type", 0) == 48) {
                            SelectHospActivity.gotoThisAct(data, 48);

                        } else {
                            SelectHospActivity.gotoThisAct(data, 56);
                        }
                    }
                }
            });
            SearchDoctorResultFragment resultFragment = new SearchDoctorResultFragment();
            resultFragment.setSearchView(new SearchFun.SearchView<DoctorBean>() {
                @Override
                public void clickTSearch(DoctorBean data) {
                    // In "Type" 48 mode, the doctor's fields are copied into a HospAllDocBean and
                    // posted with types 48 and 71, and the screen closes. No history is saved on
                    // this path.
                    if (getIntent().getIntExtra("Type", 0) == 48) {
                        HospAllDocBean hospAllDocBean = new HospAllDocBean();
                        hospAllDocBean.setDepartOneId(data.getDepartOneId());
                        hospAllDocBean.setDepartTwoId(data.getDepartTwoId());
                        hospAllDocBean.setHospitalId(data.getHospitalId());
                        hospAllDocBean.setDoctorName(data.getDoctorName());
                        hospAllDocBean.setDepartTwoName(data.getDepartTwoName());
                        hospAllDocBean.setId(data.getId());
                        hospAllDocBean.setHospitalName(data.getHospitalName());
                        hospAllDocBean.setDoctorCode(data.getDoctorCode());
                        EventBus.getDefault().post(new MyEventMessage<>(hospAllDocBean, 48));
                        EventBus.getDefault().post(new MyEventMessage<>(hospAllDocBean, 71));
                        SearchResultActivity.this.finish();
                    } else {
                        // Otherwise the name is saved to history and the doctor page opens with
                        // the id as a string.
                        saveHistorySearch("" + data.getDoctorName().trim());
                        Bundle bundle = new Bundle();
                        //跳转医生页面

                        bundle.putString("doctorId", data.getId() + "");
                        ActivityUtils.startActivity(DoctorEffectDetailActivity.class, bundle);
                    }

                }
            });
            searchResultFragment.setArguments(bundle);
            resultFragment.setArguments(bundle);
            fragments.add(searchResultFragment);
            fragments.add(resultFragment);
            myBuilder = new Builder(fragments, titles);
            myBuilder.setOffsetLimit(titles.length);
            // Both SearchContent callbacks do nothing here, so the addSearch call in the text
            // watcher has no effect.
            myBuilder.setSearchContent(new SearchHistoryFun.SearchContent() {
                @Override
                public void addSearch(String searchParam) {

                }

                @Override
                public void deleteAllContent() {

                }
            });

        } else {
            // For every type other than 2, the tabs are diagnosis, symptom and doctor, and the
            // doctor tab uses SearchIndexDoctorResultFragment.
            String[] titles = {"诊断", "症状", "医生"};
            List<BaseSearchResultFragment> fragments = new ArrayList<>();
            SearchDiagnosisResultFragment searchResultFragment = new SearchDiagnosisResultFragment();
            searchResultFragment.setSearchView(new SearchFun.SearchView<DiagnosisBean>() {
                @Override
                public void clickTSearch(DiagnosisBean data) {
                    saveHistorySearch("" + data.getName().trim());
                    Bundle bundle = new Bundle();
                    // The diagnosis id is passed as an int, unlike the doctor id, which is passed
                    // as a string.
                    bundle.putInt("diagnosisId", data.getId());
                    //跳转诊断详情页面
                    ActivityUtils.startActivity(PatientListByDiseaseActivity.class, bundle);
                }
            });
            SearchSymptomResultFragment searchSymptomResultFragment = new SearchSymptomResultFragment();
            searchSymptomResultFragment.setSearchView(new SearchFun.SearchView<SymptomBean>() {
                @Override
                public void clickTSearch(SymptomBean data) {
                    saveHistorySearch("" + data.getName().trim());
                    //跳转症状详情
                    DiseaseDetailActivity.gotoThisAct(data.getId() + "");
                }
            });
            SearchIndexDoctorResultFragment searchDoctorResultFragment = new SearchIndexDoctorResultFragment();
            searchDoctorResultFragment.setSearchView(new SearchFun.SearchView<DoctorBean>() {
                @Override
                public void clickTSearch(DoctorBean data) {
                    saveHistorySearch("" + data.getDoctorName().trim());
                    Bundle bundle = new Bundle();
                    //跳转医生页面
                    bundle.putString("doctorId", data.getId() + "");
                    ActivityUtils.startActivity(DoctorEffectDetailActivity.class, bundle);
                }
            });
            searchDoctorResultFragment.setArguments(bundle);
            searchResultFragment.setArguments(bundle);
            searchSymptomResultFragment.setArguments(bundle);
            // The order in which fragments are added must match the titles array, because the tab
            // strip pairs titles with pages by position.
            fragments.add(searchResultFragment);
            fragments.add(searchSymptomResultFragment);
            fragments.add(searchDoctorResultFragment);
            myBuilder = new Builder(fragments, titles);
            myBuilder.setOffsetLimit(titles.length);
            myBuilder.setSearchContent(new SearchHistoryFun.SearchContent() {
                @Override
                public void addSearch(String searchParam) {

                }

                @Override
                public void deleteAllContent() {

                }
            });
        }

        return myBuilder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound and the EventBus registration is made here; onDestroy removes the
        // registration.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Serves the prebuilt fragment instances from builder in list order; the page count is the
     * list size.
     */
    class MyViewPageAdapter extends FragmentStatePagerAdapter {
        private List<BaseSearchResultFragment> mfragments;

        public MyViewPageAdapter(FragmentManager fm, List<BaseSearchResultFragment> fragments) {
            super(fm);
            mfragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mfragments.get(position);
        }

        @Override
        public int getCount() {
            return mfragments.size();
        }
    }
}
