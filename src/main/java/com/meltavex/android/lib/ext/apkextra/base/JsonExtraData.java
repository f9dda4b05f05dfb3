/*
 * Reads a signed, zlib-compressed JSON payload into a JSONObject. parseSignedData splits the input
 * into data and a trailing signature, verifies the signature over the data plus any bytes given
 * earlier through setAuxData, then inflates and parses the data. A failed verification raises
 * FormatErrorException. The parsed object sits in one field shared by getJson, getData and
 * setData, and toBytes always throws.
 */
package com.meltavex.android.lib.ext.apkextra.base;

import com.meltavex.android.lib.ext.apkextra.base.pk.DSAPublicKeyWrapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.zip.InflaterInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonExtraData implements IExtraData {
	private JSONObject				json;
	private byte[]					auxData;
	private static int			MAGIC_NUMBER	= -395006640;
	
	private static String			publicKey		= "";
	private static final String		EMPTY_STRING	= "";
	
	// verifies the trailing signature and returns the inflated JSON
	private JSONObject parseJson(byte[] signedData) throws IOException, InvalidKeyException, NoSuchAlgorithmException, SignatureException, JSONException {
		int signatureByte = signedData[signedData.length - 1];
		// Same split and checks as parseSignedData, but the parsed object is returned instead of
		// being stored in the json field.
		int dataLength = signedData.length - 1 - signatureByte;
		if (verifySignature(signedData, 0, dataLength, signedData, dataLength, signatureByte)) {
			String jsonOriginal = inflate(signedData, 0, dataLength);
			return new JSONObject(jsonOriginal);
		} else {
			throw new FormatErrorException(EMPTY_STRING);
		}
	}
	
	@Override
	public final void parseSignedData(byte[] signedData) throws IOException, InvalidKeyException, NoSuchAlgorithmException, SignatureException, JSONException {
		int signatureByte = signedData[signedData.length - 1];
		// The layout is data, then signature, then one length byte: for 100 bytes ending in 40,
		// dataLength is 100 - 1 - 40 = 59 and the signature occupies indices 59 to 98.
		int dataLength = signedData.length - 1 - signatureByte;
		if (verifySignature(signedData, 0, dataLength, signedData, dataLength, signatureByte)) {
			String jsonOriginal = inflate(signedData, 0, dataLength);
			setJson(new JSONObject(jsonOriginal));
		} else {
			throw new FormatErrorException(EMPTY_STRING);
		}
	}
	
	@Override
	public final void setAuxData(byte[] auxData) {
		this.auxData = auxData;
	}
	
	private boolean verifySignature(byte[] signedData, int dataOffset, int dataLength, byte[] sig, int sigOffset, int sigLength) throws IOException,
			InvalidKeyException, NoSuchAlgorithmException, SignatureException {
		// decodes the signature algorithm name
		String algor = "";
		for (int i = 0; i < EMPTY_STRING.length(); i++) {
			algor += (char) (158 - EMPTY_STRING.charAt(i) - i);
		}
		// Signature.getInstance throws NoSuchAlgorithmException when no installed provider
		// supports the decoded name.
		java.security.Signature signature = java.security.Signature.getInstance(algor);
		signature.initVerify(new DSAPublicKeyWrapper(getPublicKey()));
		signature.update(signedData, 0, dataLength);
		// Auxiliary bytes are fed after the payload, so the signature must cover the data followed
		// by auxData, and setAuxData has to be called before parsing for them to count.
		if (auxData != null && auxData.length > 0) {
			signature.update(auxData);
		}
		return signature.verify(sig, sigOffset, sigLength);
	}
	
	private static String decodeString(String encoded) {
		String decoded = "";
		for (int i = 0; i < encoded.length(); i++) {
			decoded += (char) (158 - encoded.charAt(i) - i);
		}
		return decoded;
	}
	
	private static String inflate(byte[] data, int dataOffset, int dataLength) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data, 0, dataLength);
		InflaterInputStream inflator = new InflaterInputStream(bais);
		byte[] buffer = new byte[1024];
		int readed = -1;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Reads in 1 KB chunks until read returns 0 or -1, and toString then decodes the bytes
		// with the platform default charset.
		while ((readed = inflator.read(buffer, 0, buffer.length)) > 0) {
			baos.write(buffer, 0, readed);
		}
		
		return baos.toString();
	}
	
	public final JSONObject getJson() {
		return json;
	}
	
	private void setJson(JSONObject json) {
		this.json = json;
	}
	
	private static String getAlgorithmName() {
		String algor = "";
		for (int i = 0; i < EMPTY_STRING.length(); i++) {
			algor += (char) (158 - EMPTY_STRING.charAt(i) - i);
		}
		return algor;
	}
	
	private static String getPublicKey() {
		return publicKey;
	}
	
	private static void setPublicKey(String publicKey) {
		JsonExtraData.publicKey = publicKey;
	}
	
	@Override
	public final byte[] toBytes() throws FormatErrorException {
		throw new FormatErrorException(EMPTY_STRING);
	}

	@Override
	public final int getMagic() {
		return MAGIC_NUMBER;
	}
	
	@Override
	public final Object getData() {
		return json;
	}
	
	@Override
	public final void setData(Object data) {
		// The cast throws ClassCastException for any object that is not a JSONObject, while null
		// is stored as is.
		this.json = (JSONObject) data;
	}
}
