/*
 * Screen for one big-emotion package: a header with icon, name, VIP badge and download controls, a
 * grid of thumbnails, and a footer with author and description. onCreate reads the arguments and
 * looks up any running download task, then onCreateView inflates the layouts and initView wires
 * them. onAnimationStart adopts the running task's package and requests the package detail, whose
 * response fills the views. updateView alone maps mEmotionPkg.mStatus to one of three header
 * states. It is called from the response, both buttons, the progress listener and the handler, all
 * on the UI thread.
 */
package com.meltavex.mini.android.ui.emotion.common;

import com.meltavex.mini.android.base.RenrenApplication;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.setting.SkinDownloadprogressBar;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.emotion.gifemotion.GifDetailData;
import com.meltavex.mini.android.ui.emotion.gifemotion.GifPictureData;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.List;
import java.util.Map;

public class BigEmotionDetailFragment extends BaseFragment {
    private FrameLayout mRootView;
    TextView mAuthorText;
    private View mFooterView;
    LinearLayout mProgressLayout;
    /**
     * Parsed detail response; set only when a detail response passes the error check.
     */
    GifDetailData mGifDetailData;
    List<GifPictureData> mPicList;
    BigEmotionDetailFragment$TinyThumbAdapter mThumbAdapter;
    /**
     * Package whose mStatus (0 downloaded, 1 downloading, 2 not downloaded) and mProgress drive
     * the header. It stays null until onAnimationStart adopts a task's package or the detail
     * response builds one.
     */
    BigEmotionPkg mEmotionPkg;
    /**
     * Task map taken from DIYEmotionDownLoadManager in onCreate; looked up by emotion id or
     * package id.
     */
    Map<Integer, DIYEmotionDownLoadManager$DownloadTask> mDownloadTasks;
    /**
     * Task for this package, if any: found by mEmotionId in onCreate and by packageId in
     * updateView.
     */
    DIYEmotionDownLoadManager$DownloadTask mDownloadTask;
    private boolean mIsVip;
    SkinDownloadprogressBar mProgressBar;
    private ScrollView mScrollView;
    LinearLayout mContentLayout;
    AutoAttachRecyclingImageView mIconImage;
    TextView mNameText;
    ImageView mVipIcon;
    private ImageView mCancelButton;
    TextView mDownloadButton;
    private ListView mListView;
    TextView mDescriptionText;
    ImageView mErrorImage;
    int mEmotionId;
    private String mEmotionCode;
    Context mContext;
    /**
     * Created in onCreate and handed to the download task, so its message 0 triggers updateView.
     */
    Handler mHandler;
    private View mHeaderView;
    private String mTitle;
    private String mEmotionName = "";
    /**
     * -1 means no status came in the arguments; any other value presets the button in initView and
     * overrides the local-file status.
     */
    int mEmotionStatus = -1;

    /**
     * Copies the descriptive fields, download URL, id and VIP flag of a detail response into a new
     * package. mStatus and mProgress keep the package's defaults for the caller to set.
     */
    static BigEmotionPkg toEmotionPkg(GifDetailData gifDetailData) {
        BigEmotionPkg diyEmotionPkg = new BigEmotionPkg();
        diyEmotionPkg.author = gifDetailData.author;
        diyEmotionPkg.tinyThumbUrl = gifDetailData.tinyThumbUrl;
        diyEmotionPkg.description = gifDetailData.describeText;
        diyEmotionPkg.downloadUrl = gifDetailData.downloadUrl;
        diyEmotionPkg.packageId = gifDetailData.id;
        diyEmotionPkg.mPackageName = gifDetailData.name;
        diyEmotionPkg.bigThumbUrl = gifDetailData.bigThumbUrl;
        diyEmotionPkg.showInBanner = gifDetailData.showInBanner;
        diyEmotionPkg.vipOnly = gifDetailData.vipOnly;
        return diyEmotionPkg;
    }

    /**
     * Shows the download button instead of the progress bar. A VIP-only package off Wi-Fi gets
     * alternative text and background from resources; otherwise the button shows the free-download
     * text.
     */
    private void showNotDownloadedState() {
        if (mDownloadButton.getVisibility() == View.GONE) {
            mDownloadButton.setVisibility(View.VISIBLE);
        }
        if (mProgressLayout.getVisibility() == View.VISIBLE) {
            mProgressLayout.setVisibility(View.GONE);
        }
        if (mEmotionPkg.vipOnly && !Methods.isWifiConnected(RenrenApplication.getContext())) {
            mDownloadButton.setText(2131756503);
            mDownloadButton.setEnabled(true);
            mDownloadButton.setBackgroundResource(2131231134);
        } else {
            mDownloadButton.setText("免费下载");
            mDownloadButton.setBackgroundResource(2131231091);
        }
    }

