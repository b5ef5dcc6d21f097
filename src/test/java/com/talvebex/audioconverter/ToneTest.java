/*
 * Drives ToneActivity on generated 440 Hz MP3 files. The first test sets the first factor to x2.0,
 * previews, saves and probes the output, then checks that the preview halts once the screen is
 * destroyed. The second test pushes both factor rows to their x0.5 and x10.0 limits with the
 * buttons and the seekbar.
 */
package com.talvebex.audioconverter;

import static com.talvebex.audioconverter.TestDevice.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talvebex.audioconverter.activity.ToneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ToneTest {
    @Test
    public void fasterCopyIsPreviewedAndSaved() throws Exception {
        // The other test shows that the factor starts one half step above x0.5, at x1.0, so two
        // taps on plus give x2.0.
        ToneActivity tone = open(2);
        click(tone.findViewById(R.id.ys_jia));
        click(tone.findViewById(R.id.ys_jia));
        assertEquals("x2.0", text(tone, R.id.ys_tv));
        click(tone.findViewById(R.id.tone_bf));
        SeekBar bar = tone.findViewById(R.id.music_seekBar);
        // Waits until the preview has moved both the time label and the seekbar.
        waitFor(() -> !"00:00".equals(text(tone, R.id.music_cur)) && bar.getProgress() > 0);
        click(tone.findViewById(R.id.tone_bf));
        assertEquals("00:00", text(tone, R.id.music_cur));
        click(tone.findViewById(R.id.tone_save));
        waitForToast("成功,请在：我的手机/hnaudio中查看");
        File out = saved("hnaudio")[0];
        assertEquals("aac", probe(out.getPath(), "format=format_name"));
        // Doubling the factor halves the 2 s source: 2 / 2.0 = 1.0 s, within 0.15 s.
        assertEquals(1.0, seconds(out.getPath()), 0.15);
        click(tone.findViewById(R.id.tone_bf));
        waitFor(() -> bar.getProgress() > 0);
        opened.destroy();
        int at = bar.getProgress();
        // The stub player advances every 100 ms, so if the preview were still running after
        // destroy, 300 ms would move the bar about three times.
        Thread.sleep(300);
        idle();
        assertEquals("preview stops with the screen", at, bar.getProgress());
    }

    @Test
    public void factorsStayWithinHalfToTenInHalfSteps() throws Exception {
        ToneActivity tone = open(1);
        int[][] rows = {{R.id.ys_jian, R.id.ys_jia, R.id.ys_seekbar, R.id.ys_tv},
                {R.id.yd_jian, R.id.yd_jia, R.id.yd_seekbar, R.id.yd_tv}};
        for (int[] r : rows) {
            SeekBar bar = tone.findViewById(r[2]);
            assertEquals(null, toastOf(tone.findViewById(r[0])));
            assertEquals("x0.5", text(tone, r[3]));
            assertEquals("已经是最小值了！", toastOf(tone.findViewById(r[0])));
            bar.setProgress(99);
            assertEquals("已经是最大值了！", toastOf(tone.findViewById(r[1])));
            assertEquals("x10.0", text(tone, r[3]));
            // Moving to 15 first makes setProgress(100) a real change, because a SeekBar notifies
            // its listener only when progress changes.
            bar.setProgress(15);
            bar.setProgress(100);
            assertEquals("x10.0", text(tone, r[3]));
            // Progress 4 already counts as the floor: minus warns and the label reads x0.5.
            bar.setProgress(4);
            assertEquals("已经是最小值了！", toastOf(tone.findViewById(r[0])));
            assertEquals("x0.5", text(tone, r[3]));
        }
    }

    private static ToneActivity open(int seconds) throws Exception {
        return openPicked(R.id.bdbs, 102, ToneActivity.class, make("song.mp3", "sine=frequency=440:duration=" + seconds));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString().toLowerCase();
    }
}
