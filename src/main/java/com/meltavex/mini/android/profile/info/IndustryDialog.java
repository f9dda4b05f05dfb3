package com.meltavex.mini.android.profile.info;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.meltavex.mini.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two-column picker: choosing an industry fills the job list with that industry's jobs, and
 * choosing a job reports the pair to the listener.
 */
public class IndustryDialog extends Dialog
{
  ListView industryList;
  private ListView jobList;
  private FirstAdapter industryAdapter;
  DataAdapter jobAdapter;
  List<Industry> industries = new ArrayList();
  private String currentIndustryName;
  private String currentJobName;
  String selectedIndustryName;
  String selectedJobName;
  private int selectionIndex;
  /**
   * Maps each job_num to its names for getIndustryJobLabel. If two jobs share a job_num, the one
   * parsed last wins.
   */
  private HashMap<Long, JobInfo> jobInfoById = new HashMap();
  private View contentView;
  OnIndustrySelectedListener selectedListener = null;

  @TargetApi(19)
  public IndustryDialog(Context paramContext, JSONObject paramJSONObject)
  {
    super(paramContext, 2131296285);
    setCanceledOnTouchOutside(true);
    // The view is inflated here but attached only in onCreate, so the list views cannot be looked
    // up before onCreate runs.
    // 2130969723 named this layout in a numbering whose type 0x04 is not the layouts' here.
    this.contentView = LayoutInflater.from(paramContext).inflate(R.layout.profile_industry_dialog, null);
    // Parsing happens at construction, so industries is filled before onCreate builds the adapters
    // that read it.
    parseIndustries(paramJSONObject);
  }

