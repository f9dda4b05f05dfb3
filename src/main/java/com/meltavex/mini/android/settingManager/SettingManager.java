/*
 * Keeps the app's settings and small cached values in one SharedPreferences file named "setting",
 * reached through the single instance getInstance returns. Getters return the stored value or a
 * fixed default when the key is absent; setters put a value into one shared editor and, in the
 * usual case, commit at once. Keys are either fixed strings or the text of a string resource read
 * through the application context. Many keys begin, and a few end, with Variables.user_id, so each
 * signed-in account keeps its own entries in the same file while the rest are shared by the
 * device.
 */
package com.meltavex.mini.android.settingManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.ImageController;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.Calendar;

/**
 * 应用设置管理
 * 
 */
public class SettingManager {

	/**
	 * Application context set by the constructor; resource-keyed methods, apart from setNum(int[])
	 * and getNumAt, turn their resource id into the key text through its getString.
	 */
	private Context mContext;
	/**
	 * The preferences file the getters read; a value put through mEditor shows in the getters only
	 * after a commit has written it.
	 */
	private SharedPreferences mSharedPreferences;
	/**
	 * One editor, taken once and shared by the setters: puts collect in it, and a commit from
	 * whichever setter writes all pending puts together. A setter that only puts therefore reaches
	 * the file when the next committing setter runs.
	 */
	private SharedPreferences.Editor mEditor;
	/**
	 * Value getWeekStarDialogDate returns until setWeekStarDialogDate or markWeekStarShown stores
	 * a date.
	 */
	private static String defaultDate = "19700105";

	/**
	 * Reading SettingManager$SingletonCreator.INSTANCE makes the JVM initialize that holder once,
	 * so the first call builds the manager and later calls get the same object.
	 */
	public static SettingManager getInstance() {
		return SettingManager$SingletonCreator.INSTANCE;
	}

	private SettingManager() {
		// If RenrenApplication.getContext() returns null, mContext stays null and
		// getSharedPreferences below throws NullPointerException, so the first getInstance call
		// has to come after the application context exists.
		Context context = RenrenApplication.getContext();
		if (context != null) {
			mContext = context.getApplicationContext();
		}
		int mode = Context.MODE_PRIVATE;
		// Above API level 8 the file opens with MODE_MULTI_PROCESS, the flag that has the platform
		// check the file for changes made by other processes; older levels use MODE_PRIVATE alone.
		if (Build.VERSION.SDK_INT > 8) {
			mode = Context.MODE_MULTI_PROCESS;
		}
		// One file holds both device-wide and user-scoped entries; only the key text separates
		// them.
		mSharedPreferences = mContext.getSharedPreferences("setting", mode);
		mEditor = mSharedPreferences.edit();
	}

	// used by SettingManager$SingletonCreator to build the single instance
	SettingManager(byte b) {
		// Runs the private constructor's setup for the holder; the byte argument is not read.
		this();
	}

	/**
	 * Repeats the constructor's setup from a given context: with null the current mContext is
	 * kept, and the file and editor are fetched again, so puts still pending in the old editor are
	 * dropped.
	 */
	private void init(Context context) {
		if (context != null) {
			mContext = context.getApplicationContext();
		}
		int mode = Context.MODE_PRIVATE;
		if (Build.VERSION.SDK_INT > 8) {
			mode = Context.MODE_MULTI_PROCESS;
		}
		mSharedPreferences = mContext.getSharedPreferences("setting", mode);
		mEditor = mSharedPreferences.edit();
	}

	private static void onDestroy() {
	}

	/**
	 * Writes a list of ints under keys made by formatting one string resource with the index, 0 to
	 * length-1, and commits once at the end so the entries are written together. For {5, 7}, 5
	 * goes under the key for index 0 and 7 under the one for index 1. The keys have no user_id, so
	 * the list is shared by accounts on the device; an empty array just commits what other setters
	 * left pending.
	 */
	private void setNum(int[] values) {
		for (int i = 0; i < values.length; i++) {
			mEditor.putInt(RenrenApplication.getContext().getString(2131757153, i),
					values[i]);
		}
		mEditor.commit();
	}

	/**
	 * Reads an entry written by setNum(int[]); an index never stored returns itself, so after
	 * setNum({5, 7}) getNumAt(1) gives 7 and getNumAt(3) gives 3.
	 */
	private int getNumAt(int index) {
		return mSharedPreferences.getInt(RenrenApplication
				.getContext().getString(2131757153, index), index);
	}

	/**
	 * Puts Variables.user_id in front of the key, unlike setString, so user 12 with key "x" writes
	 * "12x"; getNum(String) reads it back with default -1.
	 */
	private void setNum(String key, int value) {
		mEditor.putInt(Variables.user_id + key, value).commit();
	}

	/**
	 * Uses the key as given, with no user_id, so the value is shared by accounts on the device.
	 */
	private void setString(String key, String value) {
		mEditor.putString(key, value).commit();
	}

	/**
	 * User-scoped the same way as setNum(String, int): the key becomes user_id followed by key.
	 */
	private void setBoolean(String key, boolean value) {
		mEditor.putBoolean(Variables.user_id + key, value).commit();
	}

