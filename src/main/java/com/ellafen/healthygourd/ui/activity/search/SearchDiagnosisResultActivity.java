/*
 * Search screen for diagnoses: one result fragment under an editable search field. initBuilder
 * creates the fragment with all the intent extras and a click handler. initView puts the starting
 * text in the field, adds a watcher that asks each added fragment to refresh on every non-empty
 * edit, and then places the fragment in fl_content. A picked diagnosis is first saved to history,
 * then either opens its patient list or is sent back through EventBus before the screen finishes.
 */
package com.ellafen.healthygourd.ui.activity.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.DiagnosisBean;
import com.ellafen.healthygourd.bean.DiagnosisDepartBean;
import com.ellafen.healthygourd.bean.SearchHistoryBean;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.ui.activity.home.PatientListByDiseaseActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 诊断搜索结果: one SearchDiagnosisResultFragment (m/indexSearch type 1) under a search field.
 * Extras: isgotoAct (true: a diagnosis opens its patients' experiences; false: the diagnosis is
 * picked and handed back), content (text to start with; "search" starts the fragment's query).
 */
public class SearchDiagnosisResultActivity extends BaseSearchResultActivity {

    /**
     * SearchHistoryBean type of the diagnosis searches (1 首页搜索, 2 医院/医生搜索)
     */
    public static final int HISTORY_TYPE = 3;

    /**
     * Its text drives both the delete button's visibility and the fragments' refresh requests.
     */
    private EditText edtSearchContent;
    private View btnSearchDelete;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_diagnosis_result;
    }

    @Override
    public void initView() {
        super.initView();
        edtSearchContent = (EditText) findViewById(R.id.edt_search_content);
        btnSearchDelete = findViewById(R.id.btn_search_delete);
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        // The back arrow and the cancel button share one listener, so both simply close the
        // screen.
        findViewById(R.id.activity_common_back).setOnClickListener(back);
        findViewById(R.id.btn_search_cancel).setOnClickListener(back);
        btnSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field triggers the watcher, which hides this button but sends no
                // refresh because the text is empty.
                edtSearchContent.setText("");
            }
        });

        // The starting text is shown before the watcher is added: the fragment runs that first
        // query itself from its "search" argument.
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            edtSearchContent.setText(content);
            edtSearchContent.setSelection(content.length());
        }
        // INVISIBLE rather than GONE, so the button keeps its place in the layout while hidden.
        btnSearchDelete.setVisibility(TextUtils.isEmpty(content) ? View.INVISIBLE : View.VISIBLE);
        edtSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                btnSearchDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                String text = s.toString();
                // An empty text sends no query, so the last results stay on screen.
                if (!TextUtils.isEmpty(text)) {
                    for (BaseSearchResultFragment fragment : builder.getmList()) {
                        // The replace below is committed asynchronously, so a fragment not yet
                        // attached is skipped rather than asked to refresh.
                        if (fragment.isAdded()) {
                            fragment.requestRefresh(text);
                        }
                    }
                }
            }
        });

        // initBuilder puts a single fragment in the list, so index 0 is the only page.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, builder.getmList().get(0)).commit();
    }

    @Override
    protected Builder initBuilder() {
        // A missing extra reads as false, which selects the picking mode; the value is final so
        // the click handler below can use it.
        final boolean isgotoAct = getIntent().getBooleanExtra("isgotoAct", false);
        SearchDiagnosisResultFragment fragment = new SearchDiagnosisResultFragment();
        // The fragment receives every extra, including content, search and isgotoAct.
        fragment.setArguments(getIntent().getExtras());
        fragment.setSearchView(new SearchFun.SearchView<DiagnosisBean>() {
            @Override
            public void clickTSearch(DiagnosisBean data) {
                // The name is trimmed before it is saved, so names that differ only in outer
                // spaces count as one history entry.
                saveHistorySearch("" + data.getName().trim());
                if (isgotoAct) {
                    //跳转诊断详情页面 (患者经验)
                    Bundle bundle = new Bundle();
                    bundle.putInt("diagnosisId", data.getId());
                    ActivityUtils.startActivity(PatientListByDiseaseActivity.class, bundle);
                } else {
                    // 选定诊断: 50 for the disease screens (after DiagnosisActivity), 64 for the
                    // silk bag (after HealthSilkBagSelectDisActivity); 70 closes DiagnosisActivity,
                    // 65 the search history screen.
                    DiagnosisDepartBean.ResultBean resultBean = new DiagnosisDepartBean.ResultBean();
                    // The type 50 receivers get the id and name copied into a ResultBean, while
                    // the type 64 message carries the DiagnosisBean itself.
                    resultBean.setId(data.getId());
                    resultBean.setName(data.getName());
                    EventBus.getDefault().post(new MyEventMessage<>(resultBean, 50));
                    EventBus.getDefault().post(new MyEventMessage<>(data, 64));
                    EventBus.getDefault().post(new MyEventMessage<>(70));
                    EventBus.getDefault().post(new MyEventMessage<>(65));
                    finish();
                }
            }
        });
        List<BaseSearchResultFragment> fragments = new ArrayList<>();
        fragments.add(fragment);
        Builder myBuilder = new Builder(fragments, new String[]{"诊断"});
        myBuilder.setOffsetLimit(1);
        return myBuilder;
    }

    /**
     * 保存搜索历史 (newest last, no duplicate names) and tell the history list to reload (type 1)
     */
    @Override
    public void saveHistorySearch(String content) {
        // Deleting an equal entry first moves a repeated search to the newest id: searching A, B,
        // then A leaves B followed by a newer A, and the history lists A above B.
        SearchHistoryBean.deleteAll(SearchHistoryBean.class, "name = ? and type = ?", content, "" + HISTORY_TYPE);
        SearchHistoryBean searchHistoryBean = new SearchHistoryBean(content);
        searchHistoryBean.setType(HISTORY_TYPE);
        searchHistoryBean.save();
        // SearchDiagnosisHistoryFragment reloads its list on this type 1 message.
        EventBus.getDefault().post(new MyEventMessage<>(1));
    }
}
