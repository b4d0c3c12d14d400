/*
 * Gives every RecyclerView item the same pixel margins, read from a map with the keys
 * left_decoration, top_decoration, right_decoration and bottom_decoration.
 */
package com.xs.jiamengwang.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * item 间距: top_decoration, bottom_decoration, left_decoration, right_decoration (px)
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private HashMap<String, Integer> mSpaceValueMap;

    public RecyclerViewSpacesItemDecoration(HashMap<String, Integer> mSpaceValueMap) {
        this.mSpaceValueMap = mSpaceValueMap;
    }

    /**
     * A missing key yields 0, so a map that holds only top_decoration = 10 gives every item the
     * offsets (0, 10, 0, 0).
     */
    private int value(String key) {
        Integer v = mSpaceValueMap.get(key);
        return v == null ? 0 : v;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(value("left_decoration"), value("top_decoration"), value("right_decoration"), value("bottom_decoration"));
    }
}
