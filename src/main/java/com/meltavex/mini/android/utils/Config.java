/*
 * Shared constants: a debug flag taken from AppConfig, preference file and key names, timeouts and
 * delays in milliseconds, paging and length limits, and version-code bounds. As interface fields
 * they are implicitly public static final. Primitive and String constants with literal values are
 * inlined into calling classes at compile time, so changing one means rebuilding its callers.
 */
package com.meltavex.mini.android.utils;

import com.meltavex.mini.android.base.AppConfig;

public interface Config {

	/**
	 * Evaluated once, when Config is first initialised; as a method result it is not a
	 * compile-time constant and is not inlined into callers.
	 */
	public static final boolean APP_CONFIG_FLAG =AppConfig.isDebugMode();

	public static final String PACKAGE_NAME = "com.meltavex.mini.android";
	public static final String PREF_NAME = "MY_PREF";
	
	public static final String UPGRADE_DATABASE_KEY="is_upgrade_database";
	public static final String REGISTER_FROM_KEY="register_from";
	public static final String REGISTER_FROM_FRESHMEN_KEY="register_from_freshmen";
	public static final String REGISTER_FROM_NORMAL_KEY="register_from_normal";
	public static final String LBSGROUP_FROM_CREATE_FINISH_KEY="lbsgroup_from_create_finish";


	public static final String IS_REAL_NAME_KEY="is_real_name";
	
	public static final int FIRST_STEP = 3;
	public static final int SECOND_STEP = 2;

	/**
	 * 连接超时时间
	 */
	public static final int CONNECT_TIMEOUT_MS = 30 * 1000;

	/**
	 * 请求数据超时时间
	 */
	public static final int READ_TIMEOUT_MS = 30 * 1000;
	/**
	 * 一分钟
	 */
	public static final int ONE_MINUTE_MS = 60 * 1000;
	/**
	 * 一个小时
	 */
	public static final int ONE_HOUR_MS = 3600 * 1000;
	/**
	 * 半个小时
	 */
	public static final int HALF_HOUR_MS = 1800 * 1000;
	/**
	 * 短延迟
	 */
	public static final int SHORT_DELAY_MS = 5 * 1000;

	/**
	 * 30 000 ms, the same value as the connect and read timeouts above.
	 */
	public static final int REQUEST_TIMEOUT_MS = 30 * 1000;

	/**
	 * 60 000 ms, the same value as ONE_MINUTE_MS.
	 */
	public static final int LONG_TIMEOUT_MS = 60 * 1000;

    /**
     * 每页最大数据量
     */
	public static final int MAX_ITEMS_PER_PAGE = 9;

	/**
	 * STATE_NONE and STATE_ACTIVE are distinct int codes, 0 and 1.
	 */
	public static final int STATE_NONE = 0;

	public static final int STATE_ACTIVE = 1;

	public static final int MAX_TEXT_LENGTH = 16;

	public static final int MIN_PASSWORD_LENGTH = 8;

	public static final int MAX_RETRY_COUNT = 10;

    public static final int MAX_IMAGE_COUNT = 5;
	/**
	 * 打开缓存
	 */
	public static final boolean ENABLE_CACHE = true;

    public static final int MAX_NAME_LENGTH = 40;

    /**
     * MIN_NAME_LENGTH is 20 and MAX_NAME_LENGTH is 40.
     */
    public static final int MIN_NAME_LENGTH = 20;

    /**
     * The version-code bounds run from 80000 to 90000 as plain ints.
     */
    public static final int MIN_VERSION_CODE = 80000;

    public static final int MAX_VERSION_CODE = 90000;


	public static final String HAS_SCHOOL_KEY = "has_school";
	public static final String HAS_GENDER_KEY = "has_gender";
	public static final String CAN_CREATE_KEY = "can_create";
	public static final String HAS_PROFILE_COMPLETED_KEY = "has_profile_completed";
	public static final String HAS_MOBILE_BINDED_KEY = "has_mobile_binded";
	public static final String GROUP_CREATED_COUNT_KEY = "group_created_count";
	public static final String CAN_CREATE_COUNT_KEY = "can_create_count";
	public static final String AUDIT_GROUP_COUNT_KEY = "audit_group_count";
	public static final String IS_REAL_HEAD_IMG_KEY = "is_real_head_img";
	public static final String CAN_CREATE_REMAIN_COUNT_KEY = "can_create_remain_count";


	public static final int MAX_PHOTO_SIZE = 1500;
	
	public static final long[] QUOTA_VALUES = { 200, 200, 200, 200 };
	
	public static final String FRESHMEN_RELATIONBAR_10_KEY = "freshmen_relationbar_10";
	public static final String FRESHMEN_RELATIONBAR_11_KEY = "freshmen_relationbar_11";
	public static final String FRESHMEN_RELATIONBAR_0_KEY = "freshmen_relationbar_0";
	public static final String FRESHMEN_RELATIONBAR_KEY = "freshmen_relationbar";

	
}
