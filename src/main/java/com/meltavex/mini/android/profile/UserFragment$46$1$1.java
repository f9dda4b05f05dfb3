package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.profile.innerlist.ProfileGroups;

import java.util.Comparator;

/**
 * Orders ProfileGroups by ascending groupType; equal types compare as 0.
 */
class UserFragment$46$1$1 implements Comparator {
	UserFragment$46$1$1(UserFragment$46$1 owner) {

	}
	public int compare(Object arg0, Object arg1) {
		return ((ProfileGroups) arg0).groupType
				- ((ProfileGroups) arg1).groupType;
	} 
}
