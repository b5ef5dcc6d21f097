package com.talvebex.audioconverter.utils;

import android.app.Activity;
import android.view.Window;

/**
 * Window set-up that every screen does before setContentView: the screens draw their own title
 * bar, so the window gets none.
 */
public class getWindows {
    public getWindows(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setStatusBarColor(0xFF1565C0);
    }
}
