/*
 * Integer sub-type codes for public accounts, where ALL is zero.
 */
package com.meltavex.mini.android.friends;

public interface FriendItem$PublicAccountSubType {
    int ALL = 0;
    int SUB_TYPE_ONE = 1;
    int SUB_TYPE_TWO = 2;
    int SUB_TYPE_THREE = 3;
}
