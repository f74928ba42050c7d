package com.ellafen.healthygourd.widget.TimePicker;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ellafen.healthygourd.widget.PhotoPopWindow;

/**
 * 性别选择框: a bottom sheet offering 男, 女 and 取消, of the same form as PhotoPopWindow. The male and
 * female actions are attached from outside; 取消 and a tap on the dimmed area close the popup.
 */
public class CommonPopWindow extends PhotoPopWindow {

    /**
     * The activity is not needed: the popup is shown over the view given to showAtLocation.
     */
    public CommonPopWindow(Context context, Activity activity) {
        // 男 and 女 become the two action labels. SetMaleOnclick and SetFeMaleOnclick attach to the
        // parent's camera and album actions.
        super(context, "男", "女");
    }

    /**
     * The listener is responsible for dismissing the popup.
     */
    public void SetMaleOnclick(View.OnClickListener listener) {
        SetCameraOnclick(listener);
    }

    /**
     * As with the male action, this listener has to dismiss the popup itself.
     */
    public void SetFeMaleOnclick(View.OnClickListener listener) {
        SetAlbumOnclick(listener);
    }
}
