/*
 * Keeps the app's theme state: which theme archives exist in the theme directory, which one is
 * selected, and every view property that must follow the theme. init scans the directory into
 * themePackages and packagePaths, then restores the saved choice from preferences. changeTheme
 * points the shared RRResources at a package and re-applies every registered Node, then purges
 * nodes whose views were collected. It also persists the choice and notifies listeners and
 * broadcast receivers. Views register through applyNode, which stores one Node per view-and-setter
 * key and applies it at once. The selected package is kept both in the ThemeName preference and in
 * the static currentPackageName.
 */
package com.meltavex.mini.android.ui.base.resources;

import com.meltavex.mini.android.utils.Methods;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.downloadWithNotify.DownloadManager;
import com.meltavex.mini.android.newsfeed.NewsFeedSkinManager;
import com.meltavex.mini.android.setting.SkinDirObserver;
import com.meltavex.mini.android.setting.SkinModel;
import com.meltavex.mini.android.utils.Variables;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map.Entry;

public class ThemeManager {
    private static final String TAG = "ThemeManager";
    private static ThemeManager instance;
    private static DownloadManager downloadManager;
    private static String themeDir;
    private static String themePackagePrefix = "com.meltavex.concept.android.theme";
    private static String vipThemePackagePrefix = "com.meltavex.concept.android.vip.theme";
    private static String defaultPackageName = "com.meltavex.mini.android";
    /**
     * Parsed archive info for each accepted theme file; scan, add and remove keep it in step with
     * packagePaths.
     */
    private LinkedList<PackageInfo> themePackages = new LinkedList();
    /**
     * Maps a theme package name to the archive path it was parsed from; lookups run both ways, by
     * key and by value through findPackageByPath.
     */
    private HashMap<String, String> packagePaths = new HashMap();
    /**
     * Stays empty until init, restoreSavedTheme or checkThemeState assigns it; checkThemeState
     * treats empty as nothing chosen yet.
     */
    private static String currentPackageName = "";
    private RRResources rrResources;
    /**
     * Filled by nodes that find their view collected and drained by removeStaleNodes, which must
     * run after any loop over nodeMap, because removing map entries while iterating it would throw
     * ConcurrentModificationException.
     */
    private LinkedList<Node> pendingNodes = new LinkedList();
    /**
     * The key is the view's hash code concatenated with the setter name, the same string
     * Node.getKey returns.
     */
    private HashMap<String, Node> nodeMap = new HashMap<>();
    private ArrayList<IThemeReFreshListener> refreshListeners = new ArrayList<>();
    private SkinDirObserver skinDirObserver;
    private SharedPreferences prefs;
    /**
     * Minimum archive versionCode that isVersionCompatible accepts.
     */
    private static int versionCode = 2;

    private ThemeManager() {
    }

