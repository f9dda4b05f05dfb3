/*
 * Full-screen popup that shows a winner message with a close button and a row of share buttons.
 * The constructor inflates the layout, makes this object the close button's listener and hands the
 * same view to a ThirdShareHelper in win mode, so those share buttons send a win share. showWinner
 * sets the displayed text and passes the raw text on as the share title. Any dismiss, whether from
 * the close button or a direct call, then notifies the optional callback.
 */
package com.meltavex.mini.android.livetv.question;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;

public class QuestionWinnerPopupWindow extends PopupWindow implements View.OnClickListener
{
  private TextView titleView;
  private ImageView closeButton;
  private Activity mActivity;
  private ThirdShareHelper shareHelper;
  private QuestionWinnerPopupWindow$EventCallBack callback;
  private long questionId;
  private String winnerText;

  public QuestionWinnerPopupWindow(Activity activity, QuestionWinnerPopupWindow$EventCallBack callback)
  {
    this.mActivity = activity;
    this.callback = callback;
    View view = ((LayoutInflater)this.mActivity.getSystemService("layout_inflater")).inflate(2131428292, null);
    setContentView(view);
    this.closeButton = ((ImageView)view.findViewById(2131297419));
    this.titleView = ((TextView)view.findViewById(2131301349));
    this.closeButton.setOnClickListener(this);
    // -1 is MATCH_PARENT, so the popup fills the screen in both directions.
    setWidth(-1);
    setHeight(-1);
    // It takes no focus and ignores outside taps, so closing goes through the close button or a
    // direct dismiss call.
    setFocusable(false);
    setOutsideTouchable(false);
    setBackgroundDrawable(RenrenApplication.getContext().getResources().getDrawable(2131233566));
    this.shareHelper = new ThirdShareHelper(this.mActivity, view, 1);
  }

  private void initView()
  {
    View view = ((LayoutInflater)this.mActivity.getSystemService("layout_inflater")).inflate(2131428292, null);
    setContentView(view);
    this.closeButton = ((ImageView)view.findViewById(2131297419));
    this.titleView = ((TextView)view.findViewById(2131301349));
    this.closeButton.setOnClickListener(this);
    setWidth(-1);
    setHeight(-1);
    setFocusable(false);
    setOutsideTouchable(false);
    setBackgroundDrawable(RenrenApplication.getContext().getResources().getDrawable(2131233566));
    this.shareHelper = new ThirdShareHelper(this.mActivity, view, 1);
  }

  @Override
  public void dismiss()
  {
    // The callback runs only after the window is gone, and only if one was supplied.
    super.dismiss();
    if (this.callback != null)
      this.callback.onDismissed();
  }

  public final void showWinner(String text, long questionId)
  {
    this.winnerText = text;
    // Null or empty text is shown as an empty string, while the share title still receives the
    // original text, which may be null.
    if (TextUtils.isEmpty(this.winnerText))
      this.winnerText = "";
    this.titleView.setText(this.winnerText);
    this.shareHelper.setShareTitle(text);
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
