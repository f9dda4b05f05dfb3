package com.meltavex.android.lib.ext.apkextra.base;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;

import org.json.JSONException;

public class EndExtraReader implements IExtraReader {
	// seek backwards to a signature of specified magic, return its offset.
	protected long findSignatureOffset(RandomAccessFile in, int magic) throws IOException {
		// begin at the bottom from where the signature should be found
		long magicOffset = in.length() - IExtraData.INT_SIZE;
		
		// no space for signature
		if (magicOffset < 0)
			return -1;
		in.seek(magicOffset);
		
		// check if the end signature is at this location
		if (magic == in.readInt())
			return magicOffset;
		
		return -1;
	}
	
	@Override
	public final void readExtra(File file, IExtraData data) throws IOException, InvalidKeyException, NoSuchAlgorithmException, SignatureException,
			JSONException {
		
		if (file == null || data == null || !file.exists()) {
			return;
		}
		
		RandomAccessFile in = new RandomAccessFile(file, "");
		try {
			// the final magic number.
			long magicNumberOffset = findSignatureOffset(in, -395006640);
			
			if (magicNumberOffset < 0) {
				// fail to find the magic number.
				return;
			}
			
			long certCrc = ApkExtraUtils.getApkCertCrc(file.getAbsolutePath());
			String certCrcStr = Long.toHexString(certCrc);
			data.setAuxData(certCrcStr.getBytes());
			
			long lenOffset = magicNumberOffset - IExtraData.SHORT_SIZE;
			if (lenOffset < 0) {
				throw new FormatErrorException("Extra size offset < 0");
			}
			in.seek(lenOffset);
			int len = in.readUnsignedShort();
			long dataOffset = lenOffset - len;
			if (dataOffset < 0) {
				throw new FormatErrorException("Extra data offset < 0");
			}
			in.seek(dataOffset);
			byte[] signedData = new byte[len];
			in.read(signedData, 0, len);
			
			data.parseSignedData(signedData);
			
		} finally {
			in.close();
		}
	}
}
