/*
 * Dialog showing one mount's details: a GIF fetched to a file, the name, price and owner, optional
 * bonus and sender lines, and one action button. The button's label and the visible fields depend
 * on the mount's level. A static field keeps at most one dialog open through showMountDetails.
 * That method dismisses the previous dialog, stores the mount and shows the new one, and show runs
 * onCreate, which fills the views from that mount. Action button clicks go to the listener set
 * through setOnActionClickListener.
 */
package com.meltavex.mini.android.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.bean.LiveRoomMountBean;
import com.meltavex.mini.android.thread.FileDownloadThread;
import com.meltavex.mini.android.thread.FileDownloadThread.OnDolowdFinishedListener;
import com.meltavex.mini.android.ui.GifView;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.gif.Gif;

public class MountDeatilsDialog extends Dialog
  implements View.OnClickListener
{
  /**
   * Most recently shown dialog, replaced on each showMountDetails call.
   */
  private static MountDeatilsDialog instance;
  GifView gifView;
  private TextView descriptionView;
  private TextView titleView;
  private RoundedImageView avatarView;
  private TextView userNameView;
  private TextView valueView;
  private TextView experienceView;
  private TextView shopHintView;
  private TextView extraView;
  private View divider;
  private TextView actionButton;
  private View.OnClickListener mOnClickListener;
  private LiveRoomMountBean mount;

  private MountDeatilsDialog(Context context)
  {
    super(context, 2131821037);
  }

  private MountDeatilsDialog setMount(LiveRoomMountBean mount)
  {
    this.mount = mount;
    return this;
  }

  public static MountDeatilsDialog showMountDetails(BaseActivity activity, LiveRoomMountBean mount)
  {
    if (instance != null)
    {
      try
      {
        // A failure to dismiss is printed and ignored, so the new dialog still opens.
        instance.dismiss();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      instance = null;
    }
    MountDeatilsDialog dialog = new MountDeatilsDialog(activity);
    instance = dialog;
    // Must be set before show(), because show runs onCreate, which reads the mount once.
    instance.mount = mount;
    dialog.show();
    return instance;
  }

  public final MountDeatilsDialog setOnActionClickListener(View.OnClickListener listener)
  {
    // Read at click time, so setting it after showMountDetails returns still takes effect.
    this.mOnClickListener = listener;
    return this;
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    default:
      return;
    case 2131299861:
      dismiss();
      return;
    // The action button falls through to the listener call below. With no listener set, the click
    // does nothing.
    case 2131299859:
    }
    if (this.mOnClickListener != null)
    {
      this.mOnClickListener.onClick(view);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2131427937);
    this.gifView = ((GifView)findViewById(2131299864));
    this.experienceView = ((TextView)findViewById(2131299863));
    this.titleView = ((TextView)findViewById(2131299865));
    this.descriptionView = ((TextView)findViewById(2131299862));
    this.avatarView = ((RoundedImageView)findViewById(2131299868));
    this.userNameView = ((TextView)findViewById(2131299869));
    this.valueView = ((TextView)findViewById(2131299866));
    this.divider = findViewById(2131299867);
    this.shopHintView = ((TextView)findViewById(2131299860));
    this.extraView = ((TextView)findViewById(2131299858));
    this.actionButton = ((TextView)findViewById(2131299859));
    this.actionButton.setOnClickListener(this);
    if (this.mount != null)
    {
      // The download runs on its own thread. Its callback posts to the application handler, so the
      // GifView is updated from that handler's thread.
      new FileDownloadThread(this.mount.mountTag, new FileDownloadThread.OnDolowdFinishedListener()
      {
        @Override
        public final void onFinished(final String gifPath)
        {
          RenrenApplication.getApplicationHandler().post(new Runnable()
          {
            @Override
            public void run()
            {
              Gif gif = new Gif(gifPath);
              MountDeatilsDialog.this.gifView.setGif(gif);
            }
          });
        }
      }).start();
      this.titleView.setText(this.mount.mountName);
      this.descriptionView.setText(this.mount.mountIcon);
      // Concatenating with an empty string turns the number into text.
      this.valueView.setText(this.mount.price + "");
      this.userNameView.setText(this.mount.userName);
      this.avatarView.loadImage(this.mount.mountId);
      // A zero duration hides the bonus line. Otherwise the line shows the label, the value and a
      // percent sign, so 20 ends in "20%".
      if (this.mount.duration == 0)
      {
        this.experienceView.setVisibility(View.GONE);
      }
      else
      {
        this.experienceView.setText("经验加成" + this.mount.duration + "%");
        this.experienceView.setVisibility(View.VISIBLE);
      }
      // A null or empty sender hides the extra line.
      if (!TextUtils.isEmpty(this.mount.senderName))
      {
        this.extraView.setText(this.mount.senderName);
        this.extraView.setVisibility(View.VISIBLE);
      }
      else
      {
        this.extraView.setVisibility(View.GONE);
      }
      // Any level other than 1 hides the price and divider and shows the hint text with a
      // shop-browsing button label. Level 1 shows the price instead.
      if (this.mount.level != 1)
      {
        this.valueView.setVisibility(View.GONE);
        this.divider.setVisibility(View.GONE);
        this.shopHintView.setText(this.mount.senderIcon);
        this.shopHintView.setVisibility(View.VISIBLE);
        this.actionButton.setText("商城逛一逛");
      }
      else
      {
        this.valueView.setVisibility(View.VISIBLE);
        this.divider.setVisibility(View.VISIBLE);
        this.shopHintView.setVisibility(View.GONE);
        // When isVisible is false, the button keeps the label from the layout.
        if (this.mount.isVisible)
          this.actionButton.setText("续费");
      }
    }
    findViewById(2131299861).setOnClickListener(this);
  }
}
