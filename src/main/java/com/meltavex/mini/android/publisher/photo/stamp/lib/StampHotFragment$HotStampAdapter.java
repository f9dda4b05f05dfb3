/*
 * Grid adapter over the fragment's shared stamp list, held by reference, so appends made by the
 * loading callbacks show once the grid is rebound. Each cell shows a stamp thumbnail and badge and
 * gets a fresh click handler. The adapter is also the stamp listener that StampUtils calls back:
 * it resolves a selected stamp and, on removal, broadcasts the change, touches its time and closes
 * the activity.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.publisher.photo.stamp.OnClickStampListener;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.publisher.photo.stamp.StampUtils;

import java.util.List;

public class StampHotFragment$HotStampAdapter extends BaseAdapter implements OnClickStampListener {
    private List<Stamp> stamps;
    private LoadOptions loadOptions = new LoadOptions();
    final StampHotFragment fragment;

    public StampHotFragment$HotStampAdapter(final StampHotFragment hotStampFragment,
            final List list) {
    	super();
        this.fragment = hotStampFragment;
        stamps = list;
    }

    private Stamp getStamp(final int n) {
        return this.stamps.get(n);
    }

    @Override
    public final void onStampClearRequested() {
    }

    @Override
    public final void onStampSelected(final Stamp stamp) {
        // Passes this adapter as the listener and the fragment's activity as context.
        StampUtils.resolveStamp(stamp, this,true,this.fragment.activity);
    }

    @Override
    public final void onStampRemoved(final Stamp stamp) {
        // Both StampUtils calls run before finish() ends the activity.
        StampUtils.broadcastStampChange(stamp);
        StampUtils.touchStampTime(stamp);
        this.fragment.activity.finish();
    }
    
    @Override
    public int getCount() {
        return this.stamps.size();
    }

    @Override
    public Object getItem(final int n) {
        return this.stamps.get(n);
    }

    @Override
    public long getItemId(final int n) {
        // The position doubles as the id, so an id follows the list order, not the stamp.
        return n;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        StampHotFragment$GridItemHolder gridItemHolder = null;
        // A new cell inflates the layout, builds its holder, stores it in the tag and records its
        // position as the view id.
        if (view == null) {
            view = View.inflate(this.fragment.activity, 
            		R.layout.item_grid_stamp_category_child, (ViewGroup) null);
            gridItemHolder = new StampHotFragment$GridItemHolder((byte)0);
            gridItemHolder.image = (AutoAttachRecyclingImageView) view
            		.findViewById(R.id.gridview_item_image);
            gridItemHolder.badge = (ImageView) view
            		.findViewById(R.id.gridview_item_img_badge);
            view.setTag((Object) gridItemHolder);
            view.setId(position);
        } else {
        	gridItemHolder = (StampHotFragment$GridItemHolder) view.getTag();
            // A recycled view with no holder in its tag is replaced by a freshly inflated cell.
            if (gridItemHolder == null) {
                view = View.inflate(this.fragment.activity,
                		R.layout.item_grid_stamp_category_child, null);
                gridItemHolder = new StampHotFragment$GridItemHolder((byte) 0);
                gridItemHolder.image = (AutoAttachRecyclingImageView) view
                		.findViewById(R.id.gridview_item_image);
                gridItemHolder.badge = (ImageView) view
                		.findViewById(R.id.gridview_item_img_badge);
                view.setTag(gridItemHolder);
                view.setId(position);
            }
            // The view id keeps the position the cell was built for; a cell built at position 0
            // and reused for position 12 has id 0, so its old bitmap and badge are cleared before
            // the new stamp loads.
            if (view.getId() != position) {
                gridItemHolder.image.setImageBitmap(null);
                gridItemHolder.badge.setVisibility(View.GONE);
            }
        }
        final Stamp stamp = this.stamps.get(position);
        gridItemHolder.image.loadImage(stamp.thumbPath, this.loadOptions, null);
        
        // A new listener is set on every bind, so a click refers to the stamp now shown in this
        // cell.
        view.setOnClickListener(new StampHotFragment$HotStampAdapter$1(this, stamp));
        StampUtils.showStampBadge(stamp, gridItemHolder.badge);
        return view;
    }
}
