/*
 * Screen that lists the upload queue. onCreate wires up the title bar, the empty view and a
 * pull-down list backed by NewQueueActivity$UploadTaskAdapter, whose constructor subscribes to
 * QueueDataHelper. onStart and each pull-down call QueueDataHelper.refreshData, and list contents
 * arrive only through the callback the adapter registered, applied on the UI thread. The scrolling
 * field and mDialog are shared with the listener classes: the first gates list updates, and the
 * second holds the single confirmation dialog that each handler dismisses before replacing it.
 * showItemDialog opens the per-type confirmation for a long-pressed row.
 */
package com.meltavex.mini.android.queue;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.ui.newui.TitleBar;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import java.io.File;
import java.util.ArrayList;

public class NewQueueActivity extends BaseActivity implements ITitleBar,
        ScrollOverListView$OnPullDownListener {

    /**
     * Pull-down list; each applied status update calls refreshComplete on it, which ends the
     * pull-down.
     */
    ScrollOverListView listView;

    /**
     * Shown by NewQueueActivity$2 when QueueDataHelper reports no data, and hidden otherwise.
     */
    RelativeLayout emptyView;

    /**
     * Text view created lazily by createLeftView; clicks on it go to NewQueueActivity$4.
     */
    private View rightButton;

    /**
     * Icon view created lazily by createCenterView; clicks on it finish the activity.
     */
    private View backButton;

    /**
     * Created by createRightView. setTitle(String) dereferences it, so it must exist before any
     * setTitle call.
     */
    private TextView titleText;

    /**
     * Shared with the adapter and NewQueueActivity$1. It is true while the list is dragged or
     * flung, and incoming status updates are skipped while it is true.
     */
    boolean scrolling = false;

    private static final String TAG = "NewQueueActivityLog";

    private void initEmptyView() {
        emptyView = (RelativeLayout) findViewById(2131301097);
        emptyView.setVisibility(View.GONE);
    }

    private final void initTitle() {
        ((TitleBar) findViewById(2131302285)).setTitleBarListener(this);
        setTitle(getString(2131756824));
    }

    /**
     * Posts NewQueueActivity$2 so the empty check runs on the UI thread whichever thread calls
     * this; onCreate and each applied status update call it.
     */
    protected final void updateEmptyState() {
        runOnUiThread(new NewQueueActivity$2(this));
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131428499);
        emptyView = (RelativeLayout) findViewById(2131301097);
        emptyView.setVisibility(View.GONE);

        TitleBar titleBar = (TitleBar) findViewById(2131302285);
        titleBar.setTitleBarListener(this);

        // This call dereferences titleText, so createRightView must already have run by this
        // point.
        setTitle(getString(2131756824));

        listView = (ScrollOverListView) findViewById(2131302511);
        listView.setOnPullDownListener(this);
        listView.setHideHeader();
        listView.setItemsCanFocus(true);
        listView.setFadingEdgeLength(0);
        listView.setDividerHeight(0);
        // The adapter is created before the scroll listener is set, because NewQueueActivity$1
        // dereferences uploadAdapter on the first scroll-state change.
        uploadAdapter = new NewQueueActivity$UploadTaskAdapter(this);
        listView.setAdapter(uploadAdapter);
        listView.setOnScrollListener(new NewQueueActivity$1(this));
        // The initial empty check may show the empty view before any status callback delivers
        // rows.
        updateEmptyState();
    }

    /**
     * Creates the view on the first call and returns the same instance afterwards, so the click
     * listener is attached only once.
     */
    @Override
    public final View createLeftView(Context context, ViewGroup viewGroup) {
        if (rightButton == null) {
            rightButton = TitleBarUtils.createSelectorTextView(context,
                    getString(2131756825));
            rightButton.setOnClickListener(new NewQueueActivity$4(this));
        }

        return rightButton;
    }

    @Override
    public final void bindLeftView(ViewGroup viewGroup) {

    }

    /**
     * Same lazy pattern as createLeftView: one icon view and one listener per activity.
     */
    @Override
    public final View createCenterView(Context context, ViewGroup viewGroup) {
        if (backButton == null) {
            backButton = TitleBarUtils.createThemedIconView(context);
            backButton.setOnClickListener(new NewQueueActivity$3(this));
        }
        return backButton;
    }

    @Override
    public final void bindCenterView(ViewGroup viewGroup) {

    }

    /**
     * Unlike the other two views, the text colour is reapplied on every call to follow the current
     * theme, with one colour for the default theme and another for any other theme.
     */
    @Override
    public final View createRightView(Context context, ViewGroup viewGroup) {
        if (titleText == null) {
            titleText = TitleBarUtils.createEllipsizedTextView(context);
        }

        if (ThemeManager.getInstance().isDefaultTheme()) {
            titleText.setTextColor(getResources().getColor(2131099793));
        } else {
            titleText.setTextColor(getResources().getColor(2131100133));
        }
        return titleText;
    }

    private void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Resolves the string and routes it through setTitle(String), so title updates by id also land
     * in titleText.
     */
    @Override
    public void setTitle(int resId) {
        final String text = this.getResources().getString(resId);
        setTitle(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back calls finish() and returns false without reaching the superclass handler; every other
     * key falls through to it.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The single dialog that the row and title-bar handlers show; each one dismisses the previous
     * dialog before storing a new one here. Long-press menus from NewQueueActivity$5 are not
     * stored here.
     */
    Dialog mDialog;

    /**
     * Opens the confirmation that matches the item's type: 2131302478 leads to cancelModel through
     * $15, 2131302479 to cancelSoundTask through $13, and 2131302480 to
     * VideoQueueHelper.removeTask through $17. Any other type shows nothing, and every negative
     * button runs no code of its own.
     */
    void showItemDialog(final QueueItem item, final long itemId) {

        switch (item.getType()) {
            case 2131302478:
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                mDialog = new RenrenConceptDialog$Builder(this)
                        .setMessage(2131756775)
                        .setPositiveButton(2131756777,
                                new NewQueueActivity$15(this, itemId))
                        .setNegativeButton(2131756776,
                                new NewQueueActivity$14(this)).create();
                mDialog.show();
                break;
            case 2131302479:
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                mDialog = new RenrenConceptDialog$Builder(this)
                        .setMessage(getResources().getString(2131756775))
                        .setPositiveButton(2131756777,
                                new NewQueueActivity$13(this, itemId))
                        .setNegativeButton(2131756776,
                                new NewQueueActivity$12(this)).create();
                mDialog.show();
                break;
            case 2131302480:
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                mDialog = new RenrenConceptDialog$Builder(this)
                        .setMessage(2131756775)
                        .setPositiveButton(2131756777,
                                new NewQueueActivity$17(this, itemId))
                        .setNegativeButton(2131756776,
                                new NewQueueActivity$16(this)).create();
                mDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Binds one row the same way the adapter's getView does, for a view whose tag already holds a
     * view holder; a null item returns at once without changes.
     */
    public final void bindItem(int position, View view, QueueItem item,
            long itemId, int count) {
        if (item == null) {
            return;
        }
        // The view must carry a holder as its tag; otherwise viewHolder is null and the first
        // field access throws.
        NewQueueActivity$QueueItemViewHolder viewHolder = (NewQueueActivity$QueueItemViewHolder) view
                .getTag();
        final String[] values = new String[] { getResources().getString(
                2131756778) };
        // 长按弹出操作菜单
        if (item.getCount() != 2131302105) {
            view.setOnLongClickListener(new NewQueueActivity$5(this, values,
                    viewHolder, item, itemId));
        } else {
            view.setOnLongClickListener(null);
        }

        SpannableStringBuilder builder = RichTextParser.getInstance()
                .parseString(this, item.getText());
        viewHolder.contentText.setText(builder, TextView.BufferType.SPANNABLE);

        // The date shows only when there is one. INVISIBLE keeps the row height unchanged.
        if (!TextUtils.isEmpty(item.getDate())) {
            viewHolder.dateText.setVisibility(View.VISIBLE);
            viewHolder.dateText.setText(item.getDate());
        } else {
            viewHolder.dateText.setVisibility(View.INVISIBLE);
        }

        viewHolder.imageView.setVisibility(View.GONE);
        viewHolder.emotionLayout.setVisibility(View.GONE);

        // position and count follow getView's convention: only the row at count - 1 gets the
        // alternate background.
        if (position != count - 1) {
            viewHolder.container.setBackgroundResource(2131234395);
        } else {
            viewHolder.container.setBackgroundResource(2131234394);
        }
        // getCount() values other than the four listed leave the button visibility unchanged.
        switch (item.getCount()) {
            case 2131302087:
                viewHolder.primaryButton.setVisibility(View.VISIBLE);
                viewHolder.secondaryButton.setVisibility(View.INVISIBLE);
                viewHolder.statusButton.setVisibility(View.INVISIBLE);
                break;
            case 2131302099:
                viewHolder.statusButton.setVisibility(View.INVISIBLE);
                viewHolder.primaryButton.setVisibility(View.INVISIBLE);
                viewHolder.secondaryButton.setVisibility(View.VISIBLE);
                viewHolder.secondaryButton.setText(2131756769);
                break;
            case 2131302101:
                viewHolder.statusButton.setVisibility(View.INVISIBLE);
                viewHolder.primaryButton.setVisibility(View.INVISIBLE);
                viewHolder.secondaryButton.setVisibility(View.VISIBLE);
                viewHolder.secondaryButton.setText(2131756770);
                break;
            case 2131302105:
                if (!TextUtils.isEmpty(item.getLinkExtra())) {
                    viewHolder.statusButton.setText(item.getLinkExtra());
                }
                viewHolder.secondaryButton.setVisibility(View.INVISIBLE);
                viewHolder.primaryButton.setVisibility(View.INVISIBLE);
                viewHolder.statusButton.setVisibility(View.VISIBLE);
                break;
        }

        // Only the first comma-separated piece of getLinkUrl() is loaded; a value of "," splits to
        // nothing and no image is shown.
        if (!TextUtils.isEmpty(item.getLinkUrl())) {
            ArrayList<String> list = new ArrayList<String>();
            String[] imageUrls = item.getLinkUrl().split(",");
            for (int j = 0; j < imageUrls.length; j++) {
                list.add(imageUrls[j]);
            }
            if (list.size() > 0) {
                String bigImageUrl = list.get(0);
                viewHolder.imageView.setVisibility(View.VISIBLE);
                viewHolder.imageView.loadImage(bigImageUrl);
            }
        }

        if (item.getSubText() != null) {
            if (item.getSubText().endsWith(".jps")) {
                viewHolder.imageView.setVisibility(View.VISIBLE);
                String bigImageUrl = null;
                final File file = new File(item.getSubText());
                if (file.exists()) {
                    Uri uri = Uri.fromFile(file);
                    bigImageUrl = uri.toString();
                }
                viewHolder.imageView.loadImage(bigImageUrl);
            }
        }

        if (item.getSubText() != null) {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            String bigImageUrl = RecyclingUtils$Scheme.FILE.wrap(item
                    .getSubText());
            viewHolder.imageView.loadImage(bigImageUrl);
        }

        String emotionSourceText = item.getLinkTitle();
        // An empty string replaces null so substring never runs on null.
        if (emotionSourceText == null) {
            emotionSourceText = "";
        }
        int start = Methods.findColonValueStart(emotionSourceText);
        String tag = emotionSourceText.substring(start);
        if (Methods.isBracketedTag(tag)) {
            viewHolder.emotionLayout.setVisibility(View.VISIBLE);
            viewHolder.emotionLayout.load(tag);
        } else {
            viewHolder.emotionLayout.setVisibility(View.GONE);
        }

        // Listener pairs match getView's per-type switch; other types keep the listeners the view
        // already had.
        switch (item.getType()) {
            case 2131302478:
                viewHolder.primaryButton
                        .setOnClickListener(new NewQueueActivity$8(this, itemId));
                viewHolder.secondaryButton
                        .setOnClickListener(new NewQueueActivity$9(this, itemId));
                break;
            case 2131302479:
                viewHolder.primaryButton
                        .setOnClickListener(new NewQueueActivity$6(this, itemId));
                viewHolder.secondaryButton
                        .setOnClickListener(new NewQueueActivity$7(this, itemId));
                break;
            case 2131302480:
                viewHolder.primaryButton
                        .setOnClickListener(new NewQueueActivity$10(this, itemId));
                viewHolder.secondaryButton
                        .setOnClickListener(new NewQueueActivity$11(this, itemId));
                break;
            default:
                break;
        }
    }

    /**
     * A pull-down only asks the helper to refresh; refreshComplete is called later by the status
     * update or the empty check, not here.
     */
    @Override
    public final void onRefresh() {
        QueueDataHelper.getInstance().refreshData();
    }

    /**
     * Refreshing in onStart also reloads the queue each time the screen becomes visible again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        QueueDataHelper.getInstance().refreshData();
    }

    /**
     * Load-more runs no code.
     */
    @Override
    public final void onLoadMore() {

    }

    /**
     * Created in onCreate and read by the scroll listener, NewQueueActivity$2 and the UI-thread
     * update runnable.
     */
    NewQueueActivity$UploadTaskAdapter uploadAdapter;
}
