/*
 * Enumerates six watch-relation states, from NO_WATCH through one-sided and applied states to
 * DOUBLE_WATCH.
 */
package com.meltavex.mini.android.relation;

import java.io.Serializable;

public enum RelationStatus
  implements Serializable
{
  NO_WATCH,
  SINGLE_WATCH,
  SINGLE_WATCHED,
  APPLY_WATCH,
  APPLY_WATCHED,
  DOUBLE_WATCH
}
