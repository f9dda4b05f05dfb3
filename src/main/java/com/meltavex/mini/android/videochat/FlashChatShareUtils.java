/*
 * Requests a share link for a flash chat from the service and, when one comes back, opens the
 * third-party share screen with it. Each shareTo* entry point passes a channel code to
 * uploadAndShare. That method sends the chat ids together with the ids of the items loaded by
 * setMessageItems, so setMessageItems must run first: with no items, no request is made. On
 * failure the response callback shows a toast; on success it posts shareFlashChat to the
 * application handler. In both cases it then calls onRequestComplete, and shareFlashChat calls
 * onShareLaunched once the share screen is opened.
 */
package com.meltavex.mini.android.videochat;

import android.app.Activity;
import android.os.Bundle;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.videochat.flashChatDataProcess.FlashChatMessageItem;
import com.meltavex.mini.android.wxapi.WXEntryActivity;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

import org.json.JSONArray;

public class FlashChatShareUtils implements FlashChatThirdShareDialog.FlashChatShareI {

    /**
     * Optional; when null, both notifications are skipped.
     */
    ShareFlashChatListener shareListener;// 分享的监听

    /**
     * onRequestComplete follows every service response, success or failure; onShareLaunched
     * follows only a share screen actually being opened.
     */
    public interface ShareFlashChatListener {
        public void onShareLaunched();

        public void onRequestComplete();
    }

    /**
     * Used only when the share screen is opened, after a successful response.
     */
    Activity mActivity;// 主要用于弹出 第三方分享所需要的Actiivy

    /**
     * A copy owned by this object: setMessageItems clears and refills it instead of keeping the
     * caller's list, so later changes to that list are not seen here.
     */
    private ArrayList<FlashChatMessageItem> messageItems = new ArrayList<FlashChatMessageItem>();

    private long fromUserId;//离开聊天用户的id
    private long chatId;//此次闪聊的id
    private int chatType;//此次闪聊的类型

    /**
     * The three ids are passed unchanged to every share-url request.
     */
    public FlashChatShareUtils(long fromUserId, long chatId, int chatType, Activity mActivity) {
        this.fromUserId = fromUserId;
        this.chatId = chatId;
        this.chatType = chatType;
        this.mActivity = mActivity;
    }

    public void setShareListener(ShareFlashChatListener listener) {
        this.shareListener = listener;
    }

    @Override
    public void shareToWeChat() {

        uploadAndShare("wx");
    }

    @Override
    public void shareToWeibo() {
        uploadAndShare("wb_web");
    }

    @Override
    public void shareToMoments() {
        uploadAndShare("pyq");
    }

    @Override
    public void shareToQQ() {
        uploadAndShare("qq");
    }

    /**
     * With no items this returns before any request, so neither listener method is called; the
     * channel code is captured and carried through the async callback to shareFlashChat.
     */
    private void uploadAndShare(final String shareTo) {
        if (messageItems == null) {
            return;
        }
        if (messageItems.size() == 0) {
            return;
        }

        // Item ids are sent as the text of a JSON array in list order, one element per item.
        JSONArray arrayTemp = new JSONArray();
        for (FlashChatMessageItem item : messageItems) {
            arrayTemp.put(item.msgId);
        }

        ServiceProvider.getFlashChatShareUrl(fromUserId, chatType, chatId, false,
                arrayTemp.toString(), new INetResponse() {

                    @Override
                    public void onResponse(INetRequest request, JsonValue response) {
                        Object jsonValue = null;
                        JsonObject jsonObject = (JsonObject) response;

                        if (Methods.noError(request, jsonObject, false)) {//没有错误

                            jsonObject.toString();

                            // 获取到 shareUrl 进入分享环节
                            final String string = jsonObject.getString("shareUrl");
                            // A missing or empty shareUrl shows a data-error toast and opens no
                            // share screen.
                            if (string != null && !string.equals("")) {

                                // Posting to the application handler makes shareFlashChat, which
                                // starts an activity, run on that handler's thread rather than
                                // inside this callback.
                                RenrenApplication.getApplicationHandler().post(new Runnable() {

                                    @Override
                                    public void run() {
                                        shareFlashChat(shareTo, string);
                                    }
                                });

                            } else {
                                jsonValue = "服务返回数据异常";
                                Methods.showToast((String) jsonValue, false);

                            }
                        } else {// 有错误 ，判读错误类型，网络错误提示
                            // Only errors that Methods.isGeneralError accepts produce the network
                            // toast; other errors pass silently here.
                            if (Methods.isGeneralError(jsonObject)) {
                                jsonValue = "请检查网络连接";
                                Methods.showToast((String) jsonValue, false);
                            }
                        }

                        // Reached on every response path; on success it does not wait for the
                        // posted share to run.
                        if (shareListener != null) {// 通知请求完毕
                            shareListener.onRequestComplete();
                        }
                    }

                });

    }

    /**
     * 拿到分享链接后打开第三方分享
     *
     * @param shareTo
     * @param shareUrl
     */
    private void shareFlashChat(String shareTo, String shareUrl) {

        // Extra guard: the only caller already filters out empty links.
        if (shareUrl.equals("")) {
            return;
        }

        OpLog.forKey("Ge").withAction("Cb").withValue(shareTo).submit();

        Bundle bundle = new Bundle();
        // Title and icon come from the values held in Variables; the other keys are fixed values
        // that mark this as a flash-chat share.
        bundle.putString("title", Variables.user_name + "分享了一段闪聊");

        bundle.putLong("onwerid", Variables.user_id);
        bundle.putString("share_to", shareTo);
        bundle.putString("img_url", Variables.head_url);
        bundle.putString("type", "flash_chat");
        bundle.putInt("share_type", 8);
        bundle.putString("share_url", shareUrl);
        bundle.putString("description", "超有趣的视频聊天，快加入我一起玩~");
        WXEntryActivity.show(mActivity, bundle);
        if (shareListener != null) {
            shareListener.onShareLaunched();
        }

    }

    /**
     * A null argument leaves the list empty, which makes later share calls do nothing.
     */
    public void setMessageItems(ArrayList<FlashChatMessageItem> items) {
        if (messageItems == null) {
            return;
        }
        messageItems.clear();
        if (items != null) {
            messageItems.addAll(items);
        }
    }

}
