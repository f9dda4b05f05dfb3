/*
 * Callback told when a greet row is deleted through the long-press menu.
 */
package com.meltavex.mini.android.news;

public interface GreetListAdapter$DelGreetListener {
    void onItemDeleted(GreetListItem item);
}
