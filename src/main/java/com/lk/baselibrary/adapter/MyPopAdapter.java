/*
 * Single-column list of strings, each shown in a TextView inflated from my_pop_list_item, with one
 * row marked as selected. A tap reports that row's position to an optional listener. The owner
 * then calls setPosition to move the selection, which rebinds every row.
 */
package com.lk.baselibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lk.baselibrary.R;

import java.util.List;

public class MyPopAdapter extends RecyclerView.Adapter<com.lk.baselibrary.adapter.MyPopAdapter.MyViewHolder> {

    private List<String> types;
    /**
     * Position of the selected row; starting at 0 highlights the first row until setPosition
     * changes it.
     */
    private int selecterType = 0;
    private Context context;
    private AtItemClickListener atItemClickListener;

    public MyPopAdapter(List<String> types, Context context) {
        this.types = types;
        this.context = context;
    }

    public void setAtItemClickListener(AtItemClickListener atItemClickListener) {
        this.atItemClickListener = atItemClickListener;
    }

    @Override
    public com.lk.baselibrary.adapter.MyPopAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.my_pop_list_item, parent, false);
        return new com.lk.baselibrary.adapter.MyPopAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(com.lk.baselibrary.adapter.MyPopAdapter.MyViewHolder holder, final int position) {
        // Only the row whose position equals selecterType is selected. Every other row is cleared
        // on each bind, since holders are reused.
        holder.textView.setSelected(selecterType == position);
        holder.textView.setText(types.get(position));
        // The listener keeps the position from this bind; notifyDataSetChanged in setPosition
        // rebinds all rows.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (atItemClickListener != null) {
                    atItemClickListener.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return types.size();
    }


    public void setPosition(int position) {
        this.selecterType = position;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        // Item ids are simply the positions.
        return i;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public MyViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.tv_context);
        }
    }

    public interface AtItemClickListener {
        void itemClick(int position);
    }
}
