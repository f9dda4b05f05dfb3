/*
 * Dialog that shows one honor entry: award time, an optional description, an optional source
 * label, and either a static picture or a looping APNG animation. The constructor inflates the
 * layout, looks up the views in init, and fills them only when the content is a ProfileHonorModel.
 * The animation comes from loadApngAnim, which plays a cached file or downloads it through a
 * callback that caches it and calls loadApngAnim again.
 */
package com.meltavex.mini.android.profile;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.apng.ApngDrawable;
import com.meltavex.mini.android.view.apng.assist.ApngDownloadUtil;
import com.meltavex.mini.android.view.apng.assist.FileUtils;

import java.io.File;

/**
 * T is only checked at runtime with instanceof, so any content type compiles, but only
 * ProfileHonorModel fills the views.
 */
public class ProfileHonorWallDialog<T> extends Dialog {
    /**
     * The one animation the dialog holds; it is stopped and released before replacement and on
     * dismiss.
     */
    private ApngDrawable apngDrawable = null;
    private LinearLayout descLayout;
    private AutoAttachRecyclingImageView imageView;
    private LoadOptions loadOptions;
    /**
     * Limit compared with downloadCount in the download callback; passing it starts a background
     * download.
     */
    static int maxRetryCount =  2;
    /**
     * Incremented by the download callback after each successful cache move; nothing here resets
     * it.
     */
    int downloadCount = 0;
    private AutoAttachRecyclingImageView closeView;  
    private TextView descView;
    private TextView titleView;
    private TextView sourceView;
    
    public ProfileHonorWallDialog(Context context, T content) {
        super(context, R.style.dialog);
        setContentView(R.layout.honor_wall_dialog_view);
        setCanceledOnTouchOutside(true);
        loadOptions = LoadOptions.defaultOption();
        // The static image is sized to 200 by 210 dp, converted to pixels for this device.
        loadOptions.setSize(Methods.dpToPx(200), Methods.dpToPx(210));
        // init must run before binding, since binding writes to the views it looks up.
        init();

        if (content instanceof ProfileHonorModel) {
            ProfileHonorModel honorModel = (ProfileHonorModel)content;
            titleView.setText(honorModel.awardTimeText);
            if (!TextUtils.isEmpty(honorModel.displayTitle)) {
                descView.setText(honorModel.displayTitle);
                descLayout.setVisibility(View.VISIBLE);
            } else {
                descLayout.setVisibility(View.GONE);
            }
            
            if(TextUtils.isEmpty(honorModel.activityName)){
                sourceView.setVisibility(View.GONE);
            } else {
                sourceView.setText("勋章来源："+ honorModel.activityName);
                sourceView.setVisibility(View.VISIBLE);
            }
            
            // Animation is used only when gifUrl is set and colorLevel is 4 or 5; for example,
            // colorLevel 3 with a gifUrl still loads pic_url as a static image.
            if (TextUtils.isEmpty(honorModel.gifUrl) || !(honorModel.colorLevel == 5 || honorModel.colorLevel == 4)) {
                imageView.loadImage(honorModel.pic_url, loadOptions, new ProfileHonorWallDialog$7(this)); 
            } else {
                loadApngAnim(this.imageView, honorModel.gifUrl, honorModel);
            }
        }
    }
    
    
    /** 加载 apng 动画 */
    final void loadApngAnim(final AutoAttachRecyclingImageView view,final String apngUrl,final ProfileHonorModel model) {
        new StringBuilder("loadAPngAnim：").append(apngUrl);
        if (view == null) return;
        if (TextUtils.isEmpty(apngUrl)) return;
        // 已经缓存过
        if (ApngDownloadUtil.isCached(apngUrl)) {
            String cacheFileName = ApngDownloadUtil.getFileCachePath(apngUrl);
            
            if (TextUtils.isEmpty(cacheFileName)) return;
            final File cacheFile = new File(cacheFileName);
            
            if (!FileUtils.isApngFile(cacheFile)) return;
            
            int[] size = FileUtils.getImageSize(cacheFileName);
            // Releasing the previous drawable first means a repeated call, such as the replay
            // after a download, leaves one animation running.
            if (null != apngDrawable) {
                apngDrawable.stop();
                apngDrawable.release();
                apngDrawable = null;
            }
            apngDrawable = new ApngDrawable(Uri.fromFile(cacheFile), cacheFileName, size);
            apngDrawable.setNumPlays(-1);
            apngDrawable.setAnimationListener(new ProfileHonorWallDialog$2(this));
            view.setImageDrawable(apngDrawable);
            apngDrawable.start();

        } else {
            // Uncached branch: the file downloads to a temp path, and the callback caches it and
            // calls this method again.
            final String tempFileName = ApngDownloadUtil.createTempFilePath(apngUrl);
            new StringBuilder("loadAPngAnim downLoadApngFiles: ").append(apngUrl);
            ApngDownloadUtil.download(apngUrl, tempFileName,
                    new ProfileHonorWallDialog$3(this, tempFileName, apngUrl, view, model),
                    new ProfileHonorWallDialog$4(this));
        }

    }
    
