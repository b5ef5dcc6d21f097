/*
 * Binds ChangeBean rows for the conversion list. Each row's CheckBox is registered as a
 * child-click view, so the list's child-click handler decides what becomes checked. The adapter
 * only mirrors isCheck(), so a checkbox changes only when its bean changes and the row is bound
 * again.
 */
package com.talvebex.audioconverter.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvebex.audioconverter.R;
import com.talvebex.audioconverter.bean.ChangeBean;

import java.util.List;

/**
 * A file row with a CheckBox; the CheckBox is the row's child-click view, and shows isCheck().
 */
public class ChangeAdapter extends BaseQuickAdapter<ChangeBean, BaseViewHolder> {
    public ChangeAdapter(int layoutResId, List<ChangeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeBean item) {
        helper.setText(R.id.item_name, item.getName())
                .setText(R.id.item_size, item.getSize())
                .setText(R.id.item_time, item.getTime())
                .setChecked(R.id.item_check, item.isCheck())
                .addOnClickListener(R.id.item_check);
        ImageView image = helper.getView(R.id.item_img);
        image.setImageBitmap(item.getBitmap());
        // Visibility is set on every bind because holders are reused, so a row without a bitmap
        // never keeps an earlier row's image. GONE also frees the image's space.
        image.setVisibility(item.getBitmap() == null ? View.GONE : View.VISIBLE);
    }
}
