/*
 * Output stream wrapper that forwards writes to the wrapped stream and, after each write, reports
 * the running byte total to a progress listener.
 */
package com.meltavex.mini.android.videouploader;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CustomMultipartEntity$CountingOutputStream extends FilterOutputStream {

    private final CustomMultipartEntity$ProgressListener listener;
    private long bytesWritten;

    public CustomMultipartEntity$CountingOutputStream(final OutputStream out, final CustomMultipartEntity$ProgressListener listener) {
        super(out);
        this.listener = listener;
        bytesWritten = 0;
    }

    @Override
    public void write(final int oneByte) throws IOException {
        out.write(oneByte);
        bytesWritten++;
        listener.onProgress(bytesWritten);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        // Overriding the array form matters: FilterOutputStream's own version writes one byte at a
        // time and would call onProgress once per byte.
        out.write(buffer, offset, length);
        bytesWritten += length;
        // The reported count is cumulative; writes of 4096 and then 100 bytes report 4096 and then
        // 4196.
        listener.onProgress(bytesWritten);
    }
}
