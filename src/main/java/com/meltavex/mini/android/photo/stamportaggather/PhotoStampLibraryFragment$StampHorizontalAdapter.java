/*
 * List adapter for one horizontal row of stamp items. Each cell is a square about 1/3.4 of the
 * portrait screen width, holding a thumbnail, a badge and a divider. The item list and group index
 * come from the constructor; the group index picks an entry in the fragment's horizontalModels,
 * whose unread count becomes a badge on the row's last cell. Views are recycled through a view
 * holder kept in each view's tag.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.utils.Variables;

import java.util.LinkedList;
import java.util.List;

public class PhotoStampLibraryFragment$StampHorizontalAdapter extends BaseAdapter {
    private PhotoStampLibraryFragment fragment;
    /**
     * The initial empty list is replaced by the constructor argument, which is kept by reference,
     * so the adapter reads that list as it stands at each call.
     */
    private List<PhotoStampLibraryFragment$HorizontalStampItem> items = new LinkedList<>();
    /**
     * Index into the fragment's horizontalModels; a value outside its range means no badge is
     * shown.
     */
    private int groupId;

    public PhotoStampLibraryFragment$StampHorizontalAdapter(PhotoStampLibraryFragment photoStampLibraryFragment, List items, int groupId) {
        this.fragment = photoStampLibraryFragment;
        this.items = items;
        this.groupId = groupId;
    }

    /**
     * Hides the divider only at the last position so no line trails the row.
     */
    private void updateDividerVisibility(PhotoStampLibraryFragment$StampHorizontalViewHolder photoStampLibraryFragment$StampHorizontalViewHolder, int i) {
        if (i == getCount() - 1) {
            photoStampLibraryFragment$StampHorizontalViewHolder.divider.setVisibility(View.GONE);
        } else {
            photoStampLibraryFragment$StampHorizontalViewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        PhotoStampLibraryFragment$StampHorizontalViewHolder photoStampLibraryFragment$StampHorizontalViewHolder;
        View view2;
        // The side is portrait width divided by 3.4 and truncated: with a width of 1080 px, 1080 /
        // 3.4 = 317.6, giving 317 px square cells.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (((double) Variables.screenWidthForPortrait) / 3.4d), (int) (((double) Variables.screenWidthForPortrait) / 3.4d));
        // A null view means nothing to recycle, so a new layout is inflated and its children are
        // looked up once and cached in a holder on the tag; a recycled view hands that holder
        // back.
        if (view == null) {
            photoStampLibraryFragment$StampHorizontalViewHolder = new PhotoStampLibraryFragment$StampHorizontalViewHolder(this.fragment);
            view2 = this.fragment.mInflater.inflate(2131428116, null);
            photoStampLibraryFragment$StampHorizontalViewHolder.image = (AutoAttachRecyclingImageView) view2.findViewById(2131301931);
            photoStampLibraryFragment$StampHorizontalViewHolder.badgeLayout = (RelativeLayout) view2.findViewById(2131301928);
            photoStampLibraryFragment$StampHorizontalViewHolder.badgeText = (TextView) view2.findViewById(2131301918);
            photoStampLibraryFragment$StampHorizontalViewHolder.divider = view2.findViewById(2131297718);
            view2.setTag(photoStampLibraryFragment$StampHorizontalViewHolder);
        } else {
            photoStampLibraryFragment$StampHorizontalViewHolder = (PhotoStampLibraryFragment$StampHorizontalViewHolder) view.getTag();
            view2 = view;
        }
        // Layout params are applied on every bind, not only at inflation, so recycled views also
        // get the current size.
        photoStampLibraryFragment$StampHorizontalViewHolder.image.setLayoutParams(layoutParams);
        photoStampLibraryFragment$StampHorizontalViewHolder.badgeLayout.setLayoutParams(layoutParams);
        // The raw image URL passes through the fragment's toThumbnailUrl helper before loading.
        String resolveImageUrl = PhotoStampLibraryFragment.toThumbnailUrl(this.items.get(position).imageUrl);
        // Image loading and badge handling run only when the converted URL is non-empty.
        if (!TextUtils.isEmpty(resolveImageUrl)) {
            LoadOptions defaultOption = LoadOptions.defaultOption();
            defaultOption.stubImage = 2131233174;
            defaultOption.imageOnFail = 2131232819;
            // The decode size equals the cell side computed above, so the bitmap matches the
            // square.
            defaultOption.setSize((int) (((double) Variables.screenWidthForPortrait) / 3.4d), (int) (((double) Variables.screenWidthForPortrait) / 3.4d));
            photoStampLibraryFragment$StampHorizontalViewHolder.image.loadImage(resolveImageUrl, defaultOption, null);
            // The badge appears only on the last cell, and only when groupId is a valid index into
            // horizontalModels; every other cell hides it.
            if (position == getCount() - 1 && this.groupId >= 0 && this.groupId < this.fragment.horizontalModels.size()) {
                // Counts of 1000 and above show 999+ at text size 25; smaller counts show the
                // number at size 30, so 1500 shows 999+ and 42 shows 42.
                if (this.fragment.horizontalModels.get(this.groupId).unreadCount >= 1000) {
                    photoStampLibraryFragment$StampHorizontalViewHolder.badgeText.setTextSize(25.0f);
                    photoStampLibraryFragment$StampHorizontalViewHolder.badgeText.setText("999+");
                } else {
                    photoStampLibraryFragment$StampHorizontalViewHolder.badgeText.setTextSize(30.0f);
                    photoStampLibraryFragment$StampHorizontalViewHolder.badgeText.setText(String.valueOf(this.fragment.horizontalModels.get(this.groupId).unreadCount));
                }
                photoStampLibraryFragment$StampHorizontalViewHolder.badgeLayout.setVisibility(View.VISIBLE);
            } else {
                photoStampLibraryFragment$StampHorizontalViewHolder.badgeLayout.setVisibility(View.GONE);
            }
        }
        // Divider visibility is set on every bind because views are recycled; only the last cell
        // hides it.
        if (position == getCount() - 1) {
            photoStampLibraryFragment$StampHorizontalViewHolder.divider.setVisibility(View.GONE);
        } else {
            photoStampLibraryFragment$StampHorizontalViewHolder.divider.setVisibility(View.VISIBLE);
        }
        return view2;
    }
}
