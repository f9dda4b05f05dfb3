/*
 * Screen that lists the contacts passed in its arguments, lets the user tick them, and imports the
 * ticked ones on a background thread. createContentView reads the arguments, builds the list with
 * a SyncInfoImportAdapter and wires the buttons. The selection lives in checkedStates, which runs
 * parallel to contacts, and selectAll, cancelAll and updateSelectionButtons keep selectedCount in
 * step with it. startImport launches an ImportContactsThread, which posts UI updates through
 * handler and, when done, calls removeImported and setItemsEnabled. The importing flag gates the
 * title-bar actions, and clear releases the arrays and the list on destroy.
 */
package com.meltavex.mini.android.contact;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.Arrays;

@BackTop(method = "returnTop")
public class ContactImportContentFragment extends MiniPublishFragment {
    private static final int PROGRESS_MAX = 100;
    ListView listView;
    Activity activity;
    TextView statusText;
    ProgressBar progressBar;
    private TextView titleView;
    Resources resources;
    RelativeLayout rootLayout2;
    /**
     * Contacts still awaiting import. removeImported replaces this array after each import, and
     * clear nulls it.
     */
    protected Contact[] contacts;
    /**
     * checkedStates[i] tells whether contacts[i] is ticked. It is rebuilt whenever contacts is
     * rebuilt.
     */
    protected boolean[] checkedStates;
    Contact[] recommendContacts;
    TextView tipText;
    ContactImportContentFragment$SyncInfoImportAdapter adapter;
    Button selectToggleButton;
    Button importButton;
    /**
     * Count of true entries in checkedStates, used for the button labels and for the early return
     * in startImport.
     */
    int selectedCount = 0;
    /**
     * Chooses what the title-bar left view does. createContentView sets it to false when the
     * recommend array is empty.
     */
    private boolean hasRecommend = true;
    boolean useHQPhoto = false;
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructs it. The
     * import thread sends all its UI work through it.
     */
    protected Handler handler = new Handler();
    /**
     * True while an ImportContactsThread runs. The thread sets it and its finishing Runnable
     * clears it. The title-bar handlers read it.
     */
    boolean importing = false;

    @Override
    public final void onDestroy() {
        // Releases the contact arrays, the adapter's references and the list before the base
        // fragment's own teardown.
        clear();
        super.onDestroy();
    }

    void openRecommend() {
        if (!importing) {
            ContactRecommendFragment.start((BaseActivity) activity,
                    recommendContacts);
        }
    }

    /**
     * Returns without effect when nothing is ticked or the network is unavailable. Otherwise it
     * logs the count, collects the ticked contacts in list order and starts one import thread.
     */
    void startImport() {
        if (selectedCount == 0) {
            return;
        }
        if (!Methods.isNetworkAvailable()) {
            return;
        }
        Methods.addActionLogCount("610", selectedCount);
        ArrayList<Contact> selected = new ArrayList<Contact>();
        for (int i = 0; i < contacts.length; i++) {
            if (checkedStates[i]) {
                selected.add(contacts[i]);
            }
        }
        Contact[] selectedContacts = new Contact[selected.size()];
        selected.toArray(selectedContacts);
        ContactManager manager = ContactManager.getInstance(activity);
        // Guards against a selectedCount that is out of step with checkedStates, so no thread
        // starts on an empty array.
        if (selectedContacts.length > 0) {
            new ContactImportContentFragment$ImportContactsThread(this, selectedContacts, manager).start();
        }
    }

    /**
     * Returns the ticked contacts in list order, the same collection startImport builds inline.
     */
    private Contact[] getSelectedContacts() {
        ArrayList<Contact> selected = new ArrayList<Contact>();
        for (int i = 0; i < contacts.length; i++) {
            if (checkedStates[i]) {
                selected.add(contacts[i]);
            }
        }
        Contact[] selectedContacts = new Contact[selected.size()];
        selected.toArray(selectedContacts);
        return selectedContacts;
    }

    /**
     * Copies a Parcelable array into a Contact[] and returns null for null input. Arrays.copyOf
     * throws ArrayStoreException if any element is not a Contact.
     */
    private static Contact[] toContacts(Parcelable[] parcelables) {
        if (parcelables == null) {
            return null;
        }
        return Arrays.copyOf(parcelables, parcelables.length, Contact[].class);
    }

