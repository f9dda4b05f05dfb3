/*
 * Wraps a byte array that may be null. The binary form is tag byte 5, an int length, then the raw
 * bytes, with length -1 standing for null data. The text form is the Base64 encoding in quotes.
 */
package com.meltavex.mini.utils.json;

import com.meltavex.mini.utils.Base64;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

public class JsonBytes extends JsonValue
{
	private byte[] data;
	
	public JsonBytes()
	{
		this.data = null;
	}
	
	public JsonBytes(final byte[] data)
	{
		this.data = null;
		this.data = data;
	}
	
	private static JsonBytes fromBase64(String s)
	{
		// Wraps whatever Base64.decodeUtf8 returns for the text.
		return new JsonBytes(Base64.decodeUtf8(s));
	}
	
	@Override
	protected final void readData(final DataInputStream dataInputStream) throws IOException
	{
		final int length = dataInputStream.readInt();
		// A negative length, as written for null data, leaves data null.
		if (length >= 0) {
			this.data = readBytes(dataInputStream, length);
		}
	}
	
	private static byte[] readBytes(final DataInputStream dataInputStream, final int length) throws IOException
	{
		final byte[] buffer = new byte[8192];
		// Initial capacity is capped at the buffer size, so a large length prefix is not allocated
		// up front.
		final ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, buffer.length));
		int remaining = length;
		while (remaining > 0) {
			// read may return fewer bytes than asked; the loop repeats until length bytes are
			// collected, e.g. 10000 bytes take at least two reads of up to 8192.
			final int read = dataInputStream.read(buffer, 0, Math.min(remaining, buffer.length));
			if (read < 0) {
				// The stream ended before the promised length was reached.
				throw new EOFException();
			}
			out.write(buffer, 0, read);
			remaining -= read;
		}
		return out.toByteArray();
	}
	
	@Override
	protected final void writeData(final DataOutputStream dataOutputStream) throws IOException
	{
		dataOutputStream.writeByte(5);
		if (this.data != null) {
			dataOutputStream.writeInt(this.data.length);
			dataOutputStream.write(this.data);
		}
		else {
			dataOutputStream.writeInt(-1);
		}
	}
	
	public final byte[] getValue()
	{
		return this.data;
	}
	
	@Override
	public final String toJsonString()
	{
		// Emits Base64 text as a quoted JSON string, or null when there is no data.
		if (this.data == null) {
			return null;
		}
		return "\"" + Base64.encodeToString(this.data) + "\"";
	}
	
	@Override
	public String toString()
	{
		// Prints the array's identity form, not its contents.
		return String.valueOf(this.data);
	}
}
