/*
 * Builds a placeholder panel, an image above a line of text, that stays hidden until a show method
 * fills it in and makes it visible. Each constructor inflates the panel first and then attaches it
 * in one of four ways: into a custom list's footer, into parentView as a ListView's empty view,
 * into a MultiColumnListView footer, or nowhere for the Context-only constructor. The show methods
 * set the image, text and visibility at once. setNetErrorState, setTitle and setImageAndText only
 * store a pending image, title and hint, which showEmpty later combines. hide and reset make the
 * panel GONE and let the attached list lay out its footer again.
 */
package com.meltavex.mini.android.errorMessage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.profile.ListViewForCover;
import com.meltavex.mini.android.profile.ProfileListView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverExpandableListView;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.MultiColumnListView;

public class EmptyErrorView {
    /**
     * The inflated root panel, created by initViews; it is the view the constructors hand to a
     * list or to parentView.
     */
    public RelativeLayout emptyView;
    public AutoAttachRecyclingImageView image;
    public TextView text;
    /** The same views under the names some callers use. */
    public RelativeLayout rootView;
    public RelativeLayout emptyLayout;
    public RelativeLayout contentView;
    public TextView messageText;
    public Button refreshButton;
    /** What showEmpty shows, set beforehand by the setters below. */
    private int pendingImageId = R.drawable.common_empty_view_nodata;
    private String pendingTitle;
    private String pendingHint;
    private Context mContext;
    /**
     * Null for the Context-only constructor; only attachToListView and the (Context, ViewGroup,
     * boolean) constructor add the panel to it.
     */
    private ViewGroup parentView;
    /**
     * Set only when a list is given; hide checks its type to choose how the footer is laid out
     * again.
     */
    private ListView mListView;
    private MultiColumnListView multiColumnListView;

    /**
     * No list is given, so attachToListView(null) takes its last branch: parentView must not be
     * null, the panel is added to it, and no empty view is set.
     */
    public EmptyErrorView(Context context, ViewGroup parentView) {
        this.mContext = context;
        this.parentView = parentView;
        initViews(this.mContext);
        attachToListView(mListView);
    }
    /**
     * Adds the panel straight to parentView using parentView's own width and height, so parentView
     * must already have layout params or getLayoutParams() gives null and this throws. A
     * RelativeLayout or FrameLayout parent gets params of its own type; any other parent gets
     * default params.
     */
    public EmptyErrorView(Context context, ViewGroup parentView, boolean v) {
        this.mContext = context;
        this.parentView = parentView;
        initViews(this.mContext);
        int width = this.parentView.getLayoutParams().width;
        int height = this.parentView.getLayoutParams().height;
        if (this.parentView instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            this.parentView.addView(emptyView, layoutParams);
        } else if (this.parentView instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            this.parentView.addView(emptyView, layoutParams);
        } else {
            this.parentView.addView(emptyView);
        }
    }

    public EmptyErrorView(Context context, ViewGroup parentView, ListView listView) {
        this.mContext = context;
        this.parentView = parentView;
        this.mListView = listView;
        initViews(this.mContext);
        // initViews must run before this, because attachToListView uses the emptyView it creates.
        attachToListView(this.mListView);
    }

    /**
     * The boolean only selects this overload, as in the (Context, ViewGroup, boolean) one.
     */
    public EmptyErrorView(Context context, ViewGroup parentView, ListView listView, boolean v) {
        this(context, parentView, listView);
    }

    /**
     * For a list given as a plain View: a ListView is attached as by the ListView constructor,
     * and any other view leaves the empty view in parentView.
     */
    public EmptyErrorView(Context context, ViewGroup parentView, View listView) {
        this.mContext = context;
        this.parentView = parentView;
        if (listView instanceof ListView) {
            this.mListView = (ListView) listView;
        }
        initViews(this.mContext);
        attachToListView(this.mListView);
    }

    /**
     * multiColumnListView must not be null, since attachToColumnListView calls it directly;
     * parentView is only stored.
     */
    public EmptyErrorView(Context context, ViewGroup parentView, MultiColumnListView multiColumnListView) {
        this.mContext = context;
        this.parentView = parentView;
        this.multiColumnListView = multiColumnListView;
        initViews(this.mContext);
        attachToColumnListView(this.multiColumnListView);
    }

    /**
     * The panel is attached nowhere; the caller places getEmptyView() itself, and hide then only
     * changes its visibility.
     */
    public EmptyErrorView(Context context) {
        this.mContext = context;
        initViews(this.mContext);
    }

