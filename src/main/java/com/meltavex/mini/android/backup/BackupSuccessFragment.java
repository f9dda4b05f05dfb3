/*
 * Screen for choosing the photo backup frequency with three mutually exclusive checkboxes. On
 * creation it binds the views, attaches the submit, checkbox and back listeners, and checks the
 * box that matches the saved frequency. A first-backup flag in args swaps in a guide image.
 * selectedFrequency holds the saved value and is updated by submit. isValid blocks leaving while
 * the checked box differs from it, so a changed choice must be submitted before going back.
 */
package com.meltavex.mini.android.backup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;

public class BackupSuccessFragment extends BaseFragment
        implements ITitleBar {

    private static int FREQUENCY_DAILY = 1;
    private static int FREQUENCY_WEEKLY = 2;
    private static int FREQUENCY_MONTHLY = 3;
    private static String FIRST_BACKUP_SUCCESS_KEY = "first_backup_success";

    private View rootView;
    private ImageView guideImage;

    CheckBox dailyCheckBox;
    CheckBox weeklyCheckBox;
    CheckBox monthlyCheckBox;
    private Button submitButton;
    /**
     * The last saved frequency; the submit listener writes it and isValid compares against it.
     */
    int selectedFrequency;
    private ImageView titleBarView;

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.photo_backup_success, null);

        dailyCheckBox = (CheckBox) rootView.findViewById(R.id.daily);

        weeklyCheckBox = (CheckBox) rootView.findViewById(R.id.weekly);
        monthlyCheckBox = (CheckBox) rootView.findViewById(R.id.monthly);

        submitButton = (Button) rootView.findViewById(R.id.submit);
        submitButton.setOnClickListener(new BackupSuccessFragment$1(this));

        dailyCheckBox.setOnCheckedChangeListener(new BackupSuccessFragment$2(this));

        weeklyCheckBox.setOnCheckedChangeListener(new BackupSuccessFragment$3(this));

        monthlyCheckBox.setOnCheckedChangeListener(new BackupSuccessFragment$4(this));

        // This runs after the listeners are attached, so setChecked here triggers them. Because at
        // most one box is set true, the listeners leave the result unchanged.
        restoreSettings();

        // guideImage is assigned inside restoreSettings, so this check must come after that call.
        if (args != null && args.getBoolean(FIRST_BACKUP_SUCCESS_KEY, false)) {
            guideImage.setImageResource(R.drawable.opuv_photo_backup_set_backup_frequency_guide);
        }
        return rootView;
    }

    private void restoreSettings() {
        guideImage = (ImageView) rootView.findViewById(R.id.guide);
        selectedFrequency = SettingManager.getInstance().getBackupFrequency();
        // A saved value outside 1 to 3, such as 0, leaves all three boxes unchecked.
        dailyCheckBox.setChecked(selectedFrequency == FREQUENCY_DAILY);
        weeklyCheckBox.setChecked(selectedFrequency == FREQUENCY_WEEKLY);
        monthlyCheckBox.setChecked(selectedFrequency == FREQUENCY_MONTHLY);
    }

    final boolean isValid() {
        if (!dailyCheckBox.isChecked() && !weeklyCheckBox.isChecked() && !monthlyCheckBox.isChecked()) {
            Methods.showToast("请选择备份频率", false);
            return false;
        }

        // -1 would remain only if no box were checked, which the check above already rules out.
        int currentSelected = -1;
        if (dailyCheckBox.isChecked()) {
            currentSelected = FREQUENCY_DAILY;
        } else if (weeklyCheckBox.isChecked()) {
            currentSelected = FREQUENCY_WEEKLY;
        } else if (monthlyCheckBox.isChecked()) {
            currentSelected = FREQUENCY_MONTHLY;
        }

        // For example, a saved 2 with daily now checked gives 1 != 2, so leaving is refused until
        // submit saves 1.
        if (currentSelected != selectedFrequency) {
            Methods.showToast("请点击确定，提交设置结果", false);
            return false;
        }

        return true;
    }

    @Override
    public final View createLeftView(Context context, ViewGroup container) {
        // The back button is built once and reused on later calls.
        if (titleBarView == null) {
            titleBarView = TitleBarUtils.createBackButton(context);
            titleBarView.setOnClickListener(new BackupSuccessFragment$5(this));
        }
        return titleBarView;
    }

    @Override
    public final String getTitle() {
        return "照片备份";
    }

    /**
     * This is the inverse of isValid, so it also shows a toast whenever it returns true.
     */
    public final boolean isSettingInvalid() {
        return !isValid();
    }
}
