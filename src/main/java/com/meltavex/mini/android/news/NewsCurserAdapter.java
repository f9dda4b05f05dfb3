/*
 * Binds rows of a news cursor to list item views: each row becomes a NewsItem through
 * cursorToNewsItem, then fillItemView fetches the item's views through a holder cached in the view
 * tag, hides the optional parts, and picks a click action and attachments from the item's numeric
 * type. Clicks open a profile, a live video comment page or a share video comment page on the
 * activity. Each of those also posts a what=2 message carrying a NotificationInfo to the handler
 * given at construction. For type 1100, opening a profile takes two steps: requestUserInfo
 * installs userHandler and fires a profile request, and the shared netResponse callback messages
 * that handler once a non-null response arrives.
 */
package com.meltavex.mini.android.news;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.CursorAdapter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.comment.LiveVideoCommentFragment;
import com.meltavex.mini.android.comment.ShareLiveVideoCommentFragment;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.CoolEmotionLayout;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.CommonHeadView;
import com.meltavex.mini.android.view.SelectorTextView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

public class NewsCurserAdapter extends CursorAdapter {

	private static final int DEFAULT_ITEM_KIND = 1;
	private String TAG;
	private RelationStatus relationStatus;
	/**
	 * Holder from the most recent fillItemView call; later steps in both binding methods and the
	 * infoView listener setup reach views through this field rather than the local holder.
	 */
	private NewsCurserAdapter$ViewHolder viewHolder;
	/**
	 * Replaced on every call of the two-argument requestUserInfo; netResponse sends it message 1,
	 * and while it is still null a response is dropped.
	 */
	Handler userHandler;
	/**
	 * Shared by both requestUserInfo overloads; it only checks that the response is non-null and
	 * never reads its content.
	 */
	INetResponse netResponse;
	/**
	 * Receives the what=2 update messages from showUserProfile, showShareVideoComment and
	 * showLiveVideoComment, so it must be non-null before any row is clicked.
	 */
	Handler mHandler;
	/**
	 * Context for starting profile and comment pages and for RichTextParser.
	 */
	Activity mActivity;
	private LoadOptions imageOptions;

	public NewsCurserAdapter(Context context, Cursor c, boolean autoRequery,
			Handler handler, Activity activity) {
		// The cursor argument is not passed on, so the adapter starts without a cursor and shows
		// rows only after swapCursor supplies one; auto-requery is always requested here whatever
		// autoRequery says.
		super(context, null, true);
		RelationStatus status = RelationStatus.NO_WATCH;
		// Created once per adapter, so every profile request made by this adapter reports back
		// through this single callback.
		netResponse = new INetResponse() {
			@Override
			public void response(INetRequest request, JsonValue response) {
				if (response != null && userHandler != null) {
					userHandler.sendEmptyMessage(1);
				}
			}
		};
		mHandler = handler;
		mActivity = activity;
		imageOptions = new LoadOptions();
		// Placeholder and failure images use the same drawable resource.
		imageOptions.stubImage = 2131232952;
		imageOptions.imageOnFail = 2131232952;
	}

	/**
	 * Truncates text with a trailing ellipsis to roughly two lines' worth of pixels, keeping spans
	 * from the parser. The budget is twice the line width minus twice the text size, so a width of
	 * 700 and a text size of 40 give 1400 − 80 = 1320 pixels, and anything longer is cut to fit
	 * with an ellipsis at the end.
	 */
	private static CharSequence ellipsizeText(CharSequence text, TextView view,
			int desiredWidth, int maxLines) {
		// Null view or text yields null rather than an ellipsized result.
		if (view == null || text == null)
			return null;

		int allowedWidth = 2 * desiredWidth - (int) (view.getPaint().getTextSize()) * 2;
		text = TextUtils.ellipsize(text, view.getPaint(), allowedWidth,
				TextUtils.TruncateAt.END);

		return text;
	}

