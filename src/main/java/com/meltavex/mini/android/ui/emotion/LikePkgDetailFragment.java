/*
 * Screen showing one like package passed in as a parcelable argument: a banner, author,
 * description, info and price text, a grid of its likes, and one action button. updateButtonState
 * drives the button from the package's progress. At zero it offers a download, values in between
 * show a progress bar, and at 100 it offers to use the package or shows it is already in use.
 * Download clicks go to the separate listener class, whose observer calls back here on the UI
 * thread, so the progress bar and button stay in step.
 */
package com.meltavex.mini.android.ui.emotion;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.like.type.LikePkg;
import com.meltavex.mini.android.like.type.LikePkgManager;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.setting.SkinDownloadprogressBar;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

public class LikePkgDetailFragment extends BaseFragment
{
  private static String TAG= "LikePkgDetailFragment";
  
  private LikePkgDetailFragment$LikeAdapter adapter;
  private AutoAttachRecyclingImageView coverImage;
  private TextView infoText;
  private TextView authorText;
  private TextView priceText;
  private TextView descriptionText;
  private GridView emotionGrid;
  private FrameLayout rootView;
  private LinearLayout progressContainer;
  private SkinDownloadprogressBar progressBar;
  private ImageView badgeView;
  private TextView actionButton;
  /**
   * likePkg and activity are package-visible because the listener, observer and adapter classes
   * read them directly.
   */
  LikePkg likePkg;
  BaseActivity activity;
  
  /**
   * Packs the package under the key "pkg", which onCreate reads back, and opens this fragment
   * through TerminalIAcitvity.
   */
  public static void start(Context context,LikePkg likePkg)
  {
    Bundle bundle=new Bundle();
    bundle.putParcelable("pkg",likePkg);
    TerminalIAcitvity.startFragment(context,LikePkgDetailFragment.class,bundle);
  }
  
