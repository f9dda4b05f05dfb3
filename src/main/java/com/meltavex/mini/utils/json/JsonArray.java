/*
 * Holds an ordered list of JsonValue elements and converts it to and from a binary form and JSON
 * text. The binary form is tag byte 2, an int count, then each element written through
 * JsonValue.serialize, and it is read back through JsonValue.deserialize. Text input reaches
 * parseArray as the content between the brackets; it is cut at commas outside quotes and nesting,
 * and each piece goes to JsonValue.parse.
 */
package com.meltavex.mini.utils.json;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public final class JsonArray extends JsonValue
{
	/**
	 * May hold null entries; toJsonString prints those as null.
	 */
	private Vector<JsonValue> elements;
	
	public JsonArray()
	{
		this.elements = new Vector<JsonValue>();
	}
	
	/**
	 * Shifts later elements up; n must lie in 0..size() or Vector throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void insert(JsonValue jsonValue, int n)
	{
		this.elements.insertElementAt(jsonValue, n);
	}
	
	@Override
	protected final void readData(final DataInputStream dataInputStream) throws IOException
	{
		// The tag byte has already been consumed by deserialize; elements are appended after any
		// existing ones.
		for (int count = dataInputStream.readInt(), n = 0; n < count; ++n) {
			this.elements.add(deserialize(dataInputStream));
		}
	}
	
	@Override
	protected final void writeData(final DataOutputStream dataOutputStream) throws IOException
	{
		dataOutputStream.writeByte(2);
		final int size = this.elements.size();
		dataOutputStream.writeInt(size);
		for (int n = 0; n < size; ++n) {
			// Each element must be non-null, since serialize calls writeData on it directly.
			JsonValue.serialize(this.elements.elementAt(n), dataOutputStream);
		}
	}
	
	/**
	 * The array must be at least size() long and its component type must accept every element, or
	 * Vector throws.
	 */
	public final void copyTo(final JsonValue[] array)
	{
		this.elements.copyInto(array);
	}
	
	public final void copyInto(final JsonValue[] array)
	{
		this.copyTo(array);
	}
	
	public final JsonValue getJsonValue(final int n)
	{
		return this.elements.get(n);
	}
	
	public final JsonValue getValue(final int n)
	{
		return this.elements.get(n);
	}
	
	public final JsonValue valueAt(final int n)
	{
		return this.get(n);
	}

	public final JsonValue elementAt(final int n)
	{
		return this.elements.get(n);
	}
	
	public final void add(final JsonValue jsonValue, final int n)
	{
		this.insert(jsonValue, n);
	}
	
	/**
	 * Fills the given array, which must hold at least size() elements of its type, and returns it.
	 */
	public final <T extends JsonValue> T[] toArray(final T[] array)
	{
		this.copyTo(array);
		return array;
	}
	
	public final void add(final String s)
	{
		this.addValue(new JsonString(s));
	}
	
	public final JsonValue[] toArray()
	{
		final JsonValue[] array = new JsonValue[this.elements.size()];
		this.elements.copyInto(array);
		return array;
	}
	
	public final void clear()
	{
		this.elements.removeAllElements();
	}
	
	public final void addValue(final JsonValue jsonValue)
	{
		this.elements.addElement(jsonValue);
	}
	
	public final void remove(final int n)
	{
		this.elements.remove(n);
	}
	
	public final int size()
	{
		return this.elements.size();
	}
	
	@Override
	public final String toJsonString()
	{
		// Each element gets a trailing comma and the last one is deleted afterwards, e.g. "[1,2,"
		// becomes "[1,2]"; the size check keeps an empty array from losing its '['.
		final StringBuffer sb = new StringBuffer();
		sb.append('[');
		if (this.elements.size() > 0) {
			final Enumeration<JsonValue> elements = this.elements.elements();
			while (elements.hasMoreElements()) {
				final JsonValue element = elements.nextElement();
				sb.append(element == null ? "null" : element.toJsonString());
				sb.append(',');
			}
			sb.deleteCharAt(sb.length() - 1);
		}
		sb.append(']');
		return sb.toString();
	}
	
	@Override
	public final String toString()
	{
		// Uses the Vector's own format over each element's toString, e.g. [1, true].
		return String.valueOf(this.elements);
	}
	
	public final JsonValue get(final int n)
	{
		return this.elements.get(n);
	}
	
	public static JsonArray parseArray(final String s)
	{
		if (s == null) {
			return null;
		}
		final JsonArray jsonArray = new JsonArray();
		if (s.equals(""))
			return jsonArray;
		final int length = s.length();
		// start begins at -1 and is set to the comma index after each element, so the increment
		// always steps past the comma.
		for (int start = -1;; ) {
			++start;
			// skip leading whitespace and control characters
			if (start < length && s.charAt(start) < '!') {
				continue;
			}
			// scan to the next top-level comma, tracking quotes and nesting
			int end = start - 1;
			// end starts one before start because the scan loop pre-increments it.
			int inQuotes = 0;
			int braceDepth = 0;
			int bracketDepth = 0;
			while (++end < length) {
				final char ch = s.charAt(end);
				if (ch == '{' && inQuotes == 0) {
					++braceDepth;
				}
				else if (ch == '}' && inQuotes == 0) {
					--braceDepth;
				}
				else if (ch == '[' && inQuotes == 0) {
					++bracketDepth;
				}
				else if (ch == ']' && inQuotes == 0) {
					--bracketDepth;
				}
				else if (ch == '\"') {
					// XOR flips inQuotes between 0 and 1, so braces, brackets and commas inside
					// quotes are ignored.
					inQuotes ^= 0x1;
				}
				else {
					if (ch == '\\') {
						// Skips the escaped character, so an escaped quote does not toggle
						// inQuotes.
						++end;
						continue;
					}
					if (ch == ',' && inQuotes == 0 && braceDepth == 0 && bracketDepth == 0) {
						break;
					}
				}
			}
			// For "1,2" the last element ends at end == length and is still added; the next pass
			// starts past length, so end becomes length + 1 and the method returns.
			if (end > length)
				return jsonArray;
			jsonArray.addValue(JsonValue.parse(s.substring(start, end)));
			start = end;
		}
	}
}
