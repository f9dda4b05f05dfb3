/*
 * Builds and runs a popup of actions for one newsfeed item, laid out as a horizontal row of share
 * targets above a horizontal row of other actions, with a cancel control. The constructor picks a
 * one-line or two-line layout from the mode, fills the two MoreList lists from the item's type and
 * flags, then wires them to the two adapters and finally attaches click handling. Each entry
 * carries the listener to run; tapping it runs that listener and closes the popup. The report
 * entry of report mode sends its own request and shows a toast from the response, switching to the
 * UI thread first.
 */
package com.meltavex.mini.android.newsfeed;

import android.app.AlertDialog;
import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.at.view.AdapterView;
import com.meltavex.mini.android.friends.at.view.AdapterView.OnItemClickListener;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.live.LiveShareCodeView;
import com.meltavex.mini.android.live.LiveShareData;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.profile.ProfileHeader.BasePopupWindow;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

public class NewsfeedMorePW extends BasePopupWindow {
	private HListView shareListView;
	private HListView otherListView;
	private TextView cancelView;
	/**
	 * Backing data for the share row; ShareToListAdapter reads it directly and bindListeners
	 * indexes it by click position, so it must not change after the adapters are set.
	 */
	ArrayList<MoreList> shareItems = new ArrayList<MoreList>();
	/**
	 * Backing data for the lower row, read the same way by OtherMoreListAdapter and the second
	 * click handler.
	 */
	ArrayList<MoreList> otherItems = new ArrayList<MoreList>();
	private ShareToListAdapter shareAdapter;
	private OtherMoreListAdapter otherAdapter;
	Activity activity;
	NewsfeedItem newsfeedItem;
	private View contentView;
	/**
	 * Mode values compared against viewMode; report and share-code modes use the two-line layout
	 * and grey text, the other two only decide whether the entry with the delete icon appears.
	 */
	public static int MODE_MINE = 1;
	public static int MODE_MY_PROFILE = 2;
	public static int MODE_REPORT = 3;
	public static int MODE_SHARE_CODE = 4;
	protected int viewMode;
	/**
	 * May be null; only a non-null, liked value adds the entry with the unlike icon.
	 */
	private LikeData likeData;

	/**
	 * The popup height is always wrap-content. The call order matters: lists are filled before
	 * initView so the lower row's visibility sees the final count, and listeners are bound after
	 * initView because the list views are found there.
	 */
	@SuppressWarnings("deprecation")
	public NewsfeedMorePW(Activity activity, NewsfeedEvent newsfeedEvent,
			int mode, LikeData data, int width, int height) {
		super(activity, width, AbsoluteLayout.LayoutParams.WRAP_CONTENT);
		this.activity = activity;
		this.newsfeedItem = newsfeedEvent.getItem();
		this.viewMode = mode;
		this.likeData = data;
		if (mode == MODE_REPORT || mode == MODE_SHARE_CODE) {
			contentView = LayoutInflater.from(this.activity).inflate(
					R.layout.newsfeed_more_pw_two_line, null);
		} else {
			contentView = LayoutInflater.from(this.activity).inflate(
					R.layout.newsfeed_more_pw, null);
		}
		this.setContentView(contentView);
		addShareItems(newsfeedEvent);
		addOtherItems(newsfeedEvent);
		initView();
		bindListeners();
	}