  @Override
  public final void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    // The activity is kept in a field because the adapter, listeners and observers reach it
    // through this field.
    this.activity=getBaseActivity();
    if (this.args==null){
      this.activity.goBack();
    }
    this.likePkg=((LikePkg)this.args.getParcelable("pkg"));
    if (this.likePkg==null){
      this.activity.goBack();
    }
    // The adapter is created here but is only attached to the grid in onViewCreated, after the
    // views exist.
    this.adapter=new LikePkgDetailFragment$LikeAdapter(this);
  }
  
  @Override
  protected final View onCreateView(LayoutInflater layoutInflater,ViewGroup viewGroup,Bundle bundle)
  {
    // Views are looked up once here and then used by onViewCreated and updateButtonState, so those
    // must run after this method.
    this.rootView = ((FrameLayout)View.inflate(this.activity, 2131427621, null));
    this.coverImage = ((AutoAttachRecyclingImageView)this.rootView.findViewById(2131296543));
    this.progressContainer = ((LinearLayout)this.rootView.findViewById(2131300971));
    this.rootView.findViewById(2131300965);
    this.progressBar = ((SkinDownloadprogressBar)this.rootView.findViewById(2131300960));
    this.actionButton = ((TextView)this.rootView.findViewById(2131302004));
    this.emotionGrid = ((GridView)this.rootView.findViewById(2131299282));
    this.authorText = ((TextView)this.rootView.findViewById(2131296500));
    this.descriptionText = ((TextView)this.rootView.findViewById(2131297428));
    this.infoText = ((TextView)this.rootView.findViewById(2131299319));
    this.priceText = ((TextView)this.rootView.findViewById(2131302719));
    return this.rootView;
  }
  
  final void updateButtonState(){
	// Progress runs from 0 to 100. For example, 45 hides the button, shows the bar and sets it to
	// 0.45.
	int state= this.likePkg.getProgress();
	if (state != 0){
	  if (state != 100){
	    this.actionButton.setVisibility(View.GONE);
	    this.progressContainer.setVisibility(View.VISIBLE);
	    // A failure from the bar's setProgress is printed and ignored, and the button stays
	    // hidden.
	    try{
	    	this.progressBar.setProgress(this.likePkg.getProgress()/100.0F);
	    }catch (Exception e){
	    	e.printStackTrace();
	    }
	  }else{
	    this.actionButton.setVisibility(View.VISIBLE);
	    this.progressContainer.setVisibility(View.GONE);
	    // A package already in use gets its label with no click listener.
	    if (this.likePkg.inUse){
	    	this.actionButton.setText(2131755648);
	    	this.actionButton.setOnClickListener(null);
	    	this.actionButton.setBackgroundResource(2131231096);
	    	this.actionButton.setTextColor(NewsfeedUtils.getColor(2131100396));
	    }else{
	        this.actionButton.setText(2131757208);
	        this.actionButton.setTextAppearance(RenrenApplication.getContext(),2131820995);
	        this.actionButton.setBackgroundResource(2131231091);
	        this.actionButton.setOnClickListener(new View.OnClickListener()
	        {
	          @Override
	          public void onClick(View view)
	          {
	            // A limited package with no uses left only shows a toast and stays unchanged.
	            if ((LikePkgDetailFragment.this.likePkg.limited) && (LikePkgDetailFragment.this.likePkg.limitCountLeft <= 0)){
	              Methods.showToast(2131756159, false);
	              return;
	            }
	            OpLog.forKey("Hj").withAction("Dc").withTarget(LikePkgDetailFragment.this.likePkg.name).submit();
	            // inUse is set before updateButtonState, so the redraw takes the in-use branch and
	            // removes this listener.
	            LikePkgDetailFragment.this.likePkg.inUse = true;
	            LikePkgDetailFragment.this.updateButtonState();
	            LikePkgManager.useLikePkg(LikePkgDetailFragment.this.likePkg);
	            LikePkgManager.broadcastPkgSet(LikePkgDetailFragment.this.likePkg.id);
	          }
	        });
	      
	    }
	  }
	}else{
	    // For a limited package without Wi-Fi, only the label and the enabled state change. The
	    // visibility and the listener from the previous call are kept.
	    if ((this.likePkg.limited) && (!Methods.isWifiConnected(RenrenApplication.getContext()))){
	        this.actionButton.setText(2131756503);
	        this.actionButton.setEnabled(true);
	        this.progressContainer.setVisibility(View.GONE);
	    }else{
	        this.actionButton.setVisibility(View.VISIBLE);
	        this.progressContainer.setVisibility(View.GONE);
	        this.actionButton.setText("下载");
	        this.actionButton.setTextAppearance(RenrenApplication.getContext(),2131820995);
	        this.actionButton.setBackgroundResource(2131231091);
	        // A new download listener is set each time this branch runs.
	        this.actionButton.setOnClickListener(new LikePkgDetailFragment$1(this));
	    }
	}
  }
  
  @Override
  public final void onDestroy()
  {
    super.onDestroy();
  }
  
  @Override
  public final void onViewCreated(View view,  Bundle bundle){
	super.onViewCreated(view, bundle);
    this.coverImage.loadImage(this.likePkg.bannerUrl);
    updateButtonState();
    this.emotionGrid.setAdapter(this.adapter);
    this.authorText.setText(String.format(getResources().getString(2131755408),this.likePkg.author));
    this.descriptionText.setText(this.likePkg.description);
    TextView textView;
    SpannableStringBuilder spannableStringBuilder;
    // There are three cases. An unlimited package shows basic info with no price. A limited
    // package the loaded version supports shows usage and a visible price. A limited package that
    // needs a newer client shows bonus text with no price.
    if (!this.likePkg.limited){
      textView = this.infoText;
      spannableStringBuilder = LikePkgManager.buildPkgSpanBasic(this.likePkg);
      textView.setText(spannableStringBuilder);
      this.priceText.setVisibility(View.GONE);
    }else if (Variables.loadedVersion >= this.likePkg.minClientVersion){
        this.infoText.setText(LikePkgManager.buildPkgSpanUsage(this.likePkg));
        this.priceText.setVisibility(View.VISIBLE);
        this.priceText.setText(LikePkgManager.buildPkgSpanDetail(this.likePkg));
   }else {
       textView = this.infoText;
       spannableStringBuilder = LikePkgManager.buildPkgSpanBonus(this.likePkg);
       textView.setText(spannableStringBuilder);
       this.priceText.setVisibility(View.GONE);
   }
   this.infoText.setText(LikePkgManager.buildPkgSummary(this.likePkg));
  }
  
  
  @Override
  public final String getTitle()
  {
    // The title is the package name, so likePkg must be set before the title is requested.
    return this.likePkg.name;
  }
}
