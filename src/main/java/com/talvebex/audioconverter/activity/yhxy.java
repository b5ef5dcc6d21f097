/*
 * Fills the shared text screen through yszc.show with the agreement title and its string resource.
 */
package com.talvebex.audioconverter.activity;

import android.app.Activity;
import android.os.Bundle;

import com.talvebex.audioconverter.R;

/**
 * The user agreement.
 */
public class yhxy extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        yszc.show(this, "用户协议", R.string.yhxy_text);
    }
}
