/*
 * Builds a profile-completion screen where the user must have a real head photo and may add a
 * gender and a school before submitting. onCreateView wires the views and calls loadProfile, whose
 * network callback stores a ProfileModel and posts to mHandler; the handler fills the name hint,
 * gender buttons, school label and photo on the thread that created the fragment. Cropping a photo
 * uploads it through onCropped, and tapping the school label slides the layout and opens a school
 * picker whose reply arrives in onActivityResult. Submitting calls saveProfile, which sends only
 * the chosen fields and then finishes the hosting activity with a result.
 */
package com.meltavex.mini.android.lbsgroup;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.profile.ProfileDataHelper;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.profile.info.NewSchool;
import com.meltavex.mini.android.profile.info.NewSchoolInfo;
import com.meltavex.mini.android.profile.info.WorkInfo;
import com.meltavex.mini.android.publisher.photo.PhotoManager$CropListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.HashMap;

/**
 * Implements the crop listener so that cropPhoto(this) on the head image reports the cropped file
 * back through onCropped.
 */
public class ComlpleteProfileFragment extends BaseFragment implements
		PhotoManager$CropListener {

	View rootView;
	private static int schoolRequestCode = 10001;

	/**
	 * Shares the value 10002 with profileRequestCode and with the handler's second case, so an
	 * error in loadProfile posts this code and the handler closes the screen; schoolRequestCode
	 * likewise equals SUCCESS.
	 */
	private static int finishRequestCode = 10002;

	private final static int SUCCESS = 10001;

	private static final int profileRequestCode = 10002;

	private static final int cropRequestCode = 10003;

	TextView nameView;

	AutoAttachRecyclingImageView headImage;

	ProfileModel profileModel;

	Button submitButton;

	ProfileDataHelper profileDataHelper;

	WorkInfo workInfo;
	NewSchoolInfo schoolInfo;

	long schoolId;
	String schoolName;

	enum Gender {
		MALE, FAMALE, NOTSET;

		/**
		 * Read format: 1 becomes MALE, 0 becomes FAMALE, and any other value becomes NOTSET, which
		 * leaves the gender buttons editable.
		 */
		public static Gender fromGetInfoFormat(int gender) {
			switch (gender) {
			case 1:
				return MALE;
			case 0:
				return FAMALE;
			default:
				return NOTSET;
			}
		}

		/**
		 * Write format is the reverse of the read format: MALE is sent as 0 and FAMALE as 1, so a
		 * profile read back as 1 (MALE) would be written as 0. NOTSET throws, which is why
		 * saveProfile only calls this when a gender was picked.
		 */
		public static int toUpdateInfoFormat(Gender gender) {
			switch (gender) {
			case MALE:
				return 0;
			case FAMALE:
				return 1;
			default:
				throw new IllegalArgumentException("不支持将性别设置为空");
			}
		}
	}// Gender

	RadioButton maleButton;

	RadioButton femaleButton;

	TextView schoolView;

	/**
	 * Set in onCreate from the user id; it selects both the request used by loadProfile and the
	 * parsing mode passed to parseModelAuto.
	 */
	boolean hasExistingProfile = false;
	boolean schoolChosen = false;

	/**
	 * Only a tap on a gender button sets this; without it the submit handler sends NOTSET, so a
	 * gender that was merely loaded is never re-sent.
	 */
	boolean genderTouched = false;

	boolean headUploaded = false;

	/**
	 * Any nonzero value from the arguments lets submit skip the head-photo check that otherwise
	 * waits for headUploaded.
	 */
	long realHeadImgFlag = 0;

	Gender gender = Gender.NOTSET;

	ProgressDialog progressDialog;

	/**
	 * Overrides dispatchMessage, so every message is routed here and handleMessage is never
	 * reached; the Handler is bound to the looper of the thread that creates the fragment.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				progressDialog.dismiss();
				Resources res = getResources();
				// Both info objects are created in onCreateView, which calls loadProfile, so they
				// exist before any SUCCESS message arrives.
				schoolInfo.loadFromJson(profileModel.schoolInfoJson);
				workInfo.loadFromJson(profileModel.workInfoJson);
				if (!TextUtils.isEmpty(profileModel.user_name)) {
					nameView.setHint(profileModel.user_name);
				}
				setGender(Gender.fromGetInfoFormat(profileModel.gender));
				if (schoolInfo.getTotalCount() > 0) {
					NewSchool school = schoolInfo.schools.get(0);
					schoolView.setText(school.schoolName);
					// An existing school is shown but can no longer be tapped, so the picker can't
					// be opened and schoolChosen stays false.
					schoolView.setClickable(false);
				}

				if (profileModel.headUrl != null) {
					headImage.loadImage(profileModel.headUrl, null, null);
				}
				break;
			// Sent by loadProfile when the response carries an error: the dialog is dismissed and
			// the screen goes back without showing data.
			case 10002:
				progressDialog.dismiss();
				getBaseActivity().goBack();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 加载资料
	 */
	final void loadProfile() {

		// Runs on the network callback thread; it only stores the parsed model in the fragment and
		// in the shared cache, then leaves all view work to mHandler.
		INetResponse response = new INetResponse() {

			@Override
			public final void onResponse(INetRequest request, JsonValue jsonValue) {
				JsonObject object = (JsonObject) jsonValue;
				int messageWhat = SUCCESS;
				if (Methods.noError(request, object)) {
					profileModel = profileDataHelper
							.parseModelAuto(hasExistingProfile, object);
					profileDataHelper.updateCachedModel(profileModel);
					ProfileDataHelper.setCachedModel(profileModel);
				} else {
					messageWhat = finishRequestCode;
				}
				mHandler.sendEmptyMessage(messageWhat);
			}

		};
		// Existing profiles fetch page info; others fetch the full profile, matching the parsing
		// mode chosen by hasExistingProfile.
		if (hasExistingProfile) {
			ProfileDataHelper.requestPageInfo(Variables.user_id, response);
		} else {
			ProfileDataHelper.requestProfile(Variables.user_id, response,
					false);
		}
	}// loadProfile

	public static void launch(Context context, Bundle bundle) {
		TerminalIAcitvity.startFragmentForResult(context,
				ComlpleteProfileFragment.class, bundle, profileRequestCode);
	}

	/**
	 * A known gender checks its button and locks both buttons; NOTSET clears both and enables
	 * tapping, so each tap comes back here and re-locks them.
	 */
	private void setGender(Gender gender) {
		this.gender = gender;

		switch (gender) {
		case MALE:
			maleButton.setChecked(true);
			femaleButton.setChecked(false);
			setGenderEnabled(false);
			break;
		case FAMALE:
			maleButton.setChecked(false);
			femaleButton.setChecked(true);
			setGenderEnabled(false);
			break;
		case NOTSET:
			maleButton.setChecked(false);
			femaleButton.setChecked(false);
			setGenderEnabled(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Chooses the update flag from the fields that are present. Gender only gives 16, school only
	 * 4096, both 4112, and with neither the activity finishes at once without a request.
	 */
	private void saveProfile(Gender selectedGender, String schoolName,
			long schoolId) {
		// update flags: 16 = gender, 4096 = school, 4112 = both
		int flag = -1;
		if (selectedGender != Gender.NOTSET) {
			flag = 16;
		}

		if (!TextUtils.isEmpty(schoolName)) {
			if (flag == 16) {
				flag = 4112;
			} else {
				flag = 4096;
			}
		} else {
			// Reached with flag still -1, meaning no gender and no school were supplied.
			if (flag != 16) {
				// nothing to update: close with the same result as after a save; the caller re-checks
				Intent intent = new Intent();
				intent.putExtra("has_profile_completed", 1);
				getBaseActivity().setResult(finishRequestCode, intent);
				getBaseActivity().finish();
				return;
			}
		}

		// Any non-object reply, error, or result other than 1 returns silently, so the screen
		// stays open and the user can submit again.
		INetResponse iNetResponse = new INetResponse() {

			@Override
			public final void onResponse(INetRequest request,
					JsonValue jsonValue) {
				if (!(jsonValue instanceof JsonObject)) {
					return;
				}
				JsonObject jsonObject = (JsonObject) jsonValue;
				if (!Methods.noError(request, jsonObject)) {
					return;
				}
				int result = (int) jsonObject.getNum("result");
				if (result == 1) {
					Methods.showToast("修改资料成功", false);
					// Hops to the application handler so the reload and finish run off the network
					// callback; loadProfile is started before the activity is finished.
					RenrenApplication.getApplicationHandler().post(
							new Runnable() {
								@Override
								public void run() {
									loadProfile();
									Intent intent = new Intent();
									intent.putExtra("has_profile_completed", 1);
									getBaseActivity().setResult(finishRequestCode, intent);
									getBaseActivity().finish();
								}
							});
				}
			}
		};
		HashMap<String, String> map = new HashMap<String, String>();
		// The map keys match the flag bits set above, so each field is added only when its bit was
		// set.
		if (selectedGender != Gender.NOTSET) {
			map.put("update_gender", String.valueOf(Gender
					.toUpdateInfoFormat(selectedGender)));
		}
		if (!TextUtils.isEmpty(schoolName)) {
			JsonObject schoolJsonObject = new JsonObject();
			schoolJsonObject.put("school_id", schoolId);
			schoolJsonObject.put("school_name", schoolName);
			// The school is sent as a JSON string holding both the id and the name from the
			// picker.
			map.put("update_school_general", schoolJsonObject.toJsonString());
		}
		ServiceProvider.requestUpdateInfoMap(flag, map, iNetResponse);

	}// saveProfile

	/**
	 * When disabled, a null listener replaces the old one, so the locked buttons ignore taps as
	 * well as being greyed.
	 */
	final void setGenderEnabled(boolean enabled) {
		View.OnClickListener listener = null;
		if (enabled) {
			listener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Gender selectedGender = (v == maleButton ? Gender.MALE
							: Gender.FAMALE);
					setGender(selectedGender);

					genderTouched = true;
				}
			};
		}

		maleButton.setEnabled(enabled);
		femaleButton.setEnabled(enabled);
		maleButton.setOnClickListener(listener);
		femaleButton.setOnClickListener(listener);
	}// setGenderEnabled

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Both fields are set before super.onCreate so they are ready for any code the base class
		// runs during creation.
		hasExistingProfile = Methods.isSpecialUserId(Variables.user_id);
		readArguments(args);
		super.onCreate(savedInstanceState);
	}// onCreate

	private void readArguments(Bundle args) {
		if (args != null) {
			realHeadImgFlag = args
					.getLong("is_real_head_img");
		}
	}// readArguments

	@Override
	protected final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		progressDialog = new ProgressDialog(getBaseActivity());
		schoolInfo = new NewSchoolInfo();
		workInfo = new WorkInfo();
		profileDataHelper = ProfileDataHelper.getInstance();
		rootView = inflater.inflate(R.layout.new_xiaonei_complete_profile_main,
				null);
		headImage = (AutoAttachRecyclingImageView) rootView
				.findViewById(R.id.head_image);
		nameView = (TextView) rootView.findViewById(R.id.name);

		submitButton = (Button) rootView.findViewById(R.id.submit_button);
		maleButton = (RadioButton) rootView.findViewById(R.id.male_button);
		femaleButton = (RadioButton) rootView.findViewById(R.id.female_button);
		if (Variables.head_url != null) {
			headImage.loadImage(Variables.head_url, null, null);
		}

		nameView.setHint(Variables.user_name);

		schoolView = (TextView) rootView.findViewById(R.id.school_name);
		final View titleView = rootView.findViewById(R.id.title_bar);

		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: with a flag of 0 and no upload since the screen opened, the toast
				// appears and nothing is sent; one successful onCropped upload unblocks submit.
				if (realHeadImgFlag == 0 && !headUploaded) {
					Toast.makeText(getBaseActivity(), R.string.profile_head_required, Toast.LENGTH_SHORT)
							.show();
					return;
				}

				// only send the gender when the user picked one
				Gender selectedGender = gender;
				if (!genderTouched) {
					selectedGender = Gender.NOTSET;
				}
				if (schoolChosen) {
					saveProfile(selectedGender, schoolName, schoolId);
				} else {
					saveProfile(selectedGender, null, 0l);
				}
			}// onClick
		});// submitButton;

		schoolView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Example: title 150px, 60dp at 3x density equals 180px, button 120px, giving 150
				// - 180 - 120 = -150; the negation passes 150, so the layout slides 150px down.
				int offset = titleView.getMeasuredHeight()
						- Methods.dpToPx(60)
						- submitButton.getMeasuredHeight();
				CompleteSchoolAnimationUtils.slideOut(rootView, getBaseActivity(),
						offset * -1, schoolRequestCode);

			}
		});

		// Fills the views from the session values above first, and then replaces them with the
		// server data when the handler receives SUCCESS.
		loadProfile();

		headImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getBaseActivity().cropPhoto(ComlpleteProfileFragment.this);
			}
		});

		return rootView;
	}// onCreateView

	@Override
	public final View createRightView(Context context, ViewGroup container) {
		TextView tView = TitleBarUtils.createEllipsizedTextView(context);
		tView.setText("个人资料");
		return tView;

	}

	@Override
	public final void onCropped(Uri mSavePath) {
		// Reads the cropped file into bytes and uploads them; the reply is handled on the UI
		// thread because it changes headUploaded and triggers a reload.
		byte[] b = Methods.toByteArray(mSavePath.getPath());
		ServiceProvider.uploadHead(b, 0, "10551", "", new INetResponse() {

			@Override
			public final void onResponse(final INetRequest request,
					final JsonValue response) {
				getBaseActivity().runOnUiThread(new Runnable() {
					public void run() {
						if (!(response instanceof JsonObject)) {
							return;
						}
						JsonObject jsonObject = (JsonObject) response;
						if (!Methods.noError(request, jsonObject)) {
							return;
						}
						long result = jsonObject.getNum("result");
						// Only a result of 1 counts as an upload; the reload then shows the new
						// head image from the server's URL.
						if (result == 1) {
							headUploaded = true;
							loadProfile();
							Methods.showToastWithResStr(R.string.upload_success);
						}
					}
				});

			}
		}, 0);

	}

	@Override
	protected final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// The layout slides back whether or not a school was returned, undoing the slideOut done
		// before the picker opened.
		if (requestCode == schoolRequestCode) {
			if (data != null) {
				schoolChosen = true;
				schoolName = data.getStringExtra("schoolname");
				// The id is read as an int extra and widened into the long field, which is later
				// sent with the name in saveProfile.
				schoolId = data.getIntExtra("schoolid", 0);
				schoolView.setText(schoolName);
				schoolView.setTextColor(getResources().getColor(
						R.color.left_font_color));
			}
			CompleteSchoolAnimationUtils.slideBack(rootView);
		}
	}

}// class
