/*
 * Holds the single helper instance, created once when this class is first initialized.
 */
package com.meltavex.mini.android.news;

class GetNewsListHelperHolder {
    static GetNewsListHelper instance = new GetNewsListHelper();

    private GetNewsListHelperHolder() {
    }
}
