/*
 * Lets the user preview a video, pick a music track and merge the two into a new MP4 in the
 * hnvideo folder under external storage. The video path arrives as the "path" intent extra, and
 * the music path comes back from SelectMusicActivity through onActivityResult. Pressing play
 * starts the video view and a background thread that posts message 4 every 500 ms to move the seek
 * bar and clock; when kg is false it also starts a music player. Saving hands both paths to
 * EpEditor.music, whose callbacks post messages 1, 0 or 2 to the handler, which updates the
 * progress dialog and reports the result on the UI thread. The flags play and kg and the player
 * field are shared by the click handler, the video listeners and the poll thread.
 */
package com.talvebex.audioconverter.activity;

import Jni.VideoUitls;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.customprogressview.ProgressCircleView;
import com.talvebex.audioconverter.R;
import com.talvebex.audioconverter.utils.getWindows;
import com.talvebex.audioconverter.view.CustomVideoView;
import com.talvebex.sdk.FullandInsert;
import com.talvebex.sdk.NativeBanner;
import com.talvebex.sdk.RewardVideoActivity;
import com.talvebex.utils.CsjId;
import com.smp.soundtouchandroid.OnProgressChangedListener;
import com.smp.soundtouchandroid.SoundStreamAudioPlayer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class VideoAndMusicActivity extends Activity {
    @BindView(R.id.fh)
    RelativeLayout fh;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.video_view)
    CustomVideoView videoView;
    @BindView(R.id.video_play)
    ImageView videoPlay;
    @BindView(R.id.video_seekBar)
    SeekBar videoSeekBar;
    @BindView(R.id.video_yuans)
    TextView videoYuans;
    @BindView(R.id.video_img_kg)
    ImageView videoImgKg;
    @BindView(R.id.video_select_tv)
    TextView videoSelectTv;
    @BindView(R.id.video_select_music_name)
    TextView videoSelectMusicName;
    @BindView(R.id.video_select_music)
    LinearLayout videoSelectMusic;
    @BindView(R.id.video_save)
    RelativeLayout videoSave;
    /**
     * play is also the loop condition of the poll thread. kg decides whether the video's own sound
     * is kept, both during preview and as the video volume (1 or 0) passed to the merge.
     */
    boolean play = false;
    boolean kg = false;
    String path;
    @BindView(R.id.video_start_tv)
    TextView videoStartTv;
    @BindView(R.id.video_end_tv)
    TextView videoEndTv;
    SimpleDateFormat format;
    Thread thread;
    /**
     * Stays null until a track is picked, and save is refused while it is null.
     */
    String musicPath = null;
    private AlertDialog dialog;
    private ProgressCircleView progressCircleview;
    /**
     * Latest merge progress, written in EpEditor's progress callback and read when message 1
     * reaches the handler.
     */
    int pro = 0;
    private SoundStreamAudioPlayer player;
    /**
     * Created while the activity is constructed on the UI thread, so its messages are handled
     * there. Worker threads only post what codes here and leave all view updates to this method.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 4 comes from the poll thread every 500 ms. It copies the video's current
            // position to the seek bar and to the start-time label.
            if (msg.what == 4) {
                videoSeekBar.setProgress(videoView.getCurrentPosition());
                videoStartTv.setText(format.format(videoView.getCurrentPosition()));
                Log.v("DDD", videoView.getCurrentPosition() + "");
            }

            // Message 1 draws the progress value stored in pro.
            if (msg.what == 1) {
                progressCircleview.setProgress(pro);
            }

            // Message 0 means the merge succeeded. It closes the dialog, shows a toast naming the
            // output folder and constructs a RewardVideoActivity with this activity.
            if (msg.what == 0) {
                dialog.dismiss();
                Toast.makeText(VideoAndMusicActivity.this, "转换成功,请在：我的手机/hnvideo中查看", Toast.LENGTH_LONG).show();
                new RewardVideoActivity(VideoAndMusicActivity.this, VideoAndMusicActivity.this);
            }

            // Message 2 means the merge failed. It closes the dialog and shows a failure toast.
            if (msg.what == 2) {
                dialog.dismiss();
                Toast.makeText(VideoAndMusicActivity.this, "失败，请检查文件名字是否有空格等特殊符号", Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new getWindows(this);
        setContentView(R.layout.activity_video_and_music);
        ButterKnife.bind(this);
        titleName.setText("音视频合成");
        path = getIntent().getStringExtra("path");
        format = new SimpleDateFormat("mm:ss");
        // DateFormat.format takes the Number as milliseconds since the epoch, and the GMT zone
        // maps that straight to minutes and seconds. For example, 83000 formats as 01:23.
        format.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        videoEndTv.setText(format.format((int) (VideoUitls.getDuration(path) / 1000)));

        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own. Playback is only stopped.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                videoView.stopPlayback();
                return true;
            }
        });


        // When the video ends on its own, this resets the same state as a manual stop. It clears
        // play, ends the poll thread, stops the music and restores the play icon.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                play = false;
                videoSeekBar.setProgress(0);
                videoStartTv.setText("00:00");

                // The interrupt cuts short the thread's 500 ms sleep; the loop then sees play as
                // false and exits.
                thread.interrupt();
                thread = null;
                try {

                    if (player != null) {

                        player.stop();
                    }
                    player = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                videoPlay.setImageDrawable(getResources().getDrawable(R.mipmap.clip_play_start));

            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

                // mute the video's own sound when a music track is chosen and the original sound is off
                if (!kg & (musicPath != null)) {
                    mediaPlayer.setVolume(0f, 0f);
                }
            }
        });


        // The bar only displays progress; disabling it keeps the user from dragging it.
        videoSeekBar.setMax((int) (VideoUitls.getDuration(path) / 1000));
        videoSeekBar.setEnabled(false);

        // The progress dialog is built once here and reused by every save. It is not cancelable,
        // so it stays up until the handler dismisses it.
        View root = LayoutInflater.from(this).inflate(R.layout.ysdialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog).setView(root);
        builder.setCancelable(false);
        builder.setTitle("");
        dialog = builder.create();
        progressCircleview = root.findViewById(R.id.progress_circleview);
        FrameLayout bannerad = findViewById(R.id.banner);
        new NativeBanner(this, bannerad, this);
        new FullandInsert(this, CsjId.newCsjId().getNewIns(), this);
    }

    @OnClick({R.id.fh, R.id.video_img_kg, R.id.video_play, R.id.video_save, R.id.video_select_music})
    public void onViewClicked(View view) {
        // The ids here match the @OnClick list, and the binding class forwards clicks from exactly
        // those views to this method.
        switch (view.getId()) {
            case R.id.fh:
                finish();
                break;
            case R.id.video_img_kg:
                // Flips kg and updates its icon and label. The new value takes effect on the next
                // play (music preview on or off) and on the next save (video volume).
                if (!kg) {
                    videoImgKg.setImageDrawable(getResources().getDrawable(R.mipmap.video_true));
                    kg = true;
                    videoYuans.setText("视频原声：开");

                } else {
                    videoImgKg.setImageDrawable(getResources().getDrawable(R.mipmap.video_false));
                    kg = false;
                    videoYuans.setText("视频原声：关");
                }

                break;
            case R.id.video_play:
                // The path is set again on every start because stopping calls stopPlayback.
                if (!play) {
                    videoView.setVideoPath(path);
                    videoView.start();
                    play = true;
                    // Poll thread: sends message 4 twice a second for as long as play stays true.
                    thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            while (play) {
                                handler.sendEmptyMessage(4);
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

                    thread.start();
                    videoPlay.setImageDrawable(getResources().getDrawable(R.mipmap.clip_play_stop));
                    // Music preview starts only when the original sound is off. A non-null player
                    // means one is already running, and the early return leaves the video and poll
                    // thread already started.
                    if (!kg) {


                        if (player != null) {
                            return;
                        }
                        try {
                            // The player is run on its own thread, and start then begins playback
                            // of musicPath at normal pitch and tempo.
                            player = new SoundStreamAudioPlayer(0, musicPath, 1.0f, 1.0f);
                            player.setRate(1);
                            new Thread(player).start();
                            player.start();
                            player.setOnProgressChangedListener(new OnProgressChangedListener() {
                                @Override
                                public void onProgressChanged(int id, double progress, long positionMillis) {

                                }

                                @Override
                                public void onExceptionThrown(String messages) {

                                }

                                @Override
                                public void onTrackEnd(int trackIndex) {

                                }

                            });


                        } catch (Exception e) {
                            // A failure setting up the player is shown as a toast, while the video
                            // keeps playing.
                            e.printStackTrace();
                            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }


                } else {
                    // Manual stop: same reset as the completion listener, plus stopPlayback on the
                    // video view.
                    play = false;
                    videoSeekBar.setProgress(0);
                    thread.interrupt();
                    thread = null;
                    videoStartTv.setText("00:00");
                    videoPlay.setImageDrawable(getResources().getDrawable(R.mipmap.clip_play_start));
                    videoView.stopPlayback();
                    try {

                        if (player != null) {

                            player.stop();
                        }
                        player = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.video_save:
                // Merging needs a chosen track; without one, only a toast is shown.
                if (musicPath != null) {
                    save();
                } else {
                    Toast.makeText(this, "还未选择音乐", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.video_select_music:
                // Request code 2 is the one onActivityResult checks, together with result code
                // 111.
                Intent intent = new Intent(VideoAndMusicActivity.this, SelectMusicActivity.class);
                startActivityForResult(intent, 2);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the poll loop and the music preview, which would otherwise outlive the screen.
        play = false;
        if (player != null) {
            player.stop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 2 with result 111 is read for the "path" extra. Any other result leaves
        // musicPath unchanged.
        if (requestCode == 2 && resultCode == 111) {
            musicPath = data.getStringExtra("path");
            File file = new File(musicPath);
            videoSelectMusicName.setText(file.getName());
        }
    }

    private void save() {
        // The output folder is created on the first save if it does not yet exist.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hnvideo");
        if (!file.exists()) {
            file.mkdirs();
        }
        Log.v("DDD", Environment.getExternalStorageDirectory().getAbsolutePath() + ">>>>" + file.getAbsolutePath() + file.exists());
        // Shown before the merge starts; messages 0 and 2 both dismiss it.
        dialog.show();

        // The current time in milliseconds names the file, so saves made at least 1 ms apart get
        // distinct names.
        String out = file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".mp4";
        // The video's own sound gets volume 1 when kg is on and 0 when it is off. The music track
        // is mixed at 0.7.
        EpEditor.music(path, musicPath, out, kg ? 1f : 0f, 0.7f, new OnEditorListener() {
            // The callbacks only store values and post message codes, so every dialog and toast
            // change happens in the handler.
            @Override
            public void onSuccess() {
                handler.sendEmptyMessage(0);
                Log.v("DDD", "onSuccess");

            }

            @Override
            public void onFailure() {
                handler.sendEmptyMessage(2);
                Log.v("DDD", "onFailure");
            }

            @Override
            public void onProgress(float v) {
                // The reported value is truncated before the handler draws it; for example, 42.7
                // becomes 42.
                pro = (int) v;
                Log.v("DDD", v + "");
                handler.sendEmptyMessage(1);
            }
        });
    }
}
