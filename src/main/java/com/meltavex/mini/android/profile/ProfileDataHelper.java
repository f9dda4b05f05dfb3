/*
 * Turns profile JSON from the server into ProfileModel objects and builds the network requests
 * that fetch that JSON. Request methods pass fixed type lists and long masks to ServiceProvider.
 * The batch variants gather several requests into an array that runBatch starts together, and each
 * response goes to the INetResponse passed for it. User profiles are parsed by parseModel or
 * parseProfileModel, which call fillExtraInfo for VIP, star and wealth details, while pages go
 * through parsePageModel or fillPageInfo. The current user's model lives in the static
 * cachedModel, filled lazily from the on-disk JSON cache by getCachedModel and replaced by
 * updateCachedModel or setCachedModel.
 */
package com.meltavex.mini.android.profile;

import android.content.Context;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.gsonbean.WeekStarMedalUserInfo;
import com.meltavex.mini.android.live.util.JsonStringHelper;
import com.meltavex.mini.android.profile.model.ProfileVisitor;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ProfileDataHelper {

	private static int flagBit27 = 134217728;
	private static int modeOne = 1;
	private static int sourceOne = 1;
	private static int pageSizeDefault = 32;
	private static int kindTwo = 2;
	private static int kindThree = 3;
	private static int maxCountForty = 40;
	private static String feedListKey = "feed_list";
	private static String minifeedKey = "profile_minifeed";
	private static String gossipKey = "profile_gossip";
	private static String blogKey = "profile_blog";
	private static String statusKey = "profile_status";
	private static String shareKey = "profile_share";
	private static String collectionKey = "profile_collection";
	private static String shortVideoKey = "profile_shortvideo";
	private static String liveVideoKey = "profile_livevideo";
	private static String pagesKey = "profile_pages";
	private static String photoKey = "profile_photo";
	private static String weekStarBannerUrlKey = "gift_week_star_medal_banner_url";
	private static final String typeId1011 = "1011";
	private static String typeIdsShort = "701,709";
	private static String typeIdsAll = "102,103,104,107,110,501,502,601,701,709,1011,2003,2004,2005,2006,2008,2009,2012,2013,2015,2032,2035,2036,2038,8201,6002,4001,4002,4003,4004,4005,2055,2056,2057,2058,2060,2061,2062,2063,150,1113,117";
	private static String typeIdsAllExt = "102,103,104,107,110,501,502,601,701,709,1011,2003,2004,2005,2006,2008,2009,2012,2013,2015,2032,2035,2036,2038,8201,6002,4001,4002,4003,4004,4005,2055,2056,2057,2058,2060,2061,2062,2063,150,117,1411";
	private static String typeIdsGroup = "4001,4002,4003,4004,4005";
	/**
	 * Holds the same type list string that requestFeedsByTypes passes literally to fetchNewsfeed.
	 */
	private static String profileFeedTypeIds = "601, 502, 701, 709, 102, 103, 104, 107, 110, 1011, 2003, 2004, 2009";
	private static int optFlagOne = 1;
	private static int optFlagTwo = 2;
	private static int optFlagFour = 4;
	private static int optFlagEight = 8;
	private static int optFlagSixteen = 16;
	private static int sourceTwo = 2;
	private static int countOne = 1;
	private static int countTwo = 2;
	private static int viewModeEight = 8;
	private static int countSix = 6;
	private static int countTen = 10;
	private static int code100001 = 100001;
	private static int countTwenty = 20;
	private static int countTwentyTwo = 22;
	private static int countOneThirtySix = 136;
	private static int countTwentyOne = 21;
	private static int countTwentyThree = 23;
	private static long flagBit37 = 137438953472L;
	private static long flagBit36 = 68719476736L;
	private static long flagBit38 = 274877906944L;
	private static long flagBit45 = 35184372088832L;
	private static long valueSeventy = 70L;
	private static long flagBit39 = 549755813888L;
	private static long flagBit42 = 4398046511104L;
	private static long flagBit40 = 1099511627776L;
	private static long flagBit41 = 2199023255552L;
	private static long flagBit43 = 8796093022208L;
	private static long flagBit44 = 17592186044416L;
	private static long flagBit46 = 70368744177664L;
	private static long flagBit48 = 281474976710656L;
	/**
	 * Same value as the mask passed to getProfile in requestProfile and to getProfileWithLog in
	 * requestProfileBundle.
	 */
	private static long maskLow60 = 1152921504606846975L;
	/**
	 * Same value as the mask passed to getProfileWithLog on the user path of requestProfileData.
	 */
	private static long updateMaskA = 83563401893086L;
	private static long hashConstantP = -396361726L;
	private static long hashConstantQ = -287293242L;
	private static long maskR = 88641145667584L;
	private static long flagBit34 = 17179869184L;
	private static int flagBit0 = 1;
	private static int flagBit1 = 2;
	private static int flagBit2 = 4;
	private static int flagBit3 = 8;
	private static int flagBit4 = 16;
	private static int flagBit5 = 32;
	private static int maskLow6 = 63;
	private static int flagBit6 = 64;
	private static int flagBit7 = 128;
	private static int flagBit8 = 256;
	private static int flagBit9 = 512;
	private static int flagBit10 = 1024;
	private static int flagBit11 = 2048;
	private static int flagBit12 = 4096;
	private static int flagBit14 = 16384;
	private static int flagBit16 = 65536;
	private static int flagBit15 = 32768;
	private static int flagBit17 = 131072;
	private static int flagBit18 = 262144;
	private static int flagBit19 = 524288;
	private static int flagBit22 = 4194304;
	private static int flagBit21 = 2097152;
	private static int flagBit23 = 8388608;
	private static int flagBit25 = 33554432;
	private static int flagBit26 = 67108864;
	private static int flagBit20 = 1048576;
	private static int flagBit28 = 268435456;
	private static int flagBit29 = 536870912;
	private static int flagBit30 = 1073741824;
	private static int flagBit31 = Integer.MIN_VALUE;
	private static long flagBit33 = 8589934592L;
	private static long flagBit34Dup = 17179869184L;
	private static long flagBit35 = 34359738368L;
	private static int maskLow7 = 127;
	/**
	 * The singleton is created by getInstance, but cachedModel is static, so every caller shares
	 * the same current-user model whichever instance it goes through.
	 */
	private static ProfileDataHelper instance;
	private static ProfileModel cachedModel;
	/**
	 * Incremented only by updateCachedModel, so it counts replacements made there and not those
	 * made through setCachedModel.
	 */
	public static int updateCount;
	private static int flagOne = 1;
	private static int flagTwo = 2;
	private static int flagSixtyFour = 64;
	private static int flagFour = 4;
	private static int flagEight = 8;
	private static int flagSixteen = 16;
	private static int flagThirtyTwo = 32;
	private static int flagBit2048 = 2048;
	private static int flagBit8192 = 8192;
	private static int flagBit16384 = 16384;
	private static String updateHomeCityAction = "update_home_city";
	private static String updateGenderAction = "update_gender";
	private static String updateBirthdayAction = "update_birthday";
	private static String updatePersonalInfoAction = "update_personal_info";
	private static String updateRegionAction = "update_region";
	private static String saveContactInfoAction = "save_contactinfo";
	private static String newNameAction = "new_name";
	private static String personalityHauntAction = "personality_haunt";

	// Sorts visitors by time, newest first
	private Comparator<ProfileVisitor> visitorComparator = new Comparator() {

		// Subtracts the two times and inverts the sign so larger times sort first. With times 200
		// and 100, diff is 100, compare returns -1 and the visitor at 200 goes ahead. Equal times
		// return 0, and because Collections.sort is stable, such visitors keep their input order.
		@Override
		public int compare(final Object o1, final Object o2) {
			final ProfileVisitor visitor_0 = (ProfileVisitor) o1;
			final ProfileVisitor visitor_1 = (ProfileVisitor) o2;
			final long diff = visitor_0.time - visitor_1.time;
			if (diff < 0) {
				return 1;
			}
			if (diff > 0) {
				return -1;
			}
			return 0;
		}
	};

	/**
	 * Private so the only instance is the one handed out by getInstance.
	 */
	private ProfileDataHelper() {
	}

	/**
	 * Fills model, or a new one when null, from a user profile object and returns it. Unlike
	 * parseModel it reads object with no null check, so object must be non-null. It also leaves
	 * headUrl untouched. Every other step follows the same order and defaults as parseModel.
	 */
	private static ProfileModel parseProfileModel(final JsonObject object, ProfileModel model, final boolean current) {
		if (model == null) {
			model = new ProfileModel();
		}
		model.isDefaultHead = (int) object.getNum("is_default_head");
		model.hasRequest = (int) object.getNum("has_request");
		model.hasFollowed = (int) object.getNum("has_followed") == 1;
		model.followStatus = (int) object.getNum("follow_status");
		model.uid = object.getNum("user_id");
		object.getNum("blocked");
		model.user_name = object.getString("user_name");
		// Newlines are removed only when the name has non-whitespace content; a null or blank name
		// is stored exactly as read.
		if (!TextUtils.isEmpty(model.user_name) && !TextUtils.isEmpty(model.user_name.trim())) {
			model.user_name = model.user_name.replace("\n", "");
		}
		model.mainUrl = JsonStringHelper.nullToEmpty(object.getString("main_url"));
		model.tinyUrl = JsonStringHelper.nullToEmpty(object.getString("tiny_url"));
		model.largeUrl = JsonStringHelper.nullToEmpty(object.getString("large_url"));
		object.getString("tiny_url");
		model.vipIconUrl = object.getString("vip_icon_url_new");
		model.vipLevel = (int) object.getNum("vip_level");
		model.vipStat = (int) object.getNum("vip_stat");
		model.vipStat = 0;
		model.visitorCount = (int) object.getNum("visitor_count");
		final JsonObject obj = object.getJsonObject("recent_education_work");
		if (obj != null) {
			model.recentEducationWork = obj.getString("name");
			if (obj.getNum("type") != 0L) {
				obj.getNum("type");
			}
		} else {
			model.recentEducationWork = "";
		}
		final JsonArray array2 = object.getJsonArray("new_photos");
		model.coverInfo = object.getString("cover_info");
		model.blacklistState = (int) object.optNum("in_block_list", 0L);
		// A missing new_photos array leaves newPhotoInfo null, while an empty array yields a
		// NewPhotoInfo with no photos. Each entry adds one NewPhoto and one photoUrls element, and
		// a null entry still adds a NewPhoto whose mainUrl stays unset. photoUrls is only appended
		// to here, so passing an existing model adds to the urls it already holds.
		if (array2 != null) {
			model.newPhotoInfo = new NewPhotoInfo();
			final NewPhotoInfo photoInfo = model.newPhotoInfo;
			if (array2 != null && array2.size() != 0) {
				for (int n = 0; n < array2.size(); ++n) {
					final JsonObject json = (JsonObject) array2.get(n);
					final NewPhoto s = new NewPhoto();
					if (json != null) {
						s.id = json.getNum("id");
						if (json.containsKey("main_url")) {
							s.mainUrl = json.getString("main_url");
						}
						if (json.containsKey("tiny_url")) {
							json.getString("tiny_url");
						}
						if (json.containsKey("large_url")) {
							json.getString("large_url");
						}
						if (json.containsKey("origin_url")) {
							json.getString("origin_url");
						}
					}
					photoInfo.photos.add(s);
					model.photoUrls.add(s.mainUrl);
				}
			}
		} else {
			model.newPhotoInfo = null;
		}
		final JsonObject obj2 = object.getJsonObject("region_info");
		// regionInfo keeps the sub-object serialized, and regionName comes from reparsing that
		// string. It takes city_name when non-empty, else province_name, else the empty string.
		// When region_info is absent, regionInfo becomes empty and regionName keeps whatever the
		// model already had.
		if (obj2 != null) {
			model.regionInfo = obj2.toJsonString();
			if (!TextUtils.isEmpty(model.regionInfo)) {
				final JsonObject obj3 = (JsonObject) JsonParser.parse(model.regionInfo);
				final String string = obj3.getString("province_name");
				String string2 = obj3.getString("city_name");
				if (TextUtils.isEmpty(string2)) {
					if (!TextUtils.isEmpty(string)) {
						string2 = string;
					} else {
						string2 = "";
					}
				}
				model.regionName = string2;
			}
		} else {
			model.regionInfo = "";
		}
		final JsonObject obj4 = object.getJsonObject("user_sign");
		// For the signature, school, personal and work fields, an absent sub-object is stored as
		// the empty string rather than null.
		if (obj4 != null) {
			model.signatureJson = obj4.toJsonString();
			model.parseUserSign();
		} else {
			model.signatureJson = "";
		}
		final JsonObject obj5 = object.getJsonObject("school_list");
		if (obj5 != null) {
			model.schoolInfoJson = obj5.toJsonString();
		} else {
			model.schoolInfoJson = "";
		}
		final JsonObject obj6 = object.getJsonObject("personal_info");
		if (obj6 != null) {
			model.personalInfoJson = obj6.toJsonString();
		} else {
			model.personalInfoJson = "";
		}
		final JsonArray array3 = object.getJsonArray("workplace_info");
		if (array3 != null) {
			model.workInfoJson = array3.toJsonString();
		} else {
			model.workInfoJson = "";
		}
		// The getJsonObject result is passed as is, so DefaultMessage receives null when
		// defaultMessage is missing, as the null checks elsewhere in this method assume.
		model.defaultMessage = new ProfileModel$DefaultMessage(object.getJsonObject("defaultMessage"));
		String string3;
		if (object.getString("personality") == null) {
			string3 = "";
		} else {
			string3 = object.getString("personality");
		}
		model.personality = string3;
		String string4;
		if (object.getString("haunt") == null) {
			string4 = "";
		} else {
			string4 = object.getString("haunt");
		}
		model.haunt = string4;
		model.additionalInfo = "";
		// 1: the current user, 2: a friend, 3: anyone else
		int num2;
		// The uid test runs before is_friend, so the current user's own profile gets 1 even when
		// is_friend is also 1.
		if (model.uid == Variables.user_id) {
			num2 = 1;
		} else if (object.getNum("is_friend") == 1L) {
			num2 = 2;
		} else {
			num2 = 3;
		}
		model.relationType = num2;
		model.homeProvince = object.getString("hometown_province");
		model.homeCity = object.getString("hometown_city");
		model.fansGroupId = object.optNum("fansGroupId", 0L);
		object.getString("fansGroupName");
		// Both default to -1 when the key is absent, which keeps a missing value apart from a real
		// 0.
		model.feedSize = (int) object.optNum("feedSize", -1L);
		model.isHost = (int) object.optNum("isHost", -1L);
		if (object.containsKey("birth")) {
			model.hasBirth = true;
			final JsonObject obj7 = object.getJsonObject("birth");
			if (obj7 != null) {
				final String string5 = obj7.getString("year");
				model.birthMonth = (int) obj7.getNum("month");
				// Out-of-range parts are clamped to 1: month 0 or 13 becomes 1, and day 32 becomes
				// 1. Day is not checked against the month, so a value such as 31 is kept for any
				// month.
				if (model.birthMonth <= 0 || model.birthMonth > 12) {
					model.birthMonth = 1;
				}
				model.birthDay = (int) obj7.getNum("day");
				if (model.birthDay <= 0 || model.birthDay > 31) {
					model.birthDay = 1;
				}
				// An empty year or "-1" leaves birthday null. A year that is not an integer string
				// makes Integer.parseInt throw NumberFormatException, which propagates out of the
				// parse.
				if (!TextUtils.isEmpty(string5) && !string5.equals("-1")) {
					// Years starting with 177, 178 or 179 are shifted by a fixed offset
					if (!string5.startsWith("177") && !string5.startsWith("178")) {
						// Traced numbers: "1785" gives 1785 + 209 = 1994, and "1795" gives 1795 +
						// 201 = 1996. Any other prefix is parsed unchanged, and the floor below
						// then turns a year such as 1850 into 1900.
						if (string5.startsWith("179")) {
							model.birthYear = Integer.parseInt(string5) + 201;
						} else {
							model.birthYear = Integer.parseInt(string5);
						}
					} else {
						model.birthYear = Integer.parseInt(string5) + 209;
					}
					if (model.birthYear < 1900) {
						model.birthYear = 1900;
					}
					// Joins the clamped year, month and day with separator characters; year 1994,
					// month 13 and day 3 yield 1994, 1 and 3 in that order.
					model.birthday = model.birthYear + "\u5e74" + model.birthMonth + "\u6708" + model.birthDay + "\u65e5";
				} else {
					model.birthday = null;
				}
			} else {
				model.birthday = null;
			}
			// gender is read only when the birth key exists; otherwise the model keeps its
			// previous gender.
			model.gender = (int) object.optNum("gender", -1L);
		} else {
			model.hasBirth = false;
		}
		model.currentTime = object.getNum("currentTime");
		model.isFriend = object.getNum("is_friend") == 1L;
		model.isFocusFriend = object.getNum("is_focus_friend") == 1L;
		model.friendCount = object.getNum("friend_count");
		// shareFriendCount is read only for profiles other than the current user's, so on one's
		// own profile it keeps its prior value.
		if (model.relationType != 1) {
			model.shareFriendCount = object.getNum("share_friend_count");
		}
		// Counts come from ugc_count when it exists, otherwise from top-level keys of the same
		// names, and any missing count becomes 0.
		final JsonObject obj8 = object.getJsonObject("ugc_count");
		if (obj8 != null) {
			model.albumCount = (int) obj8.optNum("album_count", 0L);
			model.diaryCount = (int) obj8.optNum("blog_count", 0L);
			model.favoriteCount = (int) obj8.optNum("collection_count", 0L);
			obj8.optNum("photo_count", 0L);
			model.shareCount = (int) obj8.optNum("share_count", 0L);
			model.statusCount = (int) obj8.optNum("status_count", 0L);
			obj8.getNum("shortvideo_count");
		} else {
			model.albumCount = (int) object.optNum("album_count", 0L);
			model.diaryCount = (int) object.optNum("blog_count", 0L);
			model.favoriteCount = (int) object.optNum("collection_count", 0L);
			object.optNum("photo_count", 0L);
			model.shareCount = (int) object.optNum("share_count", 0L);
			model.statusCount = (int) object.optNum("status_count", 0L);
			object.getNum("shortvideo_count");
		}
		object.getString("dynamic_code_url");
		// True only when has_right is exactly 99; an absent key reads as 0 and gives false.
		model.hasRight = object.optNum("has_right", 0L) == 99;
		model.specificId = object.getString("specific_id");
		model.showEmotion = object.getBool("show_emotion");
		model.userStatus = (int) object.optNum("user_status", 0L);
		model.headDecoration = object.getString("head_decoration");
		model.subCount = (int) object.getNum("sub_count");
		model.authDescription = object.getString("auth_description");
		model.isLiving = object.getBool("is_living");
		object.getNum("authStatus");
		object.getNum("modifyFlag");
		object.getString("newDesc");
		model.roomId = (int) object.getNum("roomId");
		// Adds VIP, star, wealth and live VIP fields to the same model before the remaining counts
		// are read.
		fillExtraInfo(object, model);
		model.pubCount = (int) object.getNum("pub_count");
		object.getNum("AnchorAuthStatus");
		object.getNum("liked_count");
		// These read the same pub_count and sub_count keys as pubCount and subCount, but through
		// optNum with a default of 0.
		model.followCount = (int) object.optNum("pub_count", 0L);
		model.fansCount = (int) object.optNum("sub_count", 0L);
		model.totalStar = (int) object.optNum("totalStar", 0L);
		model.liveVideoCount = (int) object.optNum("livevideo_count", 0L);
		model.shortVideoCount = (int) object.optNum("shortvideo_count", 0L);
		model.likedShortVideoCount = (int) object.optNum("liked_shortvideo_count", 0L);
		model.hasRequest = (int) object.getNum("has_request");
		// Set only when the key is present; otherwise weekStarMedalUserInfo keeps its prior value,
		// and a present key is read as an object without a null check.
		if (object.containsKey("weekStarMedalUserInfo")) {
			final JsonObject obj9 = object.getJsonObject("weekStarMedalUserInfo");
			final WeekStarMedalUserInfo weekStarMedalUserInfo = new WeekStarMedalUserInfo();
			weekStarMedalUserInfo.medalId = obj9.getInt("medalId");
			weekStarMedalUserInfo.userId = obj9.getInt("userId");
			weekStarMedalUserInfo.url = obj9.getString("url");
			weekStarMedalUserInfo.name = obj9.getString("name");
			model.weekStarMedalUserInfo = weekStarMedalUserInfo;
		}
		return model;
	}

	/**
	 * Thin pass-through to ServiceProvider.getUserListWithCount; whether the cache is used depends
	 * only on useCache.
	 */
	public static INetRequest getTimeAlbums(long uid, int pageSize, int flags, int count,
			INetResponse response, boolean useCache) {
		return ServiceProvider.getUserListWithCount(uid,
				pageSize,
				flags,
				count,
				response, useCache);
	}

	/**
	 * Forwards to getUserList with -1L as the first argument and the fixed trailing flags true and
	 * false; only uid, pageSize, flags, response and useCache vary.
	 */
	public static INetRequest getAlbums(long uid, int pageSize, int flags, INetResponse response,
			boolean useCache) {
		return ServiceProvider.getUserList(-1L,
				uid, pageSize, flags,
				response, useCache,
				true, false);
	}

	/**
	 * Issues a single emotion request on its own. The flag is false here, where requestProfileData
	 * passes true when it puts the same call into a batch array.
	 */
	public static void requestUserData(final long n, final INetResponse checkSecurity) {
		ServiceProvider.getUserEmotion(checkSecurity, n,
				false);
	}

	/**
	 * For the current user the batch holds only the profile request. For anyone else, the basic
	 * config request goes first and the profile request second. Both profile requests use the same
	 * mask as requestProfile. jsonObject is not forwarded; getProfileWithLog receives null
	 * instead.
	 */
	public static void requestProfileBundle(final long n, final INetResponse netResponse,
			final INetResponse netResponse2, final JsonObject jsonObject) {
		INetRequest[] array;
		if (n == Variables.user_id) {
			array = new INetRequest[] { ServiceProvider.getProfileWithLog(n,
					1152921504606846975L,
					netResponse, true, 1, null) };
		} else {
			array = new INetRequest[] {
					 ServiceProvider.getBasicConfig(n,
							netResponse2, true),
					 ServiceProvider.getProfileWithLog(n, 1152921504606846975L, netResponse, true, 1, null)
			};
		}
		ServiceProvider.runBatch(array);
	}

	private static void initStatics() {
	}

	/**
	 * Creates the instance on first call and returns the same one afterwards.
	 */
	public static ProfileDataHelper getInstance() {
		if (ProfileDataHelper.instance == null) {
			ProfileDataHelper.instance = new ProfileDataHelper();
		}
		return ProfileDataHelper.instance;
	}

	/**
	 * Only uid and netResponse affect the request; n, n2 and b are not passed on, and every other
	 * argument to fetchNewsfeed is fixed.
	 */
	static INetRequest requestFeedsByTypes(final long uid, final int n, int n2,
			final INetResponse netResponse, boolean b) {
		return ServiceProvider.fetchNewsfeed("601, 502, 701, 709, 102, 103, 104, 107, 110, 1011, 2003, 2004, 2009", 1, 1,
				uid, false, netResponse, false, true, true, true, null, 0, true);
	}

	/**
	 * batch is passed straight through, so callers choose between starting the request now and
	 * adding it to a runBatch array.
	 */
	public static INetRequest requestProfile(final long uid, final INetResponse response, final boolean batch) {
		return ServiceProvider.getProfile(uid, 1152921504606846975L, response, batch, 1);
	}

	public static void requestPageInfo(final long uid, final INetResponse response) {
		ServiceProvider.getPageInfo(uid, response, false);
	}

	/**
	 * Builds one batch for a profile screen and starts it with runBatch. When b is true the target
	 * is a page, and the batch holds page info, cover and page groups. Otherwise it holds the
	 * masked profile with jsonObject as extra data, the cover, the feed, the joined groups and the
	 * emotion request, plus a friend-ban check when n is not the current user. netResponse5 is
	 * used only for pages and netResponse6 only for other users.
	 */
	public final void requestProfileData(final long n, final boolean b, final INetResponse netResponse,
			final INetResponse netResponse2, final INetResponse netResponse3, final INetResponse netResponse4,
			final INetResponse netResponse5, final INetResponse netResponse6, final INetResponse netResponse7,
			final JsonObject jsonObject) {
		INetRequest[] array;
		// The array is sized exactly to the requests placed in it: 3 for a page, 5 for the current
		// user and 6 for another user, so adding a request means changing both the size and the
		// slot assignments.
		if (!b) {
			if (n == Variables.user_id) {
				array = new INetRequest[5];
			} else {
				array = new INetRequest[6];
			}
		} else {
			array = new INetRequest[3];
		}
		INetRequest profile;
		if (!b) {
			profile = ServiceProvider.getProfileWithLog(n,
					83563401893086L,
					netResponse, true, 1, jsonObject);
		} else {
			profile = ServiceProvider.getPageInfo(n,
					netResponse, true);
		}
		array[0] = profile;
		array[1] = ServiceProvider.getCover(n,
				netResponse3, true);
		if (!b) {
			// Slot 3 and slot 4 swap between the two branches: emotion comes before groups for the
			// current user and after them for others.
			if (n == Variables.user_id) {
				array[2] = requestFeedsByTypes(n, 1, 1, netResponse2, true);
				array[3] = ServiceProvider.getUserEmotion(netResponse7, n,
						true);
				array[4] = ServiceProvider.getJoinedGroups(netResponse4, n, true);
			} else {
				array[2] = requestFeedsByTypes(n, 1, 1, netResponse2, true);
				array[3] = ServiceProvider.getJoinedGroups(netResponse4, n, true);
				array[4] = ServiceProvider.getUserEmotion(netResponse7, n,
						true);
				array[5] = ServiceProvider.checkFriendBan(netResponse6, n, true);
			}
		} else {
			array[2] = ServiceProvider.getPageGroups(netResponse5, n, true);
		}
		ServiceProvider.runBatch(array);
	}

	/**
	 * getCachedModel loads the current user's model if needed; a null result gives false. After
	 * that it returns true if any one of three things holds: red host status, a consume level of
	 * at least 2, or liveVipState equal to 1.
	 */
	public final boolean hasStarPrivilege() {
		if (this.getCachedModel(RenrenApplication.getContext()) == null) {
			return false;
		}

		// Reads the static field directly, relying on getCachedModel having just set it, and needs
		// consumeLevelModel to be non-null.
		if (ProfileDataHelper.cachedModel.isRedHost
				|| ProfileDataHelper.cachedModel.consumeLevelModel.level >= 2
				|| ProfileDataHelper.cachedModel.liveVipState == 1) {
			return true;
		}
		return false;
	}

	/**
	 * true parses a page object through parsePageModel; false parses a user object into a new
	 * model through parseModel.
	 */
	public final ProfileModel parseModelAuto(final boolean b, final JsonObject jsonObject) {
		ProfileModel model;
		if (b) {
			model = parsePageModel(jsonObject);
		} else {
			model = this.parseModel(jsonObject, null);
		}
		return model;
	}

	/**
	 * Returns null when no cached JSON exists for the uid; otherwise it parses a fresh model from
	 * that cache entry.
	 */
	public final ProfileModel loadModelById(final Context context, final long n) {
		final JsonObject loadCachedUserObject = loadCachedUserObject(n);
		if (loadCachedUserObject == null) {
			return null;
		}
		return parseModel(loadCachedUserObject, null);
	}

	/**
	 * Same as parseModel with no existing model, so a new ProfileModel is always filled.
	 */
	public final ProfileModel parseModelSimple(final JsonObject jsonObject) {
		ProfileModel model = parseModel(jsonObject, null);
		return model;
	}

	/**
	 * Fills model, or a new one when null, from a user profile object. A null object returns null,
	 * and getCachedModel uses that to detect a missing cache entry. Apart from that check and the
	 * headUrl read, it follows the same steps and defaults as parseProfileModel.
	 */
	public final ProfileModel parseModel(final JsonObject object, ProfileModel model) {
		if (object == null) {
			return null;
		}
		if (model == null) {
			model = new ProfileModel();
		}
		model.isDefaultHead = (int) object.getNum("is_default_head");
		model.hasRequest = (int) object.getNum("has_request");
		model.hasFollowed = (int) object.getNum("has_followed") == 1;
		model.followStatus = (int) object.getNum("follow_status");
		model.uid = object.getNum("user_id");
		object.getNum("blocked");
		model.user_name = object.getString("user_name");
		if (!TextUtils.isEmpty(model.user_name) && !TextUtils.isEmpty(model.user_name.trim())) {
			model.user_name = model.user_name.replace("\n", "");
		}
		model.mainUrl = JsonStringHelper.nullToEmpty(object.getString("main_url"));
		model.tinyUrl = JsonStringHelper.nullToEmpty(object.getString("tiny_url"));
		model.largeUrl = JsonStringHelper.nullToEmpty(object.getString("large_url"));
		model.headUrl = JsonStringHelper.nullToEmpty(object.getString("head_url"));
		object.getString("tiny_url");
		model.vipIconUrl = object.getString("vip_icon_url_new");
		model.vipLevel = (int) object.getNum("vip_level");
		model.vipStat = (int) object.getNum("vip_stat");
		model.vipStat = 0;
		model.visitorCount = (int) object.getNum("visitor_count");
		final JsonObject obj = object.getJsonObject("recent_education_work");
		if (obj != null) {
			model.recentEducationWork = obj.getString("name");
			if (obj.getNum("type") != 0L) {
				obj.getNum("type");
			}
		} else {
			model.recentEducationWork = "";
		}
		final JsonArray array2 = object.getJsonArray("new_photos");
		model.coverInfo = object.getString("cover_info");
		model.blacklistState = (int) object.optNum("in_block_list", 0L);
		if (array2 != null) {
			model.newPhotoInfo = new NewPhotoInfo();
			final NewPhotoInfo photoInfo = model.newPhotoInfo;
			if (array2 != null && array2.size() != 0) {
				for (int n = 0; n < array2.size(); ++n) {
					final JsonObject json = (JsonObject) array2.get(n);
					final NewPhoto s = new NewPhoto();
					if (json != null) {
						s.id = json.getNum("id");
						if (json.containsKey("main_url")) {
							s.mainUrl = json.getString("main_url");
						}
						if (json.containsKey("tiny_url")) {
							json.getString("tiny_url");
						}
						if (json.containsKey("large_url")) {
							json.getString("large_url");
						}
						if (json.containsKey("origin_url")) {
							json.getString("origin_url");
						}
					}
					photoInfo.photos.add(s);
					model.photoUrls.add(s.mainUrl);
				}
			}
		} else {
			model.newPhotoInfo = null;
		}
		final JsonObject obj2 = object.getJsonObject("region_info");
		if (obj2 != null) {
			model.regionInfo = obj2.toJsonString();
			if (!TextUtils.isEmpty(model.regionInfo)) {
				final JsonObject obj3 = (JsonObject) JsonParser.parse(model.regionInfo);
				final String string = obj3.getString("province_name");
				String string2 = obj3.getString("city_name");
				if (TextUtils.isEmpty(string2)) {
					if (!TextUtils.isEmpty(string)) {
						string2 = string;
					} else {
						string2 = "";
					}
				}
				model.regionName = string2;
			}
		} else {
			model.regionInfo = "";
		}
		final JsonObject obj4 = object.getJsonObject("user_sign");
		if (obj4 != null) {
			model.signatureJson = obj4.toJsonString();
			model.parseUserSign();
		} else {
			model.signatureJson = "";
		}
		final JsonObject obj5 = object.getJsonObject("school_list");
		if (obj5 != null) {
			model.schoolInfoJson = obj5.toJsonString();
		} else {
			model.schoolInfoJson = "";
		}
		final JsonObject obj6 = object.getJsonObject("personal_info");
		if (obj6 != null) {
			model.personalInfoJson = obj6.toJsonString();
		} else {
			model.personalInfoJson = "";
		}
		final JsonArray array3 = object.getJsonArray("workplace_info");
		if (array3 != null) {
			model.workInfoJson = array3.toJsonString();
		} else {
			model.workInfoJson = "";
		}
		model.defaultMessage = new ProfileModel$DefaultMessage(object.getJsonObject("defaultMessage"));
		String string3;
		if (object.getString("personality") == null) {
			string3 = "";
		} else {
			string3 = object.getString("personality");
		}
		model.personality = string3;
		String string4;
		if (object.getString("haunt") == null) {
			string4 = "";
		} else {
			string4 = object.getString("haunt");
		}
		model.haunt = string4;
		model.additionalInfo = "";
		// 1: the current user, 2: a friend, 3: anyone else
		int n2;
		if (model.uid == Variables.user_id) {
			n2 = 1;
		} else if (object.getNum("is_friend") == 1L) {
			n2 = 2;
		} else {
			n2 = 3;
		}
		model.relationType = n2;
		model.homeProvince = object.getString("hometown_province");
		model.homeCity = object.getString("hometown_city");
		model.fansGroupId = object.optNum("fansGroupId", 0L);
		object.getString("fansGroupName");
		model.feedSize = (int) object.optNum("feedSize", -1L);
		model.isHost = (int) object.optNum("isHost", -1L);
		if (object.containsKey("birth")) {
			model.hasBirth = true;
			final JsonObject obj7 = object.getJsonObject("birth");
			// s2 starts null, so a null birth object, an empty year or "-1" all leave birthday
			// null when it is assigned below.
			String s2 = null;
			if (obj7 != null) {
				final String string5 = obj7.getString("year");
				model.birthMonth = (int) obj7.getNum("month");
				if (model.birthMonth <= 0 || model.birthMonth > 12) {
					model.birthMonth = 1;
				}
				model.birthDay = (int) obj7.getNum("day");
				if (model.birthDay <= 0 || model.birthDay > 31) {
					model.birthDay = 1;
				}
				if (!TextUtils.isEmpty(string5) && !string5.equals("-1")) {
					// Years starting with 177, 178 or 179 are shifted by a fixed offset
					if (!string5.startsWith("177") && !string5.startsWith("178")) {
						if (string5.startsWith("179")) {
							model.birthYear = Integer.parseInt(string5) + 201;
						} else {
							model.birthYear = Integer.parseInt(string5);
						}
					} else {
						model.birthYear = Integer.parseInt(string5) + 209;
					}
					if (model.birthYear < 1900) {
						model.birthYear = 1900;
					}
					s2 = model.birthYear + "\u5e74" + model.birthMonth + "\u6708" + model.birthDay + "\u65e5";
				}
			}
			model.birthday = s2;
			model.gender = (int) object.optNum("gender", -1L);
		} else {
			model.hasBirth = false;
		}
		model.currentTime = object.getNum("currentTime");
		model.isFriend = object.getNum("is_friend") == 1L;
		model.isFocusFriend = object.getNum("is_focus_friend") == 1L;
		model.friendCount = object.getNum("friend_count");
		if (model.relationType != 1) {
			model.shareFriendCount = object.getNum("share_friend_count");
		}
		final JsonObject obj8 = object.getJsonObject("ugc_count");
		if (obj8 != null) {
			model.albumCount = (int) obj8.optNum("album_count", 0L);
			model.diaryCount = (int) obj8.optNum("blog_count", 0L);
			model.favoriteCount = (int) obj8.optNum("collection_count", 0L);
			obj8.optNum("photo_count", 0L);
			model.shareCount = (int) obj8.optNum("share_count", 0L);
			model.statusCount = (int) obj8.optNum("status_count", 0L);
			obj8.getNum("shortvideo_count");
		} else {
			model.albumCount = (int) object.optNum("album_count", 0L);
			model.diaryCount = (int) object.optNum("blog_count", 0L);
			model.favoriteCount = (int) object.optNum("collection_count", 0L);
			object.optNum("photo_count", 0L);
			model.shareCount = (int) object.optNum("share_count", 0L);
			model.statusCount = (int) object.optNum("status_count", 0L);
			object.getNum("shortvideo_count");
		}
		object.getString("dynamic_code_url");
		model.hasRight = object.optNum("has_right", 0L) == 99;
		model.specificId = object.getString("specific_id");
		model.showEmotion = object.getBool("show_emotion");
		model.userStatus = (int) object.optNum("user_status", 0L);
		model.headDecoration = object.getString("head_decoration");
		model.subCount = (int) object.getNum("sub_count");
		model.authDescription = object.getString("auth_description");
		model.isLiving = object.getBool("is_living");
		object.getNum("authStatus");
		object.getNum("modifyFlag");
		object.getString("newDesc");
		model.roomId = (int) object.getNum("roomId");
		fillExtraInfo(object, model);
		model.pubCount = (int) object.getNum("pub_count");
		object.getNum("AnchorAuthStatus");
		object.getNum("liked_count");
		model.followCount = (int) object.optNum("pub_count", 0L);
		model.fansCount = (int) object.optNum("sub_count", 0L);
		model.totalStar = (int) object.optNum("totalStar", 0L);
		model.liveVideoCount = (int) object.optNum("livevideo_count", 0L);
		model.shortVideoCount = (int) object.optNum("shortvideo_count", 0L);
		model.likedShortVideoCount = (int) object.optNum("liked_shortvideo_count", 0L);
		model.hasRequest = (int) object.getNum("has_request");
		if (object.containsKey("weekStarMedalUserInfo")) {
			final JsonObject obj9 = object.getJsonObject("weekStarMedalUserInfo");
			final WeekStarMedalUserInfo weekStarMedalUserInfo = new WeekStarMedalUserInfo();
			weekStarMedalUserInfo.medalId = obj9.getInt("medalId");
			weekStarMedalUserInfo.userId = obj9.getInt("userId");
			weekStarMedalUserInfo.url = obj9.getString("url");
			weekStarMedalUserInfo.name = obj9.getString("name");
			model.weekStarMedalUserInfo = weekStarMedalUserInfo;
		}
		return model;
	}

	/**
	 * Copies extra flags and nested VIP, star, wealth and live VIP data from a user profile object
	 * into model. Keys read with getNum that are compared to 1 give false when absent, while
	 * showPhotoWall and infoVisible default to 1 and so give true. Nested objects are applied only
	 * when present, so absent ones leave the model's earlier values.
	 */
	public static void fillExtraInfo(final JsonObject obj, final ProfileModel model) {
		final JsonObject starCount = obj.getJsonObject("starCountInfo");
		if (starCount != null) {
			model.starInfo = new ProfileModel.StarInfo();
			model.starInfo.incomeCount = starCount.getNum("incomeStarCount");
			model.starInfo.outcomeCount = starCount.getNum("outcomeStarCount");
			model.starInfo.isHidden = starCount.getNum("isHidden") == 1L;
		}
		model.peopleFightUrl = obj.getString("peopleFightUrl");
		model.showPhotoWall = obj.optNum("showPhotoWall", 1L) == 1L;
		model.infoVisible = obj.optNum("infoVisible", 1L) == 1L;
		model.isNewVip = obj.getNum("isNewVip") == 1L;
		model.isNormalVip = obj.getNum("isNormalVip") == 1L;
		model.isRegularVip = obj.getNum("isRegularVip") == 1L;
		model.wasVip = obj.getNum("wasVip") == 1L;
		model.isDublin = obj.getNum("isDublin") == 1L;
		model.isShortVideoStar = obj.getNum("isShortVideoStar") == 1L;
		model.identityDesc = obj.getString("identityDesc");
		model.extraBadgeFlag = (int) obj.getNum("extraBadgeFlag");
		model.extraBadgeUrl = obj.getString("extraBadgeUrl");
		model.videoChatState = (int) obj.getNum("videoChatState");
		model.sectionTitle = obj.getString("sectionTitle");
		model.isGuestMode = obj.getNum("isGuestMode") == 1L;
		model.liveVipShow = obj.getNum("liveVipShow") == 1L;
		if (obj.containsKey("userRedAndVipInfoResponse")) {
			final JsonObject obj2 = obj.getJsonObject("userRedAndVipInfoResponse");
			boolean isStar = false;
			if (obj2 != null) {
				final long u;
				if ((u = obj2.optNum("star_icon_flag", 0L)) == 1L) {
					isStar = true;
				}
				model.isStar = isStar;
				// red_host_flag 6 sets isRedHost and 7 sets isRedHostLevelSeven; any other value
				// leaves both false. isStar is true only for star_icon_flag 1.
				model.isRedHost = obj2.getNum("red_host_flag") == 6L;
				model.isRedHostLevelSeven = obj2.getNum("red_host_flag") == 7L;
			}
		}
		if (obj.containsKey("userWealthLevelMessage")) {
			final JsonObject jsonObject = obj.getJsonObject("userWealthLevelMessage");
			if (jsonObject != null) {
				model.wealthLevel = (int) jsonObject.getNum("wealthLevel");
				model.wealthRank = (int) jsonObject.getNum("rank");
				model.wealthLevelUrl = jsonObject.getString("url");
			}
		}
		// updateFromJson receives the whole object, not a sub-object.
		model.consumeLevelModel.updateFromJson(obj);
		if (obj.containsKey("liveVipInfoResponse")) {
			final JsonObject jsonObject2 = obj.getJsonObject("liveVipInfoResponse");
			if (jsonObject2 != null) {
				model.liveVipState = (int) jsonObject2.getNum("liveVipState");
				model.liveVipLogo = jsonObject2.getString("liveVipLogo");
			}
		}
		// Runs after liveVipInfoResponse, so the first element of this list overrides its
		// liveVipState. The logo is replaced only when that element has newLogo; an empty or
		// missing list returns here and keeps the earlier values.
		if (obj.containsKey("liveVipInfoList")) {
			final JsonArray vipInfoList = obj.getJsonArray("liveVipInfoList");
			JsonObject object = null;
			if (vipInfoList != null && vipInfoList.size() > 0) {
				object = (JsonObject) vipInfoList.get(0);
			}
			if (object == null) {
				return;
			}
			model.liveVipState = (int) object.getNum("liveVipState");
			if (object.containsKey("newLogo")) {
				model.liveVipLogo = object.getString("newLogo");
			}
		}
	}

	/**
	 * Writes page fields into the given model and returns nothing, so the caller reads the results
	 * from its own model. Unlike parsePageModel, type falls back to the model's current type when
	 * absent. baseInfo, detailInfo and classification are overwritten only when the JSON supplies
	 * them.
	 */
	public static void fillPageInfo(final JsonObject obj, final ProfileModel model) {
		ProfileModel model2 = model;
		if (model == null) {
			model2 = new ProfileModel();
		}
		model2.uid = obj.getNum("id");
		model2.user_name = obj.getString("page_name");
		String string;
		if ((string = obj.getString("desc")) == null) {
			string = "";
		}
		model2.description = string;
		model2.isFan = obj.getNum("is_fan") == 1L;
		model2.fansCount = (int) obj.getNum("fans_count");
		model2.coverInfo = obj.getString("cover_info");
		model2.type = (int) obj.optNum("type", model2.type);
		final JsonObject obj2 = obj.getJsonObject("user_urls");
		if (obj2 != null) {
			model2.mainUrl = obj2.getString("main_url");
			model2.largeUrl = obj2.getString("large_url");
		}
		// When user_urls is missing or has an empty main_url, the top-level head_url is used
		// instead.
		if (TextUtils.isEmpty(model2.mainUrl)) {
			model2.mainUrl = obj.getString("head_url");
		}
		final JsonArray array = obj.getJsonArray("base_info");
		final int size = array == null ? 0 : array.size();
		// An empty or missing base_info leaves baseInfo unchanged; detail_info below follows the
		// same rule.
		if (array != null && size > 0) {
			model2.baseInfo = array.toJsonString();
		}
		final String string2 = obj.getString("classification");
		if (string2 != null) {
			model2.classification = string2;
		}
		final JsonArray array2 = obj.getJsonArray("detail_info");
		final int size2 = array2 != null ? array2.size() : 0;
		if (array2 != null && size2 > 0) {
			model2.detailInfo = array2.toJsonString();
		}
		// is_checked 1 marks the page as checked and 2 marks it as hot; the two are exclusive, and
		// any other value sets both false.
		model2.isChecked = obj.getNum("is_checked") == 1L;
		model2.isHot = obj.getNum("is_checked") == 2L;
		final JsonObject obj3 = obj.getJsonObject("ugc_count");
		if (obj3 != null) {
			model2.albumCount = (int) obj3.optNum("album_count", 0L);
			model2.diaryCount = (int) obj3.optNum("blog_count", 0L);
			model2.favoriteCount = (int) obj3.optNum("collection_count", 0L);
			obj3.optNum("photo_count", 0L);
			model2.shareCount = (int) obj3.optNum("share_count", 0L);
			model2.statusCount = (int) obj3.optNum("status_count", 0L);
			obj3.optNum("gossip_count", 0L);
		}
		obj.getString("qrcode_url");
	}

	/**
	 * Builds a new page model from obj, which must be non-null. It reads the same keys as
	 * fillPageInfo, but type comes from getNum with no model default, and headFrameUrl is also
	 * filled.
	 */
	public static ProfileModel parsePageModel(final JsonObject obj) {
		final ProfileModel model = new ProfileModel();
		model.uid = obj.getNum("id");
		model.user_name = obj.getString("page_name");
		String string;
		if ((string = obj.getString("desc")) == null) {
			string = "";
		}
		model.description = string;
		model.isFan = obj.getNum("is_fan") == 1L;
		model.fansCount = (int) obj.getNum("fans_count");
		model.coverInfo = obj.getString("cover_info");
		model.type = (int) obj.getNum("type");
		final JsonObject obj2 = obj.getJsonObject("user_urls");
		if (obj2 != null) {
			model.mainUrl = obj2.getString("main_url");
			model.largeUrl = obj2.getString("large_url");
		}
		if (TextUtils.isEmpty(model.mainUrl)) {
			model.mainUrl = obj.getString("head_url");
		}
		if (TextUtils.isEmpty(model.headFrameUrl)) {
			model.headFrameUrl = obj.getString("headFrameUrl");
		}
		final JsonArray array = obj.getJsonArray("base_info");
		final int size = array == null ? 0 : array.size();
		if (array != null && size > 0) {
			model.baseInfo = array.toJsonString();
		}
		final String string2 = obj.getString("classification");
		if (string2 != null) {
			model.classification = string2;
		}
		final JsonArray array2 = obj.getJsonArray("detail_info");
		final int size2 = array2 != null ? array2.size() : 0;
		if (array2 != null && size2 > 0) {
			model.detailInfo = array2.toJsonString();
		}
		model.isChecked = obj.getNum("is_checked") == 1L;
		model.isHot = obj.getNum("is_checked") == 2L;
		final JsonObject obj3 = obj.getJsonObject("ugc_count");
		if (obj3 != null) {
			model.albumCount = (int) obj3.optNum("album_count", 0L);
			model.diaryCount = (int) obj3.optNum("blog_count", 0L);
			model.favoriteCount = (int) obj3.optNum("collection_count", 0L);
			obj3.optNum("photo_count", 0L);
			model.shareCount = (int) obj3.optNum("share_count", 0L);
			model.statusCount = (int) obj3.optNum("status_count", 0L);
			obj3.optNum("gossip_count", 0L);
		}
		obj.getString("qrcode_url");
		return model;
	}

	/**
	 * Returns the visitors newest first. When obj is null the list is empty and model is not
	 * touched; otherwise model must be non-null because visitorCount is written from count, not
	 * from the list size. A missing visitor_list returns an empty list after that count is set.
	 */
	public final ArrayList<ProfileVisitor> parseVisitors(final JsonObject obj, final ProfileModel model) {
		final ArrayList<ProfileVisitor> list = new ArrayList<ProfileVisitor>();
		if (obj != null) {
			model.visitorCount = (int) obj.getNum("count");
			final JsonArray visitorList = obj.getJsonArray("visitor_list");
			if (visitorList == null) {
				return list;
			}
			for (int i = 0; i < visitorList.size(); ++i) {
				final ProfileVisitor e = new ProfileVisitor();
				// Each element is cast to JsonObject and read without a null check.
				final JsonObject json = (JsonObject) visitorList.get(i);
				e.uid = json.getNum("user_id");
				e.name = json.getString("user_name");
				e.time = json.getNum("time");
				json.getNum("gender");
				json.getNum("is_friend");
				// starFlag and vip are set only when the nested object exists; vip means
				// red_host_flag equals 6, as isRedHost does in fillExtraInfo.
				if (json.containsKey("userRedAndVipInfoResponse")) {
					final JsonObject obj2 = json.getJsonObject("userRedAndVipInfoResponse");
					if (obj2 != null) {
						e.starFlag = obj2.getNum("star_icon_flag");
						e.vip = obj2.getNum("red_host_flag") == 6L;
					}
				}
				final JsonObject obj3 = json.getJsonObject("user_urls");
				if (obj3 != null) {
					// The head url falls back in order through tiny_url, head_url, main_url and
					// large_url, then the top-level user_head. For example, empty tiny_url and
					// head_url with a set main_url give main_url.
					String string = obj3.getString("tiny_url");
					if (TextUtils.isEmpty(string)) {
						string = obj3.getString("head_url");
					}
					if (TextUtils.isEmpty(string)) {
						string = obj3.getString("main_url");
					}
					if (TextUtils.isEmpty(string)) {
						string = obj3.getString("large_url");
					}
					if (TextUtils.isEmpty(string)) {
						string = json.getString("user_head");
					}
					e.headUrl = string;
				} else {
					e.headUrl = json.getString("user_head");
				}
				json.getNum("share_friends_count");
				e.avatarUrl = json.getString("headFrameUrl");
				list.add(e);
			}
		}
		if (list.size() > 0) {
			Collections.sort(list, this.visitorComparator);
		}
		return list;
	}

	/**
	 * Returns one ProfileAlbum per album_list entry with only its title copied into name. A null
	 * obj or missing list gives an empty list, and elements are cast to JsonObject without null
	 * checks.
	 */
	static ArrayList<ProfileAlbum> parseAlbums(final JsonObject obj) {
		final ArrayList<ProfileAlbum> list = new ArrayList<ProfileAlbum>();
		if (obj != null) {
			final JsonArray albumList = obj.getJsonArray("album_list");
			if (albumList == null) {
				return list;
			}
			for (int i = 0; i < albumList.size(); ++i) {
				final ProfileAlbum e = new ProfileAlbum();
				final JsonObject json = (JsonObject) albumList.get(i);
				json.getString("large_img");
				json.getNum("comment_count");
				json.getNum("visible");
				json.getString("location");
				json.getString("main_img");
				json.getString("img");
				json.getNum("has_password");
				json.getNum("size");
				json.getNum("upload_time");
				json.getNum("id");
				e.name = json.getString("title");
				new StringBuilder(" name is ").append(e.name);
				json.getString("description");
				json.getNum("create_time");
				json.getNum("user_id");
				json.getNum("album_type");
				list.add(e);
			}
		}
		return list;
	}

	/**
	 * Loads the PROFILE_USER cache entry keyed by the uid in decimal, so uid 12345 uses the key
	 * "12345"; a missing entry gives null, which parseModel turns into a null model.
	 */
	private static JsonObject loadCachedUserObject(final long n) {
		return (JsonObject) JasonFileUtil.loadJson(JasonFileUtil$JASONCACHETYPE.PROFILE_USER, String.valueOf(n));
	}

	/**
	 * Returns the shared current-user model, parsing it from the PROFILE_USER cache on the first
	 * call that finds it unset. If neither load gives a model, cachedModel stays null and the next
	 * call tries again. It is synchronized on the instance, so only callers going through
	 * getInstance are serialized.
	 */
	public final synchronized ProfileModel getCachedModel(final Context context) {
		ProfileModel cachedModel;
		if (ProfileDataHelper.cachedModel != null) {
			cachedModel = ProfileDataHelper.cachedModel;
			return cachedModel;
		}
		ProfileDataHelper.cachedModel = this.parseModel(loadCachedUserObject(Variables.user_id), null);
		if (ProfileDataHelper.cachedModel == null) {
			RenrenApplication.getContext();
			ProfileDataHelper.cachedModel = this.parseModel(loadCachedJson(JasonFileUtil$JASONCACHETYPE.PROFILE_USER, Variables.user_id), null);
		}
		cachedModel = ProfileDataHelper.cachedModel;
		return cachedModel;
	}

	/**
	 * Null is ignored. Otherwise the shared model is replaced and updateCount goes up by one.
	 */
	public final synchronized void updateCachedModel(final ProfileModel cachedModel) {
		if (cachedModel == null) {
			return;
		}
		ProfileDataHelper.cachedModel = cachedModel;
		++ProfileDataHelper.updateCount;
	}

	/**
	 * Copies the result number into resultCode when obj is non-null; a missing key follows
	 * getNum's default, and a null obj leaves resultCode unchanged.
	 */
	public static void applyResult(final JsonObject obj, final ProfileModel model) {
		if (obj != null) {
			new StringBuilder("111111  ").append((int) obj.getNum("result"));
			model.resultCode = (int) obj.getNum("result");
		}
	}

	/**
	 * Like updateCachedModel, it ignores null, but it does not increase updateCount and does not
	 * synchronize.
	 */
	public static void setCachedModel(final ProfileModel cachedModel) {
		if (cachedModel == null) {
			return;
		}
		ProfileDataHelper.cachedModel = cachedModel;
	}

	/**
	 * Loads any cache type s with the uid in decimal as the key, cast to JsonObject.
	 */
	public static JsonObject loadCachedJson(final String s, final long n) {
		return (JsonObject) JasonFileUtil.loadJson(s, String.valueOf(n));
	}
}
