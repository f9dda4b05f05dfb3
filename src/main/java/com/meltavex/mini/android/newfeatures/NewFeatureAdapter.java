/*
 * Supplies the pages of the feature screen: each page inflates an item layout and synchronously
 * loads the drawable stored at its position in imageIds. The last page also shows an enter button
 * sized from the portrait screen height. Tapping enter disables the button. Unless the screen came
 * from the version intro, loginSavedAccount then looks for the stored default account. If it finds
 * one, it copies that account's fields into the shared Variables and ServiceProvider state and
 * starts NewDesktopActivity; otherwise it opens the welcome screen. Afterwards the click handler
 * finishes the host activity.
 */
package com.meltavex.mini.android.newfeatures;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.dao.AccountDAO;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.loginfree.WelcomeActivity;
import com.meltavex.mini.android.publisher.photo.PhotoManager$BasePickListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;

public class NewFeatureAdapter extends PagerAdapter {
    private PhotoManager$BasePickListener pickListener;
    /**
     * Comes from the activity's extra. When true, the enter button only finishes the activity and
     * skips the login.
     */
    boolean fromVersionIntro;
    private boolean skipFlag;
    Activity activity;
    private Integer[] imageIds;
    /**
     * The host's launching intent. It may be null, in which case loginSavedAccount creates a new
     * one before starting the desktop.
     */
    Intent intent;

    static class DisablingEnterClickListener implements View.OnClickListener {
        private NewFeatureAdapter adapter;
        private AutoAttachRecyclingImageView button;

        DisablingEnterClickListener(final NewFeatureAdapter adapter, final AutoAttachRecyclingImageView button) {
            this.adapter = adapter;
            this.button = button;
        }

        public void onClick(final View view) {
            this.button.setEnabled(false);
            if (!this.adapter.fromVersionIntro) {
                this.adapter.loginSavedAccount();
            }
            this.adapter.activity.finish();
        }
    }

    /**
     * Sets the defaults and fills the page list. The public constructor chains here and then
     * overwrites the flag and the intent.
     */
    private NewFeatureAdapter(final Activity activity) {
        this.fromVersionIntro = false;
        this.skipFlag = false;
        this.activity = activity;
        this.ensureImageIds();
    }

    public NewFeatureAdapter(final Activity activity, final boolean fromVersionIntro, final Intent intent) {
        this(activity);
        this.fromVersionIntro = fromVersionIntro;
        this.intent = intent;
    }

