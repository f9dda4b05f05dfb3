/*
 * Lets the user pick one of four image-load modes, numbered 1 to 4 and stored through
 * SettingManager. Every clickable check icon and setting row is routed to onClick, which writes
 * the chosen mode and then calls updateCheckIcons to show the matching check. updateCheckIcons
 * needs the icon fields that onCreateView fills, so it can only run after them.
 */
package com.meltavex.mini.android.setting;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

public class ImageSettingFragment extends BaseFragment implements View.OnClickListener {
    private ImageView checkIconFour;
    private ImageView checkIconExtra;
    private ImageView checkIconThree;
    private ImageView checkIconTwo;
    private ImageView checkIconOne;
    private Drawable  drawableCheck;
    private BaseActivity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the view is returned detached for the caller to place.
        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.image_setting, null, false);
        checkIconFour = (ImageView) contentView.findViewById(R.id.check_icon_four);
        checkIconExtra = (ImageView) contentView.findViewById(R.id.check_icon_extra);
        checkIconThree = (ImageView) contentView.findViewById(R.id.check_icon_three);
        checkIconTwo = (ImageView) contentView.findViewById(R.id.check_icon_two);
        checkIconOne = (ImageView) contentView.findViewById(R.id.check_icon_one);

        // All five icons and all five rows share this fragment as their listener, so onClick tells
        // them apart by view id.
        checkIconFour.setOnClickListener(this);
        checkIconExtra.setOnClickListener(this);
        checkIconThree.setOnClickListener(this);
        checkIconTwo.setOnClickListener(this);
        checkIconOne.setOnClickListener(this);

        contentView.findViewById(R.id.large_image_load_setting).setOnClickListener(this);
        contentView.findViewById(R.id.filter_image_setting).setOnClickListener(this);
        contentView.findViewById(R.id.medium_image_load_setting).setOnClickListener(this);
        contentView.findViewById(R.id.small_image_load_setting).setOnClickListener(this);
        contentView.findViewById(R.id.no_image_setting).setOnClickListener(this);

        drawableCheck = getBaseActivity().getResources().getDrawable(R.drawable.setting_selected_icon);
        // setBounds gives the drawable an explicit size, here its minimum width and height, which
        // a drawable needs before it is drawn as a compound drawable.
        drawableCheck.setBounds(0, 0, drawableCheck.getMinimumWidth(), drawableCheck.getMinimumHeight());
        // Runs after the lookups above because it dereferences every icon field.
        updateCheckIcons();

        return contentView;
    }

    /**
     * Repeats the lookups and listener wiring of onCreateView but does not call updateCheckIcons.
     * The check marks therefore stay as the layout defines them until that method runs.
     */
    private void initViews(ViewGroup contentView) {
        checkIconFour = (ImageView) contentView.findViewById(R.id.check_icon_four);
        checkIconExtra = (ImageView) contentView.findViewById(R.id.check_icon_extra);
        checkIconThree = (ImageView) contentView.findViewById(R.id.check_icon_three);
        checkIconTwo = (ImageView) contentView.findViewById(R.id.check_icon_two);
        checkIconOne = (ImageView) contentView.findViewById(R.id.check_icon_one);

        checkIconFour.setOnClickListener(this);
        checkIconExtra.setOnClickListener(this);
        checkIconThree.setOnClickListener(this);
        checkIconTwo.setOnClickListener(this);
        checkIconOne.setOnClickListener(this);

        contentView.findViewById(R.id.large_image_load_setting).setOnClickListener(this);
        contentView.findViewById(R.id.filter_image_setting).setOnClickListener(this);
        contentView.findViewById(R.id.medium_image_load_setting).setOnClickListener(this);
        contentView.findViewById(R.id.small_image_load_setting).setOnClickListener(this);
        contentView.findViewById(R.id.no_image_setting).setOnClickListener(this);

        drawableCheck = getBaseActivity().getResources().getDrawable(R.drawable.setting_selected_icon);
        drawableCheck.setBounds(0, 0, drawableCheck.getMinimumWidth(), drawableCheck.getMinimumHeight());
    }

    @Override
    public final String getTitle() {
        return getBaseActivity().getResources().getString(R.string.profile_photo_set);
    }

    @Override
    public final void clear() {

    }

    /**
     * Shows exactly one check for each known mode: 1 shows checkIconOne, 2 shows checkIconTwo, 3
     * shows checkIconThree and 4 shows checkIconFour. checkIconExtra is hidden in all four. Any
     * other stored value reaches default and leaves every icon's visibility as it was. INVISIBLE
     * keeps each icon's space, so the rows don't shift.
     */
    private void updateCheckIcons() {
        int picLoadSetting = SettingManager.getInstance().getImageLoadMode();
        switch (picLoadSetting) {
            case 1:
                checkIconFour.setVisibility(View.INVISIBLE);
                checkIconExtra.setVisibility(View.INVISIBLE);
                checkIconThree.setVisibility(View.INVISIBLE);
                checkIconTwo.setVisibility(View.INVISIBLE);
                checkIconOne.setVisibility(View.VISIBLE);
                break;
            case 2:
                checkIconFour.setVisibility(View.INVISIBLE);
                checkIconExtra.setVisibility(View.INVISIBLE);
                checkIconThree.setVisibility(View.INVISIBLE);
                checkIconTwo.setVisibility(View.VISIBLE);
                checkIconOne.setVisibility(View.INVISIBLE);
                break;
            case 3:
                checkIconFour.setVisibility(View.INVISIBLE);
                checkIconExtra.setVisibility(View.INVISIBLE);
                checkIconThree.setVisibility(View.VISIBLE);
                checkIconTwo.setVisibility(View.INVISIBLE);
                checkIconOne.setVisibility(View.INVISIBLE);
                break;
            case 4:
                checkIconFour.setVisibility(View.VISIBLE);
                checkIconExtra.setVisibility(View.INVISIBLE);
                checkIconThree.setVisibility(View.INVISIBLE);
                checkIconTwo.setVisibility(View.INVISIBLE);
                checkIconOne.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Maps the clicked view to a mode. The no-image row and check one give 1; the small row and
     * check two give 2; the medium and filter rows and checks three and extra give 3; the large
     * row and check four give 4. Because mode 3 lights checkIconThree, tapping checkIconExtra
     * moves the check to the third icon. Ids outside these cases change nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.medium_image_load_setting:
            case R.id.filter_image_setting:
                SettingManager.getInstance().setImageLoadMode(3);
                updateCheckIcons();
                break;
            case R.id.large_image_load_setting:
                SettingManager.getInstance().setImageLoadMode(4);
                updateCheckIcons();
                break;
            case R.id.check_icon_two:
            case R.id.small_image_load_setting:
                SettingManager.getInstance().setImageLoadMode(2);
                updateCheckIcons();
                break;
            case R.id.check_icon_three:
            case R.id.check_icon_extra:
                SettingManager.getInstance().setImageLoadMode(3);
                updateCheckIcons();
                break;
            case R.id.no_image_setting:
                SettingManager.getInstance().setImageLoadMode(1);
                updateCheckIcons();
                break;
            case R.id.check_icon_one:
                SettingManager.getInstance().setImageLoadMode(1);
                updateCheckIcons();
                break;
            case R.id.check_icon_four:
                SettingManager.getInstance().setImageLoadMode(4);
                updateCheckIcons();
                break;
        }
    }

}
