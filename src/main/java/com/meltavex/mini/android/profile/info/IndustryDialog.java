/*
 * Builds a two-column picker dialog from JSON. The left list shows industries, and the right list
 * shows the jobs of the industry last tapped. Tapping a job reports the industry name, job name
 * and job number to a registered listener. The constructor parses the JSON at once into the
 * industries list and a job-number lookup map, so getIndustryJobLabel works even if the dialog is
 * never shown. The list views exist only after onCreate has set the content view. Both nested
 * adapters reach the dialog through a back reference: the industry adapter reads the industries
 * list live, while the job adapter keeps its own copy of the jobs shown.
 */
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

public class IndustryDialog extends Dialog
{
  ListView industryList;
  private ListView jobList;
  private FirstAdapter industryAdapter;
  DataAdapter jobAdapter;
  /**
   * Filled once by parseIndustries, in JSON order; a row position in industryList indexes straight
   * into this list.
   */
  List<Industry> industries = new ArrayList();
  /**
   * Scratch values used only while parseIndustries walks the JSON; afterwards they hold the last
   * industry and job read.
   */
  private String currentIndustryName;
  private String currentJobName;
  /**
   * Name of the industry whose jobs are shown: set to the first industry in onCreate and replaced
   * on each industry tap. selectedJobName stays null until a job is tapped.
   */
  String selectedIndustryName;
  String selectedJobName;
  private int selectionIndex;
  /**
   * Maps job_num to that job's names for getIndustryJobLabel. A job_num seen twice keeps only the
   * entry parsed last, though both jobs stay in their industries' lists.
   */
  private HashMap<Long, JobInfo> jobInfoById = new HashMap();
  private View contentView;
  /**
   * Null by default, in which case a job tap only updates selectedJobName.
   */
  OnIndustrySelectedListener selectedListener = null;

  @TargetApi(19)
  public IndustryDialog(Context context, JSONObject json)
  {
    // The style is given by number; cancelling on a touch outside lets the user close the dialog
    // without choosing.
    super(context, 2131296285);
    setCanceledOnTouchOutside(true);
    // The view is inflated here but attached only in onCreate, so the list views cannot be looked
    // up before onCreate runs.
    // 2130969723 named this layout in a numbering whose type 0x04 is not the layouts' here.
    this.contentView = LayoutInflater.from(context).inflate(R.layout.profile_industry_dialog, null);
    // Parsing here, before onCreate, fills industries ahead of the adapters that read it.
    parseIndustries(json);
  }

