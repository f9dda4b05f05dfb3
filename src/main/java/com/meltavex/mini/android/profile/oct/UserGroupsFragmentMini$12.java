/*
 * Orders profile visitors by time, newest first: the larger time sorts earlier. Times 5 and 9
 * compare as 1, which puts 9 ahead.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.profile.model.ProfileVisitor;

import java.util.Comparator;

class UserGroupsFragmentMini$12 implements Comparator<ProfileVisitor> {

	UserGroupsFragmentMini$12(UserGroupsFragmentMini userGoupsFragment) {
	}

	@Override
	public int compare(ProfileVisitor profileVisitor, ProfileVisitor profileVisitor2) {
		return profileVisitor.time < profileVisitor2.time ? 1 : (profileVisitor.time > profileVisitor2.time ? -1 : 0);
	}
}
