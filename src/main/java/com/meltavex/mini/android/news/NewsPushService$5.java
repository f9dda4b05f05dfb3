package com.meltavex.mini.android.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.meltavex.mini.android.chat.ChatUtil;
import com.meltavex.mini.android.utils.Methods;

// 建立网络变化的监听
class NewsPushService$5 extends BroadcastReceiver {

    private NewsPushService service;

    NewsPushService$5(NewsPushService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

      String action = intent.getAction();
      if ("manual_reconnect_server".equals(action)) {
          if (!ChatUtil.isNetworkAvailable(context)) {
              return;
          }
          NewsPushService.startTalkAsync();
      } else if ("manul_send_queue".equals(action)) {
          service.startQueueThread();
      } else if (ConnectivityManager.CONNECTIVITY_ACTION
              .equals(action)) {
          if (Methods.isNetworkAvailable()) {
              // 网络状态恢复之后，发送任务队列并且重连Talk
              service.startQueueThread();
              // Talk重连
              NewsPushService.startTalkAsync();
          } else {
              NewsPushService.stopTalkAsync();
          }
      }
    }
}
