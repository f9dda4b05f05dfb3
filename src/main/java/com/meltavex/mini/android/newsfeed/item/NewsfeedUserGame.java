/*
 * Represents an app or game share in the newsfeed: it is locked, cannot be commented on and is
 * disabled. When bound, it clears the click listener on the root view, and for type 6002 also on
 * the title inside group_body. getContentListener and getMoreListener share one cached field, so
 * either call yields the same listener. That listener passes the app item's summary to a web view
 * only when the app is not installed.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.NewsfeedAppItem;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.net.INetResponse;

public class NewsfeedUserGame extends NewsfeedEvent {
    private OnClickListener deleteListener;
    private OnClickListener detailListener;
    private OnClickListener contentListener;
    NewsfeedAppItem appItem;
    /**
     * Starts at 8201 but is always replaced by the item's own type in the constructor.
     */
    int itemType = 8201;

    public NewsfeedUserGame(NewsfeedItem item, MiniPublishFragment activity) {
        super(item, activity);
        // If this is null, the click handler's isInstalled call throws, and the catch block in
        // getMoreListener catches it.
        appItem = item.getAppItem();
        itemType = item.getType();
    }

    /**
     * Returning true here, together with false from canComment and isEnabled, keeps the cell from
     * offering comments or acting as an enabled item.
     */
    @Override
    public boolean isLocked() {
        return true;
    }

    @Override
    public boolean canComment() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void handleResponse(Message msg, INetResponse response,
            long userId) {

    }

    @Override
    protected void bindViewBinder(NewsfeedViewBinder holder) {

    }

    @Override
    public void bindView(NewsfeedViewBinder holder) {

        // Removes any root click handler left from an earlier bind of a recycled view.
        holder.rootView.setOnClickListener(null);
        // Items of type 6002 also clear the title's click listener
        if (itemType == 6002) {
            // Both lookups are null-checked, since a layout without group_body or feed_content
            // simply skips the clearing.
            View extraCellBody = holder.rootView.findViewById(R.id.group_body);
            if (extraCellBody != null) {
                TextView title = (TextView) extraCellBody.findViewById(R.id.feed_content);
                if (title != null) {
                    title.setOnClickListener(null);
                }
            }
        }
    }

    @Override
    public OnClickListener getHeaderListener() {
        if (deleteListener == null && mItem.deletable && mItem.isSelfFeed()) {
            deleteListener = createItemActionListener(mItem);
        }
        return deleteListener;
    }

    @Override
    public OnClickListener getPhotoListener() {
        if (detailListener == null && canReport()) {
            detailListener = createProfileListener(mItem.getActorId(), mItem.getActorName());
        }
        return detailListener;
    }

    @Override
    public OnClickListener getContentListener() {
        // Reuses the field that getMoreListener fills, so both getters return the same instance
        // whichever is called first.
        if(contentListener==null) {
            contentListener = getMoreListener();
        }

        return contentListener;
    }

    @Override
    public OnClickListener getMoreListener() {
        if (contentListener == null) {
            contentListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        boolean jumpToBrowser = false;
                        // Both branches set jumpToBrowser only when the app is not installed. When
                        // it is installed, the click does nothing.
                        if (itemType == 6002) {
                            if (!appItem.isInstalled()) {
                                jumpToBrowser = true;
                            }
                        } else {
                            if (!appItem.isInstalled()) {
                                jumpToBrowser = true;
                            }
                        }

                        if (jumpToBrowser) {
                            // The page title is empty and the summary string is what openUrl
                            // receives.
                            BaseWebViewFragment.openUrl(mPublishFragment.getHostActivity(), "",
                                    appItem.getSummary());
                        }
                    } catch (Exception e) {
                        // Any exception in the handler is printed rather than propagated out of
                        // onClick.
                        e.printStackTrace();
                    }
                }
            };
        }
        return contentListener;
    }

    @Override
    public SpannableStringBuilder buildContent() {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // The title is parsed through RichTextParser with the fallback activity. Unlike the blog
        // item, no clickable span is added.
        builder.append(RichTextParser.getInstance()
                .parseString(VarComponent.getFallbackActivity(),
                        mItem.getTitle()));

        return builder;
    }

    @Override
    protected void onContentReady() {

        // Only hide and delete actions are registered, and each only under its own condition.
        if (canReport()) {
            mActionMap.put(HIDE_LABEL, createProfileListener(mItem.getActorId(),
                    mItem.getActorName()));
        }
        if (mItem.deletable && mItem.isSelfFeed()) {
            mActionMap.put(ACTION_DELETE, createItemActionListener(mItem));

        }
    }

    @Override
    public NewsfeedTemplate createTemplate() {
        return NewsfeedTemplate.SHARE_GAME;
    }
}
