/*
 * Shows the privacy policy and holds show, the text-screen setup that yhxy also uses. show does
 * the window setup before setContentView, as requestWindowFeature requires.
 */
package com.talvebex.audioconverter.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvebex.audioconverter.R;
import com.talvebex.audioconverter.utils.getWindows;

/**
 * The privacy policy.
 */
public class yszc extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // text is a string resource id, which setText(int) resolves.
        show(this, "隐私政策", R.string.yszc_text);
    }

    /**
     * Shows a text under a title bar whose back button closes the screen.
     */
    static void show(final Activity activity, String title, int text) {
        new getWindows(activity);
        // The activity_text layout must contain title_name, text_tv and fh, or the lookups below
        // return null.
        activity.setContentView(R.layout.activity_text);
        ((TextView) activity.findViewById(R.id.title_name)).setText(title);
        ((TextView) activity.findViewById(R.id.text_tv)).setText(text);
        activity.findViewById(R.id.fh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
    }
}
