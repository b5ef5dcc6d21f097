/*
 * Settings screen with three rows, bound by ButterKnife in onCreateView. A tap on a row opens the
 * activity class that shares that row's id name.
 */
package com.talvebex.audioconverter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvebex.audioconverter.R;
import com.talvebex.audioconverter.activity.yhxy;
import com.talvebex.audioconverter.activity.yjfk;
import com.talvebex.audioconverter.activity.yszc;

public class SetFragment extends Fragment {


    @BindView(R.id.yjfk)
    LinearLayout yjfk;
    @BindView(R.id.yszc)
    LinearLayout yszc;
    @BindView(R.id.yhxy)
    LinearLayout yhxy;
    /**
     * Shared by the three branches, and each one assigns a fresh Intent before startActivity.
     */
    Intent intent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.yjfk, R.id.yszc, R.id.yhxy})
    public void onViewClicked(View view) {
        // Dispatches on the view id, and the three cases match the three ids in the @OnClick list
        // one to one.
        switch (view.getId()) {
            case R.id.yjfk:
                intent = new Intent(getContext(), yjfk.class);
                startActivity(intent);
                break;
            case R.id.yszc:
                intent = new Intent(getContext(), yszc.class);
                startActivity(intent);
                break;
            case R.id.yhxy:
                intent = new Intent(getContext(), yhxy.class);
                startActivity(intent);
                break;
        }
    }
}
