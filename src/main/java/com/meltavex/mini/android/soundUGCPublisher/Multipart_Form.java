package com.meltavex.mini.android.soundUGCPublisher;

import android.content.Context;

import org.apache.http.entity.AbstractHttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * A multipart/form-data request body: text fields and files, built part by part and closed with
 * finish(). It is the HttpEntity that HttpManager posts, under the shared boundary that
 * getBoundary() puts in the Content-Type header.
 */
public class Multipart_Form extends AbstractHttpEntity {
    private static final String BOUNDARY = "----MultipartFormBoundary7d4a6d158c9";
    private static final String LINE_END = "\r\n";

    private final String charset;
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();
    private boolean finished;

    private Multipart_Form(String charset) {
        this.charset = charset;
        setContentType("multipart/form-data; boundary=" + BOUNDARY);
    }

    public static Multipart_Form create(String charset, Context context) {
        return new Multipart_Form(charset);
    }

    public static String getBoundary() {
        return BOUNDARY;
    }

    public final void addTextPart(String name, String value) {
        writeText("--" + BOUNDARY + LINE_END);
        writeText("Content-Disposition: form-data; name=\"" + name + "\"" + LINE_END);
        writeText("Content-Type: text/plain; charset=" + charset + LINE_END + LINE_END);
        writeText((value == null ? "" : value) + LINE_END);
    }

    /**
     * Adds the file at path. The file name sent is the file's own name, with suffix appended when
     * one is given (e.g. ".mp3"). A missing file adds nothing; a file that cannot be read throws
     * IllegalStateException.
     */
    public final void addFilePart(String name, String path, String mimeType, String suffix) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        String fileName = suffix == null || file.getName().endsWith(suffix) ? file.getName() : file.getName() + suffix;
        writeText("--" + BOUNDARY + LINE_END);
        writeText("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"" + LINE_END);
        writeText("Content-Type: " + mimeType + LINE_END + LINE_END);
        try {
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + path, e);
        }
        writeText(LINE_END);
    }

    /** Writes the closing boundary; nothing may be added after it. */
    public final void finish() {
        if (!finished) {
            writeText("--" + BOUNDARY + "--" + LINE_END);
            finished = true;
        }
    }

    private void writeText(String text) {
        if (finished) {
            throw new IllegalStateException("form already finished");
        }
        byte[] bytes;
        try {
            bytes = text.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException("unknown charset " + charset, e);
        }
        body.write(bytes, 0, bytes.length);
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public long getContentLength() {
        return body.size();
    }

    @Override
    public InputStream getContent() {
        return new java.io.ByteArrayInputStream(body.toByteArray());
    }

    @Override
    public void writeTo(OutputStream outStream) throws IOException {
        body.writeTo(outStream);
    }

    @Override
    public boolean isStreaming() {
        return false;
    }
}
