/*
 * Renders a short menu of device kinds from UserBean items, choosing an icon and title by getType.
 * Rows are inflated as ItemDeviceAddBinding, and a tap on the row root goes to the optional
 * listener with the item and its bind-time position.
 */
package com.dorvino.sleep.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvino.sleep.R;
import com.dorvino.sleep.data.UserBean;
import com.dorvino.sleep.databinding.ItemDeviceAddBinding;
import com.lk.baselibrary.adapter.BaseAdapter;
import com.lk.baselibrary.adapter.BaseHolder;

public class DeviceAddAdapter extends BaseAdapter<UserBean, ItemDeviceAddBinding> {

    private onItemClickerListener onItemClickerListener;

    public void setOnItemClickerListener(DeviceAddAdapter.onItemClickerListener onItemClickerListener) {
        this.onItemClickerListener = onItemClickerListener;
    }

    public DeviceAddAdapter() {
    }

    @Override
    public BaseHolder<ItemDeviceAddBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDeviceAddBinding binding = ItemDeviceAddBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BaseHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(BaseHolder<ItemDeviceAddBinding> holder, int position, ItemDeviceAddBinding bingding, UserBean data) {
        // Titles follow the type order, while type 1 uses ic_item_device_3 and type 2 uses
        // ic_item_device_2; any other type sets nothing, so the row keeps the image and text a
        // recycled view already had.
        switch (data.getType()){
            case 0:
                bingding.img.setImageResource(R.mipmap.ic_item_device_1);
                bingding.title.setText(R.string.device_item_title_1);
                break;
            case 1:
                bingding.img.setImageResource(R.mipmap.ic_item_device_3);
                bingding.title.setText(R.string.device_item_title_2);
                break;
            case 2:
                bingding.img.setImageResource(R.mipmap.ic_item_device_2);
                bingding.title.setText(R.string.device_item_title_3);
                break;
        }
        // The listener is checked at click time, so clicks before one is set are ignored.
        bingding.itemRoot.setOnClickListener(v->{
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
     * Receives the tapped view, the bound UserBean and its position.
     */
    public interface onItemClickerListener {
        void onItemClick(View view, UserBean bean, int position);
    }
}
