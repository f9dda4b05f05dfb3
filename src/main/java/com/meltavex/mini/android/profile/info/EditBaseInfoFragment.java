/*
 * Screen for editing a profile's gender, birthday, home city and region. onCreate takes the
 * ProfileModel from the fragment arguments, and onCreateView copies its values into working fields
 * and views; the dialogs and listeners then change only those working fields. isUnchanged compares
 * the working fields with the model, which decides both how leaving works (back key, back arrow,
 * discard dialog) and what submitChanges sends as a bit mask plus parameters. The response handler
 * copies the working fields into the model only when the server reports success.
 */
package com.meltavex.mini.android.profile.info;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.profile.ProfileDataHelper;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.profile.RegionInfo;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.RenrenConceptProgressDialog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.view.Gravity;

public class EditBaseInfoFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener, View.OnClickListener, CitiesDialog$OnCitySelectedListener {
    /**
     * Static, so shared by all instances: set from screen density in onCreateView and read when
     * restyling the date picker; 0 means the default size of 20.
     */
    private static int textSizeLevel = 0;
    private TextView uidView;
    private TextView nameView;
    private TextView birthdayView;
    TextView homeCityView;
    private RadioButton femaleRadio;
    private RadioButton maleRadio;
    private RadioGroup genderGroup;
    private String nameText;
    private TextView regionView;
    /**
     * Model from the arguments; holds the last saved values and is the baseline every isUnchanged
     * check compares against.
     */
    ProfileModel profile;
    /**
     * Holds the region as loaded; isUnchanged(2048) compares its names against regionProvince and
     * regionCity.
     */
    RegionInfo regionInfo;
    String regionProvince = "";
    String regionCity = "";
    /**
     * Stays -1 until a region is loaded from the model or picked.
     */
    long regionId = -1;
    String homeProvince;
    String homeCity;
    /**
     * onCreateView loads no code, so this stays -1 until a city is picked in homeCityDialog.
     */
    long homeCityCode = -1;
    /**
     * 0 checks the male button; any other value checks the female button.
     */
    int gender;
    /**
     * Birthday with a 1-based month, unlike the 0-based month of DatePicker; 0 in any part means
     * no birthday is set.
     */
    int birthYear;
    int birthMonth;
    int birthDay;
    private long uid = -1;
    ProfileDataHelper profileDataHelper;
    private CitiesDataHelper citiesDataHelper;
    private View titleBar;
    private ImageView backButton;
    private TextView titleText;
    private DatePickerDialog birthdayDialog;
    private CitiesDialog regionDialog;
    CitiesDialog homeCityDialog;
    /**
     * Set when the loaded year, month or day is 0; the date dialog then opens on 1 January 1900.
     */
    private boolean birthdayUnset = false;
    private RenrenConceptProgressDialog progressDialog;

