/*
 * Validates and sends the publisher's text when the send control is tapped. Depending on the mode,
 * it reads either the second-page editor or the main editor, turns line breaks into spaces, trims
 * the text and stores it in the mode. Empty text or text over 140 characters is rejected with a
 * toast. For the main editor it also saves frequent at-friends and logs the mentioned user ids
 * under the top page's statistics code. On success it hides the keyboard, calls the send listener,
 * resets the input panel and may fire the mode's switch listener.
 */
package com.meltavex.mini.android.ui.publisher;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.desktop.FragmentStatisticsMap;
import com.meltavex.mini.android.friends.at.AtFreqFriendsTools;
import com.meltavex.mini.android.publisher.PublisherEditText;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.FragmentManager;
import com.meltavex.mini.android.utils.Methods;

import java.util.Iterator;

class CampusMiniPublisherView$12 implements View.OnClickListener {
    private CampusMiniPublisherView outerView;

    CampusMiniPublisherView$12(CampusMiniPublisherView campusMiniPublisherView) {
        this.outerView = campusMiniPublisherView;
    }

    public void onClick(View view) {
        BaseActivity baseActivity;
        BaseFragment baseFragment = null;
        // Without a send listener the tap does nothing: there is no validation and no toast.
        if (this.outerView.sendTextListener != null) {
            if (this.outerView.mode.isSecondPage()) {
                String secondInput = this.outerView.secondEditText.getText().toString();
                // The raw input is measured before it replaces the stored second text, so text
                // over 140 effective characters is rejected first. Empty raw input leaves any
                // previously stored second text in place.
                if (secondInput == null || PublisherEditText.countEffectiveLength(secondInput) <= 140) {
                    if (!TextUtils.isEmpty(secondInput)) {
                        // Example: "a\r\nb\n" becomes "a b " after the replacements and "a b"
                        // after trimming.
                        this.outerView.mode.setSecondText(secondInput.replace("\r\n", " ").replace('\r', ' ').replace('\n', ' ').trim());
                    }
                    // Empty text passes only while the record icon is shown; otherwise the editor
                    // is cleared and a toast from one string resource is shown.
                    if (TextUtils.isEmpty(this.outerView.mode.getSecondText()) && (this.outerView.recordIcon == null || this.outerView.recordIcon.getVisibility() != View.VISIBLE)) {
                        Methods.showToast(this.outerView.mContext.getResources().getString(2131100579), false);
                        this.outerView.secondEditText.setText("");
                        return;
                    } else if (PublisherEditText.countEffectiveLength(this.outerView.mode.getSecondText()) > 140) {
                        Methods.showToast(this.outerView.mContext.getResources().getString(2131100580), false);
                        return;
                    } else {
                        // Dispatch is switched off before falling through to the shared send steps
                        // at the end.
                        this.outerView.topView.setDispatchSwitch(false);
                    }
                } else {
                    Methods.showToast(this.outerView.mContext.getResources().getString(2131100580), false);
                    return;
                }
            } else {
                String input = this.outerView.editText.getText().toString();
                // The same two-stage length check as the second page, applied to the main editor.
                if (input == null || PublisherEditText.countEffectiveLength(input) <= 140) {
                    String pageName;
                    if (!TextUtils.isEmpty(input)) {
                        String text = input.replace("\r\n", " ").replace('\r', ' ').replace('\n', ' ').trim();
                        // When a reply target is set, text that still holds the "回复name:" prefix
                        // is sent without it; text whose prefix was deleted clears the at-text.
                        if (!TextUtils.isEmpty(this.outerView.mode.getAtText())) {
                            if (!AtFreqFriendsTools.isNotReply(text)) {
                                text = AtFreqFriendsTools.removeReplyPrefix(text);
                            } else {
                                this.outerView.mode.setAtText("");
                            }
                        }
                        // Empty raw input keeps whatever content the mode already holds, and that
                        // content then decides the empty check below.
                        this.outerView.mode.setContent(text);
                    }
                    if (TextUtils.isEmpty(this.outerView.mode.getContent()) && (this.outerView.recordIcon == null || this.outerView.recordIcon.getVisibility() != View.VISIBLE)) {
                        Methods.showToast(this.outerView.mContext.getResources().getString(2131100579), false);
                        this.outerView.editText.setText("");
                        return;
                    } else if (PublisherEditText.countEffectiveLength(this.outerView.mode.getContent()) > 140) {
                        Methods.showToast(this.outerView.mContext.getResources().getString(2131100580), false);
                        return;
                    } else {
                        this.outerView.topView.setDispatchSwitch(false);
                        this.outerView.hideAtPanel();
                        // The friends mentioned in the editor are recorded as frequent at-friends.
                        AtFreqFriendsTools.saveAtFriends(this.outerView.mContext, this.outerView.editText);
                        // Statistics are logged only when at least one user id was collected by
                        // the at logic.
                        if (!(this.outerView.atLogic == null || this.outerView.atLogic.atUserIds == null || this.outerView.atLogic.atUserIds.size() <= 0)) {
                            // The owning screen is taken from the view's context when that is an
                            // Activity, otherwise from getActivity, and either way is cast to
                            // BaseActivity.
                            if (this.outerView.getContext() instanceof Activity) {
                                baseActivity = (BaseActivity) this.outerView.getContext();
                            } else {
                                baseActivity = (BaseActivity) this.outerView.getActivity();
                            }
                            FragmentManager fragmentManager = baseActivity.getFragmentStack();
                            if (fragmentManager != null) {
                                baseFragment = fragmentManager.getTopFragment();
                            }
                            // The page code is looked up by the simple class name of the top
                            // fragment, or of the activity when there is none. With no mapped
                            // code, nothing is logged.
                            if (baseFragment != null) {
                                pageName = FragmentStatisticsMap.fragmentCodes.get(baseFragment.getClass().getSimpleName());
                            } else {
                                pageName = FragmentStatisticsMap.fragmentCodes.get(baseActivity.getClass().getSimpleName());
                            }
                            if (pageName != null) {
                                StringBuilder stringBuilder = new StringBuilder();
                                Iterator it = this.outerView.atLogic.atUserIds.iterator();
                                // Ids are joined with commas and the trailing comma is dropped.
                                // For example, ids 12 and 34 give "12,34".
                                while (it.hasNext()) {
                                    stringBuilder.append(((Long) it.next()).longValue()).append(",");
                                }
                                if (stringBuilder.length() > 0) {
                                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                                }
                                StatisticsManager.recordStatistic(1, pageName, stringBuilder.toString());
                            }
                        }
                    }
                } else {
                    Methods.showToast(this.outerView.mContext.getResources().getString(2131100580), false);
                    return;
                }
            }
            // Only successful paths reach these steps; each rejected path has already returned
            // after its toast.
            this.outerView.hideSoftInput();
            this.outerView.sendTextListener.onSendText();
            CampusMiniPublisherView.resetInputPanel(this.outerView, true);
            // The switch listener receives the mode switch button as the clicked view, and only
            // when a switch tip layout exists.
            if (this.outerView.switchTipLayout != null && this.outerView.mode.getSwitchListener() != null) {
                this.outerView.mode.getSwitchListener().onClick(this.outerView.modeSwitchButton);
            }
        }
    }
}
