/*
 * Edits one interest category of a PersonalInfo, chosen by the "type" argument (1–7: music, books,
 * movies, comics, games, sports, hobbies). onCreate reads the model, personalInfo and type from
 * the arguments. onViewCreated parses the stored field into selected models and the profile's
 * default suggestions into marker-0 models, keeps both in a NewInterestModelList and shows them
 * through InterestInfoAdapter. Rows toggle on tap, and typed text is added on done or Enter.
 * Saving posts the joined list inside the whole PersonalInfo and finishes with personalInfo and
 * type as extras; a rejected save restores the previous field value.
 */
package com.meltavex.mini.android.profile.info;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.profile.ProfileDataHelper;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.profile.SoftInputAndScreenOrientationChangeManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptProgressDialog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The value of type decides which PersonalInfo field, default suggestion list, title and hint are
 * used; savedValue holds the previous field value while a save is in flight.
 */
public class EditMyInterestFragment extends BaseFragment {
    private static final String TAG = EditMyInterestFragment.class.getSimpleName();
    /**
     * Request kind handed to ServiceProvider.requestUpdateInfoMap for the personal-info update.
     */
    private static final int REQUEST_UPDATE_PERSONAL_INFO = 64;
    private static int EDIT_INTEREST_CODE = 1285;
    /**
     * Category codes 1–7. The switches below match these values as literals, and the title and
     * hint arrays are indexed by code minus one.
     */
    private static int TYPE_MUSIC = 1;
    private static int TYPE_BOOK = 2;
    private static int TYPE_MOVIE = 3;
    private static int TYPE_COMIC = 4;
    private static int TYPE_GAME = 5;
    private static int TYPE_SPORT = 6;
    private static int TYPE_INTEREST = 7;
    /**
     * Holds the selected models plus the default suggestions; currentList is what gets joined into
     * the stored string on save and in hasChanges.
     */
    public NewInterestModelList<InterestSingleModel> interestList;
    RenrenConceptDialog exitDialog;
    InterestInfoAdapter adapter;
    EditText inputEdit;
    PersonalInfo personalInfo;
    int type;
    SoftInputAndScreenOrientationChangeManager softInputManager;
    private int pendingCount;
    private boolean pendingFlag;
    private TextView titleView;
    private ProfileDataHelper profileHelper;
    private ListView listView;
    private FrameLayout rootView = null;
    private EmptyErrorView emptyView;
    private RenrenConceptProgressDialog progressDialog;
    private boolean isOwnProfile;
    /*
     * profileModel
     */
    private ProfileModel profileModel = null;
    /**
     * Shared callback for the save request; both outcomes dismiss the progress dialog first.
     */
    private INetResponseWrapper responseListener = new INetResponseWrapper() {

        @Override
        public void onSuccessResponse(INetRequest request, JsonObject result) {
            dismissProgressDialog();
            if ((int) result.getNum("result") == 1) {

                // The finish goes through the edit view's post, so it runs on the UI thread as a
                // queued message.
                inputEdit.post(new Runnable() {
                    public void run() {
                        Intent intent = new Intent();
                        // personalInfo already carries the joined list written by saveChanges, so
                        // the caller receives the saved state.
                        intent.putExtra("personalInfo", personalInfo
                                .toString());
                        intent.putExtra("type", type);
                        getBaseActivity().finishWithResult(Activity.RESULT_OK,
                                intent);
                    }
                });
            } else {
                // The server rejected the text. Putting back savedValue undoes the write made in
                // saveChanges, so hasChanges again reports the pending edit and the user can save
                // again.
                restoreSavedValue();
                Methods.showToast("上传失败，请检查是否有违禁词", true);
            }
        }

        @Override
        public void onErrorResponse(INetRequest request, JsonValue results) {
            dismissProgressDialog();
            restoreSavedValue();
            super.onErrorResponse(request, results);
        }

    };
    /**
     * Field value captured just before the last save, restored when that save fails.
     */
    private String savedValue = "";

    /**
     * Indexes the string arrays with type - 1, so type 1 reads element 0; a type outside the array
     * range throws.
     */
    private void setupLabels() {
        String[] titles = this.getResources()
                .getStringArray(R.array.personinfo_top_title);
        String[] inputHints = this.getResources().getStringArray(
                R.array.personinfo_top_input);
        titleView.setText(titles[type - 1]);
        inputEdit.setHint(inputHints[type - 1]);
    }

    private void restoreSavedValue() {
        setPersonalValue(savedValue);
    }

    /**
     * Reads the field chosen by type; a null personalInfo or a type outside 1–7 gives "".
     */
    private String getPersonalValue() {
        if (personalInfo == null) {
            return "";
        }
        String s = "";
        switch (type) {
            case 1:
                s = personalInfo.music;
                break;
            case 2:
                s = personalInfo.book;
                break;
            case 3:
                s = personalInfo.movie;
                break;
            case 4:
                s = personalInfo.comic;
                break;
            case 5:
                s = personalInfo.game;
                break;
            case 6:
                s = personalInfo.sport;
                break;
            case 7:
                s = personalInfo.interest;
                break;
        }
        return s;
    }

