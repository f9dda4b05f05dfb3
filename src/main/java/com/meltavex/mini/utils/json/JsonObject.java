package com.meltavex.mini.utils.json;

import android.os.Bundle;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Name/value pairs, kept in the order they were put. Putting a name again replaces its value in
 * place.
 */
public final class JsonObject extends JsonValue
{
	private LinkedHashMap<String, JsonValue> values;
	
	public JsonObject()
	{
		this.values = new LinkedHashMap<String, JsonValue>();
	}
	
	@Override
	protected final void readData(final DataInputStream dataInputStream) throws IOException
	{
		// Reads the payload only, because deserialize has already consumed the type byte 1. A
		// value with an unknown type byte is stored as JsonNull.
		for (int count = dataInputStream.readInt(), n = 0; n < count; ++n) {
			final String key = dataInputStream.readUTF();
			final JsonValue jsonValue = deserialize(dataInputStream);
			this.values.put(key, jsonValue != null ? jsonValue : new JsonNull());
		}
	}
	
	@Override
	protected final void writeData(final DataOutputStream dataOutputStream) throws IOException
	{
		// Layout: type byte 1, then the int count, then each name (writeUTF) followed by its
		// value with its own type byte.
		dataOutputStream.writeByte(1);
		dataOutputStream.writeInt(this.values.size());
		for (final Map.Entry<String, JsonValue> entry : this.values.entrySet()) {
			dataOutputStream.writeUTF(entry.getKey());
			JsonValue.serialize(entry.getValue(), dataOutputStream);
		}
	}
	
	public final void put(final String s, final String value)
	{
		this.putValue(s, new JsonString(value));
	}
	
	public final void put(final String s, final long n)
	{
		this.putValue(s, new JsonNum(n));
	}
	
	public final void put(final String s, final double d)
	{
		this.putValue(s, new JsonNum(d));
	}
	
	public final void put(final String s, final boolean b)
	{
		this.putValue(s, new JsonBool(b));
	}
	
	public final void put(final String s, final byte[] array)
	{
		this.putValue(s, new JsonBytes(array));
	}
	
	public final void put(final String s, final JsonValue jsonValue)
	{
		this.putValue(s, jsonValue);
	}
	
	/**
	 * A null value is stored as JsonNull, so toJsonString writes null for it.
	 */
	public final void putValue(final String s, final JsonValue jsonValue)
	{
		this.values.put(s, jsonValue != null ? jsonValue : new JsonNull());
	}
	
	public final JsonValue remove(final String s)
	{
		return this.values.remove(s);
	}
	
	public final void clear()
	{
		this.values.clear();
	}
	
	public final boolean containsKey(final String s)
	{
		return this.values.containsKey(s);
	}
	
	public final int size()
	{
		return this.values.size();
	}
	
	public final String[] getKeys()
	{
		return this.values.keySet().toArray(new String[this.values.size()]);
	}
	
	public final JsonValue getJsonValue(final String s)
	{
		return this.values.get(s);
	}
	
	/**
	 * Numbers and booleans give their text, objects and arrays their JSON text; a missing name
	 * or null gives null.
	 */
	public final String getString(final String s)
	{
		final JsonValue jsonValue = this.values.get(s);
		if (jsonValue == null || jsonValue instanceof JsonNull) {
			return null;
		}
		if (jsonValue instanceof JsonString) {
			return ((JsonString)jsonValue).getValue();
		}
		if (jsonValue instanceof JsonNum) {
			return ((JsonNum)jsonValue).getValue().trim();
		}
		return jsonValue.toJsonString();
	}
	
	public final String getString(final String s, final String defaultValue)
	{
		final String value = this.getString(s);
		return value != null ? value : defaultValue;
	}
	
	public final long getNum(final String s)
	{
		return this.getNum(s, 0L);
	}
	
	/**
	 * Reads a number, or a string holding one; a fraction is cut toward zero, true gives 1 and
	 * false 0. Anything else gives defaultValue.
	 */
	public final long getNum(final String s, final long defaultValue)
	{
		final JsonValue jsonValue = this.values.get(s);
		String text = null;
		if (jsonValue instanceof JsonNum) {
			text = ((JsonNum)jsonValue).getValue();
		}
		else if (jsonValue instanceof JsonString) {
			text = ((JsonString)jsonValue).getValue();
		}
		else if (jsonValue instanceof JsonBool) {
			return ((JsonBool)jsonValue).getValue() ? 1L : 0L;
		}
		if (text == null) {
			return defaultValue;
		}
		text = text.trim();
		try {
			return Long.parseLong(text);
		}
		catch (NumberFormatException ex) {
			try {
				return (long)Double.parseDouble(text);
			}
			catch (NumberFormatException ex2) {
				return defaultValue;
			}
		}
	}
	