    /**
     * Hides the button and shows the progress layout, converting percent to a fraction, e.g.
     * mProgress 45 gives 0.45. A value of zero leaves the bar at its current value.
     */
    private void showDownloadingState() {
        if (mDownloadButton.getVisibility() == View.VISIBLE) {
            mDownloadButton.setVisibility(View.GONE);
        }
        if (mProgressLayout.getVisibility() == View.GONE) {
            mProgressLayout.setVisibility(View.VISIBLE);
        }
        mProgressLayout.getMeasuredWidth();
        float progress = mEmotionPkg.mProgress / 100.0F;
        if (progress != 0.0F) {
            // An exception from the bar is only printed, so the state switch still completes.
            try {
                mProgressBar.setProgress(progress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the button as downloaded and swaps its click handler for an empty one, so the download
     * handler from initView no longer fires.
     */
    private void showDownloadedState() {
        if (mDownloadButton.getVisibility() == View.GONE) {
            mDownloadButton.setVisibility(View.VISIBLE);
        }
        if (mProgressLayout.getVisibility() == View.VISIBLE) {
            mProgressLayout.setVisibility(View.GONE);
        }
        mDownloadButton.setText("已下载");
        mDownloadButton.setTextColor(getResources().getColor(2131099983));
        mDownloadButton.setBackgroundResource(2131231095);
        mDownloadButton.setOnClickListener(new BigEmotionDetailFragment$6(this));
    }

    /**
     * Needs mRootView, mHeaderView and mFooterView inflated first. Before any detail arrives, it
     * presets the header from the argument status, wires both buttons, hides the content when
     * there is no network, and puts the header, adapter and footer on the list.
     */
    private void initView() {
        mContentLayout = (LinearLayout) mRootView.findViewById(2131297028);
        mIconImage = (AutoAttachRecyclingImageView) mHeaderView.findViewById(2131296543);
        mNameText = (TextView) mHeaderView.findViewById(2131300474);
        mVipIcon = (ImageView) mHeaderView.findViewById(2131299067);
        mProgressLayout = (LinearLayout) mHeaderView.findViewById(2131300971);
        mCancelButton = (ImageView) mHeaderView.findViewById(2131300965);
        mDownloadButton = (TextView) mHeaderView.findViewById(2131302004);
        mErrorImage = (ImageView) mRootView.findViewById(2131299994);
        mProgressBar = (SkinDownloadprogressBar) mHeaderView.findViewById(2131300960);
        if (mEmotionStatus != -1) {
            switch (mEmotionStatus) {
                case 0:
                    mDownloadButton.setText("已下载");
                    mDownloadButton.setBackgroundResource(2131231095);
                    mDownloadButton.setTextColor(getResources().getColor(2131100396));
                    break;
                case 1:
                    mDownloadButton.setVisibility(View.GONE);
                    mProgressLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // Status 2 shows the free-download text on Wi-Fi or when the is_vip argument
                    // was false; otherwise it shows the resource text used for VIP-only packages
                    // off Wi-Fi.
                    if (Methods.isWifiConnected(RenrenApplication.getContext()) || !mIsVip) {
                        mDownloadButton.setText("免费下载");
                        mDownloadButton.setBackgroundResource(2131231091);
                    } else {
                        if (Methods.isWifiConnected(RenrenApplication.getContext()) || !mIsVip) {
                            break;
                        }
                        mDownloadButton.setText(2131756503);
                        mDownloadButton.setEnabled(true);
                        mDownloadButton.setBackgroundResource(2131231134);
                    }
                    break;
                default:
                    break;
            }

            if (mEmotionStatus == 0) {
                mDownloadButton.setText("已下载");
            }
        }

        mDownloadButton.setOnClickListener(new BigEmotionDetailFragment$4(this));
        // Without any network the content layout is hidden from the start.
        if (!Methods.isConnectedToAnyNetwork()) {
            mContentLayout.setVisibility(View.GONE);
        }

        mCancelButton.setOnClickListener(new BigEmotionDetailFragment$5(this));

        mListView = (ListView) mRootView.findViewById(2131297807);
        // The header is added before setAdapter. The name from the arguments fills the title until
        // the detail response replaces it.
        mListView.addHeaderView(mHeaderView);
        mThumbAdapter = new BigEmotionDetailFragment$TinyThumbAdapter(this);
        mListView.setAdapter(mThumbAdapter);
        mAuthorText = (TextView) mFooterView.findViewById(2131296500);
        mDescriptionText = (TextView) mFooterView.findViewById(2131297778);
        mNameText.setText(mEmotionName);
        setTitle(mEmotionName);
        mListView.addFooterView(mFooterView);
    }

    /**
     * Requires mEmotionPkg and mDownloadTasks to be set. It re-finds the task by packageId and
     * points it at this fragment's handler when the task has none or a different one, so progress
     * messages reach this screen. It then shows the header state for mStatus; any other status
     * leaves the views unchanged.
     */
    void updateView() {
        Methods.logInfo("emotionqbb", "updateView");
        Methods.logInfo("emotionqbb", "mEmotionPkg: " + mEmotionPkg);
        mDownloadTask = mDownloadTasks.get(mEmotionPkg.packageId);
        if (mDownloadTask != null
                && (mDownloadTask.getHandler() == null || mDownloadTask.getHandler() != mHandler)) {
            Methods.logInfo("emotionqbb1", "detail downloadTask.setViewWeakReference(mHandler)");
            mDownloadTask.setHandler(mHandler);
        }

        // status: 0 downloaded, 1 downloading, 2 not downloaded
        switch (mEmotionPkg.mStatus) {
            case 0:
                showDownloadedState();
                break;
            case 1:
                showDownloadingState();
                break;
            case 2:
                showNotDownloadedState();
                break;
            default:
                break;
        }
    }

    /**
     * Runs as the enter animation starts. A task found in onCreate supplies the package, so the
     * screen shows that download's live status and receives its progress through
     * BigEmotionDetailFragment$2. The detail request then goes out with BigEmotionDetailFragment$3
     * as its callback.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
        Methods.logInfo("emotionqbb", "onEnterAnimationEnd");
        Methods.logInfo("emotionqbb", "mEmotionPkg: " + this.mEmotionPkg);
        if (this.mDownloadTask != null) {
            Methods.logInfo("emotionqbb", "downloadTask != null");
            this.mEmotionPkg = (BigEmotionPkg) this.mDownloadTask.pkg;
            this.mEmotionPkg.listener = new BigEmotionDetailFragment$2(this);
        }

        // The last argument is 1 only when an id was given (not -1) and the code is empty, e.g. id
        // 12 with a null code sends 1, and any non-empty code sends 0.
        ServiceProvider.requestSkinDetail(new BigEmotionDetailFragment$3(this),
                this.mEmotionId,
                this.mEmotionCode,
                (this.mEmotionId != -1 && TextUtils.isEmpty(this.mEmotionCode)) ? 1 : 0);
        super.onAnimationStart(animation);
    }

    /**
     * Reads the arguments, with missing optional keys keeping the field defaults, and takes the
     * shared task map before looking up a task for mEmotionId. mContext is set here because the
     * adapter built in onCreateView inflates views with it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getBaseActivity();
        if (this.args != null) {
            this.mEmotionId = this.args.getInt("emotion_id");
            if (this.args.containsKey("emotion_status")) {
                this.mEmotionStatus = this.args.getInt("emotion_status");
            }

            if (this.args.containsKey("is_vip")) {
                this.mIsVip = this.args.getBoolean("is_vip");
            }

            this.mEmotionCode = this.args.getString("emotion_code");
            if (this.args.containsKey("emotion_name")) {
                this.mEmotionName = this.args.getString("emotion_name");
            }
        }
        this.mDownloadTasks = DIYEmotionDownLoadManager.getInstance().getTaskMap();
        this.mDownloadTask = this.mDownloadTasks.get(this.mEmotionId);
        // A Handler created here binds to the looper of the thread calling onCreate, so the
        // download task's messages run updateView on that thread.
        mHandler = new BigEmotionDetailFragment$1(this);
    }

    /**
     * All three layouts are inflated before initView, which looks up views in each of them.
     */
    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Methods.logInfo("emotionqbb", "onCreateView");
        mRootView = (FrameLayout) inflater.inflate(2131427396, null);
        mHeaderView = inflater.inflate(2131427568, null);
        mFooterView = inflater.inflate(2131427567, null);
        initView();
        return this.mRootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        Methods.logInfo("emotionqbb", "onResume");
        super.onResume();
    }

    @Override
    public final void onStop() {
        Methods.logInfo("emotionqbb", "onStop");
        super.onStop();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Methods.logInfo("emotionqbb", "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
    }
}
