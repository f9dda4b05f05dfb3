/*
 * Runnable that runs on the UI thread after the share info request succeeds. It copies the
 * server's title, image, url and description into a bundle with the current user id and the chosen
 * platform, then opens the share activity with it.
 */
package com.meltavex.mini.android.livetv.question;

import android.os.Bundle;

import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.wxapi.WXEntryActivity;
import com.meltavex.mini.utils.json.JsonObject;

class ThirdShareHelper$1$1
  implements Runnable
{
  private ThirdShareHelper$1 owner;
  private JsonObject json;

  ThirdShareHelper$1$1(ThirdShareHelper$1 owner, JsonObject json)
  {
    this.owner = owner;
    this.json = json;
  }

  @Override
  public void run()
  {
    Bundle bundle = new Bundle();
    bundle.putLong("onwerid", Variables.user_id);
    bundle.putString("title", this.json.getString("title"));
    bundle.putString("share_to", this.owner.shareTo);
    bundle.putString("img_url", this.json.getString("image"));
    bundle.putString("type", "live_answer");
    bundle.putInt("share_type", 8);
    String url = this.json.getString("url");
    if ((!url.startsWith("http://")) && (!url.startsWith("https://")))
      url = "https://" + url;
    bundle.putString("share_url", url);
    bundle.putString("description", this.json.getString("description"));
    WXEntryActivity.show(this.owner.activity, bundle);
  }
}
