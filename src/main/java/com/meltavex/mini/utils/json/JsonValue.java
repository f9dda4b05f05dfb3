/*
 * Defines the base type for all JSON values and dispatches between them. serialize has each value
 * write its own tag byte and payload, and deserialize reads the tag, creates the matching subclass
 * and lets it read its payload. parse inspects the first non-blank character of the text and
 * passes the relevant part to the matching subclass parser.
 */
package com.meltavex.mini.utils.json;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;

public abstract class JsonValue implements Serializable
{
	/**
	 * Each subclass's writeData writes the same number as its first byte, so these values must
	 * stay in step with the subclasses.
	 */
	private static final int TYPE_NULL = 7;
	private static final int TYPE_STRING = 3;
	private static final int TYPE_OBJECT = 1;
	private static final int TYPE_ARRAY = 2;
	private static final int TYPE_BOOL = 4;
	private static final int TYPE_BYTES = 5;
	private static final int TYPE_NUM = 6;

	protected static void serialize(final JsonValue jsonValue, final DataOutputStream dataOutputStream) throws IOException
	{
		jsonValue.writeData(dataOutputStream);
	}
	
	protected static JsonValue deserialize(final DataInputStream dataInputStream) throws IOException
	{
		JsonValue jsonValue = null;
		// read() returns -1 at end of stream, which falls to the default branch and yields null.
		switch (dataInputStream.read()) {
		default:
			return null;

		case TYPE_OBJECT:
			jsonValue = new JsonObject();
			break;

		case TYPE_ARRAY:
			jsonValue = new JsonArray();
			break;

		case TYPE_STRING:
			jsonValue = new JsonString();
			break;

		case TYPE_BOOL:
			jsonValue = new JsonBool();
			break;

		case TYPE_BYTES:
			jsonValue = new JsonBytes();
			break;

		case TYPE_NUM:
			jsonValue = new JsonNum();
			break;

		case TYPE_NULL:
			jsonValue = new JsonNull();
			break;

		}
		// The fresh instance reads its payload; for arrays this recurses back into deserialize.
		jsonValue.readData(dataInputStream);
		return jsonValue;
	}
	
	protected static JsonValue parse(final String s)
	{
		// Only the exact text "null" is matched here; with surrounding spaces it falls through and
		// returns null.
		if (s == null || s.equals("null")) {
			return new JsonNull();
		}
		char ch = '\0';
		final int length = s.length();
		int n = -1;
		// Skips characters below '!', such as spaces and control characters, leaving ch at the
		// first visible character.
		do {
			++n;
			if (n >= length) {
				break;
			}
		} while ((ch = s.charAt(n)) < '!');
		JsonValue jsonValue = null;
		int lastIndex = 0;
		// n now points just past the opening character, so the substrings below take only the
		// inner content.
		++n;
		if (ch == '\"') {
			// Takes everything up to the last quote in the text, e.g. "\"ab\"" gives ab.
			if ((lastIndex = s.lastIndexOf(34)) >= n) {
				jsonValue = JsonString.parseString(s.substring(n, lastIndex));
			}
			else {
				System.err.println("'\"' is expected to close a string!");
			}
		}
		else if ((ch > '/' && ch < ':') || ch == '-') {
			// A leading digit or minus sign selects a number, and the whole text is passed on.
			jsonValue = JsonNum.parseNum(s);
		}
		else if (ch == '{') {
			if ((lastIndex = s.lastIndexOf(125)) >= 0) {
				// Passes only the part between the opening brace and the last closing brace.
				jsonValue = JsonObject.parseObject(s.substring(n, lastIndex));
			}
			else {
				System.err.println("'}' is expected to close a JsonObject!");
			}
		}
		else if (ch == '[') {
			if ((lastIndex = s.lastIndexOf(93)) >= 0) {
				jsonValue = JsonArray.parseArray(s.substring(n, lastIndex));
			}
			else {
				System.err.println("']' is expected to close a JsonArray!");
			}
		}
		else if (ch == 't' || ch == 'T' || ch == 'f' || ch == 'F') {
			jsonValue = JsonBool.parseBool(s);
		}
		return jsonValue;
	}
	
	protected abstract void readData(final DataInputStream input) throws IOException;
	
	protected abstract void writeData(final DataOutputStream output) throws IOException;
	
	public abstract String toJsonString();
	
	public abstract String toString();
}
