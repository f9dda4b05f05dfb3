/*
 * Callback for each visitor removed in delete mode, called after the adapter's state is updated.
 */
package com.meltavex.mini.android.profile.model;

public interface DetailVisitorAdapter$DeleteVisitorsListener {
    void onVisitorDeleted(ProfileVisitor profileVisitor);
}
