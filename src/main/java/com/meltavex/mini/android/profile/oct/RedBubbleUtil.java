/*
 * Stores per-user profile UI state as booleans, long values and image URLs in the private
 * SharedPreferences file "MY_PREF". Each key is built by appending a constant to
 * Variables.user_id, so the same flag is kept separately for each user id; showGuideKey is the one
 * key written without that prefix. Reads fall back to false, 0 or "" when a key is absent. Writes
 * use commit(), which saves synchronously and returns a success flag that these methods ignore. A
 * getter and its setter must build the key the same way, or they address different entries.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Variables;
import android.content.Context;

public class RedBubbleUtil {
    /**
     * Keys are appended directly after the user id with no separator. For example, user id 42 with
     * visitMineSkinImageUrlKey gives "42visitMine_skinImageUrl". The class-name prefixes and the
     * shorter "visitMine" forms both end up in the same file.
     */
    private static String gameCenterImageUrlKey = "com.meltavex.mini.android.profile.oct.RedBubbleUtil.gameCenterImageUrl";
    private static String gameIndexKey = "com.meltavex.mini.android.profile.oct.RedBubbleUtil.gameIndex";
    /**
     * This key is read and written as a long through getNewGiftTicketTime and
     * setNewGiftTicketTime, not as a boolean.
     */
    private static String hasNewGiftTicketKey = "com.meltavex.mini.android.profile.hasNewGiftTicket";
    private static String hasVisitEmoticonMarketKey = "com.meltavex.mini.android.profile.oct.RedBubbleUtil.hasVisitEmoticonMarket";
    private static String hasVisitRelationsKey = "com.meltavex.mini.android.profile.oct.RedBubbleUtil.hasVisitRelations";
    private static String hasVisitThemeMarketKey = "com.meltavex.mini.android.profile.oct.RedBubbleUtil.hasVisitThemeMarket";
    private static String isEmoticonHasBubbleKey = "com.meltavex.mini.android.profile.oct.RedBubbleUtil.isEmoticonHasBubble";
    private static String isThemeHasBubbleKey = "com.meltavex.mini.android.profile.oct.RedBubbleUtil.isThemeHasBubble";
    private static String oldNewestEmoticonTimeKey = "com.meltavex.mini.android.profile.oct.RedBubbleUtil.oldNewestEmoticonTime";
    private static String oldNewestThemeTimeKey = "com.meltavex.mini.android.profile.oct.RedBubbleUtil.oldNewestThemeTime";
    /**
     * The only key that setShowGuide writes without the user-id prefix, so its value is shared by
     * every user of the device.
     */
    private static String showGuideKey = "com.meltavex.mini.android.profile.showGuide";
    private static String visitMineEmotionImageUrlKey = "visitMine_emotionImageUrl";
    private static String visitMineGameCenterImageUrlKey = "visitMine_gameCenterImageUrl";
    private static String visitMineLikePkgIconKey = "visitMineLikePkgIcon";
    private static String visitMineSkinImageUrlKey = "visitMine_skinImageUrl";

    public static boolean isLikePkgImgShown() {
        // The "_is_show_like_pkg_img" suffix is a literal rather than a field, and clearLikePkgImg
        // repeats it, so both places must change together.
        return RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).getBoolean(new StringBuilder().append(Variables.user_id).append("_is_show_like_pkg_img").toString(), false);
    }

    private static boolean hasVisitRelations() {
        return RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).getBoolean(new StringBuilder().append(Variables.user_id).append(hasVisitRelationsKey).toString(), false);
    }

    private static boolean hasVisitThemeMarket() {
        return RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).getBoolean(new StringBuilder().append(Variables.user_id).append(hasVisitThemeMarketKey).toString(), false);
    }

    private static boolean hasVisitEmoticonMarket() {
        return RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).getBoolean(new StringBuilder().append(Variables.user_id).append(hasVisitEmoticonMarketKey).toString(), false);
    }

    /**
     * Returns 0 until setOldNewestEmoticonTime has stored a value for the current user.
     */
    private static long getOldNewestEmoticonTime() {
        return RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).getLong(new StringBuilder().append(Variables.user_id).append(oldNewestEmoticonTimeKey).toString(), 0);
    }

    private static long getOldNewestThemeTime() {
        return RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).getLong(new StringBuilder().append(Variables.user_id).append(oldNewestThemeTimeKey).toString(), 0);
    }

    private static boolean isThemeHasBubble() {
        return RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).getBoolean(new StringBuilder().append(Variables.user_id).append(isThemeHasBubbleKey).toString(), false);
    }

    private static boolean isEmoticonHasBubble() {
        return RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).getBoolean(new StringBuilder().append(Variables.user_id).append(isEmoticonHasBubbleKey).toString(), false);
    }

    /**
     * Returns 0 when no value has been saved for the current user; setNewGiftTicketTime writes the
     * value read here.
     */
    public static long getNewGiftTicketTime() {
        return RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).getLong(new StringBuilder().append(Variables.user_id).append(hasNewGiftTicketKey).toString(), 0);
    }

    private static boolean hasGameIndex() {
        return RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).getBoolean(new StringBuilder().append(Variables.user_id).append(gameIndexKey).toString(), false);
    }

    private static String getGameCenterImageUrl() {
        // Returns "" when nothing is stored. Android treats putString with null as a removal, so
        // after a null write this also returns "".
        return RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).getString(new StringBuilder().append(Variables.user_id).append(gameCenterImageUrlKey).toString(), "");
    }

    private static String getVisitMineGameCenterImageUrl() {
        return RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).getString(new StringBuilder().append(Variables.user_id).append(visitMineGameCenterImageUrlKey).toString(), "");
    }

    private static String getVisitMineSkinImageUrl() {
        return RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).getString(new StringBuilder().append(Variables.user_id).append(visitMineSkinImageUrlKey).toString(), "");
    }

    private static String getVisitMineEmotionImageUrl() {
        return RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).getString(new StringBuilder().append(Variables.user_id).append(visitMineEmotionImageUrlKey).toString(), "");
    }

    public static String getVisitMineLikePkgIcon() {
        return RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).getString(new StringBuilder().append(Variables.user_id).append(visitMineLikePkgIconKey).toString(), "");
    }

    public static void setNewGiftTicketTime(long j) {
        // Writes under the same user-prefixed key that getNewGiftTicketTime reads. commit() blocks
        // until the write to disk finishes, so frequent calls on the UI thread stall it.
        RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).edit().putLong(new StringBuilder().append(Variables.user_id).append(hasNewGiftTicketKey).toString(), j).commit();
    }

    public static void setShowGuide(boolean z) {
        // The key has no user-id prefix, so this flag is not separated per user like the others.
        RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).edit().putBoolean(showGuideKey, z).commit();
    }

    private static void setGameIndex(boolean z) {
        RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).edit().putBoolean(new StringBuilder().append(Variables.user_id).append(gameIndexKey).toString(), z).commit();
    }

    public static void clearLikePkgImg(boolean z) {
        // Stores false for the current user's like-package key whatever is passed, so
        // isLikePkgImgShown returns false afterwards.
        RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).edit().putBoolean(new StringBuilder().append(Variables.user_id).append("_is_show_like_pkg_img").toString(), false).commit();
    }

    public static void setHasVisitRelations(boolean z) {
        RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).edit().putBoolean(new StringBuilder().append(Variables.user_id).append(hasVisitRelationsKey).toString(), z).commit();
    }

    public static void setHasVisitThemeMarket(boolean z) {
        RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).edit().putBoolean(new StringBuilder().append(Variables.user_id).append(hasVisitThemeMarketKey).toString(), z).commit();
    }

    private static void setHasVisitEmoticonMarket(boolean z) {
        RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).edit().putBoolean(new StringBuilder().append(Variables.user_id).append(hasVisitEmoticonMarketKey).toString(), z).commit();
    }

    public static void clearThemeBubble(boolean z) {
        // Stores false under the current user's theme-bubble key regardless of the argument, so
        // isThemeHasBubble then reads false.
        RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).edit().putBoolean(new StringBuilder().append(Variables.user_id).append(isThemeHasBubbleKey).toString(), false).commit();
    }

    private static void setEmoticonHasBubble(boolean z) {
        RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).edit().putBoolean(new StringBuilder().append(Variables.user_id).append(isEmoticonHasBubbleKey).toString(), z).commit();
    }

    private static void setGameCenterImageUrl(String str) {
        // Passing null removes the entry, and the matching getter then returns "".
        RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).edit().putString(new StringBuilder().append(Variables.user_id).append(gameCenterImageUrlKey).toString(), str).commit();
    }

    private static void setVisitMineGameCenterImageUrl(String str) {
        RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).edit().putString(new StringBuilder().append(Variables.user_id).append(visitMineGameCenterImageUrlKey).toString(), str).commit();
    }

    private static void setVisitMineSkinImageUrl(String str) {
        RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).edit().putString(new StringBuilder().append(Variables.user_id).append(visitMineSkinImageUrlKey).toString(), str).commit();
    }

    private static void setVisitMineEmotionImageUrl(String str) {
        RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).edit().putString(new StringBuilder().append(Variables.user_id).append(visitMineEmotionImageUrlKey).toString(), str).commit();
    }

    private static void setVisitMineLikePkgIcon(String str) {
        RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).edit().putString(new StringBuilder().append(Variables.user_id).append(visitMineLikePkgIconKey).toString(), str).commit();
    }

    private static void setOldNewestEmoticonTime(Long l) {
        // The Long is unboxed before storing, so a null argument throws NullPointerException and
        // nothing is written.
        RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).edit().putLong(new StringBuilder().append(Variables.user_id).append(oldNewestEmoticonTimeKey).toString(), l.longValue()).commit();
    }

    private static void setOldNewestThemeTime(Long l) {
        // Same unboxing as the emoticon variant; the stored value is what getOldNewestThemeTime
        // returns, or 0 if never set.
        RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).edit().putLong(new StringBuilder().append(Variables.user_id).append(oldNewestThemeTimeKey).toString(), l.longValue()).commit();
    }
}
