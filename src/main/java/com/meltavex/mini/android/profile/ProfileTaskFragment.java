/*
 * Screen that lists the user's sign-in, live-watching, short-video, phone-binding and
 * first-payment tasks and lets the user go do each one or claim its reward. refreshTaskStatus
 * draws local progress titles, shows the loading view and sends one batch of three requests. Their
 * callbacks fill the package-private fields below, and the task-status callback then rebuilds each
 * item on the UI thread. The item listeners and dialogs read and write the same fields, so
 * onCreateView must set up signedDays and the item views before the first refresh.
 */
package com.meltavex.mini.android.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ksyun.ks3.util.DateUtil;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.profile.dialog.FirstPayDialog;
import com.meltavex.mini.android.profile.dialog.SignTaskDialog;
import com.meltavex.mini.android.profile.widget.ProfileTaskItemView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.AppUtils;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;
import com.sina.weibo.sdk.utils.UIUtils;

public class ProfileTaskFragment extends BaseFragment {
    /**
     * Same value as the 6.0 that the product-list callback divides by unitPrice to get
     * productQuantity.
     */
    private static final double TOKEN_VALUE = 6.0d;
    private static final int STATUS_INCOMPLETE = 0;
    private static final int STATUS_CLAIMABLE = 1;
    /**
     * Live-watching target in milliseconds, assigned 600000 (ten minutes) in the static block.
     */
    private static int WATCH_LIVE_DURATION_MS;
    private View rootView;
    /**
     * Dialog from the most recent sign tap; the sign-in result handler updates it once a reply
     * arrives.
     */
    SignTaskDialog signTaskDialog;
    /**
     * Sign-in count from the sign-info response; the sign-in handler pre-increments it after a
     * successful sign.
     */
    int signDay;
    /**
     * Seven slots, one per day of the current week, set to 1 when signed; created in onCreateView
     * before any callback writes to it.
     */
    int[] signedDays;
    private int liveProgressSeconds;
    private int shortVideoProgressCount;
    /**
     * Set to 1 in onCreateView and to 2 when the dialog's pay option is selected; sent with the
     * recharge order.
     */
    int productType;
    /**
     * Current first-pay dialog, replaced on every first-pay tap and read by the order and payment
     * callbacks.
     */
    FirstPayDialog firstPayDialog;
    /**
     * productId and productQuantity are filled by the product-list callback and stay 0 until it
     * finds an entry with tokensCount 1.
     */
    int productId;
    int productQuantity;
    private TextView titleTextView;
    ProfileTaskItemView signTaskItem;
    ProfileTaskItemView liveTaskItem;
    ProfileTaskItemView shortVideoTaskItem;
    ProfileTaskItemView bindPhoneTaskItem;
    ProfileTaskItemView firstPayTaskItem;
    /**
     * Loading indicator, shown by refreshTaskStatus and hidden by the task-status runnable.
     */
    View loadingView4;
    private int unusedFlag;
    /**
     * 0 while today is not yet signed; set from the sign-info response's result and forced to 1 by
     * the sign-in callback.
     */
    int signedToday;

    private INetResponseWrapper productListCallback;

    private INetResponse taskStatusCallback;

    private INetResponse signInfoCallback;

    /**
     * The three callbacks are created once here and reused by every refresh.
     */
    public ProfileTaskFragment() {
        this.productListCallback = new ProfileTaskFragment$1(this);
        this.taskStatusCallback = new ProfileTaskFragment$3(this);
        this.signInfoCallback = new ProfileTaskFragment$4(this);
    }

