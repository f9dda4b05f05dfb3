/*
 * An empty type that declares no fields or methods of its own.
 */
package com.meltavex.mini.android.loginfree.register;

public class NameCardFragment$RecommendGroupsItemHolder {
}
