/*
 * Adapter for the selectable album list. Each row comes from a ViewHolder and shows the album's
 * cover, title, size text and friendly upload time, taken from its JSON item. Each row also gets a
 * click listener that returns the album to the caller. The fragment fills the items through clear
 * and addAllItems. Rows are recycled through the view tag, which holds the ViewHolder.
 */
package com.meltavex.mini.android.publisher;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.base.RBaseAdapter;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

class SelectAlbumFragment$AlbumListAdapter extends RBaseAdapter {
    private SelectAlbumFragment fragment;

    /**
     * Binds a row the same way getView does, reading the ViewHolder from the view's tag, so the
     * tag must already be set.
     */
    private void bindItemView(View itemView, int position) {
        SelectAlbumFragment$ViewHolder holder = (SelectAlbumFragment$ViewHolder) itemView.getTag();
        JsonObject item = (JsonObject) this.items.get(position);
        long id = item.getNum("id");
        String coverUrl = item.getString("img");
        String title = item.getString("title");
        int type = (int)item.getNum("album_type");
        int size = (int)item.getNum("size");
        int visible = (int)item.getNum("sourceControl");
        int hasPassword = (int)item.getNum("has_password");
        long date = item.getNum("upload_time");
        String dateText = DateFormat.getFriendlyTime(date);
        setTextVisible(holder.dateView, dateText);
        setTextVisible(holder.titleView, title);
        setTextVisible(holder.sizeView, " (" + size + RenrenApplication.getContext().getResources().getString(2131755266));
        loadImage(holder.coverView, coverUrl);
        itemView.setOnClickListener(new SelectAlbumFragment$AlbumListAdapter$1(this, id, title, type, visible, hasPassword));
    }

    public SelectAlbumFragment$AlbumListAdapter(SelectAlbumFragment fragement,
    		ArrayList<JsonObject> items, View background, Activity activity, ListView listView) {
        // The items passed to this constructor are not forwarded to the base class; the rows come
        // from what the fragment adds later.
        super(null, null, null, activity, listView);
        this.fragment = fragement;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup arg2) {
        SelectAlbumFragment$ViewHolder holder = null;
        View itemView;
        // A new row is inflated only when no recycled view is offered; a recycled view already
        // carries its ViewHolder in its tag.
        if (contentView == null) {
            holder = new SelectAlbumFragment$ViewHolder(this.fragment, this.activity);
            itemView = holder.itemView;
        } else {
            holder = (SelectAlbumFragment$ViewHolder) contentView.getTag();
            itemView = contentView;
        }
        // The divider is recomputed on every bind because a recycled row may previously have been
        // the last one.
        holder.updateDividerVisibility(position, getCount());
        itemView.setTag(holder);
        holder = (SelectAlbumFragment$ViewHolder) itemView.getTag();
        // position indexes items directly, because ListView wraps the adapter for the header view
        // and subtracts the header count before calling here.
        JsonObject item = (JsonObject) this.items.get(position);
        long id = item.getNum("id");
        String coverUrl = item.getString("img");
        String title = item.getString("title");
        int type = (int)item.getNum("album_type");
        int size = (int)item.getNum("size");
        int visible = (int)item.getNum("sourceControl");
        int hasPassword = (int)item.getNum("has_password");
        long updateTime = item.getNum("upload_time");
        String dateText = DateFormat.getFriendlyTime(updateTime);
        setTextVisible(holder.dateView, dateText);
        setTextVisible(holder.titleView, title);
        // The size text is a space and an opening parenthesis, then the size number, then a string
        // resource.
        setTextVisible(holder.sizeView, " (" + size + RenrenApplication.getContext().getResources().getString(2131755266));
        loadImage(holder.coverView, coverUrl);
        // A new listener on each bind captures this item's values, so a recycled row never returns
        // the album it showed before.
        itemView.setOnClickListener(new SelectAlbumFragment$AlbumListAdapter$1(this, id, title, type, visible, hasPassword));
        return itemView;
    }
}