    /**
     * Rebuilds the screen: live and short-video titles come first from shared preferences, then
     * the three server requests go out. Called from onCreateView, from onActivityResult and after
     * each finished payment.
     */
    final void refreshTaskStatus() {
        loadingView4.setVisibility(View.VISIBLE);
        String watchLiveTimeInSP = SharedPrefHelper
                .readString(Variables.user_id + "profile_task_watch_live_time");
        if (!TextUtils.isEmpty(watchLiveTimeInSP)) {
            String[] data = watchLiveTimeInSP.split("_");
            String watchLiveDate = data[0];
            // 判断上次看播是不是当天
            if (DateUtil.getTodayDate().equals(watchLiveDate)) {
                String watchLiveTime = data[1];
                long duration = Long.parseLong(watchLiveTime);
                // At or above the target, the title shows the full 10:00.
                if (duration >= WATCH_LIVE_DURATION_MS) {
                    liveTaskItem
                            .setTitle(
                                    Html.fromHtml("观看10分钟直播 (<font color='#ff2f60'>10:00</font>/10:00)"));
                } else {
                    // Below the target, milliseconds become m:ss with a leading zero on a minute
                    // value that is always one digit, since the total is under 600 s: 125000 ms is
                    // 125 s, giving 02:05, and 145000 ms gives 02:25.
                    long formatTime = duration / 1000L;
                    long fSeconds = formatTime % 60L;
                    if (fSeconds < 10L) {
                        liveTaskItem.setTitle(Html
                                .fromHtml("观看10分钟直播 (<font color='#ff2f60'>0"
                                        + formatTime / 60L + ":0" + fSeconds
                                        + "</font>/10:00)"));
                    } else {
                        liveTaskItem.setTitle(Html
                                .fromHtml("观看10分钟直播 (<font color='#ff2f60'>0"
                                        + formatTime / 60L + ":" + fSeconds
                                        + "</font>/10:00)"));
                    }
                }
            } else {
                liveTaskItem
                        .setTitle(Html
                                .fromHtml("观看10分钟直播 (<font color='#ff2f60'>00:00</font>/10:00)"));
            }
        } else {
            liveTaskItem
                    .setTitle(Html
                            .fromHtml("观看10分钟直播 (<font color='#ff2f60'>00:00</font>/10:00)"));
        }

        String shortVideoIDs = SharedPrefHelper
                .getString(Variables.user_id + "profile_task_watch_short_video_ids", "");
        if (!TextUtils.isEmpty(shortVideoIDs)) {
            String[] data = shortVideoIDs.split("_");
            String date = data[0];
            if (DateUtil.getTodayDate().equals(date)) {
                String ids = data[1];
                // Ids are joined by "#": five or more show 5/5, and fewer show their own count, so
                // a#b shows 2/5.
                int length = ids.split("#").length;
                if (ids != null && length >= 5) {
                    shortVideoTaskItem
                            .setTitle(Html
                                    .fromHtml("观看5个短视频 (<font color='#ff2f60'>5</font>/5)"));
                } else {
                    shortVideoTaskItem
                            .setTitle(Html
                                    .fromHtml("观看5个短视频 (<font color='#ff2f60'>"
                                            + length + "</font>/5)"));
                }
            } else {
                shortVideoTaskItem
                        .setTitle(Html
                                .fromHtml("观看5个短视频 (<font color='#ff2f60'>0</font>/5)"));
            }
        } else {
            shortVideoTaskItem
                    .setTitle(Html
                            .fromHtml("观看5个短视频 (<font color='#ff2f60'>0</font>/5)"));
        }

        // One batch carries the task status, sign info and token product list requests. Their
        // callbacks are ProfileTaskFragment$3, ProfileTaskFragment$4 and ProfileTaskFragment$1,
        // and they write the fields that the UI runnable and the item listeners read.
        INetRequest[] requests = new INetRequest[]{
                ServiceProvider.getTaskStatus(taskStatusCallback, true),
                ServiceProvider.getSignInfo(signInfoCallback, true),
                ServiceProvider.getTokenProductList(true, productListCallback, 1),};
        ServiceProvider.sendBatchRequest(requests);
    }

    /**
     * Sends the same broadcast action that the reward callbacks send after a successful claim.
     */
    private void broadcastTaskCountDecrease() {
        Intent intent = new Intent("com.meltavex.mini.android.action_task_entrance_minus_count");
        getHostActivity().sendBroadcast(intent);
    }

    /**
     * Opens NewDesktopActivity on tab type 0, as the short-video listeners do; request code -1 is
     * not handled by onActivityResult.
     */
    private void openHomeTab() {
        Intent intent = new Intent(getHostActivity(), NewDesktopActivity.class);
        intent.putExtra("extra_show_tab_type", 0);
        startActivityForResult(intent, -1);
    }

