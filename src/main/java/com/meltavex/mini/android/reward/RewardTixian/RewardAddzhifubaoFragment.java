/*
 * Screen for entering an account and a real name and passing them back to the calling activity.
 * onCreate caches the host activity, onCreateView binds the two inputs and the submit button, and
 * onClick checks the fields in order, account first, then name. On success it logs an event, hides
 * the keyboard and posts RewardAddzhifubaoFragment$2 after 200 ms, which finishes with result 100
 * and the typed values. The title-bar view and the hardware back key both finish with result 100
 * but no data.
 */
package com.meltavex.mini.android.reward.RewardTixian;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;

public class RewardAddzhifubaoFragment extends BaseFragment implements
		View.OnClickListener {

	EditText nameInput;
	EditText accountInput;
	String zfbName;
	String zfbAccount;
	private TextView submitView;
	BaseActivity activity;
	
	private View titleBarView;
	  
	@Override
	public final View createLeftView(Context context, ViewGroup parent) {
	    // Built once and reused on later calls, so only one click listener is ever attached to it.
	    if (this.titleBarView == null) {
	    	this.titleBarView = TitleBarUtils.createThemedIconView(context);
	      this.titleBarView.setOnClickListener(new RewardAddzhifubaoFragment$1(this));
	    }
	    return this.titleBarView;
	  }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_btn:
			String errorMsg = "";

			// Only the first missing field is reported; while the account is empty, an empty name
			// gives no message of its own.
			if(TextUtils.isEmpty(accountInput.getText())) {
				errorMsg = "请填写支付宝账号";
			} else if (TextUtils.isEmpty(nameInput.getText())) {
				errorMsg = "请填写真实姓名";
			} else {
				OpLog.forKey("Hd").withSubKey("Ea").submit();
				
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(accountInput.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
				
				// The result is sent 200 ms after the keyboard hide calls, not at once; returning
				// here skips the error toast below.
				new Handler().postDelayed(new RewardAddzhifubaoFragment$2(this), 200l);
				
				return;
			} 
			
			Methods.showToast(errorMsg, false);
			break;
		default:
			break;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this.getBaseActivity();
	}

	@Override
	protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.reward_zhifubao_add, null);
		accountInput = (EditText) v.findViewById(R.id.account_input);
		submitView = (TextView) v.findViewById(R.id.submit_btn);
		nameInput = (EditText) v.findViewById(R.id.name_input);
		submitView.setOnClickListener(this);
		return v;
	}
	
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Action 0 is ACTION_DOWN, so the back press is handled and consumed on key down; other
		// keys and actions go to the base class.
		if (event.getAction() == 0 && keyCode == KeyEvent.KEYCODE_BACK) {
			activity.finishWithResult(100, null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public final String getTitle() {
		return "添加支付宝账号";
	}

}
