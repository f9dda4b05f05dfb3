/*
 * Screen that imports the user's friends from the server into the device contacts and shows their
 * head images as they are written. A tap on the action button starts the import: startImport sends
 * all device contacts to the server, the response handler stores the returned friend list and
 * starts the writer thread, and each written friend comes back as a UI runnable that fills the
 * grid and progress. mState carries the flow from 0 through loading and ready to done, cancelled
 * or finished, and the back key and the center title view both go through handleBack.
 */
package com.meltavex.mini.android.friends;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meltavex.mini.android.chat.view.GroupMembersGridView;
import com.meltavex.mini.android.contact.Contact;
import com.meltavex.mini.android.contact.ContactManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.CustomLinkMovementMethod;
import com.meltavex.mini.android.utils.TextViewClickableSpan;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;

import java.util.ArrayList;
import java.util.List;

@ViewMapping(2131427704)
public class ImportFriendsHeadImageFragment extends BaseFragment {
    /**
     * The listeners test the literals 0, 3 and 5 and set 4 and 5 directly, so these numbers must
     * stay in step with them.
     */
    private static int STATE_LOADING = 1;
    private static int STATE_READY = 2;
    private static int STATE_DONE = 3;
    private static int STATE_CANCELLED = 4;
    private static int STATE_FINISHED = 5;
    private static int sRequestId;

    BaseActivity activity;
    ContactManager contactManager;
    private String pendingText;
    private View rightTitleView;
    /**
     * 0 is the state before any import; the action button starts an import only from here.
     */
    int mState = 0;

    @ViewMapping(2131300175)
    private CheckBox syncCheckBox;

    @ViewMapping(2131298870)
    private Button actionButton;

    @ViewMapping(2131298877)
    private ProgressBar progressBar;

    @ViewMapping(2131300174)
    private LinearLayout resultLayout;

    @ViewMapping(2131298872)
    private TextView titleText2;
    @ViewMapping(2131298873)
    private TextView hintText;

    @ViewMapping(2131298871)
    private GroupMembersGridView membersGrid;

    @ViewMapping(2131298878)
    private ScrollView scrollView;

    @ViewMapping(2131298888)
    private RelativeLayout contentLayout;

    @ViewMapping(2131300176)
    private TextView tipText;

    @ViewMapping(2131298874)
    private ImageView mIcon;

    ImportFriendsHeadImageFragment$FriendHeadImageGridAdapter friendsAdapter = new ImportFriendsHeadImageFragment$FriendHeadImageGridAdapter(this);
    /**
     * Replaced wholesale by the response handler; the writer reads it by index.
     */
    List<Contact> contacts = new ArrayList<Contact>();

    ImageView titleRightIcon;
    /**
     * Started by the response handler once the friend list arrives; the cancel listener clears
     * this reference.
     */
    ImportFriendsHeadImageFragment$WrittingThread writingThread = new ImportFriendsHeadImageFragment$WrittingThread(this);

    boolean isFromAddFriend;

    int itemWidth;
    /**
     * Time the last head image was shown, used to space heads at least 300 ms apart.
     */
    long lastTime;

    /**
     * Callbacks received, and callbacks lacking a name or avatar; successes are the difference.
     */
    int importedCount = 0;
    int failedCount = 0;

    /**
     * While ready the writer may be running, so leaving asks for confirmation; in any other state,
     * loading included, the state becomes cancelled at once, which keeps the response handler from
     * starting the writer.
     */
    final boolean handleBack() {
        if (mState == STATE_READY) {
            new RenrenConceptDialog$Builder(activity)
                    .setTitle(getResources().getString(2131755940))
                    .setPositiveButton(2131756704, new ImportFriendsHeadImageFragment$7(this))
                    .setNegativeButton(2131756701, new ImportFriendsHeadImageFragment$6(this)).create().show();
        } else {
            mState = STATE_CANCELLED;
            activity.goBack();
        }
        // Always reports the back event as handled.
        return true;
    }

    private void startImport() {
        mState = STATE_LOADING;

        final Contact[] contacts = contactManager.getAllContacts();
        progressBar.setProgress(70);

        // The response arrives later through the handler, which checks that mState is still
        // loading.
        ServiceProvider.importContacts(contacts, new ImportFriendsHeadImageFragment$8(this));
    }

    // Accessors for the listener classes of this fragment
    static CheckBox getSyncCheckBox(ImportFriendsHeadImageFragment fragment) {
        return fragment.syncCheckBox;
    }

