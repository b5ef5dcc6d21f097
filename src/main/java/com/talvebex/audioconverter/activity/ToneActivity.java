/*
 * Plays the audio file named by the "path" extra through a sound-stream player built with the two
 * factors ys and yd, and can save the processed audio as an .aac file. The factors change through
 * sliders or plus/minus buttons in steps of 0.5, from 0.5 to 10. They are read only when a player
 * or writer is created. Saving runs a SoundStreamFileWriter on its own thread and reports to the
 * main-thread handler as messages 1 (progress), 0 (success) and 2 (failure), which drive a
 * progress dialog. stop() ends playback on back, on the fh view and on destroy.
 */
package com.talvebex.audioconverter.activity;

import Jni.VideoUitls;

import android.app.Activity;
import android.app.AlertDialog;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.talvebex.sdk.FullandInsert;
import com.talvebex.sdk.NativeBanner;
import com.talvebex.sdk.RewardVideoActivity;
import com.talvebex.utils.CsjId;
import com.smp.soundtouchandroid.OnProgressChangedListener;
import com.smp.soundtouchandroid.SoundStreamAudioPlayer;
import com.smp.soundtouchandroid.SoundStreamFileWriter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class ToneActivity extends Activity {
    @BindView(R.id.fh)
    RelativeLayout fh;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.file_name)
    TextView fileName;
    @BindView(R.id.music_ll)
    LinearLayout musicLl;
    @BindView(R.id.music_cur)
    TextView musicCur;
    @BindView(R.id.music_seekBar)
    SeekBar musicSeekBar;
    @BindView(R.id.music_length)
    TextView musicLength;
    @BindView(R.id.yd_jian)
    ImageView ydJian;
    @BindView(R.id.yd_seekbar)
    SeekBar ydSeekbar;
    @BindView(R.id.yd_tv)
    TextView ydTv;
    @BindView(R.id.yd_jia)
    ImageView ydJia;
    @BindView(R.id.ys_jian)
    ImageView ysJian;
    @BindView(R.id.ys_seekbar)
    SeekBar ysSeekbar;
    @BindView(R.id.ys_tv)
    TextView ysTv;
    @BindView(R.id.ys_jia)
    ImageView ysJia;
    @BindView(R.id.tone_bf)
    ImageView toneBf;
    @BindView(R.id.tone_save)
    Button toneSave;

    /**
     * Must be supplied by the caller; new File throws on a null path, so onCreate can't finish
     * without it.
     */
    String path;
    /**
     * Both factors start at 1 and are passed as they stand into each new player or file writer.
     */
    float ys = 1;
    float yd = 1;
    private SoundStreamAudioPlayer player;
    private ProgressCircleView progressCircleview;
    private AlertDialog dialog;
    int musicMax = 0;
    SimpleDateFormat format;
    Timer timer;
    TimerTask task;
    /**
     * Last save progress in percent; the writer's progress callback writes it, and the handler
     * reads it when message 1 arrives.
     */
    int pro = 0;
    /**
     * Created with the activity, so it runs on the main thread. Message 0 closes the dialog,
     * registers outPathUri with the media scanner, shows a toast and creates a
     * RewardVideoActivity. Message 2 closes the dialog and shows a failure toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                progressCircleview.setProgress(pro);
            }
            if (msg.what == 0) {
                dialog.dismiss();
                updateGallery(outPathUri);
                Toast.makeText(ToneActivity.this, "成功,请在：我的手机/hnaudio中查看", Toast.LENGTH_LONG).show();
                new RewardVideoActivity(ToneActivity.this, ToneActivity.this);
            }
            if (msg.what == 2) {
                dialog.dismiss();
                Toast.makeText(ToneActivity.this, "失败，请检查文件名字是否有空格等特殊符号", Toast.LENGTH_LONG).show();
            }
        }
    };
    private String outPathUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new getWindows(this);
        setContentView(R.layout.activity_tone);
        ButterKnife.bind(this);
        titleName.setText("变调变速");
        path = getIntent().getStringExtra("path");
        // format() on a number treats it as milliseconds since the epoch, so fixing the zone at
        // GMT keeps the local offset out of the mm:ss text.
        format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        File file = new File(path);
        fileName.setText(file.getName());
        // Disabled so the bar only displays the playback position and can't be dragged.
        musicSeekBar.setEnabled(false);
        // The cast binds before the division, so the duration is truncated to int first and then
        // divided by 1000. That quotient is both the seek bar maximum and the length shown.
        musicMax = (int) VideoUitls.getDuration(path) / 1000;
        Log.v("DDD", "" + musicMax);
        musicLength.setText(format.format(musicMax));
        musicSeekBar.setMax(musicMax);
        ysSeekbar.setMax(100);
        ydSeekbar.setMax(100);
        ysSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Positions 0 to 100 become 1 to 101 and are read as tenths, and only multiples of
                // 0.5 are taken. For example, 4 gives 0.5, 14 gives 1.5 and 99 gives 10.0, while
                // 12 (1.3) is ignored and 100 (10.1) fails the bound. Halves are exact in float,
                // so the remainder test holds for them.
                progress = progress + 1;
                Log.v("DDD", progress + "");
                if (progress <= 100) {
                    float f = (float) progress / 10;
                    if (f % 0.5 == 0) {
                        ys = f;
                        ysTv.setText("X" + f);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        ydSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same mapping as the other slider, applied to yd.
                progress = progress + 1;
                Log.v("DDD", progress + "");
                if (progress <= 100) {
                    float f = (float) progress / 10;
                    if (f % 0.5 == 0) {
                        yd = f;
                        ydTv.setText("X" + f);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        FrameLayout vg = findViewById(R.id.banner);
        new NativeBanner(this, vg, this);
        new FullandInsert(this, CsjId.newCsjId().getNewIns(), this);
        // Built once and reused for every save; since it can't be cancelled, it closes only when
        // message 0 or 2 arrives.
        View inflate = LayoutInflater.from(ToneActivity.this).inflate(R.layout.ysdialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(ToneActivity.this, R.style.dialog).setView(inflate);
        builder.setCancelable(false);
        builder.setTitle("");
        dialog = builder.create();
        progressCircleview = inflate.findViewById(R.id.progress_circleview);
    }

    /**
     * Can be called repeatedly: it stops any current player and clears the reference so the play
     * button can build a fresh one. Exceptions are only printed.
     */
    private void stop() {
        try {
            if (player != null) player.stop();
            player = null;
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stop();
    }

    @Override
    protected void onDestroy() {
        // Also stops playback when the screen is closed any other way, e.g. by rotation.
        super.onDestroy();
        stop();
    }

    int recLen = 0;
    /**
     * True from the moment a player is being started until the user stops it or starting fails,
     * while the tone_zt icon is shown.
     */
    boolean play = false;

    @OnClick({R.id.fh, R.id.tone_bf, R.id.tone_save, R.id.yd_jia, R.id.yd_jian, R.id.ys_jia, R.id.ys_jian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fh:
                finish();
                stop();
                break;
            case R.id.tone_bf:
                if (!play) {
                    try {
                        // Returns without changing any state if a player is still referenced.
                        if (player != null) return;
                        play = true;
                        toneBf.setImageDrawable(getResources().getDrawable(R.mipmap.tone_zt));
                        player = new SoundStreamAudioPlayer(0, path, ys, yd);
                        player.setRate(1);
                        new Thread(player).start();
                        player.start();
                        player.setOnProgressChangedListener(new OnProgressChangedListener() {
                            @Override
                            public void onProgressChanged(int id, double progress, long positionMillis) {
                                Log.v("DDD", id + ">>" + progress + ">>" + positionMillis);
                                // Progress is a fraction of the track, so musicMax * progress is
                                // on the seek bar's scale. For example, 0.25 with a maximum of 200
                                // sets the bar to 50.
                                musicCur.setText(format.format(musicMax * progress));
                                musicSeekBar.setProgress((int) (musicMax * progress));
                            }

                            @Override
                            public void onTrackEnd(int trackIdx) {

                            }

                            @Override
                            public void onExceptionThrown(String message) {

                            }
                        });
                    } catch (Exception x) {
                        // A failure while creating or starting the player resets the flag and icon
                        // so the next tap tries again, and it shows the exception message.
                        x.printStackTrace();
                        play = false;
                        toneBf.setImageDrawable(getResources().getDrawable(R.mipmap.tone_bf));
                        Toast.makeText(this, x.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Stopping discards the player and resets the display to zero; the next tap
                    // builds a new player from the start.
                    play = false;
                    toneBf.setImageDrawable(getResources().getDrawable(R.mipmap.tone_bf));
                    try {
                        if (player != null) player.stop();
                        player = null;
                    } catch (Exception x) {
                        x.printStackTrace();
                    }
                    musicCur.setText("00:00");
                    musicSeekBar.setProgress(0);
                }
                break;
            case R.id.tone_save:
                try {
                    // Output goes to an hnaudio folder at the external storage root. The file is
                    // named after the current time in milliseconds, so each save gets a new name
                    // unless two start in the same millisecond.
                    File file = new File(Environment.getExternalStorageDirectory() + "/hnaudio");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    outPathUri = file.getAbsolutePath() +"/" + System.currentTimeMillis() + ".aac";
                    SoundStreamFileWriter writer = new SoundStreamFileWriter(0, path, outPathUri, ys, yd);

                    new Thread(writer).start();
                    dialog.show();
                    writer.setFileWritingListener(new SoundStreamFileWriter.FileWritingListener() {

                        @Override
                        public void onFinishedWriting(boolean success) {
                            // The callbacks only post messages, so the dialog and view changes
                            // happen on the handler's thread whichever thread calls back.
                            if (success) {
                                handler.sendEmptyMessage(0);
                            } else {
                                handler.sendEmptyMessage(2);
                            }
                        }

                        @Override
                        public void onProgressChanged(int id, double progress, long positionMillis) {
                            // Converts the fraction to a percentage and truncates it, so 0.375
                            // becomes 37.
                            pro = (int) (progress * 100);
                            handler.sendEmptyMessage(1);
                        }

                        @Override
                        public void onTrackEnd(int trackIdx) {
                            Log.v("DDDonTrackEnd", "" + trackIdx);
                        }

                        @Override
                        public void onExceptionThrown(String message) {
                            Log.v("DDDonExceptionThrown", "" + message);

                        }
                    });
                    writer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                    // If the writer can't be created, the IOException becomes message 2 so the
                    // failure toast appears.
                    handler.sendEmptyMessage(2);
                }
                break;
            case R.id.yd_jia:
                // Steps of 0.5 capped at 10: from 9.5 one press reaches 10.0, and the next press
                // only shows a toast. The slider is then moved to yd * 10.
                if (yd < 10) {
                    yd = (float) (yd + 0.5);
                    ydTv.setText("x" + yd);
                    ydSeekbar.setProgress((int) (yd * 10));
                } else {
                    Toast.makeText(ToneActivity.this, "已经是最大值了！", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.yd_jian:
                // Floor of 0.5: from 1.0 one press reaches 0.5, and the next press only shows a
                // toast.
                if (yd > 0.5) {
                    yd = (float) (yd - 0.5);
                    ydTv.setText("x" + yd);
                    ydSeekbar.setProgress((int) (yd * 10));
                } else {
                    Toast.makeText(ToneActivity.this, "已经是最小值了！", Toast.LENGTH_LONG).show();
                }
                break;
            // Same bounds and step size as the yd buttons, applied to ys.
            case R.id.ys_jia:
                if (ys < 10) {
                    ys = (float) (ys + 0.5);
                    ysTv.setText("x" + ys);
                    ysSeekbar.setProgress((int) (ys * 10));
                } else {
                    Toast.makeText(ToneActivity.this, "已经是最大值了！", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ys_jian:
                if (ys > 0.5) {
                    ys = (float) (ys - 0.5);
                    ysTv.setText("x" + ys);
                    ysSeekbar.setProgress((int) (ys * 10));
                } else {
                    Toast.makeText(ToneActivity.this, "已经是最小值了！", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
    /**
     * Asks the media scanner to index the saved file so other apps can list it; the completion
     * callback only logs the path and the URI.
     */
    private void updateGallery(String outPath) {
        MediaScannerConnection.scanFile(this, new String[] { outPath }, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.v("ExternalStorage", "Scanned " + path + ":");
                        Log.v("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }
}
