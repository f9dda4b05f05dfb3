/*
 * Click handler for the download button on the package detail screen. Without Wi-Fi it logs an
 * event and opens an in-app web page. When the loaded client version is below the package's
 * minimum, it shows a toast. Otherwise it logs, registers a progress observer and starts loading
 * the package.
 */
package com.meltavex.mini.android.ui.emotion;

import com.meltavex.mini.android.base.RenrenApplication;
import android.view.View;

import com.meltavex.mini.android.like.type.LikeLoader;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.InnerWebViewFragment;

class LikePkgDetailFragment$1 implements View.OnClickListener
{
  final LikePkgDetailFragment fragment;
  
  LikePkgDetailFragment$1(LikePkgDetailFragment fragment)
  {
      this.fragment=fragment;
  }
  
  @Override
  public void onClick(View view){
      if (!Methods.isWifiConnected(RenrenApplication.getContext())){
        OpLog.forKey("Hj").withAction("Dd").withTarget(this.fragment.likePkg.name).submit();
        InnerWebViewFragment.show(this.fragment.activity, "http://i.service.example/client/home");
      }else if(Variables.loadedVersion < this.fragment.likePkg.minClientVersion){
        Methods.showToast(String.format(this.fragment.getResources().getString(2131757387),new Object[0]),false);
      }else{
        OpLog.forKey("Hj").withAction("Db").withTarget(this.fragment.likePkg.name).submit();
        // The observer is added before loadPkg, so progress changes raised during loading reach
        // it.
        this.fragment.likePkg.addObserver(new LikePkgDetailFragment$1$1(this));
        LikeLoader.loadPkg(this.fragment.likePkg);
      }
  }
  
}
