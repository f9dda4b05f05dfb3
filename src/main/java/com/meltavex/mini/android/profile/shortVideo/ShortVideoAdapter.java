/*
 * A generic list adapter for short-video rows. Subclasses implement bindItem to fill a
 * ShortVideoHolder from one item. setData replaces the adapter's own item list and triggers a
 * redraw. getView creates a holder, which inflates its own row, the first time a row is needed and
 * reuses it through the view tag afterwards.
 */
package com.meltavex.mini.android.profile.shortVideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

import java.util.ArrayList;

public abstract class ShortVideoAdapter<T> extends BaseAdapter {
	/**
	 * The adapter's own list, created in the constructor; setData copies into it rather than
	 * keeping the caller's list.
	 */
	private ArrayList<T> items;
	private Context mContext;
	public abstract void bindItem(final T t, final ShortVideoHolder shortVideoHolder);
	
    public ShortVideoAdapter(Context context) {
    	this.mContext = context;
    	this.items = new ArrayList<T>();
	}

	public int getCount() {
	    if (this.items == null) {
	        return 0;
	    }
	    return this.items.size();
	}
	
	/**
	 * Returns no item; subclasses receive the item through bindItem instead.
	 */
	public Object getItem(final int n) {
	    return null;
	}
	
	public long getItemId(final int n) {
	    return 0L;
	}
	
	/**
	 * A new holder inflates its own row and is tagged on it; a recycled view gets back its holder
	 * from the tag before bindItem runs.
	 */
	public View getView(final int n, View root, final ViewGroup viewGroup) {
	    ShortVideoHolder holder;
	    if (root == null) {
	    	holder = new ShortVideoHolder(this, this.mContext);
	        root = holder.rootView;
	        root.setTag(holder);
	    } else {
	    	holder  = (ShortVideoHolder) root.getTag();
	    }
	    this.bindItem(this.items.get(n), holder);
	    return root;
	}
	
	/**
	 * Clears first, so a null or empty list leaves the adapter empty; notifyDataSetChanged runs in
	 * every case.
	 */
	public final void setData(final ArrayList<T> list) {
	    this.items.clear();
	    if (list != null && list.size() > 0) {
	        this.items.addAll(list);
	    }
	    this.notifyDataSetChanged();
	}

    /**
     * Inflates the row layout by numeric resource id with no parent and looks up its child views
     * once; rootView is what getView returns.
     */
    public class ShortVideoHolder {
        private TextView titleText;
        private ShortVideoAdapter owner;
        public View rootView;
        public AutoAttachRecyclingImageView coverImage;
        public TextView viewCountText;
        public TextView nameText;
        public TextView dateText;
        public TextView durationText;
        public View divider;
        public RoundedImageView avatarImage;
        public CheckBox mCheckBox;
        public View overlay;

        public ShortVideoHolder(final ShortVideoAdapter owner, final Context context) {
            this.rootView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(2131428246, null);
            this.coverImage = (AutoAttachRecyclingImageView) this.rootView.findViewById(R.id.profile_short_video_like_cover);
            this.viewCountText = (TextView) this.rootView.findViewById(R.id.video_count);
            this.nameText = (TextView) this.rootView.findViewById(R.id.short_video_name);
            this.dateText = (TextView) this.rootView.findViewById(R.id.short_video_date);
            this.durationText = (TextView) this.rootView.findViewById(R.id.profile_short_video_item_total_time);
            this.divider = this.rootView.findViewById(R.id.video_divider);
            this.avatarImage = (RoundedImageView) this.rootView.findViewById(R.id.short_video_avatar);
            this.mCheckBox = (CheckBox) this.rootView.findViewById(R.id.delete_checkbox);
            this.overlay = this.rootView.findViewById(2131300939);
        }
    }

}
