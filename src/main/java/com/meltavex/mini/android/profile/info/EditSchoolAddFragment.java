/*
 * Offers five school kinds as rows; tapping one pushes EditSchoolFillFragment with a type code and
 * the profile model. onCreate parses the model's schoolInfoJson into a NewSchoolInfo. onCreateView
 * uses its counts to disable rows whose kind is full: universities at 5 entries, every other kind
 * at 2. The fragment itself is the click listener for all five rows.
 */
package com.meltavex.mini.android.profile.info;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;

public class EditSchoolAddFragment extends BaseFragment implements
        View.OnClickListener {
    private LinearLayout universityLayout;
    private LinearLayout juniorHighLayout;
    private LinearLayout highSchoolLayout;
    private LinearLayout collegeLayout;
    private LinearLayout elementaryLayout; // 小学

    private ProfileModel profileModel = null;
    private NewSchoolInfo schoolInfo = null;

    /**
     * Repeats the lookup, limits and listener wiring done in onCreateView. The limits are
     * inclusive, so a fifth university or a second high school disables that row.
     */
    private void initViews(View v) {
        universityLayout = (LinearLayout) v
                .findViewById(R.id.edit_university_layout);
        juniorHighLayout = (LinearLayout) v
                .findViewById(R.id.edit_juniorhigh_layout);
        highSchoolLayout = (LinearLayout) v
                .findViewById(R.id.edit_highschool_layout);
        collegeLayout = (LinearLayout) v.findViewById(R.id.edit_college_layout);
        elementaryLayout = (LinearLayout) v
                .findViewById(R.id.edit_elementary_layout);

        if (schoolInfo != null) {
            // Taps on a disabled view are not delivered as clicks, so a full kind does not reach
            // onClick through touch.
            if (schoolInfo.universityCount >= 5)
                universityLayout.setEnabled(false);
            if (schoolInfo.highSchoolCount >= 2)
                highSchoolLayout.setEnabled(false);
            if (schoolInfo.juniorHighCount >= 2)
                juniorHighLayout.setEnabled(false);
            if (schoolInfo.collegeCount >= 2)
                collegeLayout.setEnabled(false);
            if (schoolInfo.elementaryCount >= 2)
                elementaryLayout.setEnabled(false);
        }

        universityLayout.setOnClickListener(EditSchoolAddFragment.this);
        highSchoolLayout.setOnClickListener(EditSchoolAddFragment.this);
        juniorHighLayout.setOnClickListener(EditSchoolAddFragment.this);
        collegeLayout.setOnClickListener(EditSchoolAddFragment.this);
        elementaryLayout.setOnClickListener(EditSchoolAddFragment.this);
    }

    @Override
    public final View createRightView(Context context, ViewGroup root) {
        TextView view = TitleBarUtils
                .createEllipsizedTextView(context);
        view.setText("添加学校");
        return view;
    }

    /**
     * Maps row ids to the codes EditSchoolFillFragment receives: university 0, high school 1,
     * college 2, junior high 3, elementary 4. For example, the college row sends type 2.
     */
    @Override
    public void onClick(View v) {
        int type = -1;
        switch (v.getId()) {
            case R.id.edit_highschool_layout:
                type = 1;
                break;
            case R.id.edit_college_layout:
                type = 2;
                break;
            case R.id.edit_juniorhigh_layout:
                type = 3;
                break;
            case R.id.edit_university_layout:
                type = 0;
                break;
            case R.id.edit_elementary_layout:
                type = 4;
                break;

        }

        // Any other view id leaves -1, which only shows an error toast and does not open the fill
        // screen.
        if (type == -1) {
            Methods.showToast("类型错误", false);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // The fill screen gets the same ProfileModel that came in through args.
        bundle.putSerializable("model", profileModel);
        getBaseActivity().pushFragment(
                EditSchoolFillFragment.class, bundle, null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires a non-null "model" argument; the counts are parsed here so they exist before
        // onCreateView checks them.
        profileModel = (ProfileModel) args.getSerializable("model");
        schoolInfo = new NewSchoolInfo();
        schoolInfo.loadFromJson(profileModel.schoolInfoJson);
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // Inflated with no parent view; the rows are then looked up and limited as in initViews.
        View v = inflater.inflate(R.layout.editprofile_add_school_layout, null);
        universityLayout = (LinearLayout) v
                .findViewById(R.id.edit_university_layout);
        juniorHighLayout = (LinearLayout) v
                .findViewById(R.id.edit_juniorhigh_layout);
        highSchoolLayout = (LinearLayout) v
                .findViewById(R.id.edit_highschool_layout);
        collegeLayout = (LinearLayout) v.findViewById(R.id.edit_college_layout);
        elementaryLayout = (LinearLayout) v
                .findViewById(R.id.edit_elementary_layout);
        // Same inclusive limits: a count equal to the limit already disables the row.
        if (schoolInfo != null) {
            if (schoolInfo.universityCount >= 5)
                universityLayout.setEnabled(false);
            if (schoolInfo.highSchoolCount >= 2)
                highSchoolLayout.setEnabled(false);
            if (schoolInfo.juniorHighCount >= 2)
                juniorHighLayout.setEnabled(false);
            if (schoolInfo.collegeCount >= 2)
                collegeLayout.setEnabled(false);
            if (schoolInfo.elementaryCount >= 2)
                elementaryLayout.setEnabled(false);
        }

        // Listeners are set even on disabled rows; the disabled state alone keeps taps away.
        universityLayout.setOnClickListener(EditSchoolAddFragment.this);
        highSchoolLayout.setOnClickListener(EditSchoolAddFragment.this);
        juniorHighLayout.setOnClickListener(EditSchoolAddFragment.this);
        collegeLayout.setOnClickListener(EditSchoolAddFragment.this);
        elementaryLayout.setOnClickListener(EditSchoolAddFragment.this);
        return v;
    }

}
