/*
 * Receives the Tencent SDK's share result for QQThirdShare. Each outcome shows a toast labelled
 * with the QQ or QZone name and then finishes the host activity if one is set. On success it also
 * posts EventShare(true) on the default EventBus, sends a share-success notification for
 * live_video models and submits a log entry for flash_chat models.
 */
package com.meltavex.mini.android.wxapi;

import com.meltavex.mini.android.event.EventShare;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import de.greenrobot.event.EventBus;

/**
 * 使用IUiListener接口，能接收异步分享回调
 */
class QQThirdShare$QQListener implements IUiListener {

        private QQThirdShare shareHost;
        
        private String shareName;
        
        /**
         * The label is read from the static isQQShare when the listener is built, so the share
         * method must set that flag before it creates the listener.
         */
        QQThirdShare$QQListener(QQThirdShare share){
            this.shareHost = share;
            this.shareName = QQThirdShare.isQQShare ? QQThirdShare.shareTypeQQ : QQThirdShare.shareTypeQzone;
        }
        
        @Override
        public void onCancel() {
            Methods.showToast(shareName + "分享取消", true);
            // Finishing is skipped when init never set an activity; the same guard closes the
            // other two callbacks.
            if(shareHost.activity != null){  
                shareHost.activity.finish(); 
            }
        }

        @Override
        public void onComplete(Object response) {
            //发送视频分享到QQ、QZone通知
            if(shareHost.shareModel != null && shareHost.shareModel.getType().equals("live_video")) {
                ThirdShareUtil.notifyShareSuccess(shareHost.shareModel);
            }
            // 分享成功
            EventBus.getDefault().post(new EventShare(true));
            Methods.showToast(shareName + "分享成功", true);
            if (shareHost.shareModel != null && "flash_chat".equals(shareHost.shareModel.getType())) {
                OpLog.forKey("Ge").subKey("Cb").extra("qq").submit();
            }
            if(shareHost.activity != null){  
                shareHost.activity.finish(); 
            }
        }

        @Override
        public void onError(UiError error) {
            // 分享失败
            Methods.showToast(shareName + "分享失败", true);
            if(shareHost.activity != null){  
                shareHost.activity.finish(); 
            }
        }

    }
