/*
 * Binds PersonInfo rows, showing the relation as the name and one of two avatar views: the row at
 * itemSelected uses the enlarged view, every other row the normal one. Each avatar loads the image
 * URL through GlideUtils or falls back to the launcher icon when the URL is empty. A tap on the
 * row goes to the optional listener with the item and its bind-time position.
 */
package com.dorvino.sleep.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvino.sleep.R;
import com.dorvino.sleep.databinding.ItemFragmentUserBinding;
import com.dorvino.sleep.utils.GlideUtils;
import com.lk.baselibrary.adapter.BaseAdapter;
import com.lk.baselibrary.adapter.BaseHolder;
import com.lk.baselibrary.dao.PersonInfo;

public class UserAdapter extends BaseAdapter<PersonInfo, ItemFragmentUserBinding> {

    private onItemClickerListener onItemClickerListener;
    /**
     * Starts at 0, so the first row is shown enlarged until setItemSelected changes it.
     */
    private int itemSelected = 0;

    @Override
    public BaseHolder<ItemFragmentUserBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemFragmentUserBinding binding = ItemFragmentUserBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BaseHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(BaseHolder<ItemFragmentUserBinding> holder, int position, ItemFragmentUserBinding bingding, PersonInfo data) {
        bingding.tvName.setText(data.getRelation());
        // Only the avatar view that will be visible is loaded; the other keeps its old image but
        // is hidden by the visibility lines below.
        if(position==itemSelected){//选中状态
            if(TextUtils.isEmpty(data.getImageUrl())){
                bingding.imgHeadEnlarge.setImageResource(R.mipmap.ic_launcher);
            }else{
                GlideUtils.showPic(holder.itemView.getContext(), data.getImageUrl(), bingding.imgHeadEnlarge);
            }
        }else{
            if(TextUtils.isEmpty(data.getImageUrl())){
                bingding.imgHead.setImageResource(R.mipmap.ic_launcher);
            }else{
                GlideUtils.showPic(holder.itemView.getContext(), data.getImageUrl(), bingding.imgHead);
            }
        }
        // The two views are always opposite: exactly one is visible per row, chosen by the same
        // position test as the image loading.
        bingding.imgHead.setVisibility(itemSelected!=position?View.VISIBLE:View.GONE);
        bingding.imgHeadEnlarge.setVisibility(itemSelected!=position?View.GONE:View.VISIBLE);

        // The listener is checked at click time, so one set later still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickerListener!=null){
                    onItemClickerListener.onItemClick(v,data,position);
                }
            }
        });
    }

    public void setOnItemClickerListener(UserAdapter.onItemClickerListener onItemClickerListener) {
        this.onItemClickerListener = onItemClickerListener;
    }
    /**
     * Only stores the index; rows switch between normal and enlarged avatars only when they are
     * bound again.
     */
    public void setItemSelected(int item){
        this.itemSelected = item;
    }
    @Override
    public int getItemLayoutResId(int viewType) {
        return R.layout.item_fragment_user;
    }

    /**
     * Receives the clicked row view, the bound PersonInfo and its position.
     */
    public interface onItemClickerListener {
        void onItemClick(View view, PersonInfo bean, int position);
    }
}
