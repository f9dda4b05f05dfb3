/*
 * Callback for a watch request sent from a pageType 1 row. A failed result changes nothing. On
 * success with APPLY_WATCH it sets the item's ahasRequestB and refreshes the list. Otherwise, when
 * the fragment's userId equals Variables.user_id, it raises the stored count by one, sets
 * relationship to 3 and refreshes. For any other user it passes the status to
 * requestRelationPrivacy.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.profile.oct.VisitorIncSyncUtil;
import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;

class PageContentFragment$AccountsViewFocusAdapter$3$1 implements IRelationCallback {
    final PageContentFragment$AccountsViewFocusAdapter$3 parent;


    PageContentFragment$AccountsViewFocusAdapter$3$1(PageContentFragment$AccountsViewFocusAdapter$3 listener) {
        this.parent = listener;
    }

    @Override
    public final void onRelationResult(boolean success, RelationStatus status, JsonObject response) {
        if (success) {
            if (status == RelationStatus.APPLY_WATCH) {
                // The item is changed on the callback thread before the refresh is posted, so the
                // UI-thread rebind already sees the new value.
                this.parent.item.ahasRequestB = true;
                this.parent.adapter.fragment.runOnUiThread(new PageContentFragment$AccountsViewFocusAdapter$3$1$1(this));
            } else if (this.parent.adapter.fragment.userId == Variables.user_id) {
                // Read-modify-write on the stored count. For example, 7 becomes 8 and is stored.
                VisitorIncSyncUtil.setGuanzhuNum(VisitorIncSyncUtil.getGuanzhuNum() + 1);
                this.parent.item.relationship = 3;
                this.parent.adapter.fragment.runOnUiThread(new PageContentFragment$AccountsViewFocusAdapter$3$1$2(this));
            } else {
                PageContentFragment.requestRelationPrivacy(this.parent.adapter.fragment, this.parent.item, status);
            }

        }
    }
}
