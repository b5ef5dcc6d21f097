/*
 * Lists the device's videos, lets the user pick exactly one, and opens VideoPickActivity with the
 * chosen video's path. onCreate shows a loading dialog and starts a worker thread that builds one
 * row per video. The worker hands the finished list to the main-thread handler as message 1, which
 * appends it to the adapter's list and closes the dialog. A checkbox listener keeps at most one
 * row checked, and the pick button reads that row.
 */
package com.talvebex.audioconverter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.talvebex.audioconverter.R;
import com.talvebex.audioconverter.adapter.ChangeAdapter;
import com.talvebex.audioconverter.bean.ChangeBean;
import com.talvebex.audioconverter.bean.Video;
import com.talvebex.audioconverter.utils.DataSize;
import com.talvebex.audioconverter.utils.FileManager;
import com.talvebex.audioconverter.utils.getWindows;
import com.talvebex.sdk.FullandInsert;
import com.talvebex.utils.CsjId;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class PickActivity extends Activity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.fh)
    RelativeLayout fh;
    @BindView(R.id.pick_rv)
    RecyclerView pickRv;
    @BindView(R.id.pick_rl)
    RelativeLayout pickRl;
    /**
     * Shares beanList, so list changes appear after notifyDataSetChanged.
     */
    ChangeAdapter adapter;
    /**
     * Filled on the main thread with the rows the worker thread sends in message 1.
     */
    List<ChangeBean> beanList=new ArrayList<>();
    ZLoadingDialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new getWindows(this);
        setContentView(R.layout.activity_pick);
        ButterKnife.bind(this);
        titleName.setText("音频提取");
        LinearLayoutManager manager = new LinearLayoutManager(PickActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new ChangeAdapter(R.layout.change_rv_item,beanList);
        pickRv.setLayoutManager(manager);
        pickRv.setAdapter(adapter);
        loadingDialog = new ZLoadingDialog(PickActivity.this);
        loadingDialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)
                .setLoadingColor(Color.BLACK)
                .setHintText("Loading...")
                .create();
        // Stays open until the handler receives message 1.
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread because each row reads the file's size and
                // modification time. Rows start unchecked and take their name from the file's last
                // path segment.
                List<ChangeBean> found = new ArrayList<>();
                List<Video> videos = FileManager.getInstance(PickActivity.this).getVideos();
                for (int i=0;i<videos.size();i++){
                    File file=new File(videos.get(i).getPath());
                    ChangeBean bean=new ChangeBean();
                    bean.setCheck(false);
                    bean.setName(file.getName());
                    bean.setPath(videos.get(i).getPath());
                    bean.setSize(getFileSize(videos.get(i).getPath()));
                    bean.setTime(getFileTime(videos.get(i).getPath()));
                    bean.setBitmap(videos.get(i).getBitmap());
                    found.add(bean);
                }
                // The list and adapter are changed only on the main thread, through the handler.
                handler.obtainMessage(1, found).sendToTarget();
            }
        }).start();
        // Single selection: checking a box clears every other row, and unchecking clears all.
        // Example: with row 2 checked, checking row 0 leaves row 0 true and rows 1 and 2 false.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The view is the tapped checkbox, whose checked state the click has already
                // changed.
                if (((CheckBox)view).isChecked()){
                    for (int i=0;i<beanList.size();i++){
                        if (i!=position){
                            beanList.get(i).setCheck(false);
                        }else {
                            beanList.get(position).setCheck(true);
                        }
                    }
                }else {
                    for (int i=0;i<beanList.size();i++){
                        beanList.get(i).setCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        new FullandInsert(this,CsjId.newCsjId().getNewIns(),this);
    }
    /**
     * A Handler built with no looper uses the creating thread's looper; this field is set while
     * the activity is built on the main thread.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                // msg.obj is the list built by the worker thread.
                beanList.addAll((List<ChangeBean>) msg.obj);
                adapter.notifyDataSetChanged();
             loadingDialog.dismiss();
            }
        }
    };
    @OnClick({R.id.fh, R.id.pick_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fh:
                finish();
                break;
            case R.id.pick_rl:
                // Takes the checked row's path; the checkbox listener keeps at most one row
                // checked. It stays null when no row is checked.
                String path=null;
                for (int i=0;i<beanList.size();i++){
                    if (beanList.get(i).isCheck()){
                     path=beanList.get(i).getPath();
                    }
                }
               if (path==null){
                   Toast.makeText(this, "请先选择视频", Toast.LENGTH_LONG).show();
                   return;
               }
                Intent intent=new Intent(this, VideoPickActivity.class);
                intent.putExtra("path",path);
                startActivity(intent);
                break;
        }
    }
    /**
     * Uses available() as the byte count; any exception gives an empty string.
     */
    public String getFileSize(String path) {
        String size = "";
        try (FileInputStream fis = new FileInputStream(path)) {
            size = DataSize.getFormatSize(fis.available());
        } catch (Exception e) {
        }
        return size;
    }
    /**
     * Formats the last-modified time as year/month/day. A missing file reports 0, which formats as
     * the epoch date in the device time zone.
     */
    private String getFileTime(String path) {
        File file = new File(path);   //输入文件的路径
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy/MM/dd");
        return sfd.format(file.lastModified());
    }
}
