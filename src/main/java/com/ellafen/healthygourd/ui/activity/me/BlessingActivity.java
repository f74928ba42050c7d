/*
 * Edits a blessing text and hands it back to the calling screen. initView fills the field from the
 * wish extra. The confirm action returns the current text under the key blessing with result code
 * 4, and the back button closes the screen without a result.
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

public class BlessingActivity extends BaseActivity {

    @BindView(R.id.blessing_topBar)
    TopBar topBarBlessing;
    @BindView(R.id.et_blessing)
    EditText etBlessing;

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_blessing;
    }

    @Override
    public void initView() {


        String wish = getIntent().getStringExtra("wish");
        // A null or empty wish leaves the field untouched. The value 祝福语 only turns the text black
        // without filling it in. Any other value is put in the field with the cursor after its
        // last character.
        if (!TextUtils.isEmpty(wish)) {
            if ("祝福语".equals(wish)) {
                etBlessing.setTextColor(getResources().getColor(R.color.black));
            } else {
                etBlessing.setText(wish);
                etBlessing.setSelection(etBlessing.getText().length());//将光标移至文字末尾
                etBlessing.setTextColor(getResources().getColor(R.color.black));
            }
        }

        topBarBlessing.setTitle("祝福语");
        topBarBlessing.setLeftButtonListener(R.mipmap.btn_return_to, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        topBarBlessing.setRightTxtListener("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends whatever is typed, including an empty string.
                String be = etBlessing.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putString("blessing", be);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                BlessingActivity.this.setResult(4, intent);
                BlessingActivity.this.finish();
            }
        });
    }
}
