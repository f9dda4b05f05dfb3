/*
 * Reports the fragment as second level and not top level; onStop only calls the parent.
 */
package com.meltavex.mini.android.ui.base;

public abstract class BaseSecondFragment extends MiniPublishFragment {
    protected boolean isSecondLevel() {
      
        return true;
    }

    protected boolean isTopLevel() {
        return false;
    }

    @Override
    public void onStop() {
       
        super.onStop();
    }
}
