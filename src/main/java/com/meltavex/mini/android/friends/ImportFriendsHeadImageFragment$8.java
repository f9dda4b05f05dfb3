/*
 * Response handler for the contact import request sent by startImport. On success it parses the
 * friend list into fragment.contacts and, if the screen is still loading, moves to ready and
 * either finishes at once for an empty list or shows the first progress and starts the writer
 * thread. On error it posts the failure UI and returns to the initial state.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.contact.Contact;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ImportFriendsHeadImageFragment$8
  implements INetResponse
{
  final ImportFriendsHeadImageFragment fragment;

  ImportFriendsHeadImageFragment$8(ImportFriendsHeadImageFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onResponse(INetRequest request, JsonValue response)
  {
    JsonObject json = (JsonObject) response;
    if (Methods.noError(request, json, false))
    {
      this.fragment.contacts = Contact.parseFriendList(json);
      // If back was pressed while loading, mState is 4 and the writer is never started.
      if (this.fragment.mState == 1)
      {
        this.fragment.mState = 2;
        if (this.fragment.contacts.size() == 0)
        {
          this.fragment.runOnUiThread(new ImportFriendsHeadImageFragment$8$1(this));
          return;
        }
        this.fragment.runOnUiThread(new ImportFriendsHeadImageFragment$8$2(this));
        this.fragment.writingThread.start();
      }
      return;
    }
    this.fragment.runOnUiThread(new ImportFriendsHeadImageFragment$8$3(this));
    this.fragment.mState = 0;
  }
}
