/*
 * Lists interest labels from an InterestSingleModel list, showing an icon beside any model whose
 * type is 1 or 2 and none otherwise. The constructor keeps the caller's list rather than a copy.
 * Changes to that list, followed by notifyDataSetChanged, show up here, and replaceModels rewrites
 * the caller's list too.
 */
package com.meltavex.mini.android.profile.info;

import com.meltavex.mini.android.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class InterestInfoAdapter extends BaseAdapter
{
  private Context context;
  private ArrayList<InterestSingleModel> models = new ArrayList();

  public InterestInfoAdapter(ArrayList<InterestSingleModel> models, Context context) {
    this.models = models;
    this.context = context;
  }

  private void bindView(InterestInfoAdapter.ViewHolder holder, int position) {
    holder.labelView.setText(this.models.get(position).label);
    InterestSingleModel model = this.models.get(position);
    int i = (model.type == 1) || (model.type == 2) ? 1 : 0;
    if (i == 0)
      holder.iconView.setImageDrawable(null);
    else
      holder.iconView.setImageDrawable(this.context.getResources().getDrawable(2130839650));
  }

  /**
   * newModels must not be the list the adapter holds, because that list is cleared before copying
   * and would end up empty.
   */
  private synchronized void replaceModels(ArrayList<InterestSingleModel> newModels)
  {
    this.models.clear();
    this.models.addAll(newModels);
    notifyDataSetChanged();
  }

  public int getCount()
  {
    return this.models.size();
  }

  public Object getItem(int position) {
    return null;
  }

  /**
   * The row id is just the position.
   */
  public long getItemId(int position) {
    return 0x0 | position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    InterestInfoAdapter.ViewHolder holder;
    if (convertView == null) {
      holder = new InterestInfoAdapter.ViewHolder();

      convertView = View.inflate(this.context, R.layout.profile_interest_info_item, null);

      holder.labelView = ((TextView)convertView.findViewById(2131627388));
      holder.iconView = ((ImageView)convertView.findViewById(2131627389));

      convertView.setTag(holder);
    } else {
      holder = (InterestInfoAdapter.ViewHolder)convertView.getTag();
    }
    holder.labelView.setText(this.models.get(position).label);
    InterestSingleModel model = this.models.get(position);
    // Type 1 or 2 shows the icon. The drawable is cleared for any other type, so a recycled row
    // does not keep the previous row's icon.
    int i = (model.type == 1) || (model.type == 2) ? 1 : 0;
    if (i == 0)
      holder.iconView.setImageDrawable(null);
    else
      holder.iconView.setImageDrawable(this.context.getResources().getDrawable(2130839650));
    return convertView;
  }

  static class ViewHolder
  {
    ImageView iconView;
    TextView labelView;
  }
}
