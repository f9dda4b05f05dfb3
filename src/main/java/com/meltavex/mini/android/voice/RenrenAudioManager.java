/*
 * Process-wide holder for the connection to AudioMediaService. bindAudioService creates a
 * connection that fills binder on connect and passes on the caller's listeners. unbindAudioService
 * sends event 1 with an empty string to the service, then unbinds and clears both the connection
 * and the binder.
 */
package com.meltavex.mini.android.voice;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.AudioMediaBinder;
import com.meltavex.mini.android.service.AudioMediaService;

public final class RenrenAudioManager
{
  private static RenrenAudioManager instance;
  AudioMediaBinder binder;
  private Context mContext;
  private ServiceConnection serviceConnection;
  
  private RenrenAudioManager(Context context)
  {
    mContext = context;
  }
  
  /**
   * The context from the first call is kept; later calls return the same instance and ignore the
   * context they pass.
   */
  public static synchronized RenrenAudioManager getInstance(Context context)
  {
    RenrenAudioManager manager;
    if (instance == null) {
      instance = new RenrenAudioManager(context);
    }
    manager = instance;
    return manager;
  }
  
  public final void bindAudioService(AudioMediaBinder audioMediaBinder, int i, String str)
  {
    serviceConnection = new RenrenAudioManager$1(this, audioMediaBinder, 0, str);
    try
    {
      mContext.bindService(new Intent(RenrenApplication.getContext(), AudioMediaService.class), this.serviceConnection, Context.BIND_AUTO_CREATE);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public final void unbindAudioService()
  {
    if (this.binder != null) {
      this.binder.notifyServiceEvent(1, "");
    }
    // binder is cleared along with the connection here, since Android does not call
    // onServiceDisconnected for an explicit unbind.
    if (this.serviceConnection != null)
    {
      mContext.unbindService(this.serviceConnection);
      this.serviceConnection = null;
      this.binder = null;
    }
  }
}
