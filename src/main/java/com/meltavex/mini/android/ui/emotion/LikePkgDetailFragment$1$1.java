/*
 * Observer attached to a like package when its download starts. On each change it logs the
 * progress, announces the package as loaded once progress reaches 100, and hands the button
 * refresh to the UI thread.
 */
package com.meltavex.mini.android.ui.emotion;

import com.meltavex.mini.android.like.type.LikePkg;
import com.meltavex.mini.android.like.type.LikePkgManager;
import com.meltavex.mini.android.like.type.LikePkgObserver;
import com.meltavex.mini.android.utils.Methods;

class LikePkgDetailFragment$1$1 implements LikePkgObserver
{
  final LikePkgDetailFragment$1 parent;
  
  LikePkgDetailFragment$1$1(LikePkgDetailFragment$1 parent)
  {
    this.parent=parent;
  }
  
  @Override
  public final void onChanged(LikePkg likePkg){
    Methods.logInfo("LikePkgDetailFragment", likePkg.toString() + "|" + likePkg.getProgress());
    Methods.logInfo("LikePkgDetailFragment", this.parent.fragment.likePkg.toString() + "|" + this.parent.fragment.likePkg.getProgress());
    // Reads the fragment's own package, not the argument, so the loaded broadcast depends on the
    // fragment's copy reaching 100.
    if (this.parent.fragment.likePkg.getProgress() == 100) {
      LikePkgManager.broadcastPkgLoaded(this.parent.fragment.likePkg.id);
    }
    this.parent.fragment.activity.runOnUiThread(new LikePkgDetailFragment$1$1$1(this));
  }
}
