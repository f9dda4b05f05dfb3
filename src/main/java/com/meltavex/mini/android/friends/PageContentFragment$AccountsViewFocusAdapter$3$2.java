package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.utils.json.JsonObject;

/**
 * Callback for a watch request sent from a pageType 2 row. On success it posts $3$2$1 with the
 * status, so the item change and count update all happen on the UI thread. A failed result does
 * nothing.
 */
class PageContentFragment$AccountsViewFocusAdapter$3$2 implements IRelationCallback {
    final PageContentFragment$AccountsViewFocusAdapter$3 parent;


    PageContentFragment$AccountsViewFocusAdapter$3$2(PageContentFragment$AccountsViewFocusAdapter$3 listener) {
        this.parent = listener;
    }

    @Override
    public final void onRelationResult(boolean success, RelationStatus status, JsonObject response) {
        if (success) {
            this.parent.adapter.fragment.runOnUiThread(new PageContentFragment$AccountsViewFocusAdapter$3$2$1(this, status));
        }
    }
}