  /**
   * Repeats the adapter and click wiring of onCreate; it dereferences industryList and jobList, so
   * those must already be found in the content view.
   */
  private void setupAdapters() {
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
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List jobs = IndustryDialog.this.industries.get(position).jobs;
        IndustryDialog.this.jobAdapter.setItems(jobs);
        IndustryDialog.this.industryList.setItemChecked(position, true);
        IndustryDialog.this.selectedIndustryName = IndustryDialog.this.industries.get(position).name;
      }
    });
    this.jobList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IndustryDialog.Job job = (IndustryDialog.Job)IndustryDialog.this.jobAdapter.getItem(position);
        IndustryDialog.this.selectedJobName = job.name;
        if (IndustryDialog.this.selectedListener != null)
          IndustryDialog.this.selectedListener.onIndustrySelected(IndustryDialog.this.selectedIndustryName, IndustryDialog.this.selectedJobName, job.num);
      }
    });
  }

  /**
   * Expects {industries: [{industry_name, jobs: [{job_name, job_num}]}]}. Each industry is added
   * before its jobs are read, so a JSONException partway is only printed and leaves whatever was
   * parsed so far, possibly one industry with only some of its jobs.
   */
  private void parseIndustries(JSONObject json)
  {
    try {
      JSONArray industryArray = json.getJSONArray("industries");
      for (int i = 0; i < industryArray.length(); i++) {
        IndustryDialog.Industry industry = new IndustryDialog.Industry();
        JSONObject industryJson = industryArray.getJSONObject(i);
        this.currentIndustryName = industryJson.getString("industry_name");
        industry.name = this.currentIndustryName;
        this.industries.add(industry);
        JSONArray jobArray = industryJson.getJSONArray("jobs");
        for (int j = 0; j < jobArray.length(); j++) {
          IndustryDialog.Job job = new IndustryDialog.Job();
          JSONObject jobJson = jobArray.getJSONObject(j);
          this.currentJobName = jobJson.getString("job_name");
          // job_num is read as an int and boxed to a Long key, so a long passed to
          // getIndustryJobLabel can match only if it lies in the int range.
          int k = jobJson.getInt("job_num");
          job.name = this.currentJobName;
          job.num = k;
          industry.jobs.add(job);
          JobInfo jobInfo = new JobInfo();
          jobInfo.jobName = this.currentJobName;
          jobInfo.industryName = this.currentIndustryName;
          this.jobInfoById.put(Long.valueOf(k), jobInfo);
        }
      }
    }
    catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public final void setOnIndustrySelectedListener(OnIndustrySelectedListener listener) {
    this.selectedListener = listener;
  }

  /**
   * Turns a job number into "industry-job": a job_num 12 parsed under industry IT with job Dev
   * gives "IT-Dev". A number not in the map, including every number when parsing failed early,
   * gives the fixed label 其他.
   */
  public final String getIndustryJobLabel(long jobNum) {
    String str = "其他";
    if (this.jobInfoById.containsKey(Long.valueOf(jobNum))) {
      str = this.jobInfoById.get(Long.valueOf(jobNum)).jobName;
      str = this.jobInfoById.get(Long.valueOf(jobNum)).industryName + "-" + str;
    }
    return str;
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The content view must be set before findViewById, since the view inflated in the constructor
    // is not attached until here.
    setContentView(this.contentView);
    this.industryList = ((ListView)findViewById(2131629378));
    this.jobList = ((ListView)findViewById(2131629379));
    // 1 is ListView.CHOICE_MODE_SINGLE, so at most one row of each list is checked at a time.
    this.industryList.setChoiceMode(1);
    this.industryList.setItemsCanFocus(true);
    this.jobList.setChoiceMode(1);
    this.industryAdapter = new FirstAdapter(this);
    this.jobAdapter = new DataAdapter(this);
    this.industryList.setAdapter(this.industryAdapter);
    this.jobList.setAdapter(this.jobAdapter);
    this.industryAdapter.notifyDataSetChanged();
    // Checking row 0 and loading the first industry's jobs makes the opening state match a tap on
    // the first industry. With no industries, the job list stays empty and selectedIndustryName
    // stays null.
    this.industryList.setItemChecked(0, true);
    if (this.industryAdapter.getCount() > 0) {
      this.jobAdapter.setItems(this.industries.get(0).jobs);
      this.selectedIndustryName = this.industries.get(0).name;
    }
    this.industryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Replaces the job list's contents with the tapped industry's jobs. The previous job
        // choice is neither reported nor cleared, so selectedJobName keeps the old value until the
        // next job tap.
        List jobs = IndustryDialog.this.industries.get(position).jobs;
        IndustryDialog.this.jobAdapter.setItems(jobs);
        IndustryDialog.this.industryList.setItemChecked(position, true);
        IndustryDialog.this.selectedIndustryName = IndustryDialog.this.industries.get(position).name;
      }
    });
    this.jobList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The job is read from the job adapter's copy, so it belongs to the industry shown at that
        // moment; its int num widens to the listener's long jobNum. The dialog is not dismissed
        // here.
        IndustryDialog.Job job = (IndustryDialog.Job)IndustryDialog.this.jobAdapter.getItem(position);
        IndustryDialog.this.selectedJobName = job.name;
        if (IndustryDialog.this.selectedListener != null)
          IndustryDialog.this.selectedListener.onIndustrySelected(IndustryDialog.this.selectedIndustryName, IndustryDialog.this.selectedJobName, job.num);
      }
    });
  }

  /**
   * One industry as parsed, with its jobs in JSON order.
   */
  private class Industry
  {
    public String name;
    public List<IndustryDialog.Job> jobs = new ArrayList();

    private Industry() {
    }
  }

  public static abstract interface OnIndustrySelectedListener
  {
    public abstract void onIndustrySelected(String industryName, String jobName, long jobNum);
  }

  private class Job
  {
    public String name;
    public int num;

    private Job() {
    }
  }

  /**
   * Value kept in jobInfoById so a job number can be labelled without walking industries.
   */
  public class JobInfo
  {
    public String jobName;
    public String industryName;
  }

  /**
   * Serves the industry column straight from the dialog's industries list, so each call sees that
   * list as it is then; every row id is 0.
   */
  static class FirstAdapter extends BaseAdapter
  {
    private IndustryDialog dialog;

    FirstAdapter(IndustryDialog dialog)
    {
      this.dialog = dialog;
    }

    public final void refresh() {
      notifyDataSetChanged();
    }

    public int getCount() {
      return this.dialog.industries.size();
    }

    public Object getItem(int position) {
      return this.dialog.industries.get(position);
    }

    public long getItemId(int position)
    {
      return 0L;
    }

    /**
     * Reuses a recycled row and its tagged ViewHolder when convertView is given, and otherwise
     * inflates and tags a new row; both adapters use the same row layout.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
      IndustryDialog.FirstAdapter.ViewHolder holder;
      if (convertView == null) {
        convertView = View.inflate(this.dialog.getContext(), R.layout.profile_industry_item, null);
        holder = new IndustryDialog.FirstAdapter.ViewHolder();
        holder.nameView = ((TextView)convertView.findViewById(2131629187));
        convertView.setTag(holder);
      }
      else {
        holder = (IndustryDialog.FirstAdapter.ViewHolder)convertView.getTag();
      }
      holder.nameView.setText(this.dialog.industries.get(position).name);
      return convertView;
    }

    static class ViewHolder
    {
      TextView nameView;
    }
  }

  /**
   * Serves the job column from its own list, which is filled only through setItems.
   */
  static class DataAdapter extends BaseAdapter {
    private List<IndustryDialog.Job> jobs = new ArrayList();
    private IndustryDialog dialog;

    DataAdapter(IndustryDialog dialog) {
      this.dialog = dialog;
    }

    public int getCount() {
      return this.jobs.size();
    }

    public Object getItem(int position) {
      return this.jobs.get(position);
    }

    public long getItemId(int position) {
      return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
      IndustryDialog.DataAdapter.ViewHolder holder;
      if (convertView == null) {
        convertView = View.inflate(this.dialog.getContext(), R.layout.profile_industry_item, null);
        holder = new IndustryDialog.DataAdapter.ViewHolder();
        holder.nameView = ((TextView)convertView.findViewById(2131629187));
        convertView.setTag(holder);
      }
      else {
        holder = (IndustryDialog.DataAdapter.ViewHolder)convertView.getTag();
      }
      holder.nameView.setText(this.jobs.get(position).name);
      return convertView;
    }

    /**
     * Copies the given jobs rather than keeping the list, then tells the job ListView to redraw.
     */
    public final void setItems(List<IndustryDialog.Job> newJobs) {
      this.jobs.clear();
      this.jobs.addAll(newJobs);
      notifyDataSetChanged();
    }

    static class ViewHolder
    {
      TextView nameView;
    }
  }
}
