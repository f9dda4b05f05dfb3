/*
 * Holds the single ApngImageLoader, created when this holder class is first initialized.
 */
package com.meltavex.mini.android.view.apng;

class ApngImageLoader$SingletonCreator
{
  static final ApngImageLoader INSTANCE = new ApngImageLoader((byte)0);

  private ApngImageLoader$SingletonCreator()
  {
  }
}
