package com.lk.baselibrary.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View holder that keeps the item's view binding; the binding's root is the item view.
 */
public class BaseHolder<V extends ViewBinding> extends RecyclerView.ViewHolder {
    public V binding;

    public BaseHolder(@NonNull V binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
