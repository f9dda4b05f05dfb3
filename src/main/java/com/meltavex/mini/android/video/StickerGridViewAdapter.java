/*
 * Backs a grid of StickerItem cells. Each cell shows the sticker's name, its image or a lock icon,
 * a selection mask, and either a download icon or a progress bar. The current selection lives in
 * selectedItem and in each item's isFavorite flag, and the click listener built in getView changes
 * both. Download state comes in through updateStickerState, which changes the matching item and
 * posts a redraw. The list passed to the constructor is kept by reference, so a caller can change
 * it and then ask for a redraw.
 */
package com.meltavex.mini.android.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.video.entity.StickerItem;

import java.util.List;

public class StickerGridViewAdapter extends BaseAdapter {
    private final String TAG = StickerGridViewAdapter.class.getSimpleName();
    private LayoutInflater inflater;
    /**
     * Package-private so the click listener can read and replace it. It always holds exactly one
     * item whose isFavorite the listener clears before marking the next one.
     */
    StickerItem selectedItem;
    /**
     * Null until setSelectCallback is called. The click listener skips the call when it is null.
     */
    StickerGridViewAdapter$SelectStickerCallBack selectCallback;
    /**
     * The caller's own list, not a copy. getCount, getView, the click listener and
     * updateStickerState all read this same list.
     */
    List<StickerItem> items;

    public StickerGridViewAdapter(Context context, List<StickerItem> list) {
        // Starts as an empty placeholder rather than null, because the click listener reads
        // selectedItem.showUrl on the very first click.
        this.selectedItem = new StickerItem();
        this.inflater = LayoutInflater.from(context);
        this.items = list;
    }

    private void bindClickListener(int i, StickerGridViewAdapter$ViewHolder stickerGridViewAdapter$ViewHolder) {
        stickerGridViewAdapter$ViewHolder.clickArea.setOnClickListener(new StickerGridViewAdapter$1(this, i));
    }

    private void bindView(int i, StickerGridViewAdapter$ViewHolder stickerGridViewAdapter$ViewHolder) {
        StickerItem stickerItem = this.items.get(i);
        if (stickerItem == null) {
            return;
        }
        stickerGridViewAdapter$ViewHolder.titleView.setText(stickerItem.name);
        if (stickerItem.isLocked) {
            stickerGridViewAdapter$ViewHolder.downloadIcon.setVisibility(View.GONE);
            stickerGridViewAdapter$ViewHolder.progressBar.setVisibility(View.GONE);
            stickerGridViewAdapter$ViewHolder.selectedMask.setVisibility(View.GONE);
            if (stickerItem.isFavorite) {
                stickerGridViewAdapter$ViewHolder.imageView.setImageResource(R.drawable.pub_editor_ic_hour_lockafter);
                return;
            } else {
                stickerGridViewAdapter$ViewHolder.imageView.setImageResource(R.drawable.pub_editor_ic_hour_lockbefore);
                return;
            }
        }
        if (!TextUtils.isEmpty(stickerItem.showUrl)) {
            stickerGridViewAdapter$ViewHolder.imageView.loadImage(stickerItem.showUrl);
        }
        if (stickerItem.isFavorite) {
            stickerGridViewAdapter$ViewHolder.selectedMask.setVisibility(View.VISIBLE);
        } else {
            stickerGridViewAdapter$ViewHolder.selectedMask.setVisibility(View.GONE);
        }
        if (stickerItem.isUsed) {
            stickerGridViewAdapter$ViewHolder.selectedMask.setAlpha(1.0f);
            stickerGridViewAdapter$ViewHolder.progressBar.setVisibility(View.GONE);
            stickerGridViewAdapter$ViewHolder.downloadIcon.setVisibility(View.GONE);
        } else if (stickerItem.isDownloaded) {
            stickerGridViewAdapter$ViewHolder.progressBar.setVisibility(View.VISIBLE);
            stickerGridViewAdapter$ViewHolder.selectedMask.setAlpha(0.5f);
            stickerGridViewAdapter$ViewHolder.downloadIcon.setVisibility(View.GONE);
        } else {
            stickerGridViewAdapter$ViewHolder.selectedMask.setAlpha(1.0f);
            stickerGridViewAdapter$ViewHolder.downloadIcon.setVisibility(View.VISIBLE);
            stickerGridViewAdapter$ViewHolder.progressBar.setVisibility(View.GONE);
        }
    }

    private void setItems(List<StickerItem> list) {
        this.items = list;
    }

    /**
     * Returns the live list. Changing it changes what the grid shows at its next redraw.
     */
    public final List<StickerItem> getItems() {
        return this.items;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        return this.items.get(i);
    }

