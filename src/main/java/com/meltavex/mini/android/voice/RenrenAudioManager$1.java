/*
 * Connection callback that stores the service's binder on the manager once the audio service
 * connects. It copies the five playback listeners from the binder given at bind time onto the new
 * one, then sends the stored event type and data to the service. On disconnect it clears the
 * manager's binder.
 */
package com.meltavex.mini.android.voice;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.meltavex.mini.android.service.AudioMediaBinder;

class RenrenAudioManager$1 implements ServiceConnection
{
  private AudioMediaBinder binder;
  private RenrenAudioManager manager;
  private String data;
  private int eventType;
  
  RenrenAudioManager$1(RenrenAudioManager manager, AudioMediaBinder binder, int eventType, String data)
  {
    this.manager = manager;
    this.binder = binder;
    this.eventType = eventType;
    this.data = data;
  }
  
  @Override
  public void onServiceConnected(ComponentName name, IBinder service)
  {
    manager.binder = (AudioMediaBinder)service;
    if (manager.binder != null)
    {
      // this.binder is the caller's binder, used here only as the source of the listeners.
      manager.binder.setPlayingListener(this.binder.getPlayingListener());
      manager.binder.setPlayPauseListener(this.binder.getPlayPauseListener());
      manager.binder.setPlayCompleteListener(this.binder.getPlayCompleteListener());
      manager.binder.setPlayErrorListener(this.binder.getPlayErrorListener());
      manager.binder.setPlayStartListener(this.binder.getPlayStartListener());
    }
    manager.binder.notifyServiceEvent(eventType, data);
  }
  
  @Override
  public void onServiceDisconnected(ComponentName name)
  {
    this.manager.binder = null;
  }
}
