/*
 * Which invite channel the tabs and the share dialog currently target.
 */
package com.meltavex.mini.android.appCenter;

public enum WorkFragment$ShareType
{
  weibo,
  weixin,
  cantact
}
