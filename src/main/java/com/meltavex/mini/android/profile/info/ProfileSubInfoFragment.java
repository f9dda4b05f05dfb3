/*
 * Shows a user's profile details as sectioned lists in one of two layouts: a public-page layout
 * with basic and detail lists, or a personal layout with basic, school, interests, work and
 * signature sections. onCreate reads the uid and name arguments, fixes isPublicPage and isSelf,
 * and registers a receiver for signature changes. onCreateView builds only the views of the chosen
 * layout, and onEnterAnimationEnd requests the profile over the network. The response callback
 * posts to mHandler, which hides the progress bar and calls refreshInfoViews, so refreshInfoViews
 * must never run before onCreateView has created the matching views. onResume reloads the cached
 * model whenever the helper's update counter has moved since the views were built.
 */
package com.meltavex.mini.android.profile.info;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.profile.ProfileDataHelper;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.profile.ProfileSignatureEditFragment;
import com.meltavex.mini.android.profile.SignatureInfo;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Iterator;

public class ProfileSubInfoFragment extends BaseFragment
{
    private long userId;
    private String name;
    private View titleBarView;
    private ImageView backButton;
    private TextView titleText;
    private View basicHeaderView;
    private TextView basicHeaderTitle;
    /**
     * Null until the network response arrives or onResume reloads it from the cache;
     * refreshInfoViews, the edit listeners and the signature receiver all read it.
     */
    ProfileModel profileModel = null;
    private ImageView basicEditButton;
    private InScrollListView basicListView;
    private SectionInfoAdapter basicAdapter;
    private TextView basicEmptyHint;
    private View schoolHeaderView;
    private View workHeaderView;
    private View likeHeaderView;
    private View selfBasicHeaderView;
    private View selfDetailHeaderView;
    private TextView schoolHeaderTitle;
    private ImageView schoolEditButton;
    private InScrollListView schoolListView;
    private SectionInfoAdapter schoolAdapter;
    private ImageView workEditButton;
    private TextView workHeaderTitle;
    private InScrollListView workListView;
    private SectionInfoAdapter workAdapter;
    private ImageView likeEditButton;
    private TextView likeHeaderTitle;
    private InScrollListView likeListView;
    private SectionInfoAdapter likeAdapter;
    private InScrollListView selfBasicListView;
    private InScrollListView selfDetailListView;
    private SectionInfoAdapter selfBasicAdapter;
    private SectionInfoAdapter selfDetailAdapter;
    private TextView schoolEmptyHint;
    private TextView workEmptyHint;
    private TextView likeEmptyHint;
    private TextView selfBasicHeaderTitle;
    private TextView selfBasicEmptyHint;
    private TextView selfDetailHeaderTitle;
    private TextView selfDetailEmptyHint;
    ProfileDataHelper profileDataHelper;
    /**
     * Both flags are set once in onCreate; isPublicPage picks the layout and data source, and
     * isSelf decides whether edit buttons, prompts and listeners are set up.
     */
    boolean isPublicPage;
    boolean isSelf;
    private BroadcastReceiver signatureReceiver;
    SignatureInfo signatureInfo;
    private ImageView signatureEditButton;
    TextView signatureText;
    private ScrollView scrollView;
    private OnClickListener basicEditListener;
    private OnClickListener schoolEditListener;
    private OnClickListener likeEditListener;
    private OnClickListener workEditListener;
    private OnClickListener signatureEditListener;
    /**
     * Rebuilt from the model's JSON on each refresh and kept here so the edit listeners can hand
     * the parsed sections to the edit screens.
     */
    NewSchoolInfo schoolInfo;
    WorkInfo workInfo;
    PersonalInfo personalInfo;
    /**
     * Created without a Looper argument, so it binds to the thread that constructs the fragment.
     * Code 100 means the load succeeded and the views are refreshed, 101 means it failed and only
     * the progress bar is hidden, and 102 means the signature changed and only the signature text
     * is redrawn.
     */
    Handler mHandler = new Handler() {
        public void handleMessage (Message msg) {
            switch (msg.what) {
                case 100:
                    dismissProgressBar();
                    refreshInfoViews();
                    break;
                case 101:
                    dismissProgressBar();
                    break;
                case 102:
                    // An empty signature restores the grey prompt and returns early; otherwise the
                    // content is parsed as HTML and then turned into plain text with toString, so
                    // markup tags are dropped and only their text is shown.
                    if (TextUtils.isEmpty(ProfileSubInfoFragment.this.signatureInfo.content)) {
                        ProfileSubInfoFragment.this.signatureText.setText("还没有个性签名，快来编写吧");
                        ProfileSubInfoFragment.this.signatureText.setTextColor(Color.parseColor("#a0a0a0"));
                        return;
                    }
                    ProfileSubInfoFragment.this.signatureText.setText(Html.fromHtml(ProfileSubInfoFragment.this.signatureInfo.content).toString());
                    ProfileSubInfoFragment.this.signatureText.setTextColor(Color.parseColor("#505050"));
                    break;
            }
        }
    };
    /**
     * Snapshot of ProfileDataHelper.updateCount taken in onCreateView; onResume compares it with
     * the live counter to detect a changed cached profile.
     */
    private int profileVersion;

