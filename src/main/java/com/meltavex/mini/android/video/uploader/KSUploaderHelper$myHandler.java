/*
 * Runs upload events on the Handler's thread and drives the multipart sequence forward. Callbacks
 * post messages by what code: 0 for progress, 1 and 7 for success, 2 when a part is done, 3 to
 * list parts, 4 when parts are listed, and 5 and 6 for failures. Cases 2, 3 and 4 call back into
 * the owner to send the next part, list the parts or complete the upload, so each further network
 * step starts from here. The other cases forward to owner.uploadListener when one is set and do
 * nothing otherwise. Unknown codes are ignored.
 */
package com.meltavex.mini.android.video.uploader;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ksyun.ks3.model.result.ListPartsResult;
import com.ksyun.ks3.services.request.CompleteMultipartUploadRequest;
import com.ksyun.ks3.services.request.ListPartsRequest;

class KSUploaderHelper$myHandler extends Handler{

    private KSUploaderHelper owner;
    
    KSUploaderHelper$myHandler(KSUploaderHelper uploaderHelper){
        owner = uploaderHelper;
    }
    
    
      @Override
      public void handleMessage(final Message message) {
          switch (message.what) {
          case 0:
              final KSUploaderHelper$UploadFile listUploadFile = (KSUploaderHelper$UploadFile) message.getData().get("uploadFile");
              // status 8: the single put upload has failed
              if (owner.uploadListener != null && listUploadFile != null && listUploadFile.status != 8) {
                  owner.uploadListener.onProgress(listUploadFile.progress);
              }
              break;
          case 1:
              final KSUploaderHelper$UploadFile successUploadFile = (KSUploaderHelper$UploadFile) message.getData().get("uploadFile");
              if (owner.uploadListener != null && successUploadFile != null) {
                  owner.uploadListener.onSuccess(successUploadFile.objectKey);
              }
              break;
          case 7:
              final KSUploaderHelper$UploadFile completeUploadFile = (KSUploaderHelper$UploadFile) message.getData().get("uploadFile");
              if (owner.uploadListener != null && completeUploadFile != null) {
                  owner.uploadListener.onSuccess(completeUploadFile.objectKey);
              }
             
              break;
          // Posted after a part succeeds; the requestFactory in the Bundle is the one that
          // produced that part.
          case 2:
              final Bundle partData = message.getData();
              final UploadPartRequestFactory partFactory = (UploadPartRequestFactory) partData.get("requestFactory");
              final KSUploaderHelper$UploadFile partFile = (KSUploaderHelper$UploadFile) partData.get("uploadFile");
              owner.uploadNextPart(partFactory, partFile);
              break;
              
              // 分块完成
          case 3:
              final Bundle listData = message.getData();
              final UploadPartRequestFactory listFactory = (UploadPartRequestFactory) listData.get("requestFactory");
              final KSUploaderHelper$UploadFile listFile = (KSUploaderHelper$UploadFile) listData.get("uploadFile");
              // The list request reuses the factory's bucket, key and upload id, so a message 3
              // without a "requestFactory" entry throws NullPointerException here.
              final ListPartsRequest listPartsRequest = new ListPartsRequest(listFactory.getBucketName(), listFactory.getObjectKey(), listFactory.getUploadId());
              owner.listParts(listPartsRequest, listFile);
              break;
              
               // 文件合并
          case 4:
              final ListPartsResult listPartsResult = (ListPartsResult) message.obj;
              final KSUploaderHelper$UploadFile file = (KSUploaderHelper$UploadFile) message.getData().get("uploadFile");
              // Completion is built only from what the listing reported, so the parts that get
              // merged are the ones the server listed.
              final CompleteMultipartUploadRequest completeMultipartUploadRequest = new CompleteMultipartUploadRequest(listPartsResult);
              owner.completeMultipartUpload(completeMultipartUploadRequest, file);
              break;
              
              // 失败信息
          case 5:
              if (owner.uploadListener != null) {
                  // The "" default keeps the text non-null when errorInfo is absent, so the
                  // listener then gets only the prefix.
                  final String string = message.getData().getString("errorInfo", "");
                  // The error code passed to the listener is 0 in both failure cases.
                  owner.uploadListener.onFailed(0, "上传失败 " + string);
              }
              break;
          case 6:
              final KSUploaderHelper$UploadFile filefail = (KSUploaderHelper$UploadFile) message.getData().get(
                      "uploadFile");
              if (filefail != null) {
                  // Failures posted as message 6 carry only a status, 9 to 12 from the multipart
                  // callbacks, which getErrorMessage turns into text; no Throwable reaches the
                  // listener.
                  final String errorMessage = KSUploaderHelper.getErrorMessage( filefail.status);
                  if (owner.uploadListener != null) {
                      owner.uploadListener.onFailed(0, errorMessage);
                  }
              }
              break;
          }
      }
    
}
