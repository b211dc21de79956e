/*
 * Feeds a RecyclerView grid from a list of ThemeData, picking each row's layout from the entry's
 * type, and for type 5 it attaches a click that starts MoreContentActivity for a result. The
 * constructor installs a scroll listener. When the last position becomes visible, that listener
 * calls the load-more listener and sets the loading flag, and it stays quiet until setLoaded is
 * called. The list is stored as given, not copied, so rows added to it by its owner show once the
 * adapter is notified.
 */
package com.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordavex.ThemeData;
import com.utils.OnLoadMoreListener;
import com.zennolix.bluewinter.christmas.MoreContentActivity;
import com.zennolix.bluewinter.christmas.R;

import java.util.ArrayList;

/**
 * The theme grid. View type 0 is the loading row for a null entry, 1 a theme cell and 5 the
 * header banner that opens MoreContentActivity. When the last entry scrolls into view it asks the
 * OnLoadMoreListener for more once, until setLoaded is called.
 */
public class ThemeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Request code passed to startActivityForResult when the header is tapped, so a result
     * carrying it belongs to that launch.
     */
    public static final int REQUEST_MORE_CONTENT = 1;

    Context context;
    ArrayList<ThemeData> themeDatas;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Starts false, so the first time the end is reached it triggers; once true, further scrolls
     * to the end ask for nothing.
     */
    private boolean loading;

    public ThemeListAdapter(Context context, ArrayList<ThemeData> themeDatas, RecyclerView recyclerView) {
        this.context = context;
        this.themeDatas = themeDatas;
        // The RecyclerView must already have a GridLayoutManager: another manager throws
        // ClassCastException here, and a null one throws NullPointerException on the first scroll.
        final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires only when the last adapter position is visible; with 11 items, that is
                // when position 10 shows. loading is set even with no listener, so a listener set
                // later hears nothing until setLoaded.
                if (!loading && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    loading = true;
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Re-arms the scroll trigger after a page has been appended or has failed; without it no
     * second load-more is ever asked for.
     */
    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the loading row (type 0). Any other type than 0 or 5 gets the theme
        // layout, but only type 1 is bound.
        return themeDatas.get(position) == null ? 0 : themeDatas.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0 and 5 have their own layouts; every other type, 1 included, inflates item_theme.
        int layout = viewType == 0 ? R.layout.item_loading : viewType == 5 ? R.layout.item_header : R.layout.item_theme;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        if (viewType == 5) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) context).startActivityForResult(new Intent(context, MoreContentActivity.class), REQUEST_MORE_CONTENT);
                }
            });
        }
        // An empty anonymous holder is enough because binding reads holder.itemView directly.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // item_theme's root must be a TextView for this cast; header and loading rows keep their
        // inflated content.
        if (getItemViewType(position) == 1) {
            ((TextView) holder.itemView).setText(themeDatas.get(position).getTheme_name());
        }
    }

    @Override
    public int getItemCount() {
        return themeDatas.size();
    }
}
