/*
 * Handles a tap on one thumbnail of VideoListView: it returns the previously selected item, found
 * by child index through its view tag, to the normal look, makes the tapped position current,
 * marks this item selected and scrolls the strip to it.
 */
package com.meltavex.mini.android.video.play.view;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    private VideoListView listView;
    private int position;
    private ViewHolder holder;

    ItemClickListener(VideoListView view, int pos, ViewHolder holder) {
        listView = view;
        position = pos;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (listView.currentPosition >= 0 && listView.currentPosition < listView.items.size()) {
            ViewHolder prevHolder = (ViewHolder) listView.container.getChildAt(listView.currentPosition).getTag();
            prevHolder.setNormalState();
        }

        listView.currentPosition = position;
        holder.setSelectedState();
        listView.scrollToPosition(position);

        if (listView.listener != null) {
            listView.items.get(listView.currentPosition);
        }
    }
}
