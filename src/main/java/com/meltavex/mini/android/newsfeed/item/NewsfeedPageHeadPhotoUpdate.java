/*
 * Feed event for a page changing its profile photo. It sends no comments, removes the item-level
 * click listener, and makes the time line show a fixed tip string. The image is clickable: after
 * an isLocked check, a tap stores a bitmap of the tapped view in the application object and then
 * opens the photo viewer on the item's first photo id. Delete is offered only for the user's own
 * deletable feed, and isPageFeed reports true.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.content.Context;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedHolder;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.photo.RenrenPhotoActivity;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetResponse;

/**
 * 新鲜事_页面_修改头像
 *
 */
public class NewsfeedPageHeadPhotoUpdate extends NewsfeedEvent {
    
    /**
     * The listener is created lazily by getImageClickListener and reused on every later call.
     */
    private View.OnClickListener clickListener;
    
    public NewsfeedPageHeadPhotoUpdate(NewsfeedItem item) {

        super(item);
    }

    @Override
    public final void sendComment(Message obj, INetResponse response) {
    }

    @Override
    public final void bindClickListeners(NewsfeedHolder holder) {
        // Passing null removes any click listener left on the item view from an earlier binding of
        // this holder.
        holder.itemView.setOnClickListener(null);
    }
    
    @Override
    protected final void bindActionListeners(NewsfeedHolder holder) {
        //do nothing
    }
    
    @Override
    public final void bindHolder(NewsfeedHolder holder, Context context) {
        super.bindHolder(holder, context);
        // These two lines run after super.bindHolder, so whatever that call set on timeText is
        // overwritten: it is forced visible and shows the tip string.
        holder.timeText.setVisibility(View.VISIBLE);
        holder.timeText.setText(R.string.page_photo_tips);
    }
    
    @Override
    public final SpannableStringBuilder buildContent() {
        return null;
    }
    
    @Override
    protected final boolean isImageClickable() {
        return true;
    }
    
    @Override
    protected final android.view.View.OnClickListener getImageClickListener() {
        if (clickListener == null)
            clickListener = new View.OnClickListener() {

                @Override
                public void onClick(View imageView) {
                    if (isLocked()) {
                        return;
                    }

                    ((RenrenApplication)VarComponent.getRootActivity().getApplication()).setBitmap(Methods.getViewBitmap(imageView));
                    // Only the first photo id is used, so getPhotoIds must be non-null and
                    // non-empty. Otherwise this line throws NullPointerException or
                    // ArrayIndexOutOfBoundsException.
                    RenrenPhotoActivity.show(VarComponent.getRootActivity(), mItem.getOwnerId(), mItem.getOwnerName(), 0L, null, mItem.getPhotoIds()[0], 0, imageView);
                }
            };

        return clickListener;
	}
	
	@Override
	protected final void initMoreActions() {
		//提供删除动态操作
		if (mItem.isDeletable() && mItem.isOwnFeed()) {
			mActionMap.put(ACTION_DELETE, getDeleteListener());
		}
	}
	
	@Override
	protected final boolean isPageFeed() {
		return true;
	}
	

}
