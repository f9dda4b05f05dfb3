/*
 * Drives a registration profile screen that collects a display name, gender, birth date and
 * school, then submits them through a chain of network callbacks. The done button calls next(),
 * which validates the inputs and checks the name. nameCheckResponse then calls register(),
 * registerResponse saves the school for the chosen school type, saveSchoolResponse asks for
 * recommendations, and recommendGroupsResponse opens a recommendation screen or the desktop.
 * School data arrives through onActivityResult from InputSchoolFragment, which is opened either
 * directly or with nearby schools found by the location loader started in createContentView.
 * Fields such as gender, the birth parts, birthInfo, schoolId, schoolType and yearName are shared
 * state that the callbacks read later.
 */
package com.meltavex.mini.android.loginfree.register;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.contact.ContactObserveService;
import com.meltavex.mini.android.lbs.BaseLocationImpl;
import com.meltavex.mini.android.profile.CoverModel;
import com.meltavex.mini.android.profile.CoverViewV2;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.RoundedImageView;
import com.meltavex.mini.android.ui.base.TerminalIndependenceActivity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.ClickMapping;
import com.meltavex.mini.utils.OnClick;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Fragment whose layout is chosen by the ViewMapping annotation; it is its own click listener for
 * the avatar and birth-date views, while annotated OnClick methods handle the school, department
 * and year rows.
 */
@ViewMapping(R.layout.register_input_name_fragment)
public class InputNameFragment extends BaseRegisterFragment implements View.OnClickListener {

