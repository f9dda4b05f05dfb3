/*
 * Stand-in for the KS3 object storage SDK (com.ksyun.ks3; its server can't be had here): a small
 * working replacement that keeps the objects and multipart parts it is sent in a folder on this
 * machine (the app's files folder, ks3/) and answers as the callers read. Each request is signed
 * through the AuthListener as the SDK does, then runs on one worker thread, which also calls the
 * handlers. Objects lie at ks3/BUCKET/KEY; an unfinished multipart upload keeps its parts at
 * ks3/.multipart/UPLOAD_ID/N.part until it is completed.
 */
package com.ksyun.ks3.services;

import android.content.Context;

import com.ksyun.ks3.exception.Ks3Error;
import com.ksyun.ks3.model.PartETag;
import com.ksyun.ks3.model.result.CompleteMultipartUploadResult;
import com.ksyun.ks3.model.result.InitiateMultipartUploadResult;
import com.ksyun.ks3.model.result.ListPartsResult;
import com.ksyun.ks3.services.handler.CompleteMultipartUploadResponseHandler;
import com.ksyun.ks3.services.handler.InitiateMultipartUploadResponceHandler;
import com.ksyun.ks3.services.handler.ListPartsResponseHandler;
import com.ksyun.ks3.services.handler.PutObjectResponseHandler;
import com.ksyun.ks3.services.handler.UploadPartResponceHandler;
import com.ksyun.ks3.services.request.CompleteMultipartUploadRequest;
import com.ksyun.ks3.services.request.InitiateMultipartUploadRequest;
import com.ksyun.ks3.services.request.Ks3Request;
import com.ksyun.ks3.services.request.ListPartsRequest;
import com.ksyun.ks3.services.request.PutObjectRequest;
import com.ksyun.ks3.services.request.UploadPartRequest;
import com.ksyun.ks3.model.acl.CannedAccessControlList;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Ks3Client {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ks3-client");
        thread.setDaemon(true);
        return thread;
    });
    private static final int BUFFER_SIZE = 64 * 1024;

    /** A request that the store refuses, with the HTTP status it answers. */
    private static final class Refused extends IOException {
        final int statusCode;

        Refused(int statusCode, String message) {
            super(message);
            this.statusCode = statusCode;
        }
    }

    /** Receives the percent copied so far. */
    private interface Progress {
        void onProgress(double percent);
    }

    private final AuthListener authListener;
    private final File root;
    private String endpoint;
    private Ks3ClientConfiguration configuration = Ks3ClientConfiguration.getDefaultConfiguration();

    public Ks3Client(AuthListener authListener, Context context) {
        this.authListener = authListener;
        this.root = new File(context.getFilesDir(), "ks3");
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setConfiguration(Ks3ClientConfiguration configuration) {
        this.configuration = configuration;
    }

    public void putObject(final PutObjectRequest request, final PutObjectResponseHandler handler) {
        WORKER.execute(() -> {
            handler.onTaskStart();
            try {
                sign("PUT", request, "");
                File source = request.getFile();
                if (source == null || !source.isFile()) {
                    throw new Refused(400, "No file to upload");
                }
                String eTag = copy(source, 0, source.length(), objectFile(request), handler::onTaskProgress);
                handler.onTaskSuccess(200, eTagHeaders(eTag));
            } catch (Exception e) {
                handler.onTaskFailure(statusOf(e), new Ks3Error(statusOf(e), e.getMessage()), new Header[0], e.getMessage(), e);
            }
            handler.onTaskFinish();
        });
    }

    public void initiateMultipartUpload(final InitiateMultipartUploadRequest request,
            final InitiateMultipartUploadResponceHandler handler) {
        WORKER.execute(() -> {
            try {
                sign("POST", request, "?uploads");
                String uploadId = UUID.randomUUID().toString().replace("-", "");
                File dir = uploadDir(uploadId);
                if (!dir.mkdirs()) {
                    throw new IOException("Can't make " + dir);
                }
                handler.onSuccess(200, new Header[0],
                        new InitiateMultipartUploadResult(request.getBucketName(), request.getObjectKey(), uploadId));
            } catch (Exception e) {
                handler.onFailure(statusOf(e), new Ks3Error(statusOf(e), e.getMessage()), new Header[0], e.getMessage(), e);
            }
        });
    }

    public void uploadPart(final UploadPartRequest request, final UploadPartResponceHandler handler) {
        WORKER.execute(() -> {
            try {
                sign("PUT", request, "?partNumber=" + request.getPartNumber() + "&uploadId=" + request.getUploadId());
                File dir = existingUploadDir(request.getUploadId());
                File source = request.getFile();
                if (source == null || !source.isFile()) {
                    throw new Refused(400, "No file to upload");
                }
                long length = Math.max(0, Math.min(request.contentLength, source.length() - request.getFileOffset()));
                String eTag = copy(source, request.getFileOffset(), length,
                        new File(dir, request.getPartNumber() + ".part"), handler::onTaskProgress);
                handler.onSuccess(200, eTagHeaders(eTag), new PartETag(request.getPartNumber(), eTag));
            } catch (Exception e) {
                handler.onFailure(statusOf(e), new Ks3Error(statusOf(e), e.getMessage()), new Header[0], e.getMessage(), e);
            }
        });
    }

    public void listParts(final ListPartsRequest request, final ListPartsResponseHandler handler) {
        WORKER.execute(() -> {
            try {
                sign("GET", request, "?uploadId=" + request.getUploadId());
                File dir = existingUploadDir(request.getUploadId());
                List<PartETag> parts = new ArrayList<PartETag>();
                File[] files = dir.listFiles((d, name) -> name.endsWith(".part"));
                if (files != null) {
                    for (File part : files) {
                        int number = Integer.parseInt(part.getName().substring(0, part.getName().length() - 5));
                        parts.add(new PartETag(number, md5Of(part)));
                    }
                }
                Collections.sort(parts, Comparator.comparingInt(PartETag::getPartNumber));
                handler.onSuccess(200, new Header[0],
                        new ListPartsResult(request.getBucketName(), request.getObjectKey(), request.getUploadId(), parts));
            } catch (Exception e) {
                handler.onFailure(statusOf(e), new Ks3Error(statusOf(e), e.getMessage()), new Header[0], e.getMessage(), e);
            }
        });
    }

    public void completeMultipartUpload(final CompleteMultipartUploadRequest request,
            final CompleteMultipartUploadResponseHandler handler) {
        WORKER.execute(() -> {
            try {
                sign("POST", request, "?uploadId=" + request.getUploadId());
                File dir = existingUploadDir(request.getUploadId());
                List<PartETag> parts = new ArrayList<PartETag>(request.getPartETags());
                if (parts.isEmpty()) {
                    throw new Refused(400, "No parts to complete");
                }
                Collections.sort(parts, Comparator.comparingInt(PartETag::getPartNumber));
                File target = objectFile(request);
                File parent = target.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("Can't make " + parent);
                }
                MessageDigest md5 = md5();
                try (OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[BUFFER_SIZE];
                    for (PartETag partETag : parts) {
                        File part = new File(dir, partETag.getPartNumber() + ".part");
                        if (!part.isFile() || !md5Of(part).equals(partETag.getETag())) {
                            throw new Refused(400, "Invalid part " + partETag.getPartNumber());
                        }
                        try (InputStream in = new FileInputStream(part)) {
                            int n;
                            while ((n = in.read(buffer)) > 0) {
                                out.write(buffer, 0, n);
                                md5.update(buffer, 0, n);
                            }
                        }
                    }
                }
                deleteTree(dir);
                String eTag = hex(md5.digest());
                handler.onSuccess(200, eTagHeaders(eTag),
                        new CompleteMultipartUploadResult(request.getBucketName(), request.getObjectKey(), eTag));
            } catch (Exception e) {
                handler.onFailure(statusOf(e), new Ks3Error(statusOf(e), e.getMessage()), new Header[0], e.getMessage(), e);
            }
        });
    }

    /** Signs the request through the listener, as the SDK does before sending it. */
    private void sign(String httpMethod, Ks3Request request, String subResource) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String acl = request.getCannedAcl() == CannedAccessControlList.PublicRead ? "x-kss-acl:public-read" : "";
        authListener.onCalculateAuth(httpMethod, "", format.format(new Date()), "",
                "/" + request.getBucketName() + "/" + request.getObjectKey() + subResource, acl);
    }

    private File objectFile(Ks3Request request) {
        return new File(new File(root, request.getBucketName()), request.getObjectKey());
    }

    private File uploadDir(String uploadId) {
        return new File(new File(root, ".multipart"), uploadId);
    }

    private File existingUploadDir(String uploadId) throws Refused {
        File dir = uploadDir(uploadId);
        if (uploadId == null || !dir.isDirectory()) {
            throw new Refused(404, "No such upload " + uploadId);
        }
        return dir;
    }

    /** Copies length bytes of source from offset into target; returns the MD5 of what it wrote. */
    private static String copy(File source, long offset, long length, File target, Progress progress) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Can't make " + parent);
        }
        MessageDigest md5 = md5();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            long skipped = 0;
            while (skipped < offset) {
                long n = in.skip(offset - skipped);
                if (n <= 0) {
                    throw new IOException("Offset past the end of " + source);
                }
                skipped += n;
            }
            byte[] buffer = new byte[BUFFER_SIZE];
            long done = 0;
            while (done < length) {
                int n = in.read(buffer, 0, (int) Math.min(buffer.length, length - done));
                if (n < 0) {
                    break;
                }
                out.write(buffer, 0, n);
                md5.update(buffer, 0, n);
                done += n;
                progress.onProgress(done * 100.0 / length);
            }
        }
        if (length == 0) {
            progress.onProgress(100);
        }
        return hex(md5.digest());
    }

    private static String md5Of(File file) throws IOException {
        MessageDigest md5 = md5();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int n;
            while ((n = in.read(buffer)) > 0) {
                md5.update(buffer, 0, n);
            }
        }
        return hex(md5.digest());
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    private static Header[] eTagHeaders(String eTag) {
        return new Header[]{new BasicHeader("ETag", "\"" + eTag + "\"")};
    }

    private static int statusOf(Exception e) {
        if (e instanceof Refused) {
            return ((Refused) e).statusCode;
        }
        return e instanceof FileNotFoundException ? 404 : 500;
    }
}
