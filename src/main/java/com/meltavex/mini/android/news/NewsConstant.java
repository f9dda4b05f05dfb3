/*
 * Classifies news and notification items by their integer type code and builds the text a list row
 * shows for them. Private static codes are grouped into arrays that the `is...Type` predicates
 * scan linearly, while `getNewsDescription` switches on literal copies of the same numbers to pick
 * string resources and item fields. `getFriendNamesSummary` puts a names prefix in front of that
 * description, and the other summary and source helpers reuse the same null rules. Every text
 * builder reads resources through the application context, so that context must exist before any
 * call. The public counters and vectors are shared mutable state that nothing here reads or
 * writes.
 */
package com.meltavex.mini.android.news;

import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;

import java.util.Vector;

public class NewsConstant {
	/**
	 * Log tag passed to `Methods.logInfo` when the source text for a description is logged.
	 */
	private static String TAG = "NewsConstant";
	/**
	 * These codes are plain static ints, not final, and the switch in `getNewsDescription` uses
	 * its own literal numbers, so changing a value here alters the arrays and predicates but not
	 * the description text.
	 */
	private static int typeNoTextA = 1052;
	private static int typeShortVideoGift = 1111;
	private static int typePhotoGift = 1109;
	private static int typeAlbumGift = 1110;
	private static int typeRecordB = 27;
	private static int typeRecordC = 28;
	private static int typeCaptionOnly = 256;
	private static int typeTagD = 58;
	private static int typeTagE = 59;
	private static int typeSilentA = 129;
	private static int typeSilentB = 166;
	private static int typeFollowA = 216;
	private static int typeFollowB = 217;
	private static int typeSilentC = 1054;
	private static int typeSilentD = 1059;
	private static int typeSilentE = 1057;
	private static int typeSilentF = 1058;
	private static int typeSilentG = 1056;
	private static int typeFeedA = 1092;
	private static int typeFeedB = 1093;
	private static int typeFeedC = 1094;
	private static int typeFeedD = 1095;
	private static int typeFeedE = 1096;
	private static int typeFeedF = 1097;
	private static int typeExtraA = 100001;
	private static int typeExtraB = 100002;
	private static int typeExtraC = 100003;
	private static int typeExtraD = 100004;
	private static int typeExtraE = 100005;
	private static int typeExtraF = 100006;
	private static int typeStatusA = 15;
	private static int typeStatusB = 16;
	private static int typeStatusC = 17;
	private static int typeStatusD = 18;
	private static int typeStatusE = 19;
	private static int typeStatusF = 24;
	private static int typeStatusG = 25;
	private static int typeStatusH = 26;
	private static int typeExtraL = 100015;
	private static int typeFollowC = 1050;
	private static int typeExtraQ = 100027;
	private static int typeExtraR = 100028;
	private static int typeExtraS = 100032;
	private static int typeExtraT = 100033;
	private static int typeAlbumC = 543;
	private static int typeExtraM = 100016;
	private static int typeExtraN = 100017;
	private static int typeExtraO = 100018;
	private static int typeExtraP = 100019;
	private static int typeExtraU = 100020;
	private static int typeSpecialC = 581;
	private static int typeSilentH = 142;
	private static int typeEventA = 661;
	private static int typeEventB = 663;
	private static int typePhotoGroupA = 300001;
	private static int typeVideoGroupA = 400008;
	private static int typePhotoGroupB = 300002;
	private static int typeVideoGroupB = 400002;
	private static int typeVideoGroupC = 400151;
	private static int typePhotoGroupC = 300003;
	private static int typeVideoGroupD = 400001;
	private static int typePhotoGroupD = 300004;
	private static int typeVideoGroupE = 400010;
	private static int typePhotoGroupE = 300006;
	private static int typeExtraG = 100007;
	private static int typeExtraH = 100008;
	private static int typeExtraI = 100009;
	private static int typeExtraJ = 100010;
	private static int typeExtraV = 100100;
	private static int typeExtraW = 100101;
	private static int typeReplyA = 1031;
	private static int typeReplyB = 1032;
	private static String doingType = "doing";
	private static String singlePhotoType = "singlePhoto";
	private static String multiPhotoType = "multiPhoto";
	private static int typeAlbumA = 501;
	private static int typeAlbumB = 502;
	private static int typeAlbumD = 537;
	private static int typeTagA = 170;
	private static int typeTagB = 171;
	private static int typeTagC = 172;
	private static int typeTagF = 173;
	private static int typeTagG = 175;
	private static int typeSilentI = 196;
	private static int typeSilentJ = 197;
	private static int typeSilentK = 1055;
	private static int typeExtraX = 100011;
	private static int typeExtraY = 100012;
	private static int typeExtraZ = 100013;
	private static int typeExtraAa = 100014;
	private static int typeGiftA = 1099;
	private static int typeGiftB = 1100;
	private static int typeGiftC = 1102;
	private static int typeGiftD = 1103;
	private static int typeGiftE = 1108;
	private static int typeStoryA = 1088;
	private static int typeStoryB = 1089;
	private static int typeSilentL = 167;
	private static int typeSilentM = 168;
	private static int typeSilentN = 169;
	private static int typeMiscA = 95;
	
