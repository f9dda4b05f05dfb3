package com.meltavex.mini.android.news;

import android.os.AsyncTask;

// 连接Talk的异步任务
final class NewsPushService$1 extends AsyncTask
{
    private static Void startTalkTask() {
        NewsPushService.startTalk();
        return null;
    }
    
    @Override
    protected final Object doInBackground(Object... params) {
        NewsPushService.startTalk();
        return null;
    }
}
