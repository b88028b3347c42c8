package com.velrivex.deliveryboy.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A modal spinner shown while a request runs; callers dismiss it through getDialog().
 */
public class CustomProgressBar {

    private Dialog dialog;

    public Dialog show(Context context, CharSequence title) {
        dialog = new Dialog(context);
        dialog.setTitle(title);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public Dialog getDialog() {
        return dialog;
    }
}
