/*
 * Shows the detail page for one skin passed in the fragment arguments. It fetches the skin's
 * details and preview pictures from the network, and shows download, apply or retry controls that
 * follow the skin's state. onCreateView inflates the mapped views, reads the model, starts the
 * detail request and wires the click listeners. The response fills in missing model fields and
 * picture URLs, then on the UI thread binds the text, picks the buttons with updateButtonState and
 * builds the preview image row. Download progress reaches progressBar through progressHandler,
 * which is registered on the task held by ThemeDownLoadManager. The fragment listens for skin
 * directory changes between onResume and onStop, so a finished download swaps in the apply button.
 */
package com.meltavex.mini.android.setting;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.ClickMapping;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

@ViewMapping(R.layout.skin_detail_main)
public class SkinDetailFragment extends BaseFragment implements ThemeDirListener, ThemeManager.IThemeReFreshListener {

    /**
     * Created once in createLeftView. The apply click and onThemeRefresh change its image, so they
     * need the title bar to have been built.
     */
    ImageView titleBarButton;

    /**
     * model 对象
     */
    SkinModel model;

    /**
     * Assigned only after the detail request has been sent. The preview image views built in the
     * response callback are created with this activity.
     */
    BaseActivity activity;

    /**
     * 封面图
     */
    @ViewMapping(R.id.cover_image)
    private AutoAttachRecyclingImageView coverImage;

    /**
     * 标题
     */
    @ViewMapping(R.id.name_text)
    private TextView nameText;

    /**
     * 皮肤描述
     */
    @ViewMapping(R.id.describe_text)
    private TextView describeText;
    
    /**
     * 作者
     */
    @ViewMapping(R.id.author_text)
    private TextView authorText;
    
    /**
     * vip 小标签
     */
    @ViewMapping(R.id.vip_badge)
    private View vipBadge;
    
    /**
     * 图片容器
     */
    @ViewMapping(R.id.picture_layout)
    LinearLayout pictureLayout;
    
    /**
     * 下载按钮
     */
    @ViewMapping(R.id.download_button)
    View downloadButton;
    
    /**
     * 打开按钮
     */
    @ViewMapping(R.id.open_button)
    View openButton;
    
    /**
     * 应用按钮
     */
    @ViewMapping(R.id.apply_button)
    View applyButton;
    
    /**
     * 详情内容, 数据就绪后展示
     */
    @ViewMapping(2131302344)
    View contentView;
    
    /**
     * 加载中视图, 数据就绪后隐藏
     */
    @ViewMapping(2131300081)
    View loadingView;
    
    /**
     * 重试按钮
     */
    @ViewMapping(R.id.retry_button)
    private TextView retryButton;
    
    /**
     * 进度布局, 下载中展示
     */
    @ViewMapping(R.id.progress_layout)
    private LinearLayout progressLayout;
    
    /**
     * 进度条
     */
    @ViewMapping(R.id.download_progressbar)
    SkinDownloadprogressBar progressBar;
    
    /**
     * 取消按钮
     */
    @ViewMapping(R.id.cancel_button)
    private View cancelButton;

    /**
     * Set in createRightView. bindModel checks it for null because the body can be bound before
     * the title bar exists.
     */
    private TextView titleText10;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Must run before any mapped field is used. ClickMapping then binds annotated click
        // handlers on the same inflated tree.
        View view = ViewMapUtil.inflateWithInflater(this, inflater, null);
        ClickMapping.bindOnClick(view, this);
        
        // The key must match the one written by launch. A model whose name is null carries little
        // more than its id and is filled in from the response.
        this.model = (SkinModel) this.args.getSerializable("curModle");
        
        int id = this.model.id;
        
