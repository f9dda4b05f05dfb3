/*
 * Shows a list of public-account FriendItems, reusing row views. getView inflates a row only when
 * there is none to reuse, keeps its child views in a CommonPublicAccountItemViewHolder stored as
 * the row's tag, and then always calls bindItemView to fill the row. setItems replaces the
 * adapter's own copy of the data and asks the list to redraw. Tapping a row sends a Message
 * carrying that row's item to the owning fragment's handler.
 */
package com.meltavex.mini.android.friends;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;

class PublicAccountFragment$PageDiscoveryListAdapter extends
		BaseCommonFriendsListAdapter {
	/**
	 * Owned by the adapter. setItems copies entries in with clear and addAll, so later edits to
	 * the caller's list do not show until setItems is called again.
	 */
	private ArrayList<FriendItem> items = new ArrayList<FriendItem>();
	final PublicAccountFragment fragment;

	public PublicAccountFragment$PageDiscoveryListAdapter(PublicAccountFragment freeLeechFragment,
			Context context) {
		super(context);
		this.fragment = freeLeechFragment;
	}

	/**
	 * Fills a row whose holder was set in getView. Nothing is bound if the tag is missing or the
	 * item is null.
	 */
	private void bindItemView(View pView, int position) {
		CommonPublicAccountItemViewHolder pageViewHolder = (CommonPublicAccountItemViewHolder) pView
				.getTag();
		final FriendItem friendItem = getItemAt(position);

		if (pageViewHolder != null) {
			if (friendItem == null) {
				return;
			}

			// Only the last row hides its divider. With 5 items only position 4 hides it. Because
			// rows are recycled, the else branch must restore visibility for a row that was last
			// before.
			if (position == getCount() - 1) {
				pageViewHolder.divider.setVisibility(View.GONE);
			} else {
				pageViewHolder.divider.setVisibility(View.VISIBLE);
			}

			String name = friendItem.name;
			String headUrl = friendItem.headUrl;
			String mDesc = friendItem.desc;

			// A null or empty name leaves nameText unchanged, so a recycled row keeps the text it
			// showed before.
			if (!TextUtils.isEmpty(name)) {
				pageViewHolder.nameText.setText(name);
			}
			pageViewHolder.mIcon.setVisibility(View.VISIBLE);
			pageViewHolder.descText.setText(mDesc);

			// The listener is set again on every bind so that it captures this position's item.
			// The message sets only obj, which is all the handler reads.
			pView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Message msg = new Message();
					msg.obj = friendItem;
					fragment.handler.sendMessage(msg);
				}
			});

			// The old drawable is cleared before loadPhoto so that a recycled row does not show
			// the previous account's avatar while the new one loads.
			if (pageViewHolder.avatarImage != null) {
				pageViewHolder.avatarImage.setImageDrawable(null);
			}

			loadPhoto(pageViewHolder.avatarImage, headUrl);

		}
	}

	private FriendItem getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change whenever setItems reorders the data.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			CommonPublicAccountItemViewHolder pageViewHolder = new CommonPublicAccountItemViewHolder();
			View view = mInflater.inflate(R.layout.public_account_item_layout,
					null);
			pageViewHolder.avatarImage = (RoundedImageView) view
					.findViewById(R.id.avatar_image);
			// Every avatar gets a fixed 35dp corner radius, set once when the row is inflated.
			pageViewHolder.avatarImage
					.setCornerRadius(Methods.dpToPx(35));
			pageViewHolder.nameText = (TextView) view
					.findViewById(R.id.name_text);
			pageViewHolder.mIcon = (ImageView) view.findViewById(R.id.public_account_icon);
			pageViewHolder.descText = (TextView) view
					.findViewById(R.id.desc_text);
			view.findViewById(R.id.attention_btn);
			pageViewHolder.divider = (ImageView) view
					.findViewById(R.id.divider);
			view.setTag(pageViewHolder);
			convertView = view;
		}
		bindItemView(convertView, position);
		return convertView;
	}

	public final void setItems(ArrayList<FriendItem> list) {
		items.clear();
		items.addAll(list);
		notifyDataSetChanged();
	}
}
