/*
 * Popup dialog of actions for one session entry. The caller sets an index, and each button click
 * forwards that index to the DeleteItem or PrintInfo callback and then dismisses the dialog. The
 * content view is inflated in the constructor and attached in onCreate. Without delete rights, two
 * of the action buttons are hidden. Every dismiss reports to the optional DismissListener, and
 * show() resizes the window to the portrait screen width.
 */
package com.meltavex.mini.android.videochat;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.meltavex.mini.android.utils.Variables;

public class FlashChatSessionDeleteDialog
  extends Dialog
  implements View.OnClickListener
{
  private Activity mActivity;
  private LayoutInflater mInflater;
  /**
   * This index is handed to every callback. It stays 0 until setIndex is called, so it should be
   * set before the dialog is shown.
   */
  private int mIndex = 0;
  private FlashChatSessionDeleteDialog$DismissListener dismissListener;
  private View contentView;
  /**
   * Three of the buttons call this without a null check, so the constructor argument must not be
   * null.
   */
  private FlashChatSessionDeleteDialog$DeleteItem deleteItem;
  private TextView actionView;
  /**
   * When false, the second and third action buttons are hidden in the constructor.
   */
  private boolean canDelete = false;
  /**
   * When this is null, the print button only dismisses the dialog.
   */
  private FlashChatSessionDeleteDialog$PrintInfo printInfo;
  
  public FlashChatSessionDeleteDialog(Activity activity, boolean canDelete, FlashChatSessionDeleteDialog$DeleteItem deleteItem)
  {
    super(activity, 2131821216);
    this.mActivity = activity;
    this.canDelete = canDelete;
    this.deleteItem = deleteItem;
    // "layout_inflater" is the string value of Context.LAYOUT_INFLATER_SERVICE.
    this.mInflater = ((LayoutInflater)this.mActivity.getSystemService("layout_inflater"));
    // The view is inflated with no parent and is not attached until onCreate calls setContentView.
    this.contentView = this.mInflater.inflate(2131427477, null);
    TextView thirdActionView = (TextView)this.contentView.findViewById(2131298024);
    thirdActionView.setOnClickListener(this);
    ((TextView)this.contentView.findViewById(2131298021)).setOnClickListener(this);
    TextView secondActionView = (TextView)this.contentView.findViewById(2131298023);
    secondActionView.setOnClickListener(this);
    ((TextView)this.contentView.findViewById(2131298022)).setOnClickListener(this);
    this.actionView = ((TextView)this.contentView.findViewById(2131298020));
    this.actionView.setOnClickListener(this);
    // Views set to GONE receive no clicks, so hiding them is enough to keep onSecondAction and
    // onThirdAction from firing.
    if (!this.canDelete)
    {
      thirdActionView.setVisibility(View.GONE);
      secondActionView.setVisibility(View.GONE);
    }
    // Touching outside cancels the dialog, and Dialog.cancel goes through the overridden dismiss,
    // so the listener is still notified.
    setCanceledOnTouchOutside(true);
    getWindow().setWindowAnimations(2131820741);
  }
  
  private void initView()
  {
    this.mInflater = ((LayoutInflater)this.mActivity.getSystemService("layout_inflater"));
    this.contentView = this.mInflater.inflate(2131427477, null);
    TextView thirdActionView = (TextView)this.contentView.findViewById(2131298024);
    thirdActionView.setOnClickListener(this);
    ((TextView)this.contentView.findViewById(2131298021)).setOnClickListener(this);
    TextView secondActionView = (TextView)this.contentView.findViewById(2131298023);
    secondActionView.setOnClickListener(this);
    ((TextView)this.contentView.findViewById(2131298022)).setOnClickListener(this);
    this.actionView = ((TextView)this.contentView.findViewById(2131298020));
    this.actionView.setOnClickListener(this);
    if (!this.canDelete)
    {
      thirdActionView.setVisibility(View.GONE);
      secondActionView.setVisibility(View.GONE);
    }
    setCanceledOnTouchOutside(true);
    getWindow().setWindowAnimations(2131820741);
  }
  
  /**
   * Replaces any earlier listener; passing null stops the notifications.
   */
  public final void setDismissListener(FlashChatSessionDeleteDialog$DismissListener dismissListener)
  {
    this.dismissListener = dismissListener;
  }
  
  public final void setIndex(int index)
  {
    this.mIndex = index;
  }
  
  public final void setPrintInfo(FlashChatSessionDeleteDialog$PrintInfo printInfo)
  {
    this.printInfo = printInfo;
  }
  
  @Override
  public void dismiss()
  {
    // The listener runs only after the base dismiss has returned.
    super.dismiss();
    if (this.dismissListener != null) {
      this.dismissListener.onDismissed();
    }
  }
  
  @Override
  public void onClick(View view)
  {
    // Only the print case checks its callback for null. The view with id 2131298022 is registered
    // for clicks but has no case, so clicking it only dismisses the dialog.
    switch (view.getId())
    {
    default: 
      break;
    case 2131298024: 
      this.deleteItem.onThirdAction(this.mIndex);
      break;
    case 2131298021: 
      this.deleteItem.onFirstAction(this.mIndex);
      break;
    case 2131298023: 
      this.deleteItem.onSecondAction(this.mIndex);
      break;
    case 2131298020: 
      if (this.printInfo != null) {
        this.printInfo.onPrint(this.mIndex);
      }
      break;
    }
    // Every click, whatever its id, ends here, which also notifies the DismissListener.
    dismiss();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The view and its click wiring were built in the constructor; onCreate only attaches them.
    setContentView(this.contentView);
  }
  
  @Override
  public void show()
  {
    // Width and gravity are set on every show, after the base show has run. The width is
    // Variables.screenWidthForPortrait whatever the current orientation.
    super.show();
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    layoutParams.width = Variables.screenWidthForPortrait;
    layoutParams.gravity = 80;
    getWindow().setAttributes(layoutParams);
  }
}