    /**
     * Returns the two-character constellation name for the given month (1-12) and day.
     */
    public static String getConstellation(Integer month, Integer day) {
        // Each entry is the day of that month on which the next two-character name begins; month m
        // uses startDays[m - 1], so month must be 1 to 12.
        Integer[] startDays = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};
        // Picks a two-character slot at month * 2, stepped back by 2 when the day falls before
        // that month's start day. For month 3 and day 10, 10 < 21 gives index 6 - 2 = 4, the third
        // name; for month 3 and day 25 the index is 6, the fourth name.
        Integer index = Integer.valueOf((month.intValue() * 2) - (day.intValue() < startDays[month.intValue() - 1].intValue() ? 2 : 0));
        // The string holds thirteen names, with the first repeated at the end. A late-December
        // date gives index 24 and lands on that repeated first name, while early January (month 1,
        // day 5) gives 2 - 2 = 0, the same name.
        return "魔羯水瓶双鱼白羊金牛双子巨蟹狮子处女天秤天蝎射手魔羯".substring(index.intValue(), index.intValue() + 2);
    }

    /**
     * Layout views below are looked up by id through ViewMapping; createContentView maps them
     * before any of them is used.
     */
    @ViewMapping(R.id.fragment_register_head)
    RoundedImageView mRegisterHead;
    @ViewMapping(R.id.fragment_register_head_shadow)
    RoundedImageView mRegisterHeadShadow;
    @ViewMapping(R.id.fragment_select_cover)
    CoverViewV2 coverView;
    @ViewMapping(R.id.fragment_register_name_edittext)
    EditText mNameEditText;
    @ViewMapping(R.id.fragment_register_gender_group)
    RadioGroup genderGroup;
    @ViewMapping(R.id.fragment_register_constellation)
    ImageView mConstellationImage;
    @ViewMapping(R.id.fragment_register_birth_edittext)
    TextView birthEdit;
    /**
     * Rebuilt on each tap of the birth field and dismissed by birthDateSetListener.
     */
    private DatePickerDialog birthDatePicker;
    @ViewMapping(R.id.fragment_register_input_name_select_school)
    TextView mSelectSchool;
    @ViewMapping(R.id.fragment_register_input_name_layout_department)
    RelativeLayout inputnamedepartmentfield;
    @ViewMapping(R.id.fragment_register_input_name_select_department)
    TextView mSelectDepartment;
    @ViewMapping(R.id.fragment_register_input_name_departyear_splitline)
    TextView departmentyear_splitline;
    @ViewMapping(R.id.fragment_register_input_name_select_year)
    TextView mSelectYear;
    @ViewMapping(R.id.fragment_register_input_name_departyearlayout)
    LinearLayout departmentyearlayout;

    // 0 = male, 1 = female, 100 = not chosen yet
    int gender = 100;

    /**
     * Birth date parts, each 0 until a date is picked; birthMonth is stored 1-based.
     */
    int birthYear = 0;
    int birthMonth = 0;
    int birthDay = 0;

    String birthDate;
    /**
     * Birth date as a JSON-like string, built by birthDateSetListener and parsed by register(); it
     * is also sent with the profile update.
     */
    String birthInfo;

    /**
     * School fields below are filled from the picker result in onActivityResult and read by
     * register() and the network callbacks.
     */
    int schoolId;
    String schoolName;

    /**
     * Type 0 is saved with university fields and needs a faculty; types 1 to 4 are saved under the
     * other list kinds in registerResponse.
     */
    int schoolType;

    private int schoolTypeFrom;

    String facultyName;
    String yearName;

    /**
     * Time of the last school-row tap, used by checkClickInterval.
     */
    private long lastClickTime = 0;

    private boolean receiversRegistered = false;

    /**
     * Stage number sent with the registration, set from schoolType in register().
     */
    int stage = 90;

    /**
     * Debounces the school rows. It returns false when less than 800 ms have passed since the
     * previous call and updates the timestamp on every call, so steady fast tapping keeps being
     * rejected. With taps after a long pause at 0, 500 and 1000 ms, the first passes and the
     * second and third are both rejected, each being 500 ms after the one before.
     */
    private boolean checkClickInterval() {
        long time = System.currentTimeMillis();
        if ((time - lastClickTime) < 800) {
            lastClickTime = time;
            return false;
        }
        lastClickTime = time;
        return true;
    }

    /**
     * Trimmed so that a name made only of spaces counts as empty in isInputComplete and next().
     */
    private String getUserName() {
        return this.mNameEditText.getText().toString().trim();
    }

    private int getConstellationImage(String constellation) {
        // The string holds twelve two-character names. A name starting at character position 2k
        // gives (2k + 1) / 2 = k, so the name at position 4 selects entry 2. A name that is not
        // found gives (-1 + 1) / 2 = 0, the first entry.
        int index = ("魔羯水瓶双鱼白羊金牛双子巨蟹狮子处女天秤天蝎射手".indexOf(constellation) + 1) / 2;
        // Twelve entries in the same order as the names above; the chosen value is passed straight
        // to setImageResource.
        return (new int[]{2130838080, 2130838072, 2130838093, 2130838074, 2130838101, 2130838084, 2130838078,
                2130838088, 2130838103, 2130838090, 2130838099, 2130838096})[index];
    }

    /**
     * Runs after the name check passes. It checks the school fields filled by onActivityResult,
     * requiring a faculty only for school type 0, then sends the registration with
     * registerResponse as the callback.
     */
    private void register() {
        if (TextUtils.isEmpty(this.schoolName)) {
            Methods.showToast(2131100702, false);
        } else if (TextUtils.isEmpty(this.facultyName) && this.schoolType == 0) {
            Methods.showToast(2131100703, false);
        } else if (TextUtils.isEmpty(this.yearName)) {
            Methods.showToast(2131100704, false);
        } else {
            showProgress();
            // birthInfo holds year, month and day as a small JSON object
            int year = Integer.parseInt(this.birthInfo.split(":")[1].split(",")[0].trim());
            int month = Integer.parseInt(this.birthInfo.split(":")[2].split(",")[0].trim());
            int day = Integer.parseInt(this.birthInfo.split(":")[3].split("\\}")[0].trim());
            // Gender 0 maps to the first label; every other value, including 1, maps to the
            // second.
            String genderText = this.gender == 0 ? "男生" : "女生";
            // Maps the school type to the stage number sent to the server: 0 gives 20, 1 to 3 give
            // 10, and 4 gives 90. Any other type leaves stage as it was, which is 90 at start.
            switch (this.schoolType) {
                case 0:
                    this.stage = 20;
                    break;
                case 1:
                case 2:
                case 3:
                    this.stage = 10;
                    break;
                case 4:
                    this.stage = 90;
                    break;
                default:
                    break;
            }
            // The name is read again from the field and trimmed, the same value getUserName
            // returns.
            ServiceProvider.register(this.registerResponse, this.mNameEditText.getText().toString().trim(), genderText, year, month,
                    day, this.stage, false);
        }
    }

    /**
     * Bound by id through the OnClick annotation; asks the input method manager to show the
     * keyboard for the name field, flag 1 being SHOW_IMPLICIT.
     */
    @OnClick(2131297460)
    void openinputsoftkeyboard() {
        ((InputMethodManager) getBaseActivity().getSystemService("input_method")).showSoftInput(this.mNameEditText, 1);
    }

    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the annotated view fields and OnClick methods to this fragment; every later step
        // in this method uses those fields.
        View v = ViewMapUtil.mapView(this, inflater, null);
        ClickMapping.bindOnClick(v, this);

        // Creates the shared location and contact helpers on the BackgroundThreads singleton.
        // onStart, onStop, the school-row handlers and onEnterAnimationEnd all read them from
        // there, so this must run before any of those.
        BackgroundThreads.INSTANCE.locationImpl = new BaseLocationImpl(getBaseActivity().getApplicationContext());
        BackgroundThreads.INSTANCE.locationLoader = new LocationLoader(BackgroundThreads.INSTANCE.locationImpl);
        BackgroundThreads.INSTANCE.contactLoader = new ContactLoader();
        // Configures location and starts the loader now, so that a result can already be waiting
        // when a school row is tapped.
        BackgroundThreads.INSTANCE.locationImpl.onCreate();
        BackgroundThreads.INSTANCE.locationImpl.setLocateFlags(false, true);
        BackgroundThreads.INSTANCE.locationImpl.enableLocate(true);
        BackgroundThreads.INSTANCE.locationImpl.disableAutoLocate(false);
        BackgroundThreads.INSTANCE.locationLoader.start();


        setTitleFromRes(getBaseActivity(), 2131100687);
        this.mSelectSchool.setEnabled(true);
        this.mRegisterHead.setOnClickListener(this);
        // Tapping the cover starts the same photo setup as the avatar, but without registering the
        // upload receivers.
        this.coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputNameFragment.this.getBaseActivity().startPhotoSetup(17, null, 0);
            }
        });
        // Fetches the candidate cover at index 1 and shows it only when the reply is a JSON
        // object.
        ServiceProvider.getCandidateCoverByIndex(1, new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, JsonValue jsonData) {
                new StringBuilder("getCandidateCoverByIndex ").append(jsonData);
                if (jsonData != null && (jsonData instanceof JsonObject)) {
                    CoverModel coverModel = new CoverModel((JsonObject) jsonData);
                    String str = "path " + coverModel.dynamicCover + "    " + coverModel.imgLarge;
                    InputNameFragment.this.coverView.setCoverInfo(coverModel);
                }
            }
        }, false);
        this.mNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int start = InputNameFragment.this.mNameEditText.getSelectionStart();
                // Strips ASCII digits and both ASCII and full-width punctuation from the name; if
                // nothing was removed, the field is left untouched.
                String editString = s.toString().replaceAll("[1234567890`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）—+|{}【】‘；：”“’。，、？]", "");
                if (!editString.equals(s.toString())) {
                    // 移除原有监听器，防止死循环
                    InputNameFragment.this.mNameEditText.removeTextChangedListener(this);
                    InputNameFragment.this.mNameEditText.setText(editString);
                    InputNameFragment.this.mNameEditText.addTextChangedListener(this);
                    // Typing a digit at the end of "ab" leaves the cursor at 3; the cleaned text
                    // is "ab" and 2 is not below 2, so the cursor goes to the end. Inserting the
                    // digit between a and b leaves the cursor at 2, and position 1 is restored.
                    if (start - 1 < editString.length()) {    // 新内容没有越界，直接设置旧的光标位置
                        InputNameFragment.this.mNameEditText.setSelection(start - 1);
                    } else {    // 新内容越界，将光标移动到最后
                        InputNameFragment.this.mNameEditText.setSelection(editString.length());
                    }
                }
            }
        });
        this.birthEdit.setOnClickListener(this);
        // Records 0 for male and 1 for female; other ids leave gender at its prior value, which is
        // 100 at start.
        this.genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.register_gender_male:
                        InputNameFragment.this.gender = 0;
                        InputNameFragment.this.isInputComplete();
                        return;
                    case R.id.register_gender_female:
                        InputNameFragment.this.gender = 1;
                        InputNameFragment.this.isInputComplete();
                        return;
                    default:
                        return;
                }
            }
        });
        return v;
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        new StringBuilder("onActivityResult  requestCode  ").append(requestCode).append(" resultCode ").append(resultCode).append(" data ").append(data);
        // Request code 100 is the one every path uses to open InputSchoolFragment; a cancelled
        // picker that returns no data is ignored.
        if (requestCode == 100 && data != null) {
            this.schoolName = data.getStringExtra("schoolname");
            // A missing school id becomes -1; a missing type or type origin keeps the previous
            // value.
            this.schoolId = data.getIntExtra("schoolid", -1);
            this.schoolType = data.getIntExtra("schooltype", this.schoolType);
            this.schoolTypeFrom = data.getIntExtra("schooltypefrom", this.schoolTypeFrom);
            this.facultyName = data.getStringExtra("facultyname");
            // Long faculty names are cut both for display and for the profile update: an
            // 8-character name becomes its first 5 characters plus "..".
            if (this.facultyName.length() > 6) {
                this.facultyName = this.facultyName.substring(0, 5) + "..";
            }
            this.yearName = data.getStringExtra("yearname");
            new StringBuilder(" mSchoolName ").append(this.schoolName).append("   mSchoolId ").append(this.schoolId).append("  mSchoolType ").append(this.schoolType).append(" mSchoolTypeFrom ").append(this.schoolTypeFrom).append("  mFacultyName ").append(this.facultyName).append(" mYearName ").append(this.yearName);
            this.mSelectSchool.setText(this.schoolName);
            this.mSelectDepartment.setText(this.facultyName);
            this.mSelectYear.setText(this.yearName);
            // The department/year row is shown once a school is chosen; only school type 0 also
            // shows the department field and the split line.
            this.departmentyearlayout.setVisibility(View.VISIBLE);
            if (this.schoolType != 0) {
                this.inputnamedepartmentfield.setVisibility(View.GONE);
                this.departmentyear_splitline.setVisibility(View.GONE);
                // Converts 3 dp to pixels, rounding to nearest: at density 1.5 this gives 4.5 +
                // 0.5 = 5 pixels. The type 0 branch below uses 13 dp, which is 20 pixels at the
                // same density.
                this.departmentyearlayout.setPadding((int) ((3.0f * Variables.density) + 0.5f), 0, 0, 0);
                return;
            }
            this.inputnamedepartmentfield.setVisibility(View.VISIBLE);
            this.departmentyear_splitline.setVisibility(View.VISIBLE);
            this.departmentyearlayout.setPadding((int) ((Variables.density * 13.0f) + 0.5f), 0, 0, 0);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Forwards the lifecycle to the location helper created in createContentView.
        BackgroundThreads.INSTANCE.locationImpl.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        BackgroundThreads.INSTANCE.locationImpl.onStop();
    }

    @Override
    public void onDestroy() {
        // Unregisters only what the avatar click registered; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        if (this.receiversRegistered) {
            this.getBaseActivity().unregisterReceiver(this.uploadFinishReceiver);
            this.getBaseActivity().unregisterReceiver(this.uploadStateReceiver);
            this.receiversRegistered = false;
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key. It is consumed and the inherited conceptDialog is shown
        // instead of leaving the screen, while other keys are passed on.
        if (keyCode != 4) {
            return false;
        }
        conceptDialog.show();
        return true;
    }

    @Override
    public final View createLeftView(Context context, ViewGroup container) {
        // No left title-bar view is shown.
        return null;
    }

    @Override
    public final View createRightView(Context context, ViewGroup container) {
        // The title-bar done button calls next(), which starts the submission chain.
        TextView textView = TitleBarUtils.createTextButton(context, "完成");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputNameFragment.this.next();
            }
        });
        return textView;
    }

    @Override
    public final void onEnterAnimationEnd(Animation animation) {
        super.onEnterAnimationEnd(animation);
        // When contact use was allowed earlier, turns on contact sync, upload and observing, and
        // starts the observer service.
        if (SharedPrefHelper.getBoolean("is_allow_use_contact", false)) {
            SettingManager.getInstance().setContactSyncEnabled(true);
            SettingManager.getInstance().setContactUploadEnabled(true);
            SettingManager.getInstance().setContactObserveEnabled(true);
            getBaseActivity().startService(new Intent(getBaseActivity(), ContactObserveService.class));
        }
        // The default of 1 means a missing preference counts as allowed; isStarted keeps the
        // shared loader from being started twice if the animation ends again.
        if (PreferenceManager.getDefaultSharedPreferences(getBaseActivity()).getInt("is_allow_upload_contact", 1) == 1 && !BackgroundThreads.INSTANCE.contactLoader.isStarted()) {
            BackgroundThreads.INSTANCE.contactLoader.start();
        }
        // The reply is stored by contactSettingResponse.
        ServiceProvider.getContactSetting(this.contactSettingResponse);
    }

    @Override
    public final void clear() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens photo setup for the avatar and registers both upload receivers the first time.
            // receiversRegistered keeps later taps from registering them again and tells onDestroy
            // what to remove.
            case R.id.fragment_register_head /*2131297455*/:
                this.getBaseActivity().startPhotoSetup(17, null, 0);
                if (!this.receiversRegistered) {
                    this.getBaseActivity().registerReceiver(this.uploadFinishReceiver, new IntentFilter("com.meltavex.moible.android.ui.uploadphotoeffect.upload_finish"));
                    this.getBaseActivity().registerReceiver(this.uploadStateReceiver, new IntentFilter("com.meltavex.moible.android.ui.uploadphotoeffect.upload_state"));
                    this.receiversRegistered = true;
                }
                return;
            case R.id.fragment_register_birth_edittext /*2131297464*/:
                // DatePickerDialog months are 0-based, so the first pick starts at 1 January 1995,
                // and later picks reopen at the stored date using birthMonth - 1.
                if (this.birthYear == 0) {
                    this.birthDatePicker = new MyDatePickerDialog(this.getBaseActivity(), this.birthDateSetListener, 1995, 0, 1);
                } else {
                    this.birthDatePicker = new MyDatePickerDialog(this.getBaseActivity(), this.birthDateSetListener, this.birthYear, this.birthMonth - 1, this.birthDay);
                }
                this.birthDatePicker.show();
                return;
            default:
                return;
        }
    }

    /**
     * Changes the avatar background when an upload_state extra of 1 arrives; a missing extra reads
     * as -1 and is ignored.
     */
    private BroadcastReceiver uploadFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra("upload_state", -1) == 1) {
                InputNameFragment.this.mRegisterHead.setBackgroundResource(2130837807);
            }
        }
    };
    private BroadcastReceiver uploadStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * The three row handlers share one flow. After the debounce, each asks the location loader for
     * a result with a 1000 limit. With no result or a failed one it opens InputSchoolFragment with
     * no extras; otherwise it fetches schools near the coordinates and schoolInfoResponse opens
     * the picker.
     */
    @OnClick(2131297473)
    void gotoInputSchoolFragment_department() {
        if (checkClickInterval()) {
            LocationResult locationResult = (LocationResult) BackgroundThreads.INSTANCE.locationLoader.waitForResult(1000);
            if (locationResult == null || !locationResult.success) {
                TerminalIndependenceActivity.startFragmentForResult(this.getBaseActivity(), InputSchoolFragment.class, null, 100);
            } else {
                showProgress();
                ServiceProvider.getSchoolsByLocation(locationResult.latitude, locationResult.longitude, this.schoolInfoResponse);
            }
        }
    }

    /**
     * Same flow as the department row, for the school row.
     */
    @OnClick(2131297470)
    void gotoInputSchoolFragment_school() {
        if (checkClickInterval()) {
            LocationResult locationResult = (LocationResult) BackgroundThreads.INSTANCE.locationLoader.waitForResult(1000);
            if (locationResult == null || !locationResult.success) {
                TerminalIndependenceActivity.startFragmentForResult(this.getBaseActivity(), InputSchoolFragment.class, null, 100);
            } else {
                showProgress();
                ServiceProvider.getSchoolsByLocation(locationResult.latitude, locationResult.longitude, this.schoolInfoResponse);
            }
        }
    }

    /**
     * Same flow as the department row, for the year row.
     */
    @OnClick(2131297475)
    void gotoInputSchoolFragment_year() {
        if (checkClickInterval()) {
            LocationResult locationResult = (LocationResult) BackgroundThreads.INSTANCE.locationLoader.waitForResult(1000);
            if (locationResult == null || !locationResult.success) {
                TerminalIndependenceActivity.startFragmentForResult(this.getBaseActivity(), InputSchoolFragment.class, null, 100);
            } else {
                showProgress();
                ServiceProvider.getSchoolsByLocation(locationResult.latitude, locationResult.longitude, this.schoolInfoResponse);
            }
        }
    }

    /**
     * Receives a 0-based month, stores it 1-based, shows the date and constellation, and rebuilds
     * birthInfo. For year 1995, monthOfYear 2 and day 10, it stores month 3, picks the name at
     * index 4 through getConstellation, and sets birthInfo to {"year":1995,"month":3,"day":10},
     * the format register() parses.
     */
    private DatePickerDialog.OnDateSetListener birthDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            InputNameFragment.this.birthDatePicker.dismiss();
            InputNameFragment.this.birthYear = year;
            InputNameFragment.this.birthMonth = monthOfYear + 1;
            InputNameFragment.this.birthDay = dayOfMonth;
            InputNameFragment.this.birthEdit.setText(year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
            InputNameFragment.this.mConstellationImage.setImageResource(InputNameFragment.this.getConstellationImage(
                    getConstellation(InputNameFragment.this.birthMonth, InputNameFragment.this.birthDay)));
            InputNameFragment.this.birthInfo = "{\"year\":" + InputNameFragment.this.birthYear + ",\"month\":" + InputNameFragment.this.birthMonth + ",\"day\":" + InputNameFragment.this.birthDay + "}";
            InputNameFragment.this.isInputComplete();
        }
    };
    /**
     * Either way progress is hidden and InputSchoolFragment opens with request code 100; only a
     * successful reply with data passes the school list to it as a Bundle of extras.
     */
    private INetResponse schoolInfoResponse = new INetResponse() {
        @Override
        public final void onResponse(INetRequest request, JsonValue jsonData) {
            Pair result = Methods.parseResult(jsonData);
            if (((Boolean) result.first).booleanValue() && result.second != null) {
                InputNameFragment.this.hideProgress();
                TerminalIndependenceActivity.startFragmentForResult(InputNameFragment.this.getBaseActivity(), InputSchoolFragment.class, ((JsonObject) result.second).toBundle(), 100);
                return;
            }
            InputNameFragment.this.hideProgress();
            TerminalIndependenceActivity.startFragmentForResult(InputNameFragment.this.getBaseActivity(), InputSchoolFragment.class, null, 100);
        }
    };
    /**
     * Only a successful reply with data whose repeat value is 1 stops the flow with a toast; a
     * failed reply or one without data goes on to register().
     */
    private INetResponse nameCheckResponse = new INetResponse() {
        @Override
        public final void onResponse(INetRequest request, JsonValue jsonData) {
            Pair result = Methods.parseResult(jsonData);
            if (!((Boolean) result.first).booleanValue() || result.second == null || ((JsonObject) result.second).getNum("repeat") != 1) {
                InputNameFragment.this.register();
            } else {
                InputNameFragment.this.hideProgress();
                Methods.showToast(R.string.newsfeed_feed_repeat_info, false);
            }
        }
    };
    /**
     * A result of 0 or 1 is treated as registered; any other reply, or a null one, just hides
     * progress.
     */
    INetResponse registerResponse = new INetResponse() {
        @Override
        public final void onResponse(INetRequest request, JsonValue jsonData) {
            JsonObject jsonObject = (JsonObject) jsonData;
            String str = "F2" + jsonObject;
            if (jsonObject != null && (jsonObject.getNum("result") == 1 || jsonObject.getNum("result") == 0)) {
                // The year chosen in the school picker is sent as the enroll year, so yearName
                // must parse as an integer, for example "2012".
                int parseInt = Integer.parseInt(InputNameFragment.this.yearName);
                // Each school type sends one school in a type-specific list under its own action
                // name and numeric argument, and every branch ends in saveSchoolResponse. Type 0
                // also sends the faculty, as shortened by onActivityResult.
                if (InputNameFragment.this.schoolType == 0) {
                    JsonObject school = new JsonObject();
                    school.put("university_id", InputNameFragment.this.schoolId);
                    school.put("university_name", InputNameFragment.this.schoolName);
                    school.put("enroll_year", parseInt);
                    school.put("dorm", 403L);
                    school.put("department", InputNameFragment.this.facultyName);
                    school.put("type_of_course", "Computer");
                    JsonArray list = new JsonArray();
                    list.addValue(school);
                    JsonObject params = new JsonObject();
                    params.put("university_list", list);
                    ServiceProvider.updateProfileInfo(InputNameFragment.this.gender, InputNameFragment.this.birthInfo, "save_university_info", params, 25, InputNameFragment.this.saveSchoolResponse);
                } else if (InputNameFragment.this.schoolType == 1) {
                    JsonObject school = new JsonObject();
                    school.put("high_school_id", InputNameFragment.this.schoolId);
                    school.put("high_school_name", InputNameFragment.this.schoolName);
                    school.put("enroll_year", parseInt);
                    school.put("h_class1", "");
                    school.put("h_class2", "");
                    school.put("h_class3", "");
                    JsonArray list = new JsonArray();
                    list.addValue(school);
                    JsonObject params = new JsonObject();
                    params.put("high_school_list", list);
                    ServiceProvider.updateProfileInfo(InputNameFragment.this.gender, InputNameFragment.this.birthInfo, "save_high_school_info", params, 280, InputNameFragment.this.saveSchoolResponse);
                } else if (InputNameFragment.this.schoolType == 2) {
                    JsonObject school = new JsonObject();
                    school.put("technical_school_id", InputNameFragment.this.schoolId);
                    school.put("technical_school_name", InputNameFragment.this.schoolName);
                    school.put("enroll_year", parseInt);
                    school.put("department", "890");
                    JsonArray list = new JsonArray();
                    list.addValue(school);
                    JsonObject params = new JsonObject();
                    params.put("technical_school_list", list);
                    ServiceProvider.updateProfileInfo(InputNameFragment.this.gender, InputNameFragment.this.birthInfo, "save_technical_school", params, 152, InputNameFragment.this.saveSchoolResponse);
                } else if (InputNameFragment.this.schoolType == 3) {
                    JsonObject school = new JsonObject();
                    school.put("juniormiddle_school_id", InputNameFragment.this.schoolId);
                    school.put("juniormiddle_school_name", InputNameFragment.this.schoolName);
                    school.put("enroll_year", parseInt);
                    JsonArray list = new JsonArray();
                    list.addValue(school);
                    JsonObject params = new JsonObject();
                    params.put("juniormiddle_school_list", list);
                    ServiceProvider.updateProfileInfo(InputNameFragment.this.gender, InputNameFragment.this.birthInfo, "save_juniormiddle_school", params, 536, InputNameFragment.this.saveSchoolResponse);
                } else if (InputNameFragment.this.schoolType == 4) {
                    JsonObject school = new JsonObject();
                    school.put("elementary_school_id", InputNameFragment.this.schoolId);
                    school.put("elementary_school_name", InputNameFragment.this.schoolName);
                    school.put("enroll_year", parseInt);
                    JsonArray list = new JsonArray();
                    list.addValue(school);
                    JsonObject params = new JsonObject();
                    params.put("elementary_school_list", list);
                    ServiceProvider.updateProfileInfo(InputNameFragment.this.gender, InputNameFragment.this.birthInfo, "save_elementary_school", params, 1048, InputNameFragment.this.saveSchoolResponse);
                }
            } else {
                InputNameFragment.this.hideProgress();
            }
        }
    };
    /**
     * Progress is hidden first, whatever the reply; a failed reply or one without data goes
     * straight to the desktop.
     */
    final INetResponse recommendGroupsResponse = new INetResponse() {
        @Override
        public final void onResponse(INetRequest request, JsonValue jsonData) {
            boolean hasRecommend = false;
            InputNameFragment.this.hideProgress();
            Pair result = Methods.parseResult(jsonData);
            if (!((Boolean) result.first).booleanValue() || result.second == null) {
                InputNameFragment.this.enterDesktop();
                return;
            }
            JsonObject jsonObject = (JsonObject) result.second;
            // Recommendations exist when friends_recommend has a friends key and a total above 0,
            // or when groups_recommend has a group_list and a count above 0. Either one is enough,
            // and any exception while reading counts as none.
            try {
                if (!jsonObject.containsKey("friends_recommend")) {
                    hasRecommend = false;
                } else {
                    JsonObject friendsRecommend = jsonObject.getJsonObject("friends_recommend");
                    if (friendsRecommend == null || !friendsRecommend.containsKey("friends") || friendsRecommend.getNum("total") <= 0) {
                        hasRecommend = false;
                    } else {
                        hasRecommend = true;
                    }
                }
                if (jsonObject.containsKey("groups_recommend")) {
                    JsonObject groupsRecommend = jsonObject.getJsonObject("groups_recommend");
                    if (groupsRecommend != null && groupsRecommend.containsKey("group_list") && groupsRecommend.getNum("count") > 0) {
                        hasRecommend = true;
                    }
                }
            } catch (Exception e) {
                hasRecommend = false;
            }
            if (hasRecommend) {
                // Hands the school id, school name, year and the whole reply as a JSON string to
                // RecommendGroupsFragment.
                InputNameFragment.this.newBuilder(RecommendGroupsFragment.class).withSchoolId(InputNameFragment.this.schoolId).withSchoolName(InputNameFragment.this.schoolName).withYear(InputNameFragment.this.yearName).withResponseJson(jsonObject.toJsonString()).start();
            } else {
                InputNameFragment.this.enterDesktop();
            }
        }
    };
    /**
     * True only when a gender is chosen, all three birth parts are set and the trimmed name is not
     * empty; the school is not part of this check.
     */
    public final boolean isInputComplete() {
        String userName = getUserName();
        return this.gender != 100 && this.birthYear != 0 && this.birthMonth != 0 && this.birthDay != 0 && !TextUtils.isEmpty(userName);
    }

    private INetResponse contactSettingResponse = new INetResponse() {
        @Override
        public final void onResponse(INetRequest request, JsonValue jsonData) {
            JsonObject jsonObject = (JsonObject) jsonData;
            // Only a reply that passes Methods.noError and has non-empty content updates the
            // stored contact setting, which is read as an integer.
            if (Methods.noError(null, jsonObject, false)) {
                String string = jsonObject.getString("content");
                if (!TextUtils.isEmpty(string)) {
                    String str = "Result" + string;
                    SettingManager.getInstance().setContactSetting(Integer.valueOf(string));
                }
            }
        }
    };


    /**
     * Checks run in a fixed order, so only the first problem gets its toast: gender, birth date,
     * name, then school. Returns true once the name-check request is sent; progress stays shown
     * until a callback hides it.
     */
    final boolean next() {
        String userName = getUserName();
        if (this.gender == 100) {
            Methods.showToast(2131100114, false);
            return false;
        } else if (this.birthYear == 0 || this.birthMonth == 0 || this.birthDay == 0 || this.birthInfo.isEmpty()) {
            Methods.showToast(2131100115, false);
            return false;
        } else if (TextUtils.isEmpty(userName)) {
            Methods.showToast(2131100112, false);
            return false;
        } else if (TextUtils.isEmpty(this.schoolName)) {
            Methods.showToast(2131100113, false);
            return false;
        } else {
            showProgress();
            ServiceProvider.checkUserName(userName, this.nameCheckResponse);
            return true;
        }
    }

    /**
     * Ignores the reply content and always requests recommendations for the saved school id and
     * type.
     */
    final INetResponse saveSchoolResponse = new INetResponse() {
        @Override
        public final void onResponse(INetRequest request, JsonValue jsonData) {
            ServiceProvider.getRecommendGroups(InputNameFragment.this.schoolId, InputNameFragment.this.schoolType, InputNameFragment.this.recommendGroupsResponse);
        }
    };

    /**
     * Passes its arguments straight to DatePickerDialog; onClick builds a new one on each tap.
     */
    class MyDatePickerDialog extends DatePickerDialog {
        MyDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
            super(context, listener, year, monthOfYear, dayOfMonth);
        }
    }
}
