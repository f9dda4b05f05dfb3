/*
 * Shows a panel with a school name, a five-digit vote counter, an apply button and an edit-school
 * link, all inflated from one layout. The constructor disables the button and asynchronously asks
 * CampusServiceProvider for the current user's last school vote info. The two response callbacks
 * write the shared fields (schoolName, voteCount, voted, schoolId, schoolType) and then redraw the
 * button, name and counter through the activity's runOnUiThread. A tap on apply sends a vote built
 * from the loaded schoolId and schoolType, and a tap on the edit link pushes EditSchoolFragment.
 */
package com.meltavex.mini.android.feed.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.profile.info.EditSchoolFragment;
import com.meltavex.mini.android.service.CampusServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class CampusRequestOpenView implements View.OnClickListener {

	private View rootView;
	private LayoutInflater inflater;
	private Context mContext;
	BaseActivity activity;
	private TextView tenThousandsView;
	private TextView thousandsView;
	private TextView hundredsView;
	private TextView tensView;
	private TextView onesView;
	TextView schoolNameView;
	Button applyButton;
	private TextView schoolEditView;
	
	String schoolName;
	int voteCount;
	boolean voted;
	long schoolId;
	int schoolType;
	
	public CampusRequestOpenView(Context context) {
		mContext = context;
		// The Context must be a BaseActivity or this cast throws ClassCastException; the activity
		// is later used for runOnUiThread and pushFragment.
		activity = (BaseActivity) mContext;
		inflater = (LayoutInflater) mContext .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent the root's XML layout params are not applied until the caller adds
		// getView() to a container.
		rootView = inflater.inflate(R.layout.campus_request_open, null);
		
		schoolName="";
		voteCount=0;
		voted=false;
		schoolNameView = (TextView)rootView.findViewById(R.id.campus_school_name);
		schoolNameView.setText("");
		applyButton=(Button)rootView.findViewById(R.id.apply_button);
		// The button stays disabled until the info response arrives, so a vote cannot be sent with
		// schoolId and schoolType still at their default 0.
		applyButton.setEnabled(false);
		applyButton.setText("申请开通");
		tenThousandsView =(TextView)rootView.findViewById(R.id.campus_vote_num_10000);
		thousandsView = (TextView)rootView.findViewById(R.id.campus_vote_num_1000);
		hundredsView = (TextView)rootView.findViewById(R.id.campus_vote_num_100);
		tensView = (TextView)rootView.findViewById(R.id.campus_vote_num_10);
		onesView = (TextView)rootView.findViewById(R.id.campus_vote_num_1);
		
		showVoteCount(voteCount);
		
		schoolEditView = (TextView)rootView.findViewById(R.id.campus_edit_school);
		
		applyButton.setOnClickListener(this);
		schoolEditView.setOnClickListener(this);
		
		// schoolInfoResponse is a field initializer and already set when the constructor body
		// runs; the result comes back later through its response method.
		CampusServiceProvider.getLastSchoolVoteInfo(Variables.user_id,schoolInfoResponse);
	}
	
	/**
	 * Splits count into five decimal digits by repeated divide and modulo, e.g. 12345 gives
	 * 1,2,3,4,5 and 42 gives 0,0,0,4,2.
	 */
	final void showVoteCount(int count) {
		// Five digit views can't hold more, so any count above 99999, e.g. 123456, shows as 99999.
		if (count > 99999) {
			// 显示 99999
			tenThousandsView.setText("9");
			thousandsView.setText("9");
			hundredsView.setText("9");
			tensView.setText("9");
			onesView.setText("9");
		}
		else {
			// 万
			int yushu = count;
			int j = yushu / 10000;
			tenThousandsView.setText(""+j);
			
			// 千
			yushu = yushu % 10000;
			j = yushu / 1000;
			thousandsView.setText(""+j);
			
			// 百
			yushu = yushu % 1000;
			j = yushu / 100;
			hundredsView.setText(""+j);
			
			// 十
			yushu = yushu % 100;
			j = yushu / 10;
			tensView.setText(""+j);
			
			// 个
			yushu = yushu % 10;
			j = yushu / 1;
			onesView.setText(""+j);
		}
		
	}

	private INetResponse schoolInfoResponse  = new INetResponse(){

		@Override
		public final void response(final INetRequest request, JsonValue jsonValue) {
			boolean success=false;
			if(jsonValue!=null&&jsonValue instanceof JsonObject){
				final JsonObject object = (JsonObject)jsonValue;
				String s = "获取到的投票信息 = " + object.toJsonString();
				if(Methods.noError(object, false)){
					success = true;
					schoolName = object.getString("school_name");  
					// getNum is narrowed to int here, while schoolId keeps the full long.
					voteCount = (int)object.getNum("vote_count");
					voted = object.getBool("is_vote");
					schoolId = object.getNum("school_id");
					schoolType = (int)object.getNum("school_type");

					// The anonymous Runnable can only capture a final local, so the flag is copied
					// as it stands now.
					final boolean finalVoted = voted;
					// View updates must happen on the main thread; runOnUiThread runs the block at
					// once if already there and otherwise posts it.
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (finalVoted) {
								applyButton.setEnabled(false);
								applyButton.setText("已申请");
							}
							else {
								applyButton.setEnabled(true);
								applyButton.setText("申请开通");
							}
							
							schoolNameView.setText(schoolName);
							showVoteCount(voteCount);
						}
					});
					
				}
			}
			// Reached when the reply is null, not a JsonObject, or rejected by Methods.noError.
			if(!success){
				Methods.showToast("获取投票信息失败", false);
			}
		}

	};
	
    private INetResponse voteResponse = new INetResponse() {       
        @Override
        public final void response(INetRequest request, JsonValue jsonValue) {
        	
        	// Resetting first means every failure path ends with the button re-enabled for a
        	// retry.
        	voted = false;
        	if(jsonValue!=null&&jsonValue instanceof JsonObject){
				final JsonObject object = (JsonObject)jsonValue;
				String s = "content = " + object.toJsonString();
				if(Methods.noError(object, false)){
					// The counter is bumped locally rather than re-fetched, so it shows the loaded
					// count plus one.
					voteCount++;
					voted = true;
					
				} 
				else {
					Methods.showToast("投票失败，检查网络一下网络吧", false);
				}
        	} else {
        		Methods.showToast("投票失败，检查网络一下网络吧", false);
        	}
            
			final boolean finalVoted = voted;
            activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if (finalVoted) {
						applyButton.setEnabled(false);
						applyButton.setText("已申请");
					}
					else {
						applyButton.setEnabled(true);
						applyButton.setText("申请开通");
					}
					
					schoolNameView.setText(schoolName);
					showVoteCount(voteCount);
				}
			});
                


        }

    };

	/**
	 * 得到view
	 */
	public final View getView(){
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.apply_button:
			// The button is disabled before sending, so repeated taps can't send a second vote
			// until voteResponse re-enables it on failure.
			if (!voted) {
				applyButton.setEnabled(false);
				CampusServiceProvider.voteSchool("1.0", false, Variables.user_id, schoolId, schoolType, voteResponse);
			}
			break;
		case R.id.campus_edit_school:
	         Bundle bundle = new Bundle();
	         // The flag is stored under this key in the fragment's arguments.
	         bundle.putBoolean("value_from_campus_request", true);
	         activity.pushFragment(EditSchoolFragment.class, bundle, null);
			break;
		default:
			break;
		}
		
	}
}
