/*
 * Dialog that lists mounts in a ListView, with an empty-state view and buttons that either close
 * it or open one of two web pages. showDialog creates and shows it, and showing runs onCreate,
 * which builds the views and the adapter. setMounts and showEmptyState then switch between the
 * list and the empty view. The item click listener can be set before or after the views exist.
 */
package com.meltavex.mini.android.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meltavex.mini.android.live.adapter.LiveRoomMountAdapter;
import com.meltavex.mini.android.live.bean.LiveRoomMountBean;
import com.meltavex.mini.android.utils.AppUtils;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.webview.LiveCarWebViewFragment;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomMountListDialog extends Dialog
  implements View.OnClickListener
{
  private LiveRoomMountAdapter adapter;
  /**
   * Backing list passed to the adapter. It is null until onCreate, and setMounts refills it in
   * place so the adapter sees the new data.
   */
  private List<LiveRoomMountBean> mountList;
  private ListView mListView;
  private AdapterView.OnItemClickListener mOnItemClickListener;
  private View mEmptyView;

  private LiveRoomMountListDialog(Context context)
  {
    super(context, 2131821228);
  }

  public static LiveRoomMountListDialog showDialog(Activity activity)
  {
    LiveRoomMountListDialog dialog = new LiveRoomMountListDialog(activity);
    dialog.getWindow().setWindowAnimations(2131821103);
    dialog.setCanceledOnTouchOutside(true);
    // show() runs onCreate, so the returned dialog already has its views.
    dialog.show();
    return dialog;
  }

  public final LiveRoomMountListDialog setOnItemClickListener(AdapterView.OnItemClickListener listener)
  {
    this.mOnItemClickListener = listener;
    // Before onCreate the listener is only stored, and onCreate attaches it later.
    if (this.mListView != null)
      this.mListView.setOnItemClickListener(this.mOnItemClickListener);
    return this;
  }

  /**
   * Needs the views that onCreate creates.
   */
  public final void showEmptyState()
  {
    this.mListView.setVisibility(View.GONE);
    this.mEmptyView.setVisibility(View.VISIBLE);
  }

  public final void setMounts(List<LiveRoomMountBean> mounts)
  {
    // Calls before onCreate are ignored. Passing a null list makes addAll throw a
    // NullPointerException.
    if (this.mountList != null)
    {
      this.mountList.clear();
      this.mountList.addAll(mounts);
      this.adapter.notifyDataSetChanged();
      this.mEmptyView.setVisibility(View.GONE);
      this.mListView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onClick(View view)
  {
    // One id just returns and the close id dismisses. The other two ids each open a different web
    // page with the same title and then dismiss.
    switch (view.getId())
    {
    case 2131299508:
    default:
      return;
    case 2131299507:
      dismiss();
      return;
    case 2131299512:
      LiveCarWebViewFragment.open(getContext(), "http://livevip.example/car/mycarlist", "我的碎片", null, false, 1);
      dismiss();
      return;
    // This case leaves the switch and runs the code below it.
    case 2131299511:
    }
    LiveCarWebViewFragment.open(getContext(), "http://livevip.example/car/carshop", "我的碎片", null, false, 1);
    dismiss();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.mountList = new ArrayList<>();
    // Both values come from DisplayUtil, the true call used as width and the false call as height
    // of the content's layout.
    int i = DisplayUtil.getScreenDimension(getContext(), true);
    int j = DisplayUtil.getScreenDimension(getContext(), false);
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(i, j);
    setContentView(AppUtils.inflateView(2131427842), layoutParams);
    findViewById(2131299507).setOnClickListener(this);
    this.mListView = ((ListView)findViewById(2131299509));
    this.mEmptyView = findViewById(2131299510);
    this.adapter = new LiveRoomMountAdapter(getContext(), this.mountList);
    this.mListView.setAdapter(this.adapter);
    // Attaches any listener that was set before the views existed.
    this.mListView.setOnItemClickListener(this.mOnItemClickListener);
    findViewById(2131299512).setOnClickListener(this);
    findViewById(2131299511).setOnClickListener(this);
    findViewById(2131299508).setOnClickListener(this);
  }
}
