/*
 * One category entry; the constructor stores only name, the only member the other code reads.
 */
package com.meltavex.mini.android.lbs;

class CheckInNewFragment$PoiType
{
  private CheckInNewFragment fragment;
  private long id;
  public String name = null;

  public CheckInNewFragment$PoiType(CheckInNewFragment fragment, long id, String name)
  {
    this.name = name;
  }
}
