/*
 * Stores a value in a JsonObject by choosing the put overload that matches its runtime type.
 */
package com.meltavex.mini.utils.json;

public class JsonUtils
{
	/**
	 * Only String, Long, Boolean, Double, JsonValue and byte[] are handled; any other type, such
	 * as Integer, and null store nothing.
	 */
	public static void put(final JsonObject jsonObject, final String s, final Object o)
	{
		if (o instanceof String) {
			jsonObject.put(s, (String)o);
		}
		else if (o instanceof Long) {
			jsonObject.put(s, (long)o);
		}
		else if (o instanceof Boolean) {
			jsonObject.put(s, (boolean)o);
		}
		else if (o instanceof Double) {
			jsonObject.put(s, (double)o);
		}
		else if (o instanceof JsonValue) {
			jsonObject.putValue(s, (JsonValue)o);
		}
		else if (o instanceof byte[]) {
			jsonObject.put(s, (byte[])o);
		}
	}
}
