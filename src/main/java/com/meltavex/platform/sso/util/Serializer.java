/*
 * Turns an object into its Java serialization bytes written as a lowercase hex string, and back.
 * serializeToHex pairs with deserializeFromHex, whose hexToBytes uppercases the text so it matches
 * the digit table in hexCharToByte.
 */
package com.meltavex.platform.sso.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Serializer {
	/**
	 * 16进制方式序列化对象
	 * @param object 需要被序列化的对象
	 * @return 16进制序列化结果
	 * @throws IOException 
	 */
	public static String serializeToHex(Object object) throws IOException{
		ByteArrayOutputStream bos=new ByteArrayOutputStream();
		ObjectOutputStream outStream=new ObjectOutputStream(bos);
		outStream.writeObject(object);
		return bytesToHexString(bos.toByteArray());
	}
	@Deprecated
	private static byte[] serializeToBytes(Object object) throws IOException{
		ByteArrayOutputStream bos=new ByteArrayOutputStream();
		ObjectOutputStream outStream=new ObjectOutputStream(bos);
		outStream.writeObject(object);
		return bos.toByteArray();
	}
	@Deprecated
	private static Object deserializeFromBytes(byte[] bytes) throws IOException, ClassNotFoundException{
		ByteArrayInputStream bis=new ByteArrayInputStream(bytes);
		ObjectInputStream inStream=new ObjectInputStream(bis);
		Object object=null;
		try{
			while(true){
				object=inStream.readObject();
			}
		}catch(EOFException eof){
		}
		return object;
	}
	/**
	 * Pads each byte to two lowercase digits, so 0x0A gives "0a"; a null or empty array gives
	 * null.
	 */
	private static String bytesToHexString(byte[] bytes){
		StringBuilder builder = new StringBuilder("");
		if(bytes == null || bytes.length <= 0) {
			return null;
		}
		for(int x=0 ;x < bytes.length ; x++) {
			int v = bytes[x] & 0xFF;
			String hv = Integer.toHexString(v);
			if(hv.length() < 2) {
				builder.append(0);
			}
			builder.append(hv);
		}
		return builder.toString();
	}
	/**
	 * Position in the digit table is the nibble value; a character outside 0-9 and A-F yields -1.
	 */
	private static byte hexCharToByte(char c) {
		return (byte)"0123456789ABCDEF".indexOf(c);
	}
	/**
	 * Null or empty input returns null. Objects are read until EOFException ends the stream and
	 * the last one read is returned, which for serializeToHex output is its single object.
	 */
	public static Object deserializeFromHex(String ser) throws IOException, ClassNotFoundException{
		Object object=null;
		if(ser==null||ser.length()<=0)return null;
		ByteArrayInputStream bis=new ByteArrayInputStream(hexToBytes(ser));
		ObjectInputStream inStream=new ObjectInputStream(bis);
		try{
			while(true){
				object=inStream.readObject();
			}
		}catch(EOFException eof){
		}
		return object;
	}
	private static byte[] hexToBytes(String hex) {
		if(hex == null || hex.equals(""))
			return null;
		hex = hex.toUpperCase();
		// An odd-length string drops its final character, since only whole pairs are read.
		byte[] result = new byte[hex.length() / 2];
		char[] hexChars = hex.toCharArray();
		for(int i = 0; i < result.length; i++) {
			result[i] = (byte) ((hexCharToByte(hexChars[i * 2]) << 4)
					| hexCharToByte(hexChars[i * 2 + 1]));
		}
		return result;
	}
	
	
	

}
