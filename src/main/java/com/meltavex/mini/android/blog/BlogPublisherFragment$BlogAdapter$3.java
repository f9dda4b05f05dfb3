/*
 * Text watcher that writes the edited text into the content of the item at the fragment's
 * selectedPosition. It holds no position of its own, so whichever position was last stored
 * receives the text.
 */
package com.meltavex.mini.android.blog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class BlogPublisherFragment$BlogAdapter$3 implements TextWatcher {
    private BlogPublisherFragment$BlogAdapter adapter;

    BlogPublisherFragment$BlogAdapter$3(BlogPublisherFragment$BlogAdapter blogPublisherFragment$BlogAdapter) {
        this.adapter = blogPublisherFragment$BlogAdapter;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // A negative position, or one at or past the list size, skips the write, so it never
        // indexes outside blogItems.
        if (this.adapter.fragment.selectedPosition >= 0 && this.adapter.fragment.selectedPosition < this.adapter.fragment.blogItems.size()) {
            // Empty text stores an empty string, and any other text is stored as is.
            if (TextUtils.isEmpty(editable.toString())) {
                this.adapter.fragment.blogItems.get(this.adapter.fragment.selectedPosition).mContent = "";
            } else {
                this.adapter.fragment.blogItems.get(this.adapter.fragment.selectedPosition).mContent = editable.toString();
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
