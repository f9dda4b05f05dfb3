/*
 * Reports one download's state in a single notification keyed by notificationId. The constructor
 * builds an ongoing notification with a custom progress layout, and onStart and onProgress change
 * that layout and post it again. onComplete, onFailed and onError hand a finished message for the
 * same id to NotificationHelper. All of it is built from the application context.
 */
package com.meltavex.mini.android.downloadWithNotify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.notificationManager.NotificationHelper;

public class onProgressDownloadListener implements OnFileDownloadListener
{    
    private static String TAG = "BaseOnGameDownloadListener";
    protected NotificationManager notificationManager;
    protected int notificationId;
    
    
    /**
     * Percent last posted; it starts at 0, so a first 0% progress call is skipped and the 0% bar
     * from onStart stays.
     */
    private int lastPercent;
    
    private Notification notification;
    private RemoteViews remoteViews;
 
    private Context mContext;
    private Context appContext = RenrenApplication.getContext();
    
    /**
     * Builds the one notification and RemoteViews that later calls change and post again; defaults
     * of 0 turn off default sound, vibration and lights, and tapping sends a broadcast of an
     * Intent with an empty action.
     */
    public onProgressDownloadListener(Context context, int notificationId) {
        this.notificationId = notificationId;
        notificationManager = (NotificationManager) appContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        remoteViews = new RemoteViews(appContext.getPackageName(),
                R.layout.file_download_progress_bar_view);
        notification = new NotificationCompat.Builder(appContext)
                .setSmallIcon(R.drawable.notify_ticker).getNotification();
        // FLAG_ONGOING_EVENT keeps the progress notification from being dismissed by the user
        // while it shows.
        notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        notification.defaults = 0;
        notification.contentView = remoteViews;

        Intent intent = new Intent();
        intent.setAction("");
        intent.setFlags(0);
        notification.contentIntent = PendingIntent.getBroadcast(appContext, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    
    public final void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
    }
    
    @Override
    public void onStart(DownloadBaseInfo targetInfo)
    {
        if(targetInfo == null){
            return;
        }
        // The bar restarts at 0 of 100 and the title takes the task name before the first post.
        remoteViews.setProgressBar(R.id.file_download_progress_bar, 100, 0, false);
        remoteViews.setTextViewText(R.id.file_download_title, appContext.getString(R.string.file_download_title, targetInfo.name));
        notificationManager.notify(notificationId, notification);
    }

    @Override
    public final void onProgress(DownloadBaseInfo targetInfo,int percent, int byteCount){
        if(targetInfo == null){
            return;
        }
        // A percent reposts only when it differs from the last posted one and is a multiple of 5,
        // e.g. calls with 3, 5, 5, 7, 10 post at 5 and 10 only; lastPercent changes only on a
        // post.
        if (lastPercent == percent) {
            return;
        }
        // 只在进度为5的倍数时刷新通知
        if (percent % 5 != 0) {
            return;
        }
        lastPercent = percent;
        remoteViews.setProgressBar(R.id.file_download_progress_bar, 100, percent, false);            
        notificationManager.notify(notificationId, notification);
    }
    
    @Override
    public final void onComplete(DownloadBaseInfo targetInfo)
    {
        if(targetInfo == null){
            return;
        }
       
        // Completion goes through NotificationHelper under the same id, with the task name and the
        // complete string as both text arguments.
        new NotificationHelper(appContext).showNotification(notificationId,
                R.drawable.notify_ticker,2131234348,targetInfo.name,
                appContext.getResources().getString(R.string.file_download_complete),
                appContext.getResources().getString(R.string.file_download_complete),
                true,
                false, new Intent(), 257);             
    }
    
    @Override
    public void onFailed(DownloadBaseInfo targetInfo)
    {
        if(targetInfo == null){
            return;
        }
        
        // Failure is reported the same way with the failed string.
        new NotificationHelper(appContext).showNotification(notificationId,
                R.drawable.notify_ticker,2131234348,targetInfo.name,
                appContext.getResources().getString(R.string.file_download_failed),
                appContext.getResources().getString(R.string.file_download_failed),
                 true,
                 false, new Intent(), 257);         
        
    }

	@Override
	public void onError(DownloadBaseInfo info, String tip) {
		if(info == null){
            return;
        }
        
        // Errors use the same call with the error string.
        new NotificationHelper(appContext).showNotification(notificationId,
                R.drawable.notify_ticker,2131234348,info.name,
                appContext.getResources().getString(R.string.file_download_error),
                appContext.getResources().getString(R.string.file_download_error),
                 true,
                 false, new Intent(), 257);   
		
	}

   

}
