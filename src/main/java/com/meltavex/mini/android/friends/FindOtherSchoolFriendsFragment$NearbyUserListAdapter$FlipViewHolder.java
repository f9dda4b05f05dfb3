/*
 * Caches the flip layout of the flip row; it is stored as that row's tag so recycled rows skip the
 * lookup.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.view.FlipSchoolWanderingLayout;

class FindOtherSchoolFriendsFragment$NearbyUserListAdapter$FlipViewHolder {
    FlipSchoolWanderingLayout flipLayout;
    
    FindOtherSchoolFriendsFragment$NearbyUserListAdapter$FlipViewHolder(FindOtherSchoolFriendsFragment$NearbyUserListAdapter adapter) {
    }
}
