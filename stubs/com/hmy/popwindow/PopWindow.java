// Stand-in for the PopWindow library's PopWindow (not served): shows an AlertDialog list.
package com.hmy.popwindow;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public class PopWindow {

    public enum PopWindowStyle {
        PopUp
    }

    private final AlertDialog dialog;

    private PopWindow(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Activity activity;
        private CharSequence title;
        private final List<PopItemAction> actions = new ArrayList<PopItemAction>();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Ignores the style; the library uses it to decide how the window appears.
         */
        public Builder setStyle(PopWindowStyle style) {
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder addItemAction(PopItemAction action) {
            actions.add(action);
            return this;
        }

        public PopWindow create() {
            final List<PopItemAction> items = new ArrayList<PopItemAction>(actions);
            CharSequence[] texts = new CharSequence[items.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = items.get(i).text;
            }
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setItems(texts, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            d.dismiss();
                            PopItemAction action = items.get(which);
                            if (action.listener != null) {
                                action.listener.onClick();
                            }
                        }
                    })
                    .create();
            return new PopWindow(dialog);
        }
    }
}
