/*
 * Describes the plugins the app knows about: each nested class implements BaseAddonInfo to report
 * where its plugin APK lives and which Fragment to show. LbsGroupInfo and PluginSimi also hold
 * enums that tie each plugin screen to its fully qualified class name as a string. ShareUGCData
 * decides its Fragment from a share type or flag chosen at construction. Only ShareUGCData keeps
 * per-instance state, and getFragment reads it. Every other value is a static constant.
 */
package com.meltavex.addon.base;

import android.os.Environment;
import android.support.v4.app.Fragment;

import com.meltavex.addon.onlineload.OnlineUtil;
import com.meltavex.addon.onlineload.OnlineUtil$AddonAPKPckName;
import com.meltavex.mini.android.wxapi.QQLogin;
import com.meltavex.mini.android.wxapi.WEIBOLogin;
import com.meltavex.mini.android.wxapi.WXEntryFragment;
import com.meltavex.mini.android.wxapi.WXLogin;

/** 
 * 插件化模块
 * @note 涉及插件化功能添加 记得添加类型和具体类失败说明
 */
public final class AddonConstants {

    /**
     * 群组模块
     */
    public static class LbsGroupInfo implements BaseAddonInfo {

        // 群组模块相关的getfragment方法提取
        public static enum GroupInfoFragments {

            // 群组信息首页
            LbsGroupInfoFragment("com.meltavex.mobile.android.lbsgroup.groupinfo.LbsGroupInfoFragment"), // 编辑群组信息
            LbsGroupInfoEditFragment("com.meltavex.mobile.android.lbsgroup.groupinfo.LbsGroupInfoEditFragment"), // 已加群组用户
            LbsGroupMembersFragment("com.meltavex.mobile.android.lbsgroup.groupprofile.LbsGroupMembersFragment"), // 设置群组profile
            LbsGroupProfileSettingFragment("com.meltavex.mobile.android.lbsgroup.groupprofile.LbsGroupProfileSettingFragment");

            /**
             * Stores the class name exactly as given. Nothing here checks that the string names a
             * real class.
             */
            GroupInfoFragments(String fileName) {
                this.classFullName = fileName;
            }

            /**
             * Public and final, so callers can read the class name straight from the enum constant
             * without a getter.
             */
            public final String classFullName;
        }

        public LbsGroupInfo() {

        }

        private boolean initialized = false;
        /**
         * Built once when the class initializes, from the external storage root plus the APK name,
         * giving something like "<storage root>/plugin_group_info.apk". apkName is a compile-time
         * constant, so its value is already in place here even though it is declared below.
         */
        private static final String apkPath = Environment.getExternalStorageDirectory() + "/" + LbsGroupInfo.apkName;
        private static final String apkName = "plugin_group_info.apk";

        /* (non-Javadoc)
         * @see com.meltavex.addon.base.BaseAddonInfo#getFragment()
         */
        @Override
        public final Fragment getFragment() {
            return null;

        }

        /* (non-Javadoc)
         * @see com.meltavex.addon.base.BaseAddonInfo#getApkName()
         */
        @Override
        public final String getApkName() {
            // Returns only the bare file name, not the full path held in apkPath.
            return LbsGroupInfo.apkName;
        }

    }

    /** 
     * 人人友约插件类
     * @note 涉及插件化功能添加 记得添加类型和具体类失败说明
     */
    public static class PluginSimi implements BaseAddonInfo {

        /** 人人友约相关的getfragment方法提取 */
        public static enum SimiFragments {

            SimiHomeFragment("com.meltavex.mobile.android.simi.ui.SimiHomeFragment"),

            ToBeMonsterCountFragment("com.meltavex.mobile.android.simi.ui.ToBeMonsterCountFragment"),

            ToBeMonsterSucceedFragment("com.meltavex.mobile.android.simi.ui.ToBeMonsterSucceedFragment");

            SimiFragments(String fileName) {
                this.classFullName = fileName;
            }

            public final String classFullName;
        }

        /** 通用获取Fragment类全路径 */
        private static String getFragmentClassName(SimiFragments simiFragment) {
            // Returns the name stored on the enum constant.
            return simiFragment.classFullName;
        }

