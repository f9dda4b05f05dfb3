/*
 * Callback the school panel uses to request a homepage by type.
 */
package com.meltavex.mini.android.feed.view;

public interface CampusInputSchoolView$GotoHomepageClickListener {
    void onGotoHomepage(int type);
}