	/**
	 * Public mutable flags shared with other classes; this class neither reads nor updates them.
	 */
	public static int pendingNewsCount = 0;
	public static boolean hasPendingNews = false;
	
	private static int typeVideoGroupF = 400701;
	private static int typeVideoGroupG = 400006;
	private static int typeDraftA = 400020;
	private static int typeDraftB = 400021;
	private static int typeDraftC = 400023;
	private static int typeDraftD = 400022;
	private static int typeVideoGroupH = 400136;
	private static int typePhotoGroupF = 300066;
	private static int typePhotoGroupG = 300501;
	private static int typePhotoGroupH = 300502;
	private static int typeDraftE = 400155;
	private static int typeDraftF = 400156;
	private static int typePhotoGroupI = 300070;
	private static int typeDraftG = 400158;
	private static int typeSourceA = 1116;
	private static int typeExtraAb = 100060;
	private static int typeExtraAc = 100026;
	private static int typeAlbumE = 541;
	private static int typeMediaA = 100501;
	private static int typeMediaB = 100502;
	private static int typeMediaC = 100503;
	private static int typeMediaD = 100504;
	private static int typeMediaE = 100505;
	private static int typeMediaF = 100506;
	private static int typeMediaG = 100507;
	private static int typeSilentO = 1107;
	
