/*
 * Runs as a started, unbound service: startPhotoService and stopPhotoService start and stop it
 * from an activity with an explicit intent, and the callbacks log and then defer to Service
 * defaults. Stopping it ends the whole process it runs in.
 */
package com.meltavex.mini.android.photo;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.meltavex.mini.android.utils.Methods;

public class RenrenPhotoService extends Service{

	public static void stopPhotoService(Activity mContext) {
		Methods.log("stop");
		mContext.stopService(new Intent(mContext,RenrenPhotoService.class));
	}

	public static void startPhotoService(Activity mContext) {
		Methods.log("start");
		mContext.startService(new Intent(mContext,RenrenPhotoService.class));
	}

	@Override
	public IBinder onBind(Intent intent) {
		Methods.log("onBind " + this);
		// Returning null gives bindService callers no binder, so the service can only be used as a
		// started service.
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		android.os.Process.killProcess(android.os.Process.myPid());
		Methods.log("onDestroy");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Methods.log("onStartCommand " + this);
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Methods.log("onUnbind");
		return super.onUnbind(intent);
	}
}
