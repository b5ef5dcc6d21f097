/*
 * Lists the entries of the hnaudio folder under external storage, with one row per entry showing
 * name, path, formatted size and modification day. Tapping a row opens PhoneMusicActivity with
 * that row's path. The list is filled when the view is created and rebuilt whenever the page
 * becomes visible. Both happen only once the "ads" preference holds a non-empty value. beanList is
 * handed to ToolAdapter as its data, so it is changed in place and each change is followed by
 * notifyDataSetChanged.
 */
package com.talvebex.audioconverter.fragment;

import android.content.Intent;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvebex.audioconverter.R;
import com.talvebex.audioconverter.activity.PhoneMusicActivity;
import com.talvebex.audioconverter.adapter.ToolAdapter;
import com.talvebex.audioconverter.bean.ChangeBean;
import com.talvebex.audioconverter.utils.DataSize;
import com.talvebex.audioconverter.utils.SpUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class ToolFragment extends Fragment {

    @BindView(R.id.tool_rv)
    RecyclerView toolRv;
    /**
     * Mutated in place and never replaced, because the adapter holds this same list.
     */
    List<ChangeBean> beanList = new ArrayList<>();
    ToolAdapter adapter;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tool, container, false);
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new ToolAdapter(R.layout.tool_rv_item, beanList);
        toolRv.setLayoutManager(layoutManager);
        toolRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), PhoneMusicActivity.class);
                // position indexes beanList directly, since the adapter displays exactly this
                // list.
                intent.putExtra("path",beanList.get(position).getPath());
                startActivity(intent);
            }
        });
        // Storage is read only when the "ads" value is non-empty. With an empty value the list
        // stays empty.
        if (SpUtil.getString(getContext(), "ads").length() > 0) {
            File file = new File(Environment.getExternalStorageDirectory() + "/hnaudio");
            if (file.exists()) {
                File[] files = file.listFiles();
                // listFiles returns null when the path cannot be listed as a directory. In that
                // case the view is returned with an empty list.
                if (files == null) {
                    return view;
                }
                // Subfolders are listed too, and every entry becomes an unchecked row. A folder's
                // size comes back as an empty string from getFileSize.
                for (int i = 0; i < files.length; i++) {
                    ChangeBean changeBean = new ChangeBean();
                    changeBean.setCheck(false);
                    changeBean.setName(files[i].getName());
                    changeBean.setPath(files[i].getAbsolutePath());
                    changeBean.setSize(getFileSize(files[i].getAbsolutePath()));
                    changeBean.setTime(getFileTime(files[i].getAbsolutePath()));
                    beanList.add(changeBean);
                }
                adapter.notifyDataSetChanged();
            }
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.v("DDD", isVisibleToUser + "");
        if (SpUtil.getString(getContext(), "ads").length() > 0 && isVisibleToUser) {
            File file = new File(Environment.getExternalStorageDirectory() + "/hnaudio");
            if (file.exists() && adapter != null) {
                // Cleared first so a reload replaces the rows instead of appending to them.
                beanList.clear();
                File[] files = file.listFiles();
                if (files == null) {
                    return;
                }
                for (int i = 0; i < files.length; i++) {
                    ChangeBean changeBean = new ChangeBean();
                    changeBean.setCheck(false);
                    changeBean.setName(files[i].getName());
                    changeBean.setPath(files[i].getAbsolutePath());
                    changeBean.setSize(getFileSize(files[i].getAbsolutePath()));
                    changeBean.setTime(getFileTime(files[i].getAbsolutePath()));
                    beanList.add(changeBean);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens the file and reads available(), which on a freshly opened FileInputStream is the whole
     * byte count, then formats it with DataSize.getFormatSize. Any failure yields an empty string.
     * One example is a folder entry, which cannot be opened as a stream. try-with-resources closes
     * the stream whenever it was opened.
     */
    public String getFileSize(String path) {
        String mSize = "";
        try (FileInputStream fis = new FileInputStream(path)) {
            double size = fis.available();
            mSize = DataSize.getFormatSize(size);
        }catch (Exception e){

        }

        return mSize;
    }

    /**
     * lastModified gives milliseconds since the epoch, or 0 if the file cannot be read. The
     * pattern turns that into year, month and day separated by slashes, in the device's default
     * time zone.
     */
    private String getFileTime(String path) {

        File file = new File(path);
        long modifiedTime = file.lastModified();
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        return df.format(modifiedTime);
    }
}
