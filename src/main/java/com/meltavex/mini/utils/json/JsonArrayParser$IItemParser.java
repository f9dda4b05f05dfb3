/*
 * Converts one JsonValue into an item of type T.
 */
package com.meltavex.mini.utils.json;

public interface JsonArrayParser$IItemParser<T>
{
	T parse(JsonValue jsonValue);
}