    /**
     * Needs onCreate to have run first, since it reads profile and citiesDataHelper. It fills the
     * views and working fields from the model, then builds the three dialogs and hooks up their
     * listeners.
     */
    @Override
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View baseInfoView = layoutInflater.inflate(R.layout.profile_base_info_editor, null);
        this.uidView = (TextView) baseInfoView.findViewById(R.id.uid);
        this.nameView = (TextView) baseInfoView.findViewById(R.id.name);
        this.birthdayView = (TextView) baseInfoView.findViewById(R.id.birthday);
        this.homeCityView = (TextView) baseInfoView.findViewById(R.id.home_city);
        this.regionView = (TextView) baseInfoView.findViewById(R.id.region);
        this.genderGroup = (RadioGroup) baseInfoView.findViewById(R.id.gender_radiogroup);
        this.femaleRadio = (RadioButton) baseInfoView.findViewById(R.id.edit_basic_info_female);
        this.maleRadio = (RadioButton) baseInfoView.findViewById(R.id.edit_basic_info_male);
        this.uid = this.profile.uid;
        this.uidView.setText(Long.toString(this.uid));
        this.nameText = this.profile.user_name;
        this.nameView.setText(this.nameText);
        this.gender = this.profile.gender;
        if (this.gender == 0) {
            this.maleRadio.setChecked(true);
        } else {
            this.femaleRadio.setChecked(true);
        }
        // Attached after the initial button is checked, so the setup above does not pass through
        // the listener.
        this.genderGroup.setOnCheckedChangeListener(new EditBaseInfoFragment$1(this));
        this.birthYear = this.profile.birthYear;
        this.birthMonth = this.profile.birthMonth;
        this.birthDay = this.profile.birthDay;
        // Example: 1990, 5, 20 shows as 1990-5-20; with month 0 the view keeps its layout text and
        // birthdayUnset is set.
        if (this.birthYear == 0 || this.birthMonth == 0 || this.birthDay == 0) {
            this.birthdayUnset = true;
        } else {
            this.birthdayView.setText(this.birthYear + "-" + this.birthMonth + "-" + this.birthDay);
        }
        if (this.birthdayUnset) {
            this.birthdayDialog = new DatePickerDialog(getBaseActivity(), this, 1900, 0, 1);
        } else {
            // DatePickerDialog takes a 0-based month, so a stored month of 5 opens as 4.
            this.birthdayDialog = new DatePickerDialog(getBaseActivity(), this, this.birthYear, this.birthMonth - 1, this.birthDay);
        }
        this.birthdayView.setOnClickListener(this);
        DisplayMetrics display = getBaseActivity().getResources().getDisplayMetrics();
        // Density buckets: 120 and 160 dpi give level 1, 320 and 480 give level 2; any other
        // density leaves the static value as it was.
        if (display.densityDpi == 160 || display.densityDpi == 120) {
            textSizeLevel = 1;
        } else if (display.densityDpi == 320 || display.densityDpi == 480) {
            textSizeLevel = 2;
        }
        this.homeProvince = this.profile.homeProvince;
        this.homeCity = this.profile.homeCity;
        String homeCityText = this.homeProvince + " " + this.homeCity;
        // trim drops the joining space when either part is empty, so an empty province with a city
        // shows just the city.
        this.homeCityView.setText(homeCityText.trim());
        List provinces = this.citiesDataHelper.getProvinces();
        this.homeCityDialog = new CitiesDialog(getBaseActivity(), provinces);
        this.homeCityDialog.setOnCitySelectedListener(new EditBaseInfoFragment$2(this));
        this.homeCityView.setOnClickListener(this);
        // A stored region is a JSON string parsed into regionInfo; without one an empty RegionInfo
        // is still made, so regionInfo is never null after this method.
        if (!TextUtils.isEmpty(this.profile.regionInfo)) {
            this.regionInfo = new RegionInfo();
            this.regionInfo.parseFromJson(this.profile.regionInfo);
            String regionCityText = this.regionInfo.cityName;
            if (TextUtils.isEmpty(regionCityText)) {
            }
            // The region view shows only the city name, not the province.
            this.regionView.setText(regionCityText);
            this.regionProvince = this.regionInfo.provinceName;
            this.regionCity = this.regionInfo.cityName;
            this.regionId = this.regionInfo.regionId;
        } else {
            this.regionInfo = new RegionInfo();
        }
        // The region dialog lists countries rather than provinces and reports back to this
        // fragment's own onCitySelected.
        List provinces2 = this.citiesDataHelper.getCountries();
        this.regionDialog = new CitiesDialog(getBaseActivity(), provinces2);
        this.regionDialog.setOnCitySelectedListener(this);
        this.regionView.setOnClickListener(this);
        return baseInfoView;
    }

    /**
     * Listener only for regionDialog, since homeCityDialog has EditBaseInfoFragment$2; stores the
     * pick as the working region, shows the city name and closes the dialog.
     */
    @Override // com.meltavex.mini.android.profile.info.CitiesDialog$OnCitySelectedListener
    public final void onCitySelected(String region, String city, long regionId) {
        this.regionProvince = region;
        this.regionCity = city;
        this.regionId = regionId;
        this.regionView.setText(city);
        this.regionDialog.dismiss();
    }

    /**
     * Returns the first direct child of the picker that is an EditText, or null when the picker is
     * null or has none; deeper levels are not searched.
     */
    private static EditText findEditText(NumberPicker parent) {
        if (parent == null) {
            return null;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View childAt = parent.getChildAt(i);
            if (childAt instanceof EditText) {
                return (EditText) childAt;
            }
        }
        return null;
    }

    /**
     * Collects NumberPicker children of viewGroup. Pickers found directly are added; a nested
     * group is searched recursively, and as soon as that search finds any, its list is returned on
     * its own, leaving out pickers gathered so far at this level. A null group gives an empty
     * list.
     */
    private static List findNumberPickers(ViewGroup viewGroup) {
        List mNumbersPickerList = new ArrayList();
        if (viewGroup == null) {
            return mNumbersPickerList;
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof NumberPicker) {
                mNumbersPickerList.add((NumberPicker) childAt);
            } else if (childAt instanceof ViewGroup) {
                List np = findNumberPickers((ViewGroup) childAt);
                if (np.size() > 0) {
                    return np;
                }
            }
        }
        return mNumbersPickerList;
    }

    /**
     * Shared click handler for the home city, region and birthday views; each opens its own
     * dialog.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        List pickers;
        switch (v.getId()) {
            case R.id.home_city /* 2131232075 */:
                this.homeCityDialog.show();
                return;
            case R.id.region /* 2131232078 */:
                this.regionDialog.show();
                return;
            case R.id.birthday /* 2131232072 */:
                this.birthdayDialog.show();
                // Restyle the date picker's number fields and keep only the text before the first space
                ViewGroup container = (ViewGroup) this.birthdayDialog.getWindow().getDecorView();
                if (container != null && container.getChildCount() > 0 && (pickers = findNumberPickers((ViewGroup) container.getChildAt(0))) != null) {
                    for (int i = 0; i < pickers.size(); i++) {
                        EditText text = findEditText((NumberPicker) pickers.get(i));
                        // Not focusable, so the picker fields cannot be typed into.
                        text.setFocusable(false);
                        text.setGravity(Gravity.CENTER);
                        // Text size by density level: 14 for level 1, 26 for level 2, 20
                        // otherwise.
                        if (textSizeLevel == 1) {
                            text.setTextSize(14.0f);
                        } else if (textSizeLevel == 2) {
                            text.setTextSize(26.0f);
                        } else {
                            text.setTextSize(20.0f);
                        }
                        text.setFilters(new InputFilter[]{new EditBaseInfoFragment$AlphaFilter()});
                        // The filter only acts on later input, so the text already shown is cut to
                        // its part before the first space here as well.
                        String[] minus = text.getEditableText().toString().split(" ");
                        if (minus != null && minus.length > 0) {
                            text.setText(minus[0]);
                        }
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Builds the title bar on the first call and returns the same view afterwards; its back arrow
     * goes through EditBaseInfoFragment$5.
     */
    @Override // com.meltavex.mini.android.ui.base.fragment.BaseFragment
    public final View createCenterView(Context context, ViewGroup viewGroup) {
        if (this.titleBar == null) {
            this.titleBar = TitleBarUtils.createTitleBar();
            this.backButton = (ImageView) this.titleBar.findViewById(R.id.title_bar_back_img);
            this.backButton.setOnClickListener(new EditBaseInfoFragment$5(this));
            this.titleText = (TextView) this.titleBar.findViewById(R.id.title_bar_text);
            this.titleText.setText("基本资料");
        }
        return this.titleBar;
    }

    /**
     * Runs before onCreateView and prepares what it reads; args is the argument bundle from the
     * base class, and a missing model finishes the whole activity.
     */
    @Override // com.meltavex.mini.android.ui.base.fragment.BaseFragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.progressDialog = new RenrenConceptProgressDialog(getBaseActivity());
        this.citiesDataHelper = CitiesDataHelper.getInstance(getBaseActivity());
        this.profileDataHelper = ProfileDataHelper.getInstance();
        this.profile = (ProfileModel) args.getSerializable("model");
        if (this.profile == null) {
            getBaseActivity().finish();
        }
    }

    /**
     * Builds a new done button on each call; a click runs submitChanges.
     */
    @Override // com.meltavex.mini.android.ui.base.fragment.BaseFragment
    public final View createLeftView(Context context, ViewGroup viewGroup) {
        View btnSubmit = TitleBarUtils.createTextButton(context, "完成");
        btnSubmit.setOnClickListener(new EditBaseInfoFragment$3(this));
        return btnSubmit;
    }

    // Field codes: 8 birthday, 16 gender, 32 home city, 2048 region
    private boolean isUnchanged(int field) {
        // Each code is a single bit, so submitChanges can OR them into one mask; an unknown code
        // counts as changed.
        switch (field) {
            case 8:
                if (this.profile.birthYear == this.birthYear && this.profile.birthMonth == this.birthMonth && this.profile.birthDay == this.birthDay) {
                    return true;
                }
                return false;
            case 16:
                if (this.profile.gender == this.gender) {
                    return true;
                }
                return false;
            case 32:
                // TextUtils.equals treats two nulls as equal, so a home city that was never set
                // still counts as unchanged.
                if (TextUtils.equals(this.profile.homeProvince, this.homeProvince) && TextUtils.equals(this.profile.homeCity, this.homeCity)) {
                    return true;
                }
                return false;
            case 2048:
                // Only the names are compared; a different regionId with the same province and
                // city names counts as unchanged.
                if (this.regionInfo.provinceName.equals(this.regionProvince) && this.regionInfo.cityName.equals(this.regionCity)) {
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Serializes the working values of one field for the request; code 16 and unknown codes add no
     * keys, so gender is encoded separately in submitChanges.
     */
    private String buildFieldJson(int field) {
        JsonObject json = new JsonObject();
        switch (field) {
            case 8:
                json.put("year", this.birthYear);
                json.put("month", this.birthMonth);
                json.put("day", this.birthDay);
                break;
            case 32:
                json.put("province", this.homeProvince);
                json.put("city", this.homeCity);
                json.put("cityCode", this.homeCityCode);
                break;
            case 2048:
                json.put("province", this.regionProvince);
                json.put("city", this.regionCity);
                json.put("region_id", this.regionId);
                break;
        }
        return json.toJsonString();
    }

    /**
     * Asks whether to cancel editing: yes pops the fragment via EditBaseInfoFragment$7, no goes to
     * EditBaseInfoFragment$6, which does nothing.
     */
    final void showDiscardDialog() {
        new RenrenConceptDialog$Builder(getBaseActivity()).setMessage("是否取消编辑").setPositiveButton("是", new EditBaseInfoFragment$7(this)).setNegativeButton("否", new EditBaseInfoFragment$6(this)).create().show();
    }

    /**
     * True only if all four fields match the model; the && chain stops at the first changed one.
     */
    final boolean hasNoChanges() {
        return isUnchanged(16) && isUnchanged(8) && isUnchanged(32) && isUnchanged(2048);
    }

    /**
     * Turns the 0-based month of the picker into the 1-based form kept in the model: picking March
     * gives month 2, stored as 3.
     */
    @Override // android.app.DatePickerDialog.OnDateSetListener
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        this.birthYear = year;
        this.birthMonth = month + 1;
        this.birthDay = dayOfMonth;
        this.birthdayView.setText(this.birthYear + "-" + this.birthMonth + "-" + this.birthDay);
    }

    /**
     * Back with unsaved changes is consumed and shows the discard dialog; back with no changes and
     * every other key go to the base class.
     */
    @Override // com.meltavex.mini.android.ui.base.fragment.BaseFragment
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !hasNoChanges()) {
            showDiscardDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override // com.meltavex.mini.android.ui.base.fragment.BaseFragment
    public final void onResume() {
        super.onResume();
    }

    /**
     * Called from the response Runnables; does nothing if the dialog is missing or already hidden.
     */
    public final void dismissProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Builds a bit mask of changed fields and a parameter map with one entry per changed field,
     * then sends both to ServiceProvider.updateProfile with EditBaseInfoFragment$4 handling the
     * reply. Example: birthday and region changed give what = 8 | 2048 = 2056, with
     * update_birthday and update_region set.
     */
    public final void submitChanges() {
        HashMap param = new HashMap();
        int what = 0;
        if (!isUnchanged(8)) {
            what = 0 | 8;
            param.put("update_birthday", buildFieldJson(8));
        }
        if (!isUnchanged(32)) {
            what |= 32;
            param.put("update_home_city", buildFieldJson(32));
        }
        if (!isUnchanged(16)) {
            what |= 16;
            // The sent value is gender XOR 1: a local 0 goes out as 1 and a local 1 as 0.
            param.put("update_gender", String.valueOf(this.gender ^ 1));
        }
        if (!isUnchanged(2048)) {
            what |= 2048;
            param.put("update_region", buildFieldJson(2048));
        }
        // Nothing changed, so the user is told and the screen closes without a request.
        if (what == 0) {
            Methods.showToast("本次没有任何修改", false);
            getBaseActivity().popFragment();
            return;
        }
        EditBaseInfoFragment$4 modifyProfileResponse = new EditBaseInfoFragment$4(this);
        // Shown only when not already visible; the Runnables posted by EditBaseInfoFragment$4
        // dismiss it.
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.setMessage("处理中，请稍后...");
            this.progressDialog.show();
        }
        ServiceProvider.updateProfile(what, param, modifyProfileResponse);
    }
}
