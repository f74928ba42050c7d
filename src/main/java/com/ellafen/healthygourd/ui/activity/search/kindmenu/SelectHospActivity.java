/*
 * Shows one hospital's departments as a two-level menu, and opens the doctor list for the
 * department the user picks. The gotoThisAct helpers pass the hospital name, its id and a type
 * value as extras. initView wires the fragment's callbacks and then calls getData, which attaches
 * the fragment and asks the presenter for first-level departments by hospitalId. The presenter
 * answers through setDataHospKindSucc, which fills the first-level list. Picking a first-level
 * entry requests its children with that entry's position, and setDataHospKindSecondSucc uses the
 * position to store the children and refresh the second-level adapter.
 */
package com.ellafen.healthygourd.ui.activity.search.kindmenu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.adapter.SecondKindMenuAdapter;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.HospBean;
import com.ellafen.healthygourd.bean.HospKindBean;
import com.ellafen.healthygourd.bean.HospKindSecondBean;
import com.ellafen.healthygourd.bean.KindMenuBean;
import com.ellafen.healthygourd.bean.RequestBean;
import com.ellafen.healthygourd.bean.ResponseData;
import com.ellafen.healthygourd.bean.SecondKindMenuBean;
import com.ellafen.healthygourd.contract.SearchHospContract;
import com.ellafen.healthygourd.prestener.HospKindPrestenerImpl;
import com.ellafen.healthygourd.ui.activity.search.HospAllDocActivity;
import com.ellafen.healthygourd.utils.ActivityUtils;
import com.ellafen.healthygourd.utils.ToastUtil;
import com.ellafen.healthygourd.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

public class SelectHospActivity extends BaseActivity implements SearchHospContract.HospKindView {
    @BindView(R.id.topbarlayout)
    TopBar topbarlayout;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Created in initView, and the presenter callbacks write into it, so initView must run before
     * any response arrives.
     */
    HospKindMenuMainFragment kindMenuMainFragment;

    /**
     * First-level entries in the order the server returned them. The position sent with each
     * second-level request is an index into this list.
     */
    List<KindMenuBean> kindMenuBeens = new ArrayList<>();


    HospKindPrestenerImpl hospKindPrestener;
    RequestBean requestBean;
    /**
     * Taken from the "Type" extra, defaulting to 48 when it is absent, and passed on unchanged to
     * HospAllDocActivity.
     */
    private int mType;
    /**
     * Static reference to the most recently initialised instance, reassigned on every initView.
     */
    public static Activity instance;

    /**
     * The numeric id is turned into a string with + "" so that getData can read it back with
     * getStringExtra under the same "hospId" key.
     */
    public static void gotoThisAct(HospBean hospBean, int type) {
        Bundle bundle1 = new Bundle();
        bundle1.putString("hospname", hospBean.getName());
        bundle1.putString("hospId", hospBean.getId() + "");
        bundle1.putInt("Type", type);
        ActivityUtils.startActivity(SelectHospActivity.class, bundle1);
    }

    /**
     * Uses the same three extra keys as the HospBean overload, for callers that already hold the
     * name and id as strings.
     */
    public static void gotoThisAct(String hospname, String hospid, int type) {
        Bundle bundle1 = new Bundle();
        bundle1.putString("hospname", hospname);
        bundle1.putString("hospId", hospid);
        bundle1.putInt("Type", type);
        ActivityUtils.startActivity(SelectHospActivity.class, bundle1);
    }


    @Override
    public void initView() {
        instance = this;
        hospKindPrestener = new HospKindPrestenerImpl(this);
        topbarlayout.setRightTextGone();
        mType = this.getIntent().getIntExtra("Type", 48);
        if (getIntent() != null) {
            topbarlayout.setTitle("" + this.getIntent().getStringExtra("hospname"));
        }
        topbarlayout.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        kindMenuMainFragment = new HospKindMenuMainFragment();
        // The clicked position goes along with the request so that the reply can be matched to the
        // same first-level entry.
        kindMenuMainFragment.setOnFirstListener(new HospKindMenuMainFragment.OnFirstListener<HospKindBean, HospKindSecondBean>() {
            @Override
            public void firstSelect(KindMenuBean<HospKindBean, HospKindSecondBean> kindMenuBean, int position, SecondKindMenuAdapter adapter1) {
                RequestBean requestBean = new RequestBean();
                requestBean.addParams("depart1Id", kindMenuBean.getData().getId());
                hospKindPrestener.getDataHospSecondKind(requestBean, position, true);
            }
        });
        kindMenuMainFragment.setOnSecondListener(new HospKindMenuMainFragment.OnSecondListener<HospKindSecondBean>() {
            @Override
            public void secondSelect(int position, SecondKindMenuBean<HospKindSecondBean> secondKindMenuBean) {
                if (secondKindMenuBean != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("Type", mType);
                    bundle1.putString("title", "" + secondKindMenuBean.getTitle());
                    // The second-level bean travels as a Serializable extra under "data", with
                    // Type and title beside it.
                    bundle1.putSerializable("data", secondKindMenuBean.getData());
                    ActivityUtils.startActivity(HospAllDocActivity.class, bundle1);
                }
            }
        });
        // Runs last so both listeners are registered before the fragment is attached and the first
        // request is sent.
        getData();
    }

