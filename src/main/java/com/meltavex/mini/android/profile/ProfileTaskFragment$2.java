/*
 * Click handler for the title-bar view built in createLeftView. It opens the task description page
 * in a web view titled "任务介绍" inside the host activity.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.webview.BaseWebViewFragment;

class ProfileTaskFragment$2 implements View.OnClickListener {
    private ProfileTaskFragment fragment;

    ProfileTaskFragment$2(final ProfileTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        BaseWebViewFragment
                .openUrl(
                        fragment.getHostActivity(),
                        "任务介绍",
                        "http://cdn.example/a91656/wap/mobile/publicity/task/taskDescription.html");
    }
}
