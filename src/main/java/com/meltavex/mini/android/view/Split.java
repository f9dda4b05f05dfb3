package com.meltavex.mini.android.view;

import android.view.View;

/**
 * A section of a feed item that is drawn as one box of a column of boxes (top, middle, bottom
 * or all in one): the view itself and the helper that decides its visibility and draws its box.
 */
public interface Split {
    SplitFunctions getSplitFunctions();

    View getSplitView();
}
