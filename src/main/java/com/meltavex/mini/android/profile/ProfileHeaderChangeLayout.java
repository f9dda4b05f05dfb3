/*
 * Drives the avatar part of a profile header: sizing the round image, drawing it for the current
 * ProfileModel and letting the owner change it. Taps go to showHeadOptions; on one's own profile
 * the dialog starts cropping, the cropped file is uploaded, a success reply triggers a head-URL
 * lookup, and the new URL is written back and redrawn through updateHeader. Other profiles open
 * the image viewer instead. setProfile must run before taps do anything, since it sets profile and
 * isSelf.
 */
package com.meltavex.mini.android.profile;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatImageViewActivity;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.publisher.photo.PhotoManager$CropListener;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetResponse;

public class ProfileHeaderChangeLayout {
    /**
     * Null until setProfile; the posted runnables read it when they run.
     */
    ProfileModel profile;
    Context mContext;
    private View rootView;
    RoundedImageView headImage;
    private LinearLayout container;
    /**
     * True when the profile's uid equals Variables.user_id; gates the change dialog, the lookup
     * after upload, the private placeholder, caching and the global URL update.
     */
    boolean isSelf = false;
    private int portraitSize = 0;
    private long uploadId;
    /**
     * Created once per layout and reused for every crop started from the dialog.
     */
    PhotoManager$CropListener cropListener = new ProfileHeaderChangeLayout$4(this);
    INetResponse headUrlResponse = new ProfileHeaderChangeLayout$5(this);

    public ProfileHeaderChangeLayout(View rootView, Context context) {
        this.rootView = rootView;
        this.mContext = context;
        this.headImage = (RoundedImageView) this.rootView.findViewById(R.id.profile_header_image);
        this.rootView.findViewById(R.id.profile_header_container);
        // Half the portrait screen width less 20 dp, used for both sides; e.g. a width of 1080 px
        // with dpToPx(20) returning 60 gives 540 - 60 = 480 px.
        this.portraitSize = (Variables.screenWidthForPortrait / 2) - Methods.dpToPx(20);
        // The cast requires the image's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.headImage.getLayoutParams();
        layoutParams.width = this.portraitSize;
        layoutParams.height = this.portraitSize;
        this.headImage.setLayoutParams(layoutParams);
        this.rootView.findViewById(R.id.profile_header_image).setOnClickListener(new ProfileHeaderChangeLayout$1(this));
    }

    /**
     * Redraws without touching the global head URL; skipped while no profile is set.
     */
    private void refreshHeader() {
        if (this.profile != null) {
            updateHeader(false);
        }
    }

    /**
     * Recomputes portraitSize from the current Variables.screenWidthForPortrait and applies it to
     * both sides, as the constructor does.
     */
    private void resizeHeadImage() {
        this.portraitSize = (Variables.screenWidthForPortrait / 2) - Methods.dpToPx(20);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.headImage.getLayoutParams();
        layoutParams.width = this.portraitSize;
        layoutParams.height = this.portraitSize;
        this.headImage.setLayoutParams(layoutParams);
    }

    private void bindClickListener() {
        this.rootView.findViewById(R.id.profile_header_image).setOnClickListener(new ProfileHeaderChangeLayout$1(this));
    }

    /**
     * Drawing is deferred to the application handler through ProfileHeaderChangeLayout$3; passing
     * true also copies the URL to Variables.head_url for one's own profile.
     */
    final void updateHeader(boolean updateGlobal) {
        RenrenApplication.getApplicationHandler().post(new ProfileHeaderChangeLayout$3(this, updateGlobal));
    }

    /**
     * Repeats the constructor's lookup, sizing and click binding against rootView.
     */
    private void initViews() {
        this.headImage = (RoundedImageView) this.rootView.findViewById(R.id.profile_header_image);
        this.rootView.findViewById(R.id.profile_header_container);
        this.portraitSize = (Variables.screenWidthForPortrait / 2) - Methods.dpToPx(20);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.headImage.getLayoutParams();
        layoutParams.width = this.portraitSize;
        layoutParams.height = this.portraitSize;
        this.headImage.setLayoutParams(layoutParams);
        this.rootView.findViewById(R.id.profile_header_image).setOnClickListener(new ProfileHeaderChangeLayout$1(this));
    }

    public final void showHeadOptions() {
        if (this.isSelf) {
            new RenrenConceptDialog$Builder(this.mContext).setItems(new String[]{"修改头像", "取消"}, new ProfileHeaderChangeLayout$2(this)).create().show();
        } else if (this.profile != null) {
            // mContext must be an Activity for this cast; the viewer gets the large URL, the user
            // name and the head URL.
            ChatImageViewActivity.startFromProfile(this.profile.largeUrl, true, false, (Activity) this.mContext, this.profile.user_name, this.profile.headUrl, true);
        }
    }

    public final void setProfile(ProfileModel profileModel) {
        this.profile = profileModel;
        // A null profile counts as not self and triggers no redraw.
        if (this.profile != null && this.profile.uid == Variables.user_id) {
            this.isSelf = true;
        } else {
            this.isSelf = false;
        }
        if (this.profile != null) {
            updateHeader(false);
        }
    }
}