	/**
	 * Scanned by `isFeedNewsType`; it holds 541 plus the six codes 1092 to 1097.
	 */
	private static int[] feedTypes = 
		{
		typeAlbumE,
		typeFeedA,
		typeFeedB,
		typeFeedE,
		typeFeedF,
		typeFeedC,
		typeFeedD
		};
	/**
	 * Scanned by `isListedNewsType`; mostly codes in the 300000 and 400000 ranges, plus 1032,
	 * which also gets its own reply text in `getNewsDescription`.
	 */
	private static int[] listTypes = 
		{
		typePhotoGroupA, 
		typeVideoGroupA, 
		typePhotoGroupB, 
		typeVideoGroupB, 
		typePhotoGroupC, 
		typeVideoGroupD, 
		typePhotoGroupD, 
		typeVideoGroupE, 
		typePhotoGroupE, 
		typeVideoGroupF, 
		typeVideoGroupG,
		typeDraftA,
		typeDraftB,
		typeDraftC,
		typeDraftD,
		typeVideoGroupH,
		typeVideoGroupC,
		typePhotoGroupF,
		typeDraftE,
		typeDraftF,
		typePhotoGroupG,
		typePhotoGroupH,
		typeReplyB,
		typePhotoGroupI,
		typeDraftG
		};
	/**
	 * Scanned by `isKnownNewsType`, which returns on the first match, so entries listed twice do
	 * not change the result.
	 */
	private static int[] knownTypes = 
		{
		typeStatusD, 
		typeStatusE, 
		typeTagA, 
		typeTagB, 
		typeSilentJ, 
		typeStatusC, 
		typeFollowC, 
		typeStoryB, 
		typeCaptionOnly, 
		typeStatusB, 
		typePhotoGift, 
		typeShortVideoGift, 
		typeAlbumGift, 
		typeTagC, 
		typeStatusH, 
		typeRecordB, 
		typeRecordC, 
		typeSilentI, 
		typeSilentL, 
		typeSilentM, 
		typeSilentN, 
		typeMiscA, 
		typeTagD, 
		typeTagE, 
		typeExtraA, 
		typeExtraX, 
		typeExtraY, 
		typeExtraZ, 
		typeExtraAa, 
		typeExtraL, 
		typeExtraM, 
		typeExtraN, 
		typeExtraO, 
		typeExtraP, 
		typeExtraU, 
		typeExtraAb, 
		typeExtraAc, 
		typeExtraS, 
		typeExtraT, 
		typeExtraB, 
		typeExtraC, 
		typeExtraD, 
		typeExtraE, 
		typeExtraF, 
		typeExtraF, 
		typeExtraG, 
		typeExtraH, 
		typeExtraI, 
		typeExtraJ, 
		typeExtraV, 
		typeExtraW, 
		typeExtraAb
		};
	/**
	 * Raw numbers not tied to any field above; 502 also equals `typeAlbumB`, so that code counts
	 * as both a notify type and an album type.
	 */
	private static int[] notifyTypes = 
		{
		502, 
		709, 
		104, 
		102, 
		103, 
		107, 
		110, 
		601, 
		2003, 
		2009, 
		1011, 
		2004, 
		701
		};
	/**
	 * Holds only 1099, 1100, 1102, 1103 and 1108, so `isGiftType` is false for 1109 to 1111 even
	 * though the description switch gives those gift wording.
	 */
	private static int[] giftTypes = 
		{
		typeGiftA, 
		typeGiftB, 
		typeGiftC, 
		typeGiftD, 
		typeGiftE
		};

	/**
	 * Four public `Vector`s whose individual calls are synchronized; callers elsewhere own their
	 * contents, and this file only creates them.
	 */
	public static Vector<Integer> pendingIdsA = new Vector<Integer>();
	public static Vector<Integer> pendingIdsB = new Vector<Integer>();
	public static Vector<Integer> pendingIdsC = new Vector<Integer>();
	public static Vector<Integer> pendingIdsD = new Vector<Integer>();

