/*
 * Runnable posted to the UI thread after a failed publish. It builds the failed dialog on first
 * use and shows it on every run.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import java.util.LinkedHashMap;

final class BlogPublisherFragment$7$1 implements Runnable {
    final BlogPublisherFragment$7 listener;

    BlogPublisherFragment$7$1(BlogPublisherFragment$7 statusListener) {
        this.listener = statusListener;
    }

    @Override
    public final void run() {
        if (this.listener.blogFragment.failedDialog == null) {
            // LinkedHashMap keeps insertion order, so the label array, the dialog rows and the
            // item listener's lookups all follow the order in which entries are put below.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            BlogPublisherFragment$7$1$1 backListener = new BlogPublisherFragment$7$1$1(this);
            linkedHashMap.put("返回编辑", backListener);
            linkedHashMap.put("重新发布", new BlogPublisherFragment$7$1$2(this));
            String[] strArr = new String[linkedHashMap.size()];
            linkedHashMap.keySet().toArray(strArr);
            // Touching outside the dialog does not close it.
            this.listener.blogFragment.failedDialog = new RenrenConceptDialog$Builder(this.listener.blogFragment.getHostActivity()).setItems(strArr, new BlogPublisherFragment$7$1$3(this, linkedHashMap, strArr)).setCanceledOnTouchOutside(false).create();
        }
        this.listener.blogFragment.failedDialog.show();
    }
}
