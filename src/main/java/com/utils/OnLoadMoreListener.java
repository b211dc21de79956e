/*
 * A single no-argument callback that asks its implementer to load more items.
 */
package com.utils;

public interface OnLoadMoreListener {
    void onLoadMore();
}