    /**
     * Created lazily on first call; later calls return the same instance.
     */
    public static ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
            DownloadManager.getInstance();
        }
        return instance;
    }

    private void notifyRefreshListeners() {
        try {
            // A listener that throws ends the loop, so the listeners after it are not notified of
            // this change.
            if (!this.refreshListeners.isEmpty()) {
                Iterator it = this.refreshListeners.iterator();
                while (it.hasNext()) {
                    ((IThemeReFreshListener) it.next()).onThemeRefresh();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the same decision as init, without rescanning. The default stays the default, and a
     * scanned non-VIP saved theme is applied through changeTheme. A scanned VIP theme is left
     * alone here, so checkThemeState applies it. An unknown saved theme is reset to the default in
     * preferences.
     */
    private void restoreSavedTheme() {
        this.prefs = RenrenApplication.getContext().getSharedPreferences("CorrectThemeSetting", Context.MODE_PRIVATE);
        String current_Package_Name = this.prefs.getString("ThemeName", "com.meltavex.mini.android");
        if (current_Package_Name.equals("com.meltavex.mini.android")) {
            currentPackageName = current_Package_Name;
        } else if (this.packagePaths.containsKey(current_Package_Name)) {
            Iterator it = this.themePackages.iterator();
            while (it.hasNext()) {
                PackageInfo info = (PackageInfo) it.next();
                if (info.packageName.equals(current_Package_Name) && !isVipTheme(info.packageName)) {
                    currentPackageName = current_Package_Name;
                    changeTheme(current_Package_Name);
                }
            }
        } else {
            this.prefs.edit().putString("ThemeName", "com.meltavex.mini.android").commit();
            currentPackageName = "com.meltavex.mini.android";
        }
    }

    /**
     * Re-applies all nodes, then purges the dead ones; the purge comes after the loop so that the
     * map is not changed while it is being iterated.
     */
    private void refreshNodes() {
        StringBuilder stringBuilder = new StringBuilder("List Number is:");
        stringBuilder.append(this.nodeMap.size());
        for (Entry entry : this.nodeMap.entrySet()) {
            ((Node) entry.getValue()).tryApply();
        }
        removeStaleNodes();
    }

    private void removeStaleNodes() {
        Iterator it = this.pendingNodes.iterator();
        while (it.hasNext()) {
            this.nodeMap.remove(String.valueOf(((Node) it.next()).getKey()));
        }
        this.pendingNodes.clear();
    }

    public static String getThemeDir() {
        // Computed once from the external storage directory and cached.
        if (themeDir == null) {
            themeDir = Environment.getExternalStorageDirectory() + File.separator + "Renren/downloads/theme2015";
        }
        return themeDir;
    }

    /**
     * Reverse lookup over packagePaths; returns the first package whose path equals the argument,
     * or null.
     */
    private String findPackageByPath(String path) {
        for (Entry entry : this.packagePaths.entrySet()) {
            if (((String) entry.getValue()).equals(path)) {
                return (String) entry.getKey();
            }
        }
        return null;
    }

    public static boolean isVipTheme(String pkg) {
        // A substring test, so any package name containing the VIP prefix counts, whatever follows
        // it.
        return pkg.contains(vipThemePackagePrefix);
    }

    /**
     * Purges nodes queued by earlier applies first. If a node exists for the key, it is retargeted
     * to resId and applied. A false result means its view is gone and the node has just queued
     * itself, so the second purge drops it, and a fresh node for the new view is stored under the
     * same key. Otherwise a new node is created, applied immediately and stored.
     */
    public final void applyNode(View view, String methodName, int resId, Class valueType) {
        Node node;
        removeStaleNodes();
        // Example: a view with hash 4120 and setter setTextColor is stored under
        // "4120setTextColor"; registering the same pair again replaces the resource id instead of
        // adding a second node.
        if (this.nodeMap.containsKey(String.valueOf(view.hashCode() + methodName))) {
            node = this.nodeMap.get(String.valueOf(view.hashCode() + methodName));
            node.setResourceId(resId);
            if (!node.tryApply()) {
                removeStaleNodes();
                node = new Node(view, methodName, resId, valueType, this.pendingNodes);
                node.tryApply();
                this.nodeMap.put(String.valueOf(view.hashCode() + methodName), node);
                return;
            }
            return;
        }
        node = new Node(view, methodName, resId, valueType, this.pendingNodes);
        node.tryApply();
        this.nodeMap.put(String.valueOf(view.hashCode() + methodName), node);
    }

    public final void registerView(View view, String methodName, int resId, Class valueType) {
        applyNode(view, methodName, resId, valueType);
    }

    public final void register(View view, String methodName, int resId, Class valueType) {
        applyNode(view, methodName, resId, valueType);
    }

    public final void addListener(IThemeReFreshListener reFreshListener) {
        addRefreshListener(reFreshListener);
    }

    public final void addThemeListener(IThemeReFreshListener reFreshListener) {
        addRefreshListener(reFreshListener);
    }

    public final void removeListener(IThemeReFreshListener reFreshListener) {
        removeRefreshListener(reFreshListener);
    }

    public final void removeThemeListener(IThemeReFreshListener reFreshListener) {
        removeRefreshListener(reFreshListener);
    }

    public final void addRefreshListener(IThemeReFreshListener reFreshListener) {
        // Duplicate registrations are ignored, so each listener is notified once per change.
        if (!this.refreshListeners.contains(reFreshListener)) {
            this.refreshListeners.add(reFreshListener);
        }
    }

    /**
     * The path is mapped back to its package name; a path that is not in packagePaths gives null,
     * which leaves the new resources reading from the app itself.
     */
    public final RRResources createResources(Context context, String packagePath) {
        try {
            RRResources rrResources = new RRResources(context);
            rrResources.setPackageName(findPackageByPath(packagePath));
            return rrResources;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void removeRefreshListener(IThemeReFreshListener reFreshListener) {
        // Removing an absent listener does nothing.
        if (this.refreshListeners.contains(reFreshListener)) {
            this.refreshListeners.remove(reFreshListener);
        }
    }

    public final RRResources getThemeResources() {
        return getResources();
    }

    /** The default theme is the day look; any other theme package is the night look. */
    public final boolean isDayMode() {
        return isDefaultTheme();
    }

    public final boolean isNightMode() {
        return !isDefaultTheme();
    }

    public final SkinDirObserver getSkinDirObserver() {
        return this.skinDirObserver;
    }

    /**
     * Created lazily with the application context if init or scanThemePackages has not created it
     * yet; changeTheme uses this same instance.
     */
    public final RRResources getResources() {
        if (this.rrResources == null) {
            this.rrResources = new RRResources(RenrenApplication.getContext());
        }
        return this.rrResources;
    }

    /**
     * Reads the persisted preference rather than currentPackageName, so it reflects the last saved
     * choice even before init.
     */
    public final boolean isDefaultTheme() {
        if (this.prefs == null) {
            this.prefs = RenrenApplication.getContext().getSharedPreferences("CorrectThemeSetting", Context.MODE_PRIVATE);
        }
        String current_Package_Name = this.prefs.getString("ThemeName", "com.meltavex.mini.android");
        return current_Package_Name.equals("com.meltavex.mini.android") || current_Package_Name.equals("com.meltavex.mini.android");
    }

    /**
     * Applies a saved VIP theme only when Wi-Fi is connected and its archive was scanned. In every
     * other case, it only fills an empty currentPackageName with the default and saves that
     * choice. On the no-Wi-Fi path, prefs must already have been set by init or an earlier call.
     */
    public final void checkThemeState() {
        if (!Methods.isWifiConnected(RenrenApplication.getContext())) {
            if ("".equals(currentPackageName)) {
                this.prefs.edit().putString("ThemeName", "com.meltavex.mini.android").commit();
                currentPackageName = "com.meltavex.mini.android";
            }
            return;
        }
        if (this.prefs == null) {
            this.prefs = RenrenApplication.getContext().getSharedPreferences("CorrectThemeSetting", Context.MODE_PRIVATE);
        }
        String current_Package_Name = this.prefs.getString("ThemeName", "com.meltavex.mini.android");
        if (Methods.isWifiConnected(RenrenApplication.getContext()) && isVipTheme(current_Package_Name) && this.packagePaths.containsKey(current_Package_Name)) {
            for (PackageInfo info : this.themePackages) {
                if (current_Package_Name.equals(info.packageName)) {
                    currentPackageName = current_Package_Name;
                    changeTheme(current_Package_Name);
                }
            }
            return;
        }
        if (currentPackageName.equals("")) {
            this.prefs.edit().putString("ThemeName", "com.meltavex.mini.android").commit();
            currentPackageName = "com.meltavex.mini.android";
        }
    }

    public final LinkedList<PackageInfo> getThemePackages() {
        // Returns a new list, so callers can change it without affecting the scanned set; the
        // PackageInfo objects themselves are shared.
        LinkedList<PackageInfo> tempList = new LinkedList();
        tempList.addAll(this.themePackages);
        return tempList;
    }

    public final String getCurrentTheme() {
        if (this.prefs == null) {
            this.prefs = RenrenApplication.getContext().getSharedPreferences("CorrectThemeSetting", Context.MODE_PRIVATE);
        }
        return this.prefs.getString("ThemeName", "com.meltavex.mini.android");
    }

    public final String getThemeFilePath(SkinModel model) {
        // Example: id 7 with a download URL ending in /night.apk gives themeDir/7_night.zip; the
        // last four characters of the file name are dropped, which assumes a four-character
        // extension such as .apk.
        int index = model.downloadUrl.lastIndexOf("/");
        return getThemeDir() + "/" + model.id + "_" + model.downloadUrl.substring(index + 1, model.downloadUrl.length() - 4) + ".zip";
    }

    public final boolean isDownloaded(SkinModel model) {
        // True once a scan or addThemePackage has tracked an archive at exactly this derived path.
        return this.packagePaths.values().contains(getThemeFilePath(model));
    }

    /**
     * Applied means the model's archive is tracked and the package parsed from it is the one saved
     * in preferences.
     */
    public final boolean isApplied(SkinModel model) {
        String currentTheme = getCurrentTheme();
        String themeFilePath = getThemeFilePath(model);
        for (Entry entry : this.packagePaths.entrySet()) {
            if (themeFilePath.equals((String) entry.getValue()) && ((String) entry.getKey()).equals(currentTheme)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Order matters. The directory is scanned before the saved theme is checked against
     * packagePaths, and the scan also creates rrResources, which changeTheme needs. The directory
     * observer starts watching after the scan.
     */
    public final void init(Context context) {
        scanThemePackages(context);
        this.skinDirObserver = SkinDirObserver.getInstance();
        this.skinDirObserver.startWatching();
        this.prefs = RenrenApplication.getContext().getSharedPreferences("CorrectThemeSetting", Context.MODE_PRIVATE);
        String current_Package_Name = this.prefs.getString("ThemeName", "com.meltavex.mini.android");
        if (current_Package_Name.equals("com.meltavex.mini.android")) {
            currentPackageName = current_Package_Name;
        } else if (this.packagePaths.containsKey(current_Package_Name)) {
            Iterator it = this.themePackages.iterator();
            while (it.hasNext()) {
                PackageInfo info = (PackageInfo) it.next();
                if (info.packageName.equals(current_Package_Name) && !isVipTheme(info.packageName)) {
                    currentPackageName = current_Package_Name;
                    changeTheme(current_Package_Name);
                }
            }
        } else {
            this.prefs.edit().putString("ThemeName", "com.meltavex.mini.android").commit();
            currentPackageName = "com.meltavex.mini.android";
        }
    }

    /**
     * Rebuilds both collections from scratch; an exception partway through leaves them holding
     * only the files read so far.
     */
    public final void scanThemePackages(Context context) {
        PackageInfo packageInfo;
        try {
            if (this.rrResources == null) {
                this.rrResources = new RRResources(context);
            }
            this.themePackages.clear();
            this.packagePaths.clear();
            File themeDir_File = new File(getThemeDir());
            if (themeDir_File.exists()) {
                String[] fileList = themeDir_File.list();
                for (int k = 0; k < fileList.length; k++) {
                    String packagePath = getThemeDir() + "/" + fileList[k];
                    packageInfo = context.getPackageManager().getPackageArchiveInfo(packagePath, 65);
                    if (packageInfo != null) {
                        // Both prefixes are tested because the VIP prefix has an extra segment, so
                        // names that start with it do not contain the plain prefix.
                        if (packageInfo.packageName.contains(themePackagePrefix) || packageInfo.packageName.contains(vipThemePackagePrefix)) {
                            StringBuilder stringBuilder = new StringBuilder("皮肤包名 = ");
                            stringBuilder.append(packageInfo.packageName);
                            this.themePackages.add(packageInfo);
                            // A later archive with the same package name overwrites the path here,
                            // while both PackageInfo entries stay in the list.
                            this.packagePaths.put(packageInfo.packageName, packagePath);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like isDownloaded, but returns the tracked package name for the model's archive, or null.
     */
    public final String getPackageForModel(SkinModel model) {
        String aimPath = getThemeFilePath(model);
        for (Entry entry : this.packagePaths.entrySet()) {
            if (((String) entry.getValue()).equals(aimPath)) {
                return (String) entry.getKey();
            }
        }
        return null;
    }

    /**
     * rrResources must already exist, which scanThemePackages or getResources guarantees, and
     * prefs must be set. Resources are switched before nodes are re-applied, so every node reads
     * the new theme. The choice is saved and currentPackageName updated before listeners and
     * receivers run, so they see the new theme through isDefaultTheme and getCurrentTheme.
     */
    public final void changeTheme(String packageName) {
        this.rrResources.usePackage(packageName);
        StringBuilder stringBuilder = new StringBuilder("List Number is:");
        stringBuilder.append(this.nodeMap.size());
        for (Entry entry : this.nodeMap.entrySet()) {
            ((Node) entry.getValue()).tryApply();
        }
        removeStaleNodes();
        NewsFeedSkinManager.getInstance().refreshSkin();
        this.prefs.edit().putString("ThemeName", packageName).commit();
        currentPackageName = packageName;
        notifyRefreshListeners();
        RenrenApplication.getContext().sendBroadcast(new Intent("action_change_theme"));
        // Sent after the change broadcast, and carries false for theme_changing_dlg_flag.
        Intent finishIntent = new Intent("action_theme_change_finish");
        finishIntent.putExtra("theme_changing_dlg_flag", false);
        RenrenApplication.getContext().sendBroadcast(finishIntent);
    }

    /**
     * Returns false when the package was not scanned. Otherwise it compares the versionCode of the
     * last matching entry against versionCode, e.g. an archive with versionCode 1 is rejected and
     * one with 2 or more is accepted.
     */
    public final boolean isVersionCompatible(String packageName) {
        int i = 0;
        int size = this.themePackages.size();
        while (i < size) {
            if (this.themePackages.get(i).packageName.equals(packageName)) {
                Iterator it = this.themePackages.iterator();
                PackageInfo packageInfo = null;
                while (it.hasNext()) {
                    PackageInfo x = (PackageInfo) it.next();
                    if (x.packageName.equals(packageName)) {
                        packageInfo = x;
                    }
                }
                if (packageInfo != null) {
                    if (packageInfo.versionCode >= versionCode) {
                        return true;
                    }
                    return false;
                }
                return true;
            }
            i++;
        }
        return false;
    }

    public final String getPackagePath(String packageName) {
        if (packageName == null) {
            return null;
        }
        return this.packagePaths.get(packageName);
    }

    public final String getThemeName(String packageName) {
        // Returns the archive file name up to its first underscore, e.g. 7_night.zip gives 7. A
        // name without an underscore is returned whole, extension included, and an unknown package
        // gives an empty string.
        String zipPath = getPackagePath(packageName);
        String themeName;
        if (zipPath != null) {
            themeName = zipPath.substring(zipPath.lastIndexOf("/") + 1, zipPath.length());
            if (themeName.contains("_")) {
                return themeName.substring(0, themeName.indexOf("_"));
            }
            return themeName;
        }
        themeName = "";
        return themeName;
    }

    /**
     * The argument is a file name inside the theme directory, and it is reassigned to the package
     * found for that path. Returns true only if the path was tracked; the archive file itself is
     * not touched.
     */
    public final synchronized boolean removeThemePackage(String packageName) {
        boolean z;
        String path = getThemeDir() + "/" + packageName;
        if (this.packagePaths.containsValue(path)) {
            packageName = findPackageByPath(path);
            this.packagePaths.remove(packageName);
            PackageInfo packageInfo = null;
            for (PackageInfo packageInfo2 : this.themePackages) {
                if (packageName != null && packageName.equals(packageInfo2.packageName)) {
                    packageInfo = packageInfo2;
                }
            }
            this.themePackages.remove(packageInfo);
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    /**
     * The argument is a file name inside the theme directory. Returns true whenever the path was
     * not yet tracked, even when nothing was added because the archive could not be parsed or its
     * package lacks a theme prefix.
     */
    public final synchronized boolean addThemePackage(String packageName) {
        boolean z;
        String path = getThemeDir() + "/" + packageName;
        if (!this.packagePaths.containsValue(path)) {
            PackageInfo packageInfo = RenrenApplication.getContext().getPackageManager().getPackageArchiveInfo(path, 65);
            if (packageInfo != null
                    && (packageInfo.packageName.contains(themePackagePrefix)
                    || packageInfo.packageName.contains(vipThemePackagePrefix))) {
                StringBuilder stringBuilder = new StringBuilder("添加了一个主题包 = ");
                stringBuilder.append(packageInfo.packageName);
                this.themePackages.add(packageInfo);
                this.packagePaths.put(packageInfo.packageName, path);
            }
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    /**
     * Deletes only the archive; its entries in themePackages and packagePaths remain until
     * removeThemePackage or a rescan drops them.
     */
    public final synchronized void deleteThemeFile(String packageName) {
        String path = getInstance().getPackagePath(packageName);
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    // Notified after the theme has been switched
    public interface IThemeReFreshListener {
        void onThemeRefresh();
    }
}
