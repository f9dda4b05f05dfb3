/*
 * Second database step of the normal-mode share. It saves and dispatches the share model and the
 * optional comment model, then sends them in a way chosen by share type and by which image URLs or
 * local files exist. When the image is already remote, the share is sent at once with an
 * ImageSendImpl callback. When only a local copy exists, the bytes are uploaded through
 * ServiceProvider.uploadPhotoOnly, and a MultiImageUploadResponse receives the callback, the share
 * model and the comment model. The static counters of MultiImageUploadResponse are zeroed before
 * each upload batch.
 */
package com.meltavex.mini.android.wxapi;

import android.text.TextUtils;

import com.meltavex.mini.android.chat.ChatMessageDispatcher;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.chat.MultiImageUploadResponse;
import com.meltavex.mini.android.chat.utils.ImageSendImpl;
import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.eventhandler.DBRequest;

class CommonDialogForShare$8$1 extends
            DBRequest<Object, Object> {
        private CommonDialogForShare$8 owner;
        private ChatMessageModel[] models;

        CommonDialogForShare$8$1(CommonDialogForShare$8 owner, Object object,
                ChatMessageModel[] models) {
            super(null);
            this.owner = owner;
            this.models = models;
        }

        @Override
        public Object dbOperation(Object object) {
            // CommonDialogForShare$8.dbOperation has already saved these histories; they are saved
            // again here and each is passed to ChatMessageDispatcher.
            models[0].getMessageHistory().save();
            ChatMessageDispatcher.getInstance().dispatch(models[0].getMessageHistory());

            // models[1] is null when the comment was empty or only whitespace, and in that case
            // only the share is handled.
            if (models[1] != null) {
                models[1].getMessageHistory().save();
                ChatMessageDispatcher.getInstance().dispatch(models[1].getMessageHistory());
            }
            return models;
        }

        @Override
        public void onDbOperationFinish(Object object, Object result) {
            // The result is the array returned by dbOperation above.
            ChatMessageModel[] models = (ChatMessageModel[]) result;
            // shareType is read from the dialog when this step finishes; a type outside the five
            // cases is saved and dispatched but not sent.
            switch (owner.share.shareData.shareType) {
            case ONLY_TEXT:
                // Plain text needs no upload: the share and then the comment go out with no
                // callback.
                models[0].setMessagSendCallBack(null);
                models[0].sendNodeMessage();

                if (models[1] != null) {
                    models[1].setMessagSendCallBack(null);
                    models[1].sendNodeMessage();
                }
                break;
            case ONLY_PHOTO:
                // hasThumb and hasHigh tell which remote image URLs already exist. The four
                // combinations pick between sending at once and uploading first: both set sends
                // now; thumb only uploads the sampled high image; high only uploads the raw file;
                // neither uploads both.
                boolean hasThumb = !TextUtils.isEmpty(owner.share.shareData.thumbUrl);
                boolean hasHigh = !TextUtils.isEmpty(owner.share.shareData.highUrl);

                // Both URLs present: nothing is uploaded, so the share is sent at once with an
                // ImageSendImpl callback, followed by the comment with none.
                if (hasThumb && hasHigh) {
                    ImageSendImpl imageSendImpl = new ImageSendImpl(models[0]);
                    models[0].setMessagSendCallBack(imageSendImpl);
                    models[0].sendNodeMessage();

                    if (models[1] != null) {
                        models[1].setMessagSendCallBack(null);
                        models[1].sendNodeMessage();
                    }
                } else if (hasThumb) {
                    ImageSendImpl imageSendImpl = new ImageSendImpl(models[0]);
                    models[0].setMessagSendCallBack(imageSendImpl);

                    // The counters are reset before the upload starts, so counts left from an
                    // earlier share do not carry into this one.
                    MultiImageUploadResponse.completedCount = 0;
                    MultiImageUploadResponse.uploadedCount = 0;
                    // The image at localHighImagePath is decoded with a 2048 by 2048 sampling
                    // bound and re-encoded as JPEG before upload.
                    byte[] imageBuffer = ImageUtil
                            .toJpegBytes(ImageUtil.decodeSampledBitmap(
                                    owner.share.shareData.localHighImagePath,
                                    2048,
                                    2048));
                    // Built with 1 and 2 as its count arguments, and given models[1], so the
                    // comment travels with the upload rather than being sent here.
                    MultiImageUploadResponse response = new MultiImageUploadResponse(
                            imageSendImpl, models[0], 1, 2, models[1]);
                    ServiceProvider.uploadPhotoOnly(response, imageBuffer, null,
                            false, null);
                } else if (hasHigh) {
                    // High URL only: the raw bytes of localImagePath are uploaded unchanged, with
                    // 1 and 1 as the count arguments, and again nothing is sent directly.
                    ImageSendImpl imageSendImpl = new ImageSendImpl(models[0]);
                    models[0].setMessagSendCallBack(imageSendImpl);

                    MultiImageUploadResponse.completedCount = 0;
                    MultiImageUploadResponse.uploadedCount = 0;
                    byte[] imageBuffer = Methods
                            .readFileBytes(owner.share.shareData.localImagePath);
                    MultiImageUploadResponse response = new MultiImageUploadResponse(
                            imageSendImpl, models[0], 1, 1, models[1]);
                    ServiceProvider.uploadPhotoOnly(response, imageBuffer, null,
                            false, null);
                } else {
                    // Neither URL: both buffers are prepared before anything is uploaded, the raw
                    // bytes of localImagePath and a JPEG sampled from localHighImagePath within
                    // 2048 by 2048.
                    byte[] fllImageBuffer = Methods
                            .readFileBytes(owner.share.shareData.localImagePath);
                    byte[] highImageBuffer = ImageUtil
                            .toJpegBytes(ImageUtil.decodeSampledBitmap(
                                    owner.share.shareData.localHighImagePath,
                                    2048,
                                    2048));
                    ImageSendImpl imageSendImpl = new ImageSendImpl(models[0]);
                    models[0].setMessagSendCallBack(imageSendImpl);

                    // Both uploads share one ImageSendImpl and start from zeroed counters.
                    MultiImageUploadResponse.completedCount = 0;
                    MultiImageUploadResponse.uploadedCount = 0;
                    // Both responses are built with 2 as the first count argument. The second
                    // argument is 2 for the sampled image and 1 for the raw file, and the sampled
                    // image is uploaded first.
                    MultiImageUploadResponse highResponse = new MultiImageUploadResponse(
                            imageSendImpl, models[0], 2, 2, models[1]);
                    ServiceProvider.uploadPhotoOnly(highResponse,
                            highImageBuffer, null, false, null);
                    MultiImageUploadResponse fullResponse = new MultiImageUploadResponse(
                            imageSendImpl, models[0], 2, 1, models[1]);
                    ServiceProvider.uploadPhotoOnly(fullResponse,
                            fllImageBuffer, null, false, null);
                }
                break;
            case PHOTO_TEXT:
                // PHOTO_TEXT with a thumbUrl: the image is already remote, so the share is sent at
                // once with an ImageSendImpl callback, then the comment.
                if (!TextUtils.isEmpty(owner.share.shareData.thumbUrl)) {
                    ImageSendImpl imageSendImpl = new ImageSendImpl(models[0]);
                    models[0].setMessagSendCallBack(imageSendImpl);
                    models[0].sendNodeMessage();

                    if (models[1] != null) {
                        models[1].setMessagSendCallBack(null);
                        models[1].sendNodeMessage();
                    }
                } else {
                    // No thumbUrl and no local path: there is nothing to upload, so the share is
                    // still sent at once with an ImageSendImpl callback.
                    if (TextUtils.isEmpty(owner.share.shareData.localImagePath)) {
                        {
                            ImageSendImpl imageSendImpl = new ImageSendImpl(
                                    models[0]);
                            models[0].setMessagSendCallBack(imageSendImpl);
                            models[0].sendNodeMessage();

                            if (models[1] != null) {
                                models[1].setMessagSendCallBack(null);
                                models[1].sendNodeMessage();
                            }
                        }
                    } else {
                        // No thumbUrl but a local path: the raw file is uploaded with 1 and 1 as
                        // the count arguments, and the response receives both models; nothing is
                        // sent directly in this branch.
                        MultiImageUploadResponse.completedCount = 0;
                        MultiImageUploadResponse.uploadedCount = 0;
                        ImageSendImpl imageSendImpl = new ImageSendImpl(
                                models[0]);
                        models[0].setMessagSendCallBack(imageSendImpl);
                        MultiImageUploadResponse response = new MultiImageUploadResponse(
                                imageSendImpl, models[0], 1, 1, models[1]);
                        byte[] imageBuffer = Methods
                                .readFileBytes(owner.share.shareData.localImagePath);
                        ServiceProvider.uploadPhotoOnly(response, imageBuffer,
                                null, false, null);
                    }
                }
                break;
            // VOICE uses the same three cases as PHOTO_TEXT: a remote thumb sends at once, no
            // image at all also sends at once, and a local image only is uploaded first.
            case VOICE:
                if (!TextUtils.isEmpty(owner.share.shareData.thumbUrl)) {
                    ImageSendImpl imageSendImpl = new ImageSendImpl(models[0]);
                    models[0].setMessagSendCallBack(imageSendImpl);
                    models[0].sendNodeMessage();

                    if (models[1] != null) {
                        models[1].setMessagSendCallBack(null);
                        models[1].sendNodeMessage();
                    }
                } else {
                    if (TextUtils.isEmpty(owner.share.shareData.localImagePath)) {
                        {
                            ImageSendImpl imageSendImpl = new ImageSendImpl(
                                    models[0]);
                            models[0].setMessagSendCallBack(imageSendImpl);
                            models[0].sendNodeMessage();

                            if (models[1] != null) {
                                models[1].setMessagSendCallBack(null);
                                models[1].sendNodeMessage();
                            }
                        }
                    } else {
                        MultiImageUploadResponse.completedCount = 0;
                        MultiImageUploadResponse.uploadedCount = 0;
                        ImageSendImpl imageSendImpl = new ImageSendImpl(
                                models[0]);
                        models[0].setMessagSendCallBack(imageSendImpl);
                        MultiImageUploadResponse response = new MultiImageUploadResponse(
                                imageSendImpl, models[0], 1, 1, models[1]);
                        byte[] imageBuffer = Methods
                                .readFileBytes(owner.share.shareData.localImagePath);
                        ServiceProvider.uploadPhotoOnly(response, imageBuffer,
                                null, false, null);
                    }
                }
                break;
            // VIDEO uses those same three cases, keyed on thumbUrl and then localImagePath.
            case VIDEO:
                if (!TextUtils.isEmpty(owner.share.shareData.thumbUrl)) {
                    ImageSendImpl imageSendImpl = new ImageSendImpl(models[0]);
                    models[0].setMessagSendCallBack(imageSendImpl);
                    models[0].sendNodeMessage();

                    if (models[1] != null) {
                        models[1].setMessagSendCallBack(null);
                        models[1].sendNodeMessage();
                    }
                } else {
                    if (TextUtils.isEmpty(owner.share.shareData.localImagePath)) {
                        {
                            ImageSendImpl imageSendImpl = new ImageSendImpl(
                                    models[0]);
                            models[0].setMessagSendCallBack(imageSendImpl);
                            models[0].sendNodeMessage();

                            if (models[1] != null) {
                                models[1].setMessagSendCallBack(null);
                                models[1].sendNodeMessage();
                            }
                        }
                    } else {
                        MultiImageUploadResponse.completedCount = 0;
                        MultiImageUploadResponse.uploadedCount = 0;
                        ImageSendImpl imageSendImpl = new ImageSendImpl(
                                models[0]);
                        models[0].setMessagSendCallBack(imageSendImpl);
                        MultiImageUploadResponse response = new MultiImageUploadResponse(
                                imageSendImpl, models[0], 1, 1, models[1]);
                        byte[] imageBuffer = Methods
                                .readFileBytes(owner.share.shareData.localImagePath);
                        ServiceProvider.uploadPhotoOnly(response, imageBuffer,
                                null, false, null);
                    }
                }
                break;
            // Other share types reach this point already saved and dispatched, and nothing is sent
            // for them.
            default:
                break;
            }
        }

        private ChatMessageModel[] saveMessages() {
            models[0].getMessageHistory().save();
            ChatMessageDispatcher.getInstance().dispatch(models[0].getMessageHistory());

            if (models[1] != null) {
                models[1].getMessageHistory().save();
                ChatMessageDispatcher.getInstance().dispatch(models[1].getMessageHistory());
            }

            return models;
        }

        private void sendMessages(ChatMessageModel[] models) {
            switch (owner.share.shareData.shareType) {
            case ONLY_TEXT:
                models[0].setMessagSendCallBack(null);
                models[0].sendNodeMessage();

                if (models[1] != null) {
                    models[1].setMessagSendCallBack(null);
                    models[1].sendNodeMessage();
                }
                break;
            case ONLY_PHOTO:
                boolean hasThumb = !TextUtils
                        .isEmpty(owner.share.shareData.thumbUrl);
                boolean hasHigh = !TextUtils
                        .isEmpty(owner.share.shareData.highUrl);

                if (hasThumb && hasHigh) {
                    ImageSendImpl imageSendImpl = new ImageSendImpl(models[0]);
                    models[0].setMessagSendCallBack(imageSendImpl);
                    models[0].sendNodeMessage();

                    if (models[1] != null) {
                        models[1].setMessagSendCallBack(null);
                        models[1].sendNodeMessage();
                    }
                } else if (hasThumb) {
                    ImageSendImpl imageSendImpl = new ImageSendImpl(models[0]);
                    models[0].setMessagSendCallBack(imageSendImpl);

                    MultiImageUploadResponse.completedCount = 0;
                    MultiImageUploadResponse.uploadedCount = 0;
                    byte[] imageBuffer = ImageUtil
                            .toJpegBytes(ImageUtil.decodeSampledBitmap(
                                    owner.share.shareData.localHighImagePath,
                                    2048,
                                    2048));
                    MultiImageUploadResponse response = new MultiImageUploadResponse(
                            imageSendImpl, models[0], 1, 2, models[1]);
                    ServiceProvider.uploadPhotoOnly(response, imageBuffer, null,
                            false, null);
                } else if (hasHigh) {
                    ImageSendImpl imageSendImpl = new ImageSendImpl(models[0]);
                    models[0].setMessagSendCallBack(imageSendImpl);

                    MultiImageUploadResponse.completedCount = 0;
                    MultiImageUploadResponse.uploadedCount = 0;
                    byte[] imageBuffer = Methods
                            .readFileBytes(owner.share.shareData.localImagePath);
                    MultiImageUploadResponse response = new MultiImageUploadResponse(
                            imageSendImpl, models[0], 1, 1, models[1]);
                    ServiceProvider.uploadPhotoOnly(response, imageBuffer, null,
                            false, null);
                } else {
                    byte[] fllImageBuffer = Methods
                            .readFileBytes(owner.share.shareData.localImagePath);
                    byte[] highImageBuffer = ImageUtil
                            .toJpegBytes(ImageUtil.decodeSampledBitmap(
                                    owner.share.shareData.localHighImagePath,
                                    2048,
                                    2048));
                    ImageSendImpl imageSendImpl = new ImageSendImpl(models[0]);
                    models[0].setMessagSendCallBack(imageSendImpl);

                    MultiImageUploadResponse.completedCount = 0;
                    MultiImageUploadResponse.uploadedCount = 0;
                    MultiImageUploadResponse highResponse = new MultiImageUploadResponse(
                            imageSendImpl, models[0], 2, 2, models[1]);
                    ServiceProvider.uploadPhotoOnly(highResponse,
                            highImageBuffer, null, false, null);
                    MultiImageUploadResponse fullResponse = new MultiImageUploadResponse(
                            imageSendImpl, models[0], 2, 1, models[1]);
                    ServiceProvider.uploadPhotoOnly(fullResponse,
                            fllImageBuffer, null, false, null);
                }
                break;
            case PHOTO_TEXT:
                if (!TextUtils.isEmpty(owner.share.shareData.thumbUrl)) {
                    ImageSendImpl imageSendImpl = new ImageSendImpl(models[0]);
                    models[0].setMessagSendCallBack(imageSendImpl);
                    models[0].sendNodeMessage();

                    if (models[1] != null) {
                        models[1].setMessagSendCallBack(null);
                        models[1].sendNodeMessage();
                    }
                } else {
                    if (TextUtils.isEmpty(owner.share.shareData.localImagePath)) {
                        {
                            ImageSendImpl imageSendImpl = new ImageSendImpl(
                                    models[0]);
                            models[0].setMessagSendCallBack(imageSendImpl);
                            models[0].sendNodeMessage();

                            if (models[1] != null) {
                                models[1].setMessagSendCallBack(null);
                                models[1].sendNodeMessage();
                            }
                        }
                    } else {
                        MultiImageUploadResponse.completedCount = 0;
                        MultiImageUploadResponse.uploadedCount = 0;
                        ImageSendImpl imageSendImpl = new ImageSendImpl(
                                models[0]);
                        models[0].setMessagSendCallBack(imageSendImpl);
                        MultiImageUploadResponse response = new MultiImageUploadResponse(
                                imageSendImpl, models[0], 1, 1, models[1]);
                        byte[] imageBuffer = Methods
                                .readFileBytes(owner.share.shareData.localImagePath);
                        ServiceProvider.uploadPhotoOnly(response, imageBuffer,
                                null, false, null);
                    }
                }
                break;
            case VOICE:
                if (!TextUtils.isEmpty(owner.share.shareData.thumbUrl)) {
                    ImageSendImpl imageSendImpl = new ImageSendImpl(models[0]);
                    models[0].setMessagSendCallBack(imageSendImpl);
                    models[0].sendNodeMessage();

                    if (models[1] != null) {
                        models[1].setMessagSendCallBack(null);
                        models[1].sendNodeMessage();
                    }
                } else {
                    if (TextUtils.isEmpty(owner.share.shareData.localImagePath)) {
                        {
                            ImageSendImpl imageSendImpl = new ImageSendImpl(
                                    models[0]);
                            models[0].setMessagSendCallBack(imageSendImpl);
                            models[0].sendNodeMessage();

                            if (models[1] != null) {
                                models[1].setMessagSendCallBack(null);
                                models[1].sendNodeMessage();
                            }
                        }
                    } else {
                        MultiImageUploadResponse.completedCount = 0;
                        MultiImageUploadResponse.uploadedCount = 0;
                        ImageSendImpl imageSendImpl = new ImageSendImpl(
                                models[0]);
                        models[0].setMessagSendCallBack(imageSendImpl);
                        MultiImageUploadResponse response = new MultiImageUploadResponse(
                                imageSendImpl, models[0], 1, 1, models[1]);
                        byte[] imageBuffer = Methods
                                .readFileBytes(owner.share.shareData.localImagePath);
                        ServiceProvider.uploadPhotoOnly(response, imageBuffer,
                                null, false, null);
                    }
                }
                break;
            case VIDEO:
                if (!TextUtils.isEmpty(owner.share.shareData.thumbUrl)) {
                    ImageSendImpl imageSendImpl = new ImageSendImpl(models[0]);
                    models[0].setMessagSendCallBack(imageSendImpl);
                    models[0].sendNodeMessage();

                    if (models[1] != null) {
                        models[1].setMessagSendCallBack(null);
                        models[1].sendNodeMessage();
                    }
                } else {
                    if (TextUtils.isEmpty(owner.share.shareData.localImagePath)) {
                        {
                            ImageSendImpl imageSendImpl = new ImageSendImpl(
                                    models[0]);
                            models[0].setMessagSendCallBack(imageSendImpl);
                            models[0].sendNodeMessage();

                            if (models[1] != null) {
                                models[1].setMessagSendCallBack(null);
                                models[1].sendNodeMessage();
                            }
                        }
                    } else {
                        MultiImageUploadResponse.completedCount = 0;
                        MultiImageUploadResponse.uploadedCount = 0;
                        ImageSendImpl imageSendImpl = new ImageSendImpl(
                                models[0]);
                        models[0].setMessagSendCallBack(imageSendImpl);
                        MultiImageUploadResponse response = new MultiImageUploadResponse(
                                imageSendImpl, models[0], 1, 1, models[1]);
                        byte[] imageBuffer = Methods
                                .readFileBytes(owner.share.shareData.localImagePath);
                        ServiceProvider.uploadPhotoOnly(response, imageBuffer,
                                null, false, null);
                    }
                }
                break;
            default:
                break;
            }

        }

    }
