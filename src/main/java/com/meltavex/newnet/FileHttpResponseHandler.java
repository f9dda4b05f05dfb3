/*
 * Streams an HTTP response body into the file named by the request's save path and reports
 * progress for each 1 KiB chunk. The result is the written File. It is null when the handler is
 * cancelled, when there is no request, entity or save path, or when writing fails; after an I/O
 * failure the file is deleted.
 */
package com.meltavex.newnet;

import android.text.TextUtils;

import com.meltavex.newnet.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

public abstract class FileHttpResponseHandler extends HttpResponseHandler {

    @Override
    protected final File parseResponse(int statusCode, HttpEntity responseEntity) {
        // TODO: 判断statusCode?
        return writeEntityToFile(responseEntity);

    }

    private File writeEntityToFile(HttpEntity entity) {

        // Checked before touching the disk, so a request cancelled this early creates no file.
        if (isCancelled()) {
            sendCancelMessage();
            return null;
        }

        File returnFile = null;
        if (request != null) {
            RequestParams params = request.getParams();
            String saveFilePath = null;
            if (params != null) {
                saveFilePath = params.getSavePath();
            }

            // With no entity or no save path, nothing is written and null is returned.
            if (entity != null && !TextUtils.isEmpty(saveFilePath)) {
                FileOutputStream fileOutputStream = null;
                InputStream inputStream = null;

                try {
                    File file = new File(saveFilePath);
                    returnFile = file;
                    // createNewFile makes an empty file if none exists; the FileOutputStream below
                    // then truncates any existing one, so an old file at this path is overwritten.
                    file.createNewFile();

                    fileOutputStream = new FileOutputStream(saveFilePath);
                    inputStream = entity.getContent();
                    long totalLength = entity.getContentLength();
                    // A zero length is raised to 1 so the percent is never divided by zero. An
                    // unknown length (-1) still gives 0 percent through the check in the loop.
                    if (totalLength == 0) {
                        totalLength = 1;
                    }

                    byte[] tmp = new byte[1024];
                    int count = 0;
                    int writeNum = 0;
                    while ((writeNum = inputStream.read(tmp, 0, tmp.length)) > 0) {
                        // Cancellation is checked once per chunk, after the chunk is read but
                        // before it is written.
                        if (isCancelled()) {
                            sendCancelMessage();
                            // a cancelled download yields no file
                            returnFile = null;
                            break;
                        }

                        fileOutputStream.write(tmp, 0, writeNum);
                        count += writeNum;
                        // Example: 1024 of 4096 bytes gives (int)(102400F / 4096) = 25.
                        sendProgressMessage(totalLength > 0 ? (int) (count * 100F / totalLength) : 0, count);
                    }

                } catch (IOException e) {
                    // returnFile is already set once the File object exists, so the partial file
                    // is removed here.
                    handleWriteError(e, returnFile);
                    returnFile = null;
                    e.printStackTrace();
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        return returnFile;
    }

    /**
     * A write that fails part way leaves a broken file: it is removed.
     */
    private static void handleWriteError(IOException e, File partFile) {
        if (partFile != null && partFile.exists()) {
            partFile.delete();
        }
    }

    private static InputStream getEntityContent(HttpEntity entity) throws IOException {
        return entity.getContent();
    }

}
