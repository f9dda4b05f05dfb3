/*
 * UI-thread step that shows the fragment's cursorId, the trimmed tokens amount set by $19, in
 * guideTitleText.
 */
package com.meltavex.mini.android.profile.oct;

class UserGroupsFragment2015$19$1 implements Runnable {
    private UserGroupsFragment2015$19 parent;

    UserGroupsFragment2015$19$1(UserGroupsFragment2015$19 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.fragment.guideTitleText.setText(this.parent.fragment.cursorId);
    }
}
