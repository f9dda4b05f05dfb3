/*
 * Holds an RSA public key fetched over HTTP and uses it to encrypt text into a hex string. init
 * starts a background thread that reads one line from a fixed endpoint. That thread picks the
 * exponent, modulus and an extra key value out of the line by position and stores them in volatile
 * static fields. The getters return those fields, which stay null until that thread finishes
 * successfully. encrypt takes the modulus and exponent as hex strings, builds a public key from
 * them and hex-encodes the cipher bytes.
 */
package com.meltavex.mini.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.URL;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

public final class RSA {
	/**
	 * Written only by the thread that init starts; volatile so that other threads see the value
	 * once it is set.
	 */
	public static volatile String rKey;

	public static volatile String publicExponent;

	public static int retryCount = 0;

	public static volatile String modulus;
	
	/**
	 * Raw first line of the last fetch, written by the init thread.
	 */
	static String result;

	public static String encrypt(String message, String modulus,
			String sPublicExponent) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA");
		RSAPublicKey pubKey = buildPublicKey(modulus, sPublicExponent);
		cipher.init(Cipher.ENCRYPT_MODE, pubKey);
		// The message is turned into bytes with the platform default charset before encryption.
		byte[] cipherText = cipher.doFinal(message.getBytes());
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < cipherText.length; i++) {
			// Adding 0x100 forces three hex digits, so substring(1) keeps two with a leading zero:
			// byte 0x0A gives 266, "10a", then "0a"; byte -1 gives 255 + 256 = 511, "1ff", then
			// "ff".
			sb.append(Integer.toString((cipherText[i] & 0xff) + 0x100, 16)
					.substring(1));
		}

		return sb.toString();
	}

	public static String getRKey() {
		return rKey;
	}

	public static String getPublicExponent() {
		return publicExponent;
	}

	public static String getModulus() {
		return modulus;
	}

	private static String fetchEncryptKey() throws IOException {
		URL url = new URL(" https://login.example/ajax/getEncryptKey");
		InputStream responseStream = url.openStream();
		// Only the first line of the response is read, decoded as GB2312; an empty body yields
		// null.
		BufferedReader breader = new BufferedReader(new InputStreamReader(
				responseStream, "GB2312"));

		String line;
		try {
			line = breader.readLine();
		} finally {
			breader.close();
		}

		if (line == null)
			return null;

		return line;
	}

	private static RSAPublicKey buildPublicKey(String modulus,
			String publicExponent) throws Exception {
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		// Both values are parsed as base 16, so an exponent of "10001" becomes 65537; a string
		// that is not hex throws NumberFormatException.
		RSAPublicKeySpec publicKeySpec = new RSAPublicKeySpec(new BigInteger(
				modulus, 16), new BigInteger(publicExponent, 16));
		try {
			return (RSAPublicKey) keyFactory.generatePublic(publicKeySpec);
		} catch (InvalidKeySpecException ikse) {
			// Only the message is kept; the original exception is not chained as the cause.
			throw new Exception(ikse.getMessage());
		}
	}

	private static String byteArrayToHexString(byte[] b) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			sb.append(Integer.toString((b[i] & 0xff) + 0x100, 16).substring(1));
		}
		return sb.toString();
	}

	public static void init() {
		new Thread(new Runnable() {
			public void run() {
				try {
					result = fetchEncryptKey();
					if (null != result) {
						// Fields are taken by position from the colon-split text: index 2, 3 and
						// 5. If there are too few parts, an exception is raised and caught below.
						// The fields are only assigned once every value has been parsed.
						String parts[] = result.split(":");
						String pe = parts[2].split(",")[0].trim();
						String mod = parts[3].split(",")[0].trim();
						String rk = parts[5].split("\\}")[0].trim();
						// Each value drops its first and last character, so a token "abc" with its
						// surrounding quotes becomes abc; a value shorter than two characters
						// makes substring throw, which the catch below handles.
						pe = pe.substring(1, pe.length() - 1);
						mod = mod.substring(1, mod.length() - 1);
						rk = rk.substring(1, rk.length() - 1);
						publicExponent = pe;
						modulus = mod;
						rKey = rk;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