    /**
     * Places the panel as the (Context, ViewGroup, boolean) constructor does, copying the parent's
     * width and height into params of the parent's type.
     */
    private void addEmptyViewToParent() {
        int width = parentView.getLayoutParams().width;
        int height = parentView.getLayoutParams().height;
        if (parentView instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            parentView.addView(emptyView, layoutParams);
        } else if (parentView instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            parentView.addView(emptyView, layoutParams);
        } else {
            parentView.addView(emptyView);
        }
    }

    /**
     * Each call inflates a fresh button and adds it to the panel, centred horizontally, below the
     * sibling named in the BELOW rule, with a top margin of 45 pixels.
     */
    private Button addButton(String buttonText, View.OnClickListener listener) {
        Button button = (Button) LayoutInflater.from(mContext).inflate(R.layout.empty_retry_button, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Methods.dpToPx(272), Methods.dpToPx(40));
        params.setMargins(0, 45, 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.BELOW, 2131297826);
        button.setLayoutParams(params);
        button.setText(buttonText);
        button.setOnClickListener(listener);
        emptyView.addView(button);
        return button;
    }

    private void initViews(Context context) {
        // Inflating with a null root attaches nothing and ignores the layout root's own layout_*
        // params. The panel starts GONE, so nothing shows until a show method runs.
        emptyView = (RelativeLayout) LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.base_emptyerrorview, null);
        emptyView.setVisibility(View.GONE);
        image = (AutoAttachRecyclingImageView) emptyView.findViewById(R.id.error_emptyview_img);
        text = (TextView) emptyView.findViewById(R.id.error_emptyview_text);
        rootView = emptyView;
        emptyLayout = emptyView;
        contentView = emptyView;
        messageText = text;
        // The alias fields point at the same objects as emptyView and text. findViewById gives
        // null if the layout has no empty_button, which showButton, hideButton and setButtonText
        // all check for.
        refreshButton = (Button) emptyView.findViewById(R.id.empty_button);
    }

    public final RelativeLayout getEmptyView() {
        return emptyView;
    }

    private void attachToListView(ListView listView) {
        // The four custom list types get the panel as footer content. The checks run in this
        // order, so a list matching more than one type takes the first.
        if (listView instanceof ScrollOverListView) {
            ((ScrollOverListView) listView).setFooterContent(emptyView);
        } else if (listView instanceof ScrollOverExpandableListView) {
            ((ScrollOverExpandableListView) listView).setFooterContent(emptyView);
        } else if (listView instanceof ListViewForCover) {
            ((ListViewForCover) listView).setFooterView(emptyView);
        } else if (listView instanceof ProfileListView) {
            ((ProfileListView) listView).setFooterView(emptyView);
        } else {
            if (parentView == null) {
                throw new NullPointerException();
            }
            // After setEmptyView, the ListView also shows the panel while its adapter is empty and
            // hides it otherwise, alongside the show and hide calls here.
            parentView.addView(emptyView);
            if (listView != null) {
                listView.setEmptyView(emptyView);
            }
        }
    }


    /**
     * Pins the image to width × height pixels before showing. The cast needs the image's parent in
     * the layout to be a LinearLayout, or it throws ClassCastException, and the new size stays for
     * later messages.
     */
    private void showImageWithSize(int imgId, String text, int width, int height) {
        emptyView.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
        params.height = height;
        params.width = width;
        image.setLayoutParams(params);
        image.setImageResource(imgId);
        this.text.setText(text);
        image.setOnClickListener(null);
        emptyView.requestLayout();
    }


    public final void hide() {
        // Only a VISIBLE panel is hidden; a GONE or INVISIBLE one is left alone, and the footer is
        // not laid out again either.
        if (!isVisible()) {
            return;
        } else {
            emptyView.setVisibility(View.GONE);
            // A MultiColumnListView takes precedence. Otherwise each of the three list checks runs
            // on its own, and a plain ListView, or no list, gets only the visibility change.
            if (multiColumnListView != null) {
                multiColumnListView.layoutFooter();
            } else {
                if (mListView instanceof ListViewForCover) {
                    ((ListViewForCover) mListView).removeFooterView();
                }
                if (mListView instanceof ScrollOverListView) {
                    ((ScrollOverListView) mListView).layoutFooter();
                }
                if (mListView instanceof ProfileListView) {
                    ((ProfileListView) mListView).layoutFooter();
                }
            }
        }
    }

    protected final String getString(int id) {
        // Throws Resources.NotFoundException for an id that has no string resource.
        return mContext.getResources().getString(id);
    }

    public final boolean isVisible() {
        // Only VISIBLE counts; GONE and INVISIBLE both give false.
        return emptyView.getVisibility() == View.VISIBLE;
    }
    private void attachToColumnListView(MultiColumnListView listView) {
        listView.setFooterView(emptyView);
    }

    private void showImageMessage(int imgId, String text) {
        emptyView.setVisibility(View.VISIBLE);
        image.setImageResource(imgId);
        this.text.setText(text);
        image.setOnClickListener(null);
        emptyView.requestLayout();
    }

    public final void showAndLogSize() {
        // Shows the profile image with the tab_profile string, then posts EmptyErrorView$1 to run
        // 3000 ms later. new Handler() binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread.
        Context context = this.mContext.getApplicationContext();
        showImageMessageNoClick(R.drawable.profile_empty_view_im, context.getResources().getString(R.string.tab_profile));
        image.setOnClickListener(null);
        new Handler().postDelayed(new EmptyErrorView$1(this), 3000);
    }

    private void showImageResourceMessage(int imgId, int textId, int clickId) {
        // The string is resolved first, so a bad textId throws before the panel changes.
        String text = getString(textId);
        emptyView.setVisibility(View.VISIBLE);
        image.setImageResource(imgId);
        this.text.setText(text);
        image.setOnClickListener(null);
        emptyView.requestLayout();
    }

    public final void showButton() {
        Button button = (Button) emptyView.findViewById(R.id.empty_button);
        if (button != null) {
            button.setVisibility(View.VISIBLE);
        }
    }
    public final void hideButton() {
        Button button = (Button) emptyView.findViewById(R.id.empty_button);
        if (button != null) {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the same button as addButton, but with the time-out retry text. Each call adds
     * another button, so calling it twice leaves two buttons on the panel.
     */
    public final Button addRetryButton(int width, View.OnClickListener listener) {
        String text = getString(R.string.network_util_TimeOutRetry);
        Button button = (Button) LayoutInflater.from(mContext).inflate(R.layout.empty_retry_button, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Methods.dpToPx(272), Methods.dpToPx(40));
        params.setMargins(0, 45, 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.BELOW, 2131297826);
        button.setLayoutParams(params);
        button.setText(text);
        button.setOnClickListener(listener);
        emptyView.addView(button);
        return button;

    }

    public final void setButtonText(String buttonHint) {
        // Changes only the view whose id is empty_button, and does nothing if the layout has none.
        Button button = (Button) emptyView.findViewById(R.id.empty_button);
        if (button != null) {
            button.setText(buttonHint);
        }
    }

    public final void show(int imgId, int textId) {
        String text = getString(textId);
        showImageMessageNoClick(imgId, text);
    }

    public final void showDrawableMessage(Drawable drawable, String text) {
        // Unlike the resource-based show methods, this one also makes the image VISIBLE, so it
        // undoes an earlier showMessage or a showImageAndText call that hid the image.
        emptyView.requestLayout();
        emptyView.setVisibility(View.VISIBLE);
        image.setVisibility(View.VISIBLE);
        image.setImageDrawable(drawable);
        this.text.setText(text);
        image.setOnClickListener(null);
        image.setIsOpenAutoRecycle(false);
    }

    public final void showImageMessageNoClick(int imgId, String text) {
        emptyView.setVisibility(View.VISIBLE);
        image.setImageResource(imgId);
        this.text.setText(text);
        image.setOnClickListener(null);
        emptyView.requestLayout();
    }

    public final void showImageResourceNoClick(int imgId, int textId, int clickIdId) {
        String text = getString(textId);
        emptyView.setVisibility(View.VISIBLE);
        image.setImageResource(imgId);
        this.text.setText(text);
        image.setOnClickListener(null);
        emptyView.requestLayout();
        image.setOnClickListener(null);
    }

    public final void showNoDataWithSize(int imgId, int textId, int width, int height) {
        // Shows the no-data image and the no_data_tip text, with the image pinned to width ×
        // height pixels as in showImageWithSize.
        String text = getString(R.string.no_data_tip);
        emptyView.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
        params.height = height;
        params.width = width;
        image.setLayoutParams(params);
        image.setImageResource(R.drawable.common_empty_view_nodata);
        this.text.setText(text);
        image.setOnClickListener(null);
        emptyView.requestLayout();
    }

    /**
     * The image goes GONE. Only showDrawableMessage and the methods that go through
     * showImageAndText make it visible again; later messages from the other show methods also
     * appear without an image.
     */
    public final void showMessage(String text) {
        emptyView.setVisibility(View.VISIBLE);
        image.setVisibility(View.GONE);
        this.text.setText(text);
        image.setOnClickListener(null);
        emptyView.requestLayout();
    }

    /**
     * Shows imgId with text; an imgId of -1 or below shows the text alone.
     */
    private void showImageAndText(int imgId, String message) {
        emptyView.setVisibility(View.VISIBLE);
        // Zero counts too: any id of zero or below hides the image, and showLoading passes -1 to
        // show the text alone.
        if (imgId > 0) {
            image.setVisibility(View.VISIBLE);
            image.setImageResource(imgId);
        } else {
            image.setVisibility(View.GONE);
        }
        this.text.setText(message);
        image.setOnClickListener(null);
        emptyView.requestLayout();
    }

    public final void showError(int imgId, String message) {
        showImageAndText(imgId, message);
    }

    public final void showError(Drawable drawable, String message) {
        showDrawableMessage(drawable, message);
    }

    public final void showEmpty(int imgId, String message) {
        showImageAndText(imgId, message);
    }

    public final void showEmpty(int imgId, int textId) {
        showImageAndText(imgId, getString(textId));
    }

    public final void showEmptyText(int imgId, int textId) {
        showImageAndText(imgId, getString(textId));
    }

    public final void showEmptyHint(int imgId, int textId) {
        showImageAndText(imgId, getString(textId));
    }

    public final void showEmptyView(int imgId, int textId, int clickId) {
        showImageAndText(imgId, getString(textId));
    }

    public final void showLoading(String message) {
        showImageAndText(-1, message);
    }

    /** The network error image and text. */
    public final void showNetError() {
        showImageAndText(R.drawable.common_nonet_icon, getString(R.string.network_exception_message));
    }

    public final void showNetError(int imgId, int textId, int textColor) {
        // The colour stays on the TextView for every later message, since no other method sets it.
        this.text.setTextColor(textColor);
        showImageAndText(imgId, getString(textId));
    }

    public final void showNetworkError() {
        showNetError();
    }

    public final void showError() {
        showNetError();
    }

    public final void Hn() {
        showNetError();
    }

    /** Makes the network error what showEmpty shows next. */
    public final void setNetErrorState() {
        // Clearing the title makes showEmpty show only the network hint until setTitle runs again.
        pendingImageId = R.drawable.common_nonet_icon;
        pendingTitle = null;
        pendingHint = getString(R.string.network_exception_message);
    }

    public final void prepareNetError() {
        setNetErrorState();
    }

    public final void setTitle(int textId) {
        pendingTitle = getString(textId);
    }

    public final void setEmptyText(int textId) {
        setTitle(textId);
    }

    public final void setImageAndText(int imgId, int textId) {
        pendingImageId = imgId;
        pendingHint = getString(textId);
    }

    public final void setEmptyIconAndHint(int imgId, int textId) {
        setImageAndText(imgId, textId);
    }

    /** Shows the image, title and hint set before, the title on the first line. */
    public final void showEmpty() {
        // Example: a title of "No items" and a hint of "Tap to retry" give "No items\nTap to
        // retry". A title alone or a hint alone shows just that one, and when both are null the
        // no_data_tip string is used.
        String message = pendingTitle == null ? pendingHint
                : pendingHint == null ? pendingTitle : pendingTitle + "\n" + pendingHint;
        showImageAndText(pendingImageId, message == null ? getString(R.string.no_data_tip) : message);
    }

    public final void showEmptyImage() {
        showEmpty();
    }

    public final void showEmptyText() {
        showEmpty();
    }

    /** Hides the view and forgets what the setters set. */
    public final void reset() {
        // Puts back the defaults the fields start with, then hides the panel, which acts only if
        // it is VISIBLE.
        pendingImageId = R.drawable.common_empty_view_nodata;
        pendingTitle = null;
        pendingHint = null;
        hide();
    }

    public final void setOnEmptyClick(View.OnClickListener listener) {
        // The listener sits on the whole panel and stays across show calls, which clear only the
        // image's own listener.
        emptyView.setOnClickListener(listener);
    }

    /** Shows the view with what it holds now. */
    public final void show() {
        // Shows whatever image and text the panel last had; on a fresh panel, that is the inflated
        // layout's content.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.requestLayout();
    }
}
