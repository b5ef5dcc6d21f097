/*
 * Lets the user pick a gain between -50 and +50 dB for one audio file, preview the file through a
 * SoundStream player and write an adjusted WAV copy. The file path arrives as an intent extra, and
 * the seek bar and two step buttons keep the shared size field and its label in step. Saving runs
 * an EpEditor volume command whose callbacks post codes to handler, which drives the progress
 * dialog, scans the result into the media store and reports the outcome. Preview playback is
 * released through stop() on the fh click, on back press and on destroy.
 */
package com.talvebex.audioconverter.activity;

import Jni.VideoUitls;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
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
import com.talvebex.sdk.FullandInsert;
import com.talvebex.sdk.NativeBanner;
import com.talvebex.sdk.RewardVideoActivity;
import com.talvebex.utils.CsjId;
import com.smp.soundtouchandroid.OnProgressChangedListener;
import com.smp.soundtouchandroid.SoundStreamAudioPlayer;

import java.io.File;

public class ModulationActivity extends Activity {
    @BindView(R.id.fh)
    RelativeLayout fh;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.mpdulation_img)
    ImageView mpdulationImg;
    @BindView(R.id.file_name)
    TextView fileName;
    @BindView(R.id.modulation_left)
    ImageView modulationLeft;
    @BindView(R.id.modulation_size_tv)
    TextView modulationSizeTv;
    @BindView(R.id.modulation_right)
    ImageView modulationRight;
    @BindView(R.id.mpdulation_seekBar)
    SeekBar mpdulationSeekBar;
    @BindView(R.id.modulation_play_img)
    ImageView modulationPlayImg;
    @BindView(R.id.music_seekBar)
    SeekBar musicSeekBar;
    @BindView(R.id.modulation_save)
    LinearLayout modulationSave;

    /**
     * Gain in decibels, from -50 to 50; it always equals the gain seek bar's progress minus 50.
     */
    int size = 0;
    String path;
    boolean play = false;
    private SoundStreamAudioPlayer player;
    /**
     * Track length as computed in onCreate; it is the position bar's maximum and scales playback
     * progress.
     */
    int musicMax = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new getWindows(this);
        setContentView(R.layout.activity_modulation);
        ButterKnife.bind(this);
        titleName.setText("音频调节");
        Intent intent = getIntent();
        // Callers must pass this extra, because new File(null) on the next line throws
        // NullPointerException.
        path = intent.getStringExtra("path");
        File file = new File(path);
        fileName.setText(file.getName());
        mpdulationSeekBar.setMax(100);
        // The duration is cast to int before the division by 1000. The bar is disabled, so it only
        // displays progress.
        musicMax = (int) VideoUitls.getDuration(path) / 1000;
        musicSeekBar.setMax(musicMax);
        musicSeekBar.setEnabled(false);
        mpdulationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress 0..100 maps to -50..+50, so progress 62 gives size 12 and a label of 12
                // followed by the decibel unit.
                modulationSizeTv.setText((i - 50) + "分贝");
                size = i - 50;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The progress dialog is built once and reused by every save; only handler codes 0 and 2
        // dismiss it.
        View inflate = LayoutInflater.from(ModulationActivity.this).inflate(R.layout.ysdialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(ModulationActivity.this, R.style.dialog).setView(inflate);
        //********** "setCancelable(false)" is meant to the dialog box is not cancelled in case of any touch outside the dailog box area.
        builder.setCancelable(false);
        builder.setTitle("");
        dialog = builder.create();
        progressCircleview = inflate.findViewById(R.id.progress_circleview);
        // The SDK ad views are created after setContentView, so the banner frame can be found.
        FrameLayout frameLayout = findViewById(R.id.banner);
        new NativeBanner(this, frameLayout, this);
        new FullandInsert(this, CsjId.newCsjId().getNewIns(), this);
    }

    private ProgressCircleView progressCircleview;
    private AlertDialog dialog;
    int pro = 0;
    private String outPathUri;
    /**
     * Created on the main thread, so messages run there; EpEditor callbacks post codes instead of
     * touching views. Code 1 shows pro on the circle, 0 means success and 2 means failure.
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
                Toast.makeText(ModulationActivity.this, "调节成功,请在：我的手机/hnaudio中查看", Toast.LENGTH_LONG).show();
                new RewardVideoActivity(ModulationActivity.this,ModulationActivity.this);

            }
            if (msg.what == 2) {
                dialog.dismiss();
                Toast.makeText(ModulationActivity.this, "失败，请检查文件名字是否有空格等特殊符号", Toast.LENGTH_LONG).show();
            }
        }
    };

    @OnClick({R.id.fh, R.id.mpdulation_img, R.id.modulation_left, R.id.modulation_right, R.id.modulation_play_img, R.id.modulation_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fh:
                stop();
                finish();
                break;
            case R.id.modulation_left:
                // Steps size by one within -50..50. setProgress also fires the seek bar listener,
                // which sets size to i - 50, the same value. At -50 only a toast is shown.
                if (size > -50) {
                    size--;
                    int i = size + 50;
                    modulationSizeTv.setText((size) + "分贝");
                    mpdulationSeekBar.setProgress(i);
                } else {
                    Toast.makeText(this, "已经是最小值了！", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.modulation_right:
                if (size < 50) {
                    size++;
                    int i = size + 50;
                    modulationSizeTv.setText((size) + "分贝");
                    mpdulationSeekBar.setProgress(i);
                } else {
                    Toast.makeText(this, "已经是最大值了！", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.modulation_play_img:
                // The first tap builds a player at rate 1.0, runs it on its own thread and starts
                // it. The next tap stops it, drops it and resets the position bar.
                if (!play) {
                    try {
                        // A player still held means the previous playback was never cleared, so
                        // the tap is ignored.
                        if (player != null) {
                            return;
                        }
                        play = true;
                        modulationPlayImg.setImageDrawable(getResources().getDrawable(R.mipmap.mod_bf));
                        player = new SoundStreamAudioPlayer(0, path, 1.0f, 1.0f);
                        player.setRate(1.0f);
                        new Thread(player).start();
                        player.start();
                        player.setOnProgressChangedListener(new OnProgressChangedListener() {
                            @Override
                            public void onProgressChanged(int id, double progress, long positionMillis) {
                                Log.v("DDD", id + ">>" + progress + ">>" + positionMillis);
                                // Scales the reported progress by musicMax: with musicMax 180, a
                                // progress of 0.5 sets the bar to 90.
                                musicSeekBar.setProgress((int) (musicMax * progress));
                            }

                            @Override
                            public void onExceptionThrown(String message) {

                            }

                            @Override
                            public void onTrackEnd(int loopsRemaining) {
                                Log.v("DDDonTrackEnd", "onTrackEnd");
                            }
                        });
                    } catch (Exception e) {
                        // Restores the flag and icon so the next tap can try again, and shows the
                        // error text.
                        e.printStackTrace();
                        play = false;
                        modulationPlayImg.setImageDrawable(getResources().getDrawable(R.mipmap.mod_zt));
                        Toast.makeText(ModulationActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    modulationPlayImg.setImageDrawable(getResources().getDrawable(R.mipmap.mod_zt));
                    play = false;
                    try {
                        if (player != null) {
                            player.stop();
                        }
                        player = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    musicSeekBar.setProgress(0);
                }
                break;
            case R.id.modulation_save:
                save();
                break;
        }
    }

    /**
     * @param filePath we want to add
     */
    private void updateGallery(String filePath) {
        // Asks the media scanner to index the new file so it becomes visible in the media store;
        // the callback only logs the result.
        MediaScannerConnection.scanFile(this, new String[]{filePath},
                null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.v("ExternalStorage", "Scanned " + path + ":");
                        Log.v("ExternalStorage", "-> uri=" + uri);
                    }
                });

    }

    /**
     * Shared by the fh click, back press and destroy. Once player is null, a repeat call only
     * assigns null again.
     */
    private void stop() {
        try {
            if (player != null) {
                player.stop();
            }
            player = null;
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

    private void save() {
        // Output goes to hnaudio under the external storage root, and the folder is created on the
        // first save.
        File file = new File(Environment.getExternalStorageDirectory() + "/hnaudio");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The dialog is shown before validation so that the code 2 path, which dismisses it, has a
        // dialog to close.
        dialog.show();
        // The command below is assembled by joining tokens with spaces, so a path containing any
        // whitespace is rejected through code 2 before anything runs.
        if (path == null || path.matches("(?s).*\\s.*")) {
            handler.sendEmptyMessage(2);
            return;
        }
        // Naming by current time in milliseconds gives each save a distinct file unless two saves
        // start within the same millisecond.
        outPathUri = file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".wav";
        // With size -6 the filter reads volume=-6dB, and size 0 keeps the level unchanged.
        String s = "-i " + path + " -af volume=" + size + "dB " + outPathUri;
        EpEditor.execCmd(s, VideoUitls.getDuration(path), new OnEditorListener() {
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
                // Truncates the progress to int and shares it with the handler through pro before
                // posting code 1.
                pro = (int) v;
                Log.v("DDD", v + "");
                handler.sendEmptyMessage(1);
            }
        });
    }
}
