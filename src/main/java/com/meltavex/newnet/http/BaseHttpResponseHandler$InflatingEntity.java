/*
 * Wraps an HTTP entity so reading its content yields GZIP-decompressed bytes; errors opening the
 * stream are printed and rethrown as GzipException.
 */
package com.meltavex.newnet.http;

import com.meltavex.newnet.exception.GzipException;

import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

/**
 * 处理GZIP输入流
 *
 */
class BaseHttpResponseHandler$InflatingEntity extends HttpEntityWrapper {

	public BaseHttpResponseHandler$InflatingEntity(HttpEntity wrapped) {
		super(wrapped);
	}

	public InputStream getContent() {
		try {
			return new GZIPInputStream(this.wrappedEntity.getContent());
		} catch (Exception e) {
			e.printStackTrace();
			throw new GzipException(e);
		}
	}

	public long getContentLength() {
		// The decompressed size is not known in advance, so -1 is reported.
		return -1L;
	}
}
