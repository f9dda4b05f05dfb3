/*
 * Request body for POSTs that can report upload progress: when an INetUploadProgressResponse is
 * set, writeTo sends the bytes in 1024-byte pieces and reports after each full one; otherwise it
 * writes the whole array at once. A thread interrupt stops the write between pieces.
 */
package com.meltavex.mini.net.http;

import com.meltavex.mini.net.INetUploadProgressResponse;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.ByteArrayEntity;

class HttpProviderWrapper$ProgressByteArrayEntity extends ByteArrayEntity {
    private static final int CHUNK_SIZE = 1024;
    private INetUploadProgressResponse uploadProgressResponse;
    private HttpProviderWrapper outerWrapper;

    public HttpProviderWrapper$ProgressByteArrayEntity(HttpProviderWrapper outerWrapper, byte[] content) {
        super(content);
    }

    public final void setUploadProgressResponse(INetUploadProgressResponse uploadProgressResponse) {
        this.uploadProgressResponse = uploadProgressResponse;
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        if (outputStream == null)
            throw new IllegalArgumentException("Output stream may not be null");
        // Thread.interrupted clears the flag as it reads it, so an interrupt seen here ends the
        // write with nothing sent and is gone for later checks.
        if (Thread.interrupted())
            return;
        int i = 0;
        if (this.uploadProgressResponse != null) {
            // The listener first gets the full length, then after each full chunk the bytes sent
            // so far: for 2500 bytes it gets 2500, then 1024 and 2048, and the last 452 bytes are
            // written with no report.
            this.uploadProgressResponse.onUploadProgress(this.content.length);
            i = 0;
            // Write in 1024-byte chunks, reporting progress after each one
            while (true) {
                if (this.content.length > i + 1024) {
                    outputStream.write(this.content, i, 1024);
                    outputStream.flush();
                    this.uploadProgressResponse.onUploadComplete(i + 1024);
                    if (!Thread.interrupted()) {
                        i += 1024;
                        continue;
                    }
                    break;
                }
                outputStream.write(this.content, i, this.content.length - i);
                break;
            }
        } else {
            outputStream.write(this.content);
        }
        if (!Thread.interrupted())
            outputStream.flush();
    }
}
