/*
 * Binds ReportDetailBean rows with title, colored state text and reference value, hiding the
 * divider on the last row, the arrow when the bean asks, and the reference text when it is empty.
 */
package com.dorvino.sleep.adapter;

import android.text.TextUtils;

import com.dorvino.sleep.R;
import com.dorvino.sleep.bean.ReportDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ReportDetailAdapter extends BaseQuickAdapter<ReportDetailBean, BaseViewHolder> {

    public ReportDetailAdapter() {
        super(R.layout.item_report_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReportDetailBean bean) {
        int position = getItemPosition(bean);
        holder.setText(R.id.tvTitle, bean.getTitle());
        holder.setText(R.id.tvState, bean.getState());
        // getStateColor is applied as a color resource id, not a color value.
        holder.setTextColorRes(R.id.tvState, bean.getStateColor());
        holder.setText(R.id.tvReferenceValue, bean.getReferenceValue());
        // Example: with 5 items only position 4 equals size - 1, so only the last row hides its
        // divider.
        holder.setGone(R.id.viewLine, position == getData().size() - 1);
        holder.setGone(R.id.ivNext, bean.getIsHiddenNext());
        holder.setGone(R.id.tvReferenceValue, TextUtils.isEmpty(bean.getReferenceValue()));
    }
}
