/*
 * Lets the user edit seven free-text profile fields: interest, book, movie, game, comic, music and
 * sport. onCreate reads the profile model and PersonalInfo from the arguments, and onCreateView
 * needs them to fill the boxes. isChanged snapshots the boxes into the value fields and returns
 * true only when all seven still match. saveInfo, the back button and the back key all branch on
 * that result. A save goes out with EditLikeFragment$2 as the callback, and EditLikeFragment$2$1
 * writes the snapshot back into the model.
 */
package com.meltavex.mini.android.profile.info;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.profile.ProfileDataHelper;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.RenrenConceptProgressDialog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;

import java.util.HashMap;

public class EditLikeFragment extends BaseFragment {
	/**
	 * Package-private, so the response runnable can update the cached model through it.
	 */
	ProfileDataHelper profileDataHelper;
	private TextView titleText;
	private ImageView backButton;
	private EditText firstEdit;
	private EditText secondEdit;
	private EditText thirdEdit;
	private EditText fourthEdit;
	private EditText fifthEdit;
	private EditText sixthEdit;
	private EditText seventhEdit;
	/**
	 * Snapshot of the seven boxes, written by isChanged and read by EditLikeFragment$2$1 after a
	 * successful save.
	 */
	String firstValue;
	String secondValue;
	String thirdValue;
	String fourthValue;
	String fifthValue;
	String sixthValue;
	String seventhValue;
	/**
	 * Created in onCreate and null before that, which is why dismissProgress and saveInfo check
	 * it.
	 */
	private RenrenConceptProgressDialog progressDialog;
	private View titleBarView;
	ProfileModel profileModel;
	PersonalInfo personalInfo;

	public EditLikeFragment() {
		// the handler is created but not kept
		new EditLikeFragment$1(this);
	}

