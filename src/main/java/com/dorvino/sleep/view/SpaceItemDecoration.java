/*
 * Item decoration for RecyclerView that sets one equal offset on all four sides of every item,
 * from a space value fixed at construction.
 */
package com.dorvino.sleep.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 条目间距：每个条目四周各留一半间距，相邻条目之间即为 space
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Integer division drops an odd remainder: space 9 gives 4 per side, so neighbours sit 8
        // apart.
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}
