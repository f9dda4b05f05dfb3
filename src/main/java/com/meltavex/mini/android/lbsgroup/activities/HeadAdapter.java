/*
 * Grid adapter for participant heads. setItems copies the given list and pads it with blank
 * entries. Each cell shows a head image and a name, or stays blank when userId is 0. A tap on any
 * cell opens the full participant list.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

import java.util.ArrayList;

class HeadAdapter extends BaseAdapter
{
	/**
	 * Used to build padding items, and read by HeadItemClickListener for activity, activityId and
	 * groupId.
	 */
	final LbsGroupActivityDetailFragment outer;
	public HeadAdapter(LbsGroupActivityDetailFragment fragment, ArrayList<AdapterItem> list)
	{
		this.outer = fragment;
		// A shallow copy without padding. The grid starts at the list's current size, which is
		// zero when the fragment first builds this adapter.
		this.items =(ArrayList<AdapterItem>) list.clone();
	}

	public final void setItems(ArrayList<AdapterItem> list)
	{
		// Copying keeps the padding out of the caller's list. filterParticipants may return the
		// fragment's own participants list, which must hold only real members. For example, 2
		// members become 2 real items plus 4 blank ones.
		items =  (ArrayList<AdapterItem>) list.clone();
		// pad with empty slots so the grid always shows six cells
		while (items.size() < 6)
		{
			items.add(new AdapterItem(outer, 0L, null, null));
		}
		notifyDataSetChanged();
	}

	private ArrayList<AdapterItem> items;

	@Override
	public int getCount()
	{
		new StringBuilder("getCount ").append(items.size());
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{

		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so ids are not stable across setItems calls.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		new StringBuilder("getView ").append(position).append(" ");

		View view;
		ViewHolder viewHolder;
		// View-holder pattern: child views are found once on inflate, then recycled views get them
		// back from the tag.
		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			Context context = parent.getContext();
			view = View.inflate(context, R.layout.head_item, null);
			viewHolder.headImage = (AutoAttachRecyclingImageView) view.findViewById(R.id.head_image);
			viewHolder.nameText = (TextView) view.findViewById(R.id.name_text);
			view.setTag(viewHolder);
		}
		else
		{
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		}
		AdapterItem item = (AdapterItem) getItem(position);
		LoadOptions loadOptions = new LoadOptions();

		// A padding slot gets an empty URL and no stub or failure image. This clears whatever a
		// recycled cell showed before.
		if (item.userId == 0)
		{
			viewHolder.headImage.loadImage("", loadOptions, null);

			viewHolder.nameText.setText("");
		}
		else
		{
			loadOptions.stubImage = R.drawable.common_default_head;
			loadOptions.imageOnFail = R.drawable.common_default_head;
			// A null head URL is passed as an empty string. The default head drawable serves as
			// both the stub and the failure image.
			viewHolder.headImage.loadImage(items.get(position).headUrl == null ? "" : items.get(
					position).headUrl, loadOptions, null);
			viewHolder.headImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			viewHolder.nameText.setText(items.get(position).userName);
		}

		// A new listener is set on each getView. Every cell, including padding cells, opens the
		// participant screen.
		view.setOnClickListener(new HeadItemClickListener(this));
		return view;
	}

}
