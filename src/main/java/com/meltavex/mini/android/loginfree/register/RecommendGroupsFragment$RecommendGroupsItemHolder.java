/*
 * Declares no fields or methods, so instances carry no state.
 */
package com.meltavex.mini.android.loginfree.register;

public class RecommendGroupsFragment$RecommendGroupsItemHolder {
}
