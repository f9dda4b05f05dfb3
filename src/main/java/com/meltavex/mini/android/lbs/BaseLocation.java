/*
 * Declares the controls a location helper offers: turning locating on or off, starting a locate
 * that reports to a status listener, and setting the timeout and request flags.
 */
package com.meltavex.mini.android.lbs;

public interface BaseLocation {

  int DEFAULT_LOCATE_TIMEOUT = 20;

  int DEFAULT_SYNC_TIMEOUT = 20;

  void enableLocate(boolean enable);

  void disableAutoLocate(boolean enable);

  void locate(boolean isSync, final BaseLocationImpl$LocateStatusListener listener);

  void locateWithCheck(boolean forceLocate, final BaseLocationImpl$LocateStatusListener listener,
                       boolean isSync);

  void reset();

  void resetTimeout(int timeout);

  void setLocateFlags(boolean forceLocate, boolean shouldBind);
}
