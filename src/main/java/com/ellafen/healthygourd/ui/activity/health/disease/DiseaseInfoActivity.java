/*
 * Shows a diagnosis-info screen with a top bar and three SuperTextView rows, and reads back the
 * text each row shows. Each getter finds the child view whose id SuperTextView.getViewId(4)
 * returns, casts it to TextView and returns its text. Views are bound in onCreate through
 * ButterKnife.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;

public class DiseaseInfoActivity extends BaseActivity {
    @BindView(R.id.topbarlayout)
    TopBar topbarlayout;
    @BindView(R.id.stv_zheng)
    SuperTextView stvdiag;
    @BindView(R.id.stv_date)
    SuperTextView stvDate;
    @BindView(R.id.stv_dic)
    SuperTextView stvDic;

    @Override
    public void initView() {
        topbarlayout.setTitle("诊断信息");
        topbarlayout.setRightTxt("保存");
        // The back button closes the screen without returning any data.
        topbarlayout.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @OnClick(R.id.stv_zheng)
    public void clickZhen() {


    }

    @OnClick(R.id.stv_date)
    public void clickDate() {

    }

    @OnClick(R.id.stv_dic)
    public void clickDic() {

    }

    public String getDate() {
        // Reads the inner view found by getViewId(4). The cast requires that view to be a
        // TextView, and a null lookup would throw.
        TextView dateView = (TextView) stvDate.findViewById(stvDate.getViewId(4));
        String date = dateView.getText().toString();
        return date;

    }

    public String getdic() {
        TextView disView = (TextView) stvDic.findViewById(stvDic.getViewId(4));
        String dic = disView.getText().toString();
        return dic;
    }

    public String getdiagnosis() {
        TextView diagView = (TextView) stvdiag.findViewById(stvdiag.getViewId(4));
        String diag = diagView.getText().toString();
        return diag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.actvity_disease_info_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick methods, so all four views must exist
        // in the layout.
        ButterKnife.bind(this);

    }
}
