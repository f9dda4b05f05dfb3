package com.meltavex.mini.android.contact;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.IBinder;
import android.provider.ContactsContract;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Variables;

/**
 * 通讯录匹配打开后常驻的服务：监听手机通讯录的变化，变化平息 10 秒后把全部联系人重新上传用于匹配好友。
 * 未登录、通讯录上传被关闭（上传状态 -1）时不上传。
 */
public class ContactObserveService extends Service {
    private static final long UPLOAD_DELAY = 10 * 1000;

    private final Handler handler = new Handler();
    private final Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            new Thread() {
                @Override
                public void run() {
                    uploadContacts();
                }
            }.start();
        }
    };
    private ContentObserver observer;

    /**
     * Called by AutoStarter (boot and network changes): while contact sync is on and a user is
     * logged in, makes sure the observer service runs.
     */
    public static void checkContacts() {
        Context context = RenrenApplication.getContext();
        if (context != null && Variables.user_id != 0 && SettingManager.getInstance().isContactSyncOn()) {
            context.startService(new Intent(context, ContactObserveService.class));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        observer = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                handler.removeCallbacks(uploadTask);
                handler.postDelayed(uploadTask, UPLOAD_DELAY);
            }
        };
        getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, observer);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    final void uploadContacts() {
        if (Variables.user_id == 0 || SettingManager.getInstance().getContactUploadState() == -1) {
            return;
        }
        ServiceProvider.uploadContacts(ContactManager.getInstance(getApplicationContext()).getAllContacts(), null, 0, false);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(uploadTask);
        if (observer != null) {
            getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
