/*
 * Lists the installed skin packages after a built-in default row, lets the user apply one, delete
 * one in edit mode, or open a detail page for a tapped row. The constructor opens the
 * "CorrectThemeSetting" preferences and calls loadThemes. loadThemes drops VIP packages for
 * non-VIP users and builds one Theme per remaining package. refreshThemes rebuilds the rows and
 * posts message 0 to the caller's handler. enterEditMode and exitEditMode set the shared editMode
 * flag and every row's editing flag, and getView reads these to choose which action control a row
 * shows.
 */
package com.meltavex.mini.android.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SkinListAdapter extends BaseAdapter {
    private static String TAG;
    /**
     * Rows in display order; after loadThemes, index 0 is the built-in default row, followed by
     * one row per installed package other than this app's own.
     */
    List<Theme> themes;
    Context mContext;
    SharedPreferences prefs;
    private Handler handler;
    private LayoutInflater mInflater;
    private LinkedList<PackageInfo> installedPackages;
    /**
     * Copied into each new Theme's editing flag by loadThemes, so rows rebuilt while editing start
     * in edit mode too.
     */
    boolean editMode = false;

    static {
        SkinListAdapter.TAG = "SkinListAdapter";
    }

    public SkinListAdapter(final Context mContext, final Handler handler) {
        this.mContext = mContext;
        this.handler = handler;
        this.mInflater = LayoutInflater.from(mContext);
        this.installedPackages = new LinkedList<PackageInfo>();
        // Key "ThemeName" in this file holds the package name of the applied skin; loadThemes and
        // the edit-mode click path read it.
        this.prefs = this.mContext.getSharedPreferences("CorrectThemeSetting", Context.MODE_PRIVATE);
        this.themes = this.loadThemes();
    }

    /**
     * Empties the old lists, then rebuilds the rows from ThemeManager's theme packages, storing
     * the result in this.themes and returning it. For a non-VIP user with packages A (VIP) and B,
     * installedPackages becomes [B] and the rows become [default, B].
     */
    private List<Theme> loadThemes() {
        if (this.themes != null && this.themes.size() > 0) {
            this.themes.clear();
        }
        if (this.installedPackages != null && this.installedPackages.size() > 0) {
            this.installedPackages.clear();
        }
        final LinkedList<PackageInfo> linkedList = ThemeManager.getInstance().getThemePackages();
        // Non-VIP users only get packages that ThemeManager does not flag as VIP themes; VIP users
        // get the full list as returned.
        if (!Variables.isVip) {
            for (final PackageInfo packageInfo : linkedList) {
                ThemeManager.getInstance();
                if (ThemeManager.isVipTheme(packageInfo.packageName)) {
                    continue;
                }
                this.installedPackages.add(packageInfo);
            }
        }
        else {
            this.installedPackages = linkedList;
        }
        this.themes = new ArrayList<Theme>();
        // With no saved choice this falls back to "com.meltavex.mini.android". That marks the
        // default row current only when it equals this app's package name.
        final String string = this.prefs.getString("ThemeName", "com.meltavex.mini.android");
        final Theme theme = new Theme();
        theme.packageName = this.mContext.getPackageName();
        theme.title = "\u9ed8\u8ba4\u76ae\u80a4";
        theme.subtitle = "\u9ed8\u8ba4\u76ae\u80a4";
        // getView and the click handler treat a code below 2 as a skin this build cannot apply;
        // package rows copy this value below.
        theme.code = 2;
        theme.editing = this.editMode;
        if (string.equals(this.mContext.getPackageName())) {
            theme.current = true;
        }
        else {
            theme.current = false;
        }
        this.themes.add(theme);
        for (final PackageInfo packageInfo2 : this.installedPackages) {
            // This app's own package is already covered by the default row, so it is skipped to
            // avoid showing it twice.
            if (packageInfo2.packageName.equals(this.mContext.getPackageName())) {
                continue;
            }
            final Theme theme2 = new Theme();
            if (string.equals(packageInfo2.packageName)) {
                theme2.current = true;
            }
            else {
                theme2.current = false;
            }
            theme2.packageName = packageInfo2.packageName;
            // versionName is the fallback title and subtitle, kept when the package's own strings
            // cannot be read.
            theme2.title = packageInfo2.versionName;
            theme2.subtitle = packageInfo2.versionName;
            // Each call builds a Resources object over the skin package file and reads one string
            // from it. A string equal to the fixed literal is ignored, so the versionName stays.
            // Any exception, such as a missing file or resource, is swallowed and both fallbacks
            // stay.
            try {
                final String string2 = ThemeManager.getInstance().createResources(this.mContext, ThemeManager.getInstance().getPackagePath(packageInfo2.packageName)).getString(2131757066);
                final String string3 = ThemeManager.getInstance().createResources(this.mContext, ThemeManager.getInstance().getPackagePath(packageInfo2.packageName)).getString(2131757065);
                if (!"\u84dd\u8272\u7ecf\u5178".equals(string2)) {
                    theme2.title = string2;
                }
                if (!"\u84dd\u8272\u7ecf\u5178".equals(string3)) {
                    theme2.subtitle = string3;
                }
            }
            catch (Exception ex) {}
            theme2.code = theme.code;
            theme2.editing = this.editMode;
            this.themes.add(theme2);
        }
        return this.themes;
    }

    /**
     * Reloads the rows, then sends what=0 to the handler passed to the constructor; it does not
     * call notifyDataSetChanged, so redrawing is left to whoever handles that message.
     */
    public final void refreshThemes() {
        this.themes = this.loadThemes();
        final Message obtainMessage = this.handler.obtainMessage();
        obtainMessage.what = 0;
        this.handler.sendMessage(obtainMessage);
    }

    /**
     * Sets the shared flag and marks every existing row as editing, then redraws so each package
     * row shows its edit control.
     */
    public final void enterEditMode() {
        this.editMode = true;
        final Iterator<Theme> iterator = this.themes.iterator();
        while (iterator.hasNext()) {
            iterator.next().editing = true;
        }
        this.notifyDataSetChanged();
    }

    /**
     * Mirror of enterEditMode: clears the flag on the adapter and on every row, then redraws.
     */
    public final void exitEditMode() {
        this.editMode = false;
        final Iterator<Theme> iterator = this.themes.iterator();
        while (iterator.hasNext()) {
            iterator.next().editing = false;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (this.themes != null && this.themes.size() != 0) {
            return this.themes.size();
        }
        return 0;
    }

    @Override
    public Object getItem(final int n) {
        return this.themes.get(n);
    }

    @Override
    public long getItemId(final int n) {
        return n;
    }

    @Override
    public View getView(final int n, View row, final ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (row == null) {
            viewHolder = new ViewHolder();
            row = this.mInflater.inflate(2131427942, null);
            viewHolder.previewImage = ((AutoAttachRecyclingImageView) row.findViewById(2131299064));
            viewHolder.titleView = (TextView) row.findViewById(2131299065);
            viewHolder.subtitleView = (TextView) row.findViewById(2131299063);
            viewHolder.currentBadge = (ImageView) row.findViewById(2131301831);
            viewHolder.applyButton = (TextView) row.findViewById(2131302435);
            viewHolder.appliedLabel = (TextView) row.findViewById(2131302436);
            viewHolder.editButton = (TextView) row.findViewById(2131302382);
            viewHolder.bottomDivider = row.findViewById(2131299322);
            viewHolder.bottomContainer = (LinearLayout) row.findViewById(2131299323);
            row.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) row.getTag();
        }
        // Every row but the last shows the bottom container; the last shows the divider instead.
        // With 3 rows, positions 0 and 1 get the container and position 2 gets the divider.
        if (n < this.themes.size() - 1) {
            viewHolder.bottomDivider.setVisibility(View.GONE);
            viewHolder.bottomContainer.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.bottomDivider.setVisibility(View.VISIBLE);
            viewHolder.bottomContainer.setVisibility(View.GONE);
        }
        final Theme theme = this.themes.get(n);
        viewHolder.theme = theme;
        // One listener serves both the apply and edit buttons; it captures this binding's position
        // and Theme, so it is recreated on every getView.
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                // In edit mode a tap asks ThemeManager to delete the skin file; the row list is
                // not rebuilt here.
                if (SkinListAdapter.this.editMode) {
                    // the default theme in the first row cannot be deleted
                    if (n != 0) {
                        final String packageName = theme.packageName;
                        SkinListAdapter.this.prefs.getString("ThemeName", "com.meltavex.mini.android").equals(packageName);
                        ThemeManager.getInstance().deleteThemeFile(packageName);
                    }
                }
                else {
                    // A code below 2 shows a toast and changes nothing.
                    if (2 > theme.code) {
                        Toast.makeText(SkinListAdapter.this.mContext, "\u6b64\u7248\u672c\u4e0d\u652f\u6301\u8be5\u5957\u76ae\u80a4\uff0c\u8bf7\u4e0b\u8f7d\u65b0\u7684", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Tapping the already applied skin does nothing.
                    if (theme.current) {
                        return;
                    }
                    // The theme-change broadcast with the dialog flag goes out before the switch.
                    // The flags are then updated in place so only rows with this package name stay
                    // current, and notifyDataSetChanged redraws without reloading.
                    final Intent intent = new Intent("action_theme_change_finish");
                    intent.putExtra("theme_changing_dlg_flag", true);
                    SkinListAdapter.this.mContext.sendBroadcast(intent);
                    theme.current = true;
                    for (final Theme other : SkinListAdapter.this.themes) {
                        if (!other.packageName.equals(theme.packageName)) {
                            other.current = false;
                        }
                    }
                    ThemeManager.getInstance().changeTheme(theme.packageName);
                    SkinListAdapter.this.notifyDataSetChanged();
                }
            }
        };
        // All three action controls start hidden; for package rows exactly one is shown again
        // below, and for the default row at most one.
        viewHolder.applyButton.setVisibility(View.GONE);
        viewHolder.appliedLabel.setVisibility(View.GONE);
        viewHolder.editButton.setVisibility(View.GONE);
        viewHolder.applyButton.setOnClickListener(onClickListener);
        viewHolder.appliedLabel.setClickable(false);
        viewHolder.editButton.setOnClickListener(onClickListener);
        ThemeManager.getInstance();
        // This badge follows ThemeManager's VIP flag for the package, whatever the theme's applied
        // state.
        if (ThemeManager.isVipTheme(theme.packageName)) {
            viewHolder.currentBadge.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.currentBadge.setVisibility(View.GONE);
        }
        // Only rows whose package is the fixed default name take the else branch; every other row
        // loads its preview drawable from the skin package's own resources.
        if (!theme.packageName.equals("com.meltavex.mini.android")) {
            final LoadOptions loadOptions = new LoadOptions();
            loadOptions.imageOnFail = 2131230817;
            viewHolder.previewImage.setImageDrawable(ThemeManager.getInstance().createResources(this.mContext, ThemeManager.getInstance().getPackagePath(theme.packageName)).getDrawable2(2131233974));
            // Rows below code 2 get a dark overlay on the preview and a fixed prompt title instead
            // of the theme's strings.
            if (2 > theme.code) {
                viewHolder.previewImage.setBackgroundColor(Color.parseColor("#99000000"));
                viewHolder.titleView.setText((CharSequence)"\u91cd\u65b0\u4e0b\u8f7d\u53ef\u7528");
            }
            else {
                viewHolder.previewImage.setBackgroundColor(Color.parseColor("#00000000"));
                viewHolder.titleView.setText((CharSequence)theme.title);
                viewHolder.subtitleView.setText((CharSequence)theme.subtitle);
            }
            View view;
            // Priority order: edit control in edit mode, else the applied label for the current
            // theme, else the apply button.
            if (theme.editing) {
                view = viewHolder.editButton;
            }
            else if (theme.current) {
                view = viewHolder.appliedLabel;
            }
            else {
                view = viewHolder.applyButton;
            }
            view.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.previewImage.setImageResource(2131233225);
            viewHolder.previewImage.setImageResource(2131233974);
            // The default row never shows the edit control, so in edit mode it shows nothing
            // unless it is current.
            if (theme.current) {
                viewHolder.appliedLabel.setVisibility(View.VISIBLE);
            }
            else if (this.editMode) {
                viewHolder.applyButton.setVisibility(View.GONE);
            }
            else {
                viewHolder.applyButton.setVisibility(View.VISIBLE);
            }
            viewHolder.titleView.setText((CharSequence)theme.title);
            viewHolder.subtitleView.setText((CharSequence)theme.subtitle);
        }
        // Tapping the row body opens the detail page only for package rows; the holder is read
        // from the tag because the clicked view is this row.
        row.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                final ViewHolder viewHolder = (ViewHolder) view.getTag();
                final SkinModel skinModel = new SkinModel();
                if (viewHolder.theme.packageName.equals("com.meltavex.mini.android")) {
                    return;
                }
                final String packagePath = ThemeManager.getInstance().getPackagePath(viewHolder.theme.packageName);
                // the skin id is the file name part before the first "_"
                String substring;
                if (packagePath != null) {
                    // Worked example: a path ending in "/123_blue.skin" gives "123_blue.skin",
                    // then "123", which becomes the SkinModel id.
                    substring = packagePath.substring(packagePath.lastIndexOf("/") + 1, packagePath.length());
                    if (substring.contains("_")) {
                        substring = substring.substring(0, substring.indexOf("_"));
                    }
                }
                else {
                    substring = "";
                }
                // An empty id opens nothing; a non-numeric id makes parseInt throw, the exception
                // is caught, and nothing opens either.
                if (!substring.equals("")) {
                    try {
                        skinModel.id = Integer.parseInt(substring);
                        SkinDetailFragment.launch(SkinListAdapter.this.mContext, skinModel);
                    }
                    catch (Exception ex) {}
                }
            }
        });
        return row;
    }

    public interface EmotionDownloadApkListener
    {
        void onDownloadApk();
    }

    /**
     * One list row: package name, display strings, compatibility code, and the current and editing
     * flags that getView reads to pick the row's control.
     */
    class Theme
    {
        public int code;
        public String packageName;
        public boolean current;
        public boolean editing;
        public String subtitle;
        public String title;
    }

    /**
     * Cached child views of one row plus the Theme bound to it; the row tag holds it so the row
     * click listener can find the theme.
     */
    public static class ViewHolder
    {
        public TextView appliedLabel;
        public TextView applyButton;
        public LinearLayout bottomContainer;
        public View bottomDivider;
        public ImageView currentBadge;
        public TextView editButton;
        public AutoAttachRecyclingImageView previewImage;
        public TextView subtitleView;
        public TextView titleView;
        public SkinListAdapter.Theme theme;
    }
}
