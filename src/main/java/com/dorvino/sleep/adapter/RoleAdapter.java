/*
 * Shows avatar choices for Integer values 0 to 5, each mapped in order to ic_head_1 through
 * ic_head_6 on the enlarged image view, which is made visible on every bind. Tapping that image
 * forwards the row root, the value and its bind-time position to the optional listener.
 */
package com.dorvino.sleep.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvino.sleep.R;
import com.dorvino.sleep.databinding.ItemRoleBinding;
import com.lk.baselibrary.adapter.BaseAdapter;
import com.lk.baselibrary.adapter.BaseHolder;

public class RoleAdapter extends BaseAdapter<Integer, ItemRoleBinding> {

    private onItemClickerListener onItemClickerListener;
    private int itemSelected = 0;

    @Override
    public BaseHolder<ItemRoleBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRoleBinding binding = ItemRoleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BaseHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(BaseHolder<ItemRoleBinding> holder,final int position, ItemRoleBinding bingding,final Integer data) {
        // Made visible on each bind so every row shows its avatar in the enlarged view.
        bingding.imgHeadEnlarge.setVisibility(View.VISIBLE);
        // Values outside 0 to 5 set no image, so the row keeps the picture from a recycled view.
        switch (data){
            case 0:
                bingding.imgHeadEnlarge.setImageResource(R.mipmap.ic_head_1);
                break;
            case 1:
                bingding.imgHeadEnlarge.setImageResource(R.mipmap.ic_head_2);
                break;
            case 2:
                bingding.imgHeadEnlarge.setImageResource(R.mipmap.ic_head_3);
                break;
            case 3:
                bingding.imgHeadEnlarge.setImageResource(R.mipmap.ic_head_4);
                break;
            case 4:
                bingding.imgHeadEnlarge.setImageResource(R.mipmap.ic_head_5);
                break;
            case 5:
                bingding.imgHeadEnlarge.setImageResource(R.mipmap.ic_head_6);
                break;
        }
        // The callback gets bingding.getRoot(), the whole row, not the image that was tapped.
        bingding.imgHeadEnlarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickerListener!=null){
                    onItemClickerListener.onItemClick(bingding.getRoot(),data,position);
                }
            }
        });
    }


    public void setOnItemClickerListener(RoleAdapter.onItemClickerListener onItemClickerListener) {
        this.onItemClickerListener = onItemClickerListener;
    }

    /**
     * Only stores the index; no row is rebound here.
     */
    public void setItemSelected(int item){
        this.itemSelected = item;
    }
    @Override
    public int getItemLayoutResId(int viewType) {
        return R.layout.item_fragment_user;
    }

    /**
     * Receives the row view, the avatar value and its position.
     */
    public interface onItemClickerListener {
        void onItemClick(View view, Integer bean, int position);
    }
}
