/*
 * Lays out picture posts in a two-column grid where each ListView row holds the items at indexes
 * 2·row and 2·row+1, so row 3 shows items 6 and 7. getView gets a ViewHolder and calls bindRow,
 * which fills the left cell and the right cell when that item exists. bindRow also sets up the tap
 * listener, the optional long-press delete and the author-name listeners. The list, activity and
 * fragment are package-visible because the listener and delete-response classes read them: a
 * confirmed delete removes an entry from items and redraws, and the fragment supplies the progress
 * bar and UI thread.
 */
package com.meltavex.mini.android.ui.adapter;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.newsfeed.NewsFeedImageController;
import com.meltavex.mini.android.post.PostItem;
import com.meltavex.mini.android.ui.CampusPictureListFragment;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.utils.ViewMapUtil;

import java.util.ArrayList;

public class PictureListviewAdapter extends BaseAdapter {
	/**
	 * Supplies the progress bar and runOnUiThread used while a delete is in flight.
	 */
	CampusPictureListFragment fragment;

	/**
	 * Source of string resources and host for pushing the detail, profile and confirm-dialog
	 * screens.
	 */
	BaseActivity activity;

	/**
	 * The constructor replaces this default with the caller's list reference, so entries removed
	 * here also leave that same list.
	 */
	ArrayList items = new ArrayList();

	/**
	 * When false, cells get no long-press listener and so offer no delete.
	 */
	private boolean showDeleteOnLongPress;

	public PictureListviewAdapter(BaseActivity acticity,
			CampusPictureListFragment fragment, boolean showDeleteOnLongPress,
			ArrayList items) {
		this.items = items;
		this.activity = acticity;
		this.showDeleteOnLongPress = showDeleteOnLongPress;
		this.fragment = fragment;
	}

