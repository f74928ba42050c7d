/*
 * Shows KindMenuMainFragment filled with fixed sample data: five first-level entries that all
 * share the same four second-level items. The data is handed to the fragment as a Serializable
 * list under the "data" argument before the fragment is added. Second-level selection has an empty
 * handler, so choosing an item does nothing here.
 */
package com.ellafen.healthygourd.ui.activity.search.kindmenu;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.KindMenuBean;
import com.ellafen.healthygourd.bean.SecondKindMenuBean;
import com.ellafen.healthygourd.bean.UsefulInfo;
import com.ellafen.healthygourd.widget.TopBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectKindMenuDemoActivity extends BaseActivity {
    @BindView(R.id.topbarlayout)
    TopBar topbarlayout;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Created in initView and then filled and attached by getdata.
     */
    KindMenuMainFragment kindMenuMainFragment;
    @Override
    public void initView() {
        topbarlayout.setTitle("选择地区");
        topbarlayout.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        kindMenuMainFragment = new KindMenuMainFragment();
        // Empty handler, so a second-level choice has no effect in this screen.
        kindMenuMainFragment.setOnSecondListener(new KindMenuMainFragment.OnSecondListener<UsefulInfo>() {
            @Override
            public void secondSelect(int position, SecondKindMenuBean<UsefulInfo> secondKindMenuBean) {

            }
        });

        // Called after the listener is set, so the fragment already has its handler when it is
        // attached.
        getdata();
    }

    private void getdata() {
        KindMenuBean kindMenuBean1 = new KindMenuBean<>("zns1");
        KindMenuBean kindMenuBean2 = new KindMenuBean<>("zns2");
        KindMenuBean kindMenuBean3 = new KindMenuBean<>("zn3");
        KindMenuBean kindMenuBean4 = new KindMenuBean<>("zns4");
        KindMenuBean kindMenuBean5 = new KindMenuBean<>("zns5");
        SecondKindMenuBean secondKindMenuBean1 = new SecondKindMenuBean<>("second1");
        SecondKindMenuBean secondKindMenuBean2 = new SecondKindMenuBean<>("second2");
        SecondKindMenuBean secondKindMenuBean3 = new SecondKindMenuBean<>("second3");
        SecondKindMenuBean secondKindMenuBean4 = new SecondKindMenuBean<>("second4");
        // One list instance serves every first-level entry.
        List<SecondKindMenuBean> secondKindMenuBeen = new ArrayList<>();
        List<KindMenuBean> kindMenuBeen = new ArrayList<>();
        secondKindMenuBeen.add(secondKindMenuBean1);
        secondKindMenuBeen.add(secondKindMenuBean2);
        secondKindMenuBeen.add(secondKindMenuBean3);
        secondKindMenuBeen.add(secondKindMenuBean4);

        // All five entries receive the same list object, not copies. Any change made to it through
        // one entry shows up under all five.
        kindMenuBean1.setSeconds(secondKindMenuBeen);
        kindMenuBean2.setSeconds(secondKindMenuBeen);
        kindMenuBean3.setSeconds(secondKindMenuBeen);
        kindMenuBean4.setSeconds(secondKindMenuBeen);
        kindMenuBean5.setSeconds(secondKindMenuBeen);

        kindMenuBeen.add(kindMenuBean1);
        kindMenuBeen.add(kindMenuBean2);
        kindMenuBeen.add(kindMenuBean3);
        kindMenuBeen.add(kindMenuBean4);
        kindMenuBeen.add(kindMenuBean5);


        Bundle bundle = new Bundle();
        // The cast is needed because putSerializable takes a Serializable and the variable is
        // declared as List. The ArrayList behind it implements Serializable.
        bundle.putSerializable("data", (Serializable) kindMenuBeen);
        kindMenuMainFragment.setArguments(bundle);
        // The arguments were attached above, before this transaction adds the fragment, because a
        // fragment's arguments cannot be changed once its state has been saved.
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
}