	public final double getDouble(final String s)
	{
		final JsonValue jsonValue = this.values.get(s);
		String text = null;
		if (jsonValue instanceof JsonNum) {
			text = ((JsonNum)jsonValue).getValue();
		}
		else if (jsonValue instanceof JsonString) {
			text = ((JsonString)jsonValue).getValue();
		}
		if (text != null) {
			try {
				return Double.parseDouble(text.trim());
			}
			catch (NumberFormatException ex) {}
		}
		return 0.0;
	}
	
	/**
	 * True for a true value, for the string "true" in any letter case, and for a number other
	 * than 0.
	 */
	public final boolean getBool(final String s)
	{
		final JsonValue jsonValue = this.values.get(s);
		if (jsonValue instanceof JsonBool) {
			return ((JsonBool)jsonValue).getValue();
		}
		if (jsonValue instanceof JsonString) {
			return "true".equalsIgnoreCase(((JsonString)jsonValue).getValue());
		}
		if (jsonValue instanceof JsonNum) {
			return this.getDouble(s) != 0.0;
		}
		return false;
	}
	
	public final byte[] getBytes(final String s)
	{
		final JsonValue jsonValue = this.values.get(s);
		if (jsonValue instanceof JsonBytes) {
			return ((JsonBytes)jsonValue).getValue();
		}
		return null;
	}
	
	public final JsonObject getJsonObject(final String s)
	{
		final JsonValue jsonValue = this.values.get(s);
		if (jsonValue instanceof JsonObject) {
			return (JsonObject)jsonValue;
		}
		return null;
	}
	
	public final JsonArray getJsonArray(final String s)
	{
		final JsonValue jsonValue = this.values.get(s);
		if (jsonValue instanceof JsonArray) {
			return (JsonArray)jsonValue;
		}
		return null;
	}
	
	/*
	 * Other names the callers use for the getters and setters above.
	 */
	
	public final long getLong(final String s)
	{
		return this.getNum(s, 0L);
	}
	
	public final long getLong(final String s, final long defaultValue)
	{
		return this.getNum(s, defaultValue);
	}
	
	public final long getLongValue(final String s)
	{
		return this.getNum(s, 0L);
	}
	
	public final long getNumber(final String s)
	{
		return this.getNum(s, 0L);
	}
	
	public final int getInt(final String s)
	{
		return (int)this.getNum(s, 0L);
	}
	
	public final long optNum(final String s, final long defaultValue)
	{
		return this.getNum(s, defaultValue);
	}
	
	public final long optLong(final String s, final long defaultValue)
	{
		return this.getNum(s, defaultValue);
	}
	
	public final long optNumber(final String s, final long defaultValue)
	{
		return this.getNum(s, defaultValue);
	}
	
	public final long getNumOrDefault(final String s, final long defaultValue)
	{
		return this.getNum(s, defaultValue);
	}
	
	public final long getNumberOrDefault(final String s, final long defaultValue)
	{
		return this.getNum(s, defaultValue);
	}
	
	public final long getNumWithDefault(final String s, final long defaultValue)
	{
		return this.getNum(s, defaultValue);
	}
	
	public final long getLongOrDefault(final String s, final long defaultValue)
	{
		return this.getNum(s, defaultValue);
	}
	
	public final boolean getBoolean(final String s)
	{
		return this.getBool(s);
	}
	
	public final boolean getBooleanValue(final String s)
	{
		return this.getBool(s);
	}
	
	public final JsonValue getValue(final String s)
	{
		return this.values.get(s);
	}
	
	public final JsonValue optValue(final String s)
	{
		return this.values.get(s);
	}
	
	public final JsonArray getArray(final String s)
	{
		return this.getJsonArray(s);
	}
	
	public final void putArray(final String s, final JsonArray jsonArray)
	{
		this.putValue(s, jsonArray);
	}
	
	public final void putJsonArray(final String s, final JsonArray jsonArray)
	{
		this.putValue(s, jsonArray);
	}
	
	public final void putJsonObject(final String s, final JsonObject jsonObject)
	{
		this.put(s, jsonObject);
	}

	public final void putJsonValue(final String s, final JsonValue jsonValue)
	{
		this.put(s, jsonValue);
	}

	public final JsonObject getObject(final String s)
	{
		return this.getJsonObject(s);
	}

	public final float getFloat(final String s)
	{
		return (float) this.getDouble(s);
	}

	public final String[] keys()
	{
		return this.getKeys();
	}

