/*
 * Renders a loaded profile into the header views: the id row, VIP badge, region, signature, live
 * state and a photo grid of at most three images. refreshVisibility posts it to the application
 * handler only after its own null check on profileModel, which matters because run dereferences
 * profileModel throughout without checking.
 */
package com.meltavex.mini.android.profile;

import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import android.view.View;

class ProfileHeaderLayout$11 implements Runnable {
    private ProfileHeaderLayout layout;

    ProfileHeaderLayout$11(ProfileHeaderLayout profileHeaderLayout) {
        this.layout = profileHeaderLayout;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.layout.idRow.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(this.layout.profileModel.specificId)) {
            this.layout.accountIdText.setText("示例号  " + this.layout.profileModel.specificId);
        } else {
            this.layout.accountIdText.setText("示例号  " + this.layout.profileModel.uid);
        }
        ProfileIconUtils.getInstance();
        ProfileIconUtils.setVipBadgeVisibility(this.layout.iconImage, this.layout.profileModel.isVip, this.layout.profileModel.isVipYear);
        // An empty introJson leaves signatureInfo as it was, so the signature below is only shown
        // when introJson is set.
        if (!TextUtils.isEmpty(this.layout.profileModel.introJson)) {
            this.layout.signatureInfo.parseJson(this.layout.profileModel.introJson);
        }
        // getRegionText returns null unless locationJson parses to a non-blank city name, so the
        // region text and its icon are shown or hidden together.
        String regionText = this.layout.getRegionText();
        if (!TextUtils.isEmpty(regionText)) {
            this.layout.regionText.setText(regionText);
            this.layout.regionText.setVisibility(View.VISIBLE);
            this.layout.regionIcon.setVisibility(View.VISIBLE);
        } else {
            this.layout.regionText.setVisibility(View.GONE);
            this.layout.regionIcon.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.layout.profileModel.introJson) && !TextUtils.isEmpty(this.layout.signatureInfo.content)) {
            this.layout.signatureText.setText(this.layout.signatureInfo.content);
            this.layout.signatureText.setVisibility(View.VISIBLE);
        } else {
            this.layout.signatureText.setVisibility(View.GONE);
        }
        // setLiveState treats 0 as live and any other value as replay; 0 and 8 are View.VISIBLE
        // and View.GONE.
        this.layout.setLiveState(this.layout.profileModel.isLiving ? 0 : 8);
        // The three fixed photo slots, in order; list index i is drawn into slot i.
        int[] photoViewIds = {R.id.profile2015_photo, R.id.profile2015_photo2, R.id.profile2015_photo3};
        // With no photos, the own profile keeps both sections visible with the empty-row
        // placeholder and every slot hidden, while another user's profile hides the photo and
        // friends sections entirely.
        if (this.layout.profileModel.photoUrls == null || this.layout.profileModel.photoUrls.size() == 0) {
            if (this.layout.isSelf) {
                this.layout.photoGridSection.setVisibility(View.VISIBLE);
                this.layout.friendsSection.setVisibility(View.VISIBLE);
                this.layout.photoGridSection.findViewById(R.id.profile2015_empty_row).setVisibility(View.VISIBLE);
                for (int i = 0; i < 3; i++) {
                    this.layout.photoGridSection.findViewById(photoViewIds[i]).setVisibility(View.GONE);
                }
                return;
            }
            this.layout.photoGridSection.setVisibility(View.GONE);
            this.layout.friendsSection.setVisibility(View.GONE);
            return;
        }
        this.layout.photoGridSection.setVisibility(View.VISIBLE);
        this.layout.friendsSection.setVisibility(View.VISIBLE);
        this.layout.photoGridSection.findViewById(R.id.profile2015_empty_row).setVisibility(View.GONE);
        // Caps the count at the three slots; for example 5 urls fill slots 0 to 2, and 2 urls fill
        // slots 0 and 1 while the loop below hides slot 2.
        int size = this.layout.profileModel.photoUrls.size() <= 3 ? this.layout.profileModel.photoUrls.size() : 3;
        for (int i = 0; i < size; i++) {
            RoundedImageView roundedImageView = (RoundedImageView) this.layout.photoGridSection.findViewById(photoViewIds[i]);
            roundedImageView.loadImage(this.layout.profileModel.photoUrls.get(i));
            roundedImageView.setVisibility(View.VISIBLE);
        }
        // Views keep their visibility between runs, so slots filled by an earlier render with more
        // photos must be hidden again here.
        for (int i = size; i < 3; i++) {
            this.layout.photoGridSection.findViewById(photoViewIds[i]).setVisibility(View.GONE);
        }
    }
}
