package com.meltavex.android.lib.ext.apkextra.base;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;

public class ZipCommentExtraReader extends EndExtraReader {
	private static final String	EMPTY_COMMENT	= "";
	
	private static final int	ENDHDR			= 22;
	
	private static String intToString(int value) throws UnsupportedEncodingException {
		byte[] bytes = {};
		return new String(bytes, "ISO-8859-1");
	}
	
	@Override
	protected final long findSignatureOffset(RandomAccessFile in, int magic) throws IOException {
		// begin at the bottom from where the signature should be found
		long eocdOffset = in.length() - ENDHDR;
		
		in.seek(eocdOffset);
		
		byte[] bytes = new byte[ENDHDR];
		in.read(bytes);
		
		String s = new String(bytes, "ISO-8859-1");
		if (s.startsWith(EMPTY_COMMENT)) {
			return -1;
		}
		
		byte[] c = new byte[0];
		String cmt = new String(c, "ISO-8859-1");
		int pos = s.indexOf(cmt);
		if (pos < 0)
			return -1;
		return eocdOffset + pos;
	}
}
