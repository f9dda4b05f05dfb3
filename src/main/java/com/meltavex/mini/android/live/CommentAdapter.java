/*
 * List adapter for live room comments: rows come from the DoubleEndedArrayList given to
 * setComments and are filled by one shared CommentAdapterHelper. On first use getView inflates a
 * row and tags it with a holder; otherwise it reuses a recycled row's holder. Either way it then
 * binds the comment at that position. setComments must run before the list queries the adapter,
 * since getCount reads the list directly.
 */
package com.meltavex.mini.android.live;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.util.DoubleEndedArrayList;
import com.meltavex.mini.android.live.view.CommentAdapterHelper;
import com.meltavex.mini.android.live.view.CommentTextView;
import com.meltavex.mini.android.profile.ProfileIconUtils;

public class CommentAdapter extends BaseAdapter {
	private static final String TAG = CommentAdapter.class.getSimpleName();
	private Context mContext;
	private int cachedPosition;
	private DoubleEndedArrayList<LiveCommentData> comments;
	private CommentAdapterHelper helper;
	private BaseLiveRoomFragment roomFragment;

	/**
	 * Leaves roomFragment null and builds the helper without it.
	 */
	private CommentAdapter(Context context) {
		this.mContext = context;
		this.helper = new CommentAdapterHelper(context);
	}

	public CommentAdapter(Context context, BaseLiveRoomFragment fragment) {
		this.mContext = context;
		this.roomFragment = fragment;
		this.helper = new CommentAdapterHelper(this.mContext, this.roomFragment);
	}

	/**
	 * Every row binds through the same helper, so bind and refresh run back to back for each row.
	 */
	private void bindView(CommentAdapter$ViewHolder viewHolder, int position) {
		this.helper.bind(this.comments.get(position),
				viewHolder.commentText);
		this.helper.refresh();
	}

	/**
	 * The type argument is used as an index into the comment list.
	 */
	private void loadUserIcon(TextView textView, int type) {
		ProfileIconUtils.getInstance().setConsumeLevelSmall(
				this.comments.get(type).consumeLevel, textView);
	}

	public final void setComments(DoubleEndedArrayList<LiveCommentData> value) {
		this.comments = value;
	}

	/**
	 * Font size is 18 when value is true and 14 otherwise.
	 */
	public final void setLargeFont(boolean value) {
		CommentAdapterHelper commentAdapterHelper;
		int i;
		if (value) {
			commentAdapterHelper = this.helper;
			i = 18;
		} else {
			commentAdapterHelper = this.helper;
			i = 14;
		}
		commentAdapterHelper.setFontSize(i);
	}

	@Override
	public int getCount() {
		return this.comments.size();
	}

	@Override
	public Object getItem(int position) {
		return this.comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so they shift when comments are inserted ahead of a row.
		return (long) position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		CommentAdapter$ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new CommentAdapter$ViewHolder(this);
			view = View.inflate(this.mContext, R.layout.room_comment_item, null);
			viewHolder.commentText = (CommentTextView) view
					.findViewById(R.id.rich_comment_text_view);
			// Position is refreshed on both paths because a recycled row may now show a different
			// comment.
			viewHolder.position = position;
			bindView(viewHolder, position);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (CommentAdapter$ViewHolder) view.getTag();
			viewHolder.position = position;
			bindView(viewHolder, position);
		}
		return view;
	}
}
