/*
 * Image-load callback created by loadKnightAvatar for one list row. It compares the address it was
 * made for against the avatar view's tag, which loadKnightAvatar sets before each load. A result
 * that arrives after the reused row was bound to another knight is therefore dropped. Failures and
 * empty addresses fall back to the knight's own image resource or to the default head.
 */
package com.meltavex.mini.android.profile.guard;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class GuardianListUtil$7 implements ImageLoadingListener {
    private GuardianListUtil owner;
    private GuardianListUtil$KnightHolder holder;
    private KnightDataMode dataMode;

    GuardianListUtil$7(GuardianListUtil guardianlistutil, GuardianListUtil$KnightHolder knightHolder, KnightDataMode knightDataMode) {
        this.holder = knightHolder;
        this.dataMode = knightDataMode;
    }

    @Override
    public final void onLoadingStarted(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions) {
        // Shows the default head while the load runs, so a reused row does not keep showing the
        // previous knight's picture.
        this.holder.avatar.setImageResource(2131231207);
    }

    @Override
    public final void onLoadingFailed(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions, FailReason failReason) {
        // A failed load shows the knight's fallback image, or the default head when it has none,
        // unless the view is now bound to another avatar address.
        if (!TextUtils.isEmpty(this.dataMode.avatarUrl) && !this.dataMode.avatarUrl.equals(this.holder.avatar.getTag())) {
            return;
        }
        // A selectedIndex of -1 means there is no fallback resource; placeholder rows from
        // fillPlaceholders carry one.
        if (this.dataMode.selectedIndex == -1) {
            this.holder.avatar.setImageResource(2131231207);
        } else {
            this.holder.avatar.setImageResourceWithFramePadding(this.dataMode.selectedIndex);
        }
    }

    @Override
    public final void onLoadingComplete(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions, Drawable drawable, boolean z) {
        // 仅当视图仍绑定同一头像地址时才显示加载结果
        if (!TextUtils.isEmpty(this.dataMode.avatarUrl) && !this.dataMode.avatarUrl.equals(this.holder.avatar.getTag())) {
            return;
        }
        // Past the check above, this branch is taken only when the address is empty; a non-empty
        // address here always matches the tag and shows the loaded drawable.
        if (TextUtils.isEmpty(this.dataMode.avatarUrl) || !this.dataMode.avatarUrl.equals(this.holder.avatar.getTag())) {
            if (this.dataMode.selectedIndex != -1) {
                this.holder.avatar.setImageResourceWithFramePadding(this.dataMode.selectedIndex);
            } else {
                this.holder.avatar.setImageResource(2131231207);
            }
        } else {
            this.holder.avatar.setImageDrawable(drawable);
        }
    }

    @Override
    public final boolean onNeedProgress() {
        // No progress updates are requested, so onLoadingProgress can stay empty.
        return false;
    }

    @Override
    public final void onLoadingProgress(int i, int i2) {
    }

    @Override
    public final void onLoadingCancelled(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions) {
    }
}
