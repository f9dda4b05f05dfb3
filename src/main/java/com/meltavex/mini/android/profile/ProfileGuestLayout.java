/*
 * Builds and fills the guest view of a user profile over one root view, with most sections
 * inflated from their own ViewStub: live preview, fans group, honor medals, guards and knights,
 * gift ranking, photos, feed, album, personality tags, hobbies and a personal info list. loadData
 * sets isSelf and guestUid from profileModel, starts the guard, knight and honor requests, and
 * posts the gift ranking binding. The network callbacks fill guardList, knightList and honorList,
 * then post runnables that inflate and populate their sections on the application handler. Many
 * init methods inflate their stub once; later calls find no stub and return early.
 * setContentVisibility shows or hides every content view created so far, and updateVisibility
 * picks that state from user status, the limit flag and the relation.
 */
package com.meltavex.mini.android.profile;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.fansgroup.FansGroupManager;
import com.meltavex.mini.android.live.fansgroup.FansGroupManager$FansGroupCardInfo;
import com.meltavex.mini.android.publisher.photo.flowlayout.FlowLayout;
import com.meltavex.mini.android.profile.info.IndustryDialog;
import com.meltavex.mini.android.profile.info.NewSchoolInfo;
import com.meltavex.mini.android.profile.info.PersonalInfo;
import com.meltavex.mini.android.profile.info.WorkInfo;
import com.meltavex.mini.android.profile.livesubscribe.LiveSubscribeUtils;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.MarqueeTextView;
import com.meltavex.mini.utils.json.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileGuestLayout {

    /**
     * Root of the profile screen. Every section is found under it by resource id, and show and
     * postHideContent post their runnables to it.
     */
    View rootView;

    // Context
    Context mContext;

    // Basic properties
    ProfileModel profileModel;
    /**
     * True when the model's uid equals Variables.user_id. loadData sets it, and the gift ranking
     * task and updateVisibility read it.
     */
    boolean isSelf;
    /**
     * Set through setLimited. When true, updateVisibility hides the content of another user's
     * profile.
     */
    private boolean isLimited = false;
    /**
     * Uid of the viewed profile, copied from profileModel in loadData. Every request and launched
     * screen uses it, so it stays 0 until loadData runs.
     */
    long guestUid;
    private PersonalInfo personalInfo;
    private NewSchoolInfo schoolInfo;
    private WorkInfo workInfo;
    private RegionInfo regionInfo;
    private SignatureInfo signatureInfo;
    /**
     * Number of info rows left visible when the list is collapsed, set to 3 by the constructor. It
     * is also the first row index the expand toggle changes.
     */
    int visibleInfoCount;

    // Fans group
    private FansGroupManager$FansGroupCardInfo fansGroupInfo;

    // Industry
    private IndustryDialog industryDialog;

    // Relation & emotion
    private RelationStatus relationStatus;
    /**
     * When set, fillInfoList adds a relationship row showing its loveTypeLabel.
     */
    private EmotionModel emotionModel;

    // Avatar
    RoundedImageView photoImage;

    /**
     * Server total from the medal response. It is written into honorCountText only when the honor
     * views are first created.
     */
    int honorTotalCount;

    // Gift ranking / visitor
    View giftRankingEntry;
    View visitorDivider;
    /**
     * Bound by the gift ranking task: visitCountText shows giftInfo.giftCount and friendCountText
     * shows giftInfo.fansCount.
     */
    TextView visitCountText;
    TextView friendCountText;

    // Live
    private LinearLayout liveEntry;
    private TextView liveStatusText;
    private TextView liveCountText;
    private View liveDivider;
    private ViewStub liveStub;
    private LinearLayout liveRowLayout;
    private Animation liveAnimation;

    // Photo album
    View photoEntry;
    /**
     * Shows the size of the whole photo URL list, which can exceed the three photos displayed.
     */
    TextView photoCountText;
    View photoDivider;

    // Guard/Knight
    LinearLayout guardLayout;
    /**
     * Knight row container, found after its stub is inflated. Being non-null is what
     * initKnightViews checks to skip the lookups again.
     */
    LinearLayout knightLayout;
    private LinearLayout guardSpareLayout;
    private LinearLayout knightSpareLayout;
    private LinearLayout spareLayout;
    private LinearLayout knightEntry;
    private LinearLayout guardRowLayout;
    TextView guardCountText;
    TextView knightCountText;
    View guardDivider;
    View knightDivider;
    /**
     * Three guard avatar slots, found by the ids in guardViewIds, whose index matches the
     * guardList index.
     */
    RoundedImageView[] guardHeads;
    /**
     * Three knight avatar slots, found by the same ids as the guards but searched under
     * knightLayout.
     */
    RoundedImageView[] knightHeads;
    /**
     * Server entry counts, which can exceed the entries kept in knightList and guardList.
     */
    int knightTotal;
    int guardTotal;

    // Live show
    View liveShowLayout;
    TextView liveNoticeText;
    TextView liveTimeText;
    RoundedImageView liveShowImage;
    View liveShowContainer;
    MarqueeTextView liveShowTitle;
    /**
     * Shown in place of liveShowLayout when there is no preview. showLiveShow and the live task
     * swap the two.
     */
    View liveEmptyView;

    // Dynamic & album
    private LinearLayout dynamicLayout;
    private TextView dynamicTitle;
    private TextView dynamicUpdateCount;
    private View dynamicDivider;
    private TextView albumTitle;
    private LinearLayout albumEntry;
    private View albumDivider;
    private LinearLayout personalityLayout;
    private LinearLayout personalityRowLayout;
    private TextView personalityTitle;
    private View personalityDivider;

    // Honor / knight / guard lists (populated from API)
    ArrayList<ProfileHonorModel> honorList = new ArrayList<ProfileHonorModel>();
    /**
     * Filled by the guard callback with at most six entries, of which only the first three get
     * avatars.
     */
    ArrayList<ProfileGuardAndKnightInfo> guardList = new ArrayList<ProfileGuardAndKnightInfo>(5);
    /**
     * Filled by the knight callback with at most six entries, of which only the first three are
     * drawn.
     */
    ArrayList<ProfileGuardAndKnightInfo> knightList = new ArrayList<ProfileGuardAndKnightInfo>(5);

    /**
     * bindHonorWall looks up only the first three ids, matching its three honorHeads slots.
     */
    private int[] honorViewIds = {2131300783, 2131300785, 2131300784, 2131300782, 2131300781};
    /**
     * Avatar ids shared by the guard and knight rows. Each row searches its own layout, so the
     * same ids resolve to different views.
     */
    private int[] guardViewIds = {2131300800, 2131300801, 2131300802};

    private FlowLayout personalityFlow;
    LinearLayout infoListLayout;
    private View infoDivider;
    private RelativeLayout infoHeaderLayout;
    private LinearLayout infoSubLayout;
    private LinearLayout hobbyLayout;
    private LinearLayout hobbyRowLayout;
    private View hobbyDivider;
    private TextView hobbyTitle;

    private View fansGroupDivider;
    private LinearLayout fansGroupEntry;
    private CommonHeadImageView fansGroupHead;
    private TextView fansGroupDesc;
    private TextView fansGroupName;
    TextView fansGroupJoinButton;
    private TextView fansGroupTitle;

    private String text;
    private View.OnClickListener mOnClickListener;
    private int pendingCount;
    private LinearLayout honorLayout;
    private LinearLayout honorSpareLayout;
    private AutoAttachRecyclingImageView[] honorHeads;
    private View honorDivider;
    private AutoAttachRecyclingImageView[] spareHeads;
    private AutoAttachRecyclingImageView[] backupHeads;
    private TextView honorCountText;
    private String spareText;
    private String backupText;
    private String[] spareTexts;
    /**
     * Shared load options: initGuardViews sets 55dp, initKnightViews 25dp and bindHonorWall 50dp.
     * loadGuardHead and loadKnightHead use whatever value is current when they run.
     */
    LoadOptions imageOptions;

    /**
     * Sets the defaults (not self, three visible info rows, empty parsers), inflates the live
     * preview stub and caches its views, then builds IndustryDialog from the industry asset file.
     */
    private ProfileGuestLayout(View rootView, Context context) {
        isSelf = false;
        personalInfo = new PersonalInfo();
        visibleInfoCount = 3;
        regionInfo = new RegionInfo();
        signatureInfo = new SignatureInfo();
        this.rootView = rootView;
        mContext = context;

        // Live stub
        ViewStub liveStub = (ViewStub) this.rootView.findViewById(2131299553);
        // Inflated here, so the live preview views exist from construction onward.
        liveStub.inflate();

        liveShowLayout = this.rootView.findViewById(2131300821);
        liveNoticeText = (TextView) this.rootView.findViewById(2131299559);

        liveTimeText = (TextView) this.rootView.findViewById(2131299561);
        liveShowImage = (RoundedImageView) this.rootView.findViewById(2131299558);
        liveShowContainer = this.rootView.findViewById(2131299555);

        liveShowTitle = (MarqueeTextView) this.rootView.findViewById(2131299554);
        liveEmptyView = this.rootView.findViewById(2131300820);
        liveShowLayout.setPadding(0, 0, 0, 0);
        JSONObject json;
        // A read or parse failure only prints the stack trace and leaves json null, and
        // IndustryDialog is still built with that null.
        try {
            json = new JSONObject(
                    AppConfig.readAssetFile("industry"));
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        } catch (IOException e) {
            e.printStackTrace();
            json = null;
        }
        industryDialog = new IndustryDialog(context, json);
    }

    /**
     * Stores the card info and, for a positive fansGroupId, inflates the fans group stub. It then
     * fills the name, description, head image and gendered title, and wires the entry click to the
     * group feed.
     */
    private void bindFansGroup(FansGroupManager$FansGroupCardInfo fansGroupInfo) {
        this.fansGroupInfo = fansGroupInfo;
        // A zero or negative group id, or null info, leaves the section uninflated.
        if (profileModel.fansGroupId <= 0 || this.fansGroupInfo == null)
            return;

        ViewStub fansGroupStub = (ViewStub) rootView.findViewById(2131300728);
        // A null stub means the section was already inflated, so a repeat call only updates the
        // stored fansGroupInfo.
        if (fansGroupStub != null) {
            fansGroupStub.inflate();

            fansGroupTitle = (TextView) rootView.findViewById(2131300736);
            fansGroupHead = (CommonHeadImageView) rootView.findViewById(2131300734);
            fansGroupDesc = (TextView) rootView.findViewById(2131300732);
            fansGroupName = (TextView) rootView.findViewById(2131300733);
            fansGroupJoinButton = (TextView) rootView.findViewById(2131300735);

            // Empty name, description or URL leave the layout's default text or image in place.
            if (!TextUtils.isEmpty(fansGroupInfo.fansGroupName)) {
                fansGroupName.setText(fansGroupInfo.fansGroupName);
            }
            if (!TextUtils.isEmpty(fansGroupInfo.description)) {
                fansGroupDesc.setText(fansGroupInfo.description);
            }
            if (!TextUtils.isEmpty(fansGroupInfo.groupUrl)) {
                LoadOptions lo = new LoadOptions();
                lo.stubImage = 2131231207;
                lo.imageOnFail = 2131231207;
                lo.setSize(100, 100);
                fansGroupHead.loadHeadImage(fansGroupInfo.groupUrl, fansGroupInfo.headFrameUrl, lo, null);
            }

            String title = "";
            // gender 0 selects the 她 (her) title, and any other value the 他 (his) title.
            if (profileModel.gender == 0) {
                title = "她的粉丝群";
            } else {
                title = "他的粉丝群";
            }
            fansGroupTitle.setText(title);

            fansGroupDivider = rootView.findViewById(2131300726);
            fansGroupDivider.setVisibility(View.VISIBLE);
            fansGroupEntry = (LinearLayout) rootView.findViewById(2131300727);
            fansGroupEntry.setOnClickListener(new ProfileGuestLayout$13(this));

            // userState 1 hides the join button, and any other value wires it to send the join
            // request.
            if (fansGroupInfo.userState == 1) {
                fansGroupJoinButton.setVisibility(View.GONE);
            } else {
                fansGroupJoinButton.setOnClickListener(new ProfileGuestLayout$14(this));
            }
        }
    }

    private void setEmotionModel(EmotionModel model) {
        emotionModel = model;
    }

    /**
     * Called from the runnable that show() posts to rootView. profileModel must already be set,
     * since its uid is read first. guestUid is assigned before the guard, knight and honor
     * requests, which all read it.
     */
    public final void loadData() {
        isSelf = profileModel.uid == Variables.user_id;

        guestUid = profileModel.uid;

        canDoGetGuardAndKnight();
        fetchHonorMedals();

        // Show gift ranking and fans counts
        postVisitorInfo();
        // The visitor task is only posted above. initVisitorViews, called here, creates the count
        // views and the entry that the task reads.
        initVisitorViews();
    }

    private void fetchHonorMedals() {
        ProfileGuestLayout$7 honorResponse = new ProfileGuestLayout$7(this);
        // Requests medals for guestUid. ProfileGuestLayout$7 fills honorList and posts
        // bindHonorWall.
        ServiceProvider.getHonorMedals(guestUid, honorResponse, false, 0, 4);
    }

    /**
     * Inflates the knight row once and hides it and its three avatar slots until data arrives. It
     * wires the entry to the knight list screen and sets 25dp avatar options.
     */
    public final void initKnightViews() {
        // Only initialize when needed
        ViewStub stub = (ViewStub) rootView.findViewById(2131300757);
        if (stub == null) return;
        stub.inflate();
        // After the stub is inflated, a non-null knightLayout skips the view lookups.
        if (knightLayout != null) return;
        knightLayout = (LinearLayout) rootView.findViewById(2131300755);
        knightEntry = (LinearLayout) rootView.findViewById(2131298505);
        knightLayout.setVisibility(View.GONE);
        knightDivider = rootView.findViewById(2131300756);
        knightDivider.setVisibility(View.GONE);
        knightCountText = (TextView) rootView.findViewById(2131300762);
        knightHeads = new RoundedImageView[3];
        // Looks up one slot for each id in guardViewIds, so its three ids must match the array
        // length of 3.
        for (int i = 0; i < guardViewIds.length; i++) {
            knightHeads[i] = (RoundedImageView) knightLayout.findViewById(guardViewIds[i]);
            knightHeads[i].setVisibility(View.GONE);
        }

        knightEntry.setOnClickListener(new ProfileGuestLayout$16(this));

        imageOptions = LoadOptions.defaultOption();
        int pxSize = Methods.dpToPx(25);
        imageOptions.setSize(pxSize, pxSize);
    }

    /**
     * Same pattern as initKnightViews for the guard row, with 55dp avatars and the whole row
     * opening GuardianFragment.
     */
    public final void initGuardViews() {
        // Only initialize when needed
        ViewStub stub = (ViewStub) rootView.findViewById(2131300760);
        // guardDivider is looked up before the stub check, so it is fetched again on every call,
        // even after inflation.
        guardDivider = rootView.findViewById(2131300759);
        if (stub == null) return;
        stub.inflate();
        if (guardLayout != null) return;
        guardLayout = (LinearLayout) rootView.findViewById(2131298495);
        guardCountText = (TextView) rootView.findViewById(2131300799);
        rootView.findViewById(2131300805);
        guardLayout.setVisibility(View.GONE);
        guardDivider.setVisibility(View.GONE);
        guardHeads = new RoundedImageView[3];
        for (int i = 0; i < guardViewIds.length; i++) {
            guardHeads[i] = (RoundedImageView) guardLayout.findViewById(guardViewIds[i]);
            guardHeads[i].setVisibility(View.GONE);
        }

        guardLayout.setOnClickListener(new ProfileGuestLayout$17(this));

        imageOptions = LoadOptions.defaultOption();
        int pxSize = Methods.dpToPx(55);
        imageOptions.setSize(pxSize, pxSize);
    }

    /**
     * Runs on the main handler after the medal response. Does nothing while honorList is empty
     * and the section was never shown; an emptied list hides a section already shown.
     * The section's views are created on the first call; later calls only reload the images.
     */
    public final void bindHonorWall() {
        // If data is not ready, return here.
        if (honorLayout == null && (honorList == null ||
                honorList.size() == 0)) {
            return;
        }

        if (honorLayout == null) {
            ViewStub stub = (ViewStub) rootView.findViewById(2131300789);
            if (stub == null) return;
            stub.inflate();
            honorDivider = rootView.findViewById(2131300788);
            honorLayout = (LinearLayout) rootView.findViewById(2131300786);

            honorCountText = (TextView) rootView.findViewById(2131300780);
            honorCountText.setText(honorTotalCount + "");
            rootView.findViewById(2131300794);
            honorHeads = new AutoAttachRecyclingImageView[3];
            for (int i = 0; i < 3; i++) {
                honorHeads[i] = (AutoAttachRecyclingImageView) honorLayout.findViewById(honorViewIds[i]);
            }

            // Set click event for our entry
            honorLayout.setOnClickListener(new ProfileGuestLayout$5(this));
        }

        // Load honor head pics
        imageOptions = LoadOptions.defaultOption();
        imageOptions.setSize(Methods.dpToPx(50), Methods.dpToPx(50));
        // Loads at most three medal pictures, one per slot in list order. For example, five medals
        // fill slots 0 to 2.
        for (int i = 0; i < honorList.size() && i < 3; i++) {
            honorHeads[i].setVisibility(View.VISIBLE);
            honorHeads[i].loadImage(honorList.get(i).pic_url, imageOptions, new ProfileGuestLayout$6(this));
        }

        if (honorList == null || honorList.size() <= 0 || honorList == null) {
            honorLayout.setVisibility(View.GONE);
            honorDivider.setVisibility(View.GONE);
        } else {
            honorLayout.setVisibility(View.VISIBLE);
            honorDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts ProfileGuestLayout$1, which shows the content and then runs loadData. A null root
     * makes this a no-op.
     */
    private void show() {
        if (rootView == null) return;
        rootView.post(new ProfileGuestLayout$1(this));
    }

    /**
     * Posts ProfileGuestLayout$2 to hide all content views. A null root makes this a no-op.
     */
    private void postHideContent() {
        if (rootView == null) return;
        rootView.post(new ProfileGuestLayout$2(this));
    }

    /**
     * Parses interestJson into personalInfo. If anything was parsed, it shows the gendered hobby
     * header and rebuilds one label/value row per non-empty category in a fixed order: music,
     * books, movies, comics, games, sports, then hobbies.
     */
    private void bindHobby() {
        if (!TextUtils.isEmpty(profileModel.interestJson)) {
            personalInfo.loadFromJson(profileModel.interestJson);
            if (!personalInfo.isEmpty()) {
                hobbyTitle = (TextView) rootView.findViewById(2131298956);
                hobbyDivider = rootView.findViewById(2131300771);
                hobbyRowLayout = (LinearLayout) rootView.findViewById(2131300770);
                String title = "";
                if (profileModel.gender == 0) {
                    title = "她的兴趣";
                } else {
                    title = "他的兴趣";
                }
                hobbyTitle.setText(title);
                hobbyTitle.setVisibility(View.VISIBLE);
                hobbyDivider.setVisibility(View.VISIBLE);
                hobbyRowLayout.setVisibility(View.VISIBLE);
                hobbyLayout = (LinearLayout) rootView.findViewById(2131300772);
                // Clears earlier rows first, so a repeated bind does not duplicate them.
                hobbyLayout.removeAllViews();
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                hobbyLayout.setVisibility(View.VISIBLE);
                String music = personalInfo.music; // 音乐
                String book = personalInfo.book; // 图书
                String movie = personalInfo.movie;// 电影
                String comic = personalInfo.comic; // 动漫
                String games = personalInfo.game;// 游戏
                String sports = personalInfo.sport; // 运动
                String interest = personalInfo.interest;// 爱好
                if (!TextUtils.isEmpty(music)) {
                    RelativeLayout musicLayout = (RelativeLayout) inflater.inflate(2131428153, null);
                    TextView infoName = (TextView) musicLayout.findViewById(2131296530);
                    infoName.setText("音乐：");

                    TextView infoValue = (TextView) musicLayout.findViewById(2131296531);
                    infoValue.setText(music);
                    infoValue.setGravity(Gravity.LEFT);

                    hobbyLayout.addView(musicLayout);
                }

                if (!TextUtils.isEmpty(book)) {
                    RelativeLayout bookLayout = (RelativeLayout) inflater.inflate(2131428153, null);
                    TextView infoName = (TextView) bookLayout.findViewById(2131296530);
                    infoName.setText("图书：");

                    TextView infoValue = (TextView) bookLayout.findViewById(2131296531);
                    infoValue.setText(book);
                    hobbyLayout.addView(bookLayout);
                }

                if (!TextUtils.isEmpty(movie)) {
                    RelativeLayout movieLayout = (RelativeLayout) inflater.inflate(2131428153, null);
                    TextView infoName = (TextView) movieLayout.findViewById(2131296530);
                    infoName.setText("电影：");

                    TextView infoValue = (TextView) movieLayout.findViewById(2131296531);
                    infoValue.setText(movie);
                    hobbyLayout.addView(movieLayout);
                }

                if (!TextUtils.isEmpty(comic)) {
                    RelativeLayout comicLayout = (RelativeLayout) inflater.inflate(2131428153, null);
                    TextView infoName = (TextView) comicLayout.findViewById(2131296530);
                    infoName.setText("动漫：");

                    TextView infoValue = (TextView) comicLayout.findViewById(2131296531);
                    infoValue.setText(comic);
                    hobbyLayout.addView(comicLayout);
                }

                if (!TextUtils.isEmpty(games)) {
                    RelativeLayout gamesLayout = (RelativeLayout) inflater.inflate(2131428153, null);
                    TextView infoName = (TextView) gamesLayout.findViewById(2131296530);
                    infoName.setText("游戏：");

                    TextView infoValue = (TextView) gamesLayout.findViewById(2131296531);
                    infoValue.setText(games);
                    hobbyLayout.addView(gamesLayout);
                }

                if (!TextUtils.isEmpty(sports)) {
                    RelativeLayout sportsLayout = (RelativeLayout) inflater.inflate(2131428153, null);
                    TextView infoName = (TextView) sportsLayout.findViewById(2131296530);
                    infoName.setText("运动：");

                    TextView infoValue = (TextView) sportsLayout.findViewById(2131296531);
                    infoValue.setText(sports);
                    hobbyLayout.addView(sportsLayout);
                }

                if (!TextUtils.isEmpty(interest)) {
                    RelativeLayout interestLayout = (RelativeLayout) inflater.inflate(2131428153, null);
                    TextView infoName = (TextView) interestLayout.findViewById(2131296530);
                    infoName.setText("爱好：");

                    TextView infoValue = (TextView) interestLayout.findViewById(2131296531);
                    infoValue.setText(interest);
                    hobbyLayout.addView(interestLayout);
                }
            }
        }
    }

    /**
     * When personalTags is non-empty, inflates the personality stub, sets the gendered title and
     * adds one rounded TextView per tag to the flow layout.
     */
    private void bindPersonality() {
        String tags = profileModel.personalTags;
        if (!TextUtils.isEmpty(tags)) {
            ViewStub personalityStub = (ViewStub) rootView.findViewById(2131300775);
            // A null stub means the section was already inflated, so the tags are not added a
            // second time.
            if (personalityStub == null) {
                return;
            }
            personalityStub.inflate();
            personalityLayout = (LinearLayout) rootView.findViewById(2131300279);
            personalityDivider = rootView.findViewById(2131300774);
            personalityRowLayout = (LinearLayout) rootView.findViewById(2131300773);
            personalityRowLayout.setVisibility(View.VISIBLE);
            personalityFlow = (FlowLayout) rootView.findViewById(2131300278);
            personalityTitle = (TextView) rootView.findViewById(2131300280);

            String title = "";
            if (profileModel.gender == 0) {
                title = "她的个性";
            } else {
                title = "他的个性";
            }
            personalityTitle.setText(title);

            // Tags are separated by the Chinese enumeration comma. For example, A、B、C gives three
            // tags, while a string with no such comma gives a single tag.
            String[] tagArray = tags.split("、");
            for (int i = 0; i < tagArray.length; i++) {
                String curTxt = tagArray[i];
                Context mCtx = rootView.getContext();
                TextView tag = new TextView(mCtx);
                tag.setText(curTxt);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT);

                // Margins and padding are converted from dp so that tags keep the same size across
                // screen densities.
                lp.leftMargin = Methods.dpToPx(5);
                lp.rightMargin = Methods.dpToPx(5);
                lp.topMargin = Methods.dpToPx(5);

                tag.setPadding(
                        Methods.dpToPx(15), Methods.dpToPx(5),
                        Methods.dpToPx(15), Methods.dpToPx(5)
                );
                tag.setTextColor(Color.parseColor("#666666"));
                tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                // Each tag gets a new drawable from createTagBackground, so no two tags share one
                // background instance.
                tag.setBackgroundDrawable(ProfileGuestLayout.createTagBackground());

                personalityFlow.addView(tag, lp);
            }

            // Show divider
            personalityDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns a new GradientDrawable on each call, with a flat fill colour and a 25dp corner
     * radius.
     */
    private static GradientDrawable createTagBackground() {
        GradientDrawable tagBg = new GradientDrawable();
        tagBg.setColor(Color.parseColor("#ebecf1"));
        float tagCorner = Methods.dpToPx(25);
        tagBg.setCornerRadius(tagCorner);
        return tagBg;
    }

    /**
     * Rebuilds the personal info list. It shows the header, removes old rows, and appends a
     * label/value row for each field present, in this order: age, birthday, industry, company,
     * school, origin, location, frequent places, relationship, signature. Rows past
     * visibleInfoCount are then hidden behind an expand toggle.
     */
    private void fillInfoList() {
        // info
        infoListLayout = (LinearLayout) rootView.findViewById(2131300769);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Make info header & divider visible
        infoHeaderLayout = (RelativeLayout) rootView.findViewById(2131296532);
        TextView infoTitle = (TextView) rootView.findViewById(2131296533);
        infoTitle.setText("个人信息");
        infoHeaderLayout.setVisibility(View.VISIBLE);
        infoDivider = rootView.findViewById(2131300625);
        infoSubLayout = (LinearLayout) rootView.findViewById(2131300624);
        infoDivider.setVisibility(View.VISIBLE);
        infoSubLayout.setVisibility(View.VISIBLE);

        infoListLayout.removeAllViews();

        // Year the age is counted against
        long time = profileModel.serverTime;
        String currentYear = null;
        // serverTime is read by Date as epoch milliseconds. A value of 0 falls back to the device
        // calendar year.
        if (time != 0L) {
            Date b = new Date(time);
            // SimpleDateFormat uses the device's default time zone and locale to produce the
            // four-digit year.
            SimpleDateFormat format = new SimpleDateFormat("yyyy");
            currentYear = format.format(b);
        } else {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            currentYear = String.valueOf(year);
        }

        // 年龄
        if ((!TextUtils.isEmpty(profileModel.birthday)) && profileModel.birthYear != 0) {
            RelativeLayout infoItemLayout = (RelativeLayout) inflater.inflate(2131428153, null);
            TextView infoName1 = (TextView) infoItemLayout.findViewById(2131296530);
            infoName1.setText("年龄：");
            // Age is the difference of years only, ignoring month and day. For example, a current
            // year 25 above birthYear shows 25岁 even before the birthday.
            int age = Integer.parseInt(currentYear) - profileModel.birthYear;
            TextView infoValue1 = (TextView) infoItemLayout.findViewById(2131296531);
            infoValue1.setText(String.valueOf(age) + "岁");
            infoListLayout.addView(infoItemLayout);
        }

        // 生日
        if (!TextUtils.isEmpty(profileModel.birthday)) {
            RelativeLayout infoItemLayout = (RelativeLayout) inflater.inflate(2131428153, null);
            TextView infoName1 = (TextView) infoItemLayout.findViewById(2131296530);
            infoName1.setText("生日：");
            String star = null;
            int month = profileModel.birthMonth;
            int day = profileModel.birthDay;
            TextView infoValue1 = (TextView) infoItemLayout.findViewById(2131296531);
            StringBuilder infoBuilder = new StringBuilder();
            // Month and day are appended only when non-zero. For example, month 3 and day 5 give
            // 3-5, month 3 alone gives 3-, and day 5 alone gives 5.
            if (month != 0) {
                infoBuilder.append(month).append("-");
            }
            if (day != 0) {
                infoBuilder.append(day);
            }

            infoValue1.setText(infoBuilder.toString());
            // The zodiac sign is appended after three spaces only when some date text exists. Two
            // zero values leave the birthday row with an empty value.
            if (!TextUtils.isEmpty(infoBuilder.toString())) {
                // Calculate zodiac
                star = Profile2015Util.zodiac(month, day);
                StringBuilder strBuilder = infoBuilder.append("   ").append(star);
                infoValue1.setText(strBuilder.toString());
            }
            // Add our current info item
            infoListLayout.addView(infoItemLayout);
        }

        // 行业
        if ((!TextUtils.isEmpty(profileModel.workInfoJson))) {
            workInfo = new WorkInfo();
            workInfo.loadFromJson(profileModel.workInfoJson);
            // Collects the non-zero jobTitleId values of all work entries. IndustryDialog then
            // maps the last one to a label.
            ArrayList<Long> values = new ArrayList<Long>();

            if (workInfo != null && workInfo.works.size() > 0) {
                for (int i = 0; i < workInfo.works.size(); i++) {
                    if (workInfo.works.get(i).jobTitleId != 0L) {
                        values.add(workInfo.works.get(i).jobTitleId);
                    }
                }
                if (values.size() > 0) {
                    RelativeLayout infoItemLayout = (RelativeLayout) inflater.inflate(2131428153, null);
                    TextView infoName2 = (TextView) infoItemLayout.findViewById(2131296530);
                    infoName2.setText("行业：");
                    TextView infoValue2 = (TextView) infoItemLayout.findViewById(2131296531);
                    String industry = industryDialog.getIndustryJobLabel(values.get(values.size() - 1));
                    infoValue2.setText(industry);
                    infoListLayout.addView(infoItemLayout);
                }
            }
        }

        // 公司
        if ((!TextUtils.isEmpty(profileModel.workInfoJson))) {
            // Parsed again into a new WorkInfo, so the in-place removals below do not touch the
            // entries the industry row used.
            workInfo = new WorkInfo();
            workInfo.loadFromJson(profileModel.workInfoJson);
            if (workInfo != null && workInfo.works.size() > 0) {
                for (int i = 0; i < workInfo.works.size(); i++) {
                    if (workInfo.works.get(i).type == 1) {
                        // Drops the industry entries (type 1). The i-- re-checks the element that shifts
                        // into this index.
                        workInfo.works.remove(i);
                        i--;
                    }
                }
                if (workInfo.works.size() > 0) {
                    RelativeLayout infoItemLayout = (RelativeLayout) inflater.inflate(2131428153, null);
                    TextView infoName4 = (TextView) infoItemLayout.findViewById(2131296530);
                    infoName4.setText("公司：");
                    TextView infoValue4 = (TextView) infoItemLayout.findViewById(2131296531);
                    // The first work entry left after the filter supplies the company name,
                    // shortened by Profile2015Util.truncateTo18.
                    String companyName = workInfo.works.get(0).workplaceName;
                    companyName = Profile2015Util.truncateTo18(companyName);
                    infoValue4.setText(companyName);
                    infoListLayout.addView(infoItemLayout);
                }
            }
        }

        // 学校
        if ((!TextUtils.isEmpty(profileModel.schoolInfoJson))) {
            schoolInfo = new NewSchoolInfo();
            schoolInfo.loadFromJson(profileModel.schoolInfoJson);
            if (schoolInfo != null && schoolInfo.schools.size() > 0) {
                RelativeLayout infoItemLayout = (RelativeLayout) inflater.inflate(2131428153, null);
                TextView infoName5 = (TextView) infoItemLayout.findViewById(2131296530);
                infoName5.setText("学校：");
                TextView infoValue5 = (TextView) infoItemLayout.findViewById(2131296531);
                // Only the first school is shown, shortened by Profile2015Util.truncateTo18.
                String schoolName = Profile2015Util.truncateTo18(schoolInfo.schools.get(0).schoolName);
                infoValue5.setText(schoolName);
                infoListLayout.addView(infoItemLayout);
            }
        }

        // 来自
        String from = "";
        // Province and city are joined with no separator and then trimmed. A null part is skipped,
        // and both null give no row.
        if (profileModel.homeProvince != null) {
            from = profileModel.homeProvince;
        }

        if (profileModel.homeCity != null) {
            from += profileModel.homeCity;
        }

        if (!TextUtils.isEmpty(from)) {
            RelativeLayout infoItemLayout = (RelativeLayout) inflater.inflate(2131428153, null);
            TextView infoName6 = (TextView) infoItemLayout.findViewById(2131296530);
            infoName6.setText("来自：");

            TextView infoValue6 = (TextView) infoItemLayout.findViewById(2131296531);
            infoValue6.setText(from.trim());
            infoListLayout.addView(infoItemLayout);
        }

        // 所在地
        if (!TextUtils.isEmpty(profileModel.regionInfo)) {
            regionInfo.parseFromJson(profileModel.regionInfo);
            // Only the city name from the parsed region is shown, and an empty name gives no row.
            String cityName = regionInfo.cityName;
            if (!TextUtils.isEmpty(cityName)) {
                RelativeLayout infoItemLayout = (RelativeLayout) inflater.inflate(2131428153, null);
                TextView infoName7 = (TextView) infoItemLayout.findViewById(2131296530);
                infoName7.setText("所在地：");

                TextView infoValue7 = (TextView) infoItemLayout.findViewById(2131296531);
                infoValue7.setText(cityName);
                infoListLayout.addView(infoItemLayout);
            }
        }

        // 经常出没
        if (!TextUtils.isEmpty(profileModel.frequentPlaces)) {
            RelativeLayout infoItemLayout = (RelativeLayout) inflater.inflate(2131428153, null);
            TextView infoName8 = (TextView) infoItemLayout.findViewById(2131296530);
            infoName8.setText("经常出没：");
            TextView infoValue8 = (TextView) infoItemLayout.findViewById(2131296531);

            // Only the last place is shown
            String address = "";
            // The pattern [|] matches a literal pipe character. For example, A|B|C leaves address
            // as C after the loop.
            String addressList[] = profileModel.frequentPlaces.split("[|]");
            for (int i = 0; i < addressList.length; i++) {
                address = addressList[i];
            }

            infoValue8.setText(address);
            infoListLayout.addView(infoItemLayout);
        }

        // 情感状态
        if (emotionModel != null) {
            RelativeLayout infoItemLayout = (RelativeLayout) inflater.inflate(2131428153, null);
            TextView infoName9 = (TextView) infoItemLayout.findViewById(2131296530);
            infoName9.setText("情感状态：");
            TextView infoValue9 = (TextView) infoItemLayout.findViewById(2131296531);
            infoValue9.setText(emotionModel.loveTypeLabel);
            infoListLayout.addView(infoItemLayout);
        }

        // 个性签名
        if (!TextUtils.isEmpty(profileModel.introJson)) {
            signatureInfo.parseJson(profileModel.introJson);
            if (!TextUtils.isEmpty(signatureInfo.content)) {
                // The signature row uses a different item layout from the other info rows.
                RelativeLayout infoItemLayout = (RelativeLayout) inflater.inflate(2131428155, null);
                TextView infoName10 = (TextView) infoItemLayout.findViewById(2131296530);
                TextView infoValue10 = (TextView) infoItemLayout.findViewById(2131296531);
                infoName10.setText("个性签名：");
                infoValue10.setText(signatureInfo.content.toString());
                // Values of up to 17 characters are aligned top-left, and longer ones only to the
                // top.
                int gravity = (signatureInfo.content.length() <= 17) ? Gravity.TOP | Gravity.LEFT :
                        Gravity.TOP;
                infoValue10.setGravity(gravity);
                infoListLayout.addView(infoItemLayout);
            }
        }

        // count covers every row added above. For example, 7 rows with visibleInfoCount 3 hide
        // rows 3 to 6 and show the expand label, while 3 or fewer rows hide the label.
        int count = infoListLayout.getChildCount();
        TextView infoShrinkView = (TextView) rootView.findViewById(2131297863);
        if (visibleInfoCount >= count) {
            infoShrinkView.setVisibility(View.GONE);
        } else if (visibleInfoCount < count) {
            for (int i = visibleInfoCount; i < count; i++) {
                View childView = infoListLayout.getChildAt(i);
                childView.setVisibility(View.GONE);
                infoShrinkView.setText("展开");
                // The listener captures this count, so it toggles only the rows present now.
                infoShrinkView.setOnClickListener(new ProfileGuestLayout$3(this, infoShrinkView, count));
            }
        }
    }

    /**
     * Sends the knight and guard requests for guestUid together in one batch. Each response fills
     * its own list and posts its own row.
     */
    private void canDoGetGuardAndKnight() {
        ProfileGuestLayout$18 guard = new ProfileGuestLayout$18(this);
        ProfileGuestLayout$19 knight = new ProfileGuestLayout$19(this);
        ServiceProvider.runBatch(
                ServiceProvider.getKnightInfo(guestUid, true, knight),
                ServiceProvider.getGuardInfo(guestUid, true, guard, 0)
        );
    }

    /**
     * Called by the guard callback after any reply. It posts ProfileGuestLayout$20 so the row is
     * built on the application handler.
     */
    void showGuardList() {
        RenrenApplication.getApplicationHandler().post(new ProfileGuestLayout$20(this));
    }

    /**
     * Called by the knight callback after any reply. It posts ProfileGuestLayout$21, which draws
     * the knight row through the application handler.
     */
    void showKnightList() {
        RenrenApplication.getApplicationHandler().post(new ProfileGuestLayout$21(this));
    }

    /**
     * Inflates the live preview stub and caches the same preview views that the constructor looks
     * up.
     */
    private void inflateLiveNotice() {
        ((ViewStub) rootView.findViewById(2131299553)).inflate();
        liveShowLayout = rootView.findViewById(2131300821);
        liveNoticeText = (TextView) rootView.findViewById(2131299559);
        liveTimeText = (TextView) rootView.findViewById(2131299561);
        liveShowImage = (RoundedImageView) rootView.findViewById(2131299558);
        liveShowContainer = rootView.findViewById(2131299555);
        liveShowTitle = (MarqueeTextView) rootView.findViewById(2131299554);
        liveEmptyView = rootView.findViewById(2131300820);
        liveShowLayout.setPadding(0, 0, 0, 0);
    }

    /**
     * Opens the full profile of the given uid. Guard and knight avatar clicks use it.
     */
    void openProfile(int id) {
        ProfileFragment2016.startProfileByUid(mContext, id);
    }

    /**
     * Inflates the visitor stub once and wires the gift ranking entry. A null stub means it was
     * already inflated, and the cached views are kept.
     */
    private void initVisitorViews() {
        // Only initialize when needed
        ViewStub stub = (ViewStub) rootView.findViewById(2131300818);
        if (stub == null) return;
        stub.inflate();

        visitorDivider = rootView.findViewById(2131300651);
        visitCountText = (TextView) rootView.findViewById(2131300576);
        friendCountText = (TextView) rootView.findViewById(2131300584);
        giftRankingEntry = rootView.findViewById(2131300817);

        // Set click listener
        giftRankingEntry.setOnClickListener(new ProfileGuestLayout$8(this));
    }

    /**
     * Posts ProfileGuestLayout$9, which reads profileModel.giftInfo and the views created by
     * initVisitorViews.
     */
    private void postVisitorInfo() {
        RenrenApplication.getApplicationHandler().post(new ProfileGuestLayout$9(this));
    }

    /**
     * Posts ProfileGuestLayout$10 to bind up to three photos from profileModel.photoUrls.
     */
    private void postPhotoList() {
        RenrenApplication.getApplicationHandler().post(new ProfileGuestLayout$10(this));
    }

    /**
     * Inflates the photo section with the entry and divider hidden, and wires the entry to the web
     * view listener. The photo task shows them. A second call finds no stub and keeps the cached
     * views.
     */
    void initPhotoViews() {
        ViewStub stub = (ViewStub) rootView.findViewById(2131300630);
        if (stub == null) return;
        stub.inflate();
        photoDivider = rootView.findViewById(2131300629);
        photoDivider.setVisibility(View.GONE);
        photoEntry = rootView.findViewById(2131300647);
        photoCountText = (TextView) rootView.findViewById(2131300631);
        photoEntry.setVisibility(View.GONE);
        photoEntry.setOnClickListener(new ProfileGuestLayout$11(this));
    }

    /**
     * Inflates the feed entry with its divider visible. It shows this month's feed count, sets the
     * gendered title and wires the click to the feed screen.
     */
    private void initDynamicViews() {
        ViewStub stub = (ViewStub) rootView.findViewById(2131300834);
        if (stub == null) return;
        stub.inflate();
        dynamicDivider = rootView.findViewById(2131300835);
        dynamicDivider.setVisibility(View.VISIBLE);
        dynamicLayout = (LinearLayout) rootView.findViewById(2131299932);
        dynamicTitle = (TextView) rootView.findViewById(2131300878);
        dynamicUpdateCount = (TextView) rootView.findViewById(2131300879);
        // For example, monthFeedCount 4 shows 本月更新4条, while 0 or less hides the count text.
        if (profileModel.monthFeedCount > 0) {
            dynamicUpdateCount.setText("本月更新" + profileModel.monthFeedCount + "条");
        } else {
            dynamicUpdateCount.setVisibility(View.GONE);
        }
        String title = "";
        if (profileModel.gender == 0) {
            title = "她的动态";
        } else {
            title = "他的动态";
        }
        dynamicTitle.setText(title);
        dynamicLayout.setOnClickListener(new ProfileGuestLayout$12(this));
    }

    /**
     * Inflates and fills the fans group section the same way bindFansGroup does. fansGroupInfo and
     * profileModel must already be set, because their fields are read without null tests.
     */
    private void initFansGroupViews() {
        ViewStub fansGroupStub = (ViewStub) rootView.findViewById(2131300728);
        if (fansGroupStub == null) return;
        fansGroupStub.inflate();

        fansGroupTitle = (TextView) rootView.findViewById(2131300736);
        fansGroupHead = (CommonHeadImageView) rootView.findViewById(2131300734);
        fansGroupDesc = (TextView) rootView.findViewById(2131300732);
        fansGroupName = (TextView) rootView.findViewById(2131300733);
        fansGroupJoinButton = (TextView) rootView.findViewById(2131300735);

        if (!TextUtils.isEmpty(fansGroupInfo.fansGroupName)) {
            fansGroupName.setText(fansGroupInfo.fansGroupName);
        }
        if (!TextUtils.isEmpty(fansGroupInfo.description)) {
            fansGroupDesc.setText(fansGroupInfo.description);
        }
        if (!TextUtils.isEmpty(fansGroupInfo.groupUrl)) {
            LoadOptions lo = new LoadOptions();
            lo.stubImage = 2131231207;
            lo.imageOnFail = 2131231207;
            lo.setSize(100, 100);
            fansGroupHead.loadHeadImage(fansGroupInfo.groupUrl, fansGroupInfo.headFrameUrl, lo, null);
        }

        String title = "";
        if (profileModel.gender == 0) {
            title = "她的粉丝群";
        } else {
            title = "他的粉丝群";
        }
        fansGroupTitle.setText(title);

        fansGroupDivider = rootView.findViewById(2131300726);
        fansGroupDivider.setVisibility(View.VISIBLE);
        fansGroupEntry = (LinearLayout) rootView.findViewById(2131300727);
        fansGroupEntry.setOnClickListener(new ProfileGuestLayout$13(this));

        if (fansGroupInfo.userState == 1) {
            fansGroupJoinButton.setVisibility(View.GONE);
        } else {
            fansGroupJoinButton.setOnClickListener(new ProfileGuestLayout$14(this));
        }
    }

    /**
     * Inflates the album entry with its divider visible and a gendered title. The click opens the
     * album screen for guestUid.
     */
    private void initAlbumViews() {
        ViewStub stub = (ViewStub) rootView.findViewById(2131300832);
        if (stub == null) return;
        stub.inflate();
        albumDivider = rootView.findViewById(2131300833);
        albumDivider.setVisibility(View.VISIBLE);
        albumEntry = (LinearLayout) rootView.findViewById(2131299918);
        albumTitle = (TextView) rootView.findViewById(2131300621);
        String title = "";
        if (profileModel.gender == 0) {
            title = "她的相册";
        } else {
            title = "他的相册";
        }
        albumTitle.setText(title);
        albumEntry.setOnClickListener(new ProfileGuestLayout$15(this));
    }

    /**
     * Loads the head URL of guard vipID into the slot with the same index, using the current
     * imageOptions. vipID must be below both guardList.size() and 3.
     */
    void loadGuardHead(int vipID) {
        String headUrl = guardList.get(vipID).guardHeadUrl;
        guardHeads[vipID].loadImage(headUrl, imageOptions, new ProfileGuestLayout$22(this));
    }

    /**
     * Loads the knight at vipID into knightHeads[vipID]. The index must be under 3 and under
     * knightList.size().
     */
    void loadKnightHead(int vipID) {
        // Load from URL
        String headUrl = knightList.get(vipID).wardHeadUrl;
        knightHeads[vipID].loadImage(headUrl, imageOptions, new ProfileGuestLayout$23(this));
    }

    /**
     * Applies one visibility code (a View constant, where 0 is VISIBLE and 8 is GONE) to every
     * content view created so far, skipping views still null because their section was never
     * inflated. Guard, knight, honor, fans group and live preview views are not touched.
     */
    public final void setContentVisibility(int code) {
        if (visitorDivider != null) {
            visitorDivider.setVisibility(code);
        }
        if (giftRankingEntry != null) {
            giftRankingEntry.setVisibility(code);
        }

        if (liveEntry != null) {
            liveEntry.setVisibility(code);
        }
        if (liveDivider != null) {
            liveDivider.setVisibility(code);
        }

        if (photoEntry != null) {
            photoEntry.setVisibility(code);
        }
        if (photoDivider != null) {
            photoDivider.setVisibility(code);
        }

        if (infoListLayout != null) {
            infoListLayout.setVisibility(code);
        }
        if (infoHeaderLayout != null) {
            infoHeaderLayout.setVisibility(code);
        }
        if (infoSubLayout != null) {
            infoSubLayout.setVisibility(code);
        }
        if (infoDivider != null) {
            infoDivider.setVisibility(code);
        }

        if (hobbyLayout != null) {
            hobbyLayout.setVisibility(code);
        }
        if (hobbyDivider != null) {
            hobbyDivider.setVisibility(code);
        }
        if (hobbyRowLayout != null) {
            hobbyRowLayout.setVisibility(code);
        }
        if (hobbyTitle != null) {
            hobbyTitle.setVisibility(code);
        }

        if (dynamicLayout != null) {
            dynamicLayout.setVisibility(code);
        }
        if (dynamicDivider != null) {
            dynamicDivider.setVisibility(code);
        }

        if (albumEntry != null) {
            albumEntry.setVisibility(code);
        }
        if (albumDivider != null) {
            albumDivider.setVisibility(code);
        }
        if (personalityLayout != null) {
            personalityLayout.setVisibility(code);
        }
        if (personalityTitle != null) {
            personalityTitle.setVisibility(code);
        }
        if (personalityDivider != null) {
            personalityDivider.setVisibility(code);
        }
        if (personalityRowLayout != null) {
            personalityRowLayout.setVisibility(code);
        }
    }

    /**
     * Returns a new listener on each call, so the live entry and its status text each get their
     * own instance.
     */
    private View.OnClickListener createLiveClickListener() {
        return new ProfileGuestLayout$4(this);
    }

    /**
     * Does nothing for a count of 0. Otherwise it inflates the live entry, shows count, keeps the
     * divider hidden, and makes both the entry and its status text launch the live list.
     */
    private void initLiveEntry(int count) {
        if (count == 0) return;
        liveStub = (ViewStub) rootView.findViewById(2131300824);
        if (liveStub != null) {
            liveStub.inflate();
            liveEntry = (LinearLayout) rootView.findViewById(2131299486);
            liveStatusText = (TextView) rootView.findViewById(2131298979);
            liveCountText = (TextView) rootView.findViewById(2131300796);
            liveCountText.setText("" + count);
            liveDivider = rootView.findViewById(2131300823);
            liveDivider.setVisibility(View.GONE);
            liveEntry.setOnClickListener(createLiveClickListener());
            liveStatusText.setOnClickListener(createLiveClickListener());
        }
    }

    /**
     * Same inflation as initLiveEntry, but without the zero-count check, so a count of 0 still
     * inflates the entry.
     */
    private void inflateLiveEntry(int count) {
        liveStub = (ViewStub) rootView.findViewById(2131300824);
        if (liveStub == null) return;
        liveStub.inflate();
        liveEntry = (LinearLayout) rootView.findViewById(2131299486);
        liveStatusText = (TextView) rootView.findViewById(2131298979);
        liveCountText = (TextView) rootView.findViewById(2131300796);
        liveCountText.setText("" + count);
        liveDivider = rootView.findViewById(2131300823);
        liveDivider.setVisibility(View.GONE);
        liveEntry.setOnClickListener(createLiveClickListener());
        liveStatusText.setOnClickListener(createLiveClickListener());
    }

    // 0 means the user is live now, anything else means playback
    private void updateLiveStatus(int state) {
        if (state == 0) {
            if (liveStatusText != null) {
                liveStatusText.setText("直播中...");
            }
            // In the live state the count text is shown and made clickable. The playback branch
            // below hides it and makes it unclickable.
            if (liveCountText != null) {
                liveCountText.setVisibility(View.VISIBLE);
                liveCountText.setClickable(true);
                return;
            }
        } else {
            if (liveStatusText != null) {
                liveStatusText.setText("直播回放");
            }
            if (liveCountText != null) {
                liveCountText.setVisibility(View.GONE);
                liveCountText.setClickable(false);
            }
        }
    }

    private void setRelationStatus(RelationStatus status) {
        relationStatus = status;
    }

    private void setLimited(boolean flag) {
        isLimited = flag;
    }

    private void setProfileModel(ProfileModel model) {
        profileModel = model;
    }

    /**
     * Applies only to other users' profiles: userStatus 6 or 7, or the limited flag, hide content.
     * Otherwise a friend or a DOUBLE_WATCH relation shows it, and any other relation hides it. The
     * own profile is left unchanged.
     */
    private void updateVisibility() {
        if (profileModel == null) return;
        if (!isSelf) {
            if (profileModel.userStatus == 6 || profileModel.userStatus == 7 || isLimited) {
                setContentVisibility(View.GONE);
            } else {
                if (profileModel.isFriend || (relationStatus == RelationStatus.DOUBLE_WATCH)) {
                    setContentVisibility(View.VISIBLE);
                } else {
                    setContentVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Posts ProfileGuestLayout$24 to bind the first live preview from liveInfo on the application
     * handler.
     */
    private void handleLiveInfo(JsonObject liveInfo) {
        RenrenApplication.getApplicationHandler().post(new ProfileGuestLayout$24(this, liveInfo));
    }

    /**
     * Swaps the empty view for the preview layout, hides the notice text, shows the detail
     * container, and fills the title, image and schedule. An empty title or URL keeps the previous
     * title or image.
     */
    void showLiveShow(String liveName, int day, int time, String headUrl) {
        if (liveShowLayout == null) {
            return;
        }

        // 显示直播预告控件
        if (liveShowLayout.getVisibility() == View.GONE) {
            liveShowLayout.setVisibility(View.VISIBLE);
        }

        // 隐藏为空的控件
        if (liveEmptyView.getVisibility() == View.VISIBLE) {
            liveEmptyView.setVisibility(View.GONE);
        }

        // 直播预告名称
        if (!TextUtils.isEmpty(liveName)) {
            liveShowTitle.setText(liveName);
        }
        // 直播预告图片
        if (!TextUtils.isEmpty(headUrl)) {
            LoadOptions options = new LoadOptions();
            options.stubImage = 2131231207;
            options.imageOnFail = 2131231207;
            liveShowImage.loadImage(headUrl, options, null);
        }

        if (liveNoticeText.getVisibility() == View.VISIBLE) {
            liveNoticeText.setVisibility(View.GONE);
        }

        // 显示直播预告详细信息
        if (liveShowContainer.getVisibility() == View.GONE) {
            liveShowContainer.setVisibility(View.VISIBLE);
        }
        // day and time are the dayTime and minutes values that the live task read from the preview
        // entry. LiveSubscribeUtils formats them into liveTimeText.
        LiveSubscribeUtils.setScheduleTime(liveTimeText, day, time, 19);
    }
}
