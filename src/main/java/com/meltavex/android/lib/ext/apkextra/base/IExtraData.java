package com.meltavex.android.lib.ext.apkextra.base;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;

import org.json.JSONException;

public interface IExtraData<T> {
	public static final byte	INT_SIZE			= 4;
	public static final byte	SHORT_SIZE			= 2;
	public static final int		MAX_UNSIGNED_SHORT	= 0xFFFF;
	
	public void parseSignedData(byte[] signedData) throws IOException, InvalidKeyException, NoSuchAlgorithmException, SignatureException, JSONException;
	
	public void setAuxData(byte[] auxData);
	
	public T getData();
	
	public byte[] toBytes() throws FormatErrorException;
	
	public int getMagic();
	
	public void setData(T data);
}
