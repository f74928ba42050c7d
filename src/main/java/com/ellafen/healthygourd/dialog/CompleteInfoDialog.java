/*
 * Shows a centred one-button dialog from a caller-supplied layout. Tapping the button dismisses
 * the dialog and then calls the listener's comfirm, if one was given. Only the four-argument
 * constructor sets the listener and theme, so the other two constructors give a button that just
 * closes the dialog.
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

public class CompleteInfoDialog extends Dialog implements View.OnClickListener {


    public interface DialogListener {
        void comfirm();
    }
    Context context;
    int layoutRes;

    private TextView tvComfirm;
    private DialogListener listener;

    public CompleteInfoDialog(Context context, int resLayout) {
        super(context);
        this.context = context;
        this.layoutRes = resLayout;
    }

    public CompleteInfoDialog(Context context) {
        super(context);
        this.context = context;
    }


    public CompleteInfoDialog(Context context, int themeResId, int resLayout, DialogListener listener) {
        super(context, themeResId);
        this.context = context;
        this.layoutRes = resLayout;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
        setCanceledOnTouchOutside(true);
        // Back press or an outside tap also closes the dialog, but only a button tap reaches
        // comfirm.
        setCancelable(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        // The layout must contain a view with id dialog_complete_tv, or this lookup returns null
        // and the next line throws.
        tvComfirm = (TextView) findViewById(R.id.dialog_complete_tv);
        tvComfirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_complete_tv:
                dismiss();
                if(listener != null)
                    listener.comfirm();
                break;
        }
    }
}
