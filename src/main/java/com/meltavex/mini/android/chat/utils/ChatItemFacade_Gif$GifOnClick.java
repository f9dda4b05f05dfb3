/*
 * Click listener that ChatItemFacade_Gif attaches to each GIF item, built with the facade and that
 * item's emotion code.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.View;
import android.view.View.OnClickListener;

class ChatItemFacade_Gif$GifOnClick implements OnClickListener {
  private ChatItemFacade_Gif gifFacade;
  private String emotionKey;

  public ChatItemFacade_Gif$GifOnClick(ChatItemFacade_Gif gif, String key) {
  }

  @Override
  public void onClick(View view) {
  }
}
