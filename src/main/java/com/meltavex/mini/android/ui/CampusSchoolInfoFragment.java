/*
 * Shows the current user's school page: school name, a capped alumni count, summary and logo, all
 * read from the shared CampusVariables fields. onCreate marks data as ready, so onCreateView fills
 * the views from whatever those fields already hold. onStart then requests fresh school info when
 * CampusVariables.needLoadSchoolInfo is set. The response callback parses the JSON into
 * CampusVariables and then switches to the UI thread, where CampusVariables.status chooses between
 * the info layout and an empty-state layout. Header and button clicks open the admin list or the
 * school editor.
 */
package com.meltavex.mini.android.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.profile.info.EditSchoolFragment;
import com.meltavex.mini.android.service.CampusServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.CampusVariables;
import com.meltavex.mini.android.utils.DataParser;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class CampusSchoolInfoFragment extends BaseFragment implements
		View.OnClickListener {
	private View rootView = null;

	private BaseActivity activity;
	LinearLayout schoolInfoLayout;
	RelativeLayout emptyLayout;
	TextView emptyHint, actionButton;
	private RelativeLayout editSchoolLayout, adminListLayout;
	private AutoAttachRecyclingImageView schoolImage;
	private TextView schoolName, alumniCount, schoolTag, schoolDesc;

	private boolean dataReady;

	/**
	 * Fills every info view from CampusVariables when z is true. When z is false it only shows a
	 * failure toast and leaves the views as they are. Callers must run it on the UI thread after
	 * onCreateView has bound the views.
	 */
	final void updateSchoolInfo(boolean z) {
		if (z) {
			this.schoolName.setText(CampusVariables.schoolName);
			// Counts above 10000 show a fixed capped label, so 10001 gives the capped text while
			// exactly 10000 is printed as the number.
			if (CampusVariables.schoolmateCount > 10000) {
				this.alumniCount.setText("校友：1W+");
			} else {
				this.alumniCount.setText("校友：" + CampusVariables.schoolmateCount);
			}
			this.schoolTag.setText(CampusVariables.schoolName);
			this.schoolDesc.setText(CampusVariables.schoolSummary);
			// The default head drawable is shown both while the logo loads and when loading fails.
			LoadOptions options = new LoadOptions();
			options.stubImage = R.drawable.common_default_head;
			options.imageOnFail = R.drawable.common_default_head;
			this.schoolImage.loadImage(CampusVariables.schoolLogo, options, null);
			setTitle(CampusVariables.schoolName);
		} else {
			Toast.makeText(this.activity, "更新学校信息失败", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public final String getTitle() {
		return CampusVariables.schoolName;
	}

	public static void launch(BaseActivity activity) {
		activity.pushFragment(CampusSchoolInfoFragment.class, new Bundle(), null);
	}

	/**
	 * Runs off the UI thread, so it only parses and sets a flag, then posts all view changes
	 * through runOnUiThread.
	 */
	private INetResponse schoolInfoCallback = new INetResponse() {
		@Override
		public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
			boolean success = false;
			// A null, non-object or error response leaves success false and falls through to the
			// failure toast.
			if (jsonValue != null && (jsonValue instanceof JsonObject)) {
				JsonObject jsonObject = (JsonObject) jsonValue;
				if (Methods.noError(iNetRequest, jsonObject)) {
					String str = "返回学校信息 = " + jsonObject.toJsonString();
					// Parsing writes into CampusVariables, which the UI branch below then reads,
					// including status.
					DataParser.parseCampusSchoolInfo(jsonObject);
					success = true;
				}
			}
			if (success) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// 0: school square opened, 1: not opened yet, 2: no school info filled in
						switch (CampusVariables.status) {
						case 0:
							schoolInfoLayout.setVisibility(View.VISIBLE);
							emptyLayout.setVisibility(View.GONE);
							updateSchoolInfo(true);
							break;
						case 1:
							schoolInfoLayout.setVisibility(View.GONE);
							emptyLayout.setVisibility(View.VISIBLE);
							emptyHint.setText("您的学校还没开通校园广场");
							actionButton.setText("修改学校信息");
							setTitle("校园资料");
							break;
						case 2:
							schoolInfoLayout.setVisibility(View.GONE);
							emptyLayout.setVisibility(View.VISIBLE);
							emptyHint.setText("您没有填写学校信息");
							actionButton.setText("去添加学校信息");
							setTitle("校园资料");
							break;
						// Any other status changes no view, leaving the layout as onCreateView
						// left it.
						default:
							break;
						}
					}
				});
				// Returns early so the failure runnable below is posted only when parsing did not
				// succeed.
				return;
			}
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					updateSchoolInfo(false);
				}
			});
		}
	};

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// This is always true, so the first onCreateView renders the existing CampusVariables
		// values before any request returns.
		dataReady = true;
	}

	@Override
	protected final View onCreateView(LayoutInflater layoutInflater,
			ViewGroup viewGroup, Bundle bundle) {
		this.rootView = layoutInflater.inflate(R.layout.campus_school_info,
				null);
		this.activity = getBaseActivity();
		schoolInfoLayout = (LinearLayout)rootView.findViewById(R.id.school_info_layout);
		emptyLayout = (RelativeLayout) rootView
				.findViewById(R.id.campus_squere_empty);
		this.editSchoolLayout = (RelativeLayout) rootView
				.findViewById(R.id.school_info_title);
		this.adminListLayout = (RelativeLayout) rootView
				.findViewById(R.id.admin_list_title);
		this.schoolImage = (AutoAttachRecyclingImageView) rootView
				.findViewById(R.id.school_info_img);
		this.schoolName = (TextView) rootView
				.findViewById(R.id.campus_squere_name);
		this.alumniCount = (TextView) rootView.findViewById(R.id.alumni_count);
		this.schoolTag = (TextView) rootView.findViewById(R.id.school_tag);
		this.schoolDesc = (TextView) rootView.findViewById(R.id.school_desc);
		this.emptyHint = (TextView) rootView
				.findViewById(R.id.empty_hint_view);
		this.actionButton = (TextView) rootView
				.findViewById(R.id.action_bottom);
		updateSchoolInfo(this.dataReady);
		this.adminListLayout.setOnClickListener(this);
		this.editSchoolLayout.setOnClickListener(this);
		this.actionButton.setOnClickListener(this);
		return this.rootView;
	}

	@Override
	public final void onStart() {
		super.onStart();
		// A request is sent only when the shared flag asks for one; otherwise the page keeps the
		// values rendered in onCreateView.
		if (CampusVariables.needLoadSchoolInfo) {
			CampusServiceProvider
					.getSchoolInfo("1.0", false, Variables.user_id, 1, 1, schoolInfoCallback);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.admin_list_title:
			activity.pushFragment(CampusAdminListFragment.class, null, null);
			break;
		// There is no break, so the school header falls through to the action button case and both
		// open EditSchoolFragment with the campus-request flag set.
		case R.id.school_info_title:

		case R.id.action_bottom:
			Bundle bundle = new Bundle();
			bundle.putBoolean("value_from_campus_request", true);
			activity.pushFragment(EditSchoolFragment.class, bundle, null);
			break;
		}
	}
}
