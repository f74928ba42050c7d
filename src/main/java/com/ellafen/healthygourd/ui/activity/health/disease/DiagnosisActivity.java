/*
 * Shows a two-level menu of diagnoses grouped by department and returns the chosen diagnosis
 * through EventBus. initView registers for events, sets up the title bar with a search button, and
 * puts a KindMenuMainFragment into fl_content. It then asks the presenter for department data, and
 * setData turns the response into one first-level entry per department holding the results whose
 * department id matches. Picking a second-level entry posts message type 50 with that result and
 * closes the screen, and a type 70 message also closes it. The registration made in initView is
 * undone in onDestroy.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.DiagnosisDepartBean;
import com.ellafen.healthygourd.bean.KindMenuBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.SecondKindMenuBean;
import com.ellafen.healthygourd.contract.DiagnosisDepartContract;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.prestener.DiagnosisDepartPrestenerImpl;
import com.ellafen.healthygourd.ui.activity.search.SearchDiagnosisHistoryActivity;
import com.ellafen.healthygourd.ui.activity.search.kindmenu.KindMenuMainFragment;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.utils.UIUtils;
import com.ellafen.healthygourd.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiagnosisActivity extends BaseActivity implements DiagnosisDepartContract.DiagnosisDepartView {
    /**
     * Created in initView before getDepartData uses it.
     */
    DiagnosisDepartPrestenerImpl diagnosisDepartPrestener;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.topbarlayout)
    TopBar topbarlayout;

    KindMenuMainFragment kindMenuMainFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_diagnose_main;
    }

    /**
     * Starts this screen with the given text under "title", which initView shows in the title bar.
     */
    public static void gotoThisAct(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        ActivityUtils.startActivity(DiagnosisActivity.class, bundle);
    }

    private void getDepartData() {
        // The request is sent with no parameters added.
        RequestBean requestBean = new RequestBean();
        diagnosisDepartPrestener.getData(requestBean, true);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        diagnosisDepartPrestener = new DiagnosisDepartPrestenerImpl(this);
        // Clears the right-hand text so only the search icon, drawn at its left edge, is shown.
        topbarlayout.getRightTxt().setText("");
        topbarlayout.getRightTxt().setCompoundDrawablesWithIntrinsicBounds(UIUtils.getDrawable(R.mipmap.cp_ic_search), null, null, null);
        // Concatenating with "" turns a missing title extra into the text "null" rather than
        // passing null.
        topbarlayout.setTitle("" + getIntent().getStringExtra("title"));
        topbarlayout.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbarlayout.getRightTxt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchDiagnosisHistoryActivity.gotoThisAct(false);

            }
        });
        kindMenuMainFragment = new KindMenuMainFragment();
        kindMenuMainFragment.setOnSecondListener(new KindMenuMainFragment.OnSecondListener<DiagnosisDepartBean.ResultBean>() {

            @Override
            public void secondSelect(int position, SecondKindMenuBean<DiagnosisDepartBean.ResultBean> secondKindMenuBean) {
                // With no selection nothing is posted, but the screen still closes below.
                if (secondKindMenuBean != null) {
                    MyEventMessage myEventMessage = new MyEventMessage<DiagnosisDepartBean.ResultBean>(50);
                    myEventMessage.setData(secondKindMenuBean.getData());
                    EventBus.getDefault().post(myEventMessage);

                }
                finish();

            }


        });
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // at the cost of losing it if the activity is then restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, kindMenuMainFragment).show(kindMenuMainFragment).commitAllowingStateLoss();
        // Runs after kindMenuMainFragment is assigned, so setData finds it non-null when the
        // response arrives.
        getDepartData();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setPresenter(DiagnosisDepartContract.DiagnosisDepartPresenter presenter) {

    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast(activity, msg);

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
    public void setData(DiagnosisDepartBean data) {
        // With no department list nothing is shown; with no result list each department gets no
        // second-level entries set.
        if (data.getDic() != null) {
            List<KindMenuBean> kindMenuBeens = new ArrayList<>();
            for (DiagnosisDepartBean.DicBean dicBean : data.getDic()) {
                KindMenuBean kindMenuBean = new KindMenuBean<DiagnosisDepartBean.DicBean, DiagnosisDepartBean.ResultBean>(dicBean.getName());
                kindMenuBean.setData(dicBean);
                // The id is stored as a string, for example 7 becomes "7".
                kindMenuBean.setId(dicBean.getId() + "");
                if (data.getResult() != null) {
                    List<SecondKindMenuBean> secondKindMenuBeanList = new ArrayList<>();
                    for (DiagnosisDepartBean.ResultBean resultBean : data.getResult()) {
                        // Every result is checked against every department, so 3 departments and
                        // 20 results cost 60 checks, and a result matching no department is left
                        // out.
                        if (resultBean.getDiagnosisDepart() == dicBean.getId()) {

                            SecondKindMenuBean secondKindMenuBean = new SecondKindMenuBean<DiagnosisDepartBean.ResultBean>();
                            // Second-level rows are built without an arrow; the payload kept in
                            // setData is what secondSelect later posts.
                            secondKindMenuBean.setShowArrow(false);
                            secondKindMenuBean.setData(resultBean);
                            secondKindMenuBean.setTitle(resultBean.getName());
                            secondKindMenuBeanList.add(secondKindMenuBean);
                        }
                    }
                    kindMenuBean.setSeconds(secondKindMenuBeanList);
                }
                kindMenuBeens.add(kindMenuBean);
            }

            // Guards against the fragment reference being unset when data arrives.
            if (kindMenuMainFragment != null) {
                kindMenuMainFragment.setData(kindMenuBeens);
            }
        }

    }

    /**
     * MAIN thread mode delivers the message on the UI thread, so finish is called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handPostMessage(MyEventMessage message) {
        if (message != null) {
            // Only type 70 closes the screen, and isFinishing skips the call when the screen is
            // already closing.
            if (message.getMsgType() == 70 && !isFinishing()) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView; without it EventBus would keep a reference to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
