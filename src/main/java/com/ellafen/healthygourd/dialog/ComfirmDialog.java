/*
 * Shows a centred confirm dialog from a caller-supplied layout. Title, message and button texts
 * come from constructor arguments, and button taps go to an optional DialogListener. onCreate
 * looks up five views by id and wires both buttons to onClick, which dismisses the dialog and
 * calls the matching listener method. With showCancel false, only the confirm button shows.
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

public class ComfirmDialog extends Dialog implements View.OnClickListener {


    private String comfirmStr;
    private String cancelStr;
    private String messageStr;
    private String titleStr;
    /**
     * Defaults to false, so the short constructors always build a dialog with the cancel button
     * and divider hidden.
     */
    private boolean showCancel;


    public interface DialogListener {
        void comfirm();
        void cancel();
    }
    Context context;
    int layoutRes;

    private TextView tvComfirm;
    private TextView tvCancel;
    private View diviler;
    private DialogListener listener;
    private TextView message;
    private TextView title;

    /**
     * With this constructor, or the one below, listener stays null, so a button click only dismisses.
     * Only the full constructor sets the texts and the listener.
     */
    public ComfirmDialog(Context context, int resLayout) {
        super(context);
        this.context = context;
        this.layoutRes = resLayout;
    }

    public ComfirmDialog(Context context) {
        super(context);
        this.context = context;
    }


    public ComfirmDialog(Context context, boolean showCancel, int themeResId, int resLayout, String title, String message, String cancelStr, String comfirm, DialogListener listener) {
        // themeResId goes to the Dialog superclass to style the window; the layout is only set
        // later, in onCreate.
        super(context, themeResId);
        this.context = context;
        this.showCancel = showCancel;
        this.layoutRes = resLayout;
        this.titleStr = title;
        this.messageStr = message;
        this.cancelStr = cancelStr;
        this.comfirmStr = comfirm;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain views with ids dialog_comfirm, dialog_cancel, dialog_diviler,
        // dialog_message and dialog_title. findViewById returns null for any missing id, and the
        // calls below would then throw.
        setContentView(layoutRes);
        // Back press or a tap outside closes the dialog without calling either listener method.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        tvComfirm = (TextView) findViewById(R.id.dialog_comfirm);
        tvCancel = (TextView) findViewById(R.id.dialog_cancel);
        diviler = (View) findViewById(R.id.dialog_diviler);
        message = (TextView) findViewById(R.id.dialog_message);
        title = (TextView) findViewById(R.id.dialog_title);
        tvComfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        if (!showCancel) {
            tvCancel.setVisibility(View.GONE);
            diviler.setVisibility(View.GONE);
        }
        tvCancel.setText(showCancel ? cancelStr : "");
        title.setText(titleStr);
        message.setText(messageStr);
        tvComfirm.setText(comfirmStr);
    }


    @Override
    public void onClick(View v) {
        // The order differs by button: confirm calls the listener before dismissing, while cancel
        // dismisses first and then calls it.
        switch (v.getId()) {
            case R.id.dialog_comfirm:
                if (listener != null) listener.comfirm();
                dismiss();
                break;
            case R.id.dialog_cancel:
                dismiss();
                if (listener != null) listener.cancel();
                break;
        }
    }
}
