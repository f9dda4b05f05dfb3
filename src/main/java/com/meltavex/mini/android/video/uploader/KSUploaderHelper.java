/*
 * Uploads a video file to KS3 object storage with public-read access. Files under 5 MiB go up in a
 * single PUT; larger ones use a multipart upload. Every request is signed through an AuthListener.
 * It sends the request's signing fields to UploadServiceProvider.fetchJsToken and returns the
 * token and secret key held in the shared Ks3TokenResponse. The multipart path runs initiate, then
 * one part at a time, then list parts, then complete. SDK callbacks record status and progress on
 * the shared KSUploaderHelper$UploadFile and post coded Messages to handler rather than calling
 * later steps directly, so results come from the handler's side and not from upload's return.
 */
package com.meltavex.mini.android.video.uploader;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ksyun.ks3.exception.Ks3Error;
import com.ksyun.ks3.model.PartETag;
import com.ksyun.ks3.model.acl.CannedAccessControlList;
import com.ksyun.ks3.model.result.CompleteMultipartUploadResult;
import com.ksyun.ks3.model.result.InitiateMultipartUploadResult;
import com.ksyun.ks3.model.result.ListPartsResult;
import com.ksyun.ks3.services.AuthListener;
import com.ksyun.ks3.services.Ks3Client;
import com.ksyun.ks3.services.Ks3ClientConfiguration;
import com.ksyun.ks3.services.handler.CompleteMultipartUploadResponseHandler;
import com.ksyun.ks3.services.handler.InitiateMultipartUploadResponceHandler;
import com.ksyun.ks3.services.handler.ListPartsResponseHandler;
import com.ksyun.ks3.services.handler.PutObjectResponseHandler;
import com.ksyun.ks3.services.handler.UploadPartResponceHandler;
import com.ksyun.ks3.services.request.CompleteMultipartUploadRequest;
import com.ksyun.ks3.services.request.InitiateMultipartUploadRequest;
import com.ksyun.ks3.services.request.ListPartsRequest;
import com.ksyun.ks3.services.request.PutObjectRequest;
import com.ksyun.ks3.services.request.UploadPartRequest;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.video.VideoUploadItem;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.Serializable;

/**
 * One instance owns one Ks3Client and one handler, and signs with the Ks3TokenResponse given to
 * its constructor.
 */
public class KSUploaderHelper {
    static final String TAG = "KSUploaderHelper";

    /**
     * Built once in init, and every request it sends is signed by the AuthListener set up there.
     */
    Ks3Client client;
    private Ks3ClientConfiguration clientConfiguration;
    private String mBucketName;

    /**
     * Message codes for myHandler. MSG_ERROR carries an "errorInfo" string. MSG_COMPLETE carries
     * its ListPartsResult in msg.obj. The others carry the KSUploaderHelper$UploadFile under "uploadFile" when they
     * carry anything.
     */
    private static final int MSG_PROGRESS = 0;
    private static final int MSG_SUCCESS = 1;
    private static final int MSG_UPLOAD_PART = 2;
    private static final int MSG_LIST_PARTS = 3;
    private static final int MSG_COMPLETE = 4;
    /**
     * Only putObject's failure posts MSG_ERROR, with an "errorInfo" string. Multipart failures
     * post MSG_FAILED with the uploadFile, whose status tells which step failed.
     */
    private static final int MSG_ERROR = 5;
    private static final int MSG_FAILED = 6;
    private static final int MSG_DONE = 7;
    /**
     * 5 × 1024 × 1024 bytes, passed to UploadPartRequestFactory as the size of each part.
     */
    private static long partSize = 5242880L;
    /**
     * Equal to partSize, so a file sent multipart holds at least one full part. A 5,242,879-byte
     * file goes through putObject; a 5,242,880-byte file goes multipart.
     */
    private static long multipartThreshold = 5242880L;
    /**
     * Applied to client in init, after the client is constructed.
     */
    private static String endpoint = "ks3-cn-beijing.ksyun.com";
    /**
     * Created with this helper, so the callbacks below post only to this handler.
     */
    final KSUploaderHelper$myHandler handler = new KSUploaderHelper$myHandler(this);
    /**
     * Filled by fetchJsToken each time a request is signed; its token and secretKey are read right
     * after that call.
     */
    Ks3TokenResponse tokenResponse;
    /**
     * Stays null until setUploadListener is called.
     */
    Ks3UploaderListener uploadListener;


    /**
     * Builds the client at once, so every later signature uses the token object passed here.
     */
    public KSUploaderHelper(Ks3TokenResponse tokenResponse) {
        this.tokenResponse = tokenResponse;
        init();
    }

