/*
 * Item listener the fragment gives its adapter: a tap's row and column are posted via
 * runOnUiThread to ProfileReceivePrivateGiftFragment$4$1, which opens the details dialog; the
 * super call runs the base class's empty method.
 */
package com.meltavex.mini.android.profile;

class ProfileReceivePrivateGiftFragment$4 extends ProfileReceivePrivateGiftAdapter$OnItemClickListener {
    final ProfileReceivePrivateGiftFragment fragment;

    ProfileReceivePrivateGiftFragment$4(ProfileReceivePrivateGiftFragment profileReceivePrivateGiftFragment) {
        this.fragment = profileReceivePrivateGiftFragment;
    }

    @Override // com.meltavex.mini.android.profile.ProfileReceivePrivateGiftAdapter$OnItemClickListener
    public final void onItemClick(int i, int i2) {
        super.onItemClick(i, i2);
        this.fragment.getBaseActivity().runOnUiThread(new ProfileReceivePrivateGiftFragment$4$1(this, i, i2));
    }
}
