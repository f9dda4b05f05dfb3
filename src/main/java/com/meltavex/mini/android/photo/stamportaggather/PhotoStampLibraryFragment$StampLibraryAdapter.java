/*
 * List adapter for the stamp library grid. Each row shows the left, center and right stamps of one
 * item in the fragment's contentItems, sized so that three square cells and two 2 px dividers span
 * the portrait screen width. Each image is padded down to a centered 60 dp area, loaded at a 60 dp
 * decode size, and hidden when its URL is empty. A visible image opens the gather screen for its
 * stamp when clicked, through one of three listener classes.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

public class PhotoStampLibraryFragment$StampLibraryAdapter extends BaseAdapter {
    /**
     * The adapter reads contentItems straight from this fragment and keeps no list of its own.
     */
    final PhotoStampLibraryFragment fragment;

    public PhotoStampLibraryFragment$StampLibraryAdapter(PhotoStampLibraryFragment photoStampLibraryFragment) {
        this.fragment = photoStampLibraryFragment;
    }

    /**
     * Hides the divider below the final row only.
     */
    private void updateDividerVisibility(PhotoStampLibraryFragment$StampLibraryViewHolder photoStampLibraryFragment$StampLibraryViewHolder, int i) {
        if (i == getCount() - 1) {
            photoStampLibraryFragment$StampLibraryViewHolder.divider.setVisibility(View.GONE);
        } else {
            photoStampLibraryFragment$StampLibraryViewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getCount() {
        // Counts rows of three stamps, not single stamps.
        return this.fragment.contentItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.fragment.contentItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        PhotoStampLibraryFragment$StampLibraryViewHolder photoStampLibraryFragment$StampLibraryViewHolder;
        View view2;
        // The two 2 px dividers take 4 px and the rest is split in three and truncated: with a
        // 1080 px width, (1080 - 4) / 3 = 358 px per cell.
        int screenWidthForPortrait = (Variables.screenWidthForPortrait - 4) / 3;
        // Padding on each side leaves a centered 60 dp area; if 60 dp is 180 px, (358 - 180) / 2 =
        // 89 px per side.
        int dpToPx = (screenWidthForPortrait - Methods.dpToPx(60)) / 2;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidthForPortrait, screenWidthForPortrait);
        // Dividers are 2 px wide and as tall as a cell.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(2, screenWidthForPortrait);
        // New rows are inflated and their six child views cached in a holder on the tag; recycled
        // rows take that holder back.
        if (view == null) {
            photoStampLibraryFragment$StampLibraryViewHolder = new PhotoStampLibraryFragment$StampLibraryViewHolder(this.fragment);
            view2 = this.fragment.mInflater.inflate(2131428118, null);
            photoStampLibraryFragment$StampLibraryViewHolder.leftImage = (AutoAttachRecyclingImageView) view2.findViewById(2131301927);
            photoStampLibraryFragment$StampLibraryViewHolder.centerImage = (AutoAttachRecyclingImageView) view2.findViewById(2131301929);
            photoStampLibraryFragment$StampLibraryViewHolder.rightImage = (AutoAttachRecyclingImageView) view2.findViewById(2131301930);
            photoStampLibraryFragment$StampLibraryViewHolder.leftDivider = view2.findViewById(2131297720);
            photoStampLibraryFragment$StampLibraryViewHolder.rightDivider = view2.findViewById(2131297723);
            photoStampLibraryFragment$StampLibraryViewHolder.divider = view2.findViewById(2131297718);
            view2.setTag(photoStampLibraryFragment$StampLibraryViewHolder);
        } else {
            photoStampLibraryFragment$StampLibraryViewHolder = (PhotoStampLibraryFragment$StampLibraryViewHolder) view.getTag();
            view2 = view;
        }
        // Sizes and padding are applied on every bind so recycled rows match the current cell
        // size.
        photoStampLibraryFragment$StampLibraryViewHolder.leftDivider.setLayoutParams(layoutParams2);
        photoStampLibraryFragment$StampLibraryViewHolder.rightDivider.setLayoutParams(layoutParams2);
        photoStampLibraryFragment$StampLibraryViewHolder.leftImage.setLayoutParams(layoutParams);
        photoStampLibraryFragment$StampLibraryViewHolder.leftImage.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
        photoStampLibraryFragment$StampLibraryViewHolder.centerImage.setLayoutParams(layoutParams);
        photoStampLibraryFragment$StampLibraryViewHolder.centerImage.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
        photoStampLibraryFragment$StampLibraryViewHolder.rightImage.setLayoutParams(layoutParams);
        photoStampLibraryFragment$StampLibraryViewHolder.rightImage.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
        // Stamps with hasFilter == 1 show thumbPath, and the rest show middleUrl. Each of the three
        // stamps must be non-null, or these lookups throw.
        String str = this.fragment.contentItems.get(position).leftStamp.hasFilter == 1 ? this.fragment.contentItems.get(position).leftStamp.thumbPath : this.fragment.contentItems.get(position).leftStamp.middleUrl;
        String str2 = this.fragment.contentItems.get(position).centerStamp.hasFilter == 1 ? this.fragment.contentItems.get(position).centerStamp.thumbPath : this.fragment.contentItems.get(position).centerStamp.middleUrl;
        String str3 = this.fragment.contentItems.get(position).rightStamp.hasFilter == 1 ? this.fragment.contentItems.get(position).rightStamp.thumbPath : this.fragment.contentItems.get(position).rightStamp.middleUrl;
        // One options object is shared by all three loads in this row.
        LoadOptions defaultOption = LoadOptions.defaultOption();
        defaultOption.stubImage = 2131233175;
        defaultOption.imageOnFail = 2131232819;
        // The decode size is the 60 dp inner area, not the full cell.
        defaultOption.setSize(Methods.dpToPx(60), Methods.dpToPx(60));
        // An empty URL hides the image; otherwise the image is loaded, shown and given a new
        // listener bound to this position, replacing the listener from any earlier use of the
        // view.
        if (TextUtils.isEmpty(str)) {
            photoStampLibraryFragment$StampLibraryViewHolder.leftImage.setVisibility(View.GONE);
        } else {
            photoStampLibraryFragment$StampLibraryViewHolder.leftImage.loadImage(str, defaultOption, null);
            photoStampLibraryFragment$StampLibraryViewHolder.leftImage.setVisibility(View.VISIBLE);
            photoStampLibraryFragment$StampLibraryViewHolder.leftImage.setOnClickListener(new PhotoStampLibraryFragment$StampLibraryAdapter$1(this, position));
        }
        // Same rule for the center stamp, using its own listener class.
        if (TextUtils.isEmpty(str2)) {
            photoStampLibraryFragment$StampLibraryViewHolder.centerImage.setVisibility(View.GONE);
        } else {
            photoStampLibraryFragment$StampLibraryViewHolder.centerImage.loadImage(str2, defaultOption, null);
            photoStampLibraryFragment$StampLibraryViewHolder.centerImage.setVisibility(View.VISIBLE);
            photoStampLibraryFragment$StampLibraryViewHolder.centerImage.setOnClickListener(new PhotoStampLibraryFragment$StampLibraryAdapter$2(this, position));
        }
        // Same rule for the right stamp, using its own listener class.
        if (TextUtils.isEmpty(str3)) {
            photoStampLibraryFragment$StampLibraryViewHolder.rightImage.setVisibility(View.GONE);
        } else {
            photoStampLibraryFragment$StampLibraryViewHolder.rightImage.loadImage(str3, defaultOption, null);
            photoStampLibraryFragment$StampLibraryViewHolder.rightImage.setVisibility(View.VISIBLE);
            photoStampLibraryFragment$StampLibraryViewHolder.rightImage.setOnClickListener(new PhotoStampLibraryFragment$StampLibraryAdapter$3(this, position));
        }
        // Only the last row hides its bottom divider.
        if (position == getCount() - 1) {
            photoStampLibraryFragment$StampLibraryViewHolder.divider.setVisibility(View.GONE);
        } else {
            photoStampLibraryFragment$StampLibraryViewHolder.divider.setVisibility(View.VISIBLE);
        }
        return view2;
    }
}
