/*
 * Full-screen bottom sheet with a scrollable list of strings and a cancel entry. The constructor
 * inflates the layout and wires the list, cancel entry, backdrop and item clicks through
 * initPop(). The list, the adapter and this window share listData and the selected index
 * mPosition, so setData() and setPosition() update what the adapter shows. Item taps and cancel
 * report the selected index to the listener. setListener() must therefore be called before the
 * user can tap, because the listener is invoked without a null check.
 */
package com.lk.baselibrary.customview.newVerisonDialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lk.baselibrary.R;
import com.lk.baselibrary.adapter.MyPopAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyPopupWindow extends PopupWindow {

    private List<String> listData = new ArrayList<>();
    private RecyclerView liastView;
    private MyPopAdapter adapter;
    /**
     * Selected index, -1 until an item is tapped or setPosition() is called.
     */
    private int mPosition = -1;
    private Activity activity;
    private OnItemClickListener listener;
    private LayoutInflater layoutInflater;
    /**
     * Anchor view whose window the sheet is shown over in showAtLocation().
     */
    private View traget;

    public MyPopupWindow(Activity activity,View tragetView) {
        this.activity = activity;
        traget = tragetView;
        layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.my_popup_layout,null);
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set so that outside touches and focus handling work for the
        // popup. It is fully transparent, so only the layout's own visuals show.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        initPop(view);

    }

    public RecyclerView getListView() {
        return liastView;
    }

    private void initPop(View view) {
        liastView = view.findViewById(R.id.recyclerview);
        TextView cancelTv = view.findViewById(R.id.cancel);
        View spaceView = view.findViewById(R.id.view);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        liastView.setLayoutManager(manager);
        // The adapter holds the same listData instance, so setData() only has to refill that list
        // and notify.
        adapter = new MyPopAdapter(listData, activity);
        adapter.setPosition(mPosition);
        liastView.setAdapter(adapter);
        cancelTv.setOnClickListener(view1 -> {
            // Cancel reports the current selection, which may still be -1, and then closes.
            listener.onItemClick(mPosition);
            dismiss();
        });
        // Tapping the empty area closes the popup without notifying the listener.
        spaceView.setOnClickListener(view1 -> {
            dismiss();
        });

        // A tap updates the selection and highlight and notifies the listener, but leaves the
        // popup open.
        adapter.setAtItemClickListener(position -> {
            mPosition = position;
            adapter.setPosition(position);
            listener.onItemClick(mPosition);
        });


    }

    public void setData(List<String> pdata) {
        listData.clear();;
        listData.addAll(pdata);
        adapter.notifyDataSetChanged();

    }

    public void setPosition(int position) {
        mPosition = position;
        adapter.setPosition(position);
    }

    public void showAtLocation() {
        showAtLocation(traget, Gravity.BOTTOM, 0, 0);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