        // The request is asynchronous. Any view change made from its callback is wrapped in
        // runOnUiThread.
        ServiceProvider.getSkinDetail(id + "", new INetResponse() {
            
            @Override
            public void onResponse(INetRequest req, JsonValue res) {
                JsonObject json = (JsonObject) res;
                // On a null or error response nothing is changed. If the model had no name, the
                // loading view stays up.
                if (json != null && Methods.noError(req, json)) {
                    
                    // model 字段为空时, 用详情接口的数据补全
                    if(model.name == null){
                        // Runs only when the fragment was opened with a model whose name is null.
                        // A complete model keeps its own fields, and only the picture list is
                        // taken from the response.
                        JsonObject jsonObj = json.getJsonObject("package");
                        model.name = jsonObj.getString("name");
                        model.bigThumb = jsonObj.getString("bigThumb");
                        model.describe = jsonObj.getString("describe");
                        model.author = jsonObj.getString("author");
                        model.vipOnly = jsonObj.getBool("vipOnly");
                        model.downloadUrl = jsonObj.getString("downloadUrl");
                    }
                    
                    // Each entry's dynamicPicUrl is appended in order to pictureUrls. The list is
                    // built on the callback's thread and read later in the posted Runnable.
                    JsonArray pictureList = json.getJsonArray("pictureList");
                    
                    for (int i = 0; i < pictureList.size(); i++) {
                        JsonObject pic = (JsonObject) pictureList.get(i);
                        pictureUrls.add(pic.getString("dynamicPicUrl"));
                    }
                    
                    runOnUiThread(new Runnable() {
                        
                        @Override
                        public void run() {
                            // Binding comes first so updateButtonState sees the completed model.
                            // The content is then revealed, even if the early path in onCreateView
                            // already did so.
                            bindModel();
                            updateButtonState();
                            contentView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                            
                            // One LoadOptions and one listener are shared by every preview view. A
                            // failed load shows a mask drawable, and a finished load sets the
                            // drawable directly.
                            LoadOptions options = new LoadOptions();
                            ImageLoadingListener l = new ImageLoadingListener() {
                                
                                @Override
                                public void onLoadingStarted(String url, RecyclingImageView view,
                                        LoadOptions options) {
                                }
                                
                                @Override
                                public void onLoadingProgress(int current, int total) {
                                }
                                
                                @Override
                                public void onLoadingFailed(String url, RecyclingImageView view,
                                        LoadOptions options, FailReason failReason) {
                                    view.setImageResource(R.drawable.photo_fail_mask);
                                }
                                
                                @Override
                                public void onLoadingComplete(String url, RecyclingImageView view,
                                        LoadOptions options, Drawable drawable, boolean isRealoaded) {
                                    view.setImageDrawable(drawable);
                                }
                                
                                @Override
                                public void onLoadingCancelled(String url, RecyclingImageView view,
                                        LoadOptions options) {
                                }

                                @Override
                                public boolean onNeedProgress() {
                                    return false;
                                }
                            };
                            
                            int size = pictureUrls.size();
                            // With two or more pictures, each 192x289 dp view gets a left margin
                            // of half the screen width minus 1.5 view widths. For example, with a
                            // screen 1080 px wide and 3x density, the view is 576 px wide, and
                            // (1080 - 864) / 2 gives a margin of 108 px. Only the last view also
                            // gets that margin on the right, which closes the row.
                            if (pictureUrls.size() > 1) {
                                pictureLayout.removeAllViews();
                                for (int i = 0; i < size; i++) {
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Methods.dpToPx(192), Methods.dpToPx(289));
                                    
                                    if (i == size - 1) {
                                        params.leftMargin = (Variables.screenWidthForPortrait - (int) (params.width * 1.5)) / 2;
                                        params.rightMargin =  (Variables.screenWidthForPortrait - (int) (params.width * 1.5)) / 2;
                                    } else {
                                        params.leftMargin = (Variables.screenWidthForPortrait - (int) (params.width * 1.5)) / 2;
                                        params.rightMargin = 0;
                                    }

                                    AutoAttachRecyclingImageView imageView = new AutoAttachRecyclingImageView(
                                            activity);
                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    pictureLayout.addView(imageView, params);
                                    
                                    imageView.loadImage(pictureUrls.get(i), options, l);
                                }

                            } else if (pictureUrls.size() == 1) {
                                // A single picture is added at the same fixed size with no
                                // margins. With an empty list, the layout keeps whatever it
                                // already holds.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Methods.dpToPx(192), Methods.dpToPx(289));
                                
                                AutoAttachRecyclingImageView imageView = new AutoAttachRecyclingImageView(
                                        activity);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                pictureLayout.removeAllViews();
                                pictureLayout.addView(imageView, params);
                                
                                imageView.loadImage(pictureUrls.get(0), options, l);
                            }
                        }
                    });
                    
                }
            }
        });
        activity = getBaseActivity();
        
        
        
        // A model that already has a name is shown at once without waiting for the request. The
        // response callback binds it again later.
        if (model.name != null) {
            contentView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            bindModel();
            updateButtonState();
        }
        
        applyButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Hides every control, then shows only the apply button again. It switches the
                // title icon to the "after" drawable and asks ThemeManager to switch to the
                // package matching this model.
                resetButtons();
                applyButton.setVisibility(View.VISIBLE);
                titleBarButton.setImageDrawable(RenrenApplication.getContext()
                        .getResources().getDrawable(R.drawable.news_feed_inpu_pic_after));
                ThemeManager.getInstance().changeTheme(
                        ThemeManager.getInstance().getPackageForModel(model));
            }
        });
        
        // The retry click starts a download only when Variables.isVip is true. Otherwise the click
        // does nothing.
        retryButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // 判断是否为 wifi 环境
                if (Variables.isVip) {
                    startDownload();
                }
            }
        });
        
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // Without a network, the download is not started and a toast is shown instead.
                if (Methods.isNetworkAvailable()) {
                    startDownload();
                } else {
                    Methods.showToast(R.string.verify_open_wifi, false);
                }
            }
        });
        
        
        // 右边的取消按钮
        cancelButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                
                // Once the skin is downloaded, cancel does nothing. Otherwise the task found by
                // model.id is cancelled if it exists, and the controls go back to the download
                // button.
                if (model.state != SkinModel.State.downLoaded) {
                    
                    // 此时进入取消后的状态
                    ThemeDownLoadManager$DownloadTask downloadTask = ThemeDownLoadManager.getInstance().getTaskMap()
                            .get(model.id);
                    if (downloadTask != null) {
                        // 取消请求
                        downloadTask.cancel();
                    }
                    
                    // setProgress declares a checked Exception. 0 is inside its accepted range, so
                    // the catch here only satisfies the compiler.
                    try {
                        progressBar.setProgress(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    
                    resetButtons();
                    downloadButton.setVisibility(View.VISIBLE);
                }
            }
        });
        return view;
    }
    
    /**
     * Filled in the network callback and read on the UI thread inside the posted Runnable.
     */
    ArrayList<String> pictureUrls = new ArrayList<String>();
    
    /**
     * 下载时进度的 handler
     */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            new StringBuilder("得到的进度值 ").append(msg.arg1);
            // arg1 is treated as a percentage. For example, arg1 = 45 gives 0.45.
            float p = msg.arg1 / 100f;
            
            // A value of 0 is ignored, so a zero message never empties the bar. An arg1 above 100
            // gives more than 1, which setProgress rejects with an exception that is caught and
            // printed here.
            if (p != 0) {
                try {
                    progressBar.setProgress(p);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    
    /**
     * 重置所有按钮的显示状态, 将按钮和进度布局都设为 View.GONE
     */
    final void resetButtons() {
        downloadButton.setVisibility(View.GONE);
        applyButton.setVisibility(View.GONE);
        openButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
    }
    
    /**
     * Stores the model under the same "curModle" key that onCreateView reads, then opens this
     * fragment through TerminalIAcitvity.
     */
    public static void launch(Context c, SkinModel model) {
        Bundle args = new Bundle();
        args.putSerializable("curModle", model);
        TerminalIAcitvity.startFragment(c, SkinDetailFragment.class, args);
    }
    
    /**
     * 将数据显示在视图上
     */
    final void bindModel() {
        if (titleText10 != null) {
            titleText10.setText(model.name);
        }
        // The cover shows the model's bigThumb URL.
        coverImage.loadImage(model.bigThumb);
        nameText.setText(model.name);
        describeText.setText(model.describe);
        authorText.setText("作者: " + model.author);
        
        // 是否为 vip 专属, 如果是, 显示标签
        if (model.vipOnly) {
            // The badge is only ever made visible here and is never hidden by this method.
            vipBadge.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * 更新按钮状态
     * 
     */
    final void updateButtonState() {
        
        // 已应用
        if (ThemeManager.getInstance().isApplied(model)) {
            // For an applied skin, the chain falls through to the end after the reset. The
            // download button is therefore shown.
            resetButtons();
        }
        // 已下载
        else if (ThemeManager.getInstance().isDownloaded(model)) {
            resetButtons();
            
            // For a downloaded skin that is not VIP-only, show apply. For a VIP-only skin and a
            // user who is not VIP, show the enabled retry button with its text. For a VIP user,
            // show apply.
            if (!model.vipOnly) {
                // 非 vip 专属, 显示应用按钮即可
                applyButton.setVisibility(View.VISIBLE);
                return;
            } else {
                // vip 专属
                // 判断是否为 wifi 环境
                if (!Variables.isVip) {
                    retryButton.setVisibility(View.VISIBLE);
                    retryButton.setText(R.string.verify_wifi_free);
                    retryButton.setEnabled(true);
                    return;
                }
                applyButton.setVisibility(View.VISIBLE);
                return;
            }
        }
        // 下载中
        else if (model.state == SkinModel.State.downloading) {
            // This branch expects a task for model.id in the map, because addListener is called on
            // it directly. Attaching the handler lets a reopened page keep following the progress.
            ThemeDownLoadManager$DownloadTask downloadTask = ThemeDownLoadManager.getInstance().getTaskMap()
                    .get(model.id);
            downloadTask.addListener(progressHandler);
            
            resetButtons();
            progressLayout.setVisibility(View.VISIBLE);
            return;
        }
        // 既不是下载中也没有下载完毕
        else {
            resetButtons();
            // vip 专属, 但不是 wifi 环境, 展示重试按钮
            if (model.vipOnly && !Variables.isVip) {
                retryButton.setVisibility(View.VISIBLE);
                retryButton.setText(R.string.verify_wifi_free);
                retryButton.setEnabled(true);
                return;
            }
        }
        // Reached for an applied skin and for a skin that is not yet downloaded and is not blocked
        // by the VIP check.
        downloadButton.setVisibility(View.VISIBLE);
    }
    
    private void startDownload() {
        
        // 开始下载
        ThemeDownLoadManager.getInstance().download(model);
        // The lookup must come after download(model), which is what places the task in the map. If
        // no task is found, the progress layout is still shown but receives no updates.
        ThemeDownLoadManager$DownloadTask downloadTask = ThemeDownLoadManager.getInstance().getTaskMap()
                .get(model.id);
        if (downloadTask != null) {
            downloadTask.addListener(progressHandler);
        }

        resetButtons();
        progressLayout.setVisibility(View.VISIBLE);
    }
    
    /**
     * 处理事件
     */
    @Override
    public final void onThemeRefresh() {
        // Chooses the "before" icon for the default theme and the "after" icon otherwise.
        // titleBarButton must already exist.
        titleBarButton.setImageDrawable(getResources().getDrawable(
                ThemeManager.getInstance().isDefaultTheme() ? R.drawable.news_feed_inpu_pic_before
                        : R.drawable.news_feed_inpu_pic_after));
    }
    
    /**
     * 皮肤目录变化后的回调
     */
    @Override
    public final void onThemeDirChanged() {
        // Called from the observer's event thread, so the button change is posted to the UI
        // thread. Only the downloaded case is handled; other directory changes leave the controls
        // as they are.
        if (ThemeManager.getInstance().isDownloaded(model)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    resetButtons();
                    applyButton.setVisibility(View.VISIBLE);
                }
            });
        }
        
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        // Added in onResume and removed in onStop, so each time the page becomes visible again it
        // registers once more. Events that arrive while the page is stopped are missed.
        ThemeManager.getInstance().getSkinDirObserver().addListener(this);
    }
    
    @Override
    public final void onStop() {
        super.onStop();
        ThemeManager.getInstance().getSkinDirObserver().removeListener(this);
    }
    
    @Override
    public final View createLeftView(Context c, ViewGroup parent) {

        // Built only once. Later calls return the same view, whose listener sends the activity
        // back.
        if (titleBarButton == null) {
            titleBarButton = TitleBarUtils.createThemedIconView(c);
            titleBarButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    getBaseActivity().goBack();
                }
            });
        }

        return titleBarButton;
    }

    @Override
    public final View createRightView(Context c, ViewGroup parent) {
        // The view from the superclass is treated as a TextView. model may still be null if the
        // title bar is built before onCreateView.
        titleText10 = (TextView) super.createRightView(c, parent);
        if (model != null) {
            titleText10.setText(model.name);
        }
        bindTitleText(titleText10);
        return titleText10;
    }
    
    
}
