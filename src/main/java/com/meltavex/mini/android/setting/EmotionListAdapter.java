/*
 * Supplies the rows of an emotion-pack list, one map per row keyed "emotion_name",
 * "emotion_banner_name", "package_name" and "skin_choice". getData builds two built-in rows that
 * carry the host's own package name, then one row per name in GifData.emotionNames. getView binds
 * each row; for a pack row it loads the banner and version text through that pack's own package
 * context. The remoteContext field is shared, so each createPackageContext call replaces it before
 * getRemoteResourceId reads it. refreshSkinChoices and resetSkinChoices toggle an edit mode in
 * which rows not named exactly "com.meltavex.mini.android" show a delete icon, and a tap on one
 * opens the system uninstall screen.
 */
package com.meltavex.mini.android.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.emotion.gifemotion.GifData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class EmotionListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    Context mContext;

    /**
     * Package context most recently created by getData or getView. getRemoteResourceId resolves
     * against whichever pack was loaded last, so it must be called right after the matching
     * createPackageContext.
     */
    private Context remoteContext;
    /**
     * Row maps in display order. This is null when getData failed on any pack, and getCount then
     * reports 0 rows.
     */
    List<Map<String, Object>> mData;
    Handler handler;
    /**
     * Installed packages whose names contain the emotion prefix. They are gathered once in the
     * constructor, and getView searches them for each pack row's version name.
     */
    private LinkedList<PackageInfo> emotionPackages;
    private PackageInfo emotionPackage;
    private int lastIndex;

    /**
     * Set by refreshSkinChoices and cleared by resetSkinChoices. While it is true, getView
     * re-applies the delete icons and row taps start an uninstall.
     */
    boolean skinEditMode = false;

    /**
     * Callback for a finished pack download. The constructor's implementation rebuilds mData and
     * posts message what=0 to the handler passed in at construction.
     */
    public interface EmotionDownloadApkListener {
        public abstract void onEmotionDownloaded();
    }

    private EmotionListAdapter(Context context, Handler handler) {
        this.emotionPackages = new LinkedList<PackageInfo>();

        this.mContext = context;
        this.handler = handler;
        this.mInflater = LayoutInflater.from(context);

        mData = getData();

        EmotionDownloadApkListener downloadApkListener = new EmotionDownloadApkListener() {

            @Override
            public void onEmotionDownloaded() {
                mData = getData();
                Message msg = EmotionListAdapter.this.handler.obtainMessage();
                msg.what = 0;
                EmotionListAdapter.this.handler.sendMessage(msg);

            }
        };
        // Flags 0 asks only for basic PackageInfo. The contains test matches the prefix anywhere
        // in a name, so the host package, which lacks ".emotion", is not collected.
        List<PackageInfo> packages = mContext.getPackageManager().getInstalledPackages(0);
        for (PackageInfo packageInfo : packages) {

            if (packageInfo.packageName.contains("com.meltavex.mini.android.emotion")) {
                emotionPackages.add(packageInfo);

                new StringBuilder("Add Emotion package is:").append(packageInfo.packageName);
            }
        }
    }

    /**
     * Returns a fresh list on each call. The built-in rows come first, so pack rows start at
     * position 2.
     */
    final List<Map<String, Object>> getData() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("emotion_name", "小幺鸡");
        map.put("emotion_banner_name", 2131233227);
        map.put("package_name", mContext.getPackageName());
        map.put("skin_choice", R.drawable.skin_choice);
        list.add(map);
        Map<String, Object> map1 = new HashMap<String, Object>();
        map1.put("emotion_name", "象扑君");
        map1.put("emotion_banner_name", R.drawable.pig_emotion_item_banner);
        map1.put("package_name", mContext.getPackageName());
        map1.put("skin_choice", R.drawable.skin_choice);
        list.add(map1);
        for (String pkgName : GifData.emotionNames) {
            Map<String, Object> map2 = new HashMap<String, Object>();
            // A pack name that cannot be resolved aborts the whole build: getData returns null,
            // and no rows are shown, not even the built-in ones.
            try {
                remoteContext = mContext.createPackageContext(pkgName, Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                new StringBuilder("构造远程上下文出错 ").append(e);
                return null;
            }
            // The title is the pack's ApplicationInfo.name. When getView finds a matching
            // installed package, it sets the text of pack rows from the version name instead.
            map2.put("emotion_name", remoteContext.getApplicationInfo().name);

            map2.put("package_name", pkgName);
            map2.put("emotion_banner_name", R.drawable.emotion_item_banner);

            map2.put("skin_choice", R.drawable.skin_choice);

            new StringBuilder("Custom package name is ").append(remoteContext.getPackageName());
            new StringBuilder("Custom name is ").append(remoteContext.getApplicationInfo().name);
            list.add(map2);

        }
        return list;
    }

    /**
     * Takes the entry name of the host's own emotion_item_banner drawable and looks up a resource
     * with that name and defType in packageName through remoteContext. With defType "drawable", it
     * finds the pack's drawable named emotion_item_banner. Returns 0 when the name is empty,
     * remoteContext is null, or the pack has no such resource.
     */
    private int getRemoteResourceId(String packageName, int resType, String defType) {
        int resID = 0;
        String resName = null;
        if (null != mContext) {
            resName = mContext.getResources().getResourceEntryName(R.drawable.emotion_item_banner);
        }

        if (!TextUtils.isEmpty(resName) && null != remoteContext) {
            resID =
                    remoteContext.getResources().getIdentifier(resName, defType, packageName);
        }
        return resID;

    }

    @Override
    public int getCount() {
        // Guards against mData being null after a failed getData; an empty list also yields 0.
        return (mData != null && mData.size() != 0) ? mData.size() : 0;

    }

    @Override
    public Object getItem(int arg) {
        return null;
    }

    @Override
    public long getItemId(int pos) {
        // The id is the row position, so an id stays tied to a row only while the row order is
        // unchanged.
        return pos;
    }
    /**
     * Edit mode: rows whose package is not exactly "com.meltavex.mini.android" get the delete icon,
     * and the rest keep the choice icon. The built-in rows carry mContext.getPackageName(), so
     * they are kept only when that name matches the literal.
     */
    private void refreshSkinChoices() {
        // The flag also makes later getView calls re-apply these icons, so rows bound after this
        // call keep the edit-mode look.
        skinEditMode = true;

     // 重置ListView项目到编辑模式
        for (int i = 0; i < mData.size(); i++) {

            if (!mData.get(i).get("package_name").equals("com.meltavex.mini.android")) {

                mData.get(i).put("skin_choice", R.drawable.skin_delete);
            } else {
                mData.get(i).put("skin_choice", R.drawable.skin_choice);
            }


        }

        // Redraws the visible rows so that the changed "skin_choice" values show.
        notifyDataSetChanged();

    }

    /**
     * Leaves edit mode and puts the choice icon back on every row, including rows that never had
     * the delete icon.
     */
    private void resetSkinChoices() {
        skinEditMode = false;
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).put("skin_choice", R.drawable.skin_choice);
        }
        notifyDataSetChanged();
    }

    /**
     * Entry name of a host resource id, or null when there is no context.
     */
    private String getResourceName(int resId) {
        return mContext != null ? mContext.getResources().getResourceEntryName(resId) : null;
    }

    /**
     * Only launches the system uninstall screen for "package:<pkgName>". It returns true as soon
     * as the activity starts, before the user confirms, so the result does not tell whether the
     * package was removed. mData is not changed here.
     */
    private boolean deletePackage(String pkgName) {
        Uri packageUri = Uri.parse("package:" + pkgName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
        mContext.startActivity(uninstallIntent);
        return true;

    }

    /**
     * Row view references. An instance is stored as the row view's tag and read back when the list
     * passes in a recycled view.
     */
    public final class ViewHolder {
        public ImageView emotionIcon;

        public TextView nameText;

        public ImageView choiceIcon;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        String packageName1 = (String) mData.get(position).get("package_name");

        // In edit mode, each getView call rewrites the icons of all rows, not just this
        // position's, so binding n rows costs n passes over mData.
        if (skinEditMode) {
            for (int i = 0; i < mData.size(); i++) {

                if (!mData.get(i).get("package_name").equals("com.meltavex.mini.android")) {
                    // 重置ListView项目到编辑模式
                    mData.get(i).put("skin_choice", R.drawable.skin_delete);
                } else {
                    mData.get(i).put("skin_choice", R.drawable.skin_choice);
                }


            }
        }
        ViewHolder holder = null;
        // A null convertView means a fresh row, which is inflated and given a new holder.
        // Otherwise the holder tagged on the recycled view is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.emotion_cell_layout, null);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        new StringBuilder("Create list : Package name is ").append(packageName1);
        // For a pack row, the text is the installed version name and the banner comes from the
        // pack's own resources. If the pack can no longer be loaded, this row is returned unbound.
        if (!packageName1.equals("com.meltavex.mini.android")) {
            int iconId1;

            new StringBuilder("Add Remote ").append(packageName1);

            try {
                remoteContext = mContext.createPackageContext(packageName1, Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                new StringBuilder("构造远程上下文出错 ").append(e);
                return convertView;
            }

            // Only a PackageInfo gathered in the constructor can supply this text. If none
            // matches, the text is not set here.
            for (PackageInfo packageInfo : emotionPackages) {
                if (packageInfo.packageName.equals(packageName1)) {
                    holder.nameText.setText(packageInfo.versionName);
                    new StringBuilder("V-Name: ").append(packageInfo.versionName);
                }
            }

            // Must follow the createPackageContext above, because getRemoteResourceId reads the
            // remoteContext just set for this pack.
            iconId1 = getRemoteResourceId(packageName1, 0, "drawable");
            holder.emotionIcon.setImageDrawable(remoteContext.getResources().getDrawable(iconId1));
        } else {

            // Local rows take both the banner id and the title straight from the row map.
            int iconId0 = (Integer) mData.get(position).get("emotion_banner_name");

            holder.emotionIcon.setImageDrawable(mContext.getResources().getDrawable(iconId0));

            holder.nameText.setText((String) mData.get(position).get("emotion_name"));

        }

        // The icon comes from the map, so the edit-mode changes made above show on this row.
        holder.choiceIcon.setImageResource((Integer) mData.get(position).get("skin_choice"));
        convertView.setClickable(true);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound. Taps act only in edit mode and never
                // on rows named exactly "com.meltavex.mini.android".
                if (skinEditMode && !mData.get(position).get("package_name").equals("com.meltavex.mini.android")) {

                    deletePackage((String) mData.get(position).get("package_name"));
                    notifyDataSetChanged();
                }

            }
        });

        return convertView;
    }
}
