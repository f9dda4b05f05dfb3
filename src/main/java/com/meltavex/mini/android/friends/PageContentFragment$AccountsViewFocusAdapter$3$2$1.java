/*
 * Applies the outcome of a successful watch request from a pageType 2 row, entirely on the UI
 * thread. APPLY_WATCH sets ahasRequestB, and the viewer's own list gets the count raised by one
 * and relationship set to 3. Both of those rebind the adapter to followerList. For other users the
 * status is passed to requestRelationPrivacy, and no rebind happens here.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.profile.oct.VisitorIncSyncUtil;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.utils.Variables;

class PageContentFragment$AccountsViewFocusAdapter$3$2$1 implements Runnable {

    private PageContentFragment$AccountsViewFocusAdapter$3$2 parent;

    private RelationStatus status;

    PageContentFragment$AccountsViewFocusAdapter$3$2$1(PageContentFragment$AccountsViewFocusAdapter$3$2 parent, RelationStatus status) {
        this.parent = parent;
        this.status = status;
    }


    @Override
    public void run() {
        if (this.status == RelationStatus.APPLY_WATCH) {
            this.parent.parent.item.ahasRequestB = true;
            this.parent.parent.adapter.fragment.listAdapter.setItems(this.parent.parent.adapter.fragment.followerList);
        } else if (this.parent.parent.adapter.fragment.userId == Variables.user_id) {
            // Raises the stored count by one, so 7 becomes 8. The item change comes before
            // setItems so the redraw shows relationship 3.
            VisitorIncSyncUtil.setGuanzhuNum(VisitorIncSyncUtil.getGuanzhuNum() + 1);
            this.parent.parent.item.relationship = 3;
            this.parent.parent.adapter.fragment.listAdapter.setItems(this.parent.parent.adapter.fragment.followerList);
        } else {
            PageContentFragment.requestRelationPrivacy(this.parent.parent.adapter.fragment, this.parent.parent.item, status);
        }
    }
}