    /**
     * signatureInfo starts non-null, so handler message 102 and the signature edit listener can
     * read its content before any profile has loaded.
     */
    public ProfileSubInfoFragment() {
        this.profileVersion = 0;
        this.signatureInfo = new SignatureInfo();
    }

    /**
     * Has two exclusive branches chosen by isPublicPage. Each fills only the adapters that
     * onCreateView created for that layout; the fields of the other layout are still null. The
     * personal branch rebuilds schoolInfo, workInfo and personalInfo from the model's JSON
     * strings, and these are what the edit listeners later pass on.
     */
    final void refreshInfoViews() {
        if (this.isPublicPage) {
            if (!TextUtils.isEmpty(this.profileModel.baseInfo)) {
                // The key-value lines parsed here are what the type-label scan below inspects.
                ArrayList<String> integralives = ListDataUtil.parseKeyValueList(this.profileModel.baseInfo);
                if (!TextUtils.isEmpty(this.profileModel.classification)) {
                    // Prepend the type line unless the basic info already contains one
                    boolean hasType = false;
                    Iterator<String> iterator = integralives.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().indexOf("类型:") >= 0) {
                            hasType = true;
                            break;
                        }
                    }
                    // Worked example: with a classification of "X" and no parsed line containing
                    // the label, "类型:X" is inserted at index 0, so it becomes the first row of the
                    // basic list.
                    if (!hasType) {
                        integralives.add(0, "类型:" + this.profileModel.classification);
                    }
                }
                // The empty hint is only ever hidden here, never shown again, so an empty list
                // leaves it in whatever state the layout gave it.
                if (integralives.size() > 0) {
                    this.selfBasicEmptyHint.setVisibility(View.GONE);
                }
                this.selfBasicAdapter.setPageBaseItems(integralives);
            }
            if (!TextUtils.isEmpty(this.profileModel.detailInfo)) {
                ArrayList<String> integralives = ListDataUtil.parseKeyValueList(this.profileModel.detailInfo);
                if (integralives.size() > 0) {
                    this.selfDetailEmptyHint.setVisibility(View.GONE);
                }
                this.selfDetailAdapter.setPageDetailItems(integralives);
            }
            // Returning here keeps the public page away from the personal-section views, which
            // were never created for that layout.
            return;
        }
        // Parses a fresh SignatureInfo from the model's JSON each time. When its content is empty
        // the text view keeps its current text, which for the user's own profile is the prompt set
        // in onCreateView.
        if (this.profileModel != null && !TextUtils.isEmpty(this.profileModel.signature)) {
            this.signatureInfo = new SignatureInfo();
            this.signatureInfo.parseJson(this.profileModel.signature);
            if (!TextUtils.isEmpty(this.signatureInfo.content) && !this.isPublicPage) {
                this.signatureText.setTextColor(Color.parseColor("#505050"));
                this.signatureText.setText(Html.fromHtml(this.signatureInfo.content).toString());
                this.signatureText.setVisibility(View.VISIBLE);
            }
        }
        ArrayList<String> integralives = ListDataUtil.getBasicInfoList(this.profileModel);
        if (integralives.size() > 0) {
            this.basicEmptyHint.setVisibility(View.GONE);
        }
        this.basicAdapter.setBasicInfo(integralives);
        // The school section has three outcomes: at least one school hides the hint, a present but
        // empty list shows the hint, and a null list leaves the adapter with its previous rows.
        if (this.profileModel != null) {
            String schoolString = this.profileModel.schoolInfoJson;
            this.schoolInfo = new NewSchoolInfo();
            this.schoolInfo.loadFromJson(schoolString);
        }
        if (this.schoolInfo != null && this.schoolInfo.getTotalCount() > 0) {
            this.schoolEmptyHint.setVisibility(View.GONE);
            this.schoolAdapter.setSchools(this.schoolInfo.schools);
        }
        else if (this.schoolInfo != null && this.schoolInfo.schools != null) {
            this.schoolEmptyHint.setVisibility(View.VISIBLE);
            this.schoolAdapter.setSchools(this.schoolInfo.schools);
        }
        // workInfo is rebuilt only when the JSON is non-empty; otherwise the object from an
        // earlier refresh, if any, stays in place and is shown again.
        if (!TextUtils.isEmpty(this.profileModel.workInfoJson)) {
            this.workInfo = new WorkInfo();
            this.workInfo.loadFromJson(this.profileModel.workInfoJson);
        }
        if (this.workInfo != null && this.workInfo.works.size() > 0) {
            this.workEmptyHint.setVisibility(View.GONE);
            this.workAdapter.setWorks(this.workInfo.works);
        }
        else if (this.workInfo != null && this.workInfo.works != null) {
            this.workEmptyHint.setVisibility(View.VISIBLE);
            this.workAdapter.setWorks(this.workInfo.works);
        }
        if (this.profileModel != null) {
            String personalString = this.profileModel.personalInfoJson;
            this.personalInfo = new PersonalInfo();
            this.personalInfo.loadFromJson(personalString);
        }
        // Both branches hand the list to the adapter in the same way; they differ only in whether
        // the empty hint is hidden or shown.
        if (this.personalInfo != null && !this.personalInfo.isEmpty()) {
            this.likeEmptyHint.setVisibility(View.GONE);
            ArrayList<String> integralives2 = ListDataUtil.getPersonalInfoList(this.personalInfo);
            this.likeAdapter.setLikeInfo(integralives2);
        }
        else {
            this.likeEmptyHint.setVisibility(View.VISIBLE);
            ArrayList<String> integralives2 = ListDataUtil.getPersonalInfoList(this.personalInfo);
            this.likeAdapter.setLikeInfo(integralives2);
        }
        // The listeners were created in onCreateView only for the user's own profile. Attaching
        // them here means the edit buttons do nothing until the first refresh. Repeated refreshes
        // simply set the same listener objects again.
        if (this.isSelf) {
            this.basicEditButton.setOnClickListener(this.basicEditListener);
            this.schoolEditButton.setOnClickListener(this.schoolEditListener);
            this.likeEditButton.setOnClickListener(this.likeEditListener);
            this.workEditButton.setOnClickListener(this.workEditListener);
            this.signatureEditButton.setOnClickListener(this.signatureEditListener);
        }
    }

    @Override
    public View createLeftView(Context context, ViewGroup parent) {
        return null;
    }

    @Override
    public void bindCenterView(final ViewGroup parent) {
    }

    /**
     * Starts loading once the enter animation ends. The callback touches no views: it parses the
     * response into profileModel, updates the shared cache for the user's own profile, and leaves
     * all UI work to mHandler.
     */
    @Override
    public void onEnterAnimationEnd(Animation anim) {
        this.showProgressBar();
        INetResponse li = new INetResponse() {
            @Override
            public final void onResponse(final INetRequest request, final JsonValue response) {
                final JsonObject jsonObject = (JsonObject) response;
                if (Methods.isResponseSuccess(request, jsonObject)) {
                    ProfileSubInfoFragment.this.profileModel = ProfileSubInfoFragment.this.profileDataHelper.parseModelAuto(ProfileSubInfoFragment.this.isPublicPage, jsonObject);
                    if (ProfileSubInfoFragment.this.isSelf) {
                        ProfileSubInfoFragment.this.profileDataHelper.updateCachedModel(ProfileSubInfoFragment.this.profileModel);
                    }
                    ProfileSubInfoFragment.this.mHandler.sendEmptyMessage(100);
                } else {
                    ProfileSubInfoFragment.this.mHandler.sendEmptyMessage(101);
                }
            }
        };
        // A public page is fetched through requestPageInfo, and any other uid through
        // requestProfile; both use the same callback.
        if (this.isPublicPage) {
            ProfileDataHelper.requestPageInfo(this.userId, li);
            return;
        }
        ProfileDataHelper.requestProfile(this.userId, li, false);
    }

    /**
     * Builds the title bar only once and then returns the same view. The title is "我" for the
     * user's own profile and the name argument otherwise. A name longer than 8 characters is cut
     * to 8 and given "..."; for example, a 10-character name becomes its first 8 characters
     * followed by "...". The result is then ellipsized to fit the available width before the
     * suffix is added. this.name is never null once onCreate has run, so the length check is
     * reached only after onCreate.
     */
    @Override
    public View createCenterView(final Context context, final ViewGroup parent) {
        if (this.titleBarView == null) {
            this.titleBarView = TitleBarUtils.createTitleBar();
            this.backButton = (ImageView) this.titleBarView.findViewById(R.id.title_back);
            this.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    ProfileSubInfoFragment.this.getHostActivity().popFragment();
                }
            });
            this.titleText = (TextView) this.titleBarView.findViewById(R.id.title_text);
            // Available width is the screen width minus 90dp. For example, 1080px at density 3
            // gives 1080 - 270 = 810px; with a 48px text size, the ellipsize width below is 810 -
            // 5×48 = 570px.
            final int n = this.getResources().getDisplayMetrics().widthPixels - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90.0f, this.getResources().getDisplayMetrics());
            String name;
            if (this.isSelf) {
                name = "我";
            }
            else {
                name = this.name;
            }
            if (name.length() > 8) {
                name = name.substring(0, 8) + "...";
            }
            final TextView titleText = this.titleText;
            final TextPaint paint = this.titleText.getPaint();
            titleText.setText(TextUtils.ellipsize(name, paint, (n - paint.getTextSize() * 5.0f), TextUtils.TruncateAt.END) + "的资料");
        }
        return this.titleBarView;
    }

    @Override
    public void clear() {
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.profileDataHelper = ProfileDataHelper.getInstance();
        // Applies a signature change only when the broadcast uid matches the loaded model, so
        // broadcasts that arrive before the first load, or that are for other users, are ignored.
        // It also writes the re-serialized SignatureInfo back into the model, so a later refresh
        // parses the new content instead of the stale one. The view update itself goes through
        // message 102.
        this.signatureReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                final long longExtra = intent.getLongExtra("uid", -1L);
                final String stringExtra = intent.getStringExtra("content");
                if (ProfileSubInfoFragment.this.profileModel != null && longExtra == ProfileSubInfoFragment.this.profileModel.uid) {
                    if (ProfileSubInfoFragment.this.signatureInfo == null) {
                        ProfileSubInfoFragment.this.signatureInfo = new SignatureInfo();
                    }
                    ProfileSubInfoFragment.this.signatureInfo.content = stringExtra;
                    if (ProfileSubInfoFragment.this.profileModel != null) {
                        ProfileSubInfoFragment.this.profileModel.signature = ProfileSubInfoFragment.this.signatureInfo.toString();
                    }
                    if (ProfileSubInfoFragment.this.mHandler != null) {
                        ProfileSubInfoFragment.this.mHandler.sendEmptyMessage(102);
                    }
                }
            }
        };
        // The receiver is registered here and unregistered in onDestroy through the same host
        // activity, so its lifetime covers the whole fragment.
        Methods.registerAppReceiver(this.getHostActivity(), this.signatureReceiver, new IntentFilter("com.meltavex.android.mobile.profile.signature"));
        // Bundle.getLong returns 0 when "uid" is missing, and that value then decides both
        // isPublicPage and isSelf.
        this.userId = this.args.getLong("uid");
        this.isPublicPage = Methods.isPublicPage(this.userId);
        final String string = this.args.getString("name");
        final String name = "";
        // A missing name becomes an empty string, so createCenterView can call length() on it
        // without a null check.
        if (string == null) {
            this.name = name;
        }
        else {
            this.name = this.args.getString("name");
        }
        // Compares the requested uid with the global Variables.user_id; only a match enables
        // editing.
        this.isSelf = (Variables.user_id == this.userId);
    }

    @Override
    protected View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final FrameLayout contentView = new FrameLayout(this.getHostActivity());
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The counter is captured when the views are built, so onResume sees any change to the
        // cache made after this point.
        this.profileVersion = ProfileDataHelper.updateCount;
        this.scrollView = (ScrollView) layoutInflater.inflate(R.layout.ui_info_profile_sub_info_new, null);
        final ScrollView scrollView = this.scrollView;
        // The public layout removes the personal block and adds the public content view, which
        // holds only basic and detail lists with headers and empty hints. No edit buttons are set
        // up in this layout.
        if (this.isPublicPage) {
            scrollView.removeView(scrollView.findViewById(R.id.profile_self_block_layout));
            final View inflate = layoutInflater.inflate(R.layout.ui_info_profile_public_info_content, null);
            this.scrollView.addView(inflate);
            this.selfBasicListView = (InScrollListView) inflate.findViewById(R.id.profile_self_basic_info_list);
            this.selfBasicHeaderView = layoutInflater.inflate(R.layout.ui_profile_info_section_header_block, null);
            this.selfBasicListView.addHeaderView(this.selfBasicHeaderView);
            this.selfBasicHeaderTitle = (TextView) this.selfBasicHeaderView.findViewById(R.id.section_title);
            this.selfBasicEmptyHint = (TextView) this.selfBasicHeaderView.findViewById(R.id.section_empty_hint);
            this.selfBasicHeaderTitle.setText("基本信息");
            // The numeric section codes given to SectionInfoAdapter are passed on as they stand;
            // each list gets its own code.
            this.selfBasicAdapter = new SectionInfoAdapter(this.getHostActivity(), 5, this.isSelf);
            this.selfBasicListView.setAdapter(this.selfBasicAdapter);
            this.selfDetailListView = (InScrollListView) inflate.findViewById(R.id.profile_self_detail_info_list);
            this.selfDetailHeaderView = layoutInflater.inflate(R.layout.ui_profile_info_section_header_block, null);
            this.selfDetailListView.addHeaderView(this.selfDetailHeaderView);
            this.selfDetailHeaderTitle = (TextView) this.selfDetailHeaderView.findViewById(R.id.section_title);
            this.selfDetailEmptyHint = (TextView) this.selfDetailHeaderView.findViewById(R.id.section_empty_hint);
            this.selfDetailHeaderTitle.setText("详细信息");
            this.selfDetailAdapter = new SectionInfoAdapter(this.getHostActivity(), 6, this.isSelf);
            this.selfDetailListView.setAdapter(this.selfDetailAdapter);
        }
        else {
            // The personal layout repeats one pattern for each of four sections: a shared header
            // layout is inflated, attached as the list header, and searched for its title, edit
            // button and empty hint, and then the adapter is set.
            scrollView.findViewById(R.id.profile_self_block_layout).setVisibility(View.VISIBLE);
            final ScrollView scrollView3 = this.scrollView;
            this.basicListView = (InScrollListView) scrollView3.findViewById(R.id.profile_basic_info_list);
            this.basicHeaderView = layoutInflater.inflate(R.layout.ui_profile_info_section_header_block, null);
            this.basicListView.addHeaderView(this.basicHeaderView);
            this.basicHeaderTitle = (TextView) this.basicHeaderView.findViewById(R.id.section_title);
            this.basicEditButton = (ImageView) this.basicHeaderView.findViewById(R.id.section_edit_button);
            this.basicEmptyHint = (TextView) this.basicHeaderView.findViewById(R.id.section_empty_hint);
            this.basicHeaderTitle.setText("基本信息");
            this.basicAdapter = new SectionInfoAdapter(this.getHostActivity(), 0, this.isSelf);
            this.basicListView.setAdapter(this.basicAdapter);
            this.schoolListView = (InScrollListView) scrollView3.findViewById(R.id.profile_school_info_list);
            this.schoolHeaderView = layoutInflater.inflate(R.layout.ui_profile_info_section_header_block, null);
            this.schoolListView.addHeaderView(this.schoolHeaderView);
            this.schoolHeaderTitle = (TextView) this.schoolHeaderView.findViewById(R.id.section_title);
            this.schoolEditButton = (ImageView) this.schoolHeaderView.findViewById(R.id.section_edit_button);
            this.schoolEmptyHint = (TextView) this.schoolHeaderView.findViewById(R.id.section_empty_hint);
            this.schoolHeaderTitle.setText("学校信息");
            this.schoolAdapter = new SectionInfoAdapter(this.getHostActivity(), 1, this.isSelf);
            this.schoolListView.setAdapter(this.schoolAdapter);
            this.likeListView = (InScrollListView) scrollView3.findViewById(R.id.profile_like_info_list);
            this.likeHeaderView = layoutInflater.inflate(R.layout.ui_profile_info_section_header_block, null);
            this.likeListView.addHeaderView(this.likeHeaderView);
            this.likeHeaderTitle = (TextView) this.likeHeaderView.findViewById(R.id.section_title);
            this.likeEditButton = (ImageView) this.likeHeaderView.findViewById(R.id.section_edit_button);
            this.likeEmptyHint = (TextView) this.likeHeaderView.findViewById(R.id.section_empty_hint);
            this.likeHeaderTitle.setText("喜欢");
            this.likeAdapter = new SectionInfoAdapter(this.getHostActivity(), 4, this.isSelf);
            this.likeListView.setAdapter(this.likeAdapter);
            this.workListView = (InScrollListView) scrollView3.findViewById(R.id.profile_work_info_list);
            this.workHeaderView = layoutInflater.inflate(R.layout.ui_profile_info_section_header_block, null);
            this.workListView.addHeaderView(this.workHeaderView);
            this.workHeaderTitle = (TextView) this.workHeaderView.findViewById(R.id.section_title);
            this.workEditButton = (ImageView) this.workHeaderView.findViewById(R.id.section_edit_button);
            this.workEmptyHint = (TextView) this.workHeaderView.findViewById(R.id.section_empty_hint);
            this.workHeaderTitle.setText("工作信息");
            this.workAdapter = new SectionInfoAdapter(this.getHostActivity(), 2, this.isSelf);
            this.workListView.setAdapter(this.workAdapter);
            scrollView3.findViewById(R.id.profile_signature_block_layout);
            this.signatureEditButton = (ImageView) scrollView3.findViewById(R.id.profile_signature_edit_button);
            this.signatureText = (TextView) scrollView3.findViewById(R.id.profile_signature_text);
            // Only the user's own profile gets the prompts, visible edit buttons and listeners.
            // For other users the listener fields stay null and refreshInfoViews never attaches
            // them.
            if (this.isSelf) {
                this.schoolEmptyHint.setText("资料还不完善噢，快快完善吧");
                this.workEmptyHint.setText("资料还不完善噢，快快完善吧");
                this.likeEmptyHint.setText("资料还不完善噢，快快完善吧");
                this.signatureText.setText("还没有个性签名，快来编写吧");
                this.schoolEditButton.setVisibility(View.VISIBLE);
                this.basicEditButton.setVisibility(View.VISIBLE);
                this.likeEditButton.setVisibility(View.VISIBLE);
                this.workEditButton.setVisibility(View.VISIBLE);
                this.signatureEditButton.setVisibility(View.VISIBLE);
                // Each edit listener reads profileModel and the parsed sections when clicked, not
                // when created, so the edit screen receives the most recently loaded data.
                // putSerializable accepts them only because their types implement Serializable.
                this.basicEditListener = new OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final Bundle bundle = new Bundle();
                        bundle.putSerializable("model", ProfileSubInfoFragment.this.profileModel);
                        ProfileSubInfoFragment.this.getHostActivity().pushFragment(EditBaseInfoFragment.class, bundle, null);
                    }
                };
                this.schoolEditListener = new OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final Bundle bundle = new Bundle();
                        bundle.putSerializable("model", ProfileSubInfoFragment.this.profileModel);
                        bundle.putSerializable("schoolInfo", ProfileSubInfoFragment.this.schoolInfo);
                        ProfileSubInfoFragment.this.getHostActivity().pushFragment(EditSchoolFragment.class, bundle, null);
                    }
                };
                this.likeEditListener = new OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final Bundle bundle = new Bundle();
                        bundle.putSerializable("model", ProfileSubInfoFragment.this.profileModel);
                        bundle.putSerializable("personalInfo", ProfileSubInfoFragment.this.personalInfo);
                        ProfileSubInfoFragment.this.getHostActivity().pushFragment(EditLikeFragment.class, bundle, null);
                    }
                };
                this.workEditListener = new OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final Bundle bundle = new Bundle();
                        bundle.putSerializable("model", ProfileSubInfoFragment.this.profileModel);
                        ProfileSubInfoFragment.this.getHostActivity().pushFragment(EditWorkFragment.class, bundle, null);
                    }
                };
                // Does nothing until a model has loaded. It passes the uid and the current content
                // to the signature editor, and a later signature broadcast for that uid is what
                // updates this screen through the receiver.
                this.signatureEditListener = new OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (ProfileSubInfoFragment.this.profileModel != null) {
                            ProfileSignatureEditFragment.show(ProfileSubInfoFragment.this.getHostActivity(), ProfileSubInfoFragment.this.profileModel.uid, ProfileSubInfoFragment.this.signatureInfo.content);
                        }
                    }
                };
            }
        }
        contentView.addView(this.scrollView);
        // This progress bar is the one that onEnterAnimationEnd shows and mHandler hides on both
        // success and failure.
        this.initProgressBar(contentView);
        return contentView;
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, and only when a host activity and a receiver both
        // exist.
        if (this.getHostActivity() != null && this.signatureReceiver != null) {
            this.getHostActivity().unregisterReceiver(this.signatureReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Public pages never reload from the cache. For example, if the counter was 3 when the
        // views were built and is 4 now, the cached model is loaded, the views are refreshed, and
        // profileVersion becomes 4 so the next resume does not reload again.
        if (this.profileVersion != ProfileDataHelper.updateCount && !this.isPublicPage) {
            this.profileVersion = ProfileDataHelper.updateCount;
            this.profileModel = this.profileDataHelper.getCachedModel(this.getHostActivity());
            this.refreshInfoViews();
        }
    }

}
