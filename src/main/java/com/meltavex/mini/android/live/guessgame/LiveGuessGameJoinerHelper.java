/*
 * Fills a horizontal LinearLayout with one LiveGuessGameItemView per guessing-game joiner and pads
 * it with empty cells up to six. Each joiner's fields become the view's name, riddle, score, badge
 * and leave inputs. A click on a cell whose user has a name and a positive id reaches the
 * OnHeaderClickListener as a LiveRoomAudienceModel.
 */
package com.meltavex.mini.android.live.guessgame;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;

public class LiveGuessGameJoinerHelper {
	OnHeaderClickListener listener;

	public LiveGuessGameJoinerHelper(OnHeaderClickListener listener) {
		this.listener = listener;
	}

	// 初始化时的占位符
	public final void populateWithPlaceholders(Context context,
			LinearLayout layout) {
		// Six blank joiners at the base column width, so no margins are added.
		ArrayList<LiveGuessGameJoinerInfo> places = new ArrayList<LiveGuessGameJoinerInfo>();
		for (int i = 0; i < 6; ++i) {
			places.add(new LiveGuessGameJoinerInfo());
		}
		populate(context, layout, places,
				(Variables.screenWidthForPortrait - Methods.dip2px(82)) / 6);
	}

	public final void populate(Context context, LinearLayout layout,
			ArrayList<LiveGuessGameJoinerInfo> joiners, int itemWidth) {

		// Null arguments or an empty list return without touching the layout.
		if (context == null || joiners == null
				|| joiners.size() <= 0 || layout == null) {
			return;
		}

		layout.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(Variables.screenWidthForPortrait - Methods.dip2px(82)) / 6,
				Methods.dip2px(63));

		// 设置Item间的间隔
		if (itemWidth > (Variables.screenWidthForPortrait - Methods.dip2px(82)) / 6) {
			params.setMargins(Methods.dip2px(5), 0, Methods.dip2px(5), 0);
		}

		for (int i = 0; i < joiners.size(); ++i) {
			final LiveGuessGameJoinerInfo info = joiners.get(i);
			String headUrl = info.headUrl;

			if (TextUtils.isEmpty(headUrl))
				headUrl = info.mainUrl;

			LiveGuessGameItemView itemView = new LiveGuessGameItemView(context);

			itemView.setLayoutParams(params);
			String nameText = null;
			String titleText = null;
			String scoreText = null;

			// 名称框
			if (info.scoreDelta != 0) {
				nameText = String.valueOf(info.scoreDelta);
			}

			// 名称框为空时显示谜面
			if (info.scoreDelta == 0 && 0 != info.wordList.size()) {
				titleText = info.wordList.get(0).word;
			}

			boolean showBadge = false;
			if (info.rank == 1 || info.rank == 2) {
				showBadge = true;
			}

			// 分数
			if (info.score != 0) {
				scoreText = String.valueOf(info.score);
			}

			itemView.setData(nameText, titleText, headUrl, showBadge,
					info.rank, scoreText, info.afk);

			final LiveRoomAudienceModel model = new LiveRoomAudienceModel();
			itemView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					if (LiveGuessGameJoinerHelper.this.listener != null) {
						model.mainUrl = (TextUtils.isEmpty(info.headUrl) ? info.mainUrl
								: info.headUrl);
						model.userId = info.userId;
						model.name = info.userName;

						// Placeholder cells have no name and id 0, so their clicks are not
						// forwarded.
						if ((!(TextUtils.isEmpty(model.name)))
								&& (model.userId > 0L))
							LiveGuessGameJoinerHelper.this.listener
									.onHeaderClick(model);
					}
				}
			});
			layout.addView(itemView);
		}

		// Tops the row up to six empty cells when there are fewer joiners; a longer list is not
		// trimmed.
		if (joiners.size() != 6) {
			for (int j = joiners.size(); j < 6; ++j) {
				LiveGuessGameItemView firstItemView = new LiveGuessGameItemView(
						context);
				firstItemView.setLayoutParams(params);
				firstItemView.setData(null, null, null, false, 0, null, false);
				layout.addView(firstItemView);
			}
		}
	}

	/**
	 * 头像 listener
	 */
	public abstract interface OnHeaderClickListener {
		public abstract void onHeaderClick(LiveRoomAudienceModel model);
	}
}
