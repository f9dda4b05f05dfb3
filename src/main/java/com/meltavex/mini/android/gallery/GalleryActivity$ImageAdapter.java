/*
 * Supplies the gallery grid with one cell per media item in the activity's galleryItems list, plus
 * a leading camera cell when hasCameraItem is set. getView inflates or reuses a cell, sizes it to
 * the activity's itemSize, and then either shows the camera cell or binds a photo or video.
 * Binding draws the selection icon and mark, attaches a select-icon click listener and asks the
 * activity's imageLoader for the thumbnail. For photos it also fills in a media id the item lacks
 * by looking it up by path, and sets the item's selected flag from the activity's photoInfoList,
 * matched by that id.
 */
package com.meltavex.mini.android.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.utils.Methods;

public class GalleryActivity$ImageAdapter extends BaseAdapter {
    /**
     * Owning activity; its fields (hasCameraItem, galleryItems, itemSize, mediaType,
     * photoInfoList, imageLoader) are read on every bind, so changes to them take effect on the
     * next notifyDataSetChanged.
     */
    final GalleryActivity activity;
    private LayoutInflater mInflater;

    public GalleryActivity$ImageAdapter(GalleryActivity activity) {
        this.activity = activity;
        this.mInflater = (LayoutInflater) activity.getSystemService("layout_inflater");
    }

    // Returns null for the camera entry, which occupies the first cell when present.
    private GalleryItem getGalleryItem(int index) {
        if (this.activity.hasCameraItem) {
            if (index == 0) {
                return null;
            }
            // Example: with the camera cell present, grid position 3 maps to galleryItems index 2.
            index--;
        }
        return this.activity.galleryItems.get(index);
    }

    @Override
    public final int getCount() {
        // One extra cell for the camera entry, so 5 items give 6 cells.
        if (this.activity.hasCameraItem) {
            return this.activity.galleryItems.size() + 1;
        }
        return this.activity.galleryItems.size();
    }

    @Override
    public Object getItem(int index) {
        return getGalleryItem(index);
    }

