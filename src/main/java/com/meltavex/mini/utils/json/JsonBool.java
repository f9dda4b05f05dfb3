/*
 * Wraps one boolean. In binary form it is tag byte 4 followed by one boolean byte; in text form it
 * is true or false.
 */
package com.meltavex.mini.utils.json;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class JsonBool extends JsonValue
{
	private boolean value;
	
	public JsonBool()
	{
		this.value = false;
	}
	
	public JsonBool(final boolean value)
	{
		this.value = false;
		this.value = value;
	}
	
	protected static JsonBool parseBool(final String s)
	{
		// Matching ignores case, so "TRUE" gives true; any other text prints an error and returns
		// null.
		final String lowerCase = s.toLowerCase();
		if (lowerCase.equals("true"))
			return new JsonBool(true);
		if (lowerCase.equals("false"))
			return new JsonBool(false);
		System.err.println("Boolean cast error!\n" + lowerCase);
		return null;
	}
	
	@Override
	protected final void readData(final DataInputStream dataInputStream) throws IOException
	{
		this.value = dataInputStream.readBoolean();
	}
	
	@Override
	protected final void writeData(final DataOutputStream dataOutputStream) throws IOException
	{
		// Tag 4 matches TYPE_BOOL in JsonValue.deserialize.
		dataOutputStream.writeByte(4);
		dataOutputStream.writeBoolean(this.value);
	}
	
	public final boolean getValue()
	{
		return this.value;
	}
	
	@Override
	public final String toJsonString()
	{
		return String.valueOf(this.value);
	}
	
	@Override
	public final String toString()
	{
		return String.valueOf(this.value);
	}
}
