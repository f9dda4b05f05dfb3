package com.meltavex.mini.android.ui.base;

import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

/**
 * A terminal activity that loads the fragment named in its start intent by class name and shows
 * it in place, so fragments opened from it can be pushed onto the same activity.
 */
public class DexLoadActivity extends TerminalIAcitvity {
}
