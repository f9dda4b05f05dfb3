/*
 * Screen for picking a school by typing. The text watcher sends a search once two or more
 * characters are entered, the network callback fills the parallel schoolNames and schoolIds lists,
 * the adapter shows them, and tapping a row stores the chosen schoolId and schoolName. The done
 * button returns that pick to the calling activity, and the back button calls goBack. The listener
 * classes reach into the package-visible fields directly, so those fields must be set in onCreate
 * and onCreateView before any of the listeners fire.
 */
package com.meltavex.mini.android.profile.info;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.Timer;

public class EditProfileSearchFragment extends BaseFragment {
    private static int pageSize = 4;
    /**
     * schoolId and schoolName hold the current pick; 0 and an empty or null name mean nothing is
     * picked, which the done button checks through schoolName.
     */
    long schoolId;
    String schoolName;
    /**
     * Parallel lists: index i in schoolIds is the id for the name at index i in schoolNames, and
     * every change replaces or clears both together.
     */
    ArrayList<Long> schoolIds;
    ArrayList<String> schoolNames;
    EditProfileSearchFragment$SchoolAdapter schoolAdapter;
    ImageView searchIcon;
    ImageView clearButton;
    ImageView dropdownIcon;
    /**
     * Read from the arguments in onCreate and sent as school_type with each search.
     */
    int type;
    EditText searchEditText;

    ListView resultListView;
    private LayoutInflater mInflater;
    InputMethodManager inputMethodManager;
    /**
     * Replaced by the response runnable on each result set, depending on how many names came back.
     */
    LinearLayout.LayoutParams listLayoutParams;
    
    private Handler handler;
    
    public EditProfileSearchFragment() {
        new EditProfileSearchFragment$1(this);
        // The lists exist from construction, so the adapter and the text watcher can use them
        // before any response arrives.
        schoolIds = new ArrayList<Long>();
        schoolNames = new ArrayList<String>();
    }

    @SuppressWarnings("deprecation")
    @Override
    public final View createLeftView(Context context, ViewGroup viewGroup) {
        // The left slot holds the done button; its click handler returns the pick to the caller.
        View view = TitleBarUtils.createTextButton(context, "完成", getResources().getColor(R.color.titlebar_text_color),R.drawable.common_topbar_done_n);
        view.setOnClickListener(new EditProfileSearchFragment$4(this));
        return view;
    }

    @Override
    public final View createCenterView(Context context, ViewGroup group) {
        // The center slot holds the back button, and the right slot holds the title text.
        View view = TitleBarUtils.createBackButton(context);
        view.setOnClickListener(new EditProfileSearchFragment$7(this));
        return view;
    }

    @Override
    public final void bindCenterView(ViewGroup group) {
    }

    @Override
    public final View createRightView(Context context, ViewGroup group) {
        TextView view = TitleBarUtils.createTitleTextView(context);
        view.setText("查询学校");
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type must be set here, before any search can run, because requestSchools sends it with
        // every request.
        type = args.getInt("type");
        inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The 200 ms delay gives onCreateView time to assign searchEditText. If it is still null
        // when the task runs, openKeyboard does nothing.
        handler = new Handler();
        handler.postDelayed(new EditProfileSearchFragment$2(this), 200L);
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_profile_search_fragment, null);
        searchEditText = (EditText)view.findViewById(R.id.search_text);
        resultListView = (ListView)view.findViewById(R.id.result_list);
        clearButton = (ImageView)view.findViewById(R.id.clear_btn);
        dropdownIcon = (ImageView)view.findViewById(R.id.dropdown_btn);
        searchIcon = (ImageView)view.findViewById(R.id.search_icon);
        
        searchEditText.addTextChangedListener(new EditProfileSearchFragment$5(this));
        
        // The adapter is set on the list here, and the watcher and response runnable reach it
        // through schoolAdapter to call notifyDataSetChanged.
        schoolAdapter = new EditProfileSearchFragment$SchoolAdapter(this);
        resultListView.setAdapter(schoolAdapter);
        resultListView.setOnItemClickListener(new EditProfileSearchFragment$6(this));
        return view;
    }

    // Static helpers used by the listener classes of this screen.
    static void requestSchools(EditProfileSearchFragment fragment, String schoolName) {
        // Example: typing "ab" on a screen whose type is 2 sends a body with school_name "ab",
        // school_type 2 and parse_type 1, paired with a new callback for each call.
        EditProfileSearchFragment$3 response = new EditProfileSearchFragment$3(fragment);
        JsonObject jsonObject = new JsonObject();
        jsonObject.put("school_name", schoolName);
        jsonObject.put("school_type", fragment.type);
        jsonObject.put("parse_type", 1L);
        ServiceProvider.searchSchools(response, 4, jsonObject.toJsonString(), 1, false);
    }

    static void openKeyboard(EditProfileSearchFragment fragment) {
        // showSoftInput with flags 0 asks for the keyboard on the search field; it does nothing if
        // either the manager or the field is not yet set.
        if (fragment.inputMethodManager != null && fragment.searchEditText != null) {
            fragment.inputMethodManager.showSoftInput(fragment.searchEditText, 0);
        }
    }

    static void closeKeyboard(EditProfileSearchFragment fragment) {
        // Hides the keyboard through the window token of whichever view has focus; with no focused
        // view, nothing is hidden.
        View view = fragment.getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) fragment.getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Instance form of openKeyboard, with the same null checks.
     */
    private void showKeyboard() {
        if (inputMethodManager != null && searchEditText != null) {
            inputMethodManager.showSoftInput(searchEditText, 0);
        }
    }

    /**
     * Instance form of closeKeyboard, hiding the keyboard through the focused view's window token.
     */
    private void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Sends the same request as requestSchools, built from this fragment's own type.
     */
    private void searchSchool(String schoolName) {
        EditProfileSearchFragment$3 response = new EditProfileSearchFragment$3(this);

		JsonObject jsonObject = new JsonObject();
		jsonObject.put("school_name", schoolName);
		jsonObject.put("school_type", type);
		jsonObject.put("parse_type", 1L);
		ServiceProvider.searchSchools(response, 4, jsonObject.toJsonString(), 1, false);
    }

    /**
     * Returns as a string the same JSON body that requestSchools sends.
     */
    private String buildSearchParams(String schoolName) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.put("school_name", schoolName);
        jsonObject.put("school_type", type);
        jsonObject.put("parse_type", 1L);
        return jsonObject.toJsonString();
    }
}
