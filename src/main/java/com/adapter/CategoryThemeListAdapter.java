package com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.tordavex.ThemeData;

import java.util.ArrayList;

/**
 * CategoryListFragment's grid: the same rows and load-more as ThemeListAdapter.
 */
public class CategoryThemeListAdapter extends ThemeListAdapter {

    public CategoryThemeListAdapter(Context context, ArrayList<ThemeData> themeDatas, RecyclerView recyclerView) {
        super(context, themeDatas, recyclerView);
    }
}
