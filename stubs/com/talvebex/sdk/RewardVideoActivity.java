// Stand-in for the ad service's RewardVideoActivity (not served): shows no ad.
package com.talvebex.sdk;

import android.app.Activity;

public class RewardVideoActivity {

    public RewardVideoActivity(Activity activity, Activity context) {
    }
}
