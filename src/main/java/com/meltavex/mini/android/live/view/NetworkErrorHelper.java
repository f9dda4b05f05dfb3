/*
 * Shows the live-room network-error UI and tracks it: a choice dialog when a connection fails, and
 * a full-screen overlay offering to leave or restart a broadcast. The dialog and the overlay are
 * held in two fields. The show methods set these fields, and the dismiss methods close the UI and
 * reset the fields to null. A single instance is created through a holder class. The button
 * handlers behave differently depending on whether the passed activity is a LiveRecorderActivity
 * or a NewDesktopActivity.
 */
package com.meltavex.mini.android.live.view;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.preview.LivePreRoomActivity;
import com.meltavex.mini.android.live.recorder.LiveRecorderActivity;
import com.meltavex.mini.android.live.service.RecorderDataSaveHelper;
import com.meltavex.mini.android.log.LogcatCollector;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.view.FullScreenGuideView;
import com.meltavex.mini.android.utils.Variables;

public class NetworkErrorHelper {
    /**
     * Dialog currently tracked by showErrorDialog. While it is non-null, later showErrorDialog
     * calls show nothing new, and only dismissDialog resets it.
     */
    private RenrenConceptDialog connectDialog = null;
    /**
     * Overlay from the latest showGuideView call. Each call replaces it, and dismissGuideView
     * dismisses it and clears it.
     */
    private FullScreenGuideView guideView = null;

    // 单例持有类
    private static class SigleInstance {
        /**
         * The holder class is initialized only when getInstance first reads this field, so the
         * instance is created lazily, and JVM class initialization makes that happen once.
         */
        public static NetworkErrorHelper instance = new NetworkErrorHelper();
    
        private SigleInstance() {
        }
    }

    /**
     * 单例模式
     */
    private static NetworkErrorHelper getInstance() {
        return SigleInstance.instance;
    }
    
    /**
     * Both helpers null-check their own field, so this works whether none, one or both UI pieces
     * are showing.
     */
    private void destroy() {
        dismissGuideView();
        dismissDialog();
    }
    
    /**
     * dismiss connectDialog
     */
    public final boolean dismissDialog() {
        // Returns true only when a tracked dialog was closed. Clearing the field lets the next
        // showErrorDialog build and show a fresh dialog.
        if(connectDialog != null){
            connectDialog.dismiss();
            connectDialog = null;
            return true;
        }
        return false;
    }
    /**
     * 取消浮层
     */
    public final void dismissGuideView(){
        // Setting the field to null after dismiss makes a repeated call a no-op.
        if(guideView!=null){
            guideView.dismiss();
            guideView = null;
        }
    }
    /**
     * isGuideShowing
     */
    public final boolean isGuideShowing(){
        // False when no overlay was created or it has already been cleared.
        if(guideView!=null){
            return guideView.isShowing();
        } else {
            return false;
        }
    }
    
    /**
     * activityStatus:非0为观看时断网/0为直播时网络出错
     */
    public final void showErrorDialog(final Activity activity, int activityStatus) {
        // A builder is configured on every call, but it becomes a dialog only at the end, and only
        // if none is tracked.
        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(activity);
        builder.setCanceledOnTouchOutside(true);
        
        // Nonzero status is the viewer case. Leaving finishes whatever activity was passed, and
        // continuing only clears the overlay.
        if(activityStatus != 0){ //生命周期内断网处理
            builder.setButtonNumber(257);
            builder.setTitle("网络连接异常...");
            builder.setNegativeButton("离开直播", new View.OnClickListener() {
                
                @Override
                public void onClick(View arg0) {
                    dismissGuideView();
                    activity.finish();
                }
            });
            
            builder.setPositiveButton("继续观看", new View.OnClickListener() {
                
                @Override
                public void onClick(View arg0) {
                    dismissGuideView();
                }
            });
            
        }else { //网络出错
            // Zero status is the streamer case. Both listeners cast activity to
            // LiveRecorderActivity, so calling this with status 0 from any other activity throws
            // ClassCastException when a button is tapped.
            builder.setTitle("Sorry啦，网络出错了！");
            builder.setButtonNumber(257);
            builder.setMessage("请检查网络设置，重新开始直播");
            builder.setNegativeButton("结束直播", new View.OnClickListener() {
                
                @Override
                public void onClick(View arg0) {
                    dismissGuideView();
                    ((LiveRecorderActivity)activity).liveRecorder.stopStream();
                    ((LiveRecorderActivity)activity).onRecordingStopped();
                }
            });
            
            builder.setPositiveButton("重新连接", new View.OnClickListener() {
                
                @Override
                public void onClick(View arg0) {
                    dismissGuideView();
                    ((LiveRecorderActivity)activity).resumeStream();
                }
            });
        }
        
        // None of the button handlers above clear connectDialog, so it stays tracked, and blocks
        // new dialogs, until dismissDialog is called.
        if (connectDialog == null) {
            connectDialog = builder.create();
            // Key handling for the dialog is delegated to the shared listener in
            // LiveRoomDialogHelper.
            connectDialog.setOnKeyListener(LiveRoomDialogHelper.backKeyListener);
            connectDialog.show();
        }
    }
    
