/*
 * Drives the school step of registration: typing a school name sends a search, and the reply fills
 * a result list. Picking a school, from those results or from a near-school list passed in the
 * arguments, requests that school's departments. Picking a department fills a year list, and
 * picking a year completes the choice. Touching one of the three edit fields shows only the list
 * that belongs to it. Callbacks share the selection fields and the empty flags; the confirm button
 * checks the flags and hands the chosen values back to the host activity as a result.
 */
package com.meltavex.mini.android.loginfree.register;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.EditTextWithClearButton;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.ClickMapping;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Listens for text changes on the school field, for touches on all three fields and for scrolling
 * of the result list, and is the callback for the school search itself.
 */
@ViewMapping(R.layout.input_school)
public class InputSchoolFragment extends BaseGetSchoolFragment implements
		TextWatcher, OnTouchListener, OnScrollListener, INetResponse {
	@Override
	public void clear() {

	}
	@ViewMapping(R.id.input_school_edit)
	EditTextWithClearButton mSchoolNameEt;

	@ViewMapping(R.id.near_school_list)
	ListView mNearSchoolList;

	@ViewMapping(R.id.school_list)
	ListView mSchoolList;

	@ViewMapping(R.id.input_faculty_edit)
	EditTextWithClearButton mFacultyEt;

	@ViewMapping(R.id.faculty_list)
	ListView mFacultyList;

	@ViewMapping(R.id.input_year_edit)
	EditTextWithClearButton mYearEt;

	@ViewMapping(R.id.year_list)
	ListView mYearList;

	@ViewMapping(R.id.input_faculty_edit_layout)
	LinearLayout mFacultyEtLayout;

	@ViewMapping(R.id.input_year_edit_layout)
	LinearLayout mYearEtLayout;

	@ViewMapping(R.id.near_school_ext_title)
	LinearLayout mnearSchoolext;

	/**
	 * The adapters read this fragment's lists directly, so code that changes a list must then call
	 * that adapter's notifyDataSetChanged.
	 */
	final SchoolAdaper schoolAdapter = new SchoolAdaper(this);
	private NearSchoolAdaper nearSchoolAdapter = new NearSchoolAdaper(this);
	private YearAdapter yearAdapter = new YearAdapter(this);
	final FacultyAdapter facultyAdapter = new FacultyAdapter(this);
	/**
	 * Set just before onSchoolSelected writes the chosen name into the field, so the
	 * afterTextChanged call that follows skips the search; that call also resets the flag.
	 */
	private boolean suppressTextChange = false;

	/**
	 * These flags become false only when a value is selected, and true again when that field's
	 * clear button is pressed, its text no longer matches the selection, or another school is
	 * chosen. The confirm button checks them.
	 */
	boolean schoolEmpty = true;

	boolean yearEmpty = true;
	
	boolean facultyEmpty = true;
	
	private TextView titleConfirmButton;

	/** The registering user's name, gender and birthday, handed on from the name page. */
	String mName;
	int userGender;
	String userBirthday;

	/** Schools near the user (from the name page), and the type of each searched school. */
	final ArrayList<String> nearSchoolNames = new ArrayList<String>();
	final ArrayList<Integer> nearSchoolIds = new ArrayList<Integer>();
	final ArrayList<Integer> nearSchoolTypes = new ArrayList<Integer>();
	/**
	 * Matches the base class schoolNames and schoolIds by index once search results arrive. It is
	 * cleared only in onResponse, so its size can differ from theirs in between, which is why the
	 * item listener bounds-checks it.
	 */
	final ArrayList<Integer> schoolTypes = new ArrayList<Integer>();
	/**
	 * Filled from the department reply and always ending with one fixed extra entry; years is
	 * rebuilt by initYearList.
	 */
	final ArrayList<String> faculties = new ArrayList<String>();
	final ArrayList<String> years = new ArrayList<String>();

	/** The chosen school, department and entry year, returned to the name page. */
	String schoolName;
	/**
	 * Both default to 0 when unknown; a non-zero schoolType makes onYearSelected enable the
	 * confirm button.
	 */
	int schoolId;
	int schoolType;
	String facultyName;
	String yearName;

	/**
	 * Search-result clicks: a null id becomes 0, and a position past the end of schoolTypes gives
	 * type 0. For example, position 2 with only two types stored gives schoolType 0.
	 */
	private final AdapterView.OnItemClickListener schoolItemListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (position < 0 || position >= schoolNames.size()) {
				return;
			}
			schoolName = (String) schoolNames.get(position);
			Object sid = schoolIds.get(position);
			schoolId = sid == null ? 0 : ((Integer) sid).intValue();
			Integer type = position < schoolTypes.size() ? schoolTypes.get(position) : null;
			schoolType = type == null ? 0 : type.intValue();
			onSchoolSelected(schoolName, view);
		}
	};

	/**
	 * Near-school clicks use the three lists from the arguments, which may differ in length, so a
	 * missing id or type becomes 0. The near list is hidden before the selection runs.
	 */
	private final AdapterView.OnItemClickListener nearSchoolItemListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (position < 0 || position >= nearSchoolNames.size()) {
				return;
			}
			schoolName = nearSchoolNames.get(position);
			schoolId = position < nearSchoolIds.size() && nearSchoolIds.get(position) != null ? nearSchoolIds.get(position) : 0;
			schoolType = position < nearSchoolTypes.size() && nearSchoolTypes.get(position) != null ? nearSchoolTypes.get(position) : 0;
			hideNearSchools();
			onSchoolSelected(schoolName, view);
		}
	};

	private final AdapterView.OnItemClickListener facultyItemListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (position >= 0 && position < faculties.size()) {
				facultyName = faculties.get(position);
				onFacultySelected(facultyName);
			}
		}
	};

	private final AdapterView.OnItemClickListener yearItemListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (position >= 0 && position < years.size()) {
				yearName = years.get(position);
				onYearSelected(yearName);
			}
		}
	};

	/** A school picked through the shared school lists of the base class. */
	@Override
	final void onSchoolSelected() {
		// Copies the base class selection into this page's fields, then runs the normal selection
		// path with no clicked view.
		schoolName = selectedSchoolName;
		schoolId = selectedSchoolId;
		onSchoolSelected(schoolName, null);
	}

	@Override
	final void onDepartmentSelected(String departmentName) {
		facultyName = departmentName;
		onFacultySelected(departmentName);
	}

	/**
	 * This page shows no province or city step, so these overrides do nothing.
	 */
	@Override
	final void onProvinceSelected(String provinceName) {
	}

	@Override
	final void onCitySelected() {
	}
	
	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Empties the shared search lists so a newly created view starts with no results.
		schoolNames.clear();
		schoolIds.clear();
		// A missing gender reads as 0, because Bundle.getInt defaults to 0.
		Bundle args = this.args;
		if (args != null) {
			mName = args.getString("username");
			userGender = args.getInt("user_gender");
			this.userBirthday = args.getString("user_birtday");
			String message = "Bunldes args are" + args.toString();
		}

		View rootView = ViewMapUtil.mapView(this, inflater, container);
		ClickMapping.bindOnClick(rootView, this);

		// If args is null or any of the three lists is absent, the calls throw and the near-school
		// section is hidden. Lists added before the failing one stay filled.
		try {
			this.nearSchoolNames.addAll(args.getStringArrayList("school_names"));
			this.nearSchoolIds.addAll(args.getIntegerArrayList("school_ids"));
			this.nearSchoolTypes.addAll(args
					.getIntegerArrayList("school_types"));
		} catch (Exception e) {
			mNearSchoolList.setVisibility(View.GONE);
			mnearSchoolext.setVisibility(View.GONE);
		}

		mSchoolList.setAdapter(schoolAdapter);
		mSchoolList.setOnItemClickListener(schoolItemListener);
		// Scrolling the result list hides the keyboard through onScrollStateChanged.
		mSchoolList.setOnScrollListener(this);

		mNearSchoolList.setAdapter(nearSchoolAdapter);
		mNearSchoolList.setOnItemClickListener(nearSchoolItemListener);

		mSchoolNameEt.addTextChangedListener(this);
		mSchoolNameEt.setOnTouchListener(this);
		mSchoolNameEt.requestFocus();
		
		// The clear buttons only mark their field as unselected, so confirm is refused until a new
		// value is picked.
		mSchoolNameEt.setOnClearButtonClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				schoolEmpty=true;
			}
		});

		mFacultyList.setAdapter(facultyAdapter);
		mFacultyList.setOnItemClickListener(facultyItemListener);
		mFacultyEt.setOnTouchListener(this);
		mFacultyEt.setOnClearButtonClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				facultyEmpty = true;
			}
		});

		mYearList.setAdapter(yearAdapter);
		mYearList.setOnItemClickListener(yearItemListener);
		mYearEt.setOnTouchListener(this);
		mYearEt.setOnClearButtonClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				yearEmpty = true;
			}
		});

		this.setTitleFromRes(getBaseActivity(), R.string.input_school);
		// Created here because createRightView and onYearSelected dereference it, so this method
		// must run before either of them.
		this.titleConfirmButton = TitleBarUtils.createSelectorTextView(getHostActivity(), getResources().getString(R.string.complete));
		return rootView;
	}


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Empty
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Empty
	}

	@Override
	public void afterTextChanged(Editable s) {

		if (suppressTextChange) {
			// Text was set from a selected item; skip the search once
			suppressTextChange = false;
			return;
		}
		final String text = s.toString();

		// Any typed change hides the near-school suggestions.
		hideNearSchools();

		switch (s.length()) {
		// An empty field hides and empties the results without sending a request.
		case 0:
			// Clear
			mSchoolList.setVisibility(View.INVISIBLE);
			schoolNames.clear();
			schoolIds.clear();
			mnearSchoolext.setVisibility(View.GONE);
			mNearSchoolList.setVisibility(View.GONE);
			this.schoolAdapter.notifyDataSetChanged();
			return;

		default:
			// Value received
			if (!text.equals(schoolName)) {
				schoolEmpty = true;
				schoolName = null;
				schoolId = 0;
			}

			// A search is sent with the current text on every non-empty change, and the reply is
			// handled by this fragment's onResponse.
			JsonObject jsonObject = new JsonObject();
			jsonObject.put("school_name", text);
			jsonObject.put("school_type", "0123");
			jsonObject.put("parse_type", 1L);
			ServiceProvider.requestSchoolInfo(this, 4, jsonObject.toJsonString(), 1, false);

			return;

		}

	}

	/**
	 * Runs for every way of choosing a school. It resets the department and year flags because
	 * they belonged to the earlier school, opens the department field, requests the department
	 * list and hides the keyboard.
	 */
	final void onSchoolSelected(String name, View view) {
		/* Don't change list view */
		suppressTextChange = true;

		mSchoolList.setVisibility(View.GONE);
		mSchoolNameEt.setText(name);
		facultyEmpty = true;
		yearEmpty = true;
		
		// Set before the name check, so a school counts as chosen even when the name is empty.
		schoolEmpty = false;

		if (!TextUtils.isEmpty(name)) {
			mSchoolNameEt.setSelection(name.length(), name.length());
			schoolEmpty = false;
			mFacultyEt.setVisibility(View.VISIBLE);
			mFacultyEt.setText("");
			mFacultyEtLayout.setVisibility(View.VISIBLE);
			
		}
		
		// The request body is built by string concatenation from the schoolName and schoolId
		// fields, not from the name argument.
		ServiceProvider.requestSchoolInfo(new INetResponse() {

			@Override
			public void onResponse(INetRequest request, JsonValue response) {
				final JsonObject json = (JsonObject) response;
				if (Methods.checkResponse(request, json)) {
					if (json != null) {
						// faculties backs a visible list, so it is changed and announced on the UI
						// thread.
						InputSchoolFragment.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								JsonArray faculityJA = json
										.getJsonArray("university_department_list");
								// If the list is missing, is empty, or its first entry's text ends
								// with a comma, only the fixed extra entry is shown.
								if (faculityJA == null
										|| faculityJA.size() <= 0
										|| faculityJA
												.get(0)
												.toString()
												.charAt(
														(faculityJA.get(0)
																.toString().length()) - 1) == ',') {
									if (faculties != null) {
										faculties.clear();
									}
									faculties.add("其它");
									facultyAdapter.notifyDataSetChanged();
									mFacultyList.setVisibility(View.VISIBLE);
								} else {
									String username = null;
									int itemSize = faculityJA.size();
									if (faculties != null) {
										faculties.clear();
									}
									// Each entry is split on commas and its second piece is taken
									// as the department name; for example "12,Physics" gives
									// "Physics". Entries with no comma are dropped.
									for (int i = 0; i < itemSize; i++) {
										String temp = faculityJA.get(i)
												.toString();
										String[] strr = temp.split(",");
										if (strr.length > 1) {
											username = strr[1];
											faculties.add(username);
										}
									}
									faculties.add("其它");
									facultyAdapter.notifyDataSetChanged();
									mFacultyList.setVisibility(View.VISIBLE);
								}
							}
						});
					}
				} else {
					String message = "Request Error" + response.toString() + "Head"
							+ request.toString();
				}

			}
		}, 8, "{\"university_name\":\"" + schoolName + "\",\"university_id\":"
				+ schoolId + "}", 0, false);
		InputMethodManager imm = (InputMethodManager) getHostActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mSchoolNameEt.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Both branches mark the year as chosen. For a non-zero school type the confirm button is also
	 * enabled explicitly; for type 0 only the cursor is moved.
	 */
	final void onYearSelected(String year) {
		mYearEt.setText(year);
		mYearList.setVisibility(View.GONE);
		yearEmpty = false;
		if (schoolType == 0) {
			if (!TextUtils.isEmpty(year)) {
				mYearEt.setSelection(year.length(), year.length());
				yearEmpty = false;
				if (!yearEmpty && !facultyEmpty) {
				}
			}
		} else {
			if (!TextUtils.isEmpty(year)) {
				mYearEt.setSelection(year.length(), year.length());
				titleConfirmButton.setEnabled(true);
			}
			yearEmpty = false;
		}
	}

	/**
	 * Shows the facultyName field, not the argument; both callers set that field to the same value
	 * first. facultyEmpty becomes false even for an empty name. It then opens the year field and
	 * list.
	 */
	final void onFacultySelected(String yearname) {
		mFacultyEt.setText(facultyName);
		mFacultyList.setVisibility(View.GONE);
		mYearEt.setVisibility(View.VISIBLE);
		mYearEtLayout.setVisibility(View.VISIBLE);
		mYearList.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(facultyName)) {
			mFacultyEt.setSelection(facultyName.length(), facultyName.length());
			facultyEmpty = false;
		}
		facultyEmpty = false;
		initYearList();
	}

	final EditText getEditText() {
		return mSchoolNameEt;
	}

	final void hideNearSchools() {
		mNearSchoolList.setVisibility(View.GONE);
		mnearSchoolext.setVisibility(View.GONE);
		// deferNotifyDataSetChanged first appears at API level 14, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			mNearSchoolList.deferNotifyDataSetChanged();
		}
	}

	/**
	 * For current year Y the list holds Y down to 1970, newest first, which is Y − 1969 entries.
	 * The do-while adds Y even if Y is before 1970.
	 */
	private void initYearList() {
		if (years != null) {
			years.clear();
		}
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		int i = 0;
		do {
			years.add(currentYear - i + "");
			i++;
		} while (currentYear - i >= 1970);
		yearAdapter.notifyDataSetChanged();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Empty
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		hideSoftKeyboard();

	}

	/**
	 * Always passes the school field's window token, whichever field is in use.
	 */
	private void hideSoftKeyboard()
	{
		InputMethodManager imm =
				(InputMethodManager) RenrenApplication.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mSchoolNameEt.getWindowToken(), 0);
	}
	/**
	 * Shows only the list that matches the touched field. The department and year fields get
	 * TYPE_NULL so no keyboard opens for them, and the years are rebuilt on every touch of the
	 * year field. Returns false, so the field still handles the touch itself.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {

		case R.id.input_school_edit:
			EditText editText = mSchoolNameEt;
			editText.requestFocus();
			mYearList.setVisibility(View.GONE);
			mSchoolList.setVisibility(View.VISIBLE);
			mFacultyList.setVisibility(View.GONE);

			break;
		case R.id.input_faculty_edit:
			mFacultyEt.setInputType(InputType.TYPE_NULL);
			mFacultyEt.requestFocus();
			mYearList.setVisibility(View.GONE);
			mSchoolList.setVisibility(View.GONE);
			mFacultyList.setVisibility(View.VISIBLE);
			hideSoftKeyboard();
			break;
		case R.id.input_year_edit:
			mYearEt.setInputType(InputType.TYPE_NULL);
			mYearEt.requestFocus();
			initYearList();
			mYearList.setVisibility(View.VISIBLE);
			mSchoolList.setVisibility(View.GONE);
			mFacultyList.setVisibility(View.GONE);
			hideSoftKeyboard();
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * Hides the keyboard, then finishes the host activity without setting a result.
	 */
	@Override
	public View createLeftView(Context context, ViewGroup container) {
		TextView cancelButton = TitleBarUtils.createSelectorTextView(
				context, getResources().getString(R.string.back));
		cancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getHostActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(mSchoolNameEt.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				getHostActivity().finish();

			}
		});
		return cancelButton;
	}

	/**
	 * The selection flags decide whether to return: a refusal shows a toast, and a complete
	 * selection puts every chosen value into an intent, with schooltypefrom always 0, then sets
	 * the result and finishes.
	 */
	@Override
	public View createRightView(Context context, ViewGroup container) {
		this.titleConfirmButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!(mSchoolNameEt.getText() != null
						&& mFacultyEt.getText() != null &&  mYearEt.getText() != null)) {
					Methods.showToast("请完善学校信息", false);
				} else if (schoolEmpty || facultyEmpty || yearEmpty) {
					String info = "SomeThing is empty" + "isSchoolEmpty"
							+ schoolEmpty + "isFacultyEmpty" + facultyEmpty
							+ "isYearEmpty" + yearEmpty;
					Toast.makeText(getHostActivity(), "请完善学校信息",
							Toast.LENGTH_SHORT).show();
				} else {
					Intent data = new Intent();
					data.putExtra("schoolname", schoolName);
					data.putExtra("schoolid", schoolId);
					data.putExtra("schooltype", schoolType);
					data.putExtra("schooltypefrom", 0);
					data.putExtra("facultyname", facultyName);
					data.putExtra("yearname", yearName);
					getHostActivity().setResult(101, data);
					getHostActivity().finish();
				}
			}
		});
		return this.titleConfirmButton;
	}

	/**
	 * Lists the base class schoolNames, drawing each name into the shared single-text row.
	 */
	final class SchoolAdaper extends BaseAdapter {
		private InputSchoolFragment context;

		SchoolAdaper(InputSchoolFragment context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return context.schoolNames.size();
		}

		@Override
		public Object getItem(int position) {
			return context.schoolNames.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Pair<ViewHolder, View> p = ViewMapUtil.mapViewHolder(ViewHolder.class,
					convertView);
			p.first.mCollegeName.setText((String) context.schoolNames.get(position));
			return p.second;
		}

	}

	/**
	 * Row holder used by all four adapters: one layout with one text view.
	 */
	@ViewMapping(R.layout.layout_single_text_view)
	public static class ViewHolder {
		@ViewMapping(R.id.single_text_view)
		public TextView mCollegeName;
	}

	/**
	 * Lists the near-school names from the arguments.
	 */
	private class NearSchoolAdaper extends BaseAdapter {

		private InputSchoolFragment context;

		NearSchoolAdaper(InputSchoolFragment context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return context.nearSchoolNames.size();
		}

		@Override
		public Object getItem(int position) {
			return context.nearSchoolNames.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Pair<ViewHolder, View> p = ViewMapUtil.mapViewHolder(ViewHolder.class,
					convertView);
			p.first.mCollegeName.setText(context.nearSchoolNames.get(position));
			return p.second;
		}

	}

	/**
	 * Lists the years built by initYearList.
	 */
	private class YearAdapter extends BaseAdapter {

		private InputSchoolFragment mContext;

		YearAdapter(InputSchoolFragment context) {
			this.mContext = context;
		}

		@Override
		public int getCount() {
			return mContext.years.size();
		}

		@Override
		public Object getItem(int position) {
			return mContext.years.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Pair<ViewHolder, View> p = ViewMapUtil.mapViewHolder(
					ViewHolder.class, convertView);
			p.first.mCollegeName.setText(mContext.years.get(position));
			return p.second;
		}

	}

	/**
	 * Lists the departments from the department reply.
	 */
	private class FacultyAdapter extends BaseAdapter {

		private InputSchoolFragment mContext;

		FacultyAdapter(InputSchoolFragment context) {
			this.mContext = context;
		}

		@Override
		public int getCount() {
			return mContext.faculties.size();
		}

		@Override
		public Object getItem(int position) {

			return mContext.faculties.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Pair<ViewHolder, View> p = ViewMapUtil.mapViewHolder(
					ViewHolder.class, convertView);
			p.first.mCollegeName.setText(mContext.faculties.get(position));
			return p.second;
		}
	}

	/**
	 * Handles the school search reply. It proceeds only when parseResponse reports success with an
	 * object, and only if the field still has non-blank text, so a reply that arrives after the
	 * field was emptied does not refill the list.
	 */
	@Override
	public void onResponse(INetRequest request, JsonValue response) {
		Pair<Boolean, JsonObject> result = Methods.parseResponse(response);
		if (result.first && result.second != null) {
			if (TextUtils.getTrimmedLength(mSchoolNameEt.getText()) > 0) {
				JsonValue[] datas = result.second.getJsonArray("university_list").toArray();
				final String[] names = new String[datas.length];
				final Integer[] ids = new Integer[datas.length];
				final Integer[] types = new Integer[datas.length];

				// Each entry must split into at least three comma-separated pieces: id, name,
				// type. For example "57,North College,2" gives id 57, name "North College" and
				// type 2. A non-digit id leaves the id null; a non-digit type leaves both the name
				// and the type null.
				for (int i = 0; i < datas.length; i++) {
					String[] str = datas[i].toString().split(",");

					if (TextUtils.isDigitsOnly(str[0])) {
						ids[i] = Integer.parseInt(str[0]);
					}

					if (TextUtils.isDigitsOnly(str[2])) {
						types[i] = Integer.parseInt(str[2]);
						names[i] = str[1];
					}
				}

				// All three lists are replaced together, so index i refers to the same school in
				// each.
				// The adapter is notified on the UI thread because it backs a visible ListView.
				getHostActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						schoolNames.clear();
						schoolIds.clear();
						schoolTypes.clear();

						schoolNames.addAll(Arrays.asList(names));
						schoolIds.addAll(Arrays.asList(ids));
						schoolTypes.addAll(Arrays.asList(types));

						mSchoolList.setVisibility(View.VISIBLE);
						schoolAdapter.notifyDataSetChanged();
					}
				});

			}
		}
	}

}
