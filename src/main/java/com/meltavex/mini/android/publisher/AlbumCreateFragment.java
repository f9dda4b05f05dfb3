/*
 * Screen for creating a photo album: the user enters a name and picks one of four visibility types
 * from a single-choice dialog. For the password type, the user also enters a password. The dialog
 * writes only to the pending fields, and the button wired to AlbumCreateFragment$3 copies them
 * into the selected fields. Cancelling and the other button call refreshTypeText to roll pending
 * back. The title-bar button runs the create listener, which validates and sends the request, and
 * the reply handlers set the activity result and finish. The listener classes share state through
 * package-private fields they read and write directly.
 */
package com.meltavex.mini.android.publisher;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.lbs.LbsBaseFragment;
import com.meltavex.mini.android.ui.RenrenSingleChoiceDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;

import java.util.ArrayList;

public class AlbumCreateFragment extends LbsBaseFragment {
    
    private static final String TAG = "AlbumCreateFragment";
    private static int defaultFlag = 1351;
    private View rootView;
    private View titleBarView;
    
    /**
     * Created in createContentView and attached once in createLeftView, so createContentView must
     * run first or the title-bar view keeps a null listener.
     */
    private View.OnClickListener rightButtonListener;
    
    LinearLayout passwordLayout;

    EditText albumNameInput;

    EditText passwordInput;
    
    TextView albumTypeText;
    
    /**
     * Rows of the type dialog, in the order createContentView adds them.
     */
    ArrayList<AlbumCreateFragment$AlbumType> albumTypes = new ArrayList<AlbumCreateFragment$AlbumType>();
    
    /**
     * Type names resolved from resources when the fragment is built; the listeners compare the
     * selection against them with equals to decide the type.
     */
    final String publicTypeName = RenrenApplication.getContext().getResources().getString(
            2131755011);
    final String friendsTypeName = RenrenApplication.getContext().getResources().getString(
            2131756714);
    final String privateTypeName = RenrenApplication.getContext().getResources().getString(
            2131755012);
    final String passwordTypeName = RenrenApplication.getContext().getResources().getString(
            2131755013);
    final String unselectedHint = RenrenApplication.getContext().getResources()
            .getString(
                    2131755014);
    
    /**
     * Committed type choice, read by the create listener; null and 0 mean nothing chosen yet.
     */
    String selectedAlbumTypeName = null;
    int selectedAlbumTypeId = 0;
    /**
     * Choice tapped in the dialog but not yet committed; starts equal to the committed values.
     */
    String pendingTypeName = selectedAlbumTypeName;
    int pendingTypeId = selectedAlbumTypeId;
    ProgressDialog progressDialog;
    
    public static void openAlbumCreate(Activity activity) {
        if (activity instanceof BaseActivity) {
            BaseActivity base = (BaseActivity) activity;
            // Does nothing when the activity is not a BaseActivity.
            base.pushFragment(AlbumCreateFragment.class, null, null);
        }
    }
    
    /**
     * Rolls the pending choice back to the committed one, then posts the label redraw to the UI
     * thread.
     */
    void refreshTypeText() {
        pendingTypeName = selectedAlbumTypeName;
        pendingTypeId = selectedAlbumTypeId;
        runOnUiThread(new AlbumCreateFragment$6(this));
    }
    