    /**
     * Needs type already read in onCreate, since the title and hint come from index type - 1.
     */
    private void initViews(View content) {
        inputEdit = (EditText) content.findViewById(R.id.input_edit);
        titleView = (TextView) content.findViewById(R.id.top_title);

        String[] titles = this.getResources()
                .getStringArray(R.array.personinfo_top_title);
        String[] inputHints = this.getResources().getStringArray(
                R.array.personinfo_top_input);
        titleView.setText(titles[type - 1]);
        inputEdit.setHint(inputHints[type - 1]);
    }

    /**
     * Maps type to the default suggestion string in profileModel.defaultMessage, with comics
     * reading defaultCartoon; an unknown type gives "".
     */
    private String getValue() {
        String s = "";
        switch (type) {
            case 1:
                s = profileModel.defaultMessage.defaultMusic;
                break;
            case 2:
                s = profileModel.defaultMessage.defaultBook;
                break;
            case 3:
                s = profileModel.defaultMessage.defaultMovie;
                break;
            case 4:
                s = profileModel.defaultMessage.defaultCartoon;
                break;
            case 5:
                s = profileModel.defaultMessage.defaultGame;
                break;
            case 6:
                s = profileModel.defaultMessage.defaultSport;
                break;
            case 7:
                s = profileModel.defaultMessage.defaultInterest;
                break;

        }
        return s;
    }

    /**
     * Writes into the field chosen by type; an unknown type changes nothing. personalInfo is
     * non-null here because onCreate fills it in.
     */
    private void setPersonalValue(String s) {
        switch (type) {
            case 1:
                personalInfo.music = s;
                break;
            case 2:
                personalInfo.book = s;
                break;
            case 3:
                personalInfo.movie = s;
                break;
            case 4:
                personalInfo.comic = s;
                break;
            case 5:
                personalInfo.game = s;
                break;
            case 6:
                personalInfo.sport = s;
                break;
            case 7:
                personalInfo.interest = s;
                break;
        }
    }

