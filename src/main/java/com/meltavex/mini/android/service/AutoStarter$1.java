/*
 * Background thread that runs the contact check, so the receiver's own thread does not do that
 * work.
 */
package com.meltavex.mini.android.service;

import com.meltavex.mini.android.contact.ContactObserveService;

class AutoStarter$1 extends Thread
{
  private AutoStarter starter;

  AutoStarter$1(AutoStarter autoStarter)
  {
  }

  public void run()
  {
    ContactObserveService.checkContacts();
  }
}