    /**
     * Only id 1 builds a dialog; any other id returns null.
     */
    Dialog onCreateDialog(int id) {
        switch (id) {
            case 1:
                String[] types = new String[albumTypes.size()];
                int[] typeIds = new int[albumTypes.size()];
                int select = -1;
                // types and typeIds are parallel arrays, so the item listener can look up both by
                // row index.
                for (int i = 0; i < types.length; i++) {
                    types[i] = albumTypes.get(i).name;
                    // Ids such as 99 and -1 fit in an int unchanged.
                    typeIds[i] = (int) albumTypes.get(i).id;
                    // equalsIgnoreCase returns false for a null selection, so with nothing
                    // committed select stays -1.
                    if (types[i].equalsIgnoreCase(selectedAlbumTypeName)) {
                        select = i;
                    }
                }
                RenrenSingleChoiceDialog dialog = new RenrenSingleChoiceDialog(mActivity);
                dialog.setTitle(dialogTitle);
                dialog.setItems(types, select, new AlbumCreateFragment$2(this, types, typeIds));
                // This button commits the pending choice through AlbumCreateFragment$3, while
                // cancelling and the positive button discard it.
                dialog.setNegativeButton(RenrenApplication.getContext().getResources().getString(
                        2131756704), new AlbumCreateFragment$3(this));
                dialog.setOnCancelListener(new AlbumCreateFragment$4(this));
                dialog.setPositiveButton(RenrenApplication.getContext().getResources().getString(
                        2131756701), new AlbumCreateFragment$5(this));
                return dialog;
            }
        return null;
    }
    
    static final String dialogTitle = RenrenApplication.getContext().getResources().getString(
            2131755010);
    
    static void showError(EditText editText, String info) {
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(0xFF000000);
        SpannableStringBuilder ssbuilder = new SpannableStringBuilder(info);
        // Spanning the whole message with opaque black (0xFF000000) sets the colour of the error
        // text.
        ssbuilder.setSpan(fgcspan, 0, info.length(), 0);
        editText.setError(ssbuilder);
    }
    
    @Override
    public final void clear() {
    }
    
    @Override
    public final String getTitle() {
        return getHostActivity().getString(2131755016);
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public final View createLeftView(Context context, ViewGroup container) {
        // Built only once, so later calls return the same view with the listener captured at first
        // creation.
        if (titleBarView == null) {
            titleBarView = TitleBarUtils.createSelectorTextView(context, getHostActivity().getString(
                    2131756704));
            titleBarView.setOnClickListener(rightButtonListener);
        }
        return titleBarView;
    }
    
    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup container,
                                           Bundle savedInstanceState) {
        super.createContentView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(2131428462, container, false);
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage(RenrenApplication.getContext().getResources().getString(
                2131755015));
        // Ids sent with the request are public 99, friends 1, password 99 and private -1. Public
        // and password share 99, so in the request only the password argument can tell them apart.
        albumTypes.add(new AlbumCreateFragment$AlbumType(this, 99, publicTypeName));
        albumTypes.add(new AlbumCreateFragment$AlbumType(this, 1, friendsTypeName));
        albumTypes.add(new AlbumCreateFragment$AlbumType(this, 99, passwordTypeName));
        albumTypes.add(new AlbumCreateFragment$AlbumType(this, -1, privateTypeName));
        albumNameInput = (EditText) rootView.findViewById(R.id.album_name_input);
        albumTypeText = (TextView) rootView.findViewById(R.id.album_type_text);
        passwordInput = (EditText) rootView.findViewById(R.id.password_input);
        // Strips typed or pasted CJK text from the password as it is entered.
        passwordInput.addTextChangedListener(new AlbumCreateFragment$ChineseBlocker(this));
        passwordLayout = (LinearLayout) rootView.findViewById(R.id.layout_for_password);
        albumNameInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        albumTypeText.setClickable(true);
        albumTypeText.setText(unselectedHint);
        albumTypeText.setOnClickListener(new AlbumCreateFragment$1(this));
        createRightButtonListener();
        return rootView;
    }
    
    private void createRightButtonListener() {
        rightButtonListener = new AlbumCreateFragment$7(this);
    }
    
    /**
     * Also counts general punctuation and halfwidth or fullwidth forms, so "…" and fullwidth "Ａ"
     * match while ASCII letters and digits do not.
     */
    static boolean isCjkChar(char ch) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(ch);
        if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void onDestroy() {
        // Hides any keyboard still open for the name field before the fragment goes away.
        InputMethodManager inputMethodManager = (InputMethodManager) mActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                AlbumCreateFragment.this.albumNameInput.getWindowToken(), 0);
        super.onDestroy();
    }
}
