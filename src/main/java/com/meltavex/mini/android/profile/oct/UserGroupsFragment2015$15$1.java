/*
 * UI-thread step that calls access$4400 on the fragment unless the response content is exactly
 * "1". Null, empty or any other value, such as "0", triggers the call.
 */
package com.meltavex.mini.android.profile.oct;

import android.text.TextUtils;

class UserGroupsFragment2015$15$1 implements Runnable {
    private UserGroupsFragment2015$15 parent;
    private String content;

    UserGroupsFragment2015$15$1(UserGroupsFragment2015$15 parent, String content) {
        this.parent = parent;
        this.content = content;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(content)
                || !content.equals("1")) {
            UserGroupsFragment2015.access$4400(parent.fragment);
        }
    }
}
