/*
 * Callback contract reporting whether a relation request succeeded, together with the resulting
 * RelationStatus and the raw JSON response.
 */
package com.meltavex.mini.android.relation;

import com.meltavex.mini.utils.json.JsonObject;

import java.io.Serializable;

public interface IRelationCallback extends Serializable
{
  public abstract void onRelationResult(boolean success, RelationStatus relationStatus, JsonObject jsonObject);
}
