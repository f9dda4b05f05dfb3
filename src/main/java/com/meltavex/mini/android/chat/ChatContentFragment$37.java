/*
 * Turns one composed message template into a real outgoing chat message: it builds a new history
 * row addressed to the fragment's current partner, saves it, wraps it in a ChatMessageModel,
 * attaches a send callback that fits the message type, and then either sends the message at once
 * or first uploads its media. dbOperation runs buildAndSendMessage and returns the model, or null
 * when nothing was built. onDbOperationFinishInUI takes that result and adds it to the fragment's
 * chat adapter. The fragment's mUserId, messageSource and builder helpers are read throughout, and
 * the static MultiImageUploadResponse counters and the fragment's static videoUploadCache are
 * written. In each branch the callback is attached to the model before any send or upload begins.
 */
package com.meltavex.mini.android.chat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.utils.BusinessCardSendImpl;
import com.meltavex.mini.android.chat.utils.CoolEmotionSendImpl;
import com.meltavex.mini.android.chat.utils.ImageSendImpl;
import com.meltavex.mini.android.chat.utils.MessageSendCallBack;
import com.meltavex.mini.android.chat.utils.PoiSendImpl;
import com.meltavex.mini.android.chat.utils.TextSendImpl;
import com.meltavex.mini.android.chat.utils.VideoSendImpl;
import com.meltavex.mini.android.chat.utils.VoiceSendImpl;
import com.meltavex.mini.android.chat.utils.VoiceUploadResponse;
import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

/**
 * A one-shot request that holds a single message template and the fragment that owns the
 * conversation.
 */
class ChatContentFragment$37 extends DBInUiRequest {
    /**
     * Template of the message to send; only its fields are read and copied into a new row, and it
     * is never saved itself.
     */
    private MessageHistory history;
    /**
     * Supplies the partner id, message source, list adapter and the prepare/build helpers used by
     * every branch.
     */
    private ChatContentFragment fragment;

    ChatContentFragment$37(ChatContentFragment chatContentFragment,
            Object callerTag, MessageHistory messageHistory) {
        // The base request is built with null; the callerTag argument is not stored by this class.
        super(null);
        fragment = chatContentFragment;
        history = messageHistory;
    }

    /**
     * Ignores param and returns the ChatMessageModel built for the template, or null for types
     * that produce nothing.
     */
    @Override
    public Object dbOperation(Object param) {
        return buildAndSendMessage();
    }