	/**
	 * row is a grid row, not an item index; isDoubleRow says whether the item at 2·row+1 exists.
	 */
	private void bindRow(final int row, PictureListviewAdapter$ViewHolder holder, boolean isDoubleRow) {

		// Hidden first so a reused row does not keep showing the right cell from an earlier
		// binding; it becomes visible only after a non-null right post is bound.
		holder.layoutRight.setVisibility(View.INVISIBLE);
		PostItem leftItem = (PostItem) items.get(row * 2);
		if (leftItem != null) {
			holder.txtName.setText(leftItem.getOwnerRealName());

			// A missing description falls back to a fixed string resource.
			if (TextUtils.isEmpty(leftItem.getDescription())) {

				holder.postDesc.setText(activity
						.getString(2131100958));
			} else {
				holder.postDesc.setText(leftItem.getDescription());
			}

			int likeCount = leftItem.getLikeCount();
			holder.likeCount.setText(leftItem.getLikeCount() + "");
			// The label is capped above 99: a count of 150 shows as 99+, while 99 shows as 99.
			if (likeCount > 99) {
				holder.likeCount.setText("99+");
			}

			long commentCount = leftItem.getCommentCount();
			holder.commentCount_left.setText(commentCount + "");
			if (commentCount > 99) {
				holder.commentCount_left.setText("99+");
			}

			// The photo-count badge appears only for posts with more than one photo: 3 shows 3,
			// while 0 or 1 hides it.
			if (leftItem.getPhotoCount() > 1) {
				holder.img_num_left.setText(leftItem.getPhotoCount() + "");
				holder.img_num_left.setVisibility(View.VISIBLE);
			} else {
				holder.img_num_left.setVisibility(View.GONE);
			}

			// The image is requested as a square of the column width, and the view is sized to
			// match.
			LoadOptions options = new LoadOptions();
			options.setSize(CampusPictureListFragment.columnWidth,
					CampusPictureListFragment.columnWidth);
			holder.imgPicture.setLayoutParams(new RelativeLayout.LayoutParams(
					CampusPictureListFragment.columnWidth,
					CampusPictureListFragment.columnWidth));
			options.stubImage = 2130837803;
			options.imageOnFail = 2130837803;
			// The placeholder is set before loading, so a reused view shows it instead of the
			// previous post's picture until the load completes.
			holder.imgPicture.setImageResource(2130837803);
			// Loads the first post picture URL when present. A non-null large URL below starts
			// another load, using a URL from getRightUrl2 sized to the column width.
			if (leftItem.getPostPicUrls() != null
					&& leftItem.getPostPicUrls().length > 0) {
				holder.imgPicture.loadImage(leftItem.getPostPicUrls()[0], options, null);
			}

			if (leftItem.getLargeUrl() != null) {
				String url = NewsFeedImageController
						.getInstance()
						.getRightUrl2(
								-1,
								leftItem.getLargeUrl(),
								(int) leftItem.getLargeWidth(),
								(int) leftItem.getLargeHeight(),
								CampusPictureListFragment.columnWidth,
								CampusPictureListFragment.columnWidth);
				holder.imgPicture.loadImage(url, options, null);
			}

			// Both badges are reset before the flags are checked, so a reused row drops badges
			// from an earlier post.
			holder.imgZhingdingLeft.setVisibility(View.GONE);
			holder.imgJiajingLeft.setVisibility(View.GONE);
			if (leftItem.isTop()) {
				holder.imgZhingdingLeft.setImageResource(2130837584);
				holder.imgZhingdingLeft.setVisibility(View.VISIBLE);
			}

			if (leftItem.isHighlight()) {
				holder.imgJiajingLeft.setImageResource(2130837581);
				holder.imgJiajingLeft.setVisibility(View.VISIBLE);
			}

			// Listeners receive the item index (row·2), not the row, because the delete path
			// indexes items directly.
			bindItemClicks(holder.layoutLeft, leftItem, row * 2);
			holder.txtName
					.setOnClickListener(new PictureListviewAdapter$nameClickList(this, leftItem));

		}
		// The right cell mirrors the left, except its image is loaded only from the large URL.
		if (isDoubleRow) {
			PostItem rightItem = (PostItem) items.get(row * 2 + 1);
			if (rightItem != null) {
				holder.txtNameRight.setText(rightItem.getOwnerRealName());
				if (TextUtils.isEmpty(rightItem.getDescription())) {
					holder.postDescRight.setText(activity
							.getString(2131100958));

				} else {
					holder.postDescRight.setText(rightItem.getDescription());
				}
				int rightLikeCount = rightItem.getLikeCount();
				holder.likeCountRight.setText(rightLikeCount + "");
				if (rightLikeCount > 99) {
					holder.likeCountRight.setText("99+");
				}

				long rightCommentCount = rightItem.getCommentCount();
				holder.commentCountRight.setText(rightCommentCount + "");
				if (rightCommentCount > 99) {
					holder.commentCountRight.setText("99+");
				}

				if (rightItem.getPhotoCount() > 1) {
					holder.img_num_right.setText(rightItem.getPhotoCount() + "");
					holder.img_num_right.setVisibility(View.VISIBLE);
				} else {
					holder.img_num_right.setVisibility(View.GONE);
				}

				LoadOptions options = new LoadOptions();
				options.setSize(CampusPictureListFragment.columnWidth,
						CampusPictureListFragment.columnWidth);
				holder.imgPictureRight
						.setLayoutParams(new RelativeLayout.LayoutParams(
								CampusPictureListFragment.columnWidth,
								CampusPictureListFragment.columnWidth));
				options.stubImage = 2130837803;
				options.imageOnFail = 2130837803;
				holder.imgPictureRight.setImageResource(2130837803);

				if (rightItem.getLargeUrl() != null) {
					String url = NewsFeedImageController
							.getInstance()
							.getRightUrl2(
									-1,
									rightItem.getLargeUrl(),
									(int) rightItem.getLargeWidth(),
									(int) rightItem.getLargeHeight(),
									CampusPictureListFragment.columnWidth,
									CampusPictureListFragment.columnWidth);
					holder.imgPictureRight.loadImage(url, options, null);
				}
				holder.layoutRight.setVisibility(View.VISIBLE);
				// The right cell's item index is row·2+1.
				bindItemClicks(holder.layoutRight, rightItem, (row * 2 + 1));
				holder.txtNameRight
						.setOnClickListener(new PictureListviewAdapter$nameClickList(this, rightItem));

				holder.imgZhingdingRight.setVisibility(View.GONE);
				holder.imgJiajingRight.setVisibility(View.GONE);
				if (rightItem.isTop()) {
					holder.imgZhingdingRight.setImageResource(2130837584);
					holder.imgZhingdingRight.setVisibility(View.VISIBLE);
				}
				if (rightItem.isHighlight()) {
					holder.imgJiajingRight.setImageResource(2130837581);
					holder.imgJiajingRight.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * A new tap listener is set on every bind; the long-press listener is set only when deletion
	 * is enabled.
	 */
	private void bindItemClicks(View view, final PostItem postItem,
			final int position) {

		view.setOnClickListener(new PictureListviewAdapter$1(this, postItem));
		if (showDeleteOnLongPress) {
			view.setOnLongClickListener(new PictureListviewAdapter$2(this, position));
		}
	}

	// Each row shows two posts side by side.
	@Override
	public int getCount() {
		// Rows equal items rounded up to pairs: 5 items give 2 + 1 = 3 rows, and the last row
		// holds one post.
		if (items.size() % 2 == 0) {
			return items.size() / 2;
		} else {
			return items.size() / 2 + 1;
		}
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Pair viewPair = ViewMapUtil.getViewAndHolder(PictureListviewAdapter$ViewHolder.class, convertView);
		PictureListviewAdapter$ViewHolder holder = (PictureListviewAdapter$ViewHolder) viewPair.first;
		convertView = (View) viewPair.second;

		// A right item exists only when index 2·position+1 is inside the list. With 5 items, row 2
		// needs index 5, which is past the last index 4, so it binds one cell; with 6 items the
		// same row binds two.
		if (items.size() - 1 < position * 2 + 1) {
			bindRow(position, holder, false);
		} else {
			bindRow(position, holder, true);
		}
		return convertView;
	}
}