  private void setupAdapters() {
    this.industryAdapter = new FirstAdapter(this);
    this.jobAdapter = new DataAdapter(this);
    this.industryList.setAdapter(this.industryAdapter);
    this.jobList.setAdapter(this.jobAdapter);
    this.industryAdapter.notifyDataSetChanged();
    this.industryList.setItemChecked(0, true);
    if (this.industryAdapter.getCount() > 0) {
      // Show the first industry's jobs and treat it as selected until the user taps another. This
      // matches the row checked just above.
      this.jobAdapter.setItems(this.industries.get(0).jobs);
      this.selectedIndustryName = this.industries.get(0).name;
    }
    this.industryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // The click position indexes industries directly, because FirstAdapter's rows are that
        // same list in the same order.
        List localList = IndustryDialog.this.industries.get(paramInt).jobs;
        IndustryDialog.this.jobAdapter.setItems(localList);
        IndustryDialog.this.industryList.setItemChecked(paramInt, true);
        IndustryDialog.this.selectedIndustryName = IndustryDialog.this.industries.get(paramInt).name;
      }
    });
    this.jobList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        IndustryDialog.Job localJob = (IndustryDialog.Job)IndustryDialog.this.jobAdapter.getItem(paramInt);
        IndustryDialog.this.selectedJobName = localJob.name;
        if (IndustryDialog.this.selectedListener != null)
          IndustryDialog.this.selectedListener.onIndustrySelected(IndustryDialog.this.selectedIndustryName, IndustryDialog.this.selectedJobName, localJob.num);
      }
    });
  }

  /**
   * Fills industries and jobInfoById from {"industries":[{"industry_name",
   * "jobs":[{"job_name","job_num"}]}]}. A JSONException stops parsing at that point and keeps
   * everything read so far.
   */
  private void parseIndustries(JSONObject paramJSONObject)
  {
    try {
      JSONArray localJSONArray1 = paramJSONObject.getJSONArray("industries");
      for (int i = 0; i < localJSONArray1.length(); i++) {
        IndustryDialog.Industry localIndustry = new IndustryDialog.Industry();
        JSONObject localJSONObject1 = localJSONArray1.getJSONObject(i);
        this.currentIndustryName = localJSONObject1.getString("industry_name");
        localIndustry.name = this.currentIndustryName;
        // The industry is added before its "jobs" array is read. A missing or bad "jobs" key
        // leaves it in the list with no jobs.
        this.industries.add(localIndustry);
        JSONArray localJSONArray2 = localJSONObject1.getJSONArray("jobs");
        for (int j = 0; j < localJSONArray2.length(); j++) {
          IndustryDialog.Job localJob = new IndustryDialog.Job();
          JSONObject localJSONObject2 = localJSONArray2.getJSONObject(j);
          this.currentJobName = localJSONObject2.getString("job_name");
          int k = localJSONObject2.getInt("job_num");
          localJob.name = this.currentJobName;
          localJob.num = k;
          localIndustry.jobs.add(localJob);
          JobInfo localJobInfo = new JobInfo();
          localJobInfo.jobName = this.currentJobName;
          localJobInfo.industryName = this.currentIndustryName;
          this.jobInfoById.put(Long.valueOf(k), localJobInfo);
        }
      }
    }
    catch (JSONException localJSONException) {
      localJSONException.printStackTrace();
    }
  }

  public final void setOnIndustrySelectedListener(OnIndustrySelectedListener paramOnIndustrySelectedListener) {
    this.selectedListener = paramOnIndustrySelectedListener;
  }

  /**
   * Returns "industry-job" for a known job_num. For example, job 12 named "Engineer" under "IT"
   * gives "IT-Engineer". Any unknown id gives the fixed "其他" label.
   */
  public final String getIndustryJobLabel(long paramLong) {
    String str = "其他";
    if (this.jobInfoById.containsKey(Long.valueOf(paramLong))) {
      str = this.jobInfoById.get(Long.valueOf(paramLong)).jobName;
      str = this.jobInfoById.get(Long.valueOf(paramLong)).industryName + "-" + str;
    }
    return str;
  }

  protected void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    // The content view must be set before findViewById can find the two lists.
    setContentView(this.contentView);
    this.industryList = ((ListView)findViewById(2131629378));
    this.jobList = ((ListView)findViewById(2131629379));
    // Value 1 is ListView.CHOICE_MODE_SINGLE, so at most one industry and one job row stay
    // checked.
    this.industryList.setChoiceMode(1);
    this.industryList.setItemsCanFocus(true);
    this.jobList.setChoiceMode(1);
    this.industryAdapter = new FirstAdapter(this);
    this.jobAdapter = new DataAdapter(this);
    this.industryList.setAdapter(this.industryAdapter);
    this.jobList.setAdapter(this.jobAdapter);
    this.industryAdapter.notifyDataSetChanged();
    this.industryList.setItemChecked(0, true);
    if (this.industryAdapter.getCount() > 0) {
      this.jobAdapter.setItems(this.industries.get(0).jobs);
      this.selectedIndustryName = this.industries.get(0).name;
    }
    this.industryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        List localList = IndustryDialog.this.industries.get(paramInt).jobs;
        IndustryDialog.this.jobAdapter.setItems(localList);
        IndustryDialog.this.industryList.setItemChecked(paramInt, true);
        IndustryDialog.this.selectedIndustryName = IndustryDialog.this.industries.get(paramInt).name;
      }
    });
    this.jobList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        IndustryDialog.Job localJob = (IndustryDialog.Job)IndustryDialog.this.jobAdapter.getItem(paramInt);
        IndustryDialog.this.selectedJobName = localJob.name;
        if (IndustryDialog.this.selectedListener != null)
          IndustryDialog.this.selectedListener.onIndustrySelected(IndustryDialog.this.selectedIndustryName, IndustryDialog.this.selectedJobName, localJob.num);
      }
    });
  }

  private class Industry
  {
    public String name;
    public List<IndustryDialog.Job> jobs = new ArrayList();

    private Industry() {
    }
  }

  public static abstract interface OnIndustrySelectedListener
  {
    public abstract void onIndustrySelected(String paramString1, String paramString2, long paramLong);
  }

  private class Job
  {
    public String name;
    public int num;

    private Job() {
    }
  }

  public class JobInfo
  {
    public String jobName;
    public String industryName;
  }

  /**
   * Reads dialog.industries live rather than keeping a copy, so it shows whatever the dialog's
   * list holds at layout time.
   */
  static class FirstAdapter extends BaseAdapter
  {
    private IndustryDialog dialog;

    FirstAdapter(IndustryDialog paramIndustryDialog)
    {
      this.dialog = paramIndustryDialog;
    }

    public final void refresh() {
      notifyDataSetChanged();
    }

    public int getCount() {
      return this.dialog.industries.size();
    }

    public Object getItem(int paramInt) {
      return this.dialog.industries.get(paramInt);
    }

    public long getItemId(int paramInt)
    {
      // Every row reports id 0, so ListView item ids carry no meaning for this list.
      return 0L;
    }

    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
      IndustryDialog.FirstAdapter.ViewHolder localViewHolder;
      // A recycled row already carries its ViewHolder in its tag, so only new rows inflate and
      // look up the TextView.
      if (paramView == null) {
        paramView = View.inflate(this.dialog.getContext(), R.layout.profile_industry_item, null);
        localViewHolder = new IndustryDialog.FirstAdapter.ViewHolder();
        localViewHolder.nameView = ((TextView)paramView.findViewById(2131629187));
        paramView.setTag(localViewHolder);
      }
      else {
        localViewHolder = (IndustryDialog.FirstAdapter.ViewHolder)paramView.getTag();
      }
      localViewHolder.nameView.setText(this.dialog.industries.get(paramInt).name);
      return paramView;
    }

    static class ViewHolder
    {
      TextView nameView;
    }
  }

  static class DataAdapter extends BaseAdapter {
    private List<IndustryDialog.Job> jobs = new ArrayList();
    private IndustryDialog dialog;

    DataAdapter(IndustryDialog paramIndustryDialog) {
      this.dialog = paramIndustryDialog;
    }

    public int getCount() {
      return this.jobs.size();
    }

    public Object getItem(int paramInt) {
      return this.jobs.get(paramInt);
    }

    public long getItemId(int paramInt) {
      return 0L;
    }

    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
      IndustryDialog.DataAdapter.ViewHolder localViewHolder;
      if (paramView == null) {
        paramView = View.inflate(this.dialog.getContext(), R.layout.profile_industry_item, null);
        localViewHolder = new IndustryDialog.DataAdapter.ViewHolder();
        localViewHolder.nameView = ((TextView)paramView.findViewById(2131629187));
        paramView.setTag(localViewHolder);
      }
      else {
        localViewHolder = (IndustryDialog.DataAdapter.ViewHolder)paramView.getTag();
      }
      localViewHolder.nameView.setText(this.jobs.get(paramInt).name);
      return paramView;
    }

    /**
     * Copies the given jobs into this adapter's own list. Later changes to an Industry's jobs list
     * do not show until setItems is called again.
     */
    public final void setItems(List<IndustryDialog.Job> paramList) {
      this.jobs.clear();
      this.jobs.addAll(paramList);
      notifyDataSetChanged();
    }

    static class ViewHolder
    {
      TextView nameView;
    }
  }
}
