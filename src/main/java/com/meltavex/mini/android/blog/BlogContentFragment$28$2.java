/*
 * Runnable posted to the UI thread after a report request returns any result other than 1; it
 * shows the report-failed string as a toast.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;

class BlogContentFragment$28$2 implements Runnable {
    private BlogContentFragment$28 response;

    BlogContentFragment$28$2(BlogContentFragment$28 blogContentFragment$28) {
        this.response = blogContentFragment$28;
    }

    @Override
    public void run() {
        Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.base_report_failed), true);
    }
}