    @Override
    public final long getItemId(int index) {
        return index;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GalleryActivity$ViewHolder holder;
        // A fresh cell gets a holder that caches its child views; the holder is stored as the view
        // tag so a recycled cell skips the lookups.
        if (convertView == null) {
            holder = new GalleryActivity$ViewHolder(this.activity, (byte) 0);
            convertView = this.mInflater.inflate(2131428498, null);
            holder.thumbnail = (ImageView) convertView.findViewById(2131302213);
            holder.selectIcon = (ImageView) convertView.findViewById(2131298981);
            holder.selectedMark = (ImageView) convertView.findViewById(2131301649);
            holder.typeIcon = (ImageView) convertView.findViewById(2131298192);
            holder.progressLayout = (RelativeLayout) convertView.findViewById(2131302214);
            convertView.findViewById(2131302216);
            holder.titleText = (TextView) convertView.findViewById(2131302215);
            convertView.setTag(holder);
        } else {
            holder = (GalleryActivity$ViewHolder) convertView.getTag();
            // The thumbnail's view id is set to its position on each bind (see below), so a
            // mismatch means this recycled cell last showed a different item; its old bitmap is
            // cleared so it doesn't stay visible until the new one loads.
            if (holder.thumbnail.getId() != position) {
                Methods.writePublishLog("getview   getId()=" + holder.thumbnail.getId() + ", position=" + position);
                holder.thumbnail.setImageBitmap(null);
            }
        }
        // Reset on every bind so a recycled cell doesn't keep the progress view from its previous
        // item; the image loader receives this layout too.
        holder.progressLayout.setVisibility(View.GONE);
        // The cell and the thumbnail are both forced to an itemSize square; a freshly inflated
        // cell has no params yet because it was inflated without a parent, and then only the
        // thumbnail is sized here.
        AbsListView.LayoutParams rlp = (AbsListView.LayoutParams) convertView.getLayoutParams();
        if (rlp != null) {
            rlp.width = this.activity.itemSize;
            rlp.height = this.activity.itemSize;
            convertView.setLayoutParams(rlp);
        }
        FrameLayout.LayoutParams imageLp = (FrameLayout.LayoutParams) holder.thumbnail.getLayoutParams();
        imageLp.width = this.activity.itemSize;
        imageLp.height = this.activity.itemSize;
        holder.thumbnail.setLayoutParams(imageLp);
        // mediaType 1 and 2 pick different type icons; the icon is shown only on the camera cell
        // and hidden on every other cell.
        if (this.activity.mediaType == 1) {
            holder.typeIcon.setImageResource(2131231698);
        }
        if (this.activity.mediaType == 2) {
            holder.typeIcon.setImageResource(2131231701);
        }
        // The camera cell has no item, so its select icon is cleared and made unclickable, and
        // binding stops here.
        if (this.activity.hasCameraItem && position == 0 && position == 0) {
            holder.typeIcon.setVisibility(View.VISIBLE);
            holder.selectedMark.setVisibility(View.GONE);
            holder.selectIcon.setImageDrawable(null);
            holder.selectIcon.setOnClickListener(null);
            holder.selectIcon.setClickable(false);
            return convertView;
        }
        holder.typeIcon.setVisibility(View.GONE);
        // A new listener per bind captures the current position; the ids set next are what the
        // recycle check above compares against.
        holder.selectIcon.setOnClickListener(new GalleryActivity$ImageAdapter$1(this, position, holder));
        holder.selectIcon.setId(position);
        holder.thumbnail.setId(position);
        GalleryItem galleryItem = getGalleryItem(position);
        new StringBuilder().append(position).append(" ").append(galleryItem.isVideo()).append(" ").append(galleryItem.getDateTaken());
        // Videos show their formatted duration as title text, and a fixed placeholder image when
        // they have no path.
        if (galleryItem.isVideo()) {
            VideoItem item = (VideoItem) galleryItem;
            if (GalleryActivity.formatDuration(this.activity, item.getDuration()) != null) {
                holder.titleText.setText(GalleryActivity.formatDuration(this.activity, item.getDuration()));
            }
            if (galleryItem.getPath() == null || galleryItem.getPath().isEmpty()) {
                holder.progressLayout.setVisibility(View.GONE);
                holder.thumbnail.setImageResource(2131231047);
            } else {
                try {
                    this.activity.imageLoader.loadImage(galleryItem, holder.thumbnail, holder.progressLayout, false);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    Methods.printStackTraceToLog(e);
                    Methods.showToast(this.activity.getString(2131756743), false);
                    this.activity.finish();
                } catch (Exception e2) {
                    holder.progressLayout.setVisibility(View.GONE);
                    holder.thumbnail.setImageResource(2131231047);
                    e2.printStackTrace();
                    Methods.printStackTraceToLog(e2);
                }
            }
            // A video's selection state comes from its own selected flag, unlike photos below,
            // whose flag is recomputed from photoInfoList on each bind.
            if (galleryItem.isSelected()) {
                holder.selectIcon.setImageResource(2131233457);
                if (holder.selectedMark.getVisibility() == View.GONE) {
                    holder.selectedMark.setVisibility(View.VISIBLE);
                }
            } else {
                holder.selectIcon.setImageResource(2131233456);
                if (holder.selectedMark.getVisibility() == View.VISIBLE) {
                    holder.selectedMark.setVisibility(View.GONE);
                }
            }
        } else {
            int result;
            // An id of -1 means the item has no media id yet, so it is looked up by path and
            // cached on the item; if the lookup also gives -1, the cell is blanked (only when it
            // still belongs to this position) and returned without loading a thumbnail.
            if (galleryItem.getId() == -1) {
                result = MultiImageManager.getMediaIdByPath(this.activity, galleryItem.getPath());
                if (result == -1) {
                    if (holder.thumbnail.getId() == position) {
                        holder.selectIcon.setId(-1);
                        holder.thumbnail.setImageBitmap(null);
                        Methods.writePublishLog("getview   item.getId() == -1, path is " + galleryItem.getPath());
                    }
                    return convertView;
                }
                galleryItem.setId(result);
                // Rebinding redraws the grid with the resolved id; on that pass the id is no
                // longer -1, so the path lookup is not repeated for this item.
                this.activity.adapter.notifyDataSetChanged();
            }
            // The result is the index of this id in photoInfoList; a negative value is treated as
            // not selected, and the result drives the selected flag, the icon and the image load
            // below.
            result = ImageUtil.indexOfPhoto(String.valueOf(galleryItem.getId()), this.activity.photoInfoList);
            if (result >= 0) {
                galleryItem.setSelected(true);
            } else {
                galleryItem.setSelected(false);
            }
            if (result >= 0) {
                holder.selectIcon.setImageResource(2131233457);
                if (holder.selectedMark.getVisibility() == View.GONE) {
                    holder.selectedMark.setVisibility(View.VISIBLE);
                }
                // In single-select mode the activity records the grid position of the selected
                // photo; otherwise the matching photoInfoList entry takes the item's current
                // imageUrl.
                if (this.activity.singleSelectMode) {
                    this.activity.selectedPosition = position;
                } else if (result >= 0) {
                    this.activity.photoInfoList.get(result).imageUrl = galleryItem.getImageUrl();
                }
            } else {
                holder.selectIcon.setImageResource(2131233456);
                if (holder.selectedMark.getVisibility() == View.VISIBLE) {
                    holder.selectedMark.setVisibility(View.GONE);
                }
            }
            // The last argument to loadImage is true only for unselected photos, and false for
            // selected photos and for videos.
            try {
                if (result >= 0) {
                    this.activity.photoInfoList.get(result).imageUrl = galleryItem.getImageUrl();
                    this.activity.imageLoader.loadImage(galleryItem, holder.thumbnail, holder.progressLayout, false);
                } else {
                    this.activity.imageLoader.loadImage(galleryItem, holder.thumbnail, holder.progressLayout, true);
                }
            } catch (OutOfMemoryError e3) {
                e3.printStackTrace();
                Methods.printStackTraceToLog(e3);
                Methods.showToast(this.activity.getString(2131756743), false);
                this.activity.finish();
            } catch (Exception e4) {
                e4.printStackTrace();
                Methods.printStackTraceToLog(e4);
                if (holder.thumbnail.getId() == position) {
                    holder.selectIcon.setId(-1);
                    holder.thumbnail.setImageBitmap(null);
                    Methods.writePublishLog("refresh view reason: return from publisher1 and exception, item.getId() == -1, path is " + galleryItem.getPath());
                }
            }
        }
        return convertView;
    }
}
