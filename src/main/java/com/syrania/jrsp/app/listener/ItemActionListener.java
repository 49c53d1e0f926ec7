/*
 * Callbacks for an empty list, an item chosen at a position, and loading more.
 */
package com.syrania.jrsp.app.listener;

public interface ItemActionListener {
    void onEmpty();

    void onSelect(String data, int position);

    void onLoadMore();
}
