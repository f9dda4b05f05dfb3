/*
 * Lets the user pick one of three numbered modes, 0, 1 or 2, stored through SettingManager, and
 * shows only the chosen row's icon. onCreateView inflates the layout, finds the rows and icons,
 * and displays the stored mode. It then attaches one shared click listener that routes each row to
 * its select method. Each select method both updates all three icons and writes the mode, so the
 * initial display also writes the stored value back.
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

/**
 * 赛亚人模式管理
 */
public class SaiyarenModeControlFragment extends BaseFragment {
    private View mContentView;
    private LinearLayout modeZeroRow;
    private LinearLayout modeOneRow;
    private LinearLayout modeTwoRow;
    private ImageView modeZeroIcon;
    private ImageView modeOneIcon;
    private ImageView modeTwoIcon;
    private String TAG;

    /**
     * Attaches the shared listener to all three rows; the rows must already be looked up, or this
     * throws a NullPointerException.
     */
    private void bindClickListeners() {
        modeZeroRow.setOnClickListener(clickListener);
        modeOneRow.setOnClickListener(clickListener);
        modeTwoRow.setOnClickListener(clickListener);
    }

    /**
     * Clicks from any view id other than the three rows fall through with no action.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mode_zero_row:
                    selectModeZero();
                    break;
                case R.id.mode_one_row:
                    selectModeOne();
                    break;
                case R.id.mode_two_row:
                    selectModeTwo();
                    break;
            }
        }
    };

    /**
     * Sets the icons before saving, so that afterwards exactly one of the three icons is visible
     * and the stored mode matches it; the other two select methods follow the same pattern.
     */
    final void selectModeZero() {
        modeZeroIcon.setVisibility(View.VISIBLE);
        modeOneIcon.setVisibility(View.GONE);
        modeTwoIcon.setVisibility(View.GONE);
        SettingManager.getInstance().setSaiyarenMode(0);
    }

    final void selectModeOne() {
        modeZeroIcon.setVisibility(View.GONE);
        modeOneIcon.setVisibility(View.VISIBLE);
        modeTwoIcon.setVisibility(View.GONE);
        SettingManager.getInstance().setSaiyarenMode(1);
    }

    final void selectModeTwo() {
        modeZeroIcon.setVisibility(View.GONE);
        modeOneIcon.setVisibility(View.GONE);
        modeTwoIcon.setVisibility(View.VISIBLE);
        SettingManager.getInstance().setSaiyarenMode(2);
    }

    /**
     * Repeats the view lookups and the initial selection, and needs mContentView to be inflated
     * first.
     */
    private void initViews() {
        modeZeroRow = (LinearLayout) mContentView.findViewById(R.id.mode_zero_row);
        modeOneRow = (LinearLayout) mContentView.findViewById(R.id.mode_one_row);
        modeTwoRow = (LinearLayout) mContentView.findViewById(R.id.mode_two_row);
        modeZeroIcon = (ImageView) mContentView.findViewById(R.id.mode_zero_icon);
        modeOneIcon = (ImageView) mContentView.findViewById(R.id.mode_one_icon);
        modeTwoIcon = (ImageView) mContentView.findViewById(R.id.mode_two_icon);

        switch (SettingManager.getInstance().getSaiyarenMode()) {
        case 0:
            selectModeZero();
            break;
        case 1:
            selectModeOne();
            break;
        case 2:
            selectModeTwo();
            break;
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with the host activity and no parent; every lookup below depends on this view.
        mContentView = View.inflate(getHostActivity(), R.layout.saiyaren_mode_control_fragment, null);
        
        modeZeroRow = (LinearLayout) mContentView.findViewById(R.id.mode_zero_row);
        modeOneRow = (LinearLayout) mContentView.findViewById(R.id.mode_one_row);
        modeTwoRow = (LinearLayout) mContentView.findViewById(R.id.mode_two_row);
        modeZeroIcon = (ImageView) mContentView.findViewById(R.id.mode_zero_icon);
        modeOneIcon = (ImageView) mContentView.findViewById(R.id.mode_one_icon);
        modeTwoIcon = (ImageView) mContentView.findViewById(R.id.mode_two_icon);

        // A stored mode outside 0 to 2 matches no case, so no icon is changed and nothing is
        // written back.
        switch (SettingManager.getInstance().getSaiyarenMode()) {
        case 0:
            selectModeZero();
            break;
        case 1:
            selectModeOne();
            break;
        case 2:
            selectModeTwo();
            break;
        }

        // Listeners are attached after the initial selection, so restoring the stored mode cannot
        // trigger a click path.
        modeZeroRow.setOnClickListener(clickListener);
        modeOneRow.setOnClickListener(clickListener);
        modeTwoRow.setOnClickListener(clickListener);

        // The screen title is set during view creation.
        setTitle("赛亚人版本设置");

        return mContentView;
    }
}