    /**
     * Packs the HQ photo flag and both contact arrays under the keys createContentView reads, then
     * asks the activity to show this fragment.
     */
    public static void start2(BaseActivity activity, boolean hqphoto,
                              Contact[] contacts, Contact[] recommendContact) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("useHQPhoto", hqphoto);
        bundle.putParcelableArray("import", contacts);
        bundle.putParcelableArray("recommend", recommendContact);
        activity.startFragment(ContactImportContentFragment.class, bundle, null);
    }

    /**
     * Rebuilds contacts without the imported entries and keeps the rest in order. removeAll
     * matches entries with Contact.equals. For example, 5 contacts with 2 imported leave 3, all
     * unticked, with selectedCount at 0. When none remain, it shows the same empty-state view that
     * createContentView uses.
     */
    void removeImported(ArrayList<Contact> imported) {
        ArrayList<Contact> data = new ArrayList<Contact>();
        for (Contact contact : contacts) {
            data.add(contact);
        }
        data.removeAll(imported);
        int size = data.size();
        contacts = new Contact[size];
        data.toArray(contacts);
        checkedStates = new boolean[size];
        Arrays.fill(checkedStates, false);
        selectedCount = 0;
        adapter.notifyDataSetChanged();
        if (contacts.length == 0) {
            tipText.setText(resources.getString(R.string.contacts_no_contacts));
            listView.setAdapter(null);
            ViewStub stub = (ViewStub) rootLayout2
                    .findViewById(R.id.empty_content);
            // ViewStub.inflate replaces the stub in its parent, so a given stub can be inflated
            // only once.
            stub.inflate();
            listView.setEmptyView(stub);
        }
        // Resets both button labels to the unselected state now that selectedCount is 0.
        updateSelectionButtons();
    }

    /**
     * Ticks every row and sets selectedCount to the row count, so 7 rows give an import label
     * ending in (7). It does nothing when there are no rows.
     */
    void selectAll() {
        if (checkedStates == null || checkedStates.length == 0)
            return;
        Arrays.fill(checkedStates, true);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        selectToggleButton.setText(resources
                .getText(R.string.common_cancel_select_all));
        selectedCount = checkedStates.length;
        importButton.setText(resources
                .getString(R.string.contacts_import_button_label)
                + "("
                + selectedCount + ")");
        return;
    }

    /**
     * Unticks every row, sets selectedCount to 0 and restores the plain labels. It does nothing on
     * a null or empty array.
     */
    void cancelAll() {
        if (checkedStates == null || checkedStates.length <= 0)
            return;
        Arrays.fill(checkedStates, false);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        selectToggleButton.setText(resources.getText(R.string.common_selectall));
        selectedCount = 0;
        importButton
                .setText(resources.getText(R.string.contacts_import_button_label));
        return;
    }

    /**
     * Recounts selectedCount from checkedStates and sets the labels for three cases. With none
     * ticked, the toggle shows select-all and the import label is bare. With all ticked, the
     * toggle shows cancel-select-all plus the count. With some ticked, the toggle shows select-all
     * plus the count, so 2 of 5 gives (2). checkedStates must be non-null.
     */
    protected final void updateSelectionButtons() {
        selectedCount = 0;
        for (boolean c : checkedStates) {
            if (c) {
                selectedCount++;
            }
        }
        if (selectedCount == 0) {
            selectToggleButton.setText(resources.getText(R.string.common_selectall));
            importButton.setText(resources.getText(R.string.contacts_import_button_label));
        } else {
            if (selectedCount == checkedStates.length) {
                selectToggleButton.setText(resources.getText(R.string.common_cancel_select_all)
                );
                importButton.setText(resources.getText(R.string.contacts_import_button_label)
                        + "(" + selectedCount + ")");
            } else {
                selectToggleButton.setText(resources.getText(R.string.common_selectall));
                importButton.setText(resources.getText(R.string.contacts_import_button_label)
                        + "(" + selectedCount + ")");
            }
        }
    }

    /**
     * Reads the arguments and inflates the layout. It shows either the contact list with every row
     * unticked or the empty-state stub. It then wires the buttons and takes focus so the root
     * layout's key listener receives the back key.
     */
    @Override
    protected final View createContentView(LayoutInflater inflater,
                                           ViewGroup container, Bundle savedInstanceState) {
        activity = getHostActivity();
        resources = getResources();
        if (args != null) {
            // The default applies only when the key is absent, and start2 always writes it.
            useHQPhoto = args.getBoolean("useHQPhoto", true);
            contacts = toContacts(args.getParcelableArray("import"));
            recommendContacts = toContacts(args.getParcelableArray("recommend"));
            // An empty recommendation array makes the title-bar left view a plain back button.
            if (recommendContacts.length == 0) {
                hasRecommend = false;
            }
        }
        rootLayout2 = (RelativeLayout) inflater.inflate(
                R.layout.contacts_sync_info_import2, null);
        tipText = (TextView) rootLayout2.findViewById(R.id.contacts_tip_label);
        listView = (ListView) rootLayout2.findViewById(R.id.contacts_list);
        if (contacts != null && contacts.length > 0) {
            String name = resources
                    .getString(R.string.contacts_import_label);
            tipText.setText(name);
            checkedStates = new boolean[contacts.length];
            Arrays.fill(checkedStates, false);
            adapter = new ContactImportContentFragment$SyncInfoImportAdapter(this, activity.getApplicationContext(), listView);
            listView.setAdapter(adapter);
        } else {
            tipText.setText(resources
                    .getString(R.string.contacts_no_contacts));
            listView.setAdapter(null);
            ViewStub stub = (ViewStub) rootLayout2
                    .findViewById(R.id.empty_content);
            stub.inflate();
            listView.setEmptyView(stub);
        }
        selectToggleButton = (Button) rootLayout2.findViewById(R.id.btn_select_all);
        importButton = (Button) rootLayout2.findViewById(R.id.btn_sync_import);
        statusText = (TextView) rootLayout2.findViewById(R.id.contacts_import_status);
        progressBar = (ProgressBar) rootLayout2.findViewById(R.id.import_progress);
        selectToggleButton.setOnClickListener(new ContactImportContentFragment$1(this));
        importButton.setOnClickListener(new ContactImportContentFragment$2(this));
        // The root must be focusable and focused for its OnKeyListener to receive key events.
        rootLayout2.setFocusable(true);
        rootLayout2.setFocusableInTouchMode(true);
        rootLayout2.requestFocus();
        rootLayout2.setOnKeyListener(new ContactImportContentFragment$3(this));
        return rootLayout2;
    }

    /**
     * Enables or disables the checkboxes of the rows currently attached to the list, greys or
     * recolours their texts, and sets the toggle button's colour and enabled state. Rows that are
     * not attached at the time are left unchanged.
     */
    protected final void setItemsEnabled(boolean enable) {
        listView.setEnabled(enable);
        listView.setFocusable(enable);
        int i = 0;
        for (int j = listView.getChildCount(); i < j; i++) {
            listView.getChildAt(i).findViewById(R.id.checkbox).setEnabled(enable);
            if (enable) {
                ((TextView) listView.getChildAt(i).findViewById(R.id.name_text)).setTextColor(resources.getColor(R.color.black));
                ((TextView) listView.getChildAt(i).findViewById(R.id.subtitle_text)).setTextColor(resources.getColor(R.color.common_blue_color));
                selectToggleButton.setTextColor(resources.getColor(R.color.common_cancel_select_all_text_color));
            } else {
                ((TextView) listView.getChildAt(i).findViewById(R.id.name_text)).setTextColor(resources.getColor(R.color.gray));
                ((TextView) listView.getChildAt(i).findViewById(R.id.subtitle_text)).setTextColor(resources.getColor(R.color.gray));
                selectToggleButton.setTextColor(resources.getColor(R.color.gray));
            }
        }
        // With no attached rows, as after the last contacts are imported, both buttons are greyed
        // and disabled whatever enable is.
        if (listView.getChildCount() == 0) {
            importButton.setTextColor(resources.getColor(R.color.gray));
            importButton.setEnabled(false);
            selectToggleButton.setTextColor(resources.getColor(R.color.gray));
            selectToggleButton.setEnabled(false);
        } else {
            selectToggleButton.setEnabled(enable);
        }
    }

    /**
     * Nulls contacts before notifying the adapter, so the adapter reports zero rows. It then
     * detaches the adapter and clears the row tags. It can run more than once, because every step
     * is null-checked.
     */
    @Override
    public final void clear() {
        if (contacts != null) {
            contacts = null;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        if (adapter != null) {
            adapter.clear();
        }
        if (checkedStates != null) {
            checkedStates = null;
        }
        if (recommendContacts != null) {
            recommendContacts = null;
        }
        if (listView != null) {
            listView.setAdapter(null);
            for (int i = 0; i < listView.getChildCount(); i++) {
                listView.getChildAt(i).setTag(null);
            }
            listView = null;
        }
    }

    @ProguardKeep
    public void returnTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    @Override
    public final String getTitle() {
        return getHostActivity().getString(R.string.contacts_title_label);
    }

    @Override
    public final View createLeftView(Context context, ViewGroup rootlayout) {
        if (this.titleView == null) {
            this.titleView = TitleBarUtils.createSelectorTextView(context, "");
            if (hasRecommend) {
                this.titleView.setText(R.string.contacts_recommend_label2);
                this.titleView.setOnClickListener(new ContactImportContentFragment$4(this));
            } else {
                this.titleView.setText(R.string.button_back);
                this.titleView.setOnClickListener(new ContactImportContentFragment$5(this));
            }
        }
        return this.titleView;
    }
}