	public final void putObject(final String s, final JsonObject jsonObject)
	{
		this.putValue(s, jsonObject);
	}
	
	/** Variables.configJson keeps one object per account, under the account id. */
	public final String[] getAccountKeys()
	{
		return this.getKeys();
	}
	
	public final JsonObject getAccountInfo(final String s)
	{
		return this.getJsonObject(s);
	}
	
	/**
	 * Strings, numbers and booleans keep their type; objects, arrays and bytes are put as their
	 * JSON text, and nulls are left out.
	 */
	public final Bundle toBundle()
	{
		final Bundle bundle = new Bundle();
		for (final Map.Entry<String, JsonValue> entry : this.values.entrySet()) {
			final JsonValue jsonValue = entry.getValue();
			if (jsonValue instanceof JsonString) {
				bundle.putString(entry.getKey(), ((JsonString)jsonValue).getValue());
			}
			else if (jsonValue instanceof JsonNum) {
				final String text = ((JsonNum)jsonValue).getValue().trim();
				if (text.indexOf('.') >= 0 || text.indexOf('e') >= 0 || text.indexOf('E') >= 0) {
					bundle.putDouble(entry.getKey(), this.getDouble(entry.getKey()));
				}
				else {
					bundle.putLong(entry.getKey(), this.getNum(entry.getKey()));
				}
			}
			else if (jsonValue instanceof JsonBool) {
				bundle.putBoolean(entry.getKey(), ((JsonBool)jsonValue).getValue());
			}
			else if (!(jsonValue instanceof JsonNull)) {
				bundle.putString(entry.getKey(), jsonValue.toJsonString());
			}
		}
		return bundle;
	}
	
	/**
	 * Parses whole JSON text; gives null when the text is not an object.
	 */
	/**
	 * The object that JSON text s holds, or null when s holds no object.
	 */
	public static JsonObject parse(final String s)
	{
		return parseJson(s);
	}

	public static JsonObject parseJson(final String s)
	{
		final JsonValue jsonValue = JsonValue.parse(s);
		if (jsonValue instanceof JsonObject) {
			return (JsonObject)jsonValue;
		}
		return null;
	}
	
	@Override
	public final String toJsonString()
	{
		final StringBuffer sb = new StringBuffer();
		sb.append('{');
		final Iterator<Map.Entry<String, JsonValue>> iterator = this.values.entrySet().iterator();
		while (iterator.hasNext()) {
			final Map.Entry<String, JsonValue> entry = iterator.next();
			sb.append(JsonString.quote(entry.getKey()));
			sb.append(':');
			sb.append(entry.getValue().toJsonString());
			if (iterator.hasNext()) {
				sb.append(',');
			}
		}
		sb.append('}');
		return sb.toString();
	}
	
	@Override
	public final String toString()
	{
		return this.toJsonString();
	}
	
	/**
	 * Takes the text between the outer braces, or the whole object text (callers pass both). Null
	 * yields null and empty text an empty object. A pair without a ':' outside quotes is skipped.
	 */
	public static JsonObject parseObject(String s)
	{
		if (s == null) {
			return null;
		}
		final String trimmed = s.trim();
		if (trimmed.startsWith("{") && trimmed.endsWith("}")) {
			s = trimmed.substring(1, trimmed.length() - 1);
		}
		final JsonObject jsonObject = new JsonObject();
		final int length = s.length();
		int start = 0;
		while (start < length) {
			// scan to the next top-level comma, noting the first top-level colon
			int end = start;
			int colon = -1;
			int inQuotes = 0;
			int depth = 0;
			for (; end < length; ++end) {
				final char ch = s.charAt(end);
				if (ch == '\\') {
					++end;
				}
				else if (ch == '\"') {
					inQuotes ^= 0x1;
				}
				else if (inQuotes == 0) {
					if (ch == '{' || ch == '[') {
						++depth;
					}
					else if (ch == '}' || ch == ']') {
						--depth;
					}
					else if (depth == 0 && ch == ':' && colon < 0) {
						colon = end;
					}
					else if (depth == 0 && ch == ',') {
						break;
					}
				}
			}
			if (colon > start) {
				String key = s.substring(start, colon).trim();
				if (key.length() >= 2 && key.charAt(0) == '\"' && key.charAt(key.length() - 1) == '\"') {
					key = JsonString.parseString(key.substring(1, key.length() - 1)).getValue();
				}
				final JsonValue jsonValue = JsonValue.parse(s.substring(colon + 1, Math.min(end, length)).trim());
				jsonObject.putValue(key, jsonValue);
			}
			start = end + 1;
		}
		return jsonObject;
	}
}
