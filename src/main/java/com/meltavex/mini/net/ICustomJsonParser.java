/*
 * Contract for objects that can render themselves as a project JsonValue.
 */
package com.meltavex.mini.net;

import com.meltavex.mini.utils.json.JsonValue;

public abstract interface ICustomJsonParser
{
  public abstract JsonValue toJsonValue();
}