    private void getData() {
        requestBean = new RequestBean();
        // When there is no intent, an empty hospitalId is sent instead.
        requestBean.addParams("hospitalId", getIntent() == null ? "" : getIntent().getStringExtra("hospId"));
        hospKindPrestener.getDataHospKind(requestBean, true);

        // Sample department menu; it is built but never handed to the fragment
        KindMenuBean kindMenuBean1 = new KindMenuBean<>("内科");
        KindMenuBean kindMenuBean2 = new KindMenuBean<>("外科");

        SecondKindMenuBean secondKindMenuBean1 = new SecondKindMenuBean<>("心内科");
        SecondKindMenuBean secondKindMenuBean2 = new SecondKindMenuBean<>("呼吸科");
        SecondKindMenuBean secondKindMenuBean3 = new SecondKindMenuBean<>("消化科");
        SecondKindMenuBean secondKindMenuBean4 = new SecondKindMenuBean<>("呼吸科");

        SecondKindMenuBean secondKindMenuBean21 = new SecondKindMenuBean<>("骨科");
        SecondKindMenuBean secondKindMenuBean22 = new SecondKindMenuBean<>("耳鼻喉科");

        List<SecondKindMenuBean> secondKindMenuBeen1 = new ArrayList<>();
        List<SecondKindMenuBean> secondKindMenuBeen2 = new ArrayList<>();
        secondKindMenuBeen1.add(secondKindMenuBean1);
        secondKindMenuBeen1.add(secondKindMenuBean2);
        secondKindMenuBeen1.add(secondKindMenuBean3);
        secondKindMenuBeen1.add(secondKindMenuBean4);

        secondKindMenuBeen2.add(secondKindMenuBean21);
        secondKindMenuBeen2.add(secondKindMenuBean22);

        kindMenuBean1.setSeconds(secondKindMenuBeen1);
        kindMenuBean2.setSeconds(secondKindMenuBeen2);


        // This Bundle has no "data" entry, unlike the demo activity's, so the menu content reaches
        // the fragment later through setData.
        Bundle bundle = new Bundle();
        kindMenuMainFragment.setArguments(bundle);
        // commitAllowingStateLoss does not throw if the activity state is already saved, but the
        // transaction can then be lost when the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, kindMenuMainFragment).show(kindMenuMainFragment).commitAllowingStateLoss();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_selectloc_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setPresenter(SearchHospContract.HospKindPresenter presenter) {

    }

    @Override
    public void fail(String errorMsg) {
        ToastUtil.showToast(activity,errorMsg);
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
    public void setDataHospKindSucc(ResponseData<List<HospKindBean>> hospKindBeenList) {
        // Each department is wrapped with its name as the label. Because of the "" + prefix, a
        // null name shows as the text "null" rather than failing.
        for (HospKindBean kindBean : hospKindBeenList.getResult()) {
            KindMenuBean kindMenuBean = new KindMenuBean<>("" + kindBean.getName());
            kindMenuBean.setData(kindBean);
            // Entries are appended to whatever the list already holds. Positions used by later
            // second-level replies therefore count from the start of this accumulated list.
            kindMenuBeens.add(kindMenuBean);
        }
        kindMenuMainFragment.setData(kindMenuBeens);
    }

    @Override
    public void setDataHospKindSecondSucc(int position, ResponseData<List<HospKindSecondBean>> hospKindSecondBeanList) {
        // Replies whose position is outside the list are dropped. For example, with 3 entries a
        // reply for position 3 is ignored.
        if (position < kindMenuBeens.size()) {
            List<SecondKindMenuBean> list = new ArrayList<>();
            for (HospKindSecondBean bean : hospKindSecondBeanList.getResult()) {
                SecondKindMenuBean secondKindMenuBean = new SecondKindMenuBean<HospKindSecondBean>(bean.getName());
                secondKindMenuBean.setData(bean);
                list.add(secondKindMenuBean);
            }
            // The children are stored on their parent entry, replacing any list it had before.
            kindMenuBeens.get(position).setSeconds(list);
            // The adapter can be null if the fragment has not built it yet. In that case only the
            // stored list is updated.
            if (kindMenuMainFragment.getSecondMenuAdapter() != null) {
                kindMenuMainFragment.getSecondMenuAdapter().setmList(list);
                kindMenuMainFragment.getSecondMenuAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setDataHospFail() {

    }
}
