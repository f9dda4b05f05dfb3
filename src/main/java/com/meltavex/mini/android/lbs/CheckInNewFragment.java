/*
 * Screen for creating a new place at given coordinates: start packs the coordinates and an
 * optional preset name into arguments, and createContentView reads them and builds the name,
 * address and category views. onAnimationStart loads categories through CheckInNewFragment$1. The
 * category dialog shares dialogTitle, poiTypes, defaultPoiType and selectedPoiType with its
 * listener classes, which change those fields and selectionText. The title-bar view runs
 * CheckInNewFragment$6, whose response classes return the new place to the host under
 * lastRequestCode.
 */
package com.meltavex.mini.android.lbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;

public class CheckInNewFragment extends LbsBaseFragment {
    /**
     * Request code recorded by start and read when finishing with the result; it is -1 until start
     * runs.
     */
    static int lastRequestCode = -1;
    private static final int MAX_LENGTH = 256;
    private View rootView;
    EditText nameInput;
    EditText addressInput;
    TextView selectionText;
    private String presetName;
    private int pendingState;

    /**
     * Loaded in onCreate and shown as the dialog title and as the label once categories are known.
     */
    String dialogTitle;
    /**
     * Category sent with the new place; null means none and goes out as an empty string.
     */
    String selectedPoiType = null;
    /**
     * Filled by CheckInNewFragment$1 in response order; index 0 is the fallback default.
     */
    ArrayList<CheckInNewFragment$PoiType> poiTypes = new ArrayList<CheckInNewFragment$PoiType>();
    /**
     * Preselected choice that the positive button commits; set to the first category on load and
     * updated by each item tap.
     */
    String defaultPoiType = "";

    private void fetchPoiTypes() {
        selectionText.setText(getResources().getString(2131755067));
        ServiceProvider.getPoiCategory(new CheckInNewFragment$1(this), false);
    }

    /**
     * Launches this fragment for a result; the lat, lon, name and d keys set here are read back by
     * readArguments.
     */
    public static void start(Activity activity, long lat, long lon,
            int need2Deflect, String from, String presetName, int extraFlag) {
        Bundle bundle = new Bundle();
        bundle.putLong("lat", lat);
        bundle.putLong("lon", lon);
        bundle.putString("from", from);
        bundle.putString("name", presetName);
        bundle.putInt("d", need2Deflect);
        // request code under which the result is delivered back
        lastRequestCode = 256;
        TerminalIAcitvity.startFragmentForResult(activity,
                CheckInNewFragment.class, bundle,
                256);
    }

