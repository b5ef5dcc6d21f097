package com.talvebex.audioconverter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvebex.audioconverter.R;
import com.talvebex.audioconverter.bean.ChangeBean;

import java.util.List;

/**
 * A saved file's row: name, size and date; the whole row is the item click.
 */
public class ToolAdapter extends BaseQuickAdapter<ChangeBean, BaseViewHolder> {
    public ToolAdapter(int layoutResId, List<ChangeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeBean item) {
        helper.setText(R.id.item_name, item.getName())
                .setText(R.id.item_size, item.getSize())
                .setText(R.id.item_time, item.getTime());
    }
}
