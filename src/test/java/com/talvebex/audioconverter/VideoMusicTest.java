/*
 * Tests VideoAndMusicActivity on a generated 3 s test-pattern clip carrying a 1000 Hz tone, with a
 * 5 s 300 Hz song.mp3 registered through index. openVideo must run first because it sets screen,
 * which the helpers read. chooseMusic plays the picker's part by hand: it builds
 * SelectMusicActivity from the intent that screen started, ticks the single row and feeds the
 * result back. The tests tell the music apart from the clip's own sound by the level at each
 * frequency, and they also check the sound switch, preview toggling and that the main looper is
 * left idle after destroy.
 */
package com.talvebex.audioconverter;

import static com.talvebex.audioconverter.TestDevice.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvebex.audioconverter.activity.SelectMusicActivity;
import com.talvebex.audioconverter.activity.VideoAndMusicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoMusicTest {
    /**
     * Null until openVideo runs; every helper below reads it.
     */
    private VideoAndMusicActivity screen;

    private void openVideo() throws Exception {
        String video = make("clip.mp4", "testsrc=duration=3:size=160x120:rate=10", "sine=frequency=1000:duration=3");
        index(video, make("song.mp3", "sine=frequency=300:duration=5"));
        screen = openPicked(R.id.ysphc, 104, VideoAndMusicActivity.class, video);
    }

    /** Opens the music list, checks its row and hands its answer back. */
    private void chooseMusic() throws Exception {
        click(screen.findViewById(R.id.video_select_music));
        IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // Request code 2 and result code 111 are the values that the two screens pass between
        // them.
        assertEquals(2, request.requestCode);
        SelectMusicActivity select = Robolectric.buildActivity(SelectMusicActivity.class, request.intent).setup().get();
        RecyclerView list = select.findViewById(R.id.select_rv);
        // Only the one song registered by openVideo should be listed.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0, R.id.item_check));
        click(select.findViewById(R.id.select_btn));
        assertEquals(111, shadowOf(select).getResultCode());
        // Robolectric does not deliver results between separately built activities, so the
        // picker's result intent is handed to screen explicitly.
        shadowOf(screen).receiveResult(request.intent, 111, shadowOf(select).getResultIntent());
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void videoIsSavedWithChosenMusic() throws Exception {
        openVideo();
        click(screen.findViewById(R.id.video_save));
        assertEquals("还未选择音乐", ShadowToast.getTextOfLatestToast());
        chooseMusic();
        assertEquals("song.mp3", text(R.id.video_select_music_name));
        String out = save();
        // One video stream followed by one audio stream.
        assertEquals("video\naudio", probe(out, "stream=codec_type"));
        // The 5 s song is cut to the clip's 3 s, within 0.3 s.
        assertEquals(3.0, seconds(out), 0.3);
        assertTrue(level(out, 300) > -40);
        // With the original sound off, which is the default, the clip's 1000 Hz tone must stay
        // below -40 dB while the 300 Hz music rises above it.
        assertTrue("original sound off", level(out, 1000) < -40);
        // Deleting the first output keeps saved("hnvideo")[0] from returning it after the next
        // save.
        new File(out).delete();
        click(screen.findViewById(R.id.video_img_kg));
        out = save();
        assertTrue(level(out, 300) > -40);
        assertTrue("original sound on", level(out, 1000) > -40);
    }

    private String save() throws Exception {
        // Clearing earlier toasts stops waitForToast from matching the success message of a
        // previous save.
        ShadowToast.reset();
        click(screen.findViewById(R.id.video_save));
        waitForToast("转换成功,请在：我的手机/hnvideo中查看");
        return saved("hnvideo")[0].getPath();
    }

    @Test
    public void originalSoundTogglesAndPreviewStartsAndStops() throws Exception {
        openVideo();
        chooseMusic();
        // The end label shows the clip's 3 s length.
        assertEquals("00:03", text(R.id.video_end_tv));
        // The switch starts off: the first tap turns the original sound on and the second turns it
        // off again.
        click(screen.findViewById(R.id.video_img_kg));
        assertEquals("视频原声：开", text(R.id.video_yuans));
        click(screen.findViewById(R.id.video_img_kg));
        assertEquals("视频原声：关", text(R.id.video_yuans));
        VideoView video = screen.findViewById(R.id.video_view);
        click(screen.findViewById(R.id.video_play));
        assertTrue(video.isPlaying());
        click(screen.findViewById(R.id.video_play));
        assertFalse(video.isPlaying());
        // Stopping the preview resets the start label to 00:00.
        assertEquals("00:00", text(R.id.video_start_tv));
        click(screen.findViewById(R.id.video_play));
        // Destroys the screen while a preview runs, then lets time pass twice, so anything that
        // keeps re-posting itself would still be queued.
        opened.destroy();
        Thread.sleep(700);
        idle();
        Thread.sleep(700);
        assertTrue("nothing runs on after the screen", shadowOf(Looper.getMainLooper()).isIdle());
    }
}
