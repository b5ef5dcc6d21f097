/*
 * Pulls the audio track out of one video with EpEditor and writes it as a new mp3. A click on save
 * creates the folder, shows the non-cancelable progress dialog and starts the command. The
 * editor's callbacks post codes to the handler, which runs on the main thread and updates the
 * view. pro and outPathUri pass values from pick and the callbacks to the handler. The dialog and
 * the progress view are built in onCreate, so pick relies on onCreate having run.
 */
package com.talvebex.audioconverter.activity;

import Jni.VideoUitls;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.customprogressview.ProgressCircleView;
import com.talvebex.audioconverter.R;
import com.talvebex.audioconverter.utils.getWindows;
import com.talvebex.sdk.FullandInsert;
import com.talvebex.sdk.RewardVideoActivity;
import com.talvebex.utils.CsjId;

import java.io.File;

/**
 * Saves the sound of the video at "path", chosen on the audio-extraction screen, as an mp3 in the
 * hnaudio folder.
 */
public class VideoPickActivity extends Activity {
    String path;
    /**
     * Written by onProgress and read later by the handler, so the circle shows the latest value
     * when the message is handled, not necessarily the value at send time.
     */
    int pro = 0;
    private String outPathUri;
    private AlertDialog dialog;
    private ProgressCircleView progressCircleview;

    /**
     * 1 shows the progress, 0 is success and 2 failure; both close the progress dialog.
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
                // Registers the new file with the media index, so lists that read MediaStore, such
                // as FileManager.getMusics, can find it.
                MediaScannerConnection.scanFile(VideoPickActivity.this, new String[]{outPathUri}, null, null);
                Toast.makeText(VideoPickActivity.this, "提取成功,请在：我的手机/hnaudio中查看", Toast.LENGTH_LONG).show();
                new RewardVideoActivity(VideoPickActivity.this, VideoPickActivity.this);
            }
            if (msg.what == 2) {
                dialog.dismiss();
                Toast.makeText(VideoPickActivity.this, "失败，请检查文件名字是否有空格等特殊符号", Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new getWindows(this);
        setContentView(R.layout.activity_video_pick);
        // new File(path) below throws NullPointerException if the intent carries no "path" extra.
        path = getIntent().getStringExtra("path");
        ((TextView) findViewById(R.id.title_name)).setText("音频提取");
        ((TextView) findViewById(R.id.file_name)).setText(new File(path).getName());
        findViewById(R.id.fh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.video_pick_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pick();
            }
        });
        // Built once and reused for each save. Because it cannot be cancelled, only handler codes
        // 0 and 2 close it.
        View inflate = LayoutInflater.from(this).inflate(R.layout.ysdialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog).setView(inflate);
        builder.setCancelable(false);
        builder.setTitle("");
        dialog = builder.create();
        progressCircleview = inflate.findViewById(R.id.progress_circleview);
        new FullandInsert(this, CsjId.newCsjId().getNewIns(), this);
    }

    private void pick() {
        File file = new File(Environment.getExternalStorageDirectory() + "/hnaudio");
        if (!file.exists()) {
            file.mkdirs();
        }
        dialog.show();
        // The file is named after the current time in milliseconds, so repeated extractions do not
        // overwrite each other.
        outPathUri = file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".mp3";
        // -vn drops the video stream, and the output format follows the .mp3 extension.
        EpEditor.execCmd("-i " + path + " -vn " + outPathUri, VideoUitls.getDuration(path), new OnEditorListener() {
            @Override
            public void onSuccess() {
                // The handler is a field created on the main thread, so these calls reach the UI
                // on that thread whatever thread the editor uses.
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
                // Fractions are dropped: 42.9 shows as 42.
                pro = (int) v;
                handler.sendEmptyMessage(1);
            }
        });
    }
}
