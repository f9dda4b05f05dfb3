/*
 * Click handler for the head-menu icon. It turns the FlipperHeadMenu string resource ids into
 * titles and shows a list dialog whose items call the annotation's methods by index. The dialog is
 * built on the first click, stored in the page's menuDialog and reused afterwards.
 */
package com.meltavex.mini.android.ui.base.fragment;

import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.FlipperHeadMenu;
import com.meltavex.mini.android.newsfeed.NewsfeedAdapter;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.DexLoadActivity;

class BaseFragment$7 implements View.OnClickListener {
    private BaseFragment fragment;
    /**
     * Page and class that the item listener uses: it looks up the chosen method on the class and
     * invokes it on the page.
     */
    final BaseFragment target;
    final Class menuClass;
    private FlipperHeadMenu menu;

    BaseFragment$7(BaseFragment fragment, FlipperHeadMenu m, Class ms, BaseFragment target) {
        this.fragment = fragment;
        menu = m;
        menuClass = ms;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        int names[] = menu.menuTitles();
        String[] menuNames = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            menuNames[i] = RenrenApplication
                    .getContext()
                    .getResources()
                    .getString(
                            names[i]);
        }
        final String[] menuFunctions = menu.menuMethods();
        // Titles and methods pair by index, so unequal lengths throw here rather than send a tap
        // to the wrong method.
        if (names.length != menuFunctions.length) {
            throw new RuntimeException(
                    "the menu length is inconsistent");
        }
        // Titles are rebuilt on every click but used only for the first dialog; later clicks show
        // that dialog unchanged.
        if (fragment.menuDialog == null) {
            BaseFragment$7$1 onClickListener = new BaseFragment$7$1(this, menuFunctions);

            // A defaultPosition other than -1, under a DexLoadActivity host, is passed on to
            // create.
            if (NewsfeedAdapter.defaultPosition != -1
                    && fragment.getHostActivity() instanceof DexLoadActivity) {
                fragment.menuDialog = new RenrenConceptDialog$Builder(
                        fragment.getHostActivity())
                        .setItems(
                                menuNames,
                                onClickListener)
                        .create(
                                NewsfeedAdapter.defaultPosition);
            } else {
                fragment.menuDialog = new RenrenConceptDialog$Builder(
                        fragment.getHostActivity())
                        .setItems(
                                menuNames,
                                onClickListener)
                        .create();
            }
        }
        fragment.menuDialog.show();
    }
}
