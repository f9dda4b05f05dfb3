/*
 * Updates the photo screen when the shown page changes; message.arg1 is the page index. For what
 * 1, it moves the position counter, rewrites the "index / total" label, shows or hides the view
 * count and the description, and reapplies the controls state. For any message, it then refreshes
 * the voice views when the page differs from the last one handled, hides infoLayout1 when nothing
 * in it is visible, and sets the publisher mode for the page. currentLikeIndex is written last, so
 * a repeat message for the same page skips the voice refresh.
 */
package com.meltavex.mini.android.photo;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import android.view.View;
import android.view.View;

class RenrenPhotoActivity$3 extends Handler
{
    private RenrenPhotoActivity activity;

    RenrenPhotoActivity$3(RenrenPhotoActivity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        int i = message.arg1;
        if (message.what == 1) {
            // Moves currentIndex by the page delta. With currentIndex 5, pageOffset 3 and arg1 4,
            // currentIndex becomes 6 and pageOffset becomes 4.
            this.activity.currentIndex = this.activity.currentIndex + (i - this.activity.pageOffset);
            this.activity.pageOffset = i;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("mDataHolder.mAlbumCount=").append(this.activity.dataHolder.photosCount);
            // For NewsFeedPhotoActivity the index is 1-based from the page, and the total is the
            // number of loaded ids. Otherwise the total is photosCount.
            if (this.activity.mActivity instanceof NewsFeedPhotoActivity) {
                // Here the counter is reset to the page index plus one, replacing the delta
                // result, and pageOffset takes that same value.
                this.activity.currentIndex = i + 1;
                this.activity.pageOffset = this.activity.currentIndex;
                TextView textView = this.activity.nameView;
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(this.activity.currentIndex);
                stringBuilder2.append(" / ");
                stringBuilder2.append(this.activity.dataHolder.photoIds.size());
                textView.setText(stringBuilder2.toString());
            } else {
                TextView textView2 = this.activity.nameView;
                StringBuilder stringBuilder3 = new StringBuilder();
                stringBuilder3.append(this.activity.currentIndex);
                stringBuilder3.append(" / ");
                stringBuilder3.append(String.valueOf(this.activity.dataHolder.photosCount));
                textView2.setText(stringBuilder3.toString());
            }
            // A view count of zero or less hides likeCountView rather than showing 0.
            if (this.activity.dataHolder.viewCounts.get(i).intValue() <= 0) {
                this.activity.likeCountView.setVisibility(View.GONE);
            } else {
                this.activity.likeCountView.setVisibility(View.VISIBLE);
                this.activity.likeCountView.setText(Methods.formatCountKW(this.activity.dataHolder.viewCounts.get(i).intValue()));
            }
            String trim = this.activity.dataHolder.descriptions.get(i);
            // A null or empty description hides both the text and the avatar. Otherwise the text
            // is parsed into rich text with clickable links and set as collapsible next to
            // avatarView.
            if (trim != null && !trim.equals("")) {
                this.activity.descText.setVisibility(View.VISIBLE);
                SpannableStringBuilder spannableStringBuilder = RichTextParser.getInstance().parseString(this.activity, trim);
                this.activity.descText.setMovementMethod(LinkMovementMethod.getInstance());
                this.activity.descText.setCollapsibleText(spannableStringBuilder, this.activity.avatarView);
            } else {
                this.activity.descText.setText("");
                this.activity.descText.setVisibility(View.GONE);
                this.activity.avatarView.setVisibility(View.GONE);
            }
            new StringBuilder().append(this.activity.dataHolder.sourceAlbumId).append(",").append(this.activity.dataHolder.sourcePhotoId).append(",").append(this.activity.dataHolder.from).append(",").append(this.activity.currentIndex);
            // Reapplies the static controlsVisible state to the newly shown page.
            if (!RenrenPhotoActivity.controlsVisible) {
                this.activity.onControlsHidden();
            } else {
                this.activity.onControlsShown();
            }
        }
        // Compares with the page handled last, so the voice views are rebuilt only on a real page
        // change.
        if (this.activity.currentLikeIndex != i) {
            this.activity.clearSoundPlayback();
            // Pages with a voice show their play count in shareCountView only when it is above
            // zero. Pages without a voice hide both shareCountView and audioView.
            if (PhotosNew.hasPhotoAt(this.activity.dataHolder.voiceIds, this.activity.dataHolder.voiceUrls, i)) {
                if (this.activity.dataHolder.voicePlayCounts.get(i).intValue() > 0) {
                    TextView textView3 = this.activity.shareCountView;
                    StringBuilder stringBuilder4 = new StringBuilder();
                    stringBuilder4.append(this.activity.dataHolder.voicePlayCounts.get(i));
                    textView3.setText(stringBuilder4.toString());
                    this.activity.shareCountView.setVisibility(View.VISIBLE);
                } else {
                    this.activity.shareCountView.setVisibility(View.GONE);
                }
                if (this.activity.audioModel != null) {
                    this.activity.audioView.setAudioData(this.activity.audioModel);
                }
                // Sends an empty message whose what is the page index.
                this.activity.feedToTalkHandler.sendEmptyMessage(i);
            } else {
                this.activity.shareCountView.setVisibility(View.GONE);
                this.activity.audioView.setVisibility(View.GONE);
            }
        }
        // infoLayout1 is hidden, with the scrollbar background, only when the description, view
        // count and share count views are all gone.
        if (this.activity.descText.getVisibility() == View.GONE && this.activity.likeCountView.getVisibility() == View.GONE && this.activity.shareCountView.getVisibility() == View.GONE) {
            this.activity.infoLayout1.setVisibility(View.GONE);
            this.activity.bottomBar.setBackgroundResource(R.drawable.common_icon_photoview_scrollbar_padding_bg);
        } else {
            this.activity.infoLayout1.setVisibility(View.VISIBLE);
            this.activity.bottomBar.setBackgroundResource(R.drawable.common_icon_photoview_notscrollbar_padding_bg);
        }
        MiniPublisherMode mode = this.activity.buildPublisherMode(i);
        this.activity.publisherView.setMiniPublisherMode(mode);
        this.activity.currentLikeIndex = i;
    }
}
