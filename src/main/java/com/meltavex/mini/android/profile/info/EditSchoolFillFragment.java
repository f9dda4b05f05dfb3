/*
 * Edits one school entry in a profile's education list and saves it, either by sending a server
 * update or by broadcasting the result back to the screen that opened it. onCreate parses the
 * profile's school JSON into schoolInfo and picks currentSchool, which is either the entry at the
 * given index or a new one of the given type; onCreateView then fills the fields from it. The name
 * row opens a search page whose result sets the school id, the department row (universities only)
 * fetches departments over the network and shows them through mainHandler, and the year row offers
 * a local list. The done button checks the fields and calls saveSchool, while both back paths
 * compare the fields with currentSchool and ask before dropping edits.
 */
package com.meltavex.mini.android.profile.info;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.profile.ProfileDataHelper;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptProgressDialog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class EditSchoolFillFragment extends BaseFragment implements View.OnClickListener {
    private static int defaultCount = 8;
    private RenrenConceptProgressDialog progressDialog;
    ProfileModel profileModel;
    NewSchoolInfo schoolInfo;
    ProfileDataHelper profileDataHelper;
    TextView schoolNameView;
    TextView departmentView;
    TextView yearView;
    private LinearLayout departmentLayout;
    private View departmentDivider;
    /**
     * Position of the edited entry in schoolInfo.schools, or -1 when the arguments carry no index,
     * which marks a new entry.
     */
    private int index;
    /**
     * Stops saveSchool from adding the same new entry twice when it runs again, for example after
     * a failed request.
     */
    private boolean schoolAdded = false;
    /**
     * School kind, matching getTitle: 0 university, 1 high school, 2 technical school, 3 junior
     * middle school, 4 elementary school. Only 0 enables the department row.
     */
    int type;
    /**
     * Set in onCreate. The views, click handlers and isUnchanged all read it, so it must be
     * non-null before any of them run.
     */
    NewSchool currentSchool = null;

    /**
     * Writes the whole schoolInfo back into the model's JSON and caches it. Only the success
     * branch of the save response calls this, so a failed save leaves the cache untouched.
     */
    private void updateProfileCache() {
        this.profileModel.schoolInfoJson = this.schoolInfo.toString();
        this.profileDataHelper.updateCachedModel(this.profileModel);
    }

    /**
     * The int parameters are not read. The bundle always carries type 0 and request code 1011 and
     * no index, so the fragment opens as a new university entry and saveSchool takes the broadcast
     * path.
     */
    public static void startEditSchoolFragment(Context context, int i, ProfileModel profileModel, int i2) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putInt("request_code", 1011);
        bundle.putSerializable("model", profileModel);
        TerminalIAcitvity.startFragmentForResult(context, EditSchoolFillFragment.class, bundle, 1011);
    }

    /**
     * "Yes" leaves the screen and drops the edits. "No" only closes the dialog and keeps the
     * fields as they are.
     */
    final void showCancelDialog() {
        new RenrenConceptDialog$Builder(getBaseActivity()).setMessage("是否取消编辑").setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseActivity().goBack();
            }
        }).setNegativeButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).create().show();
    }

    private void showDepartmentDialog() {
        // An empty list, from a failed request or a reply with no usable entries, still gives the
        // dialog one fallback item.
        if (this.departments.size() == 0) {
            this.departments.add("其它院系");
        }
        new AlertDialog.Builder(getBaseActivity()).setTitle("学院信息").setItems(this.departments.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the shown text changes here. currentSchool.department is written later, in
                // saveSchool.
                String val = EditSchoolFillFragment.this.departments.get(which);
                EditSchoolFillFragment.this.departmentView.setText(val);
            }
        }).show();
    }

    private void showYearDialog() {
        int endYear;
        // Field 1 is Calendar.YEAR.
        int thisYear = Calendar.getInstance().get(1);
        // 1900 is the normal lower bound. A clock set before 1900 gets a 100-year window instead,
        // so the list is never empty.
        if (1900 > thisYear) {
            endYear = thisYear - 100;
        } else {
            endYear = 1900;
        }
        final ArrayList<String> years = new ArrayList<>();
        // Adds years in descending order and excludes endYear itself. For a current year N of at
        // least 1900, the list runs from N down to 1901, which is N - 1900 entries.
        while (thisYear > endYear) {
            years.add(thisYear + "");
            thisYear--;
        }
        new AlertDialog.Builder(getBaseActivity()).setTitle("选择入学年份").setItems((CharSequence[]) years.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String year = years.get(which);
                EditSchoolFillFragment.this.yearView.setText(year);
            }
        }).show();
    }

    /**
     * Returns true when the trimmed fields match currentSchool. It calls trim on
     * currentSchool.schoolName, and for universities on department too, so those values must be
     * non-null.
     */
    final boolean isUnchanged() {
        String _schoolName = this.schoolNameView.getText().toString().trim();
        String _department = this.departmentView.getText().toString().trim();
        String _year = this.yearView.getText().toString().trim();
        // An empty year field is compared as "0", so an untouched new entry whose enrollYear is 0
        // counts as unchanged.
        String _year2 = _year.equals("") ? "0" : _year;
        boolean unchanged = true;
        if (!_schoolName.equals(this.currentSchool.schoolName.trim()) || !_year2.equals(String.valueOf(this.currentSchool.enrollYear))) {
            unchanged = false;
        }
        // The department is part of the comparison only for universities, because other types
        // never show it.
        if (this.type == 0) {
            new StringBuilder().append(unchanged).append("mschool ").append(this.currentSchool.department.trim());
            if (!unchanged || !_department.equals(this.currentSchool.department.trim())) {
                unchanged = false;
            }
        }
        return unchanged;
    }

    private void requestDepartments() {
        JsonObject object = new JsonObject();
        // extraId is the school id set from the stored entry or from the search result. onClick
        // only calls this after checking that it is positive.
        object.put("university_id", this.currentSchool.extraId);
        String paramStr = object.toJsonString();
        ServiceProvider.searchUserInfo(new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                // The reply arrives in this callback. On error, message -1 reaches mainHandler's
                // default case, which only dismisses the progress dialog.
                if (!Methods.noError(iNetRequest, jsonObject)) {
                    EditSchoolFillFragment.this.mainHandler.sendEmptyMessage(-1);
                    return;
                }
                // The parse runs before the message is sent, so the dialog that message 0 opens
                // sees the filled list.
                EditSchoolFillFragment.this.parseDepartments(jsonObject);
                EditSchoolFillFragment.this.mainHandler.sendEmptyMessage(0);
            }
        }, 8, paramStr, 0, false);
    }

    private void showProgress() {
        // Shows the dialog only if it is not already visible, so repeated clicks do not stack
        // dialogs.
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.setMessage("处理中，请稍后...");
            this.progressDialog.show();
        }
    }

    private void bindViews(View root) {
        this.schoolNameView = (TextView) root.findViewById(R.id.edit_school_name);
        this.yearView = (TextView) root.findViewById(R.id.edit_school_year);
        this.schoolNameView.setOnClickListener(this);
        this.yearView.setOnClickListener(this);
        this.departmentLayout = (LinearLayout) root.findViewById(R.id.department_layout);
        this.departmentView = (TextView) root.findViewById(R.id.edit_school_department);
        this.departmentDivider = root.findViewById(R.id.department_divider);
        if (this.type == 0) {
            this.departmentLayout.setVisibility(View.VISIBLE);
            this.departmentDivider.setVisibility(View.VISIBLE);
            this.departmentView.setOnClickListener(this);
        }
        this.schoolNameView.setOnClickListener(this);
    }

    // Each entry of the department list is "id,name"; only the name is kept.
    private void parseDepartments(JsonObject result) {
        // The list is cleared first, so a null result or a missing or empty array leaves it empty.
        // showDepartmentDialog then shows its fallback item.
        this.departments.clear();
        if (result == null) {
            return;
        }
        JsonArray departmentsArray = result.getJsonArray("university_department_list");
        if (departmentsArray == null) {
            return;
        }
        if (departmentsArray.size() == 0) {
            return;
        }
        JsonValue[] values = departmentsArray.toArray();
        int size = values.length;
        ArrayList<String> _departments = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String[] sp = values[i].toString().split(",");
            // An entry with no comma splits into one part and is skipped. For "12,Law", sp[1] is
            // "Law". With more commas, only the second field is kept.
            if (sp.length != 1) {
                _departments.add(sp[1]);
            }
        }
        this.departments.addAll(_departments);
    }

    /**
     * The field values are copied into currentSchool before the year check. A non-numeric year
     * therefore returns silently, with no request sent, after name and department have already
     * changed.
     */
    public final void saveSchool() {
        HashMap<String, String> params = new HashMap<>();
        if (this.type == 0) {
            // The department is taken from the view only for universities, because the row stays
            // hidden for other types.
            this.currentSchool.department = this.departmentView.getText().toString();
        }
        this.currentSchool.schoolName = this.schoolNameView.getText().toString();
        if (!TextUtils.isDigitsOnly(this.yearView.getText().toString())) {
            return;
        }
        this.currentSchool.enrollYear = Integer.parseInt(this.yearView.getText().toString());
        // A negative index means a new entry, which is added here only once. An existing entry was taken
        // from schoolInfo.schools, so the edits above already apply to the list.
        if (this.index < 0 && !this.schoolAdded) {
            this.schoolInfo.addSchool(this.type, this.currentSchool);
            this.schoolAdded = true;
        }
        String key = "";
        int schoolType = 1;
        // Maps the school kind to a request type code and a parameter key. For example, type 2
        // gives 128 and "save_technical_school". An unknown type keeps code 1 and an empty key.
        switch (this.type) {
            case 1:
                schoolType = 256;
                key = "save_high_school_info";
                break;
            case 2:
                schoolType = 128;
                key = "save_technical_school";
                break;
            case 3:
                schoolType = 512;
                key = "save_juniormiddle_school";
                break;
            case 4:
                schoolType = 1024;
                key = "save_elementary_school";
                break;
            case 0:
                schoolType = 1;
                key = "save_university_info";
                break;
        }
        // The single parameter holds the JSON that schoolInfo produces for this type, built after
        // any new entry has been added.
        params.put(key, this.schoolInfo.toJsonByType(this.type));
        INetResponse response = new INetResponse() {
            @Override
            public final void onResponse(final INetRequest iNetRequest, JsonValue jsonValue) {
                final JsonObject object = (JsonObject) jsonValue;
                // The reply is posted to the application handler, so the toasts, dialog and
                // navigation run there. Success needs both noError and a result field equal to 1;
                // only then is the cache updated and the screen closed.
                RenrenApplication.getApplicationHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (Methods.noError(iNetRequest, object)) {
                            long result = object.getNum("result");
                            if (((int) result) == 1) {
                                EditSchoolFillFragment.this.updateProfileCache();
                                EditSchoolFillFragment.this.dismissProgress();
                                Methods.showToast("修改完成", false);
                                EditSchoolFillFragment.this.getBaseActivity().goBack();
                            } else {
                                EditSchoolFillFragment.this.dismissProgress();
                                Methods.showToast("修改失败", false);
                            }
                        } else {
                            // When noError fails, the progress dialog is dismissed and the user
                            // stays on the screen with the edited values.
                            EditSchoolFillFragment.this.dismissProgress();
                        }
                    }
                });
            }
        };
        new StringBuilder("EditSchool request code = ").append(this.hostId);
        // Opened from the basic info editor: hand the result back by broadcast instead of saving here.
        if (this.hostId == 1011) {
            // The broadcast carries the type code, the prepared params, the school name and the
            // whole schoolInfo. The activity is then finished without any request or progress
            // dialog from this fragment.
            Intent intent = new Intent();
            intent.putExtra("type", schoolType);
            intent.putExtra("params", params);
            intent.putExtra("school_name", this.currentSchool.schoolName);
            intent.putExtra("school_info", this.schoolInfo);
            intent.setAction("action.edit.school.finished");
            getBaseActivity().sendBroadcast(intent);
            getBaseActivity().finish();
            return;
        }
        // The progress dialog shown here is dismissed in every branch of the response callback.
        showProgress();
        ServiceProvider.requestUpdateInfoMap(schoolType, params, response);
    }

    @Override
    public final View createLeftView(Context context, ViewGroup root) {
        // The left title button acts as "done". The back action is placed in the center view
        // instead.
        TextView view = TitleBarUtils.createTextButton(context, "完成", getResources().getColor(R.color.title_bar_word_color), R.drawable.title_bar_return_selector);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String schoolName = EditSchoolFillFragment.this.schoolNameView.getText().toString();
                String department = EditSchoolFillFragment.this.departmentView.getText().toString();
                String year = EditSchoolFillFragment.this.yearView.getText().toString();
                // Name and year are always required. The department is also required for
                // universities.
                if (schoolName.equals("") || year.equals("")) {
                    Methods.showToast("您填写的信息不全", false);
                    return;
                }
                if (EditSchoolFillFragment.this.type == 0 && department.equals("")) {
                    Methods.showToast("您填写的信息不全", false);
                } else if (schoolName.equals(EditSchoolFillFragment.this.currentSchool.schoolName) && department.equals(EditSchoolFillFragment.this.currentSchool.department) && year.equals(String.valueOf(EditSchoolFillFragment.this.currentSchool.enrollYear))) {
                    Methods.showToast("本次没有任何修改", false);
                    EditSchoolFillFragment.this.getBaseActivity().goBack();
                } else {
                    EditSchoolFillFragment.this.saveSchool();
                }
            }
        });
        return view;
    }

    public final void dismissProgress() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Built without a looper argument, so it runs on the looper of the thread that creates the
     * fragment. Every message first dismisses progress. Message 0 then opens the department
     * dialog, message 2 goes back twice, and every other value does nothing more.
     */
    Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            EditSchoolFillFragment.this.dismissProgress();
            switch (msg.what) {
                case 0:
                    EditSchoolFillFragment.this.dismissProgress();
                    EditSchoolFillFragment.this.showDepartmentDialog();
                    return;
                case 1:
                default:
                    return;
                case 2:
                    EditSchoolFillFragment.this.getBaseActivity().goBack();
                    EditSchoolFillFragment.this.getBaseActivity().goBack();
                    return;
                case 3:
                    EditSchoolFillFragment.this.dismissProgress();
                    return;
            }
        }
    };
    /**
     * Holds the department names of the currently chosen school. It is refilled by each request
     * and cleared when another school is picked.
     */
    ArrayList<String> departments = new ArrayList<>();

    @Override
    public final View createCenterView(Context context, ViewGroup root) {
        View view = TitleBarUtils.createBackButton(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the back key: leave at once when nothing changed, otherwise ask
                // first.
                if (EditSchoolFillFragment.this.isUnchanged()) {
                    EditSchoolFillFragment.this.getBaseActivity().goBack();
                } else {
                    EditSchoolFillFragment.this.showCancelDialog();
                }
            }
        });
        return view;
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 733: result of the school search page
        if (requestCode == 733 && data != null) {
            String schoolName = data.getStringExtra("schoolName");
            long schoolId = data.getLongExtra("schoolId", -1L);
            // Accepts only a positive id, a non-empty name and a school different from the current
            // one. The old department text and list belong to the previous school, so they are
            // cleared. The name goes only to the view; currentSchool.schoolName is updated in
            // saveSchool.
            if (schoolId > 0 && !TextUtils.isEmpty(schoolName) && !schoolName.equals(this.currentSchool.schoolName)) {
                this.departments.clear();
                this.departmentView.setText("");
                this.currentSchool.extraId = schoolId;
                this.schoolNameView.setText(schoolName);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_school_name /* 2131301478 */:
                Bundle bundle = new Bundle();
                bundle.putInt("type", this.type);
                // The search page gets the school kind and answers through onActivityResult with
                // request code 733.
                TerminalIAcitvity.startFragmentForResult(getBaseActivity(), EditProfileSearchFragment.class, bundle, 733);
                return;
            case R.id.edit_school_year /* 2131297842 */:
                showYearDialog();
                return;
            case R.id.edit_school_department /* 2131297426 */:
                // Without a school id the server cannot be asked for departments. For a new entry,
                // a school must first come from the search page.
                if (this.currentSchool.extraId <= 0) {
                    Methods.showToast("请先选择学校,然后再选择院系", false);
                    return;
                } else {
                    // Progress is shown before the request. mainHandler dismisses it when the
                    // reply message arrives.
                    showProgress();
                    requestDepartments();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.progressDialog = new RenrenConceptProgressDialog(getBaseActivity());
        this.profileDataHelper = ProfileDataHelper.getInstance();
        // args must hold a serializable ProfileModel under "model". Its schoolInfoJson is read
        // right away.
        this.type = this.args.getInt("type");
        this.index = this.args.getInt("index", -1);
        // Without a request_code argument, hostId keeps its current value. 1011 switches
        // saveSchool to the broadcast path.
        this.hostId = this.args.getInt("request_code", this.hostId);
        this.profileModel = (ProfileModel) this.args.getSerializable("model");
        this.schoolInfo = new NewSchoolInfo();
        this.schoolInfo.loadFromJson(this.profileModel.schoolInfoJson);
        if (this.index >= 0) {
            // The existing entry is the same object held in schoolInfo.schools, not a copy.
            this.currentSchool = this.schoolInfo.schools.get(this.index);
        } else {
            this.currentSchool = new NewSchool();
            // A new entry is only tagged with its type. It joins schoolInfo in saveSchool.
            this.currentSchool.type = this.type;
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.edit_basic_school_fill_layout, (ViewGroup) null);
        this.schoolNameView = (TextView) view.findViewById(R.id.edit_school_name);
        this.yearView = (TextView) view.findViewById(R.id.edit_school_year);
        this.schoolNameView.setOnClickListener(this);
        this.yearView.setOnClickListener(this);
        this.departmentLayout = (LinearLayout) view.findViewById(R.id.department_layout);
        this.departmentView = (TextView) view.findViewById(R.id.edit_school_department);
        this.departmentDivider = view.findViewById(R.id.department_divider);
        // setVisibility(View.VISIBLE) is View.VISIBLE. The department row and its click handling are only
        // turned on for universities.
        if (this.type == 0) {
            this.departmentLayout.setVisibility(View.VISIBLE);
            this.departmentDivider.setVisibility(View.VISIBLE);
            this.departmentView.setOnClickListener(this);
        }
        this.schoolNameView.setOnClickListener(this);
        // Only existing entries fill the fields. New entries start empty, which isUnchanged treats
        // as matching the blank NewSchool.
        if (this.index >= 0) {
            this.schoolNameView.setText(this.currentSchool.schoolName);
            if (this.type == 0) {
                this.departmentView.setText(this.currentSchool.department);
            }
            this.yearView.setText(String.valueOf(this.currentSchool.enrollYear));
        }
        return view;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: it either leaves directly or shows the cancel dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isUnchanged()) {
                getBaseActivity().goBack();
            } else {
                showCancelDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final String getTitle() {
        // An unknown type gives an empty title.
        switch (this.type) {
            case 0:
                return "大学信息";
            case 1:
                return "高中信息";
            case 2:
                return "专科学校信息";
            case 3:
                return "初中信息";
            case 4:
                return "小学信息";
            default:
                return "";
        }
    }
}
