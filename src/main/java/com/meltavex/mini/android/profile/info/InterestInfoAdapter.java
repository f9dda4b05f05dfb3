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

  /**
   * Keeps the caller's list itself, not a copy, so changes made here and by the caller affect each
   * other.
   */
  public InterestInfoAdapter(ArrayList<InterestSingleModel> paramArrayList, Context paramContext) {
    this.models = paramArrayList;
    this.context = paramContext;
  }

  private void bindView(InterestInfoAdapter.ViewHolder paramViewHolder, int paramInt) {
    paramViewHolder.labelView.setText(this.models.get(paramInt).label);
    InterestSingleModel localInterestSingleModel = this.models.get(paramInt);
    int i = (localInterestSingleModel.type == 1) || (localInterestSingleModel.type == 2) ? 1 : 0;
    if (i == 0)
      paramViewHolder.iconView.setImageDrawable(null);
    else
      paramViewHolder.iconView.setImageDrawable(this.context.getResources().getDrawable(2130839650));
  }

  /**
   * The argument must not be this adapter's own list, or clear() empties it before addAll.
   */
  private synchronized void replaceModels(ArrayList<InterestSingleModel> paramArrayList)
  {
    this.models.clear();
    this.models.addAll(paramArrayList);
    notifyDataSetChanged();
  }

  public int getCount()
  {
    return this.models.size();
  }

  /**
   * Always null, so callers read the model from their own list by position.
   */
  public Object getItem(int paramInt) {
    return null;
  }

  public long getItemId(int paramInt) {
    return 0x0 | paramInt;
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    InterestInfoAdapter.ViewHolder localViewHolder;
    if (paramView == null) {
      localViewHolder = new InterestInfoAdapter.ViewHolder();

      paramView = View.inflate(this.context, R.layout.profile_interest_info_item, null);

      localViewHolder.labelView = ((TextView)paramView.findViewById(2131627388));
      localViewHolder.iconView = ((ImageView)paramView.findViewById(2131627389));

      paramView.setTag(localViewHolder);
    } else {
      localViewHolder = (InterestInfoAdapter.ViewHolder)paramView.getTag();
    }
    localViewHolder.labelView.setText(this.models.get(paramInt).label);
    InterestSingleModel localInterestSingleModel = this.models.get(paramInt);
    // Types 1 and 2 show the icon. Any other type clears it, which matters for recycled rows.
    int i = (localInterestSingleModel.type == 1) || (localInterestSingleModel.type == 2) ? 1 : 0;
    if (i == 0)
      localViewHolder.iconView.setImageDrawable(null);
    else
      localViewHolder.iconView.setImageDrawable(this.context.getResources().getDrawable(2130839650));
    return paramView;
  }

  static class ViewHolder
  {
    ImageView iconView;
    TextView labelView;
  }
}
