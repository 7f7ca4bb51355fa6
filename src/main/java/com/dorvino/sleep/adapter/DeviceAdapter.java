/*
 * Binds DeviceInfo rows: online text and selected state from getOnLine, a share icon from
 * getIsImi, the type name as title, and an image loaded through GlideUtils. A tap on the row root
 * is forwarded to the optional listener with the item and the position captured at bind time.
 */
package com.dorvino.sleep.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvino.sleep.R;
import com.dorvino.sleep.databinding.ItemFragmentDeviceBinding;
import com.dorvino.sleep.utils.GlideUtils;
import com.lk.baselibrary.adapter.BaseAdapter;
import com.lk.baselibrary.adapter.BaseHolder;
import com.lk.baselibrary.dao.DeviceInfo;

public class DeviceAdapter extends BaseAdapter<DeviceInfo, ItemFragmentDeviceBinding> {

    private onItemClickerListener onItemClickerListener;

    public void setOnItemClickerListener(DeviceAdapter.onItemClickerListener onItemClickerListener) {
        this.onItemClickerListener = onItemClickerListener;
    }

    public DeviceAdapter() {
    }

    @Override
    public BaseHolder<ItemFragmentDeviceBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemFragmentDeviceBinding binding = ItemFragmentDeviceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BaseHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(BaseHolder<ItemFragmentDeviceBinding> holder, int position, ItemFragmentDeviceBinding bingding, DeviceInfo data) {
        // Only the exact string "1" counts as online; getOnLine and getIsImi must not be null
        // because equals is called on them.
        bingding.tvOnLine.setText(data.getOnLine().equals("1")?R.string.device_item_on_line:R.string.device_item_on_noline);
        // The selected state mirrors the online test so state-dependent drawables or colors on the
        // label can follow it.
        bingding.tvOnLine.setSelected(data.getOnLine().equals("1"));
        // The share icon is shown only when getIsImi is exactly "0".
        bingding.imgShare.setVisibility(data.getIsImi().equals("0") ? View.VISIBLE : View.GONE);
        bingding.title.setText(data.getTypeName());
        GlideUtils.showPic(holder.itemView.getContext(), data.getImageUrl(), bingding.img);
        // The listener field is read when the click happens, so a listener set after binding still
        // receives it.
        bingding.clItemRoot.setOnClickListener(v->{
            if(onItemClickerListener!=null){
                onItemClickerListener.onItemClick(v,data,position);
            }
        });
    }

    @Override
    public int getItemLayoutResId(int viewType) {
        return R.layout.item_fragment_device;
    }

    /**
     * Receives the clicked view, the bound DeviceInfo and its adapter position.
     */
    public interface onItemClickerListener {
        void onItemClick(View view, DeviceInfo bean, int position);
    }
}