    private static void showError(EditText editText, String errorText) {
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.BLACK);
        SpannableStringBuilder ssbuilder = new SpannableStringBuilder(errorText);
        ssbuilder.setSpan(fgcspan, 0, errorText.length(), 0);
        editText.setError(ssbuilder);
    }

    /**
     * Builds the item list from poiTypes and checks the entry matching selectedPoiType ignoring
     * case, else index 0; for [A, B, C] with B selected, init is 1.
     */
    static void showPoiTypeDialog(CheckInNewFragment fragment, int id) {
        String[] items = new String[fragment.poiTypes.size()];
        int init = 0;
        for (int i = 0; i < items.length; i++) {
            items[i] = fragment.poiTypes.get(i).name;
            if (items[i].equalsIgnoreCase(fragment.selectedPoiType)) {
                init = i;
            }
        }
        // Set before showing so the choice equals the default while the dialog is open; cancel and
        // the negative button clear it again.
        fragment.selectedPoiType = fragment.defaultPoiType;
        new AlertDialog.Builder(fragment.mActivity)
                .setTitle(fragment.dialogTitle)
                .setSingleChoiceItems(items, init,
                        new CheckInNewFragment$5(fragment, items))
                .setPositiveButton(
                        fragment.getResources().getString(2131755615),
                        new CheckInNewFragment$4(fragment))
                .setOnCancelListener(new CheckInNewFragment$3(fragment))
                .setNegativeButton(
                        fragment.getResources().getString(2131755069),
                        new CheckInNewFragment$2(fragment)).show();
    }

    static void showInputError(CheckInNewFragment fragment, EditText editText, String errorText) {
        // Colors the whole message black, e.g. a span from 0 to 3 for a three-letter text, before
        // setting it as the field's error.
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.BLACK);
        SpannableStringBuilder ssbuilder = new SpannableStringBuilder(errorText);
        ssbuilder.setSpan(fgcspan, 0, errorText.length(), 0);
        editText.setError(ssbuilder);
    }

    private void initView() {
        nameInput = (EditText) rootView.findViewById(R.id.poi_name);
        addressInput = (EditText) rootView.findViewById(R.id.poi_address);
        selectionText = (TextView) rootView
                .findViewById(R.id.checkinfragment_poitype_selection_panel);
        nameInput.setHint(getResources().getString(2131755070));
        // Plain text with the first letter of each sentence capitalised.
        nameInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        addressInput.setHint(getResources().getString(2131755071));
        addressInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        selectionText.setClickable(true);
        nameInput.setOnKeyListener(new CheckInNewFragment$OnBackClickListener(this));
        addressInput.setOnKeyListener(new CheckInNewFragment$OnBackClickListener(this));
        rootView.setOnKeyListener(new CheckInNewFragment$OnBackClickListener(this));
        // presetName comes from readArguments, which must run first.
        if (!TextUtils.isEmpty(presetName)) {
            nameInput.setText(presetName);
        }
    }

    /**
     * Same dialog as showPoiTypeDialog for id 0; any other id shows nothing.
     */
    private void showDialog(int id) {
        String[] items;
        switch (id) {
        case 0:
            items = new String[poiTypes.size()];
            int init = 0;
            for (int i = 0; i < items.length; i++) {
                items[i] = poiTypes.get(i).name;
                if (items[i].equalsIgnoreCase(selectedPoiType)) {
                    init = i;
                }
            }
            selectedPoiType = defaultPoiType;
            new AlertDialog.Builder(mActivity)
                    .setTitle(dialogTitle)
                    .setSingleChoiceItems(items, init,
                            new CheckInNewFragment$5(this, items))
                    .setPositiveButton(
                            getResources().getString(2131755615),
                            new CheckInNewFragment$4(this))
                    .setOnCancelListener(new CheckInNewFragment$3(this))
                    .setNegativeButton(
                            getResources().getString(2131755069),
                            new CheckInNewFragment$2(this)).show();
            break;
        }
    }

    private void readArguments() {
        // A missing lat or lon falls back to 255000000, and a missing d to 1.
        lonGps = args.getLong("lon", 255000000L);
        latGps = args.getLong("lat", 255000000L);
        presetName = args.getString("name");
        need2Deflect = args.getInt("d", 1);
        Methods.logInfo(null, "=======lat==" + latGps + "lon = " + lonGps);
    }

    @Override
    public final View createLeftView(Context context, ViewGroup viewGroup) {
        final TextView textView = TitleBarUtils.createSelectorTextView(
                context, getResources().getString(2131755065));
        // submitClickListener is a field initialiser, so it is already set before any title-bar
        // view is created.
        textView.setOnClickListener(submitClickListener);
        return textView;
    }

    @Override
    public final String getTitle() {
        return getResources().getString(2131755066);
    }

    @Override
    protected final View createContentView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        super.createContentView(inflater, container, savedInstanceState);
        FrameLayout contentView = (FrameLayout) inflater.inflate(
                2131427962, container, false);
        rootView = inflater.inflate(2131428474, null);
        // readArguments precedes initView because initView copies presetName into the name field.
        readArguments();
        initView();
        contentView.addView(rootView);
        attachToContainer(contentView);
        return contentView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Each call shows the loading text and sends a new category request whose entries are
        // appended to poiTypes.
        selectionText.setText(getResources().getString(2131755067));
        ServiceProvider.getPoiCategory(new CheckInNewFragment$1(this), false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Loaded here so it is ready for the dialog and the label updates that read it.
        dialogTitle = getResources().getString(2131755060);
    }

    private View.OnClickListener submitClickListener = new CheckInNewFragment$6(this);

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
