/*
 * Shows a profile screen for one user id taken from the launch bundle, in three variants: a page
 * account (as reported by Methods.isPageUser), the signed-in user, or another user. onCreate reads
 * the uid and registers three broadcast receivers that onDestroy unregisters. onCreateView binds
 * the views, picks each variant's labels and visibility, and wires click and touch listeners;
 * onClick then routes view ids to chat, album, visitor, settings and other screens.
 * onAnimationStart starts a data task and the variant's network requests, and onResume repeats
 * those requests. The JSON parsers turn server arrays into photo and visitor lists, and
 * updateVisitorFlipper cycles the visitors' head images, marking those newer than the stored
 * last-seen time.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.R;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.friends.FindTabFragment;
import com.meltavex.mini.android.friends.PageContentFragment;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mini.android.profile.NewPhoto;
import com.meltavex.mini.android.profile.ProfileAlbumFragment;
import com.meltavex.mini.android.profile.ProfileDetailMenuHelper;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.profile.ProfileVisitorFragment;
import com.meltavex.mini.android.profile.SharedFriendsGridFragment;
import com.meltavex.mini.android.profile.UserFragment;
import com.meltavex.mini.android.profile.info.ProfileSubInfoFragment;
import com.meltavex.mini.android.profile.innerlist.LatePhotoAdapter;
import com.meltavex.mini.android.profile.model.ProfileVisitor;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.setting.SettingFragment;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.EqualSpaceLayout;
import com.meltavex.mini.android.ui.RoundedImageView;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import android.graphics.Color;

@SuppressLint("ResourceAsColor")
public class UserGroupsFragmentMini extends BaseFragment implements View.OnClickListener, ITitleBar {
    /**
     * Public and not final, so any code can read or reassign this action string.
     */
    public static String FOLLOW_CHANGED_ACTION = "com.meltavex.mobile.android.attention.followchanged";
    private Bundle arguments;
    ImageView topBackground;
    String sourceTag;
    private EqualSpaceLayout photoGrid;
    LatePhotoAdapter latePhotoAdapter;
    RoundedImageView headImage;
    private ViewFlipper visitorFlipper;
    TextView flipperTitle;
    long userId;
    private LinearLayout visitorsEntry;
    private RelativeLayout visitorsEntryRelative;
    ImageView iconOne;
    ImageView iconTwo;
    FrameLayout leftPanel;
    FrameLayout rightPanel;
    FrameLayout overlayPanel;
    ImageView leftIcon;
    ImageView rightIcon;
    ScrollView contentScroll;
    LinearLayout albumEntry;
    TextView albumLabel;
    LinearLayout albumEntryAlt;
    private ImageView extraIcon;
    /**
     * Only one data task is kept: onAnimationStart cancels the previous one before it starts
     * another.
     */
    private UserGroupsFragmentMini$DataTask dataTask;
    private LinearLayout rowOne;
    private LinearLayout rowTwo;
    private LinearLayout rowThree;
    ProfileDetailMenuHelper detailMenuHelper;
    int leftCount;
    int rightCount;
    private LinearLayout rowFour;
    TextView hereText;
    int pageIndex;
    TextView sexText;
    ImageView sexIcon;
    TextView ageText;
    TextView cityText;
    TextView schoolText;
    TextView freshText;
    TextView statusText;
    private LinearLayout rowFive;
    private LinearLayout followRow;
    private LinearLayout shareRow;
    private LinearLayout rowSeven;
    TextView countText;
    public ImageView followButton;
    public ImageView messageButton;
    public ImageView followActionButton;
    public ImageView chatButton;
    ImageView backButton;
    Dialog mDialog;
    TextView nameText;
    /**
     * Filled from the launch bundle in onCreateView. Most requests use profile.uid, while
     * loadVisitors and the data task use userId from onCreate; both come from the same "uid"
     * bundle entry.
     */
    protected ProfileModel profile = new ProfileModel();
    /**
     * Despite the name, this holds Methods.isPageUser(profile.uid), set in onCreateView; it
     * selects the page variant of labels, clicks and requests.
     */
    boolean isOwnProfile = false;
    int scrollState = 0;
    /**
     * Played on the left and right panels; onCreateView puts a horizontal scale and the fade into
     * each set.
     */
    final AnimationSet leftAnimSet = new AnimationSet(true);
    final AnimationSet rightAnimSet = new AnimationSet(true);
    /**
     * Scales the width from 1.0 to 0.8 with the height unchanged. Pivot type 1 is
     * Animation.RELATIVE_TO_SELF, so this pivot sits one view width left of the view and the next
     * one at its right edge, both at mid height.
     */
    private ScaleAnimation leftScaleAnim = new ScaleAnimation(1.0f, 0.8f, 1.0f, 1.0f, 1, -1.0f, 1, 0.5f);
    private ScaleAnimation rightScaleAnim = new ScaleAnimation(1.0f, 0.8f, 1.0f, 1.0f, 1, 1.0f, 1, 0.5f);
    private AlphaAnimation fadeAnim = new AlphaAnimation(1.0f, 0.0f);
    private BroadcastReceiver uploadFinishReceiver = new UserGroupsFragmentMini$1(this);
    INetResponse profileCallback = new UserGroupsFragmentMini$2(this);
    private BroadcastReceiver becomeFanReceiver = new UserGroupsFragmentMini$3(this);
    private INetResponse visitorListCallback = new UserGroupsFragmentMini$11(this);
    /**
     * Parallel to flipperItems: after updateVisitorFlipper rebuilds them, index i of one belongs
     * with index i of the other.
     */
    ArrayList visitors = new ArrayList();
    private ArrayList flipperItems = new ArrayList();
    /**
     * Cleared by loadVisitors on its first call, so visitors are fetched once unless something
     * sets this back to true.
     */
    boolean needsVisitorRefresh = true;
    /**
     * Orders visitors in parseVisitors and updateVisitorFlipper; onClick stores the time of the
     * first element in this order as the last-seen time.
     */
    Comparator visitorComparator = new UserGroupsFragmentMini$12(this);
    private BroadcastReceiver uploadStateReceiver = new UserGroupsFragmentMini$20(this);

    public UserGroupsFragmentMini() {
        new UserGroupsFragmentMini$21(this);
    }

    /**
     * Builds a photo request for the given album of profile.uid, with a callback bound to this
     * fragment, and returns it. A null albumId throws when it is unboxed.
     */
    INetRequest requestAlbumPhotos(Long albumId) {
        UserGroupsFragmentMini$19 photosCallback = new UserGroupsFragmentMini$19(this);
        return ServiceProvider.getPhotos(albumId.longValue(), 0L, this.profile.uid, 0, 0, 0, null, false, photosCallback, false, false);
    }

    /**
     * Joins the parts without padding, so 12, 3, 7 gives "12-3-7".
     */
    String formatDate(int year, int month, int day) {
        return year + "-" + month + "-" + day;
    }

    // Reads at most seven photos; the two server formats use different url keys.
    ArrayList parsePhotos(JsonArray array, boolean albumFormat) {
        ArrayList photos = new ArrayList();
        if (array != null && array.size() != 0) {
            // Each NewPhoto keeps only id and mainUrl. With 10 entries count is 7, and with 3 it
            // is 3. A null or empty array returns an empty list, and each entry must be a
            // JsonObject or the cast throws.
            int count = array.size() > 7 ? 7 : array.size();
            for (int i = 0; i < count; i++) {
                NewPhoto photo = new NewPhoto();
                JsonObject item = (JsonObject) array.get(i);
                photo.id = item.getNum("id");
                if (albumFormat) {
                    if (item.containsKey("img_main")) {
                        photo.mainUrl = item.getString("img_main");
                    }
                    if (item.containsKey("img_head")) {
                        item.getString("img_head");
                    }
                    if (item.containsKey("img_large")) {
                        item.getString("img_large");
                    }
                    if (item.containsKey("img_origin")) {
                        item.getString("img_origin");
                    }
                    photos.add(photo);
                } else {
                    if (item.containsKey("main_url")) {
                        photo.mainUrl = item.getString("main_url");
                    }
                    if (item.containsKey("tiny_url")) {
                        item.getString("tiny_url");
                    }
                    if (item.containsKey("large_url")) {
                        item.getString("large_url");
                    }
                    if (item.containsKey("origin_url")) {
                        item.getString("origin_url");
                    }
                    photos.add(photo);
                }
            }
        }
        return photos;
    }

    /**
     * Returns an empty list for a null response or a missing or empty "visitor_list". Otherwise it
     * builds one ProfileVisitor per entry with uid, name, time and a head url, then sorts the list
     * by visitorComparator.
     */
    ArrayList parseVisitors(JsonObject response) {
        ArrayList visitorList = new ArrayList();
        if (response != null) {
            JsonArray array = response.getJsonArray("visitor_list");
            if (array != null && array.size() != 0) {
                int size = array.size();
                for (int i = 0; i < size; i++) {
                    ProfileVisitor visitor = new ProfileVisitor();
                    JsonObject item = (JsonObject) array.get(i);
                    visitor.uid = item.getNum("user_id");
                    visitor.name = item.getString("user_name");
                    visitor.time = item.getNum("time");
                    item.getNum("gender");
                    item.getNum("is_friend");
                    JsonObject urls = item.getJsonObject("user_urls");
                    if (urls != null) {
                        // Take the first non-empty head image, smallest first
                        String url = urls.getString("tiny_url");
                        if (TextUtils.isEmpty(url)) {
                            url = urls.getString("head_url");
                        }
                        if (TextUtils.isEmpty(url)) {
                            url = urls.getString("main_url");
                        }
                        if (TextUtils.isEmpty(url)) {
                            url = urls.getString("large_url");
                        }
                        if (TextUtils.isEmpty(url)) {
                            // Falls back to the entry's own user_head only when all four url
                            // fields are empty; for example, an empty tiny_url and a head_url of
                            // "h" gives "h".
                            url = item.getString("user_head");
                        }
                        visitor.headUrl = url;
                    } else {
                        // Without a user_urls object, only user_head is read.
                        visitor.headUrl = item.getString("user_head");
                    }
                    visitorList.add(visitor);
                }
                if (size > 0) {
                    Collections.sort(visitorList, this.visitorComparator);
                }
            }
        }
        return visitorList;
    }

    /**
     * Launches the fragment through TerminalIAcitvity with the keys that onCreate and onCreateView
     * read. A null name is stored as "", so nameText keeps its layout text, and headUrl is stored
     * as given.
     */
    public static void start(Context context, long userId, String name, String headUrl) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", userId);
        bundle.putString("name", name == null ? "" : name);
        bundle.putString("headUrl", headUrl);
        TerminalIAcitvity.show(context, UserGroupsFragmentMini.class, bundle);
    }

    /**
     * Fetches profile info only when the shown profile is the signed-in user; otherwise it does
     * nothing.
     */
    void requestOwnProfile() {
        if (this.profile.uid == Variables.user_id) {
            ServiceProvider.getProfileInfo(this.profile.uid, 4, this.profileCallback);
        }
    }

    /**
     * Requests a square image of width by width pixels. The same drawable serves as placeholder
     * and failure image, the same resource onCreateView sets before loading.
     */
    static void loadHeadImage(RoundedImageView headImageView, String headUrl, int width) {
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.setSize(width, width);
        loadOptions.stubImage = 2130837599;
        loadOptions.imageOnFail = 2130837599;
        headImageView.loadImage(headUrl, loadOptions, null);
    }

    /**
     * Both head broadcasts use the same action. This one carries a local file path, while
     * broadcastHeadUrlChanged carries the new url and the default-head flag, so receivers tell
     * them apart by extras. The host activity must be non-null.
     */
    void broadcastHeadChanged(String localPath) {
        Intent intent = new Intent();
        intent.putExtra("uid", this.profile.uid);
        intent.putExtra("local_path", localPath);
        intent.setAction("com.meltavex.moible.android.ui.head.change");
        getHostActivity().sendBroadcast(intent);
    }

    void broadcastHeadUrlChanged() {
        Intent intent = new Intent();
        intent.putExtra("uid", this.profile.uid);
        intent.putExtra("new_head_url", this.profile.headUrl);
        intent.putExtra("isDefaultHead", this.profile.isDefaultHead);
        intent.setAction("com.meltavex.moible.android.ui.head.change");
        getHostActivity().sendBroadcast(intent);
    }

    /**
     * Synchronized with loadVisitors on this fragment. A null or empty list keeps the previous
     * visitors, and flipper items are rebuilt, one per visitor, only when visitors is non-empty.
     * All views are then removed and re-added in list order.
     */
    final synchronized void updateVisitorFlipper(ArrayList newVisitors) {
        if (newVisitors == null) {
            newVisitors = new ArrayList(0);
        }
        if (newVisitors.size() > 0) {
            Collections.sort(newVisitors, this.visitorComparator);
            this.visitors.clear();
            this.visitors.addAll(newVisitors);
        }
        if (this.visitors.size() > 0) {
            if (this.flipperItems == null) {
                this.flipperItems = new ArrayList();
            }
            this.flipperItems.clear();
            int count = this.visitors.size();
            for (int i = 0; i < count; i++) {
                UserGroupsFragmentMini$FliperItem item = new UserGroupsFragmentMini$FliperItem(this);
                this.flipperItems.add(item);
            }
        }
        // Flipping stops while the interval, animations and child views are replaced. It restarts
        // after the loop and advances every 5000 ms.
        this.visitorFlipper.stopFlipping();
        this.visitorFlipper.setAutoStart(true);
        this.visitorFlipper.setFlipInterval(5000);
        this.visitorFlipper.setInAnimation(AnimationUtils.loadAnimation(getHostActivity(), R.anim.slide_in_from_bottom));
        this.visitorFlipper.setOutAnimation(AnimationUtils.loadAnimation(getHostActivity(), R.anim.slide_out_to_top));
        this.visitorFlipper.removeAllViews();
        // Last-seen visitor time from settings, written when the visitor entry is clicked in
        // onClick.
        long cachedVisitUrl = SettingManager.getInstance().getLastVisitorTime();
        int i2 = 0;
        while (true) {
            int i3 = i2;
            if (i3 < this.flipperItems.size()) {
                UserGroupsFragmentMini$FliperItem item2 = (UserGroupsFragmentMini$FliperItem) this.flipperItems.get(i3);
                ProfileVisitor visitor = (ProfileVisitor) this.visitors.get(i3);
                item2.setUrl(visitor.headUrl);
                // Visitors newer than the last seen time are highlighted
                if (visitor.time > cachedVisitUrl) {
                    // With a stored time of 1000, a visitor at 1200 is marked and one at exactly
                    // 1000 is not, because the test is strict.
                    item2.setMarked(true);
                } else {
                    item2.setMarked(false);
                }
                item2.loadImage();
                this.visitorFlipper.setBackgroundColor(Color.TRANSPARENT);
                this.visitorFlipper.addView(item2.root, item2.layoutParams);
                i2 = i3 + 1;
            } else {
                this.visitorFlipper.startFlipping();
                return;
            }
        }
    }

    /**
     * Sends at most one visitor request while the flag stays false: the flag is cleared before the
     * batch runs, and results arrive in visitorListCallback.
     */
    final synchronized void loadVisitors() {
        if (this.needsVisitorRefresh) {
            this.needsVisitorRefresh = false;
            ServiceProvider.batchRun(new INetRequest[]{ServiceProvider.getVisitors(this.userId, 1L, 5L, 2, this.visitorListCallback, true)});
        }
    }

    /**
     * This and the next two builders create a callback bound to this fragment and return the
     * request; onAnimationStart and onResume do not keep the returned objects.
     */
    private INetRequest requestVisitorPage() {
        INetResponse profileInfoCallback = new UserGroupsFragmentMini$16(this);
        return ServiceProvider.getPageInfo(this.profile.uid, profileInfoCallback, false);
    }

    private INetRequest requestFollowInfo() {
        INetResponse callback = new UserGroupsFragmentMini$17(this);
        return ServiceProvider.getUserInfo(this.profile.uid, 35754566, callback, false);
    }

    private INetRequest requestFeedSummary() {
        INetResponse followSummaryCallback = new UserGroupsFragmentMini$18(this);
        return ServiceProvider.getFeeds(-1L, this.profile.uid, -1, -1, followSummaryCallback, false, false);
    }

    /**
     * Runs when the fragment's animation starts. It cancels any running data task, starts a new
     * one for userId, builds the variant's requests, then dismisses the progress bar.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        if (this.dataTask != null) {
            this.dataTask.cancel(true);
            this.dataTask = null;
        }
        this.dataTask = new UserGroupsFragmentMini$DataTask(this, (byte) 0);
        this.dataTask.execute(new Long[]{Long.valueOf(this.userId)});
        // Page accounts get the page info and feed requests; every other profile, including the
        // signed-in user, gets the user info request.
        if (this.isOwnProfile) {
            requestVisitorPage();
            requestFeedSummary();
        } else {
            requestFollowInfo();
        }
        dismissProgressBar();
    }

    /**
     * A value of 0 means unfollow and any other value means follow. The value picks the success
     * and failure texts passed to the callback along with value. The request sets the follow state
     * for profile.uid from Variables.user_id.
     */
    public final void toggleFollow(int value) {
        String str = value == 0 ? "取消关注成功" : "关注成功";
        String failText = value == 0 ? "取消关注失败" : "关注失败";
        UserGroupsFragmentMini$22 notifyMessageCallback = new UserGroupsFragmentMini$22(this, str, value, failText);
        ServiceProvider.setFollowState(this.profile.uid, Variables.user_id, value, notifyMessageCallback);
    }

    /**
     * Logs click "3", posts a runnable to the application handler, then sends the greeting with
     * the given message, which onClick passes as null.
     */
    public final void sendGreeting(String message) {
        StatisticsManager.logClick("3");
        RenrenApplication.getHandler().post(new UserGroupsFragmentMini$13(this));
        UserGroupsFragmentMini$14 greetingCallback = new UserGroupsFragmentMini$14(this);
        ServiceProvider.sendGreeting(this.profile.uid, null, greetingCallback, false, 596, 3, message, null);
    }

    @SuppressLint({"ResourceAsColor"})
    @Override
    public void onClick(View v) {
        // The ids match views bound in onCreateView: followButton's id sends a greeting,
        // followActionButton's follows, iconOne's opens chat, iconTwo's leaves a message and
        // rowThree's opens sub info.
        switch (v.getId()) {
            case 2131231284:
                sendGreeting(null);
                return;
            case 2131231286:
                // A page account is joined as a fan through requestFollowState; any other profile
                // is followed with value 1.
                if (this.isOwnProfile) {
                    requestFollowState();
                    return;
                } else {
                    toggleFollow(1);
                    return;
                }
            case 2131231289:
                StatisticsManager.logClick("2");
                ChatContentFragment.show(getHostActivity(), this.profile.uid, this.profile.user_name, MessageSource.SINGLE, ChatAction.NORMAL_MESSAGE);
                return;
            case 2131231290:
                // The menu helper is built on first use and then reused, so it keeps the profile
                // and isOwnProfile values from that moment.
                if (this.detailMenuHelper == null) {
                    this.detailMenuHelper = new ProfileDetailMenuHelper(getHostActivity(), this.profile, this.isOwnProfile, this);
                }
                this.detailMenuHelper.leaveMessage();
                return;
            case 2131231299:
                openSubInfo();
                return;
            // albumEntry and albumEntryAlt both open the album list with uid and name; the case
            // after them does the same and also logs click "6".
            case 2131231301:
                Bundle bundle = new Bundle();
                bundle.putLong("uid", this.profile.uid);
                bundle.putString("name", this.profile.user_name);
                TerminalIAcitvity.show(getHostActivity(), ProfileAlbumFragment.class, bundle);
                return;
            case 2131231303:
                Bundle albumArgs = new Bundle();
                albumArgs.putLong("uid", this.profile.uid);
                albumArgs.putString("name", this.profile.user_name);
                TerminalIAcitvity.show(getHostActivity(), ProfileAlbumFragment.class, albumArgs);
                return;
            case 2131231306:
                StatisticsManager.logClick("6");
                Bundle loggedAlbumArgs = new Bundle();
                loggedAlbumArgs.putLong("uid", this.profile.uid);
                loggedAlbumArgs.putString("name", this.profile.user_name);
                TerminalIAcitvity.show(getHostActivity(), ProfileAlbumFragment.class, loggedAlbumArgs);
                return;
            // rowFive opens UserFragment with the same bundle this fragment was started with.
            case 2131231308:
                TerminalIAcitvity.show(getHostActivity(), UserFragment.class, this.arguments);
                return;
            case 2131231311:
                SharedFriendsGridFragment.start(getHostActivity(), this.profile.uid);
                return;
            case 2131231314:
                // Opening the visitor list marks all current visitors as seen
                if (this.visitors != null && this.visitors.size() > 0) {
                    // After the head visitor's time is stored, every flipper item is unmarked and
                    // reloaded at once, without waiting for another visitor request.
                    long firstVisitor = ((ProfileVisitor) this.visitors.get(0)).time;
                    SettingManager.getInstance().setLastVisitorTime(firstVisitor);
                    Iterator it = this.flipperItems.iterator();
                    while (it.hasNext()) {
                        UserGroupsFragmentMini$FliperItem item = (UserGroupsFragmentMini$FliperItem) it.next();
                        item.setMarked(false);
                        item.loadImage();
                    }
                }
                Bundle visitorArgs = new Bundle();
                visitorArgs.putLong("uid", this.profile.uid);
                visitorArgs.putInt("count", this.profile.visitorCount);
                TerminalIAcitvity.show(getHostActivity(), ProfileVisitorFragment.class, visitorArgs);
                return;
            // rowFour, visible only for the page and signed-in variants, opens page content under
            // the keys "userId" and "userName" rather than "uid" and "name".
            case 2131231318:
                Bundle pageArgs = new Bundle();
                pageArgs.putLong("userId", this.profile.uid);
                pageArgs.putString("userName", this.profile.user_name);
                TerminalIAcitvity.show(getHostActivity(), PageContentFragment.class, pageArgs);
                return;
            // rowTwo opens settings; the next case, shareRow, opens FindTabFragment with an empty
            // bundle.
            case 2131231323:
                TerminalIAcitvity.showFragment(getHostActivity(), SettingFragment.class, null, null);
                return;
            case 2131231324:
                Bundle shareBundle = new Bundle();
                TerminalIAcitvity.show(getHostActivity(), FindTabFragment.class, shareBundle);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.arguments = args;
        if (this.arguments != null) {
            // userId stays 0 when there is no bundle or it has no "uid" entry.
            this.userId = this.arguments.getLong("uid");
        }
        // These receivers are registered on the host activity, and onDestroy must unregister all
        // three.
        getHostActivity().registerReceiver(this.uploadStateReceiver, new IntentFilter("com.meltavex.mini.android.ui.uploadphotoeffect.upload_state"));
        getHostActivity().registerReceiver(this.uploadFinishReceiver, new IntentFilter("com.meltavex.mini.android.ui.uploadphotoeffect.upload_finish"));
        getHostActivity().registerReceiver(this.becomeFanReceiver, new IntentFilter("com.meltavex.mini.android.ui.becomepagefan"));
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Bundle values overwrite the profile fields on each view creation; a missing "name"
        // leaves user_name null and nameText unchanged.
        Bundle args = this.arguments;
        if (args != null) {
            this.profile.uid = args.getLong("uid");
            this.profile.user_name = args.getString("name");
            this.profile.type = 2;
            this.isOwnProfile = Methods.isPageUser(this.profile.uid);
            this.profile.type = 2;
            args.getString("from");
        }
        // Inflated with no parent, so the root's layout params from the XML are not applied here.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.user_groups_mini_main, (ViewGroup) null, false);
        ThemeManager.getInstance().applyNode(view, "setBackgroundColor", 2131165460, Integer.TYPE);
        this.headImage = (RoundedImageView) view.findViewById(2131231287);
        this.headImage.setImageResource(2130837599);
        // The current user's head comes from Variables.head_url. Others load only when
        // profile.headUrl is already set, and otherwise keep the placeholder set above.
        if (this.profile.uid == Variables.user_id) {
            loadHeadImage(this.headImage, Variables.head_url, Methods.dipToPx(100));
        } else if (this.profile.headUrl != null) {
            loadHeadImage(this.headImage, this.profile.headUrl, Methods.dipToPx(100));
        }
        this.visitorFlipper = (ViewFlipper) view.findViewById(2131231316);
        this.visitorFlipper.setMeasureAllChildren(true);
        this.flipperTitle = (TextView) view.findViewById(2131231315);
        this.visitorsEntry = (LinearLayout) view.findViewById(2131231281);
        this.visitorsEntry.setOnClickListener(this);
        this.visitorsEntryRelative = (RelativeLayout) view.findViewById(2131231314);
        this.visitorsEntryRelative.setOnClickListener(this);
        this.rowFour = (LinearLayout) view.findViewById(2131231318);
        this.rowFour.setOnClickListener(this);
        this.rowOne = (LinearLayout) view.findViewById(2131231320);
        this.rowOne.setOnClickListener(this);
        this.rowTwo = (LinearLayout) view.findViewById(2131231323);
        this.rowTwo.setOnClickListener(this);
        this.nameText = (TextView) view.findViewById(2131231328);
        String name = this.profile.user_name;
        if (this.profile.user_name != null && !this.profile.user_name.equals("")) {
            this.nameText.setText(this.profile.user_name);
        }
        Long.toString(this.profile.uid);
        this.hereText = (TextView) view.findViewById(2131231319);
        this.sexText = (TextView) view.findViewById(2131231294);
        this.sexIcon = (ImageView) view.findViewById(2131231293);
        this.ageText = (TextView) view.findViewById(2131231296);
        this.cityText = (TextView) view.findViewById(2131231298);
        this.schoolText = (TextView) view.findViewById(2131231300);
        this.rowThree = (LinearLayout) view.findViewById(2131231299);
        this.rowThree.setOnClickListener(this);
        this.freshText = (TextView) view.findViewById(2131231309);
        this.rowFive = (LinearLayout) view.findViewById(2131231308);
        this.rowFive.setOnClickListener(this);
        this.followRow = (LinearLayout) view.findViewById(2131231311);
        this.followRow.setOnClickListener(this);
        this.statusText = (TextView) view.findViewById(2131231312);
        this.shareRow = (LinearLayout) view.findViewById(2131231324);
        this.shareRow.setOnClickListener(this);
        this.rowSeven = (LinearLayout) view.findViewById(2131231322);
        this.countText = (TextView) view.findViewById(2131231305);
        this.albumLabel = (TextView) view.findViewById(2131231302);
        this.messageButton = (ImageView) view.findViewById(2131231283);
        this.chatButton = (ImageView) view.findViewById(2131231285);
        this.followButton = (ImageView) view.findViewById(2131231284);
        this.followButton.setOnClickListener(this);
        this.followActionButton = (ImageView) view.findViewById(2131231286);
        this.followActionButton.setOnClickListener(this);
        this.iconOne = (ImageView) view.findViewById(2131231289);
        this.iconOne.setOnClickListener(this);
        this.iconTwo = (ImageView) view.findViewById(2131231290);
        this.iconTwo.setOnClickListener(this);
        this.leftPanel = (FrameLayout) view.findViewById(2131231326);
        this.rightPanel = (FrameLayout) view.findViewById(2131231329);
        this.topBackground = (ImageView) view.findViewById(2131231327);
        this.backButton = (ImageView) view.findViewById(2131230866);
        // API levels above 10 (Gingerbread MR1) use one pair of drawables for the header
        // background and back button, and older levels use the other pair.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            this.topBackground.setBackgroundResource(2130838139);
            this.backButton.setBackgroundResource(2130838143);
        } else {
            this.topBackground.setBackgroundResource(2130838140);
            this.backButton.setBackgroundResource(2130838144);
        }
        this.overlayPanel = (FrameLayout) view.findViewById(2131231325);
        this.photoGrid = (EqualSpaceLayout) view.findViewById(2131231307);
        this.latePhotoAdapter = new LatePhotoAdapter(this.photoGrid, getHostActivity(), this.profile.uid, this.profile.user_name);
        this.albumEntry = (LinearLayout) view.findViewById(2131231301);
        this.albumEntry.setOnClickListener(this);
        this.albumEntryAlt = (LinearLayout) view.findViewById(2131231303);
        this.albumEntryAlt.setOnClickListener(this);
        this.leftIcon = (ImageView) view.findViewById(2131231295);
        this.rightIcon = (ImageView) view.findViewById(2131231297);
        this.extraIcon = (ImageView) view.findViewById(2131231313);
        view.findViewById(2131231317);
        this.contentScroll = (ScrollView) view.findViewById(2131231280);
        this.contentScroll.setOnTouchListener(new UserGroupsFragmentMini$TouchListenerImpl(this, (byte) 0));
        // Each panel set scales and fades over 300 ms; fadeAnim is a single object added to both
        // sets.
        this.leftScaleAnim.setDuration(300L);
        this.leftAnimSet.addAnimation(this.leftScaleAnim);
        this.fadeAnim.setDuration(300L);
        this.leftAnimSet.addAnimation(this.fadeAnim);
        this.leftAnimSet.setAnimationListener(new UserGroupsFragmentMini$4(this));
        this.leftPanel.setOnTouchListener(new UserGroupsFragmentMini$5(this));
        this.leftPanel.setOnClickListener(new UserGroupsFragmentMini$6(this));
        this.rightScaleAnim.setDuration(300L);
        this.rightAnimSet.addAnimation(this.rightScaleAnim);
        this.fadeAnim.setDuration(300L);
        this.rightAnimSet.addAnimation(this.fadeAnim);
        this.rightAnimSet.setAnimationListener(new UserGroupsFragmentMini$7(this));
        this.rightPanel.setOnTouchListener(new UserGroupsFragmentMini$8(this));
        this.rightPanel.setOnClickListener(new UserGroupsFragmentMini$9(this));
        // The page variant hides the personal fields and uses page labels. The signed-in user
        // hides extraIcon and gets personal labels. Other users show followRow and hide rowSeven
        // and rowFour.
        if (this.isOwnProfile) {
            this.cityText.setVisibility(View.GONE);
            this.sexText.setVisibility(View.GONE);
            this.sexIcon.setVisibility(View.GONE);
            this.rightIcon.setVisibility(View.GONE);
            this.leftIcon.setVisibility(View.GONE);
            this.extraIcon.setVisibility(View.GONE);
            this.albumLabel.setText("主页的相册");
            this.freshText.setText("主页的新鲜事");
        } else if (this.profile.uid == Variables.user_id) {
            this.extraIcon.setVisibility(View.GONE);
            this.albumLabel.setText("我的相册");
            this.hereText.setText("我的公共主页");
            this.freshText.setText("我的新鲜事");
        } else {
            this.followRow.setVisibility(View.VISIBLE);
            this.rowSeven.setVisibility(View.GONE);
            this.rowFour.setVisibility(View.GONE);
        }
        this.headImage.setOnClickListener(new UserGroupsFragmentMini$10(this));
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each unregister runs only when the host activity is present and the receiver field is
        // set.
        if (getHostActivity() != null && this.uploadStateReceiver != null) {
            getHostActivity().unregisterReceiver(this.uploadStateReceiver);
        }
        if (getHostActivity() != null && this.uploadFinishReceiver != null) {
            getHostActivity().unregisterReceiver(this.uploadFinishReceiver);
        }
        if (getHostActivity() != null && this.becomeFanReceiver != null) {
            getHostActivity().unregisterReceiver(this.becomeFanReceiver);
        }
        // Removes the visitor views that updateVisitorFlipper added.
        this.visitorFlipper.removeAllViews();
    }

    @Override
    public final void onResume() {
        // Repeats the variant requests from onAnimationStart, but does not restart the data task.
        if (this.isOwnProfile) {
            requestVisitorPage();
            requestFeedSummary();
            return;
        }
        requestFollowInfo();
    }

    /**
     * Asks to become a fan of the page with id profile.uid, passing the fixed argument 10103, with
     * a callback bound to this fragment.
     */
    public final void requestFollowState() {
        INetResponse callback = new UserGroupsFragmentMini$15(this);
        ServiceProvider.becomePageFan(this.profile.uid, callback, false, 10103);
    }

    public final void openSubInfo() {
        // Does nothing without a profile or when uid is 0; otherwise it opens the sub info screen
        // and logs click "4" after starting it.
        if (this.profile == null || this.profile.uid == 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("uid", this.profile.uid);
        bundle.putString("name", this.profile.user_name);
        TerminalIAcitvity.show(getHostActivity(), ProfileSubInfoFragment.class, bundle);
        StatisticsManager.logClick("4");
    }
}
