/*
 * Runs on the UI thread when the import request fails: shows the same network-error toast the
 * action button uses, re-enables that button with new text and icon, and hides the progress. The
 * caller resets mState to 0, so the next tap starts the import again.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.utils.Methods;
import android.view.View;

class ImportFriendsHeadImageFragment$8$3
  implements Runnable
{
  private ImportFriendsHeadImageFragment$8 callback;

  ImportFriendsHeadImageFragment$8$3(ImportFriendsHeadImageFragment$8 callback)
  {
    this.callback = callback;
  }

  @Override
  public void run()
  {
    Methods.showToast(this.callback.fragment.getResources().getString(2131755829), true);
    ImportFriendsHeadImageFragment.getActionButton(this.callback.fragment).setEnabled(true);
    ImportFriendsHeadImageFragment.getActionButton(this.callback.fragment).setText(2131755943);
    ImportFriendsHeadImageFragment.getProgressBar(this.callback.fragment).setVisibility(View.INVISIBLE);
    ImportFriendsHeadImageFragment.getHintText(this.callback.fragment).setText(2131755946);
    ImportFriendsHeadImageFragment.getIcon(this.callback.fragment).setImageResource(2131231911);
  }
}