    /**
     * Tab type 1 variant, matching what the live listeners do.
     */
    private void openSecondTab() {
        Intent intent = new Intent(getHostActivity(), NewDesktopActivity.class);
        intent.putExtra("extra_show_tab_type", 1);
        startActivityForResult(intent, -1);
    }

    /**
     * Logs the pay click and creates a recharge order from the stored product fields, answered by
     * ProfileTaskFragment$5; these are the same steps the first-pay confirm handler takes.
     */
    private void requestPayOrder() {
        logPayClick();
        ServiceProvider.createRechargeOrder(false, new ProfileTaskFragment$5(this), productId, productQuantity,
                productType, "");
    }

    private static void logPayClick() {
        OpLog.action("Ze").page("Fb").item("Cb").submit();
    }

    static {
        WATCH_LIVE_DURATION_MS = 600000;
    }

    /**
     * Looks up the loading view and the five task items in rootView, so it only works after
     * rootView has been inflated.
     */
    private void initViews() {
        this.loadingView4 = this.rootView.findViewById(R.id.loadingView4);
        this.signTaskItem = (ProfileTaskItemView) this.rootView.findViewById(R.id.sign_task_item);
        this.liveTaskItem = (ProfileTaskItemView) this.rootView.findViewById(R.id.live_task_item);
        this.shortVideoTaskItem = (ProfileTaskItemView) this.rootView.findViewById(R.id.short_video_task_item);
        this.bindPhoneTaskItem = (ProfileTaskItemView) this.rootView.findViewById(R.id.bind_phone_task_item);
        this.firstPayTaskItem = (ProfileTaskItemView) this.rootView.findViewById(R.id.first_pay_task_item);
    }

    @Override
    public final View createLeftView(final Context context, final ViewGroup viewGroup) {
        this.titleTextView = TitleBarUtils.createSelectorTextView(context, "");
        // setCompoundDrawables needs explicit bounds, so they are set to the drawable's minimum
        // size first.
        final Drawable drawable = this.getResources().getDrawable(R.drawable.news_message_recent_contacts_top_bar_groups_text_line_drawable);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        this.titleTextView.setCompoundDrawables(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
        ((LinearLayout.LayoutParams) this.titleTextView.getLayoutParams()).rightMargin = UIUtils.dip2px(7, this.getHostActivity());
        this.titleTextView.setOnClickListener(new ProfileTaskFragment$2(this));
        return this.titleTextView;
    }

    @Override
    protected final void onActivityResult(int requestCode, final int n2, final Intent intent) {
        // Codes 0 and 1 refresh the list; 0 is the code used to launch phone binding, so returning
        // from it refreshes the bind item.
        switch (requestCode) {
            case 0:
            case 1:
                this.refreshTaskStatus();
        }
    }

    @Override
    protected final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // Order matters here: productType and signedDays are set and the item views found before
        // refreshTaskStatus, whose titles and callbacks use them.
        this.rootView = AppUtils.inflateLayout(R.layout.profile_task_fragment);
        this.productType = 1;
        this.signedDays = new int[]{0, 0, 0, 0, 0, 0, 0};
        this.loadingView4 = this.rootView.findViewById(R.id.loadingView4);
        this.signTaskItem = (ProfileTaskItemView) this.rootView.findViewById(R.id.sign_task_item);
        this.liveTaskItem = (ProfileTaskItemView) this.rootView.findViewById(R.id.live_task_item);
        this.shortVideoTaskItem = (ProfileTaskItemView) this.rootView.findViewById(R.id.short_video_task_item);
        this.bindPhoneTaskItem = (ProfileTaskItemView) this.rootView.findViewById(R.id.bind_phone_task_item);
        this.firstPayTaskItem = (ProfileTaskItemView) this.rootView.findViewById(R.id.first_pay_task_item);
        refreshTaskStatus();
        return this.rootView;
    }

    @Override
    public final String getTitle() {
        return "我的任务";
    }
}