    /**
     * The id is just the position, so it does not follow an item if the list is reordered.
     */
    @Override // android.widget.Adapter
    public long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        StickerGridViewAdapter$ViewHolder stickerGridViewAdapter$ViewHolder;
        // Inflates with the parent for layout params but without attaching, since the grid adds
        // the view itself. The holder goes into the view's tag so later recycled calls skip the
        // findViewById lookups.
        if (view == null) {
            view = this.inflater.inflate(R.layout.pulish_sticker_gridview_item, viewGroup, false);
            stickerGridViewAdapter$ViewHolder = new StickerGridViewAdapter$ViewHolder();
            stickerGridViewAdapter$ViewHolder.clickArea = view.findViewById(R.id.sticker_item_layout);
            stickerGridViewAdapter$ViewHolder.titleView = (TextView) view.findViewById(R.id.sticker_gallery_item_title);
            stickerGridViewAdapter$ViewHolder.imageView = (AutoAttachRecyclingImageView) view.findViewById(R.id.sticker_gallery_item_pic);
            stickerGridViewAdapter$ViewHolder.selectedMask = (ImageView) view.findViewById(R.id.select_foreground);
            stickerGridViewAdapter$ViewHolder.downloadIcon = (ImageView) view.findViewById(R.id.download_icon);
            stickerGridViewAdapter$ViewHolder.progressBar = (ProgressBar) view.findViewById(R.id.sticker_pro_bar);
            stickerGridViewAdapter$ViewHolder.clickArea = view.findViewById(R.id.sticker_item_layout);
            view.setTag(stickerGridViewAdapter$ViewHolder);
        } else {
            stickerGridViewAdapter$ViewHolder = (StickerGridViewAdapter$ViewHolder) view.getTag();
        }
        StickerItem stickerItem = this.items.get(i);
        // For a null item the cell's views keep whatever the recycled view last showed. Only the
        // click listener below is rebound.
        if (stickerItem != null) {
            stickerGridViewAdapter$ViewHolder.titleView.setText(stickerItem.name);
            // A locked sticker hides all overlays and shows one of two lock drawables, chosen by
            // isFavorite, instead of loading its image.
            if (stickerItem.isLocked) {
                stickerGridViewAdapter$ViewHolder.downloadIcon.setVisibility(View.GONE);
                stickerGridViewAdapter$ViewHolder.progressBar.setVisibility(View.GONE);
                stickerGridViewAdapter$ViewHolder.selectedMask.setVisibility(View.GONE);
                if (stickerItem.isFavorite) {
                    stickerGridViewAdapter$ViewHolder.imageView.setImageResource(R.drawable.pub_editor_ic_hour_lockafter);
                } else {
                    stickerGridViewAdapter$ViewHolder.imageView.setImageResource(R.drawable.pub_editor_ic_hour_lockbefore);
                }
            } else {
                // With an empty showUrl no load starts, and the image view keeps its current
                // content.
                if (!TextUtils.isEmpty(stickerItem.showUrl)) {
                    stickerGridViewAdapter$ViewHolder.imageView.loadImage(stickerItem.showUrl);
                }
                // The mask marks the selected sticker. Its alpha below also signals download
                // progress.
                if (stickerItem.isFavorite) {
                    stickerGridViewAdapter$ViewHolder.selectedMask.setVisibility(View.VISIBLE);
                } else {
                    stickerGridViewAdapter$ViewHolder.selectedMask.setVisibility(View.GONE);
                }
                // There are three download states, checked in this order. If isUsed, the mask is
                // at full alpha and the icon and progress bar are hidden. If not downloaded, the
                // download icon shows. If downloaded but not yet used, the progress bar shows and
                // the mask is at half alpha. For example, isFavorite=true, isDownloaded=true,
                // isUsed=false gives a visible mask at 0.5 with a spinner.
                if (stickerItem.isUsed) {
                    stickerGridViewAdapter$ViewHolder.selectedMask.setAlpha(1.0f);
                    stickerGridViewAdapter$ViewHolder.progressBar.setVisibility(View.GONE);
                    stickerGridViewAdapter$ViewHolder.downloadIcon.setVisibility(View.GONE);
                } else if (!stickerItem.isDownloaded) {
                    stickerGridViewAdapter$ViewHolder.selectedMask.setAlpha(1.0f);
                    stickerGridViewAdapter$ViewHolder.downloadIcon.setVisibility(View.VISIBLE);
                    stickerGridViewAdapter$ViewHolder.progressBar.setVisibility(View.GONE);
                } else {
                    stickerGridViewAdapter$ViewHolder.progressBar.setVisibility(View.VISIBLE);
                    stickerGridViewAdapter$ViewHolder.selectedMask.setAlpha(0.5f);
                    stickerGridViewAdapter$ViewHolder.downloadIcon.setVisibility(View.GONE);
                }
            }
        }
        // A new listener is made on each bind so a recycled cell's click points at row i and not
        // at the row it showed before.
        stickerGridViewAdapter$ViewHolder.clickArea.setOnClickListener(new StickerGridViewAdapter$1(this, i));
        return view;
    }

    public final void setSelectCallback(StickerGridViewAdapter$SelectStickerCallBack selectCallback) {
        this.selectCallback = selectCallback;
    }

    /**
     * Finds the first item whose non-empty androidPlayUrl equals str, sets its isDownloaded and
     * isUsed to z and z2, and stops. An empty url never matches, and with no match nothing is
     * posted. For example, (url, true, false) makes the cell show the progress bar, and a later
     * (url, true, true) hides the overlays.
     */
    public final void updateStickerState(String str, boolean z, boolean z2) {
        for (StickerItem next : this.items) {
            if (!TextUtils.isEmpty(next.androidPlayUrl) && next.androidPlayUrl.equals(str)) {
                next.isDownloaded = z;
                next.isUsed = z2;
                // The redraw goes through the application handler, so the adapter is notified on
                // that handler's thread whatever thread calls this method.
                RenrenApplication.getApplicationHandler().post(new StickerGridViewAdapter$2(this));
                break;
            }
        }
    }
}
