/*
 * Computes the MD5 digest of a string's UTF-8 bytes as lowercase hex, returning null for null
 * input or when the encoding or digest lookup fails.
 */
package com.meltavex.mobile.android.network.talk.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5
{

	public static String md5Hex(String content)
	{
		if (content != null)
		{
			try
			{
				return digestToHex(content.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}

	private synchronized static String digestToHex(byte[] source)
	{
		try
		{
			MessageDigest digest = MessageDigest
					.getInstance("MD5");
			digest.update(source);
			byte[] b = digest.digest();
			StringBuilder hexString = new StringBuilder();
			for (int i = 0; i < b.length; i++)
			{
				// OR-ing with 0xFFFFFF00 forces an eight-digit hex string whose last two digits
				// are the byte, so byte 0x0a gives ffffff0a and substring(6) keeps 0a; the 16
				// digest bytes give 32 characters.
				hexString.append(Integer.toHexString((0xFF & b[i])
						| (0xFFFFFF00)).substring(6));
			}
			return hexString.toString();
		} catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		return null;
	}

}
