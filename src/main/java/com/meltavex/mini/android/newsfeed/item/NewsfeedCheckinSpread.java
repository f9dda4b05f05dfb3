/*
 * Feed entry for a check-in. bind wires the check-in area to open its URL in a web view, and shows
 * the title only when one is set. It sets the address and a skinned more-menu icon. The icon opens
 * a dialog listing the action map's keys, with the delete entry's index passed separately. bind
 * then fills the rest of the holder through NewsfeedCheckinService, using a count that
 * resolveNumber caches per instance. onContentReady adds the delete action only when the item
 * allows it.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mini.android.newsfeed.NewsFeedSkinManager;
import com.meltavex.mini.android.newsfeed.NewsfeedCheckinService;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedHolderCheckinSpread;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.net.INetResponse;

import java.util.LinkedHashMap;
import java.util.Random;

public class NewsfeedCheckinSpread extends NewsfeedEvent {

    /**
     * Holds 0 until resolveNumber first runs; later calls return the cached value.
     */
    private int cachedNumber = 0;

    /**
     * 返回签到次数。
     *
     * @return 如果request返回的数据中没有正确的签到次数，那么会自己动手产生。
     */
    private int resolveNumber() {
        if (cachedNumber > 0) {
            return cachedNumber;
        }
        int num;
        try {
            // A missing or non-numeric count raises an exception here and is treated as 0.
            num = Integer.valueOf(mItem.getCheckinCount());
        } catch (final Exception e) {
            num = 0;
        }
        if (num < 100) {
            final Random random = new Random();
            // nextInt(900) + 100 gives 100 to 999, so any resolved count below 100 is replaced by
            // a random count in that range.
            num = random.nextInt(900) + 100;
        }
        cachedNumber = num;
        return num;
    }

    public NewsfeedCheckinSpread(final NewsfeedItem item,
            final MiniPublishFragment publishFragment) {
        super(item, publishFragment);
    }

    @Override
    public final void handleResponse(final Message message,
            final INetResponse response, final long id) {
    }

    public final void bind(final NewsfeedHolderCheckinSpread holder) {
        holder.checkinLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null or empty URL makes the click do nothing; otherwise the URL is decorated
                // with the check-in id before it is opened.
                String url = mItem.getCheckinUrl();
                if (!TextUtils.isEmpty(url)) {
                    url = NewsfeedCheckinService.buildUrl(mItem.getCheckinId(), 1, 11,
                            url);
                    BaseWebViewFragment.openUrl(mPublishFragment
                            .getHostActivity(), "", url);
                }
            }
        });

        // The title is hidden entirely when it is empty, so no blank line is left in the layout.
        if (!TextUtils.isEmpty(mItem.getCheckinTitle())) {
            holder.checkinTitle.setText(mItem.getCheckinTitle());
            holder.checkinTitle.setVisibility(View.VISIBLE);
        } else {
            holder.checkinTitle.setVisibility(View.GONE);
        }
        holder.checkinAddress.setText(mItem.getCheckinAddress());

        final Drawable icon = NewsFeedSkinManager.getInstance()
                .getDrawable("key_drawable_more_menu");
        holder.checkinIcon.setImageDrawable(icon);
        // Registers the icon with the skin manager, which also supplies its drawable above.
        NewsFeedSkinManager.getInstance().registerScrollableView(
                holder.checkinIcon);
        // The action map is read when the dialog opens, not at bind time, so actions added later
        // by onContentReady still appear. Dialog rows follow the map's insertion order.
        final LinkedHashMap<String, View.OnClickListener> actions = getActionMap();
        holder.checkinIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final String[] actionItems = new String[actions.size()];
                actions.keySet().toArray(actionItems);
                AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
                    	  // Guards against a clicked position beyond the snapshot of action keys
                    	  // taken when the dialog opened.
                    	  if (position < actionItems.length) {
                              actions.get(actionItems[position])
                                      .onClick(view);
                          }
                    	
                    }
                };

                // Finds the delete entry's row. When there is none, index stays -1 and null is
                // passed instead of an index array.
                int index = -1;
                for (int i = 0; i < actionItems.length; ++i) {
                    if (actionItems[i].equals(ACTION_DELETE)) {
                        index = i;
                        break;
                    }
                }

                new RenrenConceptDialog$Builder(
                        mPublishFragment.getHostActivity())
                        .setItems(actionItems, listener,
                                index >= 0 ? new int[] { index }
                                        : null).create().show();
            }
        });
        // Uses the cached count, so repeated binds of this entry show the same number even when it
        // was randomly generated.
        NewsfeedCheckinService.bindHolder(holder, mItem,
                mPublishFragment.getHostActivity(), resolveNumber());
    }

    @Override
    protected final void onContentReady() {
    	if(mItem.canDelete && mItem.isDeleteAllowed()){
            mActionMap.put(ACTION_DELETE, createItemActionListener(mItem));
    	}
    }

    @Override
    public final NewsfeedTemplate createTemplate() {
        return NewsfeedTemplate.CHECKIN_SPREAD;
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        return null;
    }
}
