package com.meltavex.mini.android.video.entity;

class ShortVideoEditSaveInfo$InnerGenerator
{
  /**
   * Created when the holder class is first used, which gives lazy initialisation that is safe
   * across threads through class loading.
   */
  static ShortVideoEditSaveInfo instance = new ShortVideoEditSaveInfo((byte)0);

  private ShortVideoEditSaveInfo$InnerGenerator() {}
}
