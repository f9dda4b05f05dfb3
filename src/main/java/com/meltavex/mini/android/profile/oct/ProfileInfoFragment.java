/*
 * Fills the info tab of a user profile with a column of sections (live preview, live entry, fans
 * group, honor medals, guards, knights, cars and star statistics), each added to contentLayout in
 * a hidden state. onCreateView inflates the container and onViewCreated runs initViews, which
 * builds the sections. bindProfile then stores the profile, derives isSelf and userId, and sends
 * one batch of requests. Each response field parses its reply and posts view work to the
 * application handler, where an update method fills a section and shows it if there is data. The
 * sections share imageOptions and the trimmed guard, knight and honor lists with their counts, and
 * adjustViewPagerHeight sizes the host pager from whichever sections are visible.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment$ParamsBuilder;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment;
import com.meltavex.mini.android.live.car.listener.OnGetCarListSimpleListener;
import com.meltavex.mini.android.live.car.model.LiveCarModel;
import com.meltavex.mini.android.live.fansgroup.FansGroupManager;
import com.meltavex.mini.android.live.fansgroup.FansGroupManager$FansGroupCardInfo;
import com.meltavex.mini.android.live.giftRanking.GiftRankingFragment;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.profile.HonorWallFragment;
import com.meltavex.mini.android.profile.Profile2015Util;
import com.meltavex.mini.android.profile.ProfileGuardAndKnightInfo;
import com.meltavex.mini.android.profile.ProfileHonorModel;
import com.meltavex.mini.android.profile.ProfileLiveFragment;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.profile.guard.GuardListFragment;
import com.meltavex.mini.android.profile.guard.GuardianFragment;
import com.meltavex.mini.android.profile.livesubscribe.LiveSubscribeUtils;
import com.meltavex.mini.android.service.BatchRunChain;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.MarqueeTextView;
import com.meltavex.mini.android.view.NoScrollViewpager;
import com.meltavex.mini.android.webview.LiveCarWebViewFragment;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

public class ProfileInfoFragment extends BaseFragment {
    /**
     * Built in initViews on top of contentLayout; showErrorForState uses it for user status 6 and
     * 7.
     */
    private EmptyErrorView errorView;
    /**
     * Set by bindProfile. carListListener writes carUrls into it, and the star, fans group and car
     * code read uid, gender, fansGroupId, userStatus and starInfo from it.
     */
    public ProfileModel profileModel;
    View starStatLayout;
    View carLayout;
    /**
     * Only the second constructor sets this; adjustViewPagerHeight reads its current item and its
     * layout params.
     */
    private NoScrollViewpager viewPager;
    LinearLayout knightLayout;
    LinearLayout guardLayout;
    private LinearLayout liveEntryLayout;
    private LinearLayout fansGroupLayout;
    private LinearLayout guardRow;
    LinearLayout honorLayout;
    private LinearLayout contentLayout;
    /**
     * Each writer assigns a new LoadOptions object instead of changing the old one, so a load that
     * already received options keeps its size, while later knight loads get whichever size was
     * assigned last.
     */
    LoadOptions imageOptions;
    TextView incomeStarText;
    TextView outcomeStarText;
    TextView carCountText;
    TextView knightCountText;
    TextView guardCountText;
    private TextView liveCountText;
    TextView honorCountText;
    /**
     * Three slots that match avatarIds; postGuardListUpdate fills at most these three even when
     * guardList holds more entries.
     */
    RoundedImageView[] guardAvatars;
    RoundedImageView[] knightAvatars;
    View livePreviewLayout;
    TextView livePreviewPlaceholder;
    TextView livePreviewTime;
    View livePreviewInfo;
    MarqueeTextView livePreviewTitle;
    /**
     * Derived in bindProfile. When true, the star statistics show even if starInfo.isHidden is
     * set.
     */
    boolean isSelf = false;
    /**
     * Copied from profileModel.uid in bindProfile. The guard, knight and honor requests and every
     * click handler read this field, not profileModel.
     */
    long userId;
    private FansGroupManager fansGroupManager = new FansGroupManager();
    /**
     * Built around fansGroupManager at construction. fansGroupResponse refills this same object
     * with parseFromJson and does not replace it.
     */
    FansGroupManager$FansGroupCardInfo fansGroupCardInfo = new FansGroupManager$FansGroupCardInfo(fansGroupManager);
    private TextView fansGroupTitle;
    private CommonHeadImageView fansGroupHead;
    private TextView fansGroupDesc;
    private TextView fansGroupName;
    TextView fansGroupAction;
    private LinearLayout fansGroupEnter;
    /**
     * The guard and knight rows both use these three child ids inside their own layouts. Its
     * length bounds both lookup loops, which write into avatar arrays of size three, so it cannot
     * hold more than three ids.
     */
    private int[] avatarIds = {2131300800,
            2131300801,
            2131300802};

    RoundedImageView livePreviewImage;
    /**
     * Success callback of the wrapper. Only the first entry of livePreviewInfoList is shown, and a
     * missing or empty list hides a preview that is already visible. The whole reply is read
     * inside the posted runnable.
     */
    private INetResponseWrapper livePreviewResponse = new INetResponseWrapper() {
        @Override
        public void onSuccessResponse(INetRequest iNetRequest, final JsonObject jsonObject) {
            RenrenApplication.getApplicationHandler().post(new Runnable() {
                @Override
                public void run() {
                    JsonArray livePreviewInfoList = jsonObject.getJsonArray("livePreviewInfoList");
                    if (livePreviewInfoList != null && livePreviewInfoList.size() > 0) {
                        livePreviewLayout.setVisibility(View.VISIBLE);
                        // The first entry is cast to JsonObject, and a null entry leaves the
                        // layout visible but unfilled.
                        JsonObject item = (JsonObject) livePreviewInfoList.get(0);
                        if (item != null) {
                            String title = item.getString("title");
                            // dayTime and minutes come back as numbers and are truncated to int
                            // before showLivePreview formats them.
                            int dayTime = (int) item.getNum("dayTime");
                            int minutes = (int) item.getNum("minutes");
                            String imageUrl = item.getString("showUrl");
                            showLivePreview(title, dayTime, minutes, imageUrl);
                        }
                    } else {
                        if (livePreviewLayout != null && livePreviewLayout.getVisibility() == View.VISIBLE) {
                            livePreviewLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    };
    /**
     * onFailure clears carUrls directly, without posting and without calling showCarList, so the
     * car section keeps whatever state it already had.
     */
    private OnGetCarListSimpleListener carListListener = new OnGetCarListSimpleListener() {
        @Override
        public final void onFailure() {
            profileModel.carUrls = null;
        }

        @Override
        public final void onCarUrlList(final List<String> list) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Stores the list on the UI thread and then calls showCarList, which posts
                    // again. For example, three urls end up as three visible car images and a
                    // count of 3.
                    profileModel.carUrls = list;
                    showCarList();
                }
            });
        }
    };
    /**
     * Reads total_count only when Methods.noError passes, so an error reply leaves the live entry
     * hidden.
     */
    private INetResponse liveCountResponse = new INetResponse() {
        @Override
        public final void onResponse(INetRequest request, JsonValue response) {
            JsonObject result = (JsonObject) response;
            if (Methods.noError(request, result, false)) {
                final int count = (int) result.getNum("total_count");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setLiveCount(count);
                    }
                });
            }
        }
    };
    /**
     * Full length of the server list rather than the trimmed guardList; postGuardListUpdate shows
     * it as the guard count.
     */
    int guardCount;
    /**
     * Parses into the shared fansGroupCardInfo on the callback's thread, then passes that same
     * object to setFansGroupInfo on the UI thread.
     */
    private INetResponse fansGroupResponse = new INetResponse() {
        @Override
        public final void onResponse(INetRequest request, JsonValue response) {
            JsonObject result = (JsonObject) response;
            if (Methods.noError(request, result, false)) {
                fansGroupCardInfo.parseFromJson(result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setFansGroupInfo(fansGroupCardInfo);
                    }
                });
            }
        }
    };
    /**
     * Full length of the server list, even though knightList keeps at most six entries.
     */
    int knightCount;
    /**
     * A reply that is not a JsonObject, or that fails LiveMethods.noError, skips parsing but still
     * reaches postKnightListUpdate, which then redraws from the existing knightList.
     */
    private INetResponse knightResponse = new INetResponse() {
        @Override
        public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
            if (jsonValue instanceof JsonObject) {
                JsonObject result = (JsonObject) jsonValue;
                if (LiveMethods.noError(iNetRequest, result, false)) {
                    JsonArray data = result.getJsonArray("guardInfolist");

                    // A missing or empty list leaves knightList and knightCount untouched.
                    if (data != null && data.size() > 0) {
                        final ArrayList<ProfileGuardAndKnightInfo> parsed = new ArrayList<>(5);
                        final int count = data.size();
                        for (int i = 0; i < count; i++) {
                            // The size check runs before each add, so parsing stops once six items
                            // are kept. Entries for which fromJson returns null are skipped and do
                            // not count. Example: ten valid entries keep six items, while count
                            // stays 10.
                            if (parsed.size() <= 5) {
                                ProfileGuardAndKnightInfo info = ProfileGuardAndKnightInfo.fromJson((JsonObject) data.get(i));
                                if (info != null) {
                                    parsed.add(info);
                                }
                            } else {
                                break;
                            }
                        }
                        // This runnable is posted before postKnightListUpdate posts its own, so on
                        // the same handler queue the list is replaced before it is drawn.
                        RenrenApplication.getApplicationHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                knightList.clear();
                                knightList.addAll(parsed);
                                knightCount = count;
                            }
                        });
                    }
                }
            }
            // Reached for every reply, including errors and empty lists.
            postKnightListUpdate();
        }
    };
    /**
     * Server total_count, which can be larger than the three medal images drawn.
     */
    int honorCount;
    /**
     * Same parsing as knightResponse, including the six-item cap, but it fills guardList and
     * guardCount and redraws through postGuardListUpdate.
     */
    private INetResponse guardResponse = new INetResponse() {
        @Override
        public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
            if (jsonValue instanceof JsonObject) {
                JsonObject result = (JsonObject) jsonValue;
                if (LiveMethods.noError(iNetRequest, result, false)) {
                    JsonArray data = result.getJsonArray("guardInfolist");

                    if (data != null && data.size() > 0) {
                        final ArrayList<ProfileGuardAndKnightInfo> parsed = new ArrayList<>(5);
                        final int count = data.size();
                        for (int i = 0; i < count; i++) {
                            if (parsed.size() <= 5) {
                                ProfileGuardAndKnightInfo info = ProfileGuardAndKnightInfo.fromJson((JsonObject) data.get(i));
                                if (info != null) {
                                    parsed.add(info);
                                }
                            } else {
                                break;
                            }
                        }
                        RenrenApplication.getApplicationHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                guardList.clear();
                                guardList.addAll(parsed);
                                guardCount = count;
                            }
                        });
                    }
                }
            }
            // Reached for every reply, so the guard section is redrawn from whatever guardList
            // holds.
            postGuardListUpdate();
        }
    };
    private INetResponse honorResponse = new INetResponse() {
        @Override
        public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
            JsonObject result = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, result)) {
                final JsonArray jsonArray = result.getJsonArray("honor_medal_list");
                // The total count comes from the server and is read before the list checks. It is
                // stored even when the list is empty.
                honorCount = (int) result.getNum("total_count");
                // A missing honor_medal_list skips the redraw, so the earlier medals stay on
                // screen while honorCount has already changed.
                if (jsonArray != null) {
                    final ArrayList<ProfileHonorModel> parsed = new ArrayList<ProfileHonorModel>();
                    // The array is copied into a JsonObject array before iterating. Null entries
                    // and entries that fromJson rejects are dropped.
                    JsonObject[] values = new JsonObject[jsonArray.size()];
                    jsonArray.copyTo(values);
                    for (JsonObject itemJson : values) {
                        if (itemJson != null) {
                            ProfileHonorModel model = ProfileHonorModel.fromJson(itemJson);
                            if (model != null) {
                                parsed.add(model);
                            }
                        }
                    }
                    RenrenApplication.getApplicationHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The old medals are cleared for any list, so an empty list hides the
                            // section.
                            if (honorList != null) {
                                honorList.clear();
                            }
                            honorList.addAll(parsed);
                            // Called after the list is replaced, so updateHonorViews sees only the
                            // medals from this reply.
                            updateHonorViews();
                        }
                    });
                }
            }
        }
    };
    /**
     * Three ids that match the three honorImages slots; the loops over them use a fixed bound of
     * 3.
     */
    private int[] honorImageIds = {2131300783,
            2131300785,
            2131300784};
    /**
     * Redrawn by updateHonorViews, which gives images to the first three entries only.
     */
    ArrayList<ProfileHonorModel> honorList = new ArrayList<ProfileHonorModel>();
    AutoAttachRecyclingImageView[] honorImages;
    private AutoAttachRecyclingImageView[] contributImages1;
    private AutoAttachRecyclingImageView[] contributImages3;
    /**
     * Both lists are replaced on the handler thread by their responses. Avatar click handlers read
     * them by index when the click happens.
     */
    ArrayList<ProfileGuardAndKnightInfo> guardList;
    ArrayList<ProfileGuardAndKnightInfo> knightList;
    /**
     * Taken from getBaseActivity in onCreateView. Every inflate and every launch call in this
     * class goes through it.
     */
    BaseActivity activity;
    private String nickName;
    RoundedImageView carImage;
    private String title;
    private String[] titleArray;
    private String text;

    /**
     * Both constructors create the guard and knight lists here, so those lists are non-null before
     * any response arrives.
     */
    public ProfileInfoFragment() {
        guardList = new ArrayList<>(5);
        knightList = new ArrayList<>(5);
    }

    /**
     * The pager passed here is the one adjustViewPagerHeight resizes. A fragment built with the
     * no-argument constructor has no pager.
     */
    public ProfileInfoFragment(NoScrollViewpager viewPager) {
        this();
        this.viewPager = viewPager;
    }

    private void showErrorForState() {
        // Status 6 and status 7 each show the error view with its own message. Any other status
        // shows nothing.
        if (this.profileModel.userStatus == 6) {
            this.errorView.show(2131231246, 2131756604);
        } else if (this.profileModel.userStatus == 7) {
            this.errorView.show(2131231246, 2131756650);
        }
    }

    /**
     * Builds the knight section like the knight block in initViews: a hidden root, three hidden
     * avatar slots, a click that logs and opens GuardListFragment for userId, and imageOptions at
     * 25dp. contentLayout must already exist.
     */
    private void inflateKnightLayout() {
        this.knightLayout =
                (LinearLayout) ((LayoutInflater)
                        this.activity.getSystemService("layout_inflater")).inflate(2131428180,
                        null);
        this.knightLayout.setVisibility(View.GONE);
        View g3 = this.knightLayout.findViewById(2131298505);
        knightCountText = (TextView) this.knightLayout.findViewById(2131300762);

        this.knightAvatars = new RoundedImageView[3];
        // The loop runs avatarIds.length times and writes into a fixed array of three slots.
        for (int i = 0; i < this.avatarIds.length; i++) {
            this.knightAvatars[i] = (RoundedImageView) this.knightLayout.findViewById(this.avatarIds[i]);
            this.knightAvatars[i].setVisibility(View.GONE);
        }

        this.knightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpLog.forKey("Dk")
                        .withAction("Ab")
                        .submit();

                // userId is read when the click happens, so it reflects the latest bindProfile
                // call.
                GuardListFragment.show(activity, userId);
            }
        });

        // imageOptions is shared with the guard section and the honor section. Whichever of them
        // sets it last decides the size used by every later knight avatar load. Here it is 25dp.
        this.imageOptions = LoadOptions.defaultOption();
        int a = Methods.dpToPx(25);
        this.imageOptions.setSize(a, a);
        this.contentLayout.addView(this.knightLayout);
    }

    /**
     * Builds the guard section. Its avatar slots are looked up inside guardRow rather than the
     * root, and a click opens GuardianFragment with user_id in the bundle.
     */
    private void inflateGuardLayout() {
        this.guardLayout =
                (LinearLayout) ((LayoutInflater)
                        this.activity.getSystemService("layout_inflater")).inflate(2131428202,
                        null);
        this.guardLayout.setVisibility(View.GONE);
        this.guardRow = (LinearLayout) this.guardLayout.findViewById(2131298495);
        this.guardCountText = (TextView) this.guardLayout.findViewById(2131300799);
        this.guardAvatars = new RoundedImageView[3];
        for (int i = 0; i < this.avatarIds.length; i++) {
            this.guardAvatars[i] = (RoundedImageView) this.guardRow.findViewById(this.avatarIds[i]);
            this.guardAvatars[i].setVisibility(View.GONE);
        }

        this.guardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpLog.forKey("Dk")
                        .withAction("Ba")
                        .submit();

                Bundle a = new Bundle();
                a.putLong("user_id", userId);
                GuardianFragment.start(activity, a);
            }
        });

        this.imageOptions = LoadOptions.defaultOption();
        int a = Methods.dpToPx(55);
        this.imageOptions.setSize(a, a);
        this.contentLayout.addView(this.guardLayout);
    }

    /**
     * Draws at most three guards. An empty guardList changes nothing, so the section stays hidden
     * until a non-empty reply arrives. Example: two guards and guardCount 7 fill slots 0 and 1,
     * hide slot 2 and set the text to 7.
     */
    private void postGuardListUpdate() {
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {
                if (guardList.size() > 0) {
                    for (int i = 0; i < guardList.size(); i++) {
                        if (i < 3) {
                            bindGuardAvatar(i);
                            guardAvatars[i].setVisibility(View.VISIBLE);
                            // The index is captured, not the item, so a click opens whichever
                            // guard sits at that position at click time.
                            final int index = i;
                            guardAvatars[i].setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openProfileFeature(guardList.get(index).guardId);
                                }
                            });
                        } else {
                            break;
                        }
                    }
                    // Starts at the list size, so with three or more guards no slot is hidden.
                    for (int i = guardList.size(); i < 3; i++) {
                        guardAvatars[i].setVisibility(View.GONE);
                    }
                    // Shows the full server count, not the number of avatars drawn.
                    guardCountText.setText(guardCount + "");
                    guardLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Same drawing as the guard update, but a click opens the wardId of the knight entry, and
     * avatar loads use the shared imageOptions through bindKnightAvatar.
     */
    private void postKnightListUpdate() {
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {
                if (knightList.size() > 0) {
                    for (int i = 0; i < knightList.size(); i++) {
                        if (i < 3) {
                            bindKnightAvatar(i);
                            knightAvatars[i].setVisibility(View.VISIBLE);
                            final int index = i;
                            knightAvatars[i].setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openProfileFeature(knightList.get(index).wardId);
                                }
                            });
                        } else {
                            break;
                        }
                    }
                    for (int i = knightList.size(); i < 3; i++) {
                        knightAvatars[i].setVisibility(View.GONE);
                    }
                    knightLayout.setVisibility(View.VISIBLE);
                    knightCountText.setText(knightCount + "");
                }
            }
        });
    }

    /**
     * Builds the live preview section the same way as the top block of initViews. The padding is
     * reset to zero and the section starts hidden.
     */
    private void inflateLivePreviewLayout() {
        this.livePreviewLayout = (LinearLayout) ((LayoutInflater) this.activity
                .getSystemService("layout_inflater")).inflate(
                2131428211, null);
        this.livePreviewPlaceholder = (TextView) this.livePreviewLayout.findViewById(2131299559);
        this.livePreviewTime = (TextView) this.livePreviewLayout.findViewById(2131299561);
        this.livePreviewImage = (RoundedImageView) this.livePreviewLayout.findViewById(2131299558);
        this.livePreviewInfo = this.livePreviewLayout.findViewById(2131299555);
        this.livePreviewTitle = (MarqueeTextView) this.livePreviewLayout.findViewById(2131299554);
        this.livePreviewLayout.setPadding(0, 0, 0, 0);
        this.livePreviewLayout.setVisibility(View.GONE);
        contentLayout.addView(this.livePreviewLayout);
    }

    /**
     * Returns a new listener on every call. The listener opens the live page for userId as read at
     * click time.
     */
    private View.OnClickListener createLiveClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileLiveFragment.launch(activity, userId, null);
            }
        };
    }

    /**
     * Builds the honor section with exactly three image slots. Its count text and its visibility
     * are left to updateHonorViews.
     */
    private void inflateHonorLayout() {
        this.honorLayout =
                (LinearLayout) ((LayoutInflater)
                        this.activity.getSystemService("layout_inflater")).inflate(2131428192,
                        null);
        this.honorLayout.setVisibility(View.GONE);
        this.honorCountText = (TextView) this.honorLayout.findViewById(2131300780);
        this.honorImages = new AutoAttachRecyclingImageView[3];
        for (int i = 0; i < 3; i++) {
            this.honorImages[i] = (AutoAttachRecyclingImageView) this.honorLayout.findViewById(this.honorImageIds[i]);
        }

        this.honorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle a = new Bundle();
                a.putLong("user_id", userId);
                HonorWallFragment.launch(activity, a);
            }
        });
        this.contentLayout.addView(this.honorLayout);
    }

    /**
     * A click logs an event and opens GiftRankingFragment with user_id in its bundle. The texts
     * are filled by the star update.
     */
    private void inflateStarStatLayout() {
        this.starStatLayout =
                (LinearLayout) ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(2131428210, null);
        this.starStatLayout.setVisibility(View.GONE);
        this.incomeStarText = (TextView) this.starStatLayout.findViewById(2131300576);
        this.outcomeStarText = (TextView) this.starStatLayout.findViewById(2131300584);
        this.starStatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle a = new Bundle();
                a.putLong("user_id", userId);
                OpLog.forKey("Dg")
                        .withAction("Ab")
                        .submit();

                activity.startFragment(GiftRankingFragment.class, a, null);
            }
        });
        this.contentLayout.addView(this.starStatLayout);
    }

    /**
     * Runs the same checks as the runnable posted by bindProfile. Status 6 or 7 hides the section
     * first, and then hidden star info hides it for other viewers. When starInfo is null the
     * section is still made visible with its texts unchanged.
     */
    private void postStarStatUpdate() {
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {
                if (profileModel.userStatus == 6 || profileModel.userStatus == 7) {
                    starStatLayout.setVisibility(View.GONE);
                    return;
                }
                if (!isSelf && profileModel.starInfo != null && profileModel.starInfo.isHidden) {
                    starStatLayout.setVisibility(View.GONE);
                    return;
                }
                if (profileModel.starInfo != null) {
                    // incomeCount and outcomeCount are narrowed to int before
                    // Profile2015Util.formatCount.
                    incomeStarText.setText(Profile2015Util.formatCount((int) profileModel.starInfo.incomeCount));
                    outcomeStarText.setText(Profile2015Util.formatCount((int) profileModel.starInfo.outcomeCount));
                }
                starStatLayout.setVisibility(View.VISIBLE);
                incomeStarText.setVisibility(View.VISIBLE);
                outcomeStarText.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Car images are not looked up here. showCarList finds them by id when the urls arrive.
     */
    private void inflateCarLayout() {
        this.carLayout =
                (LinearLayout) ((LayoutInflater)
                        this.activity.getSystemService("layout_inflater")).inflate(2131428160,
                        null);

        this.carLayout.setVisibility(View.GONE);
        this.carCountText = (TextView) this.carLayout.findViewById(2131300631);

        this.carLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpLog.forKey("Dg")
                        .withAction("Ac")
                        .submit();
                // Reads profileModel.uid at click time to build the list address; the other
                // arguments are fixed.
                LiveCarWebViewFragment.open(activity, "http://livevip.example/car/userCarList?ownerId="+profileModel.uid, "我也想要", "http://livevip.example/car/home", false, 2);
            }
        });
        this.contentLayout.addView(this.carLayout);
    }

    /**
     * Only finds the views. Click listeners are attached later by setFansGroupInfo, once group
     * data is known.
     */
    private void inflateFansGroupLayout() {
        this.fansGroupLayout =
                (LinearLayout) ((LayoutInflater)
                        this.activity.getSystemService("layout_inflater")).inflate(2131428174,
                        null);
        this.fansGroupLayout.setVisibility(View.GONE);
        this.fansGroupTitle = (TextView) this.fansGroupLayout.findViewById(2131300736);
        this.fansGroupHead = (CommonHeadImageView) this.fansGroupLayout.findViewById(2131300734);
        this.fansGroupDesc = (TextView) this.fansGroupLayout.findViewById(2131300732);
        this.fansGroupName = (TextView) this.fansGroupLayout.findViewById(2131300733);
        this.fansGroupAction = (TextView) this.fansGroupLayout.findViewById(2131300735);
        this.fansGroupEnter = (LinearLayout) this.fansGroupLayout.findViewById(2131300727);
        this.contentLayout.addView(this.fansGroupLayout);
    }

    /**
     * liveCountText is filled by setLiveCount, which is also what makes this section visible.
     */
    private void inflateLiveEntryLayout() {
        this.liveEntryLayout =
                (LinearLayout) ((LayoutInflater)
                        this.activity.getSystemService("layout_inflater")).inflate(2131428213,
                        null);
        this.liveEntryLayout.setVisibility(View.GONE);
        View view = this.liveEntryLayout.findViewById(2131299486);
        View g2 = this.liveEntryLayout.findViewById(2131298979);
        this.liveCountText = (TextView) this.liveEntryLayout.findViewById(2131300796);
        this.liveEntryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileLiveFragment.launch(activity, userId, null);
            }
        });
        this.contentLayout.addView(this.liveEntryLayout);
    }

    /**
     * Builds the same seven-request batch as bindProfile from the current profileModel and userId,
     * so both must be set before the call. Both ids in the live preview request are narrowed to
     * int.
     */
    private void requestProfileData() {
        BatchRunChain.create()
                .addRequest(ServiceProvider.getLivePreviewList(
                                true,
                                livePreviewResponse,
                                (int) Variables.user_id,
                                (int) profileModel.uid
                        )
                )
                .addRequest(
                        new LiveCarModel().getCarListSimple(
                                true,
                                profileModel.uid,
                                false,
                                carListListener
                        )
                )
                .addRequest(
                        ServiceProvider.getLiveRoomList(
                                profileModel.uid,
                                1,
                                10,
                                liveCountResponse,
                                true
                        )
                )
                .addRequest(
                        ServiceProvider.requestFansGroupCurrent(
                                true,
                                fansGroupResponse,
                                profileModel.uid
                        )
                )
                .addRequest(
                        ServiceProvider.getGuardWardList(
                                userId,
                                true,
                                knightResponse
                        )
                )
                .addRequest(
                        ServiceProvider.getGuardList(
                                userId,
                                true,
                                guardResponse,
                                0
                        )
                ).addRequest(
                        ServiceProvider.getHonorMedalList(
                                userId,
                                honorResponse,
                                false,
                                0,
                                4
                        )
                ).end();
    }

    /**
     * Runs on the main thread after honorResponse posts. An empty list hides the section and
     * returns early.
     */
    private void updateHonorViews() {
        // The null check guards the whole redraw, and the empty case hides the section before any
        // text or image is touched.
        if (this.honorList != null) {
            if (this.honorList.size() == 0) {
                this.honorLayout.setVisibility(View.GONE);
                return;
            }
            if (this.honorList != null && this.honorList.size() > 0 && honorList != null) {
                this.honorLayout.setVisibility(View.VISIBLE);
            }
            // Sets the server total, which can be larger than the number of images shown.
            this.honorCountText.setText(honorCount + "");
            // Replaces the shared imageOptions with 50dp. Knight avatar loads that run later
            // inherit this size.
            this.imageOptions = LoadOptions.defaultOption();
            this.imageOptions.setSize(Methods.dpToPx(50), Methods.dpToPx(50));
            // Loads the first three medal images. Each image shows the same placeholder drawable
            // while loading and after a failure.
            for (int i = 0; i < honorList.size(); i++) {
                if (i < 3) {
                    honorImages[i].setVisibility(View.VISIBLE);
                    honorImages[i].loadImage(honorList.get(i).pic_url, imageOptions, new BaseImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, RecyclingImageView view, LoadOptions options, Drawable loadedDrawable, boolean isFromLocal) {
                            super.onLoadingComplete(imageUri, view, options, loadedDrawable, isFromLocal);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, RecyclingImageView view, LoadOptions options, FailReason failReason) {
                            view.setImageResource(2131231425);
                        }

                        @Override
                        public void onLoadingStarted(String imageUri, RecyclingImageView view, LoadOptions options) {
                            view.setImageResource(2131231425);
                        }
                    });
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Adds up the fixed heights of the visible direct children of contentLayout, keyed by view id;
     * an id missing from the switch adds zero. Example: two visible children with 60dp ids and one
     * with the 130dp id give dipToPx(60) twice plus dipToPx(130), with rounding applied to each
     * child separately.
     */
    private int computeContentHeight() {
        int num = this.contentLayout.getChildCount();
        int a = 0;
        for (int i = 0; i < num; i++) {
            View v = this.contentLayout.getChildAt(i);
            if (v.getVisibility() == View.VISIBLE) {
                // 各条目按 id 取固定高度(dp)
                int h = 0;
                switch (v.getId()) {
                    case 2131299486:
                    case 2131300647:
                    case 2131300684:
                    case 2131300755:
                    case 2131300786:
                    case 2131300798:
                        h = 60;
                        break;
                    case 2131300730:
                        h = 130;
                        break;
                    case 2131300821:
                        h = 105;
                        break;
                }
                a += DisplayUtil.dipToPx(h);
            }
        }
        return a;
    }

    private void showLivePreview(String title, int dayTime, int minutes, String imgUrl) {
        // Returns without any change when the preview views have not been built yet.
        if (livePreviewLayout == null) {
            return;
        }
        if (livePreviewLayout.getVisibility() == View.GONE) {
            livePreviewLayout.setVisibility(View.VISIBLE);
        }
        // An empty title or image url keeps the previous title or image, while the placeholder is
        // always hidden and the info block shown.
        if (!TextUtils.isEmpty(title))
            livePreviewTitle.setText(title);
        if (!TextUtils.isEmpty(imgUrl)) {
            LoadOptions options = new LoadOptions();
            options.stubImage = 2131231207;
            options.imageOnFail = 2131231207;
            livePreviewImage.loadImage(imgUrl, options, null);
        }
        if (livePreviewPlaceholder.getVisibility() == View.VISIBLE) {
            livePreviewPlaceholder.setVisibility(View.GONE);
        }
        if (livePreviewInfo.getVisibility() == View.GONE) {
            livePreviewInfo.setVisibility(View.VISIBLE);
        }

        // The schedule text is set on every call, even when the title and image were skipped.
        LiveSubscribeUtils.setScheduleTime(
                livePreviewTime, dayTime, minutes, 19);
    }

    private void openProfileFeature(int uid) {
        // Guard and knight avatar clicks pass guardId or wardId here to open that user's profile.
        ProfileFragment2016.startProfileByUid(this.activity, uid);
    }

    /**
     * Always loads at the guard size of 55dp. The same placeholder shows while
     * loading and after a failure.
     */
    private void bindGuardAvatar(int index) {
        // Fresh options on each call, so later changes to the shared imageOptions do not affect
        // guard avatars.
        LoadOptions guardOptions = LoadOptions.defaultOption();
        guardOptions.setSize(Methods.dpToPx(55), Methods.dpToPx(55));
        this.guardAvatars[index].loadImage(
                this.guardList.get(index).guardHeadUrl,
                guardOptions,
                new BaseImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri,
                                                  RecyclingImageView imageView,
                                                  LoadOptions options,
                                                  Drawable loadedDrawable, boolean isFromLocal) {
                        imageView.setImageDrawable(loadedDrawable);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri,
                                                RecyclingImageView imageView,
                                                LoadOptions options,
                                                FailReason failReason) {
                        imageView.setImageResource(2131231207);
                    }

                    @Override
                    public void onLoadingStarted(String imageUri,
                                                 RecyclingImageView imageView,
                                                 LoadOptions options) {
                        imageView.setImageResource(2131231207);
                    }
                });
    }

    private void bindKnightAvatar(int index) {
        // Uses the shared imageOptions as they stand at the moment of the call, unlike the fresh
        // options in bindGuardAvatar. The same placeholder shows on start and on failure.
        this.knightAvatars[index].loadImage(
                this.knightList.get(index).wardHeadUrl,
                this.imageOptions,
                new BaseImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri,
                                                  RecyclingImageView imageView,
                                                  LoadOptions options,
                                                  Drawable loadedDrawable, boolean isFromLocal) {
                        imageView.setImageDrawable(loadedDrawable);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri,
                                                RecyclingImageView imageView,
                                                LoadOptions options,
                                                FailReason failReason) {
                        imageView.setImageResource(2131231207);
                    }

                    @Override
                    public void onLoadingStarted(String imageUri,
                                                 RecyclingImageView imageView,
                                                 LoadOptions options) {
                        imageView.setImageResource(2131231207);
                    }
                });
    }

    private void initViews() {
        // Clears contentLayout first, so a second call does not stack duplicate sections. Sections
        // are added in display order, which is also the order computeContentHeight and
        // adjustViewPagerHeight walk. Every section starts hidden.
        contentLayout.removeAllViews();
        // Built with contentLayout as its parent, so it lives in the same column as the sections.
        this.errorView = new EmptyErrorView(activity, this.contentLayout);

        this.livePreviewLayout = (LinearLayout) ((LayoutInflater) activity
                .getSystemService("layout_inflater")).inflate(
                2131428211, null);

        this.livePreviewPlaceholder = (TextView) livePreviewLayout.findViewById(2131299559);
        this.livePreviewTime = (TextView) livePreviewLayout.findViewById(2131299561);
        this.livePreviewImage = (RoundedImageView) livePreviewLayout.findViewById(2131299558);
        this.livePreviewInfo = livePreviewLayout.findViewById(2131299555);
        this.livePreviewTitle = (MarqueeTextView) livePreviewLayout.findViewById(2131299554);

        // Padding is reset to zero. The section stays hidden until a live preview reply arrives.
        livePreviewLayout.setPadding(0, 0, 0, 0);
        livePreviewLayout.setVisibility(View.GONE);
        contentLayout.addView(livePreviewLayout);

        // 视频直播
        this.liveEntryLayout =
                (LinearLayout) ((LayoutInflater)
                        this.activity.getSystemService("layout_inflater")).inflate(2131428213,
                        null);
        this.liveEntryLayout.setVisibility(View.GONE);
        View view = this.liveEntryLayout.findViewById(2131299486);
        View g2 = this.liveEntryLayout.findViewById(2131298979);
        this.liveCountText = (TextView) this.liveEntryLayout.findViewById(2131300796);
        // Reads userId at click time. Before bindProfile runs, that value is still 0.
        this.liveEntryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileLiveFragment.launch(activity, userId, null);
            }
        });
        this.contentLayout.addView(this.liveEntryLayout);

        // 粉丝群
        this.fansGroupLayout =
                (LinearLayout) ((LayoutInflater)
                        this.activity.getSystemService("layout_inflater")).inflate(2131428174,
                        null);
        this.fansGroupLayout.setVisibility(View.GONE);
        this.fansGroupTitle = (TextView) this.fansGroupLayout.findViewById(2131300736);
        this.fansGroupHead = (CommonHeadImageView) this.fansGroupLayout.findViewById(2131300734);
        this.fansGroupDesc = (TextView) this.fansGroupLayout.findViewById(2131300732);
        this.fansGroupName = (TextView) this.fansGroupLayout.findViewById(2131300733);
        this.fansGroupAction = (TextView) this.fansGroupLayout.findViewById(2131300735);
        this.fansGroupEnter = (LinearLayout) this.fansGroupLayout.findViewById(2131300727);
        this.contentLayout.addView(this.fansGroupLayout);

        // 荣耀勋章
        this.honorLayout =
                (LinearLayout) ((LayoutInflater)
                        this.activity.getSystemService("layout_inflater")).inflate(2131428192,
                        null);
        this.honorLayout.setVisibility(View.GONE);
        this.honorCountText = (TextView) this.honorLayout.findViewById(2131300780);
        // Fixed at three slots to match honorImageIds.
        this.honorImages = new AutoAttachRecyclingImageView[3];
        for (int i = 0; i < 3; i++) {
            this.honorImages[i] = (AutoAttachRecyclingImageView) this.honorLayout.findViewById(this.honorImageIds[i]);
        }

        this.honorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle a = new Bundle();
                a.putLong("user_id", userId);
                HonorWallFragment.launch(activity, a);
            }
        });
        this.contentLayout.addView(this.honorLayout);

        // 守护
        this.guardLayout =
                (LinearLayout) ((LayoutInflater)
                        this.activity.getSystemService("layout_inflater")).inflate(2131428202,
                        null);
        this.guardLayout.setVisibility(View.GONE);
        this.guardRow = (LinearLayout) this.guardLayout.findViewById(2131298495);
        this.guardCountText = (TextView) this.guardLayout.findViewById(2131300799);
        this.guardAvatars = new RoundedImageView[3];
        for (int i = 0; i < this.avatarIds.length; i++) {
            // Guard avatars are looked up inside guardRow, while knight avatars below come from
            // the knight root directly.
            this.guardAvatars[i] = (RoundedImageView) this.guardRow.findViewById(this.avatarIds[i]);
            this.guardAvatars[i].setVisibility(View.GONE);
        }

        this.guardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpLog.forKey("Dk")
                        .withAction("Ba")
                        .submit();

                Bundle a = new Bundle();
                a.putLong("user_id", userId);
                GuardianFragment.start(activity, a);
            }
        });

        // Guard size first. The knight block below overwrites imageOptions with 25dp, so knight
        // avatar loads after initViews use 25dp until updateHonorViews runs.
        this.imageOptions = LoadOptions.defaultOption();
        int a = Methods.dpToPx(55);
        this.imageOptions.setSize(a, a);
        this.contentLayout.addView(this.guardLayout);

        // 骑士
        this.knightLayout =
                (LinearLayout) ((LayoutInflater)
                        this.activity.getSystemService("layout_inflater")).inflate(2131428180,
                        null);
        this.knightLayout.setVisibility(View.GONE);
        View g3 = this.knightLayout.findViewById(2131298505);
        knightCountText = (TextView) this.knightLayout.findViewById(2131300762);

        this.knightAvatars = new RoundedImageView[3];
        for (int i = 0; i < this.avatarIds.length; i++) {
            this.knightAvatars[i] = (RoundedImageView) this.knightLayout.findViewById(this.avatarIds[i]);
            this.knightAvatars[i].setVisibility(View.GONE);
        }

        this.knightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpLog.forKey("Dk")
                        .withAction("Ab")
                        .submit();

                GuardListFragment.show(activity, userId);
            }
        });

        this.imageOptions = LoadOptions.defaultOption();
        int b = Methods.dpToPx(25);
        this.imageOptions.setSize(b, b);
        this.contentLayout.addView(this.knightLayout);

        // 座驾
        this.carLayout =
                (LinearLayout) ((LayoutInflater)
                        this.activity.getSystemService("layout_inflater")).inflate(2131428160,
                        null);
        this.carLayout.setVisibility(View.GONE);
        this.carCountText = (TextView) this.carLayout.findViewById(2131300631);
        // The click logs an event and then opens the car list web view for the profile uid read at
        // click time.
        this.carLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpLog.forKey("Dg")
                        .withAction("Ac")
                        .submit();
                LiveCarWebViewFragment.open(activity, "http://livevip.example/car/userCarList?ownerId="+profileModel.uid, "我也想要", "http://livevip.example/car/home", false, 2);
            }
        });
        this.contentLayout.addView(this.carLayout);

        // 星流铺排列
        this.starStatLayout =
                (LinearLayout) ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(2131428210, null);
        this.starStatLayout.setVisibility(View.GONE);
        this.incomeStarText = (TextView) this.starStatLayout.findViewById(2131300576);
        this.outcomeStarText = (TextView) this.starStatLayout.findViewById(2131300584);
        // Same click as inflateStarStatLayout: it logs an event and opens the gift ranking for
        // userId.
        this.starStatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle a = new Bundle();
                a.putLong("user_id", userId);
                OpLog.forKey("Dg")
                        .withAction("Ab")
                        .submit();

                activity.startFragment(GiftRankingFragment.class, a, null);
            }
        });
        this.contentLayout.addView(this.starStatLayout);
    }

    public final void setLiveCount(int liveCount) {
        // Zero returns before any view change, so a zero count leaves the entry hidden. Any other
        // count sets the text and shows the entry.
        if (liveCount == 0) {
            return;
        }
        this.liveCountText.setText(liveCount + "");
        this.liveEntryLayout.setVisibility(View.VISIBLE);
    }

    public final void setFansGroupInfo(FansGroupManager$FansGroupCardInfo info) {
        this.fansGroupCardInfo = info;
        // The card shows only when the profile has a positive fansGroupId; otherwise this method
        // changes nothing.
        if (this.profileModel.fansGroupId > 0L && this.fansGroupCardInfo != null) {
            this.fansGroupLayout.setVisibility(View.VISIBLE);
            // Name and description are set only when non-empty, so earlier values stay when the
            // reply leaves them blank.
            if (!TextUtils.isEmpty(this.fansGroupCardInfo.fansGroupName)) {
                this.fansGroupName.setText(this.fansGroupCardInfo.fansGroupName);
            }
            if (!TextUtils.isEmpty(this.fansGroupCardInfo.description)) {
                this.fansGroupDesc.setText(this.fansGroupCardInfo.description);
            }
            if (!TextUtils.isEmpty(this.fansGroupCardInfo.groupUrl)) {
                LoadOptions options = new LoadOptions();
                options.stubImage = 2131231207;
                options.imageOnFail = 2131231207;
                // The head loads at a fixed 100 by 100, with one drawable serving as both stub and
                // failure image.
                options.setSize(100, 100);
                this.fansGroupHead.loadHeadImage(this.fansGroupCardInfo.groupUrl, this.fansGroupCardInfo.headFrameUrl, options, null);
            }

            // gender 0 picks the first title string, and any other value picks the second.
            String title = profileModel.gender == 0 ? "她的粉丝群" : "他的粉丝群";
            this.fansGroupTitle.setText(title);

            this.fansGroupEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group id is read from profileModel when the click happens.
                    LbsGroupFeedFragment$ParamsBuilder params = new LbsGroupFeedFragment$ParamsBuilder(profileModel.fansGroupId);
                    params.fromChat = false;
                    LbsGroupFeedFragment.start(activity, params);
                }
            });
            // userState 1 hides the join action. Any other state wires the action to the join
            // request.
            if (this.fansGroupCardInfo.userState == 1) {
                this.fansGroupAction.setVisibility(View.GONE);
            } else {
                this.fansGroupAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpLog.forKey("Dn")
                                .withAction("Aa")
                                .submit();

                        INetResponse response = new INetResponse() {
                            @Override
                            public final void onResponse(INetRequest request, JsonValue data) {
                                // On success the action is hidden on the handler thread. A failed
                                // join leaves it visible, so it can be tapped again.
                                if (Methods.noError(request, (JsonObject) data, false)) {
                                    RenrenApplication.getApplicationHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            fansGroupAction.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            }
                        };
                        // Passes the profile's userId together with Variables.user_id.
                        ServiceProvider.fansGroupJoin(response, userId, Variables.user_id);
                    }
                });
            }
        }
    }

    public final void showCarList() {
        // Posts the drawing, so it can be called from any thread. Null carUrls or an empty list
        // changes nothing.
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {
                int[] carListIds = new int[]{2131300642,
                        2131300643,
                        2131300644};
                if (profileModel.carUrls != null) {
                    if (profileModel.carUrls.size() == 0) {
                        return;
                    }
                    // Draws at most three cars. Five urls draw three images, and the count text
                    // below shows 5.
                    int len = profileModel.carUrls.size() > 3 ? 3 : profileModel.carUrls.size();

                    for (int i = 0; i < len; i++) {
                        // carImage is a single field reused for each slot, so after the loop it
                        // holds the last image drawn.
                        carImage = (RoundedImageView) carLayout.findViewById(carListIds[i]);
                        carImage.loadImage(profileModel.carUrls.get(i));
                        carImage.setVisibility(View.VISIBLE);
                    }
                    carCountText.setText(profileModel.carUrls.size() + "");
                    carLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public final void adjustViewPagerHeight() {
        // Resizes only while the pager's current item is index 1; other pages leave the height
        // alone.
        if (this.viewPager.getCurrentItem() != 1) {
            return;
        }
        int num = this.contentLayout.getChildCount();
        int a = 0;
        // Same per-id fixed heights as computeContentHeight, summed over the visible sections
        // only.
        for (int i = 0; i < num; i++) {
            View v = this.contentLayout.getChildAt(i);
            if (v.getVisibility() == View.VISIBLE) {
                int h = 0;
                switch (v.getId()) {
                    case 2131299486:
                    case 2131300647:
                    case 2131300684:
                    case 2131300755:
                    case 2131300786:
                    case 2131300798:
                        h = 60;
                        break;
                    case 2131300730:
                        h = 130;
                        break;
                    case 2131300821:
                        h = 105;
                        break;
                }
                a += DisplayUtil.dipToPx(h);
            }
        }

        // The pager is never shorter than the page minus the header. Example: sections 400px,
        // touchLayoutHeight 1200, topSectionHeight 500 gives 700.
        int b = ProfileFragment2016.touchLayoutHeight - ProfileFragment2016.topSectionHeight;
        int h = (a > b) ? a : b;

        // The params are cast to LinearLayout.LayoutParams, so the pager must sit inside a
        // LinearLayout. setLayoutParams is needed for the new height to take effect.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.viewPager.getLayoutParams();
        params.height = h;
        this.viewPager.setLayoutParams(params);
    }

    /**
     * Public entry with the same handling as livePreviewResponse, for a reply obtained elsewhere.
     * It posts the work, so callers need not be on the UI thread.
     */
    public final void updateLivePreview(final JsonObject jsonObject) {
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {
                JsonArray livePreviewInfoList = jsonObject.getJsonArray("livePreviewInfoList");
                if (livePreviewInfoList != null && livePreviewInfoList.size() > 0) {
                    livePreviewLayout.setVisibility(View.VISIBLE);
                    JsonObject item = (JsonObject) livePreviewInfoList.get(0);
                    if (item != null) {
                        String title = item.getString("title");
                        int dayTime = (int) item.getNum("dayTime");
                        int minutes = (int) item.getNum("minutes");
                        String imageUrl = item.getString("showUrl");
                        showLivePreview(title, dayTime, minutes, imageUrl);
                    }
                } else {
                    if (livePreviewLayout != null && livePreviewLayout.getVisibility() == View.VISIBLE) {
                        livePreviewLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    public final void bindProfile(ProfileModel profileModel) {
        // Must follow onViewCreated, because the posted star runnable and the response callbacks
        // touch section views that initViews creates.
        this.profileModel = profileModel;
        // isSelf compares the profile uid with Variables.user_id; it controls whether hidden star
        // info is still shown.
        isSelf = this.profileModel.uid == Variables.user_id;
        // Set before the batch is built, because the knight, guard and honor requests below read
        // userId.
        userId = this.profileModel.uid;
        BatchRunChain.create()
                .addRequest(ServiceProvider.getLivePreviewList(
                                true,
                                livePreviewResponse,
                                (int) Variables.user_id,
                                (int) this.profileModel.uid
                        )
                )
                .addRequest(
                        new LiveCarModel().getCarListSimple(
                                true,
                                this.profileModel.uid,
                                false,
                                carListListener
                        )
                )
                .addRequest(
                        ServiceProvider.getLiveRoomList(
                                this.profileModel.uid,
                                1,
                                10,
                                liveCountResponse,
                                true
                        )
                )
                .addRequest(
                        ServiceProvider.requestFansGroupCurrent(
                                true,
                                fansGroupResponse,
                                this.profileModel.uid
                        )
                ).addRequest(
                        ServiceProvider.getGuardWardList(
                                userId,
                                true,
                                knightResponse
                        )
                ).addRequest(
                        ServiceProvider.getGuardList(
                                userId,
                                true,
                                guardResponse,
                                0
                        )
                ).addRequest(
                        ServiceProvider.getHonorMedalList(
                                userId,
                                honorResponse,
                                false,
                                0,
                                4
                        )
                ).end();


        // Posted after the batch is built. It draws from profileModel alone and does not wait for
        // any reply.
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {
                if (ProfileInfoFragment.this.profileModel.userStatus == 6 || ProfileInfoFragment.this.profileModel.userStatus == 7) {
                    starStatLayout.setVisibility(View.GONE);
                    return;
                }
                if (!isSelf && ProfileInfoFragment.this.profileModel.starInfo != null && ProfileInfoFragment.this.profileModel.starInfo.isHidden) {
                    starStatLayout.setVisibility(View.GONE);
                    return;
                }
                if (ProfileInfoFragment.this.profileModel.starInfo != null) {
                    incomeStarText.setText(Profile2015Util.formatCount((int) ProfileInfoFragment.this.profileModel.starInfo.incomeCount));
                    outcomeStarText.setText(Profile2015Util.formatCount((int) ProfileInfoFragment.this.profileModel.starInfo.outcomeCount));
                }
                starStatLayout.setVisibility(View.VISIBLE);
                incomeStarText.setVisibility(View.VISIBLE);
                outcomeStarText.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The returned LinearLayout is the contentLayout that every
        // section is added to.
        this.contentLayout = (LinearLayout) inflater.inflate(2131428198, null);
        // activity must be set here, before onViewCreated calls initViews, which inflates every
        // section through it.
        this.activity = getBaseActivity();
        return this.contentLayout;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds all sections once the root view exists. bindProfile and every response callback
        // rely on these views.
        initViews();
    }
}
