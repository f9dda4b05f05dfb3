package com.meltavex.mini.android.news;

import android.app.ActivityManager;
import android.content.Context;

import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mini.android.utils.Variables;

import java.util.List;

/**
 * 这里是用来处理公共队列中没有传送成功的消息.
 * 
 */
public class NewsPushService$QueueSendThread extends Thread {

    private final Object lock = new Object();
    private NewsPushService service;

    public NewsPushService$QueueSendThread(NewsPushService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            if (service.queueRunning) { // 网络状态恢复之后,发送队列中的任务
                synchronized (lock) {

					if (Variables.user_id != 0) {
						ActivityManager am = (ActivityManager) service
								.getApplicationContext().getSystemService(
										Context.ACTIVITY_SERVICE);
						List<ActivityManager.RunningTaskInfo> rtis = am
								.getRunningTasks(5);
						if (rtis != null && rtis.size() > 0) {
							if (QueueManager.getInstance().getTotalCount() == 0
									|| !rtis.get(0).baseActivity
											.getPackageName()
											.equals("com.meltavex.mini.android")) {
								QueueManager.getInstance().clearAllTasks();
								return;
							}
						}

						if (QueueManager.getInstance().getTotalCount() > 0) {
							QueueManager.getInstance().resumeAll();
						}
					}
				}
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
