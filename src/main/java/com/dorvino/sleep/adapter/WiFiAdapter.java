/*
 * Shows a list of WiFiBean networks, each with its name and a signal icon, and highlights the one
 * row chosen by position. setSelectPosition stores that position and redraws every row. convert
 * compares each row's position with it and chooses the text colour, check-mark visibility and icon
 * set to match. Both icon helpers map the signal level onto the same five buckets.
 */
package com.dorvino.sleep.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvino.sleep.R;
import com.dorvino.sleep.bean.WiFiBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class WiFiAdapter extends BaseQuickAdapter<WiFiBean, BaseViewHolder> {

    /**
     * -1 matches no row, so nothing is highlighted until setSelectPosition is called.
     */
    private int selectPosition = -1;

    public WiFiAdapter() {
        super(R.layout.item_wifi);
    }

    @Override
    protected void convert(BaseViewHolder helper, WiFiBean item) {
        // The position is looked up from the item in the adapter's data rather than taken from the
        // holder.
        int position = getItemPosition(item);
        ImageView ivWiFiLevel = helper.getView(R.id.ivWiFiLevel);
        TextView tvWiFiName = helper.getView(R.id.tvWiFiName);
        ImageView ivWiFiSelect = helper.getView(R.id.ivWiFiSelect);
        tvWiFiName.setText(item.getSsid());
        if (position == selectPosition) {
            ivWiFiSelect.setVisibility(View.VISIBLE);
            tvWiFiName.setTextColor(Color.parseColor("#CCB4926A"));
            selectWiFi(ivWiFiLevel, item.getLevel());
        } else {
            ivWiFiSelect.setVisibility(View.GONE);
            tvWiFiName.setTextColor(Color.parseColor("#CCFFFFFF"));
            setWiFiLeve(ivWiFiLevel, item.getLevel());
        }


    }


    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // A full refresh is used so that both the previously highlighted row and the newly
        // highlighted row rebind.
        notifyDataSetChanged();
    }

    /**
     * Buckets by level: 0 gives level_1, -50 to -1 gives level_4, -70 to -51 gives level_3, and
     * -199 to -71 gives level_2. Anything else, such as -200 or a positive value, gives level_0;
     * for example -60 picks level_3.
     */
    private void setWiFiLeve(ImageView ivWiFiLevel, int level) {
        if (level == 0) {
            ivWiFiLevel.setImageResource(R.mipmap.ic_wifi_unselect_level_1);
        } else if (level >= -50 && level < 0) {
            ivWiFiLevel.setImageResource(R.mipmap.ic_wifi_unselect_level_4);
        } else if (level >= -70 && level < -50) {
            ivWiFiLevel.setImageResource(R.mipmap.ic_wifi_unselect_level_3);
        } else if (level < -70 && level > -200) {
            ivWiFiLevel.setImageResource(R.mipmap.ic_wifi_unselect_level_2);
        } else {
            ivWiFiLevel.setImageResource(R.mipmap.ic_wifi_unselect_level_0);
        }
    }

    /**
     * Uses the same thresholds as setWiFiLeve, but picks from the select icon set for the
     * highlighted row.
     */
    private void selectWiFi(ImageView ivWiFiLevel, int level) {
        if (level == 0) {
            ivWiFiLevel.setImageResource(R.mipmap.ic_wifi_select_level_1);
        } else if (level >= -50 && level < 0) {
            ivWiFiLevel.setImageResource(R.mipmap.ic_wifi_select_level_4);
        } else if (level >= -70 && level < -50) {
            ivWiFiLevel.setImageResource(R.mipmap.ic_wifi_select_level_3);
        } else if (level < -70 && level > -200) {
            ivWiFiLevel.setImageResource(R.mipmap.ic_wifi_select_level_2);
        } else {
            ivWiFiLevel.setImageResource(R.mipmap.ic_wifi_select_level_0);
        }
    }
}
