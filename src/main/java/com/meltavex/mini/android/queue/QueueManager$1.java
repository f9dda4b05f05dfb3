/*
 * On the Handler's thread, checks whether NewsPushService.talkActive is set and the manager's
 * executor reports terminated, and only then queues action 7, which sends the queued command and
 * sound requests.
 */
package com.meltavex.mini.android.queue;

import com.meltavex.mini.android.news.NewsPushService;
import com.meltavex.mini.android.utils.Methods;

class QueueManager$1 implements Runnable {
    private QueueManager manager;

     QueueManager$1(QueueManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void run() {
        Methods.log("检查未完成的第三方分享任务 NewsPushService.isStart  ThreadPoolExecutor().isTerminated() "
                + manager.getExecutor().isTerminated());
        if (NewsPushService.talkActive && manager.getExecutor().isTerminated()) {
            manager.executeAction(7);
        }
    }
}
