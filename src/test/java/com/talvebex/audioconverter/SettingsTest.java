/*
 * Checks the settings page, pager item 2. The feedback row opens yjfk, whose send button wraps a
 * text/plain ACTION_SEND with the typed text in a chooser. The yszc and yhxy rows open screens
 * whose text_tv shows the string resource of the same name.
 */
package com.talvebex.audioconverter;

import static com.talvebex.audioconverter.TestDevice.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talvebex.audioconverter.activity.yhxy;
import com.talvebex.audioconverter.activity.yjfk;
import com.talvebex.audioconverter.activity.yszc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void settingsRowsOpenFeedbackPolicyAndAgreement() throws Exception {
        Activity main = launch();
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(2);
        idle();
        click(main.findViewById(R.id.yjfk));
        yjfk feedback = open(main, yjfk.class);
        ((EditText) feedback.findViewById(R.id.yjfk_edt)).setText("很好用");
        click(feedback.findViewById(R.id.yjfk_send));
        // The chooser is started from the feedback screen, not from main, so its intent is read
        // from yjfk's shadow.
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("很好用", send.getStringExtra(Intent.EXTRA_TEXT));
        // Main's started-intent queue still holds the yjfk intent that open already removed, so
        // each open here reads the screen just tapped.
        click(main.findViewById(R.id.yszc));
        assertEquals(main.getString(R.string.yszc_text), text(open(main, yszc.class)));
        click(main.findViewById(R.id.yhxy));
        assertEquals(main.getString(R.string.yhxy_text), text(open(main, yhxy.class)));
    }

    /**
     * Reads the text_tv of either document screen.
     */
    private static String text(Activity screen) {
        return ((TextView) screen.findViewById(R.id.text_tv)).getText().toString();
    }
}
