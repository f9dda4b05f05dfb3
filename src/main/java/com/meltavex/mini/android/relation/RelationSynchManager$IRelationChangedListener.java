/*
 * Receives one user's relation change as a pair of old and new RelationStatus values.
 */
package com.meltavex.mini.android.relation;

public abstract interface RelationSynchManager$IRelationChangedListener
{
  public abstract void onRelationChanged(long userId, RelationStatus oldStatus, RelationStatus newStatus);
}
