/*
 * Full-screen popup with a close button and share buttons set up in loss mode. The constructor
 * inflates the loss layout and hands it to a ThirdShareHelper of type 2, which handles the share
 * buttons and their clicks. The helper is not kept in a field. Closing through the button or
 * through any other dismiss call notifies the optional callback.
 */
package com.meltavex.mini.android.livetv.question.model;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.livetv.question.ThirdShareHelper;

public class QuestionDiePopUpWindow extends PopupWindow
  implements View.OnClickListener
{
  private ImageView closeButton;
  private Activity mActivity;
  private QuestionDiePopUpWindow$EventCallBack callback;
  private long questionId;

  public QuestionDiePopUpWindow(Activity activity, QuestionDiePopUpWindow$EventCallBack callback)
  {
    this.mActivity = activity;
    this.callback = callback;
    View view = ((LayoutInflater)this.mActivity.getSystemService("layout_inflater")).inflate(2131428291, null);
    setContentView(view);
    this.closeButton = ((ImageView)view.findViewById(2131297419));
    this.closeButton.setOnClickListener(this);
    setWidth(-1);
    setHeight(-1);
    // It takes no focus and ignores outside taps, so closing goes through the close button or a
    // direct dismiss call.
    setFocusable(false);
    setOutsideTouchable(false);
    setBackgroundDrawable(RenrenApplication.getContext().getResources().getDrawable(2131233556));
    new ThirdShareHelper(this.mActivity, view, 2);
  }

  private void initView()
  {
    View view = ((LayoutInflater)this.mActivity.getSystemService("layout_inflater")).inflate(2131428291, null);
    setContentView(view);
    this.closeButton = ((ImageView)view.findViewById(2131297419));
    this.closeButton.setOnClickListener(this);
    setWidth(-1);
    setHeight(-1);
    setFocusable(false);
    setOutsideTouchable(false);
    setBackgroundDrawable(RenrenApplication.getContext().getResources().getDrawable(2131233556));
    new ThirdShareHelper(this.mActivity, view, 2);
  }

  public final void setQuestionId(long questionId)
  {
  }

  @Override
  public void dismiss()
  {
    // The callback runs only after the window is gone, and only if one was supplied.
    super.dismiss();
    if (this.callback != null)
      this.callback.onDismissed();
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    default:
      return;
    case 2131297419:
    }
    // Only the close button's id reaches this call; any other id returns first.
    dismiss();
  }
}
