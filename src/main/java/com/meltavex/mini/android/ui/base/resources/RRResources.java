/*
 * Resolves colours, strings and drawables either from the app's own resources or from a theme
 * package loaded from its archive path. In theme mode, a lookup takes the app's resource id, turns
 * it into its entry name and finds the same name and type in the theme package. It falls back to
 * the app's resource when the theme has no match. setPackageName switches between the modes and
 * must run before lookups can hit the theme.
 */
package com.meltavex.mini.android.ui.base.resources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.base.RenrenApplication;

import java.lang.reflect.InvocationTargetException;

public class RRResources {
    private static final String DEFAULT_PACKAGE_NAME = "com.meltavex.mini.android";
    private Context context;
    private String mPackageName = DEFAULT_PACKAGE_NAME;
    private Resources themeResources;
    /**
     * True means all lookups go to the app resources; it becomes false only after the theme
     * Resources object was built without an exception.
     */
    private boolean useDefault = true;

    public RRResources(Context context2) {
        this.context = context2;
        this.useDefault = true;
    }

    /**
     * Returns the bare entry name, without package or type, so it can be matched across packages;
     * returns null when there is no context or the id is unknown.
     */
    private String getResourceName(int resId) {
        if (this.context != null) {
            try {
                return this.context.getResources().getResourceEntryName(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public final int getColor(int id) {
        if (this.useDefault) {
            return this.context.getResources().getColor(id);
        }
        // Example: an app colour with entry name title_bg is looked up as color/title_bg in the
        // theme package; getIdentifier returns 0 when it is absent, which selects the app's own
        // colour.
        int id2 = this.themeResources.getIdentifier(getResourceName(id), "color", this.mPackageName);
        if (id2 == 0) {
            return this.context.getResources().getColor(id);
        }
        return this.themeResources.getColor(id2);
    }

    public final String getString(int id) {
        if (this.useDefault) {
            return this.context.getResources().getString(id);
        }
        int id2 = this.themeResources.getIdentifier(getResourceName(id), "string", this.mPackageName);
        if (id2 == 0) {
            return this.context.getResources().getString(id);
        }
        return this.themeResources.getString(id2);
    }

    public final void usePackage(String currentPackageName) {
        setPackageName(currentPackageName);
    }

    public final void setPackageName(String packageName) {
        this.mPackageName = packageName;
        // A null name, as when createResources finds no package for a path, switches back to app
        // resources.
        if (packageName == null) {
            this.useDefault = true;
        } else if (!this.mPackageName.equals(DEFAULT_PACKAGE_NAME)) {
            // Set first so that if any reflective step below throws, the object stays in
            // app-resource mode instead of reading a half-built themeResources.
            this.useDefault = true;
            try {
                // Load the theme package's resources through a separate AssetManager
                Class assetManagerClass = Class.forName("android.content.res.AssetManager");
                Object newAssetManager = assetManagerClass.getConstructor(new Class[0]).newInstance(new Object[0]);
                assetManagerClass.getDeclaredMethod("addAssetPath", new Class[]{String.class}).invoke(newAssetManager, new Object[]{ThemeManager.getInstance().getPackagePath(this.mPackageName)});
                Resources baseResource = RenrenApplication.getContext().getResources();
                // The theme Resources shares the app's display metrics and configuration, so
                // density and locale qualifiers resolve the same way they do for the app.
                this.themeResources = Resources.class.getConstructor(new Class[]{newAssetManager.getClass(), baseResource.getDisplayMetrics().getClass(), baseResource.getConfiguration().getClass()}).newInstance(new Object[]{newAssetManager, baseResource.getDisplayMetrics(), baseResource.getConfiguration()});
                this.useDefault = false;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InstantiationException e2) {
                e2.printStackTrace();
            } catch (IllegalAccessException e3) {
                e3.printStackTrace();
            } catch (NoSuchMethodException e4) {
                e4.printStackTrace();
            } catch (InvocationTargetException e5) {
                e5.printStackTrace();
            } catch (ClassNotFoundException e6) {
                e6.printStackTrace();
            }
        }
    }

    public final Drawable getDrawable2(int resId) {
        Drawable drawable = null;
        // In app-resource mode, a null context yields a null drawable rather than an exception.
        if (this.useDefault) {
            if (this.context != null) {
                drawable = this.context.getResources().getDrawable(resId);
            } else if (this.context != null) {
                drawable = this.context.getResources().getDrawable(resId);
            }
            return drawable;
        }
        int id = this.themeResources.getIdentifier(getResourceName(resId), "drawable", this.mPackageName);
        if (id == 0) {
            return this.context.getResources().getDrawable(resId);
        }
        return this.themeResources.getDrawable(id);
    }
}