        /* (non-Javadoc)
         * @see com.meltavex.addon.base.BaseAddonInfo#getFragment()
         */
        @Override
        public final Fragment getFragment() {
            return null;

        }

        /* (non-Javadoc)
         * @see com.meltavex.addon.base.BaseAddonInfo#getApkName()
         */
        @Override
        public final String getApkName() {
            // Unlike the other two plugins, this returns whatever OnlineUtil.getFilePath gives for
            // the package name registered under pulignsimi, rather than a fixed file name.
            return OnlineUtil.getFilePath(OnlineUtil$AddonAPKPckName.pulignsimi.pckName);
        }

    }

    /**
     * 分享及第三方登录插件
     */
    public static class ShareUGCData implements BaseAddonInfo {
        private boolean isUgcEnabled() {
            return false;

        }

        private static final String sdcardApkPath = "/mnt/sdcard/ShareUGCData.apk";

        /**
         * Share-type codes. getFragment matches only 1, 2 and 3, so -1 and 0 both fall through to
         * its default branch.
         */
        private static int defaultShareType = -1;
        private static int unsetShareType = 0;
        private static int qqShareType = 1;
        private static int wxShareType = 2;
        private static int weiboShareType = 3;

        /**
         * Sets only the share type. isCommonShare keeps its initializer value, false.
         */
        public ShareUGCData(int qqorwx) {
            shareType = qqorwx;
        }

        /**
         * Leaves shareType at its default of -1, so getFragment always takes the WXEntryFragment
         * branch for objects built this way.
         */
        public ShareUGCData(boolean isCommonShare) {
            this.isCommonShare = isCommonShare;
        }

        private boolean isCommonShare = false;
        /**
         * Field initializers run before either constructor body, so shareType is -1 first and the
         * int constructor then overwrites it.
         */
        private int shareType = defaultShareType;

        private static final String apkName = "plugin_share_ugc.apk";

        private static final String wxEntryFragmentName = "com.meltavex.mini.android.wxapi.WXEntryFragment";
        private static final String wxEntryFragmentClassName = "com.meltavex.mini.android.wxapi.WXEntryFragment";
        private static final String wxLoginClassName = "com.meltavex.mini.android.wxapi.WXLogin";
        private static final String weiboLoginClassName = "com.meltavex.mini.android.wxapi.WEIBOLogin";
        private static final String qqLoginClassName = "com.meltavex.mini.android.wxapi.QQLogin";

        private boolean initialized = false;

        private static String loginSuccessAction = "com.meltavex.mini.android.wxapi.SHAREUGC_LOGIN_SUCCESS_ACTION";

        private static String thirdLoginAction = "com.meltavex.mini.android.wxapi.SHAREUGC_THIRD_LOGIN_ACTION";
        private static String thirdRegisterAction = "com.meltavex.mini.android.wxapi.SHAREUGC_THIRD_REGISTER_ACTION";

        /* (non-Javadoc)
         * @see com.meltavex.addon.base.BaseAddonInfo#getFragment()
         */
        @Override
        public final Fragment getFragment() {
            // Maps 2 to WXLogin, 1 to QQLogin and 3 to WEIBOLogin. Any other value, including -1
            // and 0, gives a WXEntryFragment. Each call creates a new Fragment.
            Fragment fragment = null;

            if (shareType == wxShareType) {
                fragment = new WXLogin();
            } else if (shareType == qqShareType) {
                fragment = new QQLogin();
            } else if (shareType == weiboShareType) {
                fragment = new WEIBOLogin();
            } else {
                if (isCommonShare) {
                    fragment = new WXEntryFragment();
                } else {
                    fragment = new WXEntryFragment();
                }
            }
            return fragment;
        }

        /* (non-Javadoc)
         * @see com.meltavex.addon.base.BaseAddonInfo#getApkName()
         */
        @Override
        public final String getApkName() {
            // Returns only the bare file name, not sdcardApkPath.
            return ShareUGCData.apkName;
        }

    }

}
