package com.talvebex.audioconverter;

import static com.talvebex.audioconverter.TestDevice.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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
        durations(4000);
        grantStorage();
        Activity main = launch();
        pick(main, R.id.cj, 101, mp3);
        ClipActivity clip = open(main, ClipActivity.class);
        View bar = clip.findViewById(R.id.two_seekbar);
        bar.measure(View.MeasureSpec.makeMeasureSpec(420, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 420, 40);
        drag(bar, 0, 110);
        drag(bar, 420, 310);
        click(clip.findViewById(R.id.clip_play_img));
        assertTrue(MusicPlayer.getMediaPlayer().isPlaying());
        assertEquals(1000, MusicPlayer.getMediaPlayer().getCurrentPosition(), 50);
        click(clip.findViewById(R.id.clip_save_btn));
        File out = saved("hnaudio")[0];
        assertEquals("mp3", probe(out.getPath(), "format=format_name"));
        assertEquals(2.0, seconds(out.getPath()), 0.1);
    }

    private static void drag(View bar, float from, float to) {
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, to, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, to, 20, 0));
    }
}