    private void downloadApngInBackground(final ProfileHonorModel model){
        Thread downloadApng = new Thread(new ProfileHonorWallDialog$5(this, model));
        downloadApng.start();
    }

    // Accessor used by the download handler to start a background download
    static void downloadApngFor(ProfileHonorWallDialog dialog, ProfileHonorModel model) {
        new Thread(new ProfileHonorWallDialog$5(dialog, model)).start();
    }

    
    /**
     * Applies the same binding as the constructor: visibility follows which text fields are empty,
     * and the image choice follows gifUrl and colorLevel.
     */
    private void bindData(ProfileHonorModel honorModel) {
        titleView.setText(honorModel.awardTimeText);
        if (!TextUtils.isEmpty(honorModel.displayTitle)) {
            descView.setText(honorModel.displayTitle);
            descLayout.setVisibility(View.VISIBLE);
        } else {
            descLayout.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(honorModel.activityName)) {
            sourceView.setVisibility(View.GONE);
        } else {
            sourceView.setText("勋章来源：" + honorModel.activityName);
            sourceView.setVisibility(View.VISIBLE);
        }
        
        if (TextUtils.isEmpty(honorModel.gifUrl) || !(honorModel.colorLevel == 5 || honorModel.colorLevel == 4)) {
            imageView.loadImage(honorModel.pic_url, loadOptions, new ProfileHonorWallDialog$7(this)); 
        } else {
            loadApngAnim(this.imageView, honorModel.gifUrl, honorModel);
        }
    }

    private void init() {
        descLayout = (LinearLayout)this.findViewById(R.id.desc_layout);
        titleView = (TextView)this.findViewById(R.id.title_view);
        descView = (TextView)this.findViewById(R.id.desc_view);
        sourceView = (TextView)this.findViewById(R.id.source_view);
        imageView = (AutoAttachRecyclingImageView)this.findViewById(R.id.honor_imageview);
        closeView = (AutoAttachRecyclingImageView)this.findViewById(R.id.close_view);
        closeView.setOnClickListener(new ProfileHonorWallDialog$1(this));
        
    }
    
    /**
     * Off the main thread, dismissal is posted to titleView; on the main thread it happens at
     * once.
     */
    public final void dismissSafely() {
        if(!Methods.isOnMainThread()){
            titleView.post(new ProfileHonorWallDialog$6(this));
            return;
        } else {
            dismiss();
        }
    }
    
    /**
     * The animation is stopped and released before the base dismiss, so no drawable keeps running
     * after the dialog closes.
     */
    @Override
    public void dismiss() {
        if (apngDrawable != null) {
            apngDrawable.stop();
            apngDrawable.release();
            apngDrawable = null;
        }
        super.dismiss();
    }
}