    private static void fadeInSlideUp(View contentView) {
        int dpToPx = Methods.dpToPx(66);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(contentView, View.ALPHA, new float[] {
                0.0f, 1.0f });
        alphaAnimator.setDuration(500L);
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, new float[] {
                (float) dpToPx, 0.0f });
        translationAnimator.setDuration(500L);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alphaAnimator).with(translationAnimator);
        animatorSet.start();
    }

    /**
     * Fills the list only once, with three fixed entries; getCount returns its length, so the
     * pager always has three pages.
     */
    private void ensureImageIds() {
        if (this.imageIds == null) {
            this.imageIds = new Integer[] { 2131231813, 2131231814, 2131231815 };
        }
    }

    private static boolean isAnimationEnabled() {
        return false;
    }

    private static FrameLayout.LayoutParams buildEnterLayoutParams() {
        int height = Variables.screenHeightForPortrait * 104 / 1200;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, height, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.setMargins(0, 0, 0, Variables.screenHeightForPortrait * 132 / 1200);
        return params;
    }

    // Logs in with the saved default account, or opens the welcome screen when there is none.
    private void loginSavedAccount() {
        // Cleared first so that, after the loop, it holds only an account marked last_login in
        // this pass.
        Variables.lastLoginAccount = "";
        try {
            // If the DAO lookup throws, the exception is printed and configJson keeps whatever
            // value it held before.
            Variables.configJson = ((AccountDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.ACCOUNT))
                    .getUserInfo(this.activity.getApplicationContext());
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        // Each key names one stored account object. The first account whose isdefault is "1" is
        // used, and the method returns there.
        String[] keys = Variables.configJson.getKeys();
        for (int i = 0; i < keys.length; i++) {
            JsonObject account = Variables.configJson.getJsonObject(keys[i]);
            if (account.getString("isdefault").equals("1")) {
                Variables.user_id = account.getNum("uid");
                Variables.account = account.getString("account");
                Variables.password = account.getString("pwd");
                Variables.ticket = account.getString("ticket");
                Variables.thirdToken = account.getString("third_token");
                Variables.openId = account.getString("open_id");
                Variables.loginType = (int) account.getNum("login_type");
                Variables.webTicket = account.getString("web_ticket");
                Variables.uniqKey = account.getString("uniq_key");
                Variables.user_name = account.getString("name");
                ServiceProvider.sessionKey = account.getString("sessionkey");
                ServiceProvider.srtKey = account.getString("srt_key");
                // A missing session key is replaced with an empty string, so code reading it after
                // login gets a non-null value.
                if (ServiceProvider.sessionKey == null) {
                    ServiceProvider.sessionKey = "";
                }
                String name = null;
                try {
                    name = ((AccountDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.ACCOUNT))
                            .getName(this.activity.getApplicationContext());
                } catch (NotFoundDAOException e) {
                    e.printStackTrace();
                }
                // Reuses the host's intent so its existing extras travel to the desktop; setClass
                // retargets it to NewDesktopActivity.
                if (this.intent == null) {
                    this.intent = new Intent();
                }
                this.intent.setClass(this.activity, NewDesktopActivity.class);
                this.intent.putExtra("autoLogin", true);
                this.intent.putExtra("from_login", true);
                this.intent.putExtra("from", "from_welcome_screen");
                this.intent.putExtra("is_go_to_upload_photo", false);
                if (name != null) {
                    this.intent.putExtra("name", name);
                }
                // Starts the desktop and finishes the host here; the enter click handler then
                // calls finish on the same activity again.
                this.activity.startActivity(this.intent);
                this.activity.finish();
                return;
            }
            // Checked only for accounts seen before the default one, or for every account when
            // none is the default. A later match overwrites an earlier one.
            if ((int) account.getNum("last_login") == 1) {
                Variables.lastLoginAccount = account.getString("account");
            }
        }
        // Reached only when no account has isdefault "1", which includes an empty key list.
        Intent intent = new Intent();
        WelcomeActivity.startWelcome(this.activity, intent, false);
    }

    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView((View) object);
    }

    public int getCount() {
        return this.imageIds.length;
    }

    public Object instantiateItem(final ViewGroup container, final int position) {
        // Inflated without a parent and added to the container below. The returned view is the
        // object that isViewFromObject compares and destroyItem removes.
        final View inflate = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.new_feature_pager_item, null);
        final AutoAttachRecyclingImageView autoAttachRecyclingImageView = (AutoAttachRecyclingImageView) inflate.findViewById(R.id.new_page_image);
        final LoadOptions loadOptions = new LoadOptions();
        loadOptions.syncFlag = true;
        loadOptions.setSize(0, 0);
        // The stored id is turned into a string and wrapped with the DRAWABLE scheme so the
        // recycling loader can resolve it.
        autoAttachRecyclingImageView.loadImage(RecyclingUtils$Scheme.DRAWABLE.wrap(String.valueOf(this.imageIds[position])), loadOptions, null);
        // Only the last page gets the enter button: with three entries, that is position 2.
        if (position == this.imageIds.length - 1) {
            final AutoAttachRecyclingImageView autoAttachRecyclingImageView2 = (AutoAttachRecyclingImageView) inflate.findViewById(R.id.enter);
            // The button is 104/1200 of the portrait height tall and sits 132/1200 of it above the
            // bottom; width -2 is WRAP_CONTENT. On a 1200px height, this gives 104px and 132px.
            int height = Variables.screenHeightForPortrait * 104 / 1200;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, height, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            params.setMargins(0, 0, 0, Variables.screenHeightForPortrait * 132 / 1200);
            autoAttachRecyclingImageView2.setLayoutParams(params);
            autoAttachRecyclingImageView2.setBackgroundResource(R.drawable.common_new_feature_bottom_background);
            autoAttachRecyclingImageView2.setVisibility(View.VISIBLE);
            autoAttachRecyclingImageView2.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View view) {
                    // Disabling the button first means a second tap cannot start the login again
                    // while the activity closes.
                    view.setEnabled(false);
                    if (!fromVersionIntro) {
                        loginSavedAccount();
                    }
                    activity.finish();
                }
            });
        }
        container.addView(inflate);
        return inflate;
    }

    /**
     * Matches by identity because instantiateItem returns the page view itself as its key.
     */
    public boolean isViewFromObject(final View view, final Object o) {
        return view == o;
    }
}
