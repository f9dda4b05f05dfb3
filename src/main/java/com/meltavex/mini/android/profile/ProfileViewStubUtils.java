/*
 * Manages a lazily inflated row of up to four honor medal icons on a profile view.
 * notifyDataLoaded or loadHonors requests the medal list. The response handler refills the shared
 * honors list and posts a call to showHonors. showHonors inflates the stub on first use, fills the
 * image slots and toggles the dividers through the UpdateDivider set by the owner.
 */
package com.meltavex.mini.android.profile;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;

public class ProfileViewStubUtils {



    private View rootView;
    /**
     * Package-visible so that the click listener can open the honor wall with the context and the
     * user id.
     */
    Context mContext;
    long userId;

    private LoadOptions loadOptions;

    private LinearLayout honorLayout;

    private int[] honorImageIds = {R.id.profile_honor_image_1,
            R.id.profile_honor_image_2, R.id.profile_honor_image_3,
            R.id.profile_honor_image_4};

    private AutoAttachRecyclingImageView[] honorImages;
    /**
     * Shared with the response handler, which clears and refills it before showHonors reads it.
     */
    ArrayList<ProfileHonorModel> honors = new ArrayList<>();

    public ProfileViewStubUtils(Context context, View rootView, long userId) {
        this.mContext = context;
        this.rootView = rootView;
        this.userId = userId;
    }

    private ProfileViewStubUtils$UpdateDivider dividerUpdater;

    /**
     * 设置荣誉榜图标的显示以及隐藏
     */
    private void setHonorLayoutVisibility(int state) {
        if (honorLayout != null) {
            honorLayout.setVisibility(state);
        }
    }

    private Runnable onInflatedCallback;

    /**
     * Run once, right after the honor stub has been inflated.
     */
    public final void setOnInflatedCallback(Runnable callback) {
        this.onInflatedCallback = callback;
    }

    /**
     * Called when the profile data has arrived; the honors are requested then.
     */
    public final void notifyDataLoaded() {
        loadHonors();
    }

    public final void setDividerUpdater(
            ProfileViewStubUtils$UpdateDivider dividerUpdater) {
        this.dividerUpdater = dividerUpdater;
    }

    public final void loadHonors() {
        ProfileViewStubUtils$3 honorListResponse = new ProfileViewStubUtils$3(this);
        // Results come back through the response handler, not through any return value, and they
        // reach the screen only via showHonors.
        ServiceProvider.getHonorMedalList(userId, honorListResponse, false, 0, 4);
    }

    public final void showHonors() {
        if (honors != null) {
            // An empty list leaves the layout and the dividers untouched until honors have been
            // shown; after that it hides the icons and the dividers below.
            if (honors.size() == 0 && honorLayout == null) {
                return;
            }
            if (honorLayout == null) {
                // If the stub isn't found, nothing is shown and honorLayout stays null, so the
                // next call tries again.
                ViewStub honorStub = (ViewStub) rootView.findViewById(2131300789);
                if (honorStub == null) {
                    return;
                }
                // A ViewStub can be inflated only once. Setting honorLayout afterwards is what
                // keeps later calls from inflating it again.
                honorStub.inflate();
                if (onInflatedCallback != null) {
                    // Runs after inflation but before the layout and image views are looked up.
                    onInflatedCallback.run();
                }
                honorLayout = (LinearLayout) rootView
                        .findViewById(R.id.profile_honor_layout);
                // One slot for each of the four ids in honorImageIds, filled by looking each id up
                // inside honorLayout.
                honorImages = new AutoAttachRecyclingImageView[4];
                for (int i = 0; i < 4; i++) {
                    honorImages[i] = (AutoAttachRecyclingImageView) honorLayout
                            .findViewById(honorImageIds[i]);
                }
                honorLayout.setOnClickListener(new ProfileViewStubUtils$1(this));
            }
            // Options are rebuilt on every call, sized 24 dp square.
            loadOptions = LoadOptions.defaultOption();
            loadOptions.setSize(Methods.dipToPixels(24),
                    Methods.dipToPixels(24));
            // Shows at most four icons, one per image slot. Slots past honors.size() are
            // hidden.
            for (int i = 0; i < honors.size() && i < 4; i++) {
                honorImages[i].setVisibility(View.VISIBLE);
                honorImages[i].loadImage(honors.get(i).pic_url, loadOptions,
                        new ProfileViewStubUtils$2(this));
            }
            // With 2 honors, slots 2 and 3 are hidden; with 4 or more, none are.
            for (int i = honors.size(); i < 4; i++) {
                honorImages[i].setVisibility(View.GONE);
            }

            // Requires setDividerUpdater to have been called. A non-empty list shows both
            // dividers, and an empty one after inflation hides both.
            if (honors != null && honors.size() > 0 && honors != null) {
                dividerUpdater.setBottomDividerVisibility(View.VISIBLE);
                dividerUpdater.setTopDividerVisibility(View.VISIBLE);
            } else {
                dividerUpdater.setBottomDividerVisibility(View.GONE);
                dividerUpdater.setTopDividerVisibility(View.GONE);
            }
        }
    }
}