    @Override
    public final View createLeftView(final Context context, ViewGroup root) {
        View view = null;
        view = TitleBarUtils.createColoredTextView(context, "保存",
                getResources().getColor(R.color.red_white_selector), 18);
        // Only the profile owner gets a visible save button; for anyone else it is GONE and has no
        // listener.
        if (isOwnProfile) {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyboard is hidden before the progress dialog appears and the save
                    // starts.
                    if (softInputManager.isSoftInputShown())
                        Methods.hideKeyboard(inputEdit);
                    showProgressDialog();
                    saveChanges();
                }
            });
        } else {
            view.setVisibility(View.GONE);
        }
        return view;
    }

    protected final void saveChanges() {
        // If nothing changed, the screen finishes at once with the same extras as the success path
        // and sends no request.
        if (!hasChanges()) {
            dismissProgressDialog();
            Intent intent = new Intent();
            intent.putExtra("personalInfo", personalInfo.toString());
            intent.putExtra("type", type);
            getBaseActivity().finishWithResult(Activity.RESULT_OK, intent);
            return;
        }
        // savedValue must be taken before the field is overwritten; otherwise a failed save would
        // restore the new value instead of the old one.
        savedValue = getPersonalValue();
        setPersonalValue(InterestDataHelper.join(interestList.currentList));
        HashMap<String, String> request = new HashMap<String, String>();
        // The whole PersonalInfo string is sent, not just this category.
        request.put("update_personal_info", personalInfo.toString());
        ServiceProvider.requestUpdateInfoMap(REQUEST_UPDATE_PERSONAL_INFO,
                request, responseListener);
    }

    /**
     * A plain string comparison of the stored field with the joined current list. onViewCreated
     * first stores the field in joined form, so an untouched screen compares equal.
     */
    public final boolean hasChanges() {
        return !(getPersonalValue().equals(InterestDataHelper
                .join(interestList.currentList)));
    }

    public final void addInterest() {
        // The typed text becomes a model marked 2, the same marker given to already selected
        // entries in onViewCreated.
        InterestSingleModel model = InterestSingleModel.getOrCreate(
                inputEdit.getText().toString(),
                2);
        // The adapter is invalidated before the list changes and refreshed after, the same bracket
        // the row click uses.
        adapter.notifyDataSetInvalidated();
        interestList.addModel(model);
        adapter.notifyDataSetChanged();
        inputEdit.setText("");
    }

    public final void showExitConfirm() {
        // The positive button saves through the same path as the title button; the negative button
        // pops the fragment and drops the edits.
        exitDialog = new RenrenConceptDialog$Builder(getBaseActivity()).setMessage("是否保存更改？")
                .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                .setButtonNumber(257)
                .setPositiveButton("保存并退出", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (exitDialog != null && exitDialog.isShowing())
                            exitDialog.dismiss();
                        showProgressDialog();
                        saveChanges();
                    }
                }).setNegativeButton("直接退出", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (exitDialog != null && exitDialog.isShowing())
                            exitDialog.dismiss();
                        getBaseActivity().popFragment();
                    }
                }).create();
        exitDialog.show();
    }

    @Override
    public final View createCenterView(Context context, ViewGroup root) {
        // The center view acts as back: it hides the keyboard, then asks about saving only when
        // hasChanges is true.
        View view = TitleBarUtils
                .createPlainIconView(context);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (softInputManager.isSoftInputShown())
                    Methods.hideKeyboard(inputEdit);
                if (hasChanges()) {
                    showExitConfirm();
                } else {
                    getBaseActivity().popFragment();
                }
            }
        });
        return view;
    }

    @Override
    public final View createRightView(Context context, ViewGroup root) {
        TextView view = TitleBarUtils
                .createEllipsizedTextView(context);
        String s = "";
        // Title label for each category; an unknown type returns the view with no text.
        switch (type) {
            case 1:
                s = "音乐";
                break;
            case 2:
                s = "图书";
                break;
            case 3:
                s = "电影";
                break;
            case 4:
                s = "动漫";
                break;
            case 5:
                s = "游戏";
                break;
            case 6:
                s = "运动";
                break;
            case 7:
                s = "爱好";
                break;
            default:
                return view;
        }
        view.setText(s);
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProfileDataHelper.getInstance();
        new RenrenConceptProgressDialog(
                getBaseActivity());
        // The model comes from args, falling back to the cached profile; isOwnProfile compares its
        // uid with the user id in Variables.
        profileModel = (ProfileModel) args.getSerializable("model");
        if (profileModel == null) {
            profileModel = ProfileDataHelper.getInstance().getCachedModel(
                    getBaseActivity());
        }
        personalInfo = (PersonalInfo) args
                .getSerializable("personalInfo");
        // A missing personalInfo becomes an empty object so the getters and setters can run.
        if (personalInfo == null) {
            personalInfo = new PersonalInfo();
        }
        isOwnProfile = profileModel.uid == Variables.user_id;
        type = args.getInt("type");
        softInputManager = new SoftInputAndScreenOrientationChangeManager(
                getBaseActivity());
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        rootView = (FrameLayout) inflater.inflate(
                R.layout.editmyinterest_main_layout, null);
        listView = (ListView) rootView.findViewById(R.id.interest_listview);
        initViews(rootView);
        attachToContainer(rootView);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // interestList is created in onViewCreated, so this relies on the view having been built.
        interestList.destroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, either by the save prompt or by popping the fragment.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasChanges()) {
                showExitConfirm();
            } else {
                getBaseActivity().popFragment();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marker 2 tags the stored, selected entries and marker 0 the default suggestions; the row
        // click tests for 0 to choose between adding and removing.
        ArrayList<InterestSingleModel> models = InterestDataHelper
                .parse(getPersonalValue(),
                        2);
        String defaultValue = "";
        switch (type) {
            case 1:
                defaultValue = profileModel.defaultMessage.defaultMusic;
                break;
            case 2:
                defaultValue = profileModel.defaultMessage.defaultBook;
                break;
            case 3:
                defaultValue = profileModel.defaultMessage.defaultMovie;
                break;
            case 4:
                defaultValue = profileModel.defaultMessage.defaultCartoon;
                break;
            case 5:
                defaultValue = profileModel.defaultMessage.defaultGame;
                break;
            case 6:
                defaultValue = profileModel.defaultMessage.defaultSport;
                break;
            case 7:
                defaultValue = profileModel.defaultMessage.defaultInterest;
                break;

        }
        ArrayList<InterestSingleModel> defaultModels = InterestDataHelper
                .parse(defaultValue,
                        0);
        // Writes the parsed list back in joined form, so later hasChanges comparisons start from
        // the same formatting.
        setPersonalValue(InterestDataHelper.join(models));
        interestList = new NewInterestModelList<InterestSingleModel>(models,
                defaultModels);
        adapter = new InterestInfoAdapter(interestList, getBaseActivity());
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                adapter.notifyDataSetInvalidated();
                // A suggestion (type 0) is added to the selection; any other row is removed from
                // it.
                if (interestList.get(position).type == 0) {
                    interestList.addModel(interestList.get(position));
                } else {
                    interestList.removeModel(interestList.get(position));
                }
                adapter.notifyDataSetChanged();
            }
        });

        // Input length is limited through InterestDataHelper before any listener is attached.
        InterestDataHelper.applyLengthFilter(inputEdit);

        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                boolean consumed = false;
                // The keyboard's done action adds the typed text.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    addInterest();
                    consumed = true;
                }
                // 回车键的按下与抬起都被消费，只在按下时添加
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        addInterest();
                    }
                    consumed = true;
                }
                return consumed;
            }

        });
    }

    /**
     * The dialog is created on first use and not shown twice.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new RenrenConceptProgressDialog(getBaseActivity());
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden; it is called on the
     * no-change exit and on both request outcomes.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