	@Override
	protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.profile_edit_like_layout, null);
		firstEdit = (EditText)v.findViewById(R.id.first_like);
		secondEdit = (EditText) v.findViewById(R.id.second_like);
		thirdEdit = (EditText)v.findViewById(R.id.third_like);
		fourthEdit =  (EditText)v.findViewById(R.id.fourth_like);
		fifthEdit =   (EditText)v.findViewById(R.id.fifth_like);
		sixthEdit=   (EditText)v.findViewById(R.id.sixth_like);
		seventhEdit =   (EditText)v.findViewById(R.id.seventh_like);
		// Stored values may hold HTML entities. fromHtml turns them into plain text, so a stored
		// a&amp;b shows as a&b.
		firstEdit.setText(Html.fromHtml(personalInfo.interest).toString());
		secondEdit.setText(Html.fromHtml(personalInfo.book).toString());
		thirdEdit.setText(Html.fromHtml(personalInfo.movie).toString());
		fourthEdit.setText(Html.fromHtml(personalInfo.game).toString());
		fifthEdit.setText(Html.fromHtml(personalInfo.comic).toString());
		sixthEdit.setText(Html.fromHtml(personalInfo.music).toString());
		seventhEdit.setText(Html.fromHtml(personalInfo.sport).toString());
		return v;
	}


	@Override
	public final void bindCenterView(ViewGroup container) {

	}
	final void hideKeyboard() {
		// 那个控件有着交点，就会隐藏哪个控件的键盘
		View focus = getHostActivity().getCurrentFocus();
		// With no focused view there is no window token, so nothing is hidden.
		if (focus != null) {
			InputMethodManager manager = (InputMethodManager) getHostActivity()
			.getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(focus.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}


	@Override
	public final View createCenterView(Context context, ViewGroup container) {
		// The title bar and its back listener are built only on the first call, and later calls
		// return the same view.
		if (titleBarView == null) {
			titleBarView = TitleBarUtils.createTitleBar();
			backButton = (ImageView) titleBarView.findViewById(R.id.title_back);
			backButton.setOnClickListener(new EditLikeFragment$4(this));

			titleText = (TextView) titleBarView.findViewById(R.id.title_text);
			titleText.setText("喜欢");
		}
		return titleBarView;
	}
	/**
	 * Builds a confirm dialog whose positive button leaves without saving and whose negative
	 * button does nothing.
	 */
	final void showCancelDialog() {
		new RenrenConceptDialog$Builder(getHostActivity()).setMessage("是否取消编辑")
		.setPositiveButton("是", new EditLikeFragment$6(this))
		.setNegativeButton("否", new EditLikeFragment$5(this)).create().show();
	}
	@Override
	public final View createLeftView(Context context, ViewGroup container) {
		View v = TitleBarUtils.createTextButton(context, "完成");
		v.setOnClickListener(new EditLikeFragment$3(this));
		return v;
	}
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		progressDialog = new RenrenConceptProgressDialog(getHostActivity());
		// args must be set before onCreate, or the getSerializable calls throw on a null bundle.
		Bundle prevBundle = this.args;
		profileDataHelper = ProfileDataHelper.getInstance();
		profileModel = (ProfileModel) prevBundle
		.getSerializable("model");
		personalInfo = (PersonalInfo) prevBundle
		.getSerializable("personalInfo");
		// If either object is missing, the host activity is asked to finish, but this method still
		// returns normally.
		if(profileModel==null||personalInfo==null){
			getHostActivity().finish();
		}
	}

	public final void saveInfo() {
		HashMap<String,String>nameValuePairs = new HashMap<String,String>();
		// isChanged also refreshes the value fields, so the map below uses the current box text.
		if(isChanged()){
			Methods.showToast("本次没有修改",false);
			hideKeyboard();
			getHostActivity().popFragment();
		} else{
			// Values are passed in the order first, second, third, sixth, seventh, fourth, fifth;
			// the constructor's parameter list decides which field each one fills.
			nameValuePairs.put("update_personal_info",new PersonalInfo(firstValue,secondValue,thirdValue,sixthValue,seventhValue,fourthValue,fifthValue).toString());
			EditLikeFragment$2 response = new EditLikeFragment$2(this);
			// Shown only when not already visible, so repeated taps leave one dialog on screen.
			if (progressDialog != null && !progressDialog.isShowing()) {
				progressDialog.setMessage("处理中，请稍后...");
				progressDialog.show();
			}
			ServiceProvider.sendRequest(64, nameValuePairs, response);
		}
	}
	public final void dismissProgress() {
		// Does nothing when there is no dialog or it is already hidden, so callers may call it
		// more than once.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Returns true when no field differs. Both sides go through fromHtml, so a stored say
	 * &quot;hi&quot; equals a box that shows say "hi". All seven boxes are read before the
	 * comparison, so the snapshot is complete even when && stops at the first mismatch.
	 */
	final boolean isChanged(){
		firstValue = firstEdit.getText().toString()	;
		secondValue = secondEdit.getText().toString();
		thirdValue = thirdEdit.getText().toString();
		fourthValue = fourthEdit.getText().toString();
		fifthValue = fifthEdit.getText().toString();
		sixthValue = sixthEdit.getText().toString();
		seventhValue = seventhEdit.getText().toString();
		return (Html.fromHtml(firstValue).toString().equals((Html.fromHtml(personalInfo.interest).toString())))&&(Html.fromHtml(sixthValue).toString().equals((Html.fromHtml(personalInfo.music).toString())))&&
		(Html.fromHtml(thirdValue).toString().equals((Html.fromHtml(personalInfo.movie).toString())))&&(Html.fromHtml(fourthValue).toString().equals((Html.fromHtml(personalInfo.game).toString())))&&
		(Html.fromHtml(fifthValue).toString().equals((Html.fromHtml(personalInfo.comic).toString())))&&(Html.fromHtml(seventhValue).toString().equals((Html.fromHtml(personalInfo.sport).toString())))&&
		(Html.fromHtml(secondValue).toString().equals((Html.fromHtml(personalInfo.book).toString())));
	}
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isProcessed = false;
		// Back with changed text shows the cancel dialog and consumes the key. With no changes, or
		// with any other key, the base class handles it.
		if (keyCode==KeyEvent.KEYCODE_BACK &&!isChanged()) {
			hideKeyboard();
			showCancelDialog();
			isProcessed = true;
		}
		return !isProcessed? super.onKeyDown(keyCode,event):true;
	}


}