    /**
     * Chooses a branch by the template's type and returns as soon as the send or upload has been
     * started, so the returned model may still be uploading. Each non-null branch saves the new
     * row before returning. Null is returned only by the default case and by an APPMSG without a
     * share type.
     */
    private ChatMessageModel buildAndSendMessage() {
        MessageHistory msg;
        MessageHistory messageHistory;
        ChatMessageModel chatMessageModel;
        MessageSendCallBack imp;
        // Switching on an enum throws NullPointerException when history.type is null, so every
        // template must carry a type.
        switch (this.history.type) {

            // Text is taken from data0 and sent with a play time of 0.
            case TEXT: {
                /**
                 * 文字
                 */
                msg = this.fragment.buildMessageHistory(this.fragment.mUserId,
                        this.history.data0,
                        MessageType.TEXT, 0,
                        this.fragment.messageSource);
                // Saved before the model is created and sent, the order every branch keeps.
                msg.save();
                messageHistory = msg;
                chatMessageModel = new ChatMessageModel(messageHistory);
                ChatListAdapter chatAdapter = this.fragment.chatAdapter;
                MessageSendCallBack imp2 = new TextSendImpl(
                        chatMessageModel);
                // The callback must be in place before sendNodeMessage so the send result has a
                // handler.
                chatMessageModel.setMessagSendCallBack(imp2);
                // 发送TEXT消息。
                chatMessageModel.sendNodeMessage();
                return chatMessageModel;

            }
            // Voice messages pass the template's playTime to the builder as their duration.
            case AUDIO: {
                /**
                 * 语音
                 */
                msg = this.fragment.buildMessageHistory(this.fragment.mUserId,
                        this.history.data0,
                        MessageType.AUDIO, this.history.playTime,
                        this.fragment.messageSource);
                // data2 is carried over before the branch below chooses between uploading and
                // sending directly.
                msg.data2 = this.history.data2;
                UploadVoiceModel voiceModel = new UploadVoiceModel();
                chatMessageModel = new ChatMessageModel(msg);

                // The path depends on whether data0 equals the localized
                // chat_choose_or_take_picture string: if equal, the voice data goes through
                // uploadVoiceMessage; otherwise the message is sent directly with data2 and data3
                // copied.
                if (RenrenApplication.getContext().getString(
                        R.string.chat_choose_or_take_picture).equals(
                        this.history.data0)) {
                    voiceModel.fileData = Methods
                            .readFileBytes(voiceModel.remoteUrl);
                    // The sender is the logged-in user from Variables and the receiver is the
                    // fragment's partner, both cast to int for the upload model.
                    voiceModel.fromId = (int) Variables.user_id;
                    voiceModel.toId = (int) this.fragment.mUserId;
                    voiceModel.uploadPath = "0";
                    // uploadStatus carries the message's playTime, and the fixed path "0",
                    // progress 1 and mode "end" are sent unchanged on every upload from this
                    // branch.
                    voiceModel.uploadStatus = chatMessageModel.getMessageHistory().playTime;
                    voiceModel.uploadProgress = 1;
                    voiceModel.mode = "end";
                    // The row is saved only after the upload model is filled, but before the
                    // upload is started.
                    msg.save();
                    ChatListAdapter chatAdapter2 = this.fragment.chatAdapter;
                    VoiceSendImpl imp3 = new VoiceSendImpl(
                            chatMessageModel, chatAdapter2);
                    chatMessageModel.setMessagSendCallBack(imp3);
                    // The upload response gets both the VoiceSendImpl and the model, so the upload
                    // outcome reaches the same callback that is attached to the message.
                    VoiceUploadResponse voiceImp = new VoiceUploadResponse(imp3,
                            chatMessageModel);
                    ServiceProvider.uploadVoiceMessage(voiceModel, voiceImp);
                } else {
                    msg.data2 = this.history.data2;
                    // On the direct path data3 is also copied, which the upload path above does
                    // not do.
                    msg.data3 = this.history.data3;
                    msg.save();
                    ChatListAdapter chatAdapter3 = this.fragment.chatAdapter;
                    chatMessageModel.setMessagSendCallBack(new VoiceSendImpl(
                            chatMessageModel, chatAdapter3));
                    chatMessageModel.sendNodeMessage();
                }
                return chatMessageModel;
            }
            // Music shares the voice callback and copies four extra data fields, data2 to data5,
            // before saving.
            case MUSIC_AUDIO: {
                /*
                 * 音乐
                 */
                msg = this.fragment.buildMessageHistory(this.fragment.mUserId,
                        this.history.data0,
                        MessageType.MUSIC_AUDIO, this.history.playTime,
                        this.fragment.messageSource);
                msg.data2 = this.history.data2;
                msg.data3 = this.history.data3;
                msg.data4 = this.history.data4;
                msg.data5 = this.history.data5;
                msg.save();
                messageHistory = msg;
                chatMessageModel = new ChatMessageModel(messageHistory);
                ChatListAdapter chatAdapter4 = this.fragment.chatAdapter;
                MessageSendCallBack imp4 = new VoiceSendImpl(chatMessageModel,
                        chatAdapter4);
                chatMessageModel.setMessagSendCallBack(imp4);
                chatMessageModel.sendNodeMessage();
                return chatMessageModel;

            }
            // A big emotion carries its content in data0 alone, with play time 0, and uses
            // CoolEmotionSendImpl.
            case BIG_EMJ: {
                /**
                 * 大表情
                 */
                msg = this.fragment.buildMessageHistory(this.fragment.mUserId,
                        this.history.data0,
                        com.meltavex.mobile.android.network.talk.db.MessageType.BIG_EMJ,
                        0, this.fragment.messageSource);
                msg.save();
                chatMessageModel = new ChatMessageModel(msg);
                ChatListAdapter chatAdapter5 = this.fragment.chatAdapter;
                MessageSendCallBack imp5 = new CoolEmotionSendImpl(
                        chatMessageModel);
                chatMessageModel.setMessagSendCallBack(imp5);
                chatMessageModel.sendNodeMessage();
                return chatMessageModel;

            }
            // Images either go straight out when the template already has what is needed, or
            // upload the local file at data2 first.
            case IMAGE: {
                /**
                 * 图片
                 */
                msg = this.fragment.buildMessageHistory(this.fragment.mUserId,
                        this.history.data0,
                        MessageType.IMAGE, 0, this.fragment.messageSource);
                chatMessageModel = new ChatMessageModel(msg);
                // Both the text and the big-image field are set, or there is no local file to
                // upload, so the upload is skipped and every data field is copied before saving.
                if ((!TextUtils.isEmpty(this.history.data0)
                        && !TextUtils.isEmpty(this.history.data1))
                        || TextUtils.isEmpty(this.history.data2)) {
                    // 抽出来的文本不为空，图片格式大图已存在，跳过图片上传
                    // 的过程
                    msg.data0 = this.history.data0;
                    msg.data1 = this.history.data1;
                    msg.data2 = this.history.data2;
                    msg.data3 = this.history.data3;
                    msg.data4 = this.history.data4;
                    msg.data5 = this.history.data5;
                    msg.data6 = this.history.data6;
                    msg.save();
                    ChatListAdapter chatAdapter6 = this.fragment.chatAdapter;
                    chatMessageModel.setMessagSendCallBack(new ImageSendImpl(
                            chatMessageModel));
                    chatMessageModel.sendNodeMessage();
                } else if (!TextUtils.isEmpty(this.history.data2)) {
                    // Reaching here already means data2 is non-empty, so this test always holds:
                    // for example data0 "hi", data1 "" and data2 a local path fail the first test
                    // and land here. Unlike the skip branch, data6 is not copied.
                    msg.data0 = this.history.data0;
                    msg.data1 = this.history.data1;
                    msg.data2 = this.history.data2;
                    msg.data3 = this.history.data3;
                    msg.data4 = this.history.data4;
                    msg.data5 = this.history.data5;
                    msg.save();
                    // The file at the local path data2 is read only after the row is saved.
                    byte[] imageData = Methods
                            .readFileBytes(this.history.data2);
                    ChatListAdapter chatAdapter7 = this.fragment.chatAdapter;
                    ImageSendImpl imp6 = new ImageSendImpl(chatMessageModel);
                    chatMessageModel.setMessagSendCallBack(imp6);
                    ImageUploadResponse imgUploadResponse = new ImageUploadResponse(
                            imp6, chatMessageModel);
                    // Boolean.parseBoolean is true only for "true" in any letter case; null, "1"
                    // or "yes" all give false, so the image is then uploaded as non-GIF.
                    boolean isGif = Boolean.parseBoolean(this.history.data4);
                    // data5 is used as the title only for GIFs; otherwise null is passed.
                    String gifTitle = isGif ? this.history.data5 : null;
                    // data3 from the template is passed through as the upload's third argument.
                    ServiceProvider.uploadPhotoOnly(imgUploadResponse,
                            imageData, this.history.data3, isGif, gifTitle);
                }
                return chatMessageModel;

            }
            // prepareFeedTalk builds the row from the whole template rather than from data0, and
            // the result goes out through the text callback.
            case FEED_TO_TALK: {
                msg = this.fragment.prepareFeedTalk(this.history,
                        this.fragment.mUserId, this.fragment.messageSource);
                msg.save();
                messageHistory = msg;
                chatMessageModel = new ChatMessageModel(messageHistory);
                ChatListAdapter chatAdapter8 = this.fragment.chatAdapter;
                MessageSendCallBack imp7 = new TextSendImpl(chatMessageModel);
                chatMessageModel.setMessagSendCallBack(imp7);
                chatMessageModel.sendNodeMessage();
                return chatMessageModel;

            }
            // A business card copies the template's businessCard reference onto the new row before
            // saving.
            case BUSINESS_CARD: {
                /**
                 * 名片
                 */
                msg = this.fragment.buildMessageHistory(this.fragment.mUserId,
                        this.history.data0,
                        MessageType.BUSINESS_CARD, 0,
                        this.fragment.messageSource);
                msg.businessCard = this.history.businessCard;

                msg.save();
                chatMessageModel = new ChatMessageModel(msg);
                ChatListAdapter chatAdapter9 = this.fragment.chatAdapter;
                MessageSendCallBack imp8 = new BusinessCardSendImpl(
                        chatMessageModel);
                chatMessageModel.setMessagSendCallBack(imp8);
                chatMessageModel.sendNodeMessage();
                return chatMessageModel;

            }
            // A location copies data1 to data3 in addition to the data0 passed to the builder.
            case POI: {
                /**
                 * poi
                 */
                msg = this.fragment.buildMessageHistory(this.fragment.mUserId,
                        this.history.data0,
                        MessageType.POI, 0, this.fragment.messageSource);
                msg.data1 = this.history.data1;
                msg.data2 = this.history.data2;
                msg.data3 = this.history.data3;
                msg.save();

                chatMessageModel = new ChatMessageModel(msg);
                ChatListAdapter chatAdapter10 = this.fragment.chatAdapter;
                MessageSendCallBack imp9 = new PoiSendImpl(
                        chatMessageModel);
                chatMessageModel.setMessagSendCallBack(imp9);
                chatMessageModel.sendNodeMessage();
                return chatMessageModel;
            }
            // Group feed shares are built by prepareGroupFeed and sent through the text callback.
            case GROUP_FEED: {
                // 群 新鲜事
                msg = this.fragment.prepareGroupFeed(this.history,
                        this.fragment.mUserId, this.fragment.messageSource);
                msg.save();
                chatMessageModel = new ChatMessageModel(msg);
                ChatListAdapter chatAdapter11 = this.fragment.chatAdapter;
                MessageSendCallBack imp10 = new TextSendImpl(chatMessageModel);
                chatMessageModel.setMessagSendCallBack(imp10);
                chatMessageModel.sendNodeMessage();
                return chatMessageModel;
            }
            // Group feed comment replies follow the same build, save and text-send steps as group
            // feed.
            case GROUP_FEED_COMMENT: {
                // 群 新鲜事 评论回复
                msg = this.fragment.prepareGroupFeedComment(this.history,
                        this.fragment.mUserId, this.fragment.messageSource);
                msg.save();
                chatMessageModel = new ChatMessageModel(msg);
                ChatListAdapter chatAdapter12 = this.fragment.chatAdapter;
                MessageSendCallBack imp11 = new TextSendImpl(chatMessageModel);
                chatMessageModel.setMessagSendCallBack(imp11);
                chatMessageModel.sendNodeMessage();
                return chatMessageModel;
            }
            // App shares decide how to send from the numeric share type stored in appMsg.
            case APPMSG: {
                MessageHistory newmsg = null;
                newmsg = this.fragment.prepareAppMsg(this.history,
                        this.fragment.mUserId, this.fragment.messageSource);
                // Without an appMsg or a non-empty share type the method returns null before
                // saving, so nothing is stored and nothing is added to the list.
                if (newmsg.appMsg == null
                        || newmsg.appMsg.shareType == null
                        || TextUtils.isEmpty(newmsg.appMsg.shareType.getValue())) {
                    return null;
                }
                newmsg.save();
                chatMessageModel = new ChatMessageModel(newmsg);
                // Integer.parseInt throws NumberFormatException for a non-numeric value such as
                // "x"; this happens after the row has already been saved.
                CommonShareDialogType shareDialogType = CommonShareDialogType
                        .getShareDialogType(Integer
                                .parseInt(newmsg.appMsg.shareType
                                        .getValue()));
                // After the inner switch, either multiUploadResponse and dataToUpload are set for
                // an upload, or imp is set for a direct send.
                MultiImageUploadResponse multiUploadResponse = null;
                byte[] dataToUpload = null;
                imp = null;
                switch (shareDialogType) {
                    // Text-only and game-style shares need no upload and use the text callback.
                    case ONLY_TEXT:
                    case APPGAME:
                    case NEWAPPGAME:
                    case INSETAPPGAME:
                    case NEWINSETAPPGAME:
                    case FEEDTOTALK:
                        ChatListAdapter chatAdapter13 = this.fragment.chatAdapter;
                        imp = new TextSendImpl(
                                chatMessageModel);
                        break;
                    // Photo shares branch on which of the remote high and low URLs are already
                    // present; four combinations are handled.
                    case ONLY_PHOTO:
                        boolean hasBig = !TextUtils
                                .isEmpty(newmsg.appMsg.resHighUrl
                                        .getValue());
                        boolean hasTiny = !TextUtils
                                .isEmpty(newmsg.appMsg.resLowUrl
                                        .getValue());
                        // With both remote URLs present nothing is uploaded and the message is
                        // sent directly below.
                        if (hasBig && hasTiny) {
                            imp = new ImageSendImpl(
                                    chatMessageModel);
                            break;
                        } else if (hasBig) {
                            // Only the large remote image exists, so a small image is made from
                            // the local file at data2 and uploaded. One upload is started, and the
                            // fourth argument 2 is the value the two-upload branch below passes
                            // for its small image.
                            ImageSendImpl impl = new ImageSendImpl(
                                    chatMessageModel);
                            chatMessageModel
                                    .setMessagSendCallBack(impl);

                            // These counters are static and so shared by every
                            // MultiImageUploadResponse; they are zeroed before this message's
                            // uploads begin.
                            MultiImageUploadResponse.completedCount = 0;
                            MultiImageUploadResponse.uploadedCount = 0;

                            // The local image at data2 is decoded with a 2048 by 2048 limit and
                            // then converted to bytes for upload.
                            byte[] tinyImageData = ImageUtil
                                    .bitmapToBytes(ImageUtil
                                            .decodeSampledBitmap(
                                                    newmsg.data2,
                                                    2048,
                                                    2048));

                            ServiceProvider.uploadPhotoOnly(
                                    new MultiImageUploadResponse(
                                            impl, chatMessageModel,
                                            1, 2, null),
                                    tinyImageData, null, false, null);

                            // Returns early so the shared step after the switch does not start
                            // another upload or replace the callback.
                            return chatMessageModel;
                        } else if (hasTiny) {
                            // Only the small remote image exists, so the large local file at data1
                            // is uploaded by the shared step after the switch.
                            ImageSendImpl impl = new ImageSendImpl(
                                    chatMessageModel);
                            chatMessageModel
                                    .setMessagSendCallBack(impl);
                            MultiImageUploadResponse.completedCount = 0;
                            MultiImageUploadResponse.uploadedCount = 0;

                            byte[] imageData = Methods
                                    .readFileBytes(newmsg.data1);

                            // 上传大图
                            multiUploadResponse = new MultiImageUploadResponse(
                                    impl, chatMessageModel, 1,
                                    1, null);
                            dataToUpload = imageData;
                            break;
                        } else {
                            // Neither remote image exists, so both the large file at data1 and a
                            // small image decoded from data2 are prepared here.
                            byte[] imageData = Methods
                                    .readFileBytes(newmsg.data1);

                            byte[] tinyImageData = ImageUtil
                                    .bitmapToBytes(ImageUtil
                                            .decodeSampledBitmap(
                                                    newmsg.data2,
                                                    2048,
                                                    2048));

                            ImageSendImpl impl = new ImageSendImpl(
                                    chatMessageModel);

                            // The callback and the zeroed counters are set before either upload
                            // starts, and both uploads are built with 2 as their third argument.
                            chatMessageModel.setMessagSendCallBack(impl);
                            MultiImageUploadResponse.completedCount = 0;
                            MultiImageUploadResponse.uploadedCount = 0;

                            // 先上传小图
                            ServiceProvider.uploadPhotoOnly(
                                    new MultiImageUploadResponse(impl,
                                            chatMessageModel, 2, 2,
                                            null), tinyImageData,
                                    null, false, null);

                            // 后上传大图
                            ServiceProvider.uploadPhotoOnly(
                                    new MultiImageUploadResponse(impl,
                                            chatMessageModel, 2, 1,
                                            null), imageData, null,
                                    false, null);

                            // Returns early because both uploads were already started here.
                            return chatMessageModel;
                        }
                    // If a high URL already exists, or there is no local file in data1, the
                    // message is sent directly; otherwise data1 is uploaded once.
                    case PHOTO_TEXT:
                        // This test checks resHighUrl for null before reading its value, so a
                        // missing field counts as empty.
                        if (newmsg.appMsg.resHighUrl != null
                                && !TextUtils
                                .isEmpty(newmsg.appMsg.resHighUrl
                                        .getValue())) {
                            imp = new ImageSendImpl(
                                    chatMessageModel);
                            break;
                        } else if (TextUtils.isEmpty(newmsg.data1)) {
                            imp = new ImageSendImpl(
                                    chatMessageModel);
                            break;
                        } else {
                            // Zeroed before the single upload of data1 is set up.
                            MultiImageUploadResponse.completedCount = 0;
                            MultiImageUploadResponse.uploadedCount = 0;

                            ImageSendImpl impl = new ImageSendImpl(
                                    chatMessageModel);
                            chatMessageModel
                                    .setMessagSendCallBack(impl);
                            multiUploadResponse = new MultiImageUploadResponse(
                                    impl, chatMessageModel, 1,
                                    1, null);
                            dataToUpload = Methods
                                    .readFileBytes(newmsg.data1);
                            break;
                        }
                    // Voice shares use the same three-way choice as photo-text shares, and the
                    // image callback handles their data1 file.
                    case VOICE:
                        if (newmsg.appMsg.resHighUrl != null
                                && !TextUtils
                                .isEmpty(newmsg.appMsg.resHighUrl
                                        .getValue())) {
                            imp = new ImageSendImpl(
                                    chatMessageModel);
                            break;
                        } else if (TextUtils.isEmpty(newmsg.data1)) {
                            imp = new ImageSendImpl(
                                    chatMessageModel);
                            break;
                        } else {
                            MultiImageUploadResponse.completedCount = 0;
                            MultiImageUploadResponse.uploadedCount = 0;

                            ImageSendImpl impl = new ImageSendImpl(
                                    chatMessageModel);
                            chatMessageModel
                                    .setMessagSendCallBack(impl);
                            multiUploadResponse = new MultiImageUploadResponse(
                                    impl, chatMessageModel, 1,
                                    1, null);
                            dataToUpload = Methods
                                    .readFileBytes(newmsg.data1);
                            break;
                        }
                    // Video shares follow the same three-way choice and image callback as
                    // photo-text and voice shares.
                    case VIDEO:
                        if (newmsg.appMsg.resHighUrl != null
                                && !TextUtils
                                .isEmpty(newmsg.appMsg.resHighUrl
                                        .getValue())) {
                            imp = new ImageSendImpl(
                                    chatMessageModel);
                            break;
                        } else if (TextUtils.isEmpty(newmsg.data1)) {
                            imp = new ImageSendImpl(
                                    chatMessageModel);
                            break;
                        } else {
                            MultiImageUploadResponse.completedCount = 0;
                            MultiImageUploadResponse.uploadedCount = 0;

                            ImageSendImpl impl = new ImageSendImpl(
                                    chatMessageModel);
                            chatMessageModel
                                    .setMessagSendCallBack(impl);
                            multiUploadResponse = new MultiImageUploadResponse(
                                    impl, chatMessageModel, 1,
                                    1, null);
                            dataToUpload = Methods
                                    .readFileBytes(newmsg.data1);
                            break;
                        }
                    // Any other share type returns the saved model without attaching a callback or
                    // sending it.
                    default:
                        return chatMessageModel;
                }
                // 有待上传的图片时只上传，否则直接发送
                if (multiUploadResponse != null) {
                    // On upload paths the callback was already set on the model, so only the
                    // upload is started here, with null for the third argument and no GIF title.
                    ServiceProvider.uploadPhotoOnly(
                            multiUploadResponse, dataToUpload, null,
                            false, null);
                } else {
                    // Each break that leaves multiUploadResponse null has set imp, so a callback
                    // is always present here before the send.
                    chatMessageModel.setMessagSendCallBack(imp);
                    chatMessageModel.sendNodeMessage();
                }

                return chatMessageModel;

            }
            // Videos pass playTime as their duration and copy data1 to data4 before saving.
            case VIDEO: {
                msg = this.fragment.buildMessageHistory(this.fragment.mUserId,
                        this.history.data0,
                        MessageType.VIDEO, this.history.playTime,
                        this.fragment.messageSource);
                msg.data1 = this.history.data1;
                msg.data2 = this.history.data2;
                msg.data3 = this.history.data3;
                msg.data4 = this.history.data4;
                msg.save();
                chatMessageModel = new ChatMessageModel(msg);
                // With both data0 and data1 present nothing is uploaded, and the message goes out
                // through sendMessage(true) rather than sendNodeMessage.
                if (!TextUtils.isEmpty(msg.data0)
                        && !TextUtils.isEmpty(msg.data1)) {
                    ChatListAdapter chatAdapter14 = this.fragment.chatAdapter;
                    chatMessageModel.setMessagSendCallBack(new VideoSendImpl(
                            chatMessageModel, chatAdapter14));
                    chatMessageModel.sendMessage(true);
                } else {
                    // With data1 present but data0 empty, the file at data3 is uploaded as video.
                    if (!TextUtils.isEmpty(msg.data1)) {
                        ChatListAdapter chatAdapter15 = this.fragment.chatAdapter;
                        VideoSendImpl impl = new VideoSendImpl(
                                chatMessageModel, chatAdapter15);
                        chatMessageModel.setMessagSendCallBack(impl);
                        VideoUploadResponse vUpload = new VideoUploadResponse(
                                impl, chatMessageModel);
                        // The response is stored in the fragment's static cache under the saved
                        // row's localId, which is read after the save.
                        ChatContentFragment.videoUploadCache.put(
                                chatMessageModel.getMessageHistory().localId,
                                vUpload);
                        // The upload bytes come from data3, and the request wrapper is built by
                        // the fragment from the same model.
                        ServiceProvider
                                .uploadVideo(
                                        vUpload,
                                        Methods
                                                .readFileBytes(msg.data3),
                                        ChatContentFragment
                                                .createRequestWrapper(chatMessageModel));
                    } else {
                        // 使用视频的本地路径生成缩略图
                        ChatListAdapter chatAdapter16 = this.fragment.chatAdapter;
                        // With data1 empty a thumbnail is made first from the video path in data3
                        // and uploaded as a photo.
                        VideoSendImpl impl = new VideoSendImpl(
                                chatMessageModel, chatAdapter16);
                        chatMessageModel.setMessagSendCallBack(impl);
                        String thumbLocalUrl = chatMessageModel.getMessageHistory().data3;
                        // ThumbnailUtils returns null when it cannot build a micro-size frame from
                        // the file, which sends the code into the fallback below.
                        Bitmap bitmap = ThumbnailUtils
                                .createVideoThumbnail(
                                        thumbLocalUrl,
                                        MediaStore.Images.Thumbnails.MICRO_KIND);
                        if (bitmap == null) {// 无法生成缩略图时读取本地图片
                            // Falls back to decoding the image at data4; BitmapFactory.decodeFile
                            // also returns null if that file cannot be decoded.
                            bitmap = BitmapFactory
                                    .decodeFile(chatMessageModel
                                            .getMessageHistory().data4);
                        }
                        // The thumbnail is encoded as PNG bytes for the photo upload.
                        byte[] thumbImageBytes = Methods
                                .bitmapToPngBytes(bitmap);
                        // 上传缩略图
                        impl.onSendStart();
                        // The anonymous response receives this request, the model, the callback
                        // and the local thumbnail path; this call passes an empty string rather
                        // than null as its third argument.
                        ServiceProvider.uploadPhotoOnly(
                                new ChatContentFragment$37$1(
                                        this, chatMessageModel, impl,
                                        thumbLocalUrl), thumbImageBytes,
                                "", false, null);
                    }
                }
                // Returned while any upload started above may still be running.
                return chatMessageModel;

            }
            // Message types without a case return null, so no row is saved and nothing is added to
            // the list.
            default:
                return null;
        }

    }

    /**
     * Adds the model to the fragment's list with true as the second argument and ignores null, the
     * same steps onDbOperationFinishInUI performs.
     */
    private void addMessageToList(ChatMessageModel chatMessageModel) {
        if (chatMessageModel == null) {
            return;
        }
        this.fragment.chatAdapter.addMessageToListView(
                chatMessageModel, true);
    }

    /**
     * 在UI线程中将发送的消息加入列表
     */
    @Override
    public void onDbOperationFinishInUI(Object callerTag, Object result) {

        // dbOperation returns only a ChatMessageModel or null, so this cast does not fail for
        // results it produced; null is skipped below.
        final ChatMessageModel chatMessageModel = (ChatMessageModel) result;
        if (chatMessageModel != null) {
            // Null results, such as an APPMSG with no share type or an unhandled type, are never
            // added to the adapter.
            this.fragment.chatAdapter.addMessageToListView(chatMessageModel,
                    true);
        }
    }
}
