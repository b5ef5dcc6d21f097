/*
 * Shows one row for each path that FileManager's getMusics returns, lets the user tick one of
 * them, and hands the chosen path back to the calling activity. onCreate builds the list and shows
 * a loading dialog, then a background thread turns each path into a ChangeBean. The main-thread
 * handler then fills beanList. Checkbox taps keep at most one row checked and set the select
 * button's background. The select button returns the checked path with result code 111, while the
 * fh view just finishes.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvebex.audioconverter.R;
import com.talvebex.audioconverter.adapter.ChangeAdapter;
import com.talvebex.audioconverter.bean.ChangeBean;
import com.talvebex.audioconverter.utils.DataSize;
import com.talvebex.audioconverter.utils.FileManager;
import com.talvebex.audioconverter.utils.getWindows;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class SelectMusicActivity extends Activity {

    @BindView(R.id.fh)
    RelativeLayout fh;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.select_rv)
    RecyclerView selectRv;
    @BindView(R.id.select_btn)
    Button selectBtn;

    /**
     * Shared by the adapter and the click handlers and changed only on the main thread; the scan
     * thread fills its own list instead.
     */
    List<ChangeBean> beanList = new ArrayList<>();
    ChangeAdapter adapter;
    ZLoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new getWindows(this);
        setContentView(R.layout.activity_select_music);
        ButterKnife.bind(this);
        titleName.setText("音乐选择");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        adapter = new ChangeAdapter(R.layout.change_rv_item, beanList);
        selectRv.setLayoutManager(manager);
        selectRv.setAdapter(adapter);

        loadingDialog = new ZLoadingDialog(this);
        loadingDialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)// 设置类型
                .setLoadingColor(Color.BLACK)// 颜色
                .setHintText("Loading...")
                .create();
        loadingDialog.show();

        // Files are scanned off the main thread; message 200 carries the rows, and the handler adds
        // them to beanList, closes the loading dialog and redraws the list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ChangeBean> found = new ArrayList<>();
                List<String> musics = FileManager.getInstance(SelectMusicActivity.this).getMusics();
                // Each path yields one unchecked row with its name, path, formatted size and
                // modification date.
                for (int i = 0; i < musics.size(); i++) {
                    File file = new File(musics.get(i));
                    ChangeBean bean = new ChangeBean();
                    bean.setCheck(false);
                    bean.setName(file.getName());
                    bean.setPath(musics.get(i));
                    bean.setSize(getFileSize(musics.get(i)));
                    bean.setTime(getFileTime(musics.get(i)));
                    found.add(bean);
                }
                // Passing the list as the message object means beanList itself is only modified on
                // the main thread, where the adapter reads it.
                handler.obtainMessage(200, found).sendToTarget();
            }
        }).start();
        adapter.notifyDataSetChanged();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: ticking a row unticks every other row. Example: if row 1 is
                // ticked and the user ticks row 3, row 1 becomes false and row 3 true.
                if (((CheckBox) view).isChecked()) {
                    for (int i = 0; i < beanList.size(); i++) {
                        if (i != position) {
                            beanList.get(i).setCheck(false);
                        } else {
                            beanList.get(position).setCheck(true);
                        }
                    }
                } else {
                    // Unticking a row clears every row and resets the button to change_btn_h.
                    selectBtn.setBackground(getResources().getDrawable(R.drawable.change_btn_h));
                    for (int i = 0; i < beanList.size(); i++) {
                        beanList.get(i).setCheck(false);
                    }
                }
                // The red background is applied only if some row is still checked after the steps
                // above, so the button matches the final state either way.
                for (int i = 0; i < beanList.size(); i++) {
                    if (beanList.get(i).isCheck()) {
                        selectBtn.setBackground(getResources().getDrawable(R.drawable.change_btn_red));
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.fh, R.id.select_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fh:
                finish();
                break;
            case R.id.select_btn:
                // Stays null when no row is checked, so the caller then gets a null "path" extra;
                // single choice leaves at most one row to match.
                String path = null;
                for (int i = 0; i < beanList.size(); i++) {
                    if (beanList.get(i).isCheck()) {
                        path = beanList.get(i).getPath();
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("path", path);
                // The caller sees result code 111, with the chosen path in the "path" extra.
                setResult(111, intent);
                finish();
                break;
        }
    }

    /**
     * 获取文件的大小
     */
    public String getFileSize(String path) {
        String size = "";
        // For a freshly opened regular file, available() gives the bytes left to read, which is
        // its length limited to int range. Any exception, such as a missing or unreadable file,
        // leaves the size as an empty string.
        try (FileInputStream localFileInputStream = new FileInputStream(path)) {
            int i = localFileInputStream.available();
            size = DataSize.getFormatSize(i);
        } catch (Exception e) {
        }
        return size;
    }

    private String getFileTime(String path) {
        File file = new File(path);
        // Formats the modification time in milliseconds as year/month/day. File.lastModified gives
        // 0 when the file can't be read, so such a row shows the epoch's date.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        return formatter.format(file.lastModified());
    }

    /**
     * Created in a field initializer, so it binds to the looper of the thread that constructs the
     * activity, the main thread. That is why handleMessage can touch the dialog and the adapter.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                // Dismissed as soon as the scan's rows arrive, even when there are none.
                loadingDialog.dismiss();
                beanList.addAll((List<ChangeBean>) msg.obj);
                adapter.notifyDataSetChanged();
            }
        }
    };
}
