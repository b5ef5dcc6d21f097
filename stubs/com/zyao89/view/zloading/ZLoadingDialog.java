// Stand-in for ZLoadingDialog (not served): an AlertDialog with a spinner and a hint.
package com.zyao89.view.zloading;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builds an AlertDialog with a spinner tinted in the set color beside the hint text, created on
 * first show().
 */
public class ZLoadingDialog {

    private final Context context;
    private int color = 0xFF888888;
    private String hintText = "";
    private Dialog dialog;

    public ZLoadingDialog(Context context) {
        this.context = context;
    }

    /**
     * Ignores the type; the library picks its loading animation from it.
     */
    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        this.color = color;
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        this.hintText = text;
        return this;
    }

    public Dialog create() {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        ProgressBar bar = new ProgressBar(context);
        bar.setIndeterminate(true);
        bar.setIndeterminateTintList(ColorStateList.valueOf(color));
        layout.addView(bar);
        TextView text = new TextView(context);
        text.setText(hintText);
        text.setPadding(pad, 0, 0, 0);
        layout.addView(text);
        dialog = new AlertDialog.Builder(context).setView(layout).setCancelable(false).create();
        return dialog;
    }

    public void show() {
        if (dialog == null) {
            create();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
