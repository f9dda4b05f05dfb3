/*
 * Runnable that adds the fragment's blog request model back to the queue manager, reaching the
 * fragment through the task, listener and fragment chain.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.queue.QueueManager;

final class BlogPublisherFragment$7$1$2$1 implements Runnable {
    private BlogPublisherFragment$7$1$2 clickListener;

    BlogPublisherFragment$7$1$2$1(BlogPublisherFragment$7$1$2 republishListener) {
        this.clickListener = republishListener;
    }

    @Override
    public final void run() {
        QueueManager.getInstance().addModel(this.clickListener.task.listener.blogFragment.blogRequestModel, false);
    }
}