	private void bindListeners() {
		shareListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions map one-to-one onto shareItems because the adapter reports the same
				// list. An entry without a listener does nothing and leaves the popup open.
				MoreList item = shareItems.get(position);
				if (item != null) {
					if (item.clickListener != null) {
						item.clickListener.onClick(view);
						dismiss();
					}
				}
			}
		});
		otherListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MoreList item = otherItems.get(position);
				if (item != null) {
					if (item.clickListener != null) {
						item.clickListener.onClick(view);
						dismiss();
					}
				}
			}
		});
		// Cancel only closes the popup and runs no action.
		cancelView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * Builds the handler for the share-code entry. It closes this popup and opens a dialog showing
	 * a LiveShareCodeView for the item's live room, publisher name and live user id.
	 */
	private OnClickListener createShareCodeListener() {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				Dialog dlg = new AlertDialog.Builder(activity).create();
				// The dialog is shown first and its window content replaced afterwards, so the
				// share code view takes the place of the alert's own layout.
				dlg.show();
				dismiss();
				LiveShareData mShareData = new LiveShareData();
				mShareData.roomId = newsfeedItem.getLiveRoomId();
				mShareData.userName = newsfeedItem.getPublisherName();
				mShareData.userId = newsfeedItem.getLiveUserId();
				LiveShareCodeView liveShareCodeView = new LiveShareCodeView(
						activity, mShareData);
				// The view gets a reference to the dialog through its dialog field.
				liveShareCodeView.dialog = dlg;
				dlg.getWindow().setContentView(liveShareCodeView.view);
			}
		};
	}

	/**
	 * Fills the share row in display order. The counter gives each entry its position as an id.
	 */
	private void addShareItems(NewsfeedEvent newsfeedEvent) {
		if (newsfeedEvent != null) {
			int shareCount = 0;
			// The five share entries with third-party icons appear only when actions are not
			// restricted, the event does not report a supported type, and the type is none of
			// three excluded codes. Each uses createActionListener with the same action code and
			// its own channel key.
			if (!newsfeedItem.actionsRestricted) {
				if (newsfeedItem.getType() != 502
						&& newsfeedItem.getType() != 501
						&& !newsfeedEvent.isSupportedType()
						&& (newsfeedItem.getType() != 9002)) {
					shareItems
							.add(new MoreList(
									shareCount,
									"\u5fae\u4fe1",
									R.drawable.share_wechat,
									newsfeedEvent.createActionListener(
											newsfeedEvent.getItem(),
											8, "wx",
											this.viewMode)));
					++shareCount;

					shareItems
							.add(new MoreList(
									shareCount,
									"\u670b\u53cb\u5708",
									R.drawable.share_wechat_friend,
									newsfeedEvent.createActionListener(
											newsfeedEvent.getItem(),
											8, "pyq",
											this.viewMode)));
					++shareCount;
					shareItems
							.add(new MoreList(
									shareCount,
									"\u5fae\u535a",
									R.drawable.share_weibo,
									newsfeedEvent.createActionListener(
											newsfeedEvent.getItem(),
											8,
											"wb_web", this.viewMode)));
					++shareCount;
					shareItems
							.add(new MoreList(
									shareCount,
									"QQ",
									R.drawable.share_qq,
									newsfeedEvent.createActionListener(
											newsfeedEvent.getItem(),
											8, "qq",
											this.viewMode)));
					++shareCount;
					shareItems
							.add(new MoreList(
									shareCount,
									"QQ\u7a7a\u95f4",
									R.drawable.share_qq_zone,
									newsfeedEvent.createActionListener(
											newsfeedEvent.getItem(),
											8, "qz",
											this.viewMode)));
					++shareCount;
				}
			}
			// The entry using the event's top listener is left out only for one type code, so it
			// can appear even for restricted items.
			if (newsfeedItem.getType() != 1411) {
				shareItems
						.add(new MoreList(
								shareCount,
								"\u65b0\u9c9c\u4e8b",
								R.drawable.share_strange, newsfeedEvent
										.getTopListener()));
				++shareCount;
			}
			// The last entry, with the friend-group icon, needs unrestricted actions, a type other
			// than that same code, and friend actions not hidden. Example: a restricted item of
			// the excluded type gets an empty share row.
			if (!newsfeedItem.actionsRestricted
					&& (newsfeedItem.getType() != 1411)
					&& !newsfeedItem.friendActionsHidden) {
				shareItems
						.add(new MoreList(
								shareCount,
								"\u53d1\u7ed9\u597d\u53cb",
								R.drawable.share_friend_group, newsfeedEvent
										.getTopicListener()));
			}
		}
	}

	/**
	 * Fills the lower row; report and share-code modes get fixed entries, and the other modes
	 * build the list from the item's flags.
	 */
	private void addOtherItems(NewsfeedEvent newsfeedEvent) {
		if (newsfeedEvent != null) {
			int otherCount = 0;
			if (this.viewMode == MODE_REPORT) {
				// In report mode the only entry uses reportClickListener, which confirms and sends
				// the report itself.
				otherItems.add(new MoreList(otherCount, "\u4e3e\u62a5",
						R.drawable.report_icon_two_line, reportClickListener));
			} else if (this.viewMode == MODE_SHARE_CODE) {
				// Share-code mode gives two entries: report through the event's bottom listener,
				// then the share-code dialog.
				otherItems.add(new MoreList(otherCount, "\u4e3e\u62a5",
						R.drawable.report_icon_two_line, newsfeedEvent
								.getBottomListener()));
				++otherCount;
				otherItems.add(new MoreList(otherCount, "\u5206\u4eab\u7801",
						R.drawable.live_share_code, createShareCodeListener()));
			} else {
				// Every conditional entry except delete needs unrestricted actions. Example: an
				// unrestricted, liked item of type 701 from another user, in MODE_MINE with
				// canDelete set, yields seven entries: unlike, album, collect, save picture,
				// block, report, delete.
				if (!newsfeedItem.actionsRestricted) {
					if (likeData != null && likeData.isLiked()) {
						otherItems
								.add(new MoreList(
										otherCount,
										"\u53d6\u6d88\u8d5e",
										R.drawable.info_unlike_icon,
										newsfeedEvent.createLikeListener(likeData)));
						++otherCount;
					}
					// The album and save-picture entries share the same two type codes but are
					// added apart, so the collect entry can sit between them.
					if (newsfeedItem.getType() == 701
							|| newsfeedItem.getType() == 709) {
						otherItems
								.add(new MoreList(
										otherCount,
										"\u67e5\u770b\u76f8\u518c",
										R.drawable.info_show_album,
										newsfeedEvent.getNameListener()));
						++otherCount;
					}
					if ((newsfeedItem.getType() != 502)
							&& (newsfeedItem.getType() != 501)
							&& (newsfeedItem.getType() != 1411)
							&& (newsfeedItem.getType() != 9002)) {
						otherItems
								.add(new MoreList(
										otherCount,
										"\u6536\u85cf",
										R.drawable.info_collect_icon,
										newsfeedEvent.getAvatarListener()));
						++otherCount;
					}
					if (newsfeedItem.getType() == 701
							|| newsfeedItem.getType() == 709) {
						otherItems
								.add(new MoreList(
										otherCount,
										"\u4fdd\u5b58\u56fe\u7247",
										R.drawable.info_save_pic,
										newsfeedEvent.getBodyListener()));
						++otherCount;
					}
					// Block and report are offered only for items posted by someone other than the
					// signed-in user and when neither hiding flag is set; both are added together.
					if (newsfeedItem.getPublisherId() != Variables.user_id
							&& !newsfeedItem.blockReportHidden
							&& !newsfeedItem.friendActionsHidden) {
						otherItems
								.add(new MoreList(
										otherCount,
										"\u5c4f\u853d\u8be5\u4eba",
										R.drawable.shield_people_icon,
										newsfeedEvent.getPhotoListener()));
						++otherCount;

						otherItems
								.add(new MoreList(
										otherCount,
										"\u4e3e\u62a5",
										R.drawable.info_report_icon,
										newsfeedEvent.getBottomListener()));
						++otherCount;
					}
				}
				// Delete is checked outside the restriction test, so a restricted item can still
				// be deleted in MODE_MINE with canDelete set, or in MODE_MY_PROFILE when the
				// signed-in user published it.
				if ((this.viewMode == MODE_MINE && newsfeedItem.canDelete)
						|| (this.viewMode == MODE_MY_PROFILE && newsfeedItem
								.getPublisherId() == Variables.user_id)) {
					otherItems
							.add(new MoreList(
									otherCount,
									"\u5220\u9664",
									R.drawable.info_delete_icon,
									newsfeedEvent.getHeaderListener()));
				}
			}
		}
	}

	/**
	 * Finds the list views in the inflated layout and attaches adapters that read the shared item
	 * lists.
	 */
	private void initView() {
		shareListView = (HListView) contentView.findViewById(R.id.share_listView);
		shareAdapter = new ShareToListAdapter();
		shareListView.setAdapter(shareAdapter);
		otherListView = (HListView) contentView.findViewById(R.id.other_listView);
		otherAdapter = new OtherMoreListAdapter();
		otherListView.setAdapter(otherAdapter);
		cancelView = (TextView) contentView.findViewById(R.id.item_cancel);
		// An empty lower row is removed from the layout; the share row is not hidden when empty.
		otherListView.setVisibility(otherItems.size() == 0 ? View.GONE
				: View.VISIBLE);
	}

	/**
	 * Used only in report mode. It refuses to report the user's own post, showing a toast, and
	 * otherwise asks for confirmation before sending the report.
	 */
	private OnClickListener reportClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (newsfeedItem.getPublisherId() != Variables.user_id) {
				RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(activity);
				builder.setMessage(R.string.Report_question)
						.setNegativeButton(R.string.common_cancel, null);
				// The cancel button has no listener, so it only closes the confirmation dialog;
				// the OK button sends the report, with netResponse handling the reply.
				builder.setPositiveButton(R.string.common_ok,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								ServiceProvider
										.requestReportContent(
												netResponse,
												(int) newsfeedItem.getSourceId(),
												13, 625,
												newsfeedItem.getTitle(),
												(int) Variables.user_id,
												Variables.user_name,
												newsfeedItem.getReportContent(),
												newsfeedItem.getTitle(),
												"",
												(int) newsfeedItem.getPublisherId(),
												newsfeedItem.getPublisherName());
							}
						});
				builder.create().show();
			} else {
				Methods.showToast("\u4e0d\u53ef\u4ee5\u4e3e\u62a5\u81ea\u5df1\u54e6", true);
			}
		}
	};

	/**
	 * Turns the report reply into a toast. The response is treated as a JSON object and checked on
	 * the UI thread.
	 */
	INetResponse netResponse = new INetResponse() {
		@Override
		public final void onResponse(INetRequest request, final JsonValue response) {
			final JsonObject jsonObj = (JsonObject) response;
			// Toasts are shown from the activity's UI thread, whatever thread delivered the
			// response.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (jsonObj != null) {
						// Nothing is shown for a null object or when LiveMethods.noError rejects
						// the reply. Otherwise the boolean result field picks one of two toasts:
						// true for the first, false for the second.
						if (LiveMethods.noError(request, jsonObj)) {
							boolean result = jsonObj.getBool("result");
							if (result) {
								Methods.showToast("\u4e3e\u62a5\u6210\u529f\uff01",
										false);
							} else {
								Methods.showToast("\u60a8\u5df2\u7ecf\u4e3e\u62a5\u8fc7\u4e86",
										false);
							}
						}
					}
				}
			});
		}
	};

	// 弹窗中一项的文字、图标和点击事件
	class MoreList {
		String text;
		OnClickListener clickListener;
		int iconResId;
		@SuppressWarnings("unused")
		private int id;

		/**
		 * The id argument is not stored; only text, icon and listener are used by the adapters and
		 * click handlers.
		 */
		MoreList(int id, String text, int drawable_res,
				OnClickListener clickListener) {
			this.text = text;
			this.iconResId = drawable_res;
			this.clickListener = clickListener;
		}
	}

	/**
	 * Adapter for the lower row, reading otherItems directly; the item id is simply the position.
	 */
	private class OtherMoreListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return otherItems.size();
		}

		@Override
		public Object getItem(int position) {
			return getMoreItem(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private MoreList getMoreItem(int position) {
			return otherItems.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder tempViewHolder = null;
			// A new row inflates the layout once and caches its child views in the tag; a recycled
			// row reuses them.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.share_to_friends_item, null);
				tempViewHolder = new ViewHolder();
				tempViewHolder.icon = (ImageView) convertView
						.findViewById(R.id.share_to_friends_icon);
				tempViewHolder.mTextView = (TextView) convertView
						.findViewById(R.id.share_to_friends_text);
				tempViewHolder.dividerContainer = (RelativeLayout) convertView
						.findViewById(R.id.container_divider);
				convertView.setTag(tempViewHolder);
			} else {
				tempViewHolder = (ViewHolder) convertView.getTag();
			}
			MoreList item = getMoreItem(position);
			tempViewHolder.mTextView.setText(item.text);
			tempViewHolder.icon.setBackgroundResource(item.iconResId);
			// The label is compared with the delete entry's text to give that entry its own
			// colour, checked before the mode-based grey.
			if (tempViewHolder.mTextView.getText().equals("\u5220\u9664")) {
				tempViewHolder.mTextView.setTextColor(activity.getResources().getColor(
						R.color.black_grey));
			} else if (viewMode == MODE_SHARE_CODE || viewMode == MODE_REPORT) {
				tempViewHolder.mTextView.setTextColor(activity.getResources().getColor(
						R.color.deep_grey));
			} else {
				tempViewHolder.mTextView.setTextColor(activity.getResources().getColor(
						R.color.black_text));
			}

			// A new divider is built on every bind: 0.5dp by 25dp, light grey except on the last
			// row, where it is deep grey. For a list of three, rows 0 and 1 get light grey and row
			// 2 deep grey.
			View dividerView = new View(activity);
			LayoutParams params = new LayoutParams(
					DisplayUtil.dpToPx(0.5f), DisplayUtil.dpToPx(25));
			dividerView.setBackgroundColor(position != otherItems.size() - 1 ? activity
					.getResources().getColor(R.color.light_grey)
					: activity.getResources().getColor(R.color.deep_grey));
			params.setMargins(DisplayUtil.dpToPx(80), DisplayUtil.dpToPx(32.5f), 0,
					0);
			// The holder's previous divider is removed before the new one is added, so a recycled
			// row keeps a single divider.
			tempViewHolder.dividerContainer.removeView(tempViewHolder.dividerView);
			tempViewHolder.dividerContainer.addView(dividerView, params);
			tempViewHolder.dividerView = dividerView;

			// In share-code mode the divider is hidden but still takes up its space.
			if (viewMode == MODE_SHARE_CODE) {
				dividerView.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}

		class ViewHolder {
			ImageView icon;
			TextView mTextView;
			RelativeLayout dividerContainer;
			View dividerView;
		}
	}

	/**
	 * Adapter for the share row, built like the lower one but with a different item layout and
	 * without the delete colour case.
	 */
	private class ShareToListAdapter extends BaseAdapter {

		public ShareToListAdapter() {
		}

		@Override
		public int getCount() {
			return shareItems.size();
		}

		@Override
		public Object getItem(int position) {
			return getMoreItem(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private MoreList getMoreItem(int position) {
			return shareItems.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder tempViewHolder = null;
			if (convertView == null) {

				convertView = LayoutInflater.from(activity).inflate(
						R.layout.share_gift_item, null);
				tempViewHolder = new ViewHolder();
				tempViewHolder.icon = (ImageView) convertView
						.findViewById(R.id.share_gift_icon);
				tempViewHolder.mTextView = (TextView) convertView
						.findViewById(R.id.share_gift_text);
				tempViewHolder.dividerContainer = (RelativeLayout) convertView
						.findViewById(R.id.divider_container);
				convertView.setTag(tempViewHolder);
			} else {
				tempViewHolder = (ViewHolder) convertView.getTag();
			}
			MoreList item = getMoreItem(position);
			if (viewMode == MODE_SHARE_CODE || viewMode == MODE_REPORT) {
				tempViewHolder.mTextView.setTextColor(activity.getResources().getColor(
						R.color.deep_grey));
			} else {
				tempViewHolder.mTextView.setTextColor(activity.getResources().getColor(
						R.color.black_text));
			}
			tempViewHolder.mTextView.setText(item.text);
			tempViewHolder.icon.setBackgroundResource(item.iconResId);

			View dividerView = new View(activity);
			LayoutParams params = new LayoutParams(
					DisplayUtil.dpToPx(0.5f), DisplayUtil.dpToPx(25));
			dividerView.setBackgroundColor(position != shareItems.size() - 1 ? activity
					.getResources().getColor(R.color.light_grey)
					: activity.getResources().getColor(R.color.deep_grey));
			// The top margin here is 30dp, against 32.5dp in the lower row, to suit the share item
			// layout.
			params.setMargins(DisplayUtil.dpToPx(80), DisplayUtil.dpToPx(30), 0,
					0);
			tempViewHolder.dividerContainer.removeView(tempViewHolder.dividerView);
			tempViewHolder.dividerContainer.addView(dividerView, params);
			tempViewHolder.dividerView = dividerView;

			// As in the lower row, share-code mode keeps the divider's space while hiding it.
			if (viewMode == MODE_SHARE_CODE) {
				dividerView.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}

		class ViewHolder {
			ImageView icon;
			TextView mTextView;
			RelativeLayout dividerContainer;
			View dividerView;
		}
	}
}
