/*
 * Shows three login-type options, numbered 0 to 2 and stored through SettingManager. onCreateView
 * selects the option that matches the stored type. A click on any option row goes to the shared
 * clickListener, which calls the matching select method. Each select method shows its own check,
 * removes the other two from layout and writes its number back, so the selection made on open
 * rewrites the value already stored.
 */
package com.meltavex.mini.android.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

public class LoginTypeControlFragment extends BaseFragment {

    private String TAG;

    private View mContentView;

    private LinearLayout optionZeroLayout;

    private LinearLayout optionOneLayout;

    private LinearLayout optionTwoLayout;

    private ImageView optionZeroCheck;

    private ImageView optionOneCheck;

    private ImageView optionTwoCheck;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater,
                                      ViewGroup container,
                                      Bundle savedInstanceState) {

        mContentView = View.inflate(getBaseActivity(), R.layout.login_setting, null);

        optionZeroLayout = (LinearLayout) mContentView
                .findViewById(R.id.option_zero_view);
        optionOneLayout = (LinearLayout) mContentView
                .findViewById(R.id.option_one_view);
        optionTwoLayout = (LinearLayout) mContentView
                .findViewById(R.id.option_two_view);

        optionZeroCheck = (ImageView) mContentView
                .findViewById(R.id.login_option_zero_picture);
        optionOneCheck = (ImageView) mContentView
                .findViewById(R.id.login_option_one_picture);
        optionTwoCheck = (ImageView) mContentView
                .findViewById(R.id.login_option_two_picture);

        int loginSetting = SettingManager.getInstance().getLoginType();
        // A stored value other than 0, 1 or 2 selects nothing. The checks then stay as the layout
        // sets them, and the setting is not written.
        switch (loginSetting) {
            case 0:
                selectOptionZero();
                break;
            case 1:
                selectOptionOne();
                break;
            case 2:
                selectOptionTwo();
                break;
            default:
                break;
        }

        optionZeroLayout.setOnClickListener(clickListener);
        optionOneLayout.setOnClickListener(clickListener);
        optionTwoLayout.setOnClickListener(clickListener);

        setTitle(getResources().getString(R.string.login_setting));

        return mContentView;
    }

    /**
     * Same listener wiring as in onCreateView; the layout fields must already have been looked up.
     */
    private void bindClickListeners() {
        optionZeroLayout.setOnClickListener(clickListener);
        optionOneLayout.setOnClickListener(clickListener);
        optionTwoLayout.setOnClickListener(clickListener);
    }

    /**
     * Created by the field initializer, so it already exists when onCreateView sets it on the
     * rows.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.option_zero_view:
                    selectOptionZero();
                    break;
                case R.id.option_one_view:
                    selectOptionOne();
                    break;
                case R.id.option_two_view:
                    selectOptionTwo();
                    break;
            }
        }
    };

    /**
     * Each select method touches all three check fields, so it can run only after they are found.
     * GONE removes the hidden checks from layout rather than keeping their space.
     */
    final void selectOptionZero() {
        optionZeroCheck.setVisibility(View.VISIBLE);
        optionOneCheck.setVisibility(View.GONE);
        optionTwoCheck.setVisibility(View.GONE);

        SettingManager.getInstance().setLoginType(0);
    }

    final void selectOptionOne() {
        optionZeroCheck.setVisibility(View.GONE);
        optionOneCheck.setVisibility(View.VISIBLE);
        optionTwoCheck.setVisibility(View.GONE);

        SettingManager.getInstance().setLoginType(1);
    }

    final void selectOptionTwo() {
        optionZeroCheck.setVisibility(View.GONE);
        optionOneCheck.setVisibility(View.GONE);
        optionTwoCheck.setVisibility(View.VISIBLE);

        SettingManager.getInstance().setLoginType(2);
    }

    /**
     * Repeats the lookups and initial selection from onCreateView but not the listener wiring.
     * mContentView must already be inflated.
     */
    private void initViews() {
        optionZeroLayout = (LinearLayout) mContentView
                .findViewById(R.id.option_zero_view);
        optionOneLayout = (LinearLayout) mContentView
                .findViewById(R.id.option_one_view);
        optionTwoLayout = (LinearLayout) mContentView
                .findViewById(R.id.option_two_view);
        optionZeroCheck = (ImageView) mContentView
                .findViewById(R.id.login_option_zero_picture);
        optionOneCheck = (ImageView) mContentView
                .findViewById(R.id.login_option_one_picture);
        optionTwoCheck = (ImageView) mContentView
                .findViewById(R.id.login_option_two_picture);
        int loginSetting = SettingManager.getInstance().getLoginType();
        switch (loginSetting) {
            case 0:
                selectOptionZero();
                break;
            case 1:
                selectOptionOne();
                break;
            case 2:
                selectOptionTwo();
                break;
            default:
                break;
        }
    }
}
