/*
 * Holds custom permission name strings for publish-share, account adding and push receiving, kept
 * as private static fields of the nested permission class.
 */
package com.meltavex.mini.android;

public final class Manifest {

    /**
     * 权限类
     */
    public static final class permission {
        /*
         * 发布分享专用
         */
        private static String PUBLISH_SHARE_PERMISSION = "com.meltavex.mini.android.permission.PERMISSION_PUBLISH_SHARE";
        private static String ADD_ACCOUNT_PERMISSION = "com.meltavex.mini.android.permission.PERMISSION_ADD_ACCOUNT";
        private static String MIPUSH_RECEIVE = "com.meltavex.mini.android.permission.MIPUSH_RECEIVE";
    }
}
