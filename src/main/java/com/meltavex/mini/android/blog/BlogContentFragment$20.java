/*
 * Relation request callback for the blog page. A successful result is passed with its status to
 * $20$1 on the UI thread; failures and the JSON payload are ignored.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.utils.json.JsonObject;

class BlogContentFragment$20 implements IRelationCallback {
    final BlogContentFragment fragment;

    BlogContentFragment$20(BlogContentFragment blogContentFragment) {
        this.fragment = blogContentFragment;
    }

    @Override
    public final void onRelationResult(boolean success, RelationStatus relationStatus, JsonObject jsonObject) {
        if (success) {
            this.fragment.runOnUiThread(new BlogContentFragment$20$1(this, relationStatus));
        }
    }
}
