/*
 * Multipart HTTP entity that reports upload progress. writeTo wraps the destination stream in a
 * counting stream, so every byte the parent entity writes is counted and passed to the listener
 * given at construction.
 */
package com.meltavex.mini.android.videouploader;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

public class CustomMultipartEntity extends MultipartEntity {

	private CustomMultipartEntity(final CustomMultipartEntity$ProgressListener progressListener) {
		super();
		this.progressListener = progressListener;
	}

	private CustomMultipartEntity(final HttpMultipartMode mode,
			final String boundary, final Charset charset,
			final CustomMultipartEntity$ProgressListener progressListener) {
		super(mode, boundary, charset);
		this.progressListener = progressListener;
	}

	public CustomMultipartEntity(final HttpMultipartMode mode,
			final CustomMultipartEntity$ProgressListener progressListener) {
		super(mode);
		this.progressListener = progressListener;
	}

	private final CustomMultipartEntity$ProgressListener progressListener;

	@Override
	public final void writeTo(final OutputStream outstream) throws IOException {
		// A new counting stream is built on each call, so the count restarts at zero if the entity
		// is written again, for example on a retry.
		super.writeTo(new CustomMultipartEntity$CountingOutputStream(outstream, this.progressListener));
	}
}
