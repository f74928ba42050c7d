/*
 * Lets the user pick one of two sharing modes, type "1" or "2", shown by which of two images is
 * visible, and returns the ShareTypeBean to the caller under the extra key Bean with result code
 * 1. initView restores the incoming bean or builds a type 1 default. Each option tap rewrites the
 * bean's name, title and type and returns at once. The top bar's back button and the hardware back
 * key return the bean unchanged, while the right-hand text closes without setting a result.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.ShareTypeBean;
import com.ellafen.healthygourd.widget.TopBar;

public class DiagnoseShareTypeActivity extends BaseActivity {
    private ShareTypeBean bean;

    @BindView(R.id.share_type_GK_ig)
    ImageView share_type_gk;
    @BindView(R.id.share_type_me_ig)
    ImageView share_type_me;
    @BindView(R.id.text_public)
    TextView textPublic;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.diagnose_share_type_topbar)
    TopBar topbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_diagnose_share_type;
    }


    @Override
    public void initView() {
        // Any failure, such as missing extras or a missing bean so that getType is called on null,
        // drops into the catch and starts from a type 1 bean. A bean whose type is neither "1" nor
        // "2" leaves both images as the layout set them.
        try {
            bean=getIntent().getExtras().getParcelable("bean");
            if("1".equals(bean.getType())){
                share_type_gk.setVisibility(View.VISIBLE);
                share_type_me.setVisibility(View.INVISIBLE);
            }else if("2".equals(bean.getType())){
                share_type_gk.setVisibility(View.INVISIBLE);
                share_type_me.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            bean=new ShareTypeBean();
            share_type_gk.setVisibility(View.VISIBLE);
            share_type_me.setVisibility(View.INVISIBLE);
            bean.setNameShare("匿名公开");
            bean.setNameTitle("可匿名分享给其他病人");
            bean.setType("1");
        }
        topbar.setTitle("病症分享");
        topbar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inent = new Intent();
                inent.putExtra("Bean", bean);
                setResult(1, inent);
                finish();
            }
        });
        topbar.setRightTxtListener("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No setResult here, so the caller gets the default canceled result and no bean.
                finish();
            }
        });
    }

    @OnClick(R.id.share_type_select_gk)
    public void SelectGkOncilckj() {
        share_type_gk.setVisibility(View.VISIBLE);
        share_type_me.setVisibility(View.INVISIBLE);
        bean.setNameShare("匿名公开");
        bean.setNameTitle("可匿名分享给其他病人");
        bean.setType("1");
        GoBack();
    }

    /**
     * Shared by both option handlers; the caller reads the choice from key Bean under result code
     * 1.
     */
    private void GoBack() {
        Intent inent = new Intent();
        inent.putExtra("Bean", bean);
        setResult(1, inent);
        finish();
    }

    @OnClick(R.id.share_type_select_me)
    public void SelectMeOnclick() {
        share_type_gk.setVisibility(View.INVISIBLE);
        share_type_me.setVisibility(View.VISIBLE);
        bean.setNameShare("仅自己可见");
        bean.setNameTitle("仅自己分析记录");
        bean.setType("2");
        GoBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = true;

        // Back is consumed by returning true, so the default back handling does not run; other
        // keys go to the superclass.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            Intent inent = new Intent();
            inent.putExtra("Bean", bean);
            setResult(1, inent);
            finish();
        }else{
           b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

}
