/*
 * Photo-style feed entry for a check-in. bindSpread fills a check-in holder through
 * NewsfeedCheckinService with a count that is resolved once per instance and then cached. Any
 * count that is missing, unparsable or below 100 is replaced by a random value from 100 to 999. A
 * delete action is offered only when the item allows it. The toggle listener opens the share flow
 * with type, id and share parameter.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.view.View;

import com.meltavex.mini.android.newsfeed.NewsfeedCheckinService;
import com.meltavex.mini.android.newsfeed.NewsfeedHolderCheckinSpread;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;

import java.util.Random;

public class NewsfeedCheckinSS extends NewsfeedUserPhotoPublicOne {

    /**
     * Holds 0 until resolveNumber first runs; any positive value is returned as is from then on.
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
            // Any failure, such as a null or non-numeric count, is treated as 0 and so falls into
            // the random branch.
            num = Integer.valueOf(mItem.getCheckinCount());
        } catch (final Exception e) {
            num = 0;
        }
        if (num < 100) {
            final Random random = new Random();
            // nextInt(900) yields 0 to 899, so the result is 100 to 999. A count of "42", for
            // example, becomes some value in that range and stays fixed through the cache.
            num = random.nextInt(900) + 100;
        }
        cachedNumber = num;
        return num;
    }

    public NewsfeedCheckinSS(final NewsfeedItem item,
            final MiniPublishFragment publishFragment) {
        super(item, publishFragment);
    }

    public final void bindSpread(final NewsfeedHolderCheckinSpread holder) {
        NewsfeedCheckinService.bindHolder(holder, mItem,
                mPublishFragment.getHostActivity(), resolveNumber());
    }

    @Override
    protected final void onContentReady() {
    	// The delete entry is added only when both the item's canDelete field and
    	// isDeleteAllowed() are true.
    	if(mItem.canDelete && mItem.isDeleteAllowed()){
            mActionMap.put(ACTION_DELETE, createItemActionListener(mItem));
    	}
    }

    @Override
    public final View.OnClickListener getToggleListener(final boolean isLongToggle) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Share arguments are type, id and share parameter joined by "&".
                String share_args = mItem.getType() + "&" + mItem.getId()
                        + "&" + mItem.getShareParam();
                startShare(VarComponent.getTopActivity(), 151,
                        mItem.getId(), mItem.getActorId(), share_args,
                        "\u5206\u4eab\u7167\u7247", "\u5206\u4eab");
            }
        };
    }
}
