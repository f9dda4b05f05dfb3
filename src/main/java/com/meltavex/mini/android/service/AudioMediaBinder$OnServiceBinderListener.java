/*
 * Service-side receiver of client control events: an event code plus a url.
 */
package com.meltavex.mini.android.service;

public abstract interface AudioMediaBinder$OnServiceBinderListener
{
  public abstract void onServiceEvent(int eventType, String url);
}
