/*
 * Offers two ways to create a record and reports the pick by event rather than by activity result:
 * tapping type_new posts a HandlerDiseaseTypeMessage carrying 0, tapping type_reference posts one
 * carrying 1, and either tap then closes the screen. The back icon closes it without posting
 * anything.
 */
package com.ellafen.healthygourd.ui.activity.health;

import android.view.View;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.event.HandlerDiseaseTypeMessage;
import com.ellafen.healthygourd.widget.TopBar;
import com.allen.library.SuperTextView;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择创建方式
 */
public class ChooseCreateMethodActivity extends BaseActivity {
    @BindView(R.id.choose_create_method_topbar)
    TopBar topBar;
    @BindView(R.id.type_new)
    SuperTextView type_new;
    @BindView(R.id.type_reference)
    SuperTextView type_reference;


    @Override
    public void initView() {
        topBar.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        topBar.setTitle("选择创建方式");
        topBar.setRightTextGone();
        type_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setType(0);
            }
        });
        type_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setType(1);
            }
        });
    }

    /**
     * The event goes to the default EventBus before finish is called; the choice reaches the rest
     * of the app only through that event.
     */
    private void setType(int type) {
        EventBus.getDefault().post(new HandlerDiseaseTypeMessage(type));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_create_method;
    }
}
