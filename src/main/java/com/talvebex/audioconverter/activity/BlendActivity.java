/*
 * Lets the user pick at least two audio files from a list and mix them into one MP3. onCreate
 * fills beanList on a background thread and passes the rows to the handler. Item clicks toggle
 * selection and recolour the mix button, and the mix button builds an input string and calls
 * blend, which runs an FFmpeg amix command through EpEditor. The success, failure and progress
 * callbacks post message codes to the shared handler, which updates the progress dialog, the list
 * and the media scanner on the thread that created it.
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
import java.util.ArrayList;
import java.util.List;

public class BlendActivity extends Activity {

    @BindView(R.id.fh)
    RelativeLayout fh;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.blend_rv)
    RecyclerView blendRv;
    @BindView(R.id.blend_btn)
    Button blendBtn;

    /**
     * Non-cancelable dialog wrapping progressCircleview; it is shown when a mix starts and
     * dismissed only by handler messages 0 or 2.
     */
    private AlertDialog dialog;
    /**
     * Output path of the latest mix, kept so the success message can hand it to the media scanner.
     */
    private String outPathUri;
    private ProgressCircleView progressCircleview;

    /**
     * Rows shown by adapter; filled only by message 200 and changed in place by selection clicks,
     * so the adapter has to be notified after each change.
     */
    List<ChangeBean> beanList = new ArrayList<>();
    ChangeAdapter adapter;
    ZLoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new getWindows(this);
        setContentView(R.layout.activity_blend);
        ButterKnife.bind(this);

        titleName.setText("音频混音");
        LinearLayoutManager  mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        adapter = new ChangeAdapter(R.layout.change_rv_item,beanList);
        blendRv.setLayoutManager(mLayoutManager);
        blendRv.setAdapter(adapter);


        // Stays visible until message 200 arrives with the scanned files.
        loadingDialog = new ZLoadingDialog(this);
        loadingDialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.BLACK)//颜色
                .setHintText("Loading...")
                .create();
        loadingDialog.show();

        // The file scan and the size and date lookups run off the UI thread. Message 200 carries
        // the rows; the handler adds them to beanList, hides the loading dialog and refreshes the list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ChangeBean> found = new ArrayList<>();
                List<String> musics = FileManager.getInstance(BlendActivity.this).getMusics();
                for (int i=0;i<musics.size();i++){
                    File audioFile = new File(musics.get(i));
                    ChangeBean changeBean = new ChangeBean();
                    changeBean.setCheck(false);
                    changeBean.setName(audioFile.getName());
                    changeBean.setPath(musics.get(i));
                    changeBean.setSize(getFileSize(musics.get(i)));
                    changeBean.setTime(getFileTime(musics.get(i)));
                    found.add(changeBean);
                }
                handler.obtainMessage(200, found).sendToTarget();
            }
        }).start();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the clicked row, then recounts every checked row; the button takes the
                // red drawable at two or more, so checking a second file switches it and
                // unchecking one of two switches it back.
                if (beanList.get(position).isCheck()){
                    beanList.get(position).setCheck(false);
                }else {
                    beanList.get(position).setCheck(true);
                }
                int number =0;
                for (int i=0;i<beanList.size();i++){
                    if (beanList.get(i).isCheck()){
                        number=number+1;
                    }
                }
                if (number>=2){
                    blendBtn.setBackground(getResources().getDrawable(R.drawable.change_btn_red));
                }else {
                    blendBtn.setBackground(getResources().getDrawable(R.drawable.change_btn_h));
                }
                adapter.notifyDataSetChanged();
            }
        });

        // The progress dialog is built once here and reused for every mix.
        View view = LayoutInflater.from(this).inflate(R.layout.ysdialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.dialog)
                .setView(view);
        builder.setCancelable(false);
        builder.setTitle("");
        dialog =builder.create();
        progressCircleview = view.findViewById(R.id.progress_circleview);
        new FullandInsert(this,CsjId.newCsjId().getNewIns(),this);
    }

    @OnClick({R.id.fh, R.id.blend_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fh:
                finish();
                break;
            case R.id.blend_btn:
                // Collects every checked path into one argument string, e.g. /a.mp3 then /b.mp3
                // give "-i /a.mp3 -i /b.mp3", and remembers the first checked path for its
                // duration.
                StringBuffer stringBuffer = new StringBuffer();
                String path=null;
                int number=0;
                boolean splitPath=false;
                for (int i=0;i<beanList.size();i++){
                    if (beanList.get(i).isCheck()){
                        number=number+1;
                        // The arguments are joined with spaces into one command string, so a null
                        // path or a path containing a space marks the selection as unusable.
                        if (beanList.get(i).getPath()==null || beanList.get(i).getPath().contains(" ")){
                            splitPath=true;
                        }
                        if (path==null){
                            path=beanList.get(i).getPath();
                        }
                        if (stringBuffer.length()!=0){
                            stringBuffer.append(" -i " + beanList.get(i).getPath());
                        }else {
                            stringBuffer.append("-i " + beanList.get(i).getPath());
                        }
                    }
                }
                // Bad paths are reported only when at least two files are checked; with fewer than
                // two the minimum-selection toast is shown instead.
                if (number>=2 && splitPath){
                    Toast.makeText(this,"失败，请检查文件名字是否有空格等特殊符号",Toast.LENGTH_LONG).show();
                }else if (number>=2){
                    Log.v("DDD",stringBuffer.toString());
                    blend(stringBuffer.toString(),number,path);
                }else {
                    Toast.makeText(this,"最少选择2个文件！",Toast.LENGTH_LONG).show();
                }

                break;
        }
    }
    /**
     * Asks the media scanner to index the new file so other apps can find it; the completion
     * callback only logs.
     */
    private void updateGallery(String filename) {
        MediaScannerConnection.scanFile(this, new String[] { filename },
                null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.v("ExternalStorage", "Scanned " + path + ":");
                        Log.v("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }
    /**
     * Writes the mix into hnaudio under external storage, with a file name taken from the current
     * time in milliseconds.
     */
    private void blend(String s, int number,String path) {
        File outputDir = new File(Environment.getExternalStorageDirectory() + "/hnaudio");
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        dialog.show();
        String outPath = outputDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".mp3";
        outPathUri =outPath;
        // For two inputs the command ends "-filter_complex
        // amix=inputs=2:duration=first:dropout_transition=2 -f mp3 <outPath>"; duration=first
        // makes the output as long as the first input, and that first selected file's duration is
        // passed along with the command.
        EpEditor.execCmd(s+ " -filter_complex amix=inputs="+number+":duration=first:dropout_transition=2 -f mp3 "+outPath,
                VideoUitls.getDuration(path),new OnEditorListener() {
                    @Override
                    public void onSuccess() {
                        // The callbacks only post message codes, and the handler does all view
                        // work.
                        handler.sendEmptyMessage(0);
                        Log.v("DDD","onSuccess");
                    }

                    @Override
                    public void onFailure() {
                        Log.v("DDD","onFailure");
                        handler.sendEmptyMessage(2);
                    }

                    @Override
                    public void onProgress(float v) {
                        // The float is truncated before message 1 reads it, so 42.7 shows as 42.
                        pro = (int) v;
                        Log.v("DDD",v+"");
                        handler.sendEmptyMessage(1);
                    }
                });
    }
    /**
     * Latest progress value, written by onProgress and read when message 1 is handled.
     */
    int pro=0;
    /**
     * Message codes are 1 for progress, 0 for success, 2 for failure and 200 for scanned rows,
     * with the list carried in msg.obj.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                progressCircleview.setProgress(pro);
            }
            if (msg.what==0){
                dialog.dismiss();
                updateGallery(outPathUri);
                Toast.makeText(BlendActivity.this,"转换成功,请在：我的手机/hnaudio中查看",Toast.LENGTH_LONG).show();
                new RewardVideoActivity(BlendActivity.this,BlendActivity.this);
            }
            if (msg.what==2){
                dialog.dismiss();
                Toast.makeText(BlendActivity.this,"失败，请检查文件名字是否有空格等特殊符号",Toast.LENGTH_LONG).show();
            }
            if (msg.what==200){
                loadingDialog.dismiss();
                // Rows are added on the thread this handler was created on, so beanList and the
                // adapter change together.
                beanList.addAll((List<ChangeBean>) msg.obj);
                adapter.notifyDataSetChanged();
            }
        }
    };


    /**
     * Reads the length through FileInputStream.available() and formats it with
     * DataSize.getFormatSize; any exception, such as a missing file, leaves the empty string.
     */
    public String getFileSize(String path){
        String size="";
        try (FileInputStream fis = new FileInputStream(path)) {
            long length = fis.available();
            size= DataSize.getFormatSize(length);
        }catch (Exception e){

        }

        return size;
    }

    /**
     * Formats the last-modified time as yyyy/MM/dd; File.lastModified returns 0 for a missing
     * file, which formats as the epoch date.
     */
    private String getFileTime(String path) {
        File audioFile = new File(path);
        long last = audioFile.lastModified();
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(last);
    }
}
