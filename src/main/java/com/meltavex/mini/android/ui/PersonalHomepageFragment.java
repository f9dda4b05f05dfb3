/*
 * Builds a page of four navigation rows followed by a footer that holds the anonymous profile card
 * and the account row. onCreate caches the host activity. onCreateView inflates the page and
 * footer, binds the footer views and click handlers, and sets up the empty view and spinner. All
 * of that must happen before onEnterAnimationEnd, which builds the rows, attaches the adapter and
 * requests the anonymous user from CampusServiceProvider. The reply fills the footer on the UI
 * thread and mirrors each value into static CampusVariables fields. onActivityResult and
 * updateAnonymousHint later read those shared fields back.
 */
package com.meltavex.mini.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.feed.data.PersonalData;
import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.network.talk.db.orm.util.Log;
import com.meltavex.mini.android.profile.UserFragment;
import com.meltavex.mini.android.service.CampusServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.CampusMethods;
import com.meltavex.mini.android.utils.CampusMethods$NoErrorResult;
import com.meltavex.mini.android.utils.CampusVariables;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

@ViewMapping(R.layout.new_campus_personal_homepage)
public class PersonalHomepageFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Created in onEnterAnimationEnd over topDataList, and null until then.
     */
    private PersonalHomepageFragment$TopListViewAdapter adapter;

    private RelativeLayout profileLayout;
    private RelativeLayout anonymousTopData;
    private TextView accountName;
    private FrameLayout rootView;
    private AutoAttachRecyclingImageView backgroundImage;

    private AutoAttachRecyclingImageView headImage;

    private TextView txtSchool;

    private TextView extraTextOne;

    private TextView extraTextTwo;
    private AutoAttachRecyclingImageView txt_gander;

    /**
     * Row entries in display order, stored as raw objects. Both the adapter and the item click
     * handler cast them back to PersonalHomepageFragment$TopData.
     */
    ArrayList topDataList = new ArrayList();

    TextView txtName;
    TextView txtDes;
    @ViewMapping(R.id.lv_loading)
    ScrollOverListView listView;
    TextView anonymousText;
    EmptyErrorView emptyView ;

    PersonalData personalData ;
    /**
     * A copy of CampusVariables.hasAnonymousInfo, written only inside updateAnonymousHint.
     */
    boolean dataLoaded = false;
    View footerView ;
    /**
     * Set to personalData.name from the latest successful reply, which can itself be null or
     * empty.
     */
    String userName = "";
    Activity mActivity ;

    /**
     * Posts to the UI thread so it can be called from the network callback. The shared flag is
     * read when the runnable runs, not at call time. A false flag shows the prompt to set
     * anonymous info; a true flag clears the hint.
     */
    final void updateAnonymousHint() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PersonalHomepageFragment.this.dataLoaded = CampusVariables.hasAnonymousInfo;
                if (PersonalHomepageFragment.this.dataLoaded) {
                    PersonalHomepageFragment.this.anonymousText.setText("");
                } else {
                    PersonalHomepageFragment.this.anonymousText.setText("设置匿名信息");
                }
            }
        });
    }

    /**
     * 1 shows the male icon and 0 the female icon. Any other value, such as the -1 used in
     * onCreateView, hides the icon.
     */
    final void showGender(int i) {
        if (i == 1) {
            this.txt_gander.setImageResource(R.drawable.common_male);
            this.txt_gander.setVisibility(View.VISIBLE);
        } else if (i == 0) {
            this.txt_gander.setImageResource(R.drawable.common_female);
            this.txt_gander.setVisibility(View.VISIBLE);
        } else {
            this.txt_gander.setVisibility(View.GONE);
        }
    }

    /**
     * The avatar is requested at 60 dp square, converted to pixels, with the star drawable shown
     * both while loading and on failure.
     */
    final void loadHeadImage(String str) {
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.stubImage = R.drawable.common_default_star;
        loadOptions.imageOnFail = R.drawable.common_default_star;
        loadOptions.setSize(DisplayUtil.dip2px(60.0f), DisplayUtil.dip2px(60.0f));
        this.headImage.loadImage(str, loadOptions, null);
    }

    /**
     * Only a BaseActivity can host the push, so any other context makes this a no-op. The bundle
     * is empty, so the page takes no arguments.
     */
    public static void start(Context context){
        Bundle bundle = new Bundle() ;
        if(context instanceof BaseActivity){
            ((BaseActivity)context).pushFragment(PersonalHomepageFragment.class, bundle, null);
        }
    }

    @Override
    public final String getTitle() {
        return getHostActivity().getString(R.string.title_My_home);
    }

    @Override
    public final void onEnterAnimationEnd(Animation animation) {
        super.onEnterAnimationEnd(animation);
        // Rows are added in the order articles (type 1), pictures (type 3), activities (type 2),
        // topics (type 0). The type, not the position, decides where a tap goes. Each call appends
        // four more entries, each with a count text of "0".
        PersonalHomepageFragment$TopData publicAccounts = new PersonalHomepageFragment$TopData(this);
        publicAccounts.iconRes = R.drawable.left_article_icon;
        publicAccounts.itemName = mActivity.getString(R.string.left_article);
        publicAccounts.itemNumText = "0";
        publicAccounts.type =1;
        this.topDataList.add(publicAccounts);
        PersonalHomepageFragment$TopData recommendOfCircle = new PersonalHomepageFragment$TopData(this);
        recommendOfCircle.iconRes = R.drawable.left_pictures_icon;
        recommendOfCircle.itemName = mActivity.getString(R.string.left_picure);
        recommendOfCircle.itemNumText = "0";
        recommendOfCircle.type =3;
        this.topDataList.add(recommendOfCircle);
        PersonalHomepageFragment$TopData recommendOfCircle2 = new PersonalHomepageFragment$TopData(this);
        recommendOfCircle2.iconRes = R.drawable.left_activity_icon;
        recommendOfCircle2.itemName = mActivity.getString(R.string.left_activiy);
        recommendOfCircle2.itemNumText = "0";
        recommendOfCircle2.type =2;
        this.topDataList.add(recommendOfCircle2);
        PersonalHomepageFragment$TopData recommendOfCircle3 = new PersonalHomepageFragment$TopData(this);
        recommendOfCircle3.iconRes = R.drawable.left_topic_icon;
        recommendOfCircle3.itemName = mActivity.getString(R.string.left_topic);
        recommendOfCircle3.itemNumText = "0";
        recommendOfCircle3.type =0;
        this.topDataList.add(recommendOfCircle3);
        this.adapter = new PersonalHomepageFragment$TopListViewAdapter(this, this.topDataList);
        this.listView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
        // The account row shows the global user name, independent of the anonymous reply.
        this.accountName.setText(Variables.user_name);
        this.backgroundImage.setImageResource(R.drawable.common_ic_mask);
        // The spinner was created by initProgressBar in onCreateView and is dismissed at the start
        // of every reply, whatever its outcome.
        showProgressBar();
        // The callback wraps each view change in runOnUiThread. Parsing and the static flag
        // updates run directly on the callback's own thread.
        CampusServiceProvider.getAnonyUser("1.0", false, CampusVariables.anonymousUserId, new INetResponse() {
            @Override
            public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
                runOnUiThread(new Runnable(){

                    @Override
                    public void run() {
                        PersonalHomepageFragment.this.dismissProgressBar();
                    }
                });
                // The flag is set before the reply is checked. Any outcome other than error 31002,
                // including a non-object reply or a network error, leaves it true.
                CampusVariables.hasAnonymousInfo = true;
                // A reply that is not a JsonObject gets no further handling beyond the spinner
                // dismissal above.
                if (jsonValue instanceof JsonObject) {
                    Pair pair = CampusMethods.parseResult(jsonValue);
                    switch ((CampusMethods$NoErrorResult) pair.first) {
                        case NOERROR:
                            // Parsing happens on the callback thread; only the view updates below
                            // are posted.
                            PersonalHomepageFragment.this.personalData = new PersonalData().parse((JsonObject) pair.second);
                            PersonalHomepageFragment.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    PersonalHomepageFragment.this.listView.refreshComplete();
                                    // Each field is shown and copied to CampusVariables only when
                                    // non-empty. An empty field keeps whatever the view and the
                                    // shared value held before.
                                    if (PersonalHomepageFragment.this.personalData != null) {
                                        userName = PersonalHomepageFragment.this.personalData.name;
                                        if (!TextUtils.isEmpty(userName)) {
                                            PersonalHomepageFragment.this.txtName.setText(userName);
                                            CampusVariables.anonymousName = userName;
                                        }
                                        if (!TextUtils.isEmpty(PersonalHomepageFragment.this.personalData.description)) {
                                            PersonalHomepageFragment.this.txtDes.setText("简介:" + PersonalHomepageFragment.this.personalData.description);
                                            CampusVariables.anonymousDescription = personalData.description;
                                        }
                                        if (!TextUtils.isEmpty(PersonalHomepageFragment.this.personalData.headUrl)) {
                                            PersonalHomepageFragment.this.loadHeadImage(PersonalHomepageFragment.this.personalData.headUrl);
                                            CampusVariables.anonymousHeadUrl = personalData.headUrl;
                                        }

                                        // Gender is tied to school: it is stored and shown only
                                        // when the school is non-empty. A reply without a school
                                        // leaves the gender icon as it was, which is hidden after
                                        // onCreateView.
                                        if (!TextUtils.isEmpty(PersonalHomepageFragment.this.personalData.school)) {
                                            PersonalHomepageFragment.this.txtSchool.setText(PersonalHomepageFragment.this.personalData.school);
                                            CampusVariables.anonymousSchool = personalData.school;
                                            CampusVariables.anonymousGender = personalData.gender;
                                            PersonalHomepageFragment.this.showGender(PersonalHomepageFragment.this.personalData.gender);
                                        }

                                    }
                                    // Runs even when parsing gave null; because the flag was set
                                    // true above, it clears the hint.
                                    PersonalHomepageFragment.this.updateAnonymousHint();
                                }
                            });
                            return;
                        case NETWORKERROR:
                            Log.d("wlf", "getdata NETWORKERROR");
                            PersonalHomepageFragment.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The empty view shows the network error only when no rows
                                    // exist, while the footer error below is shown in either case.
                                    if (PersonalHomepageFragment.this.topDataList.size() == 0) {
                                        PersonalHomepageFragment.this.emptyView.showNetError();
                                        PersonalHomepageFragment.this.listView.removeFooterView(PersonalHomepageFragment.this.footerView);
                                    }
                                    PersonalHomepageFragment.this.listView.showErrorFooter(RenrenApplication.getContext().getResources().getString(R.string.ErrorMessage_Network_Connection_Error));
                                }
                            });
                            return;
                        // Any other result code lands here. When pair.second is non-null, it is
                        // cast to JsonObject before the error_code check.
                        default:
                            // error 31002: no anonymous info set for this user yet
                            if (pair.second != null && ((JsonObject) pair.second).containsKey("error_code") && (int) ((JsonObject) pair.second).getNum("error_code") == 31002) {
                                // This is the only place that turns the flag back off, which makes
                                // updateAnonymousHint show the setup prompt. That method posts to
                                // the UI thread itself. By contrast, an error_code of 31003 fails
                                // the check and shows the server error footer instead.
                                CampusVariables.hasAnonymousInfo = false;
                                PersonalHomepageFragment.this.updateAnonymousHint();
                                return;
                            } else {
                                PersonalHomepageFragment.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        PersonalHomepageFragment.this.listView.showErrorFooter(RenrenApplication.getContext().getResources().getString(R.string.ErrorMessage_Error_Server_Internal_Error));
                                    }
                                });
                                return;
                            }
                    }
                }
            }
        });
    }

    @Override
    protected final void onActivityResult(int requestCode,int resultCode,Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 1101 is the request code onClick passes to AnonymousSetting.launch; other codes are
        // ignored.
        switch(requestCode)
        {
            case 1101:
                Log.d("wlf", "onActivityResult requestCode = " + requestCode + " resultCode = " + resultCode);
                // The new values come from the static CampusVariables fields, not from data, which
                // only has to be non-null. The hint is cleared outright.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    loadHeadImage(CampusVariables.anonymousHeadUrl);
                    txtName.setText(CampusVariables.anonymousName);
                    txtDes.setText(CampusVariables.anonymousDescription);
                    anonymousText.setText("");
                    showGender(CampusVariables.anonymousGender);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity. The anonymous card opens the settings screen for a
        // result, and the profile row opens the user page with the global id and name.
        if(v==anonymousTopData){
            AnonymousSetting.launch(mActivity,1101);
        }else if(v==profileLayout){
            UserFragment.show(mActivity, Variables.user_id, Variables.user_name);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Cached here because onCreateView, onEnterAnimationEnd and the click handlers all use
        // mActivity for strings, views and navigation.
        mActivity = getHostActivity();
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // listView carries a @ViewMapping annotation and is not assigned anywhere in this class,
        // so this inflate call must bind it before the lines below use it.
        rootView = (FrameLayout) ViewMapUtil.inflate(this,inflater,null);
        // The profile card and account row live in a separately inflated layout that is attached
        // as the list footer, so they follow the navigation rows.
        footerView = inflater.inflate(R.layout.new_campus_personal_homepage_top_data, null);
        anonymousTopData = (RelativeLayout) footerView.findViewById(R.id.top_data);
        profileLayout = (RelativeLayout) footerView.findViewById(R.id.profile);
        headImage = (AutoAttachRecyclingImageView) footerView.findViewById(R.id.name_head_image);
        txtName = (TextView) footerView.findViewById(R.id.text_view_1);
        txtDes = (TextView) footerView.findViewById(R.id.text_view_2);
        anonymousText = (TextView) footerView.findViewById(R.id.text_view_0);
        extraTextOne = (TextView) footerView.findViewById(R.id.text_extra);
        extraTextTwo = (TextView) footerView.findViewById(R.id.text_extra_2);
        txtSchool = (TextView) footerView.findViewById(R.id.text_distance);
        txt_gander = (AutoAttachRecyclingImageView) footerView.findViewById(R.id.gender_image);
        backgroundImage = (AutoAttachRecyclingImageView) footerView.findViewById(R.id.item_icon);
        footerView.findViewById(R.id.item_name);
        accountName = (TextView) footerView.findViewById(R.id.item_num);
        // On older platform versions a ListView accepts footers only before setAdapter. This order
        // holds because the adapter is set later, in onEnterAnimationEnd.
        this.listView.addFooterView(this.footerView);
        this.listView.setShowFooter(false, 1);
        // With refresh off, the only load is the one started in onEnterAnimationEnd.
        this.listView.setRefreshable(false);
        // The texts start blank and the gender icon hidden until a reply fills them.
        this.anonymousText.setText("");
        this.txtName.setText("");
        this.txtDes.setText("");
        this.txtSchool.setText("");
        showGender(-1);
        this.anonymousTopData.setOnClickListener(this);
        profileLayout.setOnClickListener(this);
        this.extraTextOne.setOnClickListener(this);
        this.extraTextTwo.setOnClickListener(this);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // List positions run one ahead of topDataList indexes, so position 0 never maps to
                // a row and positions 1 to size map to index position - 1. For example, position 1
                // gives index 0, the articles row of type 1, which opens MyTopicFragment with 0.
                if (PersonalHomepageFragment.this.topDataList != null && PersonalHomepageFragment.this.topDataList.size() > 0 && position > 0 && position <= PersonalHomepageFragment.this.topDataList.size() && PersonalHomepageFragment.this.topDataList.get(position - 1) != null) {
                    // Type codes cross over: topics (type 0) open MyTopicFragment with 1, and
                    // articles (type 1) open it with 0. An unmatched type does nothing.
                    switch (((PersonalHomepageFragment$TopData)PersonalHomepageFragment.this.topDataList.get(position - 1)).type) {
                        case 0:
                            MyTopicFragment.open(PersonalHomepageFragment.this.mActivity, 1);
                            return;
                        case 1:
                            MyTopicFragment.open(PersonalHomepageFragment.this.mActivity, 0);
                            return;
                        case 2:
                            TerminalIAcitvity.show(PersonalHomepageFragment.this.mActivity, CampusMyActivityFragment.class, null);
                            return;
                        case 3:
                            CampusPictureListFragment.launch(PersonalHomepageFragment.this.mActivity, true, null);
                            return;
                    }
                }
            }
        });
        // Needs mActivity from onCreate and the bound listView, and is the view later asked to
        // show a network error when no rows exist.
        this.emptyView = new EmptyErrorView(mActivity, rootView, this.listView);
        // Must run before showProgressBar is called in onEnterAnimationEnd.
        initProgressBar(rootView);
        return rootView;
    }
}
