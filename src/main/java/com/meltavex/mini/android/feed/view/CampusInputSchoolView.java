/*
 * Drives a panel where the user picks a school from live search suggestions and an enrollment
 * year, then saves them. Every non-empty text change sends a search; schoolSearchResponse fills
 * three parallel lists of names, ids and types and shows the names. Picking a row records the id,
 * type and name. Save turns the type into an API method and flag and sends the record. A
 * successful save triggers a school-info fetch whose handler parses the reply and tells the
 * homepage listener which homepage to open. ignoreTextChange and selectedSchoolName tie the pick
 * to the text field, so any edit after a pick forces a new pick before saving.
 */
package com.meltavex.mini.android.feed.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.profile.info.EditSchoolFragment;
import com.meltavex.mini.android.service.CampusServiceProvider;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.ThemeButton;
import com.meltavex.mini.android.utils.CampusVariables;
import com.meltavex.mini.android.utils.DataParser;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.EditTextWithClearButton;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CampusInputSchoolView implements TextWatcher, View.OnClickListener {
    /**
     * Package-private so the adapter can inflate rows with it; the dialog and toasts also use it.
     */
    BaseActivity activity;
    CampusInputSchoolView$SchoolListAdaper schoolAdapter;
    /**
     * schoolNames, schoolIds and schoolTypes are parallel: index i of each describes the same
     * search result, and a list position indexes all three.
     */
    List schoolNames;
    List schoolIds;
    List schoolTypes;
    private View rootView;
    EditTextWithClearButton schoolInput;
    ListView mSchoolList;
    TextView enrollYearView;
    private ThemeButton saveButton;
    private TextView editSchoolLink;

    CampusInputSchoolView$GotoHomepageClickListener homepageClickListener;
    /**
     * Starts at 0, so the first guarded click always passes the one-second check.
     */
    private long lastClickTime = 0;

    private LayoutInflater inflater;

    private Context mContext;

    /**
     * Set by the item click just before it writes the chosen name into the input, so that text
     * change skips the search; afterTextChanged resets it.
     */
    boolean ignoreTextChange = false;

    long selectedSchoolId;
    int selectedSchoolType;
    /**
     * Empty means no suggestion has been picked since the input last changed; save refuses to
     * proceed while it is empty.
     */
    String selectedSchoolName = "";

    public CampusInputSchoolView(Context context, BaseActivity activity) {
        this.mContext = context;
        this.activity = activity;
        schoolNames = new ArrayList();
        schoolIds = new ArrayList();
        schoolTypes = new ArrayList();

        schoolAdapter = new CampusInputSchoolView$SchoolListAdaper(this);
        // Starts the adapter on the still-empty name list; search results arrive later through
        // setItems.
        schoolAdapter.setItems(schoolNames);
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rootView = inflater.inflate(R.layout.campus_bottom_input_school_info, null);
        schoolInput = (EditTextWithClearButton) rootView.findViewById(R.id.shool_info_input_school);
        mSchoolList = (ListView) rootView.findViewById(R.id.shool_info_list);
        mSchoolList.setAdapter(schoolAdapter);
        saveButton = (ThemeButton) rootView.findViewById(R.id.shool_info_save);
        enrollYearView = (TextView) rootView.findViewById(R.id.shool_info_year);
        editSchoolLink = (TextView) rootView.findViewById(R.id.edit_school);

        // The save button, edit-school link and year field share the onClick switch; the input and
        // list get touch listeners that manage the keyboard.
        schoolInput.addTextChangedListener(this);
        schoolInput.setOnTouchListener(inputTouchListener);
        saveButton.setOnClickListener(this);
        mSchoolList.setOnTouchListener(listTouchListener);
        mSchoolList.setOnItemClickListener(schoolItemClickListener);
        editSchoolLink.setOnClickListener(this);
        enrollYearView.setOnClickListener(this);
    }

    private void showEnrollYearDialog() {

        int startYear = 1900;

        Calendar cal = Calendar.getInstance();
        int endYear = cal.get(Calendar.YEAR);
        // Only applies if the calendar reports a year before 1900.
        if (startYear > endYear) {
            startYear = endYear - 100;
        }
        final ArrayList<String> list = new ArrayList<String>();
        // Runs from the current year down to startYear + 1, so 1900 is never offered; with the
        // clock at year Y the dialog lists Y - 1900 years, newest first.
        for (int i = endYear; i > startYear; i--) {
            list.add(i + "");
        }

        // Tapping an entry copies its text into the year field, which save later sends as
        // enroll_year.
        new AlertDialog.Builder(activity).setTitle("选择入学年份").setItems(list.toArray(new String[0]),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String str = list.get(which);
                        enrollYearView.setText(str);
                    }
                }).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.shool_info_save:
            // The keyboard is hidden before the debounce check, so it closes even on a rejected
            // tap.
            hideKeyboard();
            if (shouldProceedClick()) {
                // Checked before the text fields. The name is set only by picking a suggestion and
                // is cleared by any later edit, so a typed but unpicked name fails here even when
                // both fields are filled.
                if (selectedSchoolName.equals("")) {
                    Toast.makeText(activity, "学校信息有误，请核对后重新输入", Toast.LENGTH_SHORT).show();
                } else {
                    // Reports which of the two fields is blank, or both.
                    if (schoolInput.getText().toString().equals("") || enrollYearView.getText().toString().equals("")) {
                        if (schoolInput.getText().toString().equals("") && enrollYearView.getText().toString().equals("")) {
                            Toast.makeText(activity, "请填写学校和入学时间", Toast.LENGTH_SHORT).show();
                        } else if (schoolInput.getText().toString().equals("")) {
                            Toast.makeText(activity, "请填写学校", Toast.LENGTH_SHORT).show();
                        } else if (enrollYearView.getText().toString().equals("")) {
                            Toast.makeText(activity, "请填写入学时间", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        String apiMethod;
                        int type;
                        // The value of selectedSchoolType chooses the API method and type flag; any
                        // value outside 0 to 4 is sent as a university save.
                        switch (selectedSchoolType) {
                        case 0:
                            apiMethod = "save_university_info";
                            type = 1;
                            break;
                        case 1:
                            apiMethod = "save_high_school_info";
                            type = 256;
                            break;
                        case 2:
                            apiMethod = "save_technical_school";
                            type = 128;
                            break;
                        case 3:
                            apiMethod = "save_juniormiddle_school";
                            type = 512;
                            break;
                        case 4:
                            apiMethod = "save_elementary_school";
                            type = 1024;
                            break;
                        default:
                            apiMethod = "save_university_info";
                            type = 1;
                        }
                        // The request map holds one entry keyed by the chosen API method. Its
                        // value is a JSON string of the form {"university_list":[{...}]} with a
                        // single record, using the university_* keys for every school type. A pick
                        // with type 1, for example, goes out under save_high_school_info with type
                        // flag 256.
                        HashMap hash = new HashMap();
                        JsonObject json = new JsonObject();
                        JsonArray jsonarray = new JsonArray();

                        JsonObject item = new JsonObject();
                        // Still holds the picked suggestion here, because any edit would have
                        // emptied selectedSchoolName and stopped the save above.
                        item.put("university_name", schoolInput.getText().toString());
                        item.put("enroll_year", enrollYearView.getText().toString());
                        item.put("university_id", selectedSchoolId);
                        item.put("dorm", "");
                        item.put("department", "");
                        item.put("type_of_course", "");
                        jsonarray.addValue(item);
                        json.putArray("university_list", jsonarray);
                        hash.put(apiMethod, json.toJsonString());
                        ServiceProvider.saveSchoolInfo(type, hash, saveSchoolResponse);
                    }
                }
            }
            break;
        case R.id.edit_school:
            hideKeyboard();
            if (shouldProceedClick()) {
                // Debounced like save; the flag marks the fragment as opened from this campus
                // request.
                Bundle bundle = new Bundle();
                bundle.putBoolean("value_from_campus_request", true);
                activity.pushFragment(EditSchoolFragment.class, bundle, null);
            }
            break;
        case R.id.shool_info_year:
            // Not debounced: each tap opens a new dialog.
            showEnrollYearDialog();
            break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Cleared on every change, including the one an item click makes through setText, which is
        // why the click handler sets the name only afterwards.
        selectedSchoolName = "";
        if (!ignoreTextChange) {
            // Empty input hides the suggestions and clears names and ids without sending a
            // request.
            if (null == s || s.length() <= 0) {
                mSchoolList.setVisibility(View.GONE);
                if (null != schoolNames) {
                    schoolNames.clear();
                }
                if (null != schoolIds) {
                    schoolIds.clear();
                }
                return;
            } else {
                String inputSchoolName = s.toString();
                JsonObject json = new JsonObject();
                json.put("school_name", inputSchoolName);
                json.put("school_type", "0");
                json.put("parse_type", 1L);
                // Sends the full current text each time; the results come back through
                // schoolSearchResponse.
                ServiceProvider.searchSchools(schoolSearchResponse, 4, json.toJsonString(), 1, false);
            }
        } else {
            // Uses up the one-shot skip so the next user edit searches again.
            ignoreTextChange = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The root is inflated without a parent, so callers must attach it themselves.
     */
    public final View getView() {
        return rootView;
    }

    public final void setHomepageClickListener(CampusInputSchoolView$GotoHomepageClickListener listener) {
        homepageClickListener = listener;
    }

    private INetResponse schoolSearchResponse = new INetResponse() {

        @Override
        public void onResponse(INetRequest request, JsonValue response) {

            try {
                Pair result = Methods.parseResponse(response);
                // parseResponse yields a pair whose first element is the success flag and whose
                // second is the data object; any other outcome ends the handler and leaves the
                // list unchanged.
                if (null != result && ((Boolean) result.first)) {
                    if (!((Boolean) result.first) || null == result.second) {
                        return;
                    }
                    // Results that arrive after the input was cleared are dropped, so a stale list
                    // does not reappear.
                    if (TextUtils.getTrimmedLength(schoolInput.getText()) <= 0) {
                        return;
                    }

                    JsonObject data = (JsonObject) result.second;

                    JsonValue[] uniLists = data.getJsonArray("university_list").toArray();

                    String[] names = new String[uniLists.length]; // 用于显示的信息
                    Integer[] ids = new Integer[uniLists.length]; // ID
                    Integer[] types = new Integer[uniLists.length]; // 类型

                    String[] uniStr;

                    for (int i = 0; i < uniLists.length; ++i) {
                        // 拆分字符串
                        uniStr = uniLists[i].toString().split(",");
                        if (TextUtils.isDigitsOnly(uniStr[0])) {
                            ids[i] = Integer.parseInt(uniStr[0]);
                        }
                        if (TextUtils.isDigitsOnly(uniStr[2])) {
                            types[i] = Integer.parseInt(uniStr[2]);
                            names[i] = uniStr[1];
                        }
                    }

                    // The shared lists are refilled on the response's thread and only the adapter
                    // update is posted to the UI thread; the adapter copies schoolNames, so its
                    // rows line up with the ids and types by position.
                    schoolNames.clear();
                    schoolIds.clear();
                    schoolTypes.clear();
                    schoolNames.addAll(Arrays.asList(names));
                    schoolIds.addAll(Arrays.asList(ids));
                    schoolTypes.addAll(Arrays.asList(types));

                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            mSchoolList.setVisibility(View.VISIBLE);
                            schoolAdapter.setItems(schoolNames);
                            mSchoolList.setAdapter(schoolAdapter);
                            schoolAdapter.notifyDataSetChanged();
                        }
                    });
                }
            } catch (NullPointerException e) {

            }
        }

    };

    /**
     * Returns false when the previous guarded click came less than 1000 ms earlier, and stores the
     * new time either way. Taps at 5000, 5500, 6200 and 7300 ms give true, false, false and true:
     * 6200 is only 700 ms after the rejected 5500 tap.
     */
    private boolean shouldProceedClick() {
        boolean condtion;
        long newTime = System.currentTimeMillis();
        long interval = newTime - lastClickTime;
        if (interval < 1000) {
            condtion = false;
            lastClickTime = newTime;
        } else {
            condtion = true;
            lastClickTime = newTime;
        }
        return condtion;
    }

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) Methods.getAppContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Uses the input's window token with no flags.
        imm.hideSoftInputFromWindow(schoolInput.getWindowToken(), 0);
    }

    /**
     * Runs after a save succeeds. parseSchoolInfo runs before homepageType is read. The listener
     * is told only 0 or 1; any other value, or a null listener, gives no callback.
     */
    INetResponse schoolInfoResponse = new INetResponse() {

        @Override
        public void onResponse(INetRequest request, JsonValue response) {
            if (null != response && response instanceof JsonObject) {
                JsonObject json = (JsonObject) response;
                if (Methods.isSuccess(request, json)) {

                    // swtich homepage
                    DataParser.parseSchoolInfo(json);
                    if (null != homepageClickListener) {
                        if (CampusVariables.homepageType == 0) {
                            homepageClickListener.onGotoHomepage(0);
                        } else if (CampusVariables.homepageType == 1) {
                            homepageClickListener.onGotoHomepage(1);
                        }
                    }
                }
            }
        }
    };

    private INetResponse saveSchoolResponse = new INetResponse() {

        @Override
        public void onResponse(INetRequest request, JsonValue response) {
            if (null != response && response instanceof JsonObject) {
                JsonObject json = (JsonObject) response;
                if (Methods.isSuccess(request, json)) {
                    // Request-level success is not enough: result must also equal 1 before school
                    // infos are fetched with schoolInfoResponse; every failing path shows the same
                    // toast.
                    long status = json.getNum("result");
                    if ((int) status == 1) {
                        CampusServiceProvider.getSchoolInfos("1.0", false, Variables.user_id, 1, 1,
                                schoolInfoResponse);
                    } else {
                        Toast.makeText(activity, "学校信息有误，请核对后重新输入", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "学校信息有误，请核对后重新输入", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "学校信息有误，请核对后重新输入", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private View.OnTouchListener inputTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // On every touch this asks for an always-visible keyboard with a resizing window;
            // returning false lets the EditText still take the touch.
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            return false;
        }
    };
    private View.OnTouchListener listTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touching the list closes the keyboard; returning false keeps scrolling and item
            // clicks working.
            hideKeyboard();
            return false;
        }
    };
    private AdapterView.OnItemClickListener schoolItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Must come before setText so afterTextChanged skips the search.
            ignoreTextChange = true;
            // The clicked position indexes the parallel lists directly.
            selectedSchoolId = (Integer) schoolIds.get(position);
            Integer pickedType = (Integer) schoolTypes.get(position);
            // A null type, from a non-numeric type in the response, becomes -1, which the save
            // switch sends as a university.
            selectedSchoolType = pickedType == null ? -1 : pickedType;
            schoolInput.setText((String) schoolAdapter.getItem(position));
            // Set after setText because afterTextChanged clears it.
            selectedSchoolName = (String) schoolAdapter.getItem(position);
            // Hides the suggestions once a school is picked.
            mSchoolList.setVisibility(View.GONE);
        }
    };

}
