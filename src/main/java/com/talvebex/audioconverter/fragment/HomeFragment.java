/*
 * Home screen of tool entries. Each tap first checks external storage permissions, then either
 * opens an editing screen directly or launches a single-item audio or video picker whose result
 * comes back through onActivityResult. The shared intent field carries the screen to open from
 * either path. The request code passed to the picker (101 to 104) decides which editing screen
 * receives the picked file's real path under the "path" extra. Views and the click handler are
 * wired by ButterKnife.bind in onCreateView, so every id in the @OnClick list must exist in
 * fragment_home.
 */
package com.talvebex.audioconverter.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvebex.audioconverter.R;
import com.talvebex.audioconverter.activity.BlendActivity;
import com.talvebex.audioconverter.activity.ChangeActivity;
import com.talvebex.audioconverter.activity.ClipActivity;
import com.talvebex.audioconverter.activity.MergeActivity;
import com.talvebex.audioconverter.activity.ModulationActivity;
import com.talvebex.audioconverter.activity.PickActivity;
import com.talvebex.audioconverter.activity.ToneActivity;
import com.talvebex.audioconverter.activity.VideoAndMusicActivity;
import com.talvebex.audioconverter.utils.PictureSelectorUtils;
import com.talvebex.audioconverter.utils.SpUtil;
import com.talvebex.audioconverter.utils.qx;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class HomeFragment extends Fragment {
    @BindView(R.id.home_ms_btn)
    Button homeMsBtn;
    @BindView(R.id.home_change_ll)
    LinearLayout homeChangeLl;
    @BindView(R.id.home_splic_ll)
    LinearLayout homeSplicLl;
    @BindView(R.id.home_pick_ll)
    LinearLayout homePickLl;
    @BindView(R.id.home_center)
    LinearLayout homeCenter;
    /**
     * Shared by onViewClicked and onActivityResult. Every branch that starts an activity assigns a
     * fresh Intent to it first, so it holds the latest screen chosen.
     */
    Intent intent;
    @BindView(R.id.hy)
    LinearLayout hy;
    @BindView(R.id.cj)
    LinearLayout cj;
    @BindView(R.id.bdbs)
    LinearLayout bdbs;
    @BindView(R.id.yltj)
    LinearLayout yltj;
    @BindView(R.id.ysphc)
    LinearLayout ysphc;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Must run after inflate and before any click can arrive. It fills the @BindView fields
        // from this view and attaches onViewClicked to every id in the @OnClick list.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.cj, R.id.hy, R.id.bdbs, R.id.yltj, R.id.home_ms_btn, R.id.home_change_ll, R.id.home_splic_ll, R.id.home_pick_ll, R.id.home_center, R.id.ysphc})
    public void onViewClicked(View view) {
        // Both permission checks run on every click, before the switch, so no branch is reached
        // without them.
        boolean writeDenied = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        boolean readDenied = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;

        // The single & evaluates both flags. The expression is true only when write and read are
        // both denied, so with either one granted the click goes on to its branch.
        if (writeDenied & readDenied) {
            // Hands off to qx.PermissionUtils with request code 1 and returns, so this click opens
            // no screen and the user has to tap again afterwards.
            qx.PermissionUtils.isGrantExternalRW(getActivity(), 1);
            return;
        }
        // Written on every click that gets past the permission check, whichever view was tapped.
        // ToolFragment lists the saved files only once this "ads" value is set.
        SpUtil.putString(getContext(),"ads","1");
        switch (view.getId()) {
            case R.id.ysphc:
                // The last argument is the request code checked in onActivityResult, where 104
                // leads to VideoAndMusicActivity. This is the only entry that picks video rather
                // than audio.
                PictureSelectorUtils.initMultiConfig(getActivity(), 1, PictureMimeType.ofVideo(), 104);
                break;
            case R.id.cj:
                // Uses the same request code 101 as home_ms_btn, so both entries end in
                // ClipActivity.
                PictureSelectorUtils.initMultiConfig(getActivity(), 1, PictureMimeType.ofAudio(), 101);
                break;
            case R.id.hy:
                // Opened directly, with no file path passed.
                intent = new Intent(getContext(), BlendActivity.class);
                startActivity(intent);
                break;
            case R.id.bdbs:
                // Request code 102 routes the picked audio to ToneActivity.
                PictureSelectorUtils.initMultiConfig(getActivity(), 1, PictureMimeType.ofAudio(), 102);
                break;
            case R.id.yltj:
                // Request code 103 routes the picked audio to ModulationActivity.
                PictureSelectorUtils.initMultiConfig(getActivity(), 1, PictureMimeType.ofAudio(), 103);
                break;
            case R.id.home_change_ll:
                intent = new Intent(getContext(), ChangeActivity.class);
                startActivity(intent);
                break;
            case R.id.home_ms_btn:
                PictureSelectorUtils.initMultiConfig(getActivity(), 1, PictureMimeType.ofAudio(), 101);
                break;
            case R.id.home_pick_ll:
                intent = new Intent(getContext(), PickActivity.class);
                startActivity(intent);
                break;
            case R.id.home_splic_ll:
                intent = new Intent(getContext(), MergeActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                //单选模式下 截取
                intent = new Intent(getContext(), ClipActivity.class);
                // obtainMultipleResult reads the selection list out of the picker's result Intent,
                // and only its first entry is used.
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                intent.putExtra("path", result.get(0).getRealPath());
            }
            if (requestCode == 102) {
                intent = new Intent(getContext(), ToneActivity.class);
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                intent.putExtra("path", result.get(0).getRealPath());
            }
            if (requestCode == 103) {
                intent = new Intent(getContext(), ModulationActivity.class);
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                intent.putExtra("path", result.get(0).getRealPath());
            }
            if (requestCode == 104) {
                intent = new Intent(getContext(), VideoAndMusicActivity.class);
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                intent.putExtra("path", result.get(0).getRealPath());
            }

            startActivity(intent);
        }
    }



}
