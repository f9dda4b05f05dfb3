/*
 * Forwards each click to the theme's fragment, which publishes the message; the theme must be
 * attached first.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

class MessagePublisherTheme$1 implements View.OnClickListener {
  private MessagePublisherTheme theme;

  MessagePublisherTheme$1(MessagePublisherTheme theme) {
    this.theme = theme;
  }

  @Override
  public void onClick(View view) {
    this.theme.fragment.publishMessage();
  }
}
