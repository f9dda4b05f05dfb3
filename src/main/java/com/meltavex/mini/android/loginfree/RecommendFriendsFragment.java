package com.meltavex.mini.android.loginfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.desktop.DesktopActivityManager;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.loginfree.register.RegisterFragmentManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.RenrenBaseListView;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.renren_account_manager.sdk.RenrenAccountManager;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The step after a phone quick registration: the new user completes name, gender, birthday and
 * hometown, sees the recommended friends (people from the phone book already here) and may greet
 * and add them all, then enters the app.
 */
public class RecommendFriendsFragment extends BaseFragment {
    /** Closes the quick-register pages. */
    public static final String FINISH_ACTION = "com.meltavex.mini.android.FINISH_RECOMMEND_FRIENDS";
    /** Sent once the registered account is logged in and this page opens for it. */
    public static final String registerFinishedAction = "com.meltavex.mini.android.RECOMMEND_REGISTER_FINISHED";

    BaseActivity activity;
    /** 3 for the quick-register page itself, which closes on the finish broadcasts. */
    int fromType;
    boolean isChecked;

    String nameTxt;
    String genderTxt;
    String birthdayTxt;
    String hometownTxt;
    int birthYear;
    int birthMonth;
    int birthDay;
    final Calendar calendar = Calendar.getInstance();
    final RecommendFriendsFragment$17 dateSetListener = new RecommendFriendsFragment$17(this);

    private TextView nameView;
    private TextView genderView;
    private TextView birthdayView;
    private TextView hometownView;

    EditText inputEdit;
    String inputText;

    RenrenBaseListView listView;
    EmptyErrorView emptyView;
    private RecommendAdapter adapter;
    /** Recommended friends of the last list reply; null until one arrives. */
    ArrayList<LoginFreeItem> loginFreeItems;
    /** Their user ids, comma separated. */
    String friendIds;

    ProgressDialog progressDialog;
    final ProfileState profileHelper = new ProfileState();
    RenrenAccountManager accountManager;

    /** Set by the registration step before the login that follows it. */
    String loginAccount;
    String loginPassword;
    String verifyCode;
    String loginExtra;

    private String lastUserId;
    private String lastInput;
    private boolean loading;
    private RecommendFriendsFragment$6 finishReceiver;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getHostActivity();
        Bundle args = this.args;
        if (args != null) {
            isChecked = args.getBoolean("isChecked", false);
            fromType = args.getInt("where", 3);
        } else {
            fromType = 3;
        }
        accountManager = new RenrenAccountManager(activity, null);
        birthYear = calendar.get(Calendar.YEAR) - 20;
        birthMonth = 0;
        birthDay = 1;