    static ImportFriendsHeadImageFragment$WrittingThread setWritingThread(ImportFriendsHeadImageFragment fragment,
            ImportFriendsHeadImageFragment$WrittingThread thread) {
        fragment.writingThread = thread;
        return thread;
    }

    static int setImportedCount(ImportFriendsHeadImageFragment fragment, int count) {
        fragment.importedCount = count;
        return count;
    }

    static Button getActionButton(ImportFriendsHeadImageFragment fragment) {
        return fragment.actionButton;
    }

    static LinearLayout getResultLayout(ImportFriendsHeadImageFragment fragment) {
        return fragment.resultLayout;
    }

    static ProgressBar getProgressBar(ImportFriendsHeadImageFragment fragment) {
        return fragment.progressBar;
    }

    static ImageView getIcon(ImportFriendsHeadImageFragment fragment) {
        return fragment.mIcon;
    }

    static TextView getHintText(ImportFriendsHeadImageFragment fragment) {
        return fragment.hintText;
    }

    static TextView getTitleText2(ImportFriendsHeadImageFragment fragment) {
        return fragment.titleText2;
    }

    static void beginImport(ImportFriendsHeadImageFragment fragment) {
        fragment.startImport();
    }

    static ScrollView getScrollView(ImportFriendsHeadImageFragment fragment) {
        return fragment.scrollView;
    }

    static GroupMembersGridView getMembersGrid(ImportFriendsHeadImageFragment fragment) {
        return fragment.membersGrid;
    }

    static TextView getTipText(ImportFriendsHeadImageFragment fragment) {
        return fragment.tipText;
    }

    @Override
    public final boolean onBackPressed() {
        // Back is always consumed here; handleBack decides whether to confirm or leave.
        handleBack();
        return true;
    }

    @Override
    public final View createLeftView(Context context, ViewGroup container) {
        // Created once and reused on later title bar builds; a tap opens the setting screen.
        if (titleRightIcon == null) {
            titleRightIcon = TitleBarUtils.createDrawableIconView(context, 2131233275);
            titleRightIcon.setOnClickListener(new ImportFriendsHeadImageFragment$5(this));
        }
        return titleRightIcon;
    }

    @Override
    public final View createCenterView(Context context, ViewGroup container) {
        // Also created once; a tap acts like back.
        if (rightTitleView == null) {
            rightTitleView = TitleBarUtils.createThemedIconView(context);
            rightTitleView.setOnClickListener(new ImportFriendsHeadImageFragment$4(this));
        }
        return rightTitleView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getBaseActivity();
        contactManager = ContactManager.getInstance(activity);
        DisplayMetrics metrics = new DisplayMetrics();
        // One density-independent pixel expressed in screen pixels.
        float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1.0F, getBaseActivity().getResources().getDisplayMetrics());
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Example: a 1080-pixel-wide screen at 3 pixels per dp gives (1080 - 30 - 54 - 30) / 4 =
        // 241 pixels per grid cell.
        itemWidth = (int) (metrics.widthPixels - 10 * margin - margin * 3 * 6 - 10 * margin) / 4;
        // isFromAddFriend is read only from a saved state bundle, so on a first creation it stays
        // false.
        if (savedInstanceState != null) {
            isFromAddFriend = savedInstanceState.getBoolean("is_from_addFriend", false);
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup oContainer,
            Bundle savedInstanceState) {
        // Inflation maps every @ViewMapping field, so all the listener setup below depends on it
        // running first.
        View view = ViewMapUtil.inflateAndMap(this, inflater, null);

        syncCheckBox.setOnCheckedChangeListener(new ImportFriendsHeadImageFragment$1(this));

        SpannableStringBuilder ssb = new SpannableStringBuilder(getResources()
                .getString(2131755950));
        ImportFriendsHeadImageFragment$2 listener = new ImportFriendsHeadImageFragment$2(this);

        // Only characters 18 to 22 of the tip string are clickable and open the setting screen;
        // changing the string's wording means updating these offsets.
        ssb.setSpan(
                new TextViewClickableSpan(-15503685, listener), 18, 23,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tipText.setText(ssb, TextView.BufferType.SPANNABLE);
        tipText.setMovementMethod(CustomLinkMovementMethod.getInstance());

        // The action button drives the whole flow according to mState.
        actionButton.setOnClickListener(new ImportFriendsHeadImageFragment$3(this));

        // The grid shows friendsAdapter, which only grows as friends are written.
        membersGrid.setAdapter(friendsAdapter);

        return view;
    }

    @Override
    public final String getTitle() {
        return getResources().getString(2131755951);
    }
}
