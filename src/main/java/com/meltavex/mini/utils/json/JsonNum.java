/*
 * Keeps a number as its text, so it is written and printed exactly as stored. The binary form is
 * tag byte 6 followed by the text in writeUTF form.
 */
package com.meltavex.mini.utils.json;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class JsonNum extends JsonValue
{
	private String value;
	
	public JsonNum()
	{
		this.value = "0";
	}
	
	public JsonNum(final double d)
	{
		this.value = "0";
		// String.valueOf gives e.g. "1.5" for 1.5 and "5.0" for 5.0.
		this.value = String.valueOf(d);
	}
	
	public JsonNum(final long n)
	{
		this.value = "0";
		this.value = String.valueOf(n);
	}
	
	protected static JsonNum parseNum(final String value)
	{
		final JsonNum jsonNum = new JsonNum();
		try {
			// The text is stored unchecked, including any surrounding whitespace passed in by
			// JsonValue.parse.
			jsonNum.value = value;
		}
		catch (NumberFormatException ex) {
			System.err.println("Number cast error!\n" + value);
		}
		return jsonNum;
	}
	
	@Override
	protected final void readData(final DataInputStream dataInputStream) throws IOException
	{
		this.value = dataInputStream.readUTF();
	}
	
	@Override
	protected final void writeData(final DataOutputStream dataOutputStream) throws IOException
	{
		dataOutputStream.writeByte(6);
		dataOutputStream.writeUTF(this.value);
	}
	
	public final String getValue()
	{
		return this.value;
	}
	
	@Override
	public final String toJsonString()
	{
		// Emitted unquoted, as JSON numbers are.
		return String.valueOf(this.value);
	}
	
	@Override
	public final String toString()
	{
		return String.valueOf(this.value);
	}
}
