/*
 * Shows a dialog with a title, a list of single-choice rows and up to two buttons. Its layout is
 * inflated and wired in the constructor. setItems attaches a fresh adapter and a click wrapper to
 * the list. The button setters store listeners in package-visible fields, and the button click
 * handlers read those fields at click time, after dismissing the dialog. onCreate only attaches
 * the prebuilt content view.
 */
package com.meltavex.mini.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;

public class RenrenSingleChoiceDialog extends Dialog
{
  /**
   * Comes from the application context, not the dialog's context. As a field initializer it runs
   * after the Dialog super constructor and before the rest of the constructor body, so the
   * constructor can inflate with it.
   */
  LayoutInflater mInflater = (LayoutInflater)RenrenApplication.getContext().getSystemService("layout_inflater");
  private View contentView;
  private Context mContext;
  private Button negativeButton;
  /**
   * The click handlers read this field and positiveListener on every click, so a listener set
   * after show still takes effect. When the field is null, a click only dismisses the dialog.
   */
  View.OnClickListener negativeListener;
  private Button positiveButton;
  View.OnClickListener positiveListener;
  private ListView mListView;
  private TextView mTitleView;

  public RenrenSingleChoiceDialog(Context context)
  {
    this(context, 2131820763);
  }

  private RenrenSingleChoiceDialog(Context context, int paramInt)
  {
    super(context, 2131820763);
    // Inflating here instead of in onCreate lets setTitle, setItems and the button setters work
    // before the dialog is first shown.
    this.contentView = this.mInflater.inflate(2131428315, null);
    this.mTitleView = ((TextView)this.contentView.findViewById(2131301303));
    this.positiveButton = ((Button)this.contentView.findViewById(2131301293));
    this.negativeButton = ((Button)this.contentView.findViewById(2131301302));
    this.mListView = ((ListView)this.contentView.findViewById(2131301299));
    // These calls turn off the edge fade and the scrolling cache. A cache color hint of 0 makes
    // the list draw on a transparent background while it scrolls.
    this.mListView.setVerticalFadingEdgeEnabled(false);
    this.mListView.setScrollingCacheEnabled(false);
    this.mListView.setCacheColorHint(0);
    this.positiveButton.setOnClickListener(new RenrenSingleChoiceDialog$1(this));
    this.negativeButton.setOnClickListener(new RenrenSingleChoiceDialog$2(this));
  }

  private void initViews(LayoutInflater layoutInflater)
  {
    this.contentView = layoutInflater.inflate(2131428315, null);
    this.mTitleView = ((TextView)this.contentView.findViewById(2131301303));
    this.positiveButton = ((Button)this.contentView.findViewById(2131301293));
    this.negativeButton = ((Button)this.contentView.findViewById(2131301302));
    this.mListView = ((ListView)this.contentView.findViewById(2131301299));
    this.mListView.setVerticalFadingEdgeEnabled(false);
    this.mListView.setScrollingCacheEnabled(false);
    this.mListView.setCacheColorHint(0);
    this.positiveButton.setOnClickListener(new RenrenSingleChoiceDialog$1(this));
    this.negativeButton.setOnClickListener(new RenrenSingleChoiceDialog$2(this));
  }

  /**
   * checkedItem is the row shown as selected at first. A value outside 0..length-1 marks no row. Each
   * call replaces the adapter, which drops any earlier selection.
   */
  public final void setItems(String[] items, int checkedItem, AdapterView.OnItemClickListener onItemClickListener)
  {
    RenrenSingleChoiceDialog$RenrenDialogSingleChoiceItemsAdapter renrenDialogSingleChoiceItemsAdapter = new RenrenSingleChoiceDialog$RenrenDialogSingleChoiceItemsAdapter(this, items, checkedItem);
    this.mListView.setAdapter(renrenDialogSingleChoiceItemsAdapter);
    this.mListView.setOnItemClickListener(new RenrenSingleChoiceDialog$3(this, renrenDialogSingleChoiceItemsAdapter, onItemClickListener));
  }

  public final void setPositiveButton(String text, View.OnClickListener positiveListener)
  {
    // Null or empty text keeps the button's current label, and only the listener is replaced.
    if (!TextUtils.isEmpty(text))
      this.positiveButton.setText(text);
    this.positiveListener = positiveListener;
  }

  public final void setNegativeButton(String text, View.OnClickListener negativeListener)
  {
    // Only this call makes the negative button visible; until then it keeps the visibility the
    // layout gives it.
    this.negativeButton.setVisibility(View.VISIBLE);
    if (!TextUtils.isEmpty(text))
      this.negativeButton.setText(text);
    this.negativeListener = negativeListener;
  }

  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(this.contentView);
  }

  public final void setTitle(String title)
  {
    this.mTitleView.setText(title);
  }
}
