/*
 * Shows a profile's list of work entries, lets the profile owner add, open or delete them, and
 * hands any change back to the screen it was opened from. onCreate reads the serialized
 * ProfileModel from the arguments and parses its workInfoJson into workInfo, and refreshWorkList
 * then feeds that list to the adapter. A delete removes the entry locally first, then saveWork
 * uploads the whole list and puts the entry back if the server does not confirm. dataChanged
 * records a successful save or a cache reload, and both the title-bar back button and the back key
 * use it to choose between returning the new JSON with RESULT_OK and a plain pop. onResume
 * compares a stored counter with ProfileDataHelper.updateCount to notice edits made elsewhere.
 */
package com.meltavex.mini.android.profile.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.profile.ProfileDataHelper;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.RenrenConceptProgressDialog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.HashMap;

public class EditWorkFragment extends BaseFragment implements OnItemClickListener {
    /**
     * Fixed mode value handed to the SectionInfoAdapter that initViews creates.
     */
    private static int adapterMode = 2;
    RenrenConceptProgressDialog progressDialog;
    private FrameLayout rootLayout = null;

    private LinearLayout workListLayout;
    private InScrollListView workListView;
    private SectionInfoAdapter workAdapter;

    ProfileModel profileModel = null;
    boolean dataChanged = false;
    WorkInfo workInfo = null;
    ProfileDataHelper profileDataHelper = null;
    /**
     * Snapshot of ProfileDataHelper.updateCount; when the global count differs from it, onResume
     * reloads the model from the cache.
     */
    private int dataVersion = 0;
    private EmptyErrorView emptyView;
    private boolean isSelf;

    /**
     * Expects the entry at position to be already removed from workInfo.works, so the remaining
     * list is what gets sent; work is kept only so it can be reinserted. Both outcomes are posted
     * to the application handler before any toast, broadcast or view change.
     */
    private void saveWork(final int position, final NewWork work) {
	HashMap<String, String> params = new HashMap<String, String>();
	params.put("save_workplace_info", workInfo.toString());

	INetResponse response = new INetResponse() {
	    public final void onResponse(final INetRequest request, JsonValue jsonValue) {
		final JsonObject jo = (JsonObject) jsonValue;
		RenrenApplication.getApplicationHandler().post(new Runnable() {
		    public void run() {
			if (Methods.noError(request, jo)) {
			    // Only result == 1 counts as success; a result of 0, for example, reinserts the
			    // removed work at its old index so the list matches what it was before the delete.
			    if ((int) jo.getNum("result") == 1) {
				Methods.showToast("修改完成", false);
				dataChanged = true;
				// Sticky broadcast announcing that profile info changed; after the views refresh,
				// the cached model gets JSON rebuilt from workInfo so a later reload in onResume
				// still sees the deletion.
				Intent intent = new Intent("com.meltavex.android.mobile.profile.info.data");
				getBaseActivity().sendStickyBroadcast(intent);
				refreshWorkList();
				profileModel.workInfoJson = workInfo.buildWorkJsonArray();
				profileDataHelper.updateCachedModel(profileModel);
			    } else {//请求出错回滚数组
				workInfo.works.add(position, work);
				Methods.showToast("修改失败", false);
			    }
			} else {
			    //请求出错回滚数组
			    workInfo.works.add(position, work);
			}
			// Runs in every branch, pairing with the showProgress call in saveWork.
			dismissProgress();
		    }
		});
	    }
	};
	showProgress();
	ServiceProvider.requestUpdateInfoMap(2, params, response);
    }

    /**
     * Shows the list when there is at least one entry and the empty message otherwise; if the
     * first entry's isForVocation equals 1, control also reaches the empty message even though the
     * list is not empty.
     */
    final void refreshWorkList() {
	if (workInfo != null && workInfo.works.size() > 0) {
	    workListLayout.setVisibility(View.VISIBLE);
	    emptyView.hide();
	    if (workInfo.works.size() > 0 && workInfo.works.get(0).isForVocation == 1) {
	    } else {
		if (workInfo.works.size() > 0) {
		    workAdapter.setWorks(workInfo.works);
		} else {
		    workListLayout.setVisibility(View.GONE);
		    emptyView.showImageMessageNoClick(R.drawable.person_info_no_data_icon,"填写工作信息，让更多人找到你");
		}
		return;

	    }
	}

	workListLayout.setVisibility(View.GONE);
	emptyView.showImageMessageNoClick(R.drawable.person_info_no_data_icon,"填写工作信息，让更多人找到你");
    }

    private void showProgress() {
	// The guards make repeated calls harmless: the dialog is shown only if it exists and is not
	// already visible.
	if (null != progressDialog && !progressDialog.isShowing()) {
	    progressDialog.setMessage("处理中，请稍后...");
	    progressDialog.show();
	}
    }

    public final void dismissProgress() {
	if (null != progressDialog && progressDialog.isShowing()) {
	    progressDialog.dismiss();
	}
    }

