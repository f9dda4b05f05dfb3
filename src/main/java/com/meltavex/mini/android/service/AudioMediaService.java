/*
 * Background audio player for one url at a time, driven by clients bound through AudioMediaBinder.
 * onCreate wires the MediaPlayer callbacks, the handler, the binder's control listener, a media
 * button receiver and a ringing listener; most of them report by posting numbered messages to the
 * handler, which drives the player and then notifies the binder. currentUrl is the shared state: a
 * play request stores it and starts the service, onStartCommand prepares it asynchronously, and
 * pause, error and completion each clear it. Progress ticks run once a second from the start
 * message until they are removed.
 */
package com.meltavex.mini.android.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.telephony.TelephonyManager;

public class AudioMediaService extends Service
{
  /**
   * Codes the handler switches on; callers post the literal numbers rather than these names.
   */
  private static final int MSG_COMPLETE = 3;
  private static final int MSG_ERROR = 0;
  private static final int MSG_START = 1;
  private static final int MSG_UPDATE = 2;
  private static int playMode;
  private static int playState = 1;
  /**
   * These four fields are package-private so the callback classes can read and change them
   * directly.
   */
  AudioMediaBinder binder;
  /**
   * Url being prepared or played; null means nothing is held, so the next toggle stores a new url
   * and prepares it.
   */
  String currentUrl;
  AudioMediaService$ServiceHandler handler;
  MediaPlayer mediaPlayer;
  private AudioMediaService$ServiceReceiver mediaButtonReceiver;
  private int pendingFlags;
  private AudioMediaService$ServicePhoneStateListener phoneStateListener;

  private void cancelUpdateMessages()
  {
    if ((this.handler != null) && (this.handler.hasMessages(2)))
      this.handler.removeMessages(2);
  }

  /**
   * complete, error and pause share the same steps and differ only in which binder notification
   * they send.
   */
  private void complete()
  {
    removeUpdateMessages();
    this.mediaPlayer.pause();
    this.binder.notifyPlayComplete();
    this.currentUrl = null;
    stopForeground(true);
  }

  private void error()
  {
    removeUpdateMessages();
    this.mediaPlayer.pause();
    this.binder.notifyPlayError();
    this.currentUrl = null;
    stopForeground(true);
  }

  private void pause()
  {
    removeUpdateMessages();
    this.mediaPlayer.pause();
    this.binder.notifyPlayPause();
    this.currentUrl = null;
    stopForeground(true);
  }

  /**
   * Does nothing when no url is set; a failing data source is only printed here, while
   * prepareCurrent also reports it.
   */
  private void play()
  {
    if (this.currentUrl != null)
    {
      try
      {
        removeUpdateMessages();
        this.mediaPlayer.reset();
        this.mediaPlayer.setDataSource(this.currentUrl);
        this.mediaPlayer.prepareAsync();
        stopForeground(true);
        return;
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
      }
    }
  }

  /**
   * Expects currentUrl to be set. reset returns the player to idle so that a new data source can
   * be given, and prepareAsync returns at once, leaving the prepared callback to start playback.
   */
  private void prepareCurrent()
  {
    try
    {
      removeUpdateMessages();
      this.mediaPlayer.reset();
      this.mediaPlayer.setDataSource(this.currentUrl);
      this.mediaPlayer.prepareAsync();
      stopForeground(true);
      return;
    }
    catch (Exception exception)
    {
      // A bad url notifies error listeners and clears the url, so the next request starts over.
      exception.printStackTrace();
      this.binder.notifyPlayError();
      this.currentUrl = null;
    }
  }

  private void start()
  {
    this.binder.notifyPlayStart(this.currentUrl);
    this.handler.sendEmptyMessageDelayed(2, 1000L);
  }

  private void startSelf()
  {
    startService(new Intent(getApplicationContext(), AudioMediaService.class));
  }

  private void update()
  {
    this.handler.sendEmptyMessageDelayed(2, 1000L);
  }

  public IBinder onBind(Intent intent)
  {
    return this.binder;
  }

  public void onCreate()
  {
    super.onCreate();
    this.mediaPlayer = new MediaPlayer();
    // The handler is created before any listener that posts to it is installed.
    this.handler = new AudioMediaService$ServiceHandler(this);
    this.binder = new AudioMediaBinder();
    this.mediaPlayer.setOnPreparedListener(new AudioMediaService$1(this));
    this.mediaPlayer.setOnCompletionListener(new AudioMediaService$2(this));
    this.mediaPlayer.setOnErrorListener(new AudioMediaService$3(this));
    this.binder.setServiceBinderListener(new AudioMediaService$4(this));
    this.mediaButtonReceiver = new AudioMediaService$ServiceReceiver(this, (byte)0);
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("android.intent.action.MEDIA_BUTTON");
    // Registered here and unregistered in onDestroy.
    registerReceiver(this.mediaButtonReceiver, intentFilter);
    // 32 = PhoneStateListener.LISTEN_CALL_STATE
    this.phoneStateListener = new AudioMediaService$ServicePhoneStateListener(this, (byte)0);
    ((TelephonyManager)getSystemService("phone")).listen(this.phoneStateListener, 32);
  }

  public void onDestroy()
  {
    super.onDestroy();
    if (this.mediaPlayer != null)
    {
      stopForeground(true);
      if (this.mediaPlayer.isPlaying())
        this.mediaPlayer.stop();
      removeUpdateMessages();
      // Clears every pending message, not only ticks, so no queued message acts on the player
      // after it is released and nulled.
      if (this.handler != null)
        this.handler.removeCallbacksAndMessages(null);
      this.mediaPlayer.release();
      this.mediaPlayer = null;
    }
    // Clients hear a pause last, after the player is gone.
    this.binder.notifyPlayPause();
    if (this.mediaButtonReceiver != null)
      unregisterReceiver(this.mediaButtonReceiver);
    if (this.phoneStateListener != null)
      ((TelephonyManager)getSystemService("phone")).listen(this.phoneStateListener, 0);
  }

  public void onRebind(Intent intent)
  {
    super.onRebind(intent);
    // Restarts the tick chain that onUnbind removed and sends start again to the client that has
    // just bound.
    if (this.mediaPlayer.isPlaying())
    {
      sendStartMessage();
      return;
    }
    // Not playing but a url is set: the client gets a start followed by a pause, so it can show
    // the track as paused.
    if (this.currentUrl != null)
    {
      this.binder.notifyPlayStart(this.currentUrl);
      this.binder.notifyPlayPause();
    }
  }

  public int onStartCommand(Intent intent, int flags, int startId)
  {
    // The system may pass a null intent when it restarts the service, and in that case nothing is
    // prepared.
    if ((intent != null) && (this.currentUrl != null))
      prepareCurrent();
    return super.onStartCommand(intent, flags, startId);
  }

  public boolean onUnbind(Intent intent)
  {
    removeUpdateMessages();
    // Returning true makes the system call onRebind when clients bind again.
    return true;
  }

  /**
   * Package-private so the callbacks can stop the tick chain; the hasMessages check only skips a
   * removal when nothing is queued.
   */
  final void removeUpdateMessages()
  {
    if ((this.handler != null) && (this.handler.hasMessages(2)))
      this.handler.removeMessages(2);
  }

  final void sendStartMessage()
  {
    this.handler.sendEmptyMessage(1);
  }
}
