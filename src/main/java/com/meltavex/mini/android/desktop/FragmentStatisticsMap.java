/*
 * A static lookup table that maps screen names to numeric codes held as strings, filled once when
 * the class is initialized. The map is public and mutable, so any code can read or change it, and
 * a get on a name not listed returns null. For example, fragmentCodes.get("ChatContentFragment")
 * returns "460".
 */
package com.meltavex.mini.android.desktop;

import java.util.HashMap;

public class FragmentStatisticsMap {
    /**
     * Keys are plain names such as "NewsfeedContentFragment"; the codes have gaps, so they cannot
     * be worked out from a name's position in the list.
     */
    public static HashMap<String, String> fragmentCodes;

    static {
        // The map is assigned to the static field before any put, so the first put through the
        // local and the rest through the field all fill the same map.
        HashMap<String, String> hashMap = new HashMap<>();
        fragmentCodes = hashMap;
        hashMap.put("NewsfeedContentFragment", "20");
        fragmentCodes.put("ProfileContentFragment", "40");
        fragmentCodes.put("PageContentFragment", "60");
        fragmentCodes.put("MessageFragment", "80");
        fragmentCodes.put("ChatSessionContentFragment", "100");
        fragmentCodes.put("AllFriendsContentFragment", "120");
        fragmentCodes.put("SearchFriendResultFragment", "160");
        fragmentCodes.put("SearchFriendFragment", "180");
        fragmentCodes.put("PageContentFragment", "200");
        fragmentCodes.put("HotShareFragment", "220");
        fragmentCodes.put("AppWebViewFragment", "240");
        fragmentCodes.put("PhotoNew", "280");
        fragmentCodes.put("PhotosNew", "300");
        fragmentCodes.put("BlogContentFragment", "320");
        fragmentCodes.put("BaseWebViewFragment", "340");
        fragmentCodes.put("InputPhoneFragment", "350");
        fragmentCodes.put("InputVerifyCodeFragment", "360");
        fragmentCodes.put("RecommendFriendFragment", "400");
        fragmentCodes.put("ChangePasswordFragment", "410");
        fragmentCodes.put("UploadPhotoEffect", "420");
        fragmentCodes.put("SelectAlbumFragment", "430");
        fragmentCodes.put("ChatContentFragment", "460");
        fragmentCodes.put("GetFriendsFragment", "470");
        fragmentCodes.put("SettingView", "500");
        fragmentCodes.put("PoiListFragment", "560");
        fragmentCodes.put("PoiFragment", "570");
        fragmentCodes.put("DesktopActivity", "630");
        fragmentCodes.put("Login", "650");
        fragmentCodes.put("AtFriendsFragment", "660");
        fragmentCodes.put("ChatContactContentFragment", "670");
        fragmentCodes.put("AlbumCreateFragment", "680");
    }
}