    @Override
    public final View createLeftView(Context context, ViewGroup container) {
	// Builds the add button, which is visible and clickable only on one's own profile; it opens
	// the fill screen with the model but without an index, unlike onItemClick.
	View addButton = TitleBarUtils.createSizedTextView(context,"添加",getResources().getColor(R.color.common_top_bar_right_text),R.drawable.profile_info_add_icon);
	if(isSelf){
	addButton.setVisibility(View.VISIBLE);
	addButton.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		Bundle b = new Bundle();
		b.putSerializable("model", profileModel);
		getBaseActivity().pushFragment(EditWorkFillFragment.class, b, null);
	    }
	});
	}else{
	    addButton.setVisibility(View.GONE);
	}
	return addButton;
    }

    @Override
    public final View createCenterView(Context context, ViewGroup container) {
	View backButton = TitleBarUtils.createThemedIconView(context); 
	backButton.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		// Returns profileModel.workInfoJson, which holds the rebuilt JSON after a successful save
		// or the reloaded JSON from onResume.
		if (dataChanged) {
		    Intent i = new Intent();
		    i.putExtra("workInfo", profileModel.workInfoJson);
		    getBaseActivity().popFragmentWithResult(Activity.RESULT_OK, i);
		} else {
		    getBaseActivity().popFragment();
		}
	    }
	});
	return backButton;
    }

    @Override
    public final View createRightView(Context context, ViewGroup container) {
	TextView titleRight = TitleBarUtils.createEllipsizedTextView(context);
	titleRight.setText("工作信息");
	return titleRight;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	profileDataHelper = ProfileDataHelper.getInstance();
	// Recorded before any edit, so onResume reloads only after updates made while this fragment
	// was not in front.
	dataVersion = ProfileDataHelper.updateCount;
	progressDialog = new RenrenConceptProgressDialog(getBaseActivity());
	// args must carry a ProfileModel under "model"; the lines below dereference both without
	// checks.
	Bundle bundle = args;
	profileModel = (ProfileModel) bundle.getSerializable("model");
	// Owner check against the logged-in user id; it gates the add button and every list click
	// handler.
	isSelf = profileModel.uid == Variables.user_id;
	workInfo = new WorkInfo();
	workInfo.loadFromJson(profileModel.workInfoJson);
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater,
	    ViewGroup container, Bundle savedInstanceState) {
	// rootLayout must be set before initViews, because the EmptyErrorView is attached to it.
	rootLayout = (FrameLayout) inflater.inflate(
		R.layout.edit_profile_info_section_list_main, null);
	View layout = rootLayout;
	initViews(layout);
	return layout;
    }

    private void initViews(View view) {
	workListView = (InScrollListView) view.findViewById(R.id.worklist);
	workListLayout = (LinearLayout) view.findViewById(R.id.work_layout);
	// isSelf is already known here, since onCreate runs before onCreateView.
	workAdapter = new SectionInfoAdapter(getBaseActivity(), adapterMode,isSelf);
	emptyView = new EmptyErrorView(getBaseActivity(), rootLayout,workListView);
	workListView.setAdapter(workAdapter);
	refreshWorkList();
	if (isSelf) {
	    workListView.setOnItemClickListener(this);
	    workListView.setOnItemLongClickListener(new OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		    String[] items = new String[] { "删除该工作经历" };
		    new RenrenConceptDialog$Builder(getBaseActivity()).setItems(items, new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
				View view, int which, long id) {
			    if (which == 0) {
				// The entry is kept before removal so saveWork can restore it at the same index if
				// the save fails.
				final NewWork work = workInfo.works.get(position);
				//操作数组,再请求网络
				workInfo.works.remove(position);
				saveWork(position,work);
			    }
			}
		    }).create().show();
		    return true;
		}
	    });
	}
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	if (null != workAdapter) {
	    Bundle b = new Bundle();
	    b.putSerializable("model", profileModel);
	    b.putInt("index", position);
	    getBaseActivity().pushFragment(EditWorkFillFragment.class, b, null);
	}
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
	if (keyCode == KeyEvent.KEYCODE_BACK) {
	    // With changes, the result is returned and the key is consumed; otherwise the fragment is
	    // popped and the event still goes on to super.
	    if (dataChanged) {
		Intent i = new Intent();
		i.putExtra("workInfo", profileModel.workInfoJson);
		getBaseActivity().popFragmentWithResult(Activity.RESULT_OK, i);
		return true;
	    }else{
		getBaseActivity().popFragment();
	    }
	}
	return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
	super.onResume();
	// updateCount moved since the last snapshot, so the cached model is reloaded; if the cache
	// returns null, the old list stays and dataVersion is not advanced, so the same check repeats
	// on the next resume.
	if(dataVersion!=ProfileDataHelper.updateCount){
	    profileModel = profileDataHelper.getCachedModel(getBaseActivity());
	    if(profileModel==null)
		return;
	    workInfo.loadFromJson(profileModel.workInfoJson);
	    dataVersion = ProfileDataHelper.updateCount;
	    refreshWorkList();
	    dataChanged=true;
	}
    }
}
