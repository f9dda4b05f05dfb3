package com.meltavex.android.lib.ext.apkextra.base;

import java.io.IOException;

public class DataOverflowException extends IOException {
	
	public DataOverflowException() {
		super();
	}
	
	private DataOverflowException(String message) {
		super(message);
	}
}
