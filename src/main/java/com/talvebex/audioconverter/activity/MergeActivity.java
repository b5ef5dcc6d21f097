/*
 * Lists the device's audio files, lets the user check exactly two, and joins them into one mp3.
 * onCreate shows a loading dialog and scans files on a background thread, which builds ChangeBean
 * rows and hands them to the main thread through handler message 200. Check box taps keep select
 * equal to the number of checked rows, capped at two. Saving collects the two checked paths and
 * runs an EpEditor concat command. Its progress, success and failure arrive back at the same
 * handler as messages 1, 0 and 2, so all view updates stay on the main thread.
 */
package com.talvebex.audioconverter.activity;

import Jni.VideoUitls;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.icu.text.SimpleDateFormat;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.customprogressview.ProgressCircleView;
import com.talvebex.audioconverter.R;
import com.talvebex.audioconverter.adapter.ChangeAdapter;
import com.talvebex.audioconverter.bean.ChangeBean;
import com.talvebex.audioconverter.utils.DataSize;
import com.talvebex.audioconverter.utils.FileManager;
import com.talvebex.audioconverter.utils.getWindows;
import com.talvebex.sdk.FullandInsert;
import com.talvebex.sdk.RewardVideoActivity;
import com.talvebex.utils.CsjId;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MergeActivity extends Activity {
    @BindView(R.id.fh)
    RelativeLayout fh;
    @BindView(R.id.merge_rv)
    RecyclerView mergeRv;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.merge_save)
    RelativeLayout mergeSave;
    /**
     * Rows shown by the adapter; changed only on the main thread, either in the handler or in the
     * check box listener.
     */
    List<ChangeBean> beanList = new ArrayList<>();
    ChangeAdapter adapter;
    /**
     * Count of checked rows, kept between 0 and 2 by the check box listener and required to be
     * exactly 2 before saving.
     */
    int select = 0;
    ZLoadingDialog loadingDialog;
    private ProgressCircleView progressCircleview;
    /**
     * Merge progress dialog and its progress circle, built once in onCreate and shown by merge.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new getWindows(this);
        setContentView(R.layout.activity_merge);
        ButterKnife.bind(this);
        titleName.setText("音频拼接");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new ChangeAdapter(R.layout.change_rv_item, beanList);
        mergeRv.setLayoutManager(linearLayoutManager);
        mergeRv.setAdapter(adapter);
        loadingDialog = new ZLoadingDialog(MergeActivity.this);
        loadingDialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.BLACK)//颜色
                .setHintText("Loading...")
                .create();
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Rows are collected in a local list and appended only in the handler, so beanList
                // is not touched off the main thread while the adapter reads it.
                List<ChangeBean> found = new ArrayList<>();
                List<String> audios = FileManager.getInstance(MergeActivity.this).getMusics();
                for (int i = 0; i < audios.size(); i++) {
                    File audio = new File(audios.get(i));
                    ChangeBean bean = new ChangeBean();
                    bean.setCheck(false);
                    bean.setName(audio.getName());
                    bean.setPath(audios.get(i));
                    bean.setSize(getFileSize(audios.get(i)));
                    bean.setTime(getFileTime(audios.get(i)));
                    found.add(bean);
                }
                handler.obtainMessage(200, found).sendToTarget();
            }
        }).start();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // With fewer than two checked, a tap toggles the row and adjusts select. At two
                // checked, a tap on a checked row still unchecks it, but a tap on an unchecked row
                // shows a toast and unticks the box the tap just ticked; the row stays unchecked.
                // notifyDataSetChanged then redraws every row from the beans.
                CheckBox check = (CheckBox) view;
                if (select < 2) {
                    if (beanList.get(position).isCheck()) {
                        beanList.get(position).setCheck(false);
                        select--;
                    } else {
                        beanList.get(position).setCheck(true);
                        select++;
                    }
                } else {
                    if (beanList.get(position).isCheck()) {
                        beanList.get(position).setCheck(false);
                        select--;
                    } else {
                        Toast.makeText(MergeActivity.this, "最多只能两个一起合并", Toast.LENGTH_LONG).show();
                        check.setChecked(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        View inflate = LayoutInflater.from(this).inflate(R.layout.ysdialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog)
                .setView(inflate);
        // Not cancelable and with an empty title, so the dialog stays until the handler dismisses
        // it on success or failure.
        builder.setCancelable(false);
        builder.setTitle("");
        dialog = builder.create();
        progressCircleview = inflate.findViewById(R.id.progress_circleview);
        new FullandInsert(this, CsjId.newCsjId().getNewIns(), MergeActivity.this);
    }

    /**
     * Message codes: 1 shows the progress stored in pro, 0 reports success and scans the output, 2
     * reports failure, and 200 carries the scanned rows in obj and closes the loading dialog. Any
     * other code is ignored.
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
                Toast.makeText(MergeActivity.this, "拼接成功,请在：我的手机/hnaudio中查看", Toast.LENGTH_LONG).show();
                new RewardVideoActivity(MergeActivity.this, MergeActivity.this);
            }
            if (msg.what == 2) {
                dialog.dismiss();
                Toast.makeText(MergeActivity.this, "失败，请检查文件名字是否有空格等特殊符号", Toast.LENGTH_LONG).show();
            }
            if (msg.what == 200) {
                loadingDialog.dismiss();
                beanList.addAll((List<ChangeBean>) msg.obj);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @OnClick({R.id.fh, R.id.merge_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fh:
                finish();
                break;
            case R.id.merge_save:
                // Merging needs exactly two checked rows.
                if (select != 2) {
                    Toast.makeText(MergeActivity.this, "请选择两个文件", Toast.LENGTH_LONG).show();
                } else {
                    String oneAudioPath = null, secondAudioPath = null;
                    // Paths are taken in list order, not tap order: with rows 3 and 1 checked, row
                    // 1 becomes the first input and row 3 the second.
                    for (int i = 0; i < beanList.size(); i++) {
                        if (beanList.get(i).isCheck()) {
                            if (oneAudioPath == null) {
                                oneAudioPath = beanList.get(i).getPath();
                            } else {
                                secondAudioPath = beanList.get(i).getPath();
                            }
                        }
                    }
                    merge(oneAudioPath,secondAudioPath);
                }
                break;
        }
    }

    private String outPathUri;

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
     * The size comes from available() on a freshly opened stream, which for a file is the bytes
     * left to read, here its whole length; DataSize then formats it. Any failure, such as a
     * missing file, yields an empty string.
     */
    public String getFileSize(String filePath) {

        String size = "";
        try (InputStream in = new FileInputStream(filePath)) {
            int length = in.available();
            size = DataSize.getFormatSize(length);
        } catch (Exception e) {
        }

        return size;
    }

    /**
     * Formats the file's last-modified time as year/month/day in the default time zone; a missing
     * file reports 0, which is still formatted rather than rejected.
     */
    private String getFileTime(String path) {
        File f = new File(path);
        long time = f.lastModified();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(time);
    }
    /**
     * Last progress value from the editor, truncated to int, e.g. 42.7 becomes 42. It is written
     * in onProgress and read when message 1 is handled.
     */
    int pro=0;
    private void merge(String oneAudioPath, String secondAudioPath) {
        // Output goes to an hnaudio folder at the root of external storage, created if absent. The
        // file is named with the current time in milliseconds.
        File outfile = new File(Environment.getExternalStorageDirectory() + "/hnaudio");
        if (!outfile.exists()) {
            outfile.mkdirs();
        }
        String outPath = outfile.getAbsolutePath() + "/" + System.currentTimeMillis() + ".mp3";
        Log.v("DDD",outPath);
        dialog.show();
        // Stored before the command starts, so the handler's success branch scans the file this
        // run wrote.
        outPathUri = outPath;
        // The concat filter takes two inputs and produces no video and one audio stream; -f mp3
        // forces the output format. The second argument is the sum of both inputs' durations from
        // VideoUitls.getDuration. The callbacks only set pro and post handler codes, leaving view
        // work to the main thread.
        EpEditor.execCmd("-i "+oneAudioPath+" -i "+secondAudioPath+" -filter_complex concat=n=2:v=0:a=1 -f mp3 "+outPath, VideoUitls.getDuration(oneAudioPath)+VideoUitls.getDuration(secondAudioPath), new OnEditorListener() {
            @Override
            public void onSuccess() {
                handler.sendEmptyMessage(0);
                Log.v("DDD","onSuccess");
            }

            @Override
            public void onFailure() {
                handler.sendEmptyMessage(2);

                Log.v("DDD","onFailure");
            }

            @Override
            public void onProgress(float v) {
                pro=(int)v;
                Log.v("DDD",v+"");
                handler.sendEmptyMessage(1);
            }
        });
    }

}
