/*
 * Process-wide mutable static state for the campus screens: the current selection, the school info
 * that DataParser.updateSchoolInfo writes, the module list that CampusMethods scans, and the user
 * and anonymous profile fields. Nothing here is synchronized. reset() clears only the
 * current-selection fields and the title and sets needRefresh again, leaving school, admin, module
 * and profile data in place.
 */
package com.meltavex.mini.android.utils;

import java.util.List;

/**
 * 校内相关变量
 * 用来记录校内用到的一些静态变量
 */
public class CampusVariables {

    /**
     * Starts true, and reset() sets it back to true.
     */
    public static boolean needRefresh = true;

    /**
     * -1 marks that no selection is current; reset() restores it.
     */
    public static long currentId = -1;
    public static String currentName = "";
    public static int currentType = -1;
    public static String currentDesc = "";

    /////////////////////////////////////////////
    //校内部分动态信息全局记录
    public static String campusTitle;
    public static long renrenSchoolId;
    public static String schoolName;
    public static String schoolSummary;
    public static String campusSubtitle;
    public static long latestSchoolId;
    public static String schoolLogo;
    public static int status;
    public static long schoolmateCount;
    /**
     * Holds CampusAdminInfo entries. updateSchoolInfo creates the list on first use and afterwards
     * only clears and refills it.
     */
    public static List schoolAdmins;
    /**
     * Either up to four admin names joined by commas or the no-admin label, as set by
     * updateSchoolInfo.
     */
    public static String schoolAdminNames = "";
    /**
     * Raw list that CampusMethods casts element by element to CampusModuleInfo; while it is null,
     * every module lookup returns false.
     */
    public static List moduleInfos;
    public static boolean unusedFlag;

    // The signed-in user's campus profile and anonymous identity, filled from the campus responses.
    public static boolean isCampusUser;
    public static boolean hasCampusName;
    public static String campusName;
    public static String campusHeadUrl;
    public static long campusUserId;
    public static String campusLabelName;
    public static String campusLabelValue;
    public static String campusDescription;
    public static String userSignature;
    public static int homepageType;
    public static boolean needLoadSchoolInfo = true;
    public static boolean hasAnonymousInfo;
    public static boolean isAnonymousValid;
    public static long anonymousId;
    public static long anonymousUserId;
    public static String anonymousName;
    public static String anonymousHeadUrl;
    public static String anonymousSignature;
    public static String anonymousDescription;
    public static String anonymousSchool;
    public static int anonymousGender;
    public static int anonymousSex = -1;
    public static String anonymousSexText;

    /**
     * Leaves currentType untouched and blanks campusTitle to an empty string rather than null.
     */
    public static void reset() {
        campusTitle = "";
        currentName = "";
        currentId = -1;
        currentDesc = "";

        needRefresh = true;
    }


}
