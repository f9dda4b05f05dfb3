/*
 * Walks the user through up to five profile-completion steps, one per launch: pick a recommended
 * school, enter a workplace, set relationship status, set a birthday, and upload a new avatar.
 * open() packs the profile model and the step number into fragment arguments, and onCreateView()
 * reads them back and lets showStage() build that step's views. The complete button sends the
 * step's data to the server. On success, loadNextStage() asks the server which step follows,
 * relaunches this fragment with it and finishes the current activity. The skip button follows the
 * same path without submitting, and the avatar step ends the flow by opening the profile page.
 */
package com.meltavex.mini.android.profile;
import com.meltavex.mini.android.publisher.photo.PhotoManager$CropListener;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl;
import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl$LocateStatusListener;
import com.meltavex.mini.android.profile.info.EditSchoolFillFragment;
import com.meltavex.mini.android.profile.info.NewSchool;
import com.meltavex.mini.android.profile.info.NewSchoolInfo;
import com.meltavex.mini.android.profile.info.NewWork;
import com.meltavex.mini.android.profile.info.ProfileInfoFragment;
import com.meltavex.mini.android.profile.info.WorkInfo;
import com.meltavex.mini.android.publisher.photo.PhotoManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.ConstantUrls;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves both as the click listener for the complete button and avatar views and as the crop
 * callback for the avatar step, so startCropImage(this) ends in onCropped().
 */
public class ProfileCompleteFragment extends BaseFragment implements View.OnClickListener, PhotoManager$CropListener {
  /**
   * Sentinel for nextStage when no server answer is pending, and the value showStage() treats as
   * "restore the saved step and ask the server".
   */
  private static int UNKNOWN_TYPE = -1;

  private static int STAGE_LEVEL_1 = 1;

  private static int STAGE_LEVEL_2 = 2;

  private static int STAGE_LEVEL_3 = 3;

  private static int STAGE_LEVEL_4 = 4;

  private static int STAGE_LEVEL_5 = 5;


  private static boolean sChanged;

  private static int sFlag;

  /**
   * Argument keys shared by open() and onCreateView(); both sides must use the same strings or the
   * step and profile arrive unset.
   */
  private static final String PARAM_KEY_PROFILE = "profile_model";
  
  private static final String PARAM_KEY_STAGE = "next_stage";
  
  // 接口urlPost请求的key
  private static final String PARAM_KEY_SCHOOL = "save_university_info";

  /**
   * Form key for the workplace JSON built in submitWork(); the server request type 2 goes with it.
   */
  private static final String PARAM_KEY_WORKPLACE = "save_workplace_info";

  /**
   * 生日参数
   */
  private static final String KEY_BIRTHDAY = "update_birthday";

  /**
   * Created only in showSchoolStage(), so onDestroy() unregisters it only when that step was
   * shown.
   */
  private BroadcastReceiver   schoolReceiver;

  FrameLayout                 rootView;

  /**
   * 当前所在的步骤
   */
  int                         stage;

  /**
   * Server-reported step that should follow the current one, read in loadNextStage() and then
   * passed to open() or copied into stage.
   */
  int                         nextStage    = UNKNOWN_TYPE;

  /**
   * Progress text for the step being submitted or skipped, taken from stageTitle(stage) and
   * persisted through SettingManager on success.
   */
  String                      progressText;

  /**
   * Names of the first and second recommended schools, filled by locateSchools(); they stay null
   * until that request succeeds.
   */
  String                      school1Name;

  String                      school2Name;

  /**
   * Server ids matching school1Name and school2Name, copied into schoolId when the matching radio
   * button is checked.
   */
  int                         univId;

  int                         univId2;

  ProfileModel                profileModel;

  // 学校，工作的显示和表现的内容
  View                        currentStageView;

  private TextView            titleView;

  private TextView            percentView;

  /**
   * Keeps its previous value (0 at first) when submitEmotion() finds no label equal to
   * selectedOption.
   */
  private int                 emotionCode  = 0;

  // 选中学校的名称，用以提交学校信息时使用
  String                      schoolName;

  // 选中学校填写的参数，用以提交学校信息时使用
  HashMap<String, String>     schoolParams;

  NewSchoolInfo               schoolInfo;

  // 选中学校的id，用以提交学校信息时使用
  int                         schoolId;

  // 用户所填写的情感选项，最终把对应的string转为数值
  String                      selectedOption;

  // 用户选择上传的头像
  private byte[]              avatarBytes;
  
  /**
   * Birthday picked in the dialog, with a 1-based month; birthYear stays 0 until onDateSet() runs,
   * which submitBirthday() uses as "nothing picked".
   */
  int                         birthYear;

