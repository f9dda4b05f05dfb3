package com.meltavex.mini.android.publisher;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.StatisticsLog;

class PhotoPublisherTheme$2 implements View.OnClickListener {
  private PhotoPublisherTheme theme;

  PhotoPublisherTheme$2(PhotoPublisherTheme theme) {
    this.theme = theme;
  }

  @Override
  public void onClick(View view) {
    // Steps run in a fixed order: prepare, log, publish, finish, then reset the last-publish
    // settings once the finish flag is set.
    theme.fragment.hideKeyboard();
    StatisticsLog.PUBLISH_PHOTO.log().putValue("4").commit();
    theme.fragment.publishPhotos();
    InputPublisherFragment.markFinishMySelf();
    PhotoPublisherTheme.resetSettings();
  }
}
