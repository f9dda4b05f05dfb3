/*
 * Plain holder for one winner's id, name and answer text.
 */
package com.meltavex.mini.android.livetv.question;

public class WinnerItem
{
  String answerText;
  String name;
  String winnerId;
}
