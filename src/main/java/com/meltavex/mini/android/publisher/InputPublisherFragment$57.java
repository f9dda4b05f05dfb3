/*
 * Runnable that sets the visibility of hintTextView and shareContainerView, and the hint text,
 * from the fragment's tag, the editor content, targetUserId, mType, photoInfoList, privacyValue
 * and shareFlag. It does nothing until activity, tag and views are all set.
 */
package com.meltavex.mini.android.publisher;

import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Variables;
import android.view.View;

class InputPublisherFragment$57 implements Runnable {
    private InputPublisherFragment fragment;

    InputPublisherFragment$57(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public void run() {
        if (this.fragment.activity != null && this.fragment.tag != null && this.fragment.views != null) {
            // tagNoLogin always shows the share container and hides the hint, ahead of every other
            // check.
            if (this.fragment.tag.equals(InputPublisherActivity.tagNoLogin)) {
                this.fragment.views.shareContainerView.setVisibility(View.VISIBLE);
                this.fragment.views.hintTextView.setVisibility(View.GONE);
                return;
            }
            // Tags other than status and photo hide the hint and fall through to the share check
            // at the end; status or photo tags with non-empty text do the same through the final
            // else.
            if (!this.fragment.isStatusTag() && !this.fragment.isPhotoTag()) {
                this.fragment.views.hintTextView.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(this.fragment.views.contentEditText.getText())) {
                this.fragment.views.hintTextView.setVisibility(View.VISIBLE);
                // This branch holds when no other user is targeted, that is when targetUserId is
                // zero or negative or equals Variables.user_id. Targeting anyone else hides both
                // views instead.
                if (this.fragment.targetUserId <= 0 || this.fragment.targetUserId == Variables.user_id) {
                    // mType picks the hint text: -1, 0 and 99 each map to one string resource, and
                    // any other value keeps the text already shown.
                    switch (this.fragment.mType) {
                        case -1:
                            this.fragment.views.hintTextView.setText(this.fragment.activity.getResources().getString(R.string.input_publisher_secret_hint));
                            break;
                        case 0:
                            this.fragment.views.hintTextView.setText(this.fragment.activity.getResources().getString(R.string.input_publisher_friend_hint));
                            break;
                        case 99:
                            this.fragment.views.hintTextView.setText(this.fragment.activity.getResources().getString(R.string.input_publisher_self_hint));
                            break;
                        default:
                            break;
                    }
                    // The share container is shown for tagPhoto, for tagTopic with at least one
                    // photo, or for tagShare with shareFlag set, and is hidden otherwise. tagTopic
                    // is compared from the constant side, but tag was already dereferenced above.
                    if (this.fragment.tag.equals(InputPublisherActivity.tagPhoto) || ((InputPublisherActivity.tagTopic.equals(this.fragment.tag) && this.fragment.photoInfoList != null && this.fragment.photoInfoList.size() > 0) || (this.fragment.tag.equals(InputPublisherActivity.tagShare) && this.fragment.shareFlag))) {
                        this.fragment.views.shareContainerView.setVisibility(View.VISIBLE);
                    } else {
                        this.fragment.views.shareContainerView.setVisibility(View.GONE);
                    }
                    // With photos attached, the hint stays visible only when privacyValue is 99;
                    // without photos it stays visible as set above.
                    if (this.fragment.photoInfoList != null && this.fragment.photoInfoList.size() > 0) {
                        if (this.fragment.privacyValue == 99) {
                            this.fragment.views.hintTextView.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            this.fragment.views.hintTextView.setVisibility(View.GONE);
                            return;
                        }
                    }
                    return;
                }
                this.fragment.views.hintTextView.setVisibility(View.GONE);
                this.fragment.views.shareContainerView.setVisibility(View.GONE);
                return;
            } else {
                this.fragment.views.hintTextView.setVisibility(View.GONE);
            }
            // Only the two fall-through paths reach this point, and on them only tagShare with
            // shareFlag set shows the container.
            if (this.fragment.tag.equals(InputPublisherActivity.tagShare) && this.fragment.shareFlag) {
                this.fragment.views.shareContainerView.setVisibility(View.VISIBLE);
            } else {
                this.fragment.views.shareContainerView.setVisibility(View.GONE);
            }
        }
    }
}