  int                         birthMonth;

  int                         birthDay;
  
  EditText                    workEditText;
  
  TextView                    birthdayText;
  
  DatePickerDialog            datePicker;
  
  /**
   * Maps step 0 to 40% still missing, each later step to 10% less, and step 4 to the completed
   * text; any other step gives null.
   */
  public static String stageTitle(int step) {
    String progressTitle = null;
    switch (step) {
    case 0:
      progressTitle = "个人资料有40%未完善";
      break;
    case 1:
      progressTitle = "个人资料有30%未完善";
      break;
    case 2:
      progressTitle = "个人资料有20%未完善";
      break;
    case 3:
      progressTitle = "个人资料有10%未完善";
      break;
    case 4:
      progressTitle = "个人资料已经完善";
      break;
    }
    return progressTitle;
  }
  
  /**
   * Starts a host activity showing a new instance of this fragment; nextStage becomes that
   * instance's stage, and -1 makes it restore the saved step.
   */
  public static void open(Context context, ProfileModel fillModel, int nextStage) {
    Bundle args = new Bundle();
    args.putSerializable(PARAM_KEY_PROFILE, fillModel);

    args.putInt(PARAM_KEY_STAGE, nextStage);
    TerminalIAcitvity.startFragment(context, ProfileCompleteFragment.class, args);
  }
  
  // 头像步骤
  private RoundedImageView    avatarView;

  /**
   * Stores the picked date, clamping a date after today to today, and writes it into the birthday
   * label.
   */
  private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
    @Override
    public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
      Calendar cal = Calendar.getInstance();
      int currentYear = cal.get(Calendar.YEAR);
      int currentMonth = cal.get(Calendar.MONTH);
      int currentDay = cal.get(Calendar.DATE);

      // && binds tighter than ||, so this reads as: later year, or same year and later month, or
      // same year and month and later day.
      if ((year > currentYear) || (year == currentYear) && (month > currentMonth)
          || (year == currentYear) && (month == currentMonth) && (dayOfMonth > currentDay)) {
        birthYear = currentYear;
        // Calendar and the picker use 0-based months, so a picked month index of 0 is stored as 1.
        birthMonth = currentMonth + 1;
        birthDay = currentDay;
      } else {
        birthYear = year;
        birthMonth = month + 1;
        birthDay = dayOfMonth;
      }

