/*
 * Robolectric tests for ClipActivity on a generated 4-second tone. They lay out the range bar at
 * 420×40, drag its thumbs with synthetic touches, and check the preview's start position, the
 * timer and SeekBar, stopping on leaving, and the length of the saved mp3.
 */
package com.talvebex.audioconverter;

import static com.talvebex.audioconverter.TestDevice.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talvebex.audioconverter.activity.ClipActivity;
import com.talvebex.audioconverter.utils.MusicPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ClipTest {
    @Test
    public void chosenRangeIsPreviewedAndSaved() throws Exception {
        String mp3 = make("long.mp3", "sine=frequency=440:duration=4");
        ClipActivity clip = clip(mp3);
        View bar = bar(clip);
        // x 110 is a quarter of the 400-wide track, so the left thumb moves to 0.25 × 4000 = 1000
        // ms.
        drag(bar, 0, 110);
        // A down at 420 is nearest the right thumb, and x 310 gives 300/400 = 0.75, which is 3000
        // ms.
        drag(bar, 420, 310);
        click(clip.findViewById(R.id.clip_play_img));
        assertTrue(MusicPlayer.getMediaPlayer().isPlaying());
        // The preview starts at the left thumb, 1000 ms, within 50 ms.
        assertEquals(1000, MusicPlayer.getMediaPlayer().getCurrentPosition(), 50);
        click(clip.findViewById(R.id.clip_save_btn));
        File out = saved("hnaudio")[0];
        assertEquals("mp3", probe(out.getPath(), "format=format_name"));
        // The clip spans 3000 − 1000 ms = 2 s.
        assertEquals(2.0, seconds(out.getPath()), 0.1);
    }

    @Test
    public void previewBarCountsFromTheLeftThumbAndStopsWithTheScreen() throws Exception {
        ClipActivity clip = clip(make("long.mp3", "sine=duration=4"));
        drag(bar(clip), 0, 110);
        click(clip.findViewById(R.id.clip_play_img));
        TextView at = clip.findViewById(R.id.clip_play_start_tv);
        // The label reaches 00:02 once playback passes 2000 ms.
        waitFor(() -> at.getText().toString().equals("00:02"));
        SeekBar progress = clip.findViewById(R.id.seekBar);
        // max is the range length, 4000 − 1000 = 3000, and progress is time played within it, 2000
        // − 1000 = 1000.
        assertEquals(3000, progress.getMax());
        assertEquals(1000, progress.getProgress());
        click(clip.findViewById(R.id.fh));
        assertTrue(clip.isFinishing());
        opened.destroy();
        assertFalse(MusicPlayer.getMediaPlayer().isPlaying());
        // After the screen is destroyed, waiting past a second must leave the label unchanged, so
        // no update keeps running.
        Thread.sleep(1200);
        idle();
        assertEquals("00:02", at.getText().toString());
    }

    @Test
    public void thumbsCannotCross() throws Exception {
        ClipActivity clip = clip(make("long.mp3", "sine=duration=4"));
        View bar = bar(clip);
        // The right thumb goes to 0.25. A down at 0 then takes the left thumb, whose move to 0.75
        // is clamped to 0.25. At 110 the tie picks the right thumb, and its move to 0 is clamped
        // back to 0.25. Both labels stay at 1000 ms.
        drag(bar, 420, 110);
        drag(bar, 0, 310);
        drag(bar, 110, 0);
        for (int id : new int[]{R.id.clip_start_time_tv, R.id.clip_end_time_tv}) {
            assertEquals("00:01:000", ((TextView) clip.findViewById(id)).getText().toString());
        }
    }

    private static ClipActivity clip(String mp3) throws Exception {
        durations(4000);
        return openPicked(R.id.cj, 101, ClipActivity.class, mp3);
    }

    private static View bar(ClipActivity clip) {
        View bar = clip.findViewById(R.id.two_seekbar);
        // Gives the bar a real width, so trackWidth is 400 rather than zero, which would make the
        // bar ignore touches.
        bar.measure(View.MeasureSpec.makeMeasureSpec(420, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 420, 40);
        return bar;
    }

    private static void drag(View bar, float from, float to) {
        long t = SystemClock.uptimeMillis();
        // y 20 is the middle of the 40-high bar. All three events share one timestamp.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, to, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, to, 20, 0));
    }
}
