/*
 * Reads an HTTP response body fully into a byte array and reports download progress while it
 * reads. parseResponse passes the entity to a FilterInputStream wrapper, which counts bytes on
 * each read and calls sendProgressMessage; a buffered loop then drains that wrapper into memory. A
 * read failure or an OutOfMemoryError gives null instead of a partial array.
 */
package com.meltavex.newnet;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

public abstract class BinaryHttpResponseHandler extends HttpResponseHandler {

    @Override
    protected final byte[] parseResponse(int statusCode, HttpEntity responseEntity) {
        //TODO: 应该判断statusCode吗?
        return readEntityBytes(responseEntity);

    }

    /**
     * Returns null for a null entity or when reading throws; readStreamToBytes closes the stream.
     */
    private byte[] readEntityBytes(HttpEntity entity) {
        byte[] response = null;
        if (entity != null) {
            try {
                InputStream inputStream = entity.getContent();
                // getContentLength is negative when the length is unknown, and then progress
                // reports 0 percent.
                final long totalLength = entity.getContentLength();
                FilterInputStream fis = new FilterInputStream(inputStream) {
                    private BinaryHttpResponseHandler handler = BinaryHttpResponseHandler.this;
                    private long contentLength = totalLength;
                    private int bytesRead = 0;
                    @Override
                    public int read() throws IOException {
                        int read = super.read();
                        if (read != -1) {
                            bytesRead++;
                        }
                        // Progress is sent on every read, including the final one that returns -1.
                        // The float multiply keeps bytesRead * 100 from overflowing an int.
                        // Example: 500 of 2000 bytes gives (int)(50000F / 2000) = 25.
                        handler.sendProgressMessage(contentLength > 0 ? (int)(bytesRead * 100F / contentLength) : 0, bytesRead);
                        return read;
                    }

                    @Override
                    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
                        int read = super.read(buffer, byteOffset, byteCount);
                        if (read > 0) {
                            bytesRead += read;
                        }
                        handler.sendProgressMessage(contentLength > 0 ? (int)(bytesRead * 100F / contentLength) : 0, bytesRead);
                        return read;
                    }
                };

                response = readStreamToBytes(fis);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    /**
     * Drains the stream in chunks of 102400 bytes into a growable buffer and closes the input
     * stream on every path. Returns null on any exception, or if the buffer cannot grow, so
     * callers must handle null.
     */
    private static byte[] readStreamToBytes(InputStream inputStream) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] delta = new byte[102400];

            int r = 0;
            while (-1 != (r = inputStream.read(delta))) {
                byteArrayOutputStream.write(delta, 0, r);
            }

            byte[] ret = byteArrayOutputStream.toByteArray();

            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return null;

    }
}
