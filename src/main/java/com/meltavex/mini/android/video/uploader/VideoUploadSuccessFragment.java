/*
 * Shows the screen after a short video is edited and while it uploads: a preview box sized from
 * the saved video info, the saved JPG or GIF cover, share buttons, and a button that returns to
 * the desktop. onCreateView inflates the layout, creates the wait dialog, wires the click
 * listeners and sizes the preview. It then posts a delayed task that queues the upload on the
 * shared upload chain. Progress, success and error handling go to the UI thread through the
 * numbered Runnable classes. These write the package-private fields waitDialog, ugcId, title,
 * coverUrl and shareUrl, and share() reads the last four.
 */
package com.meltavex.mini.android.video.uploader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.ui.GifView;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.utils.gif.Gif;
import com.meltavex.mini.android.video.VideoUploadItem;
import com.meltavex.mini.android.video.edit.NoHardwareAcceleratedActivity;
import com.meltavex.mini.android.video.edit.view.MergeVideoWaitDialog;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;
import com.meltavex.mini.android.wxapi.WXEntryActivity;
import com.meltavex.mini.utils.ConstantUrls;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class VideoUploadSuccessFragment extends BaseFragment implements View.OnClickListener{
   
    /**
     * Log tag, also read by the error Runnable.
     */
    static final String TAG = "VideoUploadSuccessFragment";
    private ViewGroup rootView;
    public LinearLayout successLayout;
    
    /**
     * Base vertical margins in pixels, reset to 280dp and 50dp before each sizing; the even share
     * of leftover height goes only into local copies.
     */
    private int bottomMargin;
    private int topMargin;
    private FrameLayout videoContainer;
    private ImageView coverView;
    private GifView gifView;
    /**
     * Created in onCreateView; package-private so the progress, success and error Runnables can
     * show, update and dismiss it.
     */
    MergeVideoWaitDialog waitDialog;
    /**
     * ugcId, title, coverUrl and shareUrl stay null until the success Runnable fills them.
     */
    String ugcId;
    String shareUrl = null;
    String title = null;
    private Button shareButton;
    String coverUrl = null;
    @Override
    public final boolean isBackEnabled() {
        return true;
    }
    
    /**
     * Finds the views and registers this fragment as the share buttons' listener. It sizes the
     * preview container and loads the cover, then schedules the upload request.
     */
    private void setupLayout() {
        videoContainer = (FrameLayout) rootView.findViewById(R.id.record_preview_area);
        successLayout = (LinearLayout) rootView.findViewById(R.id.layout_success);
        coverView = (ImageView) rootView.findViewById(R.id.imageview_cover);
        rootView.findViewById(R.id.button_share);
        gifView = (GifView) rootView.findViewById(R.id.gif_cover);
        rootView.findViewById(R.id.share_wechat_session_button).setOnClickListener(this);
        rootView.findViewById(R.id.share_wechat_timeline_button).setOnClickListener(this);
        rootView.findViewById(R.id.share_tencent_weibo_button).setOnClickListener(this);
        rootView.findViewById(R.id.share_qq_zone_button).setOnClickListener(this);
        rootView.findViewById(R.id.share_sina_weibo_button).setOnClickListener(this);
        topMargin = Methods.dpToPx(50);
        bottomMargin = Methods.dpToPx(280);
        // Vertical space left for the preview between the fixed top and bottom margins. For
        // example, on a 1920-px-high screen at density 3, this is 1920 - 150 - 840 = 930.
        int heightOnAnotherAnswerTmp = Variables.screenHeightForPortrait - topMargin - bottomMargin;
        int widthInPortrait = Variables.screenWidthForPortrait;
        // frameRate is used as a width-to-height ratio. With a ratio of 0.5625 and 930 px free,
        // width = (int)(930 * 0.5625) = 523.
        double frameRate = ShortVideoEditSaveInfo.getInstance().frameRate;
        int width = (int) (heightOnAnotherAnswerTmp * frameRate);
        int height = heightOnAnotherAnswerTmp;
        // If the full-height width overflows the screen, fit to the width instead. With a ratio of
        // 1.5 and a 1080-px-wide screen, 1395 > 1080, so width becomes 1080 and height becomes
        // 720.
        if (width > widthInPortrait) {
            // 高度不够的时候，要通过宽度
            width = widthInPortrait;
            height = (int) (width / frameRate);
        }
        // 上下的margin，优先适应头尾，如果此时有剩余，则平均分到上下
        int extraSpace = (heightOnAnotherAnswerTmp - height) >> 1;
        int topMargin = this.topMargin + extraSpace;
        int bottomMargin = this.bottomMargin + extraSpace;
        // 左右margin
        int sideMargin = (widthInPortrait - width) >> 1;
        // The cast requires the container to sit directly in a RelativeLayout; another parent type
        // would throw ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
        params.height = height;
        params.width = width;
        params.topMargin = topMargin;
        params.bottomMargin = bottomMargin;
        params.leftMargin = sideMargin;
        params.rightMargin = sideMargin;
        videoContainer.setLayoutParams(params);
        String coverPath = ShortVideoEditSaveInfo.getInstance().filePath;
        // A .jpg path is decoded into coverView. A .gif path hides coverView and plays the GIF. An
        // empty path or any other extension leaves both views as the layout inflated them.
        if (!TextUtils.isEmpty(coverPath) && coverPath.endsWith(".jpg")) {
            gifView.setVisibility(View.GONE);
            Bitmap coverBitmap = loadBitmap(coverPath);
            coverView.setImageBitmap(coverBitmap);
        } else if (!TextUtils.isEmpty(coverPath) && coverPath.endsWith(".gif")) {
            Gif gif = new Gif(coverPath);
            coverView.setVisibility(View.GONE);
            gifView.setVisibility(View.VISIBLE);
            gifView.setGif(gif);
        }
        // 通知上传
       rootView.postDelayed(new VideoUploadSuccessFragment$1(this), 20);
    }
    /**
     * Hands the result to the success Runnable on the UI thread, since it changes views and the
     * dialog.
     */
    private void onUploadSuccess(final VideoUploadItem item) {
        runOnUiThread(new VideoUploadSuccessFragment$3(this, item));
    }
    
    /**
     * Hands the failure to the error Runnable on the UI thread, which picks between going back and
     * the retry dialog.
     */
    private void onUploadError(final VideoUploadItem item) {
        runOnUiThread(new VideoUploadSuccessFragment$4(this, item));
    }

    // Opens this fragment inside NoHardwareAcceleratedActivity
    private static void show(Context context, Bundle args) {
        NoHardwareAcceleratedActivity.startFragment(context, VideoUploadSuccessFragment.class, args);
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Set before the view is returned, so the base fragment builds no title bar; onResume
        // hides it again.
        this.showTitleBar = false;
        rootView = (ViewGroup) inflater.inflate(R.layout.auact_video_upload_success, null, false);
        // The dialog has to exist before setupLayout posts the upload task, because the progress,
        // success and error Runnables use it.
        waitDialog = MergeVideoWaitDialog.create(getBaseActivity());
        initViews();
        setupLayout();
        return rootView;
    }

    private void initViews() {
        rootView.findViewById(R.id.button_share).setOnClickListener(this);
    }
    
    /**
     * Maps upload error codes to log text. Codes without a case, such as 107, give an empty
     * string, and item must be non-null.
     */
    public static String getErrorMessage(VideoUploadItem item) {
        String errorMsg = "";
        switch (item.errorCode) {
            case 100 :
                errorMsg = "获取token出错";
                break;
            case 5 :
                errorMsg = "上传文件出错";
                break;
            case 104 :
                errorMsg = "获取objectId出错";
                break;
            case 106 :
                errorMsg = "上传参数出错";
                break;
            case 105 :
                errorMsg = "上传封面出错";
                break;
        }
        return errorMsg;
    }
    /**
     * Decodes the file at full resolution. It returns null if the file is missing or BitmapFactory
     * cannot decode it, and always closes the stream in finally.
     */
    private static Bitmap loadBitmap(final String path) {
        FileInputStream in = null;
        Bitmap bm = null;
        try {
            in = new FileInputStream(path);
            bm = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bm;
    }
    /**
     * Repeats the preview sizing from setupLayout without touching the cover, so any change to the
     * math must be made in both places.
     */
    private void adjustVideoLayout() {
        // 调整预览框
        topMargin = Methods.dpToPx(50);
        bottomMargin = Methods.dpToPx(280);
        int heightOnAnotherAnswerTmp = Variables.screenHeightForPortrait - topMargin - bottomMargin;
        int widthInPortrait = Variables.screenWidthForPortrait;
        double frameRate = ShortVideoEditSaveInfo.getInstance().frameRate;
        int width = (int) (heightOnAnotherAnswerTmp * frameRate);
        int height = heightOnAnotherAnswerTmp;
        if (width > widthInPortrait) {
            // 高度不够的时候，要通过宽度
            width = widthInPortrait;
            height = (int) (width / frameRate);
        }
        // 上下的margin，优先适应头尾，如果此时有剩余，则平均分到上下
        int extraSpace = (heightOnAnotherAnswerTmp - height) >> 1;
        int topMargin = this.topMargin + extraSpace;
        int bottomMargin = this.bottomMargin + extraSpace;
        // 左右margin
        int sideMargin = (widthInPortrait - width) >> 1;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
        params.height = height;
        params.width = width;
        params.topMargin = topMargin;
        params.bottomMargin = bottomMargin;
        params.leftMargin = sideMargin;
        params.rightMargin = sideMargin;
        videoContainer.setLayoutParams(params);
    }
    /**
     * Builds the same link as the success Runnable from the current ugcId; if ugcId is still null,
     * StringBuilder writes the text "null".
     */
    private void updateShareUrl() {
        shareUrl = new StringBuilder(ConstantUrls.shortVideoShareUrl)
        .append("ugcId=").append(ugcId).append("&")
        .append("userId=").append(Variables.user_id)
        .toString();
    }
    /**
     * Same cover choice as setupLayout: a JPG goes into the image view, a GIF goes into the
     * GifView, and anything else is left unchanged.
     */
    private void updateCover() {
        String coverPath = ShortVideoEditSaveInfo.getInstance().filePath;
        if (!TextUtils.isEmpty(coverPath) && coverPath.endsWith(".jpg")) {
            gifView.setVisibility(View.GONE);
            Bitmap coverBitmap = loadBitmap(coverPath);
            coverView.setImageBitmap(coverBitmap);
        } else if (!TextUtils.isEmpty(coverPath) && coverPath.endsWith(".gif")) {
            Gif gif = new Gif(coverPath);
            coverView.setVisibility(View.GONE);
            gifView.setVisibility(View.VISIBLE);
            gifView.setGif(gif);
        }
    }
    /**
     * Lets callers on any thread report progress; the update itself runs on the UI thread.
     */
    private void showProgress(final int progress) {
        runOnUiThread(new VideoUploadSuccessFragment$2(this, progress));
    }
    @Override
    public void onClick(View v) {
        // Any id other than button_share goes to share(), which ignores ids it does not map;
        // button_share returns to the desktop.
        if (v.getId() != R.id.button_share) {
            share(v.getId());
        } else {
          openDesktop();
        }
    }
    private void share(final int viewId) {
        Bundle args = new Bundle();
        // title is appended as is; before a successful upload it is null and shows up as the text
        // "null" in the shared title.
        args.putString("title", new StringBuilder().append(Variables.user_name).append("分享了短视频").append(title).append(",要你好看哦~").toString());
        args.putLong("onwerid", Variables.user_id);
        args.putString("type", "short_video_share");
        args.putString("img_url", coverUrl);
        args.putInt("share_type", 8);
        args.putString("share_url", shareUrl);
        args.putString("description", "最IN最炫酷的短视频惊喜来袭！");
        // Maps each share button to the destination code in share_to. An unknown id returns before
        // anything is opened.
        switch (viewId) {
            case R.id.share_wechat_session_button :
                args.putString("share_to", "wx");
                break;
            case R.id.share_wechat_timeline_button :
                args.putString("share_to", "pyq");
                break;
            case R.id.share_qq_zone_button :
                args.putString("share_to", "qz");
                break;
            case R.id.share_sina_weibo_button :
                args.putString("share_to", "wb_web");
                break;
            case R.id.share_tencent_weibo_button :
                args.putString("share_to", "qq");
                break;
            default :
                return;
        }
        // The bundle carries the title, cover, link and destination to the share activity.
        WXEntryActivity.show(getBaseActivity(),args);
    }
    @Override
    public final void onResume() {
        super.onResume();
        setTitleBarShown(false);
    }
    /**
     * Opens the desktop on its first tab with a refresh request. The sub-fragment options are
     * nested under extra_sub_fragment_data.
     */
    public final void openDesktop() {
        Bundle bundle = new Bundle();
        bundle.putInt("show_index", 0);
        bundle.putString(
                          "newsfeed_type",
                          "102,103,104,107,110,502,601,1011,2003,2004,2009,8201,8030,8024,8025,8026,3905,8120,6002,2055,2056,2057,2058,2060,2061,3912,150,117,501,701,709,2063,2062,3912,708,1113,1411");
        bundle.putBoolean("isRefresh", true);
        bundle.putInt("extra_show_tab_type_top", 1);
        Intent intent = new Intent(getBaseActivity(), NewDesktopActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing desktop in this task to the front and
        // finishes the activities above it, including the one hosting this fragment.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("autoLogin", false);
        intent.putExtra("extra_show_tab_type", 0);
        intent.putExtra("extra_sub_fragment_data", bundle);
        getBaseActivity().startActivity(intent);
    }
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