    public final void setUploadListener(Ks3UploaderListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    private void init() {
        clientConfiguration = Ks3ClientConfiguration.getDefaultConfiguration();
        // The SDK calls onCalculateAuth for each request it signs, passing the HTTP method,
        // content type, date, MD5, canonical resource and canonical headers.
        client = new Ks3Client(new AuthListener() {

            @Override
            public String[] onCalculateAuth(String httpMethod,
                                            String contentType, String date, String contentMD5,
                                            String canonicalizedResource, String canonicalizedHeaders) {
                JSONObject mObject = new JSONObject();
                try {
                    // Calling toString on a null httpMethod throws NullPointerException before any
                    // token is fetched.
                    mObject.put("httpMethod", httpMethod.toString());
                    mObject.put("contentType", contentType);
                    mObject.put("date", date);
                    mObject.put("contentMD5", contentMD5);
                    mObject.put("resource", canonicalizedResource);
                    mObject.put("headers", canonicalizedHeaders);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The returned pair is read from tokenResponse straight after this call. trim()
                // throws NullPointerException if either field is null.
                UploadServiceProvider.fetchJsToken(mObject, tokenResponse);
                // Order matters: the token comes first and the secret key second.
                return new String[]{tokenResponse.token.trim(), tokenResponse.secretKey.trim()};
            }
        }, RenrenApplication.getContext());
        client.setEndpoint(endpoint);
        client.setConfiguration(clientConfiguration);


    }

    /**
     * Returns at once; progress and the outcome arrive later as handler messages.
     */
    public final void upload(VideoUploadItem videoUploadItem) {
        String bucketName = videoUploadItem.bucketName;
        KSUploaderHelper$UploadFile uploadFile = new KSUploaderHelper$UploadFile(this, videoUploadItem);
        startUpload(bucketName, uploadFile);
    }

    /**
     * 大于等于分块阈值的文件走分块上传，否则直接上传
     */
    private void startUpload(String bucketName, KSUploaderHelper$UploadFile uploadFile) {
        // Throws on the caller's thread before any request is sent or any message is posted.
        if (uploadFile.file == null) {
            throw new IllegalArgumentException("file can not be null");
        }
        // Uses >= so a file of exactly multipartThreshold bytes takes the multipart path.
        if (uploadFile.file.length() >= multipartThreshold) {
            initMultipartUpload(bucketName, uploadFile);
        } else {
            putObject(bucketName, uploadFile);
        }
    }

    private void initMultipartUpload(String bucketName, KSUploaderHelper$UploadFile uploadFile) {
        InitiateMultipartUploadRequest initRequest = new InitiateMultipartUploadRequest(bucketName, uploadFile.objectKey);
        // Both paths make the object public-read.
        initRequest.setCannedAcl(CannedAccessControlList.PublicRead);
        initiateMultipartUpload(initRequest, uploadFile);
    }

    private void initiateMultipartUpload(InitiateMultipartUploadRequest initRequest, final KSUploaderHelper$UploadFile uploadFile) {
        client.initiateMultipartUpload(initRequest, new InitiateMultipartUploadResponceHandler() {
            @Override
            public void onFailure(int arg0, Ks3Error arg1, Header[] arg2,
                                  String arg3, Throwable arg4) {
                // Status is set before the message is posted, so the MSG_FAILED uploadFile already
                // names the initiate step as failed.
                uploadFile.status = KSUploaderHelper$UploadFile.STATUS_INITIATE_FAILED;

                Message msg = handler.obtainMessage();
                msg.what = MSG_FAILED;
                Bundle data = new Bundle();
                data.putSerializable("uploadFile", uploadFile);
                msg.setData(data);
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  InitiateMultipartUploadResult initiateResult) {
                uploadFile.status = KSUploaderHelper$UploadFile.STATUS_INITIATED;
                // Progress is reset to 0 and reported before the first part is queued.
                uploadFile.progress = 0;
                notifyProgress(uploadFile);
                startUploadParts(initiateResult, uploadFile);
            }
        });
    }

    private void putObject(String bucketName, final KSUploaderHelper$UploadFile uploadFile) {
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucketName, uploadFile.objectKey, uploadFile.file);
        putObjectRequest.setCannedAcl(CannedAccessControlList.PublicRead);
        client.putObject(putObjectRequest, new PutObjectResponseHandler() {
            @Override
            public void onTaskStart() {
                uploadFile.status = KSUploaderHelper$UploadFile.STATUS_STARTED;
                uploadFile.progress = 0;
                notifyProgress(uploadFile);
            }

            @Override
            public void onTaskProgress(double progress) {
                uploadFile.status = KSUploaderHelper$UploadFile.STATUS_PROGRESS;
                // The cast truncates, so 99.9 is reported as 99.
                uploadFile.progress = (int) progress;
                notifyProgress(uploadFile);
            }

            @Override
            public void onTaskSuccess(int arg0, Header[] arg1) {
                // The listener's onSuccess receives the objectKey taken from the KSUploaderHelper$UploadFile in
                // this message.
                Message msg = handler.obtainMessage();
                msg.what = MSG_SUCCESS;
                Bundle data = new Bundle();
                data.putSerializable("uploadFile", uploadFile);
                msg.setData(data);
                handler.sendMessage(msg);
            }

            @Override
            public void onTaskCancel() {

            }

            @Override
            public void onTaskFailure(int statusCode, Ks3Error error,
                                      Header[] headers, String info, Throwable e) {
                e.toString();
                uploadFile.status = KSUploaderHelper$UploadFile.STATUS_FAIL;

                Message msg = handler.obtainMessage();
                msg.what = MSG_ERROR;
                Bundle data = new Bundle();
                // The throwable's text and the server info are joined with no separator.
                data.putString("errorInfo", e.toString() + info);
                msg.setData(data);
                handler.sendMessage(msg);
                // Clears the current thread's interrupted flag; the returned value is ignored.
                Thread.interrupted();
            }

            @Override
            public void onTaskFinish() {
                uploadFile.status = KSUploaderHelper$UploadFile.STATUS_FINISHED;
                // Forces progress to 100 whatever the last onTaskProgress value was.
                uploadFile.progress = 100;
                notifyProgress(uploadFile);
            }

        });
    }

    /**
     * The factory takes bucket, key and upload ID from the server's initiate result, not from the
     * caller's bucketName. The first part is posted as MSG_UPLOAD_PART rather than uploaded on
     * this callback's thread.
     */
    void startUploadParts(InitiateMultipartUploadResult initiateResult, KSUploaderHelper$UploadFile uploadFile) {
        UploadPartRequestFactory requestFactory = new UploadPartRequestFactory(
                initiateResult.getBucket(), initiateResult.getKey(), initiateResult.getUploadId(),
                uploadFile.file, partSize);
        Message msg = handler.obtainMessage();
        msg.what = MSG_UPLOAD_PART;
        Bundle data = new Bundle();
        data.putSerializable("requestFactory", requestFactory);
        data.putSerializable("uploadFile", uploadFile);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    /**
     * 上传下一个分块，全部上传完后请求分块列表
     */
    void uploadNextPart(final UploadPartRequestFactory requestFactory, final KSUploaderHelper$UploadFile uploadFile) {
        // Sends at most one part per call, and the next MSG_UPLOAD_PART is posted only from that
        // part's onSuccess. Parts therefore go up strictly one after another, never in parallel.
        if (requestFactory.hasMoreRequests()) {
            final UploadPartRequest uploadRequest = requestFactory.getNextUploadPartRequest();
            client.uploadPart(uploadRequest, new UploadPartResponceHandler() {
                // Kept per part and starts at 0, so a part that fails before any progress callback
                // reports 0.
                private double lastProgress = 0;

                @Override
                public void onTaskProgress(double progress) {
                    // This part's share is its percentage of contentLength plus
                    // requestFactory.getUploadedSize(). Take a 12,582,912-byte file with the
                    // second part at 50%. If getUploadedSize returns 5,242,880, uploadedSize is
                    // 2,621,440 + 5,242,880 = 7,864,320, totalProgress is 62.5 and the reported
                    // progress is 62.
                    long uploadedSize = (long) (progress / 100 * uploadRequest.contentLength)
                            + requestFactory.getUploadedSize();
                    // Guards the division: an empty file yields -1, which becomes progress -1.
                    double totalProgress = uploadRequest.getFile().length() > 0
                            ? uploadedSize * 1.0 / uploadRequest.getFile().length() * 100 : -1;

                    lastProgress = totalProgress;

                    uploadFile.status = KSUploaderHelper$UploadFile.STATUS_PART_PROGRESS;
                    uploadFile.progress = (int) lastProgress;

                    notifyProgress(uploadFile);
                }


                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      PartETag partETag) {
                    // The PartETag is not kept here; completion later works from the parts that
                    // listParts returns.
                    Message msg = handler.obtainMessage();
                    msg.what = MSG_UPLOAD_PART;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("requestFactory", requestFactory);
                    bundle.putSerializable("uploadFile", uploadFile);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure(int statusCode, Ks3Error ks3Error,
                                      Header[] headers, String responseContent, Throwable e) {
                    uploadFile.status = KSUploaderHelper$UploadFile.STATUS_PART_FAILED;
                    uploadFile.progress = (int) lastProgress;

                    Message msg2 = handler.obtainMessage();
                    msg2.what = MSG_FAILED;
                    Bundle data2 = new Bundle();
                    data2.putSerializable("uploadFile", uploadFile);
                    msg2.setData(data2);
                    handler.sendMessage(msg2);
                    // Clears the current thread's interrupted flag, as in putObject's failure
                    // path.
                    Thread.interrupted();
                }
            });
            return;
        }
        // Reached only when the factory has no requests left. It posts MSG_LIST_PARTS with the
        // factory and uploadFile instead of building the list request here.
        Message msg2 = handler.obtainMessage();
        msg2.what = MSG_LIST_PARTS;
        Bundle data = new Bundle();
        data.putSerializable("requestFactory", requestFactory);
        data.putSerializable("uploadFile", uploadFile);
        msg2.setData(data);
        handler.sendMessage(msg2);
    }

    /**
     * Failure marks the list step with STATUS_LIST_FAILED and posts MSG_FAILED. On success,
     * msg.obj holds the server's part list for the complete step.
     */
    void listParts(ListPartsRequest request, final KSUploaderHelper$UploadFile uploadFile) {
        client.listParts(request, new ListPartsResponseHandler() {

            @Override
            public void onFailure(int statusCode, Ks3Error ks3Error,
                                  Header[] headers, String body, Throwable e) {
                uploadFile.status = KSUploaderHelper$UploadFile.STATUS_LIST_FAILED;

                Message msg = handler.obtainMessage();
                msg.what = MSG_FAILED;
                Bundle data = new Bundle();
                data.putSerializable("uploadFile", uploadFile);
                msg.setData(data);
                handler.sendMessage(msg);

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  ListPartsResult listPartsResult) {

                // The ListPartsResult goes in msg.obj and only the KSUploaderHelper$UploadFile goes in the Bundle.
                // MSG_COMPLETE reads it back from obj.
                Message msg = handler.obtainMessage();
                msg.what = MSG_COMPLETE;
                msg.obj = listPartsResult;
                Bundle data = new Bundle();
                data.putSerializable("uploadFile", uploadFile);
                msg.setData(data);
                handler.sendMessage(msg);

            }

        });
    }

    /**
     * Last multipart step. Both outcomes leave progress at 100, since every part was already sent.
     */
    void completeMultipartUpload(CompleteMultipartUploadRequest completeRequest, final KSUploaderHelper$UploadFile uploadFile2) {
        client.completeMultipartUpload(completeRequest,
                new CompleteMultipartUploadResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, Ks3Error ks3Error,
                                          Header[] headers, String responseContent, Throwable e) {
                        uploadFile2.status = KSUploaderHelper$UploadFile.STATUS_COMPLETE_FAILED;
                        // Progress stays at 100 on failure because only the final merge failed.
                        uploadFile2.progress = 100;

                        Message msg = handler.obtainMessage();
                        msg.what = MSG_FAILED;
                        Bundle data = new Bundle();
                        data.putSerializable("uploadFile", uploadFile2);
                        msg.setData(data);
                        handler.sendMessage(msg);

                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          CompleteMultipartUploadResult completeMultipartUploadResult) {
                        uploadFile2.status = KSUploaderHelper$UploadFile.STATUS_COMPLETE;
                        uploadFile2.progress = 100;
                        // The progress message is queued before MSG_DONE, so STATUS_COMPLETE at
                        // 100 is posted ahead of the done message.
                        notifyProgress(uploadFile2);
                        Message msg1 = handler.obtainMessage();
                        msg1.what = MSG_DONE;
                        Bundle data1 = new Bundle();
                        data1.putSerializable("uploadFile", uploadFile2);
                        msg1.setData(data1);
                        handler.sendMessage(msg1);
                    }

                });
    }


    /**
     * 发送进度通知
     */
    public final void notifyProgress(KSUploaderHelper$UploadFile uploadFile) {
        // Called from SDK callbacks and from the multipart steps. Every status or progress change
        // leaves through MSG_PROGRESS carrying the same uploadFile object.
        Message msg = handler.obtainMessage();
        msg.what = MSG_PROGRESS;
        Bundle data = new Bundle();
        data.putSerializable("uploadFile", uploadFile);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    /**
     * Maps status codes 9 to 12 to Chinese messages: upload failed, part upload failed, fetching
     * parts failed and file merge failed. Any other code returns an empty string.
     */
    public static String getErrorMessage(int status) {
        switch (status) {

            case 9:
                return "上传失败";
            case 10:
                return "分块上传失败";
            case 11:
                return "获取块失败";
            case 12:
                return "文件合并失败";
            default:
                return "";
        }
    }

}
