/*
 * Key listener set on the publisher's root layout and on both editors to handle the back key. If
 * the emotion panel is open, back only closes the panel and restores the photo grid and the bottom
 * margin. Otherwise, when a title, content or photos exist, a confirmation dialog asks before the
 * activity finishes with RESULT_CANCELED. With nothing entered, the activity finishes at once with
 * the default back animation. Only the ACTION_DOWN of KEYCODE_BACK is consumed; every other event
 * returns false.
 */
package com.meltavex.mini.android.ui.publisher;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.utils.Methods;

/**
 * 返回监听事件，隐藏表情面板、弹出是否放弃发布的Dialog
 */
public class CampusPublisherFragment$OnBackClickListener implements View.OnKeyListener {
    /**
     * The listener reads and writes the fragment's package-private view fields and
     * emotionPanelOpen directly.
     */
    private CampusPublisherFragment fragment;

    public CampusPublisherFragment$OnBackClickListener(CampusPublisherFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Methods.logInfo("fbqqbb", "CampusPublisherFragment$OnBackClickListener");
        // The ACTION_UP of the back key falls to the else branch and is not consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragment.emotionPanelOpen) {
                fragment.emotionPanel.setVisibility(View.GONE);
                fragment.emotionButton
                        .setImageResource(R.drawable.amf_emotion_button_selector);
                fragment.emotionPanelOpen = false;

                // The photo grid becomes visible again only when photos are attached; the keyboard
                // and emotion handlers keep it hidden while they are showing.
                if (fragment.photoList.size() == 0)
                    fragment.photoContainer.setVisibility(View.GONE);
                else {
                    Methods.logInfo("fbqqbb", "setPhotoVisible true");
                    fragment.photoContainer.setVisibility(View.VISIBLE);
                }
                // Runs after the panel is hidden, because updateBottomMargin checks emotionPanel's
                // visibility and the photo list size.
                fragment.updateBottomMargin();
            } else {
                String title = fragment.titleEditor.getText().toString().trim();
                String content = fragment.contentEditor.getText().toString().trim();
                Methods.logInfo("fbqqbb",
                        "mPhotoList.isEmpty()" + fragment.photoList.isEmpty());
                // The values are trimmed, so whitespace-only title and content count as empty. Any
                // single non-empty source triggers the dialog.
                boolean refusePreview = !TextUtils.isEmpty(title)
                        || !TextUtils.isEmpty(content)
                        || !fragment.photoList.isEmpty();

                if (refusePreview) {
                    RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(fragment.mActivity);
                    builder.setTitle(R.string.dialog_publisher_back_title);
                    builder.setMessage(R.string.dialog_publisher_back_other);
                    builder.setPositiveButton(R.string.dialog_publisher_back_ok,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    fragment.mActivity.setResult(Activity.RESULT_CANCELED);
                                    new Thread() {
                                        public void run() {
                                            super.run();
                                        }
                                    }.start();

                                    // overridePendingTransition is called right after finish, so
                                    // the finish uses the publish_hide exit animation.
                                    fragment.mActivity.finish();
                                    fragment.mActivity.overridePendingTransition(
                                            R.anim.activity_stay_still,
                                            R.anim.publish_hide);
                                }
                            });
                    // The negative button's listener takes no action, so the draft stays as it is.
                    builder.setNegativeButton(R.string.dialog_publisher_back_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    builder.create().show();
                } else {
                    fragment.mActivity.setResult(Activity.RESULT_CANCELED);
                    fragment.mActivity.finish();
                    AnimationManager.applyAnimation(fragment.mActivity, true,
                            AnimationManager$ActivityAnimationType.RENREN_DEFAULT_BACK);
                }
            }
            // Returning true stops the default back handling from also finishing the activity.
            return true;
        } else {
            return false;
        }
    }
}
