// Stand-in for the ad service's FullandInsert (not served): shows no ad.
package com.talvebex.sdk;

import android.app.Activity;

public class FullandInsert {

    public FullandInsert(Activity activity, String id, Activity context) {
    }
}
