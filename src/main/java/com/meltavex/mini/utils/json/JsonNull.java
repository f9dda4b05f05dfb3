/*
 * Represents JSON null: the binary form is just tag byte 7 with no payload, and the text form is
 * null.
 */
package com.meltavex.mini.utils.json;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class JsonNull extends JsonValue
{
	/**
	 * There is no payload after the tag, so nothing is read.
	 */
	@Override
	protected final void readData(final DataInputStream dataInputStream)
	{
	}
	
	@Override
	protected final void writeData(final DataOutputStream dataOutputStream) throws IOException
	{
		dataOutputStream.writeByte(7);
	}
	
	@Override
	public final String toJsonString()
	{
		return "null";
	}
	
	@Override
	public String toString()
	{
		return String.valueOf("null");
	}
}
