/*
 * Nickname editor. It is prefilled from the "nickname" extra and, on save, hands the trimmed text
 * back to the caller with result code 5. The placeholder text "请输入昵称" counts as no nickname, so
 * the field stays empty in that case. The top bar's back button finishes without setting a result.
 */
package com.ellafen.healthygourd.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.widget.TopBar;

public class NicknameActivity extends BaseActivity {


    @BindView(R.id.nickname_topBar)
    TopBar topBarNickname;
    @BindView(R.id.et_nickname)
    EditText etNickname;

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_nickname;
    }

    @Override
    public void initView() {

        String nickname = getIntent().getStringExtra("nickname");
        if (!TextUtils.isEmpty(nickname)) {
            // For the placeholder value nothing is copied into the field; only the text color is
            // set.
            if ("请输入昵称".equals(nickname))
                etNickname.setTextColor(getResources().getColor(R.color.black));
            else {

                etNickname.setText(nickname);
                // Places the cursor after the existing text.
                etNickname.setSelection(etNickname.getText().length());
                etNickname.setTextColor(getResources().getColor(R.color.black));
            }
        }
        topBarNickname.setTitle("昵称");
        topBarNickname.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        topBarNickname.setRightTxtListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed but not checked, so an empty or blank entry comes back as "".
                String nickname = etNickname.getText().toString().trim();
                Bundle bundle = new Bundle();
                bundle.putString("nickname", nickname);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // Callers must check for result code 5, not RESULT_OK.
                setResult(5, intent);
                finish();
            }
        });

    }

}
