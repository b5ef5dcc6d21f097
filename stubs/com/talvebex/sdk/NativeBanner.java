// Stand-in for the ad service's NativeBanner (not served): shows no ad.
package com.talvebex.sdk;

import android.app.Activity;
import android.widget.FrameLayout;

public class NativeBanner {

    public NativeBanner(Activity activity, FrameLayout container, Activity context) {
    }
}
