/*
 * Shows a centred dialog from a caller-supplied layout whose only wired control, the view with id
 * dialog_comfirm, just dismisses it. No listener or texts are passed in, so all content comes from
 * the layout itself.
 */
package com.ellafen.healthygourd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ellafen.healthygourd.R;

public class DescriptionDialog extends Dialog implements View.OnClickListener {


    private String comfirmStr;
    private boolean showCancel;



    Context context;
    int layoutRes;

    private TextView tvComfirm;
    public DescriptionDialog(Context context, int resLayout) {
        super(context);
        this.context = context;
        this.layoutRes = resLayout;
    }

    public DescriptionDialog(Context context) {
        super(context);
        this.context = context;
    }


    /**
     * The theme goes to the Dialog superclass; the other two constructors use the default theme.
     */
    public DescriptionDialog(Context context, int themeResId, int resLayout) {
        super(context, themeResId);
        this.context = context;
        this.layoutRes = resLayout;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // If the layout lacks this id, findViewById returns null and the next line throws.
        tvComfirm = (TextView) findViewById(R.id.dialog_comfirm);
        tvComfirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_comfirm:
                dismiss();
                break;
        }
    }
}
