package com.meltavex.mini.android.utils;

import java.util.List;

/**
 * 校内相关变量
 * 用来记录校内用到的一些静态变量
 */
public class CampusVariables {

    /**
     * Process-wide mutable state with no synchronization. DataParser writes these fields and
     * CampusMethods reads them.
     */
    public static boolean needRefresh = true;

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
    public static List schoolAdmins;
    public static String schoolAdminNames = "";
    public static List moduleInfos;
    public static boolean unusedFlag;

    /**
     * Resets only the current-selection fields and campusTitle, and sets needRefresh again.
     * currentType, school info, admins and moduleInfos keep their values.
     */
    public static void reset() {
        campusTitle = "";
        currentName = "";
        currentId = -1;
        currentDesc = "";

        needRefresh = true;
    }


}
