/*
 * Builds and shows RenrenConceptDialog instances holding a message with optional positive and
 * negative buttons; every dialog shown here ignores touches outside it. Only showConfirmDialog is
 * public, and showDialogInternal forwards to it.
 */
package com.meltavex.mini.android.utils;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.meltavex.mini.android.ui.RenrenConceptDialog;

public class DialogUtils {
  /**
   * Works through the builder, so the message and buttons are set before create, and each button
   * is added only when its has-flag is true.
   */
  private static void showSimpleDialog(Activity activity, String message, boolean hasPositive,
      String positiveText, View.OnClickListener onPositiveClickListener, boolean hasNegative,
      String negativeText, View.OnClickListener onNegativeClickListener) {
    RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(activity);
    builder.setMessage(message);
    if (hasPositive) {
      builder.setPositiveButton(positiveText, onPositiveClickListener);
    }
    if (hasNegative) {
      builder.setNegativeButton(negativeText, onNegativeClickListener);
    }
    RenrenConceptDialog mDialog = builder.create();
    mDialog.setCanceledOnTouchOutside(false);
    mDialog.show();
  }

  private static void showCancelableDialog(Activity activity, String message, boolean hasPositive,
      String positiveText, View.OnClickListener onPositiveClickListener, boolean hasNegative,
      String negativeText, View.OnClickListener onNegativeClickListener, boolean cancelable) {
    RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(activity);
    builder.setMessage(message);
    if (hasPositive) {
      builder.setPositiveButton(positiveText, onPositiveClickListener);
    }
    if (hasNegative) {
      builder.setNegativeButton(negativeText, onNegativeClickListener);
    }
    RenrenConceptDialog mDialog = builder.create();
    mDialog.setCanceledOnTouchOutside(false);
    mDialog.show();
  }

  private static void showDialogInternal(Activity activity, String message, boolean hasPositive,
      String positiveText, View.OnClickListener onPositiveClickListener, boolean hasCustomeView,
      boolean hasNegative, String negativeText, View.OnClickListener onNegativeClickListener) {
    // Always passes true, so no back-key listener is installed on dialogs shown this way.
    showConfirmDialog(activity, message, hasPositive, positiveText, onPositiveClickListener,
        hasCustomeView, hasNegative, negativeText, onNegativeClickListener, true);
  }

  public static void showConfirmDialog(Activity activity, String message, boolean hasPositive,
      String positiveText, View.OnClickListener onPositiveClickListener, boolean hasCustomeView,
      boolean hasNegative, String negativeText, View.OnClickListener onNegativeClickListener,
      boolean enableBackKeyListener) {
    // Unlike the private helpers, this creates the dialog first and then sets the message, its
    // fixed colour and 15 text size, and the buttons directly on the dialog.
    RenrenConceptDialog$Builder b = new RenrenConceptDialog$Builder(activity);
    RenrenConceptDialog dialog = b.create();
    dialog.setMessageColor(Color.parseColor("#505050"));
    dialog.setMessageTextSize(15f);
    dialog.setMessage(message);
    if (hasPositive) {
      dialog.setPositiveButton(positiveText, onPositiveClickListener);
    }
    dialog.setHasCustomView(hasCustomeView);
    if (hasNegative) {
      dialog.setNegativeButton(negativeText, onNegativeClickListener);
    }
    dialog.setCanceledOnTouchOutside(false);
    // Passing false installs BackKeyBlockListener, whose onKey returns true for KEYCODE_BACK and
    // so consumes it. With outside touches also disabled, neither back nor touching outside can
    // dismiss the dialog.
    if (!enableBackKeyListener) {
      dialog.setOnKeyListener(new BackKeyBlockListener());
    }
    dialog.show();
  }
}
