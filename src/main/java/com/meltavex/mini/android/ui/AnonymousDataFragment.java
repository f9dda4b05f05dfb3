/*
 * Shows a profile screen for an anonymous user. onCreate reads the id, and optionally a serialized
 * PersonalData, from the arguments. onCreateView inflates the annotated layout and fills
 * placeholder values. onEnterAnimationEnd fetches the profile by id and fills the header views on
 * the UI thread. The static start method builds the arguments and either pushes the fragment onto
 * a BaseActivity or opens it through TerminalIAcitvity, and the progress bar is shown before the
 * request and dismissed after every reply.
 */
package com.meltavex.mini.android.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.feed.data.PersonalData;
import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.service.CampusServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

@ViewMapping(R.layout.anonymousdata_fragment)
public class AnonymousDataFragment extends BaseFragment {
    @ViewMapping(R.id.anonymous_top_data)
    private RelativeLayout anonymousTopData;
    @ViewMapping(R.id.common_header_setting_img)
    AutoAttachRecyclingImageView headImg;
    @ViewMapping(R.id.school_name)
    TextView txtSchool;
    @ViewMapping(R.id.user_name)
    TextView txtName;
    @ViewMapping(R.id.txt_gander)
    AutoAttachRecyclingImageView txt_gander;
    @ViewMapping(R.id.common_header_school)
    TextView txtDes;
    @ViewMapping(R.id.txt_sign)
    TextView txtSignature;
    @ViewMapping(R.id.campus_setting_nickname)
    TextView campus_setting_nickname;
    /**
     * Taken from the arguments in onCreate, then replaced by the parsed reply; start never
     * supplies it, so on that path it stays null until the reply arrives.
     */
    PersonalData personalData;
    /**
     * Id sent to getAnonyUser; Bundle.getLong gives 0 when the key is missing.
     */
    private long anonymousId;

    /**
     * Gender 1 shows the boy icon and 0 the girl icon; any other value, such as the -1 passed from
     * onCreateView, hides the view.
     */
    final void updateGender(int gender) {
        if (gender == 1) {
            this.txt_gander.setImageResource(R.drawable.ico_boy_day);
            this.txt_gander.setVisibility(View.VISIBLE);
        } else if (gender == 0) {
            this.txt_gander.setImageResource(R.drawable.ico_girl_day);
            this.txt_gander.setVisibility(View.VISIBLE);
        } else {
            this.txt_gander.setVisibility(View.GONE);
        }
    }

    @Override
    public final String getTitleText() {
        return getHostActivity().getString(2131100934);
    }

    @Override
    public final void onEnterAnimationEnd(Animation enterAnim) {
        super.onEnterAnimationEnd(enterAnim);
        // The request starts only once the enter animation ends, and relies on initProgressBar
        // having attached the bar in onCreateView.
        showProgressBar();
        CampusServiceProvider.getAnonyUser("1.0", false, anonymousId, new INetResponse() {
            @Override
            public final void response(INetRequest request, JsonValue jv) {
                // A null or non-object reply skips parsing, but the progress bar is still
                // dismissed below.
                if (jv != null && (jv instanceof JsonObject)) {
                    JsonObject jsonObject = (JsonObject) jv;
                    if (Methods.isValidResponse(request, jsonObject)) {
                        // Parsing runs on the response's thread; the result is stored in the field
                        // before the posted runnable reads it.
                        personalData = new PersonalData().parse(jsonObject);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (personalData != null) {
                                    String name = personalData.name;
                                    // Each view is written only for a non-empty value, so an empty
                                    // field keeps what the view already showed, such as the blank
                                    // school or the placeholder signature from onCreateView.
                                    if (!TextUtils.isEmpty(name)) {
                                        txtName.setText(name);
                                    }
                                    if (!TextUtils.isEmpty(personalData.school)) {
                                        txtSchool.setText(personalData.school);
                                    }
                                    String headUrl = personalData.headUrl;
                                    if (!TextUtils.isEmpty(headUrl)) {
                                        LoadOptions loadOptions = new LoadOptions();
                                        loadOptions.stubImage = R.drawable.university_setting_default_image;
                                        loadOptions.imageOnFail = R.drawable.university_setting_default_image;
                                        // The avatar is requested at 60dp square in pixels, with
                                        // the default image shown while loading and on failure.
                                        loadOptions.setRequestSize(DisplayUtil.dipToPx(60.0f), DisplayUtil.dipToPx(60.0f));
                                        headImg.loadImage(headUrl, loadOptions, null);
                                    }
                                    String gender = personalData.genderText;
                                    // The icon is gated on genderText being non-empty, but the
                                    // numeric gender field is what chooses it; a value other than
                                    // 0 or 1 hides it.
                                    if (!TextUtils.isEmpty(gender)) {
                                        updateGender(personalData.gender);
                                    }
                                    String signature = personalData.signature;
                                    if (!TextUtils.isEmpty(signature)) {
                                        txtSignature.setText(signature);
                                    }
                                }
                            }
                        });
                    }
                }
                // Posted outside both checks so the progress bar goes away on invalid or empty
                // replies as well.
                runOnUiThread(new Runnable() {
                    public void run() {
                        dismissProgressBar();
                    }
                });
            }
        });

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, anonymousId stays 0 and personalData stays null.
        if (args != null) {
            personalData = (PersonalData) args.getSerializable("personalData");
            anonymousId = args.getLong("anonymousId");
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater factory, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The annotated fields are used right after this call, so it must have bound them before
        // anything below runs.
        FrameLayout frameLayout = (FrameLayout) ViewMapUtil.inflate(this, factory, null);
        // Padding is saved and reapplied around setBackgroundResource, because setting a drawable
        // background can replace the view's padding with the drawable's own.
        int paddingLeft = this.anonymousTopData.getPaddingLeft();
        int paddingRight = this.anonymousTopData.getPaddingRight();
        int paddingTop = this.anonymousTopData.getPaddingTop();
        int paddingBottom = this.anonymousTopData.getPaddingBottom();
        this.anonymousTopData.setBackgroundResource(R.drawable.university_title_bg_ex);
        this.anonymousTopData.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        this.campus_setting_nickname.setVisibility(View.GONE);
        this.txtSignature.setText(getHostActivity().getString(R.string.com_get_school_land_toast));
        this.txtSchool.setText("");
        this.txtDes.setText("");
        // Passing -1 hides the gender icon until a reply supplies a gender.
        updateGender(-1);
        // The bar is attached to the root frame here so onEnterAnimationEnd can show it.
        initProgressBar(frameLayout);
        return frameLayout;
    }

    public static void start(Context fromcontext, long anonymousId) {
        Bundle args = new Bundle();
        args.putLong("anonymousId", anonymousId);
        // A BaseActivity context pushes the fragment in place; any other non-null context goes
        // through TerminalIAcitvity.show, and a null context does nothing.
        if (fromcontext != null && (fromcontext instanceof BaseActivity)) {
        	((BaseActivity) fromcontext).pushFragment(AnonymousDataFragment.class, args, null);
        } else if (fromcontext != null) {
        	TerminalIAcitvity.show(fromcontext, AnonymousDataFragment.class, args);
        }
    }

}
