/*
 * Groups the profile data for one user: head URL, name, id, gender, friend flag, a status entry, a
 * photo list and the school lists.
 */
package com.meltavex.mini.android.friends.nearby.data;

import java.util.ArrayList;

public class ProfileInfoResponseData {
    private static int defaultValue = -1;
    private String headUrl;
    private boolean is_friend;
    private ProfileInfoStatusResponseData statusInfo;
    private ArrayList<NewPhotoResponseData> photos;
    private ProfileSchoolListResponseData schoolList;
    private int gender;
    private int userId;
    private String userName;
}
