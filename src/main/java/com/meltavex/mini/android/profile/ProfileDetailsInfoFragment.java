/*
 * Builds a read-only "detailed profile" screen for one user: a header with avatar, name, gender,
 * level and ID, and a content area of labelled rows for basic info, personality tags and hobbies.
 * launch packs the target user into a bundle, and onCreate reads it back and creates the watch
 * helper. onCreateView binds the header views from the arguments and starts one batch of three
 * requests. The basic-config callback sets hasRight and uid. profileCallback fills the shared
 * emotionModel, and emotionCallback parses the full ProfileModel, rebuilds the header and calls
 * refreshContentSafely. That method either shows an error state or posts fillProfileDetails, which
 * fills the rows from profileModel.
 */
package com.meltavex.mini.android.profile;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.publisher.photo.flowlayout.FlowLayout;
import com.meltavex.mini.android.profile.info.IndustryDialog;
import com.meltavex.mini.android.profile.info.NewSchoolInfo;
import com.meltavex.mini.android.profile.info.PersonalInfo;
import com.meltavex.mini.android.profile.info.WorkInfo;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileDetailsInfoFragment extends BaseFragment implements ProfileWatchHelper$UpdateWatchTvListener{
    AutoAttachRecyclingImageView avatarImage;
    /**
     * Static, so it holds the application context from the last launch call for every instance;
     * the instance methods here take their context from the activity or views instead.
     */
    public static Context mContext;
    TextView relationButton;
    TextView vipText;
    ImageView genderIcon;
    TextView levelText;
    EmotionModel emotionModel = new EmotionModel();
    TextView signText;
    TextView idText;
    LinearLayout idContainer;
    RoundedImageView headImage;
    String name;
    String specialId;
    EmptyErrorView errorView;
    ViewGroup rootView;
    LinearLayout contentView;
    View divider;
    /**
     * Shared horizontal padding of 14dp, used for the relation button's padding and right margin,
     * and re-applied after each relation-state change.
     */
    int padding = Methods.dpToPx(14);
    /**
     * Starts as NO_WATCH until onWatchStatusChanged reports the real relation;
     * refreshContentSafely reads it to decide whether a profile without hasRight may still be
     * shown (only DOUBLE_WATCH allows it).
     */
    public RelationStatus relationStatus = RelationStatus.NO_WATCH;
    /**
     * Set only by onWatchStatusChanged; when true, refreshContentSafely shows the private error
     * view instead of the details.
     */
    public boolean relationBlocked = false;
    ProfileWatchHelper watchHelper;
    ProfileDataHelper dataHelper;
    // 个人头像上的VIP大图标
    AutoAttachRecyclingImageView vipIcon;
    // 用户名
    TextView nameText;

    private WorkInfo workInfo;
    private LinearLayout infoContainer;

    private RegionInfo regionInfo = new RegionInfo();

    private NewSchoolInfo schoolInfo;

    private IndustryDialog industryDialog;

    private PersonalInfo personalInfo = new PersonalInfo();

    private SignatureInfo signatureInfo = new SignatureInfo();

    private LinearLayout hobbyContainer;

    private RelativeLayout basicInfoLayout;

    private TextView hobbyTitle;

    private TextView personalityTitle;

    private FlowLayout personalityFlow;

    private View hobbyDivider;

    private View personalityDivider;

    private LinearLayout mHeaderLayout;
    /**
     * Target user id from the arguments; 0 if the bundle has no "uid". The header shows it as the
     * ID when specialId is empty.
     */
    private long uid;
    private String headUrl;


    /**
     * Entry point for this screen. It stores the application context in the static mContext; the
     * fragment itself takes its context from its activity or views. The bundle always holds null
     * under "emotionModel", so the emotionModel
     * parameter is not passed on. loadArguments then keeps the field's own EmotionModel instance,
     * and profileCallback fills that instance later.
     */
    public static void launch(Context context, long uid, String specialId, String name, String headUrl, EmotionModel emotionModel) {
        Bundle bundle = new Bundle();
        mContext = context.getApplicationContext();
        bundle.putLong("uid", uid);
        bundle.putString("special_id", specialId);
        bundle.putString("name", name);
        bundle.putString("head_url", headUrl);
        bundle.putSerializable("emotionModel", null);
        TerminalIAcitvity.startFragment(context, ProfileDetailsInfoFragment.class, bundle);
    }

    /**
     * Reads the launch bundle into fields. emotionModel is replaced only when the bundle holds a
     * non-null one, so otherwise the field's initial instance is kept. The watch helper is built
     * here from the signed-in user id and the target uid, so onCreateView, which calls it, depends
     * on onCreate having run first.
     */
    private void loadArguments() {
        uid = args.getLong("uid", 0);
        specialId = args.getString("special_id");
        name = args.getString("name");
        headUrl = args.getString("head_url");
        if (args.getSerializable("emotionModel") != null) {
            emotionModel = (EmotionModel) args.getSerializable("emotionModel");
        }
        watchHelper = new ProfileWatchHelper(SettingManager.getInstance().getUserId(), getBaseActivity(), uid);
    }

    /**
     * Holds the parsed profile that every fill and header method reads. Several callbacks write
     * into it: basicCallback sets hasRight and uid, and emotionCallback replaces it with the
     * result of parseModel.
     */
    ProfileModel profileModel = new ProfileModel();

    /**
     * Creates the industry lookup before the arguments are read. If the "industry" asset cannot be
     * read or parsed, the exception is only printed and the IndustryDialog is still built with a
     * null JSON object.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dataHelper = ProfileDataHelper.getInstance();

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(AppConfig.readAssetFile("industry"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        industryDialog = new IndustryDialog(getActivity(), jsonObject);

        loadArguments();
    }

    /**
     * Decides, on the main thread, between an error state and filling the details. The checks run
     * in a fixed order: no network, then userStatus 6, then 7, then missing hasRight without
     * mutual watch, then blocked. Only the first match is shown. The early return covers calls
     * that arrive before onCreateView has created the views.
     */
    public final void refreshContentSafely() {
        if (rootView == null) {
            return;
        }

        RenrenApplication.getApplicationHandler().post(new Runnable() {
            public void run() {
                dismissProgressBar();
                if (!Methods.isNetworkAvailable()) {
                    // The network check comes first, so an offline device shows the retry message
                    // even when a profile with an error status is already loaded.
                    errorView.show(R.drawable.errorview_no_net_icon, R.string.network_exception_retry);
                } else if (profileModel != null && profileModel.userStatus == 6) {
                    // 账号封禁
                    errorView.show(R.drawable.errorview_no_resource_icon, R.string.error_msg_profile_forbid_account);
                } else if (profileModel != null && profileModel.userStatus == 7) {
                    // 拒绝访问
                    errorView.show(R.drawable.errorview_no_resource_icon, R.string.error_msg_profile_forbid_visit);
                } else if (profileModel != null && !profileModel.hasRight && relationStatus != RelationStatus.DOUBLE_WATCH) {
                    // 无查看权限
                    errorView.show(R.drawable.errorview_private_icon, R.string.error_msg_profile_not_watch);
                } else if (relationBlocked) {
                    // 屏蔽
                    errorView.show(R.drawable.errorview_private_icon, R.string.error_msg_profile_not_watch);
                } else {
                    // Filling is posted once more to contentView, so it runs after the view's
                    // pending work on the main thread. It is skipped if the content layout was not
                    // found.
                    if (contentView != null) {
                        contentView.post(new Runnable() {
                            @Override
                            public void run() {

                                fillProfileDetails();

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Fills the three content sections in order: basic rows first, then personality tags, then
     * hobbies. Each reads only profileModel and emotionModel.
     */
    public final void fillProfileDetails() {
        fillBasicInfo();
        fillPersonalityTags();
        fillHobbies();
    }

    /**
     * Opens a confirmation dialog on the top activity. The positive button copies whatever idText
     * currently shows (specialId, or the uid when specialId is empty) to the clipboard, and the
     * negative button just closes the dialog.
     */
    public final void showDialog() {
        new RenrenConceptDialog$Builder(Variables.getTopActivity()).setMessage("复制人人号~")
                .setMessageGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager manager = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        manager.setText(idText.getText());

                    }
                })
                .setNegativeButton("取消", null)
                .setCanceledOnTouchOutside(true)
                .create()
                .show();
    }

    /**
     * Rebuilds the basic-info list as inflated label/value rows. Each row is added only when its
     * source field has content, and rows appear in the order the blocks run: certification, age,
     * birthday, industry, company, school, origin, location, frequent places, emotion, signature.
     */
    private void fillBasicInfo() {
        infoContainer = contentView.findViewById(R.id.info_container);
        LayoutInflater inflater = (LayoutInflater) contentView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        basicInfoLayout = contentView.findViewById(R.id.basic_info_layout);
        TextView mTitleText = contentView.findViewById(R.id.left_menu_title);
        mTitleText.setText("个人信息");
        basicInfoLayout.setVisibility(View.VISIBLE);
        // Clearing first makes repeated fills replace the rows rather than append duplicates.
        infoContainer.removeAllViews();
        // Server time is treated as epoch milliseconds by new Date below; 0 means unknown, and the
        // device clock's year is used instead.
        long t = profileModel.serverTime;
        TextView certTv = null;

        RelativeLayout certInfoLayout;
        // The certification row appears only when certInfo is non-empty. isVip takes precedence
        // and gets the gold icon, isTestVip gets the bronze icon, and for neither flag no row is
        // added.
        if (profileModel.isVip) {
            if (!TextUtils.isEmpty(profileModel.certInfo)) {
                certInfoLayout = (RelativeLayout) inflater.inflate(R.layout.profile_info_item, null);
                TextView certLabel = certInfoLayout.findViewById(R.id.tvLabel);
                certLabel.setText("认证信息：");
                certTv = certInfoLayout.findViewById(R.id.tvInfo);
                certTv.setText("" + profileModel.certInfo);
                Drawable drawable = certTv.getContext().getResources().getDrawable(R.drawable.big_cert_gold_no_padding);
                certTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                infoContainer.addView(certInfoLayout);
            }
        } else if (profileModel.isTestVip) {
            if (!TextUtils.isEmpty(profileModel.certInfo)) {
                certInfoLayout = (RelativeLayout) inflater.inflate(R.layout.profile_info_item, null);
                TextView certLabel = (TextView) certInfoLayout.findViewById(R.id.tvLabel);
                certLabel.setText("认证信息：");
                certTv = (TextView) certInfoLayout.findViewById(R.id.tvInfo);
                certTv.setText("" + profileModel.certInfo);
                Drawable drawable = certTv.getContext().getResources().getDrawable(R.drawable.mini_cert_bronze_no_padding);
                certTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                infoContainer.addView(certInfoLayout);
            }

        }
        String yearStr = "";
        if (t != 0) {
            Date date = new Date(t);
            SimpleDateFormat format = new SimpleDateFormat("yyyy");
            yearStr = format.format(date);
        } else {
            Calendar mCalendar = Calendar.getInstance();
            int yearBefore = mCalendar.get(Calendar.YEAR);
            yearStr = String.valueOf(yearBefore);
        }

        int year;
        // Age needs both a non-empty birthday string and a non-zero birthYear. It is the server
        // (or device) year minus birthYear, with no month or day correction, so a year 25 above
        // birthYear always shows 25岁, before or after the birthday.
        if (!TextUtils.isEmpty(profileModel.birthday) && profileModel.birthYear != 0) {
            RelativeLayout nameLayout = (RelativeLayout) inflater.inflate(R.layout.profile_info_item, null);
            TextView tvLabel = nameLayout.findViewById(R.id.tvLabel);
            tvLabel.setText("年龄：");
            year = Integer.parseInt(yearStr) - profileModel.birthYear;
            TextView tvInfo = nameLayout.findViewById(R.id.tvInfo);
            tvInfo.setText(String.valueOf(year) + "岁");
            infoContainer.addView(nameLayout);
        }

        if (!TextUtils.isEmpty(profileModel.birthday)) {
            RelativeLayout nameLayout = (RelativeLayout) inflater.inflate(R.layout.profile_info_item, null);
            TextView tvLabel = nameLayout.findViewById(R.id.tvLabel);
            tvLabel.setText("生日：");
            TextView tvInfo = nameLayout.findViewById(R.id.tvInfo);
            StringBuilder builder = new StringBuilder();
            // Builds "month-day" from the numeric fields, skipping zero parts. Month 3 and day 14
            // give "3-14", month 3 and day 0 give "3-", and month 0 and day 14 give "14".
            if (profileModel.birthMonth != 0) {
                builder.append(profileModel.birthMonth);
                builder.append("-");
            }

            if (profileModel.birthDay != 0) {
                builder.append(profileModel.birthDay);
            }
            tvInfo.setText(builder.toString());
            // The zodiac is appended after three spaces only when some date text was built. If
            // both parts are zero, the row is still added but with empty text.
            if (!TextUtils.isEmpty(builder.toString())) {
                String zodiac = Profile2015Util.zodiac(profileModel.birthMonth, profileModel.birthDay);
                builder.append("   ");
                builder.append(zodiac);
                tvInfo.setText(builder.toString());
            }
            infoContainer.addView(nameLayout);
        }
        // The industry label comes from the last work entry with a non-zero jobTitleId. For
        // example, with ids [0, 12, 0, 7] the collected list is [12, 7] and 7 is looked up in the
        // industry dialog's data.
        if (!TextUtils.isEmpty(profileModel.workInfoJson)) {
            workInfo = new WorkInfo();
            workInfo.loadFromJson(profileModel.workInfoJson);

            List<Long> industryCodes = new ArrayList<>();
            if (workInfo != null && workInfo.works.size() > 0) {
                for (int i = 0; i < workInfo.works.size(); i++) {
                    if (workInfo.works.get(i).jobTitleId != 0) {
                        industryCodes.add(workInfo.works.get(i).jobTitleId);
                    }
                }

                if (industryCodes.size() > 0) {
                    RelativeLayout nameLayout = (RelativeLayout) inflater.inflate(R.layout.profile_info_item, null);
                    TextView tvLabel = nameLayout.findViewById(R.id.tvLabel);
                    String str = "行业：";
                    tvLabel.setText(str);
                    TextView tvInfo = nameLayout.findViewById(R.id.tvInfo);
                    tvInfo.setText(industryDialog.getIndustryJobLabel(industryCodes.get(industryCodes.size() - 1)));
                    infoContainer.addView(nameLayout);
                }
            }
        }

        // The work JSON is parsed again into a fresh WorkInfo, because the loop below removes
        // entries and must not affect the industry pass above.
        if (!TextUtils.isEmpty(profileModel.workInfoJson)) {
            workInfo = new WorkInfo();
            workInfo.loadFromJson(profileModel.workInfoJson);
            if (workInfo != null && workInfo.works.size() > 0) {
                for (int i = 0; i < workInfo.works.size(); i++) {
                    // Entries of type 1 are dropped before the company is chosen. With types [1,
                    // 0, 1, 2], the removal and i-- leave [0, 2], and the first remaining entry's
                    // workplace name is shown, cut by truncateTo18.
                    if (workInfo.works.get(i).type == 1) {
                        workInfo.works.remove(i);
                        // stay on the same index, the next entry has moved into it
                        i--;
                    }
                }

                if (workInfo.works.size() > 0) {
                    RelativeLayout nameLayout = (RelativeLayout) inflater.inflate(R.layout.profile_info_item, null);
                    TextView tvLabel = nameLayout.findViewById(R.id.tvLabel);
                    String str = "公司：";
                    tvLabel.setText(str);
                    TextView tvInfo = nameLayout.findViewById(R.id.tvInfo);
                    tvInfo.setText(Profile2015Util.truncateTo18(workInfo.works.get(0).workplaceName));
                    infoContainer.addView(nameLayout);
                }
            }
        }

        // Only the first school is shown, cut by truncateTo10; an empty list adds no row.
        if (!TextUtils.isEmpty(profileModel.schoolInfoJson)) {
            schoolInfo = new NewSchoolInfo();
            schoolInfo.loadFromJson(profileModel.schoolInfoJson);

            if (schoolInfo != null && schoolInfo.schools.size() > 0) {
                RelativeLayout nameLayout = (RelativeLayout) inflater.inflate(R.layout.profile_info_item, null);
                TextView tvLabel = nameLayout.findViewById(R.id.tvLabel);
                tvLabel.setText("学校：");
                TextView tvInfo = nameLayout.findViewById(R.id.tvInfo);
                tvInfo.setText(Profile2015Util.truncateTo10(schoolInfo.schools.get(0).schoolName));
                infoContainer.addView(nameLayout);
            }
        }
        // Origin is province followed directly by city with no separator. Either part may be null,
        // and whitespace at the ends is trimmed when displayed.
        String origin = "";
        if (profileModel.homeProvince != null) {
            origin = profileModel.homeProvince;
        }
        if (profileModel.homeCity != null) {
            origin = origin + profileModel.homeCity;
        }

        if (!TextUtils.isEmpty(origin)) {
            RelativeLayout nameLayout = (RelativeLayout) inflater.inflate(R.layout.profile_info_item, null);
            TextView tvLabel = nameLayout.findViewById(R.id.tvLabel);
            tvLabel.setText("来自：");
            TextView tvInfo = nameLayout.findViewById(R.id.tvInfo);
            tvInfo.setText(origin.trim());
            infoContainer.addView(nameLayout);
        }

        // regionInfo is a reused field, so each fill parses into the same instance. A row is added
        // only if the parsed cityName is non-empty.
        if (!TextUtils.isEmpty(profileModel.regionInfo)) {
            regionInfo.parseFromJson(profileModel.regionInfo);
            String citysection = "";
            citysection = regionInfo.cityName;
            if (!TextUtils.isEmpty(citysection)) {
                RelativeLayout nameLayout = (RelativeLayout) inflater.inflate(R.layout.profile_info_item, null);
                TextView tvLabel = nameLayout.findViewById(R.id.tvLabel);
                tvLabel.setText("所在地：");
                TextView tvInfo = nameLayout.findViewById(R.id.tvInfo);
                tvInfo.setText(citysection);
                infoContainer.addView(nameLayout);
            }
        }
        if (!TextUtils.isEmpty(profileModel.frequentPlaces)) {
            RelativeLayout nameLayout = (RelativeLayout) inflater.inflate(R.layout.profile_info_item, null);
            TextView tvLabel = nameLayout.findViewById(R.id.tvLabel);
            tvLabel.setText("经常出没：");
            TextView tvInfo = nameLayout.findViewById(R.id.tvInfo);
            String place = "";

            // The places are split on a literal "|". The loop ends holding the last segment, so
            // "A|B|C" shows "C". A trailing separator yields no empty segment because split drops
            // trailing empties.
            String[] places = profileModel.frequentPlaces.split("[|]");
            for (int j = 0; j < places.length; j++) {
                place = places[j];
            }
            tvInfo.setText(place);
            infoContainer.addView(nameLayout);
        }

        // emotionModel starts as a new instance and is only replaced by non-null values, so this
        // row is added on every fill, even before profileCallback has filled loveTypeLabel.
        if (emotionModel != null) {
            RelativeLayout nameLayout = (RelativeLayout) inflater.inflate(R.layout.profile_info_item, null);
            TextView tvLabel = nameLayout.findViewById(R.id.tvLabel);
            tvLabel.setText("情感状态：");
            TextView tvInfo = nameLayout.findViewById(R.id.tvInfo);
            tvInfo.setText(emotionModel.loveTypeLabel);
            infoContainer.addView(nameLayout);
        }

        // Uses a separate signature layout. Text of 17 characters or fewer is aligned left and
        // top, and longer text only top.
        if (!TextUtils.isEmpty(profileModel.signatureJson)) {
            signatureInfo.parseJson(profileModel.signatureJson);
            if (!TextUtils.isEmpty(signatureInfo.content)) {
                RelativeLayout nameLayout = (RelativeLayout) inflater.inflate(R.layout.profile_info_signature_item, null);
                TextView tvLabel = nameLayout.findViewById(R.id.tvLabel);
                TextView tvInfo = nameLayout.findViewById(R.id.tvInfo);
                tvLabel.setText("个性签名：");
                tvInfo.setText(signatureInfo.content.toString());
                if (signatureInfo.content.length() <= 17) {
                    tvInfo.setGravity(Gravity.LEFT | Gravity.TOP);
                } else {
                    tvInfo.setGravity(Gravity.TOP);
                }
                infoContainer.addView(nameLayout);
            }
        }
    }

    /**
     * Shows the interest section only when the personal JSON parses to a non-empty PersonalInfo.
     * Each of the seven categories adds a row only if its string is non-empty.
     */
    private void fillHobbies() {
        if (!TextUtils.isEmpty(profileModel.personalInfoJson)) {
            personalInfo.loadFromJson(profileModel.personalInfoJson);
            if (!personalInfo.isEmpty()) {
                hobbyTitle = contentView.findViewById(R.id.hobby_title);
                String str = "他的兴趣";
                // Gender 0 selects the female pronoun, matching the female gender icon used for 0
                // in the header; any other value keeps the male form.
                if (profileModel.gender == 0) {
                    str = "她的兴趣";
                }

                hobbyTitle.setText(str);
                hobbyTitle.setVisibility(View.VISIBLE);
                hobbyDivider.setVisibility(View.VISIBLE);
                hobbyContainer = contentView.findViewById(R.id.hobby_container);
                // Cleared before adding so that a second fill does not duplicate the hobby rows.
                hobbyContainer.removeAllViews();
                LayoutInflater inflater = (LayoutInflater) contentView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                hobbyContainer.setVisibility(View.VISIBLE);
                String music = personalInfo.music;
                String book = personalInfo.book;
                String movie = personalInfo.movie;
                String comic = personalInfo.comic;
                String game = personalInfo.game;
                String sport = personalInfo.sport;
                String interest = personalInfo.interest;

                if (!TextUtils.isEmpty(music)) {
                    RelativeLayout musicLayout = (RelativeLayout) inflater.inflate(R.layout.profile_info_item, null);
                    TextView labelTextView = (TextView) musicLayout.findViewById(R.id.tvLabel);
                    String labels = "音乐：";
                    labelTextView.setText(labels);
                    TextView infoTextView = (TextView) musicLayout.findViewById(R.id.tvInfo);
                    infoTextView.setText(music);
                    infoTextView.setGravity(Gravity.LEFT);
                    hobbyContainer.addView(musicLayout);
                }

                if (!TextUtils.isEmpty(book)) {
                    RelativeLayout bookLayout = (RelativeLayout) inflater.inflate(R.layout.profile_info_item, null);
                    TextView labelTextView = (TextView) bookLayout.findViewById(R.id.tvLabel);
                    String labels = "图书：";
                    labelTextView.setText(labels);
                    TextView infoTextView = (TextView) bookLayout.findViewById(R.id.tvInfo);
                    infoTextView.setText(book);
                    hobbyContainer.addView(bookLayout);
                }

                if (!TextUtils.isEmpty(movie)) {
                    RelativeLayout movieLayout = (RelativeLayout) inflater.inflate(R.layout.profile_info_item, null);
                    TextView labelTextView = (TextView) movieLayout.findViewById(R.id.tvLabel);
                    String labels = "电影：";
                    labelTextView.setText(labels);
                    TextView infoTextView = (TextView) movieLayout.findViewById(R.id.tvInfo);
                    infoTextView.setText(movie);
                    hobbyContainer.addView(movieLayout);
                }

                if (!TextUtils.isEmpty(comic)) {
                    RelativeLayout comicLayout = (RelativeLayout) inflater.inflate(R.layout.profile_info_item, null);
                    TextView labelTextView = (TextView) comicLayout.findViewById(R.id.tvLabel);
                    String labels = "动漫：";
                    labelTextView.setText(labels);
                    TextView infoTextView = (TextView) comicLayout.findViewById(R.id.tvInfo);
                    infoTextView.setText(comic);
                    hobbyContainer.addView(comicLayout);
                }

                if (!TextUtils.isEmpty(game)) {
                    RelativeLayout gameLayout = (RelativeLayout) inflater.inflate(R.layout.profile_info_item, null);
                    TextView labelTextView = (TextView) gameLayout.findViewById(R.id.tvLabel);
                    String labels = "游戏：";
                    labelTextView.setText(labels);
                    TextView infoTextView = (TextView) gameLayout.findViewById(R.id.tvInfo);
                    infoTextView.setText(game);
                    hobbyContainer.addView(gameLayout);
                }
                if (!TextUtils.isEmpty(sport)) {
                    RelativeLayout sportLayout = (RelativeLayout) inflater.inflate(R.layout.profile_info_item, null);
                    TextView labelTextView = (TextView) sportLayout.findViewById(R.id.tvLabel);
                    String labels = "运动：";
                    labelTextView.setText(labels);
                    TextView infoTextView = (TextView) sportLayout.findViewById(R.id.tvInfo);
                    infoTextView.setText(sport);
                    hobbyContainer.addView(sportLayout);
                }

                if (!TextUtils.isEmpty(interest)) {
                    RelativeLayout interestLayout = (RelativeLayout) inflater.inflate(R.layout.profile_info_item, null);
                    TextView labelTextView = (TextView) interestLayout.findViewById(R.id.tvLabel);
                    String labels = "爱好：";
                    labelTextView.setText(labels);
                    TextView infoTextView = (TextView) interestLayout.findViewById(R.id.tvInfo);
                    infoTextView.setText(interest);
                    hobbyContainer.addView(interestLayout);
                }

            }
        }
    }

    /**
     * Renders personalityTags, split on the "、" separator, as rounded chips in a flow layout.
     * "a、b、c" becomes three chips.
     */
    private void fillPersonalityTags() {
        if (!TextUtils.isEmpty(profileModel.personalityTags)) {
            ViewStub personalityContainer = contentView.findViewById(R.id.personality_container);
            // A ViewStub removes itself from its parent when inflated, so after the first fill
            // this lookup cannot return it and the method returns. That keeps the tags from being
            // added a second time.
            if (personalityContainer == null) {
                return;
            }

            personalityContainer.inflate();
            contentView.findViewById(R.id.personality_title);
            personalityDivider.setVisibility(View.VISIBLE);
            personalityFlow = contentView.findViewById(R.id.personality_flow);

            personalityTitle = contentView.findViewById(R.id.personality_title_tv);
            String str = "他的个性";
            if (profileModel.gender == 0) {
                str = "她的个性";
            }
            personalityTitle.setText(str);

            String[] Personalties = profileModel.personalityTags.split("、");

            for (String p : Personalties) {
                TextView tag = new TextView(contentView.getContext());
                tag.setText(p);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = Methods.dpToPx(5);
                lp.rightMargin = Methods.dpToPx(5);
                lp.topMargin = Methods.dpToPx(5);
                tag.setPadding(Methods.dpToPx(15), Methods.dpToPx(5), Methods.dpToPx(15), Methods.dpToPx(5));
                tag.setTextColor(Color.parseColor("#666666"));
                tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tag.setBackgroundDrawable(createTagBackground());
                personalityFlow.addView(tag, lp);
            }
        }
    }

    /**
     * A new drawable is made for every chip, so chips do not share a mutable background: a light
     * grey fill with a 25dp corner radius.
     */
    private static GradientDrawable createTagBackground() {
        GradientDrawable buttonDrawable = new GradientDrawable();
        buttonDrawable.setColor(Color.parseColor("#ebecf1"));
        buttonDrawable.setCornerRadius(Methods.dpToPx(25));
        return buttonDrawable;
    }

    /**
     * Required by the watch-count listener; this screen ignores the count.
     */
    @Override
    public final void onProfileValueLoaded(int watchCount) {

    }

    /**
     * Handles the emotion request from the batch: on success it fills the shared emotionModel in
     * place, and on error it toasts the server's error_msg. It does not trigger a refill, so
     * fillBasicInfo shows whatever the model holds when it next runs.
     */
    private INetResponse profileCallback = new INetResponse() {

        @Override
        public final void onResponse(final INetRequest request, final JsonValue response) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The cast assumes the response is a JsonObject or null; the null case falls
                    // to the error branch, and there no toast is shown.
                    final JsonObject jsonObject = (JsonObject) response;
                    if (Methods.noError(request, jsonObject)) {
                        EmotionModel.fillFromJson(jsonObject, emotionModel);
                    } else {
                        if (jsonObject != null) {
                            Methods.showToast(jsonObject.getString("error_msg"), false);
                        }
                    }
                }
            });
        }
    };

    /**
     * Applies the loaded profileModel to the header views. Its steps are the same as those in
     * emotionCallback's UI runnable, without the final refresh.
     */
    private void bindHeader() {
        // 更新头像
        headImage.setImageResource(R.drawable.common_default_head);
        if (profileModel.headUrl != null) {
            loadHeadImage(headImage, profileModel.headUrl, Methods.dpToPx(65));
        }
        // Both badge drawables get bounds from their intrinsic size; only one is then set on
        // vipIcon depending on isVip, then isTestVip.
        Drawable drawableVip = rootView.getContext().getResources().getDrawable(R.drawable.profile_small_bronzevip);
        int widthVip = drawableVip.getIntrinsicWidth();
        int heightVip = drawableVip.getIntrinsicHeight();
        drawableVip.setBounds(0, 0, widthVip, heightVip);
        Drawable drawableTest = rootView.getContext().getResources().getDrawable(R.drawable.show_test_vip);
        widthVip = drawableTest.getIntrinsicWidth();
        heightVip = drawableTest.getIntrinsicHeight();
        drawableTest.setBounds(0, 0, widthVip, heightVip);
        if (profileModel.isVip) {
            vipIcon.setImageDrawable(drawableVip);
        } else if (profileModel.isTestVip) {
            vipIcon.setImageDrawable(drawableTest);
        } else {
            // 不是VIP，vip图标就不显示了
            vipIcon.setVisibility(View.GONE);
        }
        // 更新名字
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim())) {
            // Newlines are removed so a multi-line name stays on one header line; a blank or
            // whitespace-only name leaves the existing text.
            nameText.setText(name.replace("\n", ""));
        }

        // 更新性别图标
        if (profileModel.gender == 0) {
            genderIcon.setImageDrawable(RenrenApplication.getContext().getResources()
                    .getDrawable(R.drawable.profile_icon_gender_female));
        } else if (profileModel.gender == 1) {
            genderIcon.setImageDrawable(RenrenApplication.getContext().getResources()
                    .getDrawable(R.drawable.profile_icon_gender_male));

        }
        //更新消费等级
        ProfileIconUtils.getInstance().setConsumeLevelWithPadding(profileModel.consumeLevelModel, levelText, 1, 4);

        //更新头像挂件
        avatarImage.loadImage(profileModel.headDecoration + "");
        // The city line and its divider are shown together only when a city exists and showCity is
        // set; otherwise both are hidden.
        if (!TextUtils.isEmpty(profileModel.city) && profileModel.showCity) {
            signText.setText(profileModel.city);
            signText.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            signText.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        // vipText becomes visible only when both isVip and isTestVip are true.
        if (profileModel.isVip && profileModel.isTestVip) {
            vipText.setVisibility(View.VISIBLE);
            ProfileIconUtils.getInstance().setLevelBadgeWithIconAndText(profileModel.vipBadgeIcon, profileModel.vipBadgeText, vipText);
        }
        if (!TextUtils.isEmpty(specialId)) {
            idText.setText(specialId);
        } else {
            idText.setText(profileModel.uid + "");

        }
        // The long-press listener is set on the whole ID row; returning false leaves the long
        // click unconsumed.
        idContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDialog();
                return false;
            }
        });
    }

    /**
     * Loads a square image of imgSize pixels, with the default head as both the placeholder and
     * the failure image.
     */
    static void loadHeadImage(AutoAttachRecyclingImageView avatarImage, String imgUrl, int imgSize) {
        LoadOptions options = new LoadOptions();
        options.setSize(imgSize, imgSize);
        options.stubImage = R.drawable.common_default_head;
        options.imageOnFail = R.drawable.common_default_head;
        avatarImage.loadImage(imgUrl, options, null);
    }

    /**
     * Header binding from the launch arguments alone (headUrl, name, specialId or uid), before any
     * profile data exists; onCreateView performs the same steps inline.
     */
    private void bindHeaderBasic() {
        headImage.setImageResource(R.drawable.common_default_head);
        if (headUrl != null) {
            loadHeadImage(headImage, headUrl, Methods.dpToPx(65));
        }

        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim())) {
            nameText.setText(name.replace("\n", ""));
        }

        if (!TextUtils.isEmpty(specialId)) {
            idText.setText(specialId);
        } else {
            idText.setText(uid + "");
        }
    }

    /**
     * Updates the relation button on the UI thread from relationStatus, with the same branches as
     * onWatchStatusChanged. The button is hidden for the signed-in user's own profile and for
     * userStatus 6 or 7.
     */
    private void updateRelationButton() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (Variables.user_id == profileModel.uid) {
                    relationButton.setVisibility(View.GONE);
                    return;
                }

                if (profileModel.userStatus == 6 || profileModel.userStatus == 7) {
                    relationButton.setVisibility(View.GONE);
                    return;
                }

                RelationUtils.setRelationButtonStyle(relationButton, relationStatus);
                // APPLY_WATCHED hides the button but still sets its gravity and text. Only
                // APPLY_WATCH makes it non-clickable, and NO_WATCH and SINGLE_WATCHED make it
                // clickable again. Unlisted states keep only the style from
                // setRelationButtonStyle.
                switch (relationStatus) {
                    case SINGLE_WATCH:
                        relationButton.setVisibility(View.VISIBLE);
                        relationButton.setGravity(Gravity.CENTER);
                        relationButton.setText("已关注");
                        break;
                    case SINGLE_WATCHED:
                    case NO_WATCH:
                        relationButton.setVisibility(View.VISIBLE);
                        relationButton.setText("关注");
                        relationButton.setClickable(true);
                        break;
                    case DOUBLE_WATCH:
                        relationButton.setVisibility(View.VISIBLE);
                        relationButton.setGravity(Gravity.CENTER);
                        relationButton.setText("互相关注");
                        break;
                    case APPLY_WATCHED:
                        relationButton.setVisibility(View.GONE);
                        relationButton.setGravity(Gravity.CENTER_VERTICAL);
                        relationButton.setText(2131755385);
                        break;
                    case APPLY_WATCH:
                        relationButton.setVisibility(View.VISIBLE);
                        relationButton.setGravity(Gravity.CENTER);
                        relationButton.setText(2131755382);
                        relationButton.setClickable(false);
                        break;
                    default:
                        break;

                }
                // The same horizontal padding as in createRightView is applied again after the
                // style and text change.
                relationButton.setPadding(padding, 0, padding, 0);
                relationButton.requestLayout();
                relationButton.requestLayout();
            }
        });
    }

    /**
     * The relation button is created for the left slot of the title bar, with the title bar's
     * height and the shared padding. Clicks go to the watch helper, which later reports back
     * through onWatchStatusChanged.
     */
    @Override
    public final View createLeftView(Context context, ViewGroup container) {
        relationButton = new TextView(getBaseActivity());
        relationButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        relationButton.setGravity(Gravity.CENTER);
        int height = getResources().getDimensionPixelSize(R.dimen.new_title_bar_height);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        lp.rightMargin = padding;
        relationButton.setPadding(padding, 0, padding, 0);
        relationButton.setLayoutParams(lp);
        relationButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                watchHelper.handleWatchAction();
            }
        });
        return relationButton;
    }

    /**
     * The center slot holds the back button; its image is replaced only when the created view is
     * an ImageView, and tapping pops this fragment.
     */
    @Override
    public final View createCenterView(Context context, ViewGroup container) {
        View backView = TitleBarUtils.createBackButton(context);
        if (backView instanceof ImageView) {
            ((ImageView) backView).setImageDrawable(RenrenApplication.getContext().getResources().getDrawable(2131231084));
        }
        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getBaseActivity().popFragment();
            }
        });
        return backView;
    }

    /**
     * Reuses the base class's right view, which the cast requires to be a TextView, as the screen
     * title.
     */
    @Override
    public final View createRightView(Context context, ViewGroup container) {
        TextView titleView = (TextView) super.createRightView(context, container);
        titleView.setText("详细资料");
        titleView.setTextSize(18f);
        titleView.setTextColor(getResources().getColor(2131099924));
        return titleView;
    }

    /**
     * Callback from the watch helper. The status and blocked flag are stored before the UI update
     * is posted, so a later refreshContentSafely sees the new values.
     */
    @Override
    public final void onWatchStatusChanged(RelationStatus status, boolean watchRequesting, boolean relationBlocked,
                                           int fan) {
        relationStatus = status;
        this.relationBlocked = relationBlocked;
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Until basicCallback or emotionCallback sets profileModel.uid, it holds whatever
                // ProfileModel starts with, so this own-profile check depends on which response
                // has arrived.
                if (Variables.user_id == profileModel.uid) {
                    relationButton.setVisibility(View.GONE);
                    return;
                }

                if (profileModel.userStatus == 6 || profileModel.userStatus == 7) {
                    relationButton.setVisibility(View.GONE);
                    return;
                }

                RelationUtils.setRelationButtonStyle(relationButton, relationStatus);
                switch (relationStatus) {
                    case SINGLE_WATCH:
                        relationButton.setVisibility(View.VISIBLE);
                        relationButton.setGravity(Gravity.CENTER);
                        relationButton.setText("已关注");
                        break;
                    case SINGLE_WATCHED:
                    case NO_WATCH:
                        relationButton.setVisibility(View.VISIBLE);
                        relationButton.setText("关注");
                        relationButton.setClickable(true);
                        break;
                    case DOUBLE_WATCH:
                        relationButton.setVisibility(View.VISIBLE);
                        relationButton.setGravity(Gravity.CENTER);
                        relationButton.setText("互相关注");
                        break;
                    case APPLY_WATCHED:
                        relationButton.setVisibility(View.GONE);
                        relationButton.setGravity(Gravity.CENTER_VERTICAL);
                        relationButton.setText(2131755385);
                        break;
                    case APPLY_WATCH:
                        relationButton.setVisibility(View.VISIBLE);
                        relationButton.setGravity(Gravity.CENTER);
                        relationButton.setText(2131755382);
                        relationButton.setClickable(false);
                        break;
                    default:
                        break;

                }
                relationButton.setPadding(padding, 0, padding, 0);
                relationButton.requestLayout();
                relationButton.requestLayout();
            }
        });

    }

    /**
     * Handles the full profile request from the batch. On error it only refreshes, so the error
     * checks run on the current model. On success it parses into profileModel and the live-VIP
     * fields off the UI thread, then rebuilds the header and refreshes the content on the UI
     * thread.
     */
    private INetResponse emotionCallback = new INetResponse() {
        @Override
        public final void onResponse(final INetRequest request, final JsonValue response) {
            final JsonObject object = (JsonObject) response;
            if (!Methods.noError(request, object, false)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshContentSafely();
                    }
                });
                return;
            }

            // parseModel receives the existing model, so fields already set by basicCallback, such
            // as hasRight, can reach the result depending on how parseModel merges them.
            profileModel = dataHelper.parseModel(object, profileModel);
            parseLiveVipInfo(object);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 更新头像
                    headImage.setImageResource(R.drawable.common_default_head);
                    if (profileModel.headUrl != null) {
                        loadHeadImage(headImage, profileModel.headUrl, Methods.dpToPx(65));
                    }

                    Drawable drawableVip = rootView.getContext().getResources()
                            .getDrawable(R.drawable.profile_small_bronzevip);
                    int widthVip = drawableVip.getIntrinsicWidth();
                    int heightVip = drawableVip.getIntrinsicHeight();
                    drawableVip.setBounds(0, 0, widthVip, heightVip);

                    Drawable drawableTest = rootView.getContext().getResources()
                            .getDrawable(R.drawable.show_test_vip);
                    widthVip = drawableTest.getIntrinsicWidth();
                    heightVip = drawableTest.getIntrinsicHeight();
                    drawableTest.setBounds(0, 0, widthVip, heightVip);

                    if (profileModel.isVip) {
                        vipIcon.setImageDrawable(drawableVip);
                    } else if (profileModel.isTestVip) {
                        vipIcon.setImageDrawable(drawableTest);
                    } else {
                        // 不是VIP，vip图标就不显示了
                        vipIcon.setVisibility(View.GONE);
                    }

                    // 更新名字
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim())) {
                        nameText.setText(name.replace("\n", ""));
                    }

                    // 更新性别图标
                    if (profileModel.gender == 0) {
                        genderIcon.setImageDrawable(RenrenApplication.getContext().getResources()
                                .getDrawable(R.drawable.profile_icon_gender_female));
                    } else if (profileModel.gender == 1) {
                        genderIcon.setImageDrawable(RenrenApplication.getContext().getResources()
                                .getDrawable(R.drawable.profile_icon_gender_male));

                    }

                    //更新消费等级
                    ProfileIconUtils.getInstance().setConsumeLevelWithPadding(profileModel.consumeLevelModel, levelText, 1, 4);
                    //更新头像挂件
                    avatarImage.loadImage(profileModel.headDecoration + "");
                    if (!TextUtils.isEmpty(profileModel.city) && profileModel.showCity) {
                        signText.setText(profileModel.city);
                        signText.setVisibility(View.VISIBLE);
                        divider.setVisibility(View.VISIBLE);
                    } else {
                        signText.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                    }

                    if (profileModel.isVip && profileModel.isTestVip) {
                        vipText.setVisibility(View.VISIBLE);
                        ProfileIconUtils.getInstance().setLevelBadgeWithIconAndText(profileModel.vipBadgeIcon, profileModel.vipBadgeText, vipText);
                    }
                    if (!TextUtils.isEmpty(specialId)) {
                        idText.setText(specialId);
                    } else {
                        idText.setText(profileModel.uid + "");

                    }
                    idContainer.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            showDialog();
                            return false;
                        }
                    });
                    // Called last so the error checks and fillProfileDetails see the freshly
                    // parsed profileModel.
                    refreshContentSafely();
                }
            });
        }
    };

    /**
     * Reads only the first entry of liveVipInfoList. A missing or empty list leaves the live-VIP
     * fields as they were.
     */
    private void parseLiveVipInfo(JsonObject jsonObject) {
        JsonArray jsonArray = jsonObject.getJsonArray("liveVipInfoList");
        JsonObject liveInfo = null;
        if (jsonArray != null && jsonArray.size() > 0) {
            liveInfo = (JsonObject) jsonArray.get(0);

        }
        if (liveInfo == null) {
            return;
        }
        profileModel.liveVipState = (int) liveInfo.getNum("liveVipState");
        String tabLogo = liveInfo.getString("liveVipTabLogo");
        profileModel.liveVipTabLogo = tabLogo;
    }

    /**
     * Inflates the layout, starts the watch-status lookup, binds the header from the arguments and
     * sends the batch. The listener is registered just after refreshWatchStatus; the views that
     * onWatchStatusChanged touches are created in createLeftView.
     */
    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.profile_new_fragment_layout, null);

        watchHelper.refreshWatchStatus();
        watchHelper.setUpdateWatchTvListener(this);

        mHeaderLayout = rootView.findViewById(R.id.profile_header_layout);
        headImage = (RoundedImageView) mHeaderLayout.findViewById(R.id.head_image);
        vipIcon = (AutoAttachRecyclingImageView) mHeaderLayout.findViewById(R.id.VipIcon);
        nameText = (TextView) mHeaderLayout.findViewById(R.id.name);
        genderIcon = (ImageView) mHeaderLayout.findViewById(R.id.gender);
        levelText = (TextView) mHeaderLayout.findViewById(R.id.levelText);
        vipText = (TextView) mHeaderLayout.findViewById(R.id.vipText);
        avatarImage = (AutoAttachRecyclingImageView) mHeaderLayout.findViewById(R.id.avatarImage);
        signText = (TextView) mHeaderLayout.findViewById(R.id.signText);
        idText = (TextView) mHeaderLayout.findViewById(R.id.idText);
        divider = mHeaderLayout.findViewById(R.id.divider);
        idContainer = (LinearLayout) mHeaderLayout.findViewById(R.id.id_root);

        // errorView is attached to the content layout, so error states replace the details area
        // while the header stays visible.
        contentView = rootView.findViewById(R.id.profile_content_layout);
        errorView = new EmptyErrorView(getActivity(), contentView);
        personalityDivider = contentView.findViewById(R.id.divider_1);
        hobbyDivider = contentView.findViewById(R.id.divider_2);

        // Shows placeholder header data from the launch arguments so the screen is not blank while
        // the batch is in flight.
        headImage.setImageResource(R.drawable.common_default_head);
        if (headUrl != null) {
            loadHeadImage(headImage, headUrl, Methods.dpToPx(65));
        }

        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim())) {
            nameText.setText(name.replace("\n", ""));
        }

        if (!TextUtils.isEmpty(specialId)) {
            idText.setText(specialId);
        } else {
            idText.setText(uid + "");
        }

        // Handles the basic-config part of the batch, which runs with profileCallback and
        // emotionCallback in a single runBatch call. The reply order is not fixed here, so each
        // callback writes only its own fields.
        INetResponse basicCallback = new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                if (response instanceof JsonObject) {
                    JsonObject object = (JsonObject) response;
                    if (Methods.noError(request, object, false) && profileModel != null) {
                        // hasRight is true only when has_right equals exactly 99; any other value,
                        // or a missing field, denies access unless the relation is DOUBLE_WATCH.
                        profileModel.hasRight = object.getNum("has_right") == 99;
                        profileModel.uid = object.getNum("user_id");
                    }
                }
            }
        };
        // the profile request asks for every field of the mask
        ServiceProvider.runBatch(ServiceProvider.getBasicConfig(uid, basicCallback, true),
                ServiceProvider.getUserEmotion(profileCallback, uid, true),
                ServiceProvider.getProfileWithLog(uid, 1152921504606846975L, emotionCallback, true, 1, null));
        return rootView;
    }

}
