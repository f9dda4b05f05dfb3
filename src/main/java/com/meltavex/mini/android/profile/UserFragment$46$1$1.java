package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.profile.innerlist.ProfileGroups;

import java.util.Comparator;

/**
 * Orders ProfileGroups by ascending groupType; equal types compare as 0.
 */
class UserFragment$46$1$1 implements Comparator {
	UserFragment$46$1$1(UserFragment$46$1 owner) {

	}
	public int compare(Object o1, Object o2) {
		return ((ProfileGroups) o1).groupType
				- ((ProfileGroups) o2).groupType;
	} 
}
