/*
 * Static helpers that turn a JsonValue into bytes and back, optionally through GZIP, and entry
 * points for parsing text. Writing calls JsonValue.serialize on a DataOutputStream over a byte
 * buffer. Reading wraps bytes in a DataInputStream, reads one value through JsonValue.deserialize
 * and drains the rest of the stream.
 */
package com.meltavex.mini.utils.json;

import com.meltavex.mini.android.utils.Methods;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class JsonParser
{
	private static void writeValue(JsonValue jsonValue, DataOutputStream dataOutputStream) throws IOException
	{
		JsonValue.serialize(jsonValue, dataOutputStream);
	}
	
	public static byte[] toBytes(final JsonValue jsonValue, final boolean gzip) throws IOException
	{
		final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream;
		if (gzip) {
			dataOutputStream = new DataOutputStream(new GZIPOutputStream(byteArrayOutputStream));
		}
		else {
			dataOutputStream = new DataOutputStream(byteArrayOutputStream);
		}
		JsonValue.serialize(jsonValue, dataOutputStream);
		// Closing finishes the GZIP trailer and flushes everything into the buffer; reading the
		// buffer before this would give incomplete output.
		dataOutputStream.close();
		return byteArrayOutputStream.toByteArray();
	}
	
	private static JsonValue readValue(final DataInputStream dataInputStream) throws IOException
	{
		// Returns null when the first byte is not a known tag or the stream is empty.
		final JsonValue jsonValue = JsonValue.deserialize(dataInputStream);
		// drain whatever is left in the stream
		try {
			// Consumes every byte after the first value; read errors here are ignored, so the
			// value already read is still returned.
			while (dataInputStream.read() != -1) {}
		}
		catch (IOException ex) {}
		return jsonValue;
	}
	
	/**
	 * A failure reading the input is printed and rethrown as an IOException.
	 */
	private static JsonValue readStream(final InputStream inputStream, final boolean gzip) throws IOException
	{
		byte[] bytes;
		try {
			bytes = Methods.readStreamToBytes(inputStream);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw new IOException(ex);
		}
		// readStreamToBytes reports its own failures as null.
		if (bytes == null) {
			throw new IOException("reading the input failed");
		}
		final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
		DataInputStream dataInputStream;
		if (gzip) {
			// Building GZIPInputStream reads the GZIP header at once and throws IOException if it
			// is missing.
			dataInputStream = new DataInputStream(new GZIPInputStream(byteArrayInputStream));
		}
		else {
			dataInputStream = new DataInputStream(byteArrayInputStream);
		}
		final JsonValue jsonValue = readValue(dataInputStream);
		dataInputStream.close();
		return jsonValue;
	}
	
	public static JsonValue parseBytes(final byte[] array, final boolean gzip) throws IOException
	{
		final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(array);
		DataInputStream dataInputStream;
		if (gzip) {
			dataInputStream = new DataInputStream(new GZIPInputStream(byteArrayInputStream));
		}
		else {
			dataInputStream = new DataInputStream(byteArrayInputStream);
		}
		// Same path as readStream, but the caller supplies the bytes directly.
		final JsonValue jsonValue = readValue(dataInputStream);
		dataInputStream.close();
		return jsonValue;
	}

	public static JsonObject[] getObjectArray(final JsonObject jsonObject, final String s) {
        if (jsonObject != null) {
            final JsonArray jsonArray = jsonObject.getJsonArray(s);
            if (jsonArray != null) {
                // copyTo throws ArrayStoreException if any element is not a JsonObject.
                final JsonObject[] array = new JsonObject[jsonArray.size()];
                jsonArray.copyTo(array);
                return array;
            }
        }
        // Null when jsonObject is null or getJsonArray gives null.
        return null;
    }

	public static JsonValue parseString(final String s) {
        // Returns null for text whose first non-blank character is not recognised.
        return JsonValue.parse(s);
    }

	public static JsonValue parse(final String s) {
        return JsonValue.parse(s);
    }
}
