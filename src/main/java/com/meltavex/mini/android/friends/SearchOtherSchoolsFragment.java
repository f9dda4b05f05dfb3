/*
 * Lists five school levels. A tap maps the tapped entry to a numeric type and opens
 * SearchOtherSchoolsFillFragment for a result, passing the type under the "type" bundle key.
 */
package com.meltavex.mini.android.friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;

public class SearchOtherSchoolsFragment extends BaseFragment implements View.OnClickListener {

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each of the five school-level rows uses this fragment's onClick, so all of them share
        // one type mapping.
        View view = inflater.inflate(R.layout.find_other_schools_layout, null);
        LinearLayout elementarySchoolLayout = (LinearLayout) view.findViewById(R.id.elementary_school_layout);
        LinearLayout highSchoolLayout = (LinearLayout) view.findViewById(R.id.high_school_layout);

        LinearLayout juniorHighSchoolLayout = (LinearLayout) view.findViewById(R.id.junior_high_school_layout);
        LinearLayout collegeLayout = (LinearLayout) view.findViewById(R.id.college_layout);
        LinearLayout universityLayout = (LinearLayout) view.findViewById(R.id.university_layout);
        elementarySchoolLayout.setOnClickListener(this);
        highSchoolLayout.setOnClickListener(this);
        juniorHighSchoolLayout.setOnClickListener(this);
        collegeLayout.setOnClickListener(this);
        universityLayout.setOnClickListener(this);
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = args;
    }

    @Override
    public final String getTitle() {
        return "搜索学校";
    }

    /**
     * Codes do not follow the layout order: elementary is 0, junior high 1, college 2, high school
     * 3 and university 4. Example: tapping high_school_layout sends type 3. Any other id leaves -1
     * and shows a toast without opening a screen.
     */
    @Override
    public void onClick(View view) {
        int type = -1;
        int id = view.getId();
        switch (id) {
            case R.id.elementary_school_layout:
                type = 0;
                break;
            case R.id.junior_high_school_layout:
                type = 1;
                break;
            case R.id.college_layout:
                type = 2;
                break;
            case R.id.high_school_layout:
                type = 3;
                break;
            case R.id.university_layout:
                type = 4;
                break;
            default:
                break;
        }
        if (type == -1) {
            Methods.showToast("类型错误", false);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            // The fill fragment opens for a result with request code 733, and the bundle holding
            // the chosen type is passed as its arguments.
            TerminalIAcitvity.showFragmentForResult(getBaseActivity(), SearchOtherSchoolsFillFragment.class, bundle, 733);
        }
    }
}