	/**
	 * Builds the description text shown for a news item, depending on its type.
	 */
	public static String getNewsDescription(NewsItem newsItem) {
		// Starts empty and is returned as is for any type the switch does not assign.
		String description = "";
		String types = "";
		// All five resources are fetched before the null check, so the application context is
		// needed even when the item is null.
		String suffix = RenrenApplication.getContext().getResources()
				.getString(R.string.NewsConstant_js_string);
		String elseClick = RenrenApplication.getContext().getResources()
				.getString(R.string.NewsConstant_zby_string);
		String dayShare = RenrenApplication.getContext().getResources()
				.getString(R.string.NewsConstant_fxyf);
		String shareAll = RenrenApplication.getContext().getResources()
				.getString(R.string.NewsConstant_fxhe);
		String gift = RenrenApplication.getContext().getResources()
				.getString(R.string.coupon_source_des_2);
		
		// A null item yields an empty string, not an exception.
		if (newsItem == null){
			return "";
		}
		
		// A like count of 0 is shown as 1 and any other value passes through, so likeCount 0
		// prints "1" and 5 prints "5" in the share texts.
		int shareDrawable = newsItem.likeCount == 0 ? 1 : newsItem.likeCount;
		int type = newsItem.type;
		
		// `types` stays "" when there is no source and becomes a single space when the source has
		// a null URL, so case 17 yields `suffix` or `suffix + " "` in those cases.
		NewsSource source = newsItem.source;
		if (source != null) {
			types = source.getUrl();
			if (types == null) {
				types = " ";
			}
		}
		Methods.logInfo(TAG, "comment : " + types);
		// The `default` label sits in the middle, but Java still matches the labels after it, so
		// 300070 or 1109 reach their own cases.
		switch (type) {
		case 17:
		case 19:
		case 18:
		case 15:
		case 16:
		case 26:
		case 27:
		case 28:
		case 129:
		case 142:
		case 166:
		case 501:
		case 1031:
		case 1052:
		case 1054:
		case 1057:
		case 1059:
		case 1092:
		case 1093:
		case 1094:
		case 1095:
		case 1096:
		case 1097:
		case 100001:
		case 100002:
		case 100003:
		case 100004:
		case 100005:
		case 100006:
		case 100007:
		case 100008:
		case 100009:
		case 100010:
		case 100060:
			// Common suffix resource followed by the source URL, or only the suffix when the item
			// has no source.
			description = suffix + types;
			break;
		case 170:
		case 171:
		case 172:
		case 173:
		case 175:
		case 196:
		case 197:
		case 216:
		case 217:
		case 502:
		case 537:
		case 1050:
		case 1055:
		case 1056:
		case 1058:
		case 100011:
		case 100012:
		case 100013:
		case 100014:
		case 100015:
		case 100016:
		case 100017:
		case 100018:
		case 100019:
		case 100020:
		case 100026:
		case 100027:
		case 100028:
		case 100032:
		case 100033:
			// These codes all share one fixed resource string and return at once.
			return elseClick;
		case 256:
			// Looks the string up by a numeric resource id instead of an `R` constant.
			return RenrenApplication.getContext().getResources()
					.getString(2131756381);
		case 1032:
			// 评论
			String params_str = newsItem.sourceType;
			if (!TextUtils.isEmpty(params_str)) {
				if ((params_str.equals("doing"))) {
					description = RenrenApplication.getContext()
							.getResources()
							.getString(R.string.NewsConstant_hf_dt);
				} else if (params_str.equals("multiPhoto") || params_str.equals("singlePhoto")) {
					description = RenrenApplication.getContext().getResources()
							.getString(R.string.NewsConstant_hf_p);
				} else {
					description = "";
				}
			}
			break;
		case 1107:
			// The bare source text, following the "" or single-space rule set for `types` above.
			description = types;
			break;
			
		case 1089:
			// Returns the item's suffix field as it stands, with nothing added.
			description = newsItem.suffix;
			break;
		case 1116:
			// Reads the URL straight from the source instead of through `types`, so a null URL is
			// returned as null rather than a space.
			description = newsItem.source.getUrl();
			break;
		case 543:
			// Prefix then suffix; `StringBuilder.append` writes a null field as the text "null".
			final StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(newsItem.prefix);
			stringBuilder.append(newsItem.suffix);
			description = stringBuilder.toString();
			break;
		case 300001:
		case 300002:
		case 300003:
		case 300004:
		case 300006:
		case 300066:
			// Share-day text, a per-type resource, the count and a closing resource; 300066 uses
			// the `ss_5v` string. For example 300002 with likeCount 0 gives dayShare + ss_2v + "1"
			// + shareAll.
			final StringBuilder sb = new StringBuilder();
			sb.append(dayShare);
			if(type == 300001){
				sb.append(RenrenApplication.getContext().getResources().getString(R.string.NewsConstant_ss_1v));
			}else if(type == 300002){
				sb.append(RenrenApplication.getContext().getResources().getString(R.string.NewsConstant_ss_2v));
			}else if(type == 300003){
				sb.append(RenrenApplication.getContext().getResources().getString(R.string.NewsConstant_ss_3v));
			}else if(type == 300004){
				sb.append(RenrenApplication.getContext().getResources().getString(R.string.NewsConstant_ss_4v));
			}else if(type == 300006){
				sb.append(RenrenApplication.getContext().getResources().getString(R.string.NewsConstant_ss_6v));
			}else if(type == 300066){
				sb.append(RenrenApplication.getContext().getResources().getString(R.string.NewsConstant_ss_5v));
			}
			sb.append(shareDrawable);
			sb.append(shareAll);
			description = sb.toString();
			break;
		case 400136:
		case 400006:
		case 400001:
		case 400002:
		case 400010:
		case 400008:
		case 400151:
		case 400701:
		case 400020:
		case 400021:
		case 400022:
		case 400023:
		case 400155:
		case 400156:
			// Every video-group code shares one middle resource, unlike the per-type photo strings
			// above; 400158 is not here and gets its own case below.
			StringBuilder sb1 = new StringBuilder();
			sb1.append(dayShare);
			sb1.append(RenrenApplication.getContext().getResources().getString(R.string.NewsConstant_ss_v));
			sb1.append(shareDrawable);
			sb1.append(shareAll);
			description = sb1.toString();
			break;
		case 541:
		case 100501:
		case 100502:
		case 100503:
		case 100504:
		case 100505:
		case 100506:
		case 100507:
			// Prefix, owner name and suffix, then the common suffix resource and the source text,
			// so an item without a source ends right after the suffix resource.
			final StringBuilder albumSb = new StringBuilder();
			albumSb.append(newsItem.prefix);
			albumSb.append(newsItem.ownerName);
			albumSb.append(newsItem.suffix);
			albumSb.append(suffix);
			albumSb.append(types);
			description = albumSb.toString();
			break;
		default:
			description = "";
			break;
			
		case 300070:
		case 400158:
			// Uses the raw `likeCount` instead of `shareDrawable`, so a count of 0 prints as "0"
			// here.
			StringBuilder assBuilder = new StringBuilder();
			assBuilder.append(newsItem.prefix);
			assBuilder.append(newsItem.likeCount);
			assBuilder.append(newsItem.suffix);
			description = assBuilder.toString();
			break;
		case 1099:
			// 1099 and 1102 both append the `msg1` gift text after the common gift prefix.
			description = gift
					+ RenrenApplication.getContext().getResources()
							.getString(R.string.feed_coupons_gift_msg1);
			break;
		case 1100:
			description = gift
					+ RenrenApplication.getContext().getResources()
							.getString(R.string.feed_coupons_gift_msg2);
			break;
		case 1102:
			description = gift
					+ RenrenApplication.getContext().getResources()
							.getString(R.string.feed_coupons_gift_msg1);
			break;
		case 1103:
			description = gift
					+ RenrenApplication.getContext().getResources()
							.getString(R.string.feed_coupons_gift_msg4);
			break;
		case 1108:
			description = gift
					+ RenrenApplication.getContext().getResources()
							.getString(R.string.feed_photo_gift_msg1);
			break;
		case 1109:
			// Photo, album and short-video gifts use hard-coded Chinese text around the gift count
			// and gift name instead of string resources.
			StringBuilder sbGiftA = new StringBuilder();
			sbGiftA.append("给你的照片赠送了");
			sbGiftA.append(newsItem.giftCount);
			sbGiftA.append("个");
			sbGiftA.append(newsItem.giftName);
			description = sbGiftA.toString();
			break;
		case 1110:
			StringBuilder albumGiftSb = new StringBuilder();
			albumGiftSb.append("给你的相册赠送了");
			albumGiftSb.append(newsItem.giftCount);
			albumGiftSb.append("个");
			albumGiftSb.append(newsItem.giftName);
			description = albumGiftSb.toString();
			break;
		case 1111:
			StringBuilder shortVideoGiftSb = new StringBuilder();
			shortVideoGiftSb.append("给你的短视频赠送了");
			shortVideoGiftSb.append(newsItem.giftCount);
			shortVideoGiftSb.append("个");
			shortVideoGiftSb.append(newsItem.giftName);
			description = shortVideoGiftSb.toString();
			break;
		}
		 
		return description;
	}
	
