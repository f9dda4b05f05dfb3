/*
 * Wires four share buttons inside a popup's layout to share actions. The constructor finds the
 * buttons by fixed ids, makes this object their click listener and sets their icons. It uses the
 * loss icon set and a loss text color when the share type is 2, and the win set otherwise. A click
 * maps the button id to a platform code, then opens the share activity with a locally built win or
 * loss bundle, or for other types first asks the server for share content. The win title comes
 * from setShareTitle and stays empty until that is called.
 */
package com.meltavex.mini.android.livetv.question;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.wxapi.WXEntryActivity;

public class ThirdShareHelper
  implements View.OnClickListener
{
  private static int typeWin = 1;
  private static int typeDie = 2;
  /**
   * Indexed in step with optionIds, so the icon at index i goes on button i; the same holds for
   * winIcons.
   */
  private final int[] dieIcons = { 2131233558, 2131233559, 2131233560, 2131233557 };
  private final int[] optionIds;
  private TextView[] optionViews = new TextView[4];
  private String shareTitle;
  // 1 shares a win, 2 shares a loss, any other value fetches the share info from the server
  private int shareType;
  private final int[] winIcons = { 2131234623, 2131234624, 2131234625, 2131234622 };
  private Activity activity;
  private View rootView;

  public ThirdShareHelper(Activity activity, View rootView, int shareType)
  {
    // Button ids in the order both icon arrays follow; getSharePlatform maps each id to its
    // platform code.
    int[] ids = new int[4];
    ids[0] = 2131301084;
    ids[1] = 2131301104;
    ids[2] = 2131302852;
    ids[3] = 2131301079;
    this.optionIds = ids;
    this.shareTitle = "";
    this.activity = activity;
    this.rootView = rootView;
    this.shareType = shareType;
    // All four ids must exist in rootView, otherwise findViewById returns null and setting the
    // listener throws.
    for (int j = 0; j < 4; j++)
    {
      this.optionViews[j] = ((TextView)this.rootView.findViewById(this.optionIds[j]));
      this.optionViews[j].setOnClickListener(this);
    }
    applyIcons();
  }

  public static String getSharePlatform(View view)
  {
    int id = view.getId();
    if (id == 2131301079)
      return "pyq";
    if (id == 2131301084)
      return "qq";
    if (id == 2131301104)
      return "qz";
    if (id == 2131302852)
      return "wx";
    // An id that is not a share button gives an empty string, which onClick treats as no share.
    return "";
  }

  private void applyIcons()
  {
    // Any type other than 2 gets the win icons, including the server-backed types.
    int[] icons = this.shareType == 2 ? this.dieIcons : this.winIcons;
    for (int i = 0; i < 4; i++)
    {
      Drawable drawable = ContextCompat.getDrawable(this.activity, icons[i]);
      this.optionViews[i].setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
      if (this.shareType == 2)
      {
        int color = ContextCompat.getColor(this.activity, 2131100350);
        this.optionViews[i].setTextColor(color);
      }
    }
  }

  /**
   * Builds the win bundle from the logged-in user's id and name plus the caller's platform and
   * title.
   */
  private static void shareWin(Activity activity, String shareTo, String title)
  {
    Bundle bundle = new Bundle();
    bundle.putLong("onwerid", Variables.user_id);
    bundle.putString("share_to", shareTo);
    bundle.putString("actor_Name", Variables.user_name);
    bundle.putString("type", "live_answer_win");
    bundle.putString("title", title);
    bundle.putInt("share_type", 8);
    WXEntryActivity.show(activity, bundle);
  }

  public static void shareDie(Activity activity, String shareTo)
  {
    Bundle bundle = new Bundle();
    bundle.putLong("onwerid", Variables.user_id);
    bundle.putString("share_to", shareTo);
    bundle.putString("actor_Name", Variables.user_name);
    bundle.putString("type", "live_answer_die");
    bundle.putInt("share_type", 8);
    WXEntryActivity.show(activity, bundle);
  }

  /**
   * Asynchronous: the share opens only when the response handler receives an error-free reply.
   */
  public static void shareFromServer(Activity activity, String shareTo)
  {
    ServiceProvider.getLiveTriviaShareInfo(new ThirdShareHelper$1(activity, shareTo), false);
  }

  public final void setShareTitle(String title)
  {
    this.shareTitle = title;
  }

  @Override
  public void onClick(View view)
  {
    String platform = getSharePlatform(view);
    if (TextUtils.isEmpty(platform))
      return;
    if (this.shareType == 2)
    {
      shareDie(this.activity, platform);
      return;
    }
    if (this.shareType == 1)
    {
      shareWin(this.activity, platform, this.shareTitle);
      return;
    }
    shareFromServer(this.activity, platform);
  }
}
