package com.meltavex.mini.utils.json;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class JsonString extends JsonValue
{
	private String value;
	
	public JsonString()
	{
		this.value = "";
	}
	
	public JsonString(final String value)
	{
		this.value = value;
	}
	
	/**
	 * Takes the text between the quotes, as written in JSON, and resolves its escapes.
	 */
	protected static JsonString parseString(final String s)
	{
		if (s.indexOf('\\') < 0) {
			return new JsonString(s);
		}
		final int length = s.length();
		final StringBuilder sb = new StringBuilder(length);
		for (int n = 0; n < length; ++n) {
			char ch = s.charAt(n);
			if (ch != '\\' || n + 1 >= length) {
				sb.append(ch);
				continue;
			}
			ch = s.charAt(++n);
			switch (ch) {
			case 'b':
				sb.append('\b');
				break;
			case 'f':
				sb.append('\f');
				break;
			case 'n':
				sb.append('\n');
				break;
			case 'r':
				sb.append('\r');
				break;
			case 't':
				sb.append('\t');
				break;
			case 'u':
				if (n + 4 < length) {
					try {
						sb.append((char)Integer.parseInt(s.substring(n + 1, n + 5), 16));
						n += 4;
						break;
					}
					catch (NumberFormatException ex) {
						System.err.println("Unicode escape error!\n" + s);
					}
				}
				sb.append(ch);
				break;
			default:
				// '"', '\\', '/' and any other escaped character stand for themselves.
				sb.append(ch);
				break;
			}
		}
		return new JsonString(sb.toString());
	}
	
	/**
	 * Quotes s and escapes the characters JSON does not allow inside a string.
	 */
	static String quote(final String s)
	{
		final int length = s.length();
		final StringBuilder sb = new StringBuilder(length + 2);
		sb.append('\"');
		for (int n = 0; n < length; ++n) {
			final char ch = s.charAt(n);
			switch (ch) {
			case '\"':
				sb.append("\\\"");
				break;
			case '\\':
				sb.append("\\\\");
				break;
			case '\b':
				sb.append("\\b");
				break;
			case '\f':
				sb.append("\\f");
				break;
			case '\n':
				sb.append("\\n");
				break;
			case '\r':
				sb.append("\\r");
				break;
			case '\t':
				sb.append("\\t");
				break;
			default:
				if (ch < ' ') {
					sb.append(String.format("\\u%04x", (int)ch));
				}
				else {
					sb.append(ch);
				}
				break;
			}
		}
		sb.append('\"');
		return sb.toString();
	}
	
	/**
	 * A negative length marks the null value that writeData writes as -1.
	 */
	@Override
	protected final void readData(final DataInputStream dataInputStream) throws IOException
	{
		final int length = dataInputStream.readInt();
		if (length < 0) {
			this.value = null;
			return;
		}
		final byte[] bytes = new byte[length];
		dataInputStream.readFully(bytes);
		this.value = new String(bytes, "UTF-8");
	}
	
	@Override
	protected final void writeData(final DataOutputStream dataOutputStream) throws IOException
	{
		// Layout: type byte 3, then the int length of the UTF-8 bytes (-1 for null), then the
		// bytes, so that text longer than writeUTF's 65535 bytes still fits.
		dataOutputStream.writeByte(3);
		if (this.value == null) {
			dataOutputStream.writeInt(-1);
			return;
		}
		final byte[] bytes = this.value.getBytes("UTF-8");
		dataOutputStream.writeInt(bytes.length);
		dataOutputStream.write(bytes);
	}
	
	public final String getValue()
	{
		return this.value;
	}
	
	@Override
	public final String toJsonString()
	{
		if (this.value == null) {
			return "null";
		}
		return quote(this.value);
	}
	
	@Override
	public final String toString()
	{
		return String.valueOf(this.value);
	}
}
