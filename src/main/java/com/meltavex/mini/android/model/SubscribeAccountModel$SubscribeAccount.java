/*
 * Column-name constants for the subscribe_account table; the camelCase names must match
 * SubscribeAccountModel's create statement.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public final class SubscribeAccountModel$SubscribeAccount implements BaseColumns {
    /**
     * accountId has no UNIQUE constraint, so the same account can be stored in several rows; only
     * _id is a key.
     */
    public static final String ACCOUNT_ID = "accountId";
    public static final String ACCOUNT_NAME = "accountName";
    public static final String CATEGORY_ID = "categoryId";
    public static final String DESC = "desc";
    public static final String FOLLOW_COUNT = "followCount";
    public static final String HEAD_URL = "headUrl";
    public static final String IS_FRIEND = "isFriend";
    public static final String MAIN_URL = "mainUrl";
    public static final String SERVICE_TYPE = "serviceType";
    public static final String SUB_CATEGORY_ID = "subCategoryId";
    public static final String TYPE = "type";
}