	/**
	 * Builds the names prefix and appends the type description. The loop stops once i passes 0, so
	 * the prefix is the first name plus a comma when there are at least two names, followed by the
	 * last name. "A,B,C" gives "A,C" and "A" gives "A". With userCount above 2 the count is
	 * wrapped in the pre and next resources, otherwise a space is added.
	 */
	public static String getFriendNamesSummary(NewsItem newItem) {
		String result = "";
		String description = getNewsDescription(newItem);
		Methods.logDebugMessage(null, "-->sam.lee", "suffix : " + description);
		int friend_count = newItem.userCount;
		// `"".split(",")` returns one empty element, so the last-index read below stays in range
		// when `userName` is empty.
		String[] friend_names = newItem.userName.split(",");
		Methods.logDebugMessage(null, "-->sam.lee", "newsItem.userName : " +newItem.userName);
		String friend_pre_title = "";
		int array_len  = friend_names.length;
		for(int i = 0; i < friend_names.length - 1; i++){
			if(i > 0){
				break;
			}
			friend_pre_title += friend_names[i] + ",";
		}
		
		// 最后不能加逗号了，所以额外处理一下
		friend_pre_title += friend_names[array_len - 1];
		if(friend_count > 2){
			StringBuilder sb = new StringBuilder();
			sb.append(friend_pre_title);
			sb.append(RenrenApplication.getContext().getResources()
					.getString(R.string.NewsConstant_friend_pre));
			sb.append(friend_count);
			sb.append(RenrenApplication.getContext().getResources()
					.getString(R.string.NewsConstant_friend_next));
			friend_pre_title = sb.toString();
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append(friend_pre_title);
			sb.append(" ");
			friend_pre_title = sb.toString();
		}
		
		result = friend_pre_title + description;
		return result;
	}
	
