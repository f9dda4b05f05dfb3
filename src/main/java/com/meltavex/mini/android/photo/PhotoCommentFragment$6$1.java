/*
 * Pushes the fragment's chartTopics list into the view binder on the UI thread once the topic
 * response has been parsed.
 */
package com.meltavex.mini.android.photo;

class PhotoCommentFragment$6$1 implements Runnable {
    private PhotoCommentFragment$6 owner;

    PhotoCommentFragment$6$1(PhotoCommentFragment$6 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        owner.fragment.viewBinder
                .setTopicList(owner.fragment.chartTopics);
    }
}
