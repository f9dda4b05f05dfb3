/*
 * Supplies rows for the horizontal birthday list. Each row shows an avatar, a name, a formatted
 * birthday, a thin divider and a gift button for one NewsBirthdayItem. Rows are recycled: a new
 * row is inflated only when no convertView is given, and its child views are cached in a holder
 * kept as the view's tag. Each getView call rebinds every field and listener, so a recycled row
 * never shows the previous user's data. The item list is the vector handed in by
 * NewsfeedBirthdayRemind.bind.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.gift.ui.SecretGiftFragment;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.news.NewsBirthdayItem;
import com.meltavex.mini.android.utils.DisplayUtil;

import java.util.Vector;

public class NewsfeedBirthdayRemind$BirthdayRemindAdapter extends BaseAdapter {

		private NewsfeedBirthdayRemind birthdayRemind;

		private Vector<NewsBirthdayItem> items = new Vector<NewsBirthdayItem>();

		/**
		 * Keeps the passed vector itself rather than a copy, so later changes to the owner's
		 * displayedItems also change getCount and getItem here.
		 */
		public NewsfeedBirthdayRemind$BirthdayRemindAdapter(NewsfeedBirthdayRemind birthdayRemind, Vector items) {
		    super();
		    this.birthdayRemind = birthdayRemind;
	        this.items = items;
        }

        @Override
        public int getCount() {
	        return items.size();
        }

        @Override
        public Object getItem(int position) {
	        return items.get(position);
        }

        @Override
        public long getItemId(int position) {
	        // Uses the list position as the item id, so ids are not stable across changes to the
	        // list.
	        return position;
        }

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			NewsfeedBirthdayRemind$BirthdayRemindItemHolder holder = null;
			// Inflates and looks up the child views only for a fresh row; recycled rows reuse the
			// holder stored by setTag below.
			if (convertView == null) {
				holder = new NewsfeedBirthdayRemind$BirthdayRemindItemHolder(birthdayRemind);
				convertView = View.inflate(RenrenApplication.getContext(),
						R.layout.newsfeed_birthday_remind_item, null);
				holder.avatarView = (RoundedImageView) convertView
						.findViewById(R.id.newsfeed_birthday_remind_item_head);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.newsfeed_birthday_remind_item_name);
				holder.birthdayView = (TextView) convertView
						.findViewById(R.id.newsfeed_birthday_remind_item_birthday);
				holder.giftButton = (TextView) convertView
						.findViewById(R.id.newsfeed_birthday_remind_item_gift);
				holder.container = (RelativeLayout) convertView
						.findViewById(R.id.newsfeed_birthday_remind_item_container);
				convertView.setTag(holder);
			} else {
				holder = (NewsfeedBirthdayRemind$BirthdayRemindItemHolder) convertView.getTag();
			}
			final NewsBirthdayItem birthdayItem = items.get(position);
			final long userId = birthdayItem.getUserId();
			final String userName = birthdayItem.getUserName();
			final String birthday = birthdayItem.getBirthday();
			String headUrl = birthdayItem.getHeadUrl();
			// The owner's options show the default avatar while the image loads and when loading
			// fails.
			holder.avatarView.loadImage(headUrl, birthdayRemind.options, null);

			holder.nameView.setText(userName);
			// formatBirthdayText returns the raw birthday text, or the "today" word when the
			// birthday falls on the current day; this label prefix is put in front of it.
			String birthdayText = "生日: "+NewsfeedBirthdayRemind.formatBirthdayText(birthday);
			holder.birthdayView.setText(birthdayText);

			// The divider is found by tag so that a recycled row, which already contains one, does
			// not get a second. It is a 0.5dp by 75dp view placed 200dp from the left and 25dp
			// from the top of the container.
			View lineView = holder.container.findViewWithTag("newsfeed_birthday_remind_line");
			if (lineView == null) {
				lineView = new View(RenrenApplication.getContext());
				lineView.setTag("newsfeed_birthday_remind_line");
				RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(DisplayUtil.dipToPx(0.5f), DisplayUtil.dipToPx(75));
				lineParams.setMargins(DisplayUtil.dipToPx(200), DisplayUtil.dipToPx(25), 0, 0);
				holder.container.addView(lineView, lineParams);
			}
			// The last row's divider takes the global color and every other row's takes the gray
			// line color. The color is reset on every bind because a recycled row may have been
			// the last row before.
			lineView.setBackgroundColor(position != items.size() - 1 ? RenrenApplication.getContext().getResources().getColor(R.color.news_line_gray)
					: RenrenApplication.getContext().getResources().getColor(R.color.global_color));

			// A new listener is set on each bind so the click captures this row's userId and
			// userName, replacing the recycled row's.
			holder.giftButton.setOnClickListener(new View.OnClickListener() {

						@Override
				public void onClick(View v) {
		        			SecretGiftFragment.launch(RenrenApplication.getContext(), userId,userName, 0);
						}
					});
            return convertView;
        }

	}