	/**
	 * Joins every name with commas, unlike `getFriendNamesSummary`, and adds no description. With
	 * userCount 4 and "A,B" it gives "A,B" + pre + "4" + next. A count of 3 or less only adds a
	 * trailing space.
	 */
	public static String getUserNamesSummary(NewsItem item) {
		String result = "";
		
		int friend_count = item.userCount;
		String[] friend_names = item.userName.split(",");
		String friend_pre_title = "";
		if(friend_names == null)
			return "";
		
		for(int i = 0; i < friend_names.length; i++){
			if(i == 0){
				friend_pre_title += friend_names[i];
				continue;
			}
			friend_pre_title += ("," + friend_names[i]);
		}
		
		if(friend_count > 3){
			StringBuilder sb = new StringBuilder();
			sb.append(friend_pre_title);
			sb.append(RenrenApplication.getContext().getResources()
					.getString(R.string.NewsConstant_friend_pre));
			sb.append(friend_count);
			sb.append(RenrenApplication.getContext().getResources()
					.getString(R.string.NewsConstant_friend_next));
			friend_pre_title = sb.toString();
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append(friend_pre_title);
			sb.append(" ");
			friend_pre_title = sb.toString();
		}
		
		result = friend_pre_title;
		return result;
	}
	
	/**
	 * Same source rule as `getNewsDescription`: "" for a null item or missing source, and a single
	 * space when the URL is null.
	 */
	public static String getSourceName(NewsItem newsItem) {
		String source_name = "";
		if (newsItem == null){
			return "";
		}
		NewsSource source = newsItem.source;
		if (source != null) {
			source_name = source.getUrl();
			if (source_name == null) {
				source_name = " ";
			}
		}
		
		return source_name;
	}