        View root = inflater.inflate(R.layout.recommend_friends_fragment, container, false);
        nameView = (TextView) root.findViewById(R.id.recommend_friends_name);
        genderView = (TextView) root.findViewById(R.id.recommend_friends_gender);
        birthdayView = (TextView) root.findViewById(R.id.recommend_friends_birthday);
        hometownView = (TextView) root.findViewById(R.id.recommend_friends_hometown);
        inputEdit = (EditText) root.findViewById(R.id.recommend_friends_greeting);
        CheckBox check = (CheckBox) root.findViewById(R.id.recommend_friends_check);
        check.setChecked(isChecked);
        check.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean checked) {
                isChecked = checked;
            }
        });
        genderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String[] genders = {"男生", "女生"};
                new AlertDialog.Builder(activity).setItems(genders, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        genderView.setText(genders[which]);
                    }
                }).show();
            }
        });
        birthdayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RecommendFriendsFragment$MyAlertDialogFragment(RecommendFriendsFragment.this).newInstance(1)
                        .show(activity.getSupportFragmentManager(), "birthday");
            }
        });
        RecommendFriendsFragment$15 submitListener = new RecommendFriendsFragment$15();
        submitListener.fragment = this;
        root.findViewById(R.id.recommend_friends_submit).setOnClickListener(submitListener);
        root.findViewById(R.id.recommend_friends_send).setOnClickListener(new RecommendFriendsFragment$7(this));
        root.findViewById(R.id.recommend_friends_more).setOnClickListener(new RecommendFriendsFragment$8(this));

        listView = (RenrenBaseListView) root.findViewById(R.id.recommend_friends_listview);
        adapter = new RecommendAdapter(activity, listView, this);
        listView.setAdapter(adapter);
        emptyView = new EmptyErrorView(activity, (ViewGroup) root, listView);

        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new RecommendFriendsFragment$18(this));

        finishReceiver = new RecommendFriendsFragment$6(this);
        IntentFilter filter = new IntentFilter(FINISH_ACTION);
        filter.addAction(registerFinishedAction);
        activity.registerReceiver(finishReceiver, filter);

        loadFriends();
        return root;
    }

    @Override
    public void onDestroy() {
        if (finishReceiver != null && activity != null) {
            try {
                activity.unregisterReceiver(finishReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if (adapter != null) {
            adapter.clear();
        }
        super.onDestroy();
    }

    private void loadFriends() {
        setLoading(true);
        showFooter(this, true);
        ServiceProvider.getRecommendFriendList(new RecommendFriendsFragment$4(this), 1, 100, 0, 0, false);
    }

    final void setLoading(boolean loading) {
        this.loading = loading;
        runOnUiThread(new RecommendFriendsFragment$3(this, loading));
    }

    final boolean isLoading() {
        return loading;
    }

    /**
     * Adds every recommended friend with the typed greeting.
     */
    final void submit(String userId, String text) {
        lastUserId = userId;
        lastInput = text;
        if (loginFreeItems == null || loginFreeItems.isEmpty()) {
            runOnUiThread(new RecommendFriendsFragment$8$1(null));
            return;
        }
        ArrayList<Long> ids = new ArrayList<Long>();
        for (LoginFreeItem item : loginFreeItems) {
            ids.add(Long.valueOf(item.getUserId()));
        }
        showProgress(this, true);
        ServiceProvider.addFriends(ids, new RecommendFriendsFragment$20(this, String.valueOf(ids.size()), text), text);
    }

    static TextView getNameView(RecommendFriendsFragment fragment) {
        return fragment.nameView;
    }

    static TextView getGenderView(RecommendFriendsFragment fragment) {
        return fragment.genderView;
    }

    static TextView getBirthdayView(RecommendFriendsFragment fragment) {
        return fragment.birthdayView;
    }

    static TextView getHometownView(RecommendFriendsFragment fragment) {
        return fragment.hometownView;
    }

    static void updateBirthdayView(RecommendFriendsFragment fragment) {
        fragment.birthdayView.setText(fragment.birthYear + "-" + (fragment.birthMonth + 1) + "-" + fragment.birthDay);
    }

    static void showProgress(RecommendFriendsFragment fragment, boolean show) {
        fragment.runOnUiThread(new RecommendFriendsFragment$21(fragment, show));
    }

    static void showFooter(RecommendFriendsFragment fragment, boolean show) {
        fragment.runOnUiThread(new RecommendFriendsFragment$9(fragment, show));
    }

    static void retry(RecommendFriendsFragment fragment) {
        fragment.submit(fragment.lastUserId, fragment.lastInput);
    }

    /**
     * Fills the list with the recommended friends of a reply.
     */
    static void showFriends(RecommendFriendsFragment fragment, JsonArray friendList) {
        ArrayList<LoginFreeItem> items = new ArrayList<LoginFreeItem>();
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < friendList.size(); i++) {
            LoginFreeItem item = LoginFreeFactory.fromJson((JsonObject) friendList.get(i));
            if (item == null) {
                continue;
            }
            items.add(item);
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(item.getUserId());
        }
        fragment.loginFreeItems = items;
        fragment.friendIds = ids.toString();
        fragment.adapter.setItems(new ArrayList(items));
        fragment.adapter.markRefreshed(true);
        fragment.adapter.markLoaded(true);
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * Registration is done: the registration pages close and the desktop opens.
     */
    static void enterApp(Activity activity) {
        RegisterFragmentManager.INSTANCE.broadcastAll(true);
        DesktopActivityManager.getInstance().openNewsfeedTab(activity, null);
        activity.finish();
    }

    /**
     * Whether the new user has completed the profile, kept per user.
     */
    static final class ProfileState {
        final void setProfileCompleted(boolean completed) {
            SharedPrefHelper.saveBoolean(Variables.user_id + "_register_profile_completed", completed);
        }
    }
}
