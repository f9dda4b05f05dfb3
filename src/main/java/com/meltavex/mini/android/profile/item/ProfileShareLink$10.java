/*
 * Footer click handler that opens the comment screen for this item on the comment tab, passing the
 * event's time text.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.shareContent.ShareLinkCommentFragment;

class ProfileShareLink$10 implements View.OnClickListener {
 private ProfileShareLink link;

 ProfileShareLink$10(ProfileShareLink link) {
   this.link = link;
 }

 @Override
 public void onClick(View v) {
      // The type argument is 0 for shareType 1 and 1 otherwise; the last argument is true only
      // when the clicked view has that one specific id.
      ShareLinkCommentFragment.launchFeedItem(VarComponent.getRootActivity(),  link.mItem, link.getTimeString()
                          .toString(), BaseCommentFragment.TAB_COMMENT, link.mItem.shareType == 1 ? 0 : 1, v.getId() == 2131299119);
  }
}