	/**
	 * Accepts exactly the three source-kind strings that case 1032 tells apart; null or empty is
	 * false.
	 */
	public static boolean isDoingOrPhotoType(String value) {
		if (TextUtils.isEmpty(value)) {
			return false;
		} else {
			if (value.equals(NewsConstant.doingType) || value.equals(NewsConstant.singlePhotoType)
					|| value.equals(NewsConstant.multiPhotoType)) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Keeps the first 8 characters and adds "...", so a 10-character text becomes 8 characters
	 * plus "...", while text of exactly 8 comes back unchanged.
	 */
	private static String abbreviateText(String content) {
		if (TextUtils.isEmpty(content))
			return "";
		int max_size = 8;
		if (content.length() > max_size)
			return content.substring(0, max_size) + "...";

		return content;

	}

	/**
	 * Linear scan of `listTypes`; 300000 is not in the array, so it returns false there, and
	 * `isSpecialFeedType` tests that code instead.
	 */
	public static boolean isListedNewsType(int type) {
		boolean isListedType = false;
		int[] listTypeArray = listTypes;
		int listTypeArrayLength = listTypeArray.length;
		for (int i = 0; i < listTypeArrayLength; i++) {
			if (type == listTypeArray[i]) {
				isListedType = true;
				break;
			}
		}
		return isListedType;
	}
	
	public static boolean isFeedNewsType(int type) {
		boolean isListedType = false;
		int[] listTypeArray = feedTypes;
		int listTypeArrayLength = listTypeArray.length;
		for (int i = 0; i < listTypeArrayLength; i++) {
			if (type == listTypeArray[i]) {
				isListedType = true;
				break;
			}
		}
		return isListedType;
	}

	/**
	 * True only for 1092, 1094 and 1096, a subset of `feedTypes`.
	 */
	public static boolean isFeedTypeA(int newsType) {
		if (newsType == NewsConstant.typeFeedA ||
				newsType == NewsConstant.typeFeedC ||
				newsType == NewsConstant.typeFeedE) {
			return true;
		}

		return false;
	}
	

	/**
	 * Types that never raise a notification of their own.
	 */
	public static boolean isSilentType(int type) {
		// Tests ten codes; 167 to 169, 196 and 197 carry similar field names but are not checked,
		// and appear in `knownTypes` instead.
		return type == typeSilentA || type == typeSilentB || type == typeSilentC
				|| type == typeSilentD || type == typeSilentE || type == typeSilentF
				|| type == typeSilentG || type == typeSilentH || type == typeSilentK
				|| type == typeSilentO;
	}

	/**
	 * Linear scan of the five codes in `giftTypes`.
	 */
	public static boolean isGiftType(int type) {
		boolean result = false;
		int[] giftTypeArray = giftTypes;
		int length = giftTypeArray.length;
		for (int i = 0; i < length; i++) {
			if (type == giftTypeArray[i]) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Linear scan of the literal codes in `notifyTypes`.
	 */
	public static boolean isNotifyType(int type) {
		boolean isNotifyType = false;
		int[] typeArray = notifyTypes;
		int length = typeArray.length;
		for (int i = 0; i < length; i++) {
			if (type == typeArray[i]) {
				isNotifyType = true;
				break;
			}
		}
		return isNotifyType;
	}

	/**
	 * Returns true on the first match; `isListedType` is never set, so every other path returns
	 * false.
	 */
	public static boolean isKnownNewsType(int type) {
		boolean isListedType = false;
		int[] typeArray = knownTypes;
		int arrayLength = typeArray.length;

		for (int i = 0; i < arrayLength; i++) {
			if (type == typeArray[i]) {
				return true;
			}
		}
		return isListedType;
	}
	
	/**
	 * True for 256, 581, 1089 and the literal 1098, which has no named field.
	 */
	public static boolean isSpecialCaseType(int type) {
		return (type == NewsConstant.typeCaptionOnly || 
				type == NewsConstant.typeSpecialC ||
				type == NewsConstant.typeStoryB ||
				type == 1098
				);
	}
	
	/**
	 * True only for 300000.
	 */
	public static boolean isSpecialFeedType(int value) {
		return (value == 300000);
	}
}
