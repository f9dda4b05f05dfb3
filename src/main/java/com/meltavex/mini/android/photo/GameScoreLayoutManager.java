/*
 * Fills a game-score panel found inside a given view. parseAndShow reads a JSON object's
 * "gameScoreInfoList" entries and "count" into a GameScoreInfo. showScoreInfo then posts to the
 * application handler, where it sets a title and adds up to six avatar items. Tapping the title
 * opens GameScoreListFragment with the target id, position and LikeData. Tapping an avatar opens
 * that user's profile when its id is nonzero. This class only ever makes the panel visible and
 * never hides it.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.comment.HeadListItem;
import com.meltavex.mini.android.game.ui.GameScoreListFragment;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.newsfeed.model.GameScoreInfo;
import com.meltavex.mini.android.newsfeed.model.GameUser;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;

import java.util.ArrayList;

public class GameScoreLayoutManager {

	/**
	 * The panel root is looked up within the view passed to the constructor, and the title and
	 * items views are then found under it.
	 */
	View container;
	LinearLayout itemsLayout;
	TextView titleView;

	public GameScoreLayoutManager(View container) {
		this.container = container.findViewById(R.id.game_score_layout);
		itemsLayout = (LinearLayout) this.container
				.findViewById(R.id.game_score_items);
		titleView = (TextView) this.container.findViewById(R.id.game_score_title);
	}

	public final void showScoreInfo(final GameScoreInfo info,
			final long targetId, final int position, final LikeData data) {
		// The work is posted to the application handler instead of running inline, so every view
		// change runs on that handler's thread after the caller returns.
		RenrenApplication.getApplicationHandler().post(new Runnable() {

			@Override
			public void run() {
				ArrayList<GameUser> likeUsers = info != null ? info.users : null;
				// With a null info or no users, nothing changes: the panel's visibility and any
				// previously added items stay as they were.
				if (likeUsers != null && !likeUsers.isEmpty()) {
					container.setVisibility(View.VISIBLE);
					// The title uses info.count, which comes from the JSON separately and can
					// differ from the number of users listed.
					titleView.setText(info.count + "人玩过游戏");
					titleView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							GameScoreListFragment.start(container.getContext(),data,targetId,position);
						}
					});
					// Old items are removed first so that repeated calls do not stack avatars.
					itemsLayout.removeAllViews();
					// at most six avatars are shown
					final int itemCount = likeUsers.size() < 6 ? likeUsers.size()
							: 6;
					// For example, 9 users give an itemCount of 6, and 4 users give 4.
					for (int i = 0; i < itemCount; i++) {
						final View view = View.inflate(container.getContext(),
								R.layout.like_list_item, null);
						BaseCommentFragment.CommentLikeItemViewHolder holder = new BaseCommentFragment.CommentLikeItemViewHolder(view);
						// Each item is a fixed 50dp wide, converted to pixels, and its height
						// wraps its content.
						final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								Methods.dpToPx(50),
								LinearLayout.LayoutParams.WRAP_CONTENT);
						// Only items after the first get a left margin, so spacing falls between
						// items and not before the first one.
						if (i != 0) {
							params.leftMargin = BaseCommentFragment.likeItemMargin;
						}
						itemsLayout.addView(view, params);
						final HeadListItem item = new HeadListItem(likeUsers.get(i));
						View.OnClickListener clicker = new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// A userId of 0 makes the click do nothing.
								if (item.userId != 0) {
									UserFragment2.startProfileWithHeadUrl(container.getContext(),
											item.userId, item.name,item.headUrl);
								}
							}
						};
						BaseCommentFragment.bindLikeItem(holder, item,
								item.headUrl, item.count, clicker);
					}
				}
			}
		});
	}

	/**
	 * A null jsonObject does nothing. A missing or empty list still reaches showScoreInfo with no
	 * users, which leaves the panel unchanged.
	 */
	public final void parseAndShow(JsonObject jsonObject, final long targetId, final int position, final LikeData data) {
		if (jsonObject != null) {
			GameScoreInfo info = new GameScoreInfo();
			ArrayList<GameUser> users = new ArrayList<GameUser>();
			JsonObject[] infoJsons = JsonParser.getObjectArray(jsonObject, "gameScoreInfoList");
			if (infoJsons != null && infoJsons.length > 0) {
				for (int i = 0; i < infoJsons.length; i++) {
					GameUser user = new GameUser();
					user.user_id = infoJsons[i].getNum("userId");
					user.user_name = infoJsons[i].getString("userName");
					user.head_url = infoJsons[i].getString("headUrl");
					// The score is narrowed to int before it is stored, while the user id stays a
					// long.
					user.score = (int) infoJsons[i].getNum("score");
					users.add(user);
				}
			}
			info.users = users;
			// The count is read separately from the list and narrowed to int.
			info.count = (int) jsonObject.getNum("count");
			showScoreInfo(info, targetId, position, data);
		}
	}
}
