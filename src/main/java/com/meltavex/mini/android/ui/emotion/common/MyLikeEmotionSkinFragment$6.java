/*
 * Click listener for the delete bar's button on the like-package tab; updateDeleteBar attaches it
 * only in normal mode. It clears the package adapter's selection only when a qualifying package
 * exists, and every path ends in one of three toasts.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.view.View;

import com.meltavex.mini.android.like.type.LikePkg;
import com.meltavex.mini.android.like.type.LikePkgManager;
import com.meltavex.mini.android.utils.Methods;

import java.util.List;

class MyLikeEmotionSkinFragment$6 implements View.OnClickListener {
    
    private MyLikeEmotionSkinFragment parent;

    MyLikeEmotionSkinFragment$6(MyLikeEmotionSkinFragment fragment) {
        
        super();
        this.parent = fragment;
    }

    @Override
    public void onClick(View view) {
        int str;
        // In random mode nothing is cleared; only the toast is shown.
        if (LikePkgManager.isInRandom()) {
            str = 2131755952;
        } else {
            boolean hasFreePkg = false;
            List<LikePkg> list = LikePkgManager.getAllLikePkgs();
            for (LikePkg pkg : list) {
                // A package qualifies when its id is not 1 and it is either unlimited or has uses
                // left. For example, a limited package with limitCountLeft 0 does not count. The
                // first match stops the scan.
                if (pkg.id != 1 && (!pkg.limited || pkg.limitCountLeft > 0)) {
                    hasFreePkg = true;
                    break;
                }
            }
            if (hasFreePkg) {
                this.parent.pkgAdapter.clearSelection();
                str = 2131755718;
            } else {
                str = 2131756159;
            }
        }
        Methods.showToast(str, false);
    }
}
