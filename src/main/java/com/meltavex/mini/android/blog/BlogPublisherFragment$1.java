/*
 * Watches the title text and, after each edit that leaves its effective length at exactly 30,
 * shows a short toast through the fragment's host activity. Since the check is an equality test,
 * an edit that jumps straight past 30 shows nothing. The before-change and on-change callbacks are
 * empty.
 */
package com.meltavex.mini.android.blog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.meltavex.mini.android.publisher.PublisherEditText;

final class BlogPublisherFragment$1 implements TextWatcher {
    private BlogPublisherFragment fragment;

    BlogPublisherFragment$1(BlogPublisherFragment blogPublisherFragment) {
        this.fragment = blogPublisherFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // 30 is the title length limit
        if (PublisherEditText.countEffectiveLength(editable.toString()) == 30) {
            Toast toast = Toast.makeText(this.fragment.getHostActivity(), "标题字数已达上限", Toast.LENGTH_SHORT);
            // Gravity 17 is Gravity.CENTER, so the toast appears mid-screen with no offset.
            toast.setGravity(17, 0, 0);
            toast.show();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
