/*
 * Shows a list of live items two per row: each row has a top and a bottom segment, and each
 * segment holds a cover image, a title and a start-time tag. getCount turns the flat list into row
 * positions, and getView picks the left (top) and right (bottom) items for a row, reuses or builds
 * a holder, then calls bindClickListeners and bindData. setItems replaces the whole list and
 * triggers a redraw. A click on a segment opens that item's room through LiveVideoActivity.
 */
package com.meltavex.mini.android.live;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

// 用于展示数据的adapter
public class LiveDiyTagAdapter extends BaseAdapter {
	Activity context;
	private List<LiveDataItem> items = new ArrayList<LiveDataItem>();
	private LayoutInflater mInflater = null;
	/**
	 * Scratch state that getView overwrites for each row; bindings read only the final copies
	 * taken from it.
	 */
	private LiveDataItem leftItem = null, rightItem = null; // 左右两边的Item对象
	private LinearLayout.LayoutParams rowParams = null, tagParams = null; // 行和标签的参数
	private LoadOptions placeholderOptions, coverOptions;

	public LiveDiyTagAdapter(Context con) {
		// 构造方法
		context = (Activity) con;
		this.mInflater = LayoutInflater.from(con);
		// 初始化图片参数
		placeholderOptions = new LoadOptions();
		placeholderOptions.stubImage = R.drawable.common_default;
		placeholderOptions.imageOnFail = R.drawable.common_default;
		int h, w;
		// Cover width is half of the screen width after three 10dp gaps. For example, on a 1080px
		// screen, if dpToPx(10) gives 30, the width is (1080 - 90) / 2 = 495.
		w = (Variables.screenWidthForPortrait - Methods.dpToPx(10) * 3) / 2;
		h = 266;
		coverOptions = new LoadOptions();
		coverOptions.setSize(w, h);
		// 设置行间距和标签的margin
		rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		rowParams.setMargins(0, 10, 0, 0);
		tagParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tagParams.setMargins(0, 8, 0, 0);
	}

	/**
	 * Makes both segments visible again, because a recycled row may have hidden one. INVISIBLE
	 * keeps the empty slot's space, so the row height stays fixed.
	 */
	private void bindData(LiveDiyTagHolder holder, LiveDataItem left, LiveDataItem right) {
		holder.topView.setVisibility(View.VISIBLE);
		holder.bottomView.setVisibility(View.VISIBLE);
		if (left != null) {
			holder.countText.setText(TimeUtils.formatDate(left.startTime));
			holder.avatarView.loadImage(left.coverImgUrl, coverOptions, null);
			holder.nameText.setText(left.title);
		} else {
			holder.topView.setVisibility(View.INVISIBLE);
		}
		if (right != null) {
			holder.statusText.setText(TimeUtils.formatDate(right.startTime));
			holder.coverView.loadImage(right.coverImgUrl, coverOptions, null);
			holder.descriptionText.setText(right.title);
		} else {
			holder.bottomView.setVisibility(View.INVISIBLE);
		}
	}

	private void bindClickListeners(LiveDiyTagHolder holder, final LiveDataItem left, final LiveDataItem right) {
		if (left != null) {
			holder.topView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openRoom(left);
				}
			});
		}

		if (right != null) {
			holder.bottomView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openRoom(right);
				}
			});
		}
	}

	private void openRoom(LiveDataItem item) {
		LiveVideoActivity.launch(context, item.roomId, item.userId);
	}

	private int getSize() {
		return items.size();
	}

	/**
	 * Copies the given items into the adapter's own list instead of keeping the caller's list.
	 */
	public final void setItems(List<LiveDataItem> itms) {
		items.clear();
		items.addAll(itms);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Two items per row, rounded up. For example, 5 items give ceil(2.5) = 3 rows, and the
		// last row has only a top item.
		double number = items.size() / 2.0;
		return (int) Math.ceil(number);
	}

	@Override
	public int getViewTypeCount() {
		// Every row uses the same layout, so any convertView can be reused for any position.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		// Takes an index into the flat item list, not a row position. getView passes position * 2
		// and position * 2 + 1.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		leftItem = (LiveDataItem) getItem(position * 2);
		// With 5 items, row 2 asks for index 5, which is past the end, so the right item becomes
		// null.
		if (position * 2 + 1 >= getSize()) {
			rightItem = null;
		} else {
			rightItem = (LiveDataItem) getItem(position * 2 + 1);
		}
		final LiveDiyTagHolder holder;
		if (convertView == null) {
			holder = new LiveDiyTagHolder();
			// The item is inflated without a parent, so the row and tag layout params are applied
			// in code below.
			convertView = mInflater.inflate(R.layout.live_diy_tag_fragment_item, null);
			holder.container = (LinearLayout) convertView.findViewById(R.id.diy_tag_fragment_item_container);
			View top = convertView.findViewById(R.id.segment);
			View bottom = convertView.findViewById(R.id.segment_bottom);

			holder.topView = top;
			holder.bottomView = bottom;
			holder.avatarView = (RoundedImageView) top.findViewById(R.id.diy_tag_fragment_shadow_image);
			holder.coverView = (RoundedImageView) bottom.findViewById(R.id.diy_tag_fragment_shadow_image);
			holder.nameText = (TextView) top.findViewById(R.id.diy_tag_fragment_item_description_text);
			holder.descriptionText = (TextView) bottom.findViewById(R.id.diy_tag_fragment_item_description_text);
			holder.countText = (TextView) top.findViewById(R.id.diy_tag_fragment_item_tag_text);
			holder.statusText = (TextView) bottom.findViewById(R.id.diy_tag_fragment_item_tag_text);
			convertView.setTag(holder);
		} else {
			holder = (LiveDiyTagHolder) convertView.getTag();
		}

		holder.container.setLayoutParams(rowParams);
		holder.countText.setLayoutParams(tagParams);
		holder.statusText.setLayoutParams(tagParams);

		holder.countText.setTextColor(Color.rgb(255, 255, 255));
		holder.statusText.setTextColor(Color.rgb(255, 255, 255));

		// Clears the bitmaps left over from the row this view last showed, so old covers don't
		// appear while new images load.
		holder.avatarView.setImageBitmap(null);
		holder.coverView.setImageBitmap(null);

		// 设置点击事件
		final LiveDataItem left = leftItem;
		// Final copies let the click listeners keep this row's items even after later getView
		// calls overwrite the fields.
		final LiveDataItem right = rightItem;
		bindClickListeners(holder, left, right);

		// 显示数据
		bindData(holder, left, right);
		return convertView;
	}
}
