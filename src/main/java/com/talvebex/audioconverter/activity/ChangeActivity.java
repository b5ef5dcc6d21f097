/*
 * Lists audio files found on the device, lets the user tick one, and converts it to MP3, WAV, FLAC
 * or AAC by running an EpEditor command. A background thread builds ChangeBean rows from
 * FileManager's music paths and hands them to the main thread through handler message 200.
 * Checkbox clicks keep at most one row checked, and the convert button copies that row's path into
 * the shared path field before opening the format popup. Each format action calls change, which
 * shows a progress dialog and reports progress, success and failure back through handler messages
 * 1, 0 and 2. Ad views are created at the end of onCreate.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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
import com.talvebex.sdk.NativeBanner;
import com.talvebex.sdk.RewardVideoActivity;
import com.talvebex.utils.CsjId;
import com.hmy.popwindow.PopItemAction;
import com.hmy.popwindow.PopWindow;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class ChangeActivity extends Activity {

    @BindView(R.id.fh)
    RelativeLayout fh;
    @BindView(R.id.act_include)
    RelativeLayout actInclude;
    @BindView(R.id.change_rv)
    RecyclerView changeRv;
    @BindView(R.id.change_btn)
    Button changeBtn;
    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * Backing list shared with the adapter; it is changed only on the main thread (message 200 and
     * the click listener), so notifyDataSetChanged keeps the RecyclerView in step with it.
     */
    List<ChangeBean> beanList=new ArrayList<>();
    /**
     * Path of the checked file, set by the convert button and read by every popup action; null
     * means nothing was selected.
     */
    String path=null;
    ChangeAdapter adapter;
    private PopWindow popWindow;
    private AlertDialog dialog;
    /**
     * Bound to the main looper, because the activity, and with it this field, is constructed on
     * the main thread; the loader thread and the editor callbacks post here so that all UI changes
     * happen on the UI thread. Codes: 1 progress, 0 success, 2 failure, 200 scan results.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // pro is written by onProgress; the message only signals that a new value exists,
                // so the circle shows whatever pro holds when the message is handled.
                progressCircleview.setProgress(pro);
            }

            if (msg.what == 0) {
                dialog.dismiss();
                // outPathUri was set by change before the command started, so the scan targets the
                // file that was just written.
                updateGallery(outPathUri);
                Toast.makeText(ChangeActivity.this, "转换成功,请在：我的手机/hnaudio中查看", Toast.LENGTH_LONG).show();
                new RewardVideoActivity(ChangeActivity.this, ChangeActivity.this);
            }
            if (msg.what == 2) {
                dialog.dismiss();
                Toast.makeText(ChangeActivity.this, "失败，请检查文件名字是否有空格等特殊符号", Toast.LENGTH_LONG).show();
            }
            if (msg.what == 200) {
                loadingDialog.dismiss();
                // msg.obj is the list built by the loader thread; adding it here rather than on
                // that thread keeps the adapter's list from changing while the RecyclerView reads
                // it.
                beanList.addAll((List<ChangeBean>) msg.obj);
                adapter.notifyDataSetChanged();
            }

        }
    };
    int pro = 0;
    ZLoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new getWindows(this);
        setContentView(R.layout.activity_change);
        ButterKnife.bind(this);
        titleName.setText("格式转换");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        adapter = new ChangeAdapter(R.layout.change_rv_item, beanList);
        changeRv.setLayoutManager(manager);
        changeRv.setAdapter(adapter);
        loadingDialog = new ZLoadingDialog(this);
        // The loading dialog stays up until message 200 dismisses it.
        loadingDialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.BLACK)//颜色
                .setHintText("Loading...")
                .create();
        loadingDialog.show();
        // Size and date lookups touch the disk for every song, so the rows are built off the main
        // thread in a local list that is handed over only once it is complete.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ChangeBean> found = new ArrayList<>();
                List<String> musics = FileManager.getInstance(ChangeActivity.this).getMusics();

                for (int i = 0; i < musics.size(); i++) {
                    File file = new File(musics.get(i));
                    ChangeBean changeBean = new ChangeBean();
                    changeBean.setCheck(false);
                    changeBean.setName(file.getName());
                    changeBean.setPath(musics.get(i));
                    // Yields an empty string when the file cannot be opened, so that row shows no
                    // size.
                    changeBean.setSize(getFileSize(musics.get(i)));
                    changeBean.setTime(getFileTime(musics.get(i)));
                    found.add(changeBean);
                }
                // Sends what 200 with the finished list as obj to handler.
                handler.obtainMessage(200, found).sendToTarget();
            }
        }).start();


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // view is the clicked child cast to CheckBox, so its state already reflects the
                // click. When it is checked, every other row is cleared and this one is set,
                // giving single selection. When it is unchecked, all rows are cleared and the
                // button gets its change_btn_h background.
                if (((CheckBox) view).isChecked()) {
                    for (int i = 0; i < beanList.size(); i++) {
                        if (i != position) {
                            beanList.get(i).setCheck(false);
                        } else {
                            beanList.get(position).setCheck(true);
                        }
                    }
                } else {
                    changeBtn.setBackground(getResources().getDrawable(R.drawable.change_btn_h));
                    for (int i = 0; i < beanList.size(); i++) {
                        beanList.get(i).setCheck(false);
                    }
                }

                // If any row is checked after the update, the button switches to change_btn_red;
                // otherwise it keeps change_btn_h from the branch above.
                for (int i = 0; i < beanList.size(); i++) {
                    if (beanList.get(i).isCheck()) {
                        changeBtn.setBackground(getResources().getDrawable(R.drawable.change_btn_red));
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Create PopWindow instance
        popWindow = new PopWindow.Builder(this)
                .setStyle(PopWindow.PopWindowStyle.PopUp)
                .setTitle("格式转换为：")
                .addItemAction(new PopItemAction("MP3", PopItemAction.PopItemStyle.Normal, new PopItemAction.OnClickListener() {
                    @Override
                    public void onClick() {
                        File file = new File(path);
                        String name = file.getName();
                        // s is the extension including the dot, so "song.wav" gives ".wav"; the
                        // comparison is case-sensitive.
                        String s = name.substring(name.lastIndexOf("."), name.length());
                        if (s != null) {
                            if (s.equals(".mp3")) {
                                Toast.makeText(ChangeActivity.this, "该文件已是" + s + "无需转换", Toast.LENGTH_LONG).show();
                            } else {
                                change(path, "mp3");
                            }
                        } else {
                            Toast.makeText(ChangeActivity.this, "", Toast.LENGTH_LONG).show();
                        }

                    }
                }))
                .addItemAction(new PopItemAction("WAV", PopItemAction.PopItemStyle.Normal, new PopItemAction.OnClickListener() {
                    @Override
                    public void onClick() {
                        File file = new File(path);
                        String name = file.getName();
                        String s = name.substring(name.lastIndexOf("."), name.length());
                        if (s.equals(".wav")) {
                            Toast.makeText(ChangeActivity.this, "该文件已是" + s + "无需转换", Toast.LENGTH_LONG).show();
                        } else {
                            // WAV passes the codec name pcm_s16le rather than a container name;
                            // change maps this codec back to a .wav file name.
                            change(path, "pcm_s16le");
                        }

                    }
                }))
                .addItemAction(new PopItemAction("FLAC", PopItemAction.PopItemStyle.Normal, new PopItemAction.OnClickListener() {
                    @Override
                    public void onClick() {
                        File file = new File(path);
                        String name = file.getName();
                        String s = name.substring(name.lastIndexOf("."), name.length());
                        if (s.equals(".flac")) {
                            Toast.makeText(ChangeActivity.this, "该文件已是" + s + "无需转换", Toast.LENGTH_LONG).show();
                        } else {
                            change(path, "flac");
                        }

                    }
                }))
                .addItemAction(new PopItemAction("AAC", PopItemAction.PopItemStyle.Normal, new PopItemAction.OnClickListener() {
                    @Override
                    public void onClick() {
                        File file = new File(path);
                        String name = file.getName();
                        String s = name.substring(name.lastIndexOf("."), name.length());
                        if (s.equals(".aac")) {
                            Toast.makeText(ChangeActivity.this, "该文件已是" + s + "无需转换", Toast.LENGTH_LONG).show();
                        } else {
                            change(path, "aac");
                        }
                    }
                }))
                .addItemAction(new PopItemAction("取消", PopItemAction.PopItemStyle.Cancel))
                .create();

        // Dialog content that holds the progress circle; it is built once here and reused for
        // every conversion.
        View inflate = LayoutInflater.from(this).inflate(R.layout.ysdialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog).setView(inflate);
        // The dialog cannot be cancelled by the user, so only messages 0 and 2 close it.
        builder.setCancelable(false);//点击对话框外不消失
        builder.setTitle("");
        dialog = builder.create();

        // Looked up in the inflated dialog layout rather than the activity, because the circle
        // lives in the dialog view.
        progressCircleview = inflate.findViewById(R.id.progress_circleview);

        FrameLayout banner = findViewById(R.id.banner);
        new NativeBanner(this,banner,this);
        new FullandInsert(this,CsjId.newCsjId().getNewIns(),this);
    }



    /**
     * Wired by ChangeActivity_ViewBinding to both the back area and the convert button.
     */
    @OnClick({R.id.fh, R.id.change_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fh:
                finish();
                break;
            case R.id.change_btn:
                path = null;
                // Scans the whole list, so if several rows were checked the last one wins; with
                // the single-selection rule path ends as the checked row's path or stays null.
                for (int i = 0; i < beanList.size(); i++) {
                    if (beanList.get(i).isCheck()) {
                        path = beanList.get(i).getPath();
                    }
                }
                if (path == null) {
                    Toast.makeText(ChangeActivity.this, "请先选择文件", Toast.LENGTH_LONG).show();
                } else {
                    popWindow.show();
                }

                break;
        }
    }

    /**
     * The size comes from FileInputStream.available() and is formatted by DataSize; any open or
     * read error is swallowed and yields an empty string.
     */
    public String getFileSize(String path) {
        String sizeString = "";
        try (FileInputStream fis = new FileInputStream(path)) {
            sizeString = DataSize.getFormatSize(fis.available());
        } catch (Exception e) {
        }
        return sizeString;
    }

    /**
     * Formats the last-modified time as yyyy/MM/dd; File.lastModified returns 0 for a missing
     * file, which formats as the epoch.
     */
    private String getFileTime(String path) {

        File f = new File(path);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        return formatter.format(f.lastModified());
    }

    /**
     * Output path of the conversion in progress, read by the success branch of handler.
     */
    private String outPathUri;
    /**
     * Writes to a hnaudio folder under external storage and names the output after the current
     * milliseconds, so a timestamp of 123 with type "flac" gives hnaudio/123.flac. The command
     * resamples to 44100 Hz with two channels using codec type.
     */
    private void change(String in, String type) {

        File fileDirectory = new File(Environment.getExternalStorageDirectory() + "/" + "hnaudio");
        if (!fileDirectory.exists()) {
            fileDirectory.mkdirs();
        }
        String out="";
        if(type.equals("pcm_s16le")){
             out = fileDirectory.getAbsolutePath() + "/" + System.currentTimeMillis() + "." + "wav";
        }else {
             out = fileDirectory.getAbsolutePath() + "/" + System.currentTimeMillis() + "." + type;
        }

        dialog.show();
        outPathUri = out;
        // The arguments are joined with single spaces. The duration of the input from VideoUitls
        // is passed along with the command. The callbacks only post messages and set pro, leaving
        // every UI change to handler.
        EpEditor.execCmd("-i " + in + " -ar 44100 -ac 2 -acodec " + type + " " + out, VideoUitls.getDuration(in), new OnEditorListener() {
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
            public void onProgress(float progress) {
                pro = (int) progress;
                Log.v("DDD", progress + "");
                handler.sendEmptyMessage(1);
            }
        });

    }

    /**
     * Asks MediaScannerConnection to index the new file so it appears in other apps; null MIME
     * types let the scanner infer the type, and the callback only logs the path and URI.
     */
    private void updateGallery(String filename)//filename是我们的文件全名，包括后缀哦
    {
        MediaScannerConnection.scanFile(
                this,
                new String[]{filename},
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.v("ExternalStorage", "Scanned " + path + ":");
                        Log.v("ExternalStorage", "-> uri=" + uri);
                    }
                }
        );
    }

    /**
     * Set in onCreate from the dialog layout and updated by message 1.
     */
    private ProgressCircleView progressCircleview;
}