	/**
	 * The resource's text is part of the stored key, so changing that text would leave values
	 * stored earlier out of reach; setFlag2131756456 writes the same key.
	 */
	public final boolean getFlag2131756456() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131756456),
				false);
	}

	/**
	 * false until setFlag2131756288 stores true for this account.
	 */
	public final boolean getFlag2131756288() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131756288),
				false);
	}

	/**
	 * Device-wide and 0 until setStampGroupId stores an id; setStampTabId and setStampCategoryId
	 * use separate keys.
	 */
	public final long getStampGroupId() {
		return mSharedPreferences.getLong("stamp_group_id", 0);
	}

	/**
	 * true for an account that setCollegeTaskActivity has not written, so a new account starts
	 * with the flag on.
	 */
	public final boolean getCollegeTaskActivity() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ "college_task_activity", true);
	}

	/**
	 * Device-wide, true when unset; setHardwareEncode writes this key, while setHardwareEncoding
	 * writes a different one, hardware_encoding.
	 */
	public final boolean getHardwareEncode() {
		return mSharedPreferences.getBoolean("hardware_encode", true);
	}

	/**
	 * Device-wide 0 until setLoginType runs; force_login_type and third_login_type are kept under
	 * their own keys.
	 */
	public final int getLoginType() {
		return mSharedPreferences.getInt("login_type", 0);
	}

	/**
	 * -1 for an account with nothing stored, which keeps it apart from stored strategies of 0 or
	 * more; setRegisterStrategy writes it.
	 */
	public final int getRegisterStrategy() {
		return mSharedPreferences.getInt(Variables.user_id + "register_strategy",
				-1);
	}

	/**
	 * 0 until setTime2131755753 stores a time for this account.
	 */
	public final long getTime2131755753() {
		return mSharedPreferences.getLong(Variables.user_id
				+ mContext.getString(2131755753), 0);
	}

	/**
	 * -1 when unset, so a stored 0 stays distinguishable from no value; setNum2131755567 writes
	 * it.
	 */
	public final int getNum2131755567() {
		return mSharedPreferences.getInt(Variables.user_id
				+ mContext.getString(2131755567), -1);
	}

	/**
	 * When nothing is stored, returns the text of another string resource, looked up through
	 * RenrenApplication.getContext() rather than mContext; setText2131755566 writes the key.
	 */
	public final String getText2131755566() {
		return mSharedPreferences.getString(Variables.user_id
				+ mContext.getString(2131755566),
				RenrenApplication.getContext().getString(2131756653));
	}

	/**
	 * Does not return null: when the key is absent it gives the text "{}", and storing null
	 * through setBindIdCardCache removes the key, since putString with null acts as remove, so
	 * "{}" comes back.
	 */
	public final String getBindIdCardCache() {
		return mSharedPreferences.getString(Variables.user_id + "bind_id_card_cache", "{}");
	}

	/**
	 * 0 until setLastShowLiveAdTime stores a time for this account; the key is user-scoped, unlike
	 * the device-wide live_ad_shown_time_ keys of getLiveAdShownTime.
	 */
	public final long getLastShowLiveAdTime() {
		return mSharedPreferences.getLong(Variables.user_id
				+ "last_show_live_ad_time", 0);
	}

	/**
	 * 0 until the private setLastShowEditGuardTime writes it; getProfileEditGuardShowTime reads a
	 * separate device-wide key.
	 */
	public final long getLastShowEditGuardTime() {
		return mSharedPreferences.getLong(Variables.user_id
				+ "last_show_edit_guard_time", 0);
	}

	/**
	 * false until setProfileEditGuardReceiveGift runs for this account; that setter stores true
	 * whatever it is passed.
	 */
	public final boolean getProfileEditGuardReceiveGift() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ "profile_edit_guard_receive_gift", false);
	}

	/**
	 * Same pattern as getProfileEditGuardReceiveGift, with setProfileEditGuardIgnoreGift storing
	 * true. isProfileEditGuardGiftIgnored reads a different, device-wide key.
	 */
	public final boolean getProfileEditGuardIgnoreGift() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ "profile_edit_guard_ignore_gift", false);
	}

	/**
	 * -1 until setAnchorAuthStatus stores a status; getAnchorAuthStatusTime keeps the matching
	 * time under its own key, 0 when unset.
	 */
	private int getAnchorAuthStatus() {
		return mSharedPreferences.getInt(Variables.user_id + "anchor_auth_status", -1);
	}

	private long getAnchorAuthStatusTime() {
		return mSharedPreferences.getLong(Variables.user_id + "anchor_auth_status_time", 0);
	}

	/**
	 * 0 until setRegisterDays stores a count; setRegisterTime keeps a time under register_time.
	 */
	public final int getRegisterDays() {
		return mSharedPreferences.getInt(Variables.user_id + "register_days", 0);
	}

	/**
	 * The key keeps its capital letters, and keys are case-sensitive, so "first_signin_record"
	 * would be another entry. -1 until setFirstSignInRecord runs.
	 */
	public final int getFirstSignInRecord() {
		return mSharedPreferences.getInt(Variables.user_id + "First_SignIn_Record", -1);
	}

	/**
	 * No user_id in this key, so one value covers the device whichever account is signed in; true
	 * until setFlag2131755445 stores false. The flags and ints after it down to getFlag2131755453
	 * follow the same device-wide pattern with their own setters.
	 */
	public final boolean getFlag2131755445() {
		return mSharedPreferences.getBoolean(
				mContext.getString(2131755445),
				true);
	}

	public final boolean getFlag2131755451() {
		return mSharedPreferences.getBoolean(
				mContext.getString(2131755451),
				true);
	}

	public final boolean getFlag2131755452() {
		return mSharedPreferences.getBoolean(
				mContext.getString(2131755452),
				false);
	}

	public final int getNum2131755447() {
		return mSharedPreferences.getInt(
				mContext.getString(2131755447),
				0);
	}

	public final int getNum2131755449() {
		return mSharedPreferences.getInt(
				mContext.getString(2131755449),
				0);
	}

	/**
	 * Defaults to 8, where the neighbouring resource-keyed ints default to 0; setNum2131755446
	 * writes it.
	 */
	public final int getNum2131755446() {
		return mSharedPreferences.getInt(
				mContext.getString(2131755446),
				8);
	}

	public final int getNum2131755448() {
		return mSharedPreferences.getInt(
				mContext.getString(2131755448),
				0);
	}

	public final boolean getFlag2131755456() {
		return mSharedPreferences.getBoolean(
				mContext.getString(2131755456),
				true);
	}

	public final boolean getFlag2131755450() {
		return mSharedPreferences.getBoolean(
				mContext.getString(2131755450),
				true);
	}

	public final boolean getFlag2131755453() {
		return mSharedPreferences.getBoolean(
				mContext.getString(2131755453),
				true);
	}

	/**
	 * Loads the stored millis into a fresh Calendar; when nothing is stored the time is 0, the
	 * epoch, not the current time. getNextTagRequestTime differs by keeping the current time for
	 * an unset value.
	 */
	public final Calendar getCalendar2131757202() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(mSharedPreferences.getLong(
				mContext.getString(2131757202) , 0));
		return calendar;
	}

	/**
	 * 2 when unset, as for getNum2131756409, getNum2131756410 and getNum2131756411; each has a
	 * setter of the same number.
	 */
	public final int getNum2131756408() {
		return mSharedPreferences.getInt(Variables.user_id
				+ mContext.getString(2131756408), 2);
	}

	public final int getNum2131756409() {
		return mSharedPreferences.getInt(Variables.user_id
				+ mContext.getString(2131756409), 2);
	}

	/**
	 * true until setFlag2131755986 runs, which stores false whatever is passed; getFlag2131755985
	 * next also defaults to true, but its setter stores the argument.
	 */
	public final boolean getFlag2131755986() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131755986),
				true);
	}

	public final boolean getFlag2131755985() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131755985),
				true);
	}

	/**
	 * 0 until setTime2131756031 stores a time for this account.
	 */
	public final long getTime2131756031() {
		return mSharedPreferences.getLong(Variables.user_id
				+ mContext.getString(2131756031), 0);
	}

	/**
	 * 0 until setTime2131756879 stores a time; getTime2131756880 pairs with setTime2131756880 the
	 * same way.
	 */
	public final long getTime2131756879() {
		return mSharedPreferences.getLong(Variables.user_id
				+ mContext.getString(2131756879), 0);
	}

	public final long getTime2131756880() {
		return mSharedPreferences.getLong(Variables.user_id
				+ mContext.getString(2131756880), 0);
	}

	/**
	 * The user-scoped ints from here to getNum2131755796 default to 0 and pair with setters of the
	 * same number; their keys are resource texts prefixed with user_id.
	 */
	public final int getNum2131755542() {
		return mSharedPreferences.getInt(Variables.user_id
				+ mContext.getString(2131755542), 0);
	}

	public final int getNum2131756496() {
		return mSharedPreferences.getInt(Variables.user_id
				+ mContext.getString(2131756496), 0);
	}

	public final int getNum2131756878() {
		return mSharedPreferences.getInt(Variables.user_id
				+ mContext.getString(2131756878), 0);
	}

	/**
	 * false until setFlag2131756499 stores a value.
	 */
	public final boolean getFlag2131756499() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131756499),
				false);
	}

	public final int getNum2131755777() {
		return mSharedPreferences.getInt(Variables.user_id
				+ mContext.getString(2131755777),
				0);
	}

	public final int getNum2131755763() {
		return mSharedPreferences.getInt(Variables.user_id
				+ mContext.getString(2131755763),
				0);
	}

	/**
	 * 0 for an account with no stored count; setGreetCount writes it and logs each value, and
	 * setGreetNewsCount forwards to setGreetCount.
	 */
	public final int getGreetCount() {
		return mSharedPreferences.getInt(Variables.user_id + "_greet_count",
				0);
	}

	public final int getNum2131756359() {
		return mSharedPreferences.getInt(Variables.user_id
				+ mContext.getString(2131756359),
				0);
	}

	public final int getNum2131756361() {
		return mSharedPreferences.getInt(Variables.user_id
				+ mContext.getString(2131756361),
				0);
	}

	public final int getNum2131756358() {
		return mSharedPreferences.getInt(Variables.user_id
				+ mContext.getString(2131756358), 0);
	}

	public final int getNum2131756360() {
		return mSharedPreferences.getInt(Variables.user_id
				+ mContext.getString(2131756360), 0);
	}

	public final int getNum2131755796() {
		return mSharedPreferences.getInt(Variables.user_id
				+ mContext.getString(2131755796),
				0);
	}

	/**
	 * Private reader of the key setFlag2131755797 writes; that setter stores true whatever is
	 * passed, so after one call this returns true for the account.
	 */
	private boolean getFlag2131755797() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131755797), false);
	}

	/**
	 * false until setFlag2131757215 runs, which stores true whatever is passed.
	 */
	public final boolean getFlag2131757215() {
		return mSharedPreferences.getBoolean(Variables.user_id +
						mContext.getString(2131757215),
				false);
	}

	/**
	 * Defaults to three "false" values joined by commas; setGossipInfo replaces the whole string.
	 */
	private String getGossipInfo() {
		return mSharedPreferences.getString(Variables.user_id + "gossipinfo", "false,false,false");
	}

	/**
	 * Returns null when nothing is stored, so the caller must handle null.
	 */
	private String getGossipResult() {
		return mSharedPreferences.getString(Variables.user_id + "gossipresult", null);
	}

	private boolean getFlag2131756339() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131756339), false);
	}

	/**
	 * true until setFlag2131755351 stores a value; private, like its setter.
	 */
	private boolean getFlag2131755351() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131755351), true);
	}

	/**
	 * 0 until setNum2131756363 stores a count; getNum2131756377 pairs with setNum2131756377 the
	 * same way.
	 */
	public final int getNum2131756363() {
		return mSharedPreferences
				.getInt(Variables.user_id
						+ mContext
								.getString(2131756363),
						0);
	}

	public final int getNum2131756377() {
		return mSharedPreferences
				.getInt(Variables.user_id
						+ mContext
								.getString(2131756377),
						0);
	}

	/**
	 * true until setFlag2131755999 stores a value.
	 */
	public final boolean getFlag2131755999() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131755999),
				true);
	}

	/**
	 * Device-wide, false until setNeedUpdateShortVideoData stores true.
	 */
	public final boolean getNeedUpdateShortVideoData() {
		return mSharedPreferences.getBoolean("need_update_short_video_data", false);
	}

	/**
	 * Returns an empty string, not null, when unset; setSaveShortVideoIds replaces the whole
	 * string.
	 */
	public final String getSaveShortVideoIds() {
		return mSharedPreferences.getString("save_short_video_ids", "");
	}

	public final int getNum2131756410() {
		return mSharedPreferences.getInt(Variables.user_id
				+ mContext.getString(2131756410), 2);
	}

	public final int getNum2131756406() {
		return mSharedPreferences.getInt(Variables.user_id
				+ mContext.getString(2131756406), 0);
	}

	public final int getNum2131756411() {
		return mSharedPreferences.getInt(Variables.user_id
				+ mContext.getString(2131756411), 2);
	}

	/**
	 * Defaults to 5, unlike its neighbours getNum2131756410 and getNum2131756411, which default to
	 * 2.
	 */
	public final int getNum2131756404() {
		return mSharedPreferences.getInt(Variables.user_id
				+ mContext.getString(2131756404), 5);
	}

	/**
	 * Empty string when unset; setText2131756412 writes it.
	 */
	public final String getText2131756412() {
		return mSharedPreferences.getString(Variables.user_id
				+ mContext.getString(2131756412), "");
	}

	/**
	 * 0 until setTime2131756405 stores a time.
	 */
	public final long getTime2131756405() {
		return mSharedPreferences.getLong(Variables.user_id
				+ mContext.getString(2131756405), 0);
	}

	/**
	 * false until setFlag2131756407 stores a value for this account.
	 */
	public final boolean getFlag2131756407() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131756407),
				false);
	}

	/**
	 * Device-wide, true when unset; the private setVoipAudio writes it.
	 */
	private boolean getVoipAudio() {
		return mSharedPreferences.getBoolean("VOIP_AUDIO", true);
	}

	public final boolean getFlag2131755455() {
		return mSharedPreferences.getBoolean(
				mContext.getString(2131755455),
				true);
	}

	public final int getNum2131756449() {
		// -1 when unset, on a device-wide key that setNum2131756449 writes.
		return mSharedPreferences.getInt(mContext
				.getString(2131756449), -1);
	}

	/**
	 * false when unset, while the next key, of number 2131755974, defaults to true; each has a
	 * setter of the same number.
	 */
	public final boolean getFlag2131755975() {
		return mSharedPreferences.getBoolean(
				Variables.user_id
						+ mContext
								.getString(2131755975),
				false);
	}

	public final boolean getFlag2131755974() {
		return mSharedPreferences.getBoolean(
				Variables.user_id
						+ mContext
								.getString(2131755974),
				true);
	}

	/**
	 * Returns the text "default" when unset; the private setText2131755629 writes it.
	 */
	private String getText2131755629() {
		return mSharedPreferences.getString(mContext.getString(2131755629), "default");
	}

	/**
	 * The text "default" until setVersionForLiveGameGuide stores a version.
	 */
	public final String getVersionForLiveGameGuide() {
		return mSharedPreferences.getString("version_for_live_game_guide", "default");
	}

	/**
	 * Returns the fixed constant 2131298774 when nothing is stored; setNum2131757205 writes the
	 * key device-wide.
	 */
	public final int getNum2131757205() {
		return mSharedPreferences.getInt(mContext
						.getString(2131757205),
				2131298774);
	}

	/**
	 * 4 when unset; setNum2131755743 writes this key and also passes the value to ImageController.
	 */
	public final int getNum2131755743() {
		return mSharedPreferences.getInt(
				mContext.getString(2131755743), 4);
	}

	/**
	 * true until the private setFlag2131757325 stores false.
	 */
	public final boolean getFlag2131757325() {
		return mSharedPreferences.getBoolean(Variables.user_id +
						mContext.getString(2131757325),
				true);
	}

	/**
	 * true until setFlag2131756566 stores a value; getFlag2131756567 pairs with setFlag2131756567
	 * the same way.
	 */
	public final boolean getFlag2131756566() {
		return mSharedPreferences.getBoolean(Variables.user_id +
						mContext.getString(2131756566),
				true);
	}

	public final boolean getFlag2131756567() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131756567),
				true);
	}

	/**
	 * false until setFlag2131756471 stores a value.
	 */
	public final boolean getFlag2131756471() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131756471),
				false);
	}

	private boolean getFlag2131755684() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131755684), false);
	}

	/**
	 * Defaults to 1, not 0, like getTime2131756415, getTime2131756497, getTime2131756498 and
	 * getTime2131755778, so a caller cannot tell an unset key from a stored 1.
	 */
	public final long getTime2131755543() {
		return mSharedPreferences.getLong(Variables.user_id
				+ mContext.getString(2131755543), 1);
	}

	public final long getTime2131756415() {
		return mSharedPreferences.getLong(Variables.user_id
				+ mContext.getString(2131756415), 1);
	}

	public final long getTime2131756497() {
		return mSharedPreferences.getLong(Variables.user_id
				+ mContext.getString(2131756497), 1);
	}

	public final long getTime2131756498() {
		return mSharedPreferences.getLong(Variables.user_id
				+ mContext.getString(2131756498), 1);
	}

	public final long getTime2131755778() {
		return mSharedPreferences.getLong(Variables.user_id
				+ mContext.getString(2131755778),
				1);
	}

	/**
	 * The flag key is user_id plus "_HeadDecoration" and the URL key user_id plus
	 * "HeadDecorationUrl", so the two are separate entries; setHeadDecoration and
	 * setHeadDecorationUrl write them.
	 */
	public final boolean getHeadDecoration() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ "_HeadDecoration", false);
	}

	public final String getHeadDecorationUrl() {
		return mSharedPreferences.getString(Variables.user_id
				+ "HeadDecorationUrl", "");
	}

	/**
	 * true until setShowRedBubbleForGift runs, which stores false whatever is passed.
	 */
	public final boolean getShowRedBubbleForGift() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ "_show_red_bubble_for_gift", true);
	}

	/**
	 * The dynamic cover flag and URL are keyed like the head decoration pair, with setDynamicCover
	 * and setDynamicCoverUrl writing them.
	 */
	public final boolean getDynamicCover() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ "_DynamicCover", false);
	}

	public final String getDynamicCoverUrl() {
		return mSharedPreferences.getString(Variables.user_id
				+ "DynamicCoverUrl", "");
	}

	/**
	 * null when unset, so callers must check for null; setText2131756017 writes it device-wide.
	 */
	public final String getText2131756017() {
		return mSharedPreferences.getString(
				mContext.getString(2131756017),
				null);
	}

	/**
	 * null when unset; setText2131756915 writes it.
	 */
	public final String getText2131756915() {
		return mSharedPreferences.getString(
				mContext.getString(2131756915),
				null);
	}

	/**
	 * Private, null when unset; the public setText2131755758 writes the same key.
	 */
	private String getText2131755758() {
		return mSharedPreferences.getString(mContext.getString(2131755758), null);
	}

	/**
	 * Stored as a float: setDiscoverLongitude casts its double down, so about seven significant
	 * digits survive, e.g. 12.3456789 reads back as about 12.345679. 0.0 when unset.
	 */
	private double getDiscoverLongitude() {
		return mSharedPreferences.getFloat("discover_longitude", 0.0F);
	}

	/**
	 * The key is spelled "is_defaut_head" here and in setIsDefaultHead, so the two match; true
	 * until that setter runs, which stores false whatever is passed.
	 */
	public final boolean getIsDefaultHead() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ "is_defaut_head", true);
	}

	/**
	 * Same float round trip as getDiscoverLongitude, through setDiscoverLatitude.
	 */
	private double getDiscoverLatitude() {
		return mSharedPreferences.getFloat("discover_latitude", 0.0F);
	}

	/**
	 * true for an account with nothing stored; setMainPrivacy writes it.
	 */
	public final boolean getMainPrivacy() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ "_main_privacy", true);
	}

	/**
	 * true until setShowGreetMask runs; that setter stores false whatever is passed, so the mask
	 * shows until the first call. The guide getters down to getShowSharePublisherShareGuide work
	 * the same way with their own setters.
	 */
	public final boolean getShowGreetMask() {
		return mSharedPreferences.getBoolean("show_greet_mask", true);
	}

	public final boolean getShowGreetHelperMask() {
		return mSharedPreferences.getBoolean("show_greet_helper_mask", true);
	}

	public final boolean getShowPublisherWriteBlogGuide() {
		return mSharedPreferences.getBoolean("show_publisher_write_blog_guide", true);
	}

	public final boolean getShowPublisherWxwbGuide() {
		return mSharedPreferences.getBoolean("show_publisher_wxwb_guide", true);
	}

	public final boolean getShowPhotoPublisherShareGuide() {
		return mSharedPreferences.getBoolean("show_photo_publisher_share_guide", true);
	}

	public final boolean getShowSharePublisherShareGuide() {
		return mSharedPreferences.getBoolean("show_share_publisher_share_guide", true);
	}

	/**
	 * Device-wide, true until setFlag2131755990 runs, which stores false whatever is passed;
	 * getFlag2131756003 and its setter behave alike.
	 */
	public final boolean getFlag2131755990() {
		return mSharedPreferences.getBoolean(
				mContext.getString(2131755990),
				true);
	}

	public final boolean getFlag2131756003() {
		return mSharedPreferences.getBoolean(
				mContext.getString(2131756003),
				true);
	}

	/**
	 * false until setFlag2131757056 runs, which stores true whatever is passed.
	 */
	public final boolean getFlag2131757056() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131757056), false);
	}

	/**
	 * true until setFlag2131757054 runs, which stores false whatever is passed; getFlag2131757055
	 * works the same with its setter.
	 */
	public final boolean getFlag2131757054() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131757054), true);
	}

	public final boolean getFlag2131757055() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131757055), true);
	}

	/**
	 * false until setFlag2131755888 runs, which stores true whatever is passed; getFlag2131755891
	 * works the same way.
	 */
	public final boolean getFlag2131755888() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131755888), false);
	}

	public final boolean getFlag2131755891() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131755891), false);
	}

	public final boolean getFlag2131755896() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131755896), false);
	}

	/**
	 * false until setFlag2131755982 stores a value for this account.
	 */
	public final boolean getFlag2131755982() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131755982),
				false);
	}

	/**
	 * 0 until setTime2131755799 stores a time, and that setter writes only while Variables.user_id
	 * is positive.
	 */
	public final long getTime2131755799() {
		return mSharedPreferences.getLong(Variables.user_id
				+ mContext.getString(2131755799), 0);
	}

	/**
	 * Here user_id follows the fixed text, e.g. user 12 gives
	 * "last_show_recent_photo_time_in_seconds_12"; setLastShowRecentPhotoTime builds the same key.
	 */
	public final long getLastShowRecentPhotoTime() {
		return mSharedPreferences.getLong("last_show_recent_photo_time_in_seconds_"
				+ Variables.user_id, 0);
	}

	/**
	 * true until setShowGameGuide runs, which stores false whatever is passed.
	 */
	public final boolean getShowGameGuide() {
		return mSharedPreferences.getBoolean(Variables.user_id + "_is_show_game_guide", true);
	}

	/**
	 * Device-wide, false until setFlag2131755972 stores a value.
	 */
	public final boolean getFlag2131755972() {
		return mSharedPreferences.getBoolean(
				mContext.getString(2131755972),
				false);
	}

	/**
	 * 0 until setTime2131756012 stores a time for this account.
	 */
	public final long getTime2131756012() {
		return mSharedPreferences.getLong(Variables.user_id
				+ mContext.getString(2131756012), 0);
	}

	/**
	 * true until setFlag2131757051 stores a value.
	 */
	public final boolean getFlag2131757051() {
		return mSharedPreferences.getBoolean(Variables.user_id +
						mContext.getString(2131757051),
				true);
	}

	/**
	 * true until setFlag2131755942 runs, which stores false whatever is passed.
	 */
	public final boolean getFlag2131755942() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131755942),
				true);
	}

	public final String getText2131757366() {
		return mSharedPreferences.getString(Variables.user_id
				+ mContext.getString(2131757366), "");
	}

	/**
	 * -1 when unset; setTime2131757367 writes this key only while Variables.user_id is positive,
	 * so with user_id 0 the value stays -1.
	 */
	public final long getTime2131757367() {
		return mSharedPreferences
				.getLong(Variables.user_id
						+ mContext
								.getString(2131757367),
						-1);
	}

	/**
	 * user_id comes last in this key, e.g. "is_allow_remind_photo_upload_from_newsfeed_12"; true
	 * until setAllowRemindPhotoUpload stores false.
	 */
	public final boolean getAllowRemindPhotoUpload() {
		return mSharedPreferences.getBoolean(
				"is_allow_remind_photo_upload_from_newsfeed_" + Variables.user_id, true);
	}

	/**
	 * 0 until setTime2131756571 stores a time.
	 */
	public final long getTime2131756571() {
		return mSharedPreferences.getLong(Variables.user_id
				+ mContext.getString(2131756571), 0);
	}

	/**
	 * Device-wide, true until setFlag2131756002 runs, which stores false whatever is passed.
	 */
	public final boolean getFlag2131756002() {
		return mSharedPreferences.getBoolean(
				mContext.getString(2131756002),
				true);
	}

	/**
	 * Returns a boxed Long made from the primitive getLong, so the result is not null; the key is
	 * the resource text followed by user_id, the reverse of the usual order, matching
	 * setTimeUser2131755511.
	 */
	public final Long getTimeUser2131755511() {
		return mSharedPreferences.getLong(
				mContext.getString(2131755511)
						+ Variables.user_id, 0);
	}

	/**
	 * Empty string when unset; setVipInfo replaces it.
	 */
	public final String getVipInfo() {
		return mSharedPreferences.getString(
				Variables.user_id + "_VipInfo", "");
	}

	public final boolean getVipPayResult() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ "_VipPayResult", false);
	}

	/**
	 * The key ends with AppConfig.getVersionName(), so each app version name has its own flag and
	 * the guide reads true again once the version name changes.
	 */
	public final boolean getShowPhotoNewsfeedGuide() {
		return mSharedPreferences.getBoolean("is_show_photo_newsfeed_guide_"
				+ AppConfig.getVersionName(), true);
	}

	/**
	 * user_id follows the fixed text, e.g. "isvistnews12"; false when unset.
	 */
	public final boolean getIsVistNews() {
		return mSharedPreferences.getBoolean("isvistnews" + Variables.user_id,
				false);
	}

	/**
	 * Device-wide, false until setIsSaiyaren or setSaiya stores a value.
	 */
	public final boolean getIsSaiyaren() {
		return mSharedPreferences.getBoolean("is_saiyaren", false);
	}

	public final boolean getRenrenIdEndWith01() {
		return mSharedPreferences.getBoolean("is_renren_id_end_with_01", false);
	}

	/**
	 * Device-wide 0 until setForceSaiyarenType runs; saiyaren_mode is a separate key.
	 */
	public final int getForceSaiyarenType() {
		return mSharedPreferences.getInt("force_saiyaren_type",
				0);
	}

	/**
	 * false until setFlag2131755340 stores a value.
	 */
	public final boolean getFlag2131755340() {
		return mSharedPreferences.getBoolean(
				Variables.user_id
						+ mContext.getString(2131755340),
				false);
	}

	/**
	 * 0 until setUpdateStampJsonTime stores a time; last_stamp_update_time and stamp_update_time
	 * are separate keys.
	 */
	public final long getUpdateStampJsonTime() {
		return mSharedPreferences.getLong("update_stamp_json_time", 0);
	}

	/**
	 * Empty string when unset; setText2131757040 writes it.
	 */
	public final String getText2131757040() {
		return mSharedPreferences.getString(Variables.user_id
				+ mContext.getString(2131757040), "");
	}

	/**
	 * true until setFlag2131757029 stores a value.
	 */
	public final boolean getFlag2131757029() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131757029), true);
	}

	/**
	 * true until setFlag2131756353 runs, which stores false whatever is passed.
	 */
	public final boolean getFlag2131756353() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131756353),
				true);
	}

	/**
	 * 44 when nothing is stored; setWeatherCode writes the key and getWeather returns this
	 * getter's value.
	 */
	public final int getWeatherCode() {
		return mSharedPreferences.getInt("weather_code", 44);
	}

	/**
	 * 50 when unset; the private setPhotoSmearPenWidth writes it.
	 */
	public final int getPhotoSmearPenWidth() {
		return mSharedPreferences.getInt("photo_smear_pen_width", 50);
	}

	/**
	 * Device-wide 0 until setForceLoginType runs, separate from login_type.
	 */
	public final int getForceLoginType() {
		return mSharedPreferences.getInt("force_login_type", 0);
	}

	/**
	 * 0 until the private setRegisterTime stores a time for this account.
	 */
	public final long getRegisterTime() {
		return mSharedPreferences.getLong(Variables.user_id + "register_time", 0);
	}

	/**
	 * -99 until setStampTabId stores an id.
	 */
	public final long getStampTabId() {
		return mSharedPreferences.getLong("stamp_tab_id", -99);
	}

	/**
	 * false until setIsInitStampJson stores true.
	 */
	public final boolean getIsInitStampJson() {
		return mSharedPreferences.getBoolean("is_init_stamp_json", false);
	}

	/**
	 * The Wx, Wb and Qq choices each have their own user-scoped key; the share-publisher variants
	 * from getSharePublisherIsWxSelect on use separate share_publisher_ keys.
	 */
	public final boolean getPublisherIsWxSelect() {
		return mSharedPreferences.getBoolean(Variables.user_id + "publisher_is_wx_select", false);
	}

	public final boolean getPublisherIsWbSelect() {
		return mSharedPreferences.getBoolean(Variables.user_id + "publisher_is_wb_select", false);
	}

	/**
	 * false until setMygiftLikeGuideShow runs; that setter puts true without committing, so this
	 * reads true only after a later commit on the shared editor.
	 */
	public final boolean getMygiftLikeGuideShow() {
		return mSharedPreferences.getBoolean(Variables.user_id + "mygift_like_guide_show", false);
	}

	public final boolean getPublisherIsQqSelect() {
		return mSharedPreferences.getBoolean(Variables.user_id + "publisher_is_qq_select", false);
	}

	/**
	 * Device-wide, false until setFlag2131755987 stores a value.
	 */
	public final boolean getFlag2131755987() {
		return mSharedPreferences.getBoolean(
				mContext.getString(2131755987),
				false);
	}

	/**
	 * true until setFlag2131756004 runs, which stores false whatever is passed.
	 */
	public final boolean getFlag2131756004() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131756004), true);
	}

	/**
	 * false until setFlag2131756195 runs, which stores true whatever is passed.
	 */
	public final boolean getFlag2131756195() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131756195),
				false);
	}

	/**
	 * Device-wide, true until setFlag2131756350 runs, which stores false whatever is passed.
	 */
	public final boolean getFlag2131756350() {
		return mSharedPreferences.getBoolean(
				mContext.getString(2131756350),
				true);
	}

	/**
	 * Device-wide, false until setConvertUgc stores true.
	 */
	public final boolean getConvertUgc() {
		return mSharedPreferences.getBoolean("convert_ugc", false);
	}

	/**
	 * false until setFlag2131756001 stores a value.
	 */
	public final boolean getFlag2131756001() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131756001),
				false);
	}

	/**
	 * Empty string when unset; setText2131756506 writes it.
	 */
	public final String getText2131756506() {
		return mSharedPreferences.getString(Variables.user_id
				+ mContext.getString(2131756506), "");
	}

	/**
	 * false until setFlag2131756352 stores a value.
	 */
	public final boolean getFlag2131756352() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131756352),
				false);
	}

	/**
	 * 0 until setWatchCount stores a count for this account.
	 */
	public final int getWatchCount() {
		return mSharedPreferences.getInt(Variables.user_id + "_watch_count", 0);
	}

	/**
	 * true when unset, and setShieldWatch writes it; getShieldWatchedTime, next, defaults to 2.
	 */
	public final boolean getShieldWatch() {
		return mSharedPreferences.getBoolean(Variables.user_id + "_shield_watch", true);
	}

	public final int getShieldWatchedTime() {
		return mSharedPreferences.getInt(Variables.user_id + "_shield_watched_time",
				2);
	}

	/**
	 * 0 until setRedPointTimeByWatched stores a time.
	 */
	public final long getRedPointTimeByWatched() {
		return mSharedPreferences.getLong(Variables.user_id + "_red_point_time_by_watched",
				0);
	}

	/**
	 * true until setNotifyByWatched stores a value.
	 */
	public final boolean getNotifyByWatched() {
		return mSharedPreferences.getBoolean(Variables.user_id + "_notify_by_watched",
				true);
	}

	/**
	 * 0 until setRemindTimeByGreet stores a time; the flag getRemindByGreet defaults to false.
	 */
	public final long getRemindTimeByGreet() {
		return mSharedPreferences.getLong(Variables.user_id + "_remind_time_by_greet",
				0);
	}

	public final boolean getRemindByGreet() {
		return mSharedPreferences.getBoolean(Variables.user_id + "_remind_by_greet",
				false);
	}

	/**
	 * true until setShowShareChainsDefault stores a value.
	 */
	public final boolean getShowShareChainsDefault() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ "_is_show_share_chains_default", true);
	}

	/**
	 * false until setFlag2131756000 stores a value.
	 */
	public final boolean getFlag2131756000() {
		return mSharedPreferences.getBoolean(
				Variables.user_id
						+ mContext.getString(2131756000),
				false);
	}

	/**
	 * Device-wide, false until setFlag2131755989 stores a value.
	 */
	public final boolean getFlag2131755989() {
		return mSharedPreferences.getBoolean(
				mContext.getString(2131755989),
				false);
	}

	/**
	 * 99 when nothing is stored on this device-wide key; setNum2131757203 writes it.
	 */
	public final int getNum2131757203() {
		return mSharedPreferences.getInt(mContext
						.getString(2131757203),
				99);
	}

	/**
	 * Device-wide, -1 until setThirdLoginType runs, so -1 marks no stored type.
	 */
	public final int getThirdLoginType() {
		return mSharedPreferences.getInt("third_login_type", -1);
	}

	/**
	 * Device-wide, false until setLivePreIsShareToPyq stores true.
	 */
	public final boolean getLivePreIsShareToPyq() {
		return mSharedPreferences.getBoolean("live_pre_is_share_to_pyq", false);
	}

	/**
	 * Empty string when unset; setLivePreLastCoverImgUrl writes it, while getLiveCoverUrl reads a
	 * different key that defaults to null.
	 */
	public final String getLivePreLastCoverImgUrl() {
		return mSharedPreferences.getString("live_pre_last_cover_img_url", "");
	}

	/**
	 * false until setLiveHavePopularPeople runs, which stores true whatever is passed.
	 */
	public final boolean getLiveHavePopularPeople() {
		return mSharedPreferences.getBoolean(Variables.user_id + "live_have_popular_people", false);
	}

	/**
	 * Device-wide, true until setLiveQualityHigh stores false.
	 */
	public final boolean getLiveQualityHigh() {
		return mSharedPreferences.getBoolean("live_quality_high", true);
	}

	/**
	 * Device-wide, false when unset, unlike getLiveQualityHigh; setShortVideoQualityHighNew writes
	 * it.
	 */
	public final boolean getShortVideoQualityHighNew() {
		return mSharedPreferences.getBoolean("short_video_quality_high_new", false);
	}

	/**
	 * true until setPlayVideoAutoInWifi stores false.
	 */
	public final boolean getPlayVideoAutoInWifi() {
		return mSharedPreferences.getBoolean("play_video_auto_in_wifi", true);
	}

	/**
	 * true until setShortVideoWatermark stores false; isWatermarkEnabled reads another key,
	 * watermark_enabled.
	 */
	public final boolean getShortVideoWatermark() {
		return mSharedPreferences.getBoolean("short_video_watermark", true);
	}

	/**
	 * true until setFlag2131755980 runs, which stores false whatever is passed.
	 */
	public final boolean getFlag2131755980() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131755980), true);
	}

	/**
	 * Device-wide, false until setGoToCashRedPacketsH5 stores true.
	 */
	public final boolean getGoToCashRedPacketsH5() {
		return mSharedPreferences.getBoolean("go_to_cash_red_packets_h5", false);
	}

	/**
	 * true until setFlag2131755992 runs, which stores false whatever is passed; getFlag2131755993
	 * and its setter behave the same way.
	 */
	public final boolean getFlag2131755992() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131755992), true);
	}

	public final boolean getFlag2131755993() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131755993), true);
	}

	/**
	 * Defaults to 1 like getLastStatisticsShortVideoOpenTime; setLastStatisticsLiveListOpenTime
	 * writes it.
	 */
	public final long getLastStatisticsLiveListOpenTime() {
		return mSharedPreferences.getLong(Variables.user_id +
				"last_statistics_live_list_open_time", 1);
	}

	/**
	 * Stores false in the device-wide key that getLiveWatchedGroupGuide reads with default true,
	 * so afterwards the guide counts as shown on this device for every account.
	 */
	public final void setLiveWatchedGroupGuideShown() {
		mEditor.putBoolean("live_watched_group_guide", false).commit();
	}

	public final boolean getLiveWatchedGroupGuide() {
		return mSharedPreferences.getBoolean("live_watched_group_guide", true);
	}

	/**
	 * true until setShowBandTvGuide runs, which stores false whatever is passed.
	 */
	public final boolean getShowBandTvGuide() {
		return mSharedPreferences.getBoolean(Variables.user_id + "is_show_band_tv_guide_show", true);
	}

	/**
	 * The key keeps the spelling "vieo", as setShowShortVideoPublishGuide does, so the two match;
	 * true until that setter stores false.
	 */
	public final boolean getShowShortVideoPublishGuide() {
		return mSharedPreferences.getBoolean(Variables.user_id + "is_show_short_vieo_publish_guide_show", true);
	}

	/**
	 * Device-wide, true until setShortVideoAutoLocation stores false.
	 */
	public final boolean getShortVideoAutoLocation() {
		return mSharedPreferences.getBoolean("short_video_auto_location", true);
	}

	/**
	 * Same "vieo" spelling as setShowShortVideoHomeTabGuide; true until that setter stores false,
	 * whatever it is passed.
	 */
	public final boolean getShowShortVideoHomeTabGuide() {
		return mSharedPreferences.getBoolean(Variables.user_id + "is_show_short_vieo_home_tab_guide_show", true);
	}

	/**
	 * true until setShortVideoMobileNetLookHint runs, which stores false whatever is passed.
	 */
	public final boolean getShortVideoMobileNetLookHint() {
		return mSharedPreferences.getBoolean("short_video_mobile_net_look_hint", true);
	}

	/**
	 * Empty string when unset; setNewsAdWhiteList writes it. getAdWhitelist reads a separate
	 * device-wide key that defaults to null.
	 */
	public final String getNewsAdWhiteList() {
		return mSharedPreferences.getString(Variables.user_id +
				"NewsAdWhiteList", "");
	}

	/**
	 * These three user-scoped keys also back isShareWxOn, isShareWeiboOn and isShareQqOn.
	 */
	public final boolean getSharePublisherIsWxSelect() {
		return mSharedPreferences.getBoolean(Variables.user_id + "share_publisher_is_wx_select", false);
	}

	public final boolean getSharePublisherIsWbSelect() {
		return mSharedPreferences.getBoolean(Variables.user_id + "share_publisher_is_wb_select", false);
	}

	public final boolean getSharePublisherIsQqSelect() {
		return mSharedPreferences.getBoolean(Variables.user_id + "share_publisher_is_qq_select", false);
	}

	/**
	 * 0 until setHasWatchedLiveTime stores a value.
	 */
	public final int getHasWatchedLiveTime() {
		return mSharedPreferences.getInt(Variables.user_id + "has_watched_live_time", 0);
	}

	/**
	 * setNum2131757419 only puts into the editor, so a new value shows here after the next commit
	 * on mEditor.
	 */
	public final int getNum2131757419() {
		return mSharedPreferences.getInt(Variables.user_id + mContext.getString(2131757419), 0);
	}

	/**
	 * setTime2131756014 puts without committing, so this returns the earlier value until some
	 * later commit on mEditor writes it; getTime2131756016 is in the same position.
	 */
	public final long getTime2131756014() {
		return mSharedPreferences
				.getLong(Variables.user_id
						+ mContext
								.getString(2131756014),
						0);
	}

	public final long getTime2131756016() {
		return mSharedPreferences
				.getLong(Variables.user_id
						+ mContext
								.getString(2131756016),
						0);
	}

	/**
	 * Device-wide, false until setShowSharecardMengceng stores true.
	 */
	private boolean getShowSharecardMengceng() {
		return mSharedPreferences.getBoolean("is_show_sharecard_mengceng",
				false);
	}

	/**
	 * 0 until the private setLikeTypeUpdateTime stores a time; like_type_count is kept beside it.
	 */
	private long getLikeTypeUpdateTime() {
		return mSharedPreferences.getLong("like_type_update_time", 0);
	}

	private int getLikeTypeCount() {
		return mSharedPreferences.getInt("like_type_count", 0);
	}

	/**
	 * Defaults to 1 rather than 0; the private setLikePkgId writes it.
	 */
	private int getLikePkgId() {
		return mSharedPreferences.getInt(Variables.user_id + "_like_pkg_id", 1);
	}

	/**
	 * 0 until the private setLastShowRedPkgTime stores a time.
	 */
	private long getLastShowRedPkgTime() {
		return mSharedPreferences.getLong(Variables.user_id + "_last_show_red_pkg_time", 0);
	}

	/**
	 * false until the private setHasShownPopularityPageGuide stores true.
	 */
	private boolean getHasShownPopularityPageGuide() {
		return mSharedPreferences.getBoolean("has_shown_popularity_page_guide", false);
	}

	/**
	 * setNextGetStarCount and setNextGetStarTime only put into the editor, so these two reads see
	 * new values after the next commit on mEditor.
	 */
	public final int getNextGetStarCount() {
		return mSharedPreferences.getInt(Variables.user_id + "next_get_star_count", 0);
	}

	public final int getNextGetStarTime() {
		return mSharedPreferences.getInt(Variables.user_id + "next_get_star_time", 0);
	}

	/**
	 * Empty string when unset; setLastEnterLiveRoom puts without committing, so its value lands
	 * with the next commit on mEditor.
	 */
	public final String getLastEnterLiveRoom() {
		return mSharedPreferences.getString(Variables.user_id + "last_enter_live_room", "");
	}

	/**
	 * false until a commit writes the value setCanGetStarDust put; setCanGetStar does both steps,
	 * and getCanGetStar returns this.
	 */
	public final boolean getCanGetStarDust() {
		return mSharedPreferences.getBoolean(Variables.user_id + "can_get_star_dust", false);
	}

	/**
	 * 0 until setLastBuyLuckyBag stores a time.
	 */
	public final long getLastBuyLuckyBag() {
		return mSharedPreferences.getLong(Variables.user_id + "last_buy_lucky_bag", 0);
	}

	/**
	 * true when unset; setCanBuyLuckyBag puts without committing, so a stored false shows after
	 * the next commit on mEditor.
	 */
	public final boolean getCanBuyLuckyBag() {
		return mSharedPreferences.getBoolean(Variables.user_id + "can_buy_lucky_bag", true);
	}

	/**
	 * -1 when unset; setPublisherPrivacyIsOpen puts without committing, so its value shows after
	 * the next commit on mEditor.
	 */
	public final int getPublisherPrivacyIsOpen() {
		return mSharedPreferences.getInt(Variables.user_id + "publisher_privacy_is_open", -1);
	}

	/**
	 * false until setHasQrCode stores true.
	 */
	public final boolean getHasQrCode() {
		return mSharedPreferences.getBoolean(Variables.user_id + "has_qr_code", false);
	}

	/**
	 * User-scoped is_new_mode; setNewMode writes a different, device-wide key, new_mode.
	 */
	public final boolean getIsNewMode() {
		return mSharedPreferences.getBoolean(Variables.user_id + "is_new_mode", false);
	}

	/**
	 * Private; the public setLiveHaveNewTask and setLiveNewTaskShow write these two keys.
	 */
	private boolean getLiveHaveNewTask() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ "live_have_new_task", false);
	}

	private boolean getLiveNewTaskShow() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ "live_new_task_show", false);
	}

	/**
	 * Defaults to 1; the private setLiveNewTaskLevel writes it.
	 */
	private int getLiveNewTaskLevel() {
		return mSharedPreferences.getInt(Variables.user_id
				+ "live_new_task_level", 1);
	}

	/**
	 * Device-wide; setShowLogMonitor writes it, while isLogMonitorEnabled reads
	 * log_monitor_enabled instead.
	 */
	public final boolean getShowLogMonitor() {
		return mSharedPreferences.getBoolean("is_show_log_monitor", false);
	}

	/**
	 * 0 until setLivePkType stores a type.
	 */
	public final int getLivePkType() {
		return mSharedPreferences.getInt(Variables.user_id + "_live_pk_type", 0);
	}

	// 是否为新安装后的第一启动
	public final boolean getIsFirstInstall() {
		// true until setIsFirstInstall runs, which stores false whatever is passed; the key has no
		// user_id, so it covers the device.
		return mSharedPreferences.getBoolean("_is_first_install", true);
	}

	// 周星弹窗日期
	public final String getWeekStarDialogDate() {
		// defaultDate until setWeekStarDialogDate or markWeekStarShown stores a value.
		return mSharedPreferences.getString("_week_star_dialog_date", defaultDate);
	}

	public final String getNewsAdNumberLimit() {
		return mSharedPreferences.getString(Variables.user_id +
				"NewsAdNumberLimit", "");
	}

	/**
	 * Defaults to 1, as getLastStatisticsLiveListOpenTime does.
	 */
	public final long getLastStatisticsShortVideoOpenTime() {
		return mSharedPreferences.getLong(Variables.user_id +
				"last_statistics_short_video_open_time", 1);
	}

	/**
	 * true until setSnColdStart runs, which stores false whatever is passed.
	 */
	private boolean getSnColdStart() {
		return mSharedPreferences.getBoolean(Variables.user_id + "sn_cold_start", true);
	}

	// 是否显示多贝礼物引导
	public final boolean getShowDuobeiGiftGuide() {
		// true until setShowDuobeiGiftGuide runs, which stores false whatever is passed.
		return mSharedPreferences.getBoolean(Variables.user_id + "is_show_duobei_gift_guide_show", true);
	}

	/**
	 * true until setShowFirstPopularityAnchorGuide runs, which stores false whatever is passed;
	 * the visibility flag after it defaults to false and stores what it is given.
	 */
	public final boolean getShowFirstPopularityAnchorGuide() {
		return mSharedPreferences.getBoolean(Variables.user_id + "show_first_popularity_anchor_guide", true);
	}

	public final boolean getFirstPopularityAnchorGuideIsVisible() {
		return mSharedPreferences.getBoolean(Variables.user_id + "first_popularity_anchor_guide_is_visible", false);
	}

	/**
	 * Device-wide, true until setShowVideoPlayTouchSwitchGuide runs, which stores false whatever
	 * is passed.
	 */
	public final boolean getShowVideoPlayTouchSwitchGuide() {
		return mSharedPreferences.getBoolean("show_video_play_touch_switch_guide", true);
	}

	/**
	 * true until setAskOpenFloat runs, which stores false whatever is passed.
	 */
	public final boolean getAskOpenFloat() {
		return mSharedPreferences.getBoolean(Variables.user_id + "ask_open_float", true);
	}

	/**
	 * false until setFlag2131755935 runs, which stores true whatever is passed.
	 */
	public final boolean getFlag2131755935() {
		return mSharedPreferences.getBoolean(Variables.user_id + mContext.getString(2131755935), false);
	}

	public final boolean getFlag2131755800() {
		return mSharedPreferences.getBoolean(Variables.user_id + mContext.getString(2131755800), false);
	}

	/**
	 * These resource-keyed ints, down to getNum2131755302, default to 60, 50, 20 or 0, and each
	 * has a setter of the same number.
	 */
	public final int getNum2131756227() {
		return mSharedPreferences.getInt(Variables.user_id + mContext.getString(2131756227), 60);
	}

	public final int getNum2131755303() {
		return mSharedPreferences.getInt(Variables.user_id + mContext.getString(2131755303), 60);
	}

	public final int getNum2131756230() {
		return mSharedPreferences.getInt(Variables.user_id + mContext.getString(2131756230), 50);
	}

	/**
	 * Reads the same key with the same default as getNum2131756230, so the two return the same
	 * value; setNum2131756230Second and setNum2131756230 likewise write one key.
	 */
	public final int getNum2131756230Second() {
		return mSharedPreferences.getInt(Variables.user_id + mContext.getString(2131756230), 50);
	}

	public final int getNum2131756225() {
		return mSharedPreferences.getInt(Variables.user_id + mContext.getString(2131756225), 20);
	}

	public final int getNum2131755301() {
		return mSharedPreferences.getInt(Variables.user_id + mContext.getString(2131755301), 20);
	}

	public final int getNum2131756229() {
		return mSharedPreferences.getInt(Variables.user_id + mContext.getString(2131756229), 50);
	}

	public final int getNum2131755305() {
		return mSharedPreferences.getInt(Variables.user_id + mContext.getString(2131755305), 50);
	}

	public final int getNum2131756228() {
		return mSharedPreferences.getInt(Variables.user_id + mContext.getString(2131756228), 60);
	}

	public final int getNum2131755304() {
		return mSharedPreferences.getInt(Variables.user_id + mContext.getString(2131755304), 60);
	}

	public final int getNum2131756213() {
		return mSharedPreferences.getInt(Variables.user_id + mContext.getString(2131756213), 0);
	}

	public final int getNum2131756226() {
		return mSharedPreferences.getInt(Variables.user_id + mContext.getString(2131756226), 0);
	}

	public final int getNum2131755302() {
		return mSharedPreferences.getInt(Variables.user_id + mContext.getString(2131755302), 0);
	}

	/**
	 * -1 when unset, so an id of 0 stays distinguishable; getCurrentQuestionId follows the same
	 * rule.
	 */
	public final long getQuestionChoosedAnswerId() {
		return mSharedPreferences.getLong(Variables.user_id + "_question_choosed_answer_id", -1);
	}

	private long getCurrentQuestionId() {
		return mSharedPreferences.getLong(Variables.user_id + "_current_question_id", -1);
	}

	/**
	 * Empty string when unset; user-scoped, unlike the device-wide live_answer_question that
	 * getLiveAnswerQuestion reads.
	 */
	public final String getQuestionString() {
		return mSharedPreferences.getString(Variables.user_id + "_question_string", "");
	}

	/**
	 * Stores false in the device-wide key that getLiveUnwatchedGroupGuide reads with default true.
	 */
	private void setLiveUnwatchedGroupGuideShown() {
		mEditor.putBoolean("live_unwatched_group_guide", false).commit();
	}

	private boolean getLiveUnwatchedGroupGuide() {
		return mSharedPreferences.getBoolean("live_unwatched_group_guide", true);
	}

	/**
	 * false when unset; setFlag2131755973 puts without committing, so a new value shows after the
	 * next commit on mEditor.
	 */
	private boolean getFlag2131755973() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131755973),
				false);
	}

	/**
	 * setLoginHomeGuideChartList and setLoginHomeGuideChartListLoadTime put without committing, so
	 * these two reads see new values after the next commit on mEditor.
	 */
	private String getLoginHomeGuideChartList() {
		return mSharedPreferences.getString("login_home_guide_chart_list" , "");
	}

	private long getLoginHomeGuideChartListLoadTime() {
		return mSharedPreferences.getLong("login_home_guide_chart_list_load_time", 0);
	}

	/**
	 * Device-wide, true until the private setter of the same number stores false; the four flags
	 * after it follow the same rule.
	 */
	private boolean getFlag2131757059() {
		return mSharedPreferences.getBoolean(
				mContext.getString(2131757059),
				true);
	}

	private boolean getFlag2131757062() {
		return mSharedPreferences.getBoolean(
				mContext.getString(2131757062),
				true);
	}

	private boolean getFlag2131757061() {
		return mSharedPreferences.getBoolean(
				mContext.getString(2131757061),
				true);
	}

	private boolean getFlag2131757060() {
		return mSharedPreferences.getBoolean(
				mContext.getString(2131757060),
				true);
	}

	private boolean getFlag2131757063() {
		return mSharedPreferences.getBoolean(
				mContext.getString(2131757063),
				true);
	}

	/**
	 * true until the private setShowPublisherYanzhi stores false.
	 */
	private boolean getShowPublisherYanzhi() {
		return mSharedPreferences.getBoolean("is_show_publisher_yanzhi", true);
	}

	private String getText2131756324() {
		return mSharedPreferences.getString(Variables.user_id
				+ mContext.getString(2131756324), "");
	}

	private int getNum2131755719() {
		return mSharedPreferences.getInt(Variables.user_id
				+ mContext.getString(2131755719), 0);

	}

	/**
	 * false until setFlag2131756667 runs, which stores true whatever is passed.
	 */
	private boolean getFlag2131756667() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ mContext.getString(2131756667),
				false);
	}

	private int getNum2131755626() {
		return mSharedPreferences.getInt(Variables.user_id
				+ mContext.getString(2131755626), 0);

	}

	/**
	 * true until setHomepageOpenLive stores false for this account.
	 */
	private boolean getHomepageOpenLive() {
		return mSharedPreferences.getBoolean(Variables.user_id
				+ "is_homepage_open_live", true);
	}

	private boolean getForceYzRegister() {
		return mSharedPreferences.getBoolean("force_is_yz_register", false);
	}

	/**
	 * Device-wide, true until the private setUnloginFirstUseStamp stores false.
	 */
	private boolean getUnloginFirstUseStamp() {
		return mSharedPreferences.getBoolean("unlogin_first_use_stamp", true);
	}

	private boolean getShowRandomStampGuide() {
		return mSharedPreferences.getBoolean("show_random_stamp_guide", true);
	}

	private boolean getOnMyTab() {
		return mSharedPreferences.getBoolean("on_mytab", false);
	}

	/**
	 * false when unset; setMygiftGuideShow puts without committing.
	 */
	private boolean getMygiftGuideShow() {
		return mSharedPreferences.getBoolean(Variables.user_id + "mygift_guide_show", false);
	}

	/**
	 * Private reader of the key setFlag2131756005 writes; that setter returns the result of its
	 * commit.
	 */
	private boolean getFlag2131756005() {
		return mSharedPreferences.getBoolean(Variables.user_id + mContext.getString(2131756005), false);
	}

	private String getText2131757120() {
		return mSharedPreferences.getString(Variables.user_id + mContext.getString(2131757120), "");
	}

	/**
	 * Returns commit's result: true once the value has been written to storage, false if the write
	 * failed.
	 */
	public final boolean setText2131757120(String value) {
		return mEditor.putString(
				Variables.user_id + mContext.getString(2131757120),
				value).commit();
	}

	/**
	 * Device-wide resource key, empty string when unset; getPhoneNumber returns this and
	 * setPhoneNum writes it. setRegisterPhone stores into a separate register_phone key.
	 */
	public final String getPhoneNum() {
		return mSharedPreferences.getString(mContext.getString(2131757214), "");
	}

	/**
	 * false until setMobileBindGuideShown runs, which stores true whatever is passed.
	 */
	private boolean getMobileBindGuideShown() {
		return mSharedPreferences.getBoolean(Variables.user_id + "_is_show_mobile_bind_guide", false);
	}

	private String getThirdLoginHeadUrl() {
		// Keyed by Variables.openId (the third-party account) instead of user_id.
		return mSharedPreferences.getString(Variables.openId + "third_login_head_url", "");
	}

	/**
	 * Overwrites whatever is stored under the current openId.
	 */
	public final void setThirdLoginHeadUrl(String headUrl) {
		mEditor.putString(Variables.openId + "third_login_head_url", headUrl).commit();
	}

	/**
	 * Keyed by Variables.openId like getThirdLoginHeadUrl, so it follows the third-party account;
	 * setThirdLoginGender writes it. setGender stores into a separate device-wide key.
	 */
	private String getThirdLoginGender() {
		return mSharedPreferences.getString(Variables.openId + "third_login_gender", "");
	}

	public final void setThirdLoginGender(String gender) {
		mEditor.putString(Variables.openId + "third_login_gender", gender).commit();
	}

	private boolean getShowPhotoEditGuideFromVersionGuide() {
		return mSharedPreferences.getBoolean("is_show_photo_edit_guide_from_version_guide", true);
	}

	/**
	 * true until the private setLivePreIsFirstOpen stores false.
	 */
	private boolean getLivePreIsFirstOpen() {
		return mSharedPreferences.getBoolean("live_pre_is_first_open", true);
	}

	/**
	 * Returns a fixed default city when none is stored; setCity writes the key device-wide.
	 */
	public final String getCity() {
		return mSharedPreferences.getString("city", "\u4e2d\u56fd");
	}

	/**
	 * true until setFirstLaunch runs for this account; that setter stores false whatever is
	 * passed, so each account reads true once.
	 */
	public final boolean isFirstLaunch() {
		return mSharedPreferences.getBoolean(Variables.user_id + mContext.getString(2131755977), true);
	}

	/**
	 * The parameter is not read and the default is false; setFlag2131755976 stores true whatever
	 * is passed.
	 */
	public final boolean getFlag2131755976(boolean flag) {
		return mSharedPreferences.getBoolean(Variables.user_id + mContext.getString(2131755976), false);
	}

	/**
	 * Keyed by the userId passed in, not Variables.user_id, so values for several users sit side
	 * by side: 42 gives "42has_Hot_Identification". -1 when unset; setHotIdentification writes it.
	 */
	public final int getHotIdentification(long userId) {
		return mSharedPreferences.getInt(userId + "has_Hot_Identification", -1);
	}

	/**
	 * Generic user-scoped readers for caller-chosen keys: getLong defaults to 0 and pairs with
	 * setLong, getNum defaults to -1 and pairs with the private setNum(String, int).
	 */
	public final long getLong(String key) {
		return mSharedPreferences.getLong(Variables.user_id + key, 0);
	}

	public final int getNum(String key) {
		return mSharedPreferences.getInt(Variables.user_id + key, -1);
	}

	/**
	 * The caller chooses the default, unlike the fixed defaults elsewhere; the private
	 * setTime2131756196 writes the key. getTime2131756212 works the same way.
	 */
	private long getTime2131756196(long defaultValue) {
		return mSharedPreferences.getLong(Variables.user_id + mContext.getString(2131756196), defaultValue);
	}

	private long getTime2131756212(long defaultValue) {
		return mSharedPreferences.getLong(Variables.user_id + mContext.getString(2131756212), defaultValue);
	}

	/**
	 * The parameter is not read; 0 when unset. setTime2131756015 writes the key, and
	 * getTime2131757057 with setTime2131757057 follows the same rule.
	 */
	public final long getTime2131756015(long time) {
		return mSharedPreferences.getLong(Variables.user_id + mContext.getString(2131756015), 0);
	}

	public final long getTime2131757057(long time) {
		return mSharedPreferences.getLong(Variables.user_id + mContext.getString(2131757057), 0);
	}

	// ****************************************set*****************************************************************//

	public final void setCalendar2131757202(Calendar calendar) {
		// Stores the calendar's millis under the device-wide key getCalendar2131757202 reads; a
		// null calendar throws NullPointerException before anything is put.
		mEditor.putLong(
				mContext.getString(2131757202),
				calendar.getTimeInMillis()).commit();
	}

	/**
	 * Writes under the current user_id, so switching accounts before the call changes which entry
	 * is written; getFlag2131756456 reads it back.
	 */
	public final void setFlag2131756456(boolean flag){
		mEditor.putBoolean(Variables.user_id +
				mContext.getString(2131756456), flag).commit();
	}

	public final void setFlag2131756288(boolean flag){
		mEditor.putBoolean(Variables.user_id +
				mContext.getString(2131756288), flag).commit();
	}

	public final void setStampGroupId(long flag){
		mEditor.putLong("stamp_group_id", flag).commit();
	}

	public final void setCollegeTaskActivity(boolean flag){
		mEditor.putBoolean(Variables.user_id + "college_task_activity", flag).commit();
	}

	public final void setHardwareEncode(boolean flag){
		mEditor.putBoolean("hardware_encode", flag).commit();
	}

	public final void setLoginType(int num){
		mEditor.putInt("login_type", num).commit();
	}

	public final void setRegisterStrategy(int num){
		mEditor.putInt(Variables.user_id + "register_strategy", num).commit();
	}

	public final void setTime2131755753(long time){
		mEditor.putLong(Variables.user_id +
				mContext.getString(2131755753), time).commit();
	}

	public final void setNum2131755567(int num){
		mEditor.putInt(Variables.user_id +
				mContext.getString(2131755567), num).commit();
	}

	public final void setText2131755566(String feedLable){
		mEditor.putString(Variables.user_id +
				mContext.getString(2131755566), feedLable).commit();
	}

	/**
	 * Storing null removes the entry, after which getBindIdCardCache returns "{}".
	 */
	public final void setBindIdCardCache(String res){
		mEditor.putString(Variables.user_id + "bind_id_card_cache", res).commit();
	}

	public final void setLastShowLiveAdTime(long time){
		mEditor.putLong(Variables.user_id +
				"last_show_live_ad_time", time).commit();
	}

	private void setLastShowEditGuardTime(long time){
		mEditor.putLong(Variables.user_id +
				"last_show_edit_guard_time", time).commit();
	}

	private void setAnchorAuthStatusTime(long time) {
		mEditor.putLong(Variables.user_id + "anchor_auth_status_time", time).commit();
	}

	private void setAnchorAuthStatus(int status) {
		mEditor.putInt(Variables.user_id + "anchor_auth_status", status).commit();
	}

	/**
	 * Stores true whatever is passed, so getProfileEditGuardReceiveGift returns true for this
	 * account from then on; setProfileEditGuardIgnoreGift does the same for its key.
	 */
	public final void setProfileEditGuardReceiveGift(boolean showable){
		mEditor.putBoolean(Variables.user_id +
				"profile_edit_guard_receive_gift", true).commit();
	}

	public final void setProfileEditGuardIgnoreGift(boolean showable){
		mEditor.putBoolean(Variables.user_id +
				"profile_edit_guard_ignore_gift", true).commit();
	}

	public final void setRegisterDays(int num){
		mEditor.putInt(Variables.user_id + "register_days", num).commit();
	}

	public final void setFirstSignInRecord(int num){
		mEditor.putInt(Variables.user_id + "First_SignIn_Record", num).commit();
	}

	/**
	 * Device-wide write, so it changes the value for every account on the device; the setters down
	 * to setFlag2131755453 share this scope.
	 */
	public final void setFlag2131755445(boolean flag){
		mEditor.putBoolean(mContext.getString(2131755445), flag).commit();
	}

	public final void setFlag2131755451(boolean flag){
		mEditor.putBoolean(mContext.getString(2131755451), flag).commit();
	}

	public final void setFlag2131755452(boolean flag){
		mEditor.putBoolean(mContext.getString(2131755452), flag).commit();
	}

	public final void setNum2131755447(int num){
		mEditor.putInt(mContext.getString(2131755447), num).commit();
	}

	public final void setNum2131755449(int num){
		mEditor.putInt(mContext.getString(2131755449), num).commit();
	}

	public final void setNum2131755446(int num){
		mEditor.putInt(mContext.getString(2131755446), num).commit();
	}

	public final void setNum2131755448(int num){
		mEditor.putInt(mContext.getString(2131755448), num).commit();
	}

	public final void setFlag2131755456(boolean flag){
		mEditor.putBoolean(mContext.getString(2131755456), flag).commit();
	}

	public final void setFlag2131755450(boolean flag){
		mEditor.putBoolean(mContext.getString(2131755450), flag).commit();
	}

	public final void setFlag2131755453(boolean flag){
		mEditor.putBoolean(mContext.getString(2131755453), flag).commit();
	}

	public final void setNum2131756408(int num){
		mEditor.putInt(Variables.user_id +
				mContext.getString(2131756408), num).commit();
	}

	public final void setNum2131756409(int num){
		mEditor.putInt(Variables.user_id +
				mContext.getString(2131756409), num).commit();
	}

	public final void setNum2131756410(int time){
		mEditor.putInt(Variables.user_id +
				mContext.getString(2131756410), time).commit();
	}

	public final void setNum2131756406(int num){
		mEditor.putInt(Variables.user_id +
				mContext.getString(2131756406), num).commit();
	}

	public final void setNum2131756411(int num){
		mEditor.putInt(Variables.user_id +
				mContext.getString(2131756411), num).commit();
	}

	public final void setText2131756412(String code){
		mEditor.putString(Variables.user_id +
				mContext.getString(2131756412), code).commit();
	}

	public final void setTime2131756405(long time){
		mEditor.putLong(Variables.user_id +
				mContext.getString(2131756405), time).commit();
	}

	public final void setFlag2131756407(boolean flag){
		mEditor.putBoolean(Variables.user_id +
				mContext.getString(2131756407), flag).commit();
	}

	private void setVoipAudio(boolean flag) {
		mEditor.putBoolean("VOIP_AUDIO", flag).commit();
	}

	public final void setFlag2131755455(boolean flag){
		mEditor.putBoolean(mContext.getString(2131755455), flag).commit();
	}

	public final void setNum2131756449(int flag){
		mEditor.putInt(mContext.getString(2131756449), flag).commit();
	}

	public final void setFlag2131755975(boolean flag){
		mEditor.putBoolean(Variables.user_id +
				mContext.getString(2131755975), flag).commit();
	}

	public final void setFlag2131755974(boolean flag){
		mEditor.putBoolean(Variables.user_id +
				mContext.getString(2131755974), flag).commit();
	}

	private void setFlag2131757325(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131757325), flag).commit();
	}

	private void setText2131755629(String s) {
		mEditor.putString(mContext.getString(2131755629), s).commit();
	}

	public final void setVersionForLiveGameGuide(String s){
		mEditor.putString("version_for_live_game_guide", s).commit();
	}

	/**
	 * Device-wide; getNum2131757205 reads it back, with its fixed default when unset.
	 */
	public final void setNum2131757205(int color){
		mEditor.putInt(mContext.getString(2131757205), color).commit();
	}

	public final void setNum2131756404(int num){
		mEditor.putInt(Variables.user_id +
				mContext.getString(2131756404), num).commit();
	}

	public final void setNum2131755743(int num){
		mEditor.putInt(mContext.getString(2131755743), num).commit();
		// Runs after the commit, so the stored value is written even if this call throws, and it
		// keeps the controller's live image mode in step without rereading the file.
		ImageController.getInstance().setImageMode(num);
	}

	public final void setFlag2131756566(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131756566), flag).commit();
	}

	public final void setFlag2131756567(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131756567), flag).commit();
	}

	public final void setFlag2131756471(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131756471), flag).commit();
	}

	private void setFlag2131755684(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131755684), flag).commit();
	}

	public final void setFlag2131756499(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131756499), flag).commit();
	}

	/**
	 * Stores true whatever is passed, so getFlag2131755797 reads true afterwards;
	 * setFlag2131757215 below behaves the same.
	 */
	public final void setFlag2131755797(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131755797), true).commit();
	}

	public final void setFlag2131757215(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131757215), true).commit();
	}

	private void setFlag2131755351(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131755351), flag).commit();
	}

	/**
	 * Stores false whatever is passed, so isFirstLaunch returns false for this account from then
	 * on.
	 */
	public final void setFirstLaunch(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131755977), false).commit();
	}

	/**
	 * Stores false whatever is passed; getFlag2131755986 defaults to true. setFlag2131755985 next
	 * stores what it is given.
	 */
	public final void setFlag2131755986(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131755986), false).commit();
	}

	public final void setFlag2131755985(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131755985), flag).commit();
	}

	public final void setTime2131755543(long time) {
		mEditor.putLong(Variables.user_id + mContext.getString(2131755543), time).commit();
		// Logs after the commit, so the log line follows the write.
		Methods.logInfo("ProcessNewsList", "SET start_nid = " + time);
	}

	public final void setTime2131756415(long time) {
		mEditor.putLong(Variables.user_id + mContext.getString(2131756415), time).commit();
	}

	public final void setTime2131756497(long time) {
		mEditor.putLong(Variables.user_id + mContext.getString(2131756497), time).commit();
	}

	public final void setTime2131756498(long time) {
		mEditor.putLong(Variables.user_id + mContext.getString(2131756498), time).commit();
	}

	public final void setTime2131755778(long time) {
		mEditor.putLong(Variables.user_id + mContext.getString(2131755778), time).commit();
	}

	public final void setTime2131756031(long time) {
		mEditor.putLong(Variables.user_id + mContext.getString(2131756031), time).commit();
	}

	public final void setTime2131756879(long time) {
		mEditor.putLong(Variables.user_id + mContext.getString(2131756879), time).commit();
	}

	public final void setTime2131756880(long time) {
		mEditor.putLong(Variables.user_id + mContext.getString(2131756880), time).commit();
	}

	public final void setTime2131756290(long time) {
		// Writes only while Variables.user_id is positive; with user_id 0 the call does nothing,
		// so no value is stored under a key starting with "0". setTime2131755799 and
		// setTime2131757367 use the same check.
		if (Variables.user_id > 0L) {
			mEditor.putLong(Variables.user_id + mContext.getString(2131756290), time).commit();
		}
	}

	public final void setTime2131755799(long time) {
		if (Variables.user_id > 0L) {
			mEditor.putLong(Variables.user_id + mContext.getString(2131755799), time).commit();
		}
	}

	public final void setLastShowRecentPhotoTime(long time) {
		// Builds the same suffix key as getLastShowRecentPhotoTime.
		mEditor.putLong("last_show_recent_photo_time_in_seconds_" + Variables.user_id, time).commit();
	}

	public final void setTime2131756012(long time) {
		mEditor.putLong(Variables.user_id + mContext.getString(2131756012), time).commit();
	}

	public final void setTime2131756013(long time) {
		mEditor.putLong(Variables.user_id + mContext.getString(2131756013), time).commit();
	}

	public final void setTime2131757367(long time) {
		if (Variables.user_id > 0L) {
			mEditor.putLong(Variables.user_id + mContext.getString(2131757367), time).commit();
		}
	}

	public final void setTime2131756571(long time) {
		mEditor.putLong(Variables.user_id + mContext.getString(2131756571), time).commit();
	}

	public final void setTime2131756015(long time) {
		mEditor.putLong(Variables.user_id + mContext.getString(2131756015), time).commit();
	}

	public final void setTime2131757057(long time) {
		mEditor.putLong(Variables.user_id + mContext.getString(2131757057), time).commit();
	}

	private void setTime2131756196(long time) {
		mEditor.putLong(Variables.user_id + mContext.getString(2131756196), time).commit();
	}

	private void setTime2131756212(long time) {
		mEditor.putLong(Variables.user_id + mContext.getString(2131756212), time).commit();
	}

	private void setRegisterTime(long time) {
		mEditor.putLong(Variables.user_id + "register_time", time).commit();
	}

	private void setLikeTypeUpdateTime(long time) {
		mEditor.putLong("like_type_update_time", time).commit();
	}

	private void setLastShowRedPkgTime(long time) {
		mEditor.putLong(Variables.user_id + "_last_show_red_pkg_time", time).commit();
	}

	private void setCurrentQuestionId(long id) {
		mEditor.putLong(Variables.user_id + "_current_question_id", id).commit();
	}

	public final void setRedPointTimeByWatched(long time) {
		mEditor.putLong(Variables.user_id + "_red_point_time_by_watched", time).commit();
	}

	public final void setRemindTimeByGreet(long time) {
		mEditor.putLong(Variables.user_id + "_remind_time_by_greet", time).commit();
	}

	public final void setUpdateStampJsonTime(long time) {
		mEditor.putLong("update_stamp_json_time", time).commit();
	}

	public final void setStampTabId(long id) {
		mEditor.putLong("stamp_tab_id", id).commit();
	}

	public final void setTime2131756014(long time) {
		// Puts without committing: the value waits in the shared editor, getTime2131756014 keeps
		// returning the old one, and the next commit from any setter writes it.
		mEditor.putLong(Variables.user_id + mContext.getString(2131756014), time);
	}

	public final void setTime2131756016(long time) {
		// Same as setTime2131756014: put only, written by the next commit on mEditor.
		mEditor.putLong(Variables.user_id + mContext.getString(2131756016), time);
	}

	public final void setLastBuyLuckyBag(long time) {
		mEditor.putLong(Variables.user_id + "last_buy_lucky_bag", time).commit();
	}

	public final void setLoginHomeGuideChartListLoadTime(long time) {
		// Put only, like setLoginHomeGuideChartList; both reach the file with the next commit on
		// mEditor.
		mEditor.putLong("login_home_guide_chart_list_load_time", time);
	}

	public final void setLastStatisticsLiveListOpenTime(long time) {
		mEditor.putLong(Variables.user_id + "last_statistics_live_list_open_time", time).commit();
	}

	public final void setLastStatisticsShortVideoOpenTime(long time) {
		mEditor.putLong(Variables.user_id + "last_statistics_short_video_open_time", time).commit();
	}

	public final void setQuestionChoosedAnswerId(long id) {
		mEditor.putLong(Variables.user_id + "_question_choosed_answer_id", id).commit();
	}

	/**
	 * Keyed by the userId passed in, matching getHotIdentification.
	 */
	public final void setHotIdentification(long userId, int value) {
		mEditor.putInt(userId + "has_Hot_Identification", value).commit();
	}

	/**
	 * Pairs with getLong: user 12 and key "k" write "12k".
	 */
	public final void setLong(String key, long value) {
		mEditor.putLong(Variables.user_id + key, value).commit();
	}

	public final void setMainPrivacy(boolean flag) {
		mEditor.putBoolean(Variables.user_id + "_main_privacy", flag).commit();
	}

	public final void setNum2131755542(int num){
		mEditor.putInt(Variables.user_id +
				mContext.getString(2131755542), num).commit();
	}

	public final void setNum2131756496(int num){
		mEditor.putInt(Variables.user_id +
				mContext.getString(2131756496), num).commit();
	}

	public final void setNum2131756878(int num){
		mEditor.putInt(Variables.user_id +
				mContext.getString(2131756878), num).commit();
	}

	public final void setNum2131755777(int num){
		mEditor.putInt(Variables.user_id +
				mContext.getString(2131755777), num).commit();
	}

	public final void setNum2131755763(int num){
		mEditor.putInt(Variables.user_id +
				mContext.getString(2131755763), num).commit();
	}

	public final void setGreetCount(int num){
		// Logs the count before the write.
		Methods.logInfo("greetqbb","SettingManager setGreetCount:" + num);
		mEditor.putInt(Variables.user_id + "_greet_count", num).commit();
	}

	public final void setNum2131756359(int num){
		mEditor.putInt(Variables.user_id +
				mContext.getString(2131756359), num).commit();
	}

	public final void setNum2131756361(int num){
		mEditor.putInt(Variables.user_id +
				mContext.getString(2131756361), num).commit();
	}

	public final void setNum2131756358(int num){
		mEditor.putInt(Variables.user_id +
				mContext.getString(2131756358), num).commit();
	}

	public final void setNum2131756360(int num){
		mEditor.putInt(Variables.user_id +
				mContext.getString(2131756360), num).commit();
	}

	public final void setNum2131755796(int num){
		mEditor.putInt(Variables.user_id +
				mContext.getString(2131755796), num).commit();
	}

	public final void setNum2131756363(int num){
		mEditor.putInt(Variables.user_id +
				mContext.getString(2131756363), num).commit();
	}

	public final void setNum2131756377(int num){
		mEditor.putInt(Variables.user_id +
				mContext.getString(2131756377), num).commit();
	}

	private void setNum2131755719(int num) {
		mEditor.putInt(Variables.user_id + mContext.getString(2131755719), num).commit();
	}

	private void setNum2131755626(int num) {
		mEditor.putInt(Variables.user_id + mContext.getString(2131755626), num).commit();
	}

	/**
	 * The parameter is not read; 0 when unset, and setNum2131757052 writes the key.
	 */
	public final int getNum2131757052(int num){
		return mSharedPreferences.getInt(Variables.user_id + mContext.getString(2131757052), 0);
	}

	public final void setNum2131757052(int num){
		mEditor.putInt(Variables.user_id +
				mContext.getString(2131757052), num).commit();
	}

	public final void setWatchCount(int count){
		mEditor.putInt(Variables.user_id + "_watch_count", count).commit();
	}

	public final void setNum2131757203(int num){
		mEditor.putInt(mContext.getString(2131757203), num).commit();
	}

	public final void setThirdLoginType(int type){
		mEditor.putInt("third_login_type", type).commit();
	}

	public final void setForceSaiyarenType(int num){
		mEditor.putInt("force_saiyaren_type", num).commit();
	}

	/**
	 * getWeatherCode and getWeather read the stored code; 44 comes back before this runs.
	 */
	public final void setWeatherCode(int code) {
		mEditor.putInt("weather_code", code).commit();
	}

	private void setPhotoSmearPenWidth(int width) {
		mEditor.putInt("photo_smear_pen_width", width).commit();
	}

	public final void setForceLoginType(int type) {
		mEditor.putInt("force_login_type", type).commit();
	}

	public final void setHasWatchedLiveTime(int time) {
		mEditor.putInt(Variables.user_id + "has_watched_live_time", time).commit();
	}

	public final void setNum2131757419(int num) {
		// Put only; getNum2131757419 sees it after the next commit on mEditor. The three setters
		// after it put the same way.
		mEditor.putInt(Variables.user_id + mContext.getString(2131757419), num);
	}

	public final void setNextGetStarCount(int count) {
		mEditor.putInt(Variables.user_id + "next_get_star_count", count);
	}

	public final void setNextGetStarTime(int time) {
		mEditor.putInt(Variables.user_id + "next_get_star_time", time);
	}

	public final void setPublisherPrivacyIsOpen(int value) {
		mEditor.putInt(Variables.user_id + "publisher_privacy_is_open", value);
	}

	private void setLikeTypeCount(int count) {
		mEditor.putInt("like_type_count", count).commit();
	}

	private void setLikePkgId(int id) {
		mEditor.putInt(Variables.user_id + "_like_pkg_id", id).commit();
	}

	private void setLiveNewTaskLevel(int level) {
		mEditor.putInt(Variables.user_id + "live_new_task_level", level).commit();
	}

	public final void setNum2131756227(int num) {
		mEditor.putInt(Variables.user_id + mContext.getString(2131756227), num).commit();
	}

	public final void setNum2131755303(int num) {
		mEditor.putInt(Variables.user_id + mContext.getString(2131755303), num).commit();
	}

	public final void setNum2131756230(int num) {
		mEditor.putInt(Variables.user_id + mContext.getString(2131756230), num).commit();
	}

	public final void setNum2131756230Second(int num) {
		mEditor.putInt(Variables.user_id + mContext.getString(2131756230), num).commit();
	}

	public final void setNum2131756225(int num) {
		mEditor.putInt(Variables.user_id + mContext.getString(2131756225), num).commit();
	}

	public final void setNum2131755301(int num) {
		mEditor.putInt(Variables.user_id + mContext.getString(2131755301), num).commit();
	}

	public final void setNum2131756229(int num) {
		mEditor.putInt(Variables.user_id + mContext.getString(2131756229), num).commit();
	}

	public final void setNum2131755305(int num) {
		mEditor.putInt(Variables.user_id + mContext.getString(2131755305), num).commit();
	}

	public final void setNum2131756228(int num) {
		mEditor.putInt(Variables.user_id + mContext.getString(2131756228), num).commit();
	}

	public final void setNum2131755304(int num) {
		mEditor.putInt(Variables.user_id + mContext.getString(2131755304), num).commit();
	}

	public final void setNum2131756213(int num) {
		mEditor.putInt(Variables.user_id + mContext.getString(2131756213), num).commit();
	}

	public final void setNum2131756226(int num) {
		mEditor.putInt(Variables.user_id + mContext.getString(2131756226), num).commit();
	}

	public final void setNum2131755302(int num) {
		mEditor.putInt(Variables.user_id + mContext.getString(2131755302), num).commit();
	}

	public final void setLivePkType(int type) {
		mEditor.putInt(Variables.user_id + "_live_pk_type", type).commit();
	}

	/**
	 * Writes the device-wide phone key read by getPhoneNum and getPhoneNumber.
	 */
	public final void setPhoneNum(String num){
		mEditor.putString(mContext.getString(2131757214), num).commit();
	}

	public final void setTimeUser2131755511(Long time){
		// Unboxes time, so a null Long throws NullPointerException; the key matches
		// getTimeUser2131755511, resource text then user_id.
		mEditor.putLong(
				mContext.getString(2131755511) + Variables.user_id
				, time).commit();
	}

	/**
	 * Replaces the whole string that getGossipInfo returns.
	 */
	private void setGossipInfo(String info) {
		mEditor.putString(Variables.user_id + "gossipinfo", info).commit();
	}

	private void setText2131756324(String s) {
		mEditor.putString(Variables.user_id + mContext.getString(2131756324), s).commit();
	}

	private void setDiscoverLongitude(double longitude) {
		// The cast to float keeps about seven significant digits; getDiscoverLongitude widens it
		// back to double.
		mEditor.putFloat("discover_longitude", (float) longitude).commit();
	}

	private void setDiscoverLatitude(double latitude) {
		mEditor.putFloat("discover_latitude", (float) latitude).commit();
	}

	/**
	 * Stores what getNewsAdWhiteList reads; setNewsAdNumberLimit next keeps its own key.
	 */
	public final void setNewsAdWhiteList(String s) {
		mEditor.putString(Variables.user_id + "NewsAdWhiteList", s).commit();
	}

	public final void setNewsAdNumberLimit(String s) {
		mEditor.putString(Variables.user_id + "NewsAdNumberLimit", s).commit();
	}

	/**
	 * Replaces the user-scoped string getQuestionString returns.
	 */
	public final void setQuestionString(String s) {
		mEditor.putString(Variables.user_id + "_question_string", s).commit();
	}

	/**
	 * Also reached through markWeekStarShown.
	 */
	public final void setWeekStarDialogDate(String date) {
		mEditor.putString("_week_star_dialog_date", date).commit();
	}

	/**
	 * Replaces the whole id string getSaveShortVideoIds returns.
	 */
	public final void setSaveShortVideoIds(String ids) {
		mEditor.putString("save_short_video_ids", ids).commit();
	}

	public final void setVideoBlackList(String s) {
		mEditor.putString(Variables.user_id + "_video_black_list", s).commit();
	}

	public final void setVipInfo(String s) {
		mEditor.putString(Variables.user_id + "_VipInfo", s).commit();
	}

	public final void setHeadDecorationUrl(String url) {
		mEditor.putString(Variables.user_id + "HeadDecorationUrl", url).commit();
	}

	public final void setDynamicCoverUrl(String url) {
		mEditor.putString(Variables.user_id + "DynamicCoverUrl", url).commit();
	}

	/**
	 * Storing null removes the entry, so getText2131756017 returns null again.
	 */
	public final void setText2131756017(String s) {
		mEditor.putString(mContext.getString(2131756017), s).commit();
	}

	public final void setText2131756915(String s) {
		mEditor.putString(mContext.getString(2131756915), s).commit();
	}

	public final void setText2131755758(String s) {
		mEditor.putString(mContext.getString(2131755758), s).commit();
	}

	public final void setText2131756506(String s) {
		mEditor.putString(Variables.user_id + mContext.getString(2131756506), s).commit();
	}

	public final void setText2131757040(String s) {
		mEditor.putString(Variables.user_id + mContext.getString(2131757040), s).commit();
	}

	/**
	 * Storing null removes the key, so getCity returns its fixed default again.
	 */
	public final void setCity(String city) {
		mEditor.putString("city", city).commit();
	}

	public final void setLastEnterLiveRoom(String s) {
		// Put only; getLastEnterLiveRoom sees it after the next commit on mEditor.
		mEditor.putString(Variables.user_id + "last_enter_live_room", s);
	}

	public final void setLoginHomeGuideChartList(String s) {
		mEditor.putString("login_home_guide_chart_list", s);
	}

	public final void setLivePreLastCoverImgUrl(String url) {
		mEditor.putString("live_pre_last_cover_img_url", url).commit();
	}

	private void setFlag2131757059(boolean flag) {
		mEditor.putBoolean(mContext.getString(2131757059), flag).commit();
	}

	private void setFlag2131757062(boolean flag) {
		mEditor.putBoolean(mContext.getString(2131757062), flag).commit();
	}

	private void setFlag2131757061(boolean flag) {
		mEditor.putBoolean(mContext.getString(2131757061), flag).commit();
	}

	private void setFlag2131757063(boolean flag) {
		mEditor.putBoolean(mContext.getString(2131757063), flag).commit();
	}

	private void setFlag2131757060(boolean flag) {
		mEditor.putBoolean(mContext.getString(2131757060), flag).commit();
	}

	private void setShowPublisherYanzhi(boolean flag) {
		mEditor.putBoolean("is_show_publisher_yanzhi", flag).commit();
	}

	private void setHasShownPopularityPageGuide(boolean flag) {
		mEditor.putBoolean("has_shown_popularity_page_guide", flag).commit();
	}

	private void setLivePreIsFirstOpen(boolean flag) {
		mEditor.putBoolean("live_pre_is_first_open", flag).commit();
	}

	private void setForceYzRegister(boolean flag) {
		mEditor.putBoolean("force_is_yz_register", flag).commit();
	}

	private void setUnloginFirstUseStamp(boolean flag) {
		mEditor.putBoolean("unlogin_first_use_stamp", flag).commit();
	}

	private void setShowRandomStampGuide(boolean flag) {
		mEditor.putBoolean("show_random_stamp_guide", flag).commit();
	}

	private void setMygiftGuideShow(boolean flag) {
		// Put only; getMygiftGuideShow and getFlag2131755973 read these two keys after the next
		// commit on mEditor.
		mEditor.putBoolean(Variables.user_id + "mygift_guide_show", flag);
	}

	private void setFlag2131755973(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131755973), flag);
	}

	public final void setShowGreetMask(boolean flag) {
		// Stores false whatever is passed, so getShowGreetMask, default true, reads false from
		// then on; the five guide setters after it behave alike.
		mEditor.putBoolean("show_greet_mask", false).commit();
	}

	public final void setShowGreetHelperMask(boolean flag) {
		mEditor.putBoolean("show_greet_helper_mask", false).commit();
	}

	public final void setShowPublisherWriteBlogGuide(boolean flag) {
		mEditor.putBoolean("show_publisher_write_blog_guide", false).commit();
	}

	public final void setShowPublisherWxwbGuide(boolean flag) {
		mEditor.putBoolean("show_publisher_wxwb_guide", false).commit();
	}

	public final void setShowPhotoPublisherShareGuide(boolean flag) {
		mEditor.putBoolean("show_photo_publisher_share_guide", false).commit();
	}

	public final void setShowSharePublisherShareGuide(boolean flag) {
		mEditor.putBoolean("show_share_publisher_share_guide", false).commit();
	}

	public final void setFlag2131755990(boolean flag) {
		// Stores false whatever is passed into a device-wide key; setFlag2131756003 does the same.
		mEditor.putBoolean(mContext.getString(2131755990), false).commit();
	}

	public final void setFlag2131756003(boolean flag) {
		mEditor.putBoolean(mContext.getString(2131756003), false).commit();
	}

	public final void setFlag2131755987(boolean flag) {
		mEditor.putBoolean(mContext.getString(2131755987), flag).commit();
	}

	public final void setFlag2131756004(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131756004), false).commit();
	}

	public final void setFlag2131755976(boolean flag) {
		// Stores true whatever is passed; getFlag2131755976 defaults to false. setFlag2131756195
		// does the same for its key.
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131755976), true).commit();
	}

	public final void setFlag2131756195(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131756195), true).commit();
	}

	public final void setFlag2131756350(boolean flag) {
		// Device-wide, stores false whatever is passed.
		mEditor.putBoolean(mContext.getString(2131756350), false).commit();
	}

	public final void setConvertUgc(boolean flag) {
		mEditor.putBoolean("convert_ugc", flag).commit();
	}

	public final void setFlag2131756001(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131756001), flag).commit();
	}

	public final boolean setFlag2131756005(boolean flag) {
		// Returns commit's result, so the caller learns whether the write reached storage.
		return mEditor.putBoolean(Variables.user_id + mContext.getString(2131756005), flag).commit();
	}

	public final void setFlag2131756352(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131756352), flag).commit();
	}

	public final void setShieldWatch(boolean flag) {
		mEditor.putBoolean(Variables.user_id + "_shield_watch", flag).commit();
	}

	public final void setNotifyByWatched(boolean flag) {
		mEditor.putBoolean(Variables.user_id + "_notify_by_watched", flag).commit();
	}

	public final void setRemindByGreet(boolean flag) {
		mEditor.putBoolean(Variables.user_id + "_remind_by_greet", flag).commit();
	}

	public final void setFlag2131755999(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131755999), flag).commit();
	}

	public final void setNeedUpdateShortVideoData(boolean flag) {
		mEditor.putBoolean("need_update_short_video_data", flag).commit();
	}

	public final void setFlag2131755902(boolean flag) {
		// Stores true whatever is passed; the setters of 2131757056, 2131755888 and 2131755891
		// below do the same, while those of 2131757054 and 2131757055 store false.
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131755902), true).commit();
	}

	public final void setFlag2131757056(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131757056), true).commit();
	}

	public final void setFlag2131757054(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131757054), false).commit();
	}

	public final void setFlag2131757055(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131757055), false).commit();
	}

	public final void setFlag2131755888(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131755888), true).commit();
	}

	public final void setFlag2131755891(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131755891), true).commit();
	}

	public final void setFlag2131755982(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131755982), flag).commit();
	}

	public final void setShowGameGuide(boolean flag) {
		// Stores false whatever is passed, so getShowGameGuide reads false from then on.
		mEditor.putBoolean(Variables.user_id + "_is_show_game_guide", false).commit();
	}

	public final void setFlag2131755972(boolean flag) {
		mEditor.putBoolean(mContext.getString(2131755972), flag).commit();
	}

	public final void setFlag2131757051(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131757051), flag).commit();
	}

	public final void setFlag2131756667(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131756667), true).commit();
	}

	public final void setFlag2131756661(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131756661), flag).commit();
	}

	public final void setFlag2131755942(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131755942), false).commit();
	}

	public final void setAllowRemindPhotoUpload(boolean flag) {
		// Builds the user_id-suffixed key getAllowRemindPhotoUpload reads.
		mEditor.putBoolean("is_allow_remind_photo_upload_from_newsfeed_" + Variables.user_id, flag).commit();
	}

	public final void setFlag2131756002(boolean flag) {
		mEditor.putBoolean(mContext.getString(2131756002), false).commit();
	}

	public final void setVipPayResult(boolean flag) {
		mEditor.putBoolean(Variables.user_id + "_VipPayResult", flag).commit();
	}

	public final void setHeadDecoration(boolean flag) {
		mEditor.putBoolean(Variables.user_id + "_HeadDecoration", flag).commit();
	}

	public final void setShowRedBubbleForGift(boolean flag) {
		// Stores false whatever is passed; getShowRedBubbleForGift defaults to true.
		mEditor.putBoolean(Variables.user_id + "_show_red_bubble_for_gift", false).commit();
	}

	public final void setDynamicCover(boolean flag) {
		mEditor.putBoolean(Variables.user_id + "_DynamicCover", flag).commit();
	}

	public final void setIsDefaultHead(boolean flag) {
		// Stores false whatever is passed, under the key spelled "is_defaut_head" that
		// getIsDefaultHead reads.
		mEditor.putBoolean(Variables.user_id + "is_defaut_head", false).commit();
	}

	public final void setCanBuyLuckyBag(boolean flag) {
		// Put only; getCanBuyLuckyBag sees it after the next commit on mEditor.
		mEditor.putBoolean(Variables.user_id + "can_buy_lucky_bag", flag);
	}

	public final void setHasQrCode(boolean flag) {
		mEditor.putBoolean(Variables.user_id + "has_qr_code", flag).commit();
	}

	public final void setIsNewMode(boolean flag) {
		mEditor.putBoolean(Variables.user_id + "is_new_mode", flag).commit();
	}

	public final void setShowSharecardMengceng(boolean flag) {
		mEditor.putBoolean("is_show_sharecard_mengceng", flag).commit();
	}

	public final void setShowLogMonitor(boolean flag) {
		mEditor.putBoolean("is_show_log_monitor", flag).commit();
	}

	public final void setLivePreIsShareToPyq(boolean flag) {
		mEditor.putBoolean("live_pre_is_share_to_pyq", flag).commit();
	}

	public final void setLiveHaveNewTask(boolean flag) {
		mEditor.putBoolean(Variables.user_id + "live_have_new_task", flag).commit();
	}

	public final void setLiveNewTaskShow(boolean flag) {
		mEditor.putBoolean(Variables.user_id + "live_new_task_show", flag).commit();
	}

	public final void setLiveHavePopularPeople(boolean flag) {
		// Stores true whatever is passed.
		mEditor.putBoolean(Variables.user_id + "live_have_popular_people", true).commit();
	}

	public final void setLiveQualityHigh(boolean flag) {
		mEditor.putBoolean("live_quality_high", flag).commit();
	}

	public final void setShortVideoQualityHighNew(boolean flag) {
		mEditor.putBoolean("short_video_quality_high_new", flag).commit();
	}

	public final void setPlayVideoAutoInWifi(boolean flag) {
		mEditor.putBoolean("play_video_auto_in_wifi", flag).commit();
	}

	public final void setShortVideoWatermark(boolean flag) {
		mEditor.putBoolean("short_video_watermark", flag).commit();
	}

	public final void setFlag2131755980(boolean flag) {
		// Stores false whatever is passed; setFlag2131755992 and setFlag2131755993 below do the
		// same.
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131755980), false).commit();
	}

	public final void setGoToCashRedPacketsH5(boolean flag) {
		mEditor.putBoolean("go_to_cash_red_packets_h5", flag).commit();
	}

	public final void setFlag2131755992(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131755992), false).commit();
	}

	public final void setFlag2131755993(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131755993), false).commit();
	}

	public final void setShowBandTvGuide(boolean flag) {
		// Stores false whatever is passed; the short video guide setters and
		// setShortVideoMobileNetLookHint nearby do the same for their keys, while
		// setShortVideoAutoLocation stores its argument.
		mEditor.putBoolean(Variables.user_id + "is_show_band_tv_guide_show", false).commit();
	}

	public final void setShowShortVideoPublishGuide(boolean flag) {
		mEditor.putBoolean(Variables.user_id + "is_show_short_vieo_publish_guide_show", false).commit();
	}

	public final void setShortVideoAutoLocation(boolean flag) {
		mEditor.putBoolean("short_video_auto_location", flag).commit();
	}

	public final void setShowShortVideoHomeTabGuide(boolean flag) {
		mEditor.putBoolean(Variables.user_id + "is_show_short_vieo_home_tab_guide_show", false).commit();
	}

	public final void setShortVideoMobileNetLookHint(boolean flag) {
		mEditor.putBoolean("short_video_mobile_net_look_hint", false).commit();
	}

	public final void setSnColdStart(boolean flag) {
		// Stores false whatever is passed; getSnColdStart defaults to true.
		mEditor.putBoolean(Variables.user_id + "sn_cold_start", false).commit();
	}

	public final void setMobileBindGuideShown(boolean flag) {
		// Stores true whatever is passed.
		mEditor.putBoolean(Variables.user_id + "_is_show_mobile_bind_guide", true).commit();
	}

	public final void setShowShareChainsDefault(boolean flag) {
		mEditor.putBoolean(Variables.user_id + "_is_show_share_chains_default", flag).commit();
	}

	public final void setFlag2131756000(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131756000), flag).commit();
	}

	public final void setFlag2131755989(boolean flag) {
		mEditor.putBoolean(mContext.getString(2131755989), flag).commit();
	}

	public final void setIsVistNews(boolean flag) {
		mEditor.putBoolean("isvistnews" + Variables.user_id, false).commit();
	}

	public final void setIsSaiyaren(boolean flag) {
		// setSaiya forwards here.
		mEditor.putBoolean("is_saiyaren", flag).commit();
	}

	public final void setHomepageOpenLive(boolean flag) {
		mEditor.putBoolean(Variables.user_id + "is_homepage_open_live", flag).commit();
	}

	public final void setRenrenIdEndWith01(boolean flag) {
		mEditor.putBoolean("is_renren_id_end_with_01", flag).commit();
	}

	public final void setFlag2131755340(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131755340), flag).commit();
	}

	public final void setFlag2131757029(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131757029), flag).commit();
	}

	public final void setFlag2131756353(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131756353), false).commit();
	}

	public final void setIsInitStampJson(boolean flag) {
		mEditor.putBoolean("is_init_stamp_json", flag).commit();
	}

	public final void setOnMyTab(boolean flag) {
		mEditor.putBoolean("on_mytab", flag).commit();
	}

	public final void setPublisherIsWxSelect(boolean flag) {
		mEditor.putBoolean(Variables.user_id + "publisher_is_wx_select", flag).commit();
	}

	public final void setPublisherIsWbSelect(boolean flag) {
		mEditor.putBoolean(Variables.user_id + "publisher_is_wb_select", flag).commit();
	}

	public final void setMygiftLikeGuideShow(boolean flag) {
		// Puts true whatever is passed and does not commit; getMygiftLikeGuideShow reads true
		// after the next commit on mEditor.
		mEditor.putBoolean(Variables.user_id + "mygift_like_guide_show", true);
	}

	public final void setPublisherIsQqSelect(boolean flag) {
		mEditor.putBoolean(Variables.user_id + "publisher_is_qq_select", flag).commit();
	}

	public final void setSharePublisherIsWxSelect(boolean flag) {
		// isShareWxOn and setShareWxOn reach this key too.
		mEditor.putBoolean(Variables.user_id + "share_publisher_is_wx_select", flag).commit();
	}

	public final void setSharePublisherIsWbSelect(boolean flag) {
		mEditor.putBoolean(Variables.user_id + "share_publisher_is_wb_select", flag).commit();
	}

	public final void setSharePublisherIsQqSelect(boolean flag) {
		mEditor.putBoolean(Variables.user_id + "share_publisher_is_qq_select", flag).commit();
	}

	public final void setCanGetStarDust(boolean flag) {
		// Put only; setCanGetStar calls this and then commits.
		mEditor.putBoolean(Variables.user_id + "can_get_star_dust", flag);
	}

	public final void setShowDuobeiGiftGuide(boolean flag) {
		// Stores false whatever is passed; setShowFirstPopularityAnchorGuide,
		// setShowVideoPlayTouchSwitchGuide and setAskOpenFloat below do the same.
		mEditor.putBoolean(Variables.user_id + "is_show_duobei_gift_guide_show", false).commit();
	}

	public final void setShowFirstPopularityAnchorGuide(boolean flag) {
		mEditor.putBoolean(Variables.user_id + "show_first_popularity_anchor_guide", false).commit();
	}

	public final void setFirstPopularityAnchorGuideIsVisible(boolean flag) {
		mEditor.putBoolean(Variables.user_id + "first_popularity_anchor_guide_is_visible", flag).commit();
	}

	public final void setShowVideoPlayTouchSwitchGuide(boolean flag) {
		mEditor.putBoolean("show_video_play_touch_switch_guide", false).commit();
	}

	public final void setAskOpenFloat(boolean flag) {
		mEditor.putBoolean(Variables.user_id + "ask_open_float", false).commit();
	}

	public final void setFlag2131755935(boolean flag) {
		// Stores true whatever is passed.
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131755935), true).commit();
	}

	public final void setFlag2131755800(boolean flag) {
		mEditor.putBoolean(Variables.user_id + mContext.getString(2131755800), flag).commit();
	}

	public final void setIsFirstInstall(boolean flag) {
		// Stores false whatever is passed, so getIsFirstInstall turns false for the device.
		mEditor.putBoolean("_is_first_install", false).commit();
	}

	/*
	 * Settings read and written under the names their callers use. Each is kept device-wide under
	 * its own key; a getter and a setter of one value share the key.
	 */

	public final String getPhoneNumber() {
		// Reads the device-wide phone key through getPhoneNum; setPhoneNum writes it.
		return getPhoneNum();
	}

	public final boolean getCanGetStar() {
		// User-scoped can_get_star_dust; setCanGetStar writes and commits it.
		return getCanGetStarDust();
	}

	/**
	 * Whether the publisher's restriction applies at all (it does); isRestrictionPassed decides who
	 * may write: it is passed once the phone is bound.
	 */
	public final boolean isRestrictionEnabled() {
		return true;
	}

	public final boolean isRestrictionPassed() {
		// Reads phone_bound, written by setPhoneBound; false until then.
		return isPhoneBound();
	}

	public final void setGuideRemindState(int state) {
		mEditor.putInt("guide_remind_state", state).commit();
	}

	public final void setRegisterPhone(String phone) {
		mEditor.putString("register_phone", phone).commit();
	}

	public final long getGuideShowTime(long defaultTime) {
		// The caller's default comes back until setGuideShowTime stores a time.
		return mSharedPreferences.getLong("guide_show_time", defaultTime);
	}

	/**
	 * When the live-room ad of the given key was last shown; 0 if never.
	 */
	public final long getLiveAdShownTime(String key) {
		// The key is the fixed prefix plus the caller's key, e.g. "gift" gives
		// "live_ad_shown_time_gift", with no user_id, so accounts on the device share it;
		// setLiveAdShownTime builds the same key.
		return mSharedPreferences.getLong("live_ad_shown_time_" + key, 0);
	}

	public final void setLiveAdShownTime(String key, long time) {
		mEditor.putLong("live_ad_shown_time_" + key, time).commit();
	}

	/**
	 * The red-packet tip of flash chat shows until it is hidden.
	 */
	public final boolean showFlashChatRedPacketTipView() {
		// Negates the stored hidden flag: unset reads false, so the tip shows;
		// hideFlashChatRedPacketTipView(true) hides it and false shows it again.
		return !mSharedPreferences.getBoolean("flash_chat_red_packet_tip_hidden", false);
	}

	public final void hideFlashChatRedPacketTipView(boolean hidden) {
		mEditor.putBoolean("flash_chat_red_packet_tip_hidden", hidden).commit();
	}

	/**
	 * The week-star dialog of this key has been shown.
	 */
	public final void markWeekStarShown(String key) {
		// getWeekStarDialogDate returns this key afterwards.
		setWeekStarDialogDate(key);
	}

	public final void saveFocusTargets(String targets) {
		mEditor.putString("focus_targets", targets).commit();
	}

	public final void setBlogShareInfo(String info) {
		// getBlogShareInfo reads it back, null until set.
		mEditor.putString("blog_share_info", info).commit();
	}

	/**
	 * When the tags are to be requested next; now if never set.
	 */
	public final Calendar getNextTagRequestTime() {
		Calendar calendar = Calendar.getInstance();
		long time = mSharedPreferences.getLong("next_tag_request_time", 0);
		// A positive stored time replaces now; 0, the default, or a negative value keeps the
		// current time. A stored 5000 gives a calendar 5000 ms after the epoch.
		if (time > 0) {
			calendar.setTimeInMillis(time);
		}
		return calendar;
	}

	public final void setNextTagRequestTime(Calendar time) {
		// Stores the millis; a calendar at or before the epoch is stored but comes back as now
		// from getNextTagRequestTime.
		mEditor.putLong("next_tag_request_time", time.getTimeInMillis()).commit();
	}

	public final boolean canOpenLive() {
		return mSharedPreferences.getBoolean("open_live", false);
	}

	public final String getAdTailNumberConfig() {
		return mSharedPreferences.getString("ad_tail_number_config", null);
	}

	public final String getAdWhitelist() {
		return mSharedPreferences.getString("ad_whitelist", null);
	}

	/**
	 * allow_watch is also read by getWatchConfig, getWatchSetting and isWatchEnabled, which all
	 * default to false and so agree with this getter.
	 */
	public final boolean getAllowWatch() {
		return mSharedPreferences.getBoolean("allow_watch", false);
	}

	public final String getBlogShareInfo() {
		return mSharedPreferences.getString("blog_share_info", null);
	}

	public final String getCachedNearbyResponse() {
		return mSharedPreferences.getString("cached_nearby_response", null);
	}

	public final int getCampusMessageCount() {
		return mSharedPreferences.getInt("campus_message_count", 0);
	}

	public final long getCampusTimeFlag() {
		return mSharedPreferences.getLong("campus_time_flag", 0);
	}

	public final int getCompleteStage() {
		return mSharedPreferences.getInt("complete_stage", 0);
	}

	public final int getContactUploadState() {
		return mSharedPreferences.getInt("contact_upload_state", 0);
	}

	public final int getDailySignInConfig() {
		return mSharedPreferences.getInt("daily_sign_in_config", 0);
	}

	public final int getDayNightMode() {
		return mSharedPreferences.getInt("day_night_mode", 0);
	}

	public final int getElapsedSeconds() {
		return mSharedPreferences.getInt("elapsed_seconds", 0);
	}

	public final int getFeatureSwitch() {
		return mSharedPreferences.getInt("feature_switch", 0);
	}

	public final int getFetchInterval() {
		return mSharedPreferences.getInt("fetch_interval", 0);
	}

	/**
	 * Key is last_class_condition, written by setLastClassCondition; the hometown and sex
	 * conditions pair with setLastHometownCondition and setLastSexCondition.
	 */
	public final int getFindClassCondition() {
		return mSharedPreferences.getInt("last_class_condition", 0);
	}

	public final String getFindHometownCondition() {
		return mSharedPreferences.getString("last_hometown_condition", null);
	}

	/**
	 * cached_school_id, written by setCachedSchoolId and also read by getSavedSchoolIdCache; the
	 * name pairs with setCachedSchoolName.
	 */
	public final long getFindSchoolId() {
		return mSharedPreferences.getLong("cached_school_id", 0);
	}

	public final String getFindSchoolName() {
		return mSharedPreferences.getString("cached_school_name", null);
	}

	public final int getFindSexCondition() {
		return mSharedPreferences.getInt("last_sex_condition", 0);
	}

	public final int getFreeStarCount() {
		return mSharedPreferences.getInt("free_star_count", 0);
	}

	public final int getFriendsCount() {
		return mSharedPreferences.getInt("friends_count", 0);
	}

	public final String getGifCoverUrl() {
		return mSharedPreferences.getString("gif_cover_url", null);
	}

	public final String getGrayUserTails() {
		return mSharedPreferences.getString("gray_user_tails", null);
	}

	public final int getGuideClickedState() {
		return mSharedPreferences.getInt("guide_clicked_state", 0);
	}

	public final int getGuideClosedState() {
		return mSharedPreferences.getInt("guide_closed_state", 0);
	}

	public final String getGuideImageUrl() {
		return mSharedPreferences.getString("guide_image_url", null);
	}

	public final int getGuideLastFetchInterval() {
		return mSharedPreferences.getInt("guide_last_fetch_interval", 0);
	}

	public final int getHeaderClosedState() {
		return mSharedPreferences.getInt("header_closed_state", 0);
	}

	public final int getHeaderLastFetchInterval() {
		return mSharedPreferences.getInt("header_last_fetch_interval", 0);
	}

	public final int getImageLoadMode() {
		return mSharedPreferences.getInt("image_load_mode", 0);
	}

	public final int getImageMode() {
		return mSharedPreferences.getInt("image_mode", 0);
	}

	public final boolean getImportFlag() {
		return mSharedPreferences.getBoolean("import_flag", false);
	}

	/**
	 * last_cache_time is written by setCacheTime.
	 */
	public final long getLastCacheTime() {
		return mSharedPreferences.getLong("last_cache_time", 0);
	}

	public final long getLastCheckTime() {
		return mSharedPreferences.getLong("last_check_time", 0);
	}

	public final long getLastFriendsSyncTime() {
		return mSharedPreferences.getLong("last_friends_sync_time", 0);
	}

	public final int getLastImageMode() {
		return mSharedPreferences.getInt("last_image_mode", 0);
	}

	public final long getLastLiveDurationLogTime() {
		return mSharedPreferences.getLong("last_live_duration_log_time", 0);
	}

	/**
	 * last_login_time is written by setLoginTime.
	 */
	public final long getLastLoginTime() {
		return mSharedPreferences.getLong("last_login_time", 0);
	}

	/**
	 * getResidentHeartTime returns this, and setResidentHeartTime writes the key.
	 */
	public final long getLastResidentHeartTime() {
		return mSharedPreferences.getLong("last_resident_heart_time", 0);
	}

	public final long getLastStampUpdateTime() {
		return mSharedPreferences.getLong("last_stamp_update_time", 0);
	}

	public final long getLastUpdateTime() {
		return mSharedPreferences.getLong("last_update_time", 0);
	}

	public final long getLastVisitorTime() {
		return mSharedPreferences.getLong("last_visitor_time", 0);
	}

	public final String getLastWeekCheckDate() {
		return mSharedPreferences.getString("last_week_check_date", null);
	}

	public final String getLowMemoryModels() {
		return mSharedPreferences.getString("low_memory_models", null);
	}

	public final long getLuckyBagEndTime() {
		return mSharedPreferences.getLong("lucky_bag_end_time", 0);
	}

	public final long getMaxNewsFriendUserId() {
		return mSharedPreferences.getLong("max_news_friend_user_id", 0);
	}

	public final int getMessageNotifyCount() {
		return mSharedPreferences.getInt("message_notify_count", 0);
	}

	public final String getNearbyUsersJson() {
		return mSharedPreferences.getString("nearby_users_json", null);
	}

	public final int getNewFeedCount() {
		return mSharedPreferences.getInt("new_feed_count", 0);
	}

	public final int getNewsCount() {
		return mSharedPreferences.getInt("news_count", 0);
	}

	/**
	 * The news start and end hour and minute keys are also read by the night getters below and
	 * written by setNewsStartHour, setNewsStartMinute, setNewsEndHour and setNewsEndMinute.
	 */
	public final int getNewsEndHour() {
		return mSharedPreferences.getInt("news_end_hour", 0);
	}

	public final int getNewsEndMinute() {
		return mSharedPreferences.getInt("news_end_minute", 0);
	}

	public final int getNewsPointCount() {
		return mSharedPreferences.getInt("news_point_count", 0);
	}

	public final int getNewsStartHour() {
		return mSharedPreferences.getInt("news_start_hour", 0);
	}

	public final int getNewsStartMinute() {
		return mSharedPreferences.getInt("news_start_minute", 0);
	}

	public final String getNewsfeedNotifyConfig() {
		return mSharedPreferences.getString("newsfeed_notify_config", null);
	}

	// The quiet hours' times (the common settings' time row) are those NewsTimePickerFragment keeps.
	public final int getNightEndHour() {
		return mSharedPreferences.getInt("news_end_hour", 0);
	}

	/**
	 * Same key as getNewsEndMinute; the two start getters after it match getNewsStartHour and
	 * getNewsStartMinute.
	 */
	public final int getNightEndMinute() {
		return mSharedPreferences.getInt("news_end_minute", 0);
	}

	public final int getNightStartHour() {
		return mSharedPreferences.getInt("news_start_hour", 0);
	}

	public final int getNightStartMinute() {
		return mSharedPreferences.getInt("news_start_minute", 0);
	}

	/**
	 * setNotifyNewsCount writes it, and setNewsNotifyCount forwards to that setter.
	 */
	public final int getNotifyNewsCount() {
		return mSharedPreferences.getInt("notify_news_count", 0);
	}

	public final int getPhotoQuality() {
		return mSharedPreferences.getInt("photo_quality", 0);
	}

	/**
	 * getUploadQualityOption returns this.
	 */
	public final int getPhotoQualityOption() {
		return mSharedPreferences.getInt("photo_quality_option", 0);
	}

	public final String getProfileBackgroundUrl() {
		return mSharedPreferences.getString("profile_background_url", null);
	}

	public final long getProfileEditGuardShowTime() {
		return mSharedPreferences.getLong("profile_edit_guard_show_time", 0);
	}

	public final int getRewardNewsCount() {
		return mSharedPreferences.getInt("reward_news_count", 0);
	}

	public final int getSaiyarenMode() {
		return mSharedPreferences.getInt("saiyaren_mode", 0);
	}

	/**
	 * Same key and default as getFindSchoolId.
	 */
	public final long getSavedSchoolIdCache() {
		return mSharedPreferences.getLong("cached_school_id", 0);
	}

	/**
	 * cached_user_id, written by setCachedUserId; it is separate from Variables.user_id, which
	 * prefixes the user-scoped keys.
	 */
	public final long getSavedUserId() {
		return mSharedPreferences.getLong("cached_user_id", 0);
	}

	public final int getSettingBubbleCount() {
		return mSharedPreferences.getInt("setting_bubble_count", 0);
	}

	public final String getShareBarData() {
		return mSharedPreferences.getString("share_bar_data", null);
	}

	/**
	 * short_video_play_setting is read by five methods: this one, isShortVideoPlaySettingOn and
	 * isShortVideoPlaySwitchOn default to false, isShortVideoAutoPlayEnabled and isVideoAutoPlay
	 * to true. With nothing stored the two groups disagree; once a value is stored, all five
	 * return it.
	 */
	public final boolean getShortVideoPlaySetting() {
		return mSharedPreferences.getBoolean("short_video_play_setting", false);
	}

	public final long getStarDownTime() {
		return mSharedPreferences.getLong("star_down_time", 0);
	}

	public final String getThemeBannerText() {
		return mSharedPreferences.getString("theme_banner_text", null);
	}

	public final long getThemeBannerTime() {
		return mSharedPreferences.getLong("theme_banner_time", 0);
	}

	public final int getTimeRangeEndHour() {
		return mSharedPreferences.getInt("time_range_end_hour", 0);
	}

	public final int getTimeRangeEndMinute() {
		return mSharedPreferences.getInt("time_range_end_minute", 0);
	}

	public final int getTimeRangeStartHour() {
		return mSharedPreferences.getInt("time_range_start_hour", 0);
	}

	public final int getTimeRangeStartMinute() {
		return mSharedPreferences.getInt("time_range_start_minute", 0);
	}

	public final int getTotalSeconds() {
		return mSharedPreferences.getInt("total_seconds", 0);
	}

	public final int getUnreadCount() {
		return mSharedPreferences.getInt("unread_count", 0);
	}

	public final int getUploadSetting() {
		return mSharedPreferences.getInt("upload_setting", 0);
	}

	public final boolean getUserId() {
		return mSharedPreferences.getBoolean("allow_watch", false);
	}

	public final int getUserSignInState() {
		return mSharedPreferences.getInt("user_sign_in_state", 0);
	}

	public final String getViewedVideoIds() {
		return mSharedPreferences.getString("viewed_video_ids", null);
	}

	public final boolean getWatchConfig() {
		return mSharedPreferences.getBoolean("allow_watch", false);
	}

	public final boolean getWatchSetting() {
		return mSharedPreferences.getBoolean("allow_watch", false);
	}

	public final boolean hasNewFeedTip() {
		return mSharedPreferences.getBoolean("new_feed_tip", false);
	}

	public final boolean hasNewsTip() {
		return mSharedPreferences.getBoolean("news_tip", false);
	}

	public final boolean hasNothingNewTip() {
		return mSharedPreferences.getBoolean("nothing_new_tip", false);
	}

	/**
	 * special_tips is written by setSpecialTipsPending.
	 */
	public final boolean hasSpecialTips() {
		return mSharedPreferences.getBoolean("special_tips", false);
	}

	/**
	 * isHasUploadContact reads the same key.
	 */
	public final boolean hasUploadedContacts() {
		return mSharedPreferences.getBoolean("uploaded_contacts", false);
	}

	public final boolean isAdAutoDownloadEnabled() {
		return mSharedPreferences.getBoolean("ad_auto_download_enabled", false);
	}

	/**
	 * needBindPhone returns this.
	 */
	public final boolean isBindPhoneRequired() {
		return mSharedPreferences.getBoolean("bind_phone_required", false);
	}

	public final boolean isBirthdayReminderOn() {
		return mSharedPreferences.getBoolean("birthday_reminder_on", true);
	}

	public final boolean isBlockConfirmEnabled() {
		return mSharedPreferences.getBoolean("block_confirm_enabled", false);
	}

	public final boolean isBlockStranger() {
		return mSharedPreferences.getBoolean("block_stranger", false);
	}

	public final boolean isBlockStrangersEnabled() {
		return mSharedPreferences.getBoolean("block_strangers_enabled", false);
	}

	public final boolean isBlogOptionEnabled() {
		return mSharedPreferences.getBoolean("blog_option_enabled", false);
	}

	public final boolean isChatWithStranger() {
		return mSharedPreferences.getBoolean("chat_with_stranger", false);
	}

	public final boolean isCommentNotifyEnabled() {
		return mSharedPreferences.getBoolean("comment_notify_enabled", true);
	}

	public final boolean isContactObserveEnabled() {
		return mSharedPreferences.getBoolean("contact_observe_enabled", false);
	}

	public final boolean isContactSyncOn() {
		return mSharedPreferences.getBoolean("contact_sync_on", false);
	}

	public final boolean isContactsMatched() {
		return mSharedPreferences.getBoolean("contacts_matched", false);
	}

	public final boolean isCostInfoDialogHidden() {
		return mSharedPreferences.getBoolean("cost_info_dialog_hidden", false);
	}

	public final boolean isEmotionSettingVisited() {
		return mSharedPreferences.getBoolean("emotion_setting_visited", false);
	}

	public final boolean isFeatureForced() {
		return mSharedPreferences.getBoolean("feature_forced", false);
	}

	public final boolean isFeedRefreshNeeded() {
		return mSharedPreferences.getBoolean("feed_refresh_needed", false);
	}

	public final boolean isFlashChatRedBubbleHidden() {
		return mSharedPreferences.getBoolean("flash_chat_red_bubble_hidden", false);
	}

	public final boolean isFlashChatTipEnabled() {
		return mSharedPreferences.getBoolean("flash_chat_tip_enabled", false);
	}

	public final boolean isFollowMode() {
		return mSharedPreferences.getBoolean("follow_mode", false);
	}

	public final boolean isFollowSettingOn() {
		return mSharedPreferences.getBoolean("follow_setting_on", false);
	}

	public final boolean isGifCoverChanged() {
		return mSharedPreferences.getBoolean("gif_cover_changed", false);
	}

	public final boolean isGreetEnabled() {
		return mSharedPreferences.getBoolean("greet_enabled", false);
	}

	public final boolean isGuideEnabled() {
		return mSharedPreferences.getBoolean("guide_enabled", false);
	}

	public final boolean isGuidePending() {
		return mSharedPreferences.getBoolean("guide_pending", false);
	}

	public final boolean isHasUploadContact() {
		return mSharedPreferences.getBoolean("uploaded_contacts", false);
	}

	public final boolean isHeadPrivate() {
		return mSharedPreferences.getBoolean("head_private", false);
	}

	public final boolean isHeaderPhotoWallEnabled() {
		return mSharedPreferences.getBoolean("header_photo_wall_enabled", false);
	}

	public final boolean isHintEnabled() {
		return mSharedPreferences.getBoolean("hint_enabled", false);
	}

	/**
	 * getImageModeAuto returns this value and setImageModeAuto writes it.
	 */
	public final int isImageModeAuto() {
		return mSharedPreferences.getInt("image_mode_auto", 0);
	}

	public final boolean isImageTopicEnabled() {
		return mSharedPreferences.getBoolean("image_topic_enabled", false);
	}

	public final boolean isIncognitoEnabled() {
		return mSharedPreferences.getBoolean("incognito_enabled", false);
	}

	public final boolean isLbsEnabled() {
		return mSharedPreferences.getBoolean("lbs_enabled", false);
	}

	public final boolean isLikeNotifyEnabled() {
		return mSharedPreferences.getBoolean("like_notify_enabled", true);
	}

	public final boolean isLiveCostInfoConfirmed() {
		return mSharedPreferences.getBoolean("live_cost_info_confirmed", false);
	}

	public final boolean isLiveGiftCostConfirmed() {
		return mSharedPreferences.getBoolean("live_gift_cost_confirmed", false);
	}

	public final boolean isLogMonitorEnabled() {
		return mSharedPreferences.getBoolean("log_monitor_enabled", false);
	}

	/**
	 * logged_in is read here and by isLogin, hasLoggedIn, isUserLoggedIn and getLoginState, and
	 * written by setHasLogin, setLoggedIn, setLoggedInState, setLoginState and setLogin, so these
	 * are all one flag; setLoginFlag writes a different key, login_flag.
	 */
	public final boolean isLoggedIn() {
		return mSharedPreferences.getBoolean("logged_in", false);
	}

	public final boolean isLogin() {
		return mSharedPreferences.getBoolean("logged_in", false);
	}

	public final boolean isLuckyBagReady() {
		return mSharedPreferences.getBoolean("lucky_bag_ready", false);
	}

	public final boolean isMessageEnable() {
		return mSharedPreferences.getBoolean("message_enable", true);
	}

	public final boolean isMessageNotifyEnabled() {
		return mSharedPreferences.getBoolean("message_notify_enabled", true);
	}

	public final boolean isMyTabRedBubbleShow() {
		return mSharedPreferences.getBoolean("my_tab_red_bubble_show", false);
	}

	public final boolean isNeedShowTip() {
		return mSharedPreferences.getBoolean("need_show_tip", false);
	}

	public final boolean isNewsFeedToday() {
		return mSharedPreferences.getBoolean("news_feed_today", false);
	}

	public final boolean isNewsPhotoToday() {
		return mSharedPreferences.getBoolean("news_photo_today", false);
	}

	/**
	 * night_mode is also read by isNightModeEnable and written by both setNightMode and
	 * setNightModeEnable.
	 */
	public final boolean isNightMode() {
		return mSharedPreferences.getBoolean("night_mode", false);
	}

	// The visitors' night mode switch is the night mode that ModeSwitcher reads (night_mode).
	public final boolean isNightModeEnable() {
		return mSharedPreferences.getBoolean("night_mode", false);
	}

	public final boolean isNightSilent() {
		return mSharedPreferences.getBoolean("night_silent", false);
	}

	/**
	 * isNotificationEnabled returns this.
	 */
	public final boolean isNotificationOn() {
		return mSharedPreferences.getBoolean("notification_on", true);
	}

	/**
	 * isLightEnabled returns this.
	 */
	public final boolean isNotifyLightEnabled() {
		return mSharedPreferences.getBoolean("notify_light_enabled", true);
	}

	public final boolean isNotifyOpen() {
		return mSharedPreferences.getBoolean("notify_open", true);
	}

	public final boolean isNotifyRingEnabled() {
		return mSharedPreferences.getBoolean("notify_ring_enabled", true);
	}

	public final boolean isOneWayUnfollow() {
		return mSharedPreferences.getBoolean("one_way_unfollow", false);
	}

	/**
	 * Also read by isRestrictionPassed and hasBoundPhone; setPhoneBound writes it.
	 */
	public final boolean isPhoneBound() {
		return mSharedPreferences.getBoolean("phone_bound", false);
	}

	public final boolean isPhotoRemindEnabled() {
		return mSharedPreferences.getBoolean("photo_remind_enabled", false);
	}

	public final boolean isPreviewContentEnabled() {
		return mSharedPreferences.getBoolean("preview_content_enabled", false);
	}

	public final boolean isPrivacyCommentEnabled() {
		return mSharedPreferences.getBoolean("privacy_comment_enabled", false);
	}

	public final boolean isPrivacySwitchOn() {
		return mSharedPreferences.getBoolean("privacy_switch_on", false);
	}

	public final boolean isProfileBackgroundChanged() {
		return mSharedPreferences.getBoolean("profile_background_changed", false);
	}

	public final boolean isProfileBadgeVisited() {
		return mSharedPreferences.getBoolean("profile_badge_visited", false);
	}

	/**
	 * Device-wide profile_edit_guard_gift_ keys, separate from the user-scoped ones
	 * getProfileEditGuardIgnoreGift and getProfileEditGuardReceiveGift read;
	 * setProfileEditGuardGiftIgnored and setProfileEditGuardGiftReceived store their arguments.
	 */
	public final boolean isProfileEditGuardGiftIgnored() {
		return mSharedPreferences.getBoolean("profile_edit_guard_gift_ignored", false);
	}

	public final boolean isProfileEditGuardGiftReceived() {
		return mSharedPreferences.getBoolean("profile_edit_guard_gift_received", false);
	}

	public final boolean isPublicByDefault() {
		return mSharedPreferences.getBoolean("public_by_default", false);
	}

	public final boolean isPublishPhotoGuideShown() {
		return mSharedPreferences.getBoolean("publish_photo_guide_shown", false);
	}

	/**
	 * isNewsPushEnabled returns this.
	 */
	public final boolean isPushEnabled() {
		return mSharedPreferences.getBoolean("push_enabled", true);
	}

	/**
	 * isQuietTimeEnabled returns this.
	 */
	public final boolean isQuietHoursEnabled() {
		return mSharedPreferences.getBoolean("quiet_hours_enabled", false);
	}

	public final boolean isSettingBubbleClicked() {
		return mSharedPreferences.getBoolean("setting_bubble_clicked", false);
	}

	public final boolean isShakeEnable() {
		return mSharedPreferences.getBoolean("shake_enable", false);
	}

	public final boolean isShareBarLongDelay() {
		return mSharedPreferences.getBoolean("share_bar_long_delay", false);
	}

	public final boolean isShareBlogToWxEnabled() {
		return mSharedPreferences.getBoolean("share_blog_to_wx_enabled", false);
	}

	public final boolean isShareForbidden() {
		return mSharedPreferences.getBoolean("share_forbidden", false);
	}

	public final boolean isShareUnrestricted() {
		return mSharedPreferences.getBoolean("share_unrestricted", false);
	}

	public final boolean isShortVideoAutoPlayEnabled() {
		return mSharedPreferences.getBoolean("short_video_play_setting", true);
	}

	public final boolean isShortVideoPlaySettingOn() {
		return mSharedPreferences.getBoolean("short_video_play_setting", false);
	}

	public final boolean isShortVideoPlaySwitchOn() {
		return mSharedPreferences.getBoolean("short_video_play_setting", false);
	}

	public final boolean isShowNewFeedTip() {
		return mSharedPreferences.getBoolean("show_new_feed_tip", false);
	}

	public final boolean isShowTopicButton() {
		return mSharedPreferences.getBoolean("show_topic_button", false);
	}

	public final boolean isShowTrailerTip() {
		return mSharedPreferences.getBoolean("show_trailer_tip", false);
	}

	public final boolean isSimiServiceOn() {
		return mSharedPreferences.getBoolean("simi_service_on", false);
	}

	public final boolean isSoundEnabled() {
		return mSharedPreferences.getBoolean("sound_enabled", true);
	}

	public final boolean isSoundOn() {
		return mSharedPreferences.getBoolean("sound_on", true);
	}

	public final boolean isSwitchShown() {
		return mSharedPreferences.getBoolean("switch_shown", false);
	}

	public final boolean isThemeBannerEnabled() {
		return mSharedPreferences.getBoolean("theme_banner_enabled", false);
	}

	public final boolean isTopicButtonEnabled() {
		return mSharedPreferences.getBoolean("topic_button_enabled", false);
	}

	public final boolean isTopicEntryEnabled() {
		return mSharedPreferences.getBoolean("topic_entry_enabled", false);
	}

	public final boolean isUnloginNewsDisabled() {
		return mSharedPreferences.getBoolean("unlogin_news_disabled", false);
	}

	public final boolean isUseDefaultAvatar() {
		return mSharedPreferences.getBoolean("use_default_avatar", false);
	}

	/**
	 * isVibrateEnabled returns this.
	 */
	public final boolean isVibrateEnable() {
		return mSharedPreferences.getBoolean("vibrate_enable", true);
	}

	public final boolean isVideoAutoPlay() {
		return mSharedPreferences.getBoolean("short_video_play_setting", true);
	}

	public final boolean isVideoEnabled() {
		return mSharedPreferences.getBoolean("video_enabled", false);
	}

	public final boolean isViewedVideoCacheReady() {
		return mSharedPreferences.getBoolean("viewed_video_cache_ready", false);
	}

	public final boolean isWatchEnabled() {
		return mSharedPreferences.getBoolean("allow_watch", false);
	}

	public final boolean needMigrateViewedVideos() {
		return mSharedPreferences.getBoolean("migrate_viewed_videos", false);
	}

	public final boolean needRefreshH5() {
		return mSharedPreferences.getBoolean("refresh_h5", false);
	}

	public final boolean needRefreshVipInfo() {
		return mSharedPreferences.getBoolean("refresh_vip_info", false);
	}

	public final boolean needShowProfileGuide() {
		return mSharedPreferences.getBoolean("show_profile_guide", false);
	}

	public final void setAccountError(boolean value) {
		mEditor.putBoolean("account_error", value).commit();
	}

	public final void setAccountIndex(int value) {
		mEditor.putInt("account_index", value).commit();
	}

	public final void setAccountText(String value) {
		mEditor.putString("account_text", value).commit();
	}

	/**
	 * getAdTailNumberConfig reads it back, null until stored.
	 */
	public final void setAdTailNumberConfig(String value) {
		mEditor.putString("ad_tail_number_config", value).commit();
	}

	/**
	 * getAdWhitelist reads it back; it is distinct from the user-scoped NewsAdWhiteList key.
	 */
	public final void setAdWhitelist(String value) {
		mEditor.putString("ad_whitelist", value).commit();
	}

	public final void setBlockStranger(boolean value) {
		mEditor.putBoolean("block_stranger", value).commit();
	}

	public final void setBlockStrangersEnabled(boolean value) {
		mEditor.putBoolean("block_strangers_enabled", value).commit();
	}

	/**
	 * Writes last_cache_time, the key getLastCacheTime reads.
	 */
	public final void setCacheTime(long value) {
		mEditor.putLong("last_cache_time", value).commit();
	}

	public final void setCachedNearbyResponse(String value) {
		mEditor.putString("cached_nearby_response", value).commit();
	}

	/**
	 * Also changes getSavedSchoolIdCache, which reads this key.
	 */
	public final void setCachedSchoolId(long value) {
		mEditor.putLong("cached_school_id", value).commit();
	}

	public final void setCachedSchoolName(String value) {
		mEditor.putString("cached_school_name", value).commit();
	}

	public final void setCachedUserId(long value) {
		mEditor.putLong("cached_user_id", value).commit();
	}

	public final void setCampusMessageBubble(boolean value) {
		mEditor.putBoolean("campus_message_bubble", value).commit();
	}

	public final void setCampusMessageCount(int value) {
		mEditor.putInt("campus_message_count", value).commit();
	}

	public final void setCampusRedBubble(boolean value) {
		mEditor.putBoolean("campus_red_bubble", value).commit();
	}

	public final void setChatWithStranger(boolean value) {
		mEditor.putBoolean("chat_with_stranger", value).commit();
	}

	public final void setCompleteDataTime(long value) {
		mEditor.putLong("complete_data_time", value).commit();
	}

	public final void setCompleteProgressText(String value) {
		mEditor.putString("complete_progress_text", value).commit();
	}

	public final void setCompleteStage(int value) {
		mEditor.putInt("complete_stage", value).commit();
	}

	public final void setContactObserveEnabled(boolean value) {
		mEditor.putBoolean("contact_observe_enabled", value).commit();
	}

	public final void setContactSetting(int value) {
		mEditor.putInt("contact_setting", value).commit();
	}

	public final void setContactSyncEnabled(boolean value) {
		mEditor.putBoolean("contact_sync_enabled", value).commit();
	}

	public final void setContactSyncOn(boolean value) {
		mEditor.putBoolean("contact_sync_on", value).commit();
	}

	public final void setContactUploadEnabled(boolean value) {
		mEditor.putBoolean("contact_upload_enabled", value).commit();
	}

	public final void setCostInfoDialogHidden(boolean value) {
		mEditor.putBoolean("cost_info_dialog_hidden", value).commit();
	}

	public final void setCrowdFundingState(int value) {
		mEditor.putInt("crowd_funding_state", value).commit();
	}

	/**
	 * getDayNightMode reads this int; it is separate from the night_mode boolean.
	 */
	public final void setDayNightMode(int value) {
		mEditor.putInt("day_night_mode", value).commit();
	}

	public final void setDegreeInfo(String value) {
		mEditor.putString("degree_info", value).commit();
	}

	public final void setDesktopRunning(boolean value) {
		mEditor.putBoolean("desktop_running", value).commit();
	}

	public final void setEmotionSettingVisited(boolean value) {
		mEditor.putBoolean("emotion_setting_visited", value).commit();
	}

	public final void setFeedRefreshNeeded(boolean value) {
		mEditor.putBoolean("feed_refresh_needed", value).commit();
	}

	public final void setFriendsRefreshEnabled(boolean value) {
		mEditor.putBoolean("friends_refresh_enabled", value).commit();
	}

	public final void setGifCoverChanged(boolean value) {
		mEditor.putBoolean("gif_cover_changed", value).commit();
	}

	public final void setGuideEnabled(boolean value) {
		mEditor.putBoolean("guide_enabled", value).commit();
	}

	public final void setGuideImageData(String value) {
		mEditor.putString("guide_image_data", value).commit();
	}

	public final void setGuideImageDataTime(long value) {
		mEditor.putLong("guide_image_data_time", value).commit();
	}

	public final void setGuideImageUrl(String value) {
		mEditor.putString("guide_image_url", value).commit();
	}

	public final void setGuidePending(boolean value) {
		mEditor.putBoolean("guide_pending", value).commit();
	}

	public final void setGuideShowTime(long value) {
		mEditor.putLong("guide_show_time", value).commit();
	}

	public final void setHasAssistantMessages(boolean value) {
		mEditor.putBoolean("has_assistant_messages", value).commit();
	}

	/**
	 * Writes logged_in, the same flag setLoggedIn, setLoggedInState and setLoginState write.
	 */
	public final void setHasLogin(boolean value) {
		mEditor.putBoolean("logged_in", value).commit();
	}

	public final void setHasNewFeedTip(boolean value) {
		mEditor.putBoolean("new_feed_tip", value).commit();
	}

	public final void setHasNewsTip(boolean value) {
		mEditor.putBoolean("news_tip", value).commit();
	}

	public final void setHasNothingNewTip(boolean value) {
		mEditor.putBoolean("nothing_new_tip", value).commit();
	}

	public final void setHasRight(boolean value) {
		mEditor.putBoolean("has_right", value).commit();
	}

	public final void setHeadPrivate(boolean value) {
		mEditor.putBoolean("head_private", value).commit();
	}

	public final void setHeaderRemindState(int value) {
		mEditor.putInt("header_remind_state", value).commit();
	}

	public final void setHintEnabled(boolean value) {
		mEditor.putBoolean("hint_enabled", value).commit();
	}

	public final void setImageLoadMode(int value) {
		mEditor.putInt("image_load_mode", value).commit();
	}

	/**
	 * loadImageSettings hands this stored value to ImageController; getImageMode reads it back.
	 */
	public final void setImageMode(int value) {
		mEditor.putInt("image_mode", value).commit();
	}

	public final void setImageModeAuto(int value) {
		mEditor.putInt("image_mode_auto", value).commit();
	}

	public final void setImportFlag(boolean value) {
		mEditor.putBoolean("import_flag", value).commit();
	}

	public final void setIncognitoEnabled(boolean value) {
		mEditor.putBoolean("incognito_enabled", value).commit();
	}

	public final void setLastClassCondition(int value) {
		mEditor.putInt("last_class_condition", value).commit();
	}

	public final void setLastHometownCondition(String value) {
		mEditor.putString("last_hometown_condition", value).commit();
	}

	public final void setLastLiveDurationLogTime(long value) {
		mEditor.putLong("last_live_duration_log_time", value).commit();
	}

	public final void setLastSexCondition(int value) {
		mEditor.putInt("last_sex_condition", value).commit();
	}

	public final void setLastStampUpdateTime(long value) {
		mEditor.putLong("last_stamp_update_time", value).commit();
	}

	public final void setLastUpdateTime(long value) {
		mEditor.putLong("last_update_time", value).commit();
	}

	public final void setLastVisitorTime(long value) {
		mEditor.putLong("last_visitor_time", value).commit();
	}

	public final void setLiveAdCheckTime(long value) {
		mEditor.putLong("live_ad_check_time", value).commit();
	}

	public final void setLiveCostInfoConfirmed(boolean value) {
		mEditor.putBoolean("live_cost_info_confirmed", value).commit();
	}

	public final void setLiveGiftCostConfirmed(boolean value) {
		mEditor.putBoolean("live_gift_cost_confirmed", value).commit();
	}

	public final void setLiveGuideShowing(boolean value) {
		mEditor.putBoolean("live_guide_showing", value).commit();
	}

	public final void setLocationRefreshNeeded(boolean value) {
		mEditor.putBoolean("location_refresh_needed", value).commit();
	}

	public final void setLogMonitorEnabled(boolean value) {
		mEditor.putBoolean("log_monitor_enabled", value).commit();
	}

	public final void setLoggedIn(boolean value) {
		mEditor.putBoolean("logged_in", value).commit();
	}

	public final void setLoggedInState(boolean value) {
		mEditor.putBoolean("logged_in", value).commit();
	}

	public final void setLoginInfo(String value) {
		mEditor.putString("login_info", value).commit();
	}

	public final void setLoginState(boolean value) {
		mEditor.putBoolean("logged_in", value).commit();
	}

	public final void setLoginSynced(boolean value) {
		mEditor.putBoolean("login_synced", value).commit();
	}

	/**
	 * Writes last_login_time, read by getLastLoginTime.
	 */
	public final void setLoginTime(long value) {
		mEditor.putLong("last_login_time", value).commit();
	}

	public final void setLuckyBagEndTime(long value) {
		mEditor.putLong("lucky_bag_end_time", value).commit();
	}

	public final void setLuckyBagReady(boolean value) {
		mEditor.putBoolean("lucky_bag_ready", value).commit();
	}

	public final void setMaxNewsFriendUserId(long value) {
		mEditor.putLong("max_news_friend_user_id", value).commit();
	}

	public final void setMessageEnable(boolean value) {
		mEditor.putBoolean("message_enable", value).commit();
	}

	public final void setMessageNotifyEnabled(boolean value) {
		mEditor.putBoolean("message_notify_enabled", value).commit();
	}

	public final void setMyTabRedBubbleShow(boolean value) {
		mEditor.putBoolean("my_tab_red_bubble_show", value).commit();
	}

	public final void setNeedCompleteProfile(boolean value) {
		mEditor.putBoolean("need_complete_profile", value).commit();
	}

	public final void setNeedMigrateViewedVideos(boolean value) {
		mEditor.putBoolean("migrate_viewed_videos", value).commit();
	}

	public final void setNeedRefreshH5(boolean value) {
		mEditor.putBoolean("refresh_h5", value).commit();
	}

	public final void setNeedRefreshVipInfo(boolean value) {
		mEditor.putBoolean("refresh_vip_info", value).commit();
	}

	public final void setNeedShowProfileGuide(boolean value) {
		mEditor.putBoolean("show_profile_guide", value).commit();
	}

	public final void setNeedShowTip(boolean value) {
		mEditor.putBoolean("need_show_tip", value).commit();
	}

	/**
	 * Device-wide new_mode, separate from the user-scoped key setIsNewMode writes.
	 */
	public final void setNewMode(boolean value) {
		mEditor.putBoolean("new_mode", value).commit();
	}

	public final void setNewPushCount(int value) {
		mEditor.putInt("new_push_count", value).commit();
	}

	public final void setNewsCount(int value) {
		mEditor.putInt("news_count", value).commit();
	}

	public final void setNewsCountPending(boolean value) {
		mEditor.putBoolean("news_count_pending", value).commit();
	}

	/**
	 * Also changes getNightEndHour, which reads this key.
	 */
	public final void setNewsEndHour(int value) {
		mEditor.putInt("news_end_hour", value).commit();
	}

	public final void setNewsEndMinute(int value) {
		mEditor.putInt("news_end_minute", value).commit();
	}

	public final void setNewsFeedToday(boolean value) {
		mEditor.putBoolean("news_feed_today", value).commit();
	}

	public final void setNewsFriendCount(int value) {
		mEditor.putInt("news_friend_count", value).commit();
	}

	/**
	 * getLastFriendsNewsId reads this key, and setFriendNewsId forwards here.
	 */
	public final void setNewsFriendLastId(long value) {
		mEditor.putLong("news_friend_last_id", value).commit();
	}

	public final void setNewsLastId(long value) {
		mEditor.putLong("news_last_id", value).commit();
	}

	public final void setNewsPhotoToday(boolean value) {
		mEditor.putBoolean("news_photo_today", value).commit();
	}

	public final void setNewsStartHour(int value) {
		mEditor.putInt("news_start_hour", value).commit();
	}

	public final void setNewsStartMinute(int value) {
		mEditor.putInt("news_start_minute", value).commit();
	}

	public final void setNewsTipContent(String value) {
		mEditor.putString("news_tip_content", value).commit();
	}

	/**
	 * Same key as setNightModeEnable.
	 */
	public final void setNightMode(boolean value) {
		mEditor.putBoolean("night_mode", value).commit();
	}

	public final void setNightModeEnable(boolean value) {
		mEditor.putBoolean("night_mode", value).commit();
	}

	public final void setNightSilent(boolean value) {
		mEditor.putBoolean("night_silent", value).commit();
	}

	public final void setNotificationOn(boolean value) {
		mEditor.putBoolean("notification_on", value).commit();
	}

	public final void setNotifyLightEnabled(boolean value) {
		mEditor.putBoolean("notify_light_enabled", value).commit();
	}

	public final void setNotifyNewsCount(int value) {
		mEditor.putInt("notify_news_count", value).commit();
	}

	public final void setNotifyNewsLastId(long value) {
		mEditor.putLong("notify_news_last_id", value).commit();
	}

	public final void setNotifyOpen(boolean value) {
		mEditor.putBoolean("notify_open", value).commit();
	}

	public final void setNotifyRingEnabled(boolean value) {
		mEditor.putBoolean("notify_ring_enabled", value).commit();
	}

	public final void setOpenCashRedPacketsAfterLaunch(boolean value) {
		mEditor.putBoolean("open_cash_red_packets_after_launch", value).commit();
	}

	/**
	 * Also decides isRestrictionPassed and hasBoundPhone.
	 */
	public final void setPhoneBound(boolean value) {
		mEditor.putBoolean("phone_bound", value).commit();
	}

	public final void setPreviewContentEnabled(boolean value) {
		mEditor.putBoolean("preview_content_enabled", value).commit();
	}

	public final void setPrivacySwitchOn(boolean value) {
		mEditor.putBoolean("privacy_switch_on", value).commit();
	}

	public final void setProfileBackgroundChanged(boolean value) {
		mEditor.putBoolean("profile_background_changed", value).commit();
	}

	public final void setProfileEditGuardGiftIgnored(boolean value) {
		mEditor.putBoolean("profile_edit_guard_gift_ignored", value).commit();
	}

	public final void setProfileEditGuardGiftReceived(boolean value) {
		mEditor.putBoolean("profile_edit_guard_gift_received", value).commit();
	}

	public final void setPublicPageEnabled(boolean value) {
		mEditor.putBoolean("public_page_enabled", value).commit();
	}

	public final void setPushEnabled(boolean value) {
		mEditor.putBoolean("push_enabled", value).commit();
	}

	public final void setQuietHoursEnabled(boolean value) {
		mEditor.putBoolean("quiet_hours_enabled", value).commit();
	}

	public final void setSaiyarenMode(int value) {
		mEditor.putInt("saiyaren_mode", value).commit();
	}

	public final void setSettingSwitchOn(boolean value) {
		mEditor.putBoolean("setting_switch_on", value).commit();
	}

	public final void setShakeEnable(boolean value) {
		mEditor.putBoolean("shake_enable", value).commit();
	}

	public final void setShareBarData(String value) {
		mEditor.putString("share_bar_data", value).commit();
	}

	public final void setShareBarLongDelay(boolean value) {
		mEditor.putBoolean("share_bar_long_delay", value).commit();
	}

	public final void setShareCodeDialogEnabled(boolean value) {
		mEditor.putBoolean("share_code_dialog_enabled", value).commit();
	}

	public final void setShowBindPhoneEnter(boolean value) {
		mEditor.putBoolean("show_bind_phone_enter", value).commit();
	}

	public final void setShowBlockFeedDialog(boolean value) {
		mEditor.putBoolean("show_block_feed_dialog", value).commit();
	}

	public final void setShowChangeUgc(boolean value) {
		mEditor.putBoolean("show_change_ugc", value).commit();
	}

	public final void setShowComboTip(boolean value) {
		mEditor.putBoolean("show_combo_tip", value).commit();
	}

	public final void setShowCompleteData(boolean value) {
		mEditor.putBoolean("show_complete_data", value).commit();
	}

	public final void setShowGiftTip(boolean value) {
		mEditor.putBoolean("show_gift_tip", value).commit();
	}

	public final void setShowGuardGuide(boolean value) {
		mEditor.putBoolean("show_guard_guide", value).commit();
	}

	public final void setShowLiveGuide(boolean value) {
		mEditor.putBoolean("show_live_guide", value).commit();
	}

	public final void setShowNewFeedTip(boolean value) {
		mEditor.putBoolean("show_new_feed_tip", value).commit();
	}

	public final void setShowOverlayPermissionDialog(boolean value) {
		mEditor.putBoolean("show_overlay_permission_dialog", value).commit();
	}

	public final void setShowRenpinNotice(boolean value) {
		mEditor.putBoolean("show_renpin_notice", value).commit();
	}

	public final void setShowRpBadge(boolean value) {
		mEditor.putBoolean("show_rp_badge", value).commit();
	}

	public final void setShowRpTip(boolean value) {
		mEditor.putBoolean("show_rp_tip", value).commit();
	}

	public final void setShowTrailerTip(boolean value) {
		mEditor.putBoolean("show_trailer_tip", value).commit();
	}

	public final void setShowUploadGuide(boolean value) {
		mEditor.putBoolean("show_upload_guide", value).commit();
	}

	public final void setSimiServiceOn(boolean value) {
		mEditor.putBoolean("simi_service_on", value).commit();
	}

	public final void setSoundEnabled(boolean value) {
		mEditor.putBoolean("sound_enabled", value).commit();
	}

	public final void setSoundOn(boolean value) {
		mEditor.putBoolean("sound_on", value).commit();
	}

	/**
	 * Writes special_tips, read by hasSpecialTips.
	 */
	public final void setSpecialTipsPending(boolean value) {
		mEditor.putBoolean("special_tips", value).commit();
	}

	public final void setThemeMarketVisited(boolean value) {
		mEditor.putBoolean("theme_market_visited", value).commit();
	}

	public final void setUseDefaultAvatar(boolean value) {
		mEditor.putBoolean("use_default_avatar", value).commit();
	}

	public final void setVibrateEnable(boolean value) {
		mEditor.putBoolean("vibrate_enable", value).commit();
	}

	public final void setVideoEnabled(boolean value) {
		mEditor.putBoolean("video_enabled", value).commit();
	}

	public final void setViewedVideoCacheReady(boolean value) {
		mEditor.putBoolean("viewed_video_cache_ready", value).commit();
	}

	public final void setViewedVideoIds(String value) {
		mEditor.putString("viewed_video_ids", value).commit();
	}

	public final void setViewedVideoRecord(String value) {
		mEditor.putString("viewed_video_record", value).commit();
	}

	public final boolean shouldChooseSchool() {
		return mSharedPreferences.getBoolean("choose_school", false);
	}

	public final boolean shouldFetchEmotionAd() {
		return mSharedPreferences.getBoolean("fetch_emotion_ad", false);
	}

	public final boolean shouldLoadOnNetworkChange() {
		return mSharedPreferences.getBoolean("load_on_network_change", false);
	}

	public final boolean shouldShowBindPhoneTip() {
		return mSharedPreferences.getBoolean("show_bind_phone_tip", false);
	}

	public final boolean shouldShowBlockFeedDialog() {
		return mSharedPreferences.getBoolean("show_block_feed_dialog", false);
	}

	public final boolean shouldShowGiftTip() {
		return mSharedPreferences.getBoolean("show_gift_tip", false);
	}

	public final boolean shouldShowImageModeDialog() {
		return mSharedPreferences.getBoolean("show_image_mode_dialog", false);
	}

	public final boolean shouldShowLiveGuide() {
		return mSharedPreferences.getBoolean("show_live_guide", false);
	}

	public final boolean shouldShowUploadGuide() {
		return mSharedPreferences.getBoolean("show_upload_guide", false);
	}

	public final boolean isAutoBackupEnabled() {
		return mSharedPreferences.getBoolean("auto_backup_enabled", false);
	}

	public final boolean isBackgroundNotifyEnabled() {
		return mSharedPreferences.getBoolean("background_notify_enabled", true);
	}

	public final boolean isBackgroundPushEnabled() {
		return mSharedPreferences.getBoolean("background_push_enabled", true);
	}

	public final boolean isBackgroundRunLimited() {
		return mSharedPreferences.getBoolean("background_run_limited", false);
	}

	public final boolean isBeautyEnabled() {
		return mSharedPreferences.getBoolean("beauty_enabled", true);
	}

	public final boolean isBindStatusChecked() {
		return mSharedPreferences.getBoolean("bind_status_checked", false);
	}

	/**
	 * needsBindPhoneCheck reads this flag.
	 */
	public final void setBindStatusChecked(boolean value) {
		mEditor.putBoolean("bind_status_checked", value).commit();
	}

	public final boolean isBirthdayRemindEnabled() {
		return mSharedPreferences.getBoolean("birthday_remind_enabled", true);
	}

	/**
	 * Reads show_publisher_guide, default true, which setShowPublisherGuide writes.
	 */
	public final boolean isBlogPublishEnabled() {
		return mSharedPreferences.getBoolean("show_publisher_guide", true);
	}

	public final boolean isCollegeSkillEnabled() {
		return mSharedPreferences.getBoolean("college_skill_enabled", false);
	}

	public final void setCollegeSkillEnabled(boolean value) {
		mEditor.putBoolean("college_skill_enabled", value).commit();
	}

	public final boolean isConnectHintShown() {
		return mSharedPreferences.getBoolean("connect_hint_shown", false);
	}

	/**
	 * isContactUploadStarted reads this key with the caller's default.
	 */
	public final void setContactUploadStarted(boolean value) {
		mEditor.putBoolean("contact_upload_started", value).commit();
	}

	public final boolean isCustomBitrate() {
		return mSharedPreferences.getBoolean("custom_bitrate", false);
	}

	public final boolean isExtraEntryEnabled() {
		return mSharedPreferences.getBoolean("extra_entry_enabled", false);
	}

	/**
	 * Same key and default as isGreetExtraTypeEnabled.
	 */
	public final boolean isExtraGreetTypeEnabled() {
		return mSharedPreferences.getBoolean("greet_extra_type_enabled", false);
	}

	public final boolean isGreetExtraTypeEnabled() {
		return mSharedPreferences.getBoolean("greet_extra_type_enabled", false);
	}

	public final boolean isStatusNewsEnabled() {
		return mSharedPreferences.getBoolean("status_news_enabled", false);
	}

	/**
	 * Reads new_user_flag, written by setNewUserFlag.
	 */
	public final boolean isFirstLogin() {
		return mSharedPreferences.getBoolean("new_user_flag", false);
	}

	public final void setNewUserFlag(boolean value) {
		mEditor.putBoolean("new_user_flag", value).commit();
	}

	public final boolean isThirdLoginNewUser() {
		return mSharedPreferences.getBoolean("third_login_new_user", false);
	}

	public final boolean isFollowGuideDisabled() {
		return mSharedPreferences.getBoolean("follow_guide_disabled", false);
	}

	public final boolean isForegroundNotificationEnabled() {
		return mSharedPreferences.getBoolean("foreground_notification_enabled", false);
	}

	public final boolean isGiftEntryEnabled() {
		return mSharedPreferences.getBoolean("gift_entry_enabled", true);
	}

	public final boolean isGiftPackEnabled() {
		return mSharedPreferences.getBoolean("gift_pack_enabled", false);
	}

	public final boolean isGreetDotEnabled() {
		return mSharedPreferences.getBoolean("greet_dot_enabled", true);
	}

	public final boolean isGreetNotificationEnabled() {
		return mSharedPreferences.getBoolean("greet_notification_enabled", true);
	}

	public final boolean isLevelHintShown() {
		return mSharedPreferences.getBoolean("level_hint_shown", false);
	}

	public final boolean isLikeActTip() {
		return mSharedPreferences.getBoolean("like_act_tip", false);
	}

	public final boolean isLiveActivityEnabled() {
		return mSharedPreferences.getBoolean("live_activity_enabled", true);
	}

	public final boolean isLiveFeatureEnabled() {
		return mSharedPreferences.getBoolean("live_feature_enabled", true);
	}

	public final boolean isLiveServiceEnabled() {
		return mSharedPreferences.getBoolean("live_service_enabled", true);
	}

	public final boolean isLocationRefreshNeeded() {
		return mSharedPreferences.getBoolean("location_refresh_needed", false);
	}

	public final boolean isNewsAlarmScheduled() {
		return mSharedPreferences.getBoolean("news_alarm_scheduled", false);
	}

	public final void setNewsAlarmScheduled(boolean value) {
		mEditor.putBoolean("news_alarm_scheduled", value).commit();
	}

	public final boolean isNewsNotifyEnabled() {
		return mSharedPreferences.getBoolean("news_notify_enabled", true);
	}

	public final boolean isOnlineStateEnabled() {
		return mSharedPreferences.getBoolean("online_state_enabled", false);
	}

	public final boolean isPhotoPrivacyPublic() {
		return mSharedPreferences.getBoolean("photo_privacy_public", true);
	}

	public final boolean isPhotoShareQqOn() {
		return mSharedPreferences.getBoolean("photo_share_qq_on", false);
	}

	public final void setPhotoShareQqOn(boolean value) {
		mEditor.putBoolean("photo_share_qq_on", value).commit();
	}

	public final boolean isPhotoShareWeiboOn() {
		return mSharedPreferences.getBoolean("photo_share_weibo_on", false);
	}

	public final void setPhotoShareWeiboOn(boolean value) {
		mEditor.putBoolean("photo_share_weibo_on", value).commit();
	}

	public final boolean isPhotoShareWxOn() {
		return mSharedPreferences.getBoolean("photo_share_wx_on", false);
	}

	public final void setPhotoShareWxOn(boolean value) {
		mEditor.putBoolean("photo_share_wx_on", value).commit();
	}

	public final boolean isPrizeEasterEggsEnabled() {
		return mSharedPreferences.getBoolean("prize_easter_eggs_enabled", false);
	}

	public final boolean isPushIntervalEnabled() {
		return mSharedPreferences.getBoolean("push_interval_enabled", false);
	}

	public final boolean isRecommendDialogEnabled() {
		return mSharedPreferences.getBoolean("recommend_dialog_enabled", true);
	}

	public final boolean isRecommendFriendsEnabled() {
		return mSharedPreferences.getBoolean("recommend_friends_enabled", true);
	}

	public final boolean isRecorderGuideShown() {
		return mSharedPreferences.getBoolean("recorder_guide_shown", false);
	}

	/**
	 * Same key as isShareDisabled.
	 */
	public final boolean isShareBlocked() {
		return mSharedPreferences.getBoolean("share_disabled", false);
	}

	public final boolean isShareDisabled() {
		return mSharedPreferences.getBoolean("share_disabled", false);
	}

	public final boolean isShareToFeedEnabled() {
		return mSharedPreferences.getBoolean("share_to_feed_enabled", true);
	}

	public final boolean isShowGiftNewTip() {
		return mSharedPreferences.getBoolean("show_gift_new_tip", true);
	}

	public final void setShowGiftNewTip(boolean value) {
		mEditor.putBoolean("show_gift_new_tip", value).commit();
	}

	public final boolean isShowGreetGuide() {
		return mSharedPreferences.getBoolean("show_greet_guide", true);
	}

	public final void setShowGreetGuide(boolean value) {
		mEditor.putBoolean("show_greet_guide", value).commit();
	}

	public final boolean isSyncChecked() {
		return mSharedPreferences.getBoolean("sync_checked", false);
	}

	public final void setSyncChecked(boolean value) {
		mEditor.putBoolean("sync_checked", value).commit();
	}

	public final boolean isWeixinBindingDone() {
		return mSharedPreferences.getBoolean("weixin_binding_done", false);
	}

	public final boolean isWeixinGuideNeeded() {
		return mSharedPreferences.getBoolean("weixin_guide_needed", true);
	}

	public final void setWeixinGuideNeeded(boolean value) {
		mEditor.putBoolean("weixin_guide_needed", value).commit();
	}

	public final boolean needSchoolGuide() {
		return mSharedPreferences.getBoolean("need_school_guide", false);
	}

	public final void setNeedSchoolGuide(boolean value) {
		mEditor.putBoolean("need_school_guide", value).commit();
	}

	/**
	 * Reads live_guess_game_first_show, true until setLiveGuessGameFirstShow stores false.
	 */
	public final boolean needShowGuessGameGuide() {
		return mSharedPreferences.getBoolean("live_guess_game_first_show", true);
	}

	public final void setLiveGuessGameFirstShow(boolean value) {
		mEditor.putBoolean("live_guess_game_first_show", value).commit();
	}

	public final boolean needShowLiveTogetherGuide() {
		return mSharedPreferences.getBoolean("live_together_guide", true);
	}

	public final boolean needShowPkGuide() {
		return mSharedPreferences.getBoolean("live_pk_guide", true);
	}

	/**
	 * register_guide_needed is written by setLoginGuideNeeded.
	 */
	public final boolean needsRegisterGuide() {
		return mSharedPreferences.getBoolean("register_guide_needed", false);
	}

	public final void setLoginGuideNeeded(boolean value) {
		mEditor.putBoolean("register_guide_needed", value).commit();
	}

	public final boolean shouldShowGreetTip() {
		return mSharedPreferences.getBoolean("show_greet_tip", true);
	}

	public final void setShowGreetTip(boolean value) {
		mEditor.putBoolean("show_greet_tip", value).commit();
	}

	/**
	 * popular_people_enabled is written by setPopularPeopleEnabled.
	 */
	public final boolean shouldShowHotPeople() {
		return mSharedPreferences.getBoolean("popular_people_enabled", false);
	}

	public final void setPopularPeopleEnabled(boolean value) {
		mEditor.putBoolean("popular_people_enabled", value).commit();
	}

	public final boolean shouldShowRedPacket() {
		return mSharedPreferences.getBoolean("show_red_packet", false);
	}

	public final void setShouldShowRedPacket(boolean value) {
		mEditor.putBoolean("show_red_packet", value).commit();
	}

	public final boolean shouldShowTagGuide() {
		return mSharedPreferences.getBoolean("show_tag_guide", true);
	}

	public final void setShowTagGuide(boolean value) {
		mEditor.putBoolean("show_tag_guide", value).commit();
	}

	/**
	 * game_center_show_new_bubble is written by setGameCenterShowNewBubble.
	 */
	public final boolean getGameCenterHasEnterBubble() {
		return mSharedPreferences.getBoolean("game_center_show_new_bubble", false);
	}

	public final void setGameCenterShowNewBubble(boolean value) {
		mEditor.putBoolean("game_center_show_new_bubble", value).commit();
	}

	public final void setBirthdayRead(boolean value) {
		mEditor.putBoolean("birthday_read", value).commit();
	}

	public final void setContactLoaded(boolean value) {
		mEditor.putBoolean("contact_loaded", value).commit();
	}

	public final void setDailyNewsFlag(boolean value) {
		mEditor.putBoolean("daily_news_flag", value).commit();
	}

	public final void setGameCenterHasNew(boolean value) {
		mEditor.putBoolean("game_center_has_new", value).commit();
	}

	public final void setGameCenterNewsCountChanged(boolean value) {
		mEditor.putBoolean("game_center_news_count_changed", value).commit();
	}

	public final void setGreenhandGuideEnabled(boolean value) {
		mEditor.putBoolean("greenhand_guide_enabled", value).commit();
	}

	public final void setGreenhandTaskEnabled(boolean value) {
		mEditor.putBoolean("greenhand_task_enabled", value).commit();
	}

	public final void setGreenhandTaskVisible(boolean value) {
		mEditor.putBoolean("greenhand_task_visible", value).commit();
	}

	public final void setHasGreetNews(boolean value) {
		mEditor.putBoolean("has_greet_news", value).commit();
	}

	public final void setHasLocalNews(boolean value) {
		mEditor.putBoolean("has_local_news", value).commit();
	}

	public final void setHasNewNews(boolean value) {
		mEditor.putBoolean("has_new_news", value).commit();
	}

	public final void setHasNewsNotify(boolean value) {
		mEditor.putBoolean("has_news_notify", value).commit();
	}

	public final void setHasUnreadGreet(boolean value) {
		mEditor.putBoolean("has_unread_greet", value).commit();
	}

	public final void setHasUnreadNotice(boolean value) {
		mEditor.putBoolean("has_unread_notice", value).commit();
	}

	public final void setJumpLiveDisabled(boolean value) {
		mEditor.putBoolean("jump_live_disabled", value).commit();
	}

	public final void setLatestMsgFetched(boolean value) {
		mEditor.putBoolean("latest_msg_fetched", value).commit();
	}

	/**
	 * isLocationOn and isLocationEnabled read this key.
	 */
	public final void setLocationEnabled(boolean value) {
		mEditor.putBoolean("location_enabled", value).commit();
	}

	public final void setLocationUploadEnabled(boolean value) {
		mEditor.putBoolean("location_upload_enabled", value).commit();
	}

	public final void setLocationUploadStarted(boolean value) {
		mEditor.putBoolean("location_upload_started", value).commit();
	}

	public final void setLoginFlag(boolean value) {
		mEditor.putBoolean("login_flag", value).commit();
	}

	public final void setNeedReloadAfterLogin(boolean value) {
		mEditor.putBoolean("need_reload_after_login", value).commit();
	}

	public final void setNewsPageOpen(boolean value) {
		mEditor.putBoolean("news_page_open", value).commit();
	}

	public final void setNewsPageShowing(boolean value) {
		mEditor.putBoolean("news_page_showing", value).commit();
	}

	public final void setNewsPushed(boolean value) {
		mEditor.putBoolean("news_pushed", value).commit();
	}

	public final void setNewsReloaded(boolean value) {
		mEditor.putBoolean("news_reloaded", value).commit();
	}

	public final void setPlugPageEnabled(boolean value) {
		mEditor.putBoolean("plug_page_enabled", value).commit();
	}

	public final void setRegisterFlag(boolean value) {
		mEditor.putBoolean("register_flag", value).commit();
	}

	public final void setShowMessageView(boolean value) {
		mEditor.putBoolean("show_message_view", value).commit();
	}

	/**
	 * isBlogPublishEnabled reads this key.
	 */
	public final void setShowPublisherGuide(boolean value) {
		mEditor.putBoolean("show_publisher_guide", value).commit();
	}

	public final void setShowPushTagBubble(boolean value) {
		mEditor.putBoolean("show_push_tag_bubble", value).commit();
	}

	public final void setShowStampTopicBubble(boolean value) {
		mEditor.putBoolean("show_stamp_topic_bubble", value).commit();
	}

	public final void setTizhiUiTest(boolean value) {
		mEditor.putBoolean("tizhi_ui_test", value).commit();
	}

	public final int getBackupFrequency() {
		return mSharedPreferences.getInt("backup_frequency", 0);
	}

	public final void setBackupFrequency(int value) {
		mEditor.putInt("backup_frequency", value).commit();
	}

	public final int getBackupNotificationTextIndex() {
		return mSharedPreferences.getInt("backup_notification_text_index", 0);
	}

	public final void setBackupNotificationTextIndex(int value) {
		mEditor.putInt("backup_notification_text_index", value).commit();
	}

	/**
	 * The beauty values default to 50; getBeautyWhitening and getBeautyRuddiness return
	 * getBeautyWhiten and getBeautyRuddy.
	 */
	public final int getBeautyEyeSize() {
		return mSharedPreferences.getInt("beauty_eye_size", 50);
	}

	public final void setBeautyEyeSize(int value) {
		mEditor.putInt("beauty_eye_size", value).commit();
	}

	public final int getBeautyFaceSlim() {
		return mSharedPreferences.getInt("beauty_face_slim", 50);
	}

	public final void setBeautyFaceSlim(int value) {
		mEditor.putInt("beauty_face_slim", value).commit();
	}

	public final int getBeautyRuddy() {
		return mSharedPreferences.getInt("beauty_ruddy", 50);
	}

	public final void setBeautyRuddy(int value) {
		mEditor.putInt("beauty_ruddy", value).commit();
	}

	public final int getBeautySmooth() {
		return mSharedPreferences.getInt("beauty_smooth", 50);
	}

	public final void setBeautySmooth(int value) {
		mEditor.putInt("beauty_smooth", value).commit();
	}

	public final int getBeautyWhiten() {
		return mSharedPreferences.getInt("beauty_whiten", 50);
	}

	public final void setBeautyWhiten(int value) {
		mEditor.putInt("beauty_whiten", value).commit();
	}

	/**
	 * setBirthdayUnreadCount writes this key.
	 */
	public final int getBirthdayNewsCount() {
		return mSharedPreferences.getInt("birthday_news_count", 0);
	}

	/**
	 * Writes birthday_news_count, the key getBirthdayNewsCount reads.
	 */
	public final void setBirthdayUnreadCount(int value) {
		mEditor.putInt("birthday_news_count", value).commit();
	}

	public final int getGameCenterNewsCount() {
		return mSharedPreferences.getInt("game_center_news_count", 0);
	}

	public final void setGameCenterNewsCount(int value) {
		mEditor.putInt("game_center_news_count", value).commit();
	}

	public final int getIdleTimerMode() {
		return mSharedPreferences.getInt("idle_timer_mode", 0);
	}

	public final int getLiveCommentColor() {
		return mSharedPreferences.getInt("live_comment_color", -1);
	}

	/**
	 * getBeautyFilterIndex returns this.
	 */
	public final int getLiveFilterIndex() {
		return mSharedPreferences.getInt("live_filter_index", 0);
	}

	public final void setLiveFilterIndex(int value) {
		mEditor.putInt("live_filter_index", value).commit();
	}

	public final int getLiveLinkMode() {
		return mSharedPreferences.getInt("live_link_mode", 0);
	}

	public final void setLiveLinkMode(int value) {
		mEditor.putInt("live_link_mode", value).commit();
	}

	/**
	 * getImageQualityMenuId reads the same key.
	 */
	public final int getPhotoQualityId() {
		return mSharedPreferences.getInt("photo_quality_id", 0);
	}

	public final int getPhotoShareSetting() {
		return mSharedPreferences.getInt("photo_share_setting", 0);
	}

	public final void setPhotoShareSetting(int value) {
		mEditor.putInt("photo_share_setting", value).commit();
	}

	/**
	 * Defaults to 1, not 0.
	 */
	public final int getPushIntervalHours() {
		return mSharedPreferences.getInt("push_interval_hours", 1);
	}

	public final int getStarDustSeconds() {
		return mSharedPreferences.getInt("star_dust_seconds", 0);
	}

	public final void setStarDustSeconds(int value) {
		mEditor.putInt("star_dust_seconds", value).commit();
	}

	public final int getStarDustElapsedTime() {
		return mSharedPreferences.getInt("star_dust_elapsed_time", 0);
	}

	public final void setStarDustElapsedTime(int value) {
		mEditor.putInt("star_dust_elapsed_time", value).commit();
	}

	public final int getStarDustCount() {
		return mSharedPreferences.getInt("star_dust_count", 0);
	}

	public final void setStarDustCount(int value) {
		mEditor.putInt("star_dust_count", value).commit();
	}

	public final int getStoredSettingType() {
		return mSharedPreferences.getInt("setting_type", 0);
	}

	/**
	 * getStoredSettingType reads it back.
	 */
	public final void saveSettingType(int value) {
		mEditor.putInt("setting_type", value).commit();
	}

	public final int getStoredSettingSubType() {
		return mSharedPreferences.getInt("setting_sub_type", 0);
	}

	public final int getDefaultSettingType() {
		return mSharedPreferences.getInt("default_setting_type", 0);
	}

	public final void saveSettingLevel(int value) {
		mEditor.putInt("setting_level", value).commit();
	}

	public final int getThirdShareMode() {
		return mSharedPreferences.getInt("third_share_mode", 0);
	}

	public final int getSmearSetting() {
		return mSharedPreferences.getInt("smear_setting", 0);
	}

	public final int getNewsRequestOption() {
		return mSharedPreferences.getInt("news_request_option", 0);
	}

	public final void setCampusNewsState(int value) {
		mEditor.putInt("campus_news_state", value).commit();
	}

	public final void setLinkChannelId(int value) {
		mEditor.putInt("link_channel_id", value).commit();
	}

	public final void setLinkStatus(int value) {
		mEditor.putInt("link_status", value).commit();
	}

	public final void setPhotoCount(int value) {
		mEditor.putInt("photo_count", value).commit();
	}

	public final void setPhotoUploadRemindClick(int value) {
		mEditor.putInt("photo_upload_remind_click", value).commit();
	}

	public final void setPhotoUploadRemindNoClick(int value) {
		mEditor.putInt("photo_upload_remind_noclick", value).commit();
	}

	public final void setPhotoUploadRemindPeriod(int value) {
		mEditor.putInt("photo_upload_remind_period", value).commit();
	}

	public final void setRewardCount(int value) {
		mEditor.putInt("reward_count", value).commit();
	}

	public final void setUnreadFriendsCount(int value) {
		mEditor.putInt("unread_friends_count", value).commit();
	}

	public final void setUnreadGreetCount(int value) {
		mEditor.putInt("unread_greet_count", value).commit();
	}

	public final void setUnreadNewsCount(int value) {
		mEditor.putInt("unread_news_count", value).commit();
	}

	public final void setUnreadNoticeCount(int value) {
		mEditor.putInt("unread_notice_count", value).commit();
	}

	public final void setUnreadRewardCount(int value) {
		mEditor.putInt("unread_reward_count", value).commit();
	}

	public final void setUnreadCount(int value) {
		mEditor.putInt("unread_count", value).commit();
	}

	public final String getAddedFriendIds() {
		return mSharedPreferences.getString("added_friend_ids", null);
	}

	public final void setAddedFriendIds(String value) {
		mEditor.putString("added_friend_ids", value).commit();
	}

	public final String getSearchStampDataOnce() {
		return mSharedPreferences.getString("search_stamp_data_once", null);
	}

	public final void setSearchStampDataOnce(String value) {
		mEditor.putString("search_stamp_data_once", value).commit();
	}

	/**
	 * saveQuestionData writes this key; it is device-wide, separate from the user-scoped key
	 * getQuestionString reads.
	 */
	public final String getLiveAnswerQuestion() {
		return mSharedPreferences.getString("live_answer_question", null);
	}

	/**
	 * Writes the key getLiveAnswerQuestion reads.
	 */
	public final void saveQuestionData(String value) {
		mEditor.putString("live_answer_question", value).commit();
	}

	public final String getGuessGameVersion() {
		return mSharedPreferences.getString("guess_game_version", "");
	}

	public final void setGuessGameVersion(String value) {
		mEditor.putString("guess_game_version", value).commit();
	}

	public final String getStarDustDate() {
		return mSharedPreferences.getString("star_dust_date", "");
	}

	public final void setStarDustDate(String value) {
		mEditor.putString("star_dust_date", value).commit();
	}

	public final void setGender(String value) {
		mEditor.putString("gender", value).commit();
	}

	public final void setHeadUrl(String value) {
		mEditor.putString("head_url", value).commit();
	}

	public final void setLastContent(String value) {
		mEditor.putString("last_content", value).commit();
	}

	public final void setPushTagMessage(String value) {
		mEditor.putString("push_tag_message", value).commit();
	}

	public final void setStampTopicMessage(String value) {
		mEditor.putString("stamp_topic_message", value).commit();
	}

	public final void setUnreadCountText(String value) {
		mEditor.putString("unread_count_text", value).commit();
	}

	public final long getLiveAnswerRoomId() {
		return mSharedPreferences.getLong("live_answer_room_id", 0);
	}

	public final long getLiveRoomId() {
		return mSharedPreferences.getLong("live_room_id", 0);
	}

	public final long getChatBackgroundRefreshTime() {
		return mSharedPreferences.getLong("chat_background_refresh_time", 0);
	}

	public final void setChatBackgroundRefreshTime(long value) {
		mEditor.putLong("chat_background_refresh_time", value).commit();
	}

	public final long getCommonNewsNid() {
		return mSharedPreferences.getLong("common_news_nid", 0);
	}

	public final void setCommonNewsNid(long value) {
		mEditor.putLong("common_news_nid", value).commit();
	}

	public final long getGreetNewsTime() {
		return mSharedPreferences.getLong("greet_news_time", 0);
	}

	public final long getLastBackupTime() {
		return mSharedPreferences.getLong("last_backup_time", 0);
	}

	public final void setLastBackupTime(long value) {
		mEditor.putLong("last_backup_time", value).commit();
	}

	public final long getLastDailyFlagTime() {
		return mSharedPreferences.getLong("last_daily_flag_time", 0);
	}

	public final void setLastDailyFlagTime(long value) {
		mEditor.putLong("last_daily_flag_time", value).commit();
	}

	public final long getLastGreetId() {
		return mSharedPreferences.getLong("last_greet_id", 0);
	}

	public final void setLastGreetId(long value) {
		mEditor.putLong("last_greet_id", value).commit();
	}

	public final long getLastHeartbeatTime() {
		return mSharedPreferences.getLong("last_heartbeat_time", 0);
	}

	/**
	 * Key is latest_news_id, written by setLatestNewsId.
	 */
	public final long getLastInstantNewsId() {
		return mSharedPreferences.getLong("latest_news_id", 0);
	}

	public final void setLatestNewsId(long value) {
		mEditor.putLong("latest_news_id", value).commit();
	}

	public final long getLastLbsGroupNewsId() {
		return mSharedPreferences.getLong("lbs_group_news_id", 0);
	}

	public final void setLbsGroupNewsId(long value) {
		mEditor.putLong("lbs_group_news_id", value).commit();
	}

	public final long getLastNewsTime() {
		return mSharedPreferences.getLong("last_news_time", 0);
	}

	public final long getLastNotifyNewsId() {
		return mSharedPreferences.getLong("last_notify_news_id", 0);
	}

	public final long getLastPushTime() {
		return mSharedPreferences.getLong("last_push_time", 0);
	}

	public final void setLastPushTime(long value) {
		mEditor.putLong("last_push_time", value).commit();
	}

	public final long getLastRewardNewsId() {
		return mSharedPreferences.getLong("last_reward_news_id", 0);
	}

	public final long getLastServerPushTime() {
		return mSharedPreferences.getLong("last_server_push_time", 0);
	}

	public final long getLbsGroupSysMsgNid() {
		return mSharedPreferences.getLong("lbs_group_sys_msg_nid", 0);
	}

	public final void setLbsGroupSysMsgNid(long value) {
		mEditor.putLong("lbs_group_sys_msg_nid", value).commit();
	}

	public final long getNewsEarliestTime() {
		return mSharedPreferences.getLong("news_earliest_time", 0);
	}

	public final long getNewsLatestTime() {
		return mSharedPreferences.getLong("news_latest_time", 0);
	}

	public final long getNewsLoadMoreTime() {
		return mSharedPreferences.getLong("news_load_more_time", 0);
	}

	public final long getNewsRefreshTime() {
		return mSharedPreferences.getLong("news_refresh_time", 0);
	}

	public final long getNotifyNewsMaxTime() {
		return mSharedPreferences.getLong("notify_news_max_time", 0);
	}

	public final long getNotifyNewsMinTime() {
		return mSharedPreferences.getLong("notify_news_min_time", 0);
	}

	public final long getNotifyNewsNid() {
		return mSharedPreferences.getLong("notify_news_nid", 0);
	}

	public final void setNotifyNewsNid(long value) {
		mEditor.putLong("notify_news_nid", value).commit();
	}

	public final long getNotifyNewsTime() {
		return mSharedPreferences.getLong("notify_news_time", 0);
	}

	public final long getRewardNewsMaxId() {
		return mSharedPreferences.getLong("reward_news_max_id", 0);
	}

	public final long getRewardNewsMinId() {
		return mSharedPreferences.getLong("reward_news_min_id", 0);
	}

	public final long getRewardNewsNid() {
		return mSharedPreferences.getLong("reward_news_nid", 0);
	}

	public final void setRewardNewsNid(long value) {
		mEditor.putLong("reward_news_nid", value).commit();
	}

	public final void setBirthdayRequestTime(long value) {
		mEditor.putLong("birthday_request_time", value).commit();
	}

	public final void setBirthdayUpdateTime(long value) {
		mEditor.putLong("birthday_update_time", value).commit();
	}

	public final void setCommonStartNid(long value) {
		mEditor.putLong("common_start_nid", value).commit();
	}

	public final void setLastAnswer(long value) {
		mEditor.putLong("last_answer", value).commit();
	}

	public final void setLastCampusNewsId(long value) {
		mEditor.putLong("last_campus_news_id", value).commit();
	}

	public final void setLastContentTime(long value) {
		mEditor.putLong("last_content_time", value).commit();
	}

	public final void setLastPhotoPublishTime(long value) {
		mEditor.putLong("last_photo_publish_time", value).commit();
	}

	public final void setLastPublishId(long value) {
		mEditor.putLong("last_publish_id", value).commit();
	}

	public final void setLastPublishTime(long value) {
		mEditor.putLong("last_publish_time", value).commit();
	}

	public final void setNotifyStartNid(long value) {
		mEditor.putLong("notify_start_nid", value).commit();
	}

	public final void setRewardStartNid(long value) {
		mEditor.putLong("reward_start_nid", value).commit();
	}

	public final void setStampCategoryId(long value) {
		mEditor.putLong("stamp_category_id", value).commit();
	}

	public final void setStampUpdateTime(long value) {
		mEditor.putLong("stamp_update_time", value).commit();
	}

	/**
	 * The caller's default comes back until setContactUploadStarted stores a value.
	 */
	public final boolean isContactUploadStarted(boolean defValue) {
		return mSharedPreferences.getBoolean("contact_upload_started", defValue);
	}

	public final boolean hasBoundPhone() {
		return isPhoneBound();
	}

	/**
	 * hasLoggedIn, isUserLoggedIn and getLoginState all return isLoggedIn.
	 */
	public final boolean hasLoggedIn() {
		return isLoggedIn();
	}

	public final boolean isUserLoggedIn() {
		return isLoggedIn();
	}

	public final boolean getLoginState() {
		return isLoggedIn();
	}

	public final void setLogin(boolean value) {
		// Forwards to setLoggedIn, which commits.
		setLoggedIn(value);
	}

	public final boolean isVibrateEnabled() {
		return isVibrateEnable();
	}

	public final boolean isLightEnabled() {
		return isNotifyLightEnabled();
	}

	public final boolean isNotificationEnabled() {
		return isNotificationOn();
	}

	public final boolean isNewsPushEnabled() {
		return isPushEnabled();
	}

	public final boolean isQuietTimeEnabled() {
		return isQuietHoursEnabled();
	}

	/**
	 * true when unset; setShowOverlayPermissionDialog writes the key.
	 */
	public final boolean getShowOverlayPermissionDialog() {
		return mSharedPreferences.getBoolean("show_overlay_permission_dialog", true);
	}

	public final long getResidentHeartTime() {
		return getLastResidentHeartTime();
	}

	/**
	 * Writes the key getLastResidentHeartTime and getResidentHeartTime read.
	 */
	public final void setResidentHeartTime(long value) {
		mEditor.putLong("last_resident_heart_time", value).commit();
	}

	public final int getUploadQualityOption() {
		return getPhotoQualityOption();
	}

	public final void setCanGetStar(boolean value) {
		// setCanGetStarDust only puts into the editor; this commit is what writes the value,
		// together with anything else pending in mEditor.
		setCanGetStarDust(value);
		mEditor.commit();
	}

	public final boolean isStarDustEnabled() {
		return mSharedPreferences.getBoolean("star_dust_enabled", true);
	}

	public final boolean isShareWxOn() {
		return getSharePublisherIsWxSelect();
	}

	public final void setShareWxOn(boolean value) {
		// setSharePublisherIsWxSelect already commits, so this second commit writes only puts
		// other setters left pending.
		setSharePublisherIsWxSelect(value);
		mEditor.commit();
	}

	public final boolean isShareWeiboOn() {
		return getSharePublisherIsWbSelect();
	}

	public final void setShareWeiboOn(boolean value) {
		// As in setShareWxOn, the wrapped setter already commits.
		setSharePublisherIsWbSelect(value);
		mEditor.commit();
	}

	public final boolean isShareQqOn() {
		return getSharePublisherIsQqSelect();
	}

	public final void setShareQqOn(boolean value) {
		setSharePublisherIsQqSelect(value);
		mEditor.commit();
	}

	public final boolean needBindPhone() {
		return isBindPhoneRequired();
	}

	/**
	 * Returns getShowPhotoPublisherShareGuide, true until setShowPhotoPublisherShareGuide runs.
	 */
	public final boolean needPhotoShareGuide() {
		return getShowPhotoPublisherShareGuide();
	}

	public final boolean needShareGuide() {
		return getShowSharePublisherShareGuide();
	}

	public final void setShareGuideNeeded(boolean value) {
		// setShowSharePublisherShareGuide stores false whatever it is passed, so after any call
		// needShareGuide returns false.
		setShowSharePublisherShareGuide(value);
	}

	public final boolean hasShownFollowGuide() {
		// shouldShowFollowGuide returns the opposite; setFollowGuideShown stores true.
		return mSharedPreferences.getBoolean("follow_guide_shown", false);
	}

	public final boolean shouldShowFollowGuide() {
		return !hasShownFollowGuide();
	}

	public final void setFollowGuideShown() {
		mEditor.putBoolean("follow_guide_shown", true).commit();
	}

	public final boolean shouldShowFollowTip() {
		// true until markFollowTipShown stores true under follow_tip_shown.
		return !mSharedPreferences.getBoolean("follow_tip_shown", false);
	}

	public final void markFollowTipShown() {
		mEditor.putBoolean("follow_tip_shown", true).commit();
	}

	public final int getWeather() {
		return getWeatherCode();
	}

	/**
	 * news_friend_last_id is written by setNewsFriendLastId, which setFriendNewsId forwards to.
	 */
	public final long getLastFriendsNewsId() {
		return mSharedPreferences.getLong("news_friend_last_id", 0);
	}

	/**
	 * Forwards to setNewsFriendLastId.
	 */
	public final void setFriendNewsId(long value) {
		setNewsFriendLastId(value);
	}

	public final void setGreetNewsCount(int value) {
		// User-scoped, through setGreetCount, which logs the value.
		setGreetCount(value);
	}

	/**
	 * Forwards to setNotifyNewsCount, which commits.
	 */
	public final void setNewsNotifyCount(int value) {
		setNotifyNewsCount(value);
	}

	public final void setSaiya(boolean value) {
		setIsSaiyaren(value);
	}

	/**
	 * Per account: the key starts with the account's uid, as the keys of the signed-in user do.
	 */
	public final int getAccountType(long uid) {
		// uid 7 gives "7_account_type"; default 0.
		return mSharedPreferences.getInt(uid + "_account_type", 0);
	}

	/**
	 * -1 until setPrivacyState has stored a state for this account.
	 */
	public final int getProfileState(long uid) {
		return mSharedPreferences.getInt(uid + "_profile_state", -1);
	}

	public final void setPrivacyState(long uid, int state) {
		// Writes the key getProfileState reads, e.g. uid 7 gives "7_profile_state".
		mEditor.putInt(uid + "_profile_state", state).commit();
	}

	/**
	 * -1 until setProfileCompleteStage has stored a stage, 0 after.
	 */
	public final int getProfileCompleteStage() {
		// Only presence counts: any stored text gives 0, whatever it says.
		// setProfileCompleteStage(null) removes the key, since putString with null acts as remove,
		// and -1 comes back.
		return mSharedPreferences.getString("profile_complete_stage", null) == null ? -1 : 0;
	}

	public final void setProfileCompleteStage(String stage) {
		mEditor.putString("profile_complete_stage", stage).commit();
	}

	/**
	 * Hands the stored image mode to ImageController again, for when the controller's live mode
	 * may have drifted from the setting.
	 */
	public final void loadImageSettings() {
		// Reads image_mode, the key setImageMode writes, not the resource key setNum2131755743
		// writes; with nothing stored the controller gets 0.
		ImageController.getInstance().setImageMode(getImageMode());
	}

	public final int loadGiftMallState() {
		return mSharedPreferences.getInt("gift_mall_state", 0);
	}

	/**
	 * Counts how many times the publisher has been opened.
	 */
	public final void onPublisherOpened() {
		// Reads the count, 0 when unset, adds 1 and commits: the first call stores 1, the second
		// 2. At Integer.MAX_VALUE the sum wraps to Integer.MIN_VALUE.
		mEditor.putInt("publisher_open_count", mSharedPreferences.getInt("publisher_open_count", 0) + 1).commit();
	}

	public final boolean isMountEnabled() {
		return mSharedPreferences.getBoolean("mount_enabled", true);
	}

	public final boolean isRelationshipEntryEnabled() {
		return mSharedPreferences.getBoolean("relationship_entry_enabled", true);
	}

	public final boolean isLiveGiftBannerEnabled() {
		return mSharedPreferences.getBoolean("live_gift_banner_enabled", true);
	}

	public final boolean isAlternateLiveTab() {
		return mSharedPreferences.getBoolean("alternate_live_tab", false);
	}

	public final boolean isRecommendCardEnabled() {
		return mSharedPreferences.getBoolean("recommend_card_enabled", true);
	}

	public final boolean isGuardEnabled() {
		return mSharedPreferences.getBoolean("guard_enabled", true);
	}

	public final boolean useOwnUserIdForLiveList() {
		return mSharedPreferences.getBoolean("own_user_id_for_live_list", false);
	}

	public final void setThirdGuideNeeded(boolean value) {
		mEditor.putBoolean("recorder_third_guide_needed", value).commit();
	}

	public final void setSecondGuideNeeded(boolean value) {
		mEditor.putBoolean("recorder_second_guide_needed", value).commit();
	}

	public final void setFirstGuideDone(boolean value) {
		mEditor.putBoolean("recorder_first_guide_done", value).commit();
	}

	public final void setCouponTipCount(int value) {
		mEditor.putInt("coupon_tip_count", value).commit();
	}

	public final boolean isLiveInfoUpdateEnabled() {
		return mSharedPreferences.getBoolean("live_info_update_enabled", true);
	}

	public final boolean isTreasureBoxEnabled() {
		return mSharedPreferences.getBoolean("treasure_box_enabled", true);
	}

	public final boolean isLiveTipShown() {
		return mSharedPreferences.getBoolean("live_tip_shown", false);
	}

	public final void setLiveGiftPackageOpened(boolean value) {
		mEditor.putBoolean("live_gift_package_opened", value).commit();
	}

	public final void setLiveGiftPackageTipShown(boolean value) {
		mEditor.putBoolean("live_gift_package_tip_shown", value).commit();
	}

	/**
	 * null when unset; setLiveCoverUrl writes it.
	 */
	public final String getLiveCoverUrl() {
		return mSharedPreferences.getString("live_cover_url", null);
	}

	public final void setLiveCoverUrl(String value) {
		mEditor.putString("live_cover_url", value).commit();
	}

	public final boolean isOnlyFriendVisible() {
		return mSharedPreferences.getBoolean("live_only_friend_visible", false);
	}

	public final void setOnlyFriendVisible(boolean value) {
		mEditor.putBoolean("live_only_friend_visible", value).commit();
	}

	/**
	 * true until setPreRoomOptionChecked stores false under live_share_checked.
	 */
	public final boolean isLiveShareChecked() {
		return mSharedPreferences.getBoolean("live_share_checked", true);
	}

	/**
	 * Writes live_share_checked, the key isLiveShareChecked reads.
	 */
	public final void setPreRoomOptionChecked(boolean value) {
		mEditor.putBoolean("live_share_checked", value).commit();
	}

	public final void setLiveEncodeSelected(boolean value) {
		mEditor.putBoolean("live_encode_selected", value).commit();
	}

	public final void setHardwareEncoding(boolean value) {
		mEditor.putBoolean("hardware_encoding", value).commit();
	}

	public final boolean isHalloweenActivityEnabled() {
		return mSharedPreferences.getBoolean("halloween_activity_enabled", false);
	}

	public final long getStayTimeLogTime() {
		return mSharedPreferences.getLong("stay_time_log_time", 0);
	}

	public final void setStayTimeLogTime(long value) {
		mEditor.putLong("stay_time_log_time", value).commit();
	}

	public final boolean shouldHideChartStamp() {
		return mSharedPreferences.getBoolean("hide_chart_stamp", false);
	}

	public final boolean isWatermarkEnabled() {
		return mSharedPreferences.getBoolean("watermark_enabled", true);
	}

	/**
	 * Same key as isLocationEnabled, written by setLocationEnabled.
	 */
	public final boolean isLocationOn() {
		return mSharedPreferences.getBoolean("location_enabled", false);
	}

	public final boolean isLocationEnabled() {
		return mSharedPreferences.getBoolean("location_enabled", false);
	}

	/**
	 * short_video_play_flag, true when unset, is separate from short_video_play_setting.
	 */
	public final boolean getPlayFlag() {
		return mSharedPreferences.getBoolean("short_video_play_flag", true);
	}

	public final void setPlayFlag(boolean value) {
		mEditor.putBoolean("short_video_play_flag", value).commit();
	}

	public final boolean isShowSoftInputEnabled() {
		return mSharedPreferences.getBoolean("show_soft_input_enabled", true);
	}

	/** Whether the bind status has been checked, as checkBindPhone asks before isPhoneBound. */
	public final boolean needsBindPhoneCheck() {
		// bind_status_checked, written by setBindStatusChecked; false until then.
		return isBindStatusChecked();
	}

	public final boolean isShortVideoStandardDefinition() {
		return mSharedPreferences.getBoolean("short_video_standard_definition", false);
	}

	public final boolean isShowNonWifiTip() {
		return mSharedPreferences.getBoolean("show_non_wifi_tip", true);
	}

	public final void setShowNonWifiTip(boolean value) {
		mEditor.putBoolean("show_non_wifi_tip", value).commit();
	}

	public final boolean isLowQualityPlayEnabled() {
		return mSharedPreferences.getBoolean("low_quality_play_enabled", false);
	}

	public final boolean isLikeTouchEnabled() {
		return mSharedPreferences.getBoolean("like_touch_enabled", true);
	}

	public final void setHasNewMessage(boolean value) {
		mEditor.putBoolean("has_new_message", value).commit();
	}

	public final void setNewMessageContent(String value) {
		mEditor.putString("new_message_content", value).commit();
	}

	public final boolean isSpecialFocusPushEnabled() {
		return mSharedPreferences.getBoolean("special_focus_push_enabled", true);
	}

	public final int getBeautyLevel() {
		return mSharedPreferences.getInt("beauty_level", 50);
	}

	public final int getBeautySharpness() {
		return mSharedPreferences.getInt("beauty_sharpness", 50);
	}

	public final int getBeautySaturation() {
		return mSharedPreferences.getInt("beauty_saturation", 50);
	}

	public final int getFeedDisplaySetting() {
		return mSharedPreferences.getInt("feed_display_setting", 0);
	}

	public final int getFeedAppSetting() {
		return mSharedPreferences.getInt("feed_app_setting", 0);
	}

	public final int getParkingGameSetting() {
		return mSharedPreferences.getInt("parking_game_setting", 0);
	}

	public final int getPushScopeSetting() {
		return mSharedPreferences.getInt("push_scope_setting", 0);
	}

	public final int getSyncToPublicPageSetting() {
		return mSharedPreferences.getInt("sync_to_public_page_setting", 0);
	}

	public final int getPublicPageSetting() {
		return mSharedPreferences.getInt("public_page_setting", 0);
	}

	public final int getPublicPageShareSetting() {
		return mSharedPreferences.getInt("public_page_share_setting", 0);
	}

	public final int getPublicPageShareAllSetting() {
		return mSharedPreferences.getInt("public_page_share_all_setting", 0);
	}

	public final void setHeadDecorationUpdated(boolean value) {
		mEditor.putBoolean("head_decoration_updated", value).commit();
	}

	public final void setDynamicCoverUpdated(boolean value) {
		mEditor.putBoolean("dynamic_cover_updated", value).commit();
	}

	public final void setNeedRefresh(boolean value) {
		mEditor.putBoolean("need_refresh", value).commit();
	}

	public final void setPhotoNewState(int value) {
		mEditor.putInt("photo_new_state", value).commit();
	}

	/**
	 * Same key as getPhotoQualityId.
	 */
	public final int getImageQualityMenuId() {
		return mSharedPreferences.getInt("photo_quality_id", 0);
	}

	/**
	 * Defaults to 99 when nothing is stored.
	 */
	public final int getUploadPrivacy() {
		return mSharedPreferences.getInt("upload_privacy", 99);
	}

	public final int getSignInGiftFlag() {
		return mSharedPreferences.getInt("sign_in_gift_flag", -1);
	}

	public final void setSignInGiftFlag(int value) {
		mEditor.putInt("sign_in_gift_flag", value).commit();
	}

	/**
	 * Forwards to isImageModeAuto; the remaining methods forward to getLiveFilterIndex,
	 * getBeautyWhiten and getBeautyRuddy.
	 */
	public final int getImageModeAuto() {
		return isImageModeAuto();
	}

	public final int getBeautyFilterIndex() {
		return getLiveFilterIndex();
	}

	public final int getBeautyWhitening() {
		return getBeautyWhiten();
	}

	public final int getBeautyRuddiness() {
		return getBeautyRuddy();
	}
}
