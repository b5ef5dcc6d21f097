/*
 * Lets the user pick a start and end point within one audio file, preview that span, and save it
 * as a new mp3. onCreate reads the file path from the intent and measures its length in
 * milliseconds. The two-thumb bar turns each thumb fraction into the left and right bounds, which
 * also drive the labels and the preview seek bar's range. Clicking play starts MusicPlayer at left
 * and a one-second timer that advances recLen and the seek bar until it reaches right; stop, back
 * and destroy all cancel that timer and player. Saving passes the integer bounds to ClipUtil.clip
 * and scans the new file into the media store.
 */
package com.talvebex.audioconverter.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvebex.audioconverter.R;
import com.talvebex.audioconverter.utils.ClipUtil;
import com.talvebex.audioconverter.utils.MusicPlayer;
import com.talvebex.audioconverter.utils.getWindows;
import com.talvebex.audioconverter.view.TwoWayRattingBar;
import com.talvebex.sdk.FullandInsert;
import com.talvebex.sdk.NativeBanner;
import com.talvebex.sdk.RewardVideoActivity;
import com.talvebex.utils.CsjId;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class ClipActivity extends Activity {
    @BindView(R.id.fh)
    RelativeLayout fh;
    @BindView(R.id.act_include)
    RelativeLayout actInclude;
    @BindView(R.id.two_seekbar)
    TwoWayRattingBar twoSeekbar;
    @BindView(R.id.clip_start_time_tv)
    TextView clipStartTimeTv;
    @BindView(R.id.clip_pick_time_tv)
    TextView clipPickTimeTv;
    @BindView(R.id.clip_end_time_tv)
    TextView clipEndTimeTv;
    @BindView(R.id.clip_play_img)
    ImageView clipPlayImg;
    @BindView(R.id.clip_play_start_tv)
    TextView clipPlayStartTv;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.clip_play_end_tv)
    TextView clipPlayEndTv;
    @BindView(R.id.clip_save_btn)
    Button clipSaveBtn;
    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * Full path of the source audio, taken from the intent's "path" extra; all playing, measuring
     * and clipping read this file.
     */
    String path;
    /**
     * Length of the source in milliseconds, or 0 when it could not be measured; both thumb
     * fractions are scaled by it.
     */
    long time;
    float left;//裁剪左边
    float right;//裁剪右边
    SimpleDateFormat formatter;
    SimpleDateFormat playformatter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new getWindows(this);
        setContentView(R.layout.activity_clip);
        ButterKnife.bind(this);
        titleName.setText("音频裁剪");
        path = getIntent().getStringExtra("path");
        time = getAudioFileVoiceTime(path);
        // formatter renders a millisecond count as minutes, seconds and milliseconds for the clip
        // labels, and playformatter as minutes and seconds for the player labels. Both use GMT+0
        // so a count formats as elapsed time rather than local clock time; no hour field is shown.
        formatter = new SimpleDateFormat("mm:ss:SSS");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        playformatter = new SimpleDateFormat("mm:ss");
        playformatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        Log.v("DDD", formatter.format(time));
        // Start with the whole file selected, so saving without moving a thumb clips from 0 to
        // time.
        left = 0;
        right = time;
        // Kept disabled so the bar only shows preview progress and cannot be dragged.
        seekBar.setEnabled(false);
        clipStartTimeTv.setText("00:00:000");
        clipPickTimeTv.setText(formatter.format(time));
        clipEndTimeTv.setText(formatter.format(time));
        clipPlayEndTv.setText(playformatter.format(time));
        twoSeekbar.setOnProgressChangeListener(new TwoWayRattingBar.OnProgressChangeListener() {
            // x is the thumb position as a fraction of the full length: for a 180000 ms file, x =
            // 0.25 gives left = 45000 and the start label 00:45:000. The span label and seek bar
            // maximum are recomputed from both bounds, so with right still 180000 the span shows
            // 02:15:000.
            @Override
            public void onLeftProgressChange(float x) {
                Log.v("DDD:left--------->:", x + "");
                left = time * x;
                clipStartTimeTv.setText(formatter.format(time * x));
                clipPickTimeTv.setText(formatter.format(right - left));
                clipPlayStartTv.setText(playformatter.format(time * x));
                seekBar.setMax((int) (right - left));
            }

            // Mirrors the left handler for the end bound; the span label and seek bar range again
            // come from right minus left.
            @Override
            public void onRightProgressChange(float x) {
                Log.v("DDD:right--------->:", x + "");
                right = time * x;
                clipEndTimeTv.setText(formatter.format(time * x));
                clipPickTimeTv.setText(formatter.format(right - left));
                clipPlayEndTv.setText(playformatter.format(time * x));
                seekBar.setMax((int) (right - left));
            }


        });
        FrameLayout frameLayout = findViewById(R.id.banner);
        new NativeBanner(this, frameLayout, this);
        new FullandInsert(this, CsjId.newCsjId().getNewIns(), this);
    }

    /**
     * Opens the file with a throwaway MediaPlayer only to read its duration in milliseconds.
     * Returns 0 for a null or empty path, or when opening or preparing throws an IOException. The
     * player is stopped, reset and released on both paths, so no player outlives the call.
     */
    public long getAudioFileVoiceTime(String path) {
        if (path == null || path.isEmpty()) {
            return 0;
        }
        MediaPlayer player = new MediaPlayer();
        long time = 0;
        try (FileInputStream in = new FileInputStream(path)) {

            // Passing the descriptor rather than the path lets the try-with-resources close the
            // stream itself once the duration is read.
            player.setDataSource(in.getFD());
            player.prepare();
            time = player.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        }
        player.stop();
        player.reset();
        player.release();
        return time;
    }

    /**
     * play is true while a preview runs. recLen is the preview position in milliseconds, counted
     * from left in steps of 1000. task and timer are non-null only while the one-second ticker is
     * scheduled.
     */
    boolean play = false;
    int recLen = 0;
    TimerTask task;
    Timer timer;

    @OnClick({R.id.fh, R.id.clip_play_img, R.id.clip_save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fh:
                finish();
                break;
            case R.id.clip_play_img:
                // Starting a preview resets the position and seek bar range to the current bounds
                // before the ticker starts; MusicPlayer gets right as endProgress and left as the
                // start offset.
                if (!play) {
                    recLen = (int) left;
                    seekBar.setMax((int) (right - left));
                    justTime();
                    MusicPlayer.endProgress = (long) right;
                    MusicPlayer.play(ClipActivity.this, path, (int) left);
                    MusicPlayer.handler.post(MusicPlayer.run);
                    clipPlayImg.setImageDrawable(getResources().getDrawable(R.mipmap.clip_play_stop));
                    play = true;
                } else {
                    // Stopping by hand rewinds to left and clears the ticker, so the next play
                    // schedules a fresh one through justTime.
                    play = false;
                    recLen = (int) left;
                    seekBar.setProgress(0);
                    if (timer != null) {
                        task.cancel();
                        timer.cancel();
                    }
                    timer = null;
                    task = null;
                    clipPlayImg.setImageDrawable(getResources().getDrawable(R.mipmap.clip_play_start));
                    MusicPlayer.stop();
                }
                break;
            case R.id.clip_save_btn:
                // Output goes to an hnaudio folder at the root of external storage, created on
                // first save. The file is named with the current time in milliseconds, so repeated
                // saves do not collide.
                File outfile = new File(Environment.getExternalStorageDirectory() + "/hnaudio");
                if (!outfile.exists()) {
                    outfile.mkdirs();
                }
                outPathUri = outfile.getAbsolutePath() + "/" + System.currentTimeMillis() + ".mp3";
                // Bounds are truncated to whole milliseconds before clipping, e.g. left 45000.7
                // becomes 45000.
                if (!ClipUtil.clip(path, outPathUri, (int) left, (int) right)) {
                    Toast.makeText(ClipActivity.this, "失败，请检查文件名字是否有空格等特殊符号", Toast.LENGTH_LONG).show();
                } else {
                    updateGallery(outPathUri);
                    Toast.makeText(ClipActivity.this, "裁剪成功,请在：我的手机/hnaudio中查看", Toast.LENGTH_LONG).show();
                    new RewardVideoActivity(ClipActivity.this, this);
                }
                break;

        }
    }

    /**
     * Shared teardown for back and destroy: cancels the ticker if one is scheduled, and stops
     * MusicPlayer only while its player is playing. Any exception is printed and dropped, so
     * leaving the screen still completes.
     */
    private void stop() {
        try {
            if (timer != null) {
                task.cancel();
                timer.cancel();
            }
            if (MusicPlayer.getMediaPlayer().isPlaying()) {
                MusicPlayer.stop();
            }
            timer = null;
            task = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stop();
    }

    private String outPathUri;

    /**
     * Asks the media scanner to index the saved file so media apps can list it; the callback only
     * logs the path and content URI.
     */
    private void updateGallery(String filename)//filename是我们的文件全名，包括后缀哦
    {
        MediaScannerConnection.scanFile(this, new String[]{filename}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.v("ExternalStorage", "Scanned " + path + ":");
                        Log.v("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    /**
     * Starts the preview ticker only if none is scheduled; the first tick fires one second after
     * the call and then every second. Each tick is moved onto the UI thread, shows recLen, sets
     * the seek bar to recLen minus left, then adds 1000. With left 45000 and right 60000 the bar
     * range is 15000. The tick that lifts recLen to 60000 resets the labels, icon and play flag,
     * cancels the ticker and stops MusicPlayer.
     */
    private void justTime() {
        if (timer == null) {
            timer = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            clipPlayStartTv.setText(playformatter.format(recLen));
                            seekBar.setProgress((int) (recLen - left));
                            recLen += 1000;
                            if (recLen >= right) {
                                seekBar.setProgress(0);
                                clipPlayStartTv.setText(playformatter.format(left));
                                clipPlayImg.setImageDrawable(getResources().getDrawable(R.mipmap.clip_play_start));
                                play = false;
                                timer.cancel();
                                task.cancel();
                                timer = null;
                                task = null;
                                MusicPlayer.stop();
                            }
                        }
                    });
                }
            };
            timer.schedule(task, 1000, 1000);
        }
    }
}