	/**
	 * Fills one row view from the cursor's current row: it sets up the holder, resets state left
	 * by recycling, installs listeners by type, then fills header, time, content, gift details,
	 * avatar and badge. Both newView and bindView call it, so it must be safe to run repeatedly on
	 * the same view.
	 */
	private void fillItemView(View view, Cursor cursor) {
		viewHolder = (NewsCurserAdapter$ViewHolder) view.getTag();
		// The holder is built only the first time a view is seen; later binds of the same recycled
		// view reuse the lookups stored in its tag.
		if (viewHolder == null) {
			viewHolder = new NewsCurserAdapter$ViewHolder(this, (byte) 0);

			viewHolder.headView = (CommonHeadView) view.findViewById(2131300030);
			viewHolder.arrowView = (ImageView) view.findViewById(2131298550);
			viewHolder.photoView = (AutoAttachRecyclingImageView) view.findViewById(2131298582);
			viewHolder.timeView = (TextView) view.findViewById(2131300034);
			viewHolder.contentView = (TextView) view.findViewById(2131300038);
			viewHolder.emotionLayout = (CoolEmotionLayout) view.findViewById(2131300033);
			viewHolder.nameView = (TextView) view.findViewById(2131300037);

			view.findViewById(2131300020);
			viewHolder.footerLayout = (RelativeLayout) view.findViewById(2131300019);
			viewHolder.thumbView = (AutoAttachRecyclingImageView) view.findViewById(2131300021);
			viewHolder.badgeView = (ImageView) view.findViewById(2131300039);
			viewHolder.actionText = (SelectorTextView) view.findViewById(2131302776);
			viewHolder.actionLayout = (RelativeLayout) view.findViewById(2131301336);
			viewHolder.countView = (TextView) view.findViewById(2131301335);
			viewHolder.subtitleView = (TextView) view.findViewById(2131301371);
			viewHolder.infoView = (TextView) view.findViewById(2131301382);
		}

		// Storing the holder in the tag is what lets the next bind of this view skip the
		// findViewById calls.
		view.setTag(viewHolder);
		view.setClickable(true);
		// Views are recycled, so the previous row's click listener is cleared first; types the
		// switch leaves alone end up with no row click.
		view.setOnClickListener(null);

		NewsCurserAdapter$ViewHolder holder = (NewsCurserAdapter$ViewHolder) view.getTag();
		final NewsItem newsItem = cursorToNewsItem(cursor);

		Methods.logInfo("NewsCursorAdapter", "newsItem.likeCount = " + newsItem.likeCount);

		// These parts belong only to certain types; they start hidden on every bind so a recycled
		// view never shows an attachment from its previous row, and the switch turns them back on
		// where needed.
		holder.footerLayout.setVisibility(View.GONE);
		holder.thumbView.setVisibility(View.GONE);
		holder.badgeView.setVisibility(View.GONE);
		holder.emotionLayout.setVisibility(View.GONE);
		holder.actionText.setVisibility(View.GONE);

		new StringBuilder("NewsItem:  ").append(newsItem);

		newsItem.userName.split(",");
		String[] userId = newsItem.userId.split(",");
		if (userId.length > 0 && !TextUtils.isEmpty(userId[0])) {
			Long.parseLong(userId[0]);
		}

		// Copied to finals because the anonymous listeners below capture them.
		final int type = newsItem.type;
		final long ownerId = newsItem.ownerId;
		final String ownerName = newsItem.ownerName;

		String reward = newsItem.rewardAmount;

		// Returning false leaves the long-press event unconsumed.
		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return false;
			}
		});
		// showUserProfile parses userId with Long.valueOf, which throws NumberFormatException on
		// non-numeric text, so the click does nothing unless isAllDigits accepts the id.
		viewHolder.infoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Methods.isAllDigits(newsItem.userId))
					showUserProfile(newsItem);
			}
		});
		// Same guard as above; otherwise the head gets no listener and is made non-clickable so a
		// recycled view drops the previous row's head click.
		if (Methods.isAllDigits(newsItem.userId))
			holder.headView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showUserProfile(newsItem);
				}
			});
		else {
			holder.headView.setOnClickListener(null);
			disableHeadClick(holder.headView);
		}

		// Click action and attachments depend on the news type
		switch (type) {
		case 15:
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showUserProfile(newsItem);
				}
			});
			break;
		case 16: case 142: case 173: case 175: case 196: case 541: case 300006: case 400701:
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showLiveVideoComment(newsItem);
				}
			});
			break;
		case 17: case 172: case 1054: case 1055: case 1096: case 1097: case 300003:
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showShareVideoComment(newsItem);
				}
			});
			// Only these two types in this group are logged; for type 1096 and id 42 the entry has
			// category "1096" and action "42".
			if (type == 1096 || type == 1097) {
				OpLog.forKey("Fb").setCategory("" + type)
						.setAction(newsItem.id + "").submit();
			}
			break;
		// Shows the first source image as a footer thumbnail, then opens the live video comment
		// page on click.
		case 18: case 170: case 197: case 543: case 1058: case 1059: case 1094: case 1095: case 1109: case 300002:
			showShareImage(holder, newsItem);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showLiveVideoComment(newsItem);
				}
			});
			if (type == 1094 || type == 1095) {
				OpLog.forKey("Fb").setCategory("" + type)
						.setAction(newsItem.id + "").submit();
			}
			break;
		case 19: case 171: case 1056: case 1057: case 1092: case 1093: case 1110: case 300001:
			showShareImage(holder, newsItem);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showShareVideoComment(newsItem);
				}
			});
			if (type == 1092 || type == 1093) {
				OpLog.forKey("Fb").setCategory("" + type)
						.setAction(newsItem.id + "").submit();
			}
			break;
		case 26:
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showUserProfile(newsItem);
				}
			});
			break;
		case 27:
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showShareVideoComment(newsItem);
				}
			});
			break;
		case 28:
			showShareImage(holder, newsItem);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showLiveVideoComment(newsItem);
				}
			});
			break;
		case 129: case 216:
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showUserProfile(newsItem);
				}
			});
			break;
		// These types add the badge icon over the shared image and open the user's profile rather
		// than a comment page.
		case 1050: case 1052: case 1111: case 1116: case 300066:
			showShareImage(holder, newsItem);
			showLikeIcon(holder);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showUserProfile(newsItem);
				}
			});
			break;
		case 1089:
			// Only type 1089 shows the action text; it and the whole row both open the profile.
			viewHolder.actionText.setVisibility(View.VISIBLE);
			viewHolder.actionText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showUserProfile(newsItem);
				}
			});
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showUserProfile(newsItem);
				}
			});
			break;
		case 1099:
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showLiveVideoComment(newsItem);
				}
			});
			break;
		case 1100:
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Uses the owner's id and name rather than userId, and goes through the
					// asynchronous requestUserInfo instead of opening the profile directly.
					requestUserInfo(ownerName, ownerId);
				}
			});
			break;
		case 1102:
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showShareVideoComment(newsItem);
				}
			});
			break;
		case 1103:
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showLiveVideoComment(newsItem);
				}
			});
			break;
		case 1107: case 100033: case 400158:
			showShareImage(holder, newsItem);
			showLikeIcon(holder);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showUserProfile(newsItem);
				}
			});
			break;
		case 1108:
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showUserProfile(newsItem);
				}
			});
			break;
		case 100001: case 100006: case 100011: case 100016: case 100501: case 400001: case 400020:
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showLiveVideoComment(newsItem);
				}
			});
			break;
		case 100002: case 100007: case 100012: case 100017: case 100503: case 400008: case 400136:
			showShareImage(holder, newsItem);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showShareVideoComment(newsItem);
				}
			});
			break;
		case 100003: case 100008: case 100013: case 100018: case 100502: case 400002: case 400022: case 400151:
			showShareImage(holder, newsItem);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showLiveVideoComment(newsItem);
				}
			});
			break;
		case 100004: case 100009: case 100014: case 100019: case 100505: case 400021: case 400006:
			showShareImage(holder, newsItem);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showLiveVideoComment(newsItem);
				}
			});
			break;
		case 100005: case 100010: case 100015: case 100020: case 100504: case 300004: case 400010: case 400023:
			showShareImage(holder, newsItem);
			showLikeIcon(holder);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showLiveVideoComment(newsItem);
				}
			});
			break;
		case 100032:
			showShareImage(holder, newsItem);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showLiveVideoComment(newsItem);
				}
			});
			break;
		case 300070:
			showShareImage(holder, newsItem);
			showLikeIcon(holder);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showUserProfile(newsItem);
				}
			});
			break;
		// These types keep the null listener set before the switch, the same result as the default
		// branch.
		case 166: case 217: case 501: case 502: case 537:
		case 100027: case 100028: case 100100: case 100101: case 100506: case 100507:
		case 400155: case 400156:
			break;
		default:
			view.setOnClickListener(null);
			break;
		}

		// Header text and description are both built by NewsConstant from the item.
		String headText = NewsConstant.getUserNamesSummary(newsItem);
		String content = NewsConstant.getNewsDescription(newsItem);

		// A literal "null" (after trimming) or a null description becomes empty; otherwise one
		// leading colon or space is dropped and the rest trimmed, so ": hello " becomes "hello".
		if (content != null && !content.trim().equals("null")) {
			if (content.length() > 1) {
				if (content.startsWith(":") || content.startsWith(" "))
					content = content.substring(1, content.length());
			}
		} else
			content = "";
		if (!TextUtils.isEmpty(content))
			content = content.trim();

		// For type 1100 the trimmed title is appended after a full-width colon, so "abc" with
		// title " T " becomes "abc：T".
		if (newsItem.type == 1100 && !TextUtils.isEmpty(newsItem.title)) {
			content += "：" + newsItem.title.trim();
		}

		String sourceContent = newsItem.sourceContent;
		// Null source content becomes empty so the substring calls below have a string to work on.
		if (sourceContent == null)
			sourceContent = "";
		// The text from the index findColonValue returns onward decides the mode: when
		// isBracketedTag accepts it, CoolEmotionLayout shows it and the plain content view is
		// hidden.
		int speechStart = Methods.findColonValue(sourceContent);
		boolean isEmotion = Methods.isBracketedTag(sourceContent.substring(speechStart));

		if (isEmotion) {
			holder.emotionLayout.setVisibility(View.VISIBLE);
			holder.emotionLayout.load(sourceContent.substring(speechStart));
			holder.contentView.setVisibility(View.GONE);
		} else {
			holder.contentView.setVisibility(View.VISIBLE);
			holder.emotionLayout.setVisibility(View.GONE);
		}

		// Set in both branches so a recycled gift row does not leave a later row stuck on a single
		// line.
		if (NewsConstant.isGiftType(newsItem.type)) {
			holder.contentView.setSingleLine(true);
		} else {
			holder.contentView.setSingleLine(false);
		}

		// Only the first comma-separated head URL is used; the vip field splits into type and
		// info, so "1,6" gives vipType "1" and vipInfo "6".
		String[] headUrl = newsItem.headUrl.split(",");
		String[] mVip = newsItem.vipInfo.split(",");
		String head = "";
		if (headUrl.length > 0)
			head = headUrl[0];
		String vipType = "";
		String vipInfo = "";
		if (mVip.length > 0)
			vipType = mVip[0];
		if (mVip.length > 1)
			vipInfo = mVip[1];

		// The view held as nameView receives the friendly time and the one held as timeView
		// receives the header text.
		setSpannableText(holder.nameView, DateFormat.getFriendlyTime(newsItem.time));
		setSpannableText(holder.timeView, headText);

		// In emotion mode the content view stays hidden and is not filled.
		if (!isEmotion) {
			setRichTextWithEllipsis(holder.contentView, content, newsItem);
		}

		// Gift types show the action area with reward, info and subtitle; other types hide all
		// four so recycled views stay clean.
		if (!NewsConstant.isGiftType(type)) {
			holder.actionLayout.setVisibility(View.GONE);
			holder.countView.setVisibility(View.GONE);
			holder.infoView.setVisibility(View.GONE);
			holder.subtitleView.setVisibility(View.GONE);
		} else {
			holder.actionLayout.setVisibility(View.VISIBLE);
			holder.countView.setVisibility(View.VISIBLE);
			holder.infoView.setVisibility(View.VISIBLE);
			holder.subtitleView.setVisibility(View.VISIBLE);

			// A reward of "5" shows as "+5"; an empty or null reward hides the count view again.
			if (!TextUtils.isEmpty(reward)) {
				setSpannableText(holder.countView, "+" + reward);
			} else
				holder.countView.setVisibility(View.GONE);

			// The subtitle is a fixed prefix string plus the source URL, or plus a second fixed
			// string when the URL is empty.
			if (!TextUtils.isEmpty(newsItem.source.getUrl())) {
				setSpannableText(holder.subtitleView, RenrenApplication.getContext()
						.getResources().getString(2131756877) + newsItem.source.getUrl());
			} else
				setSpannableText(holder.subtitleView, RenrenApplication.getContext()
						.getResources().getString(2131756877) + RenrenApplication.getContext()
						.getResources().getString(2131756876));
		}
		// Loads the first head URL, which is an empty string when head_url had no entries.
		holder.headView.loadUrl(head);

		// Badge precedence: a salesman logo when salesmanType is 1, else one arrow image when
		// vipInfo is "6", else another when vipType is "1", else nothing; for "1,6" the vipInfo
		// branch wins.
		if (newsItem.salesmanType == 1) {
			viewHolder.photoView.setVisibility(View.VISIBLE);
			viewHolder.photoView.loadImage(newsItem.salesmanLogoUrl);
			viewHolder.arrowView.setVisibility(View.GONE);
		} else {
			if (vipInfo.equals("6")) {
				viewHolder.photoView.setVisibility(View.GONE);
				viewHolder.arrowView.setVisibility(View.VISIBLE);
				viewHolder.arrowView.setBackgroundResource(2131231276);
			} else if (vipType.equals("1")) {
				viewHolder.photoView.setVisibility(View.GONE);
				viewHolder.arrowView.setVisibility(View.VISIBLE);
				viewHolder.arrowView.setBackgroundResource(2131231261);
			} else {
				viewHolder.photoView.setVisibility(View.GONE);
				viewHolder.arrowView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Parses content into spans, then ellipsizes to a width taken from the portrait screen width.
	 * For a 1080-pixel screen at density 3, 65 dp is 195 pixels and leaves 885; with a source name
	 * present, 125 dp is 375 pixels and leaves 705, which ellipsizeText then doubles less twice
	 * the text size.
	 */
	private void setRichTextWithEllipsis(TextView view, String content, NewsItem newsItem) {
		SpannableStringBuilder spanContent = RichTextParser.getInstance().parseString(mActivity, content);
		view.setVisibility(View.VISIBLE);

		int width = Variables.screenWidthForPortrait - Methods.dpToPx(65);
		if (newsItem.source != null && !TextUtils.isEmpty(newsItem.source.getName())) {
			width = Variables.screenWidthForPortrait - Methods.dpToPx(125);
		}
		CharSequence ellipsisContent = ellipsizeText(spanContent, view, width, 2);
		view.setText(ellipsisContent);
	}

	/**
	 * Hides the same five optional parts that both binding methods reset inline at their start.
	 */
	private static void hideAttachments(NewsCurserAdapter$ViewHolder holder) {
		holder.footerLayout.setVisibility(View.GONE);
		holder.thumbView.setVisibility(View.GONE);
		holder.badgeView.setVisibility(View.GONE);
		holder.emotionLayout.setVisibility(View.GONE);
		holder.actionText.setVisibility(View.GONE);
	}

	/**
	 * Splits the source name on commas and loads only the first entry into the thumbnail, so
	 * "a.jpg,b.jpg" shows a.jpg; when there is no source or name, only the footer is hidden and
	 * the thumbnail keeps its earlier state.
	 */
	private static void showShareImage(NewsCurserAdapter$ViewHolder viewHolder, NewsItem newsItem) {
		ArrayList<String> allImageUrl = new ArrayList<String>();
		if (newsItem.source != null && newsItem.source.getName() != null) {
			String[] newsShareImageUrl = newsItem.source.getName().split(",");
			for (int i = 0; i < newsShareImageUrl.length; i++) {
				allImageUrl.add(newsShareImageUrl[i]);
			}
			viewHolder.footerLayout.setVisibility(View.VISIBLE);
			viewHolder.thumbView.setVisibility(View.VISIBLE);
			LoadOptions imageOptions = new LoadOptions();
			// Each call builds fresh options with one resource used for both placeholder and
			// failure.
			imageOptions.stubImage = 2131232818;
			imageOptions.imageOnFail = 2131232818;
			viewHolder.thumbView.loadImage(allImageUrl.get(0), imageOptions, null);
			return;
		}
		viewHolder.footerLayout.setVisibility(View.GONE);
	}

	/**
	 * Blocks head clicks when there is no usable user id.
	 */
	private static void disableHeadClick(CommonHeadView headView) {
		headView.setClickable(false);
	}

	/**
	 * Builds the what=2 message that each show method sends to mHandler with a NotificationInfo
	 * attached.
	 */
	static Message createUpdateMessage() {
		Message message = new Message();
		message.what = 2;
		return message;
	}

	/**
	 * Variant of fillItemView that never creates a holder: the view's tag must already hold one
	 * from fillItemView, or the first holder access fails.
	 */
	private void rebindItemView(View view, Cursor cursor) {
		view.setClickable(true);
		// Clears the previous row's listener, as in fillItemView, before the type switch installs
		// a new one.
		view.setOnClickListener(null);

		NewsCurserAdapter$ViewHolder holder = (NewsCurserAdapter$ViewHolder) view.getTag();
		final NewsItem newsItem = cursorToNewsItem(cursor);

		Methods.logInfo("NewsCursorAdapter", "newsItem.likeCount = " + newsItem.likeCount);

		// Resets optional parts so the switch below starts from a hidden state.
		holder.footerLayout.setVisibility(View.GONE);
		holder.thumbView.setVisibility(View.GONE);
		holder.badgeView.setVisibility(View.GONE);
		holder.emotionLayout.setVisibility(View.GONE);
		holder.actionText.setVisibility(View.GONE);

		new StringBuilder("NewsItem:  ").append(newsItem);

		newsItem.userName.split(",");
		String[] userId = newsItem.userId.split(",");
		if (userId.length > 0) {
			Long.parseLong(userId[0]);
		}

		final int type = newsItem.type;
		final long ownerId = newsItem.ownerId;
		final String ownerName = newsItem.ownerName;

		String reward = newsItem.rewardAmount;

		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return false;
			}
		});
		viewHolder.infoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showUserProfile(newsItem);
			}
		});
		// Head click is installed only when userId is all digits, as showUserProfile needs a
		// numeric id.
		if (Methods.isAllDigits(newsItem.userId))
			holder.headView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showUserProfile(newsItem);
				}
			});

		// Click action and attachments depend on the news type
		switch (type) {
		case 15:
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showUserProfile(newsItem);
				}
			});
			break;
		case 16: case 142: case 173: case 175: case 196: case 541: case 300006: case 400701:
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showLiveVideoComment(newsItem);
				}
			});
			break;
		case 17: case 172: case 1054: case 1055: case 1096: case 1097: case 300003:
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showShareVideoComment(newsItem);
				}
			});
			if (type == 1096 || type == 1097) {
				OpLog.forKey("Fb").setCategory("" + type)
						.setAction(newsItem.id + "").submit();
			}
			break;
		case 18: case 170: case 197: case 543: case 1058: case 1059: case 1094: case 1095: case 1109: case 300002:
			showShareImage(holder, newsItem);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showLiveVideoComment(newsItem);
				}
			});
			if (type == 1094 || type == 1095) {
				OpLog.forKey("Fb").setCategory("" + type)
						.setAction(newsItem.id + "").submit();
			}
			break;
		case 19: case 171: case 1056: case 1057: case 1092: case 1093: case 1110: case 300001:
			showShareImage(holder, newsItem);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showShareVideoComment(newsItem);
				}
			});
			if (type == 1092 || type == 1093) {
				OpLog.forKey("Fb").setCategory("" + type)
						.setAction(newsItem.id + "").submit();
			}
			break;
		case 26:
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showUserProfile(newsItem);
				}
			});
			break;
		case 27:
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showShareVideoComment(newsItem);
				}
			});
			break;
		case 28:
			showShareImage(holder, newsItem);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showLiveVideoComment(newsItem);
				}
			});
			break;
		case 129: case 216:
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showUserProfile(newsItem);
				}
			});
			break;
		case 1050: case 1052: case 1111: case 1116: case 300066:
			showShareImage(holder, newsItem);
			showLikeIcon(holder);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showUserProfile(newsItem);
				}
			});
			break;
		case 1089:
			viewHolder.actionText.setVisibility(View.VISIBLE);
			viewHolder.actionText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showUserProfile(newsItem);
				}
			});
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showUserProfile(newsItem);
				}
			});
			break;
		case 1099:
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showLiveVideoComment(newsItem);
				}
			});
			break;
		case 1100:
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestUserInfo(ownerName, ownerId);
				}
			});
			break;
		case 1102:
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showShareVideoComment(newsItem);
				}
			});
			break;
		case 1103:
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showLiveVideoComment(newsItem);
				}
			});
			break;
		case 1107: case 100033: case 400158:
			showShareImage(holder, newsItem);
			showLikeIcon(holder);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showUserProfile(newsItem);
				}
			});
			break;
		case 1108:
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showUserProfile(newsItem);
				}
			});
			break;
		case 100001: case 100006: case 100011: case 100016: case 100501: case 400001: case 400020:
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showLiveVideoComment(newsItem);
				}
			});
			break;
		case 100002: case 100007: case 100012: case 100017: case 100503: case 400008: case 400136:
			showShareImage(holder, newsItem);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showShareVideoComment(newsItem);
				}
			});
			break;
		case 100003: case 100008: case 100013: case 100018: case 100502: case 400002: case 400022: case 400151:
			showShareImage(holder, newsItem);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showLiveVideoComment(newsItem);
				}
			});
			break;
		case 100004: case 100009: case 100014: case 100019: case 100505: case 400021: case 400006:
			showShareImage(holder, newsItem);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showLiveVideoComment(newsItem);
				}
			});
			break;
		case 100005: case 100010: case 100015: case 100020: case 100504: case 300004: case 400010: case 400023:
			showShareImage(holder, newsItem);
			showLikeIcon(holder);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showLiveVideoComment(newsItem);
				}
			});
			break;
		case 100032:
			showShareImage(holder, newsItem);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showLiveVideoComment(newsItem);
				}
			});
			break;
		case 300070:
			showShareImage(holder, newsItem);
			showLikeIcon(holder);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showUserProfile(newsItem);
				}
			});
			break;
		case 166: case 217: case 501: case 502: case 537:
		case 100027: case 100028: case 100100: case 100101: case 100506: case 100507:
		case 400155: case 400156:
			break;
		default:
			view.setOnClickListener(null);
			break;
		}

		String headText = NewsConstant.getUserNamesSummary(newsItem);
		String content = NewsConstant.getNewsDescription(newsItem);

		if (content != null && !content.trim().equals("null")) {
			if (content.length() > 1) {
				if (content.startsWith(":") || content.startsWith(" "))
					content = content.substring(1, content.length());
			}
		} else
			content = "";
		if (!TextUtils.isEmpty(content))
			content = content.trim();

		if (newsItem.type == 1100 && !TextUtils.isEmpty(newsItem.title)) {
			content += "：" + newsItem.title.trim();
		}

		String sourceContent = newsItem.sourceContent;
		if (sourceContent == null)
			sourceContent = "";
		int speechStart = Methods.findColonValue(sourceContent);
		boolean isEmotion = Methods.isBracketedTag(sourceContent.substring(speechStart));

		if (isEmotion) {
			holder.emotionLayout.setVisibility(View.VISIBLE);
			holder.emotionLayout.load(sourceContent.substring(speechStart));
			holder.contentView.setVisibility(View.GONE);
		} else {
			holder.contentView.setVisibility(View.VISIBLE);
			holder.emotionLayout.setVisibility(View.GONE);
		}

		if (NewsConstant.isGiftType(newsItem.type)) {
			holder.contentView.setSingleLine(true);
		}

		String[] headUrl = newsItem.headUrl.split(",");
		String[] mVip = newsItem.vipInfo.split(",");
		String head = "";
		if (headUrl.length > 0)
			head = headUrl[0];
		String vipType = "";
		String vipInfo = "";
		if (mVip.length > 0)
			vipType = mVip[0];
		if (mVip.length > 1)
			vipInfo = mVip[1];

		setSpannableText(holder.nameView, DateFormat.getFriendlyTime(newsItem.time));
		setSpannableText(holder.timeView, headText);

		if (!isEmotion) {
			setRichTextWithEllipsis(holder.contentView, content, newsItem);
		}

		if (!NewsConstant.isGiftType(type)) {
			holder.actionLayout.setVisibility(View.GONE);
			holder.countView.setVisibility(View.GONE);
			holder.infoView.setVisibility(View.GONE);
			holder.subtitleView.setVisibility(View.GONE);
		} else {
			holder.actionLayout.setVisibility(View.VISIBLE);
			holder.countView.setVisibility(View.VISIBLE);
			holder.infoView.setVisibility(View.VISIBLE);
			holder.subtitleView.setVisibility(View.VISIBLE);

			if (!TextUtils.isEmpty(reward)) {
				setSpannableText(holder.countView, "+" + reward);
			} else
				holder.countView.setVisibility(View.GONE);

			if (!TextUtils.isEmpty(newsItem.source.getUrl())) {
				setSpannableText(holder.subtitleView, RenrenApplication.getContext()
						.getResources().getString(2131756877) + newsItem.source.getUrl());
			} else
				setSpannableText(holder.subtitleView, RenrenApplication.getContext()
						.getResources().getString(2131756877) + RenrenApplication.getContext()
						.getResources().getString(2131756876));
		}
		holder.headView.loadUrl(head);

		if (newsItem.salesmanType == 1) {
			viewHolder.photoView.setVisibility(View.VISIBLE);
			viewHolder.photoView.loadImage(newsItem.salesmanLogoUrl);
			viewHolder.arrowView.setVisibility(View.GONE);
		} else {
			if (vipInfo.equals("6")) {
				viewHolder.photoView.setVisibility(View.GONE);
				viewHolder.arrowView.setVisibility(View.VISIBLE);
				viewHolder.arrowView.setBackgroundResource(2131231276);
			} else if (vipType.equals("1")) {
				viewHolder.photoView.setVisibility(View.GONE);
				viewHolder.arrowView.setVisibility(View.VISIBLE);
				viewHolder.arrowView.setBackgroundResource(2131231261);
			} else {
				viewHolder.photoView.setVisibility(View.GONE);
				viewHolder.arrowView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Only turns the badge on; each bind hides it first, so it appears only for the types that
	 * call this.
	 */
	private static void showLikeIcon(NewsCurserAdapter$ViewHolder viewHolder) {
		viewHolder.badgeView.setVisibility(View.VISIBLE);
		viewHolder.badgeView.setImageResource(2131234416);
	}

	/**
	 * Requests a profile without installing userHandler, so the response goes to whatever handler
	 * the two-argument overload last set, if any; the current user's own id sends no request.
	 */
	private void requestUserInfo(long userId) {
		if (userId != Variables.user_id) {
			ServiceProvider.requestUserProfile(false, userId, netResponse);
		}
	}

	/**
	 * Maps the cursor's current row to a NewsItem, or returns null when a required column is
	 * missing or any read throws. The caller must have the cursor positioned on a row.
	 */
	public static NewsItem cursorToNewsItem(Cursor cur) {

		NewsItem item = null;

		try {
			// getColumnIndexOrThrow throws IllegalArgumentException for a missing column, which
			// the catch below turns into a null result.
			int mNewsIdIndex = cur.getColumnIndexOrThrow("id");
			int mNewsTypeIndex = cur.getColumnIndexOrThrow("type");
			int mNewsUserIdIndex = cur.getColumnIndexOrThrow("user_id");
			int mNewsUserNameIndex = cur.getColumnIndexOrThrow("user_name");
			int mNewsHeadUrlIndex = cur.getColumnIndexOrThrow("head_url");
			int mNewsVipInfoIndex = cur.getColumnIndexOrThrow("head_star");
			int mNewsKrLogoIndex = cur.getColumnIndexOrThrow("official_logo");
			int mNewsAKrTypeIndex = cur.getColumnIndexOrThrow("official_type");
			int mNewsTimeIndex = cur.getColumnIndexOrThrow("time");
			int mNewsSourceIdIndex = cur.getColumnIndexOrThrow("source_id");
			int mNewsOwnerIdIndex = cur.getColumnIndexOrThrow("owner_id");
			int mNewsOwnerNameIndex = cur.getColumnIndexOrThrow("owner_name");
			int mNewsprefixIndex = cur.getColumnIndexOrThrow("prefix");
			int mNewstitleIndex = cur.getColumnIndexOrThrow("title");
			int mNewssufixIndex = cur.getColumnIndexOrThrow("sufix");
			int mNewsBriefIndex = cur.getColumnIndexOrThrow("brief");
			int mNewsLatestIndex = cur.getColumnIndexOrThrow("latest");
			int mNewsUserCountIndex = cur.getColumnIndexOrThrow("user_count");
			int mNewsThumbUrlIndex = cur.getColumnIndexOrThrow("thumb_url");
			int mNewsCommentContentIndex = cur.getColumnIndexOrThrow("comment_content");
			int mNewsSourceTypeIndex = cur.getColumnIndexOrThrow("source_type");
			int mNewsSourceContentIndex = cur.getColumnIndexOrThrow("source_content");
			int mNewsToIdIndex = cur.getColumnIndexOrThrow("to_id");
			int mNewsToNameIndex = cur.getColumnIndexOrThrow("to_name");
			int mNewsGroupIdIndex = cur.getColumnIndexOrThrow("group_id");
			int mNewsAlbumIdIndex = cur.getColumnIndexOrThrow("album_id");
			int mNewsFloorIndex = cur.getColumnIndexOrThrow("floor");

			// These columns are optional: getColumnIndex returns -1 when absent, and the reads
			// below then fall back to 0 or an empty string.
			int mNewsShareIdIndex = cur.getColumnIndex("share_id");
			int mNewsSourceOwnerIdIndex = cur.getColumnIndex("source_owner_id");
			int mNewsShareNameIndex = cur.getColumnIndex("share_name");
			int mNewsShareTimeIndex = cur.getColumnIndex("share_time");
			int mNewsShareImageIndex = cur.getColumnIndex("share_img");
			int mNewsRewardIndex = cur.getColumnIndex("rewardAmount");
			int mNewsLikeCountIndex = cur.getColumnIndex("like_count");
			int mNewsGiftNameIndex = cur.getColumnIndex("gift_name");
			int mNewsGiftCountIndex = cur.getColumnIndex("gift_count");

			long mId = cur.getLong(mNewsIdIndex);
			int mType = cur.getInt(mNewsTypeIndex);
			String mUserId = cur.getString(mNewsUserIdIndex);
			String mUserName = cur.getString(mNewsUserNameIndex);
			String mHeadUrl = cur.getString(mNewsHeadUrlIndex);
			String mVipInfo = cur.getString(mNewsVipInfoIndex);
			String mKrLogo = cur.getString(mNewsKrLogoIndex);
			int mAkrType = cur.getInt(mNewsAKrTypeIndex);
			long mTime = cur.getLong(mNewsTimeIndex);
			long mSourceId = cur.getLong(mNewsSourceIdIndex);
			long mOwnerId = cur.getLong(mNewsOwnerIdIndex);
			String mOwnerName = cur.getString(mNewsOwnerNameIndex);
			String mPrefix = cur.getString(mNewsprefixIndex);
			String mTitle = cur.getString(mNewstitleIndex);
			String mSufix = cur.getString(mNewssufixIndex);
			String mBrief = cur.getString(mNewsBriefIndex);
			int mLatest = cur.getInt(mNewsLatestIndex);
			int mUserCount = cur.getInt(mNewsUserCountIndex);
			String mThumbUrl = cur.getString(mNewsThumbUrlIndex);
			String mCommentContent = cur.getString(mNewsCommentContentIndex);
			String mSourceType = cur.getString(mNewsSourceTypeIndex);
			String mSourceContent = cur.getString(mNewsSourceContentIndex);
			long mToId = cur.getLong(mNewsToIdIndex);
			String mToName = cur.getString(mNewsToNameIndex);
			long mGroupId = cur.getLong(mNewsGroupIdIndex);
			long mAlbumId = cur.getLong(mNewsAlbumIdIndex);
			long mFloor = cur.getLong(mNewsFloorIndex);

			// Like count defaults to 0 when the column is absent; the index and value are logged
			// for every row.
			int mLikeCount = 0;
			if (mNewsLikeCountIndex != -1) {
				mLikeCount = cur.getInt(mNewsLikeCountIndex);
			}
			Methods.logInfo("NewsCurserAdapter", "likeCountColumn = " + mNewsLikeCountIndex + ", " + "likeCount = " + mLikeCount);
			long mShareId = 0;
			if (mNewsShareIdIndex != -1) {
				mShareId = cur.getLong(mNewsShareIdIndex);
			}
			long mSourceOwnerId = 0;
			if (mNewsSourceOwnerIdIndex != -1) {
				mSourceOwnerId = cur.getLong(mNewsSourceOwnerIdIndex);
			}
			long mShareTime = 0;
			if (mNewsShareTimeIndex != -1) {
				mShareTime = cur.getLong(mNewsShareTimeIndex);
			}
			String mShareName = "";
			if (mNewsShareNameIndex != -1) {
				mShareName = cur.getString(mNewsShareNameIndex);
			}
			String mNewsShareImage = "";
			if (mNewsShareImageIndex != -1) {
				mNewsShareImage = cur.getString(mNewsShareImageIndex);
			}
			String mNewsRewardAmount = "";
			if (mNewsRewardIndex != -1) {
				mNewsRewardAmount = cur.getString(mNewsRewardIndex);
			}

			String mNewsGiftName = "";
			if (mNewsGiftNameIndex != -1) {
				mNewsGiftName = cur.getString(mNewsGiftNameIndex);
			}

			String mNewsGiftCount = "";
			if (mNewsGiftCountIndex != -1) {
				mNewsGiftCount = cur.getString(mNewsGiftCountIndex);
			}

			item = new NewsItem();
			item.id = mId;
			item.type = mType;
			item.userId = mUserId;
			item.userName = mUserName;
			item.headUrl = mHeadUrl;
			item.vipInfo = mVipInfo;
			item.salesmanLogoUrl = mKrLogo;
			item.salesmanType = mAkrType;
			item.time = mTime;
			item.sourceId = mSourceId;
			item.ownerId = mOwnerId;
			item.ownerName = mOwnerName;
			item.prefix = mPrefix;
			item.title = mTitle;
			item.suffix = mSufix;
			item.brief = mBrief;
			item.latest = mLatest;
			item.userCount = mUserCount;
			item.sourceType = mSourceType;
			item.sourceContent = mSourceContent;
			item.toId = mToId;
			item.toName = mToName;
			item.groupId = mGroupId;
			item.albumId = mAlbumId;
			item.floor = mFloor;
			item.shareId = mShareId;
			item.sourceOwnerId = mSourceOwnerId;
			item.shareTime = mShareTime;
			item.shareName = mShareName;
			item.shareImg = mNewsShareImage;
			item.rewardAmount = mNewsRewardAmount;
			item.likeCount = mLikeCount;
			item.giftCount = mNewsGiftCount;
			item.giftName = mNewsGiftName;

			// The source holds thumb_url as its name and comment_content as its URL;
			// showShareImage reads the name as a comma-separated image list, and the gift subtitle
			// reads the URL.
			NewsSource newsSource = new NewsSource();
			newsSource.setName(mThumbUrl);
			newsSource.setUrl(mCommentContent);
			item.source = newsSource;

		} catch (Exception e) {
			// Any failure while reading the row logs a stack trace and yields null instead of a
			// partial item.
			e.printStackTrace();
			return null;
		}
		return item;
	}

	/**
	 * Parses text for rich spans, makes the view visible and sets it as a spannable buffer, so
	 * every view filled here is shown even if an earlier step hid it.
	 */
	private void setSpannableText(TextView tx, String text) {
		SpannableStringBuilder spanContent = RichTextParser.getInstance().parseString(
				mActivity, text);
		tx.setVisibility(View.VISIBLE);
		tx.setText(spanContent, TextView.BufferType.SPANNABLE);
	}

	/**
	 * False only for the seven listed types, true for all others; for example 1064 gives false and
	 * 15 gives true.
	 */
	private static boolean isNormalType(int type) {
		boolean isMiniCard = (type == 1062
				|| type == 1063
				|| type == 1064
				|| type == 1065
				|| type == 1066
				|| type == 1072
				|| type == 1080);

		return !isMiniCard;
	}

	// Opens the user's profile once the profile request has answered
	final void requestUserInfo(final String userName, final long userId) {
		// The handler is installed before the request goes out because netResponse messages
		// whichever handler userHandler holds when the response arrives; a later call replaces it,
		// so only the latest click opens a profile.
		userHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				UserFragment2.startProfileWithName(mActivity, userId, userName);
			}
		};
		// For the current user's own id no request is sent, so the handler is never messaged and
		// no profile opens.
		if (userId != Variables.user_id) {
			ServiceProvider.requestUserProfile(false, userId, netResponse);
		}
	}

	/**
	 * CursorAdapter calls this with the cursor already moved to the row for this position.
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// Rebuilds the whole row, including listeners and visibility, on every bind.
		fillItemView(view, cursor);
	}

	/**
	 * Clears the shared static menuEnabled flag, opens the profile of the item's user, then
	 * notifies mHandler with a what=2 message for this item.
	 */
	public final void showUserProfile(NewsItem newsItem2) {
		NewsItem.menuEnabled = false;
		// Long.valueOf throws NumberFormatException unless userId is plain digits, so callers
		// guard with isAllDigits on some paths.
		UserFragment2.startProfileWithName(mActivity,
				Long.valueOf(newsItem2.userId).longValue(), newsItem2.userName);
		Message msg = createUpdateMessage();
		msg.obj = new NotificationInfo(newsItem2);
		mHandler.sendMessage(msg);
	}

	/**
	 * Opens the share video comment page for the owner and source id with a trailing 0, then sends
	 * the same update message as showUserProfile.
	 */
	public final void showShareVideoComment(NewsItem newsItem2) {
		NewsItem.menuEnabled = false;
		ShareLiveVideoCommentFragment.startShareFromUser(mActivity,
				newsItem2.ownerId, newsItem2.ownerName, newsItem2.sourceId, 0);
		Message msg = createUpdateMessage();
		msg.obj = new NotificationInfo(newsItem2);
		mHandler.sendMessage(msg);
	}

	/**
	 * Opens the live video comment page with the same owner, source id and trailing 0 arguments,
	 * then notifies mHandler.
	 */
	public final void showLiveVideoComment(NewsItem newsItem2) {
		NewsItem.menuEnabled = false;
		LiveVideoCommentFragment.startFromUserInfo(mActivity, newsItem2.ownerId, newsItem2.ownerName,
				newsItem2.sourceId, 0);
		Message msg = createUpdateMessage();
		msg.obj = new NotificationInfo(newsItem2);
		mHandler.sendMessage(msg);
	}

	/**
	 * Inflates the row layout without a parent and fills it at once; CursorAdapter then calls
	 * bindView on the same view, which fills it again from the same row.
	 */
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(2131428483, null);
		fillItemView(view, cursor);
		return view;
	}

	/**
	 * Delegates to CursorAdapter, which returns the previous cursor without closing it, so closing
	 * it is up to the caller.
	 */
	@Override
	public Cursor swapCursor(Cursor newCursor) {
		return super.swapCursor(newCursor);
	}
}