      birthdayText.setText(birthYear + "年" + birthMonth + "月" + birthDay + "日");
    }
  };



  /**
   * Submits the school step as request type 1. Parameters received from the school-edit screen are
   * used as they are; otherwise they are built here from the checked recommended school.
   */
  private void submitUniversityInfo() {
    if (schoolParams == null || schoolInfo == null) {
      schoolParams = new HashMap<String, String>();
      NewSchool school = new NewSchool();
      // Falls back to the first recommendation when nothing was checked yet, since the radio
      // listener can fire before locateSchools() has filled school1Name.
      boolean isMatch = TextUtils.isEmpty(schoolName);
      schoolName = isMatch ? school1Name : schoolName;
      // Still empty means no recommendation arrived: the location and school lookup is run again
      // and the button is relabelled as a retry instead of submitting.
      if (TextUtils.isEmpty(schoolName)) {
        Methods.showToast("检查网络，请稍后重试~", false);
        locateCity();
        ((Button) rootView.findViewById(R.id.complete_stage_complete_button)).setText("重试");
        return;
      }
      school.schoolName = schoolName;
      school.extraId = schoolId;
      schoolInfo = new NewSchoolInfo();
      schoolInfo.addSchool(0, school);
      schoolParams.put(PARAM_KEY_SCHOOL, schoolInfo.toJsonByType(0));
    }
    // Keeps the local model in step with what is sent, so cacheProfile() stores the new school
    // after a successful response.
    profileModel.schoolInfoJson = schoolInfo.toString();

    submitStage(1, schoolParams);
  }

  /**
   * Writes profileModel into the shared cache so that later screens see fields changed by this
   * step.
   */
  private void cacheProfile() {
    ProfileDataHelper helper = ProfileDataHelper.getInstance();
    RenrenApplication.getContext();
    helper.updateCachedModel(profileModel);
  }

  /**
   * Shared submit path for the school, work and birthday steps. Only a response without error and
   * with result 1 counts as success; anything else just hides the progress bar so the user can
   * retry.
   */
  private void submitStage(final int type, HashMap<String, String> params) {
    showProgressBar();
   // Computed before the request so the callback persists the text of the step that was actually
   // submitted.
   progressText = stageTitle(stage);
    ServiceProvider.requestUpdateInfoMap(type,
        params, new INetResponse() {
          @Override
          public final void onResponse(INetRequest request, JsonValue jsonValue) {
            JsonObject json = (JsonObject) jsonValue;
            if (Methods.noError(request, json)) {
              final int result = (int) json.getNum("result");
              // The progress bar is not hidden here; loadNextStage() hides it once the next step
              // is known.
              if (result == 1) {
                cacheProfile();
                Methods.showToast("更新成功", false);
                SettingManager.getInstance().setCompleteStage(stage);
                SettingManager.getInstance().setCompleteProgressText(progressText);
                // false makes loadNextStage() relaunch the fragment for the next step rather than
                // swap views in place.
                loadNextStage(false);
              } else {
                // 提交失败
                dismissProgressBar();
              }
            } else {
              // 提交失败
              dismissProgressBar();
            }
          }
        });
  }
  
  /**
   * Last step: the title and percent lines are hidden, and tapping the image or the edit button
   * opens the crop flow handled by onCropped().
   */
  private void showAvatarStage() {
    currentStageView = rootView.findViewById(R.id.complete_stage_head_layout);
    currentStageView.setVisibility(View.VISIBLE);
    titleView.setVisibility(View.GONE);
    percentView.setVisibility(View.GONE);
    avatarView = (RoundedImageView) rootView.findViewById(R.id.complete_stage_head_imageview);
    avatarView.setOnClickListener(this);
    rootView.findViewById(R.id.complete_stage_edit_head_button).setOnClickListener(this);
    // The current head is loaded only when the global head URL differs from the default one;
    // otherwise the layout's placeholder stays.
    if (!ConstantUrls.defaultHeadUrl.equals(Variables.head_url)) {
      LoadOptions options = new LoadOptions();
      int size = getResources().getDimensionPixelSize(R.dimen.new_circle_profile_head_width);
      options.setSize(size, size);
      options.imageOnFail = R.drawable.common_default_head;
      avatarView.loadImage(profileModel.headUrl, options, null);
    }
  }
  
  
  @SuppressWarnings("deprecation")
  private void showUniversityStage() {
    currentStageView = rootView.findViewById(R.id.complete_stage_university_layout);
    currentStageView.setVisibility(View.VISIBLE);

    titleView.setText(R.string.ProfileFragment_2);
    percentView.setText(this.getResources().getString(R.string.ProfileFragment_5) + "80%");
    // This step's label holds the birthday text that onDateSetListener fills and submitBirthday()
    // checks.
    birthdayText = (TextView) rootView.findViewById(R.id.complete_stage_university_textview);
    // The whole step layout acts as the button that opens the date picker.
    currentStageView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        showDatePicker();
      }
    });

  }

  /**
   * Opens a date picker preset to the stored birthday, or to a fixed start date when none is
   * stored, and keeps a reference in datePicker.
   */
  private void showDatePicker() {
    boolean hasPickAbility = Methods.isSdkAtLeast(11);
    DatePickerDialog dialog;
    // A month of 1..12 and a day of 1..31 count as a stored birthday; a year before 1900 is
    // replaced by 1990.
    if (birthMonth > 0 && birthMonth <= 12 && birthDay > 0 && birthDay <= 31) {
      int year = birthYear >= 1900 ? birthYear : 1990;
      int month = (birthMonth > 0 && birthMonth <= 12) ? birthMonth : 1;
      int day = (birthDay > 0 && birthDay <= 31) ? birthDay : 1;
      // Converts back to the picker's 0-based month: birthMonth 12 gives (12 - 1) % 12 = 11. From
      // SDK 11 on, the constructor that also takes a theme value (3) is used.
      dialog = hasPickAbility
          ? new DatePickerDialog(getBaseActivity(), 3, onDateSetListener, year, (month - 1) % 12, day)
          : new DatePickerDialog(getBaseActivity(), onDateSetListener, year, (month - 1) % 12, day);
    } else {
      // 没有有效的生日时从1994年1月1日开始选择
      dialog = hasPickAbility
          ? new DatePickerDialog(getBaseActivity(), 3, onDateSetListener, 1994, 0, 1)
          : new DatePickerDialog(getBaseActivity(), onDateSetListener, 1994, 0, 1);
    }
    datePicker = dialog;
    datePicker.show();
  }

  
  /**
   * Shows the detail layout first and reveals the stage layout only after the user's current
   * relationship status is loaded. If that request fails, the stage layout stays hidden.
   */
  private void showEmotionStage() {
    currentStageView = rootView.findViewById(R.id.complete_stage_emotion_layout);

    // Visible while the current status is being fetched; hidden again in the response handler
    // below.
    rootView.findViewById(R.id.complete_stage_emotion_detail_layout).setVisibility(View.VISIBLE);

    titleView.setText(R.string.ProfileFragment_1);
    percentView.setText(this.getResources().getString(R.string.ProfileFragment_5) + "70%");
    
    RadioGroup emotionRadiogroup = (RadioGroup) rootView.findViewById(R.id.complete_stage_emotion_radiogroup);
    emotionRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton checkedButton = (RadioButton) rootView.findViewById(checkedId);
        selectedOption = checkedButton.getText().toString();
      }
    });
    ((RadioButton) rootView.findViewById(R.id.rd_default)).setChecked(true);

    // Preselects the radio button matching the user's current status. Codes 1, 3, 21 and 22 have
    // their own buttons, and any other code falls to the default one.
    INetResponse listener = new INetResponse() {
      public final void onResponse(INetRequest request, JsonValue jsonValues) {
        final JsonObject json = (JsonObject) jsonValues;
        if (json == null) {
          return;
        }
        if (Methods.noError(request, json)) {
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              EmotionModel emotionModel = new EmotionModel();
              EmotionModel.fillFromJson(json, emotionModel);
              RadioButton checkedButton = null;
              switch (emotionModel.loveType) {
              case 1:
                checkedButton = (RadioButton) rootView.findViewById(R.id.rd_single);
                break;
              case 3:
                checkedButton = (RadioButton) rootView.findViewById(R.id.rd_engFiance);
                break;
              case 21:
                checkedButton = (RadioButton) rootView.findViewById(R.id.rd_open);
                break;
              case 22:
                checkedButton = (RadioButton) rootView.findViewById(R.id.rd_love);
                break;
              default:
                checkedButton = (RadioButton) rootView.findViewById(R.id.rd_default);
                break;
              }
              checkedButton.setChecked(true);

              // Runs after setChecked(), so the checked-change listener has already updated
              // selectedOption to the loaded status.
              currentStageView.setVisibility(View.VISIBLE);
              rootView.findViewById(R.id.complete_stage_emotion_detail_layout).setVisibility(View.GONE);
            }
          });
        }
      }
    };
    ProfileDataHelper dataHelper = ProfileDataHelper.getInstance();
    dataHelper.requestUserData(profileModel.uid, listener);
  }
  
  /**
   * Work step: shows the company field and raises the soft keyboard for it.
   */
  private void showWorkStage() {
    currentStageView = rootView.findViewById(R.id.complete_stage_work_layout);
    currentStageView.setVisibility(View.VISIBLE);
    
    titleView.setText(R.string.ProfileFragment_3);
    percentView.setText(this.getResources().getString(R.string.ProfileFragment_5) + "60%");
    
    workEditText = (EditText) rootView.findViewById(R.id.complete_stage_work_editText);
    // 进入此页面自动弹出键盘
    Timer timer = new Timer();  
    // Runs once after a 500 ms delay on the timer's own thread and asks the input method to show
    // the keyboard for workEditText.
    TimerTask task = new TimerTask() {  
      @Override  
      public void run() {  
        InputMethodManager inputManager = (InputMethodManager) workEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(workEditText, 0);
      }  
    };  
    timer.schedule(task, 500);
  }
  
  /**
   * School step: registers for results from the school-edit screen and starts a location lookup
   * whose result fills the two recommended-school options.
   */
  private void showSchoolStage() {
    currentStageView = rootView.findViewById(R.id.complete_stage_school_layout);
  
    // Visible while the recommendations load; locateSchools() hides it and shows the stage layout.
    rootView.findViewById(R.id.complete_stage_school_detail_layout).setVisibility(View.VISIBLE);
  
    titleView.setText(R.string.ProfileFragment_4);
    percentView.setText(this.getResources().getString(R.string.ProfileFragment_5) + "40%");
    
    RadioGroup radioGroup = (RadioGroup) rootView.findViewById(R.id.complete_stage_school_radiogroup);
    // Each check copies the chosen school into schoolName and schoolId, which
    // submitUniversityInfo() reads.
    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
        case R.id.complete_stage_school_radio1:
          schoolName = school1Name;
          schoolId = univId;
          break;
        case R.id.complete_stage_school_radio2:
          schoolName = school2Name;
          schoolId = univId2;
          break;
        // "Other university" uses id -1 and opens the school-edit screen with request code 1011;
        // its result comes back through schoolReceiver.
        case R.id.complete_stage_school_radio3:
          schoolName = "其他大学";
          schoolId = -1;
          EditSchoolFillFragment.startEditSchoolFragment(getBaseActivity(), 1011, profileModel, 0);
          break;
        default:
          break;
        }
      }
    });
  
    ((RadioButton) rootView.findViewById(R.id.complete_stage_school_radio1)).setChecked(true);
  
    // Listens for the broadcast the school-edit screen sends when it finishes.
    IntentFilter filter = new IntentFilter();
    filter.addAction("action.edit.school.finished");
    // Stores the edited parameters, name and school info. With schoolParams and schoolInfo both
    // set, submitUniversityInfo() submits them without rebuilding.
    schoolReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // The extras must carry the serialized map, the name string and a NewSchoolInfo; a
        // different type in "params" or "school_info" fails the cast here.
        schoolParams = (HashMap<String, String>) intent.getSerializableExtra("params");
        schoolName = intent.getStringExtra("school_name");
        schoolInfo = (NewSchoolInfo) intent.getSerializableExtra("school_info");
        TextView schoolNameTV = (TextView) rootView.findViewById(R.id.text_school_name);
        schoolNameTV.setText(schoolName);
        new StringBuilder("onReceive updateSchoolParams = ").append(schoolParams != null ? schoolParams.toString() : null);
      }
    };
    Methods.registerAppReceiver(getBaseActivity(), schoolReceiver, filter);
    // Recommendations depend on the device position, so the lookup starts as soon as the step is
    // shown.
    locateCity();
  }
  
  /**
   * Skip button: records the skip for the current step, saves that step's progress, and either
   * moves to the next step or, on the last step, ends the flow.
   */
  @Override
  public final View createRightView(Context context, ViewGroup container) {
    // 右边的button
    TextView textView = TitleBarUtils.createSizedTextView(context, "跳过", getResources().getColor(R.color.black), 0);
    // Sets the size after creation so the skip label is shown at 16 sp.
    textView.setTextSize(16.0f);

    textView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        switch (stage) {
        case 0:
          OpLog.forKey("Hl").setCategory("Ba").submit();
          break;
        case 1:
          OpLog.forKey("Hl").setCategory("Ca").submit();
          break;
        case 2:
          OpLog.forKey("Hl").setCategory("Da").submit();
          break;
        case 3:
          OpLog.forKey("Hl").setCategory("Ea").submit();
          break;
        case 4:
          OpLog.forKey("Hl").setCategory("Fa").submit();
          break;
        default:
          break;
        }
        // The skipped step is saved as the completed one, so a later restore via showStage(-1)
        // resumes after it.
        progressText = stageTitle(stage);
        SettingManager.getInstance().setCompleteProgressText(progressText);
        SettingManager.getInstance().setCompleteStage(stage);
        // Step 4 has no next step. The flag that asks for profile completion is cleared, and the
        // profile page replaces this activity.
        if (stage != 4) {
          loadNextStage(false);
        } else {
          SettingManager.getInstance().setNeedCompleteProfile(false);
          ProfileInfoFragment.startProfileActivityWithSource(getBaseActivity(), profileModel.uid, profileModel.largeUrl,
              profileModel.user_name, null, "prof");
          getBaseActivity().finish();
        }
      }
    });

    return textView;
  }
  
  /**
   * Routes the title-bar back view to the same exit confirmation as the hardware back key.
   */
  @Override
  public final View createLeftView(Context context, ViewGroup container) {
    View view = super.createLeftView(context, container);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showExitDialog();
      }
    });
    return view;
  }
  
  /**
   * Fixed centre title for every step.
   */
  @Override
  public final View createCenterView(Context context, ViewGroup container) {
    final TextView textView = TitleBarUtils.createEllipsizedTextView(context);
    textView.setText("更新资料");
    return textView;
  }
  
  
  /**
   * Last-step submit: needs bytes from onCropped(), starts the head upload, marks the flow
   * finished and opens the profile page.
   */
  private void submitAvatar() {
    // Without a cropped image there is nothing to upload, so the user stays on this step.
    if (avatarBytes == null || avatarBytes.length == 0) {
      Methods.showToast("没有选择新头像", false);
      return;
    }
    progressText = stageTitle(stage);
    ServiceProvider.uploadHead(avatarBytes, 0, "10551",
        "", null, 1);
    // Runs right after the upload call, without waiting on any response, so the flow ends as soon
    // as the upload is started.
    SettingManager.getInstance().setCompleteStage(stage);
    SettingManager.getInstance().setNeedCompleteProfile(false);
    ProfileInfoFragment.startProfileActivityWithSource(getBaseActivity(), profileModel.uid, profileModel.largeUrl,
        profileModel.user_name, null, "prof");
    getBaseActivity().finish();
  }

  /**
   * Birthday step submit, sent as request type 8 with a JSON object of year, month and day.
   */
  private void submitBirthday() {
    // Requires both a changed label and a year set by the picker; either check alone would let the
    // placeholder through.
    if (!birthdayText.getText().toString().equals("未填写") && birthYear != 0) {
      // 提交
      HashMap<String, String> params = new HashMap<String, String>();
      // Sends the 1-based month kept in birthMonth, so a picked month index of 4 goes out as 5.
      JsonObject birthday = new JsonObject();
      birthday.put("year", birthYear);
      birthday.put("month", birthMonth);
      birthday.put("day", birthDay);
      // Copied into the model so the cached profile carries the new birthday after success.
      profileModel.birthYear = birthYear;
      profileModel.birthMonth = birthMonth;
      profileModel.birthDay = birthDay;

      params.put(KEY_BIRTHDAY, birthday.toJsonString());

      int type = 8;
      submitStage(type, params);
    }else {
      Methods.showToast("您的生日为空哦", false);
    }
  }

  /**
   * Relationship step submit: turns the selected radio label into a numeric code and sends it with
   * the user id. A response without error counts as success, and the result field is not checked.
   */
  private void submitEmotion() {
    showProgressBar();
    progressText = stageTitle(stage);
    INetResponse listener = new INetResponse() {
      public final void onResponse(INetRequest request, JsonValue jsonValues) {
        final JsonObject json = (JsonObject) jsonValues;
        if (json == null) {
          return;
        }
        boolean couldProceed = Methods.noError(request, json);
        if (couldProceed) {
          json.optValue("result");
          Methods.showToast("更新成功", false);
          SettingManager.getInstance().setCompleteStage(stage);
          SettingManager.getInstance().setCompleteProgressText(progressText);
          loadNextStage(false);
        } else {
          Methods.showToast("更新失败", false);
          dismissProgressBar();
        }
      }
    };

    // Scans the first seven label/code pairs; the index of the matching label selects the code, so
    // both arrays must list entries in the same order.
    for (int i = 0; i < 7; i++) {
      String option = EmotionModel.LOVE_TYPE_LABELS[i];
      if (option.equals(selectedOption)) {
        emotionCode = EmotionModel.LOVE_TYPE_CODES[i];
        break;
      }
    }
    // Sends the code of the last match, which is 0 if no label ever matched.
    ServiceProvider.setEmotion(listener, Variables.user_id, emotionCode, false);
  }
  
  /**
   * Work step submit: wraps the entered company name as a single workplace of type 1 and sends it
   * as request type 2.
   */
  private void submitWork() {
    String workPlace = workEditText.getText().toString();
    if (TextUtils.isEmpty(workPlace)) {
      Methods.showToast("公司名称不能为空", false);
      return;
    }

    // The form value and the model's cached JSON come from different WorkInfo methods; both are
    // built from the same one-entry list.
    HashMap<String, String> params = new HashMap<String, String>();
    NewWork work = new NewWork();
    work.workplaceName = workPlace;
    work.type = 1;
    WorkInfo workInfo = new WorkInfo();
    workInfo.works.add(0, work);
    params.put(PARAM_KEY_WORKPLACE, workInfo.toString());
    profileModel.workInfoJson = workInfo.buildWorkJsonArray();
    submitStage(2, params);
  }

  /**
   * Asks before leaving; confirming finishes the host activity and loses unsaved input, while
   * cancelling leaves everything as it is.
   */
  public final void showExitDialog() {
    new RenrenConceptDialog$Builder(getBaseActivity()).setTitle("确定退出？").setMessage("填写完整信息可以结识更多小伙伴噢")
        .setCanceledOnTouchOutside(false)
        .setPositiveButton("确定", new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            getBaseActivity().finish();
          }
        }).setNegativeButton("取消", new View.OnClickListener() {

          @Override
          public void onClick(View v) {
          }
        }).create(R.style.Dialog_Fullscreen).show();
  }

  /**
   * Crop callback from startCropImage(this): previews the cropped file in the avatar view and
   * keeps its bytes for submitAvatar().
   */
  @Override
  public final void onCropped(Uri uri) {
    String filePath = uri.getPath();      
    // A URI without a path gives no file to read, so the previous avatar and bytes stay.
    if (TextUtils.isEmpty(filePath)) {
      return;
    }
    // Stub and failure images are disabled (-1), so the previous image stays until the local file
    // loads.
    LoadOptions options = new LoadOptions();
    int size = getResources().getDimensionPixelSize(R.dimen.new_circle_profile_head_width);
    options.setSize(size, size);
    options.stubImage = -1;
    options.imageOnFail = -1;
    // Wraps the local path as a file-scheme URL so the image loader reads it from disk.
    String imageUrl = RecyclingUtils$Scheme.FILE.wrap(filePath);
    avatarView.loadImage(imageUrl, options, null);
    // Overwrites any earlier selection; only the latest crop is uploaded.
    avatarBytes = Methods.toByteArray(filePath);
  }

  /**
   * Asks the server for recommended universities near the given coordinates, in millionths of a
   * degree, and fills the school step's options from the answer.
   */
  private void locateSchools(long lat, long lon) {
    INetResponseWrapper listener = new INetResponseWrapper() {
      @Override
      public final void onSuccessResponse(INetRequest request, JsonObject json) {
        new StringBuilder("getSchoolInfoFromServer: ").append(json.toJsonString());
        final JsonArray universityListJsonArray = json.getJsonArray("universityList");
        int count = (int) json.getNum("count");
        // The list must exist, be non-empty and match the reported count; otherwise the button
        // becomes a retry, which reruns the lookup through submitUniversityInfo().
        if (universityListJsonArray == null || count == 0 || count != universityListJsonArray.size()) {
          Methods.showToast("检查网络，请稍后重试~", false);
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              ((Button) rootView.findViewById(R.id.complete_stage_complete_button)).setText("重试");
            }
          });
          return;
        }
        
        final int actualCount = count;
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // The first entry always fills option 1: its name, id and reason, the reason shown in
            // parentheses.
            school1Name = ((JsonObject) universityListJsonArray.get(0)).getString("univName");
            univId = (int) ((JsonObject) universityListJsonArray.get(0)).getNum("univId");
            String reason1 = ((JsonObject) universityListJsonArray.get(0)).getString("reason");
            TextView school1NameTV = (TextView) rootView.findViewById(R.id.complete_stage_school_radio1_text);
            school1NameTV.setText(school1Name);
            TextView school1ReasonTV = (TextView) rootView.findViewById(R.id.complete_stage_school_radio1_reason);
            school1ReasonTV.setText("(" + reason1 + ")");
            // Option 2 is filled only for exactly two entries; with one or with three or more,
            // option 2 and its dividers are hidden.
            if (actualCount == 2) {
              school2Name = ((JsonObject) universityListJsonArray.get(1)).getString("univName");
              univId2 = (int) ((JsonObject) universityListJsonArray.get(1)).getNum("univId");
              String reason2 = ((JsonObject) universityListJsonArray.get(1)).getString("reason");
              TextView school2NameTV = (TextView) rootView.findViewById(R.id.complete_stage_school_radio2_text);
              school2NameTV.setText(school2Name);
              TextView school2ReasonTV = (TextView) rootView.findViewById(R.id.complete_stage_school_radio2_reason);
              school2ReasonTV.setText("(" + reason2 + ")");
            } else {
              rootView.findViewById(R.id.divider_19).setVisibility(View.GONE);
              rootView.findViewById(R.id.divider_23).setVisibility(View.GONE);
              rootView.findViewById(R.id.complete_stage_school_radio2).setVisibility(View.GONE);
            }
            // Rechecking option 1 sets the defaults directly, because it was already checked and
            // the listener may not fire again.
            schoolName = school1Name;
            schoolId = univId;
            ((RadioButton) rootView.findViewById(R.id.complete_stage_school_radio1)).setChecked(true);
            currentStageView.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.complete_stage_school_detail_layout).setVisibility(View.GONE);
          }
        });
      }
    };

    // Needs the school-step views, so it must run only after showSchoolStage() has set
    // currentStageView.
    ServiceProvider.getRecommendUniversities(listener, lat, lon);
  }

  /**
   * Starts a one-shot location request and hands the result to locateSchools(); a failure still
   * asks the server, with 0,0.
   */
  private void locateCity() {
    BDMapLocationImpl locate = new BDMapLocationImpl(RenrenApplication.getContext());
    locate.startLocate(new BDMapLocationImpl$LocateStatusListener() {

      @Override
      public final void onLocateStart() {

      }

      @Override
      public final void onLocateSuccess(final double lat, final double lot) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // Converts degrees to integer millionths by truncation, so 39.9042 becomes 39904200.
            long latitude = (long) (lat * 1E6);
            long longitude = (long) (lot * 1E6);
            new StringBuilder("location success : ").append(latitude)
                .append(" , ").append(longitude);
            locateSchools(latitude, longitude);
          }
        });
      }

      @Override
      public final void onLocateFailed(String msg) {
        new StringBuilder("onLocateFail : ").append(msg);
        // Called straight from the failure callback rather than posted to the UI thread as the
        // success path is.
        locateSchools(0, 0);
      }

      @Override
      public final void onLocateCancel() {

      }
    });
  }

  /**
   * Asks the server which step follows stage. true shows it in this fragment; false relaunches the
   * fragment for it and finishes the current activity.
   */
  final void loadNextStage(final boolean showNextImmediately) {
    INetResponseWrapper listener = new INetResponseWrapper() {
      @Override
      public final void onSuccessResponse(INetRequest request, final JsonObject json) {
        new StringBuilder("getCompleteDataNextStage: ").append(json.toJsonString());
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // Read inside the UI-thread runnable, so stage and nextStage change only on the main
            // thread.
            nextStage = (int) json.getNum("nextStage");
            // Only the restore path in showStage(-1) passes true, because there the current
            // fragment has no step yet.
            if (showNextImmediately) {
              stage = nextStage;
              nextStage = UNKNOWN_TYPE;
              showStage(stage);
            } else {
              // A new fragment instance shows the next step; finishing this activity keeps only
              // one step on the back stack.
              open(getBaseActivity(), profileModel, nextStage);
              getBaseActivity().finish();
            }
            dismissProgressBar();
          }
        });
      }
    };

    // Sends the current stage, so the restore path must set stage from SettingManager before
    // calling here.
    ServiceProvider.getSupplementNextStage(listener, stage);
  }

  /**
   * Builds the views for one step; the numbers 0..4 must match the cases in onClick() and
   * createRightView().
   */
  final void showStage(int stage2) {
    switch (stage2) {
    // Restores the last saved step and asks the server what comes after it, which then calls back
    // here with that step.
    case -1:
      stage = SettingManager.getInstance().getCompleteStage();
      loadNextStage(true);
      break;
    case 0:
      showSchoolStage();
      break;
    case 1:
      showWorkStage();
      break;
    case 2:
      showEmotionStage();
      break;
    case 3:
      showUniversityStage();
      break;
    case 4:
      showAvatarStage();
      break;
    default:
      break;
    }

  }
  

  /**
   * The complete button submits the current step, after recording which step was submitted; the
   * avatar image and edit button open the crop flow.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.complete_stage_complete_button:
      switch (stage) {
      case 0:
        OpLog.forKey("Hl").setCategory("Bb").submit();
        submitUniversityInfo();
        break;
      case 1:
        OpLog.forKey("Hl").setCategory("Cb").submit();
        submitWork();
        break;
      case 2:
        OpLog.forKey("Hl").setCategory("Db").submit();
        submitEmotion();
        break;
      case 3:
        OpLog.forKey("Hl").setCategory("Eb").submit();
        submitBirthday();
        break;
      case 4:
        OpLog.forKey("Hl").setCategory("Fb").submit();
        submitAvatar();
        break;
      default:
        break;
      }
      break;
    case R.id.complete_stage_edit_head_button:
    case R.id.complete_stage_head_imageview:
      // Passes this fragment as the crop listener, so the result arrives in onCropped().
      getBaseActivity().startCropImage(this);
      break;
    default:
      break;
    }
  }

  /**
   * Reads the step and profile from the arguments and shows that step. Without arguments, stage
   * stays 0 and profileModel stays null.
   */
  @Override
  protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = (FrameLayout) inflater.inflate(R.layout.profile_complete_stage_fragment, null);
    
    if (args != null) {
      stage = args.getInt(PARAM_KEY_STAGE);
      profileModel = (ProfileModel) args.getSerializable(PARAM_KEY_PROFILE); 
    }
    // Looked up before showStage(), because every step method writes to or hides these two views.
    titleView = (TextView) rootView.findViewById(R.id.complete_stage_title_textview);
    percentView = (TextView) rootView.findViewById(R.id.complete_stage_percent_textview);
    
    View completeButton = rootView.findViewById(R.id.complete_stage_complete_button);
    completeButton.setOnClickListener(this);

    // Runs before attachToContainer(), so the first step's views are set up before the layout is
    // attached.
    showStage(stage);

    attachToContainer(rootView);
    return rootView;
  }
  
  /**
   * Removes the school receiver registered in showSchoolStage(); the activity check skips it when
   * the fragment is already detached.
   */
  @Override
  public final void onDestroy() {
    if (this.schoolReceiver != null && getBaseActivity() != null) {
      getBaseActivity().unregisterReceiver(this.schoolReceiver);
    }
    super.onDestroy();
  }

  /**
   * Back key: closes any progress bar and shows the exit dialog; the event is consumed so the
   * activity does not close on its own.
   */
  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
    case KeyEvent.KEYCODE_BACK:
      dismissProgressBar();
      showExitDialog();

      return true;
    default:
      break;
    }

    return super.onKeyDown(keyCode, event);

  }
}
