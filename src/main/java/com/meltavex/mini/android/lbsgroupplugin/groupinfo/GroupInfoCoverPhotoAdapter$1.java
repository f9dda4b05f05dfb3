/*
 * Declares an empty package-private class with no members.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

class GroupInfoCoverPhotoAdapter$1 {
}
