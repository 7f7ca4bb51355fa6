/*
 * Generic RecyclerView adapter that holds a list of items. On each bind it gives subclasses the
 * holder, the position, the holder's binding cast to V and the item at that position. Subclasses
 * create the holders themselves.
 */
package com.lk.baselibrary.adapter;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.List;

public abstract class BaseAdapter
        <T, V extends ViewBinding>
        extends RecyclerView.Adapter<BaseHolder<V>> {
    private List<T> mTList;

    @Override
    public abstract BaseHolder<V> onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    protected abstract void onBindViewHolder(@NonNull BaseHolder<V> holder, int position, @NonNull V viewBinding, @NonNull T mT);

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<V> holder, int position) {
        V v = (V) holder.binding;
        // The item is looked up by position in the list last passed to setData.
        T mT = mTList.get(position);
        onBindViewHolder(holder, position, v, mT);
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so binding never reads a null list.
        return mTList == null ? 0 : mTList.size();
    }

    @LayoutRes
    public abstract int getItemLayoutResId(int viewType);

    public void setData(List<T> tList) {
        this.mTList = tList;
    }

}
