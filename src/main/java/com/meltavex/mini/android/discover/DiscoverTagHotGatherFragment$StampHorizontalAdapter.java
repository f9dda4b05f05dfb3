/*
 * Supplies the thumbnails of one sticker group to the horizontal list that addStampSection builds.
 * Every cell is a square whose side is the portrait screen width divided by 3.4. The last cell
 * also overlays the group's photo count, which it reads from the fragment's horizontalStampModels
 * at index groupId. Cells are reused through a StampHorizontalViewHolder kept in the view's tag.
 */
package com.meltavex.mini.android.discover;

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

public class DiscoverTagHotGatherFragment$StampHorizontalAdapter extends
		BaseAdapter 
{
	
	private DiscoverTagHotGatherFragment fragment;
	/**
	 * The constructor replaces this empty list with the one it is given and keeps that reference
	 * rather than a copy.
	 */
	private List<DiscoverTagHotGatherFragment$HorizontalStampItem> items = new LinkedList();
	/**
	 * Index of this group in fragment.horizontalStampModels; it is checked against that list's
	 * size before the count is read.
	 */
	private int groupId;

	public DiscoverTagHotGatherFragment$StampHorizontalAdapter(
			DiscoverTagHotGatherFragment fragment,
			List items,
			int groupId) {
		this.fragment = fragment;
		this.items = items;
		this.groupId = groupId;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		DiscoverTagHotGatherFragment$StampHorizontalViewHolder StampHorizontalViewHolder;
		// For example a 1080-pixel portrait width gives 1080 / 3.4 = 317.6, cut to 317 pixels a
		// side; the params are applied on every bind, to new and recycled cells alike.
		FrameLayout.LayoutParams thumbViewLaParamsRelativeLayout = new FrameLayout.LayoutParams(
				(int) (Variables.screenWidthForPortrait / 3.4D),
				(int)(Variables.screenWidthForPortrait / 3.4D));

		if (convertView == null) {
			StampHorizontalViewHolder = new DiscoverTagHotGatherFragment$StampHorizontalViewHolder(fragment);
			view = fragment.mInflater.inflate(
					2131428116, null);
			StampHorizontalViewHolder.thumbView = ((AutoAttachRecyclingImageView) view
					.findViewById(2131301931));
			StampHorizontalViewHolder.countLayout = ((RelativeLayout) view
					.findViewById(2131301928));
			StampHorizontalViewHolder.countView = ((TextView) view
					.findViewById(2131301918));
			StampHorizontalViewHolder.divider = view
					.findViewById(2131297718);
			view.setTag(StampHorizontalViewHolder);
		} else {
			view = convertView;
			StampHorizontalViewHolder = (DiscoverTagHotGatherFragment$StampHorizontalViewHolder) view.getTag();
		}
		StampHorizontalViewHolder.thumbView
				.setLayoutParams(thumbViewLaParamsRelativeLayout);
		StampHorizontalViewHolder.countLayout
				.setLayoutParams(thumbViewLaParamsRelativeLayout);

		// An empty or null imageUrl makes toThumbUrl return "", which sends the cell to the branch
		// that clears it.
		String thumbUrl = DiscoverTagHotGatherFragment.toThumbUrl(items.get(position).imageUrl);
		if (!(TextUtils.isEmpty(thumbUrl))) {
			LoadOptions loadOptions = LoadOptions.defaultOption();
			loadOptions.stubImage = 2131232818;
			loadOptions.imageOnFail = 2131232819;
			// The loader is given the same size as the cell.
			int i = (int)(Variables.screenWidthForPortrait / 3.4D);
			loadOptions.setSize(i ,
					i);
			StampHorizontalViewHolder.thumbView.loadImage(
					thumbUrl, loadOptions, null);

			// Only the last cell carries the count, and only for a valid groupId; e.g. 1000 or
			// more shows "999+" at size 25, while 42 shows "42" at size 30.
			if ((position == this.getCount() - 1) && (groupId >= 0) && (groupId < fragment.horizontalStampModels.size())) {

				if (fragment.horizontalStampModels.get(groupId).photoCount >= 1000) {
					StampHorizontalViewHolder.countView.setTextSize(25.0F);
					StampHorizontalViewHolder.countView.setText("999+");
				} else {
					StampHorizontalViewHolder.countView.setTextSize(30.0F);
					StampHorizontalViewHolder.countView
							.setText(String.valueOf(fragment.horizontalStampModels.get(
									groupId).photoCount));
				}

				StampHorizontalViewHolder.countLayout.setVisibility(View.VISIBLE);
			} else
				StampHorizontalViewHolder.countLayout.setVisibility(View.GONE);
		} else {
			// Clearing the image and the overlay keeps a recycled cell from showing its earlier
			// item.
			StampHorizontalViewHolder.thumbView.setImageDrawable(null);
			StampHorizontalViewHolder.countLayout.setVisibility(View.GONE);
		}
		updateDividerVisibility(StampHorizontalViewHolder, position);
		return view;
	}

	/**
	 * The last cell hides its divider so none trails after the final thumbnail.
	 */
	private void updateDividerVisibility(DiscoverTagHotGatherFragment$StampHorizontalViewHolder StampHorizontalViewHolder,
			int position) {
		if (position == this.getCount() - 1)
			StampHorizontalViewHolder.divider.setVisibility(View.GONE);
		else
			StampHorizontalViewHolder.divider.setVisibility(View.VISIBLE);
	}
}
