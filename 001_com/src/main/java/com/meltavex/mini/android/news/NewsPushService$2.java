package com.meltavex.mini.android.news;

import com.meltavex.mini.android.gallery.AsyncTask;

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
