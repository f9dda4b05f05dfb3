package com.meltavex.mini.android.news;

import android.os.AsyncTask;

// 断开Talk连接
final class NewsPushService$2 extends AsyncTask
{
    
    private static Void stopTalkTask()
    {
        NewsPushService.stopTalk();
        return null;
    }
 
    @Override
    protected final Object doInBackground(Object... params)
    {
        NewsPushService.stopTalk();
        return null;
	}
}