    /**
     * 结束直播浮层弹窗
     */
    public final void showGuideView(final Activity activity) {
        // A new overlay is built on every call and replaces guideView. An earlier overlay is not
        // dismissed here.
        guideView = new FullScreenGuideView(activity);
        guideView.setBackgroundColor(activity.getResources().getColor(R.color.guide_mask));
        Resources res = activity.getResources();
        // Inflates from an explicit XmlResourceParser. The finally block closes the parser even if
        // inflation throws.
        XmlResourceParser parser = res.getLayout(R.layout.live_before_reconnect);
        final View layout;
        try {
            layout = activity.getLayoutInflater().inflate(parser, null);
        } finally {
            parser.close();
        }
        
        Button closeLiveButton = (Button) layout.findViewById(R.id.unplannedOutages_up_close_live);
        Button reconnectButton = (Button) layout.findViewById(R.id.unplannedOutages_up_reconnect);
        ImageView removeBtn = (ImageView)layout.findViewById(R.id.live_revert_btn_id);
        RoundedImageView headerImage = (RoundedImageView) layout.findViewById(R.id.unplannedOutages_ll_head);
        TextView anchorsNameLabDown = (TextView)layout.findViewById(R.id.unplannedOutages_down_anchors_name);
        
        // Created up front so the close-overlay handler can clear the saved draft.
        final RecorderDataSaveHelper saveHelper = new RecorderDataSaveHelper(activity);
        // Shared with the reconnect handler and filled only in its desktop branch.
        final Bundle bundle = new Bundle();
        
        LoadOptions options;
        // Only these two activity types fill the header. For any other activity the avatar and
        // name keep their layout defaults, and the only button that acts is the close-overlay
        // button, which clears the draft.
        if (activity instanceof LiveRecorderActivity)
        {
            options = new LoadOptions();
            options.imageOnFail = R.drawable.default_head;
            
            LiveRecorderActivity recorderActvity = (LiveRecorderActivity) activity;
            // The recorder shows the current room's host face and name, while the desktop branch
            // uses the values held in Variables.
            headerImage.loadImage(recorderActvity.liveRoomInfo.faceUrl);
            anchorsNameLabDown.setText(recorderActvity.liveRoomInfo.hostName);
            
        }else if (activity instanceof NewDesktopActivity)
        {
            options = new LoadOptions();
            options.imageOnFail = R.drawable.default_head;
            headerImage.loadImage(Variables.head_url);
            anchorsNameLabDown.setText(Variables.user_name);
        }

        // 离开直播
        closeLiveButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // In the recorder, recording is stopped, the pre-room screen is opened and the
                // recorder is finished. On the desktop the pre-room screen is opened on top and
                // the desktop activity stays.
                if (activity instanceof LiveRecorderActivity)
                {
                    // 离开直播
                    OpLog.forKey("Bl").withValue("Eb").commit();
                    LiveRecorderActivity recorderActvity2 = (LiveRecorderActivity)activity;
                    recorderActvity2.onRecordingStopped();
                    recorderActvity2.stopStream();
                    dismissGuideView();
                    // 跳转至直播主页面
                    Intent jumpToPreRoomIntent = new Intent(activity, LivePreRoomActivity.class);
                    activity.startActivity(jumpToPreRoomIntent);
                    activity.finish();
                }
                else if (activity instanceof NewDesktopActivity){
                 // 离开直播
                    OpLog.forKey("Bl").withValue("Eb").commit();
                    dismissGuideView();
                    // 跳转至直播主页面
                    Intent jumpToPreRoomIntent = new Intent(activity, LivePreRoomActivity.class);
                    activity.startActivity(jumpToPreRoomIntent);
                }
                
            }
        });
        
        // 重新开始直播 
        reconnectButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                dismissGuideView();
                // Logged before branching, so every reconnect tap is counted whatever the activity
                // type.
                OpLog.forKey("Bl").withValue("Ec").commit();
                if (activity instanceof LiveRecorderActivity)
                {
                    // Goes through runOnUiThread. When the click already runs on the UI thread,
                    // resumeStream runs immediately.
                    activity.runOnUiThread(new Runnable(){
                        @Override
                        public void run() {
                            ((LiveRecorderActivity)activity).resumeStream();
                        }
                    });
                }else if (activity instanceof NewDesktopActivity){
                    // From the desktop, a new recorder is started with "from" set to
                    // "unplannedOutages", and host log collection begins.
                    Intent intent = new Intent(activity, LiveRecorderActivity.class);
                    bundle.putString("from", "unplannedOutages");
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    LogcatCollector.INSTANCE.start("host");
                }
                
            }
        });
        
        // 关闭浮层
        removeBtn.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Closing from the recorder also finishes it, while the desktop only hides the
                // overlay. In both cases, and for any other activity, the draft is then cleared.
                if (activity instanceof LiveRecorderActivity)
                {
                    dismissGuideView();
                    activity.finish();
                }else if (activity instanceof NewDesktopActivity){
                    dismissGuideView();
                }
                
                // 关闭时，清理草稿
                saveHelper.clearData();
            }
        });
        
        // The layout is added centered with zero offsets, then given match-parent RelativeLayout
        // params so it fills the overlay.
        guideView.addView2(layout, Gravity.CENTER, 0, 0, 0, 0, null);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Taps on the mask do not close the overlay, so only the layout's buttons end it.
        guideView.setDismissOnClick(false);
        guideView.show();
    }
}
